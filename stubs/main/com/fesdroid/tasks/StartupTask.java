// Stand-in for the com.fesdroid app and ad library: runs the app's startup tasks.
package com.fesdroid.tasks;

import android.app.Activity;

import com.fesdroid.app.BaseApplication;

public class StartupTask {
    public static void initInMainActivity(Activity activity) {
        for (Runnable task : ((BaseApplication) activity.getApplication()).getProjectInitTasks(activity)) {
            task.run();
        }
    }
}
