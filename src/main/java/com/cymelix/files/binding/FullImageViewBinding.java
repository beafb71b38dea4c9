package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;

/**
 * Binding for the full image viewer, with a pager, top and bottom bars and the navigation, zoom
 * and share buttons.
 */
public abstract class FullImageViewBinding extends ViewDataBinding {
  public final LinearLayout bottomBar;

  public final FrameLayout frameLayout;

  public final AppCompatImageView previousButton;

  public final AppCompatImageView nextButton;

  public final AppCompatImageView zoomInButton;

  public final AppCompatImageView zoomOutButton;

  public final AppCompatImageView shareButton;

  public final TextView counterText;

  public final RelativeLayout topBar;

  public final RelativeLayout bottomPanel;

  public final RelativeLayout overlayLayout;

  public final TextView titleText;

  public final TextView detailText;

  public final ViewPager imagePager;

  /**
   * The fourteen views arrive in a fixed order. Several share a type, so swapping two of them
   * still compiles but binds the wrong view.
   */
  protected FullImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBar, FrameLayout frameLayout, AppCompatImageView previousButton,
      AppCompatImageView nextButton, AppCompatImageView zoomInButton,
      AppCompatImageView zoomOutButton, AppCompatImageView shareButton, TextView counterText,
      RelativeLayout topBar, RelativeLayout bottomPanel, RelativeLayout overlayLayout,
      TextView titleText, TextView detailText, ViewPager imagePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.frameLayout = frameLayout;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
    this.shareButton = shareButton;
    this.counterText = counterText;
    this.topBar = topBar;
    this.bottomPanel = bottomPanel;
    this.overlayLayout = overlayLayout;
    this.titleText = titleText;
    this.detailText = detailText;
    this.imagePager = imagePager;
  }

  public static FullImageViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullImageViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates activity_full_imageview. A layout without data binding would make this cast fail.
    return (FullImageViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_full_imageview, root, attachToRoot, component);
  }
}
