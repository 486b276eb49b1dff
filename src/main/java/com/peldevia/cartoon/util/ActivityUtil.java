/*
 * Reads the status bar and screen heights in pixels from the context's resources.
 */
package com.peldevia.cartoon.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ActivityUtil {

    /**
     * 状态栏高度，px
     */
    public static int getStatusHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, and the height then falls
        // back to 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
