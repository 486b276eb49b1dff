/* Stand-in for the Umeng analytics/push SDK (service, not rebuilt), written from this app's calls. */
package com.umeng.analytics;

import android.content.Context;

/** Analytics calls; all do nothing. */
public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void setCatchUncaughtExceptions(boolean enable) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
