/*
 * Shows a paged list of cartoons for one type string passed in through the fragment arguments.
 * getInstance stores the type and init reads it back, builds the adapter and gives the recycler
 * widget a load callback. The recycler asks for pages of 20 and the callback forwards each page
 * index to sendHttp. setEvent opens the cover screen for a tapped row by its id, so init must have
 * created mAdapter before any tap arrives.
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
import com.peldevia.cartoon.adapter.CartoonListAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonTypeListData;

public class ChildCartoonTypeFragment extends BaseFragment {
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;
    private CartoonListAdapter mAdapter;
    private String mType;

    /**
     * The type goes into the arguments bundle under the key "type", which init reads back;
     * arguments survive the fragment being recreated by the system, unlike a value passed to a
     * constructor.
     */
    public static ChildCartoonTypeFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ChildCartoonTypeFragment fragment = new ChildCartoonTypeFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cartoon_type_list;
    }


    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        // Without arguments init returns early, leaving mAdapter null and the recycler without an
        // adapter or load callback.
        if (null == getArguments())
            return;

        mType = getArguments().getString("type");
        mAdapter = new CartoonListAdapter(null);
        mBaseRecyclerView.removeDivider();
        // The recycler calls init on this handle once for setup and loadData for every refresh or
        // next page, passing the page index as a string.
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
                // The position indexes the adapter's own data list, so the item is the row
                // that was tapped.
                CartoonTypeListData.Bean bean = mAdapter.getData().get(position);
                // The numeric id is turned into a String because launch takes the cartoon id as
                // text.
                CartoonCoverAcitivity.launch(mActivity, String.valueOf(bean.getId()));

            }
        });
    }

    /**
     * Receives the page index exactly as the recycler's loadData passed it.
     */
    private void sendHttp(String page) {

    }
}
