/*
 * Registration screen: takes an account and two password entries, keeps the submit button enabled
 * only while all three are non-empty, and validates them on submit before calling the static
 * register. register chains two requests. The register response is stored in AppConfig first, and
 * the user-info response then replaces it, stamped with the typed account and the uid and token
 * from the first response. On success it posts a LoadEventBus, closes LoginAcitivity and notifies
 * the listener. A progress dialog is used only when is_auto is false. Because register is static
 * and takes any BaseActivity, other screens can call it.
 */
package com.peldevia.cartoon.activity.setting;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.adapter.TextWatcherAdapter;
import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.ClearEditText;
import com.qq.gdt.action.GDTAction;
import com.reyun.tracking.sdk.Tracking;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class RegisterAcitivity extends BaseActivity {


    @BindView(R.id.parentLayout)
    ConstraintLayout mParentLayout;

    @BindView(R.id.accountEditText)
    ClearEditText accountEditText;
    @BindView(R.id.passwordEditText)
    ClearEditText passwordEditText;
    @BindView(R.id.password2EditText)
    ClearEditText password2EditText;

    @BindView(R.id.submitButton)
    TextView submitButton;
    @BindView(R.id.titleLayout)
    View titleLayout;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_register_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The background comes from Constants, so it follows whatever resource that method picks
        // at runtime.
        mParentLayout.setBackgroundResource(Constants.getBackgroundRes());

        setStatusBarFullTransparent();
        removeToolBar();
        setBelowStatusBarMargin(titleLayout);
        // The title is pushed below the status bar by margin. The outer layout stops fitting
        // system windows, so the layout is not also padded for the status bar.
        mOutmosterRelativeLayout.setFitsSystemWindows(false);

        // Sets the button state once up front with the same rule as watcher, because the watcher
        // only reacts to later edits.
        submitButton.setEnabled(!TextUtils.isEmpty(accountEditText.getText().toString())
                && !TextUtils.isEmpty(passwordEditText.getText().toString())
                && !TextUtils.isEmpty(password2EditText.getText().toString()));
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        accountEditText.addTextChangedListener(watcher);
        passwordEditText.addTextChangedListener(watcher);
        password2EditText.addTextChangedListener(watcher);
    }


    /**
     * One watcher is shared by all three fields and re-reads all of them, so an edit in any field
     * can enable or disable submit. For example, clearing password2 alone disables it.
     */
    TextWatcherAdapter watcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            submitButton.setEnabled(!TextUtils.isEmpty(accountEditText.getText().toString()) && !TextUtils.isEmpty(passwordEditText.getText().toString()) && !TextUtils.isEmpty(password2EditText.getText().toString()));
        }
    };

    @OnClick({R.id.backImageView, R.id.parentLayout, R.id.submitButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.parentLayout:
                // A tap on the background only hides the keyboard.
                CommonUtils.hideKeyboard(mActivity, passwordEditText);
                break;
            case R.id.submitButton:
                String account = accountEditText.getText().toString();
                String password = passwordEditText.getText().toString();
                String password2 = password2EditText.getText().toString();
                // Checks run in order and stop at the first failure with a toast. For example,
                // account "abc" fails the length check and gets focus back. A 5- or 21-character
                // password fails the 6–20 range before any match check. An empty second password
                // is reported only as a mismatch.
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.show("请输入账号");
                    return;
                }

                if (account.length() < 6) {
                    ToastUtil.show("账号长度至少6位");
                    accountEditText.requestFocus();
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请输入密码");
                    return;
                }


                if (password.length() < 6 || password.length() > 20) {
                    ToastUtil.show("请输入6-20位长度的密码");
                    return;
                }

                if (!password.equals(password2)) {
                    ToastUtil.show("两次输入的密码不一样哦~");
                    return;
                }

                // is_auto is false here, so register shows a progress dialog. fail is left empty
                // because register has already shown the error toast.
                register(this, false, account, password, new OnRegisterSuccessListener() {
                    @Override
                    public void success() {
                        ToastUtil.show("注册成功");
                        finish(300);
                    }

                    @Override
                    public void fail() {

                    }
                });
                break;
            default:
                break;
        }
    }

    public static void register(final BaseActivity baseActivity, final boolean is_auto, String account, String password, final OnRegisterSuccessListener listener) {
        // A one-element array lets the value, assigned only conditionally, be read inside the
        // anonymous callbacks, which need an effectively final local.
        final AlertDialog[] alertDialog = new AlertDialog[1];
        if (!is_auto) {
            // No dialog is made for automatic registration, so alertDialog[0] stays null and every
            // dismiss below checks for null first.
            alertDialog[0] = DialogFactory.showProgress(baseActivity, "", true);
        }
        // The password is passed through NormalUtil.getPassword before it is sent. is_auto is
        // forwarded to the server call as well.
        baseActivity.sendWithoutLoading(NetWorkApi.getApi().register(account, NormalUtil.getPassword(password), is_auto), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
            @Override
            public void onSuccess(final LoginData data) {
                // The register response is stored before the user-info request. AppConfig.getUid
                // and getToken below read their values back from it.
                AppConfig.setLoginData(data);
                baseActivity.sendWithoutLoading(NetWorkApi.getApi().getUserInfo(), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
                    @Override
                    public void onSuccess(LoginData data) {
                        // Merges the typed account and the stored uid and token into the user-info
                        // data, then overwrites AppConfig with this merged object.
                        data.setAccount(account);
                        data.setUid(AppConfig.getUid());
                        data.setToken(AppConfig.getToken());
                        AppConfig.setLoginData(data);

                        AppConfig.setLastLoadAccount(account);

                        // Subscribers to LoadEventBus are told that the login state changed. Any
                        // open LoginAcitivity is closed, since the user is now signed in.
                        EventBus.getDefault().post(new LoadEventBus());
                        AppManager.getAppManager().finishActivity(LoginAcitivity.class);

                        if (listener != null) {
                            listener.success();
                        }

                        // The dialog is dismissed after listener.success has run.
                        if (!is_auto && alertDialog[0] != null && alertDialog[0].isShowing()) {
                            alertDialog[0].dismiss();
                        }

                        // Records the registration with the tracking SDK. The GDT action is logged
                        // only when Constants.isYingyongbao is true.
                        Tracking.setRegisterWithAccountID(data.getUid());

                        if (Constants.isYingyongbao()) {
                            GDTAction.logAction("REGISTER");
                        }

                    }

                    @Override
                    public void onFail(int code, String describe) {
                        ToastUtil.show(describe);
                        // Clears the login data stored by the first step, so a failed user-info
                        // request leaves no partial login behind.
                        AppConfig.setLoginData(null);
                        if (!is_auto && alertDialog[0] != null && alertDialog[0].isShowing()) {
                            alertDialog[0].dismiss();
                        }

                        // listener.fail is reached only from this second step. A failed register
                        // request (below) shows a toast but calls neither listener method.
                        if (listener != null) {
                            listener.fail();
                        }
                    }
                });

            }

            @Override
            public void onFail(int code, String describe) {
                ToastUtil.show(describe);
                if (!is_auto && alertDialog[0] != null && alertDialog[0].isShowing()) {
                    alertDialog[0].dismiss();
                }
            }
        });
    }

    /**
     * Callback for register's outcome. success runs after login data is saved; fail runs only when
     * the user-info step fails.
     */
    public interface OnRegisterSuccessListener {
        void success();

        void fail();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each ClearEditText's destory is called after super.onDestroy. The null checks skip any
        // field that is already null at this point.
        if (accountEditText != null) {
            accountEditText.destory();
        }
        if (passwordEditText != null) {
            passwordEditText.destory();
        }
        if (password2EditText != null) {
            password2EditText.destory();
        }
    }

}
