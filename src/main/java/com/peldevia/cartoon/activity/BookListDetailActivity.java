/*
 * Shows one book list: a banner, its books in two columns, a heading and other book lists.
 * Everything comes from a single request and is tinted with a color taken from the banner. launch
 * passes the title, id and recommend id as extras, which init and loadData read back from the
 * intent. init sets a two-column grid whose span lookup gives books one column and every other row
 * both columns. loadData builds the mixed item list, then Glide and Palette color the list and its
 * refresh header. Taps open a book or replace this screen with another list, and the share item
 * opens a ShareDialog built once and dismissed in onDestroy.
 */
package com.peldevia.cartoon.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.GridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.BookListDetailAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.BookListDetailData;
import com.peldevia.cartoon.databinding.ActivityBookListDetailBinding;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.widget.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 书单详情
 */
public class BookListDetailActivity extends BaseActivity {

    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView<MultiItemEntity> mBaseRecyclerView;
    /**
     * Read by the span lookup and the click listener to find the item type at each position.
     */
    BookListDetailAdapter mAdapter;
    /**
     * Created on the first share tap and reused after that; null before then and after onDestroy.
     */
    private ShareDialog mShareDialog;

    private ActivityBookListDetailBinding mBinding;

    /**
     * Packs the three values as string extras; recommandId is passed as 0 when one list opens
     * another.
     */
    public static void launch(Activity mActivity, String title, String id, String recommandId) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("id", id);
        bundle.putString("recommandId", recommandId);
        NormalUtil.goActivity(mActivity, BookListDetailActivity.class, bundle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The binding is made from the view that is already inflated, and it is also stored in
        // mViewDataBinding.
        mBinding = ActivityBookListDetailBinding.bind(mInflateView);
        mViewDataBinding = mBinding;
        initToolBar(getIntent().getStringExtra("title"));
        mAdapter = new BookListDetailAdapter(null);
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView parent) {//初始化回调
                // A page size of 9999 lets one response fill the list, because loadData ignores
                // the page and always asks for the whole detail.
                parent.setPageSize(9999);
                parent.removeDivider();
                parent.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 2));
                // Sets the span of each position in the 2-column grid. Book items (type 2) get 1,
                // so two sit side by side. The banner, the title, the other lists and any position
                // past the data, such as the load-more footer, get 2.
                mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
                    if (position >= mAdapter.getData().size()) {//上拉更多时
                        return 2;
                    }
                    switch (mAdapter.getData().get(position).getItemType()) {
                        case 2://书籍，每行两本
                            return 1;
                    }
                    return 2;
                });
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                // Both ids come from the launch extras, and page and isRefresh are unused, so
                // every load fetches the same data.
                sendWithoutLoading(NetWorkApi.getApi().getBookListDetail(getIntent().getStringExtra("id"), getIntent().getStringExtra("recommandId")), new NetworkUtil.OnNetworkResponseListener<BookListDetailData>() {
                    @Override
                    public void onSuccess(BookListDetailData data) {
                        // Items are added in a fixed order: banner, books, title, then other
                        // lists. With 3 books the banner is at 0, the books at 1 to 3, the title
                        // at 4 and the other lists from 5 on.
                        List<MultiItemEntity> newdata = new ArrayList<>();
                        newdata.add(new BookListDetailData.BannerBean(new MyGlideUrlData(data.getBanner())));
                        for (int i = 0; i < data.getBooks().size(); i++) {
                            BookListDetailData.BooksBean bean = data.getBooks().get(i);
                            bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                            // isRight alternates by book index: index 0 is left, 1 right and 2
                            // left, matching the two-column layout.
                            bean.setRight(i % 2 == 1 ? true : false);
                            newdata.add(bean);
                        }
                        newdata.add(new BookListDetailData.TitleBean("更多小编书单等你来看"));
                        for (BookListDetailData.MoreBookBean moreBean :
                                data.getOther_list()) {
                            moreBean.setMyGlideUrlData(new MyGlideUrlData(moreBean.getBanner()));
                            newdata.add(moreBean);
                        }

                        mBaseRecyclerView.onLoadDataComplete(newdata);

                        // Once the list is filled, the banner is loaded again as a bitmap so its
                        // light muted color can be picked.
                        Glide.with(mActivity).asBitmap().load(new MyGlideUrlData(data.getBanner())).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Palette palette = Palette.generate(resource);
                                // If Palette finds no light muted swatch it returns this 0, which
                                // is fully transparent, so the background and the header get no
                                // tint.
                                int defaultColor = 0;
                                int lightMutedColor = palette.getLightMutedColor(defaultColor);
                                mBaseRecyclerView.setBackgroundColor(lightMutedColor);
                                mBaseRecyclerView.getRefreshLayout().setRefreshHeader(NormalUtil.getRefreshHeader(mContext, lightMutedColor));

                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mBaseRecyclerView.onLoadDataCompleteErr( msg);
                    }
                });

            }
        });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity entity = mAdapter.getData().get(position);
                // Only types 2 and 4 react, and other rows ignore taps. A book opens its cover
                // screen. Another list finishes this screen and opens a new detail in its place
                // with recommend id 0.
                if (entity.getItemType() == 2) {
                    BookListDetailData.BooksBean bookDataBean = (BookListDetailData.BooksBean) entity;
                    CartoonCoverAcitivity.launch(mActivity, bookDataBean.getId());//漫画
                } else if (entity.getItemType() == 4) {
                    BookListDetailData.MoreBookBean detailBean = (BookListDetailData.MoreBookBean) entity;
                    finish();
                    BookListDetailActivity.launch(mActivity, detailBean.getTitle(), detailBean.getId(), "0");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share dialog is built on the first tap and reused afterwards; super still runs, so
        // other items reach the base class.
        if (item.getItemId()==R.id.action_share){
            if (mShareDialog==null){
                mShareDialog=new ShareDialog (mActivity);
            }
            mShareDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here so it does not outlive the activity's window, and the
        // reference is then dropped.
        super.onDestroy();
        if (mShareDialog!=null){
            mShareDialog.dismiss();
        }
        mShareDialog=null;
    }





    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_book_list_detail;
    }
}
