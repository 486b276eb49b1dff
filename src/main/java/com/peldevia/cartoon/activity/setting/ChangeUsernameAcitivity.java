/*
 * Lets the signed-in user change their username. A submit tap trims the text, rejects it if it is
 * empty or shorter than six characters, and otherwise sends it through changeUserName. On success
 * the new name is written into AppConfig's login data and a LoadEventBus event is posted before
 * the screen closes. On failure the server's message is shown. Views and the click handler are
 * wired by ChangeUsernameAcitivity_ViewBinding.
 */
package com.peldevia.cartoon.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改用户名
 */

public class ChangeUsernameAcitivity extends BaseActivity {

    @BindView(R.id.password2)
    EditText usernameEditText;


    public int getBaseLayoutId() {
        return R.layout.activity_change_username_acitivity;
    }

    @Override
    public void init(Bundle bundle) {
        initToolBar("修改用户名");
    }

    @Override
    public void setListener(Bundle bundle) {

    }


    @OnClick(R.id.submitButton)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.submitButton) {
            String username = usernameEditText.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                ToastUtil.show("请输入用户名");
                return;
            }
            // Length is counted after trimming, so "  abcde " becomes "abcde" (5) and is rejected,
            // while "abcdef" (6) passes.
            if (username.length() < 6) {
                ToastUtil.show("用户名长度至少6位");
                return;
            }
            send(NetWorkApi.getApi().changeUserName(username), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                @Override
                public void onSuccess(BaseHttpData baseHttpData) {
                    // The stored account changes only after the server accepts, so a failed
                    // request leaves local login data untouched.
                    AppConfig.getLoginData().setAccount(username);
                    //发送通知
                    EventBus.getDefault().post(new LoadEventBus());
                    ToastUtil.show("用户名修改成功");
                    finish(300);
                }

                @Override
                public void onFail(int code, String message) {
                    ToastUtil.show(message);
                }
            });
        }
    }
}
