// Stand-in for the com.fesdroid app and ad library: the application base class, which reads the
// app's settings and keeps its interstitial ad instance sets.
package com.fesdroid.app;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.fesdroid.ad.VideoAdBaseHandler;
import com.fesdroid.ad.adapter.AdmobAdapter;
import com.fesdroid.ad.adapter.AppodealAdapter;
import com.fesdroid.ad.adapter.ChartboostAdapter;
import com.fesdroid.ad.adapter.FacebookANAdapter;
import com.fesdroid.ad.adapter.PollfishAdapter;
import com.fesdroid.ad.adapter.UnityAdsAdapter;
import com.fesdroid.ad.adapter.listener.UnityAdsCustomListener;
import com.fesdroid.ad.mediation.AdInstanceDefinition;
import com.fesdroid.app.config.model.PromoAppConfig;
import com.fesdroid.iap.IapItem;
import com.fesdroid.util.ALog;

import java.util.ArrayList;

public abstract class BaseApplication extends Application {
    private AdInstanceDefinition[][] mInterstitialAdInstanceSets;

    @Override
    public void onCreate() {
        super.onCreate();
        AppMetaDataBase meta = getRawAppMetaDataForInit();
        meta.initValue(this);
        ALog.D = meta.mShowDebugLog;
        createAdInstanceDefinitions();
        mInterstitialAdInstanceSets = new AdInstanceDefinition[][] {createAdInstanceSetForFirst(),
                createAdInstanceSetForSecond(), createAdInstanceSetForThird(),
                createAdInstanceSetForLaunchTop(), createAdInstanceSetForLaunchBottom()};
        setupNotificationInfo();
    }

    /** The sets first, second, third, launch top and launch bottom, as onCreate built them. */
    public AdInstanceDefinition[][] getInterstitialAdInstanceSets() {
        return mInterstitialAdInstanceSets;
    }

    protected boolean isFanApiLevelSuitable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public abstract AppMetaDataBase getRawAppMetaDataForInit();

    public abstract VideoAdBaseHandler getVideoAdHandler();

    public abstract UnityAdsAdapter getUnityAdsAdapter();

    public abstract UnityAdsCustomListener getUnityAdsCustomListener();

    public abstract ChartboostAdapter getChartboostAdapter();

    public abstract AdmobAdapter getAdmobAdapter();

    public abstract AppodealAdapter getAppodealAdapter();

    public abstract FacebookANAdapter getFacebookANAdapter();

    public abstract PollfishAdapter getPollfishAdapter();

    protected abstract AdInstanceDefinition[] getAllInterstitialAdInstanceDefinitions();

    protected abstract void createAdInstanceDefinitions();

    protected abstract AdInstanceDefinition[] createAdInstanceSetForFirst();

    protected abstract AdInstanceDefinition[] createAdInstanceSetForSecond();

    protected abstract AdInstanceDefinition[] createAdInstanceSetForThird();

    protected abstract AdInstanceDefinition[] createAdInstanceSetForLaunchTop();

    protected abstract AdInstanceDefinition[] createAdInstanceSetForLaunchBottom();

    protected abstract void setupNotificationInfo();

    public abstract ArrayList<IapItem> getIapItems();

    public abstract Runnable[] getProjectInitTasks(Activity activity);

    public abstract PromoAppConfig getPromoAppConfig();
}
