/*
 * Declares the activity_hot_pot_last binding type with four final views: a Button, a
 * RippleBackground, a RoundProgressBar and a TextView. A subclass constructor sets them once. The
 * static inflate and bind methods pass R.layout.activity_hot_pot_last to ViewDataBinding and cast
 * the result. The plain overloads add DataBindingUtil's default component and forward to the
 * deprecated ones.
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
import com.solvitec.dobynew.untils.RippleBackground;
import com.solvitec.dobynew.untils.RoundProgressBar;

/**
 * Binding for R.layout.activity_hot_pot_last, exposing its views with ids.
 */
public abstract class ActivityHotPotLastBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReturnHotSpotLast;

  /**
   * Typed as the app's own RippleBackground class, so the layout element with id ripple must be
   * that class or a subclass.
   */
  @NonNull
  public final RippleBackground ripple;

  /**
   * Likewise must be a RoundProgressBar, or the subclass's cast fails.
   */
  @NonNull
  public final RoundProgressBar roundProgressBar;

  @NonNull
  public final TextView tvShowSec;

  /**
   * Here field-name order matches the layout's slot order, so the subclass passes slots 1 to 4 in
   * sequence.
   */
  protected ActivityHotPotLastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnReturnHotSpotLast,
      RippleBackground ripple,
      RoundProgressBar roundProgressBar,
      TextView tvShowSec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReturnHotSpotLast = btnReturnHotSpotLast;
    this.ripple = ripple;
    this.roundProgressBar = roundProgressBar;
    this.tvShowSec = tvShowSec;
  }

  @NonNull
  public static ActivityHotPotLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null; attachToRoot decides whether the new view is added to it.
   */
  @NonNull
  @Deprecated
  public static ActivityHotPotLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHotPotLastBinding>inflateInternal(inflater, R.layout.activity_hot_pot_last, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHotPotLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, returning a detached root.
   */
  @NonNull
  @Deprecated
  public static ActivityHotPotLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHotPotLastBinding>inflateInternal(inflater, R.layout.activity_hot_pot_last, null, false, component);
  }

  public static ActivityHotPotLastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an activity_hot_pot_last inflation, because that layout id is
   * passed on.
   */
  @Deprecated
  public static ActivityHotPotLastBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHotPotLastBinding)bind(component, view, R.layout.activity_hot_pot_last);
  }
}
