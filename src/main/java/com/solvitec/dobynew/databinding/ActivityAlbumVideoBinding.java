/*
 * Gives typed access to the views of the album video layout. A caller gets an instance either by
 * inflating the layout through an inflate overload or by wrapping an already inflated view with
 * bind. Both paths end in the data binding runtime, which builds the concrete subclass and hands
 * the seven views to the protected constructor. The non-deprecated overloads only add the default
 * binding component and forward to their deprecated twins, so all layout-specific work sits in
 * those twins and in bind.
 */
package com.solvitec.dobynew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Binding for R.layout.activity_album_video, exposing its views with ids.
 */
public abstract class ActivityAlbumVideoBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so readers need no null checks after
   * construction. The annotation holds only while the layout keeps a view with the matching id.
   */
  @NonNull
  public final Button btnCancelVideo;

  @NonNull
  public final Button btnSelectVideo;

  @NonNull
  public final GridView gridviewVideo;

  @NonNull
  public final ImageView idUserPhotoLibDel;

  @NonNull
  public final RelativeLayout idUserRecordLibRB;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvVideo;

  /**
   * Views arrive in alphabetical order of field name, not in layout order. A subclass must pass
   * them in exactly this order; the two buttons share a type, so swapping them would compile and
   * go unnoticed.
   */
  protected ActivityAlbumVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelVideo,
      Button btnSelectVideo,
      GridView gridviewVideo,
      ImageView idUserPhotoLibDel,
      RelativeLayout idUserRecordLibRB,
      TextView tvImg,
      TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelVideo = btnCancelVideo;
    this.btnSelectVideo = btnSelectVideo;
    this.gridviewVideo = gridviewVideo;
    this.idUserPhotoLibDel = idUserPhotoLibDel;
    this.idUserRecordLibRB = idUserRecordLibRB;
    this.tvImg = tvImg;
    this.tvVideo = tvVideo;
  }

  @NonNull
  public static ActivityAlbumVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root only supplies layout parameters unless attachToRoot is true, in
    // which case the new view is also added to root.
    return ViewDataBinding.<ActivityAlbumVideoBinding>inflateInternal(inflater, R.layout.activity_album_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlbumVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and the caller must
    // place it, for example as activity content.
    return ViewDataBinding.<ActivityAlbumVideoBinding>inflateInternal(inflater, R.layout.activity_album_video, null, false, component);
  }

  public static ActivityAlbumVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_album_video; if the runtime returns a binding
    // of another class, this throws ClassCastException.
    return (ActivityAlbumVideoBinding)bind(component, view, R.layout.activity_album_video);
  }
}
