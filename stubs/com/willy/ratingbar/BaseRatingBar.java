/* Stand-in for SimpleRatingBar (UI library, not served), written from this app's calls. */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Five stars drawn as paths, filled up to the rating (0..5). Touch sets the rating in half-star
 * steps from the x position: a tap when clickable, a drag when scrollable. Disabled views ignore
 * touch. Every setRating call, including those from touch, reports to the listener.
 */
public class BaseRatingBar extends View {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int NUM_STARS = 5;
    /**
     * The step is fixed at half a star, and a touch never gives less than one step. The library
     * lets the step size and the minimum number of stars be changed with setters.
     */
    private static final float STEP = 0.5f;

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFilledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final int mTouchSlop;
    private float mRating;
    private boolean mScrollable = true;
    private OnRatingChangeListener mListener;
    private float mDownX;
    private boolean mDragged;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Apart from android:clickable, this stub reads no layout attribute. Star count, rating, step
     * size and star drawables set through the library's srb_ attributes therefore have no effect
     * here, while the library applies them.
     */
    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEmptyPaint.setColor(0xFFDDDDDD);
        mFilledPaint.setColor(0xFFFFB400);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Clickable by default unless the layout says otherwise with android:clickable.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "clickable") == null) {
            setClickable(true);
        }
    }

    public void setRating(float rating) {
        mRating = Math.max(0f, Math.min(NUM_STARS, rating));
        invalidate();
        if (mListener != null) {
            mListener.onRatingChange(this, mRating);
        }
    }

    public float getRating() {
        return mRating;
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = dp(24);
        int w = NUM_STARS * star + (NUM_STARS - 1) * dp(6) + getPaddingLeft() + getPaddingRight();
        int h = star + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float cellWidth() {
        return Math.max(1f, (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellWidth();
        float contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(cell * 0.85f, contentH);
        float cy = getPaddingTop() + contentH / 2f;
        for (int i = 0; i < NUM_STARS; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            buildStar(cx, cy, size / 2f);
            canvas.drawPath(mStar, mEmptyPaint);
            float fill = Math.max(0f, Math.min(1f, mRating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(cx - size / 2f, cy - size / 2f, cx - size / 2f + size * fill, cy + size / 2f);
                canvas.drawPath(mStar, mFilledPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        float inner = outer * 0.4f;
        mStar.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = (k % 2 == 0) ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || (!isClickable() && !mScrollable)) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDragged = false;
                if (getParent() != null && mScrollable) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - mDownX) > mTouchSlop) {
                    mDragged = true;
                }
                if (mScrollable && mDragged) {
                    setRatingFromX(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragged ? mScrollable : isClickable()) {
                    setRatingFromX(x);
                }
                if (!mDragged && isClickable()) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private void setRatingFromX(float x) {
        float raw = (x - getPaddingLeft()) / cellWidth();
        float rating = (float) Math.ceil(raw / STEP) * STEP;
        rating = Math.max(STEP, Math.min(NUM_STARS, rating));
        if (rating != mRating) {
            setRating(rating);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
