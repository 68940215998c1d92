// Stand-in for the com.fesdroid app and ad library: AdMob adapter (no ad network).
package com.fesdroid.ad.adapter.impl.admob;

import com.fesdroid.ad.adapter.AdmobAdapter;

public class AdmobAdapterImpl implements AdmobAdapter {
    private static final AdmobAdapterImpl INSTANCE = new AdmobAdapterImpl();

    public static AdmobAdapterImpl getInstance() {
        return INSTANCE;
    }
}
