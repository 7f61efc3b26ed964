/*
 * Gives typed access to the device info layout: one button and six text views. Callers either
 * inflate the layout through an inflate overload or wrap an existing tree with bind. Both routes
 * go through the data binding runtime, which creates the concrete subclass and passes the views to
 * the protected constructor. The overloads without a component argument only add the default
 * component and delegate.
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
 * Binding for R.layout.activity_dev_info, exposing its views with ids.
 */
public abstract class ActivityDevInfoBinding extends ViewDataBinding {
  /**
   * The fields are final and written once. Non-null holds only while the layout defines each id.
   */
  @NonNull
  public final Button btnDevInfo;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvResidual;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvVersion;

  /**
   * The six TextViews arrive in alphabetical field order and share one type, so a subclass that
   * misorders them compiles but shows text in the wrong view.
   */
  protected ActivityDevInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDevInfo,
      TextView tvId,
      TextView tvModel,
      TextView tvRemaining,
      TextView tvResidual,
      TextView tvStorage,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDevInfo = btnDevInfo;
    this.tvId = tvId;
    this.tvModel = tvModel;
    this.tvRemaining = tvRemaining;
    this.tvResidual = tvResidual;
    this.tvStorage = tvStorage;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivityDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout parameters, and the new view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityDevInfoBinding>inflateInternal(inflater, R.layout.activity_dev_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDevInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach step, so the caller must place the returned root.
    return ViewDataBinding.<ActivityDevInfoBinding>inflateInternal(inflater, R.layout.activity_dev_info, null, false, component);
  }

  public static ActivityDevInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDevInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the runtime's result; a binding for a different layout class throws ClassCastException
    // here.
    return (ActivityDevInfoBinding)bind(component, view, R.layout.activity_dev_info);
  }
}
