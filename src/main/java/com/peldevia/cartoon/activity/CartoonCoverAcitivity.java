/*
 * Shows a book's cover screen: a header view with book details above a paged chapter list, with a
 * title bar that fades in as the list scrolls. Startup first fetches the book's base info, and
 * only on success fills the header, sets up the recycler view and requests page 1 of chapters;
 * every page then goes through sendHttp. The chapter list lives in the adapter and is patched in
 * place by EventBus handlers when a chapter is bought, the ticket count runs out or the user level
 * changes. The VIP pricing rule is applied both when a page arrives and when the level changes.
 */
package com.peldevia.cartoon.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.CartoonCapterListAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.CartoonChapterListData;
import com.peldevia.cartoon.data.CartoonInfoData;
import com.peldevia.cartoon.data.eventbus.AddLoveEventBus;
import com.peldevia.cartoon.data.eventbus.BuyCapterByTicketEventBus;
import com.peldevia.cartoon.data.eventbus.BuyCapterEventBus;
import com.peldevia.cartoon.data.eventbus.GiveScoreToCartoonEventBus;
import com.peldevia.cartoon.data.eventbus.UserLevelChangedEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.network.loading.DialogLoadingView;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.widget.custom.CustomCartoonCoverHeaderView;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;
import com.peldevia.cartoon.wxapi.QQHandle;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartoonCoverAcitivity extends BaseActivity {
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;
    @BindView(R.id.backImageView)
    ImageView mBackImageView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.titleLayout)
    LinearLayout mTitleLayout;
    /**
     * Created in init before the base-info request, so onResume, setListener and the event
     * handlers can reach it; onDestroy sets it to null only after unregistering from EventBus.
     */
    public CustomCartoonCoverHeaderView mCustomCoverHeaderView;
    /**
     * Book id read from the launch intent; every request on this screen and each chapter launch
     * carries it.
     */
    String mBid;

    CartoonCapterListAdapter mCartoonCapterAdapter;
    CartoonDialog mCartoonDialog;


    /**
     * Running sum of every vertical scroll delta of the list, used as the scroll offset for fading
     * the title bar; it starts at 0 with the list at the top.
     */
    private int mTotalY = 0;
    /**
     * Stays null until the base-info request succeeds; sendHttp and the user-level handler read
     * its VIP flag.
     */
    private CartoonInfoData mCartoonInfoData;

    /**
     * Puts the book id under the key "id", which init reads back with getStringExtra.
     */
    public static void launch(@NonNull Activity activity, @NonNull String bid) {
        Bundle bundle = new Bundle();
        bundle.putString("id", bid);
        NormalUtil.goActivity(activity, CartoonCoverAcitivity.class, bundle);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // Registration comes first, so handlers can fire before the book info arrives; the
        // user-level handler guards against that with its null check.
        EventBus.getDefault().register(this);
        setStatusBarFullTransparent();
        removeToolBar();
        mOutmosterRelativeLayout.setFitsSystemWindows(false);
        mBid = getIntent().getStringExtra("id");
        setBelowStatusBarMargin(mBackImageView);
        setBelowStatusBarPadding(mTitleLayout);
        // The content stays hidden until base info loads; on failure only a toast is shown and it
        // stays hidden.
        hideViewStub();

        mCartoonCapterAdapter = new CartoonCapterListAdapter(null);
        mCustomCoverHeaderView = new CustomCartoonCoverHeaderView(this, mBid);
        // sendHttp reads mCartoonInfoData, so the list is set up and its first page requested only
        // inside this success callback, after that field is set.
        mActivity.send(NetWorkApi.getApi().getCartoonBaseInfo(mBid), new NetworkUtil.OnNetworkResponseListener<CartoonInfoData>() {
            @Override
            public void onSuccess(CartoonInfoData data) {
                mCartoonInfoData = data;
                showViewStub();
                mCustomCoverHeaderView.initView(data);
                mCartoonCapterAdapter.setVipBook(data.isVip());
                mTitleTextView.setText(data.getTitle());
                mBaseRecyclerView.init(mCartoonCapterAdapter, new BaseRecyclerView.NetworkHandle() {
                    @Override
                    public void init(BaseRecyclerView baseRecyclerView) {
                        // Page size 20 matches the "20" page size that sendHttp sends with every
                        // chapter request.
                        baseRecyclerView.setPageSize(20);
                        baseRecyclerView.setNeedShowNodataView(false);
                        baseRecyclerView.removeDivider();
                        // Automatic first loading is turned off, and page 1 is requested
                        // explicitly right after the list is set up.
                        baseRecyclerView.setNeedLoadDataAtOnce(false);
                        // Clearing headers first keeps the cover header from being added twice if
                        // this callback runs more than once.
                        mCartoonCapterAdapter.removeAllHeaderView();
                        mCartoonCapterAdapter.addHeaderView(mCustomCoverHeaderView);
                        mBaseRecyclerView.finishLoadData();
                    }

                    @Override
                    public void loadData(boolean isPullRefresh, String pageIndex) {
                        sendHttp(false, pageIndex);
                    }


                });
                sendHttp(false, "1");
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(msg);
            }
        });


    }

    /**
     * Requests one page of 20 chapters in the header's current sort order and hands the chapters,
     * or the error message, to the list. A loading dialog is shown only when isPullRefresh is
     * true, which only the order-change listener passes.
     */
    private void sendHttp(boolean isPullRefresh, String pageIndex) {
        // The order is read at each call, so after the header's order changes every later page
        // uses the new order.
        int currentOrder = mCustomCoverHeaderView.getCurrentOrder();
        send(isPullRefresh ? new DialogLoadingView(mActivity) : null, NetWorkApi.getApi().getChapterById(mBid, pageIndex, "20", String.valueOf(currentOrder)), new NetworkUtil.OnNetworkResponseListener<CartoonChapterListData>() {
            @Override
            public void onSuccess(CartoonChapterListData data) {
                for (CartoonChapterListData.Bean b : data.getData()) {
                    b.setMyGlideUrlData(new MyGlideUrlData(b.getCover()));
                }
                // For a VIP book while AppConfig.isRechargeVip() holds, every chapter in the page
                // gets price 0 and its tyj flag cleared, so a tap opens it without the confirm
                // dialog; the user-level handler repeats this rule for chapters already listed.
                if (mCartoonInfoData.isVip() && AppConfig.isRechargeVip()) {
                    for (CartoonChapterListData.Bean b : data.getData()) {
                        b.setPrice(0);
                        b.setTyj(false);
                    }
                }
                mBaseRecyclerView.onLoadDataComplete(data.getData());
            }

            @Override
            public void onFail(int code, String msg) {
                mBaseRecyclerView.onLoadDataCompleteErr(msg);
            }
        });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into the adapter's data list.
                CartoonChapterListData.Bean bean = mCartoonCapterAdapter.getData().get(position);
                // A chapter flagged tyj and not yet bought asks for confirmation before opening;
                // every other chapter opens at once.
                if (bean.isTyj() && !bean.isBuyed()) {
                    // One dialog is created lazily and reused across clicks; onDestroy dismisses
                    // it.
                    if (mCartoonDialog == null) {
                        mCartoonDialog = new CartoonDialog(mActivity);
                    }
                    mCartoonDialog
                            .setTitleName("温馨提示")
                            .setDescName("阅读该章节将消耗一张体验券")
                            .setDialogSubmitListener(() -> CartoonDetailAcitivity.languch(mActivity, String.valueOf(bean.getId()), bean.getTitle(), mBid))
                            .show();

                } else {
                    CartoonDetailAcitivity.languch(mActivity, String.valueOf(bean.getId()), bean.getTitle(), mBid);
                }
            }
        });

        // When the header's order changes, paging restarts: the page index goes back to 1, the
        // no-more-data flag is cleared so later pages can load again, and page 1 is fetched with
        // the loading dialog.
        mCustomCoverHeaderView.setOnOrderChangedListener(() -> {
            mBaseRecyclerView.setPageIndex(1);

            mBaseRecyclerView.setStatus(102);
            mBaseRecyclerView.getRefreshLayout().setNoMoreData(false);
            sendHttp(true, "1");
        });
        mBaseRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is signed, so scrolling back up lowers the total.
                mTotalY = mTotalY + dy;
                int startScrollY = AutoSizeTool.dp2px(70);
                int changeScrollY = AutoSizeTool.dp2px(140);
                // Dividing by 1F first makes the division floating point, giving a fraction that
                // grows as the list scrolls past startScrollY over a span of changeScrollY;
                // integer division would jump straight from 0 to 1. For example with 70 and 140
                // pixels, a total of 140 gives (140 - 70) / 140 = 0.5.
                float changeCount = ((mTotalY - startScrollY) / (1F) / changeScrollY);
                // Clamped to 0..1, so the bar is fully clear until startScrollY and fully opaque
                // after startScrollY plus changeScrollY.
                if (changeCount >= 1) {
                    changeCount = 1;
                } else if (changeCount <= 0) {
                    changeCount = 0;
                }
                // The fraction becomes the alpha of both the bar colour and the title text; 0.5
                // gives (int) 127.5 = 127.
                mTitleLayout.setBackgroundColor(Color.argb((int) (255 * changeCount), 252, 95, 70));
                mTitleTextView.setTextColor(Color.argb((int) (255 * changeCount), 255, 255, 255));

            }
        });
    }


    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_cartoon_cover;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the header's read text is redone each time
        // this screen comes back to the front.
        if (mCustomCoverHeaderView != null) {
            mCustomCoverHeaderView.setReadTextView();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes first so no event handler runs against the header after it is
        // destroyed and set to null below.
        EventBus.getDefault().unregister(this);
        if (mCustomCoverHeaderView != null) {
            mCustomCoverHeaderView.destory();
            mCustomCoverHeaderView = null;
        }
        if (mCartoonDialog != null) {
            mCartoonDialog.dismiss();
            mCartoonDialog = null;
        }
        super.onDestroy();
    }

    /**
     * 购买成功后更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(BuyCapterEventBus buyCapterEventBus) {
        // Only the first chapter with the bought id is marked; its adapter position adds the
        // header count because the header takes the leading rows. If no chapter matches, nothing
        // changes.
        for (CartoonChapterListData.Bean b : mCartoonCapterAdapter.getData()) {
            if (b.getId() == buyCapterEventBus.getId()) {
                b.setBuyed(true);
                int position = mCartoonCapterAdapter.getData().indexOf(b);
                mCartoonCapterAdapter.notifyItemChanged(position + mCartoonCapterAdapter.getHeaderLayoutCount());
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(AddLoveEventBus addLoveEventBus) {
        mCustomCoverHeaderView.updateCollectionView(addLoveEventBus.isCollection());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTicket(BuyCapterByTicketEventBus buyCapterByTicketEventBus) {
        for (CartoonChapterListData.Bean b : mCartoonCapterAdapter.getData()) {
            if (b.getId() == buyCapterByTicketEventBus.getId()) {
                b.setBuyed(true);
                b.setTyj(false);
                int position = mCartoonCapterAdapter.getData().indexOf(b);
                mCartoonCapterAdapter.notifyItemChanged(position + mCartoonCapterAdapter.getHeaderLayoutCount());
                break;
            }
        }
        // With no tickets left, the tyj flag is cleared on every listed chapter so none of them
        // asks for confirmation any more, and the whole list is redrawn.
        if (buyCapterByTicketEventBus.getLeftTicketCount() == 0) {
            for (CartoonChapterListData.Bean b : mCartoonCapterAdapter.getData()) {
                b.setTyj(false);
            }
            mCartoonCapterAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(UserLevelChangedEventBus userLevelChangedEventBus) {
        // This uses the book info from the first load again, and repeats the VIP pricing rule for
        // chapters already in the list. Before that load has succeeded there is nothing to redo.
        if (mCartoonInfoData == null) {
            return;
        }
        mCustomCoverHeaderView.initView(mCartoonInfoData);
        if (mCartoonInfoData.isVip() && AppConfig.isRechargeVip()) {
            for (CartoonChapterListData.Bean b : mCartoonCapterAdapter.getData()) {
                b.setPrice(0);
                b.setTyj(false);
            }
        }
        // The whole list is redrawn even when the VIP rule did not apply.
        mCartoonCapterAdapter.notifyDataSetChanged();
    }


    /**
     * 用户打分
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(GiveScoreToCartoonEventBus giveScoreToCartoonEventBus) {
        if (giveScoreToCartoonEventBus == null) {
            return;
        }
        if (mCustomCoverHeaderView != null) {
            mCustomCoverHeaderView.onUpdate(giveScoreToCartoonEventBus);
        }
    }

    /**
     * Reports the isOpening flag of the current state of the list's refresh layout.
     */
    public boolean isRecyclerViewOpening() {
        return mBaseRecyclerView.getRefreshLayout().getState().isOpening;
    }


    @OnClick(R.id.backImageView)
    public void onClick() {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only for these two request codes with RESULT_OK is the result passed to the Tencent SDK
        // with the listener held by QQHandle; any other result goes only to the superclass.
        if (requestCode == 10103 || requestCode == 10104) {
            if (resultCode == Activity.RESULT_OK) {
                Tencent.handleResultData(data, QQHandle.getIUiListener());
            }
        }
    }

}
