/*
 * Shows the user's VIP tickets in a paged, pull-to-refresh list and lets the user use a ticket
 * from its row. BaseRecyclerView drives the loading: init configures it and gets loadData
 * callbacks with a page index. Each response goes back through onLoadDataComplete or
 * onLoadDataCompleteErr. A successful use request reloads the list, and the yaoqingTextView opens
 * ShareActivity.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.ShareActivity;
import com.peldevia.cartoon.adapter.MyTicketAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.BasicResultData;
import com.peldevia.cartoon.data.MyTicketData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.FirstItemVerticalMarginDecoration;

public class TicketVipFragment extends BaseFragment {

    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView<MyTicketData.DataBean> mBaseRecyclerView;
    /**
     * Created with no data; rows arrive through onLoadDataComplete.
     */
    MyTicketAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket_vip;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        mAdapter = new MyTicketAdapter(null);
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // Keep this equal to the "20" count sent in loadData.
                baseRecyclerView.setPageSize(20);
                baseRecyclerView.removeDivider();
                baseRecyclerView.setNeedShowNoMoreFooter(false);
                baseRecyclerView.getRecyclerView().addItemDecoration(new FirstItemVerticalMarginDecoration(6));
                baseRecyclerView.getRefreshLayout().setRefreshHeader(NormalUtil.getRefreshHeader(mContext, 0xFFF6F6F6));
                BaseRecyclerView.ViewCreator viewCreator = new BaseRecyclerView.ViewCreator() {
                    @Override
                    public View getNoDataView() {
                        // Shown when a load returns no tickets.
                        return View.inflate(mActivity, R.layout.empty_view2, null);
                    }

                    @Override
                    public View getErrDataView() {
                        return null;
                    }
                };
                baseRecyclerView.setViewCreator(viewCreator);
            }

            @Override
            public void loadData(boolean isShowWaitingDialog, String pageIndex) {
                // pageIndex comes from BaseRecyclerView as a string and is passed on unchanged.
                sendWithoutLoading(NetWorkApi.getApi().getVipTickets(pageIndex, "20"), new NetworkUtil.OnNetworkResponseListener<MyTicketData>() {
                    @Override
                    public void onSuccess(MyTicketData response) {
                        mBaseRecyclerView.onLoadDataComplete(response.getItems());
                    }

                    @Override
                    public void onFail(int state, String response) {
                        // On failure, the server message is shown as a toast and the list is told
                        // that the load failed.
                        ToastUtil.show(response);
                        mBaseRecyclerView.onLoadDataCompleteErr();
                    }
                });
            }
        });
    }

    @Override
    public void setEvent(View view) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the usableTextView in a row triggers a use; other child clicks do nothing.
                if (view.getId() == R.id.usableTextView) {
                    MyTicketData.DataBean item = mAdapter.getItem(position);
                    // The adapter's requesting flag marks a use request in flight. Only one request
                    // runs at a time, and only for items that can be added.
                    if (item.isCanAdd() && !mAdapter.isRequesting()) {
                        mAdapter.setRequesting(true);
                        // The ticket is sent by its entity id under the "VipTicket" kind.
                        sendWithoutLoading(NetWorkApi.getApi().useTickets("VipTicket", item.getEntity_id()), new NetworkUtil.BaseNetworkResponseListener<BasicResultData>() {
                            @Override
                            public void onResult(int accessState, int resultCode, String result) {
                                // The flag is cleared on every outcome, so a failed request does
                                // not block later taps.
                                mAdapter.setRequesting(false);
                                if (accessState == NetWorkApi.ACCESS_CODE_SUCCESS) {
                                    // On success, the list is reloaded to reflect the used ticket.
                                    mBaseRecyclerView.doRefresh();
                                } else {
                                    ToastUtil.show(getString(R.string.network_err));
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @OnClick(R.id.yaoqingTextView)
    public void onClick() {
        goActivity(ShareActivity.class);
    }
}
