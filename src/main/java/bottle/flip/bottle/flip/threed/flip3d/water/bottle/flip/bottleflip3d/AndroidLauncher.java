/*
 * Hosts the libGDX game inside an Android activity and wires it to the ad, rating and share
 * helpers. onCreate starts the game and the helper library, and each lifecycle callback forwards
 * to BaseActivityHelper. The game calls back through openFullAd, esc, goToShare and
 * universalMethod, and each of these posts its work to the UI thread before touching Android
 * views. The interstitial logic keeps trying the launch ad until InterstitialAdManager reports
 * that it was requested, then switches to normal ads. The rewarded-video path checks connectivity
 * and Unity Ads readiness, and grants the reward only from the completed callback.
 */
package bottle.flip.bottle.flip.threed.flip3d.water.bottle.flip.bottleflip3d;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import bottle.flip.bottle.Game;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.fesdroid.ad.adapter.UnityAdsAdapter;
import com.fesdroid.ad.adapter.listener.UnityAdsCustomListener;
import com.fesdroid.ad.adapter.listener.UnityAdsCustomListenerBase;
import com.fesdroid.ad.interstitial.InterstitialAdManager;
import com.fesdroid.ad.interstitial.InterstitialAdType;
import com.fesdroid.app.BaseActivityHelper;
import com.fesdroid.app.BaseApplication;
import com.fesdroid.tasks.RequestRating;
import com.fesdroid.tasks.StartupTask;
import com.fesdroid.util.ALog;
import com.fesdroid.util.DialogUtil;
import com.fesdroid.util.IntentUtil;
import com.fesdroid.util.MiscUtil;
import com.fesdroid.util.NetworkUtil;

import var3d.net.center.android.VAndroidLauncher;

public class AndroidLauncher extends VAndroidLauncher {

    static final String TAG = "AndroidLauncher";
    private static final String TEST_ID = "YOUR_TEST_DEVICE_ID";

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // numSamples of 4 asks libGDX for a multisampled surface for anti-aliased rendering, and
        // it takes effect because the config is handed to initialize.
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.numSamples = 4;
        initialize(new Game(this), config);
        BaseActivityHelper.onCreate(this, savedInstanceState);
        RequestRating.countOpenTimesAndAskToRateIfMatchSomeOpenCounts(this,3,3,4,2,true);
        StartupTask.initInMainActivity(this);
    }

    @Override
    public void openFullAd() {
        final Activity launcher = this;
        // The ad manager is driven only from the UI thread, whatever thread calls openFullAd.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "openFullAd");
                // Until the launch ad has been requested, a call tries the launch ad and only
                // touches the normal ad. After that, each call shows a normal interstitial of any
                // type, passing false where onStart passes true.
                if (!InterstitialAdManager.mIsShowLaunchAdCalled) {
                    InterstitialAdManager.tryToShowLaunchAd(launcher);
                    InterstitialAdManager.touchNormalAd(launcher);
                } else {
                    InterstitialAdManager.touchNormalAd(launcher);
                    InterstitialAdManager.showNormalAd(launcher, InterstitialAdType.All, false, "AndroidLauncher.openFullAd");
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        BaseActivityHelper.onStart(this);
        // Uses the same branching as openFullAd, so a start before the launch ad was requested
        // tries the launch ad, and later starts show a normal ad with the flag set to true.
        if (!InterstitialAdManager.mIsShowLaunchAdCalled) {
            InterstitialAdManager.tryToShowLaunchAd(this);
            InterstitialAdManager.touchNormalAd(this);
        } else {
            InterstitialAdManager.touchNormalAd(this);
            InterstitialAdManager.showNormalAd(this, InterstitialAdType.All, true, "AndroidLauncher.onStart");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseActivityHelper.onStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseActivityHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseActivityHelper.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseActivityHelper.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // Back is redirected to esc so that the exit dialog appears instead of the activity
        // closing at once.
        esc();
    }

    @Override
    public void esc() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The runnable is the dialog's confirm action.
                MiscUtil.showExitDialogOrPromoExitDialog(AndroidLauncher.this, new Runnable() {
                    @Override
                    public void run() {
                        // Calls the superclass method directly, because calling this.onBackPressed
                        // would route back into esc and reopen the dialog instead of finishing.
                        AndroidLauncher.super.onBackPressed();
                    }
                });
            }
        });
    }

    @Override
    public void goToShare(final String title, final String subject, final String text, final byte[] image, final Runnable onSuccess, final Runnable onFailure) {
        final Activity launcher = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens a plain text share built from the play_this_fun_app and app_short_desc
                // string resources.
                IntentUtil.simpleShareText(launcher, getString(R.string.play_this_fun_app), getString(R.string.app_short_desc));
            }
        });
    }

    @Override
    public void universalMethod(Object... args) {
        // Dispatches on the string command in args[0], and only "WatchVideo" is handled; args[1]
        // is cast to the Runnable that grants the reward, and any other command does nothing. args
        // must hold at least one non-null element, or this line throws.
        if (args[0].equals("WatchVideo")) {
            final Runnable runnable = (Runnable) args[1];
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onClickViewVideo(runnable);
                }
            });
        }
    }

    /**
     * awardCoinsTask runs only when the video finishes as completed.
     */
    private void onClickViewVideo(final Runnable awardCoinsTask) {
        final AndroidLauncher launcher = this;
        BaseApplication app = (BaseApplication) getApplication();
        final UnityAdsAdapter unityAds = app.getUnityAdsAdapter();
        // There are three outcomes: no connection shows a no-internet dialog, an eligible and
        // ready Unity Ads video is shown with a listener, and any other case shows a no-video
        // dialog.
        if (!NetworkUtil.haveInternet(this)) {
            DialogUtil.showNormalInfoDialog(this, R.string.no_internet, R.string.watch_video_ad, -1).show();
        } else if (unityAds.isEligibleToWatchAwardAd() && unityAds.isReady()) {
            UnityAdsCustomListener listener = new UnityAdsCustomListenerBase() {
                @Override
                public void onUnityAdsFinishCompleted(String zoneId) {
                    // Each callback reposts its work to the UI thread, because it opens dialogs
                    // and may run the award task.
                    launcher.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ALog.D) {
                                ALog.i(TAG, "onUnityAdsFinishCompleted() unityAds");
                            }
                            awardCoinsTask.run();
                            // Game.RewardGoldCoins only feeds the message text, and the amount
                            // actually granted is whatever awardCoinsTask does.
                            DialogUtil.showNormalInfoDialog(launcher, "\nYou have been awarded " + Game.RewardGoldCoins + " coins for watching the video.\n", R.string.award_free_coins, -1).show();
                        }
                    });
                }

                @Override
                public void onUnityAdsFinishSkipped(String zoneId) {
                    launcher.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ALog.D) {
                                ALog.i(TAG, "onUnityAdsFinishSkipped() unityAds");
                            }
                            // Skipped and errored videos both show the same no-award message and
                            // never run awardCoinsTask.
                            DialogUtil.showNormalInfoDialog(launcher, R.string.video_complete_no_award, R.string.watch_video_ad, -1).show();
                        }
                    });
                }

                @Override
                public void onUnityAdsFinishError(String zoneId) {
                    launcher.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ALog.D) {
                                ALog.i(TAG, "onUnityAdsFinishError() unityAds");
                            }
                            DialogUtil.showNormalInfoDialog(launcher, R.string.video_complete_no_award, R.string.watch_video_ad, -1).show();
                        }
                    });
                }
            };
            // The listener is set before show so that the finish callback of this showing reaches
            // it.
            unityAds.setListener(listener);
            unityAds.show(this);
        } else {
            DialogUtil.showNormalInfoDialog(this, R.string.no_video_ad_available, R.string.watch_video_ad, -1).show();
        }
    }
}
