/*
 * Resets a forgotten password by phone. The user enters an 11-digit number and requests an SMS
 * code with timeButton, then submits the number, the code and a new 6–20 character password to
 * forgetPassword. The submit button stays disabled until all three fields hold text: init sets the
 * starting state, and one shared TextWatcher added in setListener keeps it current. Each request
 * is checked locally first and stops at the first failed check with a toast. onDestroy releases
 * the custom widgets before the base class runs.
 */
package com.peldevia.cartoon.activity.setting;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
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
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.TimeButton;

public class ForgetPasswordAcitivity extends BaseActivity {

    @BindView(R.id.phoneEditText)
    ClearEditText phoneEditText;
    @BindView(R.id.passwordEditText)
    ClearEditText passwordEditText;
    @BindView(R.id.codeEditText)
    ClearEditText codeEditText;
    @BindView(R.id.timeButton)
    TimeButton timeButton;
    @BindView(R.id.submitButton)
    TextView submitButton;
    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.parentLayout)
    ConstraintLayout mParentLayout;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void init(Bundle bundle) {
        // This screen draws its own title area. The status bar is made fully transparent, and
        // mOutmosterRelativeLayout stops fitting system windows so content extends beneath the
        // bar. titleLayout is then passed to setBelowStatusBarMargin, and the default toolbar is
        // removed.
        mParentLayout.setBackgroundResource(Constants.getBackgroundRes());
        //全透明
        setStatusBarFullTransparent();
        mOutmosterRelativeLayout.setFitsSystemWindows(false);
        setBelowStatusBarMargin(titleLayout);
        removeToolBar();
        // Sets the initial enabled state here because the watcher reacts only to later edits.
        submitButton.setEnabled(!TextUtils.isEmpty(codeEditText.getText().toString()) && !TextUtils.isEmpty(passwordEditText.getText().toString()) && !TextUtils.isEmpty(phoneEditText.getText().toString()));
    }

    @Override
    public void setListener(Bundle bundle) {
        phoneEditText.addTextChangedListener(watcher);
        codeEditText.addTextChangedListener(watcher);
        passwordEditText.addTextChangedListener(watcher);
    }

    /**
     * One listener is shared by all three fields, and any edit re-checks all of them. Clearing any
     * single field therefore disables submit again.
     */
    TextWatcherAdapter watcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            submitButton.setEnabled(!TextUtils.isEmpty(codeEditText.getText()) && !TextUtils.isEmpty(passwordEditText.getText().toString()) && !TextUtils.isEmpty(phoneEditText.getText().toString()));
        }
    };

    @OnClick({R.id.backImageView, R.id.submitButton, R.id.timeButton, R.id.loginTextView, R.id.parentLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parentLayout:
                CommonUtils.hideKeyboard(mActivity, passwordEditText);
                break;
            case R.id.backImageView:
                finish();
                break;
            case R.id.loginTextView:
                AppManager.getAppManager().finishActivity(LoginByPhoneAcitivity.class);
                finish();
                break;
            case R.id.submitButton:
                String phone = phoneEditText.getText().toString();
                final String password = passwordEditText.getText().toString();
                String code = codeEditText.getText().toString();


                // Checks run in a fixed order: phone present, exactly 11 characters, password
                // present, 6 to 20 characters, code present. The first failure returns from the
                // whole method. The phone is not trimmed, so a trailing space counts toward the
                // 11.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入手机号码");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtil.show("请输入11位手机号码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请输入您需要重置的密码");
                    return;
                }
                // Bounds are inclusive: a 5-character password is rejected, 6 and 20 pass, and 21
                // is rejected.
                if (password.length() < 6 || password.length() > 20) {
                    ToastUtil.show("请输入6-20位长度的密码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                // Only the value returned by NormalUtil.getPassword goes to the server. The raw
                // password is kept in the final local for the success callback.
                send(NetWorkApi.getApi().forgetPassword(phone, code, NormalUtil.getPassword(password)), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                    @Override
                    public void onSuccess(BaseHttpData baseHttpData) {
                        ToastUtil.show("找回密码成功");
                        finish(1000);
                        // Receives the raw password typed by the user, not the getPassword result
                        // that was sent to the server.
                        LoginAcitivity.login(mActivity, password, phone);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Server failures on this path are shown through DialogFactory with the
                        // message, not as a toast.
                        DialogFactory.show(mContext, "提示", message, "确定", null);
                    }
                });
                break;
            case R.id.timeButton:
                // The code request repeats the phone checks on its own read of the field,
                // independent of the submit path.
                String phone2 = phoneEditText.getText().toString();
                if (TextUtils.isEmpty(phone2)) {
                    ToastUtil.show("请输入手机号码");
                    return;
                }
                if (phone2.length() != 11) {
                    ToastUtil.show("请输入11位手机号码");
                    return;
                }
                send(NetWorkApi.getApi().getSmsCode(phone2), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                    @Override
                    public void onSuccess(BaseHttpData baseHttpData) {
                        // timeButton.start is reached only after the server accepts the request;
                        // focus then moves to the code field.
                        timeButton.start();
                        ToastUtil.show("已发送");
                        codeEditText.requestFocus();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtil.show(message);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Each widget is null-checked before it is released, timeButton is also cleared, and all
        // of this runs before super.onDestroy.
        if (timeButton != null) {
            timeButton.destory();
            timeButton = null;
        }
        if (phoneEditText != null) {
            phoneEditText.destory();
        }
        if (passwordEditText != null) {
            passwordEditText.destory();
        }
        if (codeEditText != null) {
            codeEditText.destory();
        }
        super.onDestroy();
    }
}
