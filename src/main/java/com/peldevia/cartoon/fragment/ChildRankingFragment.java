/*
 * Shows a ranked cartoon list, page by page, for one sort type string taken from the fragment
 * arguments. init builds the adapter with rank display turned on and gives the recycler a load
 * callback that forwards each page index to sendHttp. sendHttp requests getSortList with that
 * page, a size of "20" and mType. On success it wraps each cover in MyGlideUrlData, passes the
 * page to the recycler and adds a spacer footer once; on failure it passes the message to the
 * recycler. Tapping a row opens the cover screen, and scrollToTop lets a caller scroll the list
 * back to its start.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.adapter.CartoonListAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonTypeListData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

public class ChildRankingFragment extends BaseFragment {
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView<CartoonTypeListData.Bean> mBaseRecyclerView;
    /**
     * Spacer view shown below the list; it stays null until the first successful load, and once it
     * is non-null it marks that the footer has been added.
     */
    protected  View mFooterView;
    private CartoonListAdapter mAdapter;
    private String mType;

    public static ChildRankingFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ChildRankingFragment fragment = new ChildRankingFragment();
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

        mType = getArguments().getString("type");
        mAdapter = new CartoonListAdapter(null);
        // Turning on the rank display is what sets these rows apart from the plain type list,
        // which uses the same adapter without it.
        mAdapter.setShowRank(true);
        mBaseRecyclerView.removeDivider();
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                baseRecyclerView.setPageSize(20);
            }

            @Override
            public void loadData(boolean isRefresh, String pageIndex) {
                sendHttp(pageIndex);
            }
        });


    }

    @Override
    public void setEvent(View rootView) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CartoonTypeListData.Bean bean = mAdapter.getData().get(position);
                CartoonCoverAcitivity.launch(mActivity, String.valueOf(bean.getId()));

            }
        });
    }
    private void sendHttp(String page) {
        // The page size "20" here matches setPageSize(20) above, so changing one means changing
        // the other.
        sendWithoutLoading(NetWorkApi.getApi().getSortList(page, "20", mType), new NetworkUtil.OnNetworkResponseListener<CartoonTypeListData>() {
            @Override
            public void onSuccess(CartoonTypeListData data) {
                for (CartoonTypeListData.Bean bean : data.getData()) {
                    bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                }
                mBaseRecyclerView.onLoadDataComplete(data.getData());
                // getFooterView creates and stores mFooterView, so this check passes only on the
                // first successful load and the footer is added once, however many pages arrive.
                if(mFooterView==null)
                mAdapter.addFooterView(getFooterView());
            }

            @Override
            public void onFail(int errCode, String msg) {
                mBaseRecyclerView.onLoadDataCompleteErr(msg);
            }
        });
    }

    public View getFooterView() {
        if (mFooterView == null) {
            // The footer is an empty View that spans the full width and is 11 dp tall, converted
            // to pixels by AutoSizeTool.
            mFooterView = new View(mContext);
            mFooterView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeTool.dp2px(11)));
        }
        return mFooterView;
    }

    public void scrollToTop(){
        // Scrolls smoothly to the first item through the inner RecyclerView, so mBaseRecyclerView
        // must already be bound when a caller uses this.
        mBaseRecyclerView.getRecyclerView().smoothScrollToPosition(0);

    }

}
