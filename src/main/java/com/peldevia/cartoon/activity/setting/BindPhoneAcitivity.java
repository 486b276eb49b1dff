/*
 * Lets the user bind a mobile number to the account: they type an 11-character number, request an
 * SMS code, then submit the number and the code. One shared watcher keeps the submit button
 * enabled only while both fields hold text. Both actions go through the base class's send with a
 * response listener. A successful bind opens the success screen and closes this one, and onDestroy
 * releases the custom widgets.
 */
package com.peldevia.cartoon.activity.setting;

import android.os.Bundle;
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
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.TimeButton;

/**
 * Description 绑定手机号
 */
public class BindPhoneAcitivity extends BaseActivity {

    @BindView(R.id.phoneEditText)
    ClearEditText phoneEditText;
    @BindView(R.id.codeEditText)
    ClearEditText codeEditText;
    @BindView(R.id.timeButton)
    TimeButton timeButton;
    @BindView(R.id.submitButton)
    TextView submitButton;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("绑定手机号");
        // Sets the starting state here because the watcher is only attached in setListener and
        // reacts only to later edits.
        submitButton.setEnabled(!TextUtils.isEmpty(codeEditText.getText().toString()) && !TextUtils.isEmpty(phoneEditText.getText().toString()));
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        phoneEditText.addTextChangedListener(watcher);
        codeEditText.addTextChangedListener(watcher);
    }


    /**
     * Both fields share this watcher, and each edit re-checks both of them. For example, phone
     * "13800000000" with an empty code leaves submit disabled.
     */
    TextWatcherAdapter watcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            submitButton.setEnabled(!TextUtils.isEmpty(codeEditText.getText()) && !TextUtils.isEmpty(phoneEditText.getText().toString()));
        }
    };

    @OnClick({R.id.parentLayout, R.id.timeButton, R.id.submitButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parentLayout:
                // Tapping the background dismisses the soft keyboard.
                CommonUtils.hideKeyboard(mActivity, codeEditText);
                break;
            case R.id.timeButton:

                String mobile = phoneEditText.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show("请输入手机号码");
                    return;
                }
                // Only the length is checked, so any 11-character input is sent as the mobile
                // number.
                if (mobile.length() != 11) {
                    ToastUtil.show("请输入11位手机号码");
                    return;
                }

                send(NetWorkApi.getApi().getSmsCode(mobile), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                    @Override
                    public void onSuccess(BaseHttpData baseHttpData) {
                        // The countdown button is started only when the server accepts the
                        // request; on failure only the server message is shown.
                        timeButton.start();
                        ToastUtil.show("已发送");
                        codeEditText.requestFocus();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.show(msg);
                    }
                });
                break;
            // These checks run again because the watcher tests only for non-empty text, not for
            // the 11-character length.
            case R.id.submitButton:
                String phone = phoneEditText.getText().toString();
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

                send(NetWorkApi.getApi().bindPhone(phone, code), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                    @Override
                    public void onSuccess(BaseHttpData baseHttpData) {
                        // The success screen shows the given text, and finish removes this screen
                        // so back does not return to it.
                        ChangeSuccessfullyAcitivity.languch(mActivity, "绑定成功");
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A bind failure is shown in a dialog with a single confirm button, not in
                        // a toast.
                        DialogFactory.show(mContext, "提示", msg, "确定", null);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks matter because the view binding's unbind sets these fields to null.
        super.onDestroy();
        if (timeButton != null) {
            timeButton.destory();
        }
        if (codeEditText != null) {
            codeEditText.destory();
        }
        if (phoneEditText != null) {
            phoneEditText.destory();
        }
    }


}
