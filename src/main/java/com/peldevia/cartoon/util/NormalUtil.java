/*
 * Static helpers for navigation, the login gate, dialogs, a main-thread timer, refreshing user
 * data through NetWorkApi, number and server-time formatting, manifest meta-data, device checks
 * and bitmaps. Time helpers parse DATE_TIME_FORMAT and shift the device clock by AppConfig's
 * service time. postDelayed drives autoGoActivity, and checkLogin and updateUserLevel read
 * AppConfig's login state. Nothing is cached apart from constants.
 */
package com.peldevia.cartoon.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Window;

import com.a26c.android.frame.util.AndroidScheduler;
import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.UpdateDialog;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.MyApplication;
import com.peldevia.cartoon.activity.setting.LoginAcitivity;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

/**
 * 常用的工具方法
 */
public class NormalUtil {

    /**
     * Server date-time format, parsed in getTimeLong with a fresh formatter on each call.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    // ---------------- 页面跳转 ----------------

    public static void goActivity(Activity activity, Class clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void goActivityForResult(Activity activity, Class clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result returns to the given activity's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 已登录返回 true；未登录时打开登录页并返回 false
     */
    public static boolean checkLogin(BaseActivity activity) {
        if (AppConfig.isLogin()) {
            return true;
        }
        // The login page is started through BaseActivity.goActivity and false is returned right
        // away, without waiting for the login outcome.
        activity.goActivity(LoginAcitivity.class);
        return false;
    }

    /**
     * 意见反馈和联系客服：打开客服会话
     */
    public static void goSuggestionActivity(BaseActivity activity) {
        activity.startActivity(MQConversationActivity.intent(activity));
    }

    /**
     * 开发时记录进入的页面：在页面停留 3 秒后保存它的类名，离开页面时取消
     */
    public static Subscriber autoGoActivity(BaseActivity activity) {
        // The class name is read now so the delayed callback never touches the activity.
        String name = activity.getClass().getName();
        return postDelayed(3000, new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long aLong) {
                // Overwritten by each page that stays long enough, so the key ends up holding the
                // last such page.
                SPUtils.put("develop_last_activity", name);
            }
        });
    }

    // ---------------- 对话框和更新 ----------------

    /**
     * 有新版本时显示更新框；手动检查且没有新版本时提示已是最新版本
     *
     * @param auto 是否为自动检查
     */
    public static void checkUpdate(BaseActivity activity, boolean auto, BaseInfoData data) {
        if (data.isUpgrade()) {
            // auto and a spacing of 24 hours are passed on to UpdateDialog along with the server's
            // description and download URL.
            new UpdateDialog(activity)
                    .setNeedUpdate(true)
                    .setTitleName("发现新版本")
                    .setDescName(data.getUpgrade_desc())
                    .setDownloadUrl(data.getUpgrade_url())
                    .setIsAutoCheck(auto)
                    .setSpaceTimeHour(24)
                    .show();
        } else if (!auto) {
            DialogFactory.show(activity, "提示", "当前已是最新版本", "确定", null);
        }
    }

    /**
     * 查询订单时的等待框，点击取消按钮时回调 onCancel
     */
    public static AlertDialog showCancelDialog(Activity activity, boolean cancelable, DialogInterface.OnClickListener onCancel) {
        // Built with create(), not shown, so the caller must call show(); with cancelable false
        // the back key does not close it and only 取消 does.
        return new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("正在查询订单状态，请稍候...")
                .setCancelable(cancelable)
                .setNegativeButton("取消", onCancel)
                .create();
    }

    // ---------------- 定时 ----------------

    /**
     * ms 毫秒后在主线程回调 subscriber.onNext
     */
    public static Subscriber<Long> postDelayed(long ms, Subscriber<Long> subscriber) {
        // Observable.timer emits 0L once after ms and then completes; unsubscribing the returned
        // subscriber before that cancels it.
        Observable.timer(ms, TimeUnit.MILLISECONDS, AndroidScheduler.mainThread()).subscribe(subscriber);
        return subscriber;
    }

    // ---------------- 用户和配置 ----------------

    /**
     * 从服务器刷新用户信息（金币、VIP 等），保留本地的账号、uid 和 token
     */
    public static void updateUserLevel(BaseActivity activity, OnUpdateUserInfoSuccessListener listener) {
        activity.sendWithoutLoading(NetWorkApi.getApi().getUserInfo(), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                LoginData old = AppConfig.getLoginData();
                // If no login data is stored locally, the fresh data is discarded and fail is
                // called even though the request succeeded.
                if (old == null) {
                    listener.fail("请先登录");
                    return;
                }
                data.setAccount(old.getAccount());
                data.setUid(old.getUid());
                data.setToken(old.getToken());
                AppConfig.setLoginData(data);
                listener.success();
            }

            @Override
            public void onFail(int code, String msg) {
                listener.fail(msg);
            }
        });
    }

    /**
     * 获取接口地址等常量后回调。接口地址是本地设置（见 NetWorkApi.BASE_URL），直接回调
     */
    public static void getHttpUrlConstants(Runnable callback) {
        // Runs the callback at once on the caller's thread.
        callback.run();
    }

    /**
     * 密码不明文发送
     */
    public static String getPassword(String password) {
        return CommonUtils.MD5(password);
    }

    public static RefreshHeader getRefreshHeader(Context context) {
        // Defaults the header background to the opaque light grey 0xfff6f6f6.
        return getRefreshHeader(context, 0xfff6f6f6);
    }

    public static RefreshHeader getRefreshHeader(Context context, int bgColor) {
        ClassicsHeader header = new ClassicsHeader(context);
        header.setEnableLastTime(false);
        header.setBackgroundColor(bgColor);
        header.setAccentColor(0xff999999);
        header.setFinishDuration(1);
        // sp2px then px2dp gives 13 × scaledDensity / density, i.e. 13 scaled by the font scale,
        // e.g. 14.95 at 1.15; the icon size comes back as about 13, off only by dp2px rounding.
        header.setTextSizeTitle(DensityUtils.px2dp(AutoSizeTool.sp2px(13)));
        header.setDrawableSize(DensityUtils.px2dp(AutoSizeTool.dp2px(13)));
        return header;
    }

    // ---------------- 格式和时间 ----------------

    /**
     * 最多两位小数，去掉末尾的 0：9.5 为 "9.5"，10 为 "10"
     */
    public static String getTwoPointnumberAuto(float number) {
        // Locale.US keeps a dot as the separator so the trailing-zero trim works; e.g. 9.999
        // prints "10.00", loses its zeros to "10." and then its dot to "10".
        String text = String.format(Locale.US, "%.2f", number);
        text = text.replaceAll("0+$", "");
        return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }

    /**
     * 到某个时间还有多久，如 "3天5小时"；已过期返回空串
     */
    public static String getDistanceTime(String date) {
        // With a zero offset, an unparsable date yields 0 or less, and so an empty string, because
        // getTimeLong falls back to the current time.
        long distance = getTimeLong(date) - (System.currentTimeMillis() + AppConfig.getInstance().getServiceTime());
        if (distance <= 0) {
            return "";
        }
        // Integer division truncates: 59,999 ms is 0 minutes, which the last return shows as 1分钟.
        long minutes = distance / 60000;
        long days = minutes / (24 * 60);
        // e.g. 4,630 minutes gives days 3 and hours 77 % 24 = 5, so "3天5小时"; 150 minutes gives
        // "2小时30分钟".
        long hours = minutes / 60 % 24;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        if (hours > 0) {
            return hours + "小时" + minutes % 60 + "分钟";
        }
        return Math.max(1, minutes) + "分钟";
    }

    /**
     * yyyy-MM-dd 转为 今天、昨天 或原日期
     */
    public static String getFriendlyTime(String date) {
        // The input must match yyyy-MM-dd exactly, zero padding included, or it is returned
        // unchanged.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + AppConfig.getInstance().getServiceTime());
        if (format.format(calendar.getTime()).equals(date)) {
            return "今天";
        }
        // Calendar.add steps back across month and year boundaries.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        if (format.format(calendar.getTime()).equals(date)) {
            return "昨天";
        }
        return date;
    }

    /**
     * 服务器时间 yyyy-MM-dd HH:mm:ss 转为毫秒，格式不对时为当前时间
     */
    public static long getTimeLong(String serverTime) {
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe; a
            // null input makes parse throw NullPointerException, which is caught below.
            Date date = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA).parse(serverTime);
            return date.getTime();
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * 读取 AndroidManifest 中 application 的 meta-data
     */
    public static String getData(String key, String defaultValue) {
        try {
            Context context = MyApplication.getInstance();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key, or no meta-data at all, gives the default; other values are turned
            // into text, e.g. an integer 5 becomes "5".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // 取默认值
        }
        return defaultValue;
    }

    // ---------------- 设备 ----------------

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 虚拟机还能使用的内存，M
     */
    public static float getCanUsedMemory() {
        Runtime runtime = Runtime.getRuntime();
        // maxMemory minus the used part (total minus free), e.g. 256 − (100 − 20) = 176 MB.
        return (runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / 1024f / 1024f;
    }

    /**
     * MIUI 的状态栏深色字体
     *
     * @return 不是 MIUI 时返回 false
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        try {
            // Each lookup throws a ReflectiveOperationException on a device without these MIUI
            // classes or members, which gives false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The first argument is darkModeFlag when dark is true and 0 otherwise; the second is
            // darkModeFlag in both cases.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    public static boolean isOver6_0() {
        // API 23 or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isXiaoMi() {
        // Compared against Build.MANUFACTURER, ignoring case.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isAlipayInstall(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static boolean isWxInstall(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not visible to this
            // app, which gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---------------- 图片 ----------------

    /**
     * 从中间截取正方形并缩放到 edge 大小
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edge) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // e.g. 400 × 300 gives side 300 and offsets (50, 0), cropping 300 × 300 from the middle
        // before scaling to edge × edge.
        int side = Math.min(width, height);
        Bitmap square = Bitmap.createBitmap(bitmap, (width - side) / 2, (height - side) / 2, side, side);
        // filter true smooths the scaling.
        return Bitmap.createScaledBitmap(square, edge, edge, true);
    }

    public static byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 0 to 100; unlike PNG, the quality value changes the output size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * 下载图片，失败返回 null
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            // Runs on the calling thread; on the main thread Android throws
            // NetworkOnMainThreadException, which the catch turns into null like any other
            // failure.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream itself returns null for data it cannot decode.
                return BitmapFactory.decodeStream(in);
            } finally {
                // Runs after try-with-resources has closed the stream.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Callback for updateUserLevel.
     */
    public interface OnUpdateUserInfoSuccessListener {
        void success();

        void fail(String msg);
    }
}
