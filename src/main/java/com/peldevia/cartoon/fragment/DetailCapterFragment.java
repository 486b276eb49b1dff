/*
 * Lists every chapter of one book in a single request, since the page size of 20000 makes one load
 * cover them all. It shows the title, a completed or ongoing status, and the chapter count, and
 * marks the chapter whose id matches the current one as selected. Tapping the order icon toggles
 * between ascending and descending order, which is sent to the server, and reloads the list.
 * Tapping a chapter moves the single selection and posts ReadbookSelectCapterEventBus with that
 * chapter's id. setCurrentCapter moves the selection from outside without reloading.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.DetailCapterAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.base.DetailCapterData;
import com.peldevia.cartoon.data.eventbus.ReadbookSelectCapterEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;

import org.greenrobot.eventbus.EventBus;

public class DetailCapterFragment extends BaseFragment {

    /**
     * 排序顺序，默认正序
     */
    private static final String ORDER_ASC = "1";
    /**
     * These order codes are sent as the second argument of getCapterTotal; ORDER_ASC is the
     * starting value.
     */
    private static final String ORDER_DESC = "2";

    @BindView(R.id.titleTextView)
    FakeBoldTextView mTitleTextView;
    @BindView(R.id.totalTextView)
    TextView mTotalTextView;
    @BindView(R.id.statusTextView)
    TextView mStatusTextView;
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;
    @BindView(R.id.orderImageView)
    ImageView mOrderImageView;

    private DetailCapterAdapter mAdapter;
    private String mBid;
    private String mCurrentCapter;
    private String currentOrder;

    /**
     * currentCapter must be a numeric string, because it is compared with chapter ids through
     * Integer.parseInt when the list loads.
     */
    public static DetailCapterFragment getInstance(String bid, String currentCapter) {
        Bundle bundle = new Bundle();
        bundle.putString("bid", bid);
        bundle.putString("currentCapter", currentCapter);
        DetailCapterFragment detailCapterFragment = new DetailCapterFragment();
        detailCapterFragment.setArguments(bundle);
        return detailCapterFragment;
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        if (getArguments() == null)
            return;
        currentOrder = ORDER_ASC;
        mBid = getArguments().getString("bid");
        mCurrentCapter = getArguments().getString("currentCapter");
        mAdapter = new DetailCapterAdapter(null);

        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // A page size far above any likely chapter count makes BaseRecyclerView treat the
                // single response as the complete list.
                baseRecyclerView.setPageSize(20000);
                baseRecyclerView.getRefreshLayout().setRefreshHeader(NormalUtil.getRefreshHeader(mContext, 0xff333333));
                baseRecyclerView.removeDivider();
            }

            @Override
            public void loadData(boolean pullToRefresh, String pageIndex) {
                sendWithoutLoading(NetWorkApi.getApi().getCapterTotal(mBid,currentOrder), new NetworkUtil.OnNetworkResponseListener<DetailCapterData>() {
                    @Override
                    public void onSuccess(DetailCapterData result) {
                        //确定当前选择的章节
                        for (DetailCapterData.Bean bean : result.getData()) {
                            // Only the first bean with a matching id is selected. A non-numeric
                            // mCurrentCapter throws here, outside the try block below.
                            if (bean.getId() == Integer.parseInt(mCurrentCapter)) {
                                bean.setSelected(true);
                                break;
                            }
                        }
                        // View updates are wrapped so that an exception, for example from views
                        // cleared after the fragment is unbound, is only logged.
                        try {
                            mTitleTextView.setBoldText(result.getTitle());
                            mStatusTextView.setText(result.isIe_end() ? "已完结" : "连载中");
                            // The count is the size of the returned list; 120 chapters shows
                            // "共120话".
                            mTotalTextView.setText(String.format("共%s话", result.getData().size()));
                            mBaseRecyclerView.onLoadDataComplete(result.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        mBaseRecyclerView.onLoadDataCompleteErr(errMsg);
                    }
                });
            }
        });
    }

    @OnClick(R.id.orderImageView)
    public void onClick() {
        // currentOrder is changed before the refresh because loadData reads it when it builds the
        // request. The icon is switched to match the new order.
        currentOrder = currentOrder.equals(ORDER_ASC) ? ORDER_DESC : ORDER_ASC;
        mOrderImageView.setImageResource(currentOrder.equals(ORDER_ASC) ? R.mipmap.btn_xiangqing_zhengxu : R.mipmap.btn_xiangqing_daoxu);
        mBaseRecyclerView.callRefreshListener();
    }

    @Override
    public void setEvent(View rootView) {
        //添加rv监听
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every bean is cleared before the tapped one is set, so exactly one chapter stays
                // selected. The whole list is then redrawn.
                int nid = mAdapter.getData().get(position).getId();
                for (DetailCapterData.Bean bean : mAdapter.getData()) {
                    bean.setSelected(false);
                }
                mAdapter.getData().get(position).setSelected(true);
                mAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new ReadbookSelectCapterEventBus(nid));
            }
        });
    }

    public void setCurrentCapter(String currentCapter) {
        // Storing the id means a later reload also selects this chapter. Beans are marked by exact
        // id match, and the adapter must already exist, so init must have run.
        mCurrentCapter = currentCapter;
        for (DetailCapterData.Bean bean : mAdapter.getData()) {
            if (bean.getId() == Integer.parseInt(mCurrentCapter)) {
                bean.setSelected(true);
            } else {
                bean.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_capter;
    }
}
