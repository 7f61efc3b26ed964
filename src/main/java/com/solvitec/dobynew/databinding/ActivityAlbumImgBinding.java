/*
 * Base binding type for activity_album_img. It gives a final field to each of the seven views with
 * ids, set once by the constructor. The static inflate methods create the layout and the bind
 * methods attach to an inflated one, with the shorter forms using DataBindingUtil's default
 * component. The concrete binding decides which mapped view goes into which field.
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
 * Binding for R.layout.activity_album_img, exposing its views with ids.
 */
public abstract class ActivityAlbumImgBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancelImg;

  @NonNull
  public final Button btnSelectPic;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final ImageView idUserPhotoLibDel;

  @NonNull
  public final RelativeLayout idUserRecordLibRB;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvVideo;

  /**
   * The parameters run in alphabetical order of the field names, not in layout order. The concrete
   * binding picks each one from its own slot, so a reordering here must also be made there.
   */
  protected ActivityAlbumImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelImg,
      Button btnSelectPic,
      GridView gridview,
      ImageView idUserPhotoLibDel,
      RelativeLayout idUserRecordLibRB,
      TextView tvImg,
      TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelImg = btnCancelImg;
    this.btnSelectPic = btnSelectPic;
    this.gridview = gridview;
    this.idUserPhotoLibDel = idUserPhotoLibDel;
    this.idUserRecordLibRB = idUserRecordLibRB;
    this.tvImg = tvImg;
    this.tvVideo = tvVideo;
  }

  @NonNull
  public static ActivityAlbumImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_album_img under root, adding it only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<ActivityAlbumImgBinding>inflateInternal(inflater, R.layout.activity_album_img, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlbumImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the view anywhere.
    return ViewDataBinding.<ActivityAlbumImgBinding>inflateInternal(inflater, R.layout.activity_album_img, null, false, component);
  }

  public static ActivityAlbumImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_album_img. The library looks up the
    // binding for that layout id, and the cast narrows it.
    return (ActivityAlbumImgBinding)bind(component, view, R.layout.activity_album_img);
  }
}
