// Stand-in for the com.fesdroid app and ad library: a listener that does nothing on each ending.
package com.fesdroid.ad.adapter.listener;

public class UnityAdsCustomListenerBase implements UnityAdsCustomListener {
    @Override
    public void onUnityAdsFinishCompleted(String zoneId) {
    }

    @Override
    public void onUnityAdsFinishSkipped(String zoneId) {
    }

    @Override
    public void onUnityAdsFinishError(String zoneId) {
    }
}
