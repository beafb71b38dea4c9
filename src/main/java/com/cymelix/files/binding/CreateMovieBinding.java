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
 * Binding for the create movie layout. It holds the name input, the list and the empty and footer
 * texts.
 */
public abstract class CreateMovieBinding extends ViewDataBinding {
  public final Button actionButton;

  public final EditText nameInput;

  public final AppCompatImageView iconImage;

  public final TextView titleText;

  public final RelativeLayout topLayout;

  public final RelativeLayout bottomLayout;

  public final RecyclerView itemsList;

  public final TextView emptyText;

  public final TextView footerText;

  protected CreateMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, EditText nameInput, AppCompatImageView iconImage, TextView titleText,
      RelativeLayout topLayout, RelativeLayout bottomLayout, RecyclerView itemsList,
      TextView emptyText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.nameInput = nameInput;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.itemsList = itemsList;
    this.emptyText = emptyText;
    this.footerText = footerText;
  }

  public static CreateMovieBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This is the non-deprecated entry point. It supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateMovieBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if activity_create_movie is a data binding layout for this class.
    return (CreateMovieBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_movie, root, attachToRoot, component);
  }
}
