/*
 * Base class for the app's screens. onCreate installs a shared shell layout (toolbar, masking
 * layer, loading and placeholder stubs), inflates the subclass's own layout from getBaseLayoutId()
 * into it, then calls the init and setListener hooks. Helpers on top of that shell toggle the
 * pulsing mask, the spinning loading view and the placeholder, and style the toolbar and status
 * bar. A two-step runtime permission flow keeps its state in fields between checkPermission and
 * onRequestPermissionsResult. Network and delayed-task subscribers are collected in
 * mSubscriberList so onDestroy can unsubscribe them along with the rest of the cleanup, and every
 * ACTION_DOWN passes through a 300 ms repeat filter.
 */
package com.peldevia.cartoon.base;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.a26c.android.frame.util.AndroidScheduler;
import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.util.GotoPermissionPageUtils;
import com.baidu.mobstat.StatService;
import com.qq.gdt.action.GDTAction;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.network.loading.DialogLoadingView;
import com.peldevia.cartoon.network.loading.ILoadingView;
import com.peldevia.cartoon.network.loading.MaskingLoadingView;
import com.peldevia.cartoon.util.ActivityUtil;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.leak.CutLeakedReferenceUtil;
import com.peldevia.cartoon.util.leak.InputMethodManagerLeaks;
import com.peldevia.cartoon.widget.PlaceholderProgressView;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Subclasses must supply getBaseLayoutId, init and setListener; the shell view fields below are
 * only non-null after onCreate has called setContentView.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    public BaseActivity mActivity;
    protected Context mContext;
    protected Toolbar mToolbar;
    protected RelativeLayout mOutmosterRelativeLayout;
    protected ViewStub mContainerViewStub;
    protected View mInflateView;
    protected AppBarLayout mAppBarLayout;
    protected TextView mMenuTextView;
    protected View mMaskingView;
    protected ViewStub mLoadingViewStub;
    protected ViewStub mPlaceHolderViewStub;
    protected View mDividerView;
    private OnCheckPermissionListener checkPermissionListener;
    private Handler mHandler;
    /**
     * Holds subscribers from the send variants and postDelayed; onDestroy unsubscribes each one
     * still subscribed, so their callbacks stop once the screen is gone.
     */
    protected List<Subscriber> mSubscriberList;
    /**
     * Nothing here adds to this list; any Retrofit calls a subclass adds are cancelled in
     * onDestroy unless already cancelled.
     */
    protected List<Call> mCallList;
    private ObjectAnimator mMaskingViewAnimator;
    private ObjectAnimator mLoadingViewAnimator;//旋转动画
    /**
     * Null until the loading stub is first inflated, so showLoadingView uses it to tell whether
     * inflation has already happened.
     */
    private ImageView mInflateLoadingImageView;//菊花
    private TextView mInflateLoadingTextView;//等待语句
    private TextView mInflatePlaceHolderTextView;
    /**
     * Result of NormalUtil.autoGoActivity; it stays null when the low-memory branch of onCreate
     * skipped that call.
     */
    private Subscriber mDevelopSaveActivitySubscribe;
    private Unbinder mUnbinder;
    /**
     * Holds the permissions from the latest checkPermission call that were not yet granted, in
     * request order; onRequestPermissionsResult matches grantResults to it by index.
     */
    private List<PermissionData> list;
    PlaceholderProgressView mPlaceHolderView;
    /**
     * Purpose text from the latest checkPermission call; an empty value suppresses the explanatory
     * dialog after a denial.
     */
    private String mPrupose;
    protected ViewDataBinding mViewDataBinding;
    /**
     * Time of the previous ACTION_DOWN in milliseconds, updated on every down event whether or not
     * that event was swallowed.
     */
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT!=Build.VERSION_CODES.O) {
            //不在Android O上强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   //强制为竖屏
        }
        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Registered with AppManager before anything else, and removed again in onDestroy.
        AppManager.getAppManager().addActivity(this);

        // superInit runs before setContentView, so the shell view fields and mContext are still
        // null inside it; subclasses can only do pre-layout work there.
        superInit();

        // activity_base is the shell; the subclass's layout goes into containerViewStub below.
        setContentView(R.layout.activity_base);
        mContext = this;
        mActivity = this;

        mToolbar = findViewById(R.id.base_toolbar);
        mOutmosterRelativeLayout = findViewById(R.id.outmosterRelativeLayout);
        mContainerViewStub = findViewById(R.id.containerViewStub);
        mAppBarLayout = findViewById(R.id.appBarLayout);
        mMenuTextView = findViewById(R.id.menuTextView);
        mMaskingView = findViewById(R.id.maskingView);
        mLoadingViewStub = findViewById(R.id.loadingViewStub);
        mPlaceHolderViewStub = findViewById(R.id.placeHolderViewStub);
        mDividerView = findViewById(R.id.dividerView);

        // Both lists exist before any hook runs, so init and setListener may already send requests
        // or schedule delayed tasks.
        mCallList = new ArrayList<>();
        mSubscriberList = new ArrayList<>();

        mMaskingView.setOnClickListener(v -> hideMaskingView());

        // Labelled block so the low-memory branch can break out and skip init, setListener and the
        // auto-go subscription, while the shell and subclass layout are already in place.
        process:
        {
            mContainerViewStub.setLayoutResource(getBaseLayoutId());
            // Inflation replaces the stub with the subclass layout, and it must come before
            // ButterKnife.bind so that binding finds the subclass's views.
            mInflateView = mContainerViewStub.inflate();

            //黄油刀初始化
            mUnbinder = ButterKnife.bind(this);

            //用于判断手机内存是否够用
            float canUsedMemory = NormalUtil.getCanUsedMemory();
            LL.i(String.format("可用内存：%sM", canUsedMemory));
            // Below 60 (logged as M), a dialog offers either finishing the activity or ending the
            // process with System.exit(0); the subclass hooks never run, so the subclass's own
            // fields stay unset.
            if (canUsedMemory < 60) {
                DialogFactory.show(mContext, "提示", "检测到您的系统内存紧张，点击清理一下内存吧", "取消", (dialog, which) -> finish(), "清理内存", (dialog, which) -> System.exit(0));
                break process;
            }

            //继承者可以实现的方法
            init(savedInstanceState);
            setListener(savedInstanceState);

            //在开发过程中实时保存进入的Activity
            mDevelopSaveActivitySubscribe = NormalUtil.autoGoActivity(this);

        }
    }

    public void superInit() {
    }

    public void showMaskingView() {
        // A running pulse is left as it is, so repeated calls don't restart it from transparent.
        if (mMaskingViewAnimator != null && mMaskingViewAnimator.isRunning()) {
            return;
        }
        mMaskingView.setVisibility(View.VISIBLE);
        // Alpha goes from 0 to 1 in 600 ms and, with REVERSE, back again, so one full pulse takes
        // 1200 ms; the 9999 repeats keep it going until hideMaskingView cancels it.
        mMaskingViewAnimator = ObjectAnimator.ofFloat(mMaskingView, "alpha", 0, 1).setDuration(600);
        mMaskingViewAnimator.setRepeatCount(9999);
        mMaskingViewAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mMaskingViewAnimator.start();
    }

    public void hideMaskingView() {
        if (mMaskingViewAnimator != null && mMaskingViewAnimator.isRunning()) {
            mMaskingViewAnimator.cancel();
        }
        // Cancelling leaves alpha wherever the pulse was; the 200 ms fade starts from there, and
        // the shared listener hides the view when the fade ends.
        mMaskingView.animate().alpha(0).setDuration(200).setListener(listener).start();
    }

    public void showLoadingView() {
        showLoadingView("正在加载...");
    }

    public void showLoadingView(String text) {
        // A running spin means the view is already shown; the text is not updated in that case.
        if (mLoadingViewAnimator != null&&mLoadingViewAnimator.isRunning()) {
            return;
        }
        // The stub can be inflated only once; afterwards setVisibility on the stub is applied to
        // the inflated view, which is how show and hide work on later calls.
        if (mInflateLoadingImageView == null) {
            mLoadingViewStub.setLayoutResource(R.layout.activity_base_loading_view);
            View view = mLoadingViewStub.inflate();
            mInflateLoadingImageView = view.findViewById(R.id.loading);
            mInflateLoadingTextView = view.findViewById(R.id.loadingTextView);
        }
        if(mInflateLoadingTextView!=null){
            // A null or empty text keeps whatever the view showed before, such as the layout's
            // default or the previous message.
            if(!TextUtils.isEmpty(text)) {
                mInflateLoadingTextView.setText(text);
            }
        }
        mLoadingViewStub.setVisibility(View.VISIBLE);
        // One turn per 1500 ms with a linear interpolator and RESTART gives a constant-speed spin
        // with no easing at the seam.
        mLoadingViewAnimator = ObjectAnimator.ofFloat(mInflateLoadingImageView, "rotation", 0, 360f).setDuration(1500);
        mLoadingViewAnimator.setRepeatCount(9999);
        mLoadingViewAnimator.setInterpolator(new LinearInterpolator()); //线性
        mLoadingViewAnimator.setRepeatMode(ValueAnimator.RESTART);

        mLoadingViewAnimator.start();
    }

    public void hideLoadingView() {
        if(mLoadingViewAnimator!=null&&mLoadingViewAnimator.isRunning()){
            mLoadingViewAnimator.cancel();
        }
        // Runs even when nothing was running; before any show it only changes the visibility of
        // the uninflated stub.
        mLoadingViewStub.setVisibility(View.GONE);
    }

    public void showPlaceHolderView() {
        showPlaceHolderView("暂无相关内容");
    }

    public void showPlaceHolderView(String text) {
        // The stub can be inflated once only; a non-null mInflatePlaceHolderTextView marks that
        // inflation has happened. A resource of 0 means the XML gave the stub no layout; only then
        // is the no-data layout used.
        if (mInflatePlaceHolderTextView == null) {
            if (mPlaceHolderViewStub.getLayoutResource() == 0) {
                mPlaceHolderViewStub.setLayoutResource(R.layout.place_holder_nodata_view);
            }
            mInflatePlaceHolderTextView = mPlaceHolderViewStub.inflate().findViewById(R.id.text);
        }
        // The text is replaced on every call, unlike showLoadingView, which ignores empty text.
        mInflatePlaceHolderTextView.setText(text);
        // After inflation this reaches the inflated layout, as it does with the loading stub.
        mPlaceHolderViewStub.setVisibility(View.VISIBLE);
    }

    public void hidePlaceHolderView() {
        mPlaceHolderViewStub.setVisibility(View.GONE);
    }

    /**
     * Shared by every hideMaskingView fade; setting GONE at the end keeps the now invisible mask
     * from taking touches.
     */
    private AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            mMaskingView.setVisibility(View.GONE);
        }
    };

    protected void leftOnClickListener(View view) {
        finish();
    }

    public void showViewStub() {
        mContainerViewStub.setVisibility(View.VISIBLE);
    }

    public void hideViewStub() {
        // Once inflated, the stub forwards this to the subclass layout; INVISIBLE keeps the
        // layout's space reserved, unlike GONE.
        mContainerViewStub.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化标题栏
     */
    protected void initToolBar(String title) {
        mToolbar.setTitle(title);
        setSupportActionBar(mToolbar);
        mToolbar.setTitleTextColor(0xff313131);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);

        // Navigation taps go through leftOnClickListener, which finishes by default, so overriding
        // that method changes the back arrow's behaviour without touching the toolbar.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leftOnClickListener(view);
            }
        });
        //设置状态栏为白色
        setStatusColorWhite();
    }

    protected void removeToolBar() {
        // Only the app bar and divider are detached from the shell; the fields keep their
        // references.
        mOutmosterRelativeLayout.removeView(mAppBarLayout);
        mOutmosterRelativeLayout.removeView(mDividerView);
    }

    protected void initMenuBlack(String text, View.OnClickListener listener) {
        // 0xff313131 is an opaque dark grey, the same colour initToolBar uses for the title.
        initMenu(text, 0xff313131, listener);
    }

    /**
     * 初始化右上角菜单
     */
    protected void initMenu(String text, int color, View.OnClickListener listener) {
        // Each call replaces the previous text, colour and click listener of the single menu view.
        mMenuTextView.setVisibility(View.VISIBLE);
        mMenuTextView.setTextColor(color);
        mMenuTextView.setText(text);
        mMenuTextView.setOnClickListener(listener);
    }

    /**
     * 设置状态栏颜色为浅色，图标和文字黑色
     */
    protected void setStatusColorWhite() {
        // Dark status icons need the light-status-bar flag, so when isOver6_0 is false the bar is
        // made black instead, to keep the default light icons readable.
        if (NormalUtil.isOver6_0()) {
            setStatusColor(Color.WHITE);
            setStatusTextColorDark();
        } else {
            setStatusColor(Color.BLACK);
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param color 颜色
     */
    protected void setStatusColor(int color) {
        // 在Android 5.0之上设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getWindow() != null) {
                // Below Lollipop this method does nothing.
                getWindow().setStatusBarColor(color);
            }
        }
    }

    public void setBelowStatusBarMargin(View view){
        // The cast throws ClassCastException if the view's LayoutParams are not
        // MarginLayoutParams; the top margin is replaced, not added to.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = ActivityUtil.getStatusHeight(mContext);
        view.setLayoutParams(layoutParams);
    }

    //给view加手机上方状态栏高度的padding
    public void setBelowStatusBarPadding(View view){
        // Only the top padding changes; left, right and bottom are kept, and any previous top
        // padding is lost.
        view.setPadding(view.getPaddingLeft(),ActivityUtil.getStatusHeight(mContext),view.getPaddingRight(),view.getPaddingBottom());
    }

    /**
     * 设置状态栏图标和文字为深色
     */
    protected void setStatusTextColorDark() {
        if (NormalUtil.isOver6_0()) {
            // setSystemUiVisibility replaces all flags at once, so any flag set earlier is
            // cleared; LAYOUT_FULLSCREEN also lets content draw under the status bar, which the
            // setBelowStatusBar helpers can offset.
            getWindow().getDecorView().setSystemUiVisibility
                      (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            NormalUtil.MIUISetStatusBarLightMode(mActivity,true);
        }
    }
    /**
     * 设置状态栏全透明
     */
    protected void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            Window window = getWindow();
            // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
            // because setStatusBarColor takes effect only with that flag set and the translucent
            // flag off; LAYOUT_STABLE with LAYOUT_FULLSCREEN draws content under the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                      View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //4.4到5.0
            // Before Lollipop no colour can be set, so KitKat gets only the system's translucent
            // bar, and older versions are left unchanged.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Layout inflated into the shell's container stub during onCreate.
     */
    public abstract int getBaseLayoutId();

    /**
     * Called once from onCreate after the layout is inflated and bound, unless the low-memory
     * check stopped it.
     */
    public abstract void init(Bundle savedInstanceState);

    /**
     * Runs right after init, with the same bundle.
     */
    public abstract void setListener(Bundle savedInstanceState);

    protected void replaceFragment(int viewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(viewId, fragment);
        // commitAllowingStateLoss doesn't throw after onSaveInstanceState, but such a replace may
        // be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * @param checkPermissionListener 检查返回
     */
    public void checkPermission(String purpose, @NonNull OnCheckPermissionListener checkPermissionListener, String... permissionNames) {
        // The purpose is stored even on the early-return path, so it always reflects the latest
        // call.
        this.mPrupose = purpose;
        // Below 6.0, success is reported at once and the listener is not kept.
        if (!NormalUtil.isOver6_0()) {
            checkPermissionListener.success();
            return;
        }
        // The listener and list are single fields, so a second call before the first result
        // arrives overwrites them, and the result is then matched against the second request.
        this.checkPermissionListener = checkPermissionListener;

        list = new ArrayList<>();
        for (String s : permissionNames) {
            PermissionData permissionData = new PermissionData();
            permissionData.setPermissionName(s);
            boolean isGranted = ContextCompat.checkSelfPermission(this, s) == PackageManager.PERMISSION_GRANTED;
            permissionData.setGranted(isGranted);
            // Only missing permissions are kept; with CAMERA granted and RECORD_AUDIO not, the
            // request and the list hold RECORD_AUDIO alone.
            if (!permissionData.isGranted()) {
                list.add(permissionData);
            }
        }

        if (!list.isEmpty()) {
            int i = 0;
            String[] strings = new String[list.size()];
            for (PermissionData data : list) {
                strings[i] = data.getPermissionName();
                i++;
            }
            // The request is asynchronous: the answer comes back in onRequestPermissionsResult
            // with REQUEST_PERMISSION.
            ActivityCompat.requestPermissions(BaseActivity.this, strings, REQUEST_PERMISSION);
        } else {
            // When everything is already granted, success is called synchronously, before
            // checkPermission returns.
            checkPermissionListener.success();
        }
    }

    private static final int REQUEST_PERMISSION = 1221;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // list is null if no request has gone through checkPermission, for example when
                // only the below-6.0 path ran.
                if (list == null) {
                    return;
                }
                int count4Authfailed = 0;
                String permissionWord = "";
                for (int i = 0; i < list.size(); i++) {
                    PermissionData permissionData = list.get(i);
                    // grantResults is read by position, matching the order in which strings was
                    // built from list; missing entries, as in an empty array from an interrupted
                    // request, count as denied.
                    if (i < grantResults.length) {
                        permissionData.setResult(grantResults[i] == PackageManager.PERMISSION_GRANTED);
                    } else {
                        permissionData.setResult(false);
                    }
                    if (!permissionData.isResult()) {
                        count4Authfailed++;
                        // permissionWord is overwritten on each denial, so with two denials the
                        // dialog names only the later one in list order; a permission with no case
                        // leaves the previous word, or an empty string.
                        switch (permissionData.getPermissionName()) {
                            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                permissionWord = "写入文件";
                                break;
                            case Manifest.permission.READ_EXTERNAL_STORAGE:
                                permissionWord = "读取文件";
                                break;
                            case Manifest.permission.CAMERA:
                                permissionWord = "拍摄照片";
                                break;
                            case Manifest.permission.CALL_PHONE:
                                permissionWord = "拨打电话";
                                break;
                            case Manifest.permission.ACCESS_COARSE_LOCATION:
                            case Manifest.permission.ACCESS_FINE_LOCATION:
                                permissionWord = "定位";
                                break;
                            case Manifest.permission.RECORD_AUDIO:
                                permissionWord = "录音";
                                break;
                        }
                    }
                }
                if (count4Authfailed == 0) {
                    checkPermissionListener.success();
                } else {
                    // fail() returning true tells this method the subclass handled the denial, and
                    // the dialog also needs a non-empty purpose; the message combines the app
                    // name, the permission word and the purpose, with the last two in the same
                    // highlight colour.
                    if (!checkPermissionListener.fail() && !TextUtils.isEmpty(mPrupose)) {
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                        SpannableString spannableString = new SpannableString(permissionWord + "的权限");
                        spannableString.setSpan(new ForegroundColorSpan(0xfffe6f57), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        SpannableString spannableString2 = new SpannableString(mPrupose);
                        spannableString2.setSpan(new ForegroundColorSpan(0xfffe6f57), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(getString(R.string.app_name)).append("需要").append(spannableString).append("才能够")
                                  .append(spannableString2).append("，您可以在权限管理中开启");
                        // The negative button puts the purpose in its label and does nothing
                        // further; the positive button opens the system permission page.
                        CartoonDialog.show(mActivity, "提示",
                                  stringBuilder, "我不" + mPrupose + "了", null,
                                  "去开启", () -> new GotoPermissionPageUtils(mActivity, "com.pot.atocartoon").jump());
                    }
                }
                break;
        }
    }

    /**
     * The delay is in milliseconds, so finish(500) closes the screen half a second later; an
     * exception from finish is printed rather than thrown.
     */
    public void finish(long time) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        getHandler().postDelayed(runnable, time);
    }

    /**
     * Runs runnable after time ms: an io thread sleeps, then the item is observed on the main
     * thread, where onNext runs the runnable. The returned subscriber can be unsubscribed to
     * cancel, and onDestroy does this for any still pending, so the runnable doesn't run on a
     * destroyed screen. Errors are ignored.
     */
    public Subscriber postDelayed(long time, Runnable runnable) {
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        };

        Observable.just(1)
                  .subscribeOn(Schedulers.io())
                  .map(new Func1<Integer, Object>() {
                      @Override
                      public Object call(Integer integer) {
                          try {
                              Thread.sleep(time);
                          } catch (InterruptedException e) {
                              e.printStackTrace();
                          }
                          // RxJava 1 allows null items, so onNext receives null and ignores it.
                          return null;
                      }
                  })
                  .observeOn(AndroidScheduler.mainThread())
                  .subscribe(subscriber);
        mSubscriberList.add(subscriber);
        return subscriber;
    }

    public final Handler getHandler() {
        if (mHandler == null) {
            // Created lazily on the main looper, so posted runnables run on the UI thread
            // whichever thread first calls this.
            mHandler = new Handler(getMainLooper());
        }
        return mHandler;
    }

    public void goActivity(Class clazz, Bundle bundle) {
        NormalUtil.goActivity(this, clazz, bundle);
    }

    public void goActivityForResult(Class clazz, Bundle bundle, int requestCode) {
        NormalUtil.goActivityForResult(this, clazz, bundle, requestCode);
    }

    public void goActivityForResult(Class clazz, int requestCode) {
        this.goActivityForResult(clazz, null, requestCode);
    }

    public void goActivity(Class clazz) {
        this.goActivity(clazz, null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

        // HomepageActivity is left out of StatService page tracking here, while MobclickAgent gets
        // every screen.
        if (!getClass().equals(HomepageActivity.class)) {
            StatService.onResume(this);
        }

        // When Constants.isYingyongbao() holds, START_APP is logged on every resume of every
        // screen, not just at launch.
        if (Constants.isYingyongbao()) {
            GDTAction.logAction("START_APP");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);

        if (!getClass().equals(HomepageActivity.class)) {
            StatService.onPause(this);
        }


        // The auto-go subscription is stopped on the first pause and is not subscribed again
        // later.
        if(mDevelopSaveActivitySubscribe!=null&&!mDevelopSaveActivitySubscribe.isUnsubscribed()){
            mDevelopSaveActivitySubscribe.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {

        //黄油刀的解绑
       if(mUnbinder!=null){
           mUnbinder.unbind();
           mUnbinder = null;
       }

        //取消网络请求
        for (Call call : mCallList) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }

        //取消订阅者
        if (mSubscriberList != null) {
            for (Subscriber s : mSubscriberList) {
                if (s != null && !s.isUnsubscribed()) {
                    s.unsubscribe();
                }
            }
        }

        //动画停止
        if (mMaskingViewAnimator != null && mMaskingViewAnimator.isRunning()) {
            mMaskingViewAnimator.cancel();
            mMaskingViewAnimator = null;
        }
        if (mLoadingViewAnimator != null && mLoadingViewAnimator.isRunning()) {
            mLoadingViewAnimator.cancel();
            mLoadingViewAnimator = null;
        }

        // Set only by addExtraView.
        if (mPlaceHolderView != null) {
            mPlaceHolderView.destory();
        }

        if (mViewDataBinding != null) {
            mViewDataBinding.unbind();
            LL.i("mViewDataBinding不为空，已释放");
        }
        //remove
        AppManager.getAppManager().removeActivity(this);

        // The leak workarounds run before super.onDestroy, while the activity is still fully set
        // up.
        InputMethodManagerLeaks.fixFocusedViewLeak( getApplication() );
        //强制切断内存泄露
        CutLeakedReferenceUtil.cut(this);
        super.onDestroy();
    }

    /**
     * The four send variants differ only in the loading UI handed to NetworkUtil (a masking layer,
     * a dialog, a caller-supplied view, or none), and each registers its subscriber for cleanup in
     * onDestroy.
     */
    public <T extends BaseHttpData> Subscriber sendWithMasking(Observable<T> observable, @NonNull NetworkUtil.OnNetworkResponseListener<T> listener) {
        Subscriber subscriber = NetworkUtil.send(this,new MaskingLoadingView(this),observable,listener);
        mSubscriberList.add(subscriber);
        return subscriber;
    }

    public <T extends BaseHttpData> Subscriber send(Observable<T> observable, @NonNull NetworkUtil.OnNetworkResponseListener<T> listener) {
        Subscriber subscriber = NetworkUtil.send(this,new DialogLoadingView(this),observable,listener);
        mSubscriberList.add(subscriber);
        return subscriber;
    }

    public <T extends BaseHttpData> Subscriber send(ILoadingView iLoadingView, Observable<T> observable, @NonNull NetworkUtil.OnNetworkResponseListener<T> listener) {
        Subscriber subscriber = NetworkUtil.send(this, iLoadingView, observable, listener);
        mSubscriberList.add(subscriber);
        return subscriber;
    }

    public <T extends BaseHttpData> Subscriber sendWithoutLoading(Observable<T> observable, @NonNull NetworkUtil.OnNetworkResponseListener<T> listener) {
        Subscriber subscriber = NetworkUtil.sendWithoutLoading(this,observable,listener);
        mSubscriberList.add(subscriber);
        return subscriber;
    }

    public void addExtraView() {
        // A full-size PlaceholderProgressView is laid over the shell's outermost layout and
        // started; calling this again replaces the field's reference.
        mPlaceHolderView = new PlaceholderProgressView(mContext);
        mOutmosterRelativeLayout.addView(mPlaceHolderView, new ViewGroup.LayoutParams
                  (ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mPlaceHolderView.start();
    }

    public void removeExtraView(final PlaceholderProgressView.OnEndListener listener) {
        if (mPlaceHolderView != null) {
            // Removal waits for the view's end callback; the caller's listener runs after the view
            // is detached, and it is never called if addExtraView has not run.
            mPlaceHolderView.end(new PlaceholderProgressView.OnEndListener() {
                @Override
                public void end() {
                    mOutmosterRelativeLayout.removeView(mPlaceHolderView);
                    if(listener!=null){
                        listener.end();
                    }
                }
            });
        }
    }

    /**
     * 防止按钮连点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long currentTimeMillis = System.currentTimeMillis();
            // Downs at 1000 ms and 1250 ms are 250 ms apart, so the second is swallowed; because
            // lastClickTime still moves to 1250, a third down at 1500 is swallowed too, so taps
            // kept under 300 ms apart are all dropped after the first.
            boolean isRepeatedClick = currentTimeMillis - lastClickTime < 300;
            lastClickTime = currentTimeMillis;
            if (isRepeatedClick) {
                // Returning true consumes the down event, so no view receives it or the gesture
                // that follows.
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
