/*
 * Exposes the thirteen id'd views of activity_register as typed final fields and provides the
 * static factories that produce them. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with R.layout.activity_register, and the overloads without a
 * component add DataBindingUtil.getDefaultComponent(). bind attaches a binding to a tree that is
 * already inflated. The fields are set once, in the protected constructor, by the concrete
 * subclass.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.activity_register, exposing its views with ids.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnReturnRegister;

  @NonNull
  public final ImageView ivCountry;

  /**
   * Declared as a TextView even though its name starts like the ImageView fields, so callers can
   * use TextView methods on it but not ImageView ones.
   */
  @NonNull
  public final TextView ivSeeAcc;

  @NonNull
  public final ImageView ivSeePwd;

  @NonNull
  public final ImageView ivSeePwdAgain;

  /**
   * The four EditText fields share the register prefix; the auth-code field is listed first
   * because fields are ordered by name.
   */
  @NonNull
  public final EditText registerEtAuthCode;

  @NonNull
  public final EditText registerEtPwd;

  @NonNull
  public final EditText registerEtPwdAgain;

  @NonNull
  public final EditText registerEtUsername;

  @NonNull
  public final TextView registerPwdRemind;

  /**
   * A RelativeLayout rather than a single widget, so it holds the views inside it as children.
   */
  @NonNull
  public final RelativeLayout rlCountry;

  @NonNull
  public final TextView tvGetCode;

  /**
   * The parameter order is alphabetical by field name, and the subclass has to match it exactly,
   * because several parameters share a type and a wrong order would still compile.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRegister,
      Button btnReturnRegister,
      ImageView ivCountry,
      TextView ivSeeAcc,
      ImageView ivSeePwd,
      ImageView ivSeePwdAgain,
      EditText registerEtAuthCode,
      EditText registerEtPwd,
      EditText registerEtPwdAgain,
      EditText registerEtUsername,
      TextView registerPwdRemind,
      RelativeLayout rlCountry,
      TextView tvGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.btnReturnRegister = btnReturnRegister;
    this.ivCountry = ivCountry;
    this.ivSeeAcc = ivSeeAcc;
    this.ivSeePwd = ivSeePwd;
    this.ivSeePwdAgain = ivSeePwdAgain;
    this.registerEtAuthCode = registerEtAuthCode;
    this.registerEtPwd = registerEtPwd;
    this.registerEtPwdAgain = registerEtPwdAgain;
    this.registerEtUsername = registerEtUsername;
    this.registerPwdRemind = registerPwdRemind;
    this.rlCountry = rlCountry;
    this.tvGetCode = tvGetCode;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach flag, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path yields an activity_register tree.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_register, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result to this type, so the view has to be the root of this layout.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
