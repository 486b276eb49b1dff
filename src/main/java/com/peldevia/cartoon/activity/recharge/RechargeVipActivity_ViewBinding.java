package com.peldevia.cartoon.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;

/**
 * Binds the VIP recharge page's fields and the submit click. RechargeAcitivity finds its own views
 * with findViewById and has no binding, so this class implements Unbinder directly; ButterKnife
 * finds it first for a RechargeVipActivity and does not look further up.
 */
public class RechargeVipActivity_ViewBinding implements Unbinder {
    private RechargeVipActivity target;

    private View view2131231293;

    @UiThread
    public RechargeVipActivity_ViewBinding(RechargeVipActivity target) {
        // Without a source view, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeVipActivity_ViewBinding(final RechargeVipActivity target, View source) {
        this.target = target;

        View view;
        target.mUsernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'mUsernameTextView'", FakeBoldTextView.class);
        target.mBecomeVipTextView = Utils.findRequiredViewAsType(source, R.id.becomeVipTextView, "field 'mBecomeVipTextView'", TextView.class);
        target.mVipLayout = Utils.findRequiredView(source, R.id.vipLayout, "field 'mVipLayout'");
        target.mPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.payRecyclerView, "field 'mPayRecyclerView'", RecyclerView.class);
        target.mQuestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.questionRecyclerView, "field 'mQuestionRecyclerView'", RecyclerView.class);
        // Submit is a field and the click target: one lookup, then a cast.
        view = Utils.findRequiredView(source, R.id.submitTextView, "field 'mSubmitTextView' and method 'onClick'");
        target.mSubmitTextView = Utils.castView(view, R.id.submitTextView, "field 'mSubmitTextView'", TextView.class);
        view2131231293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick takes no parameter, so the view is not passed on.
                target.onClick();
            }
        });
        target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.userInfoLayout, "field 'mUserInfoLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeVipActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUsernameTextView = null;
        target.mBecomeVipTextView = null;
        target.mVipLayout = null;
        target.mPayRecyclerView = null;
        target.mQuestionRecyclerView = null;
        target.mSubmitTextView = null;
        target.mUserInfoLayout = null;

        // Removing the listener drops the view's reference to the activity.
        view2131231293.setOnClickListener(null);
        view2131231293 = null;
    }
}
