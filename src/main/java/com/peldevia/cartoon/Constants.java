/*
 * Returns the channel string and the drawable, mipmap and colour resources that vary by
 * distribution channel, and holds a low-memory image width setting. The two home tab icon arrays
 * are parallel: index i in each is the same tab in its selected and unselected state, five tabs in
 * the same order.
 */
package com.peldevia.cartoon;

import android.app.Activity;

import com.a26c.android.frame.util.CommonUtils;
import com.peldevia.cartoon.util.ToastUtil;

/**
 * 渠道相关的常量和资源
 */
public class Constants {

    /**
     * 渠道
     */
    public static final String CHANNEL = "huawei_com.pot.atocartoon";

    /**
     * 内存不足时加载图片使用的宽度，px，0 表示不限制
     */
    private static int sLoadImageWidthLowMemory;

    /**
     * 是否为应用宝渠道
     */
    public static boolean isYingyongbao() {
        // Only the prefix of CHANNEL is compared, so any channel name that starts with that word
        // counts.
        return CHANNEL.startsWith("yingyongbao");
    }

    /**
     * 登录、注册页的背景
     */
    public static int getBackgroundRes() {
        return R.drawable.bg_login;
    }

    /**
     * 启动页
     */
    public static int getStartImage() {
        return R.drawable.bg_welcome;
    }

    public static int getLogo() {
        return R.mipmap.ic_launcher;
    }

    /**
     * 首页五个 tab 选中时的图标
     */
    public static int[] getHomeImageSelected() {
        return new int[]{R.mipmap.tab_shujia_selected, R.mipmap.tab_tuijian_selected, R.mipmap.tab_paihang_selected,
                R.mipmap.tab_fenlei_selected, R.mipmap.tab_wode_selected};
    }

    /**
     * 首页五个 tab 未选中时的图标
     */
    public static int[] getHomeImageNotSelected() {
        return new int[]{R.mipmap.tab_shujia, R.mipmap.tab_tuijian, R.mipmap.tab_paihang,
                R.mipmap.tab_fenlei, R.mipmap.tab_wode};
    }

    /**
     * 首页 tab 选中时的文字颜色
     */
    public static int getTabTextColor() {
        // An ARGB int with full alpha, the same colour the search screen uses to highlight
        // keywords.
        return 0xfffe6f57;
    }

    public static void setLoadImageWidthLowMemory(int width) {
        sLoadImageWidthLowMemory = width;
    }

    /**
     * 复制到剪贴板
     */
    public static void copyData(Activity activity, String text) {
        CommonUtils.copyText(activity, text);
        ToastUtil.show("复制成功");
    }
}
