/*
 * Abstract binding for the album creation screen: it keeps final references to the create button,
 * title field, image list and top bar views. Its inflate helpers build activity_create_album and
 * return the binding the library creates for it. The three-argument inflate supplies the default
 * binding component and forwards to the deprecated overload.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public abstract class CreateAlbumActivityBinding extends ViewDataBinding {
  public final Button btnCreateAlbum;

  public final AppCompatImageView ivBack;

  public final TextView tvAddPhotos;

  public final TextView name;

  public final AppCompatImageView ivOverflowMenu;

  public final RelativeLayout relativeOne;

  public final RelativeLayout rlTopbar;

  public final EditText etTitle;

  public final RecyclerView rvImageList;

  /**
   * Fields are set once here from the arguments in signature order. ivBack and ivOverflowMenu
   * share a type, as do name and tvAddPhotos, so the compiler cannot catch a subclass passing them
   * swapped.
   */
  protected CreateAlbumActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCreateAlbum, EditText etTitle, AppCompatImageView ivBack,
      AppCompatImageView ivOverflowMenu, TextView name, RelativeLayout relativeOne,
      RelativeLayout rlTopbar, RecyclerView rvImageList, TextView tvAddPhotos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateAlbum = btnCreateAlbum;
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.ivOverflowMenu = ivOverflowMenu;
    this.name = name;
    this.relativeOne = relativeOne;
    this.rlTopbar = rlTopbar;
    this.rvImageList = rvImageList;
    this.tvAddPhotos = tvAddPhotos;
  }

  /**
   * Follows LayoutInflater rules: attachToRoot true adds the inflated view to root, false uses
   * root only for layout parameters.
   */
  public static CreateAlbumActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass an explicit component; inflateInternal returns the binding typed to
   * this class.
   */
  @Deprecated
  public static CreateAlbumActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_album, root, attachToRoot, component);
  }
}
