/*
 * Sets a new password, and also a new account name when the shared login data says the account has
 * not been changed yet. Three fields control whether submit is enabled. On submit the input is
 * checked, and the acc_modified flag chooses between changing only the password and renaming
 * first, then changing the password. After a password change the user info is fetched. If no phone
 * is bound, a dialog offers to open the phone-binding screen; otherwise the success screen opens.
 * One loading view can span the chained requests and is hidden on every end path.
 */
package com.peldevia.cartoon.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.network.loading.DialogLoadingView;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;

/**
 * Description 修改密码
 */

public class ChangePasswordAcitivity extends BaseActivity {

    @BindView(R.id.userNameEditText)
    ClearEditText mUserNameEditText;
    @BindView(R.id.passwordEditText)
    ClearEditText mPasswordEditText;
    @BindView(R.id.password2EditText)
    ClearEditText mPassword2EditText;
    @BindView(R.id.submitTextView)
    TextView mSubmitTextView;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;
    @BindView(R.id.wufaTextView)
    TextView mWufaTextView;
    @BindView(R.id.hintTextView)
    TextView mHintTextView;


    @Override
    public void init(Bundle savedInstanceState) {
        // Starting state only, since the listener reacts to later edits.
        mSubmitTextView.setEnabled(
                !TextUtils.isEmpty(mUserNameEditText.getText().toString()) &&
                        !TextUtils.isEmpty(mPassword2EditText.getText().toString()) &&
                        !TextUtils.isEmpty(mPasswordEditText.getText().toString()));

        // Once the account has been changed, the name field is locked, filled with the current
        // account and greyed out, and focus moves to the password field. In this case only the
        // password is sent.
        if (AppConfig.getLoginData().isAcc_modified()) {
            mUserNameEditText.setEnabled(false);
            mPasswordEditText.requestFocus();
            mUserNameEditText.setTextColor(0xff999999);
            mUserNameEditText.setText(AppConfig.getLoginData().getAccount());
            mWufaTextView.setVisibility(View.VISIBLE);
            initToolBar("修改密码");
            mHintTextView.setText("温馨提示，账号只能进行一次修改");
        } else {
            initToolBar("修改账号和密码");
            mHintTextView.setText("温馨提示，账号只能进行一次修改，请截图保存");

        }
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_change_password_acitivity;
    }


    @Override
    public void setListener(Bundle savedInstanceState) {
        mUserNameEditText.setOnTextChangeListener(onTextChangeListener);
        mPasswordEditText.setOnTextChangeListener(onTextChangeListener);
        mPassword2EditText.setOnTextChangeListener(onTextChangeListener);


    }

    /**
     * Each edit in any of the three fields re-checks all three.
     */
    ClearEditText.OnTextChangeListener onTextChangeListener = new ClearEditText.OnTextChangeListener() {

        @Override
        public void afterTextChanged(Editable editable) {
            mSubmitTextView.setEnabled(
                    !TextUtils.isEmpty(mUserNameEditText.getText().toString()) &&
                            !TextUtils.isEmpty(mPassword2EditText.getText().toString()) &&
                            !TextUtils.isEmpty(mPasswordEditText.getText().toString()));
        }
    };

    @OnClick(R.id.submitTextView)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitTextView:

                // The values are trimmed here, while the listener checks untrimmed text. Input
                // made only of spaces therefore enables the button but is rejected below.
                String userName = mUserNameEditText.getText().toString().trim();
                String password = mPasswordEditText.getText().toString().trim();
                String password2 = mPassword2EditText.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.show("请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请输入密码");
                    return;
                }

                if (TextUtils.isEmpty(password2)) {
                    ToastUtil.show("请输入密码");
                    return;
                }

                // Only password2 is measured, but the equality check that follows means both
                // passwords have at least 6 characters when a request is sent. For example,
                // "abc12" is rejected here.
                if (password2.length() < 6) {
                    ToastUtil.show("密码长度至少6位");
                    return;
                }

                if (!password.equals(password2)) {
                    ToastUtil.show("两次密码输入不一致");
                    return;
                }

                // The flag is read at submit time. A successful rename sets it to true, so if the
                // password step then fails, the next submit only changes the password.
                if (AppConfig.getLoginData().isAcc_modified()) {
                    justChangePass(password2, true);
                } else {
                    changePasswordAndName(userName, password2);
                }

                break;
        }
    }

    /**
     * needLoadingView decides whether each request gets its own DialogLoadingView.
     * changePasswordAndName passes false because it has already called showLoadingView, and
     * hideLoadingView closes it at each end.
     */
    private void justChangePass(String password, boolean needLoadingView) {
        // The password goes through NormalUtil.getPassword before it is sent.
        send(needLoadingView ? new DialogLoadingView(mActivity) : null, NetWorkApi.getApi().changePassword(NormalUtil.getPassword(password)), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
            @Override
            public void onSuccess(BaseHttpData baseHttpData) {
                CommonUtils.hideKeyboard(mActivity, mPassword2EditText);
                // Marking the local login data stops later submits on this screen from trying to
                // rename again.
                AppConfig.getLoginData().setAcc_modified(true);

                // The user info is fetched only to decide whether to prompt for phone binding.
                send(needLoadingView ? new DialogLoadingView(mActivity) : null, NetWorkApi.getApi().getUserInfo(), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
                    @Override
                    public void onSuccess(LoginData loginData) {

                        if (loginData.isBind_mobile()) {
                            ChangeSuccessfullyAcitivity.languch(mActivity, "修改成功");
                            finish();
                        } else {
                            // The dialog is kept in a field so onDestroy can dismiss it. Because
                            // it cannot be cancelled, the user must pick a button: submit opens
                            // BindPhoneAcitivity without finishing this screen, and cancel opens
                            // the success screen and finishes.
                            mCartoonDialog = new CartoonDialog(mActivity);
                            mCartoonDialog.setTitleName("特殊提醒")
                                    .setDescName("若没有绑定手机号码，账号丢失时将再也无法找回")
                                    .setCancleName("残忍拒绝")
                                    .setSubmitName("前往绑定")
                                    .setDialogSubmitListener(new CartoonDialog.OnDialogSubmitListener() {
                                        @Override
                                        public void submit() {
                                            goActivity(BindPhoneAcitivity.class);
                                        }
                                    }).setDialogCancleListener(new CartoonDialog.OnDialogCancleListener() {
                                @Override
                                public void cancle() {
                                    ChangeSuccessfullyAcitivity.languch(mActivity, "修改成功");
                                    finish();
                                }
                            }).setCancelable(false).show();
                        }

                        // Runs on both branches, after the dialog has been shown.
                        hideLoadingView();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The password has already been changed by now, so a failed info lookup
                        // still leads to the success screen.
                        ChangeSuccessfullyAcitivity.languch(mActivity, "修改成功");
                        finish();
                        hideLoadingView();
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                // In the rename path the new name is already saved and flagged at this point, even
                // though the password change failed.
                ToastUtil.show(msg);
                hideLoadingView();
            }
        });
    }

    private CartoonDialog mCartoonDialog;

    private void changePasswordAndName(String acc, String password) {
        // The loading view is shown once here. The rename uses the non-loading send, and each
        // failure path hides the loading view.
        showLoadingView();
        sendWithoutLoading(NetWorkApi.getApi().changeUserName(acc), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
            @Override
            public void onSuccess(BaseHttpData baseHttpData) {
                // The new name is saved as the last login account and in the in-memory login data
                // before the password request runs.
                AppConfig.setLastLoadAccount(acc);
                AppConfig.getLoginData().setAccount(acc);
                AppConfig.getLoginData().setAcc_modified(true);
                justChangePass(password, false);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(msg);
                hideLoadingView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is closed with the page, then the reference is dropped.
        if (mCartoonDialog != null) {
            mCartoonDialog.dismiss();
            mCartoonDialog = null;
        }

        if (mUserNameEditText != null) {
            mUserNameEditText.destory();
        }
        if (mPasswordEditText != null) {
            mPasswordEditText.destory();
        }
        if (mPassword2EditText != null) {
            mPassword2EditText.destory();
        }
    }
}
