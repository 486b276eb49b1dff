/*
 * Lists report reasons as read-only pairs of id and title strings. The items list is null if the
 * response omits it.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

/**
 * 举报类型 getReportType 的返回
 */
public class ReportTypeData extends BaseHttpData {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
