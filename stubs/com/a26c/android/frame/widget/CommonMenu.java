/* Stand-in for the a26c frame library's CommonMenu (not served by any registry), written from this app's calls. */
package com.a26c.android.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings-style menu row: [left icon][left label] ... [right text][arrow]. The icon and label
 * come from the framework attributes android:src and android:text of the XML tag.
 */
public class CommonMenu extends LinearLayout {

    /** Must stay sorted by attribute id, as obtainStyledAttributes requires (src < text). */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private final ImageView mLeftImageView;
    private final TextView mLeftTextView;
    private final TextView mRightTextView;

    public CommonMenu(Context context) {
        this(context, null);
    }

    public CommonMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(50));
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) setPadding(dp(15), getPaddingTop(), dp(15), getPaddingBottom());

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        Drawable icon = a.getDrawable(0);
        CharSequence label = a.getText(1);
        a.recycle();

        mLeftImageView = new ImageView(context);
        mLeftImageView.setImageDrawable(icon);
        LayoutParams iconLp = new LayoutParams(dp(22), dp(22));
        iconLp.rightMargin = dp(10);
        addView(mLeftImageView, iconLp);
        if (icon == null) mLeftImageView.setVisibility(GONE);

        mLeftTextView = new TextView(context);
        mLeftTextView.setText(label);
        mLeftTextView.setTextColor(0xff333333);
        mLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mLeftTextView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        mRightTextView = new TextView(context);
        mRightTextView.setTextColor(0xff999999);
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams rightLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightLp.rightMargin = dp(6);
        addView(mRightTextView, rightLp);

        ImageView arrow = new ImageView(context);
        arrow.setImageDrawable(new ChevronDrawable());
        addView(arrow, new LayoutParams(dp(8), dp(14)));
    }

    public ImageView getLeftImageView() {
        return mLeftImageView;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    public void setRightText(CharSequence text) {
        mRightTextView.setText(text);
    }

    public void setRightTextColor(int color) {
        mRightTextView.setTextColor(color);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A grey "&gt;" chevron. */
    private static final class ChevronDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ChevronDrawable() {
            mPaint.setColor(0xffbbbbbb);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float stroke = Math.max(1f, b.width() / 5f);
            mPaint.setStrokeWidth(stroke);
            float left = b.left + stroke, right = b.right - stroke, top = b.top + stroke, bottom = b.bottom - stroke;
            canvas.drawLine(left, top, right, b.exactCenterY(), mPaint);
            canvas.drawLine(right, b.exactCenterY(), left, bottom, mPaint);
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
