/*
 * Holds the views of a coordinator screen: an AppBarLayout, the CoordinatorLayout, a content
 * frame, a top icon, a progress bar, a list, a toolbar and a title text. The protected constructor
 * stores each one in a final field, so a subclass must pass them in the declared order.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarCoordinatorBinding extends ViewDataBinding {

  /**
   * No parameter type here is a subtype of another, so a misordered call fails to compile rather
   * than crossing views.
   */
  protected ToolbarCoordinatorBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinatorLayout, FrameLayout contentFrame, AppCompatImageView topIcon, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.contentFrame = contentFrame;
    this.topIcon = topIcon;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinatorLayout;

  public final FrameLayout contentFrame;

  public final AppCompatImageView topIcon;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final TextView titleText;
}
