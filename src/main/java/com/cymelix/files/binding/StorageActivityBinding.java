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

/**
 * Holds the views of activity_storage: three bars, a tab scroller, a toolbar and a list.
 */
public abstract class StorageActivityBinding extends ViewDataBinding {

  /**
   * Thirteen views are stored one to one in parameter order; callers must keep that order.
   */
  protected StorageActivityBinding(Object bindingComponent, View root, int localFieldCount, EditText searchInput, FrameLayout leftFrame, FrameLayout rightFrame, AppCompatImageView firstIcon, AppCompatImageView secondIcon, RelativeLayout firstBar, RelativeLayout secondBar, RelativeLayout thirdBar, RecyclerView recyclerView, HorizontalScrollView tabScroller, Toolbar toolbar, TextView firstText, TextView secondText) {
    super(bindingComponent, root, localFieldCount);
    this.searchInput = searchInput;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstBar = firstBar;
    this.secondBar = secondBar;
    this.thirdBar = thirdBar;
    this.recyclerView = recyclerView;
    this.tabScroller = tabScroller;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static StorageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set for the process.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StorageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on activity_storage producing a binding of this class.
    return (StorageActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_storage, root, attachToRoot, component);
  }

  public final EditText searchInput;

  public final FrameLayout leftFrame;

  public final FrameLayout rightFrame;

  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final RelativeLayout firstBar;

  public final RelativeLayout secondBar;

  public final RelativeLayout thirdBar;

  public final RecyclerView recyclerView;

  /**
   * Horizontal scroller that holds tabs, separate from the vertical list.
   */
  public final HorizontalScrollView tabScroller;

  public final Toolbar toolbar;

  public final TextView firstText;

  public final TextView secondText;
}
