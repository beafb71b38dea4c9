/*
 * Holds direct references to four views of the activity_enlarge_image layout and offers static
 * inflate helpers that build the matching binding. The three-argument inflate fills in
 * DataBindingUtil's default component and defers to the four-argument one.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class EnlargeImageBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final ImageView imageView;

  public final AppCompatImageView closeImage;

  public final RelativeLayout container;

  /**
   * Subclasses pass the views in parameter order. The fields are final, so they are set once here
   * and never reassigned.
   */
  protected EnlargeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, ImageView imageView, AppCompatImageView closeImage,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.imageView = imageView;
    this.closeImage = closeImage;
    this.container = container;
  }

  public static EnlargeImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnlargeImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it. That binding
    // must be an EnlargeImageBinding, or the implicit cast fails.
    return inflateInternal(inflater, R.layout.activity_enlarge_image, parent, attachToParent, component);
  }
}
