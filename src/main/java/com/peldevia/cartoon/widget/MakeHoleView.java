/*
 * Translucent mask over the whole view with an optional transparent circle cut out. setValue
 * stores the circle in window coordinates and asks for a redraw. onDraw rebuilds one path each
 * time, converting to local coordinates with the view's current window position.
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 引导页遮罩：半透明黑色铺满，在 setValue 给出的位置挖一个透明的圆孔。
 * 坐标是窗口坐标（getLocationInWindow），绘制时换算到本 View 内
 */
public class MakeHoleView extends View {
    /**
     * The paint, path and location array are fields so every draw reuses them instead of
     * allocating.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int[] mLocation = new int[2];
    private int mCenterX;
    private int mCenterY;
    private int mSize;

    public MakeHoleView(Context context) {
        this(context, null);
    }

    public MakeHoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MakeHoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(0xb3000000);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param centerX 圆心的窗口 x 坐标
     * @param centerY 圆心的窗口 y 坐标
     * @param size    圆孔直径
     */
    public void setValue(int centerX, int centerY, int size) {
        mCenterX = centerX;
        mCenterY = centerY;
        mSize = size;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // A size of 0 or less draws the mask with no hole. Example: the view at window (0, 200),
        // centre (500, 800) and size 120 give a circle at (500, 600) with radius 60.
        if (mSize > 0) {
            // Read on every draw, so the hole stays on target if the view moves within the window.
            getLocationInWindow(mLocation);
            mPath.addCircle(mCenterX - mLocation[0], mCenterY - mLocation[1], mSize / 2f, Path.Direction.CW);
        }
        // 矩形和圆重叠的部分不填充，即为圆孔
        mPath.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(mPath, mPaint);
    }
}
