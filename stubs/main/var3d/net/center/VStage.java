// Stands in for the var3d.net.center framework: one screen of the game.
package var3d.net.center;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class VStage extends Stage {
	protected final VGame game;
	/** Takes this stage's touches: the stage, then a GestureDetector on it where it is a GestureListener. */
	final InputProcessor input;

	public VStage(VGame game) {
		super(game.viewport());
		this.game = game;
		input = this instanceof GestureDetector.GestureListener
				? new InputMultiplexer(this, new GestureDetector((GestureDetector.GestureListener) this))
				: this;
	}

	/** Builds the stage once, when it first becomes current. */
	public abstract void init();

	/** Runs each time the kept stage becomes current again. */
	public abstract void reStart();

	/** Runs on the Android back key. */
	public abstract void back();

	public abstract void pause();

	public abstract void resume();

	public abstract void changing(float value, float otherValue);

	/** Puts the image behind every actor, at the design size. */
	public void setBackground(String path) {
		getRoot().addActorAt(0, game.getImage(path, game.WIDTH, game.HEIGHT).touchOff().getActor());
	}

	/** The height the screen's aspect adds to the design above it (and as much below), 0 if none. */
	public float getCutHeight() {
		return (getViewport().getWorldHeight() - game.HEIGHT) / 2;
	}
}
