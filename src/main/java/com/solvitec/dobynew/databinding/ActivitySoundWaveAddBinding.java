/*
 * Exposes the six views of R.layout.activity_sound_wave_add as public final fields, set once by
 * the protected constructor. Two of them are the app's own RippleBackground and RoundProgressBar
 * from the untils package. The inflate overloads end in ViewDataBinding.inflateInternal and the
 * bind overloads end in ViewDataBinding.bind, each with this layout id. Unless a component is
 * passed, DataBindingUtil's default component is used.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.untils.RippleBackground;
import com.solvitec.dobynew.untils.RoundProgressBar;

public abstract class ActivitySoundWaveAddBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReturnSound;

  @NonNull
  public final RippleBackground ripple;

  @NonNull
  public final RelativeLayout rlSoundTitle;

  @NonNull
  public final RoundProgressBar roundProgressBar;

  @NonNull
  public final TextView tvShowSec;

  @NonNull
  public final TextView tvSoundTitle;

  /**
   * The parameters are positional. A misplaced argument among the four fields of distinct types
   * fails at compile time, but tvShowSec and tvSoundTitle are both TextView and would swap
   * silently if passed out of order.
   */
  protected ActivitySoundWaveAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnReturnSound, RippleBackground ripple, RelativeLayout rlSoundTitle,
      RoundProgressBar roundProgressBar, TextView tvShowSec, TextView tvSoundTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReturnSound = btnReturnSound;
    this.ripple = ripple;
    this.rlSoundTitle = rlSoundTitle;
    this.roundProgressBar = roundProgressBar;
    this.tvShowSec = tvShowSec;
    this.tvSoundTitle = tvSoundTitle;
  }

  /**
   * With attachToRoot true the inflated views are added to root; with false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static ActivitySoundWaveAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySoundWaveAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySoundWaveAddBinding>inflateInternal(inflater, R.layout.activity_sound_wave_add, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * view.
   */
  @NonNull
  public static ActivitySoundWaveAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySoundWaveAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySoundWaveAddBinding>inflateInternal(inflater, R.layout.activity_sound_wave_add, null, false, component);
  }

  @NonNull
  public static ActivitySoundWaveAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding ViewDataBinding.bind returns for this view and layout id.
   */
  @Deprecated
  @NonNull
  public static ActivitySoundWaveAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySoundWaveAddBinding)bind(component, view, R.layout.activity_sound_wave_add);
  }
}
