/*
 * Shows a VIP area screen with four tabbed lists and a header whose position follows the scroll of
 * the visible list. init builds the fragments, and registers the activity as the scroll listener
 * of all four. Each list reports scrolls through scroll(), which saves the offset in that
 * fragment. It then calls update(), which shifts the tab bar, flag view and background by changing
 * their layout margins. The tab listener restores a list's saved offset when its tab is chosen.
 * onResume refreshes the user's VIP status from the network and redraws the header text.
 */
package com.peldevia.cartoon.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.base.CommonFragmentPagerAdapter;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.fragment.ChildVipAreaFragment;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;

public class VipSpecialAreaActivity extends BaseActivity implements ChildVipAreaFragment.OnScrollChangeListener {

    /**
     * Tab bar top margin from the layout; update() subtracts scroll offsets from this base.
     */
    private int mTopMargin;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    private int mCurrentPosition;
    private ChildVipAreaFragment mFragmet1;
    private ChildVipAreaFragment mFragmet2;
    private ChildVipAreaFragment mFragmet3;
    private ChildVipAreaFragment mFragmet4;
    @BindView(R.id.textView1)
    TextView mTextView1;
    @BindView(R.id.textView2)
    TextView mTextView2;
    private ConstraintLayout.LayoutParams mTabLayoutParams;
    @BindView(R.id.logoImageView)
    ImageView mLogoImageView;
    @BindView(R.id.usernameTextView)
    FakeBoldTextView mUsernameTextView;
    @BindView(R.id.descTextView)
    TextView mDescTextView;
    @BindView(R.id.vipImageView)
    ImageView mVipImageView;
    @BindView(R.id.becomeVipTextView)
    TextView mBecomeVipTextView;
    @BindView(R.id.userInfoLayout)
    ConstraintLayout mUserInfoLayout;
    @BindView(R.id.flagView)
    View mFlagView;
    private ConstraintLayout.LayoutParams mFlagLayoutParams;
    @BindView(R.id.backgroundImageView)
    View mBackgroundImageView;
    private ConstraintLayout.LayoutParams mBackgroundImageViewLayoutParams;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_vip_special_area;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("VIP专区");
        // The params are cached once and mutated in place by update(), so these views must sit
        // directly inside a ConstraintLayout or the casts fail.
        mTabLayoutParams = (ConstraintLayout.LayoutParams) mTabLayout.getLayoutParams();
        mFlagLayoutParams = (ConstraintLayout.LayoutParams) mFlagView.getLayoutParams();
        mBackgroundImageViewLayoutParams = (ConstraintLayout.LayoutParams) mBackgroundImageView.getLayoutParams();
        mTopMargin = mTabLayoutParams.topMargin;
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        // getFragment creates all four fragments here, so the mFragmet fields are non-null by the
        // time their listeners are set below.
        adapter.addTab(getFragment(0), "VIP畅销");
        adapter.addTab(getFragment(1), "VIP连载");
        adapter.addTab(getFragment(2), "VIP完结");
        adapter.addTab(getFragment(3), "全部");
        mViewPager.setAdapter(adapter);
        // With four tabs, a limit of 5 keeps every page attached once created.
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setViewPager(mViewPager);
        mCurrentPosition = 0;
        mFragmet1.setOnScrollChangeListener(this);
        mFragmet2.setOnScrollChangeListener(this);
        mFragmet3.setOnScrollChangeListener(this);
        mFragmet4.setOnScrollChangeListener(this);
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The new position must be stored before restoring the scroll, because scroll()
                // callbacks read mCurrentPosition to pick the fragment.
                int last = mCurrentPosition;
                mCurrentPosition = position;
                getFragment(position).scroll(getFragment(position).getScrollY());
                update(getFragment(position).getScrollY(), last);
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the active tab again sends its list to the top and resets the header to
                // its base margins.
                getFragment(position).scroll(0);
                update(0, position);
            }
        });
    }

    /**
     * Lazily creates one fragment per tab, passing "1" to "4" as its argument; any position above
     * 2 maps to the fourth tab.
     */
    private ChildVipAreaFragment getFragment(int position) {
        switch (position) {
            case 0:
                if (mFragmet1 == null) {
                    mFragmet1 = ChildVipAreaFragment.getInstance("1");
                }
                return mFragmet1;
            case 1:
                if (mFragmet2 == null) {
                    mFragmet2 = ChildVipAreaFragment.getInstance("2");
                }
                return mFragmet2;
            case 2:
                if (mFragmet3 == null) {
                    mFragmet3 = ChildVipAreaFragment.getInstance("3");
                }
                return mFragmet3;
            default:
                if (mFragmet4 == null) {
                    mFragmet4 = ChildVipAreaFragment.getInstance("4");
                }
                return mFragmet4;
        }
    }

    @Override
    public void scroll(int scrollY) {
        // Ignores a near-zero report while the list's saved offset is past 300, e.g. saved 400 and
        // incoming 5 returns early, so the header does not snap back.
        if (getFragment(mCurrentPosition).getScrollY() > 300) {
            if (scrollY < 10) {
                return;
            }
        }
        getFragment(mCurrentPosition).setScrollY(scrollY);
        this.update(scrollY, -1);
    }

    public void update(int scrollY, int newPosition) {
        // Header follows the list one to one, e.g. base margin 200 and scrollY 50 give 150. A
        // negative scrollY lowers the tab bar past its base and pushes the background down by the
        // same amount; a positive one raises the flag view's bottom margin.
        int topMargin = mTopMargin - scrollY;
        mTabLayoutParams.topMargin = topMargin;
        if (scrollY < 0) {
            mBackgroundImageViewLayoutParams.topMargin = 0 - scrollY;
        } else {
            mFlagLayoutParams.bottomMargin = scrollY;
        }
        // One layout request on the shared parent applies all the changed margins.
        mTabLayout.requestLayout();
    }

    @OnClick(R.id.becomeVipTextView)
    public void onClick() {
        goActivity(RechargeVipActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the header reflects a VIP purchase made in RechargeVipActivity.
        send(NetWorkApi.getApi().getUserInfo(), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                // Only the VIP date is copied into the shared login data; the other fields keep
                // their stored values.
                AppConfig.getLoginData().setVip_date(data.getVip_date());
                mUsernameTextView.setText(AppConfig.getLoginData().getAccount());
                // An empty date means never VIP, a date with isRechargeVip true means active, and
                // any other date means expired.
                if (TextUtils.isEmpty(AppConfig.getLoginData().getVip_date())) {
                    mVipImageView.setImageResource(R.mipmap.img_weigoumai_vip);
                    mBecomeVipTextView.setText("成为VIP");
                    mDescTextView.setText("开通后，即可阅读所有章节");
                } else if (AppConfig.isRechargeVip()) {
                    mVipImageView.setImageResource(R.mipmap.img_yigoumai_vip);
                    mBecomeVipTextView.setText("续费VIP");
                    // Shows the first 16 characters of the date, so the string must be at least
                    // that long or substring throws.
                    mDescTextView.setText(String.format("VIP截止：%s", AppConfig.getLoginData().getVip_date().substring(0, 16)));
                } else {
                    mVipImageView.setImageResource(R.mipmap.img_weigoumai_vip);
                    mBecomeVipTextView.setText("续费VIP");
                    mDescTextView.setText("已过期");
                }
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }
}
