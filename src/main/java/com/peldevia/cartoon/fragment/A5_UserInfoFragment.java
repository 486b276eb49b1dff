/*
 * Shows the signed-in user's account page: VIP state, gold, the auto-registered-account notice and
 * a menu that opens other screens, with most entries gated on login. Every redraw goes through
 * updateUserInfoView, which reads cached login data from AppConfig. refreshUserInfoView first
 * fetches fresh data through NormalUtil.updateUserLevel and then redraws. It runs on resume, when
 * the fragment is shown again, on pull-to-refresh and on a RefreshUserFragmentEventBus event. Two
 * other bus events redraw straight from the cache. An embedded SignInFragment gets weak references
 * to three of this page's text views, and each logged-in redraw re-initialises it.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.widget.CommonMenu;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.BillRecordsAcitivity;
import com.peldevia.cartoon.activity.ExchangeTicketActivity;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.activity.MyTicketActivity;
import com.peldevia.cartoon.activity.ShareActivity;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.activity.setting.BindPhoneAcitivity;
import com.peldevia.cartoon.activity.setting.ChangePasswordAcitivity;
import com.peldevia.cartoon.activity.setting.LoginAcitivity;
import com.peldevia.cartoon.activity.setting.SettingActivity;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.data.eventbus.RefreshUserFragmentEventBus;
import com.peldevia.cartoon.data.eventbus.UserLevelChangedEventBus;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.TopGoodsView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class A5_UserInfoFragment extends BaseFragment {
    @BindView(R.id.becomeVipTextView)
    TextView mBecomeVipTextView;
    @BindView(R.id.bangdingCommonItem)
    CommonMenu mBangdingCommonItem;
    @BindView(R.id.userInfoLayout)
    View mUserInfoLayout;
    @BindView(R.id.noticeLayout2)
    RelativeLayout mNoticeLayout;


    @BindView(R.id.usernameTextView)
    FakeBoldTextView mUsernameTextView;
    @BindView(R.id.descTextView)
    TextView mDescTextView;

    @BindView(R.id.loginButton)
    TextView mLoginButton;

    @BindView(R.id.chongzhiCommonItem)
    CommonMenu mChongzhiCommonItem;


    @BindView(R.id.topGoodsView)
    TopGoodsView mTopGoodsView;
    @BindView(R.id.ticketCommonItem)
    CommonMenu mTicketCommonItem;
    @BindView(R.id.xiugaiCommonItem)
    CommonMenu mXiugaiCommonItem;
    @BindView(R.id.fenxiangCommonItem)
    CommonMenu mFenxiangCommonItem;
    @BindView(R.id.vipCommonItem)
    CommonMenu mVipCommonItem;
    @BindView(R.id.vipDivider)
    View mVipDivider;
    @BindView(R.id.divider3)
    View mDivider3;
    @BindView(R.id.divider4)
    View mDivider4;
    @BindView(R.id.exchargeCommonItem)
    CommonMenu mExchargeCommonItem;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.vipImageView)
    ImageView mVipImageView;


    /**
     * Created in init and placed in signInFrameLayout; it is null until init assigns it, which is
     * why updateUserInfoView checks it before calling initView.
     */
    private SignInFragment mSignInFragment;

    public CommonMenu getVipCommonItem() {
        return mVipCommonItem;
    }

    public CommonMenu getTicketCommonItem() {
        return mTicketCommonItem;
    }


    @Override
    public int getLayoutId() {
        return R.layout.a5_fragment;
    }


    @Override
    public void init(View view, Bundle pBundle) {
        needCount = true;
        setBelowStatusBarMargin();
        // Registration comes before the subscriber methods below can be reached, and onDestroy
        // must undo it. Each handler runs on the main thread because every one of them touches
        // views.
        EventBus.getDefault().register(A5_UserInfoFragment.this);
        mSignInFragment = new SignInFragment();
        // Weak references let the sign-in fragment write into these views without keeping them
        // reachable itself. Note that the descriptive text view doubles as its VIP target.
        mSignInFragment.setTargetCoinView(new WeakReference<>(mChongzhiCommonItem.getRightTextView()));
        mSignInFragment.setTargetTicketView(new WeakReference<>(mTicketCommonItem.getRightTextView()));
        mSignInFragment.setTargetVipView(new WeakReference<>(mDescTextView));
        replaceFragment(R.id.signInFrameLayout, mSignInFragment);

        mTopGoodsView.setUserCenter(true);
        // Draws the page once from cached AppConfig data before any network refresh. The event
        // parameter is unused, so null is passed.
        updateUserInfoView(null);
    }



    @Override
    public void setEvent(View view) {
        // Only pull-down is used. The pull-down passes showError=true, so a failed fetch shows a
        // toast here, unlike the silent refreshes on resume.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshUserInfoView(true);
            }
        });
    }

    @OnClick({R.id.loginButton, R.id.chongzhiCommonItem, R.id.zhanghuCommonItem, R.id.fenxiangCommonItem, R.id.xiugaiCommonItem, R.id.bangdingCommonItem, R.id.closeNoticeImageView, R.id.becomeVipTextView, R.id.suggertionCommonItem, R.id.ticketCommonItem,R.id.vipCommonItem,R.id.setingCommonItem,R.id.exchargeCommonItem})
    public void onClick(View view) {
        // The login button and settings skip the login check. Because || short-circuits,
        // checkLogin is not even called for those two ids. For any other id, nothing in the switch
        // runs unless checkLogin returns true.
        if (view.getId() == R.id.loginButton ||view.getId() == R.id.setingCommonItem|| NormalUtil.checkLogin(mActivity)) {
            switch (view.getId()) {
                case R.id.suggertionCommonItem:
                    NormalUtil.goSuggestionActivity(mActivity);
                    break;
                case R.id.loginButton:
                    //登陆
                    goActivity(LoginAcitivity.class);
                    break;

                case R.id.ticketCommonItem:
                    MyTicketActivity.launch(mActivity, 0);
                    break;
                case R.id.chongzhiCommonItem:
                    goActivity(RechargeAcitivity.class);
                    break;
                case R.id.zhanghuCommonItem:
                    //账单记录
                    goActivity(BillRecordsAcitivity.class);
                    break;
                case R.id.fenxiangCommonItem:
                    goActivity(ShareActivity.class);
                    break;
                case R.id.xiugaiCommonItem:
                    goActivity(ChangePasswordAcitivity.class);
                    break;
                case R.id.bangdingCommonItem:
                    //绑定账号
                    goActivity(BindPhoneAcitivity.class);
                    break;
                // Hides the notice only until the next redraw: updateUserInfoView shows it again
                // while the account is still auto-registered and unmodified.
                case R.id.closeNoticeImageView:
                    mNoticeLayout.setVisibility(View.GONE);

                    break;
                // The VIP menu row and the become-VIP text both lead to the same VIP recharge
                // screen.
                case R.id.vipCommonItem:
                case R.id.becomeVipTextView:
                    //我的vip页面
                    goActivity(RechargeVipActivity.class);
                    break;

                case R.id.setingCommonItem:  //设置
                    goActivity(SettingActivity.class);
                    break;
                case R.id.exchargeCommonItem:  //点卡兑换
                    goActivity(ExchangeTicketActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Silent refresh: a failure on returning to the page shows no toast.
        refreshUserInfoView(false);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUserInfoView(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserFragmentEventBus(RefreshUserFragmentEventBus pEvent) {
        refreshUserInfoView(true);
    }

    /**
     * EventBus picks a handler by its parameter type, so this overload with the same name is a
     * separate subscriber. It redraws from the cache without a fetch, and it also stops any
     * running refresh animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserFragmentEventBus(final UserLevelChangedEventBus pEvent) {
        mTopGoodsView.update();
        updateUserInfoView(null);
        mSmartRefreshLayout.finishRefresh();
    }

    /**
     * Both callbacks call finishRefresh, so the pull-down spinner stops whether the fetch succeeds
     * or fails. On success the top goods view and the page are redrawn; on failure the old values
     * stay on screen.
     */
    private void refreshUserInfoView(final boolean showError) {
        NormalUtil.updateUserLevel(mActivity, new NormalUtil.OnUpdateUserInfoSuccessListener() {
            @Override
            public void success() {
                mTopGoodsView.update();
                updateUserInfoView(null);
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void fail(String err) {
                if (showError)
                    ToastUtil.show(err);
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Also a subscriber for LoadEventBus. The event is never read, which is why direct callers
     * pass null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfoView(final LoadEventBus pEvent) {
        //登录了
        if (AppConfig.isLogin()) {
            // Sets the not-purchased image by default; only the active-VIP branch below replaces
            // it.
            mVipImageView.setImageResource(R.mipmap.img_weigoumai_vip);
            // Three outcomes. If vip_date is non-empty and getDistanceTime returns non-empty text,
            // the user is an active VIP. Otherwise, if isBaseInfoDataVip is true, the VIP row
            // stays with a grey prompt. Otherwise the VIP row and its companion items are hidden.
            if (!TextUtils.isEmpty(AppConfig.getLoginData().getVip_date())) { //接口有返回
                if (!TextUtils.isEmpty(NormalUtil.getDistanceTime(AppConfig.getLoginData().getVip_date()))) {  //vip未到期
                    setRechargeVipVisable(true);
                    // Shows the first 11 characters of vip_date followed by the expiry suffix.
                    // This needs vip_date to be at least 11 characters long, or substring throws.
                    mVipCommonItem.setRightText(AppConfig.getLoginData().getVip_date().substring(0,11)+"到期");
                    mVipCommonItem.setRightTextColor(0xFFFF5B3A);
                    mBecomeVipTextView.setText(R.string.xufei_vip);
                    mVipImageView.setImageResource(R.mipmap.img_yigoumai_vip);      //VIP

                } else {   //VIP已到期
                    // The date has expired but the cached base info still flags VIP, so the row
                    // stays visible as a renewal prompt instead of disappearing.
                    if (AppConfig.isBaseInfoDataVip()) {  //但 上一次接口显示是VIP
                        setRechargeVipVisable(true);
                        mBecomeVipTextView.setText(R.string.beomc_vip);
                        mVipCommonItem.setRightText("VIP已到期,点此续费");
                        mVipCommonItem.setRightTextColor(0xFF999999);

                    } else {             //普通会员
                        setRechargeVipVisable(false);

                    }
                }
            } else {   //接口返回vip_data为空
                // No date was returned but the cached flag says VIP, so the row invites the user
                // to try VIP rather than naming an expiry.
                if (AppConfig.isBaseInfoDataVip()) {  //但 上一次接口显示是VIP
                    setRechargeVipVisable(true);
                    mBecomeVipTextView.setText(R.string.beomc_vip);
                    mVipCommonItem.setRightText("立即体验VIP会员特权");
                    mVipCommonItem.setRightTextColor(0xFF999999);

                } else {  //普通会员
                    setRechargeVipVisable(false);
                }
            }
            // The notice appears only while the account is auto-registered and not yet modified.
            // The description uses INVISIBLE rather than GONE, so it keeps its layout space when
            // hidden.
            if (AppConfig.getLoginData().isIs_auto() && !AppConfig.getLoginData().isAcc_modified()) {
                mNoticeLayout.setVisibility(View.VISIBLE);
                mXiugaiCommonItem.setRightText("请及时修改");
                mDescTextView.setVisibility(View.VISIBLE);

            } else {
                mDescTextView.setVisibility(View.INVISIBLE);
                mNoticeLayout.setVisibility(View.GONE);
                mXiugaiCommonItem.setRightText("");
            }

            mLoginButton.setVisibility(View.GONE);
            mUserInfoLayout.setVisibility(View.VISIBLE);

            //金币
            mChongzhiCommonItem.setRightText("金币:" + AppConfig.getLoginData().getGold());

            mUsernameTextView.setBoldText(AppConfig.getLoginData().getAccount());
            // Rebuilt on every redraw from the account name and the stored auto-register password,
            // even when the view is invisible.
            mDescTextView.setText(String.format("账号：%s 密码：%s\n为了您的账户安全请尽快修改账户名密码", AppConfig.getLoginData().getAccount(), AppConfig.getAutoRegisterPassword()));
            // The bind-phone entry disappears once the account reports a bound mobile.
            mBangdingCommonItem.setVisibility(AppConfig.getLoginData().isBind_mobile() ? View.GONE : View.VISIBLE);

            // The guide is added 500 ms later, and only if AppManager reports HomepageActivity as
            // present. Each qualifying redraw posts another guide, which replaces the one in
            // guideFrameLayout.
            if (AppConfig.getIsShowUserGuideTicket() || AppConfig.getIsShowUserGuideVip()) {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppManager.getAppManager().checkActivity(HomepageActivity.class)) {
                            UserGuideFragment userGuideFragment = new UserGuideFragment();
                            userGuideFragment.setUserInfoFragmentWeakReference(new WeakReference<A5_UserInfoFragment>(A5_UserInfoFragment.this));
                            replaceFragment(R.id.guideFrameLayout, userGuideFragment);
                        }
                    }
                }, 500);
            }
            if (mSignInFragment != null)
                mSignInFragment.initView();

        } else {
            //未登录
            mBecomeVipTextView.setVisibility(View.GONE);
            // Logged-out state: clears every account-specific text and hides the VIP, share and
            // exchange items, the dividers, the notice and the bind-phone entry.
            mVipCommonItem.setRightText("");
            mVipCommonItem.setVisibility(View.GONE);
            mVipDivider.setVisibility(View.GONE);
            mChongzhiCommonItem.setRightText("");
            mXiugaiCommonItem.setRightText("");
            mLoginButton.setVisibility(View.VISIBLE);
            mUserInfoLayout.setVisibility(View.GONE);
            mNoticeLayout.setVisibility(View.GONE);
            mUsernameTextView.setBoldText("");
            mBangdingCommonItem.setVisibility(View.GONE);
            mFenxiangCommonItem.setVisibility(View.GONE);
            mExchargeCommonItem.setVisibility(View.GONE);
            mDivider3.setVisibility(View.GONE);
            mDivider4.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles eight views as one group, so share, exchange and both dividers appear only when the
     * VIP row does.
     */
    private void setRechargeVipVisable(boolean show) {
        mVipCommonItem.setVisibility(show ? View.VISIBLE : View.GONE);
        mVipDivider.setVisibility(show ? View.VISIBLE : View.GONE);
        mBecomeVipTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        mVipImageView.setVisibility(show ? View.VISIBLE : View.GONE);
        mFenxiangCommonItem.setVisibility(show ? View.VISIBLE : View.GONE);
        mExchargeCommonItem.setVisibility(show ? View.VISIBLE : View.GONE);
        mDivider3.setVisibility(show ? View.VISIBLE : View.GONE);
        mDivider4.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the bus no longer delivers to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        // The null check covers a field that has already been cleared, such as by the view
        // binding's unbind, and setting it to null prevents a second destory call.
        if (mTopGoodsView != null) {
            mTopGoodsView.destory();
            mTopGoodsView = null;
        }
    }
}
