// Stand-in for the com.fesdroid app and ad library: rewarded video adapter (no ad network).
package com.fesdroid.ad.adapter;

import android.app.Activity;

import com.fesdroid.ad.adapter.listener.UnityAdsCustomListener;

public interface UnityAdsAdapter {
    boolean isEligibleToWatchAwardAd();

    boolean isReady();

    void setListener(UnityAdsCustomListener listener);

    void show(Activity activity);
}
