// Stands in for the var3d.net.center framework: sets up one actor in a chain of calls.
package var3d.net.center;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class VBuilder {
	private final VGame game;
	private final Actor actor;

	VBuilder(VGame game, Actor actor) {
		this.game = game;
		this.actor = actor;
	}

	public VBuilder setPosition(float x, float y) {
		actor.setPosition(x, y);
		return this;
	}

	public VBuilder setPosition(float x, float y, int align) {
		actor.setPosition(x, y, align);
		return this;
	}

	public VBuilder setSize(float width, float height) {
		actor.setSize(width, height);
		return this;
	}

	public VBuilder setAlpha(float alpha) {
		actor.getColor().a = alpha;
		return this;
	}

	public VBuilder setOrigin(int align) {
		actor.setOrigin(align);
		return this;
	}

	public VBuilder touchOff() {
		actor.setTouchable(Touchable.disabled);
		return this;
	}

	public VBuilder addClicAction() {
		return addClicAction(Color.GRAY);
	}

	/** While pressed, the actor is tinted that colour; on release it takes its own colour back. */
	public VBuilder addClicAction(final Color tint) {
		actor.addListener(new InputListener() {
			private Color own;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (own != null) return false;
				own = new Color(actor.getColor());
				actor.getColor().mul(tint);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				actor.setColor(own);
				own = null;
			}
		});
		return this;
	}

	/** Adds the actor to the current stage, the one whose init is running. */
	public Actor show() {
		return show(game.stage);
	}

	public Actor show(Group group) {
		group.addActor(actor);
		return actor;
	}

	public Actor show(Stage stage) {
		stage.addActor(actor);
		return actor;
	}

	/** The actor, in no stage or group. */
	public Actor getActor() {
		return actor;
	}
}
