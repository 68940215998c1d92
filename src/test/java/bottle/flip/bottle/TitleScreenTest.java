/*
 * Checks the title screen of a started app. Its best, coin and sound labels read the saved
 * preferences, which survive a second Device.start. The tests also cover the tutorial on the first
 * Play or after Help, the sound toggle, the rate and share intents, and the exit dialog on back.
 */
package bottle.flip.bottle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import device.Device;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {
    @Test
    public void launchShowsSavedBestCoinsAndSound() {
        Device d = Device.start();
        assertNotNull(d.find("Best:0"));
        // Defaults with no save: best 0, 10 coins, sound on.
        assertNotNull(d.find("x10"));
        assertNotNull(d.find(R.sound_on));
        // Values written now show only after the next start reads them.
        d.game.save.putInteger("best", 7).putInteger("coin", 3).putBoolean("sound", false).flush();
        d = Device.start();
        assertNotNull(d.find("Best:7"));
        assertNotNull(d.find("x3"));
        assertNotNull(d.find(R.sound_off));
    }

    @Test
    public void playShowsTheTutorialOnlyTheFirstTime() {
        Device d = Device.start();
        d.tap(d.find("Play Game"));
        assertNotNull(d.find(R.hand));
        assertNotNull(d.find(R.jiantou));
        // The first Play clears isFirst (true by default), so the second start opens the game
        // without the hand and arrow.
        assertFalse(d.game.save.getBoolean("isFirst", true));
        d = Device.start();
        d.tap(d.find("Play Game"));
        assertNotNull(d.find(R.stop));
        assertNull(d.find(R.hand));
        assertNull(d.find(R.jiantou));
    }

    /** Help after a round brings the tutorial back, and a later Play takes it away again. */
    @Test
    public void helpOpensTheGameWithTheTutorial() {
        Device d = Device.start();
        d.tap(d.find("Play Game"));
        home(d);
        d.tap(d.find(R.help));
        assertNotNull(d.find(R.hand));
        assertNotNull(d.find(R.jiantou));
        home(d);
        d.tap(d.find("Play Game"));
        // Help applies only to the round it opens; a plain Play goes back to the stop button
        // without the hand.
        assertNotNull(d.find(R.stop));
        assertNull(d.find(R.hand));
    }

    private static void home(Device d) {
        // Back opens the pause dialog, and 0.3 s lets it settle before Home is tapped.
        d.back();
        d.frames(0.3f);
        d.tap(d.find(R.home));
    }

    @Test
    public void soundBoxTurnsSoundOffForGoodAndOnAgain() {
        Device d = Device.start();
        d.clearSounds();
        d.tap(d.find(R.sound_on));
        d.tap(d.find(R.saygood));
        // With sound off, tapping rate plays no click, and the setting survives a restart.
        assertFalse(d.played(R.music_clic));
        d = Device.start();
        d.tap(d.find(R.saygood));
        assertFalse(d.played(R.music_clic));
        d.tap(d.find(R.sound_off));
        assertNotNull(d.find(R.sound_on));
        // Turning sound back on plays the click of that very tap.
        assertTrue(d.played(R.music_clic));
    }

    @Test
    public void rateOpensTheMarketPage() {
        Device d = Device.start();
        d.tap(d.find(R.saygood));
        Intent rate = shadowOf(d.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=bottle.flip.bottle.flip.threed.flip3d.water.bottle.flip.bottleflip3d",
                rate.getDataString());
    }

    @Test
    public void shareOffersTheAppTextToShare() {
        Device d = Device.start();
        d.tap(d.find(R.share));
        Intent chooser = shadowOf(d.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent rides inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(string(d, "play_this_fun_app"), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(string(d, "app_short_desc"), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static String string(Device d, String name) {
        // Looks a string resource up by name at run time, through the activity's package.
        return d.activity.getString(d.activity.getResources().getIdentifier(name, "string", d.activity.getPackageName()));
    }

    @Test
    public void backAsksBeforeLeaving() {
        Device d = Device.start();
        d.back();
        click(AlertDialog.BUTTON_NEGATIVE);
        // Cancel leaves the app running and closes the dialog; OK finishes the activity.
        assertFalse(d.activity.isFinishing());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        d.back();
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(d.activity.isFinishing());
    }

    private static void click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Idling the main looper runs the work the click posted before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A bottle bought, one row scored, then a miss; Home from game over, sound turned off there. */
    @Test
    public void titleShowsWhatPlayChanged() {
        Device d = Device.start();
        d.game.save.putInteger("coin", 30).flush();
        d.tap(d.find("Play Game"));
        d.tap(d.find(R.left));
        d.tap(d.find(R.buy));
        // A straight throw lands on the first row, then a fling far to the side misses and opens
        // game over.
        d.swipe(375, 700, 0, 2000);
        d.frames(1.5f);
        d.swipe(375, 700, 3000, 2000);
        d.frames(2.5f);
        d.tap(d.find(R.sound_on));
        d.tap(d.find(R.home));
        assertNotNull(d.find("Best:1"));
        // 30 less 25 for the bought bottle leaves 5, and the one landing made the best 1.
        assertNotNull(d.find("x5"));
        assertNotNull(d.find(R.sound_off));
    }
}
