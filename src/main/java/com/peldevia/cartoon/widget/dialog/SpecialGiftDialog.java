/*
 * Shows a gift notice that names the gift title and loads its cover. It is built on the first
 * show(data) call and only reshown after that, so data passed later is ignored. Back presses and
 * outside taps cannot cancel it, and the close icon dismisses it. The main button posts a
 * ShowHomepageIndexEventBus with 0 and finishes the detail, cover and recharge activity classes,
 * without dismissing the dialog itself.
 */
package com.peldevia.cartoon.widget.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.data.CheckOrderData;
import com.peldevia.cartoon.data.eventbus.ShowHomepageIndexEventBus;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import org.greenrobot.eventbus.EventBus;

public class SpecialGiftDialog {
    private AlertDialog alertDialog;
    private Activity activity;

    public SpecialGiftDialog(Activity mActivity) {
        activity = mActivity;
    }

    /**
     * data must be non-null on the first call, since its title and cover are read while building;
     * on later calls it is not read.
     */
    public void show(CheckOrderData data) {


        if (alertDialog == null) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_special_gift_dialog, null);

            view.findViewById(R.id.closeImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            });

            view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ShowHomepageIndexEventBus(0));
                    AppManager.getAppManager().finishActivity(CartoonDetailAcitivity.class);
                    AppManager.getAppManager().finishActivity(CartoonCoverAcitivity.class);
                    AppManager.getAppManager().finishActivity(RechargeAcitivity.class);
                }
            });

            TextView nameTextView =  view.findViewById(R.id.name);
            ImageView imageView =  view.findViewById(R.id.logo);
            // Wraps the gift title in the angle-style title brackets before showing it.
            nameTextView.setText(String.format("《%s》",data.getGift_title()));
            // Loads the cover into the logo view through MyGlideUrlData, with the default request
            // options from AppConfig.
            Glide.with(activity)
                    .load(new MyGlideUrlData(data.getGift_cover()))
                    .apply(AppConfig.getDefaultRequestOptions())
                    .into(imageView);
            alertDialog = new AlertDialog.Builder(activity, R.style.NoFrameDialogStyle)
                    .setView(view)
                    .setCancelable(false)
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

}
