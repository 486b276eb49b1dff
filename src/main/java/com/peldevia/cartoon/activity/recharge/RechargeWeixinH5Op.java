/*
 * Adds nothing to RechargeAibeiH5Op; the constructor only hands the activity to it.
 */
package com.peldevia.cartoon.activity.recharge;

/**
 * 微信H5支付：与 RechargeAibeiH5Op 是同一套流程（下单、打开支付网页、回来后查询订单）
 */
class RechargeWeixinH5Op extends RechargeAibeiH5Op {

    RechargeWeixinH5Op(RechargeAcitivity mBaseActivity) {
        super(mBaseActivity);
    }
}
