/*
 * Combines the server's payment status and gift with three values filled in on the client. Those
 * client values are transient and set through setters, so they stay with the object in memory but
 * are left out of default serialization.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 订单查询 checkOrderStatus 的返回；orderId、payType、money 由充值操作在本地填入
 */
public class CheckOrderData extends BaseHttpData {
    /**
     * 0 为已支付
     */
    private int error;
    /**
     * 支付后赠送的礼物，没有时为空
     */
    private String gift_title;
    private String gift_cover;
    /**
     * Each of these three fields is null until its setter runs.
     */
    private transient String orderId;
    private transient String payType;
    private transient String money;

    public int getError() {
        return error;
    }

    public String getGift_title() {
        return gift_title;
    }

    public String getGift_cover() {
        return gift_cover;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
