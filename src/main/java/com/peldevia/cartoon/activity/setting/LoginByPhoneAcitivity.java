/*
 * Runs the phone-number login screen: the user requests an SMS code for an 11-character number,
 * then submits the number with that code. One text watcher shared by both fields keeps submit
 * enabled only while both hold text. Submitting runs a three-step chain (registerByPhone, user
 * info, base info) while a progress dialog from DialogFactory is shown, not the activity's loading
 * view. When the stored first result reports a new registration, its account and password are
 * saved in AppConfig before the final login data replaces it. On success the screen posts
 * LoadEventBus and closes both itself and the account login screen.
 */
package com.peldevia.cartoon.activity.setting;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.adapter.TextWatcherAdapter;
import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.ClearEditText;
import com.reyun.tracking.sdk.Tracking;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.TimeButton;

import org.greenrobot.eventbus.EventBus;

public class LoginByPhoneAcitivity extends BaseActivity {
    @BindView(R.id.phoneEditText)
    ClearEditText phoneEditText;
    @BindView(R.id.codeEditText)
    EditText codeEditText;
    @BindView(R.id.timeButton)
    TimeButton timeButton;
    @BindView(R.id.submitButton)
    TextView submitButton;
    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.parentLayout)
    ConstraintLayout mParentLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        mParentLayout.setBackgroundResource(Constants.getBackgroundRes());
        setStatusBarFullTransparent();
        removeToolBar();
        // Same status-bar setup as the account login: a transparent bar, an outer layout that does
        // not fit system windows, and only the title bar moved below the status bar.
        mOutmosterRelativeLayout.setFitsSystemWindows(false);
        setBelowStatusBarMargin(titleLayout);
        // Submit starts disabled because both fields start empty; the watcher enables it later.
        submitButton.setEnabled(false);
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_login_by_phone;
    }

    /**
     * Every change in either field recomputes whether both the code and the phone number are
     * non-empty.
     */
    TextWatcherAdapter watcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            submitButton.setEnabled(!TextUtils.isEmpty(codeEditText.getText().toString()) && !TextUtils.isEmpty(phoneEditText.getText().toString()));
        }
    };

    @Override
    public void setListener(Bundle savedInstanceState) {
        // The same watcher instance is added to both fields, so either field's change updates
        // submit.
        codeEditText.addTextChangedListener(watcher);
        phoneEditText.addTextChangedListener(watcher);
    }

    @OnClick({R.id.accountLoginTextView, R.id.backImageView, R.id.timeButton, R.id.submitButton, R.id.forgetTextView, R.id.parentLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The account-login link and the back arrow both just finish this screen.
            case R.id.accountLoginTextView:
                finish();
                break;
            case R.id.backImageView:
                finish();
                break;
            case R.id.forgetTextView:
                goActivity(ForgetPasswordAcitivity.class);
                break;
            case R.id.timeButton:
                String phone = phoneEditText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入手机号码");
                    return;
                }
                // Only the length is checked, so any 11 characters pass, while 10 or 12 characters
                // show the 11-digit toast.
                if (phone.length() != 11) {
                    ToastUtil.show("请输入11位手机号码");
                    return;
                }
                send(NetWorkApi.getApi().getSmsCode(phone), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                    @Override
                    public void onSuccess(BaseHttpData data) {
                        // timeButton is started and focus moves to the code field only once the
                        // server accepts the SMS request; a failure just shows the server's
                        // message.
                        timeButton.start();
                        ToastUtil.show("已发送");
                        codeEditText.requestFocus();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }
                });
                break;
            case R.id.submitButton:
                // phone was declared in the timeButton case, and switch cases share one scope, so
                // here it is only reassigned.
                phone = phoneEditText.getText().toString();
                String code = codeEditText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入手机号码");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtil.show("请输入11位手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                // The dialog is a final local so every ending callback below can dismiss it; each
                // dismiss first checks that it is non-null and still showing.
                final AlertDialog alertDialog = DialogFactory.showProgress(mActivity, "", true);
                // Log in (or auto-register) by SMS code, then load user info and base info
                sendWithoutLoading(NetWorkApi.getApi().registerByPhone(phone, code), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
                    @Override
                    public void onSuccess(LoginData data) {
                        // The registerByPhone result is stored first; the final step reads the
                        // account, the password and the is_reg flag back from
                        // AppConfig.getLoginData() before replacing it.
                        AppConfig.setLoginData(data);
                        sendWithoutLoading(NetWorkApi.getApi().getUserInfo(), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
                            @Override
                            public void onSuccess(final LoginData data) {
                                send(NetWorkApi.getApi().getBaseInfo(), new NetworkUtil.OnNetworkResponseListener<BaseInfoData>() {
                                    @Override
                                    public void onSuccess(BaseInfoData baseInfoData) {
                                        AppConfig.setBaseInfoData(baseInfoData);
                                        // These reads come before setLoginData(data) below, so
                                        // AppConfig.getLoginData() here still returns what was
                                        // stored after registerByPhone, not the user-info result.
                                        data.setAccount(AppConfig.getLoginData().getAcc());
                                        data.setUid(AppConfig.getUid());
                                        data.setToken(AppConfig.getToken());

                                        // Only when that stored result has is_reg set are the
                                        // auto-register flag, the last account and the
                                        // auto-register password saved.
                                        if (AppConfig.getLoginData().isIs_reg()) {
                                            AppConfig.setHasAutoRegister(true);
                                            AppConfig.setLastLoadAccount(AppConfig.getLoginData().getAcc());
                                            AppConfig.setAutoRegisterPassword(AppConfig.getLoginData().getPwd());
                                        }
                                        // Replaces the stored login data with the user-info
                                        // result, which now carries the account, uid and token.
                                        AppConfig.setLoginData(data);
                                        EventBus.getDefault().post(new LoadEventBus());
                                        finish(300);
                                        if (alertDialog != null && alertDialog.isShowing()) {
                                            alertDialog.dismiss();
                                        }
                                        // Only the account login screen is closed here; this
                                        // screen closes through finish(300) above.
                                        AppManager.getAppManager().finishActivity(LoginAcitivity.class);
                                        Tracking.setLoginSuccessBusiness(data.getUid());
                                    }

                                    @Override
                                    public void onFail(int errorCode, String errorMsg) {
                                        // A failure at the base-info step clears the stored
                                        // result, so a half-finished login does not stay in
                                        // AppConfig.
                                        ToastUtil.show(errorMsg);
                                        AppConfig.setLoginData(null);
                                        if (alertDialog != null && alertDialog.isShowing()) {
                                            alertDialog.dismiss();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                // Same cleanup when the user-info step fails.
                                ToastUtil.show(errorMsg);
                                AppConfig.setLoginData(null);
                                if (alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // The first request failed, so nothing was stored; only the toast and the
                        // dialog need handling.
                        ToastUtil.show(errorMsg);
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.parentLayout:
                // Tapping the empty background hides the soft keyboard.
                CommonUtils.hideKeyboard(mActivity, phoneEditText);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover bound fields that have been set to null; timeButton and
        // phoneEditText each get their own destory call.
        if (timeButton != null) {
            timeButton.destory();
        }
        if (phoneEditText != null) {
            phoneEditText.destory();
        }
    }
}
