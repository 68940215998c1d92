// Stand-in for the com.fesdroid app and ad library: interstitial ad kinds.
package com.fesdroid.ad.interstitial;

public enum InterstitialAdType {
    All
}
