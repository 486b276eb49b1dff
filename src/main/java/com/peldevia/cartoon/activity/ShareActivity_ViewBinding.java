/*
 * Wires ShareActivity's annotated view fields and its onClick handler to views found by id in a
 * source view; by default that source is the activity window's decor view. Every lookup is
 * required, so a missing id or the wrong view type makes the constructor throw with the
 * description string naming the field. The four clickable views are kept in private fields so
 * unbind can detach their listeners. unbind also nulls the activity's view fields and may run only
 * once per binding.
 */
package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.cartoon.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Searches the whole window, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    target.mQrCodeImagView = Utils.findRequiredViewAsType(source, R.id.qrCodeImagView, "field 'mQrCodeImagView'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // Looked up once and used for both the field and the click listener, hence findRequiredView
    // plus castView instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'mBackImageView' and method 'onClick'");
    target.mBackImageView = Utils.castView(view, R.id.backImageView, "field 'mBackImageView'", ImageView.class);
    backImageView = view;
    // All four listeners forward to the same target.onClick, which switches on the view id.
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mDesc2 = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'mDesc2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.duihuanTextView, "field 'mDuihuanTextView' and method 'onClick'");
    target.mDuihuanTextView = Utils.castView(view, R.id.duihuanTextView, "field 'mDuihuanTextView'", TextView.class);
    duihuanTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'mNestScrollView'", NestedScrollView.class);
    // submitTextView and leijiTextView have only the click method bound and no activity field, so
    // this class holds the only reference to them.
    view = Utils.findRequiredView(source, R.id.submitTextView, "method 'onClick'");
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leijiTextView, "method 'onClick'");
    leijiTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrCodeImagView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mBackImageView = null;
    target.mImageView = null;
    target.mDesc2 = null;
    target.mDuihuanTextView = null;
    target.mNestScrollView = null;

    // Clearing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the activity.
    backImageView.setOnClickListener(null);
    backImageView = null;
    duihuanTextView.setOnClickListener(null);
    duihuanTextView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
    leijiTextView.setOnClickListener(null);
    leijiTextView = null;
  }

  private View backImageView;

  private View duihuanTextView;

  private View submitTextView;

  private View leijiTextView;
}
