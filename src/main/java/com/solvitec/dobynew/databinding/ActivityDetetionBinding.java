/*
 * Gives typed, final references to the twenty-one views of the activity_detetion layout: two
 * Buttons, three ImageViews, one LinearLayout, five RelativeLayouts and ten TextViews. A
 * layout-specific subclass finds the views and passes them to the protected constructor, which
 * stores each one as given. The inflate methods create the tree from R.layout.activity_detetion,
 * and the bind methods wrap a tree that was already inflated. Overloads lacking a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * The fields are public and final, so callers may change a view's state but can never swap which
 * view a field points to.
 */
public abstract class ActivityDetetionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDetetion;

  @NonNull
  public final Button btnDetetionReturn;

  @NonNull
  public final ImageView ivDashboard;

  @NonNull
  public final ImageView ivIndex;

  @NonNull
  public final ImageView ivMiddleTag;

  @NonNull
  public final LinearLayout llWifiRemind;

  @NonNull
  public final RelativeLayout rlCurrent;

  @NonNull
  public final RelativeLayout rlDb;

  @NonNull
  public final RelativeLayout rlDetetion;

  @NonNull
  public final RelativeLayout rlShowNetSpeed;

  @NonNull
  public final RelativeLayout rlWifiDetetion;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvCurrentDisplay;

  @NonNull
  public final TextView tvDetetion;

  @NonNull
  public final TextView tvDisplayDb;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvShowNetSpeed;

  @NonNull
  public final TextView tvWarn;

  @NonNull
  public final TextView tvWarnResult;

  @NonNull
  public final TextView tvWifiDetetionTitle;

  @NonNull
  public final TextView tvWifiTitle;

  /**
   * With twenty-one views of only five types, a wrong argument order still compiles whenever the
   * types match. The subclass must therefore pass each view in exactly this sequence; for example,
   * swapping tvWarn and tvWarnResult would silently cross the two fields.
   */
  protected ActivityDetetionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDetetion, Button btnDetetionReturn, ImageView ivDashboard, ImageView ivIndex,
      ImageView ivMiddleTag, LinearLayout llWifiRemind, RelativeLayout rlCurrent,
      RelativeLayout rlDb, RelativeLayout rlDetetion, RelativeLayout rlShowNetSpeed,
      RelativeLayout rlWifiDetetion, TextView tvCurrent, TextView tvCurrentDisplay,
      TextView tvDetetion, TextView tvDisplayDb, TextView tvRatio, TextView tvShowNetSpeed,
      TextView tvWarn, TextView tvWarnResult, TextView tvWifiDetetionTitle,
      TextView tvWifiTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetetion = btnDetetion;
    this.btnDetetionReturn = btnDetetionReturn;
    this.ivDashboard = ivDashboard;
    this.ivIndex = ivIndex;
    this.ivMiddleTag = ivMiddleTag;
    this.llWifiRemind = llWifiRemind;
    this.rlCurrent = rlCurrent;
    this.rlDb = rlDb;
    this.rlDetetion = rlDetetion;
    this.rlShowNetSpeed = rlShowNetSpeed;
    this.rlWifiDetetion = rlWifiDetetion;
    this.tvCurrent = tvCurrent;
    this.tvCurrentDisplay = tvCurrentDisplay;
    this.tvDetetion = tvDetetion;
    this.tvDisplayDb = tvDisplayDb;
    this.tvRatio = tvRatio;
    this.tvShowNetSpeed = tvShowNetSpeed;
    this.tvWarn = tvWarn;
    this.tvWarnResult = tvWarnResult;
    this.tvWifiDetetionTitle = tvWifiDetetionTitle;
    this.tvWifiTitle = tvWifiTitle;
  }

  @NonNull
  public static ActivityDetetionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root makes attachToRoot irrelevant, and the tree comes back unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetetionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding built for the inflated root; the type argument only
    // fixes the static return type.
    return ViewDataBinding.<ActivityDetetionBinding>inflateInternal(inflater, R.layout.activity_detetion, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetetionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetetionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the XML root's layout_ attributes stay unresolved until the caller adds
    // the view with its own LayoutParams.
    return ViewDataBinding.<ActivityDetetionBinding>inflateInternal(inflater, R.layout.activity_detetion, null, false, component);
  }

  public static ActivityDetetionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetetionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view was inflated from activity_detetion.
    return (ActivityDetetionBinding)bind(component, view, R.layout.activity_detetion);
  }
}
