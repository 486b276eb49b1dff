/*
 * Shows a filterable, paged cartoon list below a filter panel, and keeps the title bar in step
 * with scrolling. init sets up the list, the refresh header and a spacer header, then fetches page
 * 1. setEvent adds the click, filter, scroll and pull listeners. Every fetch goes through
 * sendHttp, which writes the page into the filter view's params and keeps the running request in
 * mSubscriber so the next load can cancel it. Scroll offset, pull distance and title taps each
 * write one margin value into ViewBean, which data binding pushes to the layout.
 */
package com.peldevia.cartoon.fragment;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.BR;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.SearchCartoonAcitivity;
import com.peldevia.cartoon.adapter.CartoonListAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonTypeListData;
import com.peldevia.cartoon.data.eventbus.CallTypeFragmentRefreshEventBus;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.databinding.A4CartoonTypeBinding;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.network.loading.DialogLoadingView;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.DensityUtils;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.widget.ListenerRefreshHeader;
import com.peldevia.cartoon.widget.custom.CustomRecommandScreenView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class A4_CartoonTypeFragment extends BaseFragment {


    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;

    /**
     * Holds the margin the layout is bound to. The scroll, pull and title-tap handlers each
     * overwrite it, so the last one to run wins.
     */
    private ViewBean mViewBean;

    @BindView(R.id.nodataTextView)
    TextView mNodataTextView;

    @BindView(R.id.titleTextView)
    FakeBoldTextView mTitleTextView;

    @BindView(R.id.searchImageView)
    ImageView mSearchImageView;
    @BindView(R.id.titleLayout)
    ConstraintLayout mTitleLayout;

    @BindView(R.id.customScreenView)
    CustomRecommandScreenView mCustomScreenView;

    private A4CartoonTypeBinding mBinding;

    private ListenerRefreshHeader mRefreshHeader;


    /**
     * Request from the latest sendHttp call. It is checked and unsubscribed before a new page,
     * refresh or filter load, so only one answer reaches the list.
     */
    private Subscriber mSubscriber;

    /**
     * Filter panel height reported by its complete callback. It stays 0 until then, so a title tap
     * before that sets the margin from 0 to 0.
     */
    private int mScreenViewHeight;

    private CartoonListAdapter mAdapter;

    /**
     * Empty spacer added as the list's first header and sized to the filter panel, so the first
     * row starts below the panel.
     */
    private View mHeaderView;

    @Override
    public int getLayoutId() {
        return R.layout.a4_cartoon_type;
    }


    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        needCount=true;
        // Binds the already inflated root. The ViewBean set next is the object the layout reads
        // margin from.
        mBinding = DataBindingUtil.bind(mInflateView);
        mViewBean = new ViewBean();
        mBinding.setData(mViewBean);

        setBelowStatusBarMargin();

        // Registration is undone in onDestroy. Without it, the onUpdate and refresh subscribers
        // would never fire.
        EventBus.getDefault().register(this);

        // Starts with no data. setHeaderAndEmpty(true) keeps the spacer header shown even while
        // the list is empty.
        mAdapter = new CartoonListAdapter(null);
        mAdapter.setHeaderAndEmpty(true);
        mHeaderView = new View(mContext);
        // The 1000 px height is a placeholder until the filter panel's complete callback sets the
        // real height.
        mHeaderView.setLayoutParams(new ViewGroup.LayoutParams(0, 1000));

        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // Page size 20 matches the page_size of "20" that sendHttp sends with every
                // request.
                baseRecyclerView.setPageSize(20);
                baseRecyclerView.setNeedShowNodataView(false);
                //不需要开始马上加载
                baseRecyclerView.setNeedLoadDataAtOnce(false);
                baseRecyclerView.removeDivider();

                baseRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));

                mRefreshHeader = new ListenerRefreshHeader(mContext);
                mRefreshHeader.setEnableLastTime(false);
                mRefreshHeader.setFinishDuration(1);
                // One 11sp value, converted to pixels, sizes both the header title text and its
                // icon.
                float height = AutoSizeTool.sp2px(11f);
                mRefreshHeader.setTextSizeTitle(height);
                mRefreshHeader.setDrawableSize(height);
                mRefreshHeader.setDrawableMarginRight(DensityUtils.px2dp(AutoSizeTool.dp2px(9f)));
                baseRecyclerView.getRefreshLayout().setRefreshHeader(mRefreshHeader);

                mAdapter.addHeaderView(mHeaderView);

                mBaseRecyclerView.finishLoadData();
            }

            @Override
            public void loadData(boolean firstLoad, String pageIndex) {
                if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                    mSubscriber.unsubscribe();
                }
                sendHttp(false, pageIndex);
            }
        });

        // Automatic loading is off, so page 1 comes from this direct call rather than from the
        // handle.
        sendHttp(false, "1");
    }

    @Override
    public void setEvent(View rootView) {

        // Opens the cover screen for the tapped row, passing the bean's numeric id as a string.
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                CartoonTypeListData.Bean bean = mAdapter.getData().get(position);

                CartoonCoverAcitivity.launch(mActivity, String.valueOf(bean.getId()));

            }
        });

        mCustomScreenView.setOnSelectParamsListener(new CustomRecommandScreenView.OnSelectParamsListener() {
            @Override
            public void onSelect() {
                // A filter change restarts at page 1 and clears the no-more-data flag so load-more
                // works again. Only this path shows a loading dialog. A page or refresh still
                // running is cancelled, so its older answer is not listed with the new one.
                if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                    mSubscriber.unsubscribe();
                }
                mBaseRecyclerView.setPageIndex(1);
                mBaseRecyclerView.setStatus(102);
                mBaseRecyclerView.getRefreshLayout().setNoMoreData(false);
                sendHttp(true, "1");
            }
        });

        mCustomScreenView.setOnCompleteListener(new CustomRecommandScreenView.OnCompleteListener() {
            @Override
            public void complete(int height) {
                // Stored for the title toggle and applied to the spacer header, replacing the 1000
                // px placeholder. For example, a panel reporting 420 px pushes the first row down
                // 420 px.
                mScreenViewHeight = height;
                ViewGroup.LayoutParams layoutParams = mHeaderView.getLayoutParams();
                layoutParams.height = height;
                mHeaderView.setLayoutParams(layoutParams);
            }
        });

        mBaseRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The scroll offset drives the bound margin directly. Past 131dp the title shows
                // the current filter description; at or below it, the title shows the fixed label.
                int value = mBaseRecyclerView.getRecyclerView().computeVerticalScrollOffset();
                mViewBean.setMargin(value);

                if (value > AutoSizeTool.dp2px(131f)) {
                    mTitleTextView.setText(mCustomScreenView.getDescString());
                } else {
                    mTitleTextView.setText("分类");
                }
            }
        });

        mRefreshHeader.setOnMovingListener(new ListenerRefreshHeader.OnMovingListener() {
            @Override
            public void onMoving(int height) {
                // While the list is within 1000 px of the top, the pull distance becomes a
                // negative margin; for example, a 60 px pull sets -60. Further down, pulls leave
                // the margin to the scroll listener.
                if (mBaseRecyclerView.getRecyclerView().computeVerticalScrollOffset() < 1000) {
                    mViewBean.setMargin(-height);
                }
            }
        });

    }

    private void sendHttp(boolean loading, String pageIndex) {
        // The filter view's params object doubles as the request map. Page index and size are
        // written into it before toHashMap, so every page request uses the current filters.
        mCustomScreenView.getParams().setPage_index(pageIndex);
        mCustomScreenView.getParams().setPage_size("20");
        // A dialog is shown only when loading is true. The returned subscriber is kept so the next
        // load can cancel this one.
        mSubscriber = send(loading ? new DialogLoadingView(mActivity) : null, NetWorkApi.getApi().search(mCustomScreenView.getParams().toHashMap()), new NetworkUtil.OnNetworkResponseListener<CartoonTypeListData>() {
            @Override
            public void onSuccess(CartoonTypeListData data) {


                // Each cover URL is wrapped before the list sees the beans, so rows get
                // MyGlideUrlData instead of the raw string.
                for (CartoonTypeListData.Bean bean : data.getData()) {
                    bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                }

                mBaseRecyclerView.onLoadDataComplete(data.getData());

                // An empty list shows the no-data text, disables pull-to-refresh and resets the
                // margin to 0; an empty later page keeps the rows already shown.
                mNodataTextView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                mBaseRecyclerView.getRefreshLayout().setEnabled(!mAdapter.getData().isEmpty());

                if (mAdapter.getData().isEmpty()) {
                    mViewBean.setMargin(0);
                }

            }

            @Override
            public void onFail(int status, String information) {
                // The error text is toasted only for logged-in users. The list is told of the
                // failure in every case, so its refresh or load-more state ends.
                if (AppConfig.isLogin())
                    ToastUtil.show(information);
                mBaseRecyclerView.onLoadDataCompleteErr(information);
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCustomScreenView != null)
            mCustomScreenView.destory();

        if (mBinding != null)
            mBinding.unbind();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(LoadEventBus eventBus) {
        // A LoadEventBus post reloads the list with the current filters.
        mBaseRecyclerView.callRefreshListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CallTypeFragmentRefreshEventBus eventBus) {
        // Filters are reset before the refresh, so the reload uses the default filters. In the
        // reverse order, the refresh would fetch with the old filters.
        mCustomScreenView.reset();
        mBaseRecyclerView.callRefreshListener();
    }

    @OnClick({R.id.searchImageView, R.id.titleClickLayout})
    public void onClick(View v) {

        if (v.getId() == R.id.searchImageView) {
            SearchCartoonAcitivity.launch(mActivity);
        } else if (v.getId() == R.id.titleClickLayout) {
            // The title tap only toggles while the list is idle, so it does not fight the scroll
            // listener over the margin. From 0 the margin opens to the panel height, for example
            // 420. Any other value, such as 150 left by scrolling, goes back to 0.
            if (mBaseRecyclerView.getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                if (mViewBean.getMargin() == 0) {
                    mViewBean.setMargin(mScreenViewHeight);
                } else {
                    mViewBean.setMargin(0);
                }
            }
        }
    }


    /**
     * Observable written by hand around PropertyChangeRegistry so the bound layout can watch
     * margin. Data binding adds its callback here once setData is called.
     */
    public static class ViewBean implements Observable {

        private int margin = 0;

        private PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

        @Bindable
        public int getMargin() {
            return margin;
        }

        /**
         * Every call notifies listeners, even when the value is unchanged.
         */
        void setMargin(int margin) {
            this.margin = margin;
            //3 为 margin 属性的绑定 id
            notifyChange(BR.margin);
        }

        /**
         * The registry is recreated if it is null. Add, remove and notify all lock the same
         * instance, so a notify cannot run while a callback is being added or removed.
         */
        private synchronized void notifyChange(int fieldId) {
            if (propertyChangeRegistry == null) {
                propertyChangeRegistry = new PropertyChangeRegistry();
            }
            propertyChangeRegistry.notifyChange(this, fieldId);
        }

        @Override
        public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
            if (propertyChangeRegistry == null) {
                propertyChangeRegistry = new PropertyChangeRegistry();
            }
            propertyChangeRegistry.add(callback);
        }

        @Override
        public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
            if (propertyChangeRegistry != null) {
                propertyChangeRegistry.remove(callback);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mCustomScreenView != null) {
            // Runs on each resume, not only the first.
            mCustomScreenView.initVipMenu();
        }

    }
}
