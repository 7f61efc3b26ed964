/*
 * Gives typed, non-null access to the fifteen id-bearing views of activity_recover_pwd. These
 * include four EditTexts (recoverEtUsername, recoverEtAuthCode, recoverEtPwd, recoverEtPwdAgain),
 * two Buttons, image views, text views and two RelativeLayouts. The static inflate and bind
 * methods all hand R.layout.activity_recover_pwd to the ViewDataBinding base, which returns the
 * binding. The protected constructor only stores the views it is given, so each field is fixed for
 * the life of the binding.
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

public abstract class ActivityRecoverPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRecover;

  @NonNull
  public final Button btnReturnRecover;

  @NonNull
  public final TextView forgotPwdRemind;

  @NonNull
  public final ImageView ivCountry;

  /**
   * Typed as TextView even though its iv prefix matches the ImageView fields; cast it accordingly.
   */
  @NonNull
  public final TextView ivSeeAcc;

  @NonNull
  public final ImageView ivSeePwd;

  @NonNull
  public final ImageView ivSeePwdAgain;

  @NonNull
  public final EditText recoverEtAuthCode;

  @NonNull
  public final EditText recoverEtPwd;

  @NonNull
  public final EditText recoverEtPwdAgain;

  @NonNull
  public final EditText recoverEtUsername;

  @NonNull
  public final RelativeLayout rlCountry;

  @NonNull
  public final RelativeLayout rlRegister;

  @NonNull
  public final TextView tvForgotPsw;

  @NonNull
  public final TextView tvGetCode;

  /**
   * forgotPwdRemind and ivSeeAcc are both TextViews, and the four EditTexts share one type, so
   * swapping those arguments still compiles. The order must match the subclass's call.
   */
  protected ActivityRecoverPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRecover, Button btnReturnRecover, TextView forgotPwdRemind, ImageView ivCountry,
      TextView ivSeeAcc, ImageView ivSeePwd, ImageView ivSeePwdAgain,
      EditText recoverEtAuthCode, EditText recoverEtPwd, EditText recoverEtPwdAgain,
      EditText recoverEtUsername, RelativeLayout rlCountry, RelativeLayout rlRegister,
      TextView tvForgotPsw, TextView tvGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecover = btnRecover;
    this.btnReturnRecover = btnReturnRecover;
    this.forgotPwdRemind = forgotPwdRemind;
    this.ivCountry = ivCountry;
    this.ivSeeAcc = ivSeeAcc;
    this.ivSeePwd = ivSeePwd;
    this.ivSeePwdAgain = ivSeePwdAgain;
    this.recoverEtAuthCode = recoverEtAuthCode;
    this.recoverEtPwd = recoverEtPwd;
    this.recoverEtPwdAgain = recoverEtPwdAgain;
    this.recoverEtUsername = recoverEtUsername;
    this.rlCountry = rlCountry;
    this.rlRegister = rlRegister;
    this.tvForgotPsw = tvForgotPsw;
    this.tvGetCode = tvGetCode;
  }

  @NonNull
  public static ActivityRecoverPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overload that uses the default component; the four-argument form is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecoverPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout params for the top view; attachToRoot decides whether the
    // tree is also added to it.
    return ViewDataBinding.<ActivityRecoverPwdBinding>inflateInternal(inflater, R.layout.activity_recover_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecoverPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecoverPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller places getRoot() itself, for example with
    // setContentView.
    return ViewDataBinding.<ActivityRecoverPwdBinding>inflateInternal(inflater, R.layout.activity_recover_pwd, null, false, component);
  }

  public static ActivityRecoverPwdBinding bind(@NonNull View view) {
    // Binds views that already exist rather than inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecoverPwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecoverPwdBinding)bind(component, view, R.layout.activity_recover_pwd);
  }
}
