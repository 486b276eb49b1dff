/*
 * Inverse of AutoSizeTool, without rounding: 39 px at density 3 gives 13 dp.
 */
package com.peldevia.cartoon.util;

import android.content.res.Resources;

/**
 * px 转 dp、sp
 */
public class DensityUtils {

    public static float px2dp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static float px2sp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
