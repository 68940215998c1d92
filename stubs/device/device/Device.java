// Stand-in for the phone (its GPU, its render thread and its touch screen) under Robolectric: it
// starts AndroidLauncher, drives libGDX's AndroidGraphics as GLSurfaceView's thread would and
// turns taps, swipes and the back key into the events a phone delivers.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import bottle.flip.bottle.Game;
import bottle.flip.bottle.flip.threed.flip3d.water.bottle.flip.bottleflip3d.AndroidLauncher;

public class Device {
    /** Robolectric's screen (robolectric.properties) is the design size, 750 x 1334 pixels. */
    public static final int WIDTH = 750, HEIGHT = 1334;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;
    public final Game game;
    /**
     * Only glGetString gets an answer, from DeviceGLES20; every other GL10 call returns null and
     * draws nothing, whereas the GL10 that GLSurfaceView hands AndroidGraphics on a phone is a
     * live GL context.
     */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? DeviceGLES20.glGetString((Integer) args[0]) : null);

    private Device() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        game = (Game) activity.getApplicationListener();
        // The EGLConfig argument is null here, where GLSurfaceView would pass the config it chose.
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
    }

    /** Starts the app and shows its first second of frames. */
    public static Device start() {
        DeviceSoundPool.played.clear();
        Device device = new Device();
        device.frames(1);
        return device;
    }

    /** Robolectric's SystemClock.sleep only moves its clock on; the time passes for real as well. */
    private static void sleep(long millis) {
        SystemClock.sleep(millis);
        LockSupport.parkNanos(millis * 1_000_000L);
    }

    /** Draws frames at about 60 a second of real time, running the main looper between them. */
    public void frames(float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        do {
            graphics.onDrawFrame(gl);
            // Main-looper work runs only here, between frames and on the same thread, whereas on a
            // phone the UI thread runs it alongside the render thread.
            shadowOf(Looper.getMainLooper()).idle();
            sleep(16);
        } while (System.nanoTime() < end);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
        // Events go straight to the libGDX view, without passing through the activity and window
        // first as a phone's touch input does.
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap at (x, y) in design coordinates, y up. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(0.05f);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(0.3f);
    }

    /** A tap on the centre of the actor. */
    public void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        tap(point.x, HEIGHT - point.y);
    }

    /**
     * A swipe from (x, y) at the given speed in screen pixels a second, y up, lasting 0.1 s; the
     * finger lifts at its end, as in a fling.
     */
    public void swipe(float x, float y, float speedX, float speedY) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        long start = System.nanoTime();
        float t = 0;
        while (t < 0.1f) {
            sleep(20);
            t = (System.nanoTime() - start) / 1e9f;
            touch(MotionEvent.ACTION_MOVE, x + speedX * t, y + speedY * t);
        }
        touch(MotionEvent.ACTION_UP, x + speedX * t, y + speedY * t);
        frames(0.1f);
    }

    /** The back key, as the activity's window delivers it. */
    public void back() {
        View view = graphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(0.3f);
    }

    /**
     * Takes the activity through onPause and onStop, answering AndroidGraphics.pause() with a
     * frame from another thread, as the render thread would.
     */
    public void pause() {
        Thread renderThread = new Thread(() -> {
            while (!Thread.interrupted()) {
                sleep(20);
                graphics.onDrawFrame(gl);
            }
        });
        renderThread.start();
        controller.pause().stop();
        renderThread.interrupt();
        try {
            renderThread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Brings the activity back and draws its frames. */
    public void resume() {
        controller.restart().resume();
        frames(0.5f);
    }

    /** Whether the sound at that asset path has played since the last call of clearSounds(). */
    public boolean played(String path) {
        if (!game.getAssetManager().isLoaded(path, Sound.class)) return false;
        return DeviceSoundPool.played.contains((Integer) field(game.getAssetManager().get(path, Sound.class), "soundId"));
    }

    public void clearSounds() {
        DeviceSoundPool.played.clear();
    }

    /** The stages the player sees, bottom first: the current stage, the dialogs', the top one. */
    public Array<Stage> stages() {
        return Array.with((Stage) field(game, "stage"), (Stage) field(game, "dialogStage"), game.getTopStage());
    }

    /** A field that the game's framework or libGDX keeps to itself, such as VGame's stages. */
    private static Object field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Every visible actor, in drawing order. */
    public Array<Actor> actors() {
        Array<Actor> actors = new Array<>();
        for (Stage stage : stages()) {
            collect(stage.getRoot(), actors);
        }
        return actors;
    }

    private static void collect(Group group, Array<Actor> actors) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) continue;
            actors.add(actor);
            if (actor instanceof Group) collect((Group) actor, actors);
        }
    }

    /** The image's asset path, or the label's text; null for other actors. */
    public String nameOf(Actor actor) {
        if (actor instanceof Label) return ((Label) actor).getText().toString();
        Drawable drawable = actor instanceof Image ? ((Image) actor).getDrawable()
                : actor instanceof Table ? ((Table) actor).getBackground() : null;
        if (!(drawable instanceof TextureRegionDrawable)) return null;
        Texture texture = ((TextureRegionDrawable) drawable).getRegion().getTexture();
        return game.getAssetManager().getAssetFileName(texture);
    }

    /** The first visible actor that shows this asset or this text, or null. */
    public Actor find(String name) {
        for (Actor actor : actors()) {
            if (name.equals(nameOf(actor))) return actor;
        }
        return null;
    }

    /** The screen as text: each visible actor's asset or text, position and size. */
    public String screen() {
        StringBuilder text = new StringBuilder();
        for (Actor actor : actors()) {
            String name = nameOf(actor);
            if (name == null || name.isEmpty()) continue;
            Vector2 at = actor.localToStageCoordinates(new Vector2());
            text.append(String.format("%-28s at %4.0f,%4.0f size %4.0f x %4.0f%n", name, at.x, at.y,
                    actor.getWidth() * actor.getScaleX(), actor.getHeight() * actor.getScaleY()));
        }
        return text.toString();
    }
}
