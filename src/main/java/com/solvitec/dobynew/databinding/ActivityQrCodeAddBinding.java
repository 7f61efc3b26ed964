/*
 * Gives typed, non-null access to the sixteen id-bearing views of the activity_qr_code_add layout:
 * three EditTexts, a RecyclerView, image views, buttons, text views and RelativeLayouts. Callers
 * obtain an instance through one of the static inflate or bind methods. Each of these passes
 * R.layout.activity_qr_code_add to the ViewDataBinding base, which returns the binding for that
 * layout. The protected constructor only stores the views it receives. The fields are final, so
 * once construction ends they keep pointing into the same view tree.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solvitec.dobynew.R;

public abstract class ActivityQrCodeAddBinding extends ViewDataBinding {
  /**
   * Declared as TextView despite the btn prefix, as are btnHotSpot and btnStartQrCode; code that
   * casts any of them to Button fails at runtime.
   */
  @NonNull
  public final TextView btnDetetionWifi;

  @NonNull
  public final TextView btnHotSpot;

  @NonNull
  public final Button btnReturnQrCode;

  @NonNull
  public final Button btnSound;

  @NonNull
  public final TextView btnStartQrCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etWifiPsw;

  @NonNull
  public final EditText etWifiSsid;

  @NonNull
  public final ImageView ivQrCodeRemind;

  @NonNull
  public final ImageView ivShowSelectWifi;

  @NonNull
  public final ImageView ivWifiDetetion;

  /**
   * Only the view is held here; its adapter and layout manager are not set by this binding and
   * must be supplied by the caller.
   */
  @NonNull
  public final RecyclerView listWifiName;

  @NonNull
  public final RelativeLayout rlInputWifiPwd;

  @NonNull
  public final RelativeLayout rlQrCodeTitle;

  @NonNull
  public final RelativeLayout rlWifiDetetion;

  @NonNull
  public final TextView tvQrCodeTitle;

  /**
   * Stores the views in parameter order. Several parameters share a type, so a subclass that
   * passes them out of order still compiles but fills the wrong fields.
   */
  protected ActivityQrCodeAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDetetionWifi, TextView btnHotSpot, Button btnReturnQrCode, Button btnSound,
      TextView btnStartQrCode, EditText etName, EditText etWifiPsw, EditText etWifiSsid,
      ImageView ivQrCodeRemind, ImageView ivShowSelectWifi, ImageView ivWifiDetetion,
      RecyclerView listWifiName, RelativeLayout rlInputWifiPwd, RelativeLayout rlQrCodeTitle,
      RelativeLayout rlWifiDetetion, TextView tvQrCodeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetetionWifi = btnDetetionWifi;
    this.btnHotSpot = btnHotSpot;
    this.btnReturnQrCode = btnReturnQrCode;
    this.btnSound = btnSound;
    this.btnStartQrCode = btnStartQrCode;
    this.etName = etName;
    this.etWifiPsw = etWifiPsw;
    this.etWifiSsid = etWifiSsid;
    this.ivQrCodeRemind = ivQrCodeRemind;
    this.ivShowSelectWifi = ivShowSelectWifi;
    this.ivWifiDetetion = ivWifiDetetion;
    this.listWifiName = listWifiName;
    this.rlInputWifiPwd = rlInputWifiPwd;
    this.rlQrCodeTitle = rlQrCodeTitle;
    this.rlWifiDetetion = rlWifiDetetion;
    this.tvQrCodeTitle = tvQrCodeTitle;
  }

  @NonNull
  public static ActivityQrCodeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout params for the top view; attachToRoot decides whether
    // the tree is also added to root.
    return ViewDataBinding.<ActivityQrCodeAddBinding>inflateInternal(inflater, R.layout.activity_qr_code_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrCodeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the caller must place getRoot() itself, for example
    // with setContentView.
    return ViewDataBinding.<ActivityQrCodeAddBinding>inflateInternal(inflater, R.layout.activity_qr_code_add, null, false, component);
  }

  public static ActivityQrCodeAddBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_qr_code_add tree instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrCodeAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQrCodeAddBinding)bind(component, view, R.layout.activity_qr_code_add);
  }
}
