/*
 * Shows a slider that sets the current activity window's screen brightness as the user drags it,
 * as progress divided by 100, so progress 80 gives 0.8. The listener reaches the activity through
 * a weak reference. destory() drops both that reference and the activity field, after which moving
 * the slider no longer changes anything.
 */
package com.peldevia.cartoon.widget.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.peldevia.cartoon.R;

import java.lang.ref.WeakReference;

public class SettingScreenLightDialog {


    private AlertDialog alertDialog;
    private Activity activity;
    private OnSeekBarChangeListenerImp mOnSeekBarChangeListenerImp;

    public SettingScreenLightDialog(Activity mActivity) {
        activity = mActivity;
    }

    public void show() {
        if (alertDialog == null) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_setting_screen_light_dialog, null);


            SeekBar seekBar = view.findViewById(R.id.seekBar);

            // Kept in a field so destory() can clear the reference it holds.
            mOnSeekBarChangeListenerImp = new OnSeekBarChangeListenerImp(new WeakReference<Activity>(activity));
            seekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListenerImp);


            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // A negative brightness means the window follows the system setting, so the slider
            // starts in the middle at 50; otherwise a value such as 0.8 starts it at 80.
            if(lp.screenBrightness < 0){
                seekBar.setProgress(50);
            }else {
                seekBar.setProgress((int)(lp.screenBrightness * 100));
            }
            alertDialog = new AlertDialog.Builder(activity, R.style.SettingBrilist)
                    .setView(view)
                    .show();

            Window window = alertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Clears the activity and the listener's reference; slider moves after this return early in
     * onProgressChanged.
     */
    public void destory() {
        activity = null;
        if (mOnSeekBarChangeListenerImp != null) {
            mOnSeekBarChangeListenerImp.destory();
            mOnSeekBarChangeListenerImp = null;
        }
    }

    private static class OnSeekBarChangeListenerImp implements SeekBar.OnSeekBarChangeListener {
        private WeakReference<Activity> mActivityWeakReference;

        public OnSeekBarChangeListenerImp(WeakReference<Activity> activityWeakReference) {
            mActivityWeakReference = activityWeakReference;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only the user's own moves change the brightness, not the slider's start position.
            if (!fromUser || mActivityWeakReference == null || mActivityWeakReference.get() == null) {
                return;
            }
            WindowManager.LayoutParams lp = mActivityWeakReference.get().getWindow().getAttributes();
            // Uses the slider's own progress, e.g. 30 sets 0.3; the setAttributes call below
            // applies the changed params to the window.
            lp.screenBrightness = seekBar.getProgress() / 100.0f;
            mActivityWeakReference.get().getWindow().setAttributes(lp);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        /**
         * Leaves the field null, which the null check in onProgressChanged relies on.
         */
        public void destory() {
            mActivityWeakReference.clear();
            mActivityWeakReference = null;
        }
    }
}
