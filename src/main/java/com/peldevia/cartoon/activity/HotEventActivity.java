/*
 * Shows hot events in a pull-to-refresh list. Each load fetches the whole event list, wraps each
 * image url in MyGlideUrlData and hands the items to BaseRecyclerView. A failed load shows a toast
 * and ends the loading state. Tapping an item routes to that event's url.
 */
package com.peldevia.cartoon.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.HotEventAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.HotEventData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.util.tool.UrlRoute;

public class HotEventActivity extends BaseActivity {

    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;
    private HotEventAdapter mAdapter;
    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_hot_event;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("热门活动");
        // The adapter starts with no data. Items arrive through onLoadDataComplete.
        mAdapter = new HotEventAdapter(null);
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // The request carries no page argument and every load fetches the whole list, so
                // the list asks for no further page.
                baseRecyclerView.setPageSize(20);
                baseRecyclerView.getRefreshLayout().setEnableLoadMore(false);
                baseRecyclerView.removeDivider();
                // Gives the refresh header a light grey 0xfff6f6f6 background.
                baseRecyclerView.getRefreshLayout().setRefreshHeader(NormalUtil.getRefreshHeader(mContext, 0xfff6f6f6));
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                // isRefresh and page are ignored, so a refresh and any other load send the same
                // request.
                sendWithoutLoading(NetWorkApi.getApi().getHotEvents(), new NetworkUtil.OnNetworkResponseListener<HotEventData>() {
                    @Override
                    public void onSuccess(HotEventData data) {
                        // Each event gets its MyGlideUrlData, built from its image url, before the
                        // list is handed over for display.
                        for (HotEventData.EventBean bean : data.getEvent()){
                            bean.setMyGlideUrlData(new MyGlideUrlData(bean.getImg()));
                        }
                        mBaseRecyclerView.onLoadDataComplete(data.getEvent());
                    }

                    @Override
                    public void onFail(int failType, String msg) {
                        ToastUtil.show(msg);
                        // Ends the list's loading state after a failure, so the refresh indicator
                        // does not keep spinning.
                        mBaseRecyclerView.onLoadDataCompleteErr();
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
                // The item at this position is read from the adapter. Its url is routed as is.
                String url = mAdapter.getData().get(position).getUrl();
                // UrlRoute.jump decides where the url leads.
                UrlRoute.jump(mActivity, url);
            }
        });
    }
}
