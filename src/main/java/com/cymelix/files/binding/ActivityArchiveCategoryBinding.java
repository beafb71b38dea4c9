/*
 * Holds typed references to the views of the archive-category activity layout so callers use
 * fields instead of view lookups. A subclass supplies each view through the protected constructor,
 * which first hands the binding component, root and local field count to ViewDataBinding and then
 * stores the views. The static inflate pair builds an instance from
 * R.layout.activity_archive_category.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomCommonRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityArchiveCategoryBinding extends ViewDataBinding {
  
  public final AppBarLayout appBarLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final FloatingActionButton fabAdd;

  public final AppCompatImageView ivBackButton;

  public final AppCompatImageView ivActionButton;

  public final LinearLayout contentLayout;

  public final ProgressBar progressBar;
  
  public final CustomCommonRecyclerView recyclerView;

  public final Toolbar toolbar;

  public final TextView titleView;

  /**
   * Views arrive in parameter order, which differs from field order, so a subclass must pass them
   * exactly as listed. The super call must come first, and the final fields cannot change after
   * construction.
   */
  protected ActivityArchiveCategoryBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, FloatingActionButton fabAdd, AppCompatImageView ivBackButton, AppCompatImageView ivActionButton, LinearLayout contentLayout, ProgressBar progressBar, CustomCommonRecyclerView recyclerView, Toolbar toolbar, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.fabAdd = fabAdd;
    this.ivBackButton = ivBackButton;
    this.ivActionButton = ivActionButton;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }
  
  /**
   * Shortcut that supplies DataBindingUtil's default component. With attachToRoot true the
   * inflated layout is added to root; otherwise root only supplies layout parameters.
   */
  public static ActivityArchiveCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityArchiveCategoryBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // The cast succeeds only if activity_archive_category is a data-binding layout whose generated
    // class extends this one.
    return (ActivityArchiveCategoryBinding)inflateInternal(inflater, R.layout.activity_archive_category, root, attachToRoot, component);
  }
}
