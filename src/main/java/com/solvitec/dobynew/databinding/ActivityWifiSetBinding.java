/*
 * Exposes the two buttons, the two text inputs, the list and its pull-to-refresh container from
 * activity_wifi_set as typed fields. It also offers static factories that inflate the layout or
 * attach to an existing view. Every path ends in ViewDataBinding, which builds the concrete
 * subclass and passes the found views to the protected constructor. Only view references are kept.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.activity_wifi_set, exposing its views with ids.
 */
public abstract class ActivityWifiSetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSetNewWifi;

  @NonNull
  public final Button btnWifiSetReturn;

  @NonNull
  public final EditText etWifiName;

  @NonNull
  public final EditText etWifiPwd;

  /**
   * This class installs no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView recyclerViewWifiSet;

  /**
   * No refresh listener is set by this class.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshWifiSet;

  /**
   * Views are assigned by position. The two Buttons share a type, and so do the two EditTexts, so
   * swapping either pair in the caller would compile yet wire the wrong view to a field.
   */
  protected ActivityWifiSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSetNewWifi,
      Button btnWifiSetReturn,
      EditText etWifiName,
      EditText etWifiPwd,
      RecyclerView recyclerViewWifiSet,
      SwipeRefreshLayout swipeRefreshWifiSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetNewWifi = btnSetNewWifi;
    this.btnWifiSetReturn = btnWifiSetReturn;
    this.etWifiName = etWifiName;
    this.etWifiPwd = etWifiPwd;
    this.recyclerViewWifiSet = recyclerViewWifiSet;
    this.swipeRefreshWifiSet = swipeRefreshWifiSet;
  }

  @NonNull
  public static ActivityWifiSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies the layout params and adopts the view only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end in inflateInternal with R.layout.activity_wifi_set; only the parent
    // and attachment differ.
    return ViewDataBinding.<ActivityWifiSetBinding>inflateInternal(inflater, R.layout.activity_wifi_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiSetBinding>inflateInternal(inflater, R.layout.activity_wifi_set, null, false, component);
  }

  public static ActivityWifiSetBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_wifi_set rather than inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind's general result to this layout's type.
    return (ActivityWifiSetBinding)bind(component, view, R.layout.activity_wifi_set);
  }
}
