/* Stand-in for the a26c frame library's GotoPermissionPageUtils (not served by any registry), written from this app's calls. */
package com.a26c.android.frame.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the system "app details" settings page (where permissions are granted) for a package. */
public class GotoPermissionPageUtils {

    private final Activity mActivity;
    private final String mPackageName;

    public GotoPermissionPageUtils(Activity activity, String packageName) {
        mActivity = activity;
        mPackageName = packageName;
    }

    public void jump() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", mPackageName, null));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
