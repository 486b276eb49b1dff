/*
 * Runs the daily sign-in prompt. initView shows the girl image chosen by the configured gift type
 * and shakes it every two seconds until the user has signed in. A tap sends the sign-in request.
 * On success, signInSuccess flies gift icons up from the girl and then on to a target view set
 * through the three setters, shows a float-up label and posts RefreshUserFragmentEventBus. The
 * shake timer, the click handler and the success path all share the isSignIn flag. mSubscriber
 * holds the current shake timer, which is cancelled when initView runs again and in onDestroy.
 */
package com.peldevia.cartoon.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.AndroidScheduler;
import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.EveryDaySignData;
import com.peldevia.cartoon.data.eventbus.RefreshUserFragmentEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AnimationUtil;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.AutoSizeTool;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SignInFragment extends BaseFragment {

    /**
     * Gift type codes, compared with qd_gift_type from the base info in initView and from the
     * sign-in response in onClick.
     */
    public static final int TYPE_COIN = 1;
    public static final int TYPE_TICKET = 2;
    public static final int TYPE_VIP = 3;
    @BindView(R.id.girlImageView)
    ImageView mGirlImageView;
    @BindView(R.id.notFullImageView)
    ImageView mNotFullImageView;
    @BindView(R.id.contentLayout)
    ConstraintLayout mContentLayout;
    /**
     * The current shake timer; initView replaces it and onDestroy unsubscribes it.
     */
    private Subscriber<Long> mSubscriber;
    /**
     * Read from the login data in initView and set to true after a successful sign-in; while true,
     * taps are ignored and the shake timer stops at its next tick.
     */
    private boolean isSignIn;
    @BindView(R.id.jibiTextView)
    TextView mFloatUpDescTextView;
    /**
     * Gift count from the sign-in response, shown in the label; for coins it can differ from the
     * number of icons animated, which is fixed at five.
     */
    private int mGiftCount;
    /**
     * Views the icons fly to, chosen by gift type in signInSuccess; they are held weakly and the
     * one for the returned type must be set before a successful sign-in.
     */
    private WeakReference<View> targetCoinView;
    private WeakReference<View> targetTicketView;
    private WeakReference<View> targetVipView;

    @Override
    public void init(View view, Bundle savedInstanceState) {
    }

    @Override
    public void setEvent(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_in;
    }

    public void initView() {

        // Stops early when there is no login data, the user has already signed in, or the girl
        // view is not bound yet.
        if (AppConfig.getLoginData() == null) {
            return;
        }
        isSignIn = AppConfig.getLoginData().isQd();
        if (isSignIn) {
            return;
        }
        if (mGirlImageView == null) {
            return;
        }
        // A gift type outside the three codes leaves the girl's current image as it is.
        switch (AppConfig.getBaseInfoData().getQd_gift_type()) {
            case TYPE_COIN:
                //赠送金币
                mGirlImageView.setImageResource(R.mipmap.img_qiandao);
                break;
            case TYPE_TICKET:
                //赠送体验券
                mGirlImageView.setImageResource(R.mipmap.img_qiandao_tiyanquan);
                break;
            case TYPE_VIP:
                //赠送vip
                mGirlImageView.setImageResource(R.mipmap.img_qiandao_vip);
                break;
        }
        mGirlImageView.setVisibility(View.VISIBLE);
        // Cancels any earlier timer so that calling initView again does not stack several shake
        // loops.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // After sign-in succeeds, the next tick cancels the timer, but the shake for that
                // tick still plays.
                if (mSubscriber != null && !mSubscriber.isUnsubscribed() && isSignIn) {
                    mSubscriber.unsubscribe();
                }
                // Rotates 0 to 5 to -5 to 0 degrees over 250 ms; repeatCount 3 plays it four
                // times, about one second of shaking in each two-second period.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mGirlImageView, "rotation", 0f, 5f, -5, 0f);
                animator.setDuration(250);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setRepeatCount(3);
                animator.start();
            }
        };
        // Emits every two seconds, the first time two seconds after subscribing; ticks are
        // observed on the main thread, so the view animation starts there.
        Observable.interval(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(mSubscriber);
    }

    @OnClick(R.id.girlImageView)
    public void onClick() {
        if (isSignIn) {
            return;
        }
        // Disabled while the request runs so a second tap cannot send another sign-in; each
        // response path below enables it again.
        mGirlImageView.setEnabled(false);
        sendWithoutLoading(NetWorkApi.getApi().signIn(), new NetworkUtil.OnNetworkResponseListener<EveryDaySignData>() {
            @Override
            public void onSuccess(EveryDaySignData response) {
                isSignIn = true;
                mGirlImageView.setEnabled(true);
                mGiftCount = response.getQd_gift_count();
                if (response.getQd_gift_type() == SignInFragment.TYPE_COIN) {
                    // Coins always animate five icons, whatever the count; other types animate one
                    // icon per gift.
                    signInSuccess(TYPE_COIN, 5);
                } else {
                    signInSuccess(response.getQd_gift_type(), response.getQd_gift_count());
                }
            }

            @Override
            public void onFail(int state, String response) {
                // State -3502 fades the notFull image in, holds it and fades it out over three
                // seconds instead of showing a dialog; the girl is enabled again only when that
                // fade ends.
                if (state == -3502) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mNotFullImageView, "alpha", 0f, 1f, 1f, 1f, 1f, 0f);
                    animator.setStartDelay(0);
                    animator.setDuration(3000);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            mNotFullImageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Skips the view work when AppManager's checkActivity for
                            // HomepageActivity returns false.
                            if (!AppManager.getAppManager().checkActivity(HomepageActivity.class)) {
                                return;
                            }
                            mGirlImageView.setEnabled(true);
                        }
                    });
                    animator.start();
                } else {
                    // Any other failure shows the server message in a dialog and re-enables the
                    // girl at once.
                    DialogFactory.show(mContext, "提示", response, "确定", null);
                    mGirlImageView.setEnabled(true);
                }
            }
        });
    }

    /*
    1 金币
    2 体验券
    3 vip会员
    * */
    private void signInSuccess(final int type, int giftNumber) {
        // Icons are 26 dp squares and tickets are 48 dp wide. The first wave takes giftNumber ×
        // 150 ms but at least 500 ms (defaultDelay), split evenly so each icon gets delay ms. For
        // example, 5 coins give defaultDelay 750 and delay 150; 2 tickets give 300, raised to 500,
        // so delay is 250.
        final int size = AutoSizeTool.dp2px(26);
        int sizeTicket = AutoSizeTool.dp2px(48);
        int animationDuration = 150;//每个礼物的出现时长
        int moveAnimationDuration = 500;//开始动画最短总时长
        WeakReference<View> view = null;
        ConstraintLayout.LayoutParams layoutParams = null;
        int resId = 0;
        int defaultDelay = giftNumber * animationDuration;
        if (defaultDelay < moveAnimationDuration) {
            defaultDelay = moveAnimationDuration;
        }
        if (type == TYPE_COIN) {
            view = targetCoinView;
            layoutParams = new ConstraintLayout.LayoutParams(size, size);
            resId = R.mipmap.img_jinbi;
        } else if (type == TYPE_TICKET) {
            view = targetTicketView;
            layoutParams = new ConstraintLayout.LayoutParams(sizeTicket, size);
            resId = R.mipmap.img_tiyanquan_tiyanquan;
        } else {
            view = targetVipView;
            layoutParams = new ConstraintLayout.LayoutParams(size, size);
            resId = R.mipmap.icon_tuijian_vipzhuanqu;
        }
        // Integer division: with 3 gifts, defaultDelay 500 gives delay 166, so the wave ends a few
        // ms early.
        final int delay = defaultDelay / giftNumber;
        int[] out = new int[2];
        // Screen positions of the target view and the girl; the girl's top centre is the origin
        // that the flight offsets are measured from.
        view.get().getLocationOnScreen(out);
        int[] out2 = new int[2];
        mGirlImageView.getLocationOnScreen(out2);
        int centerX = out2[0] + mGirlImageView.getWidth() / 2;
        int centerY = out2[1];
        int sizeHalf = size / 2;
        // First wave: each icon fades in while rising three icon heights above its laid-out spot;
        // a holder with one value animates from the property's current value.
        PropertyValuesHolder origin1 = PropertyValuesHolder.ofFloat("translationX", 0f);
        PropertyValuesHolder origin2 = PropertyValuesHolder.ofFloat("translationY", 0 - size * 3);
        PropertyValuesHolder origin3 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        //目标位置
        PropertyValuesHolder target1 = PropertyValuesHolder.ofFloat("translationX", out[0] - centerX);
        PropertyValuesHolder target2 = PropertyValuesHolder.ofFloat("translationY", out[1] - (centerY + sizeHalf));
        for (int i = 0; i < giftNumber; i++) {
            final ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(resId);
            // Each icon gets its own copy of the LayoutParams, which holds per-child layout state.
            // Each icon sits centred on the girl, sizeHalf below her top.
            layoutParams.rightToRight = R.id.girlImageView;
            layoutParams.leftToLeft = R.id.girlImageView;
            layoutParams.topToTop = R.id.girlImageView;
            layoutParams.topMargin = sizeHalf;
            // Index 0 puts each icon behind the layout's other children.
            mContentLayout.addView(imageView, 0, new ConstraintLayout.LayoutParams(layoutParams));
            final int finalI = i;
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(imageView, origin1, origin2, origin3);
            // Icon i appears at i × delay, so the icons pop up one after another.
            animator.setStartDelay(finalI * delay);
            animator.setDuration(delay);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!AppManager.getAppManager().checkActivity(HomepageActivity.class)) {
                        return;
                    }
                    // The first icon to finish sets the label; coin and ticket labels fade in
                    // here, while the VIP label only gets its text.
                    if (finalI == 0) {
                        //设置动画展示文字
                        if (type == TYPE_COIN) {
                            mFloatUpDescTextView.setText(String.format("+%s金币", mGiftCount));
                            AnimationUtil.fadeInView(mFloatUpDescTextView);
                        } else if (type == TYPE_TICKET) {
                            mFloatUpDescTextView.setText(String.format("体验券+%s", mGiftCount));
                            AnimationUtil.fadeInView(mFloatUpDescTextView);
                        } else if (type == TYPE_VIP) {
                            mFloatUpDescTextView.setText(String.format("VIP日卡+%s", mGiftCount));
                        }
                    }
                }
            });
            animator.start();
            //第二波动画
            ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(imageView, target1, target2);
            // The second wave starts 300 ms after the first wave's span, staggered the same way;
            // with 5 coins, icon i leaves at 1050 + i × 150 ms.
            animator1.setStartDelay(defaultDelay + 300 + i * delay);
            animator1.setDuration(delay);
            final int finalDefaultDelay = defaultDelay;
            animator1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    //vip要提前动画
                    if (finalI == 0 && type == TYPE_VIP) {
                        AnimationUtil.fadeOutView(mFloatUpDescTextView, finalDefaultDelay);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!AppManager.getAppManager().checkActivity(HomepageActivity.class)) {
                        return;
                    }
                    // Icons are hidden when they reach the target but stay in the layout.
                    imageView.setVisibility(View.GONE);
                    // When the last icon lands, the label fades out (except for VIP), the coin
                    // girl switches to the finished image, and the refresh event is posted.
                    if (finalI == giftNumber - 1) {
                        if (type != TYPE_VIP) {
                            AnimationUtil.fadeOutView(mFloatUpDescTextView);
                        }
                        if (type == TYPE_COIN) {
                            //完成签到的样式
                            mGirlImageView.setImageResource(R.mipmap.img_wanchengqiandao);
                        }
                        EventBus.getDefault().post(new RefreshUserFragmentEventBus());
                    }
                }
            });
            animator1.start();
        }
        // The girl fades out after defaultDelay × 2 + 3500 ms, for example 5000 ms for five coins,
        // and is then set GONE.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mGirlImageView, "alpha", 1f, 0f);
        animator2.setStartDelay(defaultDelay * 2 + 3500);
        animator2.setDuration(500);
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!AppManager.getAppManager().checkActivity(HomepageActivity.class)) {
                    return;
                }
                mGirlImageView.setVisibility(View.GONE);
            }
        });
        animator2.start();

    }

    public void setTargetCoinView(WeakReference<View> coinView) {
        this.targetCoinView = coinView;
    }

    public void setTargetTicketView(WeakReference<View> ticketView) {
        this.targetTicketView = ticketView;
    }

    public void setTargetVipView(WeakReference<View> vipView) {
        targetVipView = vipView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the shake timer so it does not keep ticking after the fragment is destroyed.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
    }
}
