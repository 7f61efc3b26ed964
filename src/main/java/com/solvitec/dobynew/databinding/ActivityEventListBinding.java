/*
 * Exposes the views with ids in activity_event_list as typed public fields: a Button, a
 * RecyclerView, a SmartRefreshLayout from the smartrefresh library, a RelativeLayout and five
 * TextViews. The inflate overloads create a new tree from the layout, and the bind overloads
 * attach to an existing one. Overloads without a component pass DataBindingUtil's default
 * component on to the overload that takes one. A concrete subclass finds the views and hands them
 * to the protected constructor.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvitec.dobynew.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityEventListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEventList;

  @NonNull
  public final RecyclerView recyclerViewEvent;

  /**
   * Its type comes from the smartrefresh library, so that library must be on the classpath for
   * this class to load.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlEventList;

  @NonNull
  public final TextView tvDates;

  @NonNull
  public final TextView tvEventList;

  @NonNull
  public final TextView tvManagerMessage;

  @NonNull
  public final TextView tvNoMsg;

  @NonNull
  public final TextView tvTypes;

  /**
   * Five TextView parameters come in a row and could be swapped without any compile error, so
   * callers must pass them in exactly this order.
   */
  protected ActivityEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEventList, RecyclerView recyclerViewEvent, SmartRefreshLayout refreshLayout,
      RelativeLayout rlEventList, TextView tvDates, TextView tvEventList, TextView tvManagerMessage,
      TextView tvNoMsg, TextView tvTypes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEventList = btnEventList;
    this.recyclerViewEvent = recyclerViewEvent;
    this.refreshLayout = refreshLayout;
    this.rlEventList = rlEventList;
    this.tvDates = tvDates;
    this.tvEventList = tvEventList;
    this.tvManagerMessage = tvManagerMessage;
    this.tvNoMsg = tvNoMsg;
    this.tvTypes = tvTypes;
  }

  @NonNull
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<ActivityEventListBinding>inflateInternal(inflater, R.layout.activity_event_list, null, false, component);
  }

  @NonNull
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent, the root's layout attributes resolve against it, and attachToRoot true also
    // adds the root to that parent.
    return ViewDataBinding.<ActivityEventListBinding>inflateInternal(inflater, R.layout.activity_event_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing root view by R.layout.activity_event_list and casts the
    // result to this class.
    return (ActivityEventListBinding)bind(component, view, R.layout.activity_event_list);
  }
}
