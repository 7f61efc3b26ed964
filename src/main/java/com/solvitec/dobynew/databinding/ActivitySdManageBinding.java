/*
 * Exposes the views of the activity_sd_manage layout as typed final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory path ends in ViewDataBinding, which builds the concrete subclass and hands the found
 * views to the protected constructor. Callers then read the title bar, the three plan rows, their
 * time texts, seven image views per row and the three switch images straight from the fields. No
 * state is kept beyond these view references.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.activity_sd_manage, exposing the title bar and the three plan rows with
 * their times, weekday marks and switches.
 */
public abstract class ActivitySdManageBinding extends ViewDataBinding {
  @NonNull
  public final TextView danaleSdManageTitleText;

  @NonNull
  public final ImageView danaleSocketTitleBack;

  /**
   * The switch images are ordered One, Three, Two in both the fields and the constructor, so match
   * them by name, never by position.
   */
  @NonNull
  public final ImageView ivSwitchOne;

  @NonNull
  public final ImageView ivSwitchThree;

  @NonNull
  public final ImageView ivSwitchTwo;

  /**
   * Each plan row has seven image views numbered 1 to 7. The rows follow the same One, Three, Two
   * order as the switches.
   */
  @NonNull
  public final ImageView planOneImg1;

  @NonNull
  public final ImageView planOneImg2;

  @NonNull
  public final ImageView planOneImg3;

  @NonNull
  public final ImageView planOneImg4;

  @NonNull
  public final ImageView planOneImg5;

  @NonNull
  public final ImageView planOneImg6;

  @NonNull
  public final ImageView planOneImg7;

  @NonNull
  public final ImageView planThreeImg1;

  @NonNull
  public final ImageView planThreeImg2;

  @NonNull
  public final ImageView planThreeImg3;

  @NonNull
  public final ImageView planThreeImg4;

  @NonNull
  public final ImageView planThreeImg5;

  @NonNull
  public final ImageView planThreeImg6;

  @NonNull
  public final ImageView planThreeImg7;

  @NonNull
  public final ImageView planTwoImg1;

  @NonNull
  public final ImageView planTwoImg2;

  @NonNull
  public final ImageView planTwoImg3;

  @NonNull
  public final ImageView planTwoImg4;

  @NonNull
  public final ImageView planTwoImg5;

  @NonNull
  public final ImageView planTwoImg6;

  @NonNull
  public final ImageView planTwoImg7;

  /**
   * These are the containers of the three plan rows, again in One, Three, Two order.
   */
  @NonNull
  public final RelativeLayout rlPlanOne;

  @NonNull
  public final RelativeLayout rlPlanThree;

  @NonNull
  public final RelativeLayout rlPlanTwo;

  @NonNull
  public final RelativeLayout rlSdManageTitle;

  /**
   * Time label for each plan row; this class never writes text into them.
   */
  @NonNull
  public final TextView tvPlanTimeOne;

  @NonNull
  public final TextView tvPlanTimeThree;

  @NonNull
  public final TextView tvPlanTimeTwo;

  /**
   * Stores each view reference handed in by the concrete subclass. Callers pass the views by
   * position, so this parameter list must keep exactly this order. Swapping two ImageView
   * parameters would still compile but would wire the wrong view to a field.
   */
  protected ActivitySdManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView danaleSdManageTitleText,
      ImageView danaleSocketTitleBack,
      ImageView ivSwitchOne,
      ImageView ivSwitchThree,
      ImageView ivSwitchTwo,
      ImageView planOneImg1,
      ImageView planOneImg2,
      ImageView planOneImg3,
      ImageView planOneImg4,
      ImageView planOneImg5,
      ImageView planOneImg6,
      ImageView planOneImg7,
      ImageView planThreeImg1,
      ImageView planThreeImg2,
      ImageView planThreeImg3,
      ImageView planThreeImg4,
      ImageView planThreeImg5,
      ImageView planThreeImg6,
      ImageView planThreeImg7,
      ImageView planTwoImg1,
      ImageView planTwoImg2,
      ImageView planTwoImg3,
      ImageView planTwoImg4,
      ImageView planTwoImg5,
      ImageView planTwoImg6,
      ImageView planTwoImg7,
      RelativeLayout rlPlanOne,
      RelativeLayout rlPlanThree,
      RelativeLayout rlPlanTwo,
      RelativeLayout rlSdManageTitle,
      TextView tvPlanTimeOne,
      TextView tvPlanTimeThree,
      TextView tvPlanTimeTwo) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.danaleSdManageTitleText = danaleSdManageTitleText;
    this.danaleSocketTitleBack = danaleSocketTitleBack;
    this.ivSwitchOne = ivSwitchOne;
    this.ivSwitchThree = ivSwitchThree;
    this.ivSwitchTwo = ivSwitchTwo;
    this.planOneImg1 = planOneImg1;
    this.planOneImg2 = planOneImg2;
    this.planOneImg3 = planOneImg3;
    this.planOneImg4 = planOneImg4;
    this.planOneImg5 = planOneImg5;
    this.planOneImg6 = planOneImg6;
    this.planOneImg7 = planOneImg7;
    this.planThreeImg1 = planThreeImg1;
    this.planThreeImg2 = planThreeImg2;
    this.planThreeImg3 = planThreeImg3;
    this.planThreeImg4 = planThreeImg4;
    this.planThreeImg5 = planThreeImg5;
    this.planThreeImg6 = planThreeImg6;
    this.planThreeImg7 = planThreeImg7;
    this.planTwoImg1 = planTwoImg1;
    this.planTwoImg2 = planTwoImg2;
    this.planTwoImg3 = planTwoImg3;
    this.planTwoImg4 = planTwoImg4;
    this.planTwoImg5 = planTwoImg5;
    this.planTwoImg6 = planTwoImg6;
    this.planTwoImg7 = planTwoImg7;
    this.rlPlanOne = rlPlanOne;
    this.rlPlanThree = rlPlanThree;
    this.rlPlanTwo = rlPlanTwo;
    this.rlSdManageTitle = rlSdManageTitle;
    this.tvPlanTimeOne = tvPlanTimeOne;
    this.tvPlanTimeThree = tvPlanTimeThree;
    this.tvPlanTimeTwo = tvPlanTimeTwo;
  }

  /**
   * Uses the default DataBindingComponent. root supplies the layout params and receives the new
   * view only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySdManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the two-argument variant below. That variant differs only
   * in passing a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivitySdManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySdManageBinding>inflateInternal(inflater, R.layout.activity_sd_manage, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view gets no layout params from a container
   * until it is added to one.
   */
  @NonNull
  public static ActivitySdManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySdManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySdManageBinding>inflateInternal(inflater, R.layout.activity_sd_manage, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_sd_manage instead of creating a new one,
   * using the default component.
   */
  public static ActivitySdManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySdManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the cast narrows it to this layout's
    // type.
    return (ActivitySdManageBinding)bind(component, view, R.layout.activity_sd_manage);
  }
}
