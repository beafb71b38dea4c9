package com.cymelix.files.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.share.custom.SmoothCheckBoxFilled;

/**
 * Abstract holder for the share screen's views: eight checkbox rows with matching frames, progress
 * bars and layouts, plus images and text views numbered by position.
 */
public abstract class ShareBinding extends ViewDataBinding {

    /**
     * The one action button for the screen.
     */
    public final Button btnAction;

    /**
     * There are eight SmoothCheckBoxFilled boxes, as there are eight frame, linear layout and
     * progress bar fields, which suggests one of each per row; the pairing comes only from the
     * subclass's argument order.
     */
    public final SmoothCheckBoxFilled checkBox1;

    public final SmoothCheckBoxFilled checkBox2;

    public final SmoothCheckBoxFilled checkBox3;

    public final SmoothCheckBoxFilled checkBox4;

    public final SmoothCheckBoxFilled checkBox5;

    public final SmoothCheckBoxFilled checkBox6;

    public final SmoothCheckBoxFilled checkBox7;

    public final SmoothCheckBoxFilled checkBox8;

    public final FrameLayout frameLayout1;

    public final FrameLayout frameLayout2;

    public final FrameLayout frameLayout3;

    public final FrameLayout frameLayout4;

    public final FrameLayout frameLayout5;

    public final FrameLayout frameLayout6;

    public final FrameLayout frameLayout7;

    public final FrameLayout frameLayout8;

    /**
     * The image types alternate between ImageView and AppCompatImageView; each declared type must
     * match the view in the layout, or the subclass's cast fails.
     */
    public final ImageView imageView1;

    public final AppCompatImageView imageView2;

    public final AppCompatImageView imageView3;

    public final ImageView imageView4;

    public final AppCompatImageView imageView5;

    public final ImageView imageView6;

    public final AppCompatImageView imageView7;

    public final ImageView imageView8;

    public final AppCompatImageView imageView9;

    public final ImageView imageView10;

    public final AppCompatImageView imageView11;

    public final ImageView imageView12;

    public final AppCompatImageView imageView13;

    public final ImageView imageView14;

    public final AppCompatImageView imageView15;

    /**
     * imageView15 and imageView16 break the alternation, with both as AppCompatImageView.
     */
    public final AppCompatImageView imageView16;

    public final ImageView imageView17;

    public final LinearLayout linearLayout1;

    public final LinearLayout linearLayout2;

    public final LinearLayout linearLayout3;

    public final LinearLayout linearLayout4;

    public final LinearLayout linearLayout5;

    public final LinearLayout linearLayout6;

    public final LinearLayout linearLayout7;

    public final LinearLayout linearLayout8;

    /**
     * The progress bars are numbered 1 to 8 like the checkboxes, but nothing here ties a bar to a
     * box except position.
     */
    public final ProgressBar progressBar1;

    public final ProgressBar progressBar2;

    public final ProgressBar progressBar3;

    public final ProgressBar progressBar4;

    public final ProgressBar progressBar5;

    public final ProgressBar progressBar6;

    public final ProgressBar progressBar7;

    public final ProgressBar progressBar8;

    /**
     * There are ten RelativeLayouts, two more than the eight rows, so there are extra containers
     * beyond the per-row ones.
     */
    public final RelativeLayout relativeLayout1;

    public final RelativeLayout relativeLayout2;

    public final RelativeLayout relativeLayout3;

    public final RelativeLayout relativeLayout4;

    public final RelativeLayout relativeLayout5;

    public final RelativeLayout relativeLayout6;

    public final RelativeLayout relativeLayout7;

    public final RelativeLayout relativeLayout8;

    public final RelativeLayout relativeLayout9;

    public final RelativeLayout relativeLayout10;

    /**
     * The twenty-four text views are numbered only by parameter position; their meaning lives in
     * the layout and the subclass.
     */
    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final TextView textView7;

    public final TextView textView8;

    public final TextView textView9;

    public final TextView textView10;

    public final TextView textView11;

    public final TextView textView12;

    public final TextView textView13;

    public final TextView textView14;

    public final TextView textView15;

    public final TextView textView16;

    public final TextView textView17;

    public final TextView textView18;

    public final TextView textView19;

    public final TextView textView20;

    public final TextView textView21;

    public final TextView textView22;

    public final TextView textView23;

    public final TextView textView24;

    /**
     * This constructor takes 83 views in a fixed order. The concrete subclass must pass them in
     * exactly this sequence, because same-typed neighbors such as textView1 to textView24 would
     * swap silently with no compile or runtime error.
     */
    protected ShareBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnAction
            , SmoothCheckBoxFilled checkBox1
            , SmoothCheckBoxFilled checkBox2
            , SmoothCheckBoxFilled checkBox3
            , SmoothCheckBoxFilled checkBox4
            , SmoothCheckBoxFilled checkBox5
            , SmoothCheckBoxFilled checkBox6
            , SmoothCheckBoxFilled checkBox7
            , SmoothCheckBoxFilled checkBox8
            , FrameLayout frameLayout1
            , FrameLayout frameLayout2
            , FrameLayout frameLayout3
            , FrameLayout frameLayout4
            , FrameLayout frameLayout5
            , FrameLayout frameLayout6
            , FrameLayout frameLayout7
            , FrameLayout frameLayout8
            , ImageView imageView1
            , AppCompatImageView imageView2
            , AppCompatImageView imageView3
            , ImageView imageView4
            , AppCompatImageView imageView5
            , ImageView imageView6
            , AppCompatImageView imageView7
            , ImageView imageView8
            , AppCompatImageView imageView9
            , ImageView imageView10
            , AppCompatImageView imageView11
            , ImageView imageView12
            , AppCompatImageView imageView13
            , ImageView imageView14
            , AppCompatImageView imageView15
            , AppCompatImageView imageView16
            , ImageView imageView17
            , LinearLayout linearLayout1
            , LinearLayout linearLayout2
            , LinearLayout linearLayout3
            , LinearLayout linearLayout4
            , LinearLayout linearLayout5
            , LinearLayout linearLayout6
            , LinearLayout linearLayout7
            , LinearLayout linearLayout8
            , ProgressBar progressBar1
            , ProgressBar progressBar2
            , ProgressBar progressBar3
            , ProgressBar progressBar4
            , ProgressBar progressBar5
            , ProgressBar progressBar6
            , ProgressBar progressBar7
            , ProgressBar progressBar8
            , RelativeLayout relativeLayout1
            , RelativeLayout relativeLayout2
            , RelativeLayout relativeLayout3
            , RelativeLayout relativeLayout4
            , RelativeLayout relativeLayout5
            , RelativeLayout relativeLayout6
            , RelativeLayout relativeLayout7
            , RelativeLayout relativeLayout8
            , RelativeLayout relativeLayout9
            , RelativeLayout relativeLayout10
            , TextView textView1
            , TextView textView2
            , TextView textView3
            , TextView textView4
            , TextView textView5
            , TextView textView6
            , TextView textView7
            , TextView textView8
            , TextView textView9
            , TextView textView10
            , TextView textView11
            , TextView textView12
            , TextView textView13
            , TextView textView14
            , TextView textView15
            , TextView textView16
            , TextView textView17
            , TextView textView18
            , TextView textView19
            , TextView textView20
            , TextView textView21
            , TextView textView22
            , TextView textView23
            , TextView textView24
    ) {
        // The base constructor runs before any field is set; localFieldCount goes to
        // ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        // The assignments mirror the parameter list one to one, with no null check, so a missing
        // view leaves a null public field.
        this.btnAction = btnAction;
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
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.progressBar3 = progressBar3;
        this.progressBar4 = progressBar4;
        this.progressBar5 = progressBar5;
        this.progressBar6 = progressBar6;
        this.progressBar7 = progressBar7;
        this.progressBar8 = progressBar8;
        // The relative layouts are stored in parameter order like the rest; there is no lookup by
        // id.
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
        // The text views are stored last, matching their place at the end of the parameter list.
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
