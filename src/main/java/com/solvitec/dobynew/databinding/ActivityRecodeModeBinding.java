/*
 * Gives typed access to the thirteen id-bearing views of activity_recode_mode. These are two
 * Buttons, a header RelativeLayout and TextView, and three groups named All, Alarm and Disable,
 * each made of a RelativeLayout, a TextView and an ImageView. Callers get an instance only through
 * the static inflate and bind methods. Each of these passes R.layout.activity_recode_mode to the
 * ViewDataBinding base. The returned object's final fields then point into that one inflated tree
 * for its whole life.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

public abstract class ActivityRecodeModeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDevRecodeMode;

  @NonNull
  public final Button btnSaveVideoMode;

  @NonNull
  public final ImageView ivRecodeModeAlarm;

  @NonNull
  public final ImageView ivRecodeModeAll;

  @NonNull
  public final ImageView ivRecodeModeDisable;

  @NonNull
  public final RelativeLayout rlDevRecodeMode;

  @NonNull
  public final RelativeLayout rlRecodeModeAlarm;

  @NonNull
  public final RelativeLayout rlRecodeModeAll;

  @NonNull
  public final RelativeLayout rlRecodeModeDisable;

  @NonNull
  public final TextView tvRecodeMode;

  @NonNull
  public final TextView tvRecodeModeAlarm;

  @NonNull
  public final TextView tvRecodeModeAll;

  @NonNull
  public final TextView tvRecodeModeDisable;

  /**
   * Stores each view as given, in parameter order. A subclass that reorders its arguments would
   * silently swap fields of equal type, such as the four RelativeLayouts or the four TextViews.
   */
  protected ActivityRecodeModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDevRecodeMode, Button btnSaveVideoMode, ImageView ivRecodeModeAlarm,
      ImageView ivRecodeModeAll, ImageView ivRecodeModeDisable, RelativeLayout rlDevRecodeMode,
      RelativeLayout rlRecodeModeAlarm, RelativeLayout rlRecodeModeAll,
      RelativeLayout rlRecodeModeDisable, TextView tvRecodeMode, TextView tvRecodeModeAlarm,
      TextView tvRecodeModeAll, TextView tvRecodeModeDisable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDevRecodeMode = btnDevRecodeMode;
    this.btnSaveVideoMode = btnSaveVideoMode;
    this.ivRecodeModeAlarm = ivRecodeModeAlarm;
    this.ivRecodeModeAll = ivRecodeModeAll;
    this.ivRecodeModeDisable = ivRecodeModeDisable;
    this.rlDevRecodeMode = rlDevRecodeMode;
    this.rlRecodeModeAlarm = rlRecodeModeAlarm;
    this.rlRecodeModeAll = rlRecodeModeAll;
    this.rlRecodeModeDisable = rlRecodeModeDisable;
    this.tvRecodeMode = tvRecodeMode;
    this.tvRecodeModeAlarm = tvRecodeModeAlarm;
    this.tvRecodeModeAll = tvRecodeModeAll;
    this.tvRecodeModeDisable = tvRecodeModeDisable;
  }

  @NonNull
  public static ActivityRecodeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecodeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout params for the top view even if attachToRoot is false;
    // only attachToRoot decides whether the tree is added to it.
    return ViewDataBinding.<ActivityRecodeModeBinding>inflateInternal(inflater, R.layout.activity_recode_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecodeModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecodeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the top view gets no layout params from the XML until the caller adds it
    // to a parent.
    return ViewDataBinding.<ActivityRecodeModeBinding>inflateInternal(inflater, R.layout.activity_recode_mode, null, false, component);
  }

  public static ActivityRecodeModeBinding bind(@NonNull View view) {
    // Use this for a view already inflated from activity_recode_mode, such as one set by
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecodeModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecodeModeBinding)bind(component, view, R.layout.activity_recode_mode);
  }
}
