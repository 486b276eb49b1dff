/*
 * Fades views in and out over 300 ms; a finished fade-out leaves the view GONE.
 */
package com.peldevia.cartoon.util;

import android.view.View;

/**
 * 渐显、渐隐
 */
public class AnimationUtil {
    private static final int DURATION = 300;

    public static void fadeInView(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setStartDelay(0).setDuration(DURATION).setListener(null).start();
    }

    public static void fadeOutView(View view) {
        fadeOutView(view, 0);
    }

    public static void fadeOutView(View view, int delayMs) {
        // The end action runs only if the fade finishes; a fadeInView started meanwhile cancels
        // it, so the view is not set to GONE.
        view.animate().alpha(0f).setStartDelay(delayMs).setDuration(DURATION)
                .withEndAction(() -> view.setVisibility(View.GONE)).start();
    }
}
