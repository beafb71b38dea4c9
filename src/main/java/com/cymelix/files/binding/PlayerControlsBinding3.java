package com.cymelix.files.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.share.custom.CircleImageView;

/**
 * Binding for the player controls, holding 27 view references and no variables.
 */
public abstract class PlayerControlsBinding3 extends ViewDataBinding {
  public final Button leftButton;

  public final Button playButton;

  public final Button rightButton;

  public final CardView cardArt;

  public final ImageView imageIcon;

  public final CircleImageView circleAvatar;

  public final AppCompatImageView iconButton;

  public final LinearLayout layoutOne;

  public final LinearLayout layoutTwo;

  public final LinearLayout layoutThree;

  public final LinearLayout layoutFour;

  public final LinearLayout layoutFive;

  public final ProgressBar progressOne;

  public final ProgressBar progressTwo;

  public final RelativeLayout containerOne;

  public final RelativeLayout containerTwo;

  public final RelativeLayout containerThree;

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

  /**
   * The parameter order must match the argument order in the generated implementation. A
   * reordering here that is not mirrored there misassigns views of the same type without any
   * error, since all ten TextViews share one type.
   */
  protected PlayerControlsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Button leftButton, Button playButton, Button rightButton, CardView cardArt,
      ImageView imageIcon, CircleImageView circleAvatar, AppCompatImageView iconButton,
      LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree,
      LinearLayout layoutFour, LinearLayout layoutFive, ProgressBar progressOne,
      ProgressBar progressTwo, RelativeLayout containerOne, RelativeLayout containerTwo,
      RelativeLayout containerThree, TextView textOne, TextView textTwo, TextView textThree,
      TextView textFour, TextView textFive, TextView textSix, TextView textSeven, TextView textEight,
      TextView textNine, TextView textTen) {
    // The local field count passed to super sizes observable-field tracking. It is 0 in the
    // implementations shown, because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.playButton = playButton;
    this.rightButton = rightButton;
    this.cardArt = cardArt;
    this.imageIcon = imageIcon;
    // CircleImageView is the app's own view class. The layout has to use that exact class, or the
    // cast fails.
    this.circleAvatar = circleAvatar;
    this.iconButton = iconButton;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.progressOne = progressOne;
    this.progressTwo = progressTwo;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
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
  }
}
