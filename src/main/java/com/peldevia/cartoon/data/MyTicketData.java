/*
 * Lists the user's VIP tickets as read-only items, with days as an int and expire_time as an
 * unparsed string. canAdd comes straight from the response, and nothing here compares expire_time
 * with the clock.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

/**
 * 我的 VIP 券 getVipTickets 的返回
 */
public class MyTicketData extends BaseHttpData {
    private List<DataBean> items;

    public List<DataBean> getItems() {
        return items;
    }

    /**
     * 一张 VIP 券：days 为可加的 VIP 天数，canAdd 为现在可以使用
     */
    public static class DataBean {
        private String entity_id;
        private String title;
        private String desc;
        /**
         * This field is an int, so a missing value reads as 0 days.
         */
        private int days;
        private String expire_time;
        private boolean canAdd;

        public String getEntity_id() {
            return entity_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public int getDays() {
            return days;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public boolean isCanAdd() {
            return canAdd;
        }
    }
}
