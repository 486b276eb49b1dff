/*
 * Wraps android.util.Log; String.valueOf turns a null message into "null", since Log rejects a
 * null message.
 */
package com.peldevia.cartoon.util;

import android.util.Log;

/**
 * 日志
 */
public class LL {
    private static final String TAG = "cartoon";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
