// Stand-in for the com.fesdroid app and ad library: text sharing.
package com.fesdroid.util;

import android.app.Activity;
import android.content.Intent;

public class IntentUtil {
    public static void simpleShareText(Activity activity, String subject, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
