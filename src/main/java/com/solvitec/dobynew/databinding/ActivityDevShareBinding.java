/*
 * Exposes the views with ids in the activity_dev_share layout as typed public fields: two Buttons,
 * two EditTexts, a RecyclerView, a RelativeLayout, a SwipeRefreshLayout and a TextView. The
 * inflate overloads build a new tree from the layout, and the bind overloads attach to an existing
 * one. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to the
 * overload that takes one. The protected constructor only stores views that
 * ActivityDevShareBindingImpl has already looked up.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvitec.dobynew.R;

public abstract class ActivityDevShareBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDevShareReturn;

  @NonNull
  public final Button btnShareStart;

  @NonNull
  public final EditText etRemarkName;

  @NonNull
  public final EditText etShareName;

  @NonNull
  public final RecyclerView recyclerViewShare;

  @NonNull
  public final RelativeLayout rlDevShare;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshShare;

  @NonNull
  public final TextView tvDevShare;

  /**
   * The two EditText parameters sit side by side, so swapping etRemarkName and etShareName would
   * still compile; ActivityDevShareBindingImpl passes slot 5 and then slot 4 to keep each name
   * matched to its view.
   */
  protected ActivityDevShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDevShareReturn, Button btnShareStart, EditText etRemarkName, EditText etShareName,
      RecyclerView recyclerViewShare, RelativeLayout rlDevShare, SwipeRefreshLayout swipeRefreshShare,
      TextView tvDevShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDevShareReturn = btnDevShareReturn;
    this.btnShareStart = btnShareStart;
    this.etRemarkName = etRemarkName;
    this.etShareName = etShareName;
    this.recyclerViewShare = recyclerViewShare;
    this.rlDevShare = rlDevShare;
    this.swipeRefreshShare = swipeRefreshShare;
    this.tvDevShare = tvDevShare;
  }

  @NonNull
  public static ActivityDevShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, which leaves the caller to add the
    // returned root view to a parent.
    return ViewDataBinding.<ActivityDevShareBinding>inflateInternal(inflater, R.layout.activity_dev_share, null, false, component);
  }

  @NonNull
  public static ActivityDevShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent, the root's layout attributes resolve against it, and attachToRoot true also
    // adds the root to that parent; every inflate overload ends in inflateInternal.
    return ViewDataBinding.<ActivityDevShareBinding>inflateInternal(inflater, R.layout.activity_dev_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDevShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDevShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing root view by R.layout.activity_dev_share and casts the
    // result to this class.
    return (ActivityDevShareBinding)bind(component, view, R.layout.activity_dev_share);
  }
}
