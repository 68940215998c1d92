/*
 * Supplies the fixed flags the helper library reads at startup. Debug and logging flags are off,
 * and banner, interstitial, house popup, Unity video and Facebook ads are on. Other ad networks,
 * surveys and award features are off.
 */
package bottle.flip.bottle.flip.threed.flip3d.water.bottle.flip.bottleflip3d;

import android.content.Context;

import com.fesdroid.app.AppMetaDataBase;

public class AppMetaData extends AppMetaDataBase {

    @Override
    public void initValue(Context context) {
        mIsDebug = false;
        mDisableRemoteConfig = false;
        mIsAmazonApp = false;
        mIsWhiteApp = false;
        mIsChildrenDirected = false;
        mIsChildrenDirectedOnAd = false;
        mIsAdBannerEnable = true;
        mIsHouseBannerAdEnable = false;
        mIsAdInterstitialEnable = true;
        mIsHousePopupAdEnable = true;
        mIsAutoShowIntstAd = false;
        mIsHouseAdBubble2ndEnable = true;
        // mIsVideoAdEnable is off while mIsUnityVideoAdsEnable is on, matching the rewarded path
        // in AndroidLauncher, which goes through the Unity Ads adapter.
        mIsVideoAdEnable = false;
        mIsUnityVideoAdsEnable = true;
        mIsNativeAdEnable = false;
        mIsAwardInstallEnable = false;
        mIsAppodealEnable = false;
        mIsFbAdEnable = true;
        mIsOguryEnable = false;
        mIsChartboostEnable = false;
        mIsPollfishEnable = false;
        mIsSurveyInAllPageEnable = false;
        mShowDebugLog = false;
        mShowInfoLog = false;
        mQuizStageMode = true;
        mIsAwardRateEnable = false;
        mTimeGapShowAd = 60;
        mInterstitialAdInterval = 5000;
        mDaemonTaskType = 0;
        mTagRealProject = 31;
    }
}
