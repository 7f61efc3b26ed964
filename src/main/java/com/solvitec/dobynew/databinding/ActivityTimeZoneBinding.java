/*
 * Exposes the two buttons of activity_time_zone as typed fields and offers static factories that
 * inflate the layout or attach to an existing view. Every path ends in ViewDataBinding, which
 * builds the concrete subclass. That subclass passes the two buttons to the protected constructor
 * in declaration order.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.activity_time_zone, exposing its views with ids.
 */
public abstract class ActivityTimeZoneBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTimeZone;

  @NonNull
  public final Button btnTimeZoneConfirm;

  /**
   * The buttons are assigned by position, so the concrete subclass must pass btnTimeZone before
   * btnTimeZoneConfirm. Both are Buttons, so a swap would compile without any warning and wire
   * each field to the wrong view.
   */
  protected ActivityTimeZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTimeZone,
      Button btnTimeZoneConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTimeZone = btnTimeZone;
    this.btnTimeZoneConfirm = btnTimeZoneConfirm;
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies the layout params and adopts the view only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTimeZoneBinding>inflateInternal(inflater, R.layout.activity_time_zone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTimeZoneBinding>inflateInternal(inflater, R.layout.activity_time_zone, null, false, component);
  }

  public static ActivityTimeZoneBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from activity_time_zone rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimeZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the base bind to this layout's
    // type.
    return (ActivityTimeZoneBinding)bind(component, view, R.layout.activity_time_zone);
  }
}
