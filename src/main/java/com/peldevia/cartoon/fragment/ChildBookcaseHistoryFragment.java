/*
 * Shows the reading history as a paged list in which each run of beans with the same day key sits
 * under a date title row, and lets the user select records and delete them on the server.
 * initAdapter binds the shared mBaseRecyclerView to a BookcaseAdapter and sends every page request
 * to sendHttp. On success, sendHttp sorts that page, inserts the title rows and hands the mixed
 * list back to the recycler view. edit, selectAll and delete work on the adapter's current data
 * and the inherited isEdited flag. A successful delete reloads the list instead of removing rows
 * locally.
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
import java.util.List;

public class ChildBookcaseHistoryFragment extends ChildBookcaseFragmentAbs {
    private BookcaseAdapter mAdapter;

    @Override
    protected void initAdapter() {
        needCount = true;
        mAdapter = new BookcaseAdapter(null, BookcaseAdapter.TYPE_HISTORY);
        // The handle's init configures the list once, and loadData forwards the page token the
        // recycler view supplies; isRefresh is ignored, so a refresh and a next-page load differ
        // only by that token.
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                baseRecyclerView.getRefreshLayout().setRefreshHeader(NormalUtil.getRefreshHeader(mContext,0xFFF6F6F6));
                baseRecyclerView.removeDivider();
                // Keep this equal to the "30" count sent in sendHttp so that the page length the
                // view expects matches what the server is asked for.
                baseRecyclerView.setPageSize(30);
                baseRecyclerView.setViewCreator(new BaseRecyclerView.ViewCreator() {
                    @SuppressLint("InflateParams")
                    @Override
                    public View getNoDataView() {
                        // The empty and error views inflate the same placeholder, so a failed load
                        // looks the same as an empty history; inflating with a null parent is why
                        // the InflateParams lint warning is suppressed.
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_nolishi,null);
                    }

                    @Override
                    public View getErrDataView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_nolishi,null);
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
        sendWithoutLoading(NetWorkApi.getApi().getReadHistory(page,"30"), new NetworkUtil.OnNetworkResponseListener<BookcaseData>() {
            @Override
            public void onSuccess(BookcaseData bookcaseData) {
                // The sort covers only this response's page. Beans flagged isUpdate are moved to
                // the front, each group keeping the server's order, before the date grouping below,
                // so the grouping sees the sorted order.
                Collections.sort(bookcaseData.getData(), new Comparator<BookcaseData.Bean>() {
                    @Override
                    public int compare(BookcaseData.Bean o1, BookcaseData.Bean o2) {
                        return Boolean.compare(o2.isUpdate(), o1.isUpdate());
                    }
                });
                // lastTime lives only for this response, so date grouping starts over with each
                // page.
                String lastTime="";
                List<MultiItemEntity> datas = new ArrayList<>();
                for (BookcaseData.Bean bean : bookcaseData.getData()) {
                    // The first ten characters of the datetime form the day key. A datetime
                    // shorter than ten characters makes substring throw
                    // StringIndexOutOfBoundsException.
                    String createTime = bean.getDatetime().substring(0,10);
                    // A title row is added only when the key differs from the previous bean's key.
                    // Because the sort above may split beans of one day into updated and
                    // non-updated groups, the same day can get more than one title row.
                    if(!lastTime.equals(createTime)){
                        lastTime = createTime;
                        datas.add(new BookcaseData.TitleBean(NormalUtil.getFriendlyTime(lastTime)));
                    }
                    // Each bean gets image data built from its cover and the current edit flag, so
                    // rows that load while edit mode is on appear in that mode.
                    bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                    bean.setEdited(isEdited);
                    datas.add(bean);
                }
                mBaseRecyclerView.onLoadDataComplete(datas);
                //add footer
                if(mFooterView==null){
                    mAdapter.addFooterView(getFooterView());
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                mBaseRecyclerView.onLoadDataCompleteErr(msg);
            }
        });
    }

    @Override
    public void setEvent(View rootView) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index into the adapter's data, which mixes title rows with beans; the
                // type check makes taps on title rows do nothing.
                MultiItemEntity item = mAdapter.getData().get(position);
                if(item.getItemType()==BookcaseAdapter.TYPE_ITEM){
                    BookcaseData.Bean bean = (BookcaseData.Bean) item;
                    // In edit mode a tap toggles the bean's selection; outside edit mode it opens
                    // the cover screen for the bean's bid.
                    if(isEdited){
                        bean.setSelected(!bean.isSelected());
                        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(bean));
                    }
                    else{
                        CartoonCoverAcitivity.launch(mActivity,String.valueOf(bean.getBid()));
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the xukanLayout child open the detail screen, which receives the
                // cid, title and bid; title rows are skipped by the type check.
                if(view.getId()==R.id.xukanLayout){
                    MultiItemEntity item = mAdapter.getData().get(position);
                    if(item.getItemType()==BookcaseAdapter.TYPE_ITEM){
                        BookcaseData.Bean bean = (BookcaseData.Bean) item;
                        CartoonDetailAcitivity.languch(mActivity,String.valueOf(bean.getCid()),bean.getTitle(),String.valueOf(bean.getBid()));
                    }
                }
            }
        });
    }

    @Override
    public boolean edit(){
        // Returns false without toggling when the adapter does not exist yet, or when the list is
        // empty and edit mode is off. Leaving edit mode is allowed even when the list has become
        // empty. A true result means the mode changed.
        if(mAdapter==null||(mAdapter.getData().size()==0&&!isEdited)){
            return false;
        }
        isEdited=!isEdited;
        for(MultiItemEntity item : mAdapter.getData()){
            if(item.getItemType()==BookcaseAdapter.TYPE_ITEM){
                BookcaseData.Bean bean = (BookcaseData.Bean) item;
                bean.setEdited(isEdited);
                // Entering edit mode clears every selection, so each editing session starts with
                // nothing selected. Leaving edit mode does not clear selections.
                if(isEdited){
                    bean.setSelected(false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    protected void selectAll() {
        for(MultiItemEntity item : mAdapter.getData()){
            // instanceof skips title rows. This method does not check isEdited.
            if(item instanceof BookcaseData.Bean){
                BookcaseData.Bean bean = (BookcaseData.Bean) item;
                bean.setSelected(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void delete() {
        // The ids string is final because the dialog listener captures it. History records are
        // deleted by cid, so selected cids 12 and 34 produce "12,34" once the trailing comma is
        // removed.
        final StringBuilder ids = new StringBuilder();
        int selectCount=0;
        for(MultiItemEntity item : mAdapter.getData()){
            if(item instanceof BookcaseData.Bean){
                BookcaseData.Bean bean = (BookcaseData.Bean) item;
                if(bean.isSelected()){
                    selectCount++;
                    ids.append(bean.getCid()).append(",");
                }
            }
        }
        if(ids.length()>0){
            ids.deleteCharAt(ids.length()-1);
        }
        // With nothing selected, only a toast is shown and no request is sent.
        if(selectCount==0){
            ToastUtil.show("您未选中任何漫画");
        }
        else{
            // The cancel button has a null listener and does nothing; only the confirm button
            // sends the delete request.
            DialogFactory.show(mContext, "提示", String.format("确认删除选中的%s条阅读记录？",selectCount), "取消", null, "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    send(NetWorkApi.getApi().deleteHistory(ids.toString()), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                        @Override
                        public void onSuccess(BaseHttpData baseHttpData) {
                            // The list is reloaded from the server instead of being edited
                            // locally, so title rows are rebuilt from the new data. isEdited is
                            // left unchanged, and the new beans inherit it in sendHttp.
                            mBaseRecyclerView.callRefreshListener();
                        }

                        @Override
                        public void onFail(int errCode, String msg) {
                            // On failure the server message is shown, and the selections are kept
                            // so the user can retry.
                            DialogFactory.show(mContext, "提示", msg, "确定", null);
                        }
                    });
                }
            });
        }
    }
}
