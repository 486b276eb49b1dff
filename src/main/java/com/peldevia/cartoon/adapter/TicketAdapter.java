/*
 * Lists experience tickets from TicketData.Bean, each with a fixed name and the date it was
 * obtained.
 */
package com.peldevia.cartoon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.TicketData;

import java.util.List;

public class TicketAdapter extends BaseQuickAdapter<TicketData.Bean, BaseViewHolder> {
    public TicketAdapter(List<TicketData.Bean> data) {
        super(R.layout.adapter_layout_ticket, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketData.Bean item) {
        helper.setText(R.id.name, "漫画体验券");
        // Only the first 11 characters of datetime are kept, so a shorter or null string throws
        // during binding.
        helper.setText(R.id.time, "获券日期：" + item.getDatetime().substring(0, 11));
    }
}
