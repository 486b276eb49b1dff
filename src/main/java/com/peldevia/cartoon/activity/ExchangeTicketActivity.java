/*
 * Lets the user enter a redemption key and submit it to the server. init sets up the data-binding
 * object and the title, renders the HTML description, and pre-fills the key from the "key" intent
 * extra. A text watcher keeps the submit view enabled only while the field has text. A successful
 * submit shows the returned notice and info with a copy option and then clears the field. A
 * failure shows the server message in a dialog.
 */
package com.peldevia.cartoon.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.adapter.TextWatcherAdapter;
import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.ExchangeTicketActivityData;
import com.peldevia.cartoon.data.ExchargeResultData;
import com.peldevia.cartoon.databinding.ActivityExchangeTicketBinding;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.DialogUtil;

public class ExchangeTicketActivity extends BaseActivity {

    @BindView(R.id.keyEditText)
    ClearEditText mKeyEditText;

    @BindView(R.id.submitTextView)
    TextView mSubmitTextView;
    @BindView(R.id.descTextView)
    TextView mDescTextView;

    private ExchangeTicketActivityData mBindingData;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_exchange_ticket;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Binds to mInflateView, the view built from getBaseLayoutId, and stores the binding in
        // the base-class field mViewDataBinding.
        ActivityExchangeTicketBinding binding = ActivityExchangeTicketBinding.bind(mInflateView);
        mViewDataBinding = binding;
        mBindingData = new ExchangeTicketActivityData();
        binding.setData(mBindingData);
        initToolBar("兑换通道");
        mDescTextView.setText(Html.fromHtml(getString(R.string.excharge_desc)));
        String key = getIntent().getStringExtra("key");
        // A missing or empty extra leaves the field blank and the submit view in its layout state.
        // For a key "AB12", setSelection(4) puts the cursor after the last character.
        if (!TextUtils.isEmpty(key)) {
            mKeyEditText.setText(key);
            mKeyEditText.setSelection(key.length());
            mSubmitTextView.setEnabled(true);
        }
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        mKeyEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Runs on every edit, including the setText("") after a successful redemption,
                // which disables submit again.
                mSubmitTextView.setEnabled(!TextUtils.isEmpty(mKeyEditText.getText().toString()));
            }
        });
    }

    @OnClick(R.id.submitTextView)
    public void onClick() {
        send(NetWorkApi.getApi().exchargeKey(mKeyEditText.getText().toString()), new NetworkUtil.OnNetworkResponseListener<ExchargeResultData>() {
            @Override
            public void onSuccess(final ExchargeResultData data) {
                // Of the two buttons, the code treats BUTTON_NEUTRAL as close and BUTTON_NEGATIVE
                // as copying the info text to the clipboard through Constants.copyData. Any other
                // button value does nothing.
                DialogUtil.showCommonDialog(mActivity, data.getNotice(), data.getInfo(), "确定", "复制", (dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_NEUTRAL:
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            Constants.copyData(mActivity, data.getInfo());
                            dialog.dismiss();
                            break;
                    }
                });
                // Clearing the field fires the watcher, so submit stays disabled until a new key
                // is typed.
                mKeyEditText.setText("");
            }

            @Override
            public void onFail(int code, String msg) {
                // Shows one close button and passes no click listener.
                DialogUtil.showCommonDialog(mActivity, "抱歉，兑换失败", msg, new String[]{"关闭"}, null);
            }
        });
    }

    @Override
    protected void leftOnClickListener(View view) {
        // Hides the soft keyboard before the base class handles the toolbar's left button.
        CommonUtils.hideKeyboard(mActivity, mKeyEditText);
        super.leftOnClickListener(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mKeyEditText != null) {
            mKeyEditText.destory();
        }
    }
}
