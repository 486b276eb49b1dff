/*
 * Handles the reply to a chapter request made by CartoonDetailAcitivity.sendHttp and applies it to
 * that activity's fields and views. showDialog records whether a loading dialog was used; when it
 * was not, the activity's extra overlay view is removed before any result or error is shown.
 */
package com.peldevia.cartoon.activity;

import com.qq.gdt.action.GDTAction;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.CartoonDetailData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.dialog.CartoonDetailAdDialog;

class ReadCartoonListener implements NetworkUtil.OnNetworkResponseListener<CartoonDetailData> {
    final String buy;
    final boolean showDialog;
    final CartoonDetailAcitivity activity;

    ReadCartoonListener(CartoonDetailAcitivity activity, boolean showDialog, String buy) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.buy = buy;
    }

    @Override
    public void onSuccess(CartoonDetailData data) {
        activity.mData = data;
        // mCid takes the server's id, so a previous/next request resolves to a concrete chapter
        // for the next call.
        activity.mCid = data.getId();
        if (Constants.isYingyongbao()) {
            GDTAction.logAction("VIEW_CONTENT");
        }
        // The last chapter read is saved per book id. The local gold balance is reduced by
        // use_gold and formatted by NormalUtil before initView displays it, e.g. 10.5 - 3 gives
        // 7.5.
        AppConfig.saveCapterId(activity.mBid, data.getId());
        AppConfig.saveCapterName(activity.mBid, data.getTitle());
        float gold = Float.parseFloat(AppConfig.getLoginData().getGold()) - data.getUse_gold();
        AppConfig.getLoginData().setGold(NormalUtil.getTwoPointnumberAuto(gold));

        if (!showDialog) {
            activity.removeExtraView(() -> activity.initView(data, buy));
        } else {
            activity.initView(data, buy);
        }
        // The reading timer triggers the ad request. On success an ad dialog is shown if the
        // activity is not finishing, and that dialog is handed back to the timer.
        activity.mCountReadBookTimeUtil.start(() -> activity.sendWithoutLoading(NetWorkApi.getApi().getReadCartoonAdvertisement(),
                new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                    @Override
                    public void onSuccess(BaseHttpData s) {
                        //设置广告
                        if (!activity.isFinishing()) {
                            activity.mCartoonDetailAdDialog = new CartoonDetailAdDialog(activity);
                            activity.mCartoonDetailAdDialog.show();
                            activity.mCountReadBookTimeUtil.setAdDialog(activity.mCartoonDetailAdDialog);
                        }
                    }

                    @Override
                    public void onFail(int what, String errorMessage) {

                    }
                }));
    }

    @Override
    public void onFail(int code, String msg) {
        if (!showDialog) {
            activity.removeExtraView(() -> ToastUtil.show(msg));
        } else {
            ToastUtil.show(msg);
        }

        // Re-enables the previous/next buttons that sendHttp disabled.
        activity.mCartoonOverFragment.setNextLastLayoutEnable(true);
    }
}
