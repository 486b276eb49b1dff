/*
 * Displays one comic chapter as a vertical strip of images and lets the reader move between
 * chapters, buy them and open a chapter list drawer. sendHttp requests a chapter by id and
 * direction. ReadCartoonListener stores the reply in mData and mCid and calls initView, which
 * refreshes the purchase panel, rebuilds the image list and restarts background image preloading.
 * Taps are read in dispatchTouchEvent: the top and bottom thirds scroll the strip, and the middle
 * toggles the settings overlay held by CartoonOverFragment. Chapter picks from the list arrive
 * over EventBus, which is registered in init and unregistered in onDestroy.
 */
package com.peldevia.cartoon.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.adapter.CartoonDetailAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.CartoonDetailData;
import com.peldevia.cartoon.data.eventbus.BuyCapterByTicketEventBus;
import com.peldevia.cartoon.data.eventbus.BuyCapterEventBus;
import com.peldevia.cartoon.data.eventbus.ReadbookSelectCapterEventBus;
import com.peldevia.cartoon.fragment.CartoonOverFragment;
import com.peldevia.cartoon.fragment.DetailCapterFragment;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.network.loading.DialogLoadingView;
import com.peldevia.cartoon.util.ActivityUtil;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.util.tool.CountReadBookTimeUtil;
import com.peldevia.cartoon.util.tool.RecyclerViewLoadImageUtil;
import com.peldevia.cartoon.util.view.VerticalSpeedLinearLayoutManager;
import com.peldevia.cartoon.widget.dialog.CartoonDetailAdDialog;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class CartoonDetailAcitivity extends BaseActivity {

    /**
     * Direction codes passed as the type argument of readCartoon: the chapter with mCid itself,
     * the one before it, or the one after it.
     */
    public final static String CURRENT_CAPTER = "0";
    public final static String LAST_CAPTER = "1";
    public final static String NEXT_CAPTER = "2";
    /**
     * Request code for the recharge screen; onActivityResult reloads the current chapter only when
     * that screen returns RESULT_OK.
     */
    public final static int REQUEST_CODE = 1;

    /**
     * Extra keys written by languch. init reads ID and BID, and the whole extras bundle also
     * becomes CartoonOverFragment's arguments.
     */
    private final static String ID = "id";
    private final static String TITLE = "title";
    private final static String BID = "bid";

    @BindView(R.id.backImageView)
    ImageView mBackImageView;
    /**
     * Current chapter id. It is replaced by the server's id on every successful load, so later
     * previous/next requests are relative to the chapter actually shown.
     */
    String mCid;
    String mBid;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private CartoonDetailAdapter mAdapter;
    private VerticalSpeedLinearLayoutManager mLayoutManager;
    private View mFooterView;
    CartoonOverFragment mCartoonOverFragment;
    @BindView(R.id.readingCartoonImageView)
    ImageView mReadingCartoonImageView;

    @BindView(R.id.needJinbiTextView)
    FakeBoldTextView mNeedJinbiTextView;
    @BindView(R.id.jinbiYueTextView)
    TextView mJinbiYueTextView;
    @BindView(R.id.rechargeButton)
    TextView mRechargeButton;
    @BindView(R.id.rechargeLayout)
    ConstraintLayout mRechargeLayout;
    @BindView(R.id.rechargeTitleTextView)
    TextView mRechargeTitleTextView;

    @BindView(R.id.capterFragmentContent)
    FrameLayout mCapterFragmentContent;
    /**
     * Y of the last ACTION_DOWN and the list's scroll state at that moment, compared on release to
     * tell a tap from a drag.
     */
    private float mClickY = 0;
    private int mScrollState = 0;
    /**
     * Last chapter loaded. It is null until the first response arrives, and several methods return
     * early or skip work while it is null.
     */
    CartoonDetailData mData;
    /**
     * Reading mode, 1 or 2, persisted in AppConfig. With mode 1, sendHttp sends buy "1" by
     * default; any other value sends "0".
     */
    private int mReadingDirectly;
    CountReadBookTimeUtil mCountReadBookTimeUtil;
    //阅读时间广告弹窗
    CartoonDetailAdDialog mCartoonDetailAdDialog;
    private RecyclerViewLoadImageUtil mRecyclerViewLoadImageUtil;

    /**
     * Chapter list fragment, null until either the delayed task in init or showCapterFragment
     * creates it.
     */
    private DetailCapterFragment mDetailCapterFragment;
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;

    private CartoonDialog mCartoonDialog;

    /**
     * Screen height plus status bar height, because the layout is drawn under the status bar; taps
     * are split into thirds of this value.
     */
    private int mScreenHeight;
    /**
     * Distance of one tap-to-page scroll, 70% of mScreenHeight; with 1920 + 60 = 1980 px it is
     * 1386 px.
     */
    private int mScrollY;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_cartoon_detail_acitivity;
    }

    /**
     * Runs once at creation. It reads the chapter and book ids, sets up the full-screen layout,
     * list, overlay fragment and footer, then issues the first chapter request without a loading
     * dialog, so the extra overlay view stands in for it.
     */
    @SuppressLint("InflateParams")
    @Override
    public void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        mCid = getIntent().getStringExtra(ID);
        mBid = getIntent().getStringExtra(BID);

        //开启了沉浸式
        mOutmosterRelativeLayout.setFitsSystemWindows(false);
        setBelowStatusBarMargin(mBackImageView);
        removeToolBar();

        // Locked closed so the drawer cannot be swiped open; showCapterFragment and onUpdate open
        // and close it in code.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mScreenHeight = ActivityUtil.getScreenHeight(mContext) + ActivityUtil.getStatusHeight(mContext);
        mScrollY = (int) (mScreenHeight * 0.7f);

        //开启沉浸式布局
        setStatusBarFullTransparent();
        //初始化recyclerview
        mAdapter = new CartoonDetailAdapter(null);
        mLayoutManager = new VerticalSpeedLinearLayoutManager(mContext);
        mLayoutManager.setSpeedRatio(1d);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        //初始化页面的Fragment
        mCartoonOverFragment = new CartoonOverFragment();
        mCartoonOverFragment.setCartoonDetailAcitivityWeakReference(this);
        mCartoonOverFragment.setArguments(getIntent().getExtras());
        replaceFragment(R.id.overFrameLayout, mCartoonOverFragment);
        //增加footer
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.layout_read_detail_footer, null);
        // The footer at the end of a chapter requests the next chapter.
        mFooterView.findViewById(R.id.nextTextView).setOnClickListener(v -> getNextCapter());
        //获取是否跳过阅读本章的收费阅读方式
        mReadingDirectly = AppConfig.isReadingDirectly();
        setReadDirectlyImage(mReadingDirectly);

        //初始化阅读计时工具类
        mCountReadBookTimeUtil = new CountReadBookTimeUtil();
        //初始化预加载
        mRecyclerViewLoadImageUtil = new RecyclerViewLoadImageUtil(mActivity);
        //进入请求网络
        sendHttp(false, mCid, CURRENT_CAPTER, null);

        //延迟1.5秒之后初始化章节列表
        getHandler().postDelayed(() -> {
            // The chapter list is built 1.5 s after start only if this activity is still alive and
            // a chapter has loaded; otherwise showCapterFragment creates it on first use.
            if (AppManager.getAppManager().checkActivity(CartoonDetailAcitivity.class)) {
                if (mDetailCapterFragment == null && mData != null) {
                    mDetailCapterFragment = DetailCapterFragment.getInstance(mBid, mCid);
                    replaceFragment(R.id.capterFragmentContent, mDetailCapterFragment);
                }
            }
        }, 1500L);
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        // Handles the reload button on an image row. The row's status is reset to STATUS_NONE and
        // redrawn, then that single image is fetched again, and the row is redrawn on success or
        // failure.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                if (view.getId() == R.id.reload) {
                    //点击重新请求网络
                    MyGlideUrlData data = mAdapter.getData().get(position);
                    data.setStatus(RecyclerViewLoadImageUtil.STATUS_NONE);
                    notifyItemSafely(position);
                    mRecyclerViewLoadImageUtil.start(data, position, new RecyclerViewLoadImageUtil.OnCallbackListener() {
                        @Override
                        public void success(int position) {
                            notifyItemSafely(position);
                        }

                        @Override
                        public void fail(int position) {
                            notifyItemSafely(position);
                            ToastUtil.show("获取图片失败ToT");
                        }

                        @Override
                        public void err() {
                            ToastUtil.show("获取图片失败ToT");
                        }
                    });
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While the user drags or a fling runs, the settings overlay is hidden. This is
                // skipped when the chapter is unpaid, since the purchase panel owns the screen, or
                // when the list has reached its end.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mData != null && !mData.isNeed_buy() && !isSlideToBottom(recyclerView)) {
                        mCartoonOverFragment.updateSettingView(false);
                    }

                }
            }

            /**
             * 判断列表是否还可以下翻 True表示不能下翻了,false表示可以下翻
             * @param recyclerView
             * @return
             */
            boolean isSlideToBottom(RecyclerView recyclerView) {
                // The end is reached once visible extent plus scroll offset covers the full range,
                // e.g. 1980 + 8020 >= 10000.
                return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                        >= recyclerView.computeVerticalScrollRange();
            }
        });
    }

    @OnClick({R.id.backImageView,
            R.id.readingCartoonLayout, R.id.rechargeButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.readingCartoonLayout:
                //点击改变阅读模式
                mReadingDirectly = mReadingDirectly == 2 ? 1 : 2;
                AppConfig.setIsReadingDirectly(mReadingDirectly);
                setReadDirectlyImage(mReadingDirectly);
                break;
            case R.id.rechargeButton:
                //点击充值按钮刷新页面
                mReadingDirectly = mReadingDirectly == 2 ? 2 : 1;
                AppConfig.setIsReadingDirectly(mReadingDirectly);
                sendHttp(true, mCid, CURRENT_CAPTER, "1");
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(ReadbookSelectCapterEventBus eventBus) {
        // Called on the main thread when a chapter is picked in the list. It loads that chapter
        // with a dialog and closes the drawer.
        mCid = String.valueOf(eventBus.getCid());
        sendHttp(true, mCid, CURRENT_CAPTER, null);
        mDrawerLayout.closeDrawer(mCapterFragmentContent);
    }

    /**
     * 请求阅读漫画章节网络并修改数据
     */
    public void sendHttp(boolean isShowLoading, String cid, String type, String buy) {
        // When buy is null or empty it follows the mode: mode 1 gives "1", anything else "0". The
        // previous/next buttons stay disabled until ReadCartoonListener re-enables them through
        // initView or onFail.
        if (TextUtils.isEmpty(buy)) {
            buy = mReadingDirectly == 1 ? "1" : "0";
        }
        mCartoonOverFragment.setNextLastLayoutEnable(false);
        // Without a loading dialog an extra overlay view stands in; the listener removes it before
        // showing the result.
        if (!isShowLoading) {
            addExtraView();
        }
        send(isShowLoading ? new DialogLoadingView(mActivity) : null,
                NetWorkApi.getApi().readCartoon(cid, type, buy), new ReadCartoonListener(this, isShowLoading, buy));
    }


    /**
     * 加载章节数据
     *
     * @param data 数据
     * @param buy  是否购买
     */
    final void initView(CartoonDetailData data, String buy) {
        // A positive use_gold means the server charged gold for this chapter, and other screens
        // are told by an event carrying the chapter id parsed as an int. The balance shown below
        // already reflects that charge, because ReadCartoonListener deducts it before calling
        // here.
        if (data.getUse_gold() > 0) {
            ToastUtil.show("购买成功");
            EventBus.getDefault().post(new BuyCapterEventBus(Integer.parseInt(data.getId())));
        }

        if (data.isUse_tyj()) {
            //阅读成功使用了体验卷
            ToastUtil.showLong("已消耗一张体验券");
            EventBus.getDefault().post(new BuyCapterByTicketEventBus(Integer.parseInt(data.getId()), data.getLeft_tyj()));
        }

        //设置购买提示信息
        mRechargeTitleTextView.setText(data.getTitle());
        mNeedJinbiTextView.setBoldText(String.valueOf(data.getPrice()));
        mJinbiYueTextView.setText(String.format("金币余额：%s", AppConfig.getLoginData().getGold()));

        //更改Fragment的章节数据
        if (mDetailCapterFragment != null) {
            mDetailCapterFragment.setCurrentCapter(data.getId());
        }

        // need_buy with buy "1" means a purchase was tried and the chapter is still locked, so the
        // recharge prompt is shown; it is created once and reused. With buy "0" only the panel
        // appears.
        if (data.isNeed_buy()) {
            //需要购买
            mRechargeLayout.setVisibility(View.VISIBLE);
            //开启了用金币自动继续购买
            if (buy.equals("1")) {
                if (mRechargeDialog == null) {
                    mRechargeDialog = new CartoonDialog(mActivity);
                }
                mRechargeDialog
                        .setDescName("阅读本章需要" + data.getPrice() + "金币，是否立即充值")
                        .setTitleName("余额不足").setCancleName("暂不需要").setSubmitName("立即充值")
                        .setDialogSubmitListener(() -> goActivityForResult(RechargeAcitivity.class, REQUEST_CODE))
                        .show();
            }
        } else {
            mRechargeLayout.setVisibility(View.GONE);
        }

        // The shelf button reflects whether this book is already collected.
        mCartoonOverFragment.updateCollectionView(data.isIs_collection());
        //将图片链接包装为MyGlideUrlData
        data.setMyGlideUrlDataList(new ArrayList<MyGlideUrlData>());
        for (String url : data.getData()) {
            data.getMyGlideUrlDataList().add(new MyGlideUrlData(url));
        }
        if (!data.getMyGlideUrlDataList().isEmpty()) {
            mAdapter.setNewData(data.getMyGlideUrlDataList());
            // Removing before adding keeps a single footer across repeated loads.
            mAdapter.removeFooterView(mFooterView);
            mAdapter.addFooterView(mFooterView);
        }
        //预加载
        if (mRecyclerViewLoadImageUtil != null) {
            //关闭上一本书的下载线程
            mRecyclerViewLoadImageUtil.cancle();
            //开启新书的下载线程
            mRecyclerViewLoadImageUtil.start(data.getMyGlideUrlDataList(),
                    new RecyclerViewLoadImageUtil.OnCallbackListener() {
                        @Override
                        public void success(int position) {
                            notifyItemSafely(position);
                        }

                        @Override
                        public void fail(int position) {
                            notifyItemSafely(position);
                        }

                        @Override
                        public void err() {

                        }
                    });
        }

        // A new chapter starts at the top. The overlay then shows its title, re-enables navigation
        // and opens the settings view.
        mRecyclerView.scrollToPosition(0);
        mCartoonOverFragment.setTitleText(data.getTitle());
        mCartoonOverFragment.setNextLastLayoutEnable(true);
        mCartoonOverFragment.updateSettingView(true);
    }

    public void smoothScrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }

    public void getLastCapter() {
        sendHttp(true, mCid, LAST_CAPTER, null);
    }

    public void getNextCapter() {
        sendHttp(true, mCid, NEXT_CAPTER, null);
    }

    public void showCapterFragment() {
        // Does nothing before a chapter has loaded. Otherwise it builds the chapter list on first
        // use, then toggles the drawer.
        if (mData == null) {
            return;
        }
        if (mDetailCapterFragment == null) {
            mDetailCapterFragment = DetailCapterFragment.getInstance(mBid, mCid);
            replaceFragment(R.id.capterFragmentContent, mDetailCapterFragment);
        }

        if (mDrawerLayout.isDrawerOpen(mCapterFragmentContent)) {
            mDrawerLayout.closeDrawer(mCapterFragmentContent);
        } else {
            mDrawerLayout.openDrawer(mCapterFragmentContent);
        }
    }

    private void setReadDirectlyImage(int readDirectly) {
        mReadingCartoonImageView.setImageResource(readDirectly == 2 ? R.mipmap.icon_yuedu_butia : R.mipmap.icon_yuedu_tiaoguo);
    }

    /**
     * Starts this screen with the chapter id, title and book id packed under ID, TITLE and BID.
     */
    public static void languch(Activity activity, String cid, String title, String bookId) {
        Bundle bundle = new Bundle();
        bundle.putString(ID, cid);
        bundle.putString(TITLE, title);
        bundle.putString(BID, bookId);
        NormalUtil.goActivity(activity, CartoonDetailAcitivity.class, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the book is not on the shelf, so the add-to-shelf prompt can ask
        // first; showAddLoveDialog then finishes the activity itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mData != null && !mData.isIs_collection()) {
                showAddLoveDialog();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public void showAddLoveDialog() {
        // The per-book flag is cleared before the prompt shows. Declining or a failed reply leaves
        // it false, so later back presses finish at once; only a reply with code 1 sets it true
        // again and finishes. The reply is serialized back to JSON to read its code and msg
        // fields, and parse errors are ignored.
        if (!AppConfig.getInstance().getIsNeedShowLoveDialog(mBid)) {
            finish();
            return;
        }
        //先修改掉,再根据弹窗的选择彻底修改
        AppConfig.getInstance().setIsNeedShowLoveDialog(mBid, false);
        if (mCartoonDialog == null) {
            mCartoonDialog = new CartoonDialog(mActivity);
        }
        mCartoonDialog.setTitleName("是否将该漫画加入书架？")
                .setDescName("放入后能第一时间看到更新提示哦~")
                .setSubmitName("是的").setCancleName("不了")
                .setDialogSubmitListener(() ->
                        send(NetWorkApi.getApi().addLove(mBid),
                                new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                                    @Override
                                    public void onSuccess(BaseHttpData s) {
                                        try {
                                            JSONObject object = new JSONObject(new Gson().toJson(s));
                                            if (object.getInt("code") == 1) {
                                                ToastUtil.show("添加至书架成功ヾ(o◕∀◕)ﾉヽ");
                                                //变为true
                                                AppConfig.getInstance().setIsNeedShowLoveDialog(mBid, true);
                                                finish();
                                            } else {
                                                ToastUtil.show(object.getString("msg"));
                                            }
                                        } catch (Exception ignored) {
                                            //ignored
                                        }

                                    }

                                    @Override
                                    public void onFail(int what, String errorMessage) {

                                    }
                                }))
                .setDialogCancleListener(this::finish)
                .setCancelable(false)
                .show();
    }

    public void notifyItemSafely(int position) {
        //只刷新可见范围内的条目
        if (mLayoutManager != null && mAdapter != null && position >= mLayoutManager.findFirstVisibleItemPosition()
                && position <= mLayoutManager.findLastVisibleItemPosition()) {
            mAdapter.notifyItemChanged(position);
        }
    }

    public int getMyScore() {
        // Returns -21000 when no chapter has loaded; setMyScore likewise does nothing in that
        // case.
        if (mData == null) {
            return -21000;
        }
        return mData.getMy_score();
    }

    public void setMyScore(int score) {
        if (mData != null) {
            mData.setMy_score(score);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases, in order, the Glide memory cache, the EventBus registration, the reading
        // timer, the preloader together with its activity reference, and all three dialogs, before
        // the base class teardown.
        Glide.get(this).clearMemory();
        EventBus.getDefault().unregister(this);
        if (mCountReadBookTimeUtil != null) {
            mCountReadBookTimeUtil.destory();
            mCountReadBookTimeUtil = null;
        }
        if (mRecyclerViewLoadImageUtil != null) {
            mRecyclerViewLoadImageUtil.cancle();
            mRecyclerViewLoadImageUtil.clearBaseActivity();
            mRecyclerViewLoadImageUtil = null;
        }
        if (mCartoonDialog != null) {
            mCartoonDialog.dismiss();
            mCartoonDialog = null;
        }

        if (mCartoonDetailAdDialog != null) {
            mCartoonDetailAdDialog.dismiss();
            mCartoonDetailAdDialog = null;
        }
        if (mRechargeDialog != null) {
            mRechargeDialog.dismiss();
            mRechargeDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Recharge prompt, created lazily by initView and dismissed in onDestroy.
     */
    private CartoonDialog mRechargeDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    //充值成功
                    sendHttp(true, mCid, CURRENT_CAPTER, null);
                }
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The reading timer pauses while the screen is in the background and resumes in onResume.
        if (mCountReadBookTimeUtil != null) {
            mCountReadBookTimeUtil.setStop(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCountReadBookTimeUtil != null) {
            mCountReadBookTimeUtil.setStop(false);
        }
    }

    /**
     * Turns taps into paging and overlay toggles. Every branch still passes the event to super, so
     * child views receive it too.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mClickY = event.getY();
                mScrollState = mRecyclerView.getScrollState();
                return super.dispatchTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A release counts only if the list was not settling at ACTION_DOWN, so a touch
                // that stops a fling does not page.
                if (mScrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    float y = event.getY();

                    // A release in the bottom 115 dp while the overlay is shown only closes the
                    // overlay.
                    if (y > ActivityUtil.getScreenHeight(mContext) - AutoSizeTool.dp2px(115) + ActivityUtil.getStatusHeight(mActivity)
                            && mCartoonOverFragment.isShow()) {
                        mCartoonOverFragment.updateSettingView(false);
                        return super.dispatchTouchEvent(event);
                    }

                    // With the drawer open or the purchase panel visible, taps are left to those
                    // views.
                    if (mDrawerLayout.isDrawerOpen(mCapterFragmentContent)
                            || (mRechargeLayout != null && mRechargeLayout.getVisibility() == View.VISIBLE)) {
                        return super.dispatchTouchEvent(event);
                    }

                    if (mCartoonOverFragment.isShow()) {
                        mCartoonOverFragment.updateSettingView(false);
                        return super.dispatchTouchEvent(event);
                    }

                    // A movement under 10 px is a tap. With mScreenHeight 1980, y below 660 is
                    // top, above 1320 is bottom, and anything else is middle. A middle tap toggles
                    // the overlay; top scrolls back and bottom scrolls forward by mScrollY after
                    // 10 ms.
                    if (Math.abs(y - mClickY) < 10f) {
                        boolean isTop = y < mScreenHeight / 3.f;
                        boolean isBottom = y > (mScreenHeight / 3.f) * 2;
                        boolean isMiddle = !(isTop || isBottom);

                        if (isMiddle) {
                            if (mData != null && !mData.isNeed_buy()) {
                                mCartoonOverFragment.updateSettingView();
                            }
                        } else {
                            if (mData != null && !mData.isNeed_buy()) {
                                mCartoonOverFragment.updateSettingView(false);
                            }
                            if (isTop) {
                                getHandler().postDelayed(() -> {
                                    if (mRecyclerView != null) {
                                        mRecyclerView.smoothScrollBy(0, -mScrollY, new DecelerateInterpolator());
                                    }
                                }, 10);
                            } else {
                                getHandler().postDelayed(() -> {
                                    if (mRecyclerView != null) {
                                        mRecyclerView.smoothScrollBy(0, mScrollY, new DecelerateInterpolator());
                                    }
                                }, 10);
                            }
                        }
                    }
                }
                return super.dispatchTouchEvent(event);
            default:
                return super.dispatchTouchEvent(event);
        }
    }
}
