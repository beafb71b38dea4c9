/*
 * Holds typed references to the title text, progress bar and app list of the fragment_application
 * layout, and inflates that layout into a binding. Callers use inflate: the three-argument form
 * looks up the default binding component and hands off to the four-argument form, which has
 * ViewDataBinding inflate the layout. The object returned is always a concrete subclass, since
 * this class is abstract.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomCommonRecyclerView;

public abstract class ApplicationFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final CustomCommonRecyclerView appList;

    protected ApplicationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, ProgressBar progressBar, CustomCommonRecyclerView appList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.appList = appList;
    }

  @NonNull
  public static ApplicationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever DataBindingUtil.setDefaultComponent last stored, which is null if it was
    // never called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ApplicationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when the binding the library maps to this layout is this type or a
    // subclass; with a non-null root and attachToRoot true, the views are added to root.
    return (ApplicationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_application, root, attachToRoot, component);
  }
}
