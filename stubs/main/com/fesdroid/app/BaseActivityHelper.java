// Stand-in for the com.fesdroid app and ad library: the ad library's activity lifecycle hooks, which
// only log here.
package com.fesdroid.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class BaseActivityHelper {
    static final String TAG = "BaseActivityHelper";

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        log("onCreate", activity);
    }

    public static void onStart(Activity activity) {
        log("onStart", activity);
    }

    public static void onStop(Activity activity) {
        log("onStop", activity);
    }

    public static void onResume(Activity activity) {
        log("onResume", activity);
    }

    public static void onPause(Activity activity) {
        log("onPause", activity);
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    private static void log(String call, Activity activity) {
        Log.i(TAG, call + " " + activity.getClass().getSimpleName());
    }
}
