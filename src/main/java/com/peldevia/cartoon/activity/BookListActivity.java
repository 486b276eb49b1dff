/*
 * Shows the editor's book lists in a paged list and opens a list's detail screen on tap.
 * BaseRecyclerView drives paging through the NetworkHandle: init sets a page size of 20 and the
 * list's look, and loadData requests a page. The callbacks then hand the result or the failure
 * back to the list. Each item's banner URL is wrapped in MyGlideUrlData before the list receives
 * it.
 */
package com.peldevia.cartoon.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.BooklistAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.BooklistData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

/**
 * 小编书单
 */
public class BookListActivity extends BaseActivity {

    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView<BooklistData.Bean> mBaseRecyclerView;
    /**
     * Kept so the click listener can read the loaded items by position.
     */
    private BooklistAdapter mAdapter;

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("小编书单");
        mAdapter = new BooklistAdapter(null);
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView parent) {//初始化回调
                // A page size of 20 matches the per-page count passed to getbookList.
                parent.setPageSize(20);
                parent.removeDivider();
                // The refresh header uses the fixed background color 0xFFF6F6F6 instead of the
                // global default header.
                parent.getRefreshLayout().setRefreshHeader(NormalUtil.getRefreshHeader(mContext, 0xFFF6F6F6));

            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                sendWithoutLoading(NetWorkApi.getApi().getbookList(page, 20), new NetworkUtil.OnNetworkResponseListener<BooklistData>() {
                    @Override
                    public void onSuccess(BooklistData data) {
                        // Each banner is wrapped before onLoadDataComplete, so the adapter
                        // receives ready-made image load data.
                        for (BooklistData.Bean bean :
                                data.getBook_list()) {
                            bean.setMyGlideUrlData(new MyGlideUrlData(bean.getBanner()));
                        }
                        mBaseRecyclerView.onLoadDataComplete(data.getBook_list());

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure the message is shown as a toast, and the list is told to stop
                        // loading without a message.
                        ToastUtil.show(msg);
                        mBaseRecyclerView.onLoadDataCompleteErr( );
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
                // The position indexes straight into the adapter's data. The id is sent as a
                // string, and the recommend id is fixed at 0.
                BooklistData.Bean detailBean = mAdapter.getData().get(position);
                BookListDetailActivity.launch(mActivity, detailBean.getTitle(), String.valueOf(detailBean.getId()), "0");
            }
        });
    }


    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_booklist;
    }
}
