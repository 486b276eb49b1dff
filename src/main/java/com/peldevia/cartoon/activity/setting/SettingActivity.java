/*
 * Settings screen with a version label, a push-notification toggle, an update check and a logout
 * button. The push rows and logout button are hidden when no user is logged in. The toggle calls
 * the Umeng PushAgent and saves the choice in AppConfig only when the agent reports success.
 * Logout goes through exitLoad, which picks a dialog based on whether the account was modified.
 * Both dialogs can end in exit, which sends a push-id clear request and clears local login data
 * whether or not that request succeeds. Repeated taps on the description reveal a diagnostic text
 * that can then be copied.
 */
package com.peldevia.cartoon.activity.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.BuildConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.RadioImageView;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.versionTextView)
    TextView mVersionTextView;

    @BindView(R.id.pushBlock)
    View mPushBlock;

    @BindView(R.id.pushLayout)
    RelativeLayout mPushLayout;

    @BindView(R.id.recivePushImageView)
    RadioImageView mRecivePushImageView;

    @BindView(R.id.submitButton)
    Button mSubmitButton;


    @BindView(R.id.descTextView)
    TextView mDescTextView;


    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("设置");
        // The version shown is a fixed string, not read from the installed package.
        mVersionTextView.setText("3.8.1");

        // The toggle starts from the stored flag, which is written only after a successful enable
        // or disable.
        mRecivePushImageView.setChecked(AppConfig.isAcchivePushId());

        // Logged-out users see neither the logout button nor the push controls.
        if (!AppConfig.isLogin()) {
            mSubmitButton.setVisibility(View.GONE);
            mPushBlock.setVisibility(View.GONE);
            mPushLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        mRecivePushImageView.setOnCheckChangeListener(new RadioImageView.OnCheckChangeListener() {
            @Override
            public void change(View v, boolean isCheck) {
                PushAgent mPushAgent = PushAgent.getInstance(mActivity);
                // On failure of either call only the error is logged, and the stored flag keeps
                // its previous value.
                if (!isCheck) {
                    mPushAgent.disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            LL.i("设置不接受成功");
                            AppConfig.setisAcchivePushId(false);
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            LL.i(s + "," + s1);
                        }
                    });
                } else {
                    mPushAgent.enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            LL.i("设置接受成功");
                            AppConfig.setisAcchivePushId(true);
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            LL.i(s + "," + s1);
                        }
                    });
                }
            }
        });


        // Hidden debug info, shown after repeated taps; a further tap copies it
        mDescTextView.setOnClickListener(new View.OnClickListener() {
            // The counter lives in this listener instance. clickCount++ compares the old value, so
            // taps 1 to 12 return early (0 through 11 are below 12) and tap 13 builds the text.
            int clickCount = 0;

            @Override
            public void onClick(View view) {
                if (clickCount++ < 12) {
                    return;
                }
                // The builder is final so the replacement listener below can copy exactly the text
                // that was displayed.
                final StringBuilder sb = new StringBuilder();
                sb.append("channelName：").append("huawei_com.pot.atocartoon").append("\n");
                sb.append("applicationId：").append("com.pot.atocartoon").append("\n");
                sb.append("debug：").append(false).append("\n").append("\n");
                // The Umeng values are read through NormalUtil.getData with an empty default. The
                // other entries are fixed strings or BuildConfig values.
                sb.append("UMENG_APPKEY：").append(NormalUtil.getData("UMENG_APPKEY", "")).append("\n");
                sb.append("UMENG_CHANNEL：").append(NormalUtil.getData("UMENG_CHANNEL", "")).append("\n").append("\n");

                sb.append("BAIDU_APP_KEY：").append("YOUR_BAIDU_APP_KEY").append("\n").append("\n");
                sb.append("QQ_SHARE_APP_ID：").append("YOUR_QQ_SHARE_APP_ID").append("\n");
                sb.append("QQ_ID：").append("1111111111").append("\n");
                sb.append("QQ_KEY：").append("aaaaaaaaaaaaaaaaaaaaaaaaaa").append("\n").append("\n");

                sb.append("PUSH ID：").append(PushAgent.getInstance(mActivity).getRegistrationId()).append("\n").append("\n");
                sb.append("NEED_TKIO：").append(BuildConfig.NEED_TKIO).append("\n");

                mDescTextView.setText(sb.toString());

                // Replacing the listener discards the tap counter, so every later tap copies the
                // text instead of rebuilding it.
                mDescTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The copy is skipped if the clipboard service is unavailable, but the
                        // copied toast is shown either way.
                        if (cmb != null) {
                            cmb.setPrimaryClip(ClipData.newPlainText(sb.toString(), sb.toString()));
                        }
                        ToastUtil.show("已复制");
                    }
                });
            }
        });
    }

    @OnClick({R.id.checkUpdateRelativeLayout, R.id.submitButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkUpdateRelativeLayout:
                // Fetches base info and hands it to NormalUtil.checkUpdate with false. A failure
                // shows the server's description in a dialog.
                send(NetWorkApi.getApi().getBaseInfo(), new NetworkUtil.OnNetworkResponseListener<BaseInfoData>() {
                    @Override
                    public void onSuccess(BaseInfoData data) {
                        NormalUtil.checkUpdate(mActivity, false, data);
                    }

                    @Override
                    public void onFail(int code, String describe) {
                        DialogFactory.show(mContext, "提示", describe, "确定", null);
                    }
                });

                break;
            case R.id.submitButton:
                exitLoad();
                break;
            default:
                break;
        }
    }

    private void exitLoad() {
        // A modified account gets a plain confirmation. Otherwise a guest warning offers changing
        // the password (submit) or continuing to log out (cancel, which calls exit).
        if (AppConfig.getLoginData().isAcc_modified()) {
            new CartoonDialog(mActivity, "提示", "确认退出登录", new CartoonDialog.OnDialogSubmitListener() {
                @Override
                public void submit() {
                    exit();
                }
            }).show();
        } else {
            new CartoonDialog(mActivity, "提示", "您正在使用游客身份，为防止账号丢失，在退出前请截图保存或修改账户名密码。", new CartoonDialog.OnDialogSubmitListener() {
                @Override
                public void submit() {
                    goActivity(ChangePasswordAcitivity.class);
                }
            }).setDialogCancleListener(new CartoonDialog.OnDialogCancleListener() {
                @Override
                public void cancle() {
                    exit();
                }
            }).setShowCloseImageView(true).setSubmitName("修改密码").setCancleName("继续退出").show();

        }
    }

    public void exit() {
        // Both callbacks do the same thing, so the local logout, event post and delayed finish
        // happen even when the server request fails.
        sendWithoutLoading(NetWorkApi.getApi().setPushId(1, "clear"), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
            @Override
            public void onSuccess(BaseHttpData data) {
                AppConfig.setLoginData(null);
                EventBus.getDefault().post(new LoadEventBus());
                finish(300);
            }

            @Override
            public void onFail(int code, String describe) {
                AppConfig.setLoginData(null);
                EventBus.getDefault().post(new LoadEventBus());
                finish(300);
            }
        });
    }

}
