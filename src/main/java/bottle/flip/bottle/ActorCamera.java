/*
 * Drives a perspective camera from a hidden scene2d Actor, so scene2d tweens can animate it: the
 * actor's x becomes world x, its y becomes world z, and the height stays 8. act must run every
 * frame for queued moves to reach the camera.
 */
package bottle.flip.bottle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ActorCamera extends PerspectiveCamera {
	
	private Actor contrl = new Actor();
	public ActorCamera() {
		super(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		setY(-8);

		lookAt(0,5,0);
		near = 1f;
        far = 500f;
        
		update();
	}
	public void next(float x){
		contrl.addAction(Actions.moveTo(x, contrl.getY() + 15f, 0.5f, Interpolation.pow2Out));
	}
	public void setY(float y){
		contrl.setY(y);
		position.set(0, 8, y);
		update();
	}
	public void setXY(float x,float y){
		contrl.setPosition(x, y);
		position.set(x, 8, y);
		update();
	}
	public void act(float delta){
		contrl.act(delta);
		position.set(contrl.getX(), 8, contrl.getY());
		update();
	}
	

}
