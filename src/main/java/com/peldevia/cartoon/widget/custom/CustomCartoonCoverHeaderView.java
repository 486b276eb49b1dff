/*
 * Fills the header of a cartoon's cover screen and handles its buttons. After the constructor
 * inflates the layout and binds its views, the host calls initView with a CartoonInfoData, which
 * becomes the shared mData that every click handler reads and that onClick requires to be
 * non-null. Clicks either open a screen or dialog, or send a request through the host activity and
 * update mData and the views in the response listener. The host can read or be told of the chapter
 * order, refresh the read button, feed score events in through onUpdate, and must call destory
 * when it is done with the view.
 */
package com.peldevia.cartoon.widget.custom;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.design.internal.FlowLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.CartoonInfoData;
import com.peldevia.cartoon.data.ReportTypeData;
import com.peldevia.cartoon.data.eventbus.GiveScoreToCartoonEventBus;
import com.peldevia.cartoon.data.eventbus.UserLevelChangedEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.DensityUtils;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.widget.ExpandableTextView;
import com.peldevia.cartoon.widget.FixedImageView;
import com.peldevia.cartoon.widget.dialog.CartoonListDialog;
import com.peldevia.cartoon.widget.dialog.CustomScoreDialog;
import com.peldevia.cartoon.widget.dialog.ShareDialog;
import com.willy.ratingbar.ScaleRatingBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 漫画封面头部
 */
@SuppressLint("ViewConstructor")
public class CustomCartoonCoverHeaderView extends ConstraintLayout {

    /**
     * Every view field below is null until ButterKnife.bind runs in the constructor, after the
     * layout has been inflated into this view.
     */
    @BindView(R.id.authorTextView)
    TextView mAuthorTextView;
    @BindView(R.id.shareImageView)
    ImageView mShareImageView;
    @BindView(R.id.tousuImageView)
    ImageView mTousuImageView;
    @BindView(R.id.backgroundImageView)
    FixedImageView mBackgroundImageView;
    @BindView(R.id.orderImageView)
    ImageView mOrderImageView;
    @BindView(R.id.shoucangLayout)
    LinearLayout mShoucangLayout;
    @BindView(R.id.shoucangTextView)
    TextView mShoucangTextView;
    @BindView(R.id.shoucangImageView)
    ImageView mShoucangImageView;
    @BindView(R.id.readTextView)
    TextView mReadTextView;
    @BindView(R.id.statusTextView)
    TextView mStatusTextView;
    @BindView(R.id.titleTextView)
    FakeBoldTextView mTitleTextView;
    @BindView(R.id.ratingTextView)
    TextView mRatingTextView;
    @BindView(R.id.descTextView)
    ExpandableTextView mDescTextView;
    @BindView(R.id.nameTextView)
    TextView mNameTextView;
    @BindView(R.id.tagFlowLayout)
    FlowLayout mTagFlowLayout;
    @BindView(R.id.ratingBar)
    ScaleRatingBar mRatingBar;
    @BindView(R.id.vipHintImageView)
    ImageView mVipHintImageView;
    @BindView(R.id.vipHintTextView)
    TextView mVipHintTextView;
    @BindView(R.id.vipHintLayout)
    ConstraintLayout mVipHintLayout;
    /**
     * The two values currentOrder takes; onClick switches between them and updateOrderView picks
     * the icon from them.
     */
    public static final int ORDER_ASC = 1;
    public static final int ORDER_DESC = 2;
    /**
     * Computed once in the constructor by converting 11sp to pixels and back to sp, then applied
     * to each tag TextView.
     */
    private float mTagTextSize;
    /**
     * Stays null until initView runs, and onClick ignores every click until then.
     */
    CartoonInfoData mData;
    private Unbinder mUnbinder;
    /**
     * A single options object shared by all cover loads, using the same drawable while loading and
     * on error.
     */
    private RequestOptions mRequestoptions = new RequestOptions().placeholder(R.drawable.glide_place_holder_dp0)
            .error(R.drawable.glide_place_holder_dp0);
    /**
     * Built on the first successful report-type fetch and reused for every later report.
     */
    CartoonListDialog mCartoonListDialog;
    private CustomScoreDialog mCustomScoreDialog;
    /**
     * Key for the AppConfig lookups of the saved chapter id and name for this cartoon.
     */
    private String mBid;
    CartoonCoverAcitivity mActivity;
    private int currentOrder;
    private OnOrderChangedListener onOrderChangedListener;

    /**
     * Inflating must come before ButterKnife.bind, since binding finds the ids among this view's
     * children, and the status bar margins need the bound icons, so they come after it.
     */
    public CustomCartoonCoverHeaderView(CartoonCoverAcitivity activity, String bid) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.cover_header_layout, this);
        mActivity = activity;
        mUnbinder = ButterKnife.bind(this);
        mBid = bid;
        mActivity.setBelowStatusBarMargin(mTousuImageView);
        mActivity.setBelowStatusBarMargin(mShareImageView);
        mTagTextSize = DensityUtils.px2sp(AutoSizeTool.sp2px(11));
        // The order starts ascending and the icon is set to match before any data arrives.
        currentOrder = ORDER_ASC;
        updateOrderView(currentOrder);
    }


    /**
     * Must run before clicks do anything; mData is assigned first because updateCollectionView
     * writes into it.
     */
    public void initView(final CartoonInfoData data) {

        this.mData = data;
        // The continue text with the saved chapter name is used only when a chapter id is saved
        // for this bid; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(AppConfig.getCapterId(mBid))) {
            String chapterName = AppConfig.getCapterName(mBid);
            mReadTextView.setText(String.format("续看%s", chapterName));
        }
        /**显示是否收藏*/
        updateCollectionView(mData.isCollection());
        mBackgroundImageView.setDrawingCacheEnabled(true);
        Glide.with(mActivity)
                .load(new MyGlideUrlData(data.getCover()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(mRequestoptions)
                .into(mBackgroundImageView);
        // Clearing old tags keeps a repeated initView call from piling tags up.
        mTagFlowLayout.removeAllViews();
        // Empty pieces are dropped inside addTagView, so "a,,b" splits to "a", "" and "b" and
        // yields two tags.
        String[] tagArray = data.getTag().split(",");

        for (String s : tagArray) {
            addTagView(s);
        }
        mStatusTextView.setText(data.isIs_end() ? "已完结" : "连载中");
        mAuthorTextView.setText(String.format("作者：%s", data.getAuthor()));
        mDescTextView.setText(data.getDescription());

        // The score string is halved for the bar, so "8.6" becomes 4.3, while the text view shows
        // the unhalved string.
        mRatingBar.setRating(Float.parseFloat(data.getScore()) / 2);

        mRatingTextView.setText(data.getScore());
        mTitleTextView.setBoldText(data.getTitle());
        mNameTextView.setText(String.format("章节列表（%s）", data.getChapter_count()));

        // The VIP hint shows only when all three hold: the base-info VIP flag, a VIP cartoon, and
        // a user without recharge VIP.
        if (AppConfig.isBaseInfoDataVip() && data.isVip() && !AppConfig.isRechargeVip()) {
            mVipHintLayout.setVisibility(VISIBLE);
        } else {
            mVipHintLayout.setVisibility(GONE);
        }

        mShareImageView.setVisibility(AppConfig.needShowShare() ? View.VISIBLE : View.GONE);

    }

    /**
     * One handler for all seven clickable ids, dispatched on the view id.
     */
    @OnClick({R.id.shoucangLayout, R.id.shareImageView, R.id.tousuImageView, R.id.readTextView, R.id.scoreTextView, R.id.orderImageView,
            R.id.vipHintLayout})
    public void onClick(View view) {
        if (mData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.vipHintLayout:
                // 跳转到充值页面
                mActivity.goActivity(RechargeVipActivity.class);
                break;
            case R.id.orderImageView:
                // Order taps are ignored while the activity reports its list as opening; otherwise
                // the order flips, the icon follows, and the listener is told.
                if (mActivity.isRecyclerViewOpening()) {
                    return;
                }
                currentOrder = currentOrder == ORDER_ASC ? ORDER_DESC : ORDER_ASC;
                updateOrderView(currentOrder);
                // 向上递交改变排序回调
                if (onOrderChangedListener != null) {
                    onOrderChangedListener.change();
                }
                break;
            case R.id.shoucangLayout:
                if (mData == null) {
                    return;
                }
                // Disabling the layout and showing the mask blocks a second request until
                // addLoveListener re-enables it on success or failure.
                mShoucangLayout.setEnabled(false);
                mActivity.showMaskingView();
                // The current flag chooses delete or add; the flag itself flips only when the
                // request succeeds.
                if (mData.isCollection()) {
                    mActivity.sendWithoutLoading(NetWorkApi.getApi().deleteLove(String.valueOf(mData.getId())), addLoveListener);
                } else {
                    mActivity.sendWithoutLoading(NetWorkApi.getApi().addLove(String.valueOf(mData.getId())), addLoveListener);
                }
                break;
            case R.id.shareImageView:
                new ShareDialog(mActivity).show();
                break;
            case R.id.tousuImageView:
                report();
                break;
            case R.id.readTextView:
                // Reading stops here whenever the login check returns false.
                if (!NormalUtil.checkLogin(mActivity)) {
                    return;
                }
                // A saved chapter resumes reading; with none, the first chapter opens and the
                // cartoon title is passed in the chapter-name slot.
                if (!TextUtils.isEmpty(AppConfig.getCapterId(mBid))) {
                    CartoonDetailAcitivity.languch(mActivity, AppConfig.getCapterId(mBid),
                            AppConfig.getCapterName(mBid), String.valueOf(mBid));
                } else {
                    CartoonDetailAcitivity.languch(mActivity, String.valueOf(mData.getFirst_chapter()),
                            mData.getTitle(), String.valueOf(mBid));
                }
                break;
            case R.id.scoreTextView:
                // A new dialog each tap, preset with the stored score; a successful submit stores
                // the new score in mData so the next dialog opens with it.
                mCustomScoreDialog = new CustomScoreDialog(mActivity, mData.getMy_score());
                mCustomScoreDialog.setOnSubmitListener(score -> {
                    mActivity.send(NetWorkApi.getApi().giveScoreToCartoon(mData.getId(), score), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                        @Override
                        public void onSuccess(BaseHttpData data) {
                            mData.setMy_score(score);
                            ToastUtil.show("评分成功");
                        }

                        @Override
                        public void onFail(int code, String message) {
                            ToastUtil.show(message);
                        }
                    });
                });
                mCustomScoreDialog.show();
                break;
        }
    }

    /**
     * 当评分完成刷新我的评分值
     *
     * @param bus
     */
    public void onUpdate(GiveScoreToCartoonEventBus bus) {
        // Only an event whose bid equals this cartoon's id changes the stored score; events for
        // other cartoons are ignored.
        if (bus == null) {
            return;
        }
        if (mData.getId() == bus.getBid()) {
            mData.setMy_score(bus.getMyScore());
        }
    }

    /**
     * Any value other than ORDER_ASC shows the descending icon.
     */
    public void updateOrderView(int order) {
        if (order == ORDER_ASC) {
            mOrderImageView.setImageResource(R.mipmap.btn_xiangqing_zhengxu);
        } else {
            mOrderImageView.setImageResource(R.mipmap.btn_xiangqing_daoxu);
        }
    }

    /**
     * 举报
     */
    private void report() {
        // Report types are fetched under a mask on every tap, yet the dialog and its entries come
        // only from the first success. Submitting sends this cartoon's id with the chosen type id;
        // on success a user-level refresh runs, and only if it succeeds is
        // UserLevelChangedEventBus posted, while its failure is ignored.
        mActivity.sendWithMasking(NetWorkApi.getApi().getReportType(), new NetworkUtil.OnNetworkResponseListener<ReportTypeData>() {
            @Override
            public void onSuccess(ReportTypeData data) {
                if (mCartoonListDialog == null) {
                    mCartoonListDialog = new CartoonListDialog(mActivity)
                            .setTitleName("请选择举报类型")
                            .setCancleName("放弃")
                            .setDialogSubmitListener((id, viewId) -> mActivity.sendWithMasking(NetWorkApi.getApi().reportMessage(String.valueOf(mData.getId()), id), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                                @Override
                                public void onSuccess(BaseHttpData response) {
                                    ToastUtil.show("举报成功");
                                    NormalUtil.updateUserLevel(mActivity, new NormalUtil.OnUpdateUserInfoSuccessListener() {
                                        @Override
                                        public void success() {
                                            EventBus.getDefault().post(new UserLevelChangedEventBus());
                                        }

                                        @Override
                                        public void fail(String message) {
                                        }
                                    });
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    ToastUtil.show(message);
                                }
                            }))
                            .setSubmitName("举报");
                    // Entries are added only while creating the dialog, so later fetches neither
                    // duplicate nor change them.
                    for (ReportTypeData.ItemsBean item : data.getItems()) {
                        mCartoonListDialog.addData(item.getId(), item.getTitle());
                    }
                }
                mCartoonListDialog.show();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.show(message);
            }
        });

    }

    /**
     * 动态添加标签子View
     *
     * @param text
     */
    private void addTagView(String text) {
        // Skips the empty pieces left by splitting tags on commas.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ViewGroup.MarginLayoutParams params;
        TextView tagTextView = new TextView(mActivity);
        // Each tag gets 10dp of horizontal padding and 3dp of vertical padding, plus a right
        // margin that spaces tags in the flow layout.
        int paddingHorizontal = AutoSizeTool.dp2px(10);
        int paddingVertical = AutoSizeTool.dp2px(3);

        tagTextView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = AppConfig.getDp10();
        tagTextView.setTextSize(mTagTextSize);
        tagTextView.setTextColor(Color.WHITE);
        tagTextView.setText(text);
        tagTextView.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_cover_tag));
        mTagFlowLayout.addView(tagTextView, params);
    }

    /**
     * 修改收藏状态,同时修改按钮状态
     *
     * @param isCollection
     */
    public void updateCollectionView(boolean isCollection) {

        // The flag is written into mData before the views change, because onClick and
        // addLoveListener both read it back from there.
        mData.setCollection(isCollection);
        if (isCollection) {
            mShoucangImageView.setImageResource(R.mipmap.icon_yishoucang);
            mShoucangTextView.setText("已加入书架");
            mShoucangTextView.setTextColor(0xFFFF5A38);
        } else {
            mShoucangImageView.setImageResource(R.mipmap.img_shoucang);
            mShoucangTextView.setText("加入书架");
            mShoucangTextView.setTextColor(0xFF555555);
        }
    }

    /**
     * 加入/移出书架请求监听
     */
    private NetworkUtil.OnNetworkResponseListener<BaseHttpData> addLoveListener = new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
        // Runs after an add or delete request succeeds; the request was the opposite of the stored
        // flag, so flipping the flag matches the server.
        @Override
        public void onSuccess(BaseHttpData o) {
            updateCollectionView(!mData.isCollection());

            mShoucangLayout.setEnabled(true);
            mActivity.hideMaskingView();
            // The toast is chosen from the flipped flag: adding success when now collected,
            // removal otherwise.
            if (mData.isCollection()) {
                ToastUtil.show("加入书架成功(>W<)");
            } else {
                ToastUtil.show("已从书架取出(T-T)");
            }

        }

        @Override
        public void onFail(int code, String message) {
            // A failure leaves the flag as it was and only undoes the disabled layout and the
            // mask.
            ToastUtil.show(message);
            mShoucangLayout.setEnabled(true);
            mActivity.hideMaskingView();
        }
    };

    /**
     * Refreshes the read label from the saved chapter; with no saved chapter id it leaves the
     * current text alone.
     */
    public void setReadTextView() {
        if (!TextUtils.isEmpty(AppConfig.getCapterId(mBid))) {
            mReadTextView.setText(String.format("续看%s", AppConfig.getCapterName(mBid)));
        }
    }

    /**
     * 释放资源
     */
    public void destory() {
        // Unbinding clears the bound views and the activity reference is dropped, so nothing here
        // that touches views or the activity should be called afterward.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mActivity = null;
        if (mCartoonListDialog != null) {
            mCartoonListDialog.destory();
            mCartoonListDialog = null;
        }

        // The score dialog reference is only dropped; it is not closed here.
        if (mCustomScoreDialog != null) {
            mCustomScoreDialog = null;
        }
    }

    /**
     * 改变排序监听
     */
    public interface OnOrderChangedListener {
        /**
         * Called after currentOrder has flipped and the icon has been updated; the new value is
         * read through getCurrentOrder.
         */
        void change();
    }

    /**
     * Holds a single listener, replacing any earlier one; passing null stops the notifications.
     */
    public void setOnOrderChangedListener(OnOrderChangedListener onOrderChangedListener) {
        this.onOrderChangedListener = onOrderChangedListener;
    }

    /**
     * Returns ORDER_ASC or ORDER_DESC, starting at ORDER_ASC.
     */
    public int getCurrentOrder() {
        return currentOrder;
    }
}
