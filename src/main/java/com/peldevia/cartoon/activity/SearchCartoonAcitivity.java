/*
 * Search screen with two lists: a suggestion list that follows each text change, and a paged
 * result list driven by BaseRecyclerView. Typing calls requestHint, which cancels any earlier
 * suggestion request so that only the newest keyword's reply is shown. Submitting by IME action,
 * Enter, the search button or a suggestion tap goes through search, which stores mKeyword and
 * triggers a refresh. BaseRecyclerView then calls loadData, and sendHttp fetches pages of 20 for
 * mKeyword and hands them back through onLoadDataComplete or onLoadDataCompleteErr.
 */
package com.peldevia.cartoon.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.ClearEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.BookcaseAdapter;
import com.peldevia.cartoon.adapter.SearchHintAdapter;
import com.peldevia.cartoon.adapter.SearchHintAdapterData;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.BookcaseData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;

/**
 * 搜索漫画。输入时显示联想，点联想或按搜索后分页显示结果
 */
public class SearchCartoonAcitivity extends BaseActivity {

    @BindView(R.id.searchEditText)
    ClearEditText mSearchEditText;
    @BindView(R.id.hintRecyclerView)
    RecyclerView mHintRecyclerView;
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView<MultiItemEntity> mBaseRecyclerView;

    private SearchHintAdapter mHintAdapter;
    private BookcaseAdapter mAdapter;
    /**
     * 正在显示结果的关键字，分页都用它
     */
    private String mKeyword = "";
    /**
     * The current suggestion request; cancelHint unsubscribes it and resets it to null.
     */
    private Subscriber mHintSubscriber;

    public static void launch(BaseActivity activity) {
        NormalUtil.goActivity(activity, SearchCartoonAcitivity.class, null);
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_search_cartoon;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        removeToolBar();
        setStatusColorWhite();

        mHintAdapter = new SearchHintAdapter(null);
        mHintRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mHintRecyclerView.setAdapter(mHintAdapter);

        mAdapter = new BookcaseAdapter(null, BookcaseAdapter.TYPE_SEARCH);
        mBaseRecyclerView.removeDivider();
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // 有了关键字才加载
                baseRecyclerView.setNeedLoadDataAtOnce(false);
                // 与请求里的 "20" 一致
                baseRecyclerView.setPageSize(20);
                baseRecyclerView.setNodataString("没有找到相关漫画");
                baseRecyclerView.getRefreshLayout().setRefreshHeader(NormalUtil.getRefreshHeader(mContext, 0xFFF6F6F6));
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                sendHttp(isRefresh, page);
            }
        });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        mSearchEditText.setOnTextChangeListener(s -> requestHint(s.toString().trim()));
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts either the keyboard's search action or a hardware Enter. Enter counts only
            // on key down, so the key release does not run a second search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search(mSearchEditText.getText().toString().trim());
                return true;
            }
            return false;
        });
        mHintRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String title = mHintAdapter.getItem(position).getTitle();
                // 联想的标题填进输入框并直接搜索（搜索会取消输入引起的联想请求）
                mSearchEditText.setText(title);
                mSearchEditText.setSelection(title.length());
                search(title);
            }
        });
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because sendHttp fills the list only with BookcaseData.Bean
                // items.
                BookcaseData.Bean bean = (BookcaseData.Bean) mAdapter.getData().get(position);
                CartoonCoverAcitivity.launch(mActivity, String.valueOf(bean.getBid()));
            }
        });
    }

    @OnClick({R.id.backImageView, R.id.searchTextView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.searchTextView:
                search(mSearchEditText.getText().toString().trim());
                break;
        }
    }

    /**
     * 请求联想；关键字为空时收起联想。只有最后一次输入的结果会显示
     */
    private void requestHint(final String keyword) {
        // Cancelling first means a reply for an older prefix can never overwrite suggestions for
        // newer text; for example, typing "ab" drops the request for "a".
        cancelHint();
        if (TextUtils.isEmpty(keyword)) {
            mHintAdapter.setNewData(null);
            mHintRecyclerView.setVisibility(View.GONE);
            return;
        }
        // The returned subscriber is kept so it can be cancelled. No loading dialog is shown, so
        // typing is not blocked.
        mHintSubscriber = sendWithoutLoading(NetWorkApi.getApi().getSearchHint(keyword), new NetworkUtil.OnNetworkResponseListener<SearchHintAdapterData>() {
            @Override
            public void onSuccess(SearchHintAdapterData data) {
                List<SearchHintAdapterData.BooksBean> books = data.getBooks();
                for (SearchHintAdapterData.BooksBean bean : books) {
                    // keyword is the one this request was made for, captured when the request was
                    // sent, not the current field text.
                    bean.setSs(highlight(bean.getTitle(), keyword));
                }
                mHintAdapter.setNewData(books);
                // An empty reply hides the list instead of showing an empty panel.
                mHintRecyclerView.setVisibility(books.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFail(int code, String msg) {
                // 联想失败不打扰输入，只收起联想
                mHintRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    private void cancelHint() {
        if (mHintSubscriber != null && !mHintSubscriber.isUnsubscribed()) {
            mHintSubscriber.unsubscribe();
        }
        mHintSubscriber = null;
    }

    /**
     * 标题中每处关键字（不分大小写）标成 #fe6f57
     */
    private CharSequence highlight(String title, String keyword) {
        // Matching runs on copies lower-cased with Locale.ROOT, so the result does not depend on
        // the device language. Spans are set on the original title at the positions found in the
        // lower-cased copy.
        SpannableString ss = new SpannableString(title);
        String lowerTitle = title.toLowerCase(Locale.ROOT);
        String lowerKeyword = keyword.toLowerCase(Locale.ROOT);
        int index = lowerTitle.indexOf(lowerKeyword);
        // keyword is never empty here, because requestHint returns early for an empty one, so each
        // search step moves forward. Example: title "AbcABC" with keyword "abc" finds 0 and then 3
        // and colours both. Matches do not overlap, since each new search starts after the
        // previous match.
        while (index >= 0) {
            ss.setSpan(new ForegroundColorSpan(0xfffe6f57), index, index + lowerKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = lowerTitle.indexOf(lowerKeyword, index + lowerKeyword.length());
        }
        return ss;
    }

    /**
     * 搜索 keyword 的第一页；空关键字不搜索
     */
    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Stops any pending suggestion request so its reply cannot reopen the list over the
        // results.
        cancelHint();
        mHintRecyclerView.setVisibility(View.GONE);
        CommonUtils.hideKeyboard(mContext, mSearchEditText);
        mKeyword = keyword;
        // mKeyword is set before the refresh, and every later loadData call, first page or next,
        // reads it.
        mBaseRecyclerView.callRefreshListener();
    }

    private void sendHttp(boolean isRefresh, String page) {
        // 还没搜索过时下拉刷新什么也不搜
        if (TextUtils.isEmpty(mKeyword)) {
            mBaseRecyclerView.finishLoadData();
            return;
        }
        // page is passed through exactly as BaseRecyclerView gives it.
        Observable<BookcaseData> call = NetWorkApi.getApi().searchCartoon(mKeyword, page, "20");
        NetworkUtil.OnNetworkResponseListener<BookcaseData> listener = new NetworkUtil.OnNetworkResponseListener<BookcaseData>() {
            @Override
            public void onSuccess(BookcaseData data) {
                for (BookcaseData.Bean bean : data.getData()) {
                    // Each cover URL is wrapped for the image loader before the beans reach the
                    // adapter.
                    bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                }
                mBaseRecyclerView.onLoadDataComplete(data.getData());
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(msg);
                // The error is shown as a toast and is also passed to the list, which handles the
                // failed page.
                mBaseRecyclerView.onLoadDataCompleteErr(msg);
            }
        };
        // 新搜索带等待框，加载下一页不带
        if (isRefresh) {
            send(call, listener);
        } else {
            sendWithoutLoading(call, listener);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the suggestion request so its callback cannot touch views after destruction. The
        // null check covers a destroy that happens before the views were bound.
        cancelHint();
        if (mSearchEditText != null) {
            mSearchEditText.destory();
        }
        super.onDestroy();
    }
}
