/*
 * Base binding type for activity_add_success. It holds the layout's one view with an id, the
 * Button btnAddSuccess, in a final field the constructor sets once. The static inflate methods
 * create the layout and the bind methods attach to an already inflated one. The shorter forms use
 * DataBindingUtil's default component.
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
 * Binding for R.layout.activity_add_success, one final field per view with an id.
 */
public abstract class ActivityAddSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddSuccess;

  protected ActivityAddSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAddSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddSuccess = btnAddSuccess;
  }

  @NonNull
  public static ActivityAddSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_add_success under root, adding it only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<ActivityAddSuccessBinding>inflateInternal(inflater, R.layout.activity_add_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return ViewDataBinding.<ActivityAddSuccessBinding>inflateInternal(inflater, R.layout.activity_add_success, null, false, component);
  }

  public static ActivityAddSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_add_success. The binding the library finds
    // for that layout id is cast to this type.
    return (ActivityAddSuccessBinding)bind(component, view, R.layout.activity_add_success);
  }
}
