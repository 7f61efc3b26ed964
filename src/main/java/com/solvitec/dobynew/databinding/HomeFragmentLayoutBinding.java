/*
 * Exposes the add button, the add image, the list, the container named rlNoDevice and the
 * pull-to-refresh container of home_fragment_layout as typed fields. It also offers static
 * factories that inflate the layout or attach to an existing view. Every path ends in
 * ViewDataBinding, which builds the concrete subclass and passes the found views to the protected
 * constructor. Nothing here switches visibility or wires listeners; callers do that through the
 * fields.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.home_fragment_layout, exposing its views with ids.
 */
public abstract class HomeFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibAdd;

  @NonNull
  public final ImageView ivAddDevWhenNoDev;

  /**
   * No adapter or layout manager is set on this list here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlNoDevice;

  /**
   * No refresh listener is attached by this class.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Views are assigned by position, so the concrete subclass must pass them in exactly this order.
   * The types differ, so a mismatch in the caller fails to compile.
   */
  protected HomeFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibAdd,
      ImageView ivAddDevWhenNoDev,
      RecyclerView recyclerView,
      RelativeLayout rlNoDevice,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibAdd = ibAdd;
    this.ivAddDevWhenNoDev = ivAddDevWhenNoDev;
    this.recyclerView = recyclerView;
    this.rlNoDevice = rlNoDevice;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static HomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies the layout params and receives the view only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end in inflateInternal with R.layout.home_fragment_layout; they differ
    // only in parent and attachment.
    return ViewDataBinding.<HomeFragmentLayoutBinding>inflateInternal(inflater, R.layout.home_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentLayoutBinding>inflateInternal(inflater, R.layout.home_fragment_layout, null, false, component);
  }

  public static HomeFragmentLayoutBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from home_fragment_layout rather than inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the base bind to this layout's
    // type.
    return (HomeFragmentLayoutBinding)bind(component, view, R.layout.home_fragment_layout);
  }
}
