/* Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (the 1.x line is not served by any registry), written from this app's calls. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The classic pull-down header: arrow + "pull"/"release" text while dragging, a spinner while
 * refreshing, the finish text (and, when enabled, the last refresh time) afterwards. Subclasses
 * may override {@link #onMoving} and call super.
 */
public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    private static final String TEXT_PULLING = "下拉可以刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_FINISH = "刷新完成";
    private static final String TEXT_FAILED = "刷新失败";

    private final TextView mLastTimeText;
    private boolean mEnableLastTime = true;
    private Date mLastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLastTimeText = new TextView(context);
        mLastTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        mLastTimeText.setTextColor(mTitleText.getCurrentTextColor());
        mLastTimeText.setVisibility(GONE);
        mTextColumn.addView(mLastTimeText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTitleText.setText(TEXT_PULLING);
        showArrow(false);
    }

    /** Shows a "last updated" line under the title once a refresh has finished. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        updateLastTime();
        return this;
    }

    @Override
    public ClassicsHeader setAccentColor(int accentColor) {
        super.setAccentColor(accentColor);
        mLastTimeText.setTextColor(accentColor);
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isDragging) {
            boolean release = percent >= 1f;
            mTitleText.setText(release ? TEXT_RELEASE : TEXT_PULLING);
            showArrow(release);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.Refreshing) {
            mTitleText.setText(TEXT_REFRESHING);
            showProgress();
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mTitleText.setText(success ? TEXT_FINISH : TEXT_FAILED);
        showNoDrawable();
        if (success) {
            // This stub keeps the last refresh time only in this field. It is lost on restart, and
            // no time line shows before the first successful refresh. The library's ClassicsHeader
            // saves the time in SharedPreferences and shows a time from the start.
            mLastTime = new Date();
            updateLastTime();
        }
        return mFinishDuration;
    }

    private void updateLastTime() {
        boolean show = mEnableLastTime && mLastTime != null;
        mLastTimeText.setVisibility(show ? VISIBLE : GONE);
        if (show) mLastTimeText.setText("上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(mLastTime));
    }
}
