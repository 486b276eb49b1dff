/* Stand-in for the Tencent GDT action SDK (ads/analytics service, not rebuilt), written from this app's calls. */
package com.qq.gdt.action;

import android.content.Context;

/** Conversion events; all do nothing. */
public class GDTAction {
    private GDTAction() {
    }

    public static void init(Context context, String userActionSetId, String appSecretKey) {
    }

    public static void logAction(String actionType) {
    }
}
