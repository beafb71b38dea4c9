/*
 * Exposes the views of the fragment_share_files layout, a CustomCommonRecyclerView, a plain
 * RecyclerView and a TextView, and inflates that layout through inflateInternal, whose result has
 * all three fields set once by the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public abstract class FragmentShareFilesBinding extends ViewDataBinding {
  public final CustomCommonRecyclerView listView;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  /**
   * listView and recyclerView are separate fields of different types, so code that needs
   * CustomCommonRecyclerView methods must go through listView.
   */
  protected FragmentShareFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomCommonRecyclerView listView, RecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  /**
   * Uses DataBindingUtil's default component; when attachToRoot is false, root only supplies
   * layout parameters and the caller adds the view.
   */
  public static FragmentShareFilesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareFilesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentShareFilesBinding>inflateInternal(inflater, R.layout.fragment_share_files, root, attachToRoot, component);
  }

}
