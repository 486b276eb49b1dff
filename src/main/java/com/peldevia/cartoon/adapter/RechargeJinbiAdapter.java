/*
 * Renders gold-coin recharge packages from RechargeListData.GoldBean. Each row shows the coin
 * count, the price, an optional rotated discount badge, bonus coin text and recommend and gift
 * markers. The price view is registered as a child click target, so the owner of the adapter
 * handles purchase taps.
 */
package com.peldevia.cartoon.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;

import java.util.List;

public class RechargeJinbiAdapter extends BaseQuickAdapter<RechargeListData.GoldBean, BaseViewHolder> {
    public RechargeJinbiAdapter(List<RechargeListData.GoldBean> list) {
        super(R.layout.layout_recharge_jinbi_adapter, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeListData.GoldBean item) {
        ImageView img = holder.getView(R.id.img);
        // This load uses no request options, so no placeholder is shown while the image arrives.
        Glide.with(holder.itemView.getContext()).load(item.getImg()).into(img);

        FakeBoldTextView jinbi = holder.getView(R.id.jinbi);
        jinbi.setBoldText(String.valueOf(item.getGold()));
        holder.setText(R.id.price, "￥" + item.getReal_price());
        holder.addOnClickListener(R.id.price);
        // The badge text and its background image are shown or hidden together. setVisible keeps
        // their space when hidden, and the -45 rotation sets the text diagonally.
        if (!TextUtils.isEmpty(item.getDiscount())) {
            holder.setText(R.id.discount, item.getDiscount());
            holder.getView(R.id.discount).setRotation(-45);
            holder.setVisible(R.id.discount, true);
            holder.setVisible(R.id.diacountImageView, true);
        } else {
            holder.setVisible(R.id.discount, false);
            holder.setVisible(R.id.diacountImageView, false);
        }
        // A zero bonus clears the text; for example, gift_gold 50 gives "+送50金币".
        holder.setText(R.id.giftGold, item.getGift_gold() == 0 ? "" : "+送" + item.getGift_gold() + "金币");
        holder.setGone(R.id.tuijian, item.isRecommend());
        holder.setGone(R.id.shenmi, item.isGift());
    }
}
