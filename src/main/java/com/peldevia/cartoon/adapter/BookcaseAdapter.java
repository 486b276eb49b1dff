/*
 * Lists bookcase entries under title rows that show a time. One adapter instance is fixed to a
 * byte mode (bought, loved, history or search), and the mode decides which extra fields an item
 * row shows. In edit mode each item shows a select icon. Clicking the icon flips the item's
 * selected flag and rebinds that row.
 */
package com.peldevia.cartoon.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.BookcaseData;

import java.util.List;

public class BookcaseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements View.OnClickListener{
    /**
     * Row types returned by each item's getItemType.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;


    /**
     * Mode values passed to the constructor; they are separate from the row types even though the
     * numbers overlap.
     */
    public static final byte TYPE_MY_BUY = 1;
    public static final byte TYPE_LOVE = 2;
    public static final byte TYPE_HISTORY = 3;
    public static final byte TYPE_SEARCH = 4;
    /**
     * Fixed for the adapter's lifetime; only TYPE_MY_BUY and TYPE_HISTORY add fields, and the
     * other modes show only the common ones.
     */
    private int type;


    public BookcaseAdapter(List<MultiItemEntity> data, byte type) {
        super(data);
        this.type = type;
        addItemType(TYPE_TITLE, R.layout.layout_bookcase_title);
        addItemType(TYPE_ITEM, R.layout.layout_bookcase_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_TITLE:
                helper.setText(R.id.time, ((BookcaseData.TitleBean) item).getTime());
                break;
            case TYPE_ITEM:
                BookcaseData.Bean data = (BookcaseData.Bean) item;
                switch (type) {
                    case TYPE_MY_BUY:
                        // For example, a getBuyed_count of 12 renders as "已购12话".
                        helper.setText(R.id.mybuy, String.format("已购%s话", data.getBuyed_count()));
                        break;
                    case TYPE_HISTORY:
                        // The continue-reading layout is only ever made visible, never hidden, so
                        // this relies on the mode staying fixed per adapter.
                        helper.setVisible(R.id.xukanLayout, true);
                        helper.addOnClickListener(R.id.xukanLayout);
                        break;
                }
                helper.setText(R.id.point, data.getScore());
                helper.setText(R.id.name, data.getTitle());
                helper.setText(R.id.author, "作者：" + data.getAuthor());
                helper.setText(R.id.desc, "上次看到：" + data.getCtitle());
                helper.setText(R.id.gengxin, "更新至：" + data.getLast_title());
                helper.setVisible(R.id.updateImg, data.isUpdate());
                ImageView imageView = helper.getView(R.id.image);
                RequestOptions options = AppConfig.getDefaultRequestOptions();
                Glide.with(helper.itemView.getContext()).load(data.getMyGlideUrlData()).apply(options).into(imageView);
                helper.addOnClickListener(R.id.selectImg);
                // selectImg shows only while the item is in edit mode.
                helper.setGone(R.id.selectImg, data.isEdited());
                ImageView img = helper.getView(R.id.selectImg);
                img.setImageResource(data.isSelected() ? R.mipmap.icon_shanchu_yixuanze : R.mipmap.icon_shanchu_weixuanze);
                // Stores the bean on the view so that onClick can find the clicked item without a
                // position.
                img.setTag(R.id.clickData, data);
                img.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        BookcaseData.Bean bean = (BookcaseData.Bean) view.getTag(R.id.clickData);
        // Clicks are ignored unless the item is in edit mode.
        if (bean.isEdited()) {
            bean.setSelected(!bean.isSelected());
            // Rebinds the row so the select icon switches to match the new state.
            notifyItemChanged(mData.indexOf(bean));
        }
    }
}
