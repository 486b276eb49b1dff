/*
 * Pays through an in-app SDK flow and then confirms the order with the server. sendAliPay makes
 * the order, builds an Alipay from the signed order string and calls pay. Its success and pending
 * callbacks call checkAliOrder, which polls the order status and, while mTimes allows, retries
 * through the activity's Handler every 3000 ms. This class keeps no subscribers and no wait
 * dialog, so destory only clears the activity reference.
 */
package com.peldevia.cartoon.activity.recharge;

import com.qq.gdt.action.GDTAction;
import com.reyun.tracking.sdk.Tracking;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CheckOrderData;
import com.peldevia.cartoon.data.MakeOrderData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;

/**
 * 支付宝Android SDK 支付
 */

public class RechargeAlipaySDKOp extends RechargeAbsOp {

    RechargeAlipaySDKOp(RechargeAcitivity mBaseActivity) {
        this.mBaseActivity = mBaseActivity;
    }

    /**
     * The callbacks are the only users of price: they parse it for order tracking and pass it on
     * to checkAliOrder as the money value.
     */
    public void sendAliPay(int productId, String info, final String price) {
        successInfo = info;
        mBaseActivity.send(NetWorkApi.getApi().getAlipayOrder(String.valueOf(productId)),
                new NetworkUtil.OnNetworkResponseListener<MakeOrderData>() {
                    @Override
                    public void onSuccess(final MakeOrderData orderData) {
                        Tracking.setOrder(orderData.getOrder_id(), "CNY", Float.parseFloat(price));
                        if (Constants.isYingyongbao()) {
                            GDTAction.logAction("INITIATE_CHECKOUT"); // 跟踪初始化订单行为
                        }
                        mMakeOrderData = orderData;
                        // The callback covers four outcomes: paid, still processing, error and
                        // cancel. Only the first two check the order with the server.
                        final Alipay alipay = new Alipay(mBaseActivity, orderData.getSign(), new AlipayResultCallBack() {
                            @Override
                            public void onSuccess(String tradeNo) {
                                checkAliOrder(price);
                            }

                            @Override
                            public void onDealing() {
                                ToastUtil.show("支付处理中请稍后查看");
                                checkAliOrder(price);
                            }

                            @Override
                            public void onError(int errorCode) {
                                // An error code equal to AlipayClient.PAY_CANCEL is handled as a
                                // user cancel and only shows a toast. Any other code shows the
                                // retry dialog and refreshes the coin balance.
                                if (errorCode != AlipayClient.PAY_CANCEL) {
                                    new CartoonDialog(
                                            mBaseActivity,
                                            "充值失败",
                                            "订单支付失败，请重新支付",
                                            null)
                                            .setCancleName("")
                                            .setSubmitName("重新支付")
                                            .setHintImageResId(R.mipmap.pay_error).show();
                                    mBaseActivity.updateJinbi();
                                } else {
                                    ToastUtil.show("您已取消支付");
                                }
                            }

                            @Override
                            public void onCancel() {
                                ToastUtil.show("您已取消支付");
                            }
                        });
                        alipay.pay();
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        showFailDialog(msg);
                    }
                });
    }

    /**
     * 支付完成后确认是否支付成功
     *
     * @param price 支付金额
     */
    final void checkAliOrder(final String price) {
        // Without a made order there is no id to query, so the check ends without any message.
        if (mMakeOrderData == null) {
            return;
        }
        // Uses send and keeps no handle to the request or to the posted retry, so nothing here can
        // stop a check once it starts.
        mBaseActivity.send(NetWorkApi.getApi().checkOrderStatus(mMakeOrderData.getOrder_id()),
                new NetworkUtil.OnNetworkResponseListener<CheckOrderData>() {
                    @Override
                    public void onSuccess(CheckOrderData checkOrderData) {
                        checkOrderData.setOrderId(mMakeOrderData.getOrder_id());
                        checkOrderData.setPayType("alipay");
                        checkOrderData.setMoney(price);
                        LL.i("从服务器查询订单结果", "orderId: " + mMakeOrderData.getOrder_id() + ", err:" + checkOrderData.getError());
                        // Error 0 means paid. Any other value is taken as not yet settled, and the
                        // order is checked again.
                        if (checkOrderData.getError() == 0) {
                            showSuccessDialog(checkOrderData);
                        } else {
                            // This class never resets mTimes, so polling starts from the field
                            // default of 2. Checks that see 2 and 1 post a retry, and the check
                            // that sees 0 ends polling. A later purchase on the same instance
                            // starts with whatever budget is left.
                            if (mTimes-- > 0) {
                                mBaseActivity.getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        checkAliOrder(price);
                                    }
                                }, 3000);
                            } else {
                                // Once the budget runs out with a non-zero error, the user is told
                                // the payment succeeded and is pointed to support instead of being
                                // shown the failure dialog.
                                mBaseActivity.updateJinbi();
                                new CartoonDialog(
                                        mBaseActivity,
                                        "提示",
                                        "您的订单已支付成功，若未到账请联系客服处理~",
                                        new CartoonDialog.OnDialogSubmitListener() {
                                            @Override
                                            public void submit() {
                                                NormalUtil.goSuggestionActivity(mBaseActivity);
                                            }
                                        }
                                ).setSubmitName("联系客服")
                                        .setHintImageResId(R.mipmap.img_jinbi_1).show();
                            }
                        }
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        // A failed status request, unlike a non-zero error, ends polling at once
                        // without a retry.
                        mBaseActivity.updateJinbi();
                        showFailDialog(msg);
                    }
                });
    }

    /**
     * Only drops the activity reference; this class holds no subscribers or dialogs to release.
     */
    void destory() {
        mBaseActivity = null;
    }
}
