/*
 * Holds typed references to the fourteen views of the full image activity layout, grouped into a
 * top bar, a bottom bar and a view pager. The top bar has back, favourite and overflow icons, and
 * the bottom bar has share, delete, edit and share-as-story controls. It also inflates
 * activity_full_imageview. The three-argument inflate supplies the default binding component and
 * forwards to the four-argument overload.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;

public abstract class FullImageViewBinding extends ViewDataBinding {
  public final LinearLayout btnShareAsStory;

  public final FrameLayout container;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivDelete;

  public final AppCompatImageView ivFavourite;

  public final AppCompatImageView ivOverflowMenu;

  public final AppCompatImageView ivShare;

  public final TextView name;

  public final RelativeLayout relativeLayout;

  public final RelativeLayout rlBottom;

  /**
   * This field is declared as a RelativeLayout, not a Toolbar widget, so only RelativeLayout
   * methods are available on it.
   */
  public final RelativeLayout toolbar;

  public final TextView tvDate;

  public final TextView tvEdit;

  public final ViewPager viewPager;

  /**
   * Several arguments share a type: five AppCompatImageViews, three RelativeLayouts and three
   * TextViews. A subclass must keep this exact order, because a swap within one type compiles and
   * silently rewires the fields.
   */
  protected FullImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnShareAsStory, FrameLayout container, AppCompatImageView ivBack,
      AppCompatImageView ivDelete, AppCompatImageView ivFavourite,
      AppCompatImageView ivOverflowMenu, AppCompatImageView ivShare, TextView name,
      RelativeLayout relativeLayout, RelativeLayout rlBottom, RelativeLayout toolbar,
      TextView tvDate, TextView tvEdit, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShareAsStory = btnShareAsStory;
    this.container = container;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivFavourite = ivFavourite;
    this.ivOverflowMenu = ivOverflowMenu;
    this.ivShare = ivShare;
    this.name = name;
    this.relativeLayout = relativeLayout;
    this.rlBottom = rlBottom;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvEdit = tvEdit;
    this.viewPager = viewPager;
  }

  public static FullImageViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is passed on, so this call behaves like the
    // four-argument form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullImageViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // A ClassCastException is thrown here if the binding created for activity_full_imageview does
    // not extend this class.
    return (FullImageViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_full_imageview, root, attachToRoot, component);
  }
}
