/*
 * Runs a purchase through a web payment page and then asks the server whether the order was paid.
 * sendWeixinH5 makes the order and opens AibeiH5Activity with request code 447. When the host
 * hands that result to onActivityResult, it shows a cancelable wait dialog and starts
 * checkWeixinH5Order, which retries a failed check every 3000 ms until mTimes runs out. The check
 * subscriber, the delay subscriber and the wait dialog are shared fields, so the dialog's cancel
 * action and destory can stop whichever step is pending.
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
 * 微信H5支付操作
 */

class RechargeAibeiH5Op extends RechargeAbsOp {

    /**
     * Pending 3000 ms delay before the next check; kept so that cancel and destory can unsubscribe
     * it.
     */
    private Subscriber<Long> mDelaySubscriber;
    private AlertDialog mCheckOrderDialog;
    private Subscriber mCheckSubscriber;
    /**
     * Price text from sendWeixinH5, stored because the check callbacks set it as the order's money
     * for tracking.
     */
    private String mPrice;

    RechargeAibeiH5Op(RechargeAcitivity mBaseActivity) {
        this.mBaseActivity = mBaseActivity;
    }

    void sendWeixinH5(int productId, String info, final String price) {
        successInfo = info;
        mPrice = price;
        mBaseActivity.send(NetWorkApi.getApi().makeAibeiOrderInfo(productId), new NetworkUtil.OnNetworkResponseListener<MakeOrderData>() {
            @Override
            public void onSuccess(MakeOrderData orderData) {
                Tracking.setOrder(orderData.getOrder_id(), "CNY", Float.parseFloat(price));
                if (Constants.isYingyongbao()) {
                    GDTAction.logAction("INITIATE_CHECKOUT"); // 跟踪初始化订单行为
                }
                mMakeOrderData = orderData;
                // 447 must match the request code tested in onActivityResult, or the order check
                // never starts.
                AibeiH5Activity.languch(mBaseActivity, orderData.getUrl(), 447);
            }

            @Override
            public void onFail(int err, String msg) {
                showFailDialog(msg);
            }
        });
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code for 447 starts the check, so a page the user closed is checked the same
        // way as a finished one.
        if (requestCode == 447) {
            mCheckOrderDialog = NormalUtil.showCancelDialog(mBaseActivity, false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Cancelling the wait dialog stops both the request in flight and any
                    // scheduled retry, which ends the polling.
                    if (mCheckSubscriber != null && !mCheckSubscriber.isUnsubscribed()) {
                        mCheckSubscriber.unsubscribe();
                    }
                    if (mDelaySubscriber != null && !mDelaySubscriber.isUnsubscribed()) {
                        mDelaySubscriber.unsubscribe();
                    }
                }
            });
            mCheckOrderDialog.show();
            // Resets the budget each time the page returns, so each payment gets up to three
            // checks.
            mTimes = 2;
            checkWeixinH5Order();
        }
    }

    private void checkWeixinH5Order() {
        // No order was made, so there is nothing to check; the method only closes the wait dialog.
        if (mMakeOrderData == null) {
            if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                mCheckOrderDialog.dismiss();
            }
            return;
        }
        mCheckSubscriber = mBaseActivity.sendWithoutLoading(NetWorkApi.getApi().
                checkOrderStatus(mMakeOrderData.getOrder_id()), new NetworkUtil.OnNetworkResponseListener<CheckOrderData>() {
            @Override
            public void onSuccess(CheckOrderData checkOrderData) {
                // Fills in the order id, pay type and money from stored state, because
                // showSuccessDialog passes them to the payment tracking call.
                checkOrderData.setOrderId(mMakeOrderData.getOrder_id());
                checkOrderData.setPayType("weixin_h5");
                checkOrderData.setMoney(mPrice);
                LL.i("从服务器查询订单结果", "orderId: " + mMakeOrderData.getOrder_id()
                        + ", err:" + checkOrderData.getError());
                showSuccessDialog(checkOrderData);
                if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                    mCheckOrderDialog.dismiss();
                }
            }

            @Override
            public void onFail(int err, String msg) {
                // This is a post-decrement. With mTimes at 2, the first and second failures each
                // schedule another check after 3000 ms; the third failure sees 0 and goes to the
                // failure path.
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
                            checkWeixinH5Order();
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
     * Unsubscribes the pending check and delay, closes the wait dialog and drops the activity
     * reference. Call it when the host is torn down.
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
