/* Stand-in for the Umeng vendor push channel (push service, not rebuilt), written from this app's calls. */
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
