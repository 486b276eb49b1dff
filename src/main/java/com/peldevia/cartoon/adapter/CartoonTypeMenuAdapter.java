/*
 * Binds a list of CartoonTypeMenuAdapterData into a single-select menu of text items. convert
 * styles each TextView from the item's selected flag and stores the item on the view under
 * R.id.clickData. onClick reads that item back, clears the flag on every item in mData, marks the
 * clicked one, redraws the whole list and then tells the registered listener. The selected flags
 * in the data list are the only selection state.
 */
package com.peldevia.cartoon.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonTypeMenuAdapterData;

import java.util.List;

public class CartoonTypeMenuAdapter extends BaseQuickAdapter<CartoonTypeMenuAdapterData, BaseViewHolder>
        implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;

    public CartoonTypeMenuAdapter(List<CartoonTypeMenuAdapterData> data) {
        super(R.layout.layout_cartoon_type_menu_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartoonTypeMenuAdapterData item) {
        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getName());
        // Both branches set background and text colour because a recycled view would otherwise
        // keep the previous item's style.
        if (item.isSelected()) {
            tv.setBackgroundResource(R.drawable.bg_orange_button_100dp_empty);
            tv.setTextColor(0xFFFE6F57);
        } else {
            tv.setBackgroundColor(0xFFFFFFFF);
            tv.setTextColor(0xFF333333);
        }
        // The tag is rewritten on every bind, so a recycled view always points at the item it
        // currently shows.
        tv.setTag(R.id.clickData, item);
        tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CartoonTypeMenuAdapterData clickData = (CartoonTypeMenuAdapterData) v.getTag(R.id.clickData);
        // Tapping the item that is already selected does nothing: there is no redraw and no
        // callback.
        if (clickData.isSelected()) {
            return;
        }
        for (CartoonTypeMenuAdapterData item : mData) {
            item.setSelected(false);
        }
        clickData.setSelected(true);
        notifyDataSetChanged();
        // The listener is optional; with none set, the selection still changes and the list still
        // redraws.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(clickData);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(CartoonTypeMenuAdapterData item);
    }
}
