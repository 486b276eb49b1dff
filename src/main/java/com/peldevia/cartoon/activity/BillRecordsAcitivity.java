/*
 * Shows the account bill history as a paged list. BaseRecyclerView asks loadData for each page,
 * and each response or error is handed back to it.
 */
package com.peldevia.cartoon.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.BillRecordsAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BillRecordsData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;

/**
 * 账单
 */
public class BillRecordsAcitivity extends BaseActivity {
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("账户明细");
        // The adapter starts with no data; rows arrive only through onLoadDataComplete.
        BillRecordsAdapter adapter = new BillRecordsAdapter(null);
        mBaseRecyclerView.removeDivider();
        mBaseRecyclerView.init(adapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView parent) {//初始化回调
                // A page size of 20 matches the count sent with each request below and replaces
                // the global default of 10.
                mBaseRecyclerView.setPageSize(20);
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                sendWithoutLoading(NetWorkApi.getApi().getZhangdan(page, "20"), new NetworkUtil.OnNetworkResponseListener<BillRecordsData>() {
                    @Override
                    public void onSuccess(BillRecordsData data) {
                        // Only the records list inside the response is passed to the list.
                        mBaseRecyclerView.onLoadDataComplete(data.getData());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The error message goes to the list itself rather than to a toast.
                        mBaseRecyclerView.onLoadDataCompleteErr(msg);
                    }
                });

            }
        });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_bill_acitivity;
    }
}
