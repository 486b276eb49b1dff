/*
 * Turns in-app route strings into actions. jump parses a string with RouteBean.reslove and returns
 * false when it isn't a route. Otherwise it switches on the first path segment to open a screen,
 * show a share dialog or run an update check. Query values are read through getParams(key), which
 * gives "" instead of null. checkUpdate runs three steps in order: a base-info request, a
 * storage-permission request and an update dialog, each starting only after the previous one
 * succeeds.
 */
package com.peldevia.cartoon.util;

import android.Manifest;
import android.text.TextUtils;

import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.UpdateDialog;
import com.peldevia.cartoon.activity.BillRecordsAcitivity;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.activity.WebActivity;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.activity.setting.BindPhoneAcitivity;
import com.peldevia.cartoon.activity.setting.ChangePasswordAcitivity;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.OnCheckPermissionListener;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.widget.dialog.ShareUrlDialog;

import java.util.TreeMap;

/**
 * @description 内部路由类
 */
public class UrlRoute {
    /**
     * 跳转到某些页面
     *
     * @param activity
     * @param url
     */
    public static boolean jump(BaseActivity activity, String url) {
        // url must not be null, because reslove calls startsWith on it directly; a string without
        // the route prefix gives null here.
        RouteBean bean = new RouteBean().reslove(url);
        if (bean == null) {
            return false;
        }
        LL.i("解析Url的结果" + bean.toString());

        // An unknown first segment matches no case and does nothing, but jump still returns true,
        // so true means "was a route", not "was handled". The "bill" and "billRecords" cases open
        // the same screen.
        switch (bean.getFirstRoute()) {
            case "cartoonCover":
                CartoonCoverAcitivity.languch(activity, bean.getParams("id"));
                break;
            case "cartoonDetail":
                CartoonDetailAcitivity.languch(activity, bean.getParams("id"), bean.getParams("title"));
                break;
            case "recharge":
                activity.goActivity(RechargeAcitivity.class);
                break;
            case "suggest":
                NormalUtil.goSuggestionActivity(activity);
                break;
            case "changePass":
                activity.goActivity(ChangePasswordAcitivity.class);
                break;
            case "share":
                new ShareUrlDialog().show(activity);
                break;
            case "bill":
                activity.goActivity(BillRecordsAcitivity.class);
                break;
            case "h5":
                // Missing title or url parameters reach WebActivity as "" rather than null.
                WebActivity.languch(activity, bean.getParams("title"), bean.getParams("url"));
                break;
            case "checkUpdate":
                checkUpdate(activity);
                break;
            case "bindPhone":
                activity.goActivity(BindPhoneAcitivity.class);
                break;
            case "billRecords":
                activity.goActivity(BillRecordsAcitivity.class);
                break;
        }
        return true;
    }


    /**
     * Nothing is shown until the base-info request answers; its data is captured for the
     * permission callback that runs later.
     */
    private static void checkUpdate(final BaseActivity activity) {
        /**
         * 检测APP 是否有新版本
         */
        activity.sendWithoutLoading(NetWorkApi.getApi().getBaseInfo(), new NetworkUtil.OnNetworkResponseListener<BaseInfoData>() {
            @Override
            public void onSuccess(final BaseInfoData data) {
                activity.checkPermission(new OnCheckPermissionListener() {

                    @Override
                    public void success() {
                        // The dialog is built only after the write-storage permission is granted,
                        // and its content comes entirely from the server's BaseInfoData.
                        new UpdateDialog(activity)
                                .setNeedUpdate(data.isUpgrade())
                                .setTitleName("发现新版本")
                                .setDescName(data.getUpgrade_desc())
                                .setDownloadUrl(data.getUpgrade_url())
                                .setIsAutoCheck(false)
                                .setSpaceTimeHour(24)
                                .show();
                    }

                    @Override
                    public void fail() {
                        DialogFactory.show(activity, "提示", "自动更新功能需要读写权限，请重试", "确定", null);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onFail(int code, String mssage) {
                // The server's failure message is shown to the user as-is.
                DialogFactory.show(activity, "提示", mssage, "确定", null);
            }
        });
    }

    /**
     * @description 用于保存解析URL
     */
    public static class RouteBean {
        private String firstRoute;
        /**
         * A TreeMap keeps keys sorted, so toString logs parameters in key order; reslove replaces
         * this map with the one UrlUtils returns.
         */
        private TreeMap<String, String> params = new TreeMap<>();


        public String getFirstRoute() {
            return firstRoute;
        }

        public void setFirstRoute(String firstRoute) {
            this.firstRoute = firstRoute;
        }

        public TreeMap<String, String> getParams() {
            return params;
        }

        /**
         * 获取路由属性
         *
         * @param key
         * @return
         */
        public String getParams(String key) {
            // TextUtils.isEmpty covers both an absent key (null) and an empty value, so both
            // become "".
            String params = this.params.get(key);
            if (TextUtils.isEmpty(params)) {
                return "";
            }
            return params;
        }

        public void setParams(TreeMap<String, String> params) {
            this.params = params;
        }

        private void addParams(String key, String value) {
            this.params.put(key, value);
        }

        public RouteBean() {
        }

        public RouteBean reslove(String url) {
            if (!url.startsWith("-cartoon-route-v1:")) {
                return null;
            }
            url = url.substring(url.indexOf("//") + 2);
            String param = "";
            if (url.indexOf("?") > -1) {//有参数
                // Only the first "?" splits path from query; any later "?" stays inside the query
                // text.
                param = url.substring(url.indexOf("?") + 1);
                url = url.substring(0, url.indexOf("?"));
            }
            if (!TextUtils.isEmpty(url) && url.endsWith("/")) {//去掉"/"
                url = url.substring(0, url.length() - 1);
            }
            // Only the first segment is kept, so "a/b" routes as "a"; an empty path yields "",
            // which matches no case in jump.
            firstRoute = url.split("/")[0];
            // With no "?" the query text is "", and the map is rebuilt on every call, so reusing a
            // bean drops the previous parameters.
            params = UrlUtils.getQueryParams(param, false);
            return this;
        }

        @Override
        public String toString() {
            return "RouteBean{" +
                    "firstRoute='" + firstRoute + '\'' +
                    ", params=" + params +
                    '}';
        }
    }
}
