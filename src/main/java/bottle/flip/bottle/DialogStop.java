/*
 * Builds the pause dialog: a transparent full-screen background, a large resume button, a help
 * button, a home button and a sound toggle. Each button plays the click sound, closes all dialogs
 * and switches stage. Help also sets the "isHelp" user-data flag first, and home removes the shop
 * of the StageGame kept in user data before opening "StageHead". init builds the actors once, so
 * sound exists before start or reStart runs; those two replay the popup animation and resync the
 * toggle with the current sound setting.
 */
package bottle.flip.bottle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import var3d.net.center.VDialog;
import var3d.net.center.VGame;

public class DialogStop extends VDialog{
	private CheckBox sound;
	public DialogStop(VGame game) {
		super(game);
	}
	@Override
	public void init() {
		// An image sized WIDTH by HEIGHT with alpha 0 spans the whole screen while staying
		// invisible.
		setBackground(game.getImage(game.WIDTH, game.HEIGHT).setAlpha(0).getActor());
		
		Image play=(Image) game.getImage(R.playbig).setSize(220, 220).
				setPosition(game.getCenterX(), game.getCenterY(), Align.center).
				addClicAction().show(this);
		play.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.playSound(R.music_clic);
				game.removeAllDialog();
				game.setStage("StageGame");
			}
		});
		Image help=(Image) game.getImage(R.help).
				setPosition(game.getCenterX(), 400, Align.bottom).
				addClicAction().show(this);
		help.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.playSound(R.music_clic);
				game.removeAllDialog();
				game.setUserData("isHelp",true);
				game.setStage("StageGame");
			}
		});
		// Home and the sound toggle share help's baseline, at half and one and a half times the
		// centre x, so they sit at one quarter and three quarters of the width.
		Image home=(Image) game.getImage(R.home, 116, 116).
				setPosition(game.getCenterX()/2, help.getY(), Align.bottom).
				addClicAction().show(this);
		home.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.playSound(R.music_clic);
				game.removeAllDialog();
				StageGame stageGame=((StageGame)game.getUserData("StageGame"));
				stageGame.shop.remove();
				game.setStage("StageHead");
			}
		});
		sound=(CheckBox) game.getCheckBox(R.sound_off, R.sound_on).
				setPosition(game.getCenterX()*1.5f, help.getY(), Align.bottom).
				addClicAction().show(this);
		sound.setChecked(game.isSound());
		sound.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Stores the state the click has just toggled, so the saved setting follows what
				// the box now shows.
				game.setIsSound(sound.isChecked());
				game.playSound(R.music_clic);
			}
		});
	}
	@Override
	public void reStart() {
		setStartActions(game.POPUP);
		sound.setChecked(game.isSound());
	}
	@Override
	public void start() {
		setStartActions(game.POPUP);
		sound.setChecked(game.isSound());
	}
	
}
