/*
 * Builds the title screen: best score and coins from the save, a logo, and buttons that start the
 * game, toggle sound, rate the app or share. Play and help both switch to StageGame by its simple
 * class name and pass the isHelp flag through game user data. Play sets that flag only on the
 * first launch and records the launch in the save. reStart reloads best score, sound state and
 * coins each time the screen returns.
 */
package bottle.flip.bottle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import var3d.net.center.VGame;
import var3d.net.center.VLabel;
import var3d.net.center.VStage;

public class StageHead extends VStage {
    private Button play,help,saygood,share;
    private VLabel lab_best,lab_coin;
    private CheckBox sound;//设置选择框
    private Image img_coin;
    private Image moreGame,shop;

    public StageHead(VGame game) {
        super(game);
        // The sounds are loaded up front, so the click and game sounds are ready for every stage
        // that uses game.playSound.
        game.loadAll(Sound.class,
				R.music_clic,
				R.music_end,
				R.music_jump,
				R.music_ok,
				R.music_success);
    }

    @Override
    public void init() {
        setBackground(R.app_bg);

        // Never added to the stage; only its position and size anchor the best and coin labels.
        Image tile_bg = (Image) game.getImage(R.title_bg)
                .setPosition(game.getCenterX(), game.HEIGHT+getCutHeight()*1.25f, Align.top)
                .touchOff()
                .getActor();

        lab_best = (VLabel) game.getLabel("Best:" + game.save.getInteger("best"))
                .touchOff().setPosition(tile_bg.getX() + 30, tile_bg.getY(Align.center), Align.left)
                .show();
        lab_best.setAlignment(Align.bottomRight);
        lab_coin = (VLabel) game.getLabel("x0").
                touchOff().setPosition(tile_bg.getRight() - 30, lab_best.getY(), Align.bottomRight)
                .show();
        lab_coin.setAlignment(Align.bottomRight);
        lab_coin.setSize(lab_coin.getPrefWidth(), lab_coin.getPrefHeight());

        // The coin label's text is right-aligned, so its right edge minus its preferred width is
        // where the text starts; the icon is right-aligned to that point.
        img_coin = (Image) game.getImage(R.coin).touchOff().setPosition(lab_coin.getRight() - lab_coin.getPrefWidth(),
                lab_coin.getY(Align.center), Align.right).show();
        Image logo = (Image) game.getImage(R.icon).touchOff().setSize(400, 400).setPosition(game.getCenterX(), game.HEIGHT * 0.65f,
                Align.center).show();

        play = (Button) game.getButton(R.play)
                .setPosition(game.getCenterX(),logo.getY()-100, Align.top)
                .addClicAction(new Color(1, 1, 1, 0.5f))
                .show();
        game.getLabel("Play Game").setPosition(play.getWidth() / 2 + 30, play.getHeight() / 2, Align.center)
                .show(play);
        play.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(R.music_clic);
                // A missing key counts as a first run, so a fresh install starts with the tutorial
                // and later plays do not.
                boolean isFirst = game.save.getBoolean("isFirst", true);
                if (isFirst) {
                    game.save.putBoolean("isFirst", false);
                    game.save.flush();
                }
                game.setUserData("isHelp", isFirst);
                game.setStage(StageGame.class.getSimpleName());
            }
        });


        moreGame=(Image)game.getImage(R.moreGame).setPosition(game.getCenterX(),game.getCenterY()-100,Align.center).addClicAction().getActor();

        shop = (Image) game.getImage(R.shop)
                .addClicAction()
                .setPosition(30, 100)
                .getActor();


        sound = (CheckBox) game.getCheckBox(R.sound_off, R.sound_on)
                .setPosition(game.getCenterX() - 25, 150, Align.bottomRight)
                .addClicAction(new Color(1, 1, 1, 0.5f))
                .show(this);
        // The checkbox starts from the game's stored sound flag rather than a fixed default.
        sound.setChecked(game.isSound());
        sound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The flag is set before the click plays, so turning sound on is heard and turning
                // it off is silent.
                game.setIsSound(sound.isChecked());
                game.playSound(R.music_clic);
            }
        });

        help = (Button) game.getButton(R.help)
                .addClicAction(new Color(1, 1, 1, 0.5f))
                .setPosition(sound.getX() - 50, sound.getY(), Align.bottomRight)
                .show();
        help.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(R.music_clic);
                // Help always starts the game in tutorial mode, whatever isFirst holds.
                game.setUserData("isHelp",true);
                game.setStage(StageGame.class.getSimpleName());
            }
        });

        saygood = (Button) game.getButton(R.saygood)
                .addClicAction(new Color(1, 1, 1, 0.5f))
                .setPosition(game.getCenterX() + 25, sound.getY())
                .show();
        saygood.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(R.music_clic);
                // Opens the app's store page through the platform URI handler.
                Gdx.net.openURI("market://details?id=bottle.flip.bottle.flip.threed.flip3d.water.bottle.flip.bottleflip3d");
            }
        });

        share = (Button) game.getButton(R.share)
                .setSize(116,116)
                .addClicAction(new Color(1, 1, 1, 0.5f))
                .setPosition(saygood.getRight() + 50, sound.getY())
                .show();
        share.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(R.music_clic);
                game.var3dListener.goToShare("","","",null,null,null);
            }
        });

        refushCoin();

    }

    /**
     * Coins default to 10 when the save has no coin key. The icon is moved each time because the
     * label's text width changes with the number of digits.
     */
    private void refushCoin() {
        int int_coin = game.save.getInteger("coin",10);
        lab_coin.setText("x" + int_coin);
        img_coin.setPosition(lab_coin.getRight() - lab_coin.getPrefWidth(),
                lab_coin.getY(Align.center), Align.right);
    }

    /**
     * Runs when the screen is shown again, picking up a best score, coin total or sound setting
     * changed during play.
     */
    @Override
    public void reStart() {
        int best = game.save.getInteger("best");
        lab_best.setText("Best:" + best);
        sound.setChecked(game.isSound());
        refushCoin();
    }

    @Override
    public void back() {
        // The back key hands control to the platform listener's esc handler.
        game.var3dListener.esc();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void changing(float value, float otherValue) {
    }
}
