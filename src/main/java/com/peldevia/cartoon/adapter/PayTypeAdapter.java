/*
 * Binds each pay-type entry to one row of layout_pay_type_adapter. The icon and name are copied
 * straight from the item, and isSelected picks which of two mipmap images marks the row.
 */
package com.peldevia.cartoon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.PayTypeAdapterData;

import java.util.List;

/**
 * 支付方式：图标、名称和是否选中
 */
public class PayTypeAdapter extends BaseQuickAdapter<PayTypeAdapterData, BaseViewHolder> {

    public PayTypeAdapter(List<PayTypeAdapterData> data) {
        super(R.layout.layout_pay_type_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeAdapterData item) {
        helper.setImageResource(R.id.icon, item.getIcon());
        helper.setText(R.id.name, item.getName());
        // Both the selected and the unselected image are set explicitly, so a recycled row never
        // keeps the previous item's mark.
        helper.setImageResource(R.id.selectImageView, item.isSelected() ? R.mipmap.icon_shanchu_yixuanze : R.mipmap.icon_shanchu_weixuanze);
    }
}
