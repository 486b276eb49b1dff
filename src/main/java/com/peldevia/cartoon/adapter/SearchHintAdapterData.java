/*
 * Wraps the search-hint list. Each book keeps its server id and title, plus a transient ss value
 * that starts null and is filled only through setSs.
 */
package com.peldevia.cartoon.adapter;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

/**
 * 搜索联想 getSearchHint 的返回
 */
public class SearchHintAdapterData extends BaseHttpData {
    private List<BooksBean> books;

    public List<BooksBean> getBooks() {
        return books;
    }

    /**
     * 一条联想结果；ss 为本地生成的高亮标题
     */
    public static class BooksBean {
        private String id;
        private String title;
        /**
         * Typed as CharSequence, so either a plain string or a styled one can be stored.
         */
        private transient CharSequence ss;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public CharSequence getSs() {
            return ss;
        }

        public void setSs(CharSequence ss) {
            this.ss = ss;
        }
    }
}
