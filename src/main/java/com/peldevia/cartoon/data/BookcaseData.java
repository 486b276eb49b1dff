/*
 * Holds the bookcase and search responses as a list of book entries, plus a locally built date
 * header type for the history view. Both types implement MultiItemEntity with fixed item types, so
 * one adapter can mix them in a single list. Besides the server fields, each book carries
 * transient UI state (edit mode, selection and an image wrapper) and an update flag that callers
 * can change locally.
 */
package com.peldevia.cartoon.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 书架（收藏、已购、阅读历史）和搜索结果的返回
 */
public class BookcaseData extends BaseHttpData {
    private List<Bean> data;

    public List<Bean> getData() {
        return data;
    }

    /**
     * 书架中的一本漫画（类型 2）：bid 漫画 id，cid 和 ctitle 为上次读到的章节，last_title 为最新章节
     */
    public static class Bean implements MultiItemEntity {
        private String id;
        private String bid;
        private String cid;
        private String title;
        private String cover;
        private String author;
        /**
         * score, buyed_count and datetime are strings, so any counting or sorting needs parsing
         * first.
         */
        private String score;
        private String ctitle;
        private String last_title;
        private String buyed_count;
        /**
         * "yyyy-MM-dd HH:mm:ss"，阅读历史中为阅读时间
         */
        private String datetime;
        /**
         * 有未看的更新
         */
        private boolean update;
        /**
         * edited and selected are transient UI flags. They are false after parsing, change only
         * through their setters and are not part of the serialized form.
         */
        private transient boolean edited;
        private transient boolean selected;
        private transient MyGlideUrlData myGlideUrlData;

        @Override
        public int getItemType() {
            // Books return 2 and headers return 1; a list that mixes both relies on these values
            // staying distinct.
            return 2;
        }

        public String getId() {
            return id;
        }

        public String getBid() {
            return bid;
        }

        public String getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getAuthor() {
            return author;
        }

        public String getScore() {
            return score;
        }

        public String getCtitle() {
            return ctitle;
        }

        public String getLast_title() {
            return last_title;
        }

        public String getBuyed_count() {
            return buyed_count;
        }

        public String getDatetime() {
            return datetime;
        }

        public boolean isUpdate() {
            return update;
        }

        /**
         * update is the only server-sent field with a setter, so a caller can clear it locally.
         */
        public void setUpdate(boolean update) {
            this.update = update;
        }

        public boolean isEdited() {
            return edited;
        }

        public void setEdited(boolean edited) {
            this.edited = edited;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public MyGlideUrlData getMyGlideUrlData() {
            return myGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            this.myGlideUrlData = myGlideUrlData;
        }
    }

    /**
     * 阅读历史中的日期标题行（类型 1），本地生成
     */
    public static class TitleBean implements MultiItemEntity {
        private String time;

        /**
         * The header's time string is fixed at construction; there is no setter.
         */
        public TitleBean(String time) {
            this.time = time;
        }

        @Override
        public int getItemType() {
            return 1;
        }

        public String getTime() {
            return time;
        }
    }
}
