/*
 * Holds the chapter directory of the reading page: the comic title, an ended flag and the list of
 * chapters.
 */
package com.peldevia.cartoon.base;

import java.util.List;

/**
 * 阅读页目录 getCapterTotal 的返回：漫画标题、是否完结（ie_end）和全部章节
 */
public class DetailCapterData extends BaseHttpData {
    private String title;
    private boolean ie_end;
    private List<Bean> data;

    public String getTitle() {
        return title;
    }

    public boolean isIe_end() {
        return ie_end;
    }

    public List<Bean> getData() {
        return data;
    }

    /**
     * 一个章节，selected 为当前阅读的章节
     */
    public static class Bean {
        private int id;
        private String title;
        /**
         * This flag is client-side only and false after parsing. Nothing here keeps just one
         * chapter selected, so a caller that moves the selection has to clear the old chapter
         * itself.
         */
        private transient boolean selected;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
