/* Stand-in for the a26c frame library's ClearEditText (not served by any registry), written from this app's calls. */
package com.a26c.android.frame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear button (a grey cross at the end) shown while it is focused and not
 * empty; tapping the cross empties the field. Text changes are reported to the
 * {@link OnTextChangeListener}; {@link #destory()} drops the listener.
 */
public class ClearEditText extends EditText {

    public interface OnTextChangeListener {
        void afterTextChanged(Editable s);
    }

    private final Drawable mClearDrawable = new CrossDrawable();
    private OnTextChangeListener mOnTextChangeListener;
    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateClearButton();
            if (mOnTextChangeListener != null) mOnTextChangeListener.afterTextChanged(s);
        }
    };

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) (16 * getResources().getDisplayMetrics().density + 0.5f);
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(mWatcher);
        updateClearButton();
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        mOnTextChangeListener = onTextChangeListener;
    }

    /** Releases the listeners (called from the host's onDestroy). */
    public void destory() {
        mOnTextChangeListener = null;
        removeTextChangedListener(mWatcher);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mClearDrawable
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearButton() {
        Drawable[] d = getCompoundDrawables();
        boolean show = isFocused() && getText() != null && getText().length() > 0 && isEnabled();
        Drawable end = show ? mClearDrawable : null;
        if (d[2] != end) setCompoundDrawables(d[0], d[1], end, d[3]);
    }

    /** A grey circle with a white cross. */
    private static final class CrossDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float r = Math.min(b.width(), b.height()) / 2f, cx = b.exactCenterX(), cy = b.exactCenterY(), arm = r * 0.45f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xffcccccc);
            canvas.drawCircle(cx, cy, r, mPaint);
            mPaint.setColor(0xffffffff);
            mPaint.setStrokeWidth(Math.max(1f, r / 5f));
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, mPaint);
            canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, mPaint);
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
