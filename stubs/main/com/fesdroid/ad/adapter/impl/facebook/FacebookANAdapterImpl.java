// Stand-in for the com.fesdroid app and ad library: Facebook Audience Network adapter (no ad network).
package com.fesdroid.ad.adapter.impl.facebook;

import android.content.Context;

import com.fesdroid.ad.adapter.FacebookANAdapter;

public class FacebookANAdapterImpl implements FacebookANAdapter {
    private static final FacebookANAdapterImpl INSTANCE = new FacebookANAdapterImpl();

    public static FacebookANAdapterImpl getInstance(Context context) {
        return INSTANCE;
    }
}
