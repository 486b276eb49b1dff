/* Stand-in for the Meiqia customer-service SDK (chat service, not rebuilt). */
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallBackOn;

import java.util.UUID;

/** init() succeeds at once with a client id made once per process; no chat service is started. */
public class MQManager {
    private static MQManager sInstance;
    private static String sClientId;

    private MQManager() {
    }

    public static void init(Context context, String appKey, OnInitCallBackOn callback) {
        String clientId;
        synchronized (MQManager.class) {
            if (sClientId == null) {
                sClientId = UUID.randomUUID().toString().replace("-", "");
            }
            clientId = sClientId;
        }
        if (callback != null) {
            callback.onSuccess(clientId);
        }
    }

    public static synchronized MQManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MQManager();
        }
        return sInstance;
    }

    public void closeMeiqiaService() {
    }
}
