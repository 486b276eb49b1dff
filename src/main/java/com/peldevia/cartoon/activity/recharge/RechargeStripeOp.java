/*
 * Runs a Stripe web payment for one goods item and then confirms it with the server. sendPay
 * requests an order, logs it for tracking and opens StripeWebActivity with request code 445. The
 * host activity must pass its results to onActivityResult here. On success a dialog is shown and
 * checkOrder polls the order status, retrying after a delay, before the outcome is shown in a
 * success or failure dialog. The two subscribers and the dialog are kept in fields so that the
 * dialog's listener and destory() can stop pending work.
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

public class RechargeStripeOp extends RechargeAbsOp {

    /**
     * Pending retry timer from NormalUtil.postDelayed; kept so that it can be unsubscribed before
     * it fires checkOrder again.
     */
    private Subscriber<Long> mDelaySubscriber;
    /**
     * In-flight order status request; unsubscribed by the dialog listener and by destory().
     */
    private Subscriber mCheckSubscriber;
    private AlertDialog mCheckOrderDialog;

    /**
     * Price string from sendPay; it is parsed as a float for tracking and copied into the check
     * result as the money value.
     */
    private String mPrice;

    RechargeStripeOp(RechargeAcitivity mBaseActivity) {
        this.mBaseActivity = mBaseActivity;
    }


    /**
     * 购物开始
     *
     * @param goodsId 商品id
     */
    public void sendPay(int goodsId, String successInfo, final String price) {
        mPrice = price;
        this.successInfo = successInfo;
        mBaseActivity.send(NetWorkApi.getApi().getStripeOrder(String.valueOf(goodsId)), new NetworkUtil.OnNetworkResponseListener<MakeOrderData>() {
            @Override
            public void onSuccess(final MakeOrderData mMakeOrderData) {
                if (Constants.isYingyongbao()) {
                    GDTAction.logAction("INITIATE_CHECKOUT");
                }
                // A non-numeric price makes Float.parseFloat throw here, before the order is
                // stored and before the web page opens; for example "6.00" is sent as 6.0 CNY.
                Tracking.setOrder(mMakeOrderData.getOrder_id(), "CNY", Float.parseFloat(price));
                // Stored before launching the web page because checkOrder needs the order id; if
                // it is still null, checkOrder only dismisses the dialog.
                RechargeStripeOp.this.mMakeOrderData = mMakeOrderData;
                // The request code 445 must match the check in onActivityResult, or the result is
                // ignored.
                StripeWebActivity.languch(mBaseActivity, mMakeOrderData.getUrl(), 445);
            }

            @Override
            public void onFail(int code, String message) {
                showFailDialog(message);
            }
        });
    }


    /**
     * Only request code 445 is handled, and result codes other than the three Stripe codes fall
     * through with no effect.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 445) {
            if (resultCode == StripeWebActivity.CODE_SUCCESS) {
                // The dialog is created before polling starts so that every outcome of checkOrder
                // can dismiss it; its listener stops both the status request and any pending
                // retry.
                mCheckOrderDialog = NormalUtil.showCancelDialog(mBaseActivity, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCheckSubscriber != null && !mCheckSubscriber.isUnsubscribed()) {
                            mCheckSubscriber.unsubscribe();
                        }

                        if (mDelaySubscriber != null && !mDelaySubscriber.isUnsubscribed()) {
                            mDelaySubscriber.unsubscribe();
                        }
                    }
                });
                mCheckOrderDialog.show();
                // With 2, up to three requests are made: on failures mTimes goes 2→1 (retry), 1→0
                // (retry), then 0 fails the test and the failure dialog is shown.
                mTimes = 2;
                checkOrder();
            } else if (resultCode == StripeWebActivity.CODE_FAIL) {
                ToastUtil.show("支付失败");
                mBaseActivity.updateJinbi();
            } else if (resultCode == StripeWebActivity.CODE_CANCEL) {
                ToastUtil.show("您已取消支付");
                mBaseActivity.updateJinbi();
            }
        }
    }


    private void checkOrder() {
        if (mMakeOrderData == null) {
            if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                mCheckOrderDialog.dismiss();
            }
            return;
        }
        mCheckSubscriber = mBaseActivity.sendWithoutLoading(NetWorkApi.getApi().checkOrderStatus(mMakeOrderData.getOrder_id()), new NetworkUtil.OnNetworkResponseListener<CheckOrderData>() {
            @Override
            public void onSuccess(CheckOrderData data) {
                // Fills in the order id, the pay type "stripe" and the stored price on the
                // response before it is shown.
                data.setOrderId(mMakeOrderData.getOrder_id());
                data.setPayType("stripe");
                data.setMoney(mPrice);
                LL.i("从服务器查询订单结果", "orderId: " + mMakeOrderData.getOrder_id() + ", err:" + data.getError());
                showSuccessDialog(data);
                if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                    mCheckOrderDialog.dismiss();
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Post-decrement, so the current value is compared before it is reduced.
                if (mTimes-- > 0) {
                    // Waits 3_000 units (as NormalUtil.postDelayed defines them) and then polls
                    // again from onNext; timer completion and errors are ignored.
                    mDelaySubscriber = NormalUtil.postDelayed(3_000, new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Long aLong) {
                            checkOrder();
                        }
                    });
                } else {
                    if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                        mCheckOrderDialog.dismiss();
                    }
                    // Refreshes the coin balance before the failure dialog, because the payment
                    // may still have gone through.
                    mBaseActivity.updateJinbi();
                    showFailDialog(message);
                }
            }
        });
    }

    /**
     * Stops the polling and the dialog and drops the activity reference; any later sendPay or
     * onActivityResult call would dereference a null mBaseActivity.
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
