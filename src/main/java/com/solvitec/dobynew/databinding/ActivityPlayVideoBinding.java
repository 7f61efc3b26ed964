/*
 * Wraps the activity_play_video layout in a typed holder. Each public final field keeps one view
 * from that layout, and the static inflate and bind overloads are the only ways to get a holder.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, both keyed on R.layout.activity_play_video. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one. The class is abstract, so its constructor runs only from a subclass that has already
 * found the views and passes them in field order.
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

/**
 * Callers never construct this type directly; inflate and bind return a concrete subclass, and the
 * fields below are that object's view references.
 */
public abstract class ActivityPlayVideoBinding extends ViewDataBinding {
    /**
     * Each field below is assigned exactly once, in the constructor, from the parameter of the
     * same name. Because the fields are final, replacing a view in the hierarchy later does not
     * update the field. The NonNull marks mean the subclass must hand over a real view for every
     * slot.
     */
    @NonNull
    public final TextView btnControlRecord;
    @NonNull
    public final TextView btnControlScreenCancel;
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
     * Declared as a ProgressBar, unlike the ImageView fields around it. The subclass casts its
     * slot to ProgressBar, so the matching view in the layout must be one, or construction fails
     * with ClassCastException.
     */
    @NonNull
    public final ProgressBar ivShowPower;
    @NonNull
    public final ImageView ivShowSavePlay;
    @NonNull
    public final ImageView ivShowSavedLive;
    @NonNull
    public final LinearLayout layOutVideo;
    @NonNull
    public final RelativeLayout layoutCapture;
    @NonNull
    public final LinearLayout layoutControlCamera;
    @NonNull
    public final RelativeLayout layoutNull1;
    @NonNull
    public final RelativeLayout layoutRecode;
    @NonNull
    public final RelativeLayout layoutRecord;
    @NonNull
    public final RelativeLayout layoutScreenPlay;
    @NonNull
    public final RelativeLayout layoutVoiceControl;
    @NonNull
    public final RelativeLayout llAll;
    @NonNull
    public final RelativeLayout llBattery;
    @NonNull
    public final LinearLayout llFuctions;
    @NonNull
    public final LinearLayout llOnline;
    @NonNull
    public final LinearLayout llPlayControl;
    /**
     * This field and rippleFullScreen use the project's RippleBackground view class from the
     * untils package. The matching layout views must be of that class for the subclass's casts to
     * succeed.
     */
    @NonNull
    public final RippleBackground ripple;
    @NonNull
    public final RippleBackground rippleFullScreen;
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
    public final RelativeLayout rlNull2;
    @NonNull
    public final RelativeLayout rlPlayVideo;
    @NonNull
    public final LinearLayout rlPlayVideoControl;
    @NonNull
    public final RelativeLayout rlPlayVideoTitle;
    @NonNull
    public final RelativeLayout rlShowSavedLive;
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
    public final TextView tvVoiceControl;
    @NonNull
    public final TextView tvrShowRecordTime;

    /**
     * Parameters run in the same order as the fields. Long runs of neighbours share a type, such
     * as the TextView parameters at the end. A subclass that swaps two parameters of the same type
     * still compiles, but it stores those views in each other's fields without any error.
     */
    protected ActivityPlayVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnControlRecord, TextView btnControlScreenCancel, Button btnPalyReturn,
        Button btnTalk, Button btnTalkScreenAll, ImageView ivControlCutPic,
        ImageView ivControlRecord, ImageView ivControlScreenCancel, ImageView ivControlVoice,
        ImageView ivLiveSetting, ImageView ivLiveShare, ImageView ivPlayAnimation,
        ImageView ivPlayStop, ProgressBar ivShowPower, ImageView ivShowSavePlay,
        ImageView ivShowSavedLive, LinearLayout layOutVideo, RelativeLayout layoutCapture,
        LinearLayout layoutControlCamera, RelativeLayout layoutNull1, RelativeLayout layoutRecode,
        RelativeLayout layoutRecord, RelativeLayout layoutScreenPlay,
        RelativeLayout layoutVoiceControl, RelativeLayout llAll, RelativeLayout llBattery,
        LinearLayout llFuctions, LinearLayout llOnline, LinearLayout llPlayControl,
        RippleBackground ripple, RippleBackground rippleFullScreen, RelativeLayout rlControlCutPic,
        RelativeLayout rlControlRecord, RelativeLayout rlControlScreenCancel,
        RelativeLayout rlControlVoice, RelativeLayout rlItem, RelativeLayout rlNull2,
        RelativeLayout rlPlayVideo, LinearLayout rlPlayVideoControl,
        RelativeLayout rlPlayVideoTitle, RelativeLayout rlShowSavedLive, TextView tvCapture,
        TextView tvClaritySwitching, TextView tvClaritySwitchingWhen, TextView tvControlCutPic,
        TextView tvControlVoice, TextView tvHoldToTalk, TextView tvOnline, TextView tvOnlineMax,
        TextView tvOnlinePeople, TextView tvPlayVideoTitle, TextView tvRecode, TextView tvRecord,
        TextView tvRecordRemind, TextView tvScreenPlay, TextView tvShowDataFlow,
        TextView tvShowDevIsOffline, TextView tvShowFlow, TextView tvShowPower,
        TextView tvShowRecordTime, TextView tvVoiceControl, TextView tvrShowRecordTime) {
        // The base class gets the binding component, the root view and the number of observable
        // local fields it must track. The fields are assigned only after this call returns.
        super(_bindingComponent, _root, _localFieldCount);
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
        this.layoutNull1 = layoutNull1;
        this.layoutRecode = layoutRecode;
        this.layoutRecord = layoutRecord;
        this.layoutScreenPlay = layoutScreenPlay;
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
        this.rlNull2 = rlNull2;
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
        this.tvVoiceControl = tvVoiceControl;
        this.tvrShowRecordTime = tvrShowRecordTime;
    }

    /**
     * Inflates a fresh activity_play_video hierarchy with the default component. If attachToRoot
     * is true, the new views are added to root; otherwise root only supplies layout parameters and
     * may be null.
     */
    @NonNull
    public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is passed through untyped as Object.
     */
    @NonNull
    @Deprecated
    public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // R.layout.activity_play_video appears in only three places: this call, the two-argument
        // inflate twin and the component bind overload. Changing the layout this holder targets
        // means changing all three calls together.
        return ViewDataBinding.<ActivityPlayVideoBinding>inflateInternal(inflater, R.layout.activity_play_video, root, attachToRoot, component);
    }

    /**
     * Routes through the two-argument overload with the default component, so the result has no
     * parent.
     */
    @NonNull
    public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null as the parent and false for attachToRoot returns the root unattached, and
        // it receives no layout parameters from a parent.
        return ViewDataBinding.<ActivityPlayVideoBinding>inflateInternal(inflater, R.layout.activity_play_video, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one. The view must come
     * from the activity_play_video layout, because the lookup is keyed on that layout id. Unlike
     * the inflate overloads, the return value is not marked NonNull.
     */
    public static ActivityPlayVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPlayVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general ViewDataBinding, so the result is cast here. If the
        // binding registered for this layout id were of another type, the cast would throw
        // ClassCastException.
        return (ActivityPlayVideoBinding)bind(component, view, R.layout.activity_play_video);
    }
}
