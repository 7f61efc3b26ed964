/*
 * Holds typed references to the views of R.layout.activity_share_dev_set and offers static ways to
 * obtain them. Every inflate and bind overload ends in either ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. When the caller gives no component, DataBindingUtil's
 * default component is passed. A concrete subclass supplies the views through the protected
 * constructor, which stores them in public final fields, so callers can read them as soon as
 * inflate or bind returns.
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

public abstract class ActivityShareDevSetBinding extends ViewDataBinding {
  /**
   * The fields are declared in alphabetical order of name, and the constructor parameters match
   * them one for one.
   */
  @NonNull
  public final Button btnDeleteDev;

  @NonNull
  public final Button btnDevSetReturn;

  @NonNull
  public final ImageView ivDevInfoPressed;

  @NonNull
  public final ImageView ivMotionDetection;

  @NonNull
  public final ImageView ivTimeSet;

  @NonNull
  public final RelativeLayout rlDevConfiguration;

  @NonNull
  public final RelativeLayout rlDevInfo;

  @NonNull
  public final RelativeLayout rlDevName;

  @NonNull
  public final RelativeLayout rlDevSetTitle;

  @NonNull
  public final RelativeLayout rlFirmUpdate;

  @NonNull
  public final RelativeLayout rlHumanDetection;

  @NonNull
  public final RelativeLayout rlMotionDetection;

  @NonNull
  public final RelativeLayout rlRecordModel;

  @NonNull
  public final RelativeLayout rlSd;

  @NonNull
  public final RelativeLayout rlTimeSet;

  @NonNull
  public final RelativeLayout rlTimeZoneSet;

  @NonNull
  public final TextView tvConfiguration;

  @NonNull
  public final TextView tvDevConfiguration;

  @NonNull
  public final TextView tvDevInfo;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvDevNameGo;

  @NonNull
  public final TextView tvDevSetTitle;

  @NonNull
  public final TextView tvFirm;

  @NonNull
  public final TextView tvFirmRemind;

  @NonNull
  public final TextView tvFirmUpdate;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvFormatSd;

  @NonNull
  public final TextView tvHuman;

  @NonNull
  public final TextView tvHumanDetection;

  @NonNull
  public final TextView tvMotion;

  @NonNull
  public final TextView tvMotionDetection;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRecordModel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeSet;

  @NonNull
  public final TextView tvTimeZone;

  @NonNull
  public final TextView tvTimeZoneSet;

  @NonNull
  public final TextView tvTimeZoneTimes;

  /**
   * The parameters are positional, so a subclass must pass each view in exactly this order. Fields
   * of the same type, such as the 22 TextViews, would accept a swapped argument without any error.
   * _localFieldCount goes straight to ViewDataBinding as the number of observed fields.
   */
  protected ActivityShareDevSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDeleteDev, Button btnDevSetReturn, ImageView ivDevInfoPressed,
      ImageView ivMotionDetection, ImageView ivTimeSet, RelativeLayout rlDevConfiguration,
      RelativeLayout rlDevInfo, RelativeLayout rlDevName, RelativeLayout rlDevSetTitle,
      RelativeLayout rlFirmUpdate, RelativeLayout rlHumanDetection,
      RelativeLayout rlMotionDetection, RelativeLayout rlRecordModel, RelativeLayout rlSd,
      RelativeLayout rlTimeSet, RelativeLayout rlTimeZoneSet, TextView tvConfiguration,
      TextView tvDevConfiguration, TextView tvDevInfo, TextView tvDevName, TextView tvDevNameGo,
      TextView tvDevSetTitle, TextView tvFirm, TextView tvFirmRemind, TextView tvFirmUpdate,
      TextView tvFormat, TextView tvFormatSd, TextView tvHuman, TextView tvHumanDetection,
      TextView tvMotion, TextView tvMotionDetection, TextView tvRecord, TextView tvRecordModel,
      TextView tvTime, TextView tvTimeSet, TextView tvTimeZone, TextView tvTimeZoneSet,
      TextView tvTimeZoneTimes) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the reference as given. The @NonNull marks on the fields are not
    // checked here at runtime.
    this.btnDeleteDev = btnDeleteDev;
    this.btnDevSetReturn = btnDevSetReturn;
    this.ivDevInfoPressed = ivDevInfoPressed;
    this.ivMotionDetection = ivMotionDetection;
    this.ivTimeSet = ivTimeSet;
    this.rlDevConfiguration = rlDevConfiguration;
    this.rlDevInfo = rlDevInfo;
    this.rlDevName = rlDevName;
    this.rlDevSetTitle = rlDevSetTitle;
    this.rlFirmUpdate = rlFirmUpdate;
    this.rlHumanDetection = rlHumanDetection;
    this.rlMotionDetection = rlMotionDetection;
    this.rlRecordModel = rlRecordModel;
    this.rlSd = rlSd;
    this.rlTimeSet = rlTimeSet;
    this.rlTimeZoneSet = rlTimeZoneSet;
    this.tvConfiguration = tvConfiguration;
    this.tvDevConfiguration = tvDevConfiguration;
    this.tvDevInfo = tvDevInfo;
    this.tvDevName = tvDevName;
    this.tvDevNameGo = tvDevNameGo;
    this.tvDevSetTitle = tvDevSetTitle;
    this.tvFirm = tvFirm;
    this.tvFirmRemind = tvFirmRemind;
    this.tvFirmUpdate = tvFirmUpdate;
    this.tvFormat = tvFormat;
    this.tvFormatSd = tvFormatSd;
    this.tvHuman = tvHuman;
    this.tvHumanDetection = tvHumanDetection;
    this.tvMotion = tvMotion;
    this.tvMotionDetection = tvMotionDetection;
    this.tvRecord = tvRecord;
    this.tvRecordModel = tvRecordModel;
    this.tvTime = tvTime;
    this.tvTimeSet = tvTimeSet;
    this.tvTimeZone = tvTimeZone;
    this.tvTimeZoneSet = tvTimeZoneSet;
    this.tvTimeZoneTimes = tvTimeZoneTimes;
  }

  /**
   * Inflates with the default component. With attachToRoot true the new views are added to root;
   * with false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityShareDevSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works as above but takes an explicit component, which may be null. The type argument to
   * inflateInternal fixes the return type.
   */
  @Deprecated
  @NonNull
  public static ActivityShareDevSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareDevSetBinding>inflateInternal(inflater, R.layout.activity_share_dev_set, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * in a hierarchy itself.
   */
  @NonNull
  public static ActivityShareDevSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The shared target of the one-argument overload, with a null parent and attachToRoot false
   * fixed here.
   */
  @Deprecated
  @NonNull
  public static ActivityShareDevSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareDevSetBinding>inflateInternal(inflater, R.layout.activity_share_dev_set, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  @NonNull
  public static ActivityShareDevSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id and casts the result. The cast assumes
   * the binding created for the view belongs to activity_share_dev_set.
   */
  @Deprecated
  @NonNull
  public static ActivityShareDevSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShareDevSetBinding)bind(component, view, R.layout.activity_share_dev_set);
  }
}
