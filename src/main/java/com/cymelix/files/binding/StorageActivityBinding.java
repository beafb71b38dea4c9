/*
 * Wraps the activity_storage layout and exposes its thirteen views: a search field and search
 * text, two frames, back and overflow icons, three relative layouts, a path list in a horizontal
 * scroll view, a toolbar and a parent-folder text. inflate builds the layout and returns the
 * binding, and the protected constructor stores each view once.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public abstract class StorageActivityBinding extends ViewDataBinding {

  /**
   * Parameters are positional with repeated types: two FrameLayouts, two AppCompatImageViews,
   * three RelativeLayouts and two TextViews, and EditText also extends TextView. Any swap within
   * one of these groups compiles and assigns the wrong view.
   */
  protected StorageActivityBinding(Object bindingComponent, View root, int localFieldCount, EditText etSearch, FrameLayout leftFrame, FrameLayout frameLayoutContainer, AppCompatImageView ivBack, AppCompatImageView ivOverflowMenu, RelativeLayout relativeLayout, RelativeLayout rlToolbar, RelativeLayout rlTopBarSearch, RecyclerView rvFilesPath, HorizontalScrollView scrollView, Toolbar toolbar, TextView tvParentFolder, TextView tvSearch) {
    super(bindingComponent, root, localFieldCount);
    this.etSearch = etSearch;
    this.leftFrame = leftFrame;
    this.frameLayoutContainer = frameLayoutContainer;
    this.ivBack = ivBack;
    this.ivOverflowMenu = ivOverflowMenu;
    this.relativeLayout = relativeLayout;
    this.rlToolbar = rlToolbar;
    this.rlTopBarSearch = rlTopBarSearch;
    this.rvFilesPath = rvFilesPath;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvParentFolder = tvParentFolder;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static StorageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StorageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_storage; the cast needs that layout's binding to be a
    // StorageActivityBinding.
    return (StorageActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_storage, root, attachToRoot, component);
  }

  public final EditText etSearch;

  public final FrameLayout leftFrame;

  public final FrameLayout frameLayoutContainer;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivOverflowMenu;

  public final RelativeLayout relativeLayout;

  public final RelativeLayout rlToolbar;

  public final RelativeLayout rlTopBarSearch;

  public final RecyclerView rvFilesPath;

  public final HorizontalScrollView scrollView;

  public final Toolbar toolbar;

  public final TextView tvParentFolder;

  public final TextView tvSearch;
}
