/*
 * One banner page of the carousel. createView builds a full-size, center-cropped ImageView for
 * each holder and UpdateUI fills that same view, so createView must run first.
 */
package com.peldevia.cartoon.util.tool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonRecommandListData;

/**
 * 推荐页轮播图的一页：铺满并居中裁剪的图片
 */
public class NetworkImageHolderView<T> implements Holder<T> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, T data) {
        // Only BannerBean items are drawn; any other data leaves the view as it was.
        if (!(data instanceof CartoonRecommandListData.BannerBean)) {
            return;
        }
        CartoonRecommandListData.BannerBean bean = (CartoonRecommandListData.BannerBean) data;
        // Loading the MyGlideUrlData model lets an empty address fail inside Glide and show the
        // error drawable, which here is the same as the placeholder.
        Glide.with(context)
                .load(bean.getMyGlideUrlData())
                .apply(new RequestOptions().placeholder(R.drawable.glide_place_holder_dp0).error(R.drawable.glide_place_holder_dp0))
                .into(mImageView);
    }
}
