/* Stand-in for the Umeng analytics/push SDK (service, not rebuilt), written from this app's calls. */
package com.umeng.commonsdk;

import android.content.Context;

/** SDK setup; records nothing and starts no service. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
