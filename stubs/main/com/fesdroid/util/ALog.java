// Stand-in for the com.fesdroid app and ad library: debug logging switch and log call.
package com.fesdroid.util;

import android.util.Log;

public class ALog {
    public static boolean D;

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
