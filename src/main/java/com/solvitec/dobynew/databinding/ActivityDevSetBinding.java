/*
 * Exposes every view with an id in the activity_dev_set layout as a typed public field, so screen
 * code can reach its buttons, image views, row containers and text views without looking each one
 * up by id. The static inflate overloads build a new view tree from that layout, and the bind
 * overloads attach to a tree that already exists. Each overload without a component argument
 * passes DataBindingUtil's default component to the matching overload that takes one. The
 * constructor is protected and only stores views that were already found, so a concrete subclass
 * such as ActivityDevSetBindingImpl does the lookup and hands them in.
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

public abstract class ActivityDevSetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDeleteDev;

  @NonNull
  public final Button btnDevSetReturn;

  @NonNull
  public final ImageView ivDevConfiguration;

  @NonNull
  public final ImageView ivDevInfoPressed;

  @NonNull
  public final ImageView ivDevNamePressed;

  @NonNull
  public final ImageView ivDevNoteVoice;

  @NonNull
  public final ImageView ivDevSafeSetPressed;

  @NonNull
  public final ImageView ivFirmUpdate;

  @NonNull
  public final ImageView ivFormat;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivLightDev;

  @NonNull
  public final ImageView ivMotionDetection;

  @NonNull
  public final ImageView ivTimeSet;

  @NonNull
  public final ImageView ivTimeZoneSet;

  @NonNull
  public final ImageView ivUpturn;

  @NonNull
  public final RelativeLayout rlDevConfiguration;

  @NonNull
  public final RelativeLayout rlDevInfo;

  @NonNull
  public final RelativeLayout rlDevName;

  @NonNull
  public final RelativeLayout rlDevNoteVoice;

  @NonNull
  public final RelativeLayout rlDevSafeSet;

  @NonNull
  public final RelativeLayout rlDevSetTitle;

  @NonNull
  public final RelativeLayout rlFirmUpdate;

  @NonNull
  public final RelativeLayout rlLight;

  @NonNull
  public final RelativeLayout rlMotionDetection;

  @NonNull
  public final RelativeLayout rlSd;

  @NonNull
  public final RelativeLayout rlTimeSet;

  @NonNull
  public final RelativeLayout rlTimeZoneSet;

  @NonNull
  public final RelativeLayout rlUpturn;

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
  public final TextView tvDevNoteVoice;

  @NonNull
  public final TextView tvDevSafeSet;

  @NonNull
  public final TextView tvDevSafeSetGo;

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
  public final TextView tvLight;

  @NonNull
  public final TextView tvLight1;

  @NonNull
  public final TextView tvMotion;

  @NonNull
  public final TextView tvMotionDetection;

  @NonNull
  public final TextView tvNoteVoice;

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

  @NonNull
  public final TextView tvUpturn;

  @NonNull
  public final TextView tvUpturn1;

  /**
   * Many parameters share a type, so two views of the same class could be swapped without any
   * compile error; the subclass must pass its looked-up views in exactly this parameter order for
   * each field to get the view its name refers to.
   */
  protected ActivityDevSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDeleteDev, Button btnDevSetReturn, ImageView ivDevConfiguration,
      ImageView ivDevInfoPressed, ImageView ivDevNamePressed, ImageView ivDevNoteVoice,
      ImageView ivDevSafeSetPressed, ImageView ivFirmUpdate, ImageView ivFormat, ImageView ivLight,
      ImageView ivLightDev, ImageView ivMotionDetection, ImageView ivTimeSet,
      ImageView ivTimeZoneSet, ImageView ivUpturn, RelativeLayout rlDevConfiguration,
      RelativeLayout rlDevInfo, RelativeLayout rlDevName, RelativeLayout rlDevNoteVoice,
      RelativeLayout rlDevSafeSet, RelativeLayout rlDevSetTitle, RelativeLayout rlFirmUpdate,
      RelativeLayout rlLight, RelativeLayout rlMotionDetection, RelativeLayout rlSd,
      RelativeLayout rlTimeSet, RelativeLayout rlTimeZoneSet, RelativeLayout rlUpturn,
      TextView tvConfiguration, TextView tvDevConfiguration, TextView tvDevInfo, TextView tvDevName,
      TextView tvDevNameGo, TextView tvDevNoteVoice, TextView tvDevSafeSet, TextView tvDevSafeSetGo,
      TextView tvDevSetTitle, TextView tvFirm, TextView tvFirmRemind, TextView tvFirmUpdate,
      TextView tvFormat, TextView tvFormatSd, TextView tvLight, TextView tvLight1,
      TextView tvMotion, TextView tvMotionDetection, TextView tvNoteVoice, TextView tvTime,
      TextView tvTimeSet, TextView tvTimeZone, TextView tvTimeZoneSet, TextView tvTimeZoneTimes,
      TextView tvUpturn, TextView tvUpturn1) {
    // Java requires the super call first; ViewDataBinding keeps the component and root view for
    // later rebinds, and the local field count tells it how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteDev = btnDeleteDev;
    this.btnDevSetReturn = btnDevSetReturn;
    this.ivDevConfiguration = ivDevConfiguration;
    this.ivDevInfoPressed = ivDevInfoPressed;
    this.ivDevNamePressed = ivDevNamePressed;
    this.ivDevNoteVoice = ivDevNoteVoice;
    this.ivDevSafeSetPressed = ivDevSafeSetPressed;
    this.ivFirmUpdate = ivFirmUpdate;
    this.ivFormat = ivFormat;
    this.ivLight = ivLight;
    this.ivLightDev = ivLightDev;
    this.ivMotionDetection = ivMotionDetection;
    this.ivTimeSet = ivTimeSet;
    this.ivTimeZoneSet = ivTimeZoneSet;
    this.ivUpturn = ivUpturn;
    this.rlDevConfiguration = rlDevConfiguration;
    this.rlDevInfo = rlDevInfo;
    this.rlDevName = rlDevName;
    this.rlDevNoteVoice = rlDevNoteVoice;
    this.rlDevSafeSet = rlDevSafeSet;
    this.rlDevSetTitle = rlDevSetTitle;
    this.rlFirmUpdate = rlFirmUpdate;
    this.rlLight = rlLight;
    this.rlMotionDetection = rlMotionDetection;
    this.rlSd = rlSd;
    this.rlTimeSet = rlTimeSet;
    this.rlTimeZoneSet = rlTimeZoneSet;
    this.rlUpturn = rlUpturn;
    this.tvConfiguration = tvConfiguration;
    this.tvDevConfiguration = tvDevConfiguration;
    this.tvDevInfo = tvDevInfo;
    this.tvDevName = tvDevName;
    this.tvDevNameGo = tvDevNameGo;
    this.tvDevNoteVoice = tvDevNoteVoice;
    this.tvDevSafeSet = tvDevSafeSet;
    this.tvDevSafeSetGo = tvDevSafeSetGo;
    this.tvDevSetTitle = tvDevSetTitle;
    this.tvFirm = tvFirm;
    this.tvFirmRemind = tvFirmRemind;
    this.tvFirmUpdate = tvFirmUpdate;
    this.tvFormat = tvFormat;
    this.tvFormatSd = tvFormatSd;
    this.tvLight = tvLight;
    this.tvLight1 = tvLight1;
    this.tvMotion = tvMotion;
    this.tvMotionDetection = tvMotionDetection;
    this.tvNoteVoice = tvNoteVoice;
    this.tvTime = tvTime;
    this.tvTimeSet = tvTimeSet;
    this.tvTimeZone = tvTimeZone;
    this.tvTimeZoneSet = tvTimeZoneSet;
    this.tvTimeZoneTimes = tvTimeZoneTimes;
    this.tvUpturn = tvUpturn;
    this.tvUpturn1 = tvUpturn1;
  }

  /**
   * Shortest form: it inflates with no parent and uses the default component by way of the
   * two-argument overload.
   */
  @NonNull
  public static ActivityDevSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDevSetBinding>inflateInternal(inflater, R.layout.activity_dev_set, null, false, component);
  }

  /**
   * With a parent, the root's layout attributes resolve against it; with attachToRoot true, the
   * inflated root is also added to that parent.
   */
  @NonNull
  public static ActivityDevSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout through DataBindingUtil and returns the binding typed for
   * this layout; every inflate overload ends here or in the two-argument form.
   */
  @NonNull
  @Deprecated
  public static ActivityDevSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDevSetBinding>inflateInternal(inflater, R.layout.activity_dev_set, root, attachToRoot, component);
  }

  /**
   * Binds to a view tree that was already inflated from activity_dev_set, for example one set as
   * an activity's content view, using the default component.
   */
  @NonNull
  public static ActivityDevSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for the given root using this layout's id and casts the result to this
   * class.
   */
  @Deprecated
  public static ActivityDevSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDevSetBinding)bind(component, view, R.layout.activity_dev_set);
  }
}
