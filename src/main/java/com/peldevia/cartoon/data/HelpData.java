/*
 * Lets one multi-type list adapter choose a layout per row, because getItemType returns type
 * itself. showDesc is the only mutable state and starts false, so each entry begins collapsed
 * until a caller sets it.
 */
package com.peldevia.cartoon.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 充值页的帮助问答：type 1 只有文字，2 为标题加可展开的 HTML 说明
 */
public class HelpData implements MultiItemEntity {
    private int type;
    private String text;
    private String desc;
    private boolean showDesc;

    public HelpData(int type, String text, String desc) {
        this.type = type;
        this.text = text;
        this.desc = desc;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isShowDesc() {
        return showDesc;
    }

    public void setShowDesc(boolean showDesc) {
        this.showDesc = showDesc;
    }
}
