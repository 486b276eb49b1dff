/*
 * Holds the resultStatus values that Alipay.report compares against; the class cannot be
 * instantiated.
 */
package com.peldevia.cartoon.activity.recharge;

/**
 * 支付宝 SDK 的结果码（payV2 结果里的 resultStatus）
 */
final class AlipayClient {

    static final int PAY_SUCCESS = 9000;
    static final int PAY_DEALING = 8000;
    /**
     * 订单支付失败；resultStatus 缺失或不是数字时也用它
     */
    static final int PAY_FAIL = 4000;
    /**
     * Like the two codes below, this has no case in report, so it reaches onError unchanged.
     */
    static final int PAY_REPEAT = 5000;
    static final int PAY_CANCEL = 6001;
    static final int PAY_NETWORK_ERROR = 6002;
    static final int PAY_UNKNOWN = 6004;

    private AlipayClient() {
    }
}
