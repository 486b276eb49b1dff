/*
 * Pays through a web page in PaypalWebActivity and confirms the order with the server afterwards.
 * sendPay makes the order and opens the page with request code 444. onActivityResult checks the
 * order only when the page returns CODE_SUCCESS; otherwise it reports a cancel and refreshes the
 * coin balance. On failure, checkOrder reschedules itself after 3000 ms while mTimes allows. The
 * wait dialog's cancel action and destory stop the pending request and delay through the shared
 * subscriber fields.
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
import com.peldevia.cartoon.util.ToastUtil;

import rx.Subscriber;

/**
 * paypal支付操作
 */

public class RechargePaypalOp extends RechargeAbsOp {

    private AlertDialog mCheckOrderDialog;
    private Subscriber mCheckSubscriber;
    private Subscriber<Long> mDelaySubscriber;
    /**
     * Price from sendPay, later passed to checkOrder as the order's money.
     */
    private String mPrice;

    RechargePaypalOp(RechargeAcitivity mBaseActivity) {
        this.mBaseActivity = mBaseActivity;
    }

    /**
     * Stores successInfo and the price before the request, because the success dialog and the
     * check step read them after the page returns.
     */
    public void sendPay(int productId, String info, final String price) {
        successInfo = info;
        mPrice = price;
        mBaseActivity.send(NetWorkApi.getApi().getPaypalOrder(String.valueOf(productId)),
                new NetworkUtil.OnNetworkResponseListener<MakeOrderData>() {
                    @Override
                    public void onSuccess(MakeOrderData data) {
                        if (Constants.isYingyongbao()) {
                            GDTAction.logAction("INITIATE_CHECKOUT"); // 跟踪初始化订单行为
                        }
                        Tracking.setOrder(data.getOrder_id(), "CNY", Float.parseFloat(price));
                        mMakeOrderData = data;
                        // 444 ties this launch to the matching branch in onActivityResult.
                        PaypalWebActivity.languch(mBaseActivity, data.getUrl(), 444);
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        showFailDialog(msg);
                    }
                });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 444) {
            // Only CODE_SUCCESS triggers the server check; any other result code is handled as a
            // cancel.
            if (resultCode == PaypalWebActivity.CODE_SUCCESS) {
                mCheckOrderDialog = NormalUtil.showCancelDialog(mBaseActivity, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (mCheckSubscriber != null && !mCheckSubscriber.isUnsubscribed()) {
                            mCheckSubscriber.unsubscribe();
                        }
                        if (mDelaySubscriber != null && !mDelaySubscriber.isUnsubscribed()) {
                            mDelaySubscriber.unsubscribe();
                        }
                    }
                });
                mCheckOrderDialog.show();
                // A fresh budget for this payment, allowing at most three checks.
                mTimes = 2;
                checkOrder(mPrice);
            } else {
                ToastUtil.show("您已取消支付");
                mBaseActivity.updateJinbi();
            }
        }
    }

    private void checkOrder(final String price) {
        // No order was made, so the method closes the wait dialog and stops.
        if (mMakeOrderData == null) {
            if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                mCheckOrderDialog.dismiss();
            }
            return;
        }
        // Saved so that the wait dialog's cancel action or destory can unsubscribe this request.
        mCheckSubscriber = mBaseActivity.sendWithoutLoading(NetWorkApi.getApi().
                checkOrderStatus(mMakeOrderData.getOrder_id()), new NetworkUtil.OnNetworkResponseListener<CheckOrderData>() {
            @Override
            public void onSuccess(CheckOrderData checkOrderData) {
                // Order id, pay type and money come from local state and are attached before
                // showSuccessDialog uses them for tracking.
                checkOrderData.setOrderId(mMakeOrderData.getOrder_id());
                checkOrderData.setPayType("paypal");
                checkOrderData.setMoney(price);
                LL.i("从服务器查询订单结果", "orderId: " + mMakeOrderData.getOrder_id()
                        + ", err:" + checkOrderData.getError());
                showSuccessDialog(checkOrderData);
                if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                    mCheckOrderDialog.dismiss();
                }
            }

            @Override
            public void onFail(int err, String msg) {
                // Starting from 2, the sequence is fail, retry, fail, retry, then fail at 0 and
                // give up.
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
                            // Passes the same price on, so every retry reports the same money.
                            checkOrder(price);
                        }
                    });
                } else {
                    if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                        mCheckOrderDialog.dismiss();
                    }
                    mBaseActivity.updateJinbi();
                    showFailDialog(msg);
                }
            }
        });
    }

    /**
     * Stops pending work, dismisses and drops the wait dialog, and clears the activity reference.
     * Call it when the host goes away.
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
