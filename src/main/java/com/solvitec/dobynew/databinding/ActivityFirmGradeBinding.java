/*
 * Declares the activity_firm_grade binding type: seven final view references, four Buttons and
 * three RelativeLayouts, set once by a subclass constructor. The static inflate and bind methods
 * pass R.layout.activity_firm_grade to ViewDataBinding and cast the result to this type. The plain
 * overloads add DataBindingUtil's default component and forward to the deprecated ones. After
 * inflation, callers read the views straight off these fields, with no findViewById.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.activity_firm_grade, exposing its views with ids.
 */
public abstract class ActivityFirmGradeBinding extends ViewDataBinding {
  /**
   * Filled from bindings slot 7, the last id registered in the subclass's map.
   */
  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnFirmUpgrade;

  @NonNull
  public final Button btnRequestUpgrade;

  @NonNull
  public final Button btnUpgrading;

  /**
   * The three RelativeLayouts are separate containers; nothing in this type shows or hides them,
   * so their visibility is up to the caller.
   */
  @NonNull
  public final RelativeLayout rlRemindUpgrade;

  @NonNull
  public final RelativeLayout rlUpgradeSucc;

  @NonNull
  public final RelativeLayout rlUpgrading;

  /**
   * The views arrive in alphabetical order of field name, not layout order. The subclass has to
   * reorder its slots to match, for example passing btnComplete from slot 7 first.
   */
  protected ActivityFirmGradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnComplete,
      Button btnFirmUpgrade,
      Button btnRequestUpgrade,
      Button btnUpgrading,
      RelativeLayout rlRemindUpgrade,
      RelativeLayout rlUpgradeSucc,
      RelativeLayout rlUpgrading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.btnFirmUpgrade = btnFirmUpgrade;
    this.btnRequestUpgrade = btnRequestUpgrade;
    this.btnUpgrading = btnUpgrading;
    this.rlRemindUpgrade = rlRemindUpgrade;
    this.rlUpgradeSucc = rlUpgradeSucc;
    this.rlUpgrading = rlUpgrading;
  }

  @NonNull
  public static ActivityFirmGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null; attachToRoot decides whether the new view is added to it or root only lends
   * layout params.
   */
  @NonNull
  @Deprecated
  public static ActivityFirmGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFirmGradeBinding>inflateInternal(inflater, R.layout.activity_firm_grade, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFirmGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root is detached.
   */
  @NonNull
  @Deprecated
  public static ActivityFirmGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFirmGradeBinding>inflateInternal(inflater, R.layout.activity_firm_grade, null, false, component);
  }

  public static ActivityFirmGradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an activity_firm_grade inflation, since the layout id is fixed.
   */
  @Deprecated
  public static ActivityFirmGradeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFirmGradeBinding)bind(component, view, R.layout.activity_firm_grade);
  }
}
