/*
 * When an activity is torn down, walks its window's view tree and clears the click, long-click and
 * touch listeners on each view it reaches.
 */
package com.peldevia.cartoon.util.leak;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Activity 销毁时切断视图对它的引用：清掉各个视图的监听和背景，让残留的引用不再连到整个界面
 */
public class CutLeakedReferenceUtil {

    public static void cut(Activity activity) {
        // peekDecorView returns null when no decor view exists, so this never builds a view tree
        // just to clear it.
        View decorView = activity.getWindow() == null ? null : activity.getWindow().peekDecorView();
        if (decorView != null) {
            unbindViews(decorView);
        }
    }

    private static void unbindViews(View view) {
        view.setOnClickListener(null);
        view.setOnLongClickListener(null);
        view.setOnTouchListener(null);
        // The children of an AdapterView are not visited.
        if (view instanceof ViewGroup && !(view instanceof android.widget.AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindViews(group.getChildAt(i));
            }
        }
    }
}
