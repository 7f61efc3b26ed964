/*
 * Gives typed, final references to the views of the activity_cloud layout, so callers reach each
 * widget as a field instead of looking it up by id. The static inflate methods create the view
 * tree from R.layout.activity_cloud, and the bind methods wrap a tree that was already inflated.
 * Both routes end in a layout-specific subclass that hands the views to the protected constructor.
 * Each overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * delegates to the deprecated overload that takes one.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.cloud.CustomCalendar;

/**
 * Abstract because the concrete subclass finds the views and passes them up. Every field is final
 * and assigned once in the constructor, so a field never points to a different view for the life
 * of a binding.
 */
public abstract class ActivityCloudBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCloudReturn;

  @NonNull
  public final CustomCalendar cal;

  @NonNull
  public final ListView cloudLv;

  @NonNull
  public final ProgressBar cloudProgressbar;

  @NonNull
  public final ImageView ivCloudDetails;

  @NonNull
  public final LinearLayout llCloudDateList;

  @NonNull
  public final LinearLayout llCloudVideoItem;

  @NonNull
  public final LinearLayout llNotSupportCloud;

  @NonNull
  public final LinearLayout llOpenCloud;

  @NonNull
  public final LinearLayout llProgressbar;

  @NonNull
  public final LinearLayout llSupportCloudNotOpen;

  @NonNull
  public final RelativeLayout rlCloudTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCloudTitle;

  @NonNull
  public final TextView tvNotSupportCloud;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observed local fields. The
   * views are stored exactly as given, so their order in this parameter list must match the order
   * the subclass passes them in.
   */
  protected ActivityCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCloudReturn, CustomCalendar cal, ListView cloudLv, ProgressBar cloudProgressbar,
      ImageView ivCloudDetails, LinearLayout llCloudDateList, LinearLayout llCloudVideoItem,
      LinearLayout llNotSupportCloud, LinearLayout llOpenCloud, LinearLayout llProgressbar,
      LinearLayout llSupportCloudNotOpen, RelativeLayout rlCloudTitle, ScrollView scrollView,
      TextView tvCloudTitle, TextView tvNotSupportCloud) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloudReturn = btnCloudReturn;
    this.cal = cal;
    this.cloudLv = cloudLv;
    this.cloudProgressbar = cloudProgressbar;
    this.ivCloudDetails = ivCloudDetails;
    this.llCloudDateList = llCloudDateList;
    this.llCloudVideoItem = llCloudVideoItem;
    this.llNotSupportCloud = llNotSupportCloud;
    this.llOpenCloud = llOpenCloud;
    this.llProgressbar = llProgressbar;
    this.llSupportCloudNotOpen = llSupportCloudNotOpen;
    this.rlCloudTitle = rlCloudTitle;
    this.scrollView = scrollView;
    this.tvCloudTitle = tvCloudTitle;
    this.tvNotSupportCloud = tvNotSupportCloud;
  }

  @NonNull
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, attachToRoot has no effect and the new tree is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudBinding>inflateInternal(inflater, R.layout.activity_cloud, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the XML root are not resolved, so a caller that
    // adds the view later has to give it LayoutParams.
    return ViewDataBinding.<ActivityCloudBinding>inflateInternal(inflater, R.layout.activity_cloud, null, false, component);
  }

  public static ActivityCloudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to build; the cast assumes the view
    // really came from activity_cloud.
    return (ActivityCloudBinding)bind(component, view, R.layout.activity_cloud);
  }
}
