// Stand-in for the com.fesdroid app and ad library: one ad instance, known by its tag, with its eCPM.
package com.fesdroid.ad.mediation;

import android.content.Context;

public class AdInstanceDefinition {
    private final String mInstanceTag;
    private int mEcpm;

    private AdInstanceDefinition(String instanceTag) {
        mInstanceTag = instanceTag;
    }

    public static AdInstanceDefinition getAdInstanceByInstanceTag(Context context, String instanceTag) {
        return new AdInstanceDefinition(instanceTag);
    }

    public AdInstanceDefinition setEcpm(int ecpm) {
        mEcpm = ecpm;
        return this;
    }

    /** The tag, so that logs list a set's instances by tag. */
    @Override
    public String toString() {
        return mInstanceTag;
    }
}
