/*
 * Shows the recommendation tab as a RecyclerView on a six-span grid. Its header holds an image
 * banner with a search button and, when AppConfig reports VIP, a row of shortcut tiles. One
 * request fills the banner pages and a flat adapter list built from the recommend sections. Each
 * ordinary section becomes a title entry, its books, a see-more footer and an optional section
 * image, while a template 4 section becomes a single entry. Each section records the adapter
 * positions of its books so that "换一批" can swap in another page at those same positions.
 * Pull-to-refresh and the LoadEventBus and UserLevelChangedEventBus events rerun the request and
 * re-check the VIP header.
 */
package com.peldevia.cartoon.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.BookListActivity;
import com.peldevia.cartoon.activity.BookListDetailActivity;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.CompleteBookActivity;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.activity.HotEventActivity;
import com.peldevia.cartoon.activity.SearchCartoonAcitivity;
import com.peldevia.cartoon.activity.TodayUpdateActivity;
import com.peldevia.cartoon.activity.VipSpecialAreaActivity;
import com.peldevia.cartoon.adapter.CartoonRecommandListAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonRecommandListData;
import com.peldevia.cartoon.data.GetAnotherRecommanBean;
import com.peldevia.cartoon.data.RecommandSeeMoreData;
import com.peldevia.cartoon.data.eventbus.CallTypeFragmentRefreshEventBus;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.data.eventbus.ShowHomepageIndexEventBus;
import com.peldevia.cartoon.data.eventbus.UserLevelChangedEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.util.tool.NetworkImageHolderView;
import com.peldevia.cartoon.util.tool.UrlRoute;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐
 */
public class A2_RecommandListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Not bound from the fragment layout: initBanner takes it from the inflated header view, so it
     * is null until init has run.
     */
    ConvenientBanner<CartoonRecommandListData.BannerBean> convenientBanner;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private CartoonRecommandListAdapter mAdapter;
    /**
     * Banner items from the last successful response. Banner clicks index into this list, and it
     * stays null until the first success.
     */
    private List<CartoonRecommandListData.BannerBean> mBannerDataList;

    @Override
    public int getLayoutId() {
        return R.layout.a2_fragment_recommand_cartoon;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        needCount = true;
        setBelowStatusBarMargin();
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);

        // The adapter must exist before initBanner and initVipArea, because both add header views
        // to it.
        mAdapter = new CartoonRecommandListAdapter(null);
        initBanner();
        initVipArea();
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setRefreshHeader(NormalUtil.getRefreshHeader(mContext, -1));
        // Six spans let a row hold three items of 2 spans or two items of 3; the span lookup below
        // picks between them.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item gets 24 px on the left and 4 px on the other sides, given as raw
                // pixels rather than dp.
                outRect.set(24, 4, 4, 4);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        mAdapter.setEnableLoadMore(false);
        mAdapter.setSpanSizeLookup((gridLayoutManager, i) -> {
            //一行共6格：三列的item占2格，两列的item占3格，其余占满一行
            if (i >= mAdapter.getData().size()) { //如果越界了，那么直接返回
                return 6;
            } else { //开始查找位置
                MultiItemEntity multiItemEntity = mAdapter.getData().get(i);
                // Example: in a three-column section each book takes 2 of the 6 spans, so six
                // books fill two rows of three. In a two-column section each book takes 3 spans,
                // giving rows of two.
                if (multiItemEntity.getItemType() == CartoonRecommandListAdapter.TYPE_ITEM_NUM3) {
                    return 2;
                } else if (multiItemEntity.getItemType() == CartoonRecommandListAdapter.TYPE_ITEM_NUM2) {
                    return 3;
                } else {
                    return 6;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        sendHttp();
    }

    private void sendHttp() {
        sendWithoutLoading(NetWorkApi.getApi().getRecommand(), new NetworkUtil.OnNetworkResponseListener<CartoonRecommandListData>() {
            @Override
            public void onSuccess(CartoonRecommandListData data) {
                // Kept for the banner click listener. Each bean's image is wrapped in a
                // MyGlideUrlData before the pages are handed to the banner.
                mBannerDataList = data.getBanner();
                for (CartoonRecommandListData.BannerBean bean : mBannerDataList) {
                    bean.setMyGlideUrlData(new MyGlideUrlData(bean.getImg()));
                }
                convenientBanner.setPages(cbViewHolderCreator, data.getBanner());
                convenientBanner.setCanLoop(true);

                // The flat list the adapter renders. A section's entries sit next to each other in
                // this order: title bean, books, see-more footer, then its image if it has one.
                List<MultiItemEntity> list = new ArrayList<>();

                for (CartoonRecommandListData.RecommendBean bean : data.getRecommend()) {
                    // Template 4 is a book-list section. It becomes one entry, and each nested
                    // list gets the section id as its parent id, which the page click listener
                    // later passes to BookListDetailActivity. It gets no footer, no paging and no
                    // recorded book positions.
                    if (bean.getTemplate() == 4) {
                        //  榜单列表
                        bean.setItemType(CartoonRecommandListAdapter.TYPE_ITEM_BOOK_BANNER);
                        List<CartoonRecommandListData.RecommendBean.BookListBean> bookListBeanList = bean.getBook_list();
                        for (int i = 0; i < bookListBeanList.size(); i++) {
                            CartoonRecommandListData.RecommendBean.BookListBean bookListBean = bookListBeanList.get(i);
                            bookListBean.setParentId(bean.getId());
                        }
                        list.add(bean);
                        continue;
                    }
                    //  每一个版块
                    bean.setCurrentPage(1);
                    bean.setBeanIndexList(new ArrayList<>());
                    list.add(bean);
                    if (bean.getBooks() != null) {
                        for (int i = 0; i < bean.getBooks().size(); i++) {
                            CartoonRecommandListData.RecommendBean.BooksBean booksBean = bean.getBooks().get(i);
                            setGridViewProperty(i, booksBean, bean);
                            list.add(booksBean);
                            // Records this book's position in the flat list for later replacement.
                            // Example: if a title entry lands at index 10, three books record 11,
                            // 12 and 13.
                            bean.getBeanIndexList().add(list.size() - 1);
                        }
                    }
                    // Every non-template-4 section gets a footer, even when it has no books.
                    list.add(new RecommandSeeMoreData());
                    // The section image is added only when banner_img is non-empty, and it carries
                    // its click url for UrlRoute.
                    if (!TextUtils.isEmpty(bean.getBanner_img())) {
                        String clickUrl = bean.getBanner_url();
                        MyGlideUrlData myGlideUrlData = new MyGlideUrlData(bean.getBanner_img());
                        list.add(new CartoonRecommandListData.RecommendBean.BannerBean(clickUrl, myGlideUrlData));
                    }
                }
                mAdapter.setNewData(list);
                mAdapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // The refresh must be finished on failure too, or the header stays in its
                // refreshing state. The error text is shown only to logged-in users.
                mSmartRefreshLayout.finishRefresh();
                if (AppConfig.isLogin())
                    ToastUtil.show(errorMsg);
            }
        });
    }

    @Override
    public void setEvent(View view) {
        // Clicks on a page inside a book-list entry open the detail screen with the list's title
        // and id and the section id stored as parent id. Other entity types are ignored.
        mAdapter.setOnPageClickListener((multiItemEntity, itemIndex) -> {
            if (multiItemEntity instanceof CartoonRecommandListData.RecommendBean.BookListBean) {
                CartoonRecommandListData.RecommendBean.BookListBean bean = (CartoonRecommandListData.RecommendBean.BookListBean) multiItemEntity;
                BookListDetailActivity.launch(mActivity, bean.getTitle(), bean.getId(), bean.getParentId());
            }
        });
        // One touch listener handles both item taps and child-view taps, looking up the entity at
        // the clicked position in the adapter data.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter == null || mAdapter.getData() == null) {
                    return;
                }
                MultiItemEntity multiItemEntity = mAdapter.getData().get(position);
                // Book tiles of either grid layout open the cover screen by book id. Section
                // images route their url through UrlRoute, and a toast appears when UrlRoute.jump
                // returns false.
                if (multiItemEntity.getItemType() == CartoonRecommandListAdapter.TYPE_ITEM_NUM3 ||
                        multiItemEntity.getItemType() == CartoonRecommandListAdapter.TYPE_ITEM_NUM2) {
                    CartoonRecommandListData.RecommendBean.BooksBean booksBean = (CartoonRecommandListData.RecommendBean.BooksBean) multiItemEntity;
                    CartoonCoverAcitivity.launch(mActivity, String.valueOf(booksBean.getId()));
                } else if (multiItemEntity.getItemType() == CartoonRecommandListAdapter.TYPE_BANNER) {
                    CartoonRecommandListData.RecommendBean.BannerBean bannerBean = (CartoonRecommandListData.RecommendBean.BannerBean) multiItemEntity;
                    if (!UrlRoute.jump(mActivity, String.valueOf(bannerBean.getUrl()))) {
                        ToastUtil.show("跳转路径无效，请联系运营设置");
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity multiItemEntity = mAdapter.getData().get(position);
                // The see-more button posts ShowHomepageIndexEventBus(3), then
                // CallTypeFragmentRefreshEventBus; this fragment subscribes to neither.
                if (multiItemEntity.getItemType() == CartoonRecommandListAdapter.TYPE_MORE) {
                    //  查看更多
                    if (view.getId() == R.id.seeMore) {
                        EventBus.getDefault().post(new ShowHomepageIndexEventBus(3));
                        EventBus.getDefault().post(new CallTypeFragmentRefreshEventBus());
                    }
                } else if (multiItemEntity.getItemType() == CartoonRecommandListAdapter.TYPE_TITLE) {
                    //  换一批
                    if (view.getId() == R.id.change) {
                        CartoonRecommandListData.RecommendBean recommendBean = (CartoonRecommandListData.RecommendBean) multiItemEntity;
                        // Advances the page and wraps back to 1 after maxPage. Example: with
                        // maxPage 3 and currentPage 3, 4 > 3, so page 1 is requested. The page
                        // changes before the request, so it stays advanced even if the request
                        // fails.
                        if (recommendBean.getCurrentPage() + 1 <= recommendBean.getMaxPage()) {
                            recommendBean.setCurrentPage(recommendBean.getCurrentPage() + 1);
                        } else {
                            recommendBean.setCurrentPage(1);
                        }
                        sendWithMasking(NetWorkApi.getApi().getAnotherRecommand(recommendBean.getId(), recommendBean.getCurrentPage()), new NetworkUtil.OnNetworkResponseListener<GetAnotherRecommanBean>() {
                            @Override
                            public void onSuccess(GetAnotherRecommanBean data) {
                                for (int i = 0; i < data.getBooks().size() && i < recommendBean.getBeanIndexList().size(); i++) {
                                    CartoonRecommandListData.RecommendBean.BooksBean booksBean = data.getBooks().get(i);
                                    // The slot's index i is passed in, so the column and
                                    // left/right edge flags match the grid position of the book
                                    // being replaced.
                                    setGridViewProperty(i, booksBean, recommendBean);
                                    // Book i of the new batch takes the slot recorded for book i
                                    // at first load. Books past the section's first count have no
                                    // slot and are left out. A response with fewer leaves the
                                    // trailing slots holding the previous books.
                                    int indexInAdapterData = recommendBean.getBeanIndexList().get(i);
                                    mAdapter.getData().set(indexInAdapterData, booksBean);
                                }
                                // The whole list is redrawn, since the replaced positions can be
                                // spread over several rows.
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                ToastUtil.show(errorMsg);
                            }
                        });
                    }
                } else if (multiItemEntity.getItemType() == CartoonRecommandListAdapter.TYPE_ITEM_BOOK_BANNER) {
                    //   更多榜单
                    if (view.getId() == R.id.gotoBookList) {
                        goActivity(BookListActivity.class);
                    }
                }
            }
        });
        // Reads mBannerDataList, so taps on the placeholder page set in initBanner do nothing
        // until the first response arrives.
        convenientBanner.setOnItemClickListener(position -> {
            if (mBannerDataList == null) {
                return;
            }
            String nextUrl = mBannerDataList.get(position).getUrl();
            UrlRoute.jump((BaseActivity) getActivity(), nextUrl);
        });
        // Reloads all content and re-checks the VIP status that decides whether the shortcut
        // header is shown.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            sendHttp();
            initVipArea();
        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters first so that no event handler runs against a view being torn down. The
        // banner is stopped only when AppManager.checkActivity reports HomepageActivity.
        EventBus.getDefault().unregister(this);
        if (convenientBanner != null && AppManager.getAppManager().checkActivity(HomepageActivity.class)) {
            convenientBanner.clearFocus();
            convenientBanner.clearAnimation();
            convenientBanner.setCanLoop(false);
            convenientBanner.stopTurning();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Automatic paging every 5000 ms runs only while the fragment is resumed; onPause stops it
        // again.
        convenientBanner.setCanLoop(true);
        convenientBanner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止翻页
        convenientBanner.setCanLoop(false);
        convenientBanner.stopTurning();
    }

    private void initBanner() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_recommand_banner_zhezao, null);
        convenientBanner = view.findViewById(R.id.banner);
        view.findViewById(R.id.searchImageView).setOnClickListener(v -> {
            SearchCartoonAcitivity.launch(mActivity);
        });
        // The view is inflated without a parent, so its size is set by hand: full width, with
        // height equal to width / 16 * 10. Example: 1080 px gives 1080 / 16 = 67 by integer
        // division, then 670 px.
        convenientBanner.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, NormalUtil.getScreenWidth(mContext) / 16 * 10));
        List<CartoonRecommandListData.BannerBean> bannerBeanList = new ArrayList<>();
        // A single placeholder page lets the banner be set up before any data exists; sendHttp
        // replaces it with the real pages.
        bannerBeanList.add(new CartoonRecommandListData.BannerBean(new MyGlideUrlData("None")));
        convenientBanner.setPages(cbViewHolderCreator, bannerBeanList);
        convenientBanner.setPageIndicator(new int[]{R.mipmap.icon_point_unselect, R.mipmap.icon_point_select});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // init runs initBanner before initVipArea, so the banner is added as the first header and
        // the shortcut row comes after it.
        mAdapter.addHeaderView(view);
    }

    /**
     * Used for both the placeholder and the real pages; each page view comes from a new
     * NetworkImageHolderView.
     */
    private CBViewHolderCreator cbViewHolderCreator = () -> new NetworkImageHolderView<CartoonRecommandListData.BannerBean>();

    /**
     * Shared by the four shortcut tiles in the VIP header. Each tile opens its own activity.
     */
    private View.OnClickListener mOnClickListener = v -> {
        switch (v.getId()) {
            case R.id.vipLayout:
                goActivity(VipSpecialAreaActivity.class);
                break;
            case R.id.todayUpdateLayout:
                goActivity(TodayUpdateActivity.class);
                break;
            case R.id.hotLayout:
                goActivity(HotEventActivity.class);
                break;
            case R.id.completeLayout:
                goActivity(CompleteBookActivity.class);
                break;
        }
    };

    @SuppressLint("InflateParams")
    private View mTopMenuView;

    @SuppressLint("InflateParams")
    private void initVipArea() {
        // Safe to call repeatedly. When VIP, it builds and adds the header once; otherwise it
        // removes any header that is attached.
        if (AppConfig.isBaseInfoDataVip()) {
            if (mTopMenuView == null) {
                mTopMenuView = LayoutInflater.from(mContext).inflate(R.layout.layout_recommand_banner_top, null);
                mTopMenuView.findViewById(R.id.vipLayout).setOnClickListener(mOnClickListener);
                mTopMenuView.findViewById(R.id.todayUpdateLayout).setOnClickListener(mOnClickListener);
                mTopMenuView.findViewById(R.id.hotLayout).setOnClickListener(mOnClickListener);
                mTopMenuView.findViewById(R.id.completeLayout).setOnClickListener(mOnClickListener);
                mAdapter.addHeaderView(mTopMenuView);

                //   日历
                Calendar calendar = Calendar.getInstance();
                ((TextView) mTopMenuView.findViewById(R.id.todayNumberTextView)).setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            }
        } else {
            if (mTopMenuView != null) {
                mAdapter.removeHeaderView(mTopMenuView);
                // Built again when VIP status returns.
                mTopMenuView = null;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(LoadEventBus messageEventBus) {
        // autoRefresh runs the refresh listener set in setEvent, which reloads the content.
        mSmartRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(UserLevelChangedEventBus messageEventBus) {
        // A level change can add or remove the VIP header, so it is re-checked here along with the
        // reload.
        mSmartRefreshLayout.autoRefresh();
        initVipArea();
    }

    /**
     * Template 2 sections use two columns and any other template uses three; i is the book's index
     * within its section. Example: in three columns, i = 5 gives 5 % 3 = 2 (right edge), i = 3
     * gives the left edge, and i = 4 gives neither.
     */
    private void setGridViewProperty(int i, CartoonRecommandListData.RecommendBean.BooksBean booksBean, CartoonRecommandListData.RecommendBean bean) {
        if (bean.getTemplate() == 2) {
            //  两列显示
            booksBean.setType(CartoonRecommandListAdapter.TYPE_ITEM_NUM2);
            booksBean.setRight(i % 2 == 1);
            booksBean.setLeft(i % 2 == 0);
        } else {
            //  三列显示
            booksBean.setRight(i % 3 == 2);
            booksBean.setLeft(i % 3 == 0);
            booksBean.setType(CartoonRecommandListAdapter.TYPE_ITEM_NUM3);
        }
        booksBean.setMyGlideUrlData(new MyGlideUrlData(booksBean.getCover()));
    }
}
