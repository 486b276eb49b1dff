/*
 * Shows VIP recharge plans from RechargeListData.VipBean and lets the user pick one by tapping its
 * row. convert picks the row background from the item's selected flag and tags the row view with
 * its item. onClick clears every item in mData, sets the tapped one and redraws all rows.
 * Selection lives only in the beans' selected flags.
 */
package com.peldevia.cartoon.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;

import java.util.List;

public class RechargeVipAdapter extends BaseQuickAdapter<RechargeListData.VipBean, BaseViewHolder> implements View.OnClickListener {
    public RechargeVipAdapter(List<RechargeListData.VipBean> list) {
        super(R.layout.layout_recharge_vip, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeListData.VipBean item) {
        if (item.isSelected()) {
            holder.setBackgroundRes(R.id.contentLayout, R.drawable.bg_recharge_vip_adapter2);
        } else {
            holder.setBackgroundRes(R.id.contentLayout, R.drawable.bg_recharge_vip_adapter);
        }
        FakeBoldTextView name = holder.getView(R.id.name);
        name.setBoldText(item.getTitle());
        FakeBoldTextView price = holder.getView(R.id.price);
        price.setBoldText(item.getReal_price());


        if (item.getSs() == null) {
            SpannableString ss = new SpannableString("\u00A5" + item.getPrice());
            ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.setSs(ss);
        }

        holder.setText(R.id.oldPrice, item.getSs());

        holder.setGone(R.id.tuijian, item.isRecommend());
        holder.setGone(R.id.shenmi, item.isGift());
        // The bonus label and its icon are shown only for a positive gift_gold. The text is set
        // either way, so a zero produces a hidden "0金币" label.
        holder.setGone(R.id.zengsong, item.getGift_gold() > 0);
        holder.setGone(R.id.zengsongImage, item.getGift_gold() > 0);
        holder.setText(R.id.zengsong, item.getGift_gold() + "金币");
        if (!TextUtils.isEmpty(item.getDiscount())) {
            holder.setText(R.id.discount, item.getDiscount());
            holder.getView(R.id.discount).setRotation(-45);
            holder.setVisible(R.id.discount, true);
            holder.setVisible(R.id.diacountImageView, true);
        } else {
            holder.setVisible(R.id.discount, false);
            holder.setVisible(R.id.diacountImageView, false);
        }

        // Setting the tag on every bind keeps a recycled row pointing at its current bean.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(item);
    }

    @Override
    public void onClick(View v) {
        RechargeListData.VipBean clickData = (RechargeListData.VipBean) v.getTag();
        for (RechargeListData.VipBean item : mData) {
            item.setSelected(false);
        }
        // The loop has just cleared clickData, so this always selects it; tapping the selected
        // plan keeps it selected rather than clearing it.
        clickData.setSelected(!clickData.isSelected());
        notifyDataSetChanged();
    }
}
