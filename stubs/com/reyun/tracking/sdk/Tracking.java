/* Stand-in for the Reyun tracking SDK (analytics service, not rebuilt), written from this app's calls. */
package com.reyun.tracking.sdk;

import android.content.Context;

/** Attribution events; all do nothing. */
public class Tracking {
    private Tracking() {
    }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
    }

    public static void setOrder(String orderId, String currencyType, float amount) {
    }

    public static void setPayment(String orderId, String paymentType, String currencyType, float amount) {
    }

    public static void setLoginSuccessBusiness(String accountId) {
    }

    public static void setRegisterWithAccountID(String accountId) {
    }

    public static void exitSdk() {
    }
}
