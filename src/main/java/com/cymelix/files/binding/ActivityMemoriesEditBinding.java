/*
 * Exposes the root FrameLayout and the RecyclerView of the activity_memories_edit layout as final
 * fields, and inflates that layout through inflateInternal, whose result has both fields set once
 * by the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public abstract class ActivityMemoriesEditBinding extends ViewDataBinding {
  public final FrameLayout frameRoot;

  public final RecyclerView recyclerView;

  protected ActivityMemoriesEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameRoot, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameRoot = frameRoot;
    this.recyclerView = recyclerView;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot false, root only supplies layout
   * parameters and the caller must add the returned root view itself.
   */
  public static ActivityMemoriesEditBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemoriesEditBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityMemoriesEditBinding>inflateInternal(inflater, R.layout.activity_memories_edit, root, attachToRoot, component);
  }

}
