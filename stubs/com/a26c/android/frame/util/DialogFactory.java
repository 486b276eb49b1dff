/* Stand-in for the a26c frame library's DialogFactory (not served by any registry), written from this app's calls. */
package com.a26c.android.frame.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Builds and shows support-library AlertDialogs. Null listeners just close the dialog. */
public final class DialogFactory {

    private DialogFactory() {
    }

    /** A message dialog with one (positive) button. */
    public static AlertDialog show(Context context, CharSequence title, CharSequence message,
                                   CharSequence positiveText, DialogInterface.OnClickListener positiveListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }

    /** A message dialog with a negative and a positive button. */
    public static AlertDialog show(Context context, CharSequence title, CharSequence message,
                                   CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
                                   CharSequence positiveText, DialogInterface.OnClickListener positiveListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }

    /** A shown dialog with a spinning ProgressBar and the message (hidden when empty). */
    public static AlertDialog showProgress(Context context, CharSequence message, boolean cancelable) {
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setPadding(padding / 2, 0, 0, 0);
            layout.addView(text);
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
