/*
 * Runs the recharge screen, where the user buys gold packs and sees their current gold and VIP
 * state. init binds the views and builds the list of allowed pay types from the server's base
 * info. It then renders the user info and loads the goods list into a 3-column grid. A price tap,
 * or a pack passed in through the intent, opens a SelectPayDialog. The pay-type key the user picks
 * is dispatched to one of seven pay-op helpers, each created lazily by its getter. The activity
 * forwards onActivityResult to six of those ops and destroys every created op in onDestroy.
 * updateJinbi refreshes the account, re-renders the gold and VIP views and broadcasts the change
 * on EventBus.
 */
package com.peldevia.cartoon.activity.recharge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.a26c.android.frame.widget.MutiItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.HelpAdapter;
import com.peldevia.cartoon.adapter.RechargeJinbiAdapter;
import com.peldevia.cartoon.adapter.RechargeListData;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.HelpData;
import com.peldevia.cartoon.data.PayTypeAdapterData;
import com.peldevia.cartoon.data.eventbus.UserLevelChangedEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.ListenerNestedScrollView;
import com.peldevia.cartoon.widget.OnScrollListener;
import com.peldevia.cartoon.widget.TopGoodsView;
import com.peldevia.cartoon.widget.dialog.SelectPayDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Host for the pay ops: each op is constructed with this activity and reached only through its
 * getter.
 */
public class RechargeAcitivity extends BaseActivity {

    /**
     * Pay-type keys. initPayList looks each one up with contains on the pay_type string from base
     * info, and recharge switches on the selected dialog entry's key against them.
     */
    public static final String PAY_TYPE_yuebao_ali = "1";
    public static final String PAY_TYPE_yuebao_wx = "2";
    public static final String PAY_TYPE_ali = "3";
    public static final String PAY_TYPE_ali_h5 = "4";
    public static final String PAY_TYPE_paypal = "5";
    public static final String PAY_TYPE_stripe = "6";
    public static final String PAY_TYPE_wexin_sdk = "7";
    public static final String PAY_TYPE_weixin_h5 = "8";
    public static final String PAY_TYPE_aibei_weixin = "9";

    /**
     * Distinct consecutive request codes, 444 to 448 in decimal, one per pay flow.
     */
    public static final int REQUEST_CODE_PAYPAL_PAY = 0x01bc;
    public static final int REQUEST_CODE_STRIPE_PAY = 0x01bd;
    public static final int REQUEST_CODE_YUEBAO_PAY = 0x01be;
    public static final int REQUEST_CODE_WEIXIN_H5 = 0x01bf;
    public static final int REQUEST_CODE_ALI_H5 = 0x01c0;


    /**
     * Built once in init and handed to every SelectPayDialog, so every dialog offers the same
     * entries in the same order.
     */
    private List<PayTypeAdapterData> payList;

    private RecyclerView mRecyclerView;

    private FakeBoldTextView mJinbiTextView;
    private FakeBoldTextView mTitleTextView;

    private ImageView mBackImageView;

    private RechargeJinbiAdapter mJinbiAdapter;

    private TopGoodsView mTopGoodsView;

    protected RelativeLayout mTitleLayout;
    protected TextView mVipTimeTextView;
    private View mVipLayout;

    protected ImageView mVipImageView;

    protected ListenerNestedScrollView mNestScrollView;


    private RecyclerView mQuestionRecyclerView;

    //======================Pay op=================

    private RechargeYuebaoOp mRechargeYuebaoOp;
    /**
     * These op fields, and mRechargeYuebaoOp above, stay null until their getter runs; onDestroy
     * tears down only the non-null ones.
     */
    private RechargeAlipaySDKOp mRechargeAlipayOp;
    private RechargePaypalOp mRechargePaypalOp;
    private RechargeStripeOp mRechargeStripeOp;
    private RechargeAliH5Op mRechargeAliH5Op;
    private RechargeAibeiH5Op mRechargeAibeiH5Op;
    private RechargeWeixinH5Op mRechargeWeixinH5Op;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_recharge_acitivity;
    }

    /**
     * Order matters here. The fields used by setBelowStatusBarMargin and setUserInfoView must be
     * bound first, and payList must exist before the needRecharge branch at the end calls recharge
     * synchronously.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        mJinbiTextView = findViewById(R.id.jinbiTextView);
        mRecyclerView = findViewById(R.id.recyclerView);
        mVipTimeTextView = findViewById(R.id.vipTimeTextView);
        mVipImageView = findViewById(R.id.vipImageView);

        // Binds mTitleTextView and mBackImageView, which the next two lines need; calling them
        // earlier would pass null views.
        initSpecialNoExtendView();

        setBelowStatusBarMargin(mTitleTextView);
        setBelowStatusBarMargin(mBackImageView);
        // The result is RESULT_OK from the start, whether or not any payment happens before the
        // screen finishes.
        setResult(RESULT_OK);
        // Must run before the needRecharge branch below, because recharge hands payList to the
        // dialog.
        initPayList();

        //===========================get data===========================
        setUserInfoView();
        // The stub is hidden until the goods request finishes; both onSuccess and onFail call
        // showViewStub, so it comes back either way.
        hideViewStub();

        send(NetWorkApi.getApi().getGoodsList(), new NetworkUtil.OnNetworkResponseListener<RechargeListData>() {
            @Override
            public void onSuccess(RechargeListData data) {
                showViewStub();
                // mJinbiAdapter is assigned only here, so price taps (which come from this
                // adapter's items) can only happen after a successful load.
                mJinbiAdapter = new RechargeJinbiAdapter(data.getGold());
                mRecyclerView.setAdapter(mJinbiAdapter);
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
            }

            @Override
            public void onFail(int errorCode, String msg) {
                showViewStub();
                ToastUtil.show(msg);
            }
        });

        // When launched with needRecharge, the pay dialog opens at once for the TopGoodsBean in
        // the "data" extra. Type 1 is a gold pack, type 2 uses the pack's title, and any other
        // type opens nothing. Example: gold 600 with gift_gold 60 gives the tip "600金币(+送60金币)";
        // with gift_gold 0 the suffix stays empty and the tip is "600金币".
        if(getIntent().getBooleanExtra("needRecharge",false)) {
            BaseInfoData.TopGoodsBean data = getIntent().getParcelableExtra("data");
            if(data == null) {
                // Returning here skips only the dialog; everything else in init has already run.
                return;
            }
            if(data.getType() == 1) {
                String suffix = "";
                if(data.getGift_gold() != 0) {
                    suffix = "(+送" + data.getGift_gold() + "金币)";
                }
                recharge(data.getGold() + "金币" + suffix,"金币已经装入您口袋中了哦~", data.getReal_price(), data.getId());
            } else if(data.getType() == 2) {
                recharge(data.getTitle(),data.getTitle() + "购买成功，所有漫画任您观看了哟~~", data.getReal_price(), data.getId());
            }
        }

    }

    /**
     * Sets up the full-bleed header: no toolbar, a transparent status bar, a title bar that fades
     * in on scroll, the click handlers and the help list.
     */
    protected void initSpecialNoExtendView() {
        mBackImageView = findViewById(R.id.backImageView);
        mTitleLayout = findViewById(R.id.titleLayout);
        mTopGoodsView = findViewById(R.id.topGoodsView);
        mNestScrollView = findViewById(R.id.nestScrollView);
        mTitleTextView = findViewById(R.id.titleTextView);
        mVipLayout = findViewById(R.id.vipLayout);
        mQuestionRecyclerView = findViewById(R.id.questionRecyclerView);


        removeToolBar();
        setStatusBarFullTransparent();
        // Stops the outer layout from padding for the status bar, so content draws beneath it;
        // that is why init adds a status-bar margin to the title and back views.
        mOutmosterRelativeLayout.setFitsSystemWindows(false);
        // Scroll distance, converted from 70dp to pixels, over which the title bar fades in.
        final int MAX_DISTANCE = AutoSizeTool.dp2px(70);
        mNestScrollView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(int x, int y) {
                // Alpha grows linearly with scroll: alpha = y / MAX_DISTANCE * 255, truncated.
                // Example: with MAX_DISTANCE 210px, y = 105 gives 127. Past the limit the bar uses
                // the same RGB (252, 95, 79) at full opacity, and at y = 0 it is fully
                // transparent.
                if (y > MAX_DISTANCE) {
                    mTitleLayout.setBackgroundColor(0xfffc5f4f);
                } else {
                    mTitleLayout.setBackgroundColor(Color.argb((int) (1.0f * y / MAX_DISTANCE * 255), 252, 95, 79));
                }
            }
        });
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.callTextView).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NormalUtil.goSuggestionActivity(mActivity);
            }
        });

        // This layout is enabled or disabled by setVipClickable in setUserInfoView, so the VIP
        // screen opens only in the states that allow it.
        mVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(RechargeVipActivity.class);
            }
        });

        initHelpAdapter();
    }
    /**
     * Builds the list in the order of these checks, not in key order: stripe, paypal, yuebao_ali,
     * yuebao_wx, ali, weixin_h5, aibei_weixin, ali_h5. A key absent from pay_type is left out.
     */
    protected void initPayList() {
        payList = new ArrayList<>();
        if(AppConfig.getBaseInfoData().getPay_type().contains(PAY_TYPE_stripe)) {
            payList.add(new PayTypeAdapterData(PAY_TYPE_stripe,"Stripe",R.mipmap.logo_scripe));
        }
        if(AppConfig.getBaseInfoData().getPay_type().contains(PAY_TYPE_paypal)) {
            payList.add(new PayTypeAdapterData(PAY_TYPE_paypal,"PayPal",R.mipmap.icon_paypal));
        }
        if(AppConfig.getBaseInfoData().getPay_type().contains(PAY_TYPE_yuebao_ali)) {
            payList.add(new PayTypeAdapterData(PAY_TYPE_yuebao_ali,"支付宝",R.mipmap.alipay));
        }
        if(AppConfig.getBaseInfoData().getPay_type().contains(PAY_TYPE_yuebao_wx)) {
            payList.add(new PayTypeAdapterData(PAY_TYPE_yuebao_wx,"微信支付",R.mipmap.wechat_pay));
        }
        if(AppConfig.getBaseInfoData().getPay_type().contains(PAY_TYPE_ali)) {
            payList.add(new PayTypeAdapterData(PAY_TYPE_ali,"支付宝",R.mipmap.alipay));
        }
        if(AppConfig.getBaseInfoData().getPay_type().contains(PAY_TYPE_weixin_h5)) {
            payList.add(new PayTypeAdapterData(PAY_TYPE_weixin_h5,"微信支付",R.mipmap.wechat_pay));
        }
        if(AppConfig.getBaseInfoData().getPay_type().contains(PAY_TYPE_aibei_weixin)) {
            payList.add(new PayTypeAdapterData(PAY_TYPE_aibei_weixin,"微信支付",R.mipmap.wechat_pay));
        }
        if(AppConfig.getBaseInfoData().getPay_type().contains(PAY_TYPE_ali_h5)) {
            payList.add(new PayTypeAdapterData(PAY_TYPE_ali_h5,"支付宝",R.mipmap.alipay));
        }
        // The first entry is the default selection; an empty list leaves nothing selected.
        if(!payList.isEmpty()) {
            payList.get(0).setSelected(true);
        }
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        // Only child clicks on the price view start a purchase; plain item taps do nothing.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                switch (id) {
                    case R.id.price:
                        // position indexes the adapter's gold list directly. The tip text is built
                        // as in init: gold plus an optional "(+送N金币)" suffix.
                        RechargeListData.GoldBean goldBean = mJinbiAdapter.getData().get(position);
                        String suffix = "";
                        if(goldBean.getGift_gold() != 0) {
                            suffix = "(+送" + goldBean.getGift_gold() + "金币)";
                        }
                        recharge(goldBean.getGold() + "金币" + suffix,"金币已经装入您口袋中了哦~", goldBean.getReal_price(), goldBean.getId());
                        break;
                }
            }
        });
    }

    /**
     * price is the display price string passed to the dialog and to each pay op, and id is the
     * goods id sent with the order.
     */
    public void recharge(String tipMessage,String payMessage,String price,int id) {
        SelectPayDialog dialog = new SelectPayDialog(mActivity,tipMessage,price);
        dialog.setPayTypeList(payList);
        dialog.setOnPayListener(data -> {
                    // Pay types that rely on a client app first check that it is installed. If it
                    // is missing, the code shows a toast and returns without calling any op. The
                    // paypal and stripe keys skip this check.
                    switch (data.getKey()) {
                        case PAY_TYPE_yuebao_ali:
                            if(!NormalUtil.isAlipayInstall(mContext)) {
                                ToastUtil.show("您未安装支付宝客户端，请安装后重试");
                                return ;
                            }
                            // Both yuebao keys share one op and differ only in the channel string,
                            // "aliwap" here and "wxhtml" below.
                            getRechargeYuebaoOp().sendYuebao(id,payMessage, "aliwap",price);
                            break;
                        case PAY_TYPE_yuebao_wx:
                            if(!NormalUtil.isWxInstall(mContext)) {
                                ToastUtil.show("您未安装微信，请安装后重试");
                                return ;
                            }
                            getRechargeYuebaoOp().sendYuebao(id, payMessage, "wxhtml",price);
                            break;
                        case PAY_TYPE_ali:
                            if(!NormalUtil.isAlipayInstall(mContext)) {
                                ToastUtil.show("您未安装支付宝客户端，请安装后重试");
                                return ;
                            }
                            getRechargeAlipayOp().sendAliPay(id, payMessage, price);
                            break;
                        case PAY_TYPE_paypal:
                            getRechargePaypalOp().sendPay(id, payMessage, price);
                            break;
                        case PAY_TYPE_stripe:
                            getRechargeStripeOp().sendPay(id, payMessage, price);
                            break;
                        case PAY_TYPE_weixin_h5:
                            if(!NormalUtil.isWxInstall(mContext)) {
                                ToastUtil.show("您未安装微信客户端，请安装后重试");
                                return ;
                            }
                            // weixin_h5 and aibei_weixin run the same install check but go to
                            // separate ops.
                            getRechargeWeixinH5Op().sendWeixinH5(id, payMessage, price);
                            break;
                        case PAY_TYPE_aibei_weixin:
                            if(!NormalUtil.isWxInstall(mContext)) {
                                ToastUtil.show("您未安装微信客户端，请安装后重试");
                                return ;
                            }
                            getRechargeAibeiH5Op().sendWeixinH5(id, payMessage, price);
                            break;
                        case PAY_TYPE_ali_h5:
                            if(!NormalUtil.isAlipayInstall(mContext)) {
                                ToastUtil.show("您未安装支付宝客户端，请安装后重试");
                                return ;
                            }
                            getRechargeAliH5Op().sendAliH5(id, payMessage, price);
                        default:
                    }
                }
        );
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each getter creates its op if absent, so every result delivered here instantiates these
        // six ops, and onDestroy will then destroy them.
        super.onActivityResult(requestCode, resultCode, data);
        getRechargeYuebaoOp().onActivityResult(requestCode, resultCode, data);
        getRechargePaypalOp().onActivityResult(requestCode, resultCode, data);
        getRechargeStripeOp().onActivityResult(requestCode, resultCode, data);
        getRechargeWeixinH5Op().onActivityResult(requestCode, resultCode, data);
        getRechargeAibeiH5Op().onActivityResult(requestCode, resultCode, data);
        getRechargeAliH5Op().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refreshes the user's account asynchronously. On success it redraws the gold and VIP views
     * and posts UserLevelChangedEventBus for other subscribers; on failure it only shows the
     * message.
     */
    public void updateJinbi() {
        NormalUtil.updateUserLevel(mActivity, new NormalUtil.OnUpdateUserInfoSuccessListener() {
            @Override
            public void success() {
                setUserInfoView();
                EventBus.getDefault().post(new UserLevelChangedEventBus());
            }

            @Override
            public void fail(String msg) {
                ToastUtil.show(msg);
            }
        });

    }



    /**
     * Chooses among four VIP states. First, a vip_date whose remaining time is non-empty counts as
     * active: it shows the bought icon and the time until expiry, and the layout is not clickable.
     * Second, a vip_date with empty remaining time, while AppConfig.isBaseInfoDataVip() is true,
     * counts as expired: it shows a renewal prompt and the layout is clickable. Third, an empty
     * vip_date with that flag true shows the open_vip prompt and is clickable. In every other case
     * the icon and text are hidden and the layout is disabled.
     */
    protected void setUserInfoView() {
        // The gold text is guarded for null; the VIP views below are used without a guard.
        if(mJinbiTextView != null)
            mJinbiTextView.setText(AppConfig.getLoginData().getGold());
        if(!TextUtils.isEmpty(AppConfig.getLoginData().getVip_date())) {
            String time = NormalUtil.getDistanceTime(AppConfig.getLoginData().getVip_date());
            if (!TextUtils.isEmpty(time)) {
                mVipImageView.setImageResource(R.mipmap.img_yigoumai_vip);
                mVipTimeTextView.setText(String.format("VIP：%s后到期", time));
                setRechargeVisable(true);
                setVipClickable(false);
            } else {
                if(AppConfig.isBaseInfoDataVip()) {
                    mVipImageView.setImageResource(R.mipmap.img_weigoumai_vip);
                    mVipTimeTextView.setText("已到期，点此续费");
                    setRechargeVisable(true);
                    setVipClickable(true);
                } else {
                    setRechargeVisable(false);
                    setVipClickable(false);
                }
            }
        } else if(AppConfig.isBaseInfoDataVip()){
            setRechargeVisable(true);
            mVipImageView.setImageResource(R.mipmap.img_weigoumai_vip);
            mVipTimeTextView.setText(R.string.open_vip);
            setVipClickable(true);
        } else {
            setRechargeVisable(false);
            setVipClickable(false);
        }
    }

    /**
     * A disabled view does not deliver clicks, so this gates the listener that opens
     * RechargeVipActivity.
     */
    private void setVipClickable(boolean enabled) {
        mVipLayout.setEnabled(enabled);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden icon and text take no layout space.
     */
    private void setRechargeVisable(boolean visible) {
        mVipImageView.setVisibility(visible?View.VISIBLE:View.GONE);
        mVipTimeTextView.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     * Lazy getters: each creates its op once per activity, passing this activity, and returns the
     * same instance afterward.
     */
    public RechargeYuebaoOp getRechargeYuebaoOp() {
        if(mRechargeYuebaoOp == null) {
            mRechargeYuebaoOp = new RechargeYuebaoOp(this);
        }
        return mRechargeYuebaoOp;
    }

    public RechargeAlipaySDKOp getRechargeAlipayOp() {
        if(mRechargeAlipayOp == null) {
            mRechargeAlipayOp = new RechargeAlipaySDKOp(this);
        }
        return mRechargeAlipayOp;
    }

    public RechargePaypalOp getRechargePaypalOp() {
        if(mRechargePaypalOp == null)
            mRechargePaypalOp = new RechargePaypalOp(this);
        return mRechargePaypalOp;
    }

    public RechargeStripeOp getRechargeStripeOp() {
        if(mRechargeStripeOp == null) {
            mRechargeStripeOp = new RechargeStripeOp(this);
        }
        return mRechargeStripeOp;
    }

    public RechargeAliH5Op getRechargeAliH5Op() {
        if(mRechargeAliH5Op == null) {
            mRechargeAliH5Op = new RechargeAliH5Op(this);
        }
        return mRechargeAliH5Op;
    }

    public RechargeWeixinH5Op getRechargeWeixinH5Op() {
        if(mRechargeWeixinH5Op == null) {
            mRechargeWeixinH5Op = new RechargeWeixinH5Op(this);
        }
        return mRechargeWeixinH5Op;
    }


    public RechargeAibeiH5Op getRechargeAibeiH5Op() {
        if(mRechargeAibeiH5Op == null) {
            mRechargeAibeiH5Op = new RechargeAibeiH5Op(this);
        }
        return mRechargeAibeiH5Op;
    }
    /**
     * Fills the help list with five fixed entries, all of type 2. The last entry has an empty
     * description, so tapping it changes nothing.
     */
    private void initHelpAdapter() {
        final HelpAdapter helpAdapter = new HelpAdapter(null);
        helpAdapter.getData().add(new HelpData(2, "1.什么是金币？", "·金币是本平台推出的虚拟货币，用于购买付费的漫画章节。获取方式为人民币兑换和赠送，金币和人民币兑换比例为100:1，其余获取方式请关注平台活动信息。"));
        helpAdapter.getData().add(new HelpData(2, "2.支付成功了，但是金币未到账怎么办？", "·请您首先核实订单是否支付成功，如订单未支付成功，则金币不会到账；<br/><font color='red'>温馨提示：在购买前或者购买后请绑定手机账号，避免账户丢失则无法找回的情况，同时金币一旦到账则永久有效。</font>"));
        helpAdapter.getData().add(new HelpData(2, "3.通常会有哪些原因造成支付失败", "·网络故障等原因，会提示您“支付失败，请重试”在这种情况下，您不会被扣费，该情况下，可能是短暂的网络不稳定，请您重新进入购买页面进行支付。"));
        helpAdapter.getData().add(new HelpData(2, "4.为什么我卸载应用再下载回来，或者产品报错默认账号丢失，我购买的金币没了？", "·下载本产品，系统会默认给您注册一个账户，此账户在未修改或者未绑定手机的情况下丢失则将不可找回；<br/>·再次下载的用户默认账户与之前下载的默认账户不一样，所以购买的金币和VIP将不会在此账户；<br/><font color='red'>温馨提示：在购买前或者购买后请绑定手机账号，避免账户的丢失，如若丢失可以利用支付宝支付账单通过客服找回账号。</font>"));
        helpAdapter.getData().add(new HelpData(2, "5.如有其它问题请联系在线客服", ""));
        mQuestionRecyclerView.setAdapter(helpAdapter);
        mQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mQuestionRecyclerView.addItemDecoration(new MutiItemDecoration(MutiItemDecoration.Type.ALL));

        mQuestionRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps whose position lies past the data, for example on an extra row
                // beyond the list.
                if (position >= helpAdapter.getData().size())
                    return;
                HelpData data = helpAdapter.getData().get(position);

                if (data.getType() != 2)
                    return;

                if (TextUtils.isEmpty(data.getDesc()))
                    return;

                // The identity match flips only the tapped entry, so several answers can be open
                // at once. The whole list is then redrawn.
                for (HelpData helpData : helpAdapter.getData()) {
                    if (helpData == data)
                        helpData.setShowDesc(!helpData.isShowDesc());
                }

                helpAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


    /**
     * super runs first, then the header view and each op that was created are destroyed. Only
     * mTopGoodsView is also cleared to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTopGoodsView != null) {
            mTopGoodsView.destory();
            mTopGoodsView = null;
        }
        if (mRechargeYuebaoOp != null) {
            mRechargeYuebaoOp.destory();
        }
        if(mRechargeWeixinH5Op != null) {
            mRechargeWeixinH5Op.destory();
        }
        if(mRechargeAibeiH5Op != null) {
            mRechargeAibeiH5Op.destory();
        }

        if(mRechargeAlipayOp != null) {
            mRechargeAlipayOp.destory();
        }

        if(mRechargePaypalOp != null) {
            mRechargePaypalOp.destory();
        }

        if(mRechargeStripeOp != null) {
            mRechargeStripeOp.destory();
        }

        if(mRechargeAliH5Op != null) {
            mRechargeAliH5Op.destory();
        }
    }
}
