/*
 * Gives a typed binding for the message fragment layout and the usual static ways to create one.
 * inflate builds the views from R.layout.message_fragment_layout. bind wraps a view already
 * inflated from it. The overloads without a component use DataBindingUtil's default. With no
 * fields, the binding exposes only what ViewDataBinding provides, such as the root view.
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
 * Binding for R.layout.message_fragment_layout; the layout has no views with ids yet.
 */
public abstract class MessageFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout has no views with ids to expose.
   */
  protected MessageFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MessageFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root supplies layout parameters even when attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the layout id so this binding type always inflates message_fragment_layout.
    return ViewDataBinding.<MessageFragmentLayoutBinding>inflateInternal(inflater, R.layout.message_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MessageFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view has no layout parameters from a container and is not
    // attached.
    return ViewDataBinding.<MessageFragmentLayoutBinding>inflateInternal(inflater, R.layout.message_fragment_layout, null, false, component);
  }

  public static MessageFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from message_fragment_layout; the id selects the matching binding class
    // before the cast.
    return (MessageFragmentLayoutBinding)bind(component, view, R.layout.message_fragment_layout);
  }
}
