/*
 * Shows a three-column grid of VIP-area books of one type below a fixed-height header, and loads
 * them 18 per page through BaseRecyclerView and the getVipArea call. It reports a vertical
 * position to one optional OnScrollChangeListener from two sources: the running sum of list scroll
 * deltas, and the negated movement of the pull-to-refresh header while it is dragged. Outside code
 * can move the list to an absolute offset with scroll(int), which relies on that same running sum.
 * When the first page holds fewer than 18 books, a blank footer is sized so the content can still
 * fill the screen.
 */
package com.peldevia.cartoon.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.adapter.CartoonRecommandListAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonRecommandListData;
import com.peldevia.cartoon.data.VipAreaData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ActivityUtil;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.DensityUtils;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.widget.ListenerRefreshHeader;

public class ChildVipAreaFragment extends BaseFragment {

    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;
    private CartoonRecommandListAdapter mAdapter;
    private String mType;
    private GridLayoutManager mGridLayoutManager;

    private OnScrollChangeListener onScrollChangeListener;

    private int mHeaderHeight;//头部高度
    /**
     * Running sum of every dy from onScrolled. scroll(int) treats it as the list's current
     * absolute offset.
     */
    private int totalY = 0;//总的y偏移
    private int mScrollY;//当前滑动的偏移

    /**
     * Space above the list that the filler footer must leave free: 91dp scaled by AutoSizeTool,
     * plus the status bar height.
     */
    private int mTopMaring;
    /**
     * Filler footer added by the latest short first-page load. It is kept so the next load can
     * remove it before deciding whether to add a new one.
     */
    private View mFooterView;
    /**
     * Assumed pixel height of one grid row. It is used to estimate how much of the screen the
     * loaded books take up.
     */
    private int mItemHeight;


    /**
     * Stores the type under "type". init returns early when there are no arguments, which leaves
     * the list unconfigured and never loaded.
     */
    public static ChildVipAreaFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ChildVipAreaFragment childVipAreaFragment = new ChildVipAreaFragment();
        childVipAreaFragment.setArguments(bundle);
        return childVipAreaFragment;
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        if (getArguments() == null)
            return;
        mType = getArguments().getString("type");
        // The adapter starts with no data; BaseRecyclerView fills it when onLoadDataComplete is
        // called with each page.
        mAdapter = new CartoonRecommandListAdapter(null);
        mAdapter.setVipArea(true);
        //增加头部
        mHeaderHeight = getResources().getDimensionPixelOffset(R.dimen.viparea_height) + getResources().getDimensionPixelOffset(R.dimen.vip_area_tab_layout_height);//顶部的高度
        //加上边距
        mTopMaring = AutoSizeTool.dp2px(91) + ActivityUtil.getStatusHeight(mActivity);
        mItemHeight = AutoSizeTool.dp2px(191);

        // The callback's init sets up the refresh header, grid, page size, placeholders and header
        // view once. loadData runs for each page and only forwards the page index string to
        // sendHttp.
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                baseRecyclerView.removeDivider();
                ListenerRefreshHeader refreshHeader = new ListenerRefreshHeader(mContext);
                refreshHeader.setBackgroundColor(0xff333333);
                refreshHeader.setEnableLastTime(false);
                refreshHeader.setAccentColor(Color.WHITE);
                refreshHeader.setFinishDuration(1);
                float textSize = DensityUtils.px2sp(AutoSizeTool.dp2px(11));

                refreshHeader.setTextSizeTitle(textSize);
                refreshHeader.setDrawableSize(textSize);
                refreshHeader.setDrawableMarginRight(DensityUtils.px2dp(AutoSizeTool.dp2px(9)));
                refreshHeader.setOnMovingListener(new ListenerRefreshHeader.OnMovingListener() {
                    @Override
                    public void onMoving(int offset) {
                        if (onScrollChangeListener != null) {
                            onScrollChangeListener.scroll(-offset);
                        }
                    }
                });
                baseRecyclerView.getRefreshLayout().setRefreshHeader(refreshHeader);
                // Three spans match the i % 3 left and right column flags that sendHttp sets on
                // each book.
                mGridLayoutManager = new GridLayoutManager(mContext, 3);
                baseRecyclerView.getRecyclerView().setLayoutManager(mGridLayoutManager);
                // The page size of 18 must match the "18" count sent in sendHttp and the size < 18
                // check on the first page.
                baseRecyclerView.setPageSize(18);
                baseRecyclerView.setViewCreator(new BaseRecyclerView.ViewCreator() {
                    @SuppressLint("InflateParams")
                    @Override
                    public View getNoDataView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.place_holder_recycler_view_nodata, null);
                    }

                    @SuppressLint("InflateParams")
                    @Override
                    public View getErrDataView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.place_holder_recycler_view_err, null);
                    }
                });
                //增加头部
                View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_vip_special_header_view, null);
                // The header takes exactly mHeaderHeight pixels, which is the sum of the VIP area
                // height and the tab layout height dimensions.
                headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
                mAdapter.addHeaderView(headerView);
            }

            @Override
            public void loadData(boolean pullToRefresh, String pageIndex) {
                sendHttp(pageIndex);
            }
        });
    }

    @Override
    public void setEvent(View rootView) {
        //添加rv监听
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry is cast to BooksBean because every item this fragment loads
                // comes from VipAreaData.getBooks().
                CartoonRecommandListData.RecommendBean.BooksBean booksBean = (CartoonRecommandListData.RecommendBean.BooksBean) mAdapter.getData().get(position);
                CartoonCoverAcitivity.launch(mActivity, String.valueOf(booksBean.getId()));
            }
        });
        //监听滑动距离
        mBaseRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int offsetX, int offsetY) {
                super.onScrolled(rv, offsetX, offsetY);
                // onScrolled gives deltas, so summing them yields the absolute offset. For
                // example, scrolls of 30 and then -10 report 30 and then 20.
                totalY += offsetY;
                if (onScrollChangeListener != null) {
                    onScrollChangeListener.scroll(totalY);
                }
            }
        });
    }

    /**
     * 请求http
     *
     * @param pageIndex 页码
     */
    private void sendHttp(final String pageIndex) {
        sendWithoutLoading(NetWorkApi.getApi().getVipArea(mType, pageIndex, "18"), new NetworkUtil.OnNetworkResponseListener<VipAreaData>() {
            @Override
            public void onSuccess(VipAreaData result) {
                // Each book is marked as a three-per-row item, gets its cover wrapped for Glide,
                // and is flagged left when i % 3 == 0 and right when i % 3 == 2. For example, i=5
                // is right and i=6 is left. The index restarts at 0 on each page, which still
                // lines up with the columns because a full page of 18 is a multiple of 3.
                for (int i = 0; i < result.getBooks().size(); i++) {
                    CartoonRecommandListData.RecommendBean.BooksBean booksBean = result.getBooks().get(i);
                    booksBean.setType(CartoonRecommandListAdapter.TYPE_ITEM_NUM3);
                    booksBean.setMyGlideUrlData(new MyGlideUrlData(booksBean.getCover()));
                    booksBean.setRight(i % 3 == 2);
                    booksBean.setLeft(i % 3 == 0);
                    booksBean.setType(CartoonRecommandListAdapter.TYPE_ITEM_NUM3);
                    booksBean.setMyGlideUrlData(new MyGlideUrlData(booksBean.getCover()));
                }
                //清除以前的footerview
                if (mFooterView != null) {
                    // Removing the previous filler first keeps at most one filler footer in the
                    // adapter.
                    mAdapter.removeFooterView(mFooterView);
                }
                // Only a first page shorter than 18 can be the whole list, so only then is a
                // filler considered.
                if (pageIndex.equals("1") && result.getBooks().size() < 18) {
                    //铺满父容器
                    int screenHeight = ActivityUtil.getScreenHeight(mContext);
                    // The number of rows is the book count divided by 3, rounded up. For example,
                    // 7 books give a remainder of 1 and 3 rows.
                    int yushu = result.getBooks().size() % 3;
                    int hang = 0;
                    if (yushu == 0) {
                        hang = result.getBooks().size() / 3;
                    } else hang = result.getBooks().size() / 3 + 1;
                    // The filler is whatever screen height is left after the rows and the top
                    // margin. For example, 1920 - 3*500 - 300 = 120px gets a footer, while a zero
                    // or negative result adds none.
                    int footHeight = screenHeight - hang * mItemHeight - mTopMaring;
                    if (footHeight > 0) {
                        mFooterView = new View(mContext);
                        mFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footHeight));
                        mAdapter.addFooterView(mFooterView);
                    }
                }

                // The books are handed over only after the footer has been adjusted, so the filler
                // is already in place when the page is applied.
                mBaseRecyclerView.onLoadDataComplete(result.getBooks());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Passes the server message on so BaseRecyclerView can show its error state, which
                // uses the err placeholder view.
                mBaseRecyclerView.onLoadDataCompleteErr(errMsg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cartoon_vip_area;
    }

    /**
     * 将列表滑动到指定的y偏移
     *
     * @param y 目标y偏移
     */
    public void scroll(int y) {
        // Returns without doing anything if the view is not bound or the inner RecyclerView is
        // missing.
        if (mBaseRecyclerView == null || mBaseRecyclerView.getRecyclerView() == null)
            return;
        // Scrolls by the difference from the tracked offset. For example, with totalY at 200 and y
        // at 500 it scrolls by 300, and onScrolled then adds the distance actually moved to
        // totalY.
        mBaseRecyclerView.getRecyclerView().scrollBy(0, y - totalY);

    }

    public int getScrollY() {
        return mScrollY;
    }

    public void setScrollY(int scrollY) {
        this.mScrollY = scrollY;
    }

    public void scrollBy(int scrollY) {
        // This is a relative scroll with no null check, unlike scroll(int), so it needs the view
        // to be bound.
        mBaseRecyclerView.getRecyclerView().scrollBy(0, scrollY);
    }


    /**
     * Receives pixel offsets: the positive running list offset, or a negated header pull distance
     * during refresh.
     */
    public interface OnScrollChangeListener {
        void scroll(int y);
    }

    /**
     * Only one listener is held; a new one replaces the old, and null stops the reports.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }
}
