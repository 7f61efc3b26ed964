/*
 * Holds typed references to the four views of the activity_cloud_order layout: a Button, a
 * LinearLayout, a RelativeLayout and a TextView. The static inflate methods create the tree from
 * R.layout.activity_cloud_order, and the bind methods wrap a tree that already exists. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones that take it.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

public abstract class ActivityCloudOrderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCloudReturn;

  @NonNull
  public final LinearLayout llCloudOrder;

  @NonNull
  public final RelativeLayout rlCloudTitle;

  @NonNull
  public final TextView tvCloudTitle;

  /**
   * The view arguments must come in this order, which the subclass follows when it casts its
   * bindings slots.
   */
  protected ActivityCloudOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCloudReturn, LinearLayout llCloudOrder, RelativeLayout rlCloudTitle,
      TextView tvCloudTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloudReturn = btnCloudReturn;
    this.llCloudOrder = llCloudOrder;
    this.rlCloudTitle = rlCloudTitle;
    this.tvCloudTitle = tvCloudTitle;
  }

  @NonNull
  public static ActivityCloudOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root leaves attachToRoot without effect, and the tree is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudOrderBinding>inflateInternal(inflater, R.layout.activity_cloud_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent leaves the XML root's layout_ attributes unresolved until the view
    // is added somewhere with LayoutParams.
    return ViewDataBinding.<ActivityCloudOrderBinding>inflateInternal(inflater, R.layout.activity_cloud_order, null, false, component);
  }

  public static ActivityCloudOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_cloud_order.
    return (ActivityCloudOrderBinding)bind(component, view, R.layout.activity_cloud_order);
  }
}
