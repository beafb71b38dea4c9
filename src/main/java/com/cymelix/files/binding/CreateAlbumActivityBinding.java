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

/**
 * Binding for activity_create_album; every view is fixed at construction.
 */
public abstract class CreateAlbumActivityBinding extends ViewDataBinding {
  public final Button buttonAction;

  public final AppCompatImageView backImage;

  public final TextView emptyText;

  public final TextView countText;

  public final AppCompatImageView overflowImage;

  public final RelativeLayout relativeOne;

  public final RelativeLayout relativeTwo;

  public final EditText searchEditText;

  public final RecyclerView recyclerView;

  protected CreateAlbumActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAction, EditText searchEditText, AppCompatImageView backImage,
      AppCompatImageView overflowImage, TextView countText, RelativeLayout relativeOne,
      RelativeLayout relativeTwo, RecyclerView recyclerView, TextView emptyText) {
    // The parameter order differs from the field order, so arguments must follow the constructor
    // signature.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.searchEditText = searchEditText;
    this.backImage = backImage;
    this.overflowImage = overflowImage;
    this.countText = countText;
    this.relativeOne = relativeOne;
    this.relativeTwo = relativeTwo;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  /**
   * Convenience overload that fills in DataBindingUtil's default component.
   */
  public static CreateAlbumActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateAlbumActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Tied to R.layout.activity_create_album; inflating any other layout through this method would
    // not yield this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_album, root, attachToRoot, component);
  }
}
