/*
 * Runs the overlay of a comic reading screen: a title bar and a bottom menu whose clicks are
 * mostly forwarded to the owning CartoonDetailAcitivity through a weak reference. The owner must
 * call setCartoonDetailAcitivityWeakReference before those clicks arrive. The owner also drives
 * the overlay from outside through updateSettingView, isShow, setNextLastLayoutEnable,
 * setTitleText and updateCollectionView. Locally, the fragment toggles mIsCollection through
 * addLove/deleteLove requests and opens a score dialog and a screen light dialog. The "title" and
 * "bid" arguments are read once in init, and onDestroy releases the activity reference and the
 * light dialog.
 */
package com.peldevia.cartoon.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.eventbus.AddLoveEventBus;
import com.peldevia.cartoon.data.eventbus.GiveScoreToCartoonEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ActivityUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.dialog.CustomScoreDialog;
import com.peldevia.cartoon.widget.dialog.SettingScreenLightDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 漫画
 */
public class CartoonOverFragment extends BaseFragment {

    /**
     * Replaced by a new dialog each time the score menu is opened.
     */
    private CustomScoreDialog mCustomScoreDialog;
    /**
     * Set only through setCartoonDetailAcitivityWeakReference. It is cleared and nulled in
     * onDestroy, so the fragment never keeps the activity reachable by itself.
     */
    WeakReference<CartoonDetailAcitivity> mCartoonDetailAcitivityWeakReference;
    /**
     * Changed only through updateCollectionView. It picks deleteLove or addLove on a shoucang
     * click, and lets the back button finish directly when true.
     */
    private boolean mIsCollection;
    @BindView(R.id.shoucangImageView)
    ImageView mShoucangImageView;
    @BindView(R.id.shoucangTextView)
    TextView mShoucangTextView;
    @BindView(R.id.shoucangMenu)
    LinearLayout mShoucangMenu;
    @BindView(R.id.nextLayout)
    LinearLayout mNextLayout;
    @BindView(R.id.lastLayout)
    LinearLayout mLastLayout;
    @BindView(R.id.titleLayout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.bottomLayout)
    LinearLayout mBottomLayout;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    private String mTitle;
    private SettingScreenLightDialog mSettingScreenLightDialog;
    /**
     * Passed unchanged to addLove/deleteLove, but parsed with Integer.parseInt for scoring, so a
     * score submit needs it to be a decimal integer.
     */
    String mBid;

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // Without arguments, both mTitle and mBid stay null and the title bar is not adjusted.
        if (getArguments() == null) {
            return;
        }
        mTitle = getArguments().getString("title");
        mBid = getArguments().getString("bid");
        // initTitle writes to the bound title views, so init has to run after view binding.
        initTitle();
    }

    @Override
    public void setEvent(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cartoon_over;
    }

    /**
     * One handler serves all nine bound ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.backImageView, R.id.muluMenu, R.id.fengxiangMenu, R.id.shoucangMenu, R.id.shezhiMenu, R.id.pingfenMenu, R.id.topLayout, R.id.nextLayout, R.id.lastLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lastLayout:
                mCartoonDetailAcitivityWeakReference.get().getLastCapter();
                // Glide's in-memory image cache is dropped each time a chapter change is
                // requested.
                Glide.get(mActivity).clearMemory();
                break;
            case R.id.nextLayout:
                mCartoonDetailAcitivityWeakReference.get().getNextCapter();
                Glide.get(mActivity).clearMemory();
                break;
            case R.id.topLayout:
                mCartoonDetailAcitivityWeakReference.get().smoothScrollToTop();
                break;
            case R.id.backImageView:
                // Leaves at once when the state is already true or the activity is gone. Otherwise
                // the activity shows its add dialog instead of finishing.
                if (mIsCollection || mCartoonDetailAcitivityWeakReference.get() == null) {
                    mActivity.finish();
                } else {
                    mCartoonDetailAcitivityWeakReference.get().showAddLoveDialog();
                }
                break;
            case R.id.muluMenu:
                // The overlay is hidden before the chapter fragment is shown.
                updateSettingView(false);
                mCartoonDetailAcitivityWeakReference.get().showCapterFragment();
                break;
            case R.id.fengxiangMenu:
            break;
            case R.id.shezhiMenu:
                // The field keeps the latest dialog so onDestroy can call destory on it.
                mSettingScreenLightDialog = new SettingScreenLightDialog(mActivity);
                mSettingScreenLightDialog.show();
                break;
            case R.id.shoucangMenu:
                // The menu stays disabled until addLoveListener re-enables it in onSuccess or
                // onFail, so only one add/delete request is in flight at a time.
                mShoucangMenu.setEnabled(false);
                if (mIsCollection) {
                    send(NetWorkApi.getApi().deleteLove(mBid), addLoveListener);
                } else {
                    send(NetWorkApi.getApi().addLove(mBid), addLoveListener);
                }
                break;
            case R.id.pingfenMenu:
                if (mCartoonDetailAcitivityWeakReference == null || mCartoonDetailAcitivityWeakReference.get() == null) {
                    return;
                }
                int myScore = mCartoonDetailAcitivityWeakReference.get().getMyScore();
                // The dialog opens only when getMyScore returns something other than -21000, and
                // that value becomes the dialog's starting score.
                if (myScore == -21000) {
                    return;
                }
                mCustomScoreDialog = new CustomScoreDialog(mActivity,myScore);
                mCustomScoreDialog.setOnSubmitListener((score) -> {
                    // The request goes through the activity's send, not the fragment's, and the
                    // submitted score reaches the server only through this call.
                    mActivity.send(NetWorkApi.getApi().giveScoreToCartoon(Integer.parseInt(mBid), score), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                        @Override
                        public void onSuccess(BaseHttpData data) {
                            // The new score is stored on the activity first. It is then posted as
                            // an event so other subscribers can update with the same bid and
                            // score.
                            mCartoonDetailAcitivityWeakReference.get().setMyScore(score);
                            EventBus.getDefault().post(new GiveScoreToCartoonEventBus(Integer.parseInt(mBid), score));
                            ToastUtil.show("评分成功");
                        }

                        @Override
                        public void onFail(int status, String msg) {
                            ToastUtil.show(msg);
                        }
                    });
                });
                mCustomScoreDialog.show();
                break;
        }
    }

    /**
     * One listener is shared by both addLove and deleteLove. On success it flips the local state
     * instead of reading the response. Example: with the state false, addLove succeeds,
     * updateCollectionView(true) runs, the toast picks its add message, and AddLoveEventBus(true)
     * is posted.
     */
    private NetworkUtil.OnNetworkResponseListener<BaseHttpData> addLoveListener = new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
        @Override
        public void onSuccess(BaseHttpData data) {
            updateCollectionView(!mIsCollection);
            // This must come after updateCollectionView, because the message and the event both
            // read the already flipped flag.
            ToastUtil.show(mIsCollection ? "加入书架成功" : "已从书架取出");
            EventBus.getDefault().post(new AddLoveEventBus(mIsCollection));
            mShoucangMenu.setEnabled(true);
        }

        @Override
        public void onFail(int status, String msg) {
            ToastUtil.show(msg);
            mShoucangMenu.setEnabled(true);
        }
    };

    /**
     * Stores the flag and swaps icon, label and colour to match. It is public, so the owner can
     * set the initial state without a request.
     */
    public void updateCollectionView(boolean isCollection) {
        mIsCollection = isCollection;
        if (isCollection) {
            mShoucangImageView.setImageResource(R.mipmap.icon_yuedu_yijiarushujia);
            mShoucangTextView.setText("已加入书架");
            // Colour is given as ARGB: fully opaque, with RGB FC6750; the false branch uses opaque
            // white.
            mShoucangTextView.setTextColor(0xFFFC6750);
        } else {
            mShoucangImageView.setImageResource(R.mipmap.icon_yuedu_shujia);
            mShoucangTextView.setText("加入书架");
            mShoucangTextView.setTextColor(0xFFffffff);
        }
    }

    private void initTitle() {
        mTitleTextView.setText(mTitle);
        // On Lollipop and later, the title bar gets the status bar height as top padding and grows
        // by the same amount. Example: height 120 and status height 60 give padding 60 and height
        // 180, so the bar keeps 120 below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTitleLayout.setPadding(0, ActivityUtil.getStatusHeight(mContext), 0, 0);
            ViewGroup.LayoutParams layoutParams = mTitleLayout.getLayoutParams();
            layoutParams.height = layoutParams.height + ActivityUtil.getStatusHeight(mContext);
            mTitleLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Toggles both layouts together, judging only by the title bar's current visibility.
     */
    public void updateSettingView() {
        if (mTitleLayout.getVisibility() == View.VISIBLE) {
            mTitleLayout.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        } else {
            mTitleLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forces both layouts shown or hidden, whatever their current state.
     */
    public void updateSettingView(boolean show) {
        if (show) {
            mTitleLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
        } else {
            mTitleLayout.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        }
    }

    public boolean isShow() {
        return mTitleLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isBottomLayoutShow() {
        return mBottomLayout.getVisibility() == View.VISIBLE;
    }

    public void setCartoonDetailAcitivityWeakReference(CartoonDetailAcitivity cartoonDetailAcitivity) {
        mCartoonDetailAcitivityWeakReference = new WeakReference<CartoonDetailAcitivity>(cartoonDetailAcitivity);
    }

    /**
     * Null checks let the owner call this before binding or after unbind without failing.
     */
    public void setNextLastLayoutEnable(boolean enable) {
        if (mNextLayout != null) {
            mNextLayout.setEnabled(enable);
        }
        if (mLastLayout != null) {
            mLastLayout.setEnabled(enable);
        }
    }

    public void setTitleText(String text) {
        mTitleTextView.setText(text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is cleared and nulled, so later clicks that check it for null stop early.
        if (mCartoonDetailAcitivityWeakReference != null) {
            mCartoonDetailAcitivityWeakReference.clear();
            mCartoonDetailAcitivityWeakReference = null;
        }
        if (mSettingScreenLightDialog != null) {
            mSettingScreenLightDialog.destory();
            mSettingScreenLightDialog = null;
        }
    }
}
