/* Stand-in for the part SmartRefreshLayout 1.x's ClassicsHeader and ClassicsFooter share (the 1.x line is not served by any registry), written from this app's calls. */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A centred row: a drawable area (an arrow, or a spinning ProgressBar) left of a text column with
 * the title. Sizes given to the setters are in dp. T is the concrete class, so setters chain.
 */
public abstract class InternalClassics<T extends InternalClassics<T>> extends LinearLayout {

    protected final FrameLayout mDrawableArea;
    protected final ImageView mArrowView;
    protected final ProgressBar mProgressView;
    protected final LinearLayout mTextColumn;
    protected final TextView mTitleText;
    protected final ArrowDrawable mArrowDrawable = new ArrowDrawable();
    protected int mFinishDuration = 500;

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));

        mDrawableArea = new FrameLayout(context);
        mArrowView = new ImageView(context);
        mArrowView.setImageDrawable(mArrowDrawable);
        mDrawableArea.addView(mArrowView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The spinner here is a platform ProgressBar coloured with setIndeterminateTintList. The
        // library draws its own rotating progress drawable instead, so the spinner looks
        // different.
        mProgressView = new ProgressBar(context);
        mProgressView.setIndeterminate(true);
        mProgressView.setVisibility(GONE);
        mDrawableArea.addView(mProgressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutParams areaLp = new LayoutParams(dp(20), dp(20));
        areaLp.rightMargin = dp(20);
        addView(mDrawableArea, areaLp);

        mTextColumn = new LinearLayout(context);
        mTextColumn.setOrientation(VERTICAL);
        mTextColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTextColumn.addView(mTitleText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mTextColumn, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        applyAccentColor(0xff666666);
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public View getView() {
        return this;
    }

    /** How long (ms) the finish text stays before the view closes. */
    public T setFinishDuration(int delay) {
        mFinishDuration = delay;
        return self();
    }

    public T setTextSizeTitle(float dp) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        return self();
    }

    public T setDrawableSize(float dp) {
        ViewGroup.LayoutParams lp = mDrawableArea.getLayoutParams();
        lp.width = lp.height = dp(dp);
        mDrawableArea.setLayoutParams(lp);
        return self();
    }

    public T setDrawableMarginRight(float dp) {
        LayoutParams lp = (LayoutParams) mDrawableArea.getLayoutParams();
        lp.rightMargin = dp(dp);
        mDrawableArea.setLayoutParams(lp);
        return self();
    }

    /** Colour of the texts, the arrow and the progress spinner. */
    public T setAccentColor(int accentColor) {
        applyAccentColor(accentColor);
        return self();
    }

    private void applyAccentColor(int accentColor) {
        mTitleText.setTextColor(accentColor);
        mArrowDrawable.setColor(accentColor);
        mProgressView.setIndeterminateTintList(ColorStateList.valueOf(accentColor));
    }

    /** Arrow pointing down (false) or up (true). */
    protected void showArrow(boolean up) {
        mArrowView.setVisibility(VISIBLE);
        mArrowView.setRotation(up ? 180 : 0);
        mProgressView.setVisibility(GONE);
    }

    protected void showProgress() {
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
    }

    protected void showNoDrawable() {
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(GONE);
    }

    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A plain down arrow drawn with lines in one colour. */
    protected static class ArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ArrowDrawable() {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        void setColor(int color) {
            mPaint.setColor(color);
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float w = b.width(), h = b.height(), cx = b.left + w / 2f;
            mPaint.setStrokeWidth(Math.max(1f, w / 10f));
            canvas.drawLine(cx, b.top + h * 0.1f, cx, b.top + h * 0.9f, mPaint);
            canvas.drawLine(cx, b.top + h * 0.9f, b.left + w * 0.2f, b.top + h * 0.6f, mPaint);
            canvas.drawLine(cx, b.top + h * 0.9f, b.left + w * 0.8f, b.top + h * 0.6f, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
