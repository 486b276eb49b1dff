/*
 * Renders a comic's chapter list: title, date, thumbnail and a price label showing the free,
 * bought, trial-voucher or paid state. For paid chapters it can add a VIP line, driven either by
 * setVipBook or by the user's VIP discount from AppConfig.
 */
package com.peldevia.cartoon.adapter;

import android.widget.ImageView;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonChapterListData;
import com.peldevia.cartoon.util.NormalUtil;

import java.util.List;

public class CartoonCapterListAdapter extends BaseQuickAdapter<CartoonChapterListData.Bean, BaseViewHolder> {
    private boolean isVipBook = false;

    public CartoonCapterListAdapter(List<CartoonChapterListData.Bean> data) {
        super(R.layout.layout_cartoon_capter_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartoonChapterListData.Bean item) {
        helper.setText(R.id.name, item.getTitle());
        helper.setText(R.id.time, item.getDatetime());
        // The coin badge shows only for unbought chapters with a positive price.
        helper.setVisible(R.id.jinbiLayout, !item.isBuyed() && item.getPrice() > 0);
        ImageView imageView = helper.getView(R.id.image);
        RequestOptions options =  AppConfig.getDefaultRequestOptions();
        Glide.with(helper.itemView.getContext()).load(item.getMyGlideUrlData()).apply(options).into(imageView);
        FakeBoldTextView typeImg = helper.getView(R.id.type);
        // Reset on every bind because a recycled row may still carry the VIP line or the grey
        // color from another chapter.
        helper.setVisible(R.id.vipPrice, false);
        typeImg.setTextColor(0xff313131);
        // Order matters: price 0 wins over bought, and bought wins over the trial voucher, so a
        // bought trial chapter shows as bought.
        if (item.getPrice() == 0) {
            typeImg.setBoldText("免费");
            helper.setImageResource(R.id.typeImg, R.mipmap.img_xiangqing_zhangjie_mianfei);
        } else if (item.isBuyed()) {
            typeImg.setBoldText("已购买");
            typeImg.setTextColor(0xff999999);
            // Resource 0 clears the icon.
            helper.setImageResource(R.id.typeImg, 0);
        } else if (item.isTyj()) {
            typeImg.setBoldText("体验券");
            helper.setImageResource(R.id.typeImg, R.mipmap.img_xiangqing_zhangjie_tiyanquan);
        } else {
            typeImg.setBoldText(item.getPrice() + "金币");
            helper.setImageResource(R.id.typeImg, R.mipmap.img_xiangqing_zhangjie_jinbi);
            // The VIP-book text takes precedence over discount pricing.
            if (isVipBook) {
                helper.setVisible(R.id.vipPrice, true);
                helper.setText(R.id.vipPrice, "本章节VIP免费");
            } else if (AppConfig.getBaseInfoData().getVip_discount() > 0 && AppConfig.isBaseInfoDataVip()) {
                helper.setVisible(R.id.vipPrice, true);
                // The int price times the float discount gives a float; for example, 30 coins at
                // 0.8 gives 24.0, which NormalUtil formats before the coin suffix.
                float price = item.getPrice() * AppConfig.getBaseInfoData().getVip_discount();
                helper.setText(R.id.vipPrice, "VIP:" + NormalUtil.getTwoPointnumberAuto(price) + "金币");
            }
        }
    }

    public void setVipBook(boolean vipBook) {
        isVipBook = vipBook;
    }
}
