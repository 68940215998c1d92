package bottle.flip.bottle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AddListenerAction;
import com.badlogic.gdx.scenes.scene2d.actions.AfterAction;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.LayoutAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveListenerAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;
import com.badlogic.gdx.scenes.scene2d.actions.TimeScaleAction;
import com.badlogic.gdx.scenes.scene2d.actions.TouchableAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**
 * Static builder that queues scene2d actions in one shared list until play() combines them.
 * Builder methods return the one shared Act instance only so calls can be chained. All state is
 * static, so one chain must be played before the next begins, or both sets of actions end up in
 * the same play() call.
 */
public class Act
{
    /**
     * Mode passed to the latest play() call; read only inside that call.
     */
    private static int playType;
    /**
     * Modes for play(). The switch tests the literals 0, 1 and 2, so these values must stay in
     * step with it.
     */
    static int NORMAL = 0;
    static int LOOP = 1;
    static int ALL = 2;//同时播放
    private static Act mAct = new Act();
    private static Array<Action> mActions = new Array<Action>();
    /**
     * Plays the queue as a plain sequence.
     */
    public static Action play(Actor tTarget)
    {
        return play(NORMAL,tTarget);
    }
    /**
     * Turns everything queued since the last play() into one action and empties the queue. NORMAL
     * runs the actions one after another, LOOP repeats that sequence forever and ALL starts them
     * together. A null target leaves attaching to the caller. Any other mode returns null and
     * keeps the queue for the next call.
     */
    public static Action play(int mode, Actor target)
    {
        playType = mode;
        Action mAction = null;
        switch (playType)
        {
            case 0:
                // Actions.action draws from the pool, so the sequence goes back to the pool once
                // an actor finishes it.
                mAction = Actions.action(SequenceAction.class);
                // Queue order is playback order.
                for (Action act : mActions)
                    ((SequenceAction)mAction).addAction(act);
                // After this the sequence holds the queued actions. Clearing the queue keeps the
                // next chain from replaying them.
                mActions.clear();
                if (target != null) target.addAction(mAction);
                break;
            case 1:
                mAction = Actions.action(SequenceAction.class);
                for (Action act : mActions)
                    ((SequenceAction)mAction).addAction(act);
                mActions.clear();
                // Wrapped whatever the target, so a caller that attaches it itself gets a loop too.
                mAction = Actions.forever(mAction);
                if (target != null) target.addAction(mAction);
                break;
            case 2:
                // ParallelAction finishes only when its longest child finishes.
                mAction = Actions.action(ParallelAction.class);
                for (Action act : mActions)
                    ((ParallelAction)mAction).addAction(act);
                mActions.clear();

                if (target != null) target.addAction(mAction);
                break;
        }
        return mAction;
    }
    // various actions:

    /** Sets the actor's position using {@link Actor#setPosition(float, float)}.
     * @see Actions#moveTo(float, float, float)
     */
    public static Act moveTo (float x, float y) {
        // bottomLeft matches Actor.setPosition(x, y). A zero duration applies the position on the
        // first act.
        return moveToAligned(x, y, Align.bottomLeft,0,null);
    }

    /** Sets the actor's position using {@link Actor#setPosition(float, float)}.
     * @see Actions#moveTo(float, float, float) */
    public static Act moveTo (float x, float y, float duration) {
        return moveToAligned(x, y, Align. bottomLeft, duration,null);
    }
    public static Act moveTo (float x, float y, float duration, Interpolation interpolation) {
        return moveToAligned(x, y, Align. bottomLeft, duration, interpolation);
    }
    /** Sets the actor's position using {@link Actor#setPosition(float, float, int)}.
     * @see Actions#moveToAligned(float, float, int, float, Interpolation) */
    public static Act moveToAligned (float x, float y, int alignment) {
        return moveToAligned(x, y, alignment, 0,null);
    }

    /** Sets the actor's position using {@link Actor#setPosition(float, float, int)}.
     * @see Actions#moveToAligned(float, float, int, float, Interpolation) */
    public static Act moveToAligned (float x, float y, int alignment, float duration) {
        return moveToAligned(x, y, alignment, duration,null);
    }

    /** Sets the actor's position using {@link Actor#setPosition(float, float, int)}.
     * @param duration Seconds to complete the action.
     * @param interpolation Controls the rate of the action. May be null for linear. */
    public static Act moveToAligned (float x, float y, int alignment, float duration, Interpolation interpolation) {
        // Each builder adds exactly one entry to the queue. Nothing runs until play().
        MoveToAction action = Actions.moveToAligned(x, y, alignment, duration,interpolation);
        mActions.add(action);
        return mAct;
    }



    /** Moves the actor's position by the amount using {@link Actor#moveBy(float, float)}.
     * @see Actions#moveBy(float, float, float) */
    public static Act moveBy (float amountX, float amountY) {
        return moveBy(amountX, amountY, 0,null);
    }

    /** Moves the actor's position by the amount using {@link Actor#moveBy(float, float)}. */
    public static Act moveBy (float amountX, float amountY, float duration) {
        return moveBy(amountX, amountY, duration, null);
    }

    /** Moves the actor's position by the amount using {@link Actor#moveBy(float, float)}.
     * @param duration Seconds to complete the action.
     * @param interpolation Controls the rate of the action. May be null for linear. */
    public static Act moveBy (float amountX, float amountY, float duration, Interpolation interpolation) {
        MoveByAction action = Actions.moveBy(amountX, amountY, duration, interpolation);
        mActions.add(action);
        return mAct;
    }



    /** Sets the actor's size using {@link Actor#setSize(float, float)}.
     * @see Actions#sizeTo(float, float, float) */
    public static Act sizeTo (float x, float y) {
        return sizeTo(x, y, 0, null);
    }

    /** Sets the actor's width and height using {@link Actor#setSize(float, float)}.
     * @see Actions#sizeTo(float, float, float)  */
    public static Act sizeTo (float x, float y, float duration) {
        return sizeTo(x, y, duration, null);
    }

    /** Changes the actor's width and height using {@link Actor#setSize(float, float)}.
     * @param duration Seconds to complete the action.
     * @param interpolation Controls the rate of the action. May be null for linear. */
    public static Act sizeTo (float x, float y, float duration, Interpolation interpolation) {
        SizeToAction action = Actions.sizeTo(x, y, duration, interpolation);
        mActions.add(action);
        return mAct;
    }
    /** Changes the actor's width and height using {@link Actor#setSize(float, float)}.
     * @see Actions#sizeBy(float, float, float) */
    public static Act sizeBy (float amountX, float amountY) {
        return sizeBy(amountX, amountY, 0, null);
    }

    /** Changes the actor's width and height using {@link Actor#setSize(float, float)}.
     * @see Actions#sizeBy(float, float, float) */
    public static Act sizeBy (float amountX, float amountY, float duration) {
        return sizeBy(amountX, amountY, duration, null);
    }

    /** Changes the actor's width and height using {@link Actor#setSize(float, float)}.
     * @param duration Seconds to complete the action.
     * @param interpolation Controls the rate of the action. May be null for linear. */
    public static Act sizeBy (float amountX, float amountY, float duration, Interpolation interpolation) {
        SizeByAction action = Actions.sizeBy(amountX, amountY, duration, interpolation);
        mActions.add(action);
        return mAct;
    }
    /** Sets the actor's scale using {@link Actor#setScale(float, float)}.
     * @see Actions#scaleTo(float, float, float) */
    public static Act scaleTo (float x, float y) {
        return scaleTo(x, y, 0, null);
    }

    /** Sets the actor's scale using {@link Actor#setScale(float, float)}.
     * @see Actions#scaleTo(float, float, float) */
    public static Act scaleTo (float x, float y, float duration) {
        return scaleTo(x, y, duration, null);
    }

    /** Changes the actor's scale using {@link Actor#setScale(float, float)}.
     * @param duration Seconds to complete the action.
     * @param interpolation Controls the rate of the action. May be null for linear. */
    public static Act scaleTo (float x, float y, float duration, Interpolation interpolation) {
        ScaleToAction action = Actions.scaleTo(x, y, duration, interpolation);
        mActions.add(action);
        return mAct;
    }
    /** Changes the actor's scale by the amount using {@link Actor#setScale(float, float)}.
     * @see Actions#scaleBy(float, float, float) */
    public static Act scaleBy (float amountX, float amountY) {
        return scaleBy(amountX, amountY, 0, null);
    }

    /** Changes the actor's scale by the amount using {@link Actor#setScale(float, float)}.
     * @see Actions#scaleBy(float, float, float) */
    public static Act scaleBy (float amountX, float amountY, float duration) {
        return scaleBy(amountX, amountY, duration, null);
    }

    /** Changes the actor's scale by the amount using {@link Actor#setScale(float, float)}.
     * @param duration Seconds to complete the action.
     * @param interpolation Controls the rate of the action. May be null for linear. */
    public static Act scaleBy (float amountX, float amountY, float duration, Interpolation interpolation) {
        ScaleByAction action = Actions.scaleBy(amountX, amountY, duration, interpolation);
        mActions.add(action);
        return mAct;
    }
    /** Sets the actor's rotation using {@link Actor#setRotation(float)}.
     * @see Actions#rotateTo(float, float) */
    public static Act rotateTo (float rotation) {
        return rotateTo(rotation, 0,null);
    }

    /** Sets the actor's rotation using {@link Actor#setRotation(float)}.
     * @see Actions#rotateTo(float, float, Interpolation) */
    public static Act rotateTo (float rotation, float duration) {
        return rotateTo(rotation, duration,null);
    }

    /** Changes the actor's rotation using {@link Actor#setRotation(float)}.
     * @param duration Seconds to complete the action.
     * @param interpolation Controls the rate of the action. May be null for linear. */
    public static Act rotateTo (float rotation, float duration, Interpolation interpolation) {
        RotateToAction action = Actions.rotateTo(rotation, duration, interpolation);
        mActions.add(action);
        return mAct;
    }

    /** Rotates the actor's rotation by the amount using {@link Actor#setRotation(float)}.
     * @param rotationAmount The number of degrees to rotate clockwise. May be negative to rotate counterclockwise.
     * @see Actions#rotateBy(float, float) */
    public static Act rotateBy (float rotationAmount) {
        return rotateBy(rotationAmount, 0,null);
    }

    /** Rotates the actor's rotation by the amount using {@link Actor#setRotation(float)}.
     * @param duration Seconds to complete the action. */
    public static Act rotateBy (float rotationAmount, float duration) {
        return rotateBy(rotationAmount, duration, null);
    }

    /** Rotates the actor's rotation by the amount using {@link Actor#setRotation(float)}.
     * @param rotationAmount The number of degrees to rotate clockwise. May be negative to rotate counterclockwise.
     * @param duration Seconds to complete the action.
     * @param interpolation Controls the rate of the action. May be null for linear. */
    public static Act rotateBy (float rotationAmount, float duration, Interpolation interpolation) {
        RotateByAction action = Actions.rotateBy(rotationAmount, duration, interpolation);
        mActions.add(action);
        return mAct;
    }


    /** Transitions the actor's color to the specified color using {@link Actor#setColor(Color)}.
     * @see Actions#color(Color, float) */
    public static Act color (Color color) {
        return color(color, 0);
    }

    /** Transitions the actor's color to the specified color using {@link Actor#setColor(Color)}.
     * @see Actions#color(Color, float) */
    public static Act color (Color color, float duration) {
        return color(color, duration, null);
    }

    /** Transitions the actor's color to the specified color using {@link Actor#setColor(Color)}.
     * @param duration Seconds to complete the action.
     * @param interpolation Controls the rate of the action. May be null for linear. */
    public static Act color (Color color, float duration, Interpolation interpolation) {
        ColorAction action = Actions.color(color, duration, interpolation);
        mActions.add(action);
        return mAct;
    }
    /** Fades out the actor over a time period.
     * @see Actions#fadeOut(float) */
    public static Act fadeOut (float duration) {
        // fadeOut and fadeIn only tween alpha to 0 or 1. Visibility and touchability are left as
        // they are.
        return alpha(0, duration);
    }

    /** Fades out the actor over a time period.
     * @see Actions#fadeOut(float, Interpolation) */
    public static Act fadeOut (float duration, Interpolation interpolation) {
        return alpha(0, duration, interpolation);
    }
    /** Fades in the actor over a time period.
     * @see Actions#fadeIn(float) */
    public static Act fadeIn (float duration) {
        return alpha(1, duration);
    }

    /** Fades in the actor over a time period.
     * @see Actions#fadeIn(float, Interpolation) */
    public static Act fadeIn (float duration, Interpolation interpolation) {
        return alpha(1, duration, interpolation);
    }
    /** Transitions the actor's alpha to the specified value using {@link Actor#setColor(Color)}.
     * @see Actions#alpha(float) */
    public static Act alpha (float a) {
        return alpha(a, 0);
    }
    /**
     * Transitions the actor's alpha to the specified value using {@link Actor#setColor(Color)}.
     * @see Actions#alpha(float, float) */
    public static Act alpha (float a, float duration) {
        return alpha(a, duration, null);
    }

    /**
     * Transitions the actor's alpha to the specified value using {@link Actor#setColor(Color)}.
     * @param duration Seconds to complete the action.
     * @param interpolation Controls the rate of the action. May be null for linear. */
    public static Act alpha (float a, float duration, Interpolation interpolation) {
        AlphaAction action = Actions.alpha(a, duration, interpolation);
        mActions.add(action);
        return mAct;
    }

    /**Sets the actors visibility using {@link Actor#setVisible(boolean)}.
     * @see Actions#show() */
    public static Act show () {
       return visible(true);
    }

    /**Sets the actors visibility using {@link Actor#setVisible(boolean)}.
     * @see Actions#hide() */
    public static Act hide () {
       return visible(false);
    }

    /**Sets the actor's visibility using {@link Actor#setVisible(boolean)}.
     * @see Actions#visible(boolean) */
    public static Act visible (boolean visible) {
        // Built from the pooled class, the same way Actions.visible builds it.
        VisibleAction action = Actions.action(VisibleAction.class);
        action.setVisible(visible);
        mActions.add(action);
        return mAct;
    }

    /**Sets the actors touchable using {@link Actor#setTouchable(Touchable)}.
     * @see Actions#touchable(Touchable) */
    public static Act touchable (Touchable touchable) {
        TouchableAction action = Actions.action(TouchableAction.class);
        action.setTouchable(touchable);
        mActions.add(action);
        return mAct;
    }

    /** Removes the actor using {@link Actor#remove()}.
     * @see Actions#removeActor() */
    public static Act removeActor () {
        return removeActor(null);
    }

    /** @see Actions#removeActor() */
    public static Act removeActor (Actor removeActor) {
        // Without an explicit actor the action removes the actor it runs on. With one, that actor
        // is removed instead, even while the sequence plays on another.
        RemoveActorAction action = Actions.action(RemoveActorAction.class);
        if (removeActor != null) action.setTarget(removeActor);
        mActions.add(action);
        return mAct;
    }
    /** Delays another action.
     * @param duration Seconds to wait before running the action.
     * @see Actions#delay(float, Action) */
    public static Act delay (float duration) {
        // With no wrapped action this is a plain pause between the neighbouring steps of a
        // sequence.
        return delay(duration, null);
    }

    /** Delays another action.
     * @param duration Seconds to wait before running the action.
     * @see Actions#delay(float,Action) */
    public static Act delay (float duration, Action delayedAction) {
        DelayAction action = Actions.action(DelayAction.class);
        action.setDuration(duration);
        // Null leaves the delay empty, so it only waits.
        if (delayedAction != null) action.setAction(delayedAction);
        mActions.add(action);
        return mAct;
    }
    /** @see Actions#timeScale */
    public static Act timeScale (float scale, Action scaledAction) {
        // scaledAction runs at scale times normal speed: 2 makes a 1-second action finish in 0.5
        // seconds.
        TimeScaleAction action = Actions.action(TimeScaleAction.class);
        action.setScale(scale);
        action.setAction(scaledAction);
        mActions.add(action);
        return mAct;
    }

    /** @see Actions#run(Runnable) */
    public static Act run (Runnable runnable) {
        RunnableAction action = Actions.action(RunnableAction.class);
        action.setRunnable(runnable);
        mActions.add(action);
        return mAct;
    }

    /** Calls {@link com.badlogic.gdx.scenes.scene2d.utils.Layout#setLayoutEnabled(boolean)}.
     * @see Actions#layout(boolean) */
    public static Act layout (boolean enabled) {
        LayoutAction action = Actions.action(LayoutAction.class);
        action.setLayoutEnabled(enabled);
        mActions.add(action);
        return mAct;
    }

    /** Adds an action to a wrapper actor so that it runs after the existing actions on the wrapped actor have completed.
     * @see Actions#after(Action)  */
    public static Act after (Action action) {
        // Waits only for the actions already on the actor when this step starts.
        AfterAction afterAction = Actions.action(AfterAction.class);
        afterAction.setAction(action);
        mActions.add(afterAction);
        return mAct;
    }

    /** Adds an event listener to an actor.
     * @see Actions#addListener(EventListener, boolean) */
    public static Act addListener (EventListener listener, boolean capture) {
        return addListener(listener, capture, null);
    }

    /** Adds an event listener to an actor.
     * @see Actions#addListener(EventListener, boolean) */
    public static Act addListener (EventListener listener, boolean capture, Actor targetActor) {
        AddListenerAction addAction = Actions.action(AddListenerAction.class);
        // Without targetActor the listener goes on the actor the action runs on.
        if (targetActor != null) addAction.setTarget(targetActor);
        addAction.setListener(listener);
        addAction.setCapture(capture);
        mActions.add(addAction);
        return mAct;
    }

    /** Removes an event listener from an actor.
     * @see Actions#removeListener(EventListener, boolean) */
    public static Act removeListener (EventListener listener, boolean capture) {
        return removeListener(listener, capture, null);
    }

    /** Removes an event listener from an actor.
     * @see Actions#removeListener(EventListener, boolean) */
    public static Act removeListener (EventListener listener, boolean capture, Actor targetActor) {
        RemoveListenerAction addAction = Actions.action(RemoveListenerAction.class);
        // Without targetActor the listener is removed from the actor the action runs on. Capture
        // must match the value used when it was added.
        if (targetActor != null) addAction.setTarget(targetActor);
        addAction.setListener(listener);
        addAction.setCapture(capture);
        mActions.add(addAction);
        return mAct;
    }


    /**
     * Move and color as one queued step. Both tweens share the duration and run together, so in
     * NORMAL mode the next step waits for both.
     */
    public static Act moveAndColor(float x,float y,Color color,float duration){
        return moveAndColor(x, y, color, duration, null, null);
    }

    public static Act moveAndColor(float x,float y,Color color,float duration,Interpolation imove, Interpolation icolor){
        ParallelAction parallelAction = Actions.parallel();
        // Null interpolation falls back to linear. The move uses bottom-left alignment, like
        // moveTo.
        if (imove!=null) parallelAction.addAction(Actions.moveTo(x,y,duration,imove));
        else parallelAction.addAction(Actions.moveTo(x,y,duration));
        if (icolor!=null) parallelAction.addAction(Actions.color(color,duration,icolor));
        else parallelAction.addAction(Actions.color(color,duration));
        mActions.add(parallelAction);
        return mAct;
    }

    /**
     * Move and scale as one queued step; both must finish before the next step of a sequence.
     */
    public static Act moveAndScale(float x,float y,float scaleX,float scaleY,float duration){
        return moveAndScale(x, y, scaleX, scaleY, duration, null, null);
    }

    public static Act moveAndScale(float x,float y,float scaleX,float scaleY,float duration,Interpolation imove, Interpolation iscale){
        ParallelAction parallelAction = Actions.parallel();
        if (imove!=null) parallelAction.addAction(Actions.moveTo(x,y,duration,imove));
        else parallelAction.addAction(Actions.moveTo(x,y,duration));
        if (iscale!=null) parallelAction.addAction(Actions.scaleTo(scaleX,scaleY,duration,iscale));
        else parallelAction.addAction(Actions.scaleTo(scaleX,scaleY,duration));
        mActions.add(parallelAction);
        return mAct;
    }

    /**
     * rote is an absolute angle in degrees, as in rotateTo, not an amount added to the current
     * rotation.
     */
    public static Act moveAndRote(float x,float y,float rote,float duration){
        return moveAndRote(x, y, rote, duration, null, null);
    }

    public static Act moveAndRote(float x,float y,float rote,float duration,Interpolation imove, Interpolation irote){
        ParallelAction parallelAction = Actions.parallel();
        if (imove!=null) parallelAction.addAction(Actions.moveTo(x,y,duration,imove));
        else parallelAction.addAction(Actions.moveTo(x,y,duration));
        if (irote!=null) parallelAction.addAction(Actions.rotateTo(rote,duration,irote));
        else parallelAction.addAction(Actions.rotateTo(rote,duration));
        mActions.add(parallelAction);
        return mAct;
    }

    public static Act roteAndColor(float rote,Color color,float duration){
        return roteAndColor(rote, color, duration, null, null);
    }

    /**
     * Rotation and color as one queued step with a shared duration.
     */
    public static Act roteAndColor(float rote,Color color,float duration,Interpolation irote, Interpolation icolor){
        ParallelAction parallelAction = Actions.parallel();
        if (irote!=null) parallelAction.addAction(Actions.rotateTo(rote,duration,irote));
        else parallelAction.addAction(Actions.rotateTo(rote,duration));
        if (icolor!=null) parallelAction.addAction(Actions.color(color,duration,icolor));
        else parallelAction.addAction(Actions.color(color,duration));
        mActions.add(parallelAction);
        return mAct;
    }
}
