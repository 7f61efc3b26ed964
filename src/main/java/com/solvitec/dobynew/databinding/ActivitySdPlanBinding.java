/*
 * Declares typed references to ten views of the activity_sd_plan layout, plus static factories
 * that make a binding either by inflating that layout or by binding a view already inflated from
 * it. Each factory without a component argument fetches the default component from DataBindingUtil
 * and forwards to its deprecated twin, which calls into ViewDataBinding with the layout id. A
 * subclass supplies the views through the protected constructor, which only stores them.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

public abstract class ActivitySdPlanBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor; the annotations mark the fields
   * non-null, but nothing here checks the values passed in.
   */
  @NonNull
  public final ImageView danaleSettingSdManageEnsureIv;

  @NonNull
  public final RelativeLayout danaleSettingSdPlanEndTimeRl;

  @NonNull
  public final TextView danaleSettingSdPlanEndTimeTv;

  @NonNull
  public final RelativeLayout danaleSettingSdPlanRepeatRl;

  @NonNull
  public final TextView danaleSettingSdPlanRepeatTv;

  @NonNull
  public final RelativeLayout danaleSettingSdPlanStartTimeRl;

  @NonNull
  public final TextView danaleSettingSdPlanStartTimeTv;

  @NonNull
  public final ImageView danaleSocketTitleBack;

  @NonNull
  public final TextView danaleSocketTitleText;

  @NonNull
  public final RelativeLayout rlSdplanTitle;

  /**
   * Parameters run in alphabetical field order, so a subclass must pass its views in exactly this
   * sequence; the local field count goes straight to the superclass.
   */
  protected ActivitySdPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView danaleSettingSdManageEnsureIv, RelativeLayout danaleSettingSdPlanEndTimeRl,
      TextView danaleSettingSdPlanEndTimeTv, RelativeLayout danaleSettingSdPlanRepeatRl,
      TextView danaleSettingSdPlanRepeatTv, RelativeLayout danaleSettingSdPlanStartTimeRl,
      TextView danaleSettingSdPlanStartTimeTv, ImageView danaleSocketTitleBack,
      TextView danaleSocketTitleText, RelativeLayout rlSdplanTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.danaleSettingSdManageEnsureIv = danaleSettingSdManageEnsureIv;
    this.danaleSettingSdPlanEndTimeRl = danaleSettingSdPlanEndTimeRl;
    this.danaleSettingSdPlanEndTimeTv = danaleSettingSdPlanEndTimeTv;
    this.danaleSettingSdPlanRepeatRl = danaleSettingSdPlanRepeatRl;
    this.danaleSettingSdPlanRepeatTv = danaleSettingSdPlanRepeatTv;
    this.danaleSettingSdPlanStartTimeRl = danaleSettingSdPlanStartTimeRl;
    this.danaleSettingSdPlanStartTimeTv = danaleSettingSdPlanStartTimeTv;
    this.danaleSocketTitleBack = danaleSocketTitleBack;
    this.danaleSocketTitleText = danaleSocketTitleText;
    this.rlSdplanTitle = rlSdplanTitle;
  }

  /**
   * With attachToRoot false the new view is not added to root, which then only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivitySdPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #inflate(LayoutInflater, ViewGroup, boolean)} version instead.
   */
  @NonNull
  @Deprecated
  public static ActivitySdPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_sd_plan under the given parent and returns the
    // binding made for it, cast to this type.
    return ViewDataBinding.<ActivitySdPlanBinding>inflateInternal(inflater, R.layout.activity_sd_plan, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the layout is inflated detached.
   */
  @NonNull
  public static ActivitySdPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #inflate(LayoutInflater)} version instead.
   */
  @NonNull
  @Deprecated
  public static ActivitySdPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag give a detached inflate, as in the overload above.
    return ViewDataBinding.<ActivitySdPlanBinding>inflateInternal(inflater, R.layout.activity_sd_plan, null, false, component);
  }

  /**
   * Expects a view inflated from activity_sd_plan; it delegates with the default component.
   */
  public static ActivitySdPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #bind(View)} version instead.
   */
  @Deprecated
  public static ActivitySdPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_sd_plan, so that the binding looked up by that
    // layout id is of this type.
    return (ActivitySdPlanBinding)bind(component, view, R.layout.activity_sd_plan);
  }
}
