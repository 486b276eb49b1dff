/*
 * convert binds each row from the load state of its MyGlideUrlData. A loaded item goes to Glide
 * with a listener, and anything else clears the image and shows a placeholder. The item is kept as
 * a tag on the ImageView, so Glide callbacks for a row that has since been rebound to another item
 * are ignored. A failed Glide load marks the item as failed, so the next bind shows reload.
 */
package com.peldevia.cartoon.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.util.tool.RecyclerViewLoadImageUtil;

import java.util.List;

/**
 * 阅读页：每行一页漫画，按屏宽显示并保持原图比例。
 * 图片由 RecyclerViewLoadImageUtil 预加载，行按 MyGlideUrlData 的状态显示：
 * 已加载显示图片，失败显示重新加载（reload），其余显示加载中
 */
public class CartoonDetailAdapter extends BaseQuickAdapter<MyGlideUrlData, BaseViewHolder> {

    public CartoonDetailAdapter(List<MyGlideUrlData> data) {
        super(R.layout.layout_cartoon_detail_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGlideUrlData item) {
        final ImageView imageView = helper.getView(R.id.image);
        // 失败行的 reload 点击交给 onItemChildClick
        helper.addOnClickListener(R.id.reload);
        // Marks which item this ImageView now shows; the listener compares against it because
        // recycled rows reuse the same view.
        imageView.setTag(R.id.image, item);
        // 图片交给 ImageView 之前行高取屏宽的 4/3：免得整章挤在一屏里，也免得行先缩成 0 再撑开，列表跟着跳
        helper.itemView.setMinimumHeight(helper.itemView.getResources().getDisplayMetrics().widthPixels * 4 / 3);

        if (item.getStatus() == RecyclerViewLoadImageUtil.STATUS_SUCCESS) {
            helper.setGone(R.id.loading, false);
            helper.setGone(R.id.reload, false);
            Glide.with(imageView)
                    .load(item)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // 缓存已失效又下载失败：本行改为可重新加载
                            item.setStatus(RecyclerViewLoadImageUtil.STATUS_FAIL);
                            if (imageView.getTag(R.id.image) == item) {
                                showPlaceholder(helper, RecyclerViewLoadImageUtil.STATUS_FAIL);
                            }
                            // Returning false leaves the default failure handling to Glide's
                            // target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (imageView.getTag(R.id.image) == item) {
                                // Once the image is in place, the 4/3 minimum is dropped so the
                                // row takes the image's own height.
                                helper.itemView.setMinimumHeight(0);
                            }
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            // Cancels any load still running for this recycled view, so an earlier page cannot
            // appear in this row.
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(null);
            showPlaceholder(helper, item.getStatus());
        }
    }

    /**
     * 没有图片时显示加载中或重新加载
     */
    private void showPlaceholder(BaseViewHolder helper, int status) {
        // Any status other than STATUS_FAIL, including an unknown one, shows the loading
        // indicator.
        boolean fail = status == RecyclerViewLoadImageUtil.STATUS_FAIL;
        helper.setGone(R.id.reload, fail);
        helper.setGone(R.id.loading, !fail);
    }
}
