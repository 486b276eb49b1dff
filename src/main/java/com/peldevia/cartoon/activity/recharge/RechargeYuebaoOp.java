/*
 * Drives one payment through the yuebao channel. sendYuebao creates the order on the server and
 * opens the matching payment page. onActivityResult then shows a cancelable waiting dialog and
 * starts checkOrder, which asks the server for the order status and reschedules itself after a
 * delay when that fails. The order, price and pay type saved by sendYuebao are what checkOrder
 * later reports, so sendYuebao must succeed before any query reaches the server.
 */
package com.peldevia.cartoon.activity.recharge;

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
 * 余额宝通道支付（channel aliwap 支付宝、wxhtml 微信）：下单后打开支付网页，回来后查询订单，
 * 失败时每 3 秒重查，共三次
 */
class RechargeYuebaoOp extends RechargeAbsOp {

    /**
     * Pending delayed retry, kept so the cancel button and destory can stop it.
     */
    private Subscriber<Long> mDelaySubscriber;
    private AlertDialog mCheckOrderDialog;
    /**
     * Request in flight from checkOrder, kept for the same reason.
     */
    private Subscriber mCheckSubscriber;
    private String mPrice;
    /**
     * "yuebao_ali" 或 "yuebao_wx"，查询结果里记录的支付方式
     */
    private String mPayType;

    RechargeYuebaoOp(RechargeAcitivity mBaseActivity) {
        this.mBaseActivity = mBaseActivity;
    }

    /**
     * price 要能解析成小数，下单时和付款后都交给 Tracking
     */
    void sendYuebao(int goodsId, String successInfo, final String channel, final String price) {
        this.successInfo = successInfo;
        mPrice = price;
        // Any channel other than "aliwap" takes the WeChat path.
        final boolean isAli = "aliwap".equals(channel);
        mPayType = isAli ? "yuebao_ali" : "yuebao_wx";
        mBaseActivity.send(NetWorkApi.getApi().getYuebaoOrder(goodsId, channel), new NetworkUtil.OnNetworkResponseListener<MakeOrderData>() {
            @Override
            public void onSuccess(MakeOrderData orderData) {
                // A price that does not parse as a float throws here, before the order is stored
                // and the page is opened.
                Tracking.setOrder(orderData.getOrder_id(), "CNY", Float.parseFloat(price));
                if (Constants.isYingyongbao()) {
                    GDTAction.logAction("INITIATE_CHECKOUT"); // 跟踪初始化订单行为
                }
                // 先存订单，返回后的查询要用订单号
                mMakeOrderData = orderData;
                // 支付宝通道用支付宝网页，微信通道用微信网页
                if (isAli) {
                    AliH5Activity.languch(mBaseActivity, orderData.getUrl(), RechargeAcitivity.REQUEST_CODE_YUEBAO_PAY);
                } else {
                    AibeiH5Activity.languch(mBaseActivity, orderData.getUrl(), RechargeAcitivity.REQUEST_CODE_YUEBAO_PAY);
                }
            }

            @Override
            public void onFail(int err, String msg) {
                // The order could not be created, so no page is opened and no query follows.
                showFailDialog(msg);
            }
        });
    }

    /**
     * Calls with any other request code are ignored.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 网页不知道是否付款，任何结果码都去查询
        if (requestCode == RechargeAcitivity.REQUEST_CODE_YUEBAO_PAY) {
            // 取消时停掉进行中的查询和等待中的重查
            mCheckOrderDialog = NormalUtil.showCancelDialog(mBaseActivity, false, (dialog, which) -> {
                if (mCheckSubscriber != null && !mCheckSubscriber.isUnsubscribed()) {
                    mCheckSubscriber.unsubscribe();
                }
                if (mDelaySubscriber != null && !mDelaySubscriber.isUnsubscribed()) {
                    mDelaySubscriber.unsubscribe();
                }
            });
            mCheckOrderDialog.show();
            // 每次支付重新计数：最多查询三次
            mTimes = 2;
            checkOrder();
        }
    }

    private void checkOrder() {
        // Without a created order there is nothing to query, so the waiting dialog is closed and
        // nothing is sent.
        if (mMakeOrderData == null) {
            if (mCheckOrderDialog != null && mCheckOrderDialog.isShowing()) {
                mCheckOrderDialog.dismiss();
            }
            return;
        }
        // Stored so the dialog's cancel action and destory can unsubscribe it.
        mCheckSubscriber = mBaseActivity.sendWithoutLoading(NetWorkApi.getApi().
                checkOrderStatus(mMakeOrderData.getOrder_id()), new NetworkUtil.OnNetworkResponseListener<CheckOrderData>() {
            @Override
            public void onSuccess(CheckOrderData checkOrderData) {
                // The server reply is filled with the local order id, pay type and price before it
                // is shown.
                checkOrderData.setOrderId(mMakeOrderData.getOrder_id());
                checkOrderData.setPayType(mPayType);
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
                // Trace from mTimes = 2: the first failure checks 2, retries and leaves 1; the
                // second checks 1, retries and leaves 0; the third checks 0 and gives up, so the
                // server is asked three times.
                if (mTimes-- > 0) {
                    // The retry runs after 3000 ms, and the returned subscriber is kept so it can
                    // be cancelled.
                    mDelaySubscriber = NormalUtil.postDelayed(3000, new Subscriber<Long>() {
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
                    // 放弃前刷新金币，余额以服务器为准
                    mBaseActivity.updateJinbi();
                    showFailDialog(msg);
                }
            }
        });
    }

    /**
     * Each step checks for null or a finished subscription first, so it can run whether or not a
     * payment was made.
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
        }
        mCheckOrderDialog = null;
        mBaseActivity = null;
    }
}
