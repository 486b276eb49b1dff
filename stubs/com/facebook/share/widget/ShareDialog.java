/* Stand-in for the Facebook share SDK (share service, not rebuilt), written from this app's calls. */
package com.facebook.share.widget;

import android.app.Activity;

/** The app only declares a field of this type. */
public class ShareDialog {
    public ShareDialog(Activity activity) {
    }
}
