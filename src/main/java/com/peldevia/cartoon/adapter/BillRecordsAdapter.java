/*
 * Binds one account record per row: its title, the gold change with a suffix, and its time, with
 * the text color chosen from the sign of the change.
 */
package com.peldevia.cartoon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BillRecordsData;

import java.util.List;

/**
 * 账户明细：名称、金币变动（收入橙色，支出蓝色）、时间
 */
public class BillRecordsAdapter extends BaseQuickAdapter<BillRecordsData.Bean, BaseViewHolder> {
    private static final int COLOR_ADD = 0xfffe6f57;
    private static final int COLOR_USE = 0xff4a90e2;

    public BillRecordsAdapter(List<BillRecordsData.Bean> data) {
        super(R.layout.adapter_layout_bill_records, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillRecordsData.Bean item) {
        // A null gold value shows as the suffix alone and counts as income.
        String gold = item.getGold() == null ? "" : item.getGold();
        // gold 自带正负号，如 "+600"、"-30"
        boolean isUse = gold.startsWith("-");
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.gold, gold + "金币");
        // Only a leading minus selects COLOR_USE: "-5" is spending, while "5" or "+5" use
        // COLOR_ADD.
        helper.setTextColor(R.id.gold, isUse ? COLOR_USE : COLOR_ADD);
        helper.setText(R.id.time, item.getDatetime());
    }
}
