/*
 * Checks ad flows through what the ad classes log and the dialogs they raise. This covers
 * full-screen ads at launch and after game over, the rewarded video behind the game-over button,
 * and the rating prompt on later openings. The tag InterstitialAdManager records each interstitial
 * request. Tests reset the static mIsShowLaunchAdCalled so that the launch ad is tried again.
 */
package bottle.flip.bottle.flip.threed.flip3d.water.bottle.flip.bottleflip3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fesdroid.ad.adapter.impl.unityads.UnityAdsAdapterImpl;
import com.fesdroid.ad.interstitial.InterstitialAdManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import bottle.flip.bottle.Game;
import device.Device;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Device d;
    /**
     * Index of the next unread log entry, so each ads() call returns only new requests.
     */
    private int seen;

    /** Starts the app and opens the game from the title screen. */
    private void play() {
        d = Device.start();
        d.tap(d.find("image/play.png"));
        d.frames(0.5f);
    }

    /** A throw far to the side misses every box and ends the round in the game-over dialog. */
    private void gameOver() {
        d.swipe(375, 700, 3000, 1500);
        d.frames(2.5f);
        assertNotNull(d.find("image/restart_normal.png"));
    }

    /** The interstitial stand-in's requests since the last call, without their instance sets. */
    private String ads() {
        StringBuilder s = new StringBuilder();
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("InterstitialAdManager");
        // Everything from " top=" or " first=" on is cut, leaving the request's name and flags.
        for (; seen < logs.size(); seen++) s.append(logs.get(seen).msg.replaceAll(" (top|first)=.*", "")).append('|');
        return s.toString();
    }

    private static String openAds() {
        StringBuilder s = new StringBuilder();
        // Unlike ads(), this reads the whole log every time, so the expected strings grow.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VAndroidLauncher")) s.append(item.msg).append('|');
        return s.toString();
    }

    /** The message of the dialog that is showing, which is then closed. */
    private String dialog() {
        AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(a.isShowing());
        // Dismissed before returning, so the next tap can raise a fresh dialog.
        a.dismiss();
        return shadowOf(a).getMessage().toString();
    }

    @Test
    public void everySecondGameOverOpensAFullScreenAdAndEachStartToo() {
        InterstitialAdManager.mIsShowLaunchAdCalled = false;
        play();
        assertEquals("tryToShowLaunchAd|touchNormalAd|", ads());
        gameOver();
        // The first game over shows a normal ad through openFullAd.
        assertEquals("touchNormalAd|showNormalAd type=All fromOnStart=false where=AndroidLauncher.openFullAd|", ads());
        d.tap(d.find("image/restart_normal.png"));
        assertEquals("openAd out|", openAds());
        gameOver();
        // The second game over requests nothing; restart and help each log one "openAd out".
        assertEquals("", ads());
        d.tap(d.find("image/help.png"));
        assertEquals("openAd out|openAd out|", openAds());
        // The saved adtime counter stands at 2 after these rounds.
        assertEquals(2, d.game.save.getInteger("adtime"));
        // While the launch ad is untried, the full-screen slot goes to it.
        InterstitialAdManager.mIsShowLaunchAdCalled = false;
        gameOver();
        assertEquals("tryToShowLaunchAd|touchNormalAd|", ads());
        // Pausing and resuming the app brings the normal ad from onStart.
        d.pause();
        d.resume();
        assertEquals("touchNormalAd|showNormalAd type=All fromOnStart=true where=AndroidLauncher.onStart|", ads());
    }

    @Test
    public void videoButtonRewardsOnlyACompletedVideo() {
        UnityAdsAdapterImpl unity = UnityAdsAdapterImpl.getInstance();
        unity.makeAdReadyForTest(null);
        play();
        gameOver();
        Actor video = d.find("image/watch_video_ad_1.png");
        d.tap(video);
        // makeAdReadyForTest(null) leaves no video ready, so the tap only explains that.
        assertEquals(d.activity.getString(R.string.no_video_ad_available), dialog());

        ConnectivityManager cm = d.activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the tap stops at the no-internet message even though a completed
        // video is ready.
        shadowOf(cm).setActiveNetworkInfo(null);
        unity.makeAdReadyForTest(UnityAdsAdapterImpl.Finish.COMPLETED);
        d.tap(video);
        assertEquals(d.activity.getString(R.string.no_internet), dialog());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Saved coins are set to 5 just before the tap, so the reward adds to exactly that.
        d.game.save.putInteger("coin", 5).flush();
        d.tap(video);
        int coins = 5 + Game.RewardGoldCoins;
        assertEquals(coins, d.game.save.getInteger("coin"));
        assertNotNull(d.find("" + coins));
        assertTrue(dialog().contains("awarded " + Game.RewardGoldCoins + " coins"));

        for (UnityAdsAdapterImpl.Finish end : new UnityAdsAdapterImpl.Finish[] {UnityAdsAdapterImpl.Finish.SKIPPED,
                UnityAdsAdapterImpl.Finish.ERROR}) {
            unity.makeAdReadyForTest(end);
            d.tap(video);
            // Skipped or failed videos give the no-award message and leave the coins at the
            // rewarded total.
            assertEquals(d.activity.getString(R.string.video_complete_no_award), dialog());
            assertEquals(coins, d.game.save.getInteger("coin"));
        }
    }

    @Test
    public void appBuildsItsAdSetsAndAsksForARatingOnTheSecondToFourthOpening() {
        assertTrue(((MyApplication) RuntimeEnvironment.getApplication()).getRawAppMetaDataForInit().mIsUnityVideoAdsEnable);
        InterstitialAdManager.mIsShowLaunchAdCalled = false;
        d = Device.start();
        // The first opening shows no rating prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        d.pause();
        d.resume();
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("InterstitialAdManager");
        // The launch request lists its top and bottom sets, and the last entry names the first,
        // second and third sets.
        assertEquals("tryToShowLaunchAd top=[admob_1, admob_2] bottom=[fan_1, admob_6]", logs.get(0).msg);
        assertTrue(logs.get(logs.size() - 1).msg.endsWith(
                " first=[admob_1, admob_2] second=[fan_1, admob_3, admob_4, admob_5, admob_6] third=[]"));
        for (int opening = 2; opening <= 5; opening++) {
            Robolectric.buildActivity(AndroidLauncher.class).setup();
            AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
            // Openings 2 to 4 show Rate this app; the 5th does not.
            assertEquals(opening < 5, a.isShowing() && "Rate this app".equals(shadowOf(a).getTitle()));
            a.dismiss();
        }
    }
}
