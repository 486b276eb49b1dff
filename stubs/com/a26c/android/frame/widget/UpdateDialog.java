/* Stand-in for the a26c frame library's UpdateDialog (not served by any registry), written from this app's calls. */
package com.a26c.android.frame.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * "New version" prompt. {@link #show()} does nothing unless setNeedUpdate(true); then it shows an
 * AlertDialog with the title and description whose update button opens the download URL with
 * ACTION_VIEW (the browser or store downloads it). With setIsAutoCheck(true) the prompt appears
 * at most once per setSpaceTimeHour hours; the last time shown is kept in SharedPreferences.
 */
public class UpdateDialog {

    private static final String PREFS = "a26c_update_dialog";
    private static final String KEY_LAST_SHOWN = "last_shown_millis";

    private final Activity mActivity;
    private boolean mNeedUpdate;
    private String mTitleName = "发现新版本";
    private String mDescName = "";
    private String mDownloadUrl;
    private boolean mIsAutoCheck;
    private int mSpaceTimeHour = 24;

    public UpdateDialog(Activity activity) {
        mActivity = activity;
    }

    public UpdateDialog setNeedUpdate(boolean needUpdate) {
        mNeedUpdate = needUpdate;
        return this;
    }

    public UpdateDialog setTitleName(String titleName) {
        mTitleName = titleName;
        return this;
    }

    public UpdateDialog setDescName(String descName) {
        mDescName = descName;
        return this;
    }

    public UpdateDialog setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    public UpdateDialog setIsAutoCheck(boolean isAutoCheck) {
        mIsAutoCheck = isAutoCheck;
        return this;
    }

    public UpdateDialog setSpaceTimeHour(int spaceTimeHour) {
        mSpaceTimeHour = spaceTimeHour;
        return this;
    }

    public void show() {
        if (!mNeedUpdate || mActivity.isFinishing()) return;
        if (mIsAutoCheck) {
            SharedPreferences prefs = mActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            long now = System.currentTimeMillis();
            if (now - prefs.getLong(KEY_LAST_SHOWN, 0L) < mSpaceTimeHour * 3600_000L) return;
            prefs.edit().putLong(KEY_LAST_SHOWN, now).apply();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(mTitleName)
                .setMessage(mDescName)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openDownloadUrl();
                    }
                })
                .show();
    }

    private void openDownloadUrl() {
        if (TextUtils.isEmpty(mDownloadUrl)) return;
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl)));
        } catch (ActivityNotFoundException ignored) {
            // no browser: nothing to open the link with
        }
    }
}
