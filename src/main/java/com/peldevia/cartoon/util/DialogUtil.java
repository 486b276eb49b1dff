/*
 * Builds and shows alert dialogs whose buttons all report to one listener, which tells them apart
 * by the which argument.
 */
package com.peldevia.cartoon.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 通用提示框
 */
public class DialogUtil {

    /**
     * 两个按钮：btnNeutral 对应 BUTTON_NEUTRAL，btnNegative 对应 BUTTON_NEGATIVE
     */
    public static AlertDialog showCommonDialog(Activity activity, String title, String msg, String btnNeutral, String btnNegative, DialogInterface.OnClickListener listener) {
        // Uses the neutral and negative slots rather than positive, so the listener gets
        // DialogInterface.BUTTON_NEUTRAL or BUTTON_NEGATIVE.
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setNeutralButton(btnNeutral, listener)
                .setNegativeButton(btnNegative, listener)
                .show();
    }

    /**
     * 按钮依次对应 BUTTON_POSITIVE、BUTTON_NEGATIVE、BUTTON_NEUTRAL；listener 为空时点击只关闭
     */
    public static AlertDialog showCommonDialog(Activity activity, String title, String msg, String[] buttons, DialogInterface.OnClickListener listener) {
        // An empty array gives a dialog without buttons, and entries after the third are ignored;
        // e.g. {"OK","Cancel"} yields positive and negative only.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg);
        if (buttons.length > 0) {
            builder.setPositiveButton(buttons[0], listener);
        }
        if (buttons.length > 1) {
            builder.setNegativeButton(buttons[1], listener);
        }
        if (buttons.length > 2) {
            builder.setNeutralButton(buttons[2], listener);
        }
        return builder.show();
    }
}
