/*
 * Application entry that sets process-wide defaults and starts analytics, push and memory handling
 * before any screen is shown. A static block runs once when the class loads and installs the
 * default page size and the header and footer builders used by every SmartRefreshLayout.
 * attachBaseContext installs MultiDex. onCreate then configures StatService, registers the
 * lifecycle handler, stores the singleton and runs initUmeng in every process. The remaining SDK
 * setup runs only when isMainProcess finds the current process name equal to the package name.
 * getIMEI lazily produces an identifier kept through SPUtils, and the trim and low-memory
 * callbacks release Glide's memory cache.
 */
package com.peldevia.cartoon;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qq.gdt.action.GDTAction;
import com.reyun.tracking.common.ReYunConst;
import com.reyun.tracking.sdk.Tracking;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.peldevia.cartoon.activity.MipushTestActivity;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.DensityUtils;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.MyLifecycleHandler;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.SPUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.UUID;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class MyApplication extends Application {

    public static final String TKIO_APPKEY = "YOUR_TKIO_APP_KEY";
    /**
     * Set in onCreate and returned by getInstance; it stays null until onCreate has run, so
     * anything reaching it earlier gets null.
     */
    private static MyApplication instance;
    /**
     * Cache for getIMEI; empty until the first call fills it from preferences or from a new UUID.
     */
    String imei;

    static {
        // The static block runs once per process at class load, before onCreate, so these defaults
        // are in place for every list and refresh layout created later; screens that call
        // setPageSize, such as the 20-item lists, replace this 10.
        BaseRecyclerView.DEFAULT_PAGE_SIZE=10;
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Any SmartRefreshLayout without its own header gets the one
            // NormalUtil.getRefreshHeader builds for its context.
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return NormalUtil.getRefreshHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // Each call rewrites the static ClassicsFooter labels and then builds a white footer;
            // because the labels are static, they apply to every ClassicsFooter instance.
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多";
                ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放已加载";
                ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新";
                ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载";
                ClassicsFooter.REFRESH_FOOTER_FINISH = "";
                ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
                ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                classicsFooter.setBackgroundColor(0xffffffff);
                // A finish duration of 1 ms makes the footer leave its finished state almost at
                // once, which fits the empty finish label above.
                classicsFooter.setFinishDuration(1);
                // Each size is first scaled to pixels by AutoSizeTool and then converted back
                // through DensityUtils.px2dp before it reaches the footer setter.
                classicsFooter.setTextSizeTitle(DensityUtils.px2dp(AutoSizeTool.sp2px(13)));
                classicsFooter.setDrawableSize(DensityUtils.px2dp(AutoSizeTool.dp2px(13)));
                classicsFooter.setDrawableMarginRight(DensityUtils.px2dp(AutoSizeTool.dp2px(9)));
                return classicsFooter;
            }
        });

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so classes in secondary dex files can
        // load for everything onCreate touches.
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        // The stats service is set up before super.onCreate and before the process check, so this
        // part runs in every process of the app.
        StatService.setDebugOn(false);
        StatService.setAppKey("test");
        StatService.setStartType(true);
        StatService.autoTrace(this);
        super.onCreate();
        // The lifecycle handler is registered above the process guard, so activity callbacks are
        // tracked in every process.
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());
        instance = this;
        // initUmeng sits above the main-process guard, so it runs in every process, not only the
        // main one.
        initUmeng();
        // 以下只在主进程中初始化
        if ( !isMainProcess()) { return; }

        // Everything from here on runs only in the main process. The tracking SDK starts only in
        // builds whose BuildConfig.NEED_TKIO flag is true, and it uses a fixed channel id.
        if (BuildConfig.NEED_TKIO) { // 需要热云统计的包进行初始化
            Tracking.initWithKeyAndChannelId(getApplicationContext(),TKIO_APPKEY, "_huawei_com.pot.atocartoon");
            ReYunConst.DebugMode = false;        // 关闭调试日志
        }

        // The ad-conversion SDK starts only when Constants.isYingyongbao() is true.
        if (Constants.isYingyongbao()){
            //广点通
            GDTAction.init(this, "1111111111", "aaaaaaaaaaaaaaaaaaaaaaaaaa");
            LL.i("广点通", "\u521d\u59cb\u5316\u5e7f\u70b9\u901a\u7edf\u8ba1\u6210\u529f\uff0cid\uff1a1111111111\uff0ckey\uff1aaaaaaaaaaaaaaaaaaaaaaaaaaa");
        }


        // The channel and key for the stats service are set here, so only the main process gets
        // these settings.
        StatService.setDebugOn(false);
        StatService.setAppChannel(this, "_huawei_com.pot.atocartoon",true);
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");

        LL.i("百度统计的测试 id："+StatService.getTestDeviceId(this)+"，APP KEY :"+StatService.getAppKey(this));
    }


    /**
     * Starts push. The register callback stores each device token through AppConfig, device checks
     * choose at most one extra vendor registrar, and a click handler routes tapped notifications.
     */
    public void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");//初始化组件化基础库,所有友盟业务SDK都必须调用此初始化接口。
        UMConfigure.setLogEnabled(false);//关闭友盟日志
        MobclickAgent.setCatchUncaughtExceptions(true);//友盟
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setResourcePackageName("com.peldevia.cartoon");

        //注册推送服务 每次调用register都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LL.i("友盟", "注册成功：deviceToken：-------->  " + deviceToken);
                // Each successful registration overwrites the stored token, so AppConfig holds the
                // most recent one returned.
                AppConfig.setPushDeviceToken(deviceToken);

            }

            @Override
            public void onFailure(String s, String s1) {
                // Failures are only logged: no retry is made and the stored token is left
                // unchanged.
                LL.e("友盟", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });
        // At most one vendor registrar runs, because the first check wins; the second also needs
        // isOver6_0 to pass, and other devices get no extra registrar.
        if (NormalUtil.isXiaoMi()){
            MiPushRegistar.register(this, "no", "no");
        }else if(NormalUtil.isHuawei() && NormalUtil.isOver6_0()){
            HuaWeiRegister.register(this);
        }

        //配置点击友盟消息的动作
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                // super.launchApp opens the app first. The action is then read from the extra map
                // under key msg, stays empty when the message or its extras are null, and is
                // passed to MipushTestActivity.onAction with the application context.
                super.launchApp(context, msg);
                String action = "";
                if (msg != null && msg.extra != null) {
                    action = msg.extra.get("msg");
                }
                LL.i("友盟", "点击了推送：" + action + ",value:" + new Gson().toJson(msg));
                MipushTestActivity.onAction(MyApplication.this.getApplicationContext(), action);
            }

        });
    }


    /**
     * Returns the instance stored in onCreate, or null before then.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Resolves the id in three steps: the cached field, then the value saved under caipiao_imei,
     * then a fresh random UUID with its dashes removed. The new value is saved, so later launches
     * read the same one. A UUID string has 36 characters including 4 dashes, so the stored id is
     * 32 hex characters.
     */
    public String getIMEI() {
        if (TextUtils.isEmpty(imei)) {
            imei = (String) SPUtils.get("caipiao_imei", "");
            if (TextUtils.isEmpty(imei)) {
                imei = UUID.randomUUID().toString().replaceAll("-", "");
                SPUtils.put("caipiao_imei", imei);
            }
        }
        return imei;
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Level 20 means the UI has just been hidden, so the whole Glide memory cache is cleared;
        // the trimMemory call below still runs for every level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {//20 - 界面已不可见
            Glide.get(this).clearMemory();
        }

        Glide.get(this).trimMemory(level);
    }

    /**
     * On low memory the Glide cache is cleared completely, with no level check.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // 内存过低,调用clearMemory()清空缓存
        Glide.get(this).clearMemory();
    }

    /**
     * Finds this process's name by matching its pid against the running app processes, and returns
     * an empty string when no entry matches.
     */
    private String getCurrentProcessName() {

        int pid = android.os.Process.myPid();

        String processName = "";

        ActivityManager manager = (ActivityManager) getApplicationContext()

                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo process : manager

                .getRunningAppProcesses()) {

            if (process.pid == pid) {
                processName = process.processName;
            }
        }

        return processName;
    }

    /**
     * Android names the default main process after the package, so equality means the main
     * process. An empty name from getCurrentProcessName yields false, which makes onCreate skip
     * the main-only setup.
     */
    public boolean isMainProcess() {
        return getApplicationContext().getPackageName().equals(getCurrentProcessName());
    }
}
