/*
 * Binds each VIP ticket row from MyTicketData.DataBean and registers the use button for child
 * clicks. It also carries a requesting flag that callers set and read around the use request.
 */
package com.peldevia.cartoon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.MyTicketData;

import java.util.List;

/**
 * 我的 VIP 券：名称、说明、可加的 VIP 天数、到期时间和使用按钮。
 * 只有可使用（canAdd）的券按钮是亮的；按钮点击交给 onItemChildClick
 */
public class MyTicketAdapter extends BaseQuickAdapter<MyTicketData.DataBean, BaseViewHolder> {
    /**
     * 使用券的请求进行中
     */
    private boolean mRequesting;

    public MyTicketAdapter(List<MyTicketData.DataBean> data) {
        super(R.layout.adapter_layout_my_ticket, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTicketData.DataBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.desc, item.getDesc());
        // days is formatted into "VIP%s天", so 30 shows as "VIP30天".
        helper.setText(R.id.days, String.format("VIP%s天", item.getDays()));
        String expireTime = item.getExpire_time() == null ? "" : item.getExpire_time();
        // 只显示日期部分 yyyy-MM-dd
        helper.setText(R.id.time, "有效期至：" + (expireTime.length() > 10 ? expireTime.substring(0, 10) : expireTime));
        // canAdd drives the label, the background and the text color together.
        helper.setText(R.id.usableTextView, item.isCanAdd() ? "立即使用" : "不可使用");
        helper.setBackgroundRes(R.id.usableTextView, item.isCanAdd() ? R.drawable.bg_my_ticket_adapter_usable : R.drawable.bg_my_ticket_adapter_unusable);
        helper.setTextColor(R.id.usableTextView, item.isCanAdd() ? 0xffffffff : 0xff999999);
        // Registered for every row, usable or not.
        helper.addOnClickListener(R.id.usableTextView);
    }

    public boolean isRequesting() {
        return mRequesting;
    }

    /**
     * convert does not read this flag; it is only stored for callers.
     */
    public void setRequesting(boolean requesting) {
        mRequesting = requesting;
    }
}
