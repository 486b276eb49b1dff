/* Stand-in for the tap detection shared by BaseRecyclerViewAdapterHelper 2.x's item touch listeners (the 2.x line is not served by any registry), written from this app's calls. */
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Watches the RecyclerView's touch stream (it never intercepts it). An ACTION_DOWN followed by an
 * ACTION_UP within the touch slop of it, with no drag or cancel between, is a tap: on a data row
 * of a {@link BaseQuickAdapter} it calls {@link #onItemChildClick} when the tap lands inside a
 * visible child registered with {@link BaseViewHolder#addOnClickListener(int)}, else
 * {@link #onItemClick}. The position passed is the data position (adapter position minus the
 * header count); taps on the header, footer or empty view deliver nothing. No timing is involved,
 * so a test can dispatch a DOWN and an UP at a row's coordinates into the RecyclerView.
 */
public abstract class ItemTapListener implements RecyclerView.OnItemTouchListener {

    private float mDownX, mDownY;
    private boolean mTracking;

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mTracking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTracking && movedBeyondSlop(rv, e)) mTracking = false;
                break;
            case MotionEvent.ACTION_UP:
                if (mTracking && !movedBeyondSlop(rv, e)) deliver(rv, e.getX(), e.getY());
                mTracking = false;
                break;
            default: // CANCEL, a second pointer
                mTracking = false;
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean movedBeyondSlop(RecyclerView rv, MotionEvent e) {
        int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        return Math.abs(e.getX() - mDownX) > slop || Math.abs(e.getY() - mDownY) > slop;
    }

    private void deliver(RecyclerView rv, float x, float y) {
        View itemView = rv.findChildViewUnder(x, y);
        if (itemView == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) return;
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(itemView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION || adapter.isFixedViewType(holder.getItemViewType())) return;
        int position = adapterPosition - adapter.getHeaderLayoutCount();
        if (holder instanceof BaseViewHolder) {
            for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
                View child = itemView.findViewById(id);
                if (child != null && isShownWithin(child, itemView) && contains(rv, child, x, y)) {
                    onItemChildClick(adapter, child, position);
                    return;
                }
            }
        }
        onItemClick(adapter, itemView, position);
    }

    private static boolean isShownWithin(View child, View itemView) {
        for (View v = child; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) return false;
            if (v == itemView) return true;
        }
        return false;
    }

    private static boolean contains(RecyclerView rv, View child, float x, float y) {
        Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
        rv.offsetDescendantRectToMyCoords(child, rect);
        return rect.contains((int) x, (int) y);
    }
}
