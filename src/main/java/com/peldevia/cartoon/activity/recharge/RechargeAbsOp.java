/*
 * Base for the recharge operations. It holds the host activity, the order the server made and the
 * success text, and gives subclasses the fail and success dialogs they show once their own order
 * check ends. Subclasses set mBaseActivity in their constructors and set successInfo before each
 * purchase; showSuccessDialog reads both. mTimes is the retry budget that the subclasses' order
 * checks count down.
 */
package com.peldevia.cartoon.activity.recharge;

import android.text.TextUtils;

import com.qq.gdt.action.GDTAction;
import com.reyun.tracking.sdk.Tracking;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.setting.ChangePasswordAcitivity;
import com.peldevia.cartoon.data.CheckOrderData;
import com.peldevia.cartoon.data.MakeOrderData;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;
import com.peldevia.cartoon.widget.dialog.SpecialGiftDialog;

/**
 * 充值操作基类
 */

class RechargeAbsOp {

    RechargeAcitivity mBaseActivity;
    MakeOrderData mMakeOrderData;
    String successInfo;
    /**
     * Checks left before giving up. Starting from 2, a check that keeps failing runs three times,
     * because mTimes-- > 0 passes at 2 and 1 and fails at 0.
     */
    int mTimes = 2;

    void showFailDialog(String detail) {
        new CartoonDialog(mBaseActivity, "购买失败", detail, null)
                .setSubmitName("重新购买")
                .setHintImageResId(R.mipmap.pay_error).show();
    }

    void showSuccessDialog(CheckOrderData checkOrderData) {
        // Float.parseFloat throws on a null or non-numeric money value, so callers set money on
        // the order data before calling this method.
        Tracking.setPayment(checkOrderData.getOrderId(), checkOrderData.getPayType(), "CNY", Float.parseFloat(checkOrderData.getMoney()));
        if (Constants.isYingyongbao()) {
            GDTAction.logAction("COMPLETE_ORDER"); // 跟踪付费行为
        }
        mBaseActivity.updateJinbi();
        String title = successInfo.contains("金币")
                ? "金币充值成功" : "VIP充值成功";
        // Accounts not yet modified get a prompt that leads to the password screen instead of the
        // plain success text.
        if (!AppConfig.getLoginData().isAcc_modified()) {
            new CartoonDialog(
                    mBaseActivity,
                    title,
                    "您正在使用游客身份，为防止账号丢失，请务必在退出前截图保存账号，或及时修改账户名密码，绑定手机号！！！",
                    new CartoonDialog.OnDialogSubmitListener() {
                        @Override
                        public void submit() {
                            mBaseActivity.goActivity(ChangePasswordAcitivity.class);
                        }
                    })
                    .setSubmitName("修改账号密码")
                    .setCancleName("取消").show();
        } else {
            new CartoonDialog(
                    mBaseActivity,
                    "提示",
                    successInfo,
                    null)
                    .setCancleName("").show();
        }
        if (!TextUtils.isEmpty(checkOrderData.getGift_title())) {
            new SpecialGiftDialog(mBaseActivity).show(checkOrderData);
        }
    }
}
