/*
 * Gives typed access to the ten views of the body detection layout: a button, a seek bar, four
 * relative layouts and four text views. Instances come from an inflate overload that creates the
 * view tree, or from bind on a tree that already exists. Every overload without a component
 * argument supplies the default binding component and forwards. The data binding runtime then
 * builds the concrete subclass, which passes the views to the protected constructor.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.activity_body_detection, exposing its views with ids.
 */
public abstract class ActivityBodyDetectionBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned once in the constructor. The non-null promise depends
   * on the layout keeping each id.
   */
  @NonNull
  public final Button btnDevBodyDetection;

  @NonNull
  public final RelativeLayout rlDetetionSet;

  @NonNull
  public final RelativeLayout rlRecordModelSet;

  @NonNull
  public final RelativeLayout rlSelectAlarm;

  @NonNull
  public final RelativeLayout rlSelectAlarmBlank;

  @NonNull
  public final SeekBar seekBarSetting;

  @NonNull
  public final TextView tvCurrentState;

  @NonNull
  public final TextView tvShowDevRecordModel;

  @NonNull
  public final TextView tvShowSelectAlarm;

  @NonNull
  public final TextView tvShowSelectAlarmBlank;

  /**
   * Parameters follow alphabetical field order. Four RelativeLayouts and four TextViews share
   * types, so a subclass passing two of them in the wrong order would compile and bind the wrong
   * views without error.
   */
  protected ActivityBodyDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDevBodyDetection,
      RelativeLayout rlDetetionSet,
      RelativeLayout rlRecordModelSet,
      RelativeLayout rlSelectAlarm,
      RelativeLayout rlSelectAlarmBlank,
      SeekBar seekBarSetting,
      TextView tvCurrentState,
      TextView tvShowDevRecordModel,
      TextView tvShowSelectAlarm,
      TextView tvShowSelectAlarmBlank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDevBodyDetection = btnDevBodyDetection;
    this.rlDetetionSet = rlDetetionSet;
    this.rlRecordModelSet = rlRecordModelSet;
    this.rlSelectAlarm = rlSelectAlarm;
    this.rlSelectAlarmBlank = rlSelectAlarmBlank;
    this.seekBarSetting = seekBarSetting;
    this.tvCurrentState = tvCurrentState;
    this.tvShowDevRecordModel = tvShowDevRecordModel;
    this.tvShowSelectAlarm = tvShowSelectAlarm;
    this.tvShowSelectAlarmBlank = tvShowSelectAlarmBlank;
  }

  @NonNull
  public static ActivityBodyDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBodyDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view; when
    // true, the view is also added to root.
    return ViewDataBinding.<ActivityBodyDetectionBinding>inflateInternal(inflater, R.layout.activity_body_detection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBodyDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBodyDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and the caller is responsible for placing it.
    return ViewDataBinding.<ActivityBodyDetectionBinding>inflateInternal(inflater, R.layout.activity_body_detection, null, false, component);
  }

  public static ActivityBodyDetectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBodyDetectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the runtime returns this layout's binding class; any other binding
    // type throws ClassCastException.
    return (ActivityBodyDetectionBinding)bind(component, view, R.layout.activity_body_detection);
  }
}
