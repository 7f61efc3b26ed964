/*
 * Gives password-change screen code typed handles on the old, new and repeated password EditTexts,
 * a reminder TextView, and a confirm button and a return button. The static inflate overloads
 * inflate R.layout.activity_modify_psw through inflateInternal, and bind wraps a root that already
 * exists. The six views come in once through the protected constructor and remain fixed in final
 * fields, so input can be read from the three fields and feedback shown in modifyPwdRemind through
 * the same references.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.activity_modify_psw, exposing its views with ids.
 */
public abstract class ActivityModifyPswBinding extends ViewDataBinding {
  @NonNull
  public final Button btnModifyPsw;

  @NonNull
  public final Button btnModifyPswReturn;

  @NonNull
  public final EditText modifyEtAgain;

  @NonNull
  public final EditText modifyEtNew;

  @NonNull
  public final EditText modifyEtOld;

  @NonNull
  public final TextView modifyPwdRemind;

  /**
   * Parameters are in name order (buttons, the three EditTexts, then the TextView); a subclass
   * must pass each view from its own layout slot.
   */
  protected ActivityModifyPswBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnModifyPsw,
      Button btnModifyPswReturn,
      EditText modifyEtAgain,
      EditText modifyEtNew,
      EditText modifyEtOld,
      TextView modifyPwdRemind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnModifyPsw = btnModifyPsw;
    this.btnModifyPswReturn = btnModifyPswReturn;
    this.modifyEtAgain = modifyEtAgain;
    this.modifyEtNew = modifyEtNew;
    this.modifyEtOld = modifyEtOld;
    this.modifyPwdRemind = modifyPwdRemind;
  }

  @NonNull
  public static ActivityModifyPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; when attachToRoot is true the root is added to root,
    // and the binding is still returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyPswBinding>inflateInternal(inflater, R.layout.activity_modify_psw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyPswBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the root stays detached until the caller places
    // it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyPswBinding>inflateInternal(inflater, R.layout.activity_modify_psw, null, false, component);
  }

  public static ActivityModifyPswBinding bind(@NonNull View view) {
    // Expects the root of an inflated activity_modify_psw, since the lookup is tied to that layout
    // resource.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPswBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityModifyPswBinding)bind(component, view, R.layout.activity_modify_psw);
  }
}
