/* Stand-in for the Umeng analytics/push SDK (service, not rebuilt), written from this app's calls. */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

/** Reaction to a tapped push notification. */
public class UmengNotificationClickHandler {

    /** Starts the app's launcher activity, in a new task. */
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
