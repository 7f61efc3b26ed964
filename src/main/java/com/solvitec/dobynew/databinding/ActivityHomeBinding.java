/*
 * Declares the activity_home binding type with two final views: a Material TabLayout and a
 * FrameLayout. A subclass constructor sets both once. The static inflate and bind methods pass
 * R.layout.activity_home to ViewDataBinding and cast the result to this type. The plain overloads
 * add DataBindingUtil's default component and forward to the deprecated ones.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.activity_home, exposing its views with ids.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  /**
   * Filled from bindings slot 2, although it comes first in the constructor.
   */
  @NonNull
  public final TabLayout bottomTabLayout;

  /**
   * Filled from bindings slot 1 by the subclass.
   */
  @NonNull
  public final FrameLayout homeContainer;

  /**
   * Parameters follow field-name order, bottomTabLayout then homeContainer, which reverses their
   * slot order 2 and 1.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout bottomTabLayout,
      FrameLayout homeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTabLayout = bottomTabLayout;
    this.homeContainer = homeContainer;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null; with attachToRoot false it only supplies layout params.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root is detached.
   */
  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an activity_home inflation, since the layout id is fixed.
   */
  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
