/*
 * Connects A5_UserInfoFragment to its layout. The constructor looks up each view by id in the
 * source view, assigns it to the fragment's field and, for 13 ids, attaches a debouncing click
 * listener that forwards to the fragment's single onClick. The clickable views are also kept in
 * this object's own fields so unbind can detach their listeners. unbind then clears the fragment's
 * view fields and those listeners. It may run only once per binding.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.CommonMenu;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.TopGoodsView;

public class A5_UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private A5_UserInfoFragment target;

  /**
   * One field per clickable view, so unbind can remove listeners without further lookups. Four of
   * them (account records, close notice, suggestion, settings) have no matching field on the
   * fragment and exist here only for their listeners.
   */
  private View loginButtonView;
  private View chongzhiCommonItemView;
  private View xiugaiCommonItemView;
  private View bangdingCommonItemView;
  private View becomeVipTextViewView;
  private View vipCommonItemView;
  private View ticketCommonItemView;
  private View fenxiangCommonItemView;
  private View exchargeCommonItemView;
  private View zhanghuCommonItemView;
  private View closeNoticeImageViewView;
  private View suggertionCommonItemView;
  private View setingCommonItemView;

  /**
   * Must run on the main thread because it reads and changes views. Each findRequired call throws
   * when its id is absent from source, naming the quoted field or method in the message.
   */
  @UiThread
  public A5_UserInfoFragment_ViewBinding(final A5_UserInfoFragment target, View source) {
    this.target = target;

    // One local reused for every clickable view, holding it between lookup, cast and listener
    // setup.
    View view;
    target.mUserInfoLayout = Utils.findRequiredView(source, R.id.userInfoLayout, "field 'mUserInfoLayout'");
    target.mVipImageView = Utils.findRequiredViewAsType(source, R.id.vipImageView, "field 'mVipImageView'", ImageView.class);
    // Clickable views follow one pattern: find as a plain View, cast to the field's type (which
    // throws if the layout uses a different class), store it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'mLoginButton' and method 'onClick'");
    target.mLoginButton = Utils.castView(view, R.id.loginButton, "field 'mLoginButton'", TextView.class);
    loginButtonView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click's
    // reset has run, so a fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same fragment onClick, which chooses the action by view
        // id.
        target.onClick(p0);
      }
    });
    target.mTopGoodsView = Utils.findRequiredViewAsType(source, R.id.topGoodsView, "field 'mTopGoodsView'", TopGoodsView.class);
    target.mUsernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'mUsernameTextView'", FakeBoldTextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chongzhiCommonItem, "field 'mChongzhiCommonItem' and method 'onClick'");
    target.mChongzhiCommonItem = Utils.castView(view, R.id.chongzhiCommonItem, "field 'mChongzhiCommonItem'", CommonMenu.class);
    chongzhiCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiugaiCommonItem, "field 'mXiugaiCommonItem' and method 'onClick'");
    target.mXiugaiCommonItem = Utils.castView(view, R.id.xiugaiCommonItem, "field 'mXiugaiCommonItem'", CommonMenu.class);
    xiugaiCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bangdingCommonItem, "field 'mBangdingCommonItem' and method 'onClick'");
    target.mBangdingCommonItem = Utils.castView(view, R.id.bangdingCommonItem, "field 'mBangdingCommonItem'", CommonMenu.class);
    bangdingCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id differs from the field name: noticeLayout2 feeds mNoticeLayout.
    target.mNoticeLayout = Utils.findRequiredViewAsType(source, R.id.noticeLayout2, "field 'mNoticeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.becomeVipTextView, "field 'mBecomeVipTextView' and method 'onClick'");
    target.mBecomeVipTextView = Utils.castView(view, R.id.becomeVipTextView, "field 'mBecomeVipTextView'", TextView.class);
    becomeVipTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vipCommonItem, "field 'mVipCommonItem' and method 'onClick'");
    target.mVipCommonItem = Utils.castView(view, R.id.vipCommonItem, "field 'mVipCommonItem'", CommonMenu.class);
    vipCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVipDivider = Utils.findRequiredView(source, R.id.vipDivider, "field 'mVipDivider'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ticketCommonItem, "field 'mTicketCommonItem' and method 'onClick'");
    target.mTicketCommonItem = Utils.castView(view, R.id.ticketCommonItem, "field 'mTicketCommonItem'", CommonMenu.class);
    ticketCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiangCommonItem, "field 'mFenxiangCommonItem' and method 'onClick'");
    target.mFenxiangCommonItem = Utils.castView(view, R.id.fenxiangCommonItem, "field 'mFenxiangCommonItem'", CommonMenu.class);
    fenxiangCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchargeCommonItem, "field 'mExchargeCommonItem' and method 'onClick'");
    target.mExchargeCommonItem = Utils.castView(view, R.id.exchargeCommonItem, "field 'mExchargeCommonItem'", CommonMenu.class);
    exchargeCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDivider3 = Utils.findRequiredView(source, R.id.divider3, "field 'mDivider3'");
    target.mDivider4 = Utils.findRequiredView(source, R.id.divider4, "field 'mDivider4'");
    // Needed only for its click listener; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.zhanghuCommonItem, "method 'onClick'");
    zhanghuCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeNoticeImageView, "method 'onClick'");
    closeNoticeImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggertionCommonItem, "method 'onClick'");
    suggertionCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setingCommonItem, "method 'onClick'");
    setingCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Callers that override this must call through, since this method releases the fragment and the
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    A5_UserInfoFragment target = this.target;
    // A second call fails here instead of setting listeners to null on views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared first, so the fragment is released even though the local
    // copy is still used below.
    this.target = null;

    // After this, any fragment code that reads these fields sees null. onDestroy's null check on
    // the top goods view relies on exactly that.
    target.mUserInfoLayout = null;
    target.mVipImageView = null;
    target.mLoginButton = null;
    target.mTopGoodsView = null;
    target.mUsernameTextView = null;
    target.mDescTextView = null;
    target.mChongzhiCommonItem = null;
    target.mXiugaiCommonItem = null;
    target.mBangdingCommonItem = null;
    target.mNoticeLayout = null;
    target.mBecomeVipTextView = null;
    target.mVipCommonItem = null;
    target.mVipDivider = null;
    target.mSmartRefreshLayout = null;
    target.mTicketCommonItem = null;
    target.mFenxiangCommonItem = null;
    target.mExchargeCommonItem = null;
    target.mDivider3 = null;
    target.mDivider4 = null;

    // Detaching the listeners drops the anonymous classes that still capture the fragment, so the
    // views no longer keep it reachable.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    chongzhiCommonItemView.setOnClickListener(null);
    chongzhiCommonItemView = null;
    xiugaiCommonItemView.setOnClickListener(null);
    xiugaiCommonItemView = null;
    bangdingCommonItemView.setOnClickListener(null);
    bangdingCommonItemView = null;
    becomeVipTextViewView.setOnClickListener(null);
    becomeVipTextViewView = null;
    vipCommonItemView.setOnClickListener(null);
    vipCommonItemView = null;
    ticketCommonItemView.setOnClickListener(null);
    ticketCommonItemView = null;
    fenxiangCommonItemView.setOnClickListener(null);
    fenxiangCommonItemView = null;
    exchargeCommonItemView.setOnClickListener(null);
    exchargeCommonItemView = null;
    zhanghuCommonItemView.setOnClickListener(null);
    zhanghuCommonItemView = null;
    closeNoticeImageViewView.setOnClickListener(null);
    closeNoticeImageViewView = null;
    suggertionCommonItemView.setOnClickListener(null);
    suggertionCommonItemView = null;
    setingCommonItemView.setOnClickListener(null);
    setingCommonItemView = null;
  }
}
