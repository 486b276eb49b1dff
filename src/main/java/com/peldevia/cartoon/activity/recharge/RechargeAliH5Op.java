/*
 * Pays through a web page opened in AliH5Activity and confirms the result with the server.
 * sendAliH5 creates the order and launches the page with request code 448. onActivityResult then
 * shows a cancelable wait dialog, resets the retry budget and calls checkH5Order. A failed check
 * is retried after 3000 ms while mTimes allows, and the last failure refreshes the coin balance
 * and shows the fail dialog. The check and delay subscribers and the wait dialog live in fields,
 * so the dialog's cancel action and destory can stop the pending step.
 */
package com.peldevia.cartoon.activity.recharge;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.qq.gdt.action.GDTAction;
import com.reyun.tracking.sdk.Tracking;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.data.CheckOrderData;
import com.peldevia.cartoon.data.MakeOrderData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.NormalUtil;

import rx.Subscriber;

/**
 * 支付宝H5支付
 */

public class RechargeAliH5Op extends RechargeAbsOp {

    private AlertDialog mCheckOrderDialog;
    private Subscriber mCheckSubscriber;
    private Subscriber<Long> mDelaySubscriber;
    /**
     * Kept from sendAliH5 for the check step, which sets it as the order's money.
     */
    private String mPrice;

    RechargeAliH5Op(RechargeAcitivity mBaseActivity) {
        this.mBaseActivity = mBaseActivity;
    }

    /**
     * successInfo is stored on the base class for the success dialog's title and text. price must
     * parse as a float, or the make-order callback throws.
     */
    void sendAliH5(int productId, String successInfo, String price) {
        this.successInfo = successInfo;
        mPrice = price;
        mBaseActivity.send(NetWorkApi.getApi().getAlipayOrderH5(String.valueOf(productId)), new NetworkUtil.OnNetworkResponseListener<MakeOrderData>() {
            @Override
            public void onSuccess(MakeOrderData data) {
                Tracking.setOrder(data.getOrder_id(), "CNY", Float.parseFloat(price));
                if (Constants.isYingyongbao()) {
                    GDTAction.logAction("INITIATE_CHECKOUT"); // 跟踪初始化订单行为
                }
                mMakeOrderData = data;
                // The page result comes back through the host activity to onActivityResult with
                // this 448.
                AliH5Activity.languch(mBaseActivity, data.getUrl(), 448);
            }

            @Override
            public void onFail(int err, String msg) {
                showFailDialog(msg);
            }
        });
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 448) {
            // Cancelling unsubscribes the running check and the scheduled retry.
            mCheckOrderDialog = NormalUtil.showCancelDialog(mBaseActivity, false, (dialog, which) -> {
                if (mCheckSubscriber != null && !mCheckSubscriber.isUnsubscribed()) {
                    mCheckSubscriber.unsubscribe();
                }
                if (mDelaySubscriber != null && !mDelaySubscriber.isUnsubscribed()) {
                    mDelaySubscriber.unsubscribe();
                }
            });
            mCheckOrderDialog.show();
            // Each returning page gets the full budget of up to three status checks.
            mTimes = 2;
            checkH5Order();
        }
    }

    private void checkH5Order() {
        // This branch is also reached if the page returns before an order was made; the method
        // closes the wait dialog and checks nothing.
        if (mMakeOrderData == null) {
            if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                mCheckOrderDialog.dismiss();
            }
            return;
        }
        // Kept in mCheckSubscriber so that cancel or destory can unsubscribe the request in
        // flight.
        mCheckSubscriber = mBaseActivity.sendWithoutLoading(NetWorkApi.getApi().
                checkOrderStatus(mMakeOrderData.getOrder_id()), new NetworkUtil.OnNetworkResponseListener<CheckOrderData>() {
            @Override
            public void onSuccess(CheckOrderData checkOrderData) {
                checkOrderData.setOrderId(mMakeOrderData.getOrder_id());
                checkOrderData.setPayType("ali_h5");
                checkOrderData.setMoney(mPrice);
                LL.i("从服务器查询订单结果", "orderId: " + mMakeOrderData.getOrder_id() + ", err:" + checkOrderData.getError());
                showSuccessDialog(checkOrderData);
                if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                    mCheckOrderDialog.dismiss();
                }
            }

            @Override
            public void onFail(int err, String msg) {
                // The check passes at 2, then at 1, and fails at 0, so there are at most three
                // checks, spaced 3000 ms apart.
                if (mTimes-- > 0) {
                    mDelaySubscriber = NormalUtil.postDelayed(3000, new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Long aLong) {
                            checkH5Order();
                        }
                    });
                } else {
                    if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                        mCheckOrderDialog.dismiss();
                    }
                    // Refreshes the coin balance before reporting the last failure message.
                    mBaseActivity.updateJinbi();
                    showFailDialog(msg);
                }
            }
        });
    }

    /**
     * Tear-down: stops the pending check and delay, dismisses and forgets the wait dialog, and
     * clears the activity reference.
     */
    void destory() {
        if (mCheckSubscriber != null && !mCheckSubscriber.isUnsubscribed()) {
            mCheckSubscriber.unsubscribe();
        }
        if (mDelaySubscriber != null && !mDelaySubscriber.isUnsubscribed()) {
            mDelaySubscriber.unsubscribe();
        }
        if (mCheckOrderDialog != null) {
            mCheckOrderDialog.dismiss();
            mCheckOrderDialog = null;
        }
        mBaseActivity = null;
    }
}
