/*
 * Confirmation screen that shows a message supplied by its caller and closes itself. languch puts
 * the text in the launch bundle under "desc", and init reads it back into the description view.
 * init also starts an Rx chain that sleeps on an io thread and then finishes the activity on the
 * main thread. The button closes the screen at once, and onDestroy cancels the pending timer.
 */
package com.peldevia.cartoon.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.AndroidScheduler;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.util.NormalUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description 修改成功
 */
public class ChangeSuccessfullyAcitivity extends BaseActivity {

    @BindView(R.id.descTextView)
    TextView mDescTextView;
    @BindView(R.id.submitButton)
    TextView mSubmitButton;
    private Subscription mSubscribe;

    /**
     * The "desc" key must match the one read in init. The toolbar title stays the same whatever
     * text is passed.
     */
    public static void languch(Activity activity,String desc) {
        Bundle bundle = new Bundle();
        bundle.putString("desc", desc);
        NormalUtil.goActivity(activity, ChangeSuccessfullyAcitivity.class, bundle);
    }


    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_change_successfully_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("修改账户名密码");

        mDescTextView.setText(getIntent().getStringExtra("desc"));

        // closes the page automatically after 8 seconds
       mSubscribe = Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Integer, Object>() {
                    @Override
                    public Object call(Integer integer) {
                        try {
                            Thread.sleep(8000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        finish();
                    }

                    @Override
                    public void onNext(Object o) {
                        finish();
                    }
                });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps the delayed finish from reaching this activity after it has been
        // destroyed.
        if (mSubscribe!=null&&!mSubscribe.isUnsubscribed()){
            mSubscribe.unsubscribe();
        }
    }

    @OnClick(R.id.submitButton)
    public void onClick() {
        finish();
    }
}
