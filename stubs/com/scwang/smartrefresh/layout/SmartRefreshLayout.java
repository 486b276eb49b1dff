/* Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (the 1.x line is not served by any registry), written from this app's calls. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh and load-more around one content child.
 * <ul>
 * <li>Header: laid out just above the top edge. Dragging down while the content cannot scroll up
 * (and the layout is enabled and idle) moves content and header down by half the finger's travel
 * (at most 2.5 header heights), reporting header.onMoving; releasing at or past the header height
 * enters Refreshing and calls the OnRefreshListener, otherwise the layout springs back.
 * {@link #autoRefresh()} enters Refreshing at once and calls the listener synchronously, on the
 * calling thread. {@link #finishRefresh()} sets the state back to None immediately; the header
 * shows its finish text for its finish duration, then slides away.</li>
 * <li>Load more: when enabled and not setNoMoreData(true), with the state None and a listener
 * set, a RecyclerView content whose last adapter position is on screen triggers Loading and the
 * OnLoadMoreListener. The check runs posted to this view's handler after each onScrolled of the
 * RecyclerView (RecyclerView also reports onScrolled(0, 0) after a layout that changes the visible
 * range), so it never runs inside a layout pass. {@link #autoLoadMore()} triggers it directly.
 * The footer is shown over the bottom edge only while Loading; finishLoadMore returns to None.</li>
 * <li>Headers and footers not set explicitly come from the static default creators (or the
 * classic ones) when the layout is attached to a window, or on the first autoRefresh/autoLoadMore.</li>
 * </ul>
 * setEnabled(false) only blocks drag-to-refresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;

    private final int mTouchSlop;
    private float mDownX, mDownY, mDragStartY;
    private boolean mDragging;
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final Runnable mCheckLoadMore = new Runnable() {
        @Override
        public void run() {
            checkLoadMore();
        }
    };
    private final Runnable mHideFooter = new Runnable() {
        @Override
        public void run() {
            if (mFooter != null && mState != RefreshState.Loading) mFooter.getView().setVisibility(INVISIBLE);
        }
    };
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            removeCallbacks(mCheckLoadMore);
            post(mCheckLoadMore);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---------------------------------------------------------------- configuration

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) removeView(mHeader.getView());
        mHeader = header;
        if (header != null) {
            View view = detach(header.getView());
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            view.setTranslationY(mSpinner);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) removeView(mFooter.getView());
        mFooter = footer;
        if (footer != null) {
            View view = detach(footer.getView());
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            view.setVisibility(mState == RefreshState.Loading ? VISIBLE : INVISIBLE);
            footer.setNoMoreData(mNoMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) mFooter.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    // ---------------------------------------------------------------- refresh and load more

    @Override
    public boolean autoRefresh() {
        ensureHeaderAndFooter();
        if (mState != RefreshState.None) return false;
        startRefresh();
        return true;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight(), 0);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing) return this;
        int delay = mHeader != null ? mHeader.onFinish(this, success) : 0;
        setState(RefreshState.None);
        animateSpinner(0, delay);
        return this;
    }

    @Override
    public boolean autoLoadMore() {
        ensureHeaderAndFooter();
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData) return false;
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (mState != RefreshState.Loading) return this;
        int delay = mFooter != null ? mFooter.onFinish(this, success) : 0;
        setState(RefreshState.None);
        postDelayed(mHideFooter, delay);
        return this;
    }

    private void checkLoadMore() {
        View content = getContentView();
        if (!(content instanceof RecyclerView) || mLoadMoreListener == null
                || mState != RefreshState.None || !mEnableLoadMore || mNoMoreData) return;
        RecyclerView recyclerView = (RecyclerView) content;
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (adapter == null || manager == null || adapter.getItemCount() == 0) return;
        int last = RecyclerView.NO_POSITION;
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            if (child != null) last = Math.max(last, manager.getPosition(child));
        }
        if (last >= adapter.getItemCount() - 1) autoLoadMore();
    }

    private void setState(RefreshState state) {
        if (state == mState) return;
        RefreshState old = mState;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, old, state);
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
            if (state == RefreshState.Loading) {
                removeCallbacks(mHideFooter);
                mFooter.getView().setVisibility(VISIBLE);
            }
        }
    }

    // ---------------------------------------------------------------- dragging

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) tryStartDrag(ev);
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch: keep the gesture if a pull may follow.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return isEnabled() && mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) tryStartDrag(ev);
                if (mDragging) {
                    int offset = (int) Math.max(0, Math.min((ev.getY() - mDragStartY) * DRAG_RATE, maxDragHeight()));
                    moveSpinner(offset, true);
                    setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else {
                        setState(RefreshState.None);
                        animateSpinner(0, 0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void tryStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY, dx = ev.getX() - mDownX;
        if (dy > mTouchSlop && dy > Math.abs(dx) && isEnabled() && mState == RefreshState.None && !canContentScrollUp()) {
            ensureHeaderAndFooter();
            if (mHeader == null) return;
            if (mAnimator != null) mAnimator.cancel();
            mDragging = true;
            mDragStartY = ev.getY() - mSpinner / DRAG_RATE;
        }
    }

    /**
     * The content (e.g. a RecyclerView) asks for this as soon as it scrolls; a pull only starts
     * while the content is at its top, so the request is passed up but not applied here.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    private boolean canContentScrollUp() {
        View content = getContentView();
        return content != null && content.canScrollVertically(-1);
    }

    private void moveSpinner(int offset, boolean dragging) {
        mSpinner = offset;
        View content = getContentView();
        if (content != null) content.setTranslationY(offset);
        if (mHeader != null) {
            mHeader.getView().setTranslationY(offset);
            int height = headerHeight();
            mHeader.onMoving(dragging, height == 0 ? 0f : offset / (float) height, offset, height, maxDragHeight());
        }
    }

    private void animateSpinner(int target, int startDelay) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = null;
        if (mSpinner == target) return;
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.setStartDelay(Math.max(0, startDelay));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private int headerHeight() {
        if (mHeader == null) return 0;
        int measured = mHeader.getView().getMeasuredHeight();
        return measured > 0 ? measured : (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int maxDragHeight() {
        return headerHeight() * 5 / 2;
    }

    // ---------------------------------------------------------------- children and layout

    /** The first child that is neither the header nor the footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) return child;
        }
        return null;
    }

    private void ensureHeaderAndFooter() {
        if (mHeader == null) {
            RefreshHeader header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : null;
            setRefreshHeader(header != null ? header : new ClassicsHeader(getContext()));
        }
        if (mFooter == null) {
            RefreshFooter footer = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : null;
            setRefreshFooter(footer != null ? footer : new ClassicsFooter(getContext()));
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) ((RecyclerView) child).addOnScrollListener(mScrollListener);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof RecyclerView) ((RecyclerView) child).removeOnScrollListener(mScrollListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) mAnimator.cancel();
        removeCallbacks(mCheckLoadMore);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mHeader != null) {
            View header = mHeader.getView();
            int edge = getPaddingTop();
            header.layout(header.getLeft(), edge - header.getMeasuredHeight(), header.getRight(), edge);
        }
    }
}
