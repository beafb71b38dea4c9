/*
 * Abstract binding for the full image editing screen: it stores final references to twenty views.
 * Among them are a zoomable ImageViewTouch for the main picture, an overlay image, a StickerView,
 * seven toolbar icons and the bottom toolbar, so activity code reaches them without lookups. Its
 * inflate helpers build activity_full_image_new and return the binding the library creates for
 * that layout. The three-argument form fills in the default component.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

import syrevex.github.io.ananas.editimage.view.StickerView;
import syrevex.github.io.ananas.editimage.view.imagezoom.ImageViewTouch;

public abstract class FullImageActivityBinding extends ViewDataBinding {
  public final TextView applyButton;

  public final AppCompatImageView iconOne;

  public final TextView textTwo;

  public final AppCompatImageView iconSix;

  public final LinearLayout linearOne;

  public final FrameLayout frameOne;

  public final LinearLayout bottomToolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final AppCompatImageView iconFour;

  public final FrameLayout frameTwo;

  public final AppCompatImageView iconTwo;

  public final ImageViewTouch mainImage;

  public final ImageView overlayImage;

  public final RelativeLayout relativeLayout;

  public final AppCompatImageView iconThree;

  public final AppCompatImageView iconFive;

  public final StickerView stickerView;

  public final AppCompatImageView iconSeven;

  public final ImageView imageBottom;

  public final LinearLayout linearThree;

  /**
   * This argument order is the contract for subclasses and does not follow the field declaration
   * order. The seven icons share a type, as do the three LinearLayouts, so a misordered call
   * compiles yet points fields at the wrong views. mainImage and stickerView are typed to
   * editing-library view classes, so the views passed in must be those classes or subclasses of
   * them.
   */
  protected FullImageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView applyButton, TextView textTwo, CoordinatorLayout coordinatorLayout,
      FrameLayout frameOne, FrameLayout frameTwo, ImageViewTouch mainImage,
      AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree,
      AppCompatImageView iconFour, AppCompatImageView iconFive, AppCompatImageView iconSix,
      AppCompatImageView iconSeven, LinearLayout linearOne, LinearLayout bottomToolbar,
      ImageView overlayImage, LinearLayout linearThree, RelativeLayout relativeLayout,
      StickerView stickerView, ImageView imageBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.textTwo = textTwo;
    this.coordinatorLayout = coordinatorLayout;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.mainImage = mainImage;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.linearOne = linearOne;
    this.bottomToolbar = bottomToolbar;
    this.overlayImage = overlayImage;
    this.linearThree = linearThree;
    this.relativeLayout = relativeLayout;
    this.stickerView = stickerView;
    this.imageBottom = imageBottom;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root or root only provides layout
   * parameters; the default binding component is filled in here.
   */
  public static FullImageActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that passes the given component through; inflateInternal inflates
   * R.layout.activity_full_image_new and returns the result typed to this class.
   */
  @Deprecated
  public static FullImageActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_full_image_new, root, attachToRoot, component);
  }
}
