// Stand-in for the com.fesdroid app and ad library: interstitial ads. It logs each call with the
// instance sets that BaseApplication kept and shows nothing, since no ad network is reachable.
package com.fesdroid.ad.interstitial;

import android.app.Activity;
import android.util.Log;

import com.fesdroid.ad.mediation.AdInstanceDefinition;
import com.fesdroid.app.BaseApplication;

import java.util.Arrays;

public class InterstitialAdManager {
    static final String TAG = "InterstitialAdManager";

    public static boolean mIsShowLaunchAdCalled;

    public static void tryToShowLaunchAd(Activity activity) {
        mIsShowLaunchAdCalled = true;
        AdInstanceDefinition[][] sets = sets(activity);
        Log.i(TAG, "tryToShowLaunchAd top=" + Arrays.toString(sets[3]) + " bottom=" + Arrays.toString(sets[4]));
    }

    /** A preload request for the normal interstitial. */
    public static void touchNormalAd(Activity activity) {
        Log.i(TAG, "touchNormalAd");
    }

    public static void showNormalAd(Activity activity, InterstitialAdType type, boolean fromOnStart, String where) {
        AdInstanceDefinition[][] sets = sets(activity);
        Log.i(TAG, "showNormalAd type=" + type + " fromOnStart=" + fromOnStart + " where=" + where
                + " first=" + Arrays.toString(sets[0]) + " second=" + Arrays.toString(sets[1])
                + " third=" + Arrays.toString(sets[2]));
    }

    private static AdInstanceDefinition[][] sets(Activity activity) {
        return ((BaseApplication) activity.getApplication()).getInterstitialAdInstanceSets();
    }
}
