/*
 * Adapts a title and two int icon values to the tab library's CustomTabEntity interface and
 * returns them unchanged. All three are fixed at construction.
 */
package com.peldevia.cartoon.data;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 首页底部的一个标签：标题和选中、未选中的图标
 */
public class MyHomeTabData implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    public MyHomeTabData(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
