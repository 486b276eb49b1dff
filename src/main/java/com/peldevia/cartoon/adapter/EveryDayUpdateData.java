/*
 * Response model for one day's updated comics: a list of beans, each exposing its server fields
 * through getters, plus an image holder that callers attach later.
 */
package com.peldevia.cartoon.adapter;

import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 每日更新 getEveryDayUpdateBooks 的返回：某一天有更新的漫画
 */
public class EveryDayUpdateData extends BaseHttpData {
    private List<Bean> books;

    public List<Bean> getBooks() {
        return books;
    }

    /**
     * 一本漫画，last_title 为最新章节标题
     */
    public static class Bean {
        /**
         * These fields have getters only, so callers cannot change the parsed values.
         */
        private String bid;
        private String cover;
        private String title;
        private String author;
        private String last_title;
        /**
         * transient keeps the attached image holder out of Java serialization, and it stays null
         * until setMyGlideUrlData is called.
         */
        private transient MyGlideUrlData myGlideUrlData;

        public String getBid() {
            return bid;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getLast_title() {
            return last_title;
        }

        public MyGlideUrlData getMyGlideUrlData() {
            return myGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            this.myGlideUrlData = myGlideUrlData;
        }
    }
}
