/*
 * Binds TodayUpdateAdapterData.BooksBean to rows with a title, a latest-chapter line and a logo
 * image loaded by Glide with the app's default options.
 */
package com.peldevia.cartoon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;

import java.util.List;

public class TodayUpdateAdapter extends BaseQuickAdapter<TodayUpdateAdapterData.BooksBean, BaseViewHolder> {
    public TodayUpdateAdapter(List<TodayUpdateAdapterData.BooksBean> data) {
        super(R.layout.layout_today_update_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayUpdateAdapterData.BooksBean item) {
        helper.setText(R.id.title, item.getTitle());
        // Puts the Chinese words for "updated to" in front of last_ctitle, the same label form the
        // daily update list uses.
        helper.setText(R.id.genxin, "更新至" + item.getLast_ctitle());

        ImageView iv = helper.getView(R.id.logo);
        Glide.with(helper.itemView.getContext())
                .load(item.getMyGlideUrlData())
                .apply(AppConfig.getDefaultRequestOptions())
                .into(iv);
    }
}
