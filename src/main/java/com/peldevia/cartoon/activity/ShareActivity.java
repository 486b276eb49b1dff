/*
 * Shows the invite-and-share screen. On start it requests share info, binds it to the layout,
 * loads the share image and turns the share link into a QR code, then requests the reward list
 * into the RecyclerView. The reward request is chained inside the share-info success callback, so
 * the list only loads after share data arrives. Pull-to-refresh reruns the same chain without the
 * loading dialog. The bound ShareActivityActivityData is the shared state: the click handler reads
 * it back from the binding to build the text offered for copying.
 */
package com.peldevia.cartoon.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.AndroidScheduler;
import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.util.DialogFactory;
import com.bumptech.glide.Glide;
import com.facebook.share.widget.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.ShareRewardAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.ShareRewardData;
import com.peldevia.cartoon.databinding.ActivityShareBinding;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.network.loading.DialogLoadingView;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.tool.QRCodeUtil;
import com.peldevia.cartoon.widget.FirstItemVerticalMarginDecoration;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ShareActivity extends BaseActivity {

    private ActivityShareBinding mBinding;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.qrCodeImagView)
    ImageView mQrCodeImagView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.backImageView)
    ImageView mBackImageView;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.desc2)
    TextView mDesc2;
    @BindView(R.id.duihuanTextView)
    TextView mDuihuanTextView;
    @BindView(R.id.nestScrollView)
    NestedScrollView mNestScrollView;
    private ShareDialog mShareDialog;

    @Override
    public void init(Bundle savedInstanceState) {
        // Starts the binding with an empty data object, so binding expressions have a non-null
        // source until the first response replaces it.
        mViewDataBinding = mBinding = ActivityShareBinding.bind(mInflateView);
        mBinding.setData(new ShareActivityActivityData());

        removeToolBar();
        // The status bar is fully transparent, so the back button gets its own top margin. The
        // outer layout also stops applying system-window insets, or the content would be pushed
        // down below the status bar again.
        setStatusBarFullTransparent();
        setBelowStatusBarMargin(mBackImageView);
        mOutmosterRelativeLayout.setFitsSystemWindows(false);

        // The adapter starts with no items; the reward response fills it later through setNewData.
        mAdapter = new ShareRewardAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new FirstItemVerticalMarginDecoration(9, 9));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The description resource holds HTML markup, so it is parsed into styled text instead of
        // being shown as raw tags.
        mDesc2.setText(Html.fromHtml(getString(R.string.excharge_desc)));
        SpannableString content = new SpannableString("邀请码兑换>");
        // Underlines the whole label, from index 0 to its length. EXCLUSIVE_EXCLUSIVE keeps the
        // span from growing if text is inserted at either edge.
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDuihuanTextView.setText(content);


        // Paired with showViewStub in the share-info success callback.
        hideViewStub();
        // Only the first load passes a DialogLoadingView; refreshes pass false because the refresh
        // header already shows progress.
        sendHttp(true);
    }

    private ShareRewardAdapter mAdapter;

    /**
     * Loads share info and then the reward list; isShowDialog picks between a new
     * DialogLoadingView and null. Each outcome ends with finishRefresh: an outer failure calls it
     * directly, and an outer success reaches it through either branch of the nested reward
     * request.
     */
    private void sendHttp(boolean isShowDialog) {
        DialogLoadingView dialogLoading = isShowDialog ? new DialogLoadingView(mActivity) : null;
        send(dialogLoading, NetWorkApi.getApi().getShareInfo(), new NetworkUtil.OnNetworkResponseListener<ShareActivityActivityData>() {
            @Override
            public void onSuccess(ShareActivityActivityData data) {
                showViewStub();
                // Replaces the whole bound object instead of calling its setters; onClick later
                // reads this instance back through getData.
                mBinding.setData(data);

                Glide.with(mActivity).load(data.getShare_img()).into(mImageView);

                // The QR bitmap is built on another thread and set asynchronously, so it can
                // appear after the reward list.
                getQrCodeImage(data.getShare_link());
                // Sent only from here, so a share-info failure skips the reward request entirely.
                sendWithoutLoading(NetWorkApi.getApi().getShareReward("1", "9999"), new NetworkUtil.OnNetworkResponseListener<ShareRewardData>() {
                    @Override
                    public void onSuccess(ShareRewardData data) {
                        mAdapter.setNewData(data.getItems());
                        mAdapter.notifyDataSetChanged();
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mRefreshLayout.finishRefresh();
                        ToastUtil.show(msg + ",请刷新重试");
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(msg);
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        // Pull-to-refresh reruns the full chain without the dialog; load-more is turned off, so
        // rewards come only from this one request.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> sendHttp(false));
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_share;
    }

    @OnClick({R.id.backImageView, R.id.duihuanTextView, R.id.leijiTextView, R.id.submitTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.duihuanTextView:
                goActivity(ExchangeTicketActivity.class);
                break;
            case R.id.leijiTextView:
                // Scrolls to a fixed vertical offset of 800 dp converted to pixels, not to a
                // measured view position, so the target depends on the height of the content above
                // it.
                mNestScrollView.smoothScrollTo(0, AutoSizeTool.dp2px(800.0F));
                break;
            case R.id.submitTextView:
                // This is the latest bound data. For example, share_info "Read", key "AB12" and
                // link "L" give "Read（兑换邀请码：AB12）L". Before any response the object is the empty
                // one from init, and String.format writes "null" for each unset field.
                ShareActivityActivityData data = mBinding.getData();
                String copyContent = String.format("%s（兑换邀请码：%s）%s", data.getShare_info(), data.getShare_key(), data.getShare_link());

                //复制分享内容
                new CartoonDialog(mActivity)
                        .setTitleName("复制以下链接去分享")
                        .setDescName(copyContent)
                        .setCancleName("再考虑下")
                        .setSubmitName("复制链接")
                        .setDialogSubmitListener(() -> {
                            // Copying happens only in the dialog's submit callback.
                            CommonUtils.copyText(mContext, copyContent);
                            ToastUtil.show("已成功复制推广链接，快去分享吧");
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a 400 by 400 QR bitmap from contents on the io scheduler and sets it on the main
     * thread. The emitted empty string only triggers map and is ignored. An exception thrown while
     * encoding reaches onError, which shows a retry prompt instead of crashing.
     */
    private void getQrCodeImage(String contents) {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(tip -> {
                    final int width = 400, height = 400;
                    return QRCodeUtil.createQRImage(contents, width, height, null);
                })
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogFactory.show(mActivity, "提示", "生成二维码失败，请重试", "确定", null);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        mQrCodeImagView.setImageBitmap(bitmap);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mShareDialog == null) {
            mShareDialog = null;
        }
    }
}
