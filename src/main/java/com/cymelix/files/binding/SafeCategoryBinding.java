/*
 * Gives callers typed references to the views of activity_safe_category. These are an app bar and
 * toolbar with back and menu images and a title, a coordinator layout, a floating add button, a
 * frame layout, a bottom layout, a progress bar, a swipe-refresh layout and a
 * CustomCommonRecyclerView list. Subclasses pass the views they find to the protected constructor,
 * which stores each one in a final field. The static inflate methods build the binding from the
 * layout id through ViewDataBinding.inflateInternal.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomCommonRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class SafeCategoryBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinatorLayout;

  public final FloatingActionButton addButton;

  public final FrameLayout frameLayout;

  public final AppCompatImageView backImage;

  public final AppCompatImageView menuImage;

  public final LinearLayout bottomLayout;

  public final ProgressBar progressBar;

  /**
   * The field is typed as CustomCommonRecyclerView rather than RecyclerView, so callers reach that
   * class's members without casting.
   */
  public final CustomCommonRecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final Toolbar toolbar;

  public final TextView titleText;

  /**
   * Each argument is stored as given, with no null check. The fields are final, so they cannot be
   * swapped after construction.
   */
  protected SafeCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinatorLayout, FloatingActionButton addButton,
      FrameLayout frameLayout, AppCompatImageView backImage, AppCompatImageView menuImage,
      LinearLayout bottomLayout, ProgressBar progressBar, CustomCommonRecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.addButton = addButton;
    this.frameLayout = frameLayout;
    this.backImage = backImage;
    this.menuImage = menuImage;
    this.bottomLayout = bottomLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public static SafeCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. This lets most callers skip the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is marked deprecated. The three-argument form reaches it with the default
   * component.
   */
  @Deprecated
  public static SafeCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.activity_safe_category into root, attaching it only when
    // attachToRoot is true. It returns the binding typed as SafeCategoryBinding.
    return ViewDataBinding.<SafeCategoryBinding>inflateInternal(inflater, R.layout.activity_safe_category, root, attachToRoot, component);
  }
}
