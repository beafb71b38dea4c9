/*
 * Binds the fragment_video_share layout's video list and empty-state text as final fields and
 * provides inflate. Its three-argument form fills in the default binding component, then the
 * four-argument form inflates the layout and casts it to this abstract type.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public abstract class VideoShareFragmentBinding extends ViewDataBinding {

    @NonNull
    public final CustomCommonRecyclerView videoList;
    @NonNull
    public final TextView emptyText;

    protected VideoShareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomCommonRecyclerView videoList, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoList = videoList;
        this.emptyText = emptyText;
    }

  @NonNull
  public static VideoShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated views are added to root; with
    // false, root only supplies layout parameters to the new views.
    return (VideoShareFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_share, root, attachToRoot, component);
  }
}
