/*
 * Feeds a recommendation screen from a flat list of section titles, banners, book cells, see-more
 * rows and book-banner carousels. convert casts each item to the nested data class for its type
 * and binds it. Title, more and book-banner rows expose child clicks to the host, and carousel
 * page clicks go through the listener given to setOnPageClickListener. setVipArea switches book
 * cell text to light colors. Dimensions are converted to pixels once in the constructor and reused
 * when sizing book images.
 */
package com.peldevia.cartoon.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.ImageView;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kelin.banner.view.BannerView;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonRecommandListData;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.view.GalleryTransformer;

import java.util.List;

/**
 * Recommendation feed with six row kinds. TYPE_ITEM_NUM3 and TYPE_ITEM_NUM2 share one layout and
 * differ only in the image size and margins set in setImageLayoutParams.
 */
public class CartoonRecommandListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_ITEM_NUM3 = 3;
    public static final int TYPE_ITEM_NUM2 = 4;
    public static final int TYPE_MORE = 5;
    public static final int TYPE_ITEM_BOOK_BANNER = 6;
    /**
     * Optional; while null, carousels get no page click listener from this adapter.
     */
    private BannerView.OnPageClickListener mOnPageClickListener;
    /**
     * Only the true case sets text colors; otherwise the layout's own colors apply.
     */
    private boolean isVipArea = false;
    private int mDp6;
    private int mDp8;
    private int mDp15;
    private int mDp105;
    private int mDp139;
    private int mDp159;

    public CartoonRecommandListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.layout_recommand_title);
        addItemType(TYPE_BANNER, R.layout.layout_recommand_banner);
        addItemType(TYPE_ITEM_NUM3, R.layout.layout_recommand_cartoon_adapter);
        addItemType(TYPE_ITEM_NUM2, R.layout.layout_recommand_cartoon_adapter);
        addItemType(TYPE_ITEM_BOOK_BANNER, R.layout.layout_recommand_cartoon_adapter_book_banner);
        addItemType(TYPE_MORE, R.layout.layout_recommand_seemore);
        mDp6 = AutoSizeTool.dp2px(6);
        mDp8 = AutoSizeTool.dp2px(8);
        mDp15 = AutoSizeTool.dp2px(15);
        mDp105 = AutoSizeTool.dp2px(105);
        mDp139 = AutoSizeTool.dp2px(139);
        mDp159 = AutoSizeTool.dp2px(159);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_TITLE:
                // Title rows and book-banner rows are both RecommendBean, and only the item type
                // decides which layout they get.
                CartoonRecommandListData.RecommendBean recommendBean = ((CartoonRecommandListData.RecommendBean) item);
                FakeBoldTextView view = helper.getView(R.id.title);
                view.setBoldText(recommendBean.getTitle());
                helper.addOnClickListener(R.id.change);
                // The change button shows only when isChange is true.
                helper.setGone(R.id.change, recommendBean.isChange());
                break;
            case TYPE_BANNER:
                ImageView imageView = helper.getView(R.id.image);
                CartoonRecommandListData.RecommendBean.BannerBean bannerBean = ((CartoonRecommandListData.RecommendBean.BannerBean) item);
                Glide.with(helper.itemView.getContext()).load(bannerBean.getMyGlideUrlData()).apply(AppConfig.getDefaultRequestOptions()).into(imageView);
                break;
            case TYPE_ITEM_NUM2:
            case TYPE_ITEM_NUM3:
                if (isVipArea) {
                    // White name and grey author for the VIP area.
                    helper.setTextColor(R.id.name, 0xffffffff);
                    helper.setTextColor(R.id.author, 0xff9b9999);
                }
                CartoonRecommandListData.RecommendBean.BooksBean booksBean = ((CartoonRecommandListData.RecommendBean.BooksBean) item);
                // Sizing runs on every bind because NUM2 and NUM3 share one layout, so a recycled
                // view may come from the other type.
                setImageLayoutParams(helper, item, booksBean);
                helper.setText(R.id.point, booksBean.getScore());
                // An empty author shows "匿名作者".
                helper.setText(R.id.author, TextUtils.isEmpty(booksBean.getAuthor()) ? "匿名作者" : booksBean.getAuthor());

                FakeBoldTextView fakeBoldTextView = helper.getView(R.id.name);
                fakeBoldTextView.setBoldText(booksBean.getTitle());

                ImageView image = helper.getView(R.id.image);
                RequestOptions options =  AppConfig.getDefaultRequestOptions();
                Glide.with(helper.itemView.getContext()).load(booksBean.getMyGlideUrlData()).apply(options).into(image);
                break;
            case TYPE_MORE:
                helper.addOnClickListener(R.id.seeMore);
                break;
            case TYPE_ITEM_BOOK_BANNER:
                CartoonRecommandListData.RecommendBean recommendBean1 = ((CartoonRecommandListData.RecommendBean) item);
                FakeBoldTextView title = helper.getView(R.id.title);
                title.setBoldText(recommendBean1.getTitle());
                BannerView bannerView = helper.getView(R.id.bannerView);
                // The transformer and entries are set on every bind because the carousel view is
                // recycled between rows.
                bannerView.setPageTransformer(true, new GalleryTransformer());
                bannerView.setEntries(recommendBean1.getBook_list());
                if (mOnPageClickListener != null) {
                    bannerView.setOnPageClickListener(mOnPageClickListener);
                }
                helper.addOnClickListener(R.id.gotoBookList);
                break;
        }
    }

    private void setImageLayoutParams(BaseViewHolder helper, MultiItemEntity item, CartoonRecommandListData.RecommendBean.BooksBean booksBean) {
        // NUM3 cells are 105 by 139dp; the left item gets a 15dp left margin, the right item a
        // 15dp right margin, and a middle item 8dp on each side.
        if (item.getItemType() == TYPE_ITEM_NUM3) {
            ImageView image = helper.getView(R.id.image);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) image.getLayoutParams();
            params.height = mDp139;
            params.width = mDp105;
            if (booksBean.isLeft()) {
                params.setMargins(mDp15, 0, 0, 0);
            } else if (booksBean.isRight()) {
                params.setMargins(0, 0, mDp15, 0);
            } else {
                params.setMargins(mDp8, 0, mDp8, 0);
            }
            // Setting the params again makes the new size and margins take effect.
            image.setLayoutParams(params);
        } else {
            // NUM2 cells are 159dp squares with 15dp on the outer side and 6dp on the inner side;
            // an item that is neither left nor right keeps the margins already on the params.
            ImageView image = helper.getView(R.id.image);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) image.getLayoutParams();
            params.height = mDp159;
            params.width = mDp159;
            if (booksBean.isLeft()) {
                params.setMargins(mDp15, 0, mDp6, 0);
            } else if (booksBean.isRight()) {
                params.setMargins(mDp6, 0, mDp15, 0);
            }
            image.setLayoutParams(params);
        }
    }

    /**
     * Affects only rows bound after the call.
     */
    public void setVipArea(boolean vipArea) {
        isVipArea = vipArea;
    }

    /**
     * Only carousels bound after this call receive the listener.
     */
    public void setOnPageClickListener(BannerView.OnPageClickListener onPageClickListener) {
        mOnPageClickListener = onPageClickListener;
    }
}
