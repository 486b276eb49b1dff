/*
 * Counts resumes and pauses of all activities in static fields once registered as lifecycle
 * callbacks; the app counts as foreground while resumes exceed pauses.
 */
package com.peldevia.cartoon.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 统计前台的 Activity 数，判断应用是否在前台
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance adds to the same totals.
     */
    private static int sResumed;
    private static int sPaused;

    public static boolean isApplicationInForeground() {
        // Example: A resumes, giving (1,0) and true; A pauses and B resumes, giving (2,1) and
        // true; B pauses, giving (2,2) and false.
        return sResumed > sPaused;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sResumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        sPaused++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
