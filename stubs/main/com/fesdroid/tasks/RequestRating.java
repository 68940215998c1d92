// Stand-in for the com.fesdroid app and ad library: counts the app's openings and asks for a rating.
package com.fesdroid.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RequestRating {
    static final String PREFS = "RequestRating";
    static final String KEY_OPEN_COUNT = "open_count";
    static final String KEY_RATED = "rated";

    /**
     * Counts this opening and asks for a rating when the count is one of askAtOpen1 to askAtOpen4.
     * With stopOnceRated, no more asking once the user has chosen to rate.
     */
    public static void countOpenTimesAndAskToRateIfMatchSomeOpenCounts(final Activity activity, int askAtOpen1,
            int askAtOpen2, int askAtOpen3, int askAtOpen4, final boolean stopOnceRated) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int count = prefs.getInt(KEY_OPEN_COUNT, 0) + 1;
        prefs.edit().putInt(KEY_OPEN_COUNT, count).apply();
        if (stopOnceRated && prefs.getBoolean(KEY_RATED, false)) {
            return;
        }
        if (count != askAtOpen1 && count != askAtOpen2 && count != askAtOpen3 && count != askAtOpen4) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(KEY_RATED, true).apply();
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("Later", null).show();
    }
}
