/*
 * Reports whether an Activity class is the root activity of one of up to ten tasks listed by
 * ActivityManager, after first resolving the class to a component through the package manager.
 */
package com.pelrirex.ihaicang.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * desc: 检测Activity是否启动
 */
public class RunningActivityChecker {
    public static boolean isActivityRunning(Context context, Class clazz) {
        ComponentName componentName = new Intent(context, clazz).resolveActivity(context.getPackageManager());

        if (componentName != null) {
            ActivityManager activityManager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            // On newer Android versions this list holds only the calling app's own tasks.
            List<ActivityManager.RunningTaskInfo> runningTask = activityManager.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo task : runningTask) {
                // Only each task's root activity is compared, so the class is not found when it
                // runs above another activity in the same task.
                if (task.baseActivity.equals(componentName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
