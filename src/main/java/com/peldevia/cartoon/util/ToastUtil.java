/*
 * Shows short or long toasts whose text sits in a custom layout on a black background drawable,
 * always built from the application context.
 */
package com.peldevia.cartoon.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevia.cartoon.MyApplication;
import com.peldevia.cartoon.R;

public class ToastUtil {

    public static void show(String s) {
        showToast(MyApplication.getInstance(), s, Toast.LENGTH_SHORT, R.drawable.bg_toast_black, Gravity.NO_GRAVITY);
    }

    public static void showLong(String s) {
        showToast(MyApplication.getInstance(), s, Toast.LENGTH_LONG, R.drawable.bg_toast_black, Gravity.NO_GRAVITY);
    }

    /**
     * The layout's root must be a TextView or the cast throws. R.id.text is then looked up inside
     * it, and if no view has that id, the toast shows with neither text nor background set.
     */
    private static void showToast(Context context, String text, int duration, int background, int gravity) {
        Toast toast = new Toast(context.getApplicationContext());
        LayoutInflater inflate = LayoutInflater.from(context.getApplicationContext());
        TextView view = (TextView) inflate.inflate(R.layout.toast_layout, null, false);
        toast.setView(view);
        TextView textView = toast.getView().findViewById(R.id.text);
        if (textView != null) {
            textView.setBackgroundResource(background);
            textView.setText(text);
        }
        toast.setDuration(duration);
        // Both public methods pass Gravity.NO_GRAVITY with zero offsets.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

}
