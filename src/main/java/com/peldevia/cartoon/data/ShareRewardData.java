/*
 * Lists share rewards as read-only items. reward is display text, not a number, so any amount
 * would have to be parsed from it. finished is a plain boolean and reads as false when absent.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

/**
 * 分享奖励 getShareReward 的返回
 */
public class ShareRewardData extends BaseHttpData {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * 一项分享奖励：reward 如 "+100金币"，finished 为已完成
     */
    public static class ItemsBean {
        private String title;
        private String desc;
        private String reward;
        private boolean finished;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getReward() {
            return reward;
        }

        public boolean isFinished() {
            return finished;
        }
    }
}
