/*
 * Holds typed references to 84 views of one layout: an action button, eight SmoothCheckBoxFilled
 * check boxes, eight FrameLayouts, seventeen image views, eight LinearLayouts, eight ProgressBars,
 * ten RelativeLayouts and twenty-four TextViews. The abstract class declares no inflate method of
 * its own. An instance comes from a subclass, which must pass every view to the protected
 * constructor. The constructor copies each view into a final field. With no variables or binding
 * logic, the class is a fixed set of view handles.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.cymelix.files.share.custom.SmoothCheckBoxFilled;

public abstract class MultiControlLayoutBinding extends androidx.databinding.ViewDataBinding {
  /**
   * actionButton is the only Button in the set. It is passed before every other view in the
   * constructor.
   */
  @NonNull
  public final Button actionButton;

  /**
   * The eight check boxes use the custom SmoothCheckBoxFilled type, so the layout must hold that
   * class (or a subclass) at each of these positions.
   */
  @NonNull
  public final SmoothCheckBoxFilled checkBox1;

  @NonNull
  public final SmoothCheckBoxFilled checkBox2;

  @NonNull
  public final SmoothCheckBoxFilled checkBox3;

  @NonNull
  public final SmoothCheckBoxFilled checkBox4;

  @NonNull
  public final SmoothCheckBoxFilled checkBox5;

  @NonNull
  public final SmoothCheckBoxFilled checkBox6;

  @NonNull
  public final SmoothCheckBoxFilled checkBox7;

  @NonNull
  public final SmoothCheckBoxFilled checkBox8;

  /**
   * Several groups come in eights: check boxes, frame layouts, linear layouts and progress bars.
   * Their numbers alone do not tie checkBox3 to progressBar3, for example; only the layout shows
   * which views sit together.
   */
  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final FrameLayout frameLayout6;

  @NonNull
  public final FrameLayout frameLayout7;

  @NonNull
  public final FrameLayout frameLayout8;

  /**
   * The image views mix two types. Numbers 2, 5, 7, 9, 11, 13, 15 and 16 are AppCompatImageView;
   * numbers 1, 3, 4, 6, 8, 10, 12, 14 and 17 are plain ImageView. Code that needs AppCompat
   * features can rely on them only for the first set.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final AppCompatImageView imageView9;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final AppCompatImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final AppCompatImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final AppCompatImageView imageView15;

  @NonNull
  public final AppCompatImageView imageView16;

  @NonNull
  public final ImageView imageView17;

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
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  /**
   * The eight progress bars are plain ProgressBar references. Their range and progress values come
   * from the layout or from code that holds the binding, not from this class.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final ProgressBar progressBar6;

  @NonNull
  public final ProgressBar progressBar7;

  @NonNull
  public final ProgressBar progressBar8;

  /**
   * There are ten RelativeLayouts, more than any of the groups of eight, so their numbers do not
   * line up one to one with the other groups.
   */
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

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final RelativeLayout relativeLayout7;

  @NonNull
  public final RelativeLayout relativeLayout8;

  @NonNull
  public final RelativeLayout relativeLayout9;

  @NonNull
  public final RelativeLayout relativeLayout10;

  /**
   * The twenty-four TextViews are the largest group. Their numbering follows the constructor's
   * parameter order and says nothing about what text each one shows.
   */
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
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  /**
   * Takes 87 arguments: the component, the root, localFieldCount and 84 views grouped by type and
   * numbered within each group. A subclass must pass views in exactly this order. Swapping two
   * views of the same type compiles but leaves the fields pointing at the wrong views.
   */
  protected MultiControlLayoutBinding(@NonNull Object _bindingComponent, @NonNull View root_,
      int localFieldCount, @NonNull Button actionButton, @NonNull SmoothCheckBoxFilled checkBox1,
      @NonNull SmoothCheckBoxFilled checkBox2, @NonNull SmoothCheckBoxFilled checkBox3,
      @NonNull SmoothCheckBoxFilled checkBox4, @NonNull SmoothCheckBoxFilled checkBox5,
      @NonNull SmoothCheckBoxFilled checkBox6, @NonNull SmoothCheckBoxFilled checkBox7,
      @NonNull SmoothCheckBoxFilled checkBox8, @NonNull FrameLayout frameLayout1,
      @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3,
      @NonNull FrameLayout frameLayout4, @NonNull FrameLayout frameLayout5,
      @NonNull FrameLayout frameLayout6, @NonNull FrameLayout frameLayout7,
      @NonNull FrameLayout frameLayout8, @NonNull ImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull AppCompatImageView imageView5,
      @NonNull ImageView imageView6, @NonNull AppCompatImageView imageView7,
      @NonNull ImageView imageView8, @NonNull AppCompatImageView imageView9,
      @NonNull ImageView imageView10, @NonNull AppCompatImageView imageView11,
      @NonNull ImageView imageView12, @NonNull AppCompatImageView imageView13,
      @NonNull ImageView imageView14, @NonNull AppCompatImageView imageView15,
      @NonNull AppCompatImageView imageView16, @NonNull ImageView imageView17,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8,
      @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBar2,
      @NonNull ProgressBar progressBar3, @NonNull ProgressBar progressBar4,
      @NonNull ProgressBar progressBar5, @NonNull ProgressBar progressBar6,
      @NonNull ProgressBar progressBar7, @NonNull ProgressBar progressBar8,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4,
      @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6,
      @NonNull RelativeLayout relativeLayout7, @NonNull RelativeLayout relativeLayout8,
      @NonNull RelativeLayout relativeLayout9, @NonNull RelativeLayout relativeLayout10,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull TextView textView22, @NonNull TextView textView23, @NonNull TextView textView24) {
    // The superclass must be built first. It receives the component, the root and the count of
    // observed fields.
    super(_bindingComponent, root_, localFieldCount);
    // Each final field below is assigned exactly once, in declaration order, as Java requires for
    // final instance fields.
    this.actionButton = actionButton;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.checkBox7 = checkBox7;
    this.checkBox8 = checkBox8;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.frameLayout4 = frameLayout4;
    this.frameLayout5 = frameLayout5;
    this.frameLayout6 = frameLayout6;
    this.frameLayout7 = frameLayout7;
    this.frameLayout8 = frameLayout8;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    // The progress bars are stored as given. Nothing here sets their range or progress.
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.progressBar5 = progressBar5;
    this.progressBar6 = progressBar6;
    this.progressBar7 = progressBar7;
    this.progressBar8 = progressBar8;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayout6 = relativeLayout6;
    this.relativeLayout7 = relativeLayout7;
    this.relativeLayout8 = relativeLayout8;
    this.relativeLayout9 = relativeLayout9;
    this.relativeLayout10 = relativeLayout10;
    // The text views are assigned last, after every container and control, matching their position
    // at the end of the parameter list.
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
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
  }
}
