// Stand-in for the com.fesdroid app and ad library: the exit dialog.
package com.fesdroid.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class MiscUtil {
    /**
     * Shows the exit dialog: Exit runs onExit and Cancel closes it. No award type other than
     * No_Award exists in PromoAppConfig, so the promo variant never applies and is not built.
     */
    public static void showExitDialogOrPromoExitDialog(Activity activity, final Runnable onExit) {
        new AlertDialog.Builder(activity).setTitle("Exit").setMessage("Do you want to exit?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onExit.run();
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }
}
