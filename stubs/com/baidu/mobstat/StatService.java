/* Stand-in for the Baidu Mobstat analytics SDK (service, not rebuilt), written from this app's calls. */
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;

/** Analytics calls do nothing; only the app key is kept, for getAppKey. */
public class StatService {
    private static volatile String sAppKey = "";

    private StatService() {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void setAppKey(String appKey) {
        sAppKey = appKey == null ? "" : appKey;
    }

    public static String getAppKey(Context context) {
        return sAppKey;
    }

    /** No test device id is ever assigned, so this is "". */
    public static String getTestDeviceId(Context context) {
        return "";
    }

    public static void setStartType(boolean startType) {
    }

    public static void autoTrace(Context context) {
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
