/*
 * Keeps final references to the views of a file card: root and footer layouts, a card, five image
 * views, a bottom linear layout, and title and subtitle text. The protected constructor receives
 * every view and stores it once, so the references never change for the life of the binding.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class FileCardBinding extends ViewDataBinding {

  /**
   * Arguments are positional and several share a type (five images, two RelativeLayouts, two
   * TextViews), so any reordering by a caller still compiles but binds the wrong view to a field.
   */
  protected FileCardBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, CardView cardView, AppCompatImageView imageFirst, AppCompatImageView imageSecond, AppCompatImageView imageThird, AppCompatImageView imageFourth, AppCompatImageView imageFifth, LinearLayout bottomLayout, RelativeLayout footerLayout, TextView text, TextView text2) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    // The text argument becomes titleText and text2 becomes subtitleText.
    this.titleText = text;
    this.subtitleText = text2;
  }

  public final RelativeLayout rootLayout;

  public final CardView cardView;

  public final AppCompatImageView imageFirst;

  public final AppCompatImageView imageSecond;

  public final AppCompatImageView imageThird;

  public final AppCompatImageView imageFourth;

  public final AppCompatImageView imageFifth;

  public final LinearLayout bottomLayout;

  public final RelativeLayout footerLayout;

  public final TextView titleText;

  public final TextView subtitleText;
}
