/*
 * Wraps one node of the shared model as a box or a flipping bottle, driving it through two scene2d
 * Actors: controlXY holds x, y and rotation, and controlZ holds depth in its x, the width scale
 * and a roll. render must run every frame, since it advances both actors and rebuilds the
 * transform from them. fling starts a timed jump whose last step tests the bottle against
 * StageGame's current boxes. The result either advances the level through next or plays a fall
 * that ends in getEndRun's game over and reset. Collision compares x distances with half-widths
 * only.
 */
package bottle.flip.bottle;

import static com.badlogic.gdx.math.Interpolation.*;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Array;

import var3d.net.center.VGame;

public class GameObject extends ModelInstance {
	private ActorCamera cam;//景别
	private StageGame stageGame;
	public BoundingBox out=new BoundingBox();//碰撞盒
	public BoundingBox coinOut=new BoundingBox();//碰撞盒
	private boolean isCanFlip=true;
	private boolean isGameOver=false;
	public float width;
	public Actor controlXY,controlZ;
	public Color color;
	private VGame game;
	private float vx=0;//飞出去的距离
	private Vector3 def0=Vector3.Zero;
	private Vector3 def1=Vector3.Zero;
	private ModelInstance coin;
	private String type;
	public boolean isCommodity=false;
	public boolean isCoin=false;
	public GameObject(VGame game,String nodeId,float w){
		super(game.getModel(R.model),nodeId);
		this.game=game;
		cam=(ActorCamera)game.getUserData("cam");//景别
		stageGame=(StageGame)game.getUserData("StageGame");
		calculateBoundingBox(out);//计算包围盒
		// Half the model's width times the scale w, used as the half-width in every distance test;
		// a model width of 2 with w 1.5 gives 1.5.
		width=out.getWidth()*w*0.5f;
		controlXY=new Actor();
		controlZ=new Actor();
		
		setWidth(w);
	
		// Holds the material's own Color object, so setColor recolours the rendered model in
		// place.
		color=((ColorAttribute)materials.get(0).get(ColorAttribute.Diffuse)).color;
		if(nodeId.equals("box")){
			type="box";
		}
		else {
			type="pz";
		}
	
	}
	/**
	 * The coin spins 90 degrees per second on controlXY's rotation, which render applies to the
	 * coin about Y; coinOut supplies its width for pickups.
	 */
	public void setIsCoin(){
		type="box";
		coin=new ModelInstance(model,"coin");
		controlXY.clearActions();
		controlXY.addAction(forever(rotateBy(90, 1)));
		coin.calculateBoundingBox(coinOut);
		isCoin=true;
	}
	/**
	 * 设置宽度缩放
	 * @param w
	 */
	public void setWidth(float w){
		controlZ.setScaleX(w);
	}

	public void fling(float velocityX){
		// isCanFlip is cleared here and set again only by next or the game-over reset, so flings
		// during a jump are ignored.
		if(isCanFlip){
			isCanFlip=false;
			game.playSound(R.music_jump);
			// A velocity of -600 gives vx 2, and the two moves below carry the bottle 4 units in
			// 0.8 seconds.
			vx=-velocityX/300f;//赋值飞出去的距离
			controlXY.addAction(rotateBy(360,0.8f));
			controlXY.addAction(sequence(
					moveBy(0, 8, 0.4f,pow2Out),
					moveBy(0, -8, 0.4f,pow2In)
			));
			//瓶子飞出去的距离
			controlZ.addAction(moveTo((stageGame.score+1)*15, 0, 0.8f));
			// The landing check runs only after both 0.4-second moves, when the spin and hop have
			// also finished.
			controlXY.addAction(sequence(
					moveBy(vx, 0, 0.4f),
					moveBy(vx, 0, 0.4f),
					run(new Runnable() {//运行下面的方法
						
						@Override
						public void run() {
							Array<GameObject> boxs=stageGame.getNowBoxs();
							if(boxs.size==1){//只有一个盒子
								land(boxs.first());
							}
							else{//两个盒子
								land2(boxs.first(),boxs.get(1));
							}
						}
					})
				));
		}
	}
	/**
	 * The bottle touches a box when its distance is under w0 plus that box's half-width, and it
	 * lands cleanly inside the box's own half-width. A clean landing keeps that box and removes
	 * the other. Outside both boxes, the bottle falls off the outer side. Between them, a gap
	 * under 1.5*w0 is bridged; for example, w1=w2=1 with boxes at 0 and 4 leaves a gap of 2,
	 * bridged when w0 exceeds 4/3. Otherwise the bottle falls off the nearer box.
	 */
	private void land2(GameObject box1,GameObject box2){
		float x0=controlXY.getX();
		float w0=width;
		float x1=box1.controlXY.getX();
		float w1=box1.width;
		float x2=box2.controlXY.getX();
		float w2=box2.width;
		RunnableAction endrun;
		if(x1<x2){
			float d1=Math.abs(x0-x1);
			float d2=Math.abs(x0-x2);
			if(d1<w0+w1||d2<w0+w2){
				game.playSound(R.music_end);
				box1.controlXY.clearActions();
				box2.controlXY.clearActions();
				if(d1<w1){//落到box1
					coin(box1);
					stageGame.models.removeValue(box2, true);
					next();//下一关
				}
				else if(d2<w2){//落到box2
					coin(box2);//捡到金币
					stageGame.models.removeValue(box1,true);
					next();//下一关
				}
				else{//夹在两个盒子之间
					if(x0<x1){
						stageGame.models.removeValue(box2,true);
						endrun=getEndRun();
						rightDown(endrun);
					}
					else if(x0>x2){
						stageGame.models.removeValue(box1,true);
						endrun=getEndRun();
						leftDown(endrun);
					}
					else{
						float d3=Math.abs(x1-x2)-w1-w2;
						if(d3<1.5f*w0){//捡到金币
							coin(box1);
							coin(box2);
							next();//下一关
						}
						else {
							if(d1<2*w0+w1){
								stageGame.models.removeValue(box2,true);//移走另一个盒子
								endrun=getEndRun();
								leftDown(endrun);
							}
							else{
								stageGame.models.removeValue(box1,true);//移走另一个盒子
								endrun=getEndRun();
								rightDown(endrun);
							}
							
						}
					}
				}
			}
			else{
				//没碰到任何玩意
				down();
			}
		}
		else{
			// Mirror of the branch above with box1 on the right, so the sides and fall directions
			// swap.
			float d1=Math.abs(x0-x1);
			float d2=Math.abs(x0-x2);
			if(d1<w0+w1||d2<w0+w2){
				game.playSound(R.music_end);
				box1.controlXY.clearActions();
				box2.controlXY.clearActions();
				if(d1<w1){//落到box1
					coin(box1);
					stageGame.models.removeValue(box2, true);
					next();//下一关
				}
				else if(d2<w2){//落到box2
					coin(box2);//捡到金币
					stageGame.models.removeValue(box1,true);
					next();//下一关
				}
				else{//夹叉
					if(x0>x1){
						stageGame.models.removeValue(box2,true);
						endrun=getEndRun();
						leftDown(endrun);
					}
					else if(x0<x2){
						stageGame.models.removeValue(box1,true);
						endrun=getEndRun();
						rightDown(endrun);
					}
					else {
						float d3=Math.abs(x1-x2)-w1-w2;
						if(d3<1.5f*w0){//捡到金币
							coin(box1);
							coin(box2);
							next();//下一关
						}
						else {
							if(d1<2f*w0+w1){
								stageGame.models.removeValue(box2,true);//移走另一个盒子
								endrun=getEndRun();
								rightDown(endrun);
							}
							else{
								stageGame.models.removeValue(box1,true);//移走另一个盒子
								endrun=getEndRun();
								leftDown(endrun);
							}
							
						}
					}
				}
			}
			else{
				down();
			}
		}
	}
	//捡到金币
	private void coin(GameObject box) {
		// The pickup range is the bottle's half-width plus half the coin's width; clearing isCoin
		// counts the coin once and stops render drawing it.
		if(box.isCoin){
			float x1=controlXY.getX();
			float x2=box.controlXY.getX();
			float w1=width;
			float w2=box.coinOut.getWidth()*.5f;
			float d1=Math.abs(x1-x2);//相减
			if(d1<w1+w2){
				game.playSound(R.music_coin);//捡到钱
				box.isCoin=false;
				stageGame.addCoin();
			}
		}
	}
	//落在某物品上
	private void land(GameObject box){
		// Same contact rule with one box. For example, w1=0.5, w2=1 and d=1.2 touch without
		// landing cleanly, so the bottle tips off; from left of the box centre it falls toward
		// negative x through rightDown.
		float x1=controlXY.getX();
		float x2=box.controlXY.getX();
		float w1=width;
		float w2=box.width;
		float d1=Math.abs(x1-x2);//相减
		RunnableAction endrun;
		if(d1<w1+w2){
			game.playSound(R.music_end);
			box.controlXY.clearActions();
			if(d1<w2){//完美跳跃，不掉到地上
				next();
			}
			else{
				//游戏结束
				endrun=getEndRun();
				if(x1<x2){//判断哪边掉下来
					rightDown(endrun);
				}
				else {
					leftDown(endrun);
				}
			}
		}
		else{
			down();//掉到地上
		}
		//控制整体位移
		transform.setTranslation(controlXY.getX(), controlXY.getY(), controlZ.getX());

	}
	/**
	 * A short slide, then a runnable that starts a parallel drift while the sequence drops 16
	 * units; endrun runs only after the drop, as controlZ rolls 200 degrees. leftDown mirrors
	 * this.
	 */
	private void rightDown(RunnableAction endrun){
		controlXY.addAction(sequence(
				moveBy(-2.3f,-1,0.3f),
				run(new Runnable() {
					@Override
					public void run() {
						controlXY.addAction(moveBy(-5.3f,-2.667f, 0.8f));
					}
				}),
				moveBy(0, -16, 0.8f,pow2In),
				endrun
		));
		controlZ.addAction(rotateBy(200,1));//控制整体旋转
	}
	private void leftDown(RunnableAction endrun){
		controlXY.addAction(sequence(
				moveBy(2.3f,-1,0.3f),
				run(new Runnable() {
					@Override
					public void run() {
						controlXY.addAction(moveBy(5.3f,-2.667f, 0.8f));
					}
				}),
				moveBy(0,-16, 0.8f,pow2In),
				endrun
		));
		controlZ.addAction(rotateBy(-200,1));//控制整体旋转
	}
	//掉到地上
	private void down(){
		// The sequence's linear drop schedules endrun after 0.6 seconds, while a second parallel
		// drop adds another 16 units.
		RunnableAction endrun=getEndRun();
		controlXY.addAction(sequence(
				moveBy(0, -16, 0.6f),
				endrun
		));
		controlXY.addAction(moveBy(0, -16, 0.6f,pow2In));
		controlXY.addAction(rotateBy(360,0.8f));//控制整体旋转
	}
	//成功,出现下一可跳的物品（盒子）
	private void next() {
		// The camera follows bottle_2's x, then the score rises and a new box is made before
		// flipping is re-enabled.
		game.playSound(R.music_success);
		cam.next(stageGame.bottle_2.controlXY.getX());//下一景
		stageGame.score++;
		stageGame.createBox();
		isCanFlip=true;
		transform.setTranslation(controlXY.getX(), controlXY.getY(), controlZ.getX());
	}
	/**
	 * Built unstarted so it can close a fall sequence. It resets depth and rotations but leaves x
	 * and y where the fall ended.
	 */
	private RunnableAction getEndRun(){
		RunnableAction endrun=run(new Runnable() {//运行下面的方法

			@Override
			public void run() {
				game.playSound(R.music_end);
				stageGame.showGameOver();//游戏结束
				
				controlXY.clearActions();//把以前的动作清空
				controlZ.clearActions();//把这之前所有的动作清空
				
				//全局重置
				controlZ.setX(0);
				controlXY.setRotation(0);
				controlZ.setRotation(0);
				
				isGameOver=false;
				isCanFlip=true;
			}
		});
		return endrun;
	}
	public void setColor(Color color){
		this.color.set(color);
	}
	/**
	 * 设置移动
	 * @param x
	 * @param y
	 * @param z
	 */
	public void translate(float x,float y,float z){
		// Both actors are set as well, because render rebuilds the transform from them and a
		// transform-only change would be lost on the next frame.
		transform.setTranslation(x, y, z);
		controlXY.setPosition(x, y);
		controlZ.setX(z);
	}
	
	public void render(ModelBatch batch){
		controlXY.act(Gdx.graphics.getDeltaTime());
		controlZ.act(Gdx.graphics.getDeltaTime());
		// Shop items scale evenly and spin about Y; boxes stretch only in x; bottles stretch in x
		// and rotate about X and Z.
		if(isCommodity){
			transform.setToTranslationAndScaling(controlXY.getX(), controlXY.getY(),controlZ.getX(),
					controlZ.getScaleX(),controlZ.getScaleX(),controlZ.getScaleX()).rotate(Vector3.Y, controlXY.getRotation());
		}
		else if(type.equals("box")){
			transform.setToTranslationAndScaling(controlXY.getX(), controlXY.getY(), controlZ.getX(),
					controlZ.getScaleX(),1,1);
			if(isCoin){
				coin.transform.setToTranslation(controlXY.getX(), controlXY.getY(), controlZ.getX()).
				rotate(Vector3.Y,controlXY.getRotation());
				batch.render(coin, stageGame.environment);
			}
		}
		else{
			transform.setToTranslationAndScaling(controlXY.getX(), controlXY.getY(), controlZ.getX(),
				controlZ.getScaleX(),1,1).//控制整体缩放
				rotate(Vector3.X,controlXY.getRotation()).
				rotate(Vector3.Z, controlZ.getRotation());//设置旋转
		}
		batch.render(this, stageGame.environment);//渲染单个模型
		
	}
	

}
