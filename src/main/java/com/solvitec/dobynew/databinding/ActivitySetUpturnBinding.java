/*
 * Declares typed references to the views of the activity_set_upturn layout, plus static factories
 * that either inflate that layout or bind a view already inflated from it. The factories without a
 * component argument fetch DataBindingUtil's default component and delegate to the deprecated
 * overloads, which pass the layout id to ViewDataBinding. A subclass hands over every view through
 * the protected constructor, which stores each one in its same-named final field and does nothing
 * else.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.untils.RippleBackground;

public abstract class ActivitySetUpturnBinding extends ViewDataBinding {
  /**
   * btnControlRecord and btnControlScreenCancel are typed as TextView despite the btn prefix, so
   * only TextView methods are available on them without a cast.
   */
  @NonNull
  public final TextView btnControlRecord;

  @NonNull
  public final TextView btnControlScreenCancel;

  /**
   * Unlike the two fields above, this field and the next two btn fields are typed Button.
   */
  @NonNull
  public final Button btnPalyReturn;

  @NonNull
  public final Button btnTalk;

  @NonNull
  public final Button btnTalkScreenAll;

  @NonNull
  public final ImageView ivControlCutPic;

  @NonNull
  public final ImageView ivControlRecord;

  @NonNull
  public final ImageView ivControlScreenCancel;

  @NonNull
  public final ImageView ivControlVoice;

  @NonNull
  public final ImageView ivLiveSetting;

  @NonNull
  public final ImageView ivLiveShare;

  @NonNull
  public final ImageView ivPlayAnimation;

  @NonNull
  public final ImageView ivPlayStop;

  /**
   * This is a ProgressBar, not an ImageView, despite the iv prefix, so progress methods apply to
   * it and image methods do not.
   */
  @NonNull
  public final ProgressBar ivShowPower;

  @NonNull
  public final ImageView ivShowSavePlay;

  @NonNull
  public final ImageView ivShowSavedLive;

  /**
   * layOutVideo and layoutControlCamera are LinearLayouts while the other layout-prefixed fields
   * are RelativeLayouts, so code that builds LayoutParams for their children needs the matching
   * class.
   */
  @NonNull
  public final LinearLayout layOutVideo;

  @NonNull
  public final RelativeLayout layoutCapture;

  @NonNull
  public final LinearLayout layoutControlCamera;

  /**
   * layoutRecode and layoutRecord below are separate fields whose names differ by one letter, so
   * check which one a change targets.
   */
  @NonNull
  public final RelativeLayout layoutRecode;

  @NonNull
  public final RelativeLayout layoutRecord;

  @NonNull
  public final RelativeLayout layoutScreenPlay;

  @NonNull
  public final RelativeLayout layoutVideoReturn;

  @NonNull
  public final RelativeLayout layoutVoiceControl;

  /**
   * Despite the ll prefix, llAll, llBattery and llPlayControl are RelativeLayouts, while
   * llFuctions and llOnline are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout llAll;

  @NonNull
  public final RelativeLayout llBattery;

  @NonNull
  public final LinearLayout llFuctions;

  @NonNull
  public final LinearLayout llOnline;

  @NonNull
  public final RelativeLayout llPlayControl;

  /**
   * Both ripple fields use the project's RippleBackground type from the untils package, so changes
   * to that class affect what these references offer.
   */
  @NonNull
  public final RippleBackground ripple;

  @NonNull
  public final RippleBackground rippleFullScreen;

  /**
   * The rl-prefixed fields are RelativeLayouts except rlPlayVideoControl, which is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout rlControlCutPic;

  @NonNull
  public final RelativeLayout rlControlRecord;

  @NonNull
  public final RelativeLayout rlControlScreenCancel;

  @NonNull
  public final RelativeLayout rlControlVoice;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final RelativeLayout rlPlayVideo;

  @NonNull
  public final LinearLayout rlPlayVideoControl;

  @NonNull
  public final RelativeLayout rlPlayVideoTitle;

  @NonNull
  public final RelativeLayout rlShowSavedLive;

  /**
   * All the tv fields are TextViews; tvShowRecordTime and tvrShowRecordTime are two distinct
   * fields.
   */
  @NonNull
  public final TextView tvCapture;

  @NonNull
  public final TextView tvClaritySwitching;

  @NonNull
  public final TextView tvClaritySwitchingWhen;

  @NonNull
  public final TextView tvControlCutPic;

  @NonNull
  public final TextView tvControlVoice;

  @NonNull
  public final TextView tvHoldToTalk;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvOnlineMax;

  @NonNull
  public final TextView tvOnlinePeople;

  @NonNull
  public final TextView tvPlayVideoTitle;

  @NonNull
  public final TextView tvRecode;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRecordRemind;

  @NonNull
  public final TextView tvScreenPlay;

  @NonNull
  public final TextView tvShowDataFlow;

  @NonNull
  public final TextView tvShowDevIsOffline;

  @NonNull
  public final TextView tvShowFlow;

  @NonNull
  public final TextView tvShowPower;

  @NonNull
  public final TextView tvShowRecordTime;

  @NonNull
  public final TextView tvVideoReturn;

  @NonNull
  public final TextView tvVoiceControl;

  @NonNull
  public final TextView tvrShowRecordTime;

  /**
   * The 62 view parameters come in alphabetical field order, so a subclass must pass its views in
   * this exact sequence. Neighbouring parameters share a type often enough that a swapped pair can
   * still compile yet point a field at the wrong view.
   */
  protected ActivitySetUpturnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnControlRecord, TextView btnControlScreenCancel, Button btnPalyReturn,
      Button btnTalk, Button btnTalkScreenAll, ImageView ivControlCutPic,
      ImageView ivControlRecord, ImageView ivControlScreenCancel, ImageView ivControlVoice,
      ImageView ivLiveSetting, ImageView ivLiveShare, ImageView ivPlayAnimation,
      ImageView ivPlayStop, ProgressBar ivShowPower, ImageView ivShowSavePlay,
      ImageView ivShowSavedLive, LinearLayout layOutVideo, RelativeLayout layoutCapture,
      LinearLayout layoutControlCamera, RelativeLayout layoutRecode, RelativeLayout layoutRecord,
      RelativeLayout layoutScreenPlay, RelativeLayout layoutVideoReturn,
      RelativeLayout layoutVoiceControl, RelativeLayout llAll, RelativeLayout llBattery,
      LinearLayout llFuctions, LinearLayout llOnline, RelativeLayout llPlayControl,
      RippleBackground ripple, RippleBackground rippleFullScreen, RelativeLayout rlControlCutPic,
      RelativeLayout rlControlRecord, RelativeLayout rlControlScreenCancel,
      RelativeLayout rlControlVoice, RelativeLayout rlItem, RelativeLayout rlPlayVideo,
      LinearLayout rlPlayVideoControl, RelativeLayout rlPlayVideoTitle,
      RelativeLayout rlShowSavedLive, TextView tvCapture, TextView tvClaritySwitching,
      TextView tvClaritySwitchingWhen, TextView tvControlCutPic, TextView tvControlVoice,
      TextView tvHoldToTalk, TextView tvOnline, TextView tvOnlineMax, TextView tvOnlinePeople,
      TextView tvPlayVideoTitle, TextView tvRecode, TextView tvRecord, TextView tvRecordRemind,
      TextView tvScreenPlay, TextView tvShowDataFlow, TextView tvShowDevIsOffline,
      TextView tvShowFlow, TextView tvShowPower, TextView tvShowRecordTime, TextView tvVideoReturn,
      TextView tvVoiceControl, TextView tvrShowRecordTime) {
    // The binding component, root and local field count go unchanged to ViewDataBinding before any
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment only copies a reference; no view is created, checked or changed here.
    this.btnControlRecord = btnControlRecord;
    this.btnControlScreenCancel = btnControlScreenCancel;
    this.btnPalyReturn = btnPalyReturn;
    this.btnTalk = btnTalk;
    this.btnTalkScreenAll = btnTalkScreenAll;
    this.ivControlCutPic = ivControlCutPic;
    this.ivControlRecord = ivControlRecord;
    this.ivControlScreenCancel = ivControlScreenCancel;
    this.ivControlVoice = ivControlVoice;
    this.ivLiveSetting = ivLiveSetting;
    this.ivLiveShare = ivLiveShare;
    this.ivPlayAnimation = ivPlayAnimation;
    this.ivPlayStop = ivPlayStop;
    this.ivShowPower = ivShowPower;
    this.ivShowSavePlay = ivShowSavePlay;
    this.ivShowSavedLive = ivShowSavedLive;
    this.layOutVideo = layOutVideo;
    this.layoutCapture = layoutCapture;
    this.layoutControlCamera = layoutControlCamera;
    this.layoutRecode = layoutRecode;
    this.layoutRecord = layoutRecord;
    this.layoutScreenPlay = layoutScreenPlay;
    this.layoutVideoReturn = layoutVideoReturn;
    this.layoutVoiceControl = layoutVoiceControl;
    this.llAll = llAll;
    this.llBattery = llBattery;
    this.llFuctions = llFuctions;
    this.llOnline = llOnline;
    this.llPlayControl = llPlayControl;
    this.ripple = ripple;
    this.rippleFullScreen = rippleFullScreen;
    this.rlControlCutPic = rlControlCutPic;
    this.rlControlRecord = rlControlRecord;
    this.rlControlScreenCancel = rlControlScreenCancel;
    this.rlControlVoice = rlControlVoice;
    this.rlItem = rlItem;
    this.rlPlayVideo = rlPlayVideo;
    this.rlPlayVideoControl = rlPlayVideoControl;
    this.rlPlayVideoTitle = rlPlayVideoTitle;
    this.rlShowSavedLive = rlShowSavedLive;
    this.tvCapture = tvCapture;
    this.tvClaritySwitching = tvClaritySwitching;
    this.tvClaritySwitchingWhen = tvClaritySwitchingWhen;
    this.tvControlCutPic = tvControlCutPic;
    this.tvControlVoice = tvControlVoice;
    this.tvHoldToTalk = tvHoldToTalk;
    this.tvOnline = tvOnline;
    this.tvOnlineMax = tvOnlineMax;
    this.tvOnlinePeople = tvOnlinePeople;
    this.tvPlayVideoTitle = tvPlayVideoTitle;
    this.tvRecode = tvRecode;
    this.tvRecord = tvRecord;
    this.tvRecordRemind = tvRecordRemind;
    this.tvScreenPlay = tvScreenPlay;
    this.tvShowDataFlow = tvShowDataFlow;
    this.tvShowDevIsOffline = tvShowDevIsOffline;
    this.tvShowFlow = tvShowFlow;
    this.tvShowPower = tvShowPower;
    this.tvShowRecordTime = tvShowRecordTime;
    this.tvVideoReturn = tvVideoReturn;
    this.tvVoiceControl = tvVoiceControl;
    this.tvrShowRecordTime = tvrShowRecordTime;
  }

  /**
   * Uses the default component; with attachToRoot false, root only provides layout parameters and
   * the view is not added to it.
   */
  @NonNull
  public static ActivitySetUpturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #inflate(LayoutInflater, ViewGroup, boolean)} version instead.
   */
  @NonNull
  @Deprecated
  public static ActivitySetUpturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_set_upturn under the given parent and returns its
    // binding, cast to this type.
    return ViewDataBinding.<ActivitySetUpturnBinding>inflateInternal(inflater, R.layout.activity_set_upturn, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached.
   */
  @NonNull
  public static ActivitySetUpturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #inflate(LayoutInflater)} version instead.
   */
  @NonNull
  @Deprecated
  public static ActivitySetUpturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives the same detached inflate as the overload above.
    return ViewDataBinding.<ActivitySetUpturnBinding>inflateInternal(inflater, R.layout.activity_set_upturn, null, false, component);
  }

  /**
   * The view must come from activity_set_upturn; the default component is supplied.
   */
  public static ActivitySetUpturnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the {@link #bind(View)} version instead.
   */
  @Deprecated
  public static ActivitySetUpturnBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for the view using this layout id and casts it to this type.
    return (ActivitySetUpturnBinding)bind(component, view, R.layout.activity_set_upturn);
  }
}
