/*
 * Renders a book-list detail screen as a multi-type list with four row kinds: banner images (1),
 * book rows (2), section titles (3) and more-book images (4), each with its own layout. convert
 * casts each item to the data class that matches its type, then fills in text and loads images
 * with Glide. Book covers share one option set built once in the constructor. Book rows get
 * mirrored side padding depending on isRight.
 */
package com.peldevia.cartoon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.BookListDetailData;
import com.peldevia.cartoon.util.AutoSizeTool;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BookListDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Shared by every book row: a 30-second timeout, a center crop followed by rounding only the
     * top corners by 10dp, and the same placeholder for both loading and error.
     */
    private RequestOptions mRequestOptions;
    private int mDp36;
    private int mDp10;
    private int mDp8;

    public BookListDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        // An item whose getItemType is not one of these four has no layout registered here.
        addItemType(1, R.layout.layout_adapter_book_list_detail_1);
        addItemType(2, R.layout.layout_adapter_book_list_detail_2);
        addItemType(3, R.layout.layout_adapter_book_list_detail_3);
        addItemType(4, R.layout.layout_adapter_book_list_detail_4);
        mRequestOptions = new RequestOptions()
                .timeout(30000)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeTool.dp2px(10), 0, RoundedCornersTransformation.CornerType.TOP))
                .placeholder(R.drawable.glide_place_holder_dp10)
                .error(R.drawable.glide_place_holder_dp10);

        // Pixel sizes are converted once here instead of on every bind.
        mDp36 = AutoSizeTool.dp2px(36);
        mDp10 = AutoSizeTool.dp2px(10);
        mDp8 = AutoSizeTool.dp2px(8);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                // The cast relies on type-1 items being BannerBean instances; a mismatched item
                // throws ClassCastException.
                BookListDetailData.BannerBean bannerBean = ((BookListDetailData.BannerBean) item);
                Glide.with(helper.itemView.getContext()).load(bannerBean.getBanner()).apply(AppConfig.getDefaultRequestOptions(0))
                        .into((ImageView) helper.getView(R.id.img));
                break;
            case 3:
                helper.setText(R.id.title, ((BookListDetailData.TitleBean) item).getTitle());
                break;
            case 2:
                BookListDetailData.BooksBean booksBean = ((BookListDetailData.BooksBean) item);
                helper.setText(R.id.name, booksBean.getTitle());
                helper.setText(R.id.author, booksBean.getAuthor());
                helper.setText(R.id.desc, booksBean.getDescription());
                Glide.with(helper.itemView.getContext()).load(booksBean.getMyGlideUrlData()).apply(mRequestOptions)
                        .into((ImageView) helper.getView(R.id.img));
                // Right-flagged rows get 36dp right and 10dp left padding, and all others get the
                // mirror; both get 8dp top and bottom. Padding is set on every bind because
                // recycled views can come from either kind.
                if (booksBean.isRight()) {
                    helper.itemView.setPadding(mDp10, mDp8, mDp36, mDp8);
                } else {
                    helper.itemView.setPadding(mDp36, mDp8, mDp10, mDp8);
                }
                break;
            case 4:
                BookListDetailData.MoreBookBean moreBookBean = ((BookListDetailData.MoreBookBean) item);
                Glide.with(helper.itemView.getContext()).load(moreBookBean.getMyGlideUrlData()).apply(AppConfig.getDefaultRequestOptions(10))
                        .into((ImageView) helper.getView(R.id.img));
                break;
            // Unknown types leave the recycled view as it was.
            default:
                break;
        }
    }
}
