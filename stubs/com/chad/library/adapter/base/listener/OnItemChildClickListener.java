/* Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemChildClickListener (the 2.x line is not served by any registry), written from this app's calls. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Pass to RecyclerView.addOnItemTouchListener: only taps on children registered with
 * addOnClickListener are delivered, to {@link #onSimpleItemChildClick} with the data position.
 * See {@link ItemTapListener} for how taps are recognised.
 */
public abstract class OnItemChildClickListener extends ItemTapListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }
}
