/*
 * Holds the book-list detail response and the row types used to show it in one multi-type list.
 * The server supplies the banner URL, the books and the other lists, while the header and title
 * rows are built locally. Each row type returns a fixed constant from getItemType, so a multi-type
 * adapter can pick a layout per row. The transient image wrappers and the right flag start empty
 * and are filled by callers through setters.
 */
package com.peldevia.cartoon.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 书单详情 getBookListDetail 的返回：书单图片、书单中的漫画和其他书单
 */
public class BookListDetailData extends BaseHttpData {
    /**
     * Raw URL string. BannerBean holds a MyGlideUrlData instead, so a caller must wrap this value
     * before building the header row.
     */
    private String banner;
    private List<BooksBean> books;
    private List<MoreBookBean> other_list;

    public String getBanner() {
        return banner;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    public List<MoreBookBean> getOther_list() {
        return other_list;
    }

    /**
     * 顶部书单图片行（类型 1），本地生成
     */
    public static class BannerBean implements MultiItemEntity {
        private MyGlideUrlData banner;

        /**
         * The constructor is the only way to set the banner; there is no setter.
         */
        public BannerBean(MyGlideUrlData banner) {
            this.banner = banner;
        }

        @Override
        public int getItemType() {
            // The four row constants must stay distinct, because a multi-type adapter picks the
            // layout from this value.
            return 1;
        }

        public MyGlideUrlData getBanner() {
            return banner;
        }
    }

    /**
     * 书单中的一本漫画（类型 2），right 表示排在右侧
     */
    public static class BooksBean implements MultiItemEntity {
        private String id;
        private String title;
        private String author;
        private String description;
        private String cover;
        /**
         * Set only through setRight; false after parsing.
         */
        private transient boolean right;
        private transient MyGlideUrlData myGlideUrlData;

        @Override
        public int getItemType() {
            return 2;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getDescription() {
            return description;
        }

        public String getCover() {
            return cover;
        }

        public boolean isRight() {
            return right;
        }

        public void setRight(boolean right) {
            this.right = right;
        }

        public MyGlideUrlData getMyGlideUrlData() {
            return myGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            this.myGlideUrlData = myGlideUrlData;
        }
    }

    /**
     * 分组标题行（类型 3），本地生成
     */
    public static class TitleBean implements MultiItemEntity {
        private String title;

        /**
         * The text is fixed at construction and cannot be changed afterward.
         */
        public TitleBean(String title) {
            this.title = title;
        }

        @Override
        public int getItemType() {
            return 3;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * 其他书单（类型 4）
     */
    public static class MoreBookBean implements MultiItemEntity {
        private String id;
        private String title;
        private String banner;
        private transient MyGlideUrlData myGlideUrlData;

        /**
         * Uses type 4 even though it has the same id, title and banner shape as BooklistData.Bean.
         */
        @Override
        public int getItemType() {
            return 4;
        }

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
