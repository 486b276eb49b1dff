/*
 * Shows the purchased comics as a paged list of 20 beans per page, using the same refresh,
 * placeholder and footer setup as the other bookcase tabs, but with no sorting. Editing is
 * refused: edit returns false without changing isEdited, and selectAll and delete do nothing.
 * Tapping a row opens the cover screen and clears that bean's update flag, and tapping its
 * xukanLayout child opens the detail screen.
 */
package com.peldevia.cartoon.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.adapter.BookcaseAdapter;
import com.peldevia.cartoon.data.BookcaseData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

public class ChildBookcaseMyBuyFragment extends ChildBookcaseFragmentAbs {
    private BookcaseAdapter mAdapter;
    @Override
    protected void initAdapter() {
        needCount = true;
        mAdapter = new BookcaseAdapter(null, BookcaseAdapter.TYPE_MY_BUY);
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                baseRecyclerView.getRefreshLayout().setRefreshHeader(NormalUtil.getRefreshHeader(mContext,0xFFF6F6F6));
                baseRecyclerView.removeDivider();
                // Keep this equal to the "20" count sent in sendHttp so that the view and the
                // server agree on the page length.
                baseRecyclerView.setPageSize(20);
                baseRecyclerView.setViewCreator(new BaseRecyclerView.ViewCreator() {
                    @SuppressLint("InflateParams")
                    @Override
                    public View getNoDataView() {
                        // The empty and error views share one placeholder, so a failed load looks
                        // the same as having no purchases.
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_nobuy,null);
                    }
                    @SuppressLint("InflateParams")
                    @Override
                    public View getErrDataView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_nobuy,null);
                    }
                });
            }

            @Override
            public void loadData(boolean isRefresh, String nextPage) {
                sendHttp(nextPage);
            }
        });
    }

    @Override
    protected void sendHttp(String page){
        sendWithoutLoading(NetWorkApi.getApi().getMyBuy(page,"20"), new NetworkUtil.OnNetworkResponseListener<BookcaseData>() {
            @Override
            public void onSuccess(BookcaseData bookcaseData) {
                // Each bean gets image data built from its cover and the inherited edit flag. No
                // sort follows, so the server's order is kept.
                for(BookcaseData.Bean bean : bookcaseData.getData()){
                    //更新封面地址
                    bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                    bean.setEdited(isEdited);
                }
                mBaseRecyclerView.onLoadDataComplete(bookcaseData.getData());
                //add footer
                if(mFooterView==null){
                    mAdapter.addFooterView(getFooterView());
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                // The failure is reported to the recycler view without the server's message.
                mBaseRecyclerView.onLoadDataCompleteErr();
            }
        });
    }

    @Override
    protected boolean edit() {
        // Always returns false, so this tab never enters edit mode through this method, and the
        // empty selectAll and delete hooks have nothing to act on.
        return false;
    }

    @Override
    protected void selectAll() {

    }

    @Override
    protected void delete() {

    }

    @Override
    public void setEvent(View rootView) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on sendHttp adding only beans to the list. The isEdited branch
                // toggles selection only if the inherited flag is set by some other path, since
                // edit here never sets it.
                BookcaseData.Bean bean = (BookcaseData.Bean) mAdapter.getData().get(position);
                if(isEdited){
                    bean.setSelected(!bean.isSelected());
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(bean));
                }
                else{
                    //已查看，不再提示更新
                    bean.setUpdate(false);
                    // The update flag is cleared only on the client, and the row is redrawn before
                    // the cover screen opens.
                    mAdapter.notifyItemChanged(position);
                    CartoonCoverAcitivity.launch(mActivity,String.valueOf(bean.getBid()));
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.xukanLayout){
                    BookcaseData.Bean bean = (BookcaseData.Bean) mAdapter.getData().get(position);
                    // The detail screen receives the bean's cid, title and bid, with both ids
                    // converted to strings.
                    CartoonDetailAcitivity.languch(mActivity,String.valueOf(bean.getCid()),bean.getTitle(),String.valueOf(bean.getBid()));
                }
            }
        });
    }

}
