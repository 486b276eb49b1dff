/*
 * Main screen that hosts five tab fragments. Each fragment is created on first use and then
 * switched by hiding and showing. init registers with EventBus and shows a welcome image, but the
 * rest of setup waits for NormalUtil.getHttpUrlConstants to call back. initView then handles the
 * launch push url, starts push-token registration and Meiqia, fills the tab bar and requests base
 * info. When base info arrives, the activity stores the server clock offset, opens tab 1, hides
 * the welcome view after a second and starts the presenter task. EventBus events can switch tabs,
 * route push urls or restart token registration. onDestroy releases all of these.
 */
package com.peldevia.cartoon.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.reyun.tracking.sdk.Tracking;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.MyHomeTabData;
import com.peldevia.cartoon.data.eventbus.ClickPushEventBus;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.data.eventbus.ShowHomepageIndexEventBus;
import com.peldevia.cartoon.fragment.A1_BookcaseFragment;
import com.peldevia.cartoon.fragment.A2_RecommandListFragment;
import com.peldevia.cartoon.fragment.A3_RankingFragment;
import com.peldevia.cartoon.fragment.A4_CartoonTypeFragment;
import com.peldevia.cartoon.fragment.A5_UserInfoFragment;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.MeiqiaUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.SetPushDeviceTokenUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.tool.UrlRoute;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * 首页
 *
 */

public class HomepageActivity extends BaseActivity {


    @BindView(R.id.commonTabLayout)
    CommonTabLayout mCommonTabLayout;


    @BindView(R.id.welcomeView)
    View mWelcomeView;

    /**
     * The title count sets the number of tabs and the size of the fragments array. Both icon
     * arrays are read with the same index, so each needs at least five entries.
     */
    private String[] mTitles = {"书架", "推荐", "排行", "分类", "我的"};
    private int[] mIconUnselectRes = Constants.getHomeImageNotSelected();
    private int[] mIconSelectRes = Constants.getHomeImageSelected();

    private Fragment[] fragments = new Fragment[mTitles.length];
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Starts at -1 so the first showFragment call never matches and always runs.
     */
    private int mLastPosition = -1;

    HomepageActivityPresent mHomepageActivityPresent;

    private MeiqiaUtil mMeiqiaUtil;

    private SetPushDeviceTokenUtil mSetPushDeviceTokenUtil;

    Subscription mTaskSubscription;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. The @Subscribe methods below receive
        // events on the main thread.
        EventBus.getDefault().register(this);

        mOutmosterRelativeLayout.setFitsSystemWindows(false);
        setStatusBarFullTransparent();
        removeToolBar();
        mWelcomeView.setBackgroundResource(Constants.getStartImage());
        // initView runs only after the url constants have loaded, so the routing, tab setup and
        // requests inside it come after that.
        NormalUtil.getHttpUrlConstants(() -> initView());
    }

    private void initView() {
        String url = getIntent().getStringExtra("jump_url");
        LL.i("推送", "HomePageActivity接收到参数：" + url);
        // Calls the event handler directly with the launch intent's jump_url. A missing or empty
        // url routes nowhere.
        onClickPush(new ClickPushEventBus(url));
        // Calls the login handler directly at startup so push-token registration also begins
        // without a login event.
        setPushId(new LoadEventBus());
        //美洽
        mMeiqiaUtil = new MeiqiaUtil();
        mMeiqiaUtil.init(this);

        if (mCommonTabLayout != null) {
            mCommonTabLayout.setTextSelectColor(Constants.getTabTextColor());
            // The unselected tab text colour is a fixed ARGB value. The selected colour comes from
            // Constants.
            mCommonTabLayout.setTextUnselectColor(0xff626a6c);
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new MyHomeTabData(mTitles[i], mIconSelectRes[i], mIconUnselectRes[i]));
            }
            mCommonTabLayout.setTabData(mTabEntities);
        }
        sendWithoutLoading(NetWorkApi.getApi().getBaseInfo(), new NetworkUtil.OnNetworkResponseListener<BaseInfoData>() {
            @Override
            public void onSuccess(BaseInfoData data) {
                Constants.setLoadImageWidthLowMemory(data.getLow_image_width());
                // 服务器时间
                AppConfig.getInstance().setServiceTime(NormalUtil.getTimeLong(data.getServer_time()) - System.currentTimeMillis());
                AppConfig.setBaseInfoData(data);
                // Opens on the recommend tab, index 1, only once base info has loaded.
                showFragment(1);
                mWelcomeView.postDelayed(() -> {
                    // The delayed action can run after the view field is cleared, so it checks for
                    // null before hiding the welcome view.
                    if (mWelcomeView != null) {
                        mWelcomeView.setVisibility(View.GONE);
                        setStatusColorWhite();
                    }
                }, 1000);
                // The presenter is built from the first successful data and reused after that.
                // mTaskSubscription is overwritten by each startTask call.
                if (mHomepageActivityPresent == null) {
                    mHomepageActivityPresent = new HomepageActivityPresent(HomepageActivity.this, data);
                }
                mTaskSubscription = mHomepageActivityPresent.startTask();

            }

            @Override
            public void onFail(int failType, String msg) {
                // On failure no fragment is shown and the welcome view stays up.
                ToastUtil.show(msg);
            }
        });

    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickPush(ClickPushEventBus eventBus) {
        if (!TextUtils.isEmpty(eventBus.getUrl())) {
            UrlRoute.jump(this, eventBus.getUrl());
        }
    }

    public void showFragment(int position) {
        // Choosing the tab that is already current does nothing.
        if (position == mLastPosition) {
            return;
        }
        mLastPosition = position;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every fragment that exists, then adds or shows the chosen one, so only one is
        // visible.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[position] == null) {
            createFragment(position);
            // The fragment is tagged with its position as text, for example "2".
            transaction.add(R.id.contentFrameLayout, fragments[position], position + "");
        } else {
            transaction.show(fragments[position]);
        }
        try {
            // commitAllowingStateLoss lets the switch go through even after state is saved. The
            // tab highlight moves only if the commit does not throw.
            transaction.commitAllowingStateLoss();
            mCommonTabLayout.setCurrentTab(position);
        } catch (IllegalStateException e) {
            ToastUtil.show("未知错误");
            LL.i("切换fragment异常");
        }
    }

    private void createFragment(int position) {
        // Positions 0 to 4 match the five titles in order.
        switch (position) {
            case 0:
                fragments[position] = new A1_BookcaseFragment();
                break;
            case 1:
                fragments[position] = new A2_RecommandListFragment();
                break;
            case 2:
                fragments[position] = new A3_RankingFragment();
                break;
            case 3:
                fragments[position] = new A4_CartoonTypeFragment();
                break;
            case 4:
                fragments[position] = new A5_UserInfoFragment();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background instead of finishing the activity, and
            // returning true consumes the key.
            moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(ShowHomepageIndexEventBus eventBus) {
        showFragment(eventBus.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPushId(LoadEventBus eventBus) {
        LL.i("友盟", "homePageActivity接收到登陆通知");
        // An existing helper is destroyed and then restarted. Otherwise a new helper is created,
        // so each login event restarts token registration.
        if (mSetPushDeviceTokenUtil != null) {
            mSetPushDeviceTokenUtil.destory();
        } else {
            mSetPushDeviceTokenUtil = new SetPushDeviceTokenUtil(mActivity);
        }
        mSetPushDeviceTokenUtil.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unsubscribes only if the task is still active.
        if (mTaskSubscription != null && !mTaskSubscription.isUnsubscribed()) {
            mTaskSubscription.unsubscribe();
        }
        if (mHomepageActivityPresent != null) {
            mHomepageActivityPresent.destory();
            mHomepageActivityPresent = null;
        }

        // Shuts down the Tracking SDK along with the activity.
        Tracking.exitSdk();
        if (mMeiqiaUtil != null) {
            mMeiqiaUtil.destory();
        }
    }
}
