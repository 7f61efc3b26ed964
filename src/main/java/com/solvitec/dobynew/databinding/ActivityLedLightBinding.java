/*
 * Gives activity code typed access to three views of the LED-light layout: a return button, a
 * LinearLayout named javaBuild and a TextView for the current time. Every inflate overload ends in
 * inflateInternal with R.layout.activity_led_light, and every bind overload ends in
 * ViewDataBinding.bind, so each entry point yields the same kind of object. The views reach the
 * fields only through the protected constructor and never change afterwards.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.activity_led_light, exposing its views with ids.
 */
public abstract class ActivityLedLightBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLedReturn;

  @NonNull
  public final LinearLayout javaBuild;

  @NonNull
  public final TextView tvShowCurrentTime;

  /**
   * Views arrive in name order, not layout order, so a subclass must match each argument to the
   * right looked-up view.
   */
  protected ActivityLedLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLedReturn,
      LinearLayout javaBuild,
      TextView tvShowCurrentTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLedReturn = btnLedReturn;
    this.javaBuild = javaBuild;
    this.tvShowCurrentTime = tvShowCurrentTime;
  }

  @NonNull
  public static ActivityLedLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; when attachToRoot is true the root is added to root,
    // but the binding is still what comes back.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLedLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLedLightBinding>inflateInternal(inflater, R.layout.activity_led_light, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLedLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the returned root is detached until the caller
    // places it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLedLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLedLightBinding>inflateInternal(inflater, R.layout.activity_led_light, null, false, component);
  }

  public static ActivityLedLightBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_led_light, since the lookup is keyed to
    // that layout resource.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLedLightBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLedLightBinding)bind(component, view, R.layout.activity_led_light);
  }
}
