/* Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemClickListener (the 2.x line is not served by any registry), written from this app's calls. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Pass to RecyclerView.addOnItemTouchListener: row taps arrive in {@link #onSimpleItemClick}, taps
 * on children registered with addOnClickListener in {@link #onItemChildClick} (a no-op here).
 * Positions are data positions. See {@link ItemTapListener} for how taps are recognised.
 */
public abstract class OnItemClickListener extends ItemTapListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
