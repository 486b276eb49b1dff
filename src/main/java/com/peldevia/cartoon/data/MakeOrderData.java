/*
 * Holds three read-only strings with no setters, and each is null when the response omits it.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 下单接口的返回：订单号、网页支付地址和支付宝 SDK 的订单串
 */
public class MakeOrderData extends BaseHttpData {
    private String order_id;
    private String url;
    private String sign;

    public String getOrder_id() {
        return order_id;
    }

    public String getUrl() {
        return url;
    }

    public String getSign() {
        return sign;
    }
}
