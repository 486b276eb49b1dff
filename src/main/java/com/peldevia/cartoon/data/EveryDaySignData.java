/*
 * Both fields are ints, so a reward missing from the response reads as type 0 with count 0.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 每日签到 signIn 的返回：礼物类型（1 金币，2 体验券，3 VIP 天数）和数量
 */
public class EveryDaySignData extends BaseHttpData {
    private int qd_gift_type;
    private int qd_gift_count;

    public int getQd_gift_type() {
        return qd_gift_type;
    }

    public int getQd_gift_count() {
        return qd_gift_count;
    }
}
