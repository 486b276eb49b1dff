/*
 * Runs the account-and-password login screen. It prefills the last used account and keeps submit
 * enabled only while both fields hold text. Its links open the forgot-password, phone-login and
 * register screens. Submitting checks the fields and hands off to the static login method, which
 * chains three requests (login, user info, base info), each started from the success callback of
 * the one before. Shared state goes through AppConfig: the login result is stored early, cleared
 * if a later step fails, and replaced by the completed user-info result on full success, after
 * which a LoadEventBus event is posted and the login screens are closed.
 */
package com.peldevia.cartoon.activity.setting;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.widget.ClearEditText;
import com.reyun.tracking.sdk.Tracking;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginAcitivity extends BaseActivity {
    @BindView(R.id.userNameEditText)
    ClearEditText userNameEditText;
    @BindView(R.id.passwordEditText)
    ClearEditText passwordEditText;
    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.backImageView)
    ImageView mBackImageView;
    @BindView(R.id.forgetTextView)
    TextView mForgetTextView;
    @BindView(R.id.usernameLayout)
    RelativeLayout mUsernameLayout;
    @BindView(R.id.passwordLayout)
    RelativeLayout mPasswordLayout;
    @BindView(R.id.phoneLoginTextView)
    TextView mPhoneLoginTextView;
    @BindView(R.id.submitTextView)
    TextView mSubmitTextView;
    @BindView(R.id.registerTextView)
    TextView mRegisterTextView;
    @BindView(R.id.parentLayout)
    ConstraintLayout mParentLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        // The background is set from Constants.getBackgroundRes() at runtime, so this screen shows
        // whatever resource that method returns.
        mParentLayout.setBackgroundResource(Constants.getBackgroundRes());
        setStatusBarFullTransparent();
        // With the status bar fully transparent and the outer layout no longer fitting system
        // windows, content starts under the status bar; setBelowStatusBarMargin then moves only
        // the title bar down below it.
        mOutmosterRelativeLayout.setFitsSystemWindows(false);
        setBelowStatusBarMargin(titleLayout);
        removeToolBar();

        // The underline covers the whole link text, from index 0 to its length.
        SpannableString str = new SpannableString("切换为手机号登录");
        str.setSpan(new UnderlineSpan(), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPhoneLoginTextView.setText(str);
        String lastAccount = AppConfig.getLastLoadAccount();
        // When an account was saved, its name is filled in and focus goes straight to the password
        // field; when none was saved, both fields keep their layout defaults.
        if (!TextUtils.isEmpty(lastAccount)) {
            userNameEditText.setText(lastAccount);
            passwordEditText.requestFocus();
        }
        // Computes the starting submit state from the current text, including any prefilled
        // account. Submit is enabled only when neither field is empty.
        mSubmitTextView.setEnabled(!TextUtils.isEmpty(userNameEditText.getText().toString()) && !TextUtils.isEmpty(passwordEditText.getText().toString()));
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_login_acitivity;
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        // Both fields recompute the same condition on every change, so clearing either one
        // disables submit again.
        userNameEditText.setOnTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                mSubmitTextView.setEnabled(!TextUtils.isEmpty(userNameEditText.getText().toString()) && !TextUtils.isEmpty(passwordEditText.getText().toString()));
            }
        });
        passwordEditText.setOnTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                mSubmitTextView.setEnabled(!TextUtils.isEmpty(userNameEditText.getText().toString()) && !TextUtils.isEmpty(passwordEditText.getText().toString()));
            }
        });
    }

    /**
     * The binding attaches a listener to each of these six ids and forwards clicks here, where the
     * view id selects the action.
     */
    @OnClick({R.id.backImageView, R.id.forgetTextView, R.id.phoneLoginTextView, R.id.submitTextView, R.id.registerTextView, R.id.parentLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.forgetTextView:
                goActivity(ForgetPasswordAcitivity.class);
                break;
            case R.id.phoneLoginTextView:
                goActivity(LoginByPhoneAcitivity.class);
                break;
            case R.id.submitTextView:
                login();
                break;
            case R.id.registerTextView:
                goActivity(RegisterAcitivity.class);
                break;
            // Tapping the empty background hides the soft keyboard.
            case R.id.parentLayout:
                CommonUtils.hideKeyboard(mActivity, passwordEditText);
                break;
        }
    }

    /**
     * The keyboard is hidden first. Then an empty account, or else an empty password, shows a
     * toast and stops before any request, even though submit is normally disabled while either
     * field is empty.
     */
    private void login() {
        CommonUtils.hideKeyboard(mActivity, passwordEditText);
        String password = passwordEditText.getText().toString();
        String account = userNameEditText.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return;
        }
        // Arguments go as password then account, matching the static method's parameter order.
        login(this, password, account);
    }

    // Logs in, then loads user info and base info before closing the login screens
    public static void login(BaseActivity baseActivity, String password, final String account) {
        // The method is static and accepts any BaseActivity, so it uses no LoginAcitivity fields.
        // The loading view shown here is hidden again at every success or failure end of the
        // chain.
        baseActivity.showLoadingView("正在登录...");
        // The password is passed through NormalUtil.getPassword before it is sent, not as typed.
        baseActivity.sendWithoutLoading(NetWorkApi.getApi().login(account, NormalUtil.getPassword(password)), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                // The login result is stored before the user-info request. If either later step
                // fails, it is set back to null.
                AppConfig.setLoginData(data);
                baseActivity.sendWithoutLoading(NetWorkApi.getApi().getUserInfo(), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
                    @Override
                    public void onSuccess(final LoginData data) {
                        baseActivity.send(NetWorkApi.getApi().getBaseInfo(), new NetworkUtil.OnNetworkResponseListener<BaseInfoData>() {
                            @Override
                            public void onSuccess(BaseInfoData baseInfoData) {
                                // On full success the user-info result becomes the stored login
                                // data, after it is given the typed account plus the uid and token
                                // read from AppConfig after the first store.
                                AppConfig.setBaseInfoData(baseInfoData);
                                AppConfig.setLastLoadAccount(account);
                                data.setAccount(account);
                                data.setUid(AppConfig.getUid());
                                data.setToken(AppConfig.getToken());
                                AppConfig.setLoginData(data);
                                // LoadEventBus subscribers are told the login finished. The
                                // calling activity is then finished and all three login-related
                                // screens are closed, whichever one started the login.
                                EventBus.getDefault().post(new LoadEventBus());
                                baseActivity.finish(300);
                                AppManager.getAppManager().finishActivity(LoginAcitivity.class);
                                AppManager.getAppManager().finishActivity(LoginByPhoneAcitivity.class);
                                AppManager.getAppManager().finishActivity(ForgetPasswordAcitivity.class);
                                baseActivity.hideLoadingView();
                                Tracking.setLoginSuccessBusiness(data.getUid());
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                // Clearing the stored result means a login that fails at the
                                // base-info step does not stay in AppConfig.
                                ToastUtil.show(errorMsg);
                                AppConfig.setLoginData(null);
                                baseActivity.hideLoadingView();
                            }
                        });
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // Same cleanup when the user-info step fails: the stored login result is
                        // dropped.
                        ToastUtil.show(errorMsg);
                        AppConfig.setLoginData(null);
                        baseActivity.hideLoadingView();
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // The login request itself failed, so nothing was stored; only the toast and the
                // loading view need handling.
                ToastUtil.show(errorMsg);
                baseActivity.hideLoadingView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bound fields are null-checked because the binding's unbind sets them to null.
        if (passwordEditText != null) {
            passwordEditText.destory();
        }
        if (userNameEditText != null) {
            userNameEditText.destory();
        }
    }
}
