/*
 * Declares the typed view fields of the record list item and the static ways to get a binding for
 * it. The inflate overloads create the views from R.layout.item_record through inflateInternal.
 * bind wraps a view that was already inflated from that layout. Overloads without a component pass
 * DataBindingUtil's default one. The concrete subclass supplies every field through the
 * constructor, so each is set exactly once.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.item_record, exposing its views with ids.
 */
public abstract class ItemRecordBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlSdBody;

  @NonNull
  public final TextView tvSdDate;

  @NonNull
  public final TextView tvShowVideoDuration;

  @NonNull
  public final TextView tvTime;

  /**
   * Views arrive in field-name order; the concrete class casts each from its own slot in the
   * mapped view array.
   */
  protected ItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlSdBody,
      TextView tvSdDate,
      TextView tvShowVideoDuration,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlSdBody = rlSdBody;
    this.tvSdDate = tvSdDate;
    this.tvShowVideoDuration = tvShowVideoDuration;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. As with LayoutInflater, root only lends layout
    // parameters when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so callers cannot inflate a different layout into this binding
    // type.
    return ViewDataBinding.<ItemRecordBinding>inflateInternal(inflater, R.layout.item_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container and is left
    // unattached.
    return ViewDataBinding.<ItemRecordBinding>inflateInternal(inflater, R.layout.item_record, null, false, component);
  }

  public static ItemRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_record; the layout id lets the lookup choose the
    // matching binding class, and the result is cast to this type.
    return (ItemRecordBinding)bind(component, view, R.layout.item_record);
  }
}
