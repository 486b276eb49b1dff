/*
 * Shows each EveryDayUpdateData.Bean as a row with a title, an author line, a latest-chapter line
 * and a cover image loaded through Glide.
 */
package com.peldevia.cartoon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;

import java.util.List;

public class EveryDayUpdateAdapter extends BaseQuickAdapter<EveryDayUpdateData.Bean, BaseViewHolder> {

    public EveryDayUpdateAdapter(List<EveryDayUpdateData.Bean> data) {
        super(R.layout.layout_adapter_every_day_update, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EveryDayUpdateData.Bean item) {

        helper.setText(R.id.title, item.getTitle());
        // Labels are built by putting the Chinese words for "author" and "updated to" in front of
        // the raw field values.
        helper.setText(R.id.author, "作者：" + item.getAuthor());
        helper.setText(R.id.update, "更新至" + item.getLast_title());
        // Registers seeAll with the base adapter's child-click mechanism, so the owner of the
        // adapter handles taps through its item-child click listener and not here.
        helper.addOnClickListener(R.id.seeAll);

        ImageView img = helper.getView(R.id.img);
        Glide.with(helper.itemView.getContext())
                .load(item.getMyGlideUrlData())
                .apply(AppConfig.getDefaultRequestOptions())
                .into(img);
    }
}
