/*
 * Gives typed, final references to the nine id'd views of activity_move_detection, along with the
 * static factories that produce them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_move_detection. The overloads that take
 * no component fill in DataBindingUtil.getDefaultComponent(). bind wraps a tree that is already
 * inflated. Views reach the fields only through the protected constructor, which a concrete
 * subclass calls once, so the fields never change afterwards.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.activity_move_detection, exposing its views with ids.
 */
public abstract class ActivityMoveDetectionBinding extends ViewDataBinding {
  /**
   * The views form RelativeLayout and ImageView pairs that share a suffix (high, mid, low,
   * disable), plus this one Button.
   */
  @NonNull
  public final Button btnDevMoveDetection;

  @NonNull
  public final ImageView ivMoveDisable;

  @NonNull
  public final ImageView ivMoveHigh;

  @NonNull
  public final ImageView ivMoveLow;

  @NonNull
  public final ImageView ivMoveMid;

  @NonNull
  public final RelativeLayout rlMoveDisable;

  @NonNull
  public final RelativeLayout rlMoveHigh;

  @NonNull
  public final RelativeLayout rlMoveLow;

  @NonNull
  public final RelativeLayout rlMoveMid;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass shown
   * here passes 0.
   */
  protected ActivityMoveDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDevMoveDetection,
      ImageView ivMoveDisable,
      ImageView ivMoveHigh,
      ImageView ivMoveLow,
      ImageView ivMoveMid,
      RelativeLayout rlMoveDisable,
      RelativeLayout rlMoveHigh,
      RelativeLayout rlMoveLow,
      RelativeLayout rlMoveMid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDevMoveDetection = btnDevMoveDetection;
    this.ivMoveDisable = ivMoveDisable;
    this.ivMoveHigh = ivMoveHigh;
    this.ivMoveLow = ivMoveLow;
    this.ivMoveMid = ivMoveMid;
    this.rlMoveDisable = rlMoveDisable;
    this.rlMoveHigh = rlMoveHigh;
    this.rlMoveLow = rlMoveLow;
    this.rlMoveMid = rlMoveMid;
  }

  @NonNull
  public static ActivityMoveDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and attachToRoot through unchanged. With attachToRoot false, the parent
    // only supplies layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoveDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated, but still the one place the layout id is fixed for inflation with a parent; the
    // three-argument form routes through here.
    return ViewDataBinding.<ActivityMoveDetectionBinding>inflateInternal(inflater, R.layout.activity_move_detection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoveDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoveDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return ViewDataBinding.<ActivityMoveDetectionBinding>inflateInternal(inflater, R.layout.activity_move_detection, null, false, component);
  }

  /**
   * For a tree already inflated from activity_move_detection; the default component is supplied
   * just as in the inflate overloads.
   */
  public static ActivityMoveDetectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoveDetectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is of this type.
    return (ActivityMoveDetectionBinding)bind(component, view, R.layout.activity_move_detection);
  }
}
