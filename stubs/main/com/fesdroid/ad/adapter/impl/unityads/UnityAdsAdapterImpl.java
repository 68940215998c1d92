// Stand-in for the com.fesdroid app and ad library: Unity Ads adapter. No ad network is reached,
// so no ad is ever ready unless a test calls makeAdReadyForTest.
package com.fesdroid.ad.adapter.impl.unityads;

import android.app.Activity;
import android.util.Log;

import com.fesdroid.ad.adapter.UnityAdsAdapter;
import com.fesdroid.ad.adapter.listener.UnityAdsCustomListener;

public class UnityAdsAdapterImpl implements UnityAdsAdapter {
    static final String TAG = "UnityAdsAdapterImpl";
    static final String ZONE_ID = "rewardedVideo";
    private static final UnityAdsAdapterImpl INSTANCE = new UnityAdsAdapterImpl();

    /** How a shown ad ends. */
    public enum Finish { COMPLETED, SKIPPED, ERROR }

    private Finish mReadyAd;
    private UnityAdsCustomListener mListener;

    public static UnityAdsAdapterImpl getInstance() {
        return INSTANCE;
    }

    /** Test hook: makes one ad ready that ends as given when shown; null drops it. */
    public void makeAdReadyForTest(Finish finish) {
        mReadyAd = finish;
    }

    @Override
    public boolean isEligibleToWatchAwardAd() {
        return true;
    }

    @Override
    public boolean isReady() {
        return mReadyAd != null;
    }

    @Override
    public void setListener(UnityAdsCustomListener listener) {
        mListener = listener;
    }

    @Override
    public void show(Activity activity) {
        // The ready ad is used up by this call.
        Finish finish = mReadyAd;
        mReadyAd = null;
        Log.i(TAG, "show finish=" + finish);
        if (finish == null || mListener == null) {
            return;
        }
        if (finish == Finish.COMPLETED) {
            mListener.onUnityAdsFinishCompleted(ZONE_ID);
        } else if (finish == Finish.SKIPPED) {
            mListener.onUnityAdsFinishSkipped(ZONE_ID);
        } else {
            mListener.onUnityAdsFinishError(ZONE_ID);
        }
    }
}
