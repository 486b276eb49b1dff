/*
 * Image view whose height always follows its measured width at three quarters. It crops to the
 * centre unless the layout sets a scale type.
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 固定宽高比的图片（漫画封面背景）：高 = 宽 × 3 / 4，默认居中裁剪
 */
public class FixedImageView extends AppCompatImageView {
    private static final float RATIO = 3f / 4f;

    public FixedImageView(Context context) {
        this(context, null);
    }

    public FixedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 布局里没写 scaleType 时居中裁剪
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec's size is used; the height spec is ignored. Width 400 gives height
        // 300. A size of 0 falls back to normal measuring.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = (int) (width * RATIO);
        setMeasuredDimension(width, height);
    }
}
