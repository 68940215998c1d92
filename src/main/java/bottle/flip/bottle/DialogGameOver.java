/*
 * Builds a game-over dialog once in init, with score, best and coin labels, restart, help, home
 * and sound buttons, and a pulsing reward-video button. show refreshes the labels and the sound
 * toggle from user data and saved preferences each time the dialog opens. start also counts
 * openings in the saved "adtime" value to decide when a full-screen ad is shown.
 */
package bottle.flip.bottle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.Random;

import var3d.net.center.VDialog;
import var3d.net.center.VGame;
import var3d.net.center.VLabel;

public class DialogGameOver extends VDialog{

	private CheckBox sound;
	private VLabel lab_score;
	private VLabel lab_best;
	private VLabel lab_coin;
	private StageGame stageGame;


	public DialogGameOver(VGame game) {
		super(game);
	}

	@Override
	public void init() {
		// The game stage must be stored under "StageGame" before this dialog is built; the
		// restart, help and home handlers all reuse this reference.
		stageGame = (StageGame) game.getUserData("StageGame");
		// A full-screen image with alpha 0 is the background, so the game behind stays visible.
		setBackground(game.getImage(game.WIDTH,game.HEIGHT).setAlpha(0).getActor());
		Color bkColor = Color.CLEAR;

		game.getImage(getWidth()-20, 300, bkColor).touchOff().setPosition(getWidth()/2, 900, Align.bottom).show(this);
		game.getLabel("SCORE").setPosition(getWidth()/2, 1130, Align.bottom).touchOff().show(this);
		// This text is replaced by show() each time the dialog opens.
		lab_score = (VLabel) game.getLabel(""+100).setPosition(getWidth()/2, 1100, Align.center).show(this);

		lab_score.setAlignment(Align.center);

		game.getImage(getWidth()-80, 60,Color.valueOf("4dcb79ff")).touchOff().setPosition(getWidth()/2, 1000, Align.bottom).show(this);
		game.getLabel("BEST SCORE").setPosition(getWidth()/2, 1000, Align.bottom).touchOff().show(this);
		lab_best = (VLabel) game.getLabel(""+100).setPosition(getWidth()/2, 950, Align.center).show(this);

		lab_best.setAlignment(Align.center);

		Image play = (Image) game.getImage(R.restart_normal).setPosition(game.getCenterX(), game.getCenterY(), Align.center).addClicAction().show(this);

		play.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
				game.var3dListener.openAd("out");
				game.playSound(R.music_jump);
				// Dialogs are cleared and the stage switched before rePlay resets the round.
				game.removeAllDialog();
				game.setStage("StageGame");
				stageGame.rePlay();
			}
        });


		Image help =  (Image) game.getImage(R.help).setPosition(game.getCenterX(), 200, Align.bottom).addClicAction().show(this);

		help.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.var3dListener.openAd("out");
                game.playSound(R.music_jump);
                game.removeAllDialog();

                // The flag is set before rePlay so the game stage can find it when the round
                // restarts.
                game.setUserData("isHelp",true);

				game.setStage("StageGame");

				stageGame.rePlay();

            }
        });

		Image home =  (Image) game.getImage(R.home).setPosition(game.getCenterX()/2, 200, Align.bottom).addClicAction().show(this);

		home.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(R.music_jump);
                game.removeAllDialog();
                // The ended round is cleared as Restart does, so Play from the title starts anew;
                // the shop it puts back waits off screen until then.
                stageGame.rePlay();
                stageGame.shop.remove();
                game.setStage("StageHead");
            }
        });

		sound =  (CheckBox) game.getCheckBox(R.sound_off,R.sound_on).setPosition(game.getCenterX()*1.5f, 200, Align.bottom).addClicAction().show(this);

		sound.setChecked(game.isSound());
		sound.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
				// The checkbox's own click listener, added when it was built, runs first, so
				// isChecked already holds the new state.
				game.setIsSound(sound.isChecked());
				game.playSound(R.music_jump);
            }
        });

		Image img_coin = (Image) game.getImage(R.coin,70,70).touchOff().setPosition(getWidth()/6, play.getTop(), Align.top).show(this);
		Image img_coin_bg = (Image) game.getImage(200,70,bkColor).touchOff().setPosition(img_coin.getX(Align.center), play.getY(), Align.bottom).show(this);
		lab_coin = (VLabel) game.getLabel(""+100).setPosition(img_coin.getX(Align.center), img_coin_bg.getY(Align.center), Align.center).show(this);
		lab_coin.setAlignment(Align.center);

		Button img_reward = (Button) game.getButton(R.watch_video_ad_1).setPosition(getWidth()*5/6, play.getY(Align.center), Align.center).addClicAction().setOrigin(Align.center).show(this);
		game.getLabel(""+Game.RewardGoldCoins).setPosition(105,75).show(img_reward);
		// Tables do not apply transforms by default, so without this the scale pulse below would
		// not be drawn.
		img_reward.setTransform(true);

        // Pulses around the center origin set above, taking one second to shrink to 0.8 and one to
        // grow to 1.2, with no end.
        img_reward.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 1), Actions.scaleTo(1.2f, 1.2f, 1))));

        img_reward.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(R.music_clic);
                // The runnable adds Game.RewardGoldCoins to the saved coin count, flushes it and
                // updates the label; with 50 coins saved, the label shows 50 plus the reward.
                game.var3dListener.universalMethod("WatchVideo",new Runnable() {
					@Override
					public void run() {

						int int_coin = game.save.getInteger("coin");
						int_coin+= Game.RewardGoldCoins;
						game.save.putInteger("coin",int_coin);
						game.save.flush();
						lab_coin.setText(""+int_coin);
					}
				});
			}
		});
	}

	@Override
	public void reStart() {
		show();
	}

	public void show(){
		setStartActions(game.POPUP);
		
		sound.setChecked(game.isSound());

		// "score" must be set as an integer in user data before the dialog opens, or this cast
		// fails.
		int score = (int) game.getUserData("score");
		lab_score.setText(""+score);

		// Preferences return 0 for a missing key, so a first game shows 0 for best and coins.
		int best = game.save.getInteger("best");
		lab_best.setText(""+best);

		int int_coin = game.save.getInteger("coin");
		lab_coin.setText(""+int_coin);
	}

	@Override
	public void start() {
		// Only start goes through the ad count; reStart just refreshes the labels.
		show();
		
		int adtime = game.save.getInteger("adtime");
		game.save.putInteger("adtime",adtime+1);

		// The count read is the value before this opening, starting at 0, so the first, third and
		// fifth openings show a full-screen ad.
		if(adtime>=0&&adtime%2==0){
			game.var3dListener.openFullAd();
		}else if(adtime>=0&&adtime%2==1){
			Random random = new Random();
			if(random.nextInt(2)==1){
			}
		}
	}
}
