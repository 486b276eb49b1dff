/*
 * Shows the books updated on one date, which is passed in as a string through the fragment
 * arguments. init builds the adapter and gives the recycler a load callback that ignores the page
 * index and calls sendHttp. sendHttp fetches the list for mDate, wraps each cover in
 * MyGlideUrlData and hands the books over, or passes the error message to the recycler. Tapping a
 * row, or the seeAll view inside it, opens the cover screen for that book's bid.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.adapter.EveryDayUpdateAdapter;
import com.peldevia.cartoon.adapter.EveryDayUpdateData;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

public class ChildEverydayUpdateFragment extends BaseFragment {
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView<EveryDayUpdateData.Bean> mBaseRecyclerView;
    private EveryDayUpdateAdapter mAdapter;
    private String mDate;

    public static ChildEverydayUpdateFragment getInstance(String date) {
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        ChildEverydayUpdateFragment fragment = new ChildEverydayUpdateFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cartoon_ranking_son;
    }


    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        if (null == getArguments())
            return;
        // mDate must be set here before the first load, because sendHttp reads it for every
        // request, refreshes included.
        mDate = getArguments().getString("date");
        mAdapter = new EveryDayUpdateAdapter(null);
        mBaseRecyclerView.removeDivider();
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // The page size is 9999 and the request carries no page index, so each load asks
                // for the whole list of mDate in one call.
                baseRecyclerView.setPageSize(9999);
                // This is the text the recycler shows when the date has no updated books.
                baseRecyclerView.setNodataString("亲，今天没有更新内容呢~");
            }

            @Override
            public void loadData(boolean isRefresh, String pageIndex) {
                sendHttp();
            }
        });
    }

    @Override
    public void setEvent(View rootView) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the child view with id seeAll opens the book; any other child
                // click does nothing here beyond the super call.
                super.onItemChildClick(adapter, view, position);
                if (view.getId() == R.id.seeAll) {
                    EveryDayUpdateData.Bean bean = mAdapter.getData().get(position);
                    CartoonCoverAcitivity.launch(mActivity, String.valueOf(bean.getBid()));
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows here are keyed by bid rather than id, and that value is what the cover
                // screen receives.
                EveryDayUpdateData.Bean bean = mAdapter.getData().get(position);
                CartoonCoverAcitivity.launch(mActivity, String.valueOf(bean.getBid()));

            }
        });


    }

    private void sendHttp() {
        sendWithoutLoading(NetWorkApi.getApi().getEveryDayUpdateBooks(mDate), new NetworkUtil.OnNetworkResponseListener<EveryDayUpdateData>() {
            @Override
            public void onSuccess(EveryDayUpdateData data) {
                for (EveryDayUpdateData.Bean bean : data.getBooks()) {
                    bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                }
                mBaseRecyclerView.onLoadDataComplete(data.getBooks());
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Unlike the complete-books list, the error message goes to the recycler itself
                // and no toast is shown.
                mBaseRecyclerView.onLoadDataCompleteErr(msg);
            }
        });
    }
}
