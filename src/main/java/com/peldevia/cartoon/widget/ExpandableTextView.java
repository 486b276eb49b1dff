/*
 * Text view that shows at most three lines with an end ellipsis until tapped, then all lines.
 * mExpanded is its only state, and updateLines turns it into the max-lines and ellipsize settings.
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 简介：收起时最多显示 3 行，点击在展开和收起之间切换
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Made clickable so taps reach performClick even with no click listener set. Lines are
        // applied once here because mExpanded starts false.
        setClickable(true);
        updateLines();
    }

    /**
     * 设置新内容时回到收起状态
     */
    public void setText(String text) {
        mExpanded = false;
        updateLines();
        super.setText(text);
    }

    @Override
    public boolean performClick() {
        // The state flips before the base performClick, so any click listener already sees the new
        // line limit.
        mExpanded = !mExpanded;
        updateLines();
        return super.performClick();
    }

    private void updateLines() {
        if (mExpanded) {
            // Integer.MAX_VALUE lifts the limit, and ellipsize is cleared so the full text is not
            // cut.
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
