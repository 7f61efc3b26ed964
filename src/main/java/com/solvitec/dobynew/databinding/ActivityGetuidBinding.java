/*
 * Declares the activity_getuid binding type, which has no view fields, and its static factories.
 * The overloads without a component add DataBindingUtil's default one and forward to the
 * deprecated forms. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_getuid and cast the result to this type.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.activity_getuid; the layout has no views with ids yet.
 */
public abstract class ActivityGetuidBinding extends ViewDataBinding {
  /**
   * Passes the component, root and observable field count straight up; no views are stored here.
   */
  protected ActivityGetuidBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityGetuidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates into root only when attachToRoot is true; otherwise root just lends layout params.
   */
  @NonNull
  @Deprecated
  public static ActivityGetuidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGetuidBinding>inflateInternal(inflater, R.layout.activity_getuid, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGetuidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, giving a detached root.
   */
  @NonNull
  @Deprecated
  public static ActivityGetuidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGetuidBinding>inflateInternal(inflater, R.layout.activity_getuid, null, false, component);
  }

  public static ActivityGetuidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from an activity_getuid inflation, because that layout id is passed on
   * unchanged.
   */
  @Deprecated
  public static ActivityGetuidBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGetuidBinding)bind(component, view, R.layout.activity_getuid);
  }
}
