/*
 * Runs the playing screen of a bottle-flip game: the scene2d stage draws the HUD and the shop, and
 * a ModelBatch draws the 3D floor boxes and a bottle over it each frame. Box rows sit 15 units
 * apart along z and are keyed to score, so createBox, getNowBoxs and rePlay all work from
 * score*15. The shop carousel is driven by the x of the invisible control actor, which the arrow
 * buttons animate and draw reads to place the eight bottles. Coins, best score, bought bottles and
 * the chosen page are kept in game.save. An upward fling closes the shop and launches the bottle.
 */
package bottle.flip.bottle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import var3d.net.center.VGame;
import var3d.net.center.VLabel;
import var3d.net.center.VStage;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class StageGame extends VStage implements GestureDetector.GestureListener {
    private Model model;
    private ModelBatch modelBatch;
    /**
     * Holds floor boxes and coin boxes alike, all rendered each frame; createBox() drops entries
     * from the front, so index 0 is always the oldest box.
     */
    public Array<GameObject> models;//存放地板
    public GameObject bottle_2;
    Environment environment;
    public int score;
    private Label lab_score;
    private BitmapFont font;
    private CameraInputController camController;
    private ActorCamera cam;
    /**
     * Width given to each new floor box; createBox() lowers it by 0.1 per box and rePlay sets it
     * back to 1.5.
     */
    private float width = 1.5f;
    /**
     * Half the height of the first box, set once in createBox(float); each bottle is lifted by it
     * so it rests on top of a box.
     */
    private float thickness = 0;
    private Array<Color> colors = new Array<>();
    public Group shop;//商店页
    /**
     * Never drawn: its x moves in steps of 3 as pages change, and draw uses that x as the carousel
     * offset.
     */
    private Actor control;
    private Image left, right;
    private Button btn_buy;
    private VLabel lab_coin, lab_price, msg, lab_best;
    /**
     * Shop page 0..7, used as the index into both bottles and prices.
     */
    private int page;
    private Array<GameObject> bottles = new Array<>();
    /**
     * Price of each page's bottle; 0 means the bottle is free and never shows a buy button.
     */
    private int[] prices = {0, 25, 50, 80, 100, 100, 100, 100};
    private int int_coin;
    private boolean isHelp;
    private Image hand, jiantou;
    /**
     * Reused by getNowBoxs so no array is allocated per call; its contents are replaced on every
     * call.
     */
    private Array<GameObject> defArr = new Array<>();
    /**
     * Page whose bottle bottle_2 currently holds; the starting -1 forces a rebuild at the first
     * fling.
     */
    private int prefId = -1;

    /**
     * The font and model are queued here so that init can fetch them from the asset manager.
     */
    public StageGame(VGame game) {
        super(game);
        game.load(BitmapFont.class, R.font);
        game.load(Model.class, R.model);
    }

    @Override
    public void init() {
        game.setUserData("StageGame", this);
        setBackground(R.app_bg);
        cam = new ActorCamera();
        game.setUserData("cam", cam);

        camController = new CameraInputController(cam);
        model = game.getModel(R.model);
        game.setUserData("model", model);

        environment = new Environment();
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.7f, 0.7f, 0.7f, 1f)); //环境颜色
        environment.add(new DirectionalLight().set(0.8f, 0.8f, 0.8f, -1f, -0.8f, -0.2f)); //漫反射颜色


        models = new Array<GameObject>();

        modelBatch = new ModelBatch();

        font = game.getAssetManager().get(R.font, BitmapFont.class);
        lab_score = new Label(score + "", new Label.LabelStyle(font, Color.WHITE));
        lab_score.setTouchable(Touchable.disabled);
        lab_score.setFontScale(1.5f);
        lab_score.setAlignment(Align.top);
        lab_score.setSize(lab_score.getPrefWidth(), lab_score.getPrefHeight());
        lab_score.setPosition(game.getCenterX(), game.HEIGHT + getCutHeight() * 1.25f, Align.top);
        addActor(lab_score);

        int best = game.save.getInteger("best");
        lab_best = (VLabel) game.getLabel("Best:" + best).setPosition(40, lab_score.getY(Align.center), Align.left)
                .touchOff().show();

        Image img_coin = (Image) game.getImage(R.coin).touchOff().setPosition(lab_best.getX(), lab_best.getY() - 20, Align.topLeft).show();
        int_coin = game.save.getInteger("coin");
        lab_coin = (VLabel) game.getLabel("x" + int_coin).touchOff().setPosition(img_coin.getRight(), img_coin.getY(Align.center), Align.left).show();
        lab_coin.setAlignment(Align.left);

        
        Image stop = (Image) game.getImage(R.stop).
                setSize(80, 80).
                setPosition(game.WIDTH - 40, lab_score.getY(Align.center), Align.right)
                .addClicAction().show();
        stop.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(R.music_clic);
                game.showDialog(DialogStop.class);
                if (hand != null) {
                    hand.remove();
                    jiantou.remove();
                }
            }
        });
        colors.addAll(Color.valueOf("fd3737"),
                Color.valueOf("fd37b0"),
                Color.valueOf("fb37fd"),
                Color.valueOf("a737fd"),
                Color.valueOf("37b0fd"),
                Color.valueOf("37edfd"),
                Color.valueOf("37fd86"),
                Color.valueOf("c3fd37"),
                Color.valueOf("fdd537"));


        // Four starting rows at z -15, 0, 15 and 30: the bottle at z 0 stands on one, and the next
        // two rows are already in view.
        for (int i = -1; i < 3; i++) {
            createBox(i * 15);
        }

        // Only a starting bottle; the first fling replaces it with the bottle of the chosen page
        // because prefId is still -1.
        bottle_2 = new GameObject(game, "pz05", 1f);
        bottle_2.translate(0, thickness + bottle_2.out.getHeight() / 2f, 0);

        isHelp = (boolean) game.getUserData("isHelp");
        if (isHelp) {
            jiantou = (Image) game.getImage(R.jiantou).setPosition(game.getCenterX(), game.getCenterY(), Align.bottom).touchOff().show(game.getTopStage());
            hand = (Image) game.getImage(R.hand).setPosition(game.getCenterX(), 300).touchOff().show(game.getTopStage());
            hand.addAction(forever(
                    sequence(moveBy(0, 200, 1),
                            alpha(0, 0.5f),
                            moveBy(0, -200),
                            alpha(1))
            ));
        }

        // The shop lives on the top stage, and its having a parent is how draw and fling tell that
        // it is open.
        shop = (Group) game.getGroup(game.WIDTH, 500).setPosition(game.getCenterX(), 0, Align.bottom).show(game.getTopStage());
        left = (Image) game.getImage(R.left, 100, 100)
                .setPosition(70, 50, Align.bottom).addClicAction(Color.CLEAR).show(shop);
        left.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(R.music_clic);
                // The left arrow moves to the next page, up to 7. control slides +3 so that the
                // new page's bottle ends up at x 0.
                if (page < 7) {
                    control.addAction(moveBy(3, 0, 0.3f));
                    page++;
                    setTargetCommodity();
                }
            }
        });
        right = (Image) game.getImage(R.right, 100, 100)
                .setPosition(game.WIDTH - 70, 50, Align.bottom).addClicAction(Color.CLEAR).show(shop);
        right.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(R.music_clic);
                if (page > 0) {
                    control.addAction(moveBy(-3, 0, 0.3f));
                    page--;
                    setTargetCommodity();
                }
            }
        });
        msg = (VLabel) game.getLabel("best [#ff1200]25 [#ffffff]to unlock")
                .setPosition(game.getCenterX(), left.getY(Align.center), Align.center).touchOff().show(shop);
        msg.setStroke(Color.DARK_GRAY, 1);
        msg.setAlignment(Align.center);
        control = new Actor();
        shop.addActor(control);

        btn_buy = (Button) game.getButton(R.buy).setAlpha(0.8f)
                .setPosition(game.getCenterX(), left.getTop(), Align.bottom)
                .addClicAction().show(shop);
        btn_buy.add(game.getLabel("Buy ").getActor(),
                game.getImage(R.coin).getActor(),
                game.getLabel("x").getActor(), lab_price = (VLabel) game.getLabel("25").getActor());
        btn_buy.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(R.music_clic);
                // Coins are read from the save, not from int_coin. When there are too few, nothing
                // changes and the button stays visible.
                int coin = game.save.getInteger("coin");
                if (coin >= prices[page]) {
                    coin -= prices[page];
                    int_coin = coin;
                    lab_coin.setText("x" + coin);
                    msg.setText("GO");
                    game.save.putInteger("coin", coin);
                    game.save.putBoolean("commodity" + page, true);
                    game.save.flush();
                    btn_buy.setVisible(false);
                }
            }
        });
        // Creates the eight shop bottles pz00 to pz07 at scale 0.6; setTargetCommodity enlarges
        // the one on the current page.
        for (int i = 0; i < 8; i++) {
            GameObject bottle = new GameObject(game, "pz0" + i, 1f);
            bottle.isCommodity = true;
            bottle.controlZ.setScale(0.6f, 0.6f);
            bottles.add(bottle);
        }
        // Restores the saved page and jumps control straight to page*3, with no slide, so the
        // carousel opens on that bottle.
        page = game.save.getInteger("nowPage");
        control.setX(page * 3);
        setTargetCommodity();
    }

    /**
     * Shows either the unlock price with the buy button or "GO". It then grows and spins the
     * bottle on this page and shrinks and stops all the others.
     */
    private void setTargetCommodity() {
        if (prices[page] != 0 && !game.save.getBoolean("commodity" + page)) {
            msg.setText("best [#ff1200]" + prices[page] + " [#ffffff]to unlock");
            lab_price.setText(prices[page] + "");
            btn_buy.pack();
            btn_buy.setVisible(true);
        } else {
            msg.setText("GO");
            btn_buy.setVisible(false);
        }
        GameObject bottle = bottles.get(page);
        bottle.controlZ.addAction(scaleTo(1, 1, 0.2f));
        // Spins 90 degrees per second; the loop below clears this action from every other bottle.
        bottle.controlXY.addAction(forever(rotateBy(90, 1)));
        for (GameObject bot : bottles) {
            if (bot != bottle) {
                bot.controlZ.addAction(scaleTo(0.6f, 0.6f, 0.2f));
                bot.controlXY.clearActions();
            }
        }
    }

    /**
     * Builds a fixed-width 1.5 floor box at the given z. It ignores the width field and adds no
     * coin.
     */
    public void createBox(float z) {
        GameObject box3 = new GameObject(game, "box", 1.5f);
        if (thickness == 0) {
            thickness = box3.out.getHeight() / 2f;
        }
        box3.setColor(colors.random());
        box3.translate(0, 0, z);
        models.add(box3);
    }

    /**
     * Adds the next row after a landing: it trims old boxes, sets the new width, and maybe adds a
     * coin box, all placed 30 ahead of score*15.
     */
    public void createBox() {
        int s15 = score * 15;
        models.removeIndex(0);
        // A coin box shares its row's z, so a second removal may be needed. Example: score 5 gives
        // s15 75, and a first box at z 45 is 30 behind, which is more than 29, so it is removed
        // too.
        if (score * 15 - models.first().controlZ.getX() > 29) { //如果积累了2个盒子 就删除一个
            models.removeIndex(0);
        }
        // Example: from 1.5 the next rows get 1.4, 1.3, 1.2. At score 12 (s 0) the net change is
        // +1.1 instead.
        width -= 0.1f;
        float dx = MathUtils.random(-5f, 5f);
        int s = score % 12;
        if (s == 0) {//每12个块,跳一块宽的
            width += 1.2f;
        } else if (s == 11) {//每12个块,最后一个必出金币
            addCoinBox(dx, s15);
        } else if (MathUtils.random(1) == 0) {//否者,出块的时候有50%的几率出金币
            addCoinBox(dx, s15);
        }
        GameObject box3 = new GameObject(game, "box", width);
        box3.setColor(colors.random());
        // z is s15 + 30, two rows ahead of the current one. dx is a random sideways offset between
        // -5 and 5.
        box3.translate(dx, 0, s15 + 30);

        models.add(box3);
        lab_score.setText(score + "");
    }

    /**
     * Puts a 0.6-wide coin box on the side opposite the floor box, at the same z, using the width
     * already adjusted for this row.
     */
    private void addCoinBox(float dx, int s15) {
        GameObject box4 = new GameObject(game, "box", 0.6f);
        box4.setIsCoin();
        box4.setColor(colors.random());
        float dx2;
        if (dx < 0) {
            // Example: width 1.4 and dx -2 give dx2 = 2.8 - 2 + 0.6 = 1.4. The box then swings
            // right by ddx and back, every 2 seconds.
            dx2 = width * 2 + dx + 0.6f;
            box4.translate(dx2, 0, s15 + 30);
            // The int overload is inclusive, so ddx is 3, 4 or 5.
            float ddx = MathUtils.random(3, 5);
            box4.controlXY.addAction(forever(sequence(moveBy(ddx, 0, 1), moveBy(-ddx, 0, 1))));
        } else {
            dx2 = dx - width * 2 - 0.6f;
            box4.translate(dx2, 0, s15 + 30);
            float ddx = MathUtils.random(3, 5);
            box4.controlXY.addAction(forever(sequence(moveBy(-ddx, 0, 1), moveBy(ddx, 0, 1))));
        }
        models.add(box4);
    }

    /**
     * Returns the boxes one row ahead of the score, where controlZ's x equals score*15 + 15. A
     * coin box in that row is included.
     */
    public Array<GameObject> getNowBoxs() {
        int s15 = score * 15;
        defArr.clear();
        for (int i = 0; i < models.size; i++) {
            GameObject box = models.get(i);
            // Exact float equality; it matches because rows are placed at whole multiples of 15.
            if (s15 - box.controlZ.getX() == -15) {
                defArr.add(box);
            }
        }
        return defArr;
    }

    /**
     * Ends a round: it saves coins and page, shows the shop, updates the best score, and rebuilds
     * the starting rows with score and width reset. flush comes last so that all these puts are
     * written together.
     */
    public void rePlay() {
        game.save.putInteger("coin", int_coin);
        game.save.putInteger("nowPage", page);
        game.getTopStage().addActor(shop);
        int best = game.save.getInteger("best");
        if (score > best) {
            best = score;
            game.save.putInteger("best", best);
            lab_best.setText("Best:" + best);
        }
        for (int i = models.size - 1; i > -1; i--) {
            models.removeIndex(i);
        }
        bottle_2.translate(0, thickness + bottle_2.out.getHeight() / 2f, 0);

        cam.setXY(0, -8);
        // createBox(float) ignores width, so resetting width after this loop does not affect these
        // rows.
        for (int i = -1; i < 3; i++) {
            createBox(i * 15);
        }
        score = 0;
        width = 1.5f;
        lab_score.setText(0 + "");
        game.save.flush();
    }

    @Override
    public void act() {
        super.act();
        // Advances the camera's own motion by the frame time, after the stage actors have acted.
        cam.act(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void draw() {
        // The 2D stage is drawn first, so the 3D models appear on top of the background and HUD.
        super.draw();

        camController.update();
        modelBatch.begin(cam);
        for (GameObject box : models)
            box.render(modelBatch);
        // While the shop is open, the carousel bottles are drawn in place of the playing bottle.
        if (shop.hasParent()) {

            for (int i = 0; i < 8; i++) {
                GameObject bottle = bottles.get(i);
                // x is control's x - i*3. Example: page 2 puts control at 6, bottle 2 at 0, bottle
                // 0 at 6 and bottle 3 at -3.
                bottle.translate(control.getX() - i * 3,
                        thickness + bottle.out.getHeight() / 2f * bottle.controlZ.getScaleX(), 0);
                bottle.render(modelBatch);
            }
        } else {
            bottle_2.render(modelBatch);
        }
        modelBatch.end();
    }

    /**
     * Saved at once, so reStart's reload from the save keeps the pickup.
     */
    public void addCoin() {
        int_coin++;
        lab_coin.setText("x" + int_coin);
        game.save.putInteger("coin", int_coin);
        game.save.flush();
    }


    @Override
    public void reStart() {
        // Coins are reloaded from the save, which holds every pickup, purchase and reward. The shop
        // reappears only when no round has started.
        int_coin = game.save.getInteger("coin");
        lab_coin.setText("x" + int_coin);
        isHelp = (boolean) game.getUserData("isHelp");
        if (score == 0) {
            game.getTopStage().addActor(shop);
        }
        // Brings the help hint back if this round is a tutorial. It builds the hint on first need
        // and otherwise re-adds the existing actors; it removes them when help is off.
        if (isHelp) {
            if (hand == null) {
                jiantou = (Image) game.getImage(R.jiantou).setPosition(game.getCenterX(), game.getCenterY(), Align.bottom).touchOff().show(game.getTopStage());
                hand = (Image) game.getImage(R.hand).setPosition(game.getCenterX(), 300).touchOff().show(game.getTopStage());
                hand.addAction(forever(
                        sequence(moveBy(0, 200, 1),
                                alpha(0, 0.5f),
                                moveBy(0, -200),
                                alpha(1))
                ));
            } else {
                game.getTopStage().addActor(hand);
                game.getTopStage().addActor(jiantou);
            }
        } else if (hand != null) {
            hand.remove();
            jiantou.remove();
        }
    }

    @Override
    public void changing(float value, float otherValue) {
    }

    /**
     * Does the same as the stop button, so the hint is not left over the pause dialog.
     */
    @Override
    public void back() {
        if (hand != null) {
            hand.remove();
            jiantou.remove();
        }
        game.playSound(R.music_clic);
        game.showDialog(DialogStop.class);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * The gesture callbacks that return false do not consume the event, so other input processors
     * still receive it.
     */
    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    /**
     * An upward swipe launches the bottle with the horizontal speed as its sideways push. From the
     * shop, it first closes the shop if the page's bottle is free or bought.
     */
    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        // Touch y grows downward in libGDX, so a velocity below -800 is a fast upward swipe.
        if (velocityY < -800) {
            if (shop.hasParent()) {
                if (page == 0 || game.save.getBoolean("commodity" + page)) {
                    shop.remove();
                    if (prefId != page) {
                        prefId = page;
                        bottle_2 = new GameObject(game, "pz0" + page, 1f);
                        bottle_2.translate(0, thickness + bottle_2.out.getHeight() / 2f, 0);//加上瓶子高度的一半
                    }
                } else {
                    // A locked bottle blocks the swipe: the shop stays open and nothing is
                    // launched.
                    return false;
                }
            }
            bottle_2.fling(velocityX);
            // The first launch ends the tutorial for this session by clearing isHelp.
            if (isHelp) {
                game.setUserData("isHelp", false);
                jiantou.remove();
                hand.remove();
            }
        }
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }

    /**
     * The score is passed through user data so that the game-over dialog can read it.
     */
    public void showGameOver() {
        game.setUserData("score", score);
        game.showDialog(DialogGameOver.class);
    }
}
