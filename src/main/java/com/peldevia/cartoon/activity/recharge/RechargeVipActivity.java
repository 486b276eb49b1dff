/*
 * Shows the VIP purchase page. init starts two requests: the goods list, which fills a two-column
 * grid of VIP packages with the first one preselected, and the user info, which refreshes the
 * stored VIP date and redraws the header. A fixed FAQ list expands or collapses an answer when its
 * item is tapped. The submit button passes the selected package to the inherited recharge method.
 * A scroll listener fades in the title bar background as the page scrolls down.
 */
package com.peldevia.cartoon.activity.recharge;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.a26c.android.frame.widget.MutiItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.HelpAdapter;
import com.peldevia.cartoon.adapter.RechargeListData;
import com.peldevia.cartoon.adapter.RechargeVipAdapter;
import com.peldevia.cartoon.data.HelpData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ActivityUtil;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.OnScrollListener;

import java.util.List;

public class RechargeVipActivity extends RechargeAcitivity {

    @BindView(R.id.usernameTextView)
    FakeBoldTextView mUsernameTextView;
    @BindView(R.id.becomeVipTextView)
    TextView mBecomeVipTextView;
    @BindView(R.id.vipLayout)
    View mVipLayout;
    @BindView(R.id.payRecyclerView)
    RecyclerView mPayRecyclerView;
    @BindView(R.id.questionRecyclerView)
    RecyclerView mQuestionRecyclerView;
    @BindView(R.id.submitTextView)
    TextView mSubmitTextView;
    @BindView(R.id.userInfoLayout)
    ConstraintLayout mUserInfoLayout;
    /**
     * Stays null until the goods list arrives with at least one VIP entry; onClick does nothing
     * while it is null.
     */
    private RechargeVipAdapter mVipAdapter;

    @Override
    public void init(Bundle savedInstanceState) {
        initPayList();
        initSpecialNoExtendView();
        // These inherited fields must be assigned before setUserInfoView runs, which happens when
        // the user info request succeeds.
        mVipTimeTextView = findViewById(R.id.descTextView);
        mVipImageView = findViewById(R.id.vipImageView);

        setBelowStatusBarPadding(mTitleLayout);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)mUserInfoLayout.getLayoutParams();
        // Places the user info block below the status bar and title bar; for example, a 72 px
        // status bar and a 132 px title height give a 204 px top margin.
        params.topMargin = ActivityUtil.getStatusHeight(mContext) + getResources().getDimensionPixelSize(R.dimen.title_height);
        mUserInfoLayout.setLayoutParams(params);

        // The content stays hidden until a request returns; the goods list callbacks and the user
        // info success callback call showViewStub.
        hideViewStub();
        initUserInfoView();
        initVipInfo();
        initHelpAdapter();
    }

    private void initVipInfo() {
        send(NetWorkApi.getApi().getGoodsList(), new NetworkUtil.OnNetworkResponseListener<RechargeListData>() {
            @Override
            public void onSuccess(RechargeListData data) {
                showViewStub();
                // An empty VIP list hides the whole section and leaves mVipAdapter null, so the
                // submit button has no effect.
                if (data.getVip().size() > 0){
                    // Preselecting the first package lets submit work without a tap from the user.
                    data.getVip().get(0).setSelected(true);
                    mVipAdapter  = new RechargeVipAdapter(data.getVip());
                    mPayRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                    mPayRecyclerView.setAdapter(mVipAdapter);
                }else {
                    mVipLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Content is still revealed on failure, with the message shown as a toast.
                showViewStub();
                ToastUtil.show(message);
            }
        });
    }

    private void initHelpAdapter() {
        // Every entry uses type 2, the only type the click handler expands; the answers hold HTML
        // markup such as <br/> and font tags.
        final HelpAdapter helpAdapter = new HelpAdapter(null);
        helpAdapter.getData().add(new HelpData(2,"1、什么是付费VIP", "付费VIP是本漫画平台推出的会员服务。在本平台内享有的二次元超级用户福利，VIP专享漫画免费看，福利不断更新中~"));
        helpAdapter.getData().add(new HelpData(2,"2、支付成功了，但是没有显示会员", "·请您首先核实订单是否支付成功，如订单未支付成功，则开通会员失败；<br/>·也请您核实是否已登录会员账号，并检查会员账户是否已经到期；<br/><font color='red'>温馨提示：在购买前或者购买后请绑定手机账号，避免产品出现未知错误时默认账户丢失则无法找回的情况；</font>"));
        helpAdapter.getData().add(new HelpData(2,"3、通常会有哪些原因造成支付失败", "·网络故障等原因，会提示您“支付失败，请重试”，在这种情况下，您不会被扣费，该情况下，可能是短暂的网络不稳定，请您重新进入购买页面进行支付。<br/>·由于您的支付宝等支付方式余额不足，在这种情况下您将不会被扣费，该情况下请您完成充值后在进行支付。"));
        helpAdapter.getData().add(new HelpData(2,"4、我不小心开通了两次会员怎么办？", "·同一账号开通两次会员，会员时长将会顺延，不会重叠时间，请您核实账号的到期时间，是否延长两次订购的时长"));
        helpAdapter.getData().add(new HelpData(2,"5、为什么我删除产品再下载回来，或者产品报错默认账号丢失，我购买的金币或者VIP没了？", "·下载本产品,默认给用户注册一个账号,此账号在未修改或者未绑定手机的情况下丢失则将不可找回；<br/>·再次下载的用户默认账户与之前下载的默认账户不一样，所以购买的金币和VIP将不会在此账号；<br/><font color='red'>温馨提示：在购买前或者购买后请绑定手机账号，避免产品出现未知错误时默认账户丢失则无法找回的情况；</font>"));
        // The empty answer makes taps on this entry return early at the isEmpty check below.
        helpAdapter.getData().add(new HelpData(2,"6、如有其它问题请联系客服", ""));
        mQuestionRecyclerView.setAdapter(helpAdapter);
        mQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mQuestionRecyclerView.addItemDecoration(new MutiItemDecoration(MutiItemDecoration.Type.ALL));
        mQuestionRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HelpData item = helpAdapter.getData().get(position);
                if (item.getType() != 2){
                    return;
                }
                if (TextUtils.isEmpty(item.getDesc())){
                    return;
                }
                // The identity test matches only the tapped entry, so only its answer toggles and
                // other open answers stay as they are.
                for (HelpData data : helpAdapter.getData()) {
                    if (data == item){
                        item.setShowDesc(!item.isShowDesc());
                    }
                }
                // A full refresh redraws the toggled entry.
                helpAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initUserInfoView() {
        send(NetWorkApi.getApi().getUserInfo(), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                showViewStub();
                // Only vip_date is copied into the shared login data; a failed request leaves the
                // cached values and does not redraw the header.
                AppConfig.getLoginData().setVip_date(data.getVip_date());
                setUserInfoView();
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    @Override
    protected void setUserInfoView() {
        mUsernameTextView.setText(AppConfig.getLoginData().getAccount());

        // There are three states: no date shows "成为VIP"; a date for which getDistanceTime returns
        // empty shows the open labels; a non-empty remaining time shows the expiry text and the
        // renewal labels.
        if (!TextUtils.isEmpty(AppConfig.getLoginData().getVip_date())){
            String distanceTime = NormalUtil.getDistanceTime(AppConfig.getLoginData().getVip_date());
            if (!TextUtils.isEmpty(distanceTime)){
                mVipImageView.setImageResource(R.mipmap.img_yigoumai_vip);
                mVipTimeTextView.setText(String.format("VIP：%s后到期", distanceTime));
                mBecomeVipTextView.setText("续费VIP");
                mSubmitTextView.setText("立即续费");
            }else {
                mVipImageView.setImageResource(R.mipmap.img_weigoumai_vip);
                mVipTimeTextView.setText(R.string.open_vip);
                mBecomeVipTextView.setText("开通VIP");
                mSubmitTextView.setText("立即开通");
            }

        }else {
            mVipImageView.setImageResource(R.mipmap.img_weigoumai_vip);
            mVipTimeTextView.setText(R.string.open_vip);
            mBecomeVipTextView.setText("成为VIP");
            mSubmitTextView.setText("立即开通");
        }
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        // Scroll distance in pixels at which the title bar becomes fully opaque.
        final int move = AutoSizeTool.dp2px(131.0f);
        mNestScrollView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY) {
                if (scrollY > move) {
                    mTitleLayout.setBackgroundColor(0xff28377C);
                } else {
                    // The alpha grows linearly with scroll, scrollY / move × 255, truncated to an
                    // int; for example, move = 393 px and scrollY = 196 give alpha 127.
                    mTitleLayout.setBackgroundColor(Color.argb((int) (scrollY / 1.0f / move * 0xff), 0x28, 0x37, 0x7C));
                }
            }
        });
    }


    @OnClick(R.id.submitTextView)
    public void onClick() {
        if (mVipAdapter == null){
            return;
        }
        List<RechargeListData.VipBean> data = mVipAdapter.getData();
        // recharge is called once for each bean marked selected, and with none selected nothing
        // happens; the description text is fixed.
        for (RechargeListData.VipBean bean : data) {
            if (bean.isSelected()){
                recharge(bean.getTitle(), "VIP专区任你看,精品漫画一律八折哦~",bean.getReal_price(), bean.getId());
            }
        }
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_recharge_vip;
    }

}
