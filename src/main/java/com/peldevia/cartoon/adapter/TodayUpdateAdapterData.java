/*
 * Holds the list of books returned for today's updates, and each book implements Parcelable so it
 * can be written to a Parcel and rebuilt from one. Only the four string fields travel through the
 * Parcel. The transient image wrapper is not written, so a rebuilt book returns null from
 * getMyGlideUrlData until setMyGlideUrlData is called again.
 */
package com.peldevia.cartoon.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 今日更新 getTodayUpdate 的返回：书架中今天有更新的漫画
 */
public class TodayUpdateAdapterData extends BaseHttpData {
    private List<BooksBean> books;

    public List<BooksBean> getBooks() {
        return books;
    }

    /**
     * 一本漫画，last_ctitle 为最新章节标题；myGlideUrlData 不写入 Parcel
     */
    public static class BooksBean implements Parcelable {
        private String bid;
        private String cover;
        private String title;
        private String last_ctitle;
        private transient MyGlideUrlData myGlideUrlData;

        /**
         * Leaves every field null until it is filled.
         */
        public BooksBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes (bid, cover, title, last_ctitle);
         * changing one side without the other shifts every value into the wrong field.
         */
        protected BooksBean(Parcel in) {
            bid = in.readString();
            cover = in.readString();
            title = in.readString();
            last_ctitle = in.readString();
        }

        public static final Creator<BooksBean> CREATOR = new Creator<BooksBean>() {
            @Override
            public BooksBean createFromParcel(Parcel in) {
                return new BooksBean(in);
            }

            @Override
            public BooksBean[] newArray(int size) {
                return new BooksBean[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so this returns 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bid);
            dest.writeString(cover);
            dest.writeString(title);
            dest.writeString(last_ctitle);
        }

        public String getBid() {
            return bid;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getLast_ctitle() {
            return last_ctitle;
        }

        public MyGlideUrlData getMyGlideUrlData() {
            return myGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            this.myGlideUrlData = myGlideUrlData;
        }
    }
}
