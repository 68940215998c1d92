// Stand-in for the com.fesdroid app and ad library: a plain information dialog.
package com.fesdroid.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtil {
    public static AlertDialog showNormalInfoDialog(Context context, int messageRes, int titleRes, int iconRes) {
        return showNormalInfoDialog(context, context.getString(messageRes), titleRes, iconRes);
    }

    /** Builds the dialog with an OK button and does not show it; iconRes -1 means no icon. */
    public static AlertDialog showNormalInfoDialog(Context context, String message, int titleRes, int iconRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(titleRes).setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        if (iconRes != -1) {
            builder.setIcon(iconRes);
        }
        return builder.create();
    }
}
