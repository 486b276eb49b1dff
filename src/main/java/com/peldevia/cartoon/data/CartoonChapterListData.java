/*
 * Holds the chapter list for the cover page. Each chapter keeps its id, title, datetime, cover and
 * purchase state. price, buyed and tyj have setters, so a caller can change a chapter's purchase
 * state in place.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 封面页章节列表 getChapterById 的返回
 */
public class CartoonChapterListData extends BaseHttpData {
    private List<Bean> data;

    public List<Bean> getData() {
        return data;
    }

    /**
     * 一个章节：price 为 0 免费，buyed 已购买，tyj 可用体验券阅读
     */
    public static class Bean {
        /**
         * The chapter id is numeric here, while other responses carry chapter ids as strings, for
         * example first_chapter in CartoonInfoData and id in CartoonDetailData.
         */
        private int id;
        private String title;
        /**
         * Raw date string exactly as sent.
         */
        private String datetime;
        private String cover;
        private int price;
        private boolean buyed;
        private boolean tyj;
        /**
         * Transient image wrapper, null until it is set.
         */
        private transient MyGlideUrlData myGlideUrlData;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDatetime() {
            return datetime;
        }

        public String getCover() {
            return cover;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public boolean isBuyed() {
            return buyed;
        }

        public void setBuyed(boolean buyed) {
            this.buyed = buyed;
        }

        public boolean isTyj() {
            return tyj;
        }

        public void setTyj(boolean tyj) {
            this.tyj = tyj;
        }

        public MyGlideUrlData getMyGlideUrlData() {
            return myGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            this.myGlideUrlData = myGlideUrlData;
        }
    }
}
