/*
 * Holds the recommendation page response: a banner carousel and a list of recommend sections. Each
 * section appears in one multi-type list as a header row with a settable item type, alongside book
 * rows whose type is set per template and locally built banner rows. A section can also hold book
 * lists shown in a carousel, where each page builds its own image view. Transient fields carry
 * paging state, row positions and column flags for the change-batch handling.
 */
package com.peldevia.cartoon.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kelin.banner.BannerEntry;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 推荐页 getRecommand 的返回：顶部轮播和各个推荐版块
 */
public class CartoonRecommandListData extends BaseHttpData {
    private List<BannerBean> banner;
    private List<RecommendBean> recommend;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    /**
     * 顶部轮播的一页，url 为点击后的路由
     */
    public static class BannerBean {
        private String img;
        private String url;
        private transient MyGlideUrlData myGlideUrlData;

        public BannerBean() {
        }

        /**
         * Builds a page from an image wrapper only. img and url stay null, so click handling must
         * cope with a missing route.
         */
        public BannerBean(MyGlideUrlData myGlideUrlData) {
            this.myGlideUrlData = myGlideUrlData;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public MyGlideUrlData getMyGlideUrlData() {
            return myGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            this.myGlideUrlData = myGlideUrlData;
        }
    }

    /**
     * 一个推荐版块，在列表中是标题行（类型 1）；template 2 两列，4 书单轮播（类型 6），其他三列
     */
    public static class RecommendBean implements MultiItemEntity {
        private String id;
        private String title;
        private int template;
        /**
         * 是否显示“换一批”
         */
        private boolean change;
        private List<BooksBean> books;
        private List<BookListBean> book_list;
        private String banner_img;
        private String banner_url;
        /**
         * maxPage is sent by the server, while currentPage is transient and starts at 0. Nothing
         * here relates the two, so all paging logic lives with the caller.
         */
        private int maxPage;
        /**
         * Defaults to 1 whenever a section is built through its constructor; setItemType switches
         * it, for example to the book-list carousel row.
         */
        private transient int itemType = 1;
        private transient int currentPage;
        /**
         * 每本书在列表数据中的位置，换一批时按位置替换
         */
        private transient List<Integer> beanIndexList;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getTemplate() {
            return template;
        }

        public boolean isChange() {
            return change;
        }

        public List<BooksBean> getBooks() {
            return books;
        }

        public List<BookListBean> getBook_list() {
            return book_list;
        }

        public String getBanner_img() {
            return banner_img;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public int getMaxPage() {
            return maxPage;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public List<Integer> getBeanIndexList() {
            return beanIndexList;
        }

        /**
         * Stores the caller's list as is. The positions go stale if rows are inserted or removed
         * before them: a book recorded at index 5 sits at 6 after one row is inserted above it.
         * The list must therefore be rebuilt whenever the list data shifts.
         */
        public void setBeanIndexList(List<Integer> beanIndexList) {
            this.beanIndexList = beanIndexList;
        }

        /**
         * 版块中的一本漫画，类型由 setType 设为 3（三列）或 4（两列）
         */
        public static class BooksBean implements MultiItemEntity {
            private String id;
            private String cover;
            private String title;
            private String author;
            private String score;
            /**
             * Transient and 0 until setType is called, and 0 matches none of the row types used
             * here.
             */
            private transient int type;
            /**
             * left and right are transient flags that start false and change only through their
             * setters; a book can have both set or neither.
             */
            private transient boolean left;
            private transient boolean right;
            private transient MyGlideUrlData myGlideUrlData;

            @Override
            public int getItemType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getId() {
                return id;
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

            public String getScore() {
                return score;
            }

            public boolean isLeft() {
                return left;
            }

            public void setLeft(boolean left) {
                this.left = left;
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
         * 版块末尾的横幅行（类型 2），本地生成
         */
        public static class BannerBean implements MultiItemEntity {
            private String url;
            /**
             * This row is built locally through its constructor and has no setters, so both fields
             * are fixed once it is created.
             */
            private MyGlideUrlData myGlideUrlData;

            public BannerBean(String url, MyGlideUrlData myGlideUrlData) {
                this.url = url;
                this.myGlideUrlData = myGlideUrlData;
            }

            @Override
            public int getItemType() {
                return 2;
            }

            public String getUrl() {
                return url;
            }

            public MyGlideUrlData getMyGlideUrlData() {
                return myGlideUrlData;
            }
        }

        /**
         * 书单轮播的一页，parentId 为所在版块的 id
         */
        public static class BookListBean implements BannerEntry<BookListBean> {
            private String id;
            private String title;
            private String banner;
            /**
             * Null until setParentId is called.
             */
            private transient String parentId;

            @Override
            public View onCreateView(ViewGroup parent) {
                // Creates a new ImageView on every call and caches nothing on the bean, so every
                // call also starts a new Glide load.
                ImageView imageView = new ImageView(parent.getContext());
                // Fills the parent and center-crops, so the image covers the whole page.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Wraps the raw banner URL in a new MyGlideUrlData each time and applies the app's
                // default request options.
                Glide.with(parent.getContext()).load(new MyGlideUrlData(banner)).apply(AppConfig.getDefaultRequestOptions()).into(imageView);
                return imageView;
            }

            public String getId() {
                return id;
            }

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public CharSequence getSubTitle() {
                // These pages have no subtitle.
                return null;
            }

            @Override
            public BookListBean getValue() {
                // Returns the bean itself, so whatever reads the entry's value gets this
                // BookListBean with its id and parentId.
                return this;
            }

            public String getBanner() {
                return banner;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }
        }
    }
}
