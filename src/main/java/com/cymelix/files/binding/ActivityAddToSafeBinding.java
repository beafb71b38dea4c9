/*
 * Gives typed access to the views of the activity_add_to_safe layout and inflates that layout into
 * a binding object. Callers use the three-argument inflate. It supplies DataBindingUtil's default
 * component and delegates to the four-argument form, which has ViewDataBinding.inflateInternal
 * inflate R.layout.activity_add_to_safe and return the matching binding. The class is abstract, so
 * a subclass constructor must supply every view to the protected constructor, which stores each
 * one in a final field that never changes afterwards. Most field names are positional (container1
 * to container5, textView1 to textView14), so only the layout, not the name, shows which view is
 * which.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityAddToSafeBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout container1;

  @NonNull
  public final FrameLayout container2;

  /**
   * container3 is a RelativeLayout while the other four containers are FrameLayouts. Code that
   * adds children or sets layout params here must use RelativeLayout params.
   */
  @NonNull
  public final RelativeLayout container3;

  @NonNull
  public final FrameLayout container4;

  @NonNull
  public final FrameLayout container5;

  /**
   * iconImage1, 6, 7 and 8 are typed AppCompatImageView, while 2 to 5 are plain ImageView. The
   * constructor's parameter types enforce this split, so a subclass cannot pass a plain ImageView
   * for these four.
   */
  @NonNull
  public final AppCompatImageView iconImage1;

  @NonNull
  public final ImageView iconImage2;

  @NonNull
  public final ImageView iconImage3;

  @NonNull
  public final ImageView iconImage4;

  @NonNull
  public final ImageView iconImage5;

  @NonNull
  public final AppCompatImageView iconImage6;

  @NonNull
  public final AppCompatImageView iconImage7;

  @NonNull
  public final AppCompatImageView iconImage8;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final RelativeLayout relativeLayout5;

  /**
   * Nothing in this class connects tabLayout to viewPager. Any pairing of the two has to be done
   * by the code that holds the binding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager viewPager;

  /**
   * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * from it. Every other argument is copied into the field of the same name, in declaration order.
   */
  protected ActivityAddToSafeBinding(@NonNull Object _bindingComponent, @NonNull View root_,
      int localFieldCount, @NonNull EditText searchInput, @NonNull FrameLayout container1,
      @NonNull FrameLayout container2, @NonNull RelativeLayout container3,
      @NonNull FrameLayout container4, @NonNull FrameLayout container5,
      @NonNull AppCompatImageView iconImage1, @NonNull ImageView iconImage2,
      @NonNull ImageView iconImage3, @NonNull ImageView iconImage4, @NonNull ImageView iconImage5,
      @NonNull AppCompatImageView iconImage6, @NonNull AppCompatImageView iconImage7,
      @NonNull AppCompatImageView iconImage8, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout linearLayout6, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3,
      @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5,
      @NonNull TabLayout tabLayout, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull View divider, @NonNull ViewPager viewPager) {
    // Java requires the superclass to be constructed before any field is assigned. ViewDataBinding
    // records the root view and binding component here.
    super(_bindingComponent, root_, localFieldCount);
    this.searchInput = searchInput;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.container5 = container5;
    this.iconImage1 = iconImage1;
    this.iconImage2 = iconImage2;
    this.iconImage3 = iconImage3;
    this.iconImage4 = iconImage4;
    this.iconImage5 = iconImage5;
    this.iconImage6 = iconImage6;
    this.iconImage7 = iconImage7;
    this.iconImage8 = iconImage8;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.tabLayout = tabLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  /**
   * Passes whatever component DataBindingUtil.setDefaultComponent last installed, or null if none
   * was set. With a null root, LayoutInflater ignores attachToRoot and returns the inflated view
   * unattached.
   */
  @NonNull
  public static ActivityAddToSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ActivityAddToSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout through DataBindingUtil and casts the result to this
    // type. The cast holds because Data Binding maps this layout resource to a subclass of this
    // class.
    return ViewDataBinding.inflateInternal(inflater, com.cymelix.files.R.layout.activity_add_to_safe, root, attachToRoot, bindingComponent);
  }
}
