/*
 * Provides typed final references to the seven id'd views of activity_sd_card, one of which is a
 * RingPercentView, and the static factories that produce them. The inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.activity_sd_card, and the default component is
 * used when none is passed. bind attaches to an existing tree. A concrete subclass fills the
 * fields once through the protected constructor.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.untils.RingPercentView;

/**
 * Binding for R.layout.activity_sd_card, exposing its views with ids.
 */
public abstract class ActivitySdCardBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClearSdcard;

  @NonNull
  public final Button btnSdcardBack;

  /**
   * A LinearLayout container, so it holds the views inside it as children rather than showing
   * content itself.
   */
  @NonNull
  public final LinearLayout llSdCard;

  /**
   * Typed as the custom RingPercentView class, so the layout must use exactly that class or a
   * subclass of it for the subclass cast to succeed.
   */
  @NonNull
  public final RingPercentView plSdcardBar;

  @NonNull
  public final TextView tvNoSdcard;

  @NonNull
  public final TextView tvStorageSdcard;

  @NonNull
  public final TextView tvUsedSdcard;

  /**
   * Parameters are ordered by field name, and the subclass must pass them in that order; several
   * share a type, so a swap would still compile.
   */
  protected ActivitySdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClearSdcard,
      Button btnSdcardBack,
      LinearLayout llSdCard,
      RingPercentView plSdcardBar,
      TextView tvNoSdcard,
      TextView tvStorageSdcard,
      TextView tvUsedSdcard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearSdcard = btnClearSdcard;
    this.btnSdcardBack = btnSdcardBack;
    this.llSdCard = llSdCard;
    this.plSdcardBar = plSdcardBar;
    this.tvNoSdcard = tvNoSdcard;
    this.tvStorageSdcard = tvStorageSdcard;
    this.tvUsedSdcard = tvUsedSdcard;
  }

  @NonNull
  public static ActivitySdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and supplies only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the layout id, so every inflate path builds the activity_sd_card tree.
    return ViewDataBinding.<ActivitySdCardBinding>inflateInternal(inflater, R.layout.activity_sd_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root is inflated without parent layout params and is returned
    // detached.
    return ViewDataBinding.<ActivitySdCardBinding>inflateInternal(inflater, R.layout.activity_sd_card, null, false, component);
  }

  public static ActivitySdCardBinding bind(@NonNull View view) {
    // For a tree already inflated from activity_sd_card, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySdCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the binding found for this layout id to be of this type.
    return (ActivitySdCardBinding)bind(component, view, R.layout.activity_sd_card);
  }
}
