/*
 * Lists chapter titles from DetailCapterData.Bean and colours each title by the item's selected
 * flag.
 */
package com.peldevia.cartoon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.DetailCapterData;

import java.util.List;

public class DetailCapterAdapter extends BaseQuickAdapter<DetailCapterData.Bean, BaseViewHolder> {
    public DetailCapterAdapter(List<DetailCapterData.Bean> data) {
        super(R.layout.layout_detail_capter_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailCapterData.Bean item) {
        helper.setText(R.id.name, item.getTitle());
        // The colour is set in both cases on every bind, so a recycled row never keeps another
        // chapter's highlight.
        helper.setTextColor(R.id.name, item.isSelected() ? 0xFF1D8AE8 : 0xCCFFFFFF);
    }
}
