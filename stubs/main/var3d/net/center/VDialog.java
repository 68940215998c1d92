// Stands in for the var3d.net.center framework: a dialog the size of the design, shown above the stage.
package var3d.net.center;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public abstract class VDialog extends Group {
	protected final VGame game;

	public VDialog(VGame game) {
		this.game = game;
		setSize(game.WIDTH, game.HEIGHT);
	}

	/** Builds the dialog once, on its first showing. */
	public abstract void init();

	/** Runs each time the dialog is shown. */
	public abstract void start();

	/** Runs when the game resumes with the dialog up. */
	public abstract void reStart();

	/** Puts the actor behind every other child, covering the dialog, so touches stop there. */
	public void setBackground(Actor background) {
		background.setBounds(0, 0, getWidth(), getHeight());
		addActorAt(0, background);
	}

	/** Plays the start action; VGame.POPUP pops the dialog in from its centre. */
	public void setStartActions(int action) {
		if (action != VGame.POPUP) return;
		clearActions();
		setOrigin(Align.center);
		setScale(0);
		addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
	}
}
