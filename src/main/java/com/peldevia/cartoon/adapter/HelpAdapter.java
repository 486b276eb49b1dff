/*
 * Multi-type adapter for HelpData. The getItemType value of each item picks one of two layouts
 * registered in the constructor, and convert fills the views of that layout.
 */
package com.peldevia.cartoon.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.HelpData;

import java.util.List;

public class HelpAdapter extends BaseMultiItemQuickAdapter<HelpData, BaseViewHolder> {
    public final static int TYPE1 = 1;
    public final static int TYPE2 = 2;

    public HelpAdapter(List<HelpData> data) {
        super(data);
        // Pairs each type constant with its layout, so items that report TYPE1 or TYPE2 from
        // getItemType inflate the matching view.
        addItemType(TYPE1, R.layout.layout_help_adapter);
        addItemType(TYPE2, R.layout.layout_help2_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpData item) {
        switch (item.getItemType()) {
            case TYPE1:
                helper.setText(R.id.text, item.getText());
                break;
            // Any type other than TYPE1 falls through to the TYPE2 binding.
            case TYPE2:
            default:
                FakeBoldTextView fakeBoldTextView = helper.getView(R.id.title);
                fakeBoldTextView.setBoldText(item.getText());
                // The description is parsed as HTML. setGone collapses it when isShowDesc is
                // false, so the row can expand and collapse. img stays in the layout and only
                // turns invisible when there is no description.
                helper.setText(R.id.desc, Html.fromHtml(item.getDesc()));
                helper.setGone(R.id.desc, item.isShowDesc());
                helper.setVisible(R.id.img, !(TextUtils.isEmpty(item.getDesc())));
                break;
        }
    }
}
