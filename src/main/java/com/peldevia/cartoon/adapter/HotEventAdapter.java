/*
 * Binds HotEventData.EventBean items to event cards. Each card has a title, a status image chosen
 * by is_end and a banner image loaded by Glide.
 */
package com.peldevia.cartoon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.HotEventData;

import java.util.List;

public class HotEventAdapter extends BaseQuickAdapter<HotEventData.EventBean, BaseViewHolder> {
    /**
     * Glide options shared by all rows of this adapter in place of the app-wide defaults. The same
     * drawable serves as the placeholder while loading and as the fallback on error.
     */
    private RequestOptions mMyOptions = new RequestOptions()
            .placeholder(R.drawable.glide_place_holder_dp0)
            .error(R.drawable.glide_place_holder_dp0);

    public HotEventAdapter(List<HotEventData.EventBean> data) {
        super(R.layout.adapter_layout_hot_event, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotEventData.EventBean item) {
        helper.setText(R.id.name, item.getTitle());
        ImageView iv = helper.getView(R.id.background);
        // An ended event gets the finished marker; any other event gets the in-progress marker.
        helper.setImageResource(R.id.ison,
                item.isIs_end() ? R.mipmap.img_huodong_jieshu : R.mipmap.img_huodong_jinxingzhong);

        Glide.with(helper.itemView.getContext())
                .load(item.getMyGlideUrlData())
                .apply(mMyOptions)
                .into(iv);
    }
}
