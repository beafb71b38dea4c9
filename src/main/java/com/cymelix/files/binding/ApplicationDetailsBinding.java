/*
 * Holds typed references to four views of the application details activity layout and inflates
 * that layout through the Data Binding library. The three-argument inflate supplies the default
 * binding component and delegates to the four-argument overload, which passes the layout id to
 * inflateInternal and casts the binding it returns.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public abstract class ApplicationDetailsBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final RecyclerView recycler;

  public final RelativeLayout relative;

  public final Toolbar toolbar;

  /**
   * Each field is final, so a view reference is fixed for the binding's lifetime; _localFieldCount
   * is passed unchanged to ViewDataBinding.
   */
  protected ApplicationDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, RecyclerView recycler, RelativeLayout relative,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.recycler = recycler;
    this.relative = relative;
    this.toolbar = toolbar;
  }

  public static ApplicationDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast throws ClassCastException unless the binding created for
    // activity_application_details is a subclass of this type.
    return (ApplicationDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_application_details, root, attachToRoot, component);
  }
}
