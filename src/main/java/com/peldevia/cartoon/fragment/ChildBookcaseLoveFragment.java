/*
 * Shows the favourites as a paged list that has no title rows, so every adapter item is cast
 * straight to BookcaseData.Bean. The wiring matches the other bookcase tabs: initAdapter routes
 * page loads to sendHttp, and sendHttp prepares each bean, moves updated beans to the front and
 * passes the page on. Opening a bean clears its update flag locally. A confirmed delete removes
 * the selected rows from the adapter one at a time and then ends the loading state with an empty
 * list.
 */
package com.peldevia.cartoon.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.adapter.BookcaseAdapter;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.BookcaseData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class ChildBookcaseLoveFragment extends ChildBookcaseFragmentAbs {
    private BookcaseAdapter mAdapter;

    @Override
    protected void initAdapter() {
        needCount = true;
        mAdapter = new BookcaseAdapter(null, BookcaseAdapter.TYPE_LOVE);
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                baseRecyclerView.getRefreshLayout().setRefreshHeader(NormalUtil.getRefreshHeader(mContext,0xFFF6F6F6));
                baseRecyclerView.removeDivider();
                // Keep this equal to the "30" count sent in sendHttp so that the view and the
                // server agree on the page length.
                baseRecyclerView.setPageSize(30);
                baseRecyclerView.setViewCreator(new BaseRecyclerView.ViewCreator() {

                    @SuppressLint("InflateParams")
                    @Override
                    public View getNoDataView() {
                        // The empty and error views share one placeholder, so a failed load looks
                        // the same as an empty favourites list.
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_noshoucang,null);
                    }

                    @SuppressLint("InflateParams")
                    @Override
                    public View getErrDataView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_noshoucang,null);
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
        sendWithoutLoading(NetWorkApi.getApi().getLoveList(page,"30"), new NetworkUtil.OnNetworkResponseListener<BookcaseData>() {
            @Override
            public void onSuccess(BookcaseData bookcaseData) {
                // Every bean gets image data built from its cover and the current edit flag. The
                // sort that follows does not change these values, so doing this before the sort
                // gives the same result.
                for(BookcaseData.Bean bean : bookcaseData.getData()){
                    //更新封面地址
                    bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                    bean.setEdited(isEdited);
                }
                // The sort covers only this response's page; beans flagged isUpdate are moved to
                // the front, each group keeping the server's order.
                Collections.sort(bookcaseData.getData(), new Comparator<BookcaseData.Bean>() {
                    @Override
                    public int compare(BookcaseData.Bean o1, BookcaseData.Bean o2) {
                        return Boolean.compare(o2.isUpdate(), o1.isUpdate());
                    }
                });
                mBaseRecyclerView.onLoadDataComplete(bookcaseData.getData());
                //add footer
                if(mFooterView==null){
                    mAdapter.addFooterView(getFooterView());
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Unlike the history tab, this passes no error message to the recycler view.
                mBaseRecyclerView.onLoadDataCompleteErr();
            }
        });
    }

    @Override
    public void setEvent(View rootView) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on sendHttp adding only beans to the list.
                BookcaseData.Bean bean = (BookcaseData.Bean) mAdapter.getData().get(position);
                if(isEdited){
                    bean.setSelected(!bean.isSelected());
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(bean));
                }
                else{
                    //已查看，不再提示更新
                    bean.setUpdate(false);
                    // The update flag is cleared only on the client, and the row is redrawn before
                    // the cover screen opens. The row keeps its sorted position until the list is
                    // loaded again.
                    mAdapter.notifyItemChanged(position);
                    CartoonCoverAcitivity.launch(mActivity,String.valueOf(bean.getBid()));
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the xukanLayout child open the detail screen, which receives the
                // cid, title and bid.
                if(view.getId()==R.id.xukanLayout){
                    BookcaseData.Bean bean = (BookcaseData.Bean) mAdapter.getData().get(position);
                    CartoonDetailAcitivity.languch(mActivity,String.valueOf(bean.getCid()),bean.getTitle(),String.valueOf(bean.getBid()));
                }
            }
        });
    }

    @Override
    protected boolean edit() {
        // Returns false without toggling when the adapter does not exist yet, or when the list is
        // empty and edit mode is off. Turning edit mode on clears every selection.
        if(mAdapter==null||(mAdapter.getData().size()==0&&!isEdited)){
            return false;
        }
        isEdited=!isEdited;
        for(MultiItemEntity item : mAdapter.getData()){
            BookcaseData.Bean bean = (BookcaseData.Bean) item;
            bean.setEdited(isEdited);
            if(isEdited){
                bean.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    protected void selectAll() {
        for(MultiItemEntity item : mAdapter.getData()){
            BookcaseData.Bean bean = (BookcaseData.Bean) item;
            bean.setSelected(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void delete() {
        final StringBuilder ids = new StringBuilder();
        int selectCount=0;
        for(MultiItemEntity item : mAdapter.getData()){
            BookcaseData.Bean bean = (BookcaseData.Bean) item;
            if(bean.isSelected()){
                selectCount++;
                // Favourites are deleted by bid, unlike the history tab, which uses cid. Selected
                // bids 5 and 9 produce "5,9" once the trailing comma is removed.
                ids.append(bean.getBid()).append(",");
            }
        }
        if(ids.length()>0){
            ids.deleteCharAt(ids.length()-1);
        }
        if(selectCount==0){
            // With nothing selected, only a toast is shown and no request is sent.
            ToastUtil.show("您未选中任何漫画");
        }
        else{
            DialogFactory.show(mContext, "提示", String.format("您已选中%s本漫画，是否确认移出收藏夹？",selectCount), "取消", null, "确认移出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    send(NetWorkApi.getApi().deleteLove(ids.toString()), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                        @Override
                        public void onSuccess(BaseHttpData baseHttpData) {
                            //删除数据
                            Iterator<MultiItemEntity> iterator = mAdapter.getData().iterator();
                            while (iterator.hasNext()){
                                BookcaseData.Bean bean = (BookcaseData.Bean) iterator.next();
                                if(bean.isSelected()){
                                    int index = mAdapter.getData().indexOf(bean);
                                    iterator.remove();
                                    // The data index is converted to an adapter position by adding
                                    // the header count. With one header, data index 2 becomes
                                    // position 3.
                                    int notifyIndex = index+mAdapter.getHeaderLayoutCount();
                                    mAdapter.notifyItemRemoved(notifyIndex);
                                }
                            }
                            //以空数据结束加载状态
                            mBaseRecyclerView.onLoadDataComplete(new ArrayList<>());
                        }

                        @Override
                        public void onFail(int errCode, String msg) {
                            // On failure the server message is shown, and the selected rows stay
                            // in the list.
                            DialogFactory.show(mContext, "提示", msg, "确定", null);
                        }
                    });
                }
            });
        }
    }

}
