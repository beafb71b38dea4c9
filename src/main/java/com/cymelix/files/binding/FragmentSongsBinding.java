/*
 * Holds a songs fragment's list and empty-state text and inflates its layout, fragment_songs,
 * through the data binding library.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.utility.CustomCommonRecyclerView;

public abstract class FragmentSongsBinding extends ViewDataBinding {
  public final CustomCommonRecyclerView rvMusicList;

  public final TextView tvEmpty;

  protected FragmentSongsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomCommonRecyclerView rvMusicList, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMusicList = rvMusicList;
    this.tvEmpty = tvEmpty;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the view
   * itself.
   */
  public static FragmentSongsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates the layout with an explicit binding component.
  @Deprecated
  public static FragmentSongsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates fragment_songs and returns the binding the library creates for it,
    // cast to this type.
    return ViewDataBinding.inflateInternal(inflater, com.cymelix.files.R.layout.fragment_songs, root, attachToRoot, component);
  }

}
