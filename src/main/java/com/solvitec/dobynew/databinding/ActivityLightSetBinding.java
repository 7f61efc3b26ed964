/*
 * Gives screen code typed access to the light-settings layout: a return button, a save button, and
 * two rows (rlOften, rlTrigger) that each pair with an image (ivOften, ivTrigger). The static
 * inflate overloads inflate R.layout.activity_light_set through inflateInternal, and bind wraps a
 * root that is already inflated. Either way, the six views arrive through the protected
 * constructor and stay fixed in final fields for the life of the binding.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.activity_light_set, exposing its views with ids.
 */
public abstract class ActivityLightSetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLightSetReturn;

  @NonNull
  public final Button btnSaveLight;

  @NonNull
  public final ImageView ivOften;

  @NonNull
  public final ImageView ivTrigger;

  @NonNull
  public final RelativeLayout rlOften;

  @NonNull
  public final RelativeLayout rlTrigger;

  /**
   * Parameters follow name order: buttons, then images, then rows. The subclass must take each one
   * from its layout slot, not from its position here.
   */
  protected ActivityLightSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLightSetReturn,
      Button btnSaveLight,
      ImageView ivOften,
      ImageView ivTrigger,
      RelativeLayout rlOften,
      RelativeLayout rlTrigger) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLightSetReturn = btnLightSetReturn;
    this.btnSaveLight = btnSaveLight;
    this.ivOften = ivOften;
    this.ivTrigger = ivTrigger;
    this.rlOften = rlOften;
    this.rlTrigger = rlTrigger;
  }

  @NonNull
  public static ActivityLightSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the root joins root, and the method still
    // returns the binding rather than the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLightSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLightSetBinding>inflateInternal(inflater, R.layout.activity_light_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLightSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the layout's root are not resolved against a
    // container until the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLightSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLightSetBinding>inflateInternal(inflater, R.layout.activity_light_set, null, false, component);
  }

  public static ActivityLightSetBinding bind(@NonNull View view) {
    // Expects the root of an inflated activity_light_set, since the lookup is tied to that
    // resource.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLightSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLightSetBinding)bind(component, view, R.layout.activity_light_set);
  }
}
