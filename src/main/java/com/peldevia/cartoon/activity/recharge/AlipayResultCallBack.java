package com.peldevia.cartoon.activity.recharge;

/**
 * 支付宝 SDK 支付结果，在主线程回调
 */
interface AlipayResultCallBack {

    /**
     * 支付成功（9000），tradeNo 为支付宝交易号，取不到时为空串
     */
    void onSuccess(String tradeNo);

    /**
     * 正在处理中（8000），结果要向服务器查询
     */
    void onDealing();

    /**
     * 其他失败，errorCode 为 AlipayClient 中的结果码
     */
    void onError(int errorCode);

    /**
     * 用户取消（6001）
     */
    void onCancel();
}
