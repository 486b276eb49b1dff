/*
 * Binds each book list entry to a single-layout row that shows its title and a cover image. The
 * cover is loaded through Glide with AppConfig's default request options called with argument 0.
 * The list passed to the constructor becomes the adapter's data.
 */
package com.peldevia.cartoon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.BooklistData;

import java.util.List;

public class BooklistAdapter extends BaseQuickAdapter<BooklistData.Bean, BaseViewHolder> {


    public BooklistAdapter(List<BooklistData.Bean> data) {
        super(R.layout.adapter_layout_booklist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BooklistData.Bean item) {
        helper.setText(R.id.title, item.getTitle());
        Glide.with(helper.itemView.getContext()).load(item.getMyGlideUrlData()).apply(AppConfig.getDefaultRequestOptions(0)).into((ImageView) helper.getView(R.id.img));
    }
}
