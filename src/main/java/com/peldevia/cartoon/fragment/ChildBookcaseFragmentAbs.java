/*
 * Forms the shared base for bookcase list fragments, each showing a BaseRecyclerView. Subclasses
 * supply initAdapter, sendHttp and the edit/select-all/delete actions. The base registers with
 * EventBus in init and unregisters in onDestroy, refreshing the list whenever a LoadEventBus is
 * posted. Every onResume after the first reloads page 1, and getFooterView lazily builds one
 * spacer view shared by callers.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.util.AutoSizeTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ChildBookcaseFragmentAbs extends BaseFragment {

    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;
    protected boolean isEdited;
    protected View mFooterView;
    /**
     * Skips the reload on the first onResume, so only later resumes refetch page 1.
     */
    boolean isFirstIn = true;

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // Registration here pairs with unregister in onDestroy, so events stop once the fragment
        // is destroyed.
        EventBus.getDefault().register(this);
        mBaseRecyclerView.removeDivider();
        initAdapter();
    }

    protected abstract void initAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookrack_shoucang;
    }

    /**
     * Delivered on the main thread, so the refresh listener may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(LoadEventBus eventBus) {
        mBaseRecyclerView.callRefreshListener();
    }

    protected abstract void sendHttp(String page);

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstIn) {
            isFirstIn = false;
        } else {
            // The page index is reset before requesting page "1", so paging after the reload
            // continues from page 1.
            mBaseRecyclerView.setPageIndex(1);
            sendHttp("1");
        }
    }

    /**
     * 编辑状态转换
     */
    protected abstract boolean edit();

    /**
     * 全选
     */
    protected abstract void selectAll();

    /**
     * 删除
     */
    protected abstract void delete();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public View getFooterView() {
        // Built once on first call and reused: a full-width blank view 11dp tall.
        if (mFooterView == null) {
            mFooterView = new View(mContext);
            mFooterView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeTool.dp2px(11.0F)));
        }
        return mFooterView;
    }
}
