/*
 * Binds comic list rows with title, score, author, description, a last-update line, tag badges and
 * a cover. setShowRank turns on top-three rank badges based on adapter position. setShowScore
 * toggles the score block. Both setters take effect on the next bind.
 */
package com.peldevia.cartoon.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonTypeListData;

import java.util.List;

public class CartoonListAdapter extends BaseQuickAdapter<CartoonTypeListData.Bean, BaseViewHolder> {
    private boolean showRank = false;
    private boolean showScore = true;

    public CartoonListAdapter(List<CartoonTypeListData.Bean> data) {
        super(R.layout.layout_cartoon_list_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartoonTypeListData.Bean item) {
        // Positions 0, 1 and 2 each show their own badge, and every other row hides all three.
        if (showRank) {
            helper.setVisible(R.id.paihang1, helper.getAdapterPosition() == 0);
            helper.setVisible(R.id.paihang2, helper.getAdapterPosition() == 1);
            helper.setVisible(R.id.paihang3, helper.getAdapterPosition() == 2);
        }
        helper.setText(R.id.name, item.getTitle());
        helper.setText(R.id.point, item.getScore());
        helper.setText(R.id.author, "作者：" + (TextUtils.isEmpty(item.getAuthor()) ? "-" : item.getAuthor()));
        helper.setText(R.id.desc, item.getDescription());
        String gengxin;
        // Falls back to new_chapter_title when last_title is empty.
        if (TextUtils.isEmpty(item.getLast_title())) {
            gengxin = item.getNew_chapter_title();
        } else {
            gengxin = item.getLast_title();
        }
        if (TextUtils.isEmpty(gengxin)) {
            helper.setText(R.id.gengxin, "");
        } else {
            // substring(0, 11) keeps the first 11 characters of updatetime; a non-empty value
            // shorter than 11 characters throws StringIndexOutOfBoundsException.
            helper.setText(R.id.gengxin, (TextUtils.isEmpty(item.getUpdatetime()) ? "" : item.getUpdatetime().substring(0, 11)) + "更新至" + gengxin);
        }
        ImageView imageView = helper.getView(R.id.image);

        // setGone with true shows the view and with false removes it from layout.
        helper.setGone(R.id.pointLayout, showScore);
        helper.setGone(R.id.tagnew,item.isTag_new());
        helper.setGone(R.id.tagrecommand,item.isTag_recommend());
        helper.setGone(R.id.tagcomplete,item.isTag_end());
        // The VIP tag shows only when the user is VIP and the item is tagged.
        helper.setGone(R.id.tagvip,AppConfig.isBaseInfoDataVip() ? item.isTag_vip() : false);

        RequestOptions options = AppConfig.getDefaultRequestOptions();
        Glide.with(helper.itemView.getContext()).load(item.getMyGlideUrlData()).apply(options).into(imageView);
    }

    public void setShowRank(boolean showRank) {
        this.showRank = showRank;
    }

    public void setShowScore(boolean showScore) {
        this.showScore = showScore;
    }
}
