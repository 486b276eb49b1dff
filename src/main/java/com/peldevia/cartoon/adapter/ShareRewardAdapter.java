/*
 * Binds each share-reward item to layout_share_reward_adapter. The title, description and reward
 * are copied as text, and the finished flag drives the status label's text, text color and
 * background together.
 */
package com.peldevia.cartoon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.ShareRewardData;

import java.util.List;

/**
 * 分享奖励：名称、说明、奖励和是否已完成
 */
public class ShareRewardAdapter extends BaseQuickAdapter<ShareRewardData.ItemsBean, BaseViewHolder> {

    public ShareRewardAdapter(List<ShareRewardData.ItemsBean> data) {
        super(R.layout.layout_share_reward_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareRewardData.ItemsBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.desc, item.getDesc());
        helper.setText(R.id.reward, item.getReward());
        // All three status properties are set in both branches, so a recycled row never keeps the
        // look of the other state.
        helper.setText(R.id.status, item.isFinished() ? "已完成" : "未完成");
        helper.setTextColor(R.id.status, item.isFinished() ? 0xffffffff : 0xfffe6f57);
        helper.setBackgroundRes(R.id.status, item.isFinished() ? R.drawable.bg_share_reward_adapter_finished : R.drawable.bg_share_reward_adapter_unfinished);
    }
}
