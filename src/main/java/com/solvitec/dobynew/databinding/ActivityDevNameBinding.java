/*
 * Gives typed access to the device name layout's two buttons and its text field. Callers inflate
 * the layout or bind an existing tree, and the data binding runtime supplies the concrete subclass
 * that fills these fields. The overloads without a component argument only add the default
 * component and delegate.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.activity_dev_name, exposing its views with ids.
 */
public abstract class ActivityDevNameBinding extends ViewDataBinding {
  /**
   * Final fields are set once in the constructor. The annotation assumes the layout keeps each id.
   */
  @NonNull
  public final Button btnConfirmName;

  @NonNull
  public final Button btnDevNameReturn;

  @NonNull
  public final EditText etDevName;

  /**
   * Views come in alphabetical field order. Both buttons share a type, so passing them reversed
   * would compile and swap their roles.
   */
  protected ActivityDevNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirmName,
      Button btnDevNameReturn,
      EditText etDevName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmName = btnConfirmName;
    this.btnDevNameReturn = btnDevNameReturn;
    this.etDevName = etDevName;
  }

  @NonNull
  public static ActivityDevNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is added to root only when attachToRoot is true; otherwise root just supplies
    // layout parameters.
    return ViewDataBinding.<ActivityDevNameBinding>inflateInternal(inflater, R.layout.activity_dev_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDevNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller must attach it.
    return ViewDataBinding.<ActivityDevNameBinding>inflateInternal(inflater, R.layout.activity_dev_name, null, false, component);
  }

  public static ActivityDevNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDevNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the runtime returns a binding of another class.
    return (ActivityDevNameBinding)bind(component, view, R.layout.activity_dev_name);
  }
}
