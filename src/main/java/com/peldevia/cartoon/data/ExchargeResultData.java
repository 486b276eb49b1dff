/*
 * Holds two read-only strings with no setters, and each stays null if the response leaves it out.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 兑换码 exchargeKey 的返回：notice 为弹窗标题，info 为获得的内容
 */
public class ExchargeResultData extends BaseHttpData {
    private String notice;
    private String info;

    public String getNotice() {
        return notice;
    }

    public String getInfo() {
        return info;
    }
}
