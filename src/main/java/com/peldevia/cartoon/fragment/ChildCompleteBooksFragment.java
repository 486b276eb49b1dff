/*
 * Shows a paged list of complete books for one integer type taken from the fragment arguments.
 * init builds the adapter and gives the recycler a load callback. For each page the callback
 * requests getCompleteBooks with the type, the page index and a page size of "20". It then wraps
 * each cover in MyGlideUrlData and passes the books to the recycler, or on failure shows the error
 * message and reports the error. Tapping a row opens the cover screen for that book's id.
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
import com.peldevia.cartoon.adapter.CompleteBookAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CompleteBookData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

public class ChildCompleteBooksFragment extends BaseFragment {

    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;
    private CompleteBookAdapter mAdapter;

    public static ChildCompleteBooksFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ChildCompleteBooksFragment fragment = new ChildCompleteBooksFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_just_base_recyclerview;
    }


    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        if (null == getArguments())
            return;
        // type is final so the anonymous load callback can capture it; it is sent to the server as
        // a string, for example 1 becomes "1".
        final int type = getArguments().getInt("type");
        mAdapter = new CompleteBookAdapter(null);
        mBaseRecyclerView.removeDivider();
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // The "20" sent with each request matches this page size, so changing one means
                // changing the other.
                baseRecyclerView.setPageSize(20);
            }

            @Override
            public void loadData(boolean isRefresh, String pageIndex) {
                sendWithoutLoading(NetWorkApi.getApi().getCompleteBooks(String.valueOf(type), pageIndex, "20"), new NetworkUtil.OnNetworkResponseListener<CompleteBookData>() {
                    @Override
                    public void onSuccess(CompleteBookData data) {
                        // Each book gets its MyGlideUrlData before the list is handed to the
                        // recycler, so every item already carries it when its row is bound.
                        for (CompleteBookData.Bean bean : data.getBooks()) {
                            bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                        }
                        mBaseRecyclerView.onLoadDataComplete(data.getBooks());
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        // On failure the message is shown as a toast, and the recycler is told the
                        // load ended in error without being given the message.
                        ToastUtil.show(msg);
                        mBaseRecyclerView.onLoadDataCompleteErr();
                    }
                });
            }
        });
    }

    @Override
    public void setEvent(View rootView) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, so the bean is the book in the tapped
                // row.
                CompleteBookData.Bean bean = mAdapter.getData().get(position);
                CartoonCoverAcitivity.launch(mActivity,String.valueOf(bean.getId()));

            }
        });


    }
}
