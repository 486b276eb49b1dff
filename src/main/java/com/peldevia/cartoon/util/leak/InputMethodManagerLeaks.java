/*
 * After an activity closes, clears the input method manager's references to a view of that
 * activity. The fields named in FIELDS are read and written by reflection.
 */
package com.peldevia.cartoon.util.leak;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 输入法管理器会持有最后获得焦点的视图，该视图所在的 Activity 关闭后把这些引用清掉
 */
public class InputMethodManagerLeaks {
    private static final String[] FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    public static void fixFocusedViewLeak(Application application) {
        InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Each name is tried on its own, so a field this platform lacks or will not open is
        // skipped without affecting the others.
        for (String name : FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                // Only a view whose context is itself an Activity that is finishing gets cleared;
                // views of live activities keep their entry.
                if (value instanceof View && ((View) value).getContext() instanceof Activity
                        && ((Activity) ((View) value).getContext()).isFinishing()) {
                    field.set(imm, null);
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // 该系统版本没有这个字段
            }
        }
    }
}
