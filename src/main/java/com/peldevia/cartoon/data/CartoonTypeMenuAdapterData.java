/*
 * Pairs a fixed name and key with a mutable selected flag. The two-argument constructor delegates
 * to the three-argument one with selected set to false.
 */
package com.peldevia.cartoon.data;

/**
 * 分类筛选菜单中的一项：显示的名字和提交的值
 */
public class CartoonTypeMenuAdapterData {
    private String name;
    private String key;
    private boolean selected;

    public CartoonTypeMenuAdapterData(String name, String key) {
        this(name, key, false);
    }

    public CartoonTypeMenuAdapterData(String name, String key, boolean selected) {
        this.name = name;
        this.key = key;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * This is the only mutator, since name and key never change after construction.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
