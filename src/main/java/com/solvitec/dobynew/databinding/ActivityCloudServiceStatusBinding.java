/*
 * Exposes the four views of the activity_cloud_service_status layout as final fields: a Button, a
 * LinearLayout, a RelativeLayout and a TextView. A concrete subclass finds the views and passes
 * them to the protected constructor. inflate creates the tree from
 * R.layout.activity_cloud_service_status, bind wraps an existing tree, and overloads without a
 * component substitute DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityCloudServiceStatusBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCloudStatusReturn;

  @NonNull
  public final LinearLayout llCloudSubscribed;

  @NonNull
  public final RelativeLayout rlCloudStatusTitle;

  @NonNull
  public final TextView tvCloudStatusTitle;

  /**
   * The parameter order is fixed; the subclass supplies bindings slots 2, 4, 1 and 3 in that
   * order.
   */
  protected ActivityCloudServiceStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCloudStatusReturn, LinearLayout llCloudSubscribed,
      RelativeLayout rlCloudStatusTitle, TextView tvCloudStatusTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloudStatusReturn = btnCloudStatusReturn;
    this.llCloudSubscribed = llCloudSubscribed;
    this.rlCloudStatusTitle = rlCloudStatusTitle;
    this.tvCloudStatusTitle = tvCloudStatusTitle;
  }

  @NonNull
  public static ActivityCloudServiceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only takes effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudServiceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudServiceStatusBinding>inflateInternal(inflater, R.layout.activity_cloud_service_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudServiceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudServiceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns the tree detached, with its root's layout_
    // attributes not yet applied.
    return ViewDataBinding.<ActivityCloudServiceStatusBinding>inflateInternal(inflater, R.layout.activity_cloud_service_status, null, false, component);
  }

  public static ActivityCloudServiceStatusBinding bind(@NonNull View view) {
    // Resolves through the default component; the view must have been inflated from
    // activity_cloud_service_status for the cast in the overload below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudServiceStatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCloudServiceStatusBinding)bind(component, view, R.layout.activity_cloud_service_status);
  }
}
