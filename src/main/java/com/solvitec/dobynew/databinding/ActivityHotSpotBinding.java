/*
 * Declares the activity_hot_spot binding type with three Buttons and a TextView as final fields. A
 * subclass constructor sets them once. The static inflate and bind methods pass
 * R.layout.activity_hot_spot to ViewDataBinding and cast the result to this type. The overloads
 * without a component add DataBindingUtil's default one and forward to the deprecated forms.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.activity_hot_spot, one final field per view with an id.
 */
public abstract class ActivityHotSpotBinding extends ViewDataBinding {
  /**
   * Filled from bindings slot 4, the last id in the subclass's map.
   */
  @NonNull
  public final Button btnHotSpotNext;

  @NonNull
  public final Button btnHotSpotSetting;

  /**
   * Filled from slot 1, the first id registered.
   */
  @NonNull
  public final Button btnReturnHotSpot;

  @NonNull
  public final TextView tvHotSpotWifi;

  /**
   * Parameters follow field-name order (next, setting, return, wifi), not slot order, so the
   * subclass passes slots 4, 3, 1, 2.
   */
  protected ActivityHotSpotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnHotSpotNext, Button btnHotSpotSetting, Button btnReturnHotSpot,
      TextView tvHotSpotWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHotSpotNext = btnHotSpotNext;
    this.btnHotSpotSetting = btnHotSpotSetting;
    this.btnReturnHotSpot = btnReturnHotSpot;
    this.tvHotSpotWifi = tvHotSpotWifi;
  }

  @NonNull
  public static ActivityHotSpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null; with attachToRoot false the new view is returned unattached and root only
   * lends layout params.
   */
  @NonNull
  @Deprecated
  public static ActivityHotSpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHotSpotBinding>inflateInternal(inflater, R.layout.activity_hot_spot, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHotSpotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root is detached.
   */
  @NonNull
  @Deprecated
  public static ActivityHotSpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHotSpotBinding>inflateInternal(inflater, R.layout.activity_hot_spot, null, false, component);
  }

  public static ActivityHotSpotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an activity_hot_spot inflation, since the layout id is fixed.
   */
  @Deprecated
  public static ActivityHotSpotBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHotSpotBinding)bind(component, view, R.layout.activity_hot_spot);
  }
}
