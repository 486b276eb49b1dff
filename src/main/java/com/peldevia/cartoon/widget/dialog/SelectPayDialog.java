/*
 * Presents a payment-method picker for one recharge: a header with title and price above a list of
 * pay types. Tapping a row makes it the only selected one. The submit button passes that row's
 * data to the OnPayListener and closes the dialog. The list comes from setPayTypeList, which has
 * to be called before the first show(), because show() builds the adapter from the field once and
 * after that only reshows the same dialog.
 */
package com.peldevia.cartoon.widget.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.a26c.android.frame.widget.MutiItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.PayTypeAdapter;
import com.peldevia.cartoon.data.PayTypeAdapterData;

import java.util.ArrayList;
import java.util.List;

public class SelectPayDialog {

    private AlertDialog alertDialog;
    private Activity activity;

    private String rechargeTitle;
    private String price;
    /**
     * Starts as an empty list, so a dialog shown without setPayTypeList lists nothing and its
     * submit button does nothing.
     */
    private List<PayTypeAdapterData> payTypeList;//支付方式

    private SelectPayDialog.OnPayListener onPayListener;

    public SelectPayDialog(Activity mActivity, String rechargeTitle, String price) {
        activity = mActivity;
        payTypeList = new ArrayList<>();
        this.rechargeTitle = rechargeTitle;
        this.price = price;
    }


    /**
     * Header texts and the adapter are fixed on the first call; constructor values or list changes
     * made after it are not picked up.
     */
    public void show() {
        if (alertDialog == null) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_pay_dialog, null);

            TextView jinbiTextView = view.findViewById(R.id.jinbiTextView);
            TextView priceTextView = view.findViewById(R.id.priceTextView);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

            final PayTypeAdapter payTypeAdapter;
            recyclerView.setAdapter(payTypeAdapter = new PayTypeAdapter(payTypeList));
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.addItemDecoration(new MutiItemDecoration(MutiItemDecoration.Type.ALL));

            jinbiTextView.setText(String.format("充值%s", rechargeTitle));
            priceTextView.setText(String.format("￥%s", price));

            // Keeps a single selection by clearing every row's flag before setting the tapped one,
            // then redraws the whole list; e.g. tapping the second of three rows leaves only index
            // 1 selected.
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for(PayTypeAdapterData data : payTypeAdapter.getData()){
                        data.setSelected(false);
                    }
                    payTypeAdapter.getData().get(position).setSelected(true);
                    payTypeAdapter.notifyDataSetChanged();
                }
            });



            view.findViewById(R.id.closeImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            });

            view.findViewById(R.id.submitButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Scans all rows and keeps the last selected index, which is the only selected
                    // one whenever selection came through taps.
                    int selectPosition = -1;
                    for(int i = 0; i < payTypeAdapter.getData().size(); i++){
                        if(payTypeAdapter.getData().get(i).isSelected()){
                            selectPosition = i;
                        }
                    }
                    // 未选择支付方式
                    if (selectPosition < 0) {
                        // The dialog stays open with no message, so the user can still pick a
                        // method.
                        return;
                    }

                    // The listener runs before dismiss, so it receives the chosen entry while the
                    // dialog is still on screen.
                    if (onPayListener != null) {
                        onPayListener.click(payTypeAdapter.getData().get(selectPosition));
                    }
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            });

            alertDialog = new AlertDialog.Builder(activity, R.style.NoFrameDialogStyle)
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
     * Replaces only the field's reference; it reaches the list on screen only if called before the
     * first show().
     */
    public void setPayTypeList(List<PayTypeAdapterData> payTypes) {
        payTypeList = payTypes;
    }

    public void setOnPayListener(SelectPayDialog.OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }


    /**
     * 点击之后
     */
    public interface OnPayListener {
        void click(PayTypeAdapterData payData);
    }
}
