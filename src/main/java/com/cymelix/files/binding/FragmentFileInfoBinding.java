/*
 * Gives typed access to the views of the fragment_file_info layout, including two nested bindings
 * for included layouts, and inflates that layout. The three-argument inflate supplies
 * DataBindingUtil's default component and delegates to the deprecated four-argument form, which
 * hands R.layout.fragment_file_info to ViewDataBinding.inflateInternal. The class is abstract. A
 * subclass passes every view and nested binding to the protected constructor, which stores each
 * one in a final field.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class FragmentFileInfoBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ImageView iconImage1;

  @NonNull
  public final ImageView iconImage2;

  @NonNull
  public final AppCompatImageView iconImage3;

  /**
   * Holds a binding object, not a View. Views inside the included layout are reached through this
   * binding's own fields.
   */
  @NonNull
  public final ListFragmentBinding includedToolbar;

  /**
   * Like includedToolbar, this holds the binding of an included layout. It is typed
   * FileItemBinding4, so only that binding's views are reachable through it.
   */
  @NonNull
  public final FileItemBinding4 includedListItem;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final RelativeLayout container2;

  @NonNull
  public final FrameLayout container3;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * localFieldCount goes to ViewDataBinding. The eleven view and binding arguments are stored
   * unchanged in the same-named fields.
   */
  protected FragmentFileInfoBinding(@NonNull Object _bindingComponent, @NonNull View root_,
      int localFieldCount, @NonNull AppCompatImageView backButton, @NonNull ImageView iconImage1,
      @NonNull ImageView iconImage2, @NonNull AppCompatImageView iconImage3,
      @NonNull ListFragmentBinding includedToolbar, @NonNull FileItemBinding4 includedListItem,
      @NonNull RelativeLayout container1, @NonNull RelativeLayout container2,
      @NonNull FrameLayout container3, @NonNull TextView titleText, @NonNull TextView valueText) {
    super(_bindingComponent, root_, localFieldCount);
    this.backButton = backButton;
    this.iconImage1 = iconImage1;
    this.iconImage2 = iconImage2;
    this.iconImage3 = iconImage3;
    this.includedToolbar = includedToolbar;
    this.includedListItem = includedListItem;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public static FragmentFileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component last set with DataBindingUtil.setDefaultComponent, or null if none was
    // set. A null root makes LayoutInflater ignore attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentFileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and casts the binding it creates to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_file_info, root, attachToRoot, bindingComponent);
  }
}
