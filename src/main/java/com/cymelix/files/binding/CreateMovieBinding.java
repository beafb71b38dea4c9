/*
 * Holds typed references to the nine views of the create movie activity layout: an action button,
 * a search field, a back image, title, empty and footer texts, two relative layouts and a recycler
 * view. It also inflates that layout. The three-argument inflate fills in the default binding
 * component and delegates to the four-argument overload, which inflates through inflateInternal.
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

public abstract class CreateMovieBinding extends ViewDataBinding {
  public final Button buttonAction;

  public final EditText searchEditText;

  public final AppCompatImageView backImage;

  public final TextView titleText;

  public final RelativeLayout relativeOne;

  public final RelativeLayout relativeTwo;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  public final TextView footerText;

  /**
   * Views are stored by position, so two arguments of the same type, such as relativeOne and
   * relativeTwo, would be swapped without any error if a subclass passed them in the wrong order.
   */
  protected CreateMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAction, EditText searchEditText, AppCompatImageView backImage, TextView titleText,
      RelativeLayout relativeOne, RelativeLayout relativeTwo, RecyclerView recyclerView,
      TextView emptyText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.searchEditText = searchEditText;
    this.backImage = backImage;
    this.titleText = titleText;
    this.relativeOne = relativeOne;
    this.relativeTwo = relativeTwo;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.footerText = footerText;
  }

  public static CreateMovieBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is used, so callers who don't set one get the
    // same result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateMovieBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal builds the binding for activity_create_movie; the cast fails with
    // ClassCastException if that binding does not extend this class.
    return (CreateMovieBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_movie, root, attachToRoot, component);
  }
}
