/*
 * Typed holder for the five id-bearing views of the activity_qrcode layout: a return button, a
 * start button, an ImageView, a title RelativeLayout and a title TextView. The static inflate and
 * bind methods all pass R.layout.activity_qrcode to the ViewDataBinding base, which returns the
 * binding. The protected constructor only stores the views it receives.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

public abstract class ActivityQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReturnQrCode;

  @NonNull
  public final Button btnStartQrCode;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final RelativeLayout rlQrCodeTitle;

  @NonNull
  public final TextView tvQrCodeTitle;

  /**
   * _localFieldCount is forwarded untouched. The views must already belong to one inflated tree,
   * since nothing here checks them.
   */
  protected ActivityQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnReturnQrCode, Button btnStartQrCode, ImageView ivQrCode,
      RelativeLayout rlQrCodeTitle, TextView tvQrCodeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReturnQrCode = btnReturnQrCode;
    this.btnStartQrCode = btnStartQrCode;
    this.ivQrCode = ivQrCode;
    this.rlQrCodeTitle = rlQrCodeTitle;
    this.tvQrCodeTitle = tvQrCodeTitle;
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQrcodeBinding>inflateInternal(inflater, R.layout.activity_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // view hierarchy itself.
    return ViewDataBinding.<ActivityQrcodeBinding>inflateInternal(inflater, R.layout.activity_qrcode, null, false, component);
  }

  public static ActivityQrcodeBinding bind(@NonNull View view) {
    // Wraps views that already exist instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQrcodeBinding)bind(component, view, R.layout.activity_qrcode);
  }
}
