/*
 * Opens app screens from route links that start with -cartoon-route-v1:. RouteBean.reslove splits
 * such a link into its first path segment and its query parameters. jump maps that segment to an
 * action number and launches the matching activity, dialog, web page, browser or update check,
 * passing parameters read through getParams. jump returns false only when the link lacks the
 * prefix, and returns true for any prefixed link, including an unknown route.
 */
package com.peldevia.cartoon.util.tool;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.cartoon.activity.BillRecordsAcitivity;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.activity.MyTicketActivity;
import com.peldevia.cartoon.activity.ShareActivity;
import com.peldevia.cartoon.activity.WebActivity;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.activity.setting.BindPhoneAcitivity;
import com.peldevia.cartoon.activity.setting.ChangePasswordAcitivity;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.widget.dialog.ShareDialog;

import java.util.TreeMap;

/**
 * @Description: 请根据返回的-cartoon-route-v1: 协议，打开对应的页面
 */

public class UrlRoute {
    /**
     * 页面跳转URL
     */
    public static boolean jump(BaseActivity activity, String url) {
        // url must not be null, since reslove calls startsWith on it directly.
        RouteBean routeBean = new RouteBean().reslove(url);
        if (routeBean == null) {
            return false;
        }
        LL.i("解析Url的结果" + routeBean.toString());

        String firstRoute = routeBean.getFirstRoute();
        int action;
        // Route names match case-sensitively. billRecords and bill reach the same screen, and any
        // other name, including an empty one, maps to -1 and opens nothing.
        switch (firstRoute) {
            case "cartoonCover":
                action = 0;
                break;
            case "cartoonDetail":
                action = 1;
                break;
            case "recharge":
                action = 2;
                break;
            case "rechargeVip":
                action = 3;
                break;
            case "suggest":
                action = 4;
                break;
            case "changePass":
                action = 5;
                break;
            case "share":
                action = 6;
                break;
            case "sharePage":
                action = 7;
                break;
            case "billRecords":
                action = 8;
                break;
            case "bill":
                action = 9;
                break;
            case "h5":
                action = 10;
                break;
            case "checkUpdate":
                action = 11;
                break;
            case "ticket":
                action = 12;
                break;
            case "bindPhone":
                action = 13;
                break;
            case "browser":
                action = 14;
                break;
            default:
                action = -1;
                break;
        }
        switch (action) {
            case 0://聚合页面
                CartoonCoverAcitivity.launch(activity, routeBean.getParams("id"));
                break;
            case 1://章节详情
                // A missing id, title or bid arrives as an empty string, since getParams never
                // returns null.
                CartoonDetailAcitivity.languch(activity, routeBean.getParams("id"), routeBean.getParams("title"), routeBean.getParams("bid"));
                break;
            case 2://充值金币
                activity.goActivity(RechargeAcitivity.class);
                break;
            case 3://充值会员
                activity.goActivity(RechargeVipActivity.class);
                break;
            case 4://意见反馈
                NormalUtil.goSuggestionActivity(activity);
                break;
            case 5://修改密码
                activity.goActivity(ChangePasswordAcitivity.class);
                break;
            case 6://分享
                new ShareDialog(activity).show();
                break;
            case 7://分享记录
                activity.goActivity(ShareActivity.class);
                break;
            case 9://我的账单
            case 8:
                activity.goActivity(BillRecordsAcitivity.class);
                break;
            case 10://新开页面
                WebActivity.languch(activity, routeBean.getParams("title"), routeBean.getParams("url"));
                break;
            case 11://检查更新
                checkUpdate(activity);
                break;
            case 12://我的优惠券
                // A missing or non-numeric position opens the first tab.
                int position = 0;
                try {
                    position = Integer.parseInt(routeBean.getParams("position"));
                } catch (NumberFormatException ignored) {
                }
                MyTicketActivity.launch(activity, position);
                break;
            case 13://绑定手机号
                activity.goActivity(BindPhoneAcitivity.class);
                break;
            case 14://浏览器打开
                Uri uri = Uri.parse(routeBean.getParams("url"));
                // With no url, or no app that opens it, nothing opens, as for an unknown route.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException ignored) {
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Requests base info through the activity. On success it passes the result to
     * NormalUtil.checkUpdate with false; on failure it shows the returned message in a dialog with
     * a single confirm button.
     */
    private static void checkUpdate(BaseActivity activity) {
        activity.send(NetWorkApi.getApi().getBaseInfo(), new NetworkUtil.OnNetworkResponseListener<BaseInfoData>() {
            @Override
            public void onSuccess(BaseInfoData data) {
                NormalUtil.checkUpdate(activity, false, data);
            }

            @Override
            public void onFail(int code, String msg) {
                DialogFactory.show(activity, "提示", msg, "确定", null);
            }
        });
    }


    /**
     * Parsed form of one route link: the first path segment plus query parameters held in a
     * TreeMap, so toString lists the parameters sorted by key.
     */
    public static class RouteBean {
        private String firstRoute;
        private TreeMap<String, String> params = new TreeMap<String, String>();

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
         * Returns an empty string for a missing key, a null value or an empty value, so callers
         * never receive null.
         */
        public String getParams(String name) {
            String value = params.get(name);
            if (TextUtils.isEmpty(value)) {
                return "";
            } else {
                return value;
            }
        }

        public void setParams(TreeMap<String, String> params) {
            this.params = params;
        }

        private void addParams(String key, String value) {
            params.put(key, value);
        }


        public RouteBean reslove(String url) {
            if (!url.startsWith("-cartoon-route-v1:")) {
                return null;
            }
            // Everything after the first // is kept, and the scheme part before it is discarded.
            String noScheme = url.substring(url.indexOf("//") + 2);
            String path;
            String query = "";
            // Only the first ? splits path from query, so any later ? characters stay in the
            // query.
            int indexQuery = noScheme.indexOf("?");
            if (indexQuery > -1) {
                query = noScheme.substring(indexQuery + 1);
                path = noScheme.substring(0, indexQuery);
            } else {
                path = noScheme;
            }
            //去除尾部的/
            if (!TextUtils.isEmpty(path) && path.endsWith("/")) {
                // Only one trailing slash is cut. A deeper path such as a/b still yields
                // firstRoute a, and later segments are ignored.
                path = path.substring(0, path.length() - 1);
            }
            //获取第一级路由
            firstRoute = path.split("/")[0];
            // The whole parameter map is replaced by the parsed query; when there is no ?, an
            // empty query is passed.
            params = UrlUtils.getQueryParams(query, false);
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
