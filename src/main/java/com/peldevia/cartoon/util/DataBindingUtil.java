/*
 * Data binding adapters for the marginTop and marginBottom attributes, taking pixel values.
 */
package com.peldevia.cartoon.util;

import android.databinding.BindingAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 布局绑定用的属性
 */
public class DataBindingUtil {

    @BindingAdapter("marginTop")
    public static void setMarginTop(View view, int px) {
        // The cast throws if the view's layout params are not MarginLayoutParams; setting them
        // back makes the view request a new layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = px;
        view.setLayoutParams(params);
    }

    @BindingAdapter("marginBottom")
    public static void setMarginBottom(View view, int px) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = px;
        view.setLayoutParams(params);
    }
}
