/*
 * Configures the helper library's application class for this game by handing out the meta data,
 * the ad network adapters in use and the interstitial waterfalls. createAdInstanceDefinitions
 * builds each AdInstanceDefinition from its tag with an eCPM value. The set builders then read
 * those fields, so they need that method to have run first or they collect nulls. Each set lists
 * its instances in falling eCPM order, and the Facebook instance is created and added only when
 * isFanApiLevelSuitable passes. Adapters for networks that AppMetaData disables return null.
 */
package bottle.flip.bottle.flip.threed.flip3d.water.bottle.flip.bottleflip3d;

import android.app.Activity;

import com.fesdroid.ad.VideoAdBaseHandler;
import com.fesdroid.ad.adapter.AdmobAdapter;
import com.fesdroid.ad.adapter.AppodealAdapter;
import com.fesdroid.ad.adapter.ChartboostAdapter;
import com.fesdroid.ad.adapter.FacebookANAdapter;
import com.fesdroid.ad.adapter.PollfishAdapter;
import com.fesdroid.ad.adapter.UnityAdsAdapter;
import com.fesdroid.ad.adapter.impl.admob.AdmobAdapterImpl;
import com.fesdroid.ad.adapter.impl.facebook.FacebookANAdapterImpl;
import com.fesdroid.ad.adapter.impl.unityads.UnityAdsAdapterImpl;
import com.fesdroid.ad.adapter.listener.UnityAdsCustomListener;
import com.fesdroid.ad.mediation.AdInstanceDefinition;
import com.fesdroid.app.AppMetaDataBase;
import com.fesdroid.app.BaseApplication;
import com.fesdroid.app.config.model.PromoAppConfig;
import com.fesdroid.iap.IapItem;

import java.util.ArrayList;

public class MyApplication extends BaseApplication {
    /**
     * Created lazily on the first request and then reused, so every caller of
     * getRawAppMetaDataForInit gets the same instance.
     */
    private AppMetaData mAppMeta;

    /**
     * These fields are filled by createAdInstanceDefinitions, and mFan1 stays null when
     * isFanApiLevelSuitable is false.
     */
    AdInstanceDefinition mAdmob1;
    AdInstanceDefinition mAdmob2;
    AdInstanceDefinition mAdmob3;
    AdInstanceDefinition mAdmob4;
    AdInstanceDefinition mAdmob5;
    AdInstanceDefinition mAdmob6;
    AdInstanceDefinition mFan1;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public AppMetaDataBase getRawAppMetaDataForInit() {
        if (mAppMeta == null) {
            mAppMeta = new AppMetaData();
        }
        return mAppMeta;
    }

    @Override
    public VideoAdBaseHandler getVideoAdHandler() {
        return null;
    }

    @Override
    public UnityAdsAdapter getUnityAdsAdapter() {
        // AndroidLauncher reaches this singleton by casting getApplication to BaseApplication and
        // uses it to show rewarded videos.
        return UnityAdsAdapterImpl.getInstance();
    }

    @Override
    public UnityAdsCustomListener getUnityAdsCustomListener() {
        return null;
    }

    @Override
    public ChartboostAdapter getChartboostAdapter() {
        return null;
    }

    @Override
    public AdmobAdapter getAdmobAdapter() {
        return AdmobAdapterImpl.getInstance();
    }

    @Override
    public AppodealAdapter getAppodealAdapter() {
        return null;
    }

    @Override
    public FacebookANAdapter getFacebookANAdapter() {
        return FacebookANAdapterImpl.getInstance(this);
    }

    @Override
    public PollfishAdapter getPollfishAdapter() {
        return null;
    }

    @Override
    protected AdInstanceDefinition[] getAllInterstitialAdInstanceDefinitions() {
        return new AdInstanceDefinition[] {mAdmob1, mAdmob2, mAdmob3, mAdmob4, mAdmob5, mAdmob6, mFan1,};
    }

    @Override
    protected void createAdInstanceDefinitions() {
        // setEcpm returns the definition, so each line both builds and stores an instance. The
        // eCPM values run 10, 8, 7, 5, 4, 3 and 2 across the seven instances.
        mAdmob1 = AdInstanceDefinition.getAdInstanceByInstanceTag(this, "admob_1").setEcpm(10);
        mAdmob2 = AdInstanceDefinition.getAdInstanceByInstanceTag(this, "admob_2").setEcpm(8);
        // The same isFanApiLevelSuitable check guards each adList.add of mFan1 in the set
        // builders, which keeps a null out of those lists.
        if (isFanApiLevelSuitable()) {
            mFan1 = AdInstanceDefinition.getAdInstanceByInstanceTag(this, "fan_1").setEcpm(7);
        }
        mAdmob3 = AdInstanceDefinition.getAdInstanceByInstanceTag(this, "admob_3").setEcpm(5);
        mAdmob4 = AdInstanceDefinition.getAdInstanceByInstanceTag(this, "admob_4").setEcpm(4);
        mAdmob5 = AdInstanceDefinition.getAdInstanceByInstanceTag(this, "admob_5").setEcpm(3);
        mAdmob6 = AdInstanceDefinition.getAdInstanceByInstanceTag(this, "admob_6").setEcpm(2);
    }

    @Override
    protected AdInstanceDefinition[] createAdInstanceSetForFirst() {
        ArrayList<AdInstanceDefinition> adList = new ArrayList<AdInstanceDefinition>(2);
        adList.add(mAdmob1);
        adList.add(mAdmob2);
        // toArray fills the pre-sized array and returns it, so ads holds exactly the listed
        // instances in insertion order.
        AdInstanceDefinition[] ads = new AdInstanceDefinition[adList.size()];
        ads = adList.toArray(ads);
        return ads;
    }

    @Override
    protected AdInstanceDefinition[] createAdInstanceSetForSecond() {
        // On a device where the check fails, this set holds four instances, admob_3 to admob_6,
        // instead of five.
        ArrayList<AdInstanceDefinition> adList = new ArrayList<AdInstanceDefinition>(5);
        if (isFanApiLevelSuitable()) {
            adList.add(mFan1);
        }
        adList.add(mAdmob3);
        adList.add(mAdmob4);
        adList.add(mAdmob5);
        adList.add(mAdmob6);
        AdInstanceDefinition[] ads = new AdInstanceDefinition[adList.size()];
        ads = adList.toArray(ads);
        return ads;
    }

    @Override
    protected AdInstanceDefinition[] createAdInstanceSetForThird() {
        // Returns an empty array, so the third waterfall has no instances.
        ArrayList<AdInstanceDefinition> adList = new ArrayList<AdInstanceDefinition>(0);
        AdInstanceDefinition[] ads = new AdInstanceDefinition[adList.size()];
        ads = adList.toArray(ads);
        return ads;
    }

    @Override
    protected AdInstanceDefinition[] createAdInstanceSetForLaunchTop() {
        // Holds the same two highest-eCPM instances as the first set.
        ArrayList<AdInstanceDefinition> adList = new ArrayList<AdInstanceDefinition>(2);
        adList.add(mAdmob1);
        adList.add(mAdmob2);
        AdInstanceDefinition[] ads = new AdInstanceDefinition[adList.size()];
        ads = adList.toArray(ads);
        return ads;
    }

    @Override
    protected AdInstanceDefinition[] createAdInstanceSetForLaunchBottom() {
        ArrayList<AdInstanceDefinition> adList = new ArrayList<AdInstanceDefinition>(2);
        // When the check passes, this yields fan_1 then admob_6; otherwise it yields admob_6
        // alone.
        if (isFanApiLevelSuitable()) {
            adList.add(mFan1);
        }
        adList.add(mAdmob6);
        AdInstanceDefinition[] ads = new AdInstanceDefinition[adList.size()];
        ads = adList.toArray(ads);
        return ads;
    }

    @Override
    protected void setupNotificationInfo() {
    }

    @Override
    public ArrayList<IapItem> getIapItems() {
        return null;
    }

    @Override
    public Runnable[] getProjectInitTasks(final Activity activity) {
        // Returns one runnable that does nothing, so the project adds no work to the startup
        // tasks.
        return new Runnable[] {
                new Runnable() {
                    @Override
                    public void run() {
                    }
                },
        };
    }

    @Override
    public PromoAppConfig getPromoAppConfig() {
        // Builds a new config on each call, with promotion awards turned off.
        PromoAppConfig config = new PromoAppConfig();
        config.mAwardType = PromoAppConfig.PromoAppAwardType.No_Award;
        return config;
    }
}
