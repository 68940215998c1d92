// Stand-in for the com.fesdroid app and ad library: the app's settings, which a subclass assigns.
package com.fesdroid.app;

import android.content.Context;

public abstract class AppMetaDataBase {
    public boolean mIsDebug, mDisableRemoteConfig, mIsAmazonApp, mIsWhiteApp, mIsChildrenDirected,
            mIsChildrenDirectedOnAd, mIsAdBannerEnable, mIsHouseBannerAdEnable, mIsAdInterstitialEnable,
            mIsHousePopupAdEnable, mIsAutoShowIntstAd, mIsHouseAdBubble2ndEnable, mIsVideoAdEnable,
            mIsUnityVideoAdsEnable, mIsNativeAdEnable, mIsAwardInstallEnable, mIsAppodealEnable, mIsFbAdEnable,
            mIsOguryEnable, mIsChartboostEnable, mIsPollfishEnable, mIsSurveyInAllPageEnable, mShowDebugLog,
            mShowInfoLog, mQuizStageMode, mIsAwardRateEnable;
    public int mTimeGapShowAd, mInterstitialAdInterval, mDaemonTaskType, mTagRealProject;

    public abstract void initValue(Context context);
}
