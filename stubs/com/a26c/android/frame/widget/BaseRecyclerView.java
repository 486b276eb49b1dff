/* Stand-in for the a26c frame library's BaseRecyclerView (not served by any registry), written from this app's calls. */
package com.a26c.android.frame.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A paged list: a SmartRefreshLayout around a RecyclerView driven by a BaseQuickAdapter.
 * <p>
 * The page index is the page the next completed load belongs to. Pull-to-refresh,
 * {@link #callRefreshListener()} and {@link #doRefresh()} set it to 1 and call
 * {@code handle.loadData(true, "1")}; reaching the end of the list calls
 * {@code handle.loadData(false, pageIndex)}. Each {@link #onLoadDataComplete(List)} replaces the
 * data when the index is 1 (or after setStatus(102)), appends otherwise, then moves the index to
 * the next page. A page shorter than the page size means there is no more data.
 */
public class BaseRecyclerView<T> extends FrameLayout {

    /** Page size of every list that does not call setPageSize. */
    public static int DEFAULT_PAGE_SIZE = 20;

    private static final int STATUS_NORMAL = 0;
    /** Set by callers that restart paging themselves: the next completed load replaces the data. */
    private static final int STATUS_RESET = 102;

    public interface NetworkHandle {
        /** Called once from {@link #init}, after the adapter is set and before the first load. */
        void init(BaseRecyclerView baseRecyclerView);

        /** Load one page; report with onLoadDataComplete / onLoadDataCompleteErr. */
        void loadData(boolean isRefresh, String page);
    }

    public interface ViewCreator {
        View getNoDataView();

        /** May return null: a text view with the error message is shown instead. */
        View getErrDataView();
    }

    private final SmartRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final TextView mNoMoreView;
    private BaseQuickAdapter<T, ?> mAdapter;
    private NetworkHandle mHandle;
    private ViewCreator mViewCreator;
    private View mNoDataView, mErrView;
    private TextView mDefaultNoDataView, mDefaultErrView;
    private RecyclerView.ItemDecoration mDivider;
    private boolean mNeedDivider = true;
    private boolean mNeedLoadDataAtOnce = true;
    private boolean mNeedShowNodataView = true;
    private boolean mNeedShowNoMoreFooter = true;
    private boolean mEmptyViewSet;
    private String mNodataString = "暂无数据";
    private int mPageSize;
    private int mPageIndex = 1;
    private int mStatus = STATUS_NORMAL;

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRefreshLayout = new SmartRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRefreshLayout.addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNoMoreView = centredText("没有更多了", 13);
        int padding = dp(12);
        mNoMoreView.setPadding(0, padding, 0, padding);
        mNoMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets a vertical LinearLayoutManager, the divider (unless removed), the adapter and the
     * refresh/load-more listeners, calls handle.init(this), then loads page 1 unless
     * setNeedLoadDataAtOnce(false) was called (also allowed inside handle.init).
     */
    @SuppressWarnings("unchecked")
    public void init(BaseQuickAdapter adapter, NetworkHandle handle) {
        mAdapter = adapter;
        mHandle = handle;
        mPageIndex = 1;
        mStatus = STATUS_NORMAL;
        mEmptyViewSet = false;
        if (mNoMoreView.getParent() instanceof ViewGroup) ((ViewGroup) mNoMoreView.getParent()).removeView(mNoMoreView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mNeedDivider && mDivider == null) {
            mDivider = new MutiItemDecoration(MutiItemDecoration.Type.ALL);
            mRecyclerView.addItemDecoration(mDivider);
        }
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mAdapter == null || mHandle == null || mAdapter.getData().isEmpty()) {
                    // Nothing shown yet (page 1 not loaded): there is no "next" page to ask for.
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                mHandle.loadData(false, String.valueOf(mPageIndex));
            }
        });
        handle.init(this);
        if (mNeedLoadDataAtOnce) loadFirstPage();
    }

    private void loadFirstPage() {
        mPageIndex = 1;
        if (mHandle != null) mHandle.loadData(true, "1");
    }

    /** The answer being reported is for page 1: the first load, a refresh or a reset (setStatus(102)). */
    private boolean loadingFirstPage() {
        return mPageIndex <= 1 || mStatus == STATUS_RESET;
    }

    /** Reports a loaded page (see the class comment). */
    public void onLoadDataComplete(List<? extends T> list) {
        if (mAdapter == null) return;
        List<? extends T> page = list == null ? Collections.<T>emptyList() : list;
        if (loadingFirstPage()) mAdapter.setNewData(new ArrayList<T>(page));
        else mAdapter.addData(page);
        mStatus = STATUS_NORMAL;
        mPageIndex++;
        boolean noMore = page.size() < getPageSize();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setNoMoreData(noMore);
        boolean empty = mAdapter.getData().isEmpty();
        showNoMoreFooter(noMore && mNeedShowNoMoreFooter && !empty);
        if (empty) setEmptyView(mNeedShowNodataView ? noDataView() : null);
        else if (mEmptyViewSet) setEmptyView(null);
    }

    public void onLoadDataCompleteErr() {
        onLoadDataCompleteErr(null);
    }

    /**
     * Ends the refresh / load-more. A failed first page empties the list (its rows are out of
     * date) and shows the error view (or the message); a failed load-more keeps the rows.
     */
    public void onLoadDataCompleteErr(String msg) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        if (mAdapter == null) return;
        if (loadingFirstPage()) mAdapter.setNewData(new ArrayList<T>());
        if (mAdapter.getData().isEmpty()) setEmptyView(errView(msg));
    }

    /** Ends the refresh / load-more state without touching the data. */
    public void finishLoadData() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /** Runs the refresh path (page 1) directly, without the header animation. */
    public void callRefreshListener() {
        loadFirstPage();
    }

    /** Refreshes through the refresh layout (header opens, then page 1 loads). */
    public void doRefresh() {
        mRefreshLayout.autoRefresh();
    }

    public void removeDivider() {
        mNeedDivider = false;
        if (mDivider != null) {
            mRecyclerView.removeItemDecoration(mDivider);
            mDivider = null;
        }
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        mRecyclerView.addOnItemTouchListener(listener);
    }

    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setViewCreator(ViewCreator viewCreator) {
        mViewCreator = viewCreator;
        mNoDataView = null;
        mErrView = null;
    }

    public void setNodataString(String nodataString) {
        mNodataString = nodataString;
        if (mDefaultNoDataView != null) mDefaultNoDataView.setText(nodataString);
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    private int getPageSize() {
        return mPageSize > 0 ? mPageSize : DEFAULT_PAGE_SIZE;
    }

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    /** 0 = normal; 102 = the next completed load replaces the data. */
    public void setStatus(int status) {
        mStatus = status;
    }

    public void setNeedLoadDataAtOnce(boolean needLoadDataAtOnce) {
        mNeedLoadDataAtOnce = needLoadDataAtOnce;
    }

    public void setNeedShowNodataView(boolean needShowNodataView) {
        mNeedShowNodataView = needShowNodataView;
    }

    public void setNeedShowNoMoreFooter(boolean needShowNoMoreFooter) {
        mNeedShowNoMoreFooter = needShowNoMoreFooter;
        if (!needShowNoMoreFooter) showNoMoreFooter(false);
    }

    // ---------------------------------------------------------------- helpers

    private void setEmptyView(View view) {
        mAdapter.setEmptyView(view);
        mEmptyViewSet = view != null;
    }

    private void showNoMoreFooter(boolean show) {
        if (mAdapter == null) return;
        boolean shown = mNoMoreView.getParent() != null;
        if (show && !shown) mAdapter.addFooterView(mNoMoreView);
        else if (!show && shown) mAdapter.removeFooterView(mNoMoreView);
    }

    private View noDataView() {
        if (mViewCreator != null) {
            if (mNoDataView == null) mNoDataView = mViewCreator.getNoDataView();
            if (mNoDataView != null) return mNoDataView;
        }
        if (mDefaultNoDataView == null) mDefaultNoDataView = centredText(mNodataString, 14);
        return mDefaultNoDataView;
    }

    private View errView(String msg) {
        if (mViewCreator != null) {
            if (mErrView == null) mErrView = mViewCreator.getErrDataView();
            if (mErrView != null) return mErrView;
        }
        if (mDefaultErrView == null) mDefaultErrView = centredText("", 14);
        mDefaultErrView.setText(TextUtils.isEmpty(msg) ? "加载失败" : msg);
        return mDefaultErrView;
    }

    private TextView centredText(String text, float sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff999999);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
