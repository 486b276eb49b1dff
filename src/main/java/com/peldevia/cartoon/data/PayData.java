/*
 * Nests the payment parameters one level down, inside data. All five are read-only strings,
 * including timeStamp, so any numeric use needs parsing.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 微信 SDK 支付的下单返回，data 为调起支付所需的参数
 */
public class PayData extends BaseHttpData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * data is null when the response has no such object, and chaining a getter onto getData() then
     * throws NullPointerException.
     */
    public static class DataBean {
        private String partnerId;
        private String prepay_id;
        private String nonceStr;
        private String timeStamp;
        private String paySign;

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
