/*
 * Wraps ticket records in data. Each record has only title, desc and datetime strings, and
 * datetime is never parsed, so any sorting or formatting by time is left to callers.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

/**
 * 体验券记录
 */
public class TicketData extends BaseHttpData {
    private List<Bean> data;

    public List<Bean> getData() {
        return data;
    }

    /**
     * 一张体验券，datetime 为获券时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static class Bean {
        private String title;
        private String desc;
        private String datetime;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getDatetime() {
            return datetime;
        }
    }
}
