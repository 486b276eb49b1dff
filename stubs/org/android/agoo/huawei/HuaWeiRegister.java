/* Stand-in for the Umeng vendor push channel (push service, not rebuilt), written from this app's calls. */
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
