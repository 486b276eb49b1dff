/*
 * Renders CompleteBookData.Bean entries as cards with a bold title, a score, four tag badges and a
 * cover image that Glide loads with the app's default request options.
 */
package com.peldevia.cartoon.adapter;

import android.widget.ImageView;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CompleteBookData;

import java.util.List;

public class CompleteBookAdapter extends BaseQuickAdapter<CompleteBookData.Bean, BaseViewHolder> {

    public CompleteBookAdapter(List<CompleteBookData.Bean> data) {
        super(R.layout.adapter_layout_complete_book, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompleteBookData.Bean item) {
        FakeBoldTextView nameTV = helper.getView(R.id.name);
        nameTV.setBoldText(item.getTitle());
        helper.setText(R.id.point, item.getScore());

        // BaseViewHolder.setGone shows each badge when its flag is true and sets it to GONE
        // otherwise, so hidden badges take no space in the row.
        helper.setGone(R.id.tagnew, item.isTag_new());
        helper.setGone(R.id.tagrecommand, item.isTag_recommend());
        helper.setGone(R.id.tagcomplete, item.isTag_end());
        helper.setGone(R.id.tagvip, item.isTag_vip());

        ImageView iv = helper.getView(R.id.background);

        // Glide is tied to the item view's context and loads into the same ImageView on every
        // bind, so a recycled row replaces its earlier image request.
        Glide.with(helper.itemView.getContext())
                .load(item.getMyGlideUrlData())
                .apply(AppConfig.getDefaultRequestOptions())
                .into(iv);
    }
}
