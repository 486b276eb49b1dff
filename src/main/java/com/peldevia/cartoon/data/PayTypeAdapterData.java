/*
 * Describes one payment option whose key, label and icon are fixed at construction. selected is
 * the only mutable field and starts false, because the constructor never sets it.
 */
package com.peldevia.cartoon.data;

/**
 * 选择支付方式弹窗中的一项，key 为 RechargeAcitivity 的 PAY_TYPE_*
 */
public class PayTypeAdapterData {
    private String key;
    private String name;
    private int icon;
    private boolean selected;

    public PayTypeAdapterData(String key, String name, int icon) {
        this.key = key;
        this.name = name;
        this.icon = icon;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
