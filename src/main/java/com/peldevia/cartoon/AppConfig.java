/*
 * Keeps app-wide account, configuration and preference state, mostly as static methods over
 * SPUtils key-value storage. Login data and base-config data are cached in static fields and
 * stored as JSON through Gson. Their getters read storage only while the cache is null, and their
 * setters update the cache and storage together, so writes made elsewhere to those keys are not
 * seen once cached. Simple flags and reading positions go straight to storage on every call, and
 * the default is returned when a key is missing. The single instance from getInstance also carries
 * the server time offset and the per-book dialog flags.
 */
package com.peldevia.cartoon;

import android.text.TextUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.SPUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 应用的配置和状态：登录信息、基础配置、阅读记录等，需要保留的值存在 SharedPreferences
 */
public class AppConfig {

    private static final String KEY_LOGIN_DATA = "login_data";
    private static final String KEY_BASE_INFO_DATA = "base_info_data";

    private static AppConfig sInstance;
    private static LoginData sLoginData;
    private static BaseInfoData sBaseInfoData;

    /**
     * 服务器时间减本机时间，毫秒
     */
    private long mServiceTime;

    /**
     * Created lazily; synchronized so that concurrent first calls share one instance. The static
     * methods do not need the instance.
     */
    public static synchronized AppConfig getInstance() {
        if (sInstance == null) {
            sInstance = new AppConfig();
        }
        return sInstance;
    }

    // ---------------- 登录 ----------------

    public static LoginData getLoginData() {
        // An empty stored string means logged out. The cache then stays null and storage is read
        // again on each call until someone logs in.
        if (sLoginData == null) {
            String json = (String) SPUtils.get(KEY_LOGIN_DATA, "");
            if (!TextUtils.isEmpty(json)) {
                sLoginData = new Gson().fromJson(json, LoginData.class);
            }
        }
        return sLoginData;
    }

    /**
     * @param data null 表示退出登录
     */
    public static void setLoginData(LoginData data) {
        sLoginData = data;
        // Logging out stores "" instead of removing the key, and getLoginData treats that the same
        // as never having logged in.
        SPUtils.put(KEY_LOGIN_DATA, data == null ? "" : new Gson().toJson(data));
    }

    public static boolean isLogin() {
        return getLoginData() != null;
    }

    public static String getUid() {
        // isLogin triggers the lazy load, so the getLoginData call after it returns the same
        // non-null cached object.
        return isLogin() ? getLoginData().getUid() : null;
    }

    public static String getToken() {
        return isLogin() ? getLoginData().getToken() : null;
    }

    /**
     * 用户的 VIP 是否还在有效期内
     */
    public static boolean isRechargeVip() {
        // The checks short-circuit in order: logged in, a non-empty VIP expiry date, then a
        // non-empty result from NormalUtil.getDistanceTime for that date.
        return isLogin() && !TextUtils.isEmpty(getLoginData().getVip_date())
                && !TextUtils.isEmpty(NormalUtil.getDistanceTime(getLoginData().getVip_date()));
    }

    // ---------------- 基础配置 ----------------

    public static BaseInfoData getBaseInfoData() {
        if (sBaseInfoData == null) {
            String json = (String) SPUtils.get(KEY_BASE_INFO_DATA, "");
            // Unlike login data, an empty store yields a fresh default BaseInfoData instead of
            // null, so callers such as isBaseInfoDataVip can call methods on the result directly.
            sBaseInfoData = TextUtils.isEmpty(json) ? new BaseInfoData() : new Gson().fromJson(json, BaseInfoData.class);
        }
        return sBaseInfoData;
    }

    public static void setBaseInfoData(BaseInfoData data) {
        sBaseInfoData = data;
        // Cache and storage change together, and the stored JSON is what a later cold start parses
        // in getBaseInfoData.
        SPUtils.put(KEY_BASE_INFO_DATA, new Gson().toJson(data));
    }

    /**
     * 是否开放 VIP 功能
     */
    public static boolean isBaseInfoDataVip() {
        return getBaseInfoData().isVip();
    }

    /**
     * 审核版本不显示分享
     */
    public static boolean needShowShare() {
        return !getBaseInfoData().isIs_review();
    }

    // ---------------- 图片 ----------------

    public static RequestOptions getDefaultRequestOptions() {
        return getDefaultRequestOptions(5);
    }

    /**
     * @param cornerRadiusDp 圆角，dp
     */
    public static RequestOptions getDefaultRequestOptions(int cornerRadiusDp) {
        // A zero radius gets the square placeholder and any other radius gets the dp10 one; for
        // example, the default of 5 dp also uses the dp10 drawable.
        int placeHolder = cornerRadiusDp == 0 ? R.drawable.glide_place_holder_dp0 : R.drawable.glide_place_holder_dp10;
        // The timeout is in milliseconds (10 s). CenterCrop runs before the rounded corners, so
        // the corners are cut on the cropped image. The radius is converted from dp to px, and the
        // trailing 0 is the transformation's margin.
        return new RequestOptions()
                .timeout(10000)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeTool.dp2px(cornerRadiusDp), 0))
                .placeholder(placeHolder)
                .error(placeHolder);
    }

    public static int getDp10() {
        return AutoSizeTool.dp2px(10);
    }

    // ---------------- 推送 ----------------

    public static void setPushDeviceToken(String token) {
        SPUtils.put("push_device_token", token);
    }

    public static String getPushDeviceToken() {
        return (String) SPUtils.get("push_device_token", "");
    }

    /**
     * 是否接收推送
     */
    public static boolean isAcchivePushId() {
        // Defaults to true, so pushes are on until the user turns them off. The cast expects the
        // key to have been stored only as a Boolean.
        return (Boolean) SPUtils.get("is_acchive_push", true);
    }

    public static void setisAcchivePushId(boolean acchive) {
        SPUtils.put("is_acchive_push", acchive);
    }

    // ---------------- 账号 ----------------

    public static String getLastLoadAccount() {
        return (String) SPUtils.get("last_load_account", "");
    }

    public static void setLastLoadAccount(String account) {
        SPUtils.put("last_load_account", account);
    }

    public static void setHasAutoRegister(boolean hasAutoRegister) {
        SPUtils.put("has_auto_register", hasAutoRegister);
    }

    public static String getAutoRegisterPassword() {
        return (String) SPUtils.get("auto_register_password", "");
    }

    public static void setAutoRegisterPassword(String password) {
        SPUtils.put("auto_register_password", password);
    }

    // ---------------- 用户引导 ----------------

    public static boolean getIsShowUserGuideTicket() {
        return (Boolean) SPUtils.get("user_guide_ticket", true);
    }

    public static void setIsUserGuideTicket(boolean show) {
        SPUtils.put("user_guide_ticket", show);
    }

    public static boolean getIsShowUserGuideVip() {
        return (Boolean) SPUtils.get("user_guide_vip", true);
    }

    public static void setIsUserGuideVip(boolean show) {
        SPUtils.put("user_guide_vip", show);
    }

    // ---------------- 阅读 ----------------

    public static void saveCapterId(String bid, String cid) {
        // Keys are built from the book id, so each book keeps its own last chapter; getCapterId
        // returns "" for a book that was never read.
        SPUtils.put("capter_id_" + bid, cid);
    }

    public static String getCapterId(String bid) {
        return (String) SPUtils.get("capter_id_" + bid, "");
    }

    public static void saveCapterName(String bid, String title) {
        SPUtils.put("capter_name_" + bid, title);
    }

    public static String getCapterName(String bid) {
        return (String) SPUtils.get("capter_name_" + bid, "");
    }

    /**
     * 收费章节的阅读方式：1 直接购买阅读，2 先提示
     */
    public static int isReadingDirectly() {
        return (Integer) SPUtils.get("reading_directly", 2);
    }

    public static void setIsReadingDirectly(int readingDirectly) {
        SPUtils.put("reading_directly", readingDirectly);
    }

    // ---------------- 实例 ----------------

    public long getServiceTime() {
        return mServiceTime;
    }

    public void setServiceTime(long serviceTime) {
        mServiceTime = serviceTime;
    }

    /**
     * 退出阅读时是否询问加入书架，每本书只问一次
     */
    public boolean getIsNeedShowLoveDialog(String bid) {
        // Defaults to true, so a book seen for the first time asks; storing false for that bid
        // stops the question.
        return (Boolean) SPUtils.get("need_show_love_dialog_" + bid, true);
    }

    public void setIsNeedShowLoveDialog(String bid, boolean show) {
        SPUtils.put("need_show_love_dialog_" + bid, show);
    }
}
