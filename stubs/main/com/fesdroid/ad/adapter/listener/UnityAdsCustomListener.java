// Stand-in for the com.fesdroid app and ad library: how a rewarded video ended.
package com.fesdroid.ad.adapter.listener;

public interface UnityAdsCustomListener {
    void onUnityAdsFinishCompleted(String zoneId);

    void onUnityAdsFinishSkipped(String zoneId);

    void onUnityAdsFinishError(String zoneId);
}
