/*
 * Converts using the system display metrics.
 */
package com.peldevia.cartoon.util;

import android.content.res.Resources;

/**
 * dp、sp 转 px
 */
public class AutoSizeTool {

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest, e.g. 13 dp at density 2.75 is 35.75 + 0.5
        // = 36.25, giving 36 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float sp2px(float sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
