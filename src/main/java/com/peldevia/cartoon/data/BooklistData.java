/*
 * Holds the book-list index response. Each entry has an id, a title and a raw banner URL, plus a
 * transient image wrapper that stays null until setMyGlideUrlData is called.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 书单列表 getbookList 的返回
 */
public class BooklistData extends BaseHttpData {
    private List<Bean> book_list;

    public List<Bean> getBook_list() {
        return book_list;
    }

    /**
     * 一个书单，banner 为书单图片
     */
    public static class Bean {
        private String id;
        private String title;
        private String banner;
        /**
         * Transient, so it is left out of serialization and has to be set again after any
         * re-parse.
         */
        private transient MyGlideUrlData myGlideUrlData;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBanner() {
            return banner;
        }

        public MyGlideUrlData getMyGlideUrlData() {
            return myGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            this.myGlideUrlData = myGlideUrlData;
        }
    }
}
