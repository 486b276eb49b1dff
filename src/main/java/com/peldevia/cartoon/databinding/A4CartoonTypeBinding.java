/*
 * Abstract binding for the layout a4_cartoon_type, holding a final reference to the views the
 * binding finds, including the two views flag1 and flag2. It also holds one bindable ViewBean from
 * A4_CartoonTypeFragment, which the concrete class implements setData for. The static inflate and
 * bind overloads all pass this layout id to DataBindingUtil, and the shorter overloads supply the
 * default DataBindingComponent.
 */
package com.peldevia.cartoon.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.fragment.A4_CartoonTypeFragment;
import com.peldevia.cartoon.widget.custom.CustomRecommandScreenView;

/**
 * The view fields are assigned once in the constructor and never change afterwards.
 */
public abstract class A4CartoonTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;
  @NonNull
  public final BaseRecyclerView baseRecyclerView;
  @NonNull
  public final CustomRecommandScreenView customScreenView;
  /**
   * flag1 and flag2 receive the top margin and the bottom margin that the concrete binding works
   * out from the ViewBean.
   */
  @NonNull
  public final View flag1;
  @NonNull
  public final View flag2;
  @NonNull
  public final TextView nodataTextView;
  @NonNull
  public final ImageView searchImageView;
  @NonNull
  public final LinearLayout titleClickLayout;
  @NonNull
  public final ConstraintLayout titleLayout;
  @NonNull
  public final FakeBoldTextView titleTextView;
  /**
   * Written by setData in the concrete class and read by getData and during rebinding.
   */
  @Bindable
  protected A4_CartoonTypeFragment.ViewBean mData;

  /**
   * _localFieldCount is passed on to ViewDataBinding and gives the number of observable objects
   * this binding can watch.
   */
  protected A4CartoonTypeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, BaseRecyclerView baseRecyclerView,
      CustomRecommandScreenView customScreenView, View flag1, View flag2, TextView nodataTextView,
      ImageView searchImageView, LinearLayout titleClickLayout, ConstraintLayout titleLayout,
      FakeBoldTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.baseRecyclerView = baseRecyclerView;
    this.customScreenView = customScreenView;
    this.flag1 = flag1;
    this.flag2 = flag2;
    this.nodataTextView = nodataTextView;
    this.searchImageView = searchImageView;
    this.titleClickLayout = titleClickLayout;
    this.titleLayout = titleLayout;
    this.titleTextView = titleTextView;
  }

  /**
   * Implementations store the bean and schedule a rebind; null is allowed.
   */
  public abstract void setData(@Nullable A4_CartoonTypeFragment.ViewBean data);

  @Nullable
  public A4_CartoonTypeFragment.ViewBean getData() {
    return mData;
  }

  @NonNull
  public static A4CartoonTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static A4CartoonTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root.
    return DataBindingUtil.<A4CartoonTypeBinding>inflate(inflater, R.layout.a4_cartoon_type, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static A4CartoonTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static A4CartoonTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching the view.
    return DataBindingUtil.<A4CartoonTypeBinding>inflate(inflater, R.layout.a4_cartoon_type, null, false, bindingComponent);
  }

  public static A4CartoonTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static A4CartoonTypeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view passed in must be the root of an a4_cartoon_type layout for the cast to hold.
    return (A4CartoonTypeBinding) bind(bindingComponent, view, R.layout.a4_cartoon_type);
  }
}
