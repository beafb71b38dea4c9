/*
 * Gives typed, final references to the views of the activity_add_to_archive layout, so callers
 * reach a search box, a tab strip, a pager and many image, text and layout views without looking
 * them up by id. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal and return a binding of this type. Because the class is
 * abstract, every returned instance had its fields filled once by the protected constructor, and
 * they stay fixed for the binding's life.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract, so every instance is a subclass built through the protected constructor; each public
 * field is final and assigned there exactly once, so no field can be repointed to another view
 * later.
 */
public abstract class ActivityAddToArchiveBinding extends ViewDataBinding {
  public final EditText searchEdit;

  public final FrameLayout frameContent;

  public final FrameLayout frameHeader;

  public final RelativeLayout relativeRoot;

  public final FrameLayout frameLeft;

  public final FrameLayout frameRight;

  public final AppCompatImageView imageBack;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  public final AppCompatImageView imageFive;

  public final AppCompatImageView imageSix;

  public final AppCompatImageView imageSeven;

  public final LinearLayout linearOne;

  public final LinearLayout linearTwo;

  public final LinearLayout linearThree;

  public final LinearLayout linearFour;

  public final LinearLayout linearFive;

  public final LinearLayout linearSix;

  public final RelativeLayout relativeTwo;

  public final RelativeLayout relativeThree;

  public final RelativeLayout relativeFour;

  public final RelativeLayout relativeFive;

  public final RelativeLayout relativeSix;

  public final TabLayout tabLayout;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final TextView textEight;

  public final TextView textNine;

  public final TextView textTen;

  public final TextView textEleven;

  public final TextView textTwelve;

  public final TextView textThirteen;

  public final TextView textFourteen;

  public final View dividerView;

  public final ViewPager viewPager;

  /**
   * Takes the binding component, the root view and the count of observed local fields for the base
   * class, then one argument per view in the same order as the fields; a caller that swaps two
   * arguments of the same type, such as two TextViews, still compiles but wires the wrong view to
   * the field.
   */
  protected ActivityAddToArchiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEdit, FrameLayout frameContent, FrameLayout frameHeader,
      RelativeLayout relativeRoot, FrameLayout frameLeft, FrameLayout frameRight,
      AppCompatImageView imageBack, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      ImageView imageFour, AppCompatImageView imageFive, AppCompatImageView imageSix,
      AppCompatImageView imageSeven, LinearLayout linearOne, LinearLayout linearTwo,
      LinearLayout linearThree, LinearLayout linearFour, LinearLayout linearFive,
      LinearLayout linearSix, RelativeLayout relativeTwo, RelativeLayout relativeThree,
      RelativeLayout relativeFour, RelativeLayout relativeFive, RelativeLayout relativeSix,
      TabLayout tabLayout, TextView textOne, TextView textTwo, TextView textThree,
      TextView textFour, TextView textFive, TextView textSix, TextView textSeven,
      TextView textEight, TextView textNine, TextView textTen, TextView textEleven,
      TextView textTwelve, TextView textThirteen, TextView textFourteen, View dividerView,
      ViewPager viewPager) {
    // The base constructor must run before any field is stored; it records the component and the
    // root and prepares one observer slot per local field from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.frameContent = frameContent;
    this.frameHeader = frameHeader;
    this.relativeRoot = relativeRoot;
    this.frameLeft = frameLeft;
    this.frameRight = frameRight;
    this.imageBack = imageBack;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.linearOne = linearOne;
    this.linearTwo = linearTwo;
    this.linearThree = linearThree;
    this.linearFour = linearFour;
    this.linearFive = linearFive;
    this.linearSix = linearSix;
    this.relativeTwo = relativeTwo;
    this.relativeThree = relativeThree;
    this.relativeFour = relativeFour;
    this.relativeFive = relativeFive;
    this.relativeSix = relativeSix;
    this.tabLayout = tabLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.dividerView = dividerView;
    this.viewPager = viewPager;
  }

  /**
   * Convenience overload that passes whatever component DataBindingUtil.setDefaultComponent last
   * installed. When attachToRoot is true the inflated view is added to root; when false, root only
   * supplies layout parameters and the caller adds the view itself.
   */
  public static ActivityAddToArchiveBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that the three-argument version delegates to; it lets a caller supply a
   * specific binding component.
   */
  @Deprecated
  public static ActivityAddToArchiveBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id fixes which layout is inflated, and the explicit type argument makes
    // inflateInternal return this binding type without a cast at the call site.
    return ViewDataBinding.<ActivityAddToArchiveBinding>inflateInternal(inflater, R.layout.activity_add_to_archive, root, attachToRoot, component);
  }

}
