/*
 * Holds the bill records response as a list of entries whose id, title, signed gold amount and
 * datetime are all kept as raw strings.
 */
package com.peldevia.cartoon.base;

import java.util.List;

/**
 * 账单 getZhangdan 的返回
 */
public class BillRecordsData extends BaseHttpData {
    private List<Bean> data;

    public List<Bean> getData() {
        return data;
    }

    /**
     * 一条账单：gold 带正负号，如 "+600"、"-30"；datetime 为 "yyyy-MM-dd HH:mm:ss"
     */
    public static class Bean {
        private String id;
        private String title;
        /**
         * Kept as text with its sign, so callers must parse it before any arithmetic.
         */
        private String gold;
        private String datetime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getGold() {
            return gold;
        }

        public String getDatetime() {
            return datetime;
        }
    }
}
