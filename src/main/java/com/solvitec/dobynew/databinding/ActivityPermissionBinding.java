/*
 * Holds typed references to the two buttons in activity_permission, along with factories that
 * either inflate that layout or bind a tree that already exists. Each factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_permission, and the default
 * component is filled in when the caller gives none. The protected constructor is the only place
 * the fields are assigned.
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
 * Binding for R.layout.activity_permission, one final field per view with an id.
 */
public abstract class ActivityPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOpenLocation;

  @NonNull
  public final Button btnPermissionReturn;

  /**
   * The arguments follow field order rather than layout order; a subclass must pass the
   * open-location button first and the return button second.
   */
  protected ActivityPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOpenLocation, Button btnPermissionReturn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenLocation = btnOpenLocation;
    this.btnPermissionReturn = btnPermissionReturn;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path produces the activity_permission tree.
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach leave the new root detached and without parent layout params.
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, null, false, component);
  }

  public static ActivityPermissionBinding bind(@NonNull View view) {
    // For a view already inflated from activity_permission; it delegates with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the generic bind is cast to this type, so the view must come from this layout.
    return (ActivityPermissionBinding)bind(component, view, R.layout.activity_permission);
  }
}
