/*
 * Holds a list of comic beans whose response fields have getters but no setters, so they can only
 * be filled from outside by the response. The one exception is a transient image slot that callers
 * attach after the response arrives. CompleteBookData reuses Bean unchanged through an empty
 * subclass, so anything done here also applies to those items.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 排行 getSortList 和分类筛选 search 的返回
 */
public class CartoonTypeListData extends BaseHttpData {
    /**
     * This field has no initializer, so it stays null unless the response fills it, and getData
     * returns the same list without copying it.
     */
    private List<Bean> data;

    public List<Bean> getData() {
        return data;
    }

    /**
     * 一本漫画；updatetime 为 "yyyy-MM-dd HH:mm:ss"
     */
    public static class Bean {
        private String id;
        private String cover;
        private String title;
        private String score;
        private String author;
        private String description;
        private String last_title;
        private String new_chapter_title;
        /**
         * The time is kept as a raw string, and nothing in this class parses it or checks its
         * format.
         */
        private String updatetime;
        /**
         * All four tag flags are plain booleans, so a flag missing from the response reads as
         * false.
         */
        private boolean tag_new;
        private boolean tag_recommend;
        private boolean tag_end;
        private boolean tag_vip;
        /**
         * This field is transient, so default serialization leaves it out. It is null until
         * setMyGlideUrlData runs.
         */
        private transient MyGlideUrlData myGlideUrlData;

        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getScore() {
            return score;
        }

        public String getAuthor() {
            return author;
        }

        public String getDescription() {
            return description;
        }

        public String getLast_title() {
            return last_title;
        }

        public String getNew_chapter_title() {
            return new_chapter_title;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public boolean isTag_new() {
            return tag_new;
        }

        public boolean isTag_recommend() {
            return tag_recommend;
        }

        public boolean isTag_end() {
            return tag_end;
        }

        public boolean isTag_vip() {
            return tag_vip;
        }

        public MyGlideUrlData getMyGlideUrlData() {
            return myGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            this.myGlideUrlData = myGlideUrlData;
        }
    }
}
