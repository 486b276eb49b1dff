/*
 * Keeps one process-wide list of activities that callers add and remove, and answers questions
 * about it or acts on it by exact class.
 */
package com.peldevia.cartoon.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的 Activity
 */
public class AppManager {
    private static AppManager sAppManager;
    /**
     * Plain ArrayList: duplicates are kept, and remove drops only the first match.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static synchronized AppManager getAppManager() {
        if (sAppManager == null) {
            sAppManager = new AppManager();
        }
        return sAppManager;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 是否有该类的 Activity 打开着
     */
    public boolean checkActivity(Class<?> cls) {
        for (Activity activity : mActivities) {
            // Matches the exact class, so a subclass instance does not count, and activities
            // already finishing are ignored.
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭该类的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy so the list can change during finishing without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
