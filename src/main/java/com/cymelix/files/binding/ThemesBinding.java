/*
 * Holds final references to the views of the themes screen and inflates that screen from
 * R.layout.activity_themes. The views are five RecyclerViews, five cards, ten frames, two check
 * icons, five option rows, five radio buttons, five labels, a scroll container, header and footer
 * bars, a heading and a divider. The constructor forwards its first three arguments to
 * ViewDataBinding and stores the rest unchanged. Because the class is abstract, the inflate
 * methods return whatever concrete binding the library maps to the layout.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ThemesBinding extends ViewDataBinding  {

    @NonNull
    public final RecyclerView rvThemes;
    /**
     * cvTheme1 to cvTheme5 are separate fields rather than an array, so code that walks them must
     * name each one.
     */
    @NonNull
    public final CardView cvTheme1;
    @NonNull
    public final CardView cvTheme2;
    @NonNull
    public final CardView cvTheme3;
    @NonNull
    public final CardView cvTheme4;
    @NonNull
    public final CardView cvTheme5;
    @NonNull
    public final RecyclerView rvColors;
    @NonNull
    public final RecyclerView rvFonts;
    /**
     * The ten flTheme fields are numbered 1 to 10, all typed FrameLayout, and the constructor
     * takes them in that numeric order.
     */
    @NonNull
    public final FrameLayout flTheme1;
    @NonNull
    public final FrameLayout flTheme2;
    @NonNull
    public final FrameLayout flTheme3;
    @NonNull
    public final FrameLayout flTheme4;
    @NonNull
    public final FrameLayout flTheme5;
    @NonNull
    public final FrameLayout flTheme6;
    @NonNull
    public final FrameLayout flTheme7;
    @NonNull
    public final FrameLayout flTheme8;
    @NonNull
    public final FrameLayout flTheme9;
    @NonNull
    public final FrameLayout flTheme10;
    @NonNull
    public final AppCompatImageView ivCheck1;
    @NonNull
    public final AppCompatImageView ivCheck2;
    @NonNull
    public final RecyclerView rvOptions;
    /**
     * llOption1 to llOption5, rbOption1 to rbOption5 and tvLabel1 to tvLabel5 each come as five
     * numbered fields; the shown code keeps no link between fields that share a number.
     */
    @NonNull
    public final LinearLayout llOption1;
    @NonNull
    public final LinearLayout llOption2;
    @NonNull
    public final LinearLayout llOption3;
    @NonNull
    public final LinearLayout llOption4;
    @NonNull
    public final LinearLayout llOption5;
    @NonNull
    public final AppCompatRadioButton rbOption1;
    @NonNull
    public final AppCompatRadioButton rbOption2;
    @NonNull
    public final AppCompatRadioButton rbOption3;
    @NonNull
    public final AppCompatRadioButton rbOption4;
    @NonNull
    public final AppCompatRadioButton rbOption5;
    /**
     * svContent is the only ScrollView; vDivider below is typed plain View, so any view class in
     * the layout can fill it.
     */
    @NonNull
    public final ScrollView svContent;
    @NonNull
    public final RecyclerView rvPreview;
    @NonNull
    public final TextView tvHeading;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final RelativeLayout rlFooter;
    @NonNull
    public final TextView tvLabel1;
    @NonNull
    public final TextView tvLabel2;
    @NonNull
    public final TextView tvLabel3;
    @NonNull
    public final TextView tvLabel4;
    @NonNull
    public final TextView tvLabel5;
    @NonNull
    public final View vDivider;

    /**
     * Takes 42 views after the three ViewDataBinding arguments, in the same order as the field
     * declarations; many neighbours share a type, so a misordered caller compiles and stores the
     * wrong views.
     */
    protected ThemesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvThemes, CardView cvTheme1, CardView cvTheme2, CardView cvTheme3
        , CardView cvTheme4, CardView cvTheme5, RecyclerView rvColors, RecyclerView rvFonts
        , FrameLayout flTheme1, FrameLayout flTheme2, FrameLayout flTheme3
        , FrameLayout flTheme4, FrameLayout flTheme5, FrameLayout flTheme6, FrameLayout flTheme7
        , FrameLayout flTheme8, FrameLayout flTheme9, FrameLayout flTheme10, AppCompatImageView ivCheck1
        , AppCompatImageView ivCheck2, RecyclerView rvOptions, LinearLayout llOption1, LinearLayout llOption2
        , LinearLayout llOption3, LinearLayout llOption4, LinearLayout llOption5, AppCompatRadioButton rbOption1
        , AppCompatRadioButton rbOption2, AppCompatRadioButton rbOption3, AppCompatRadioButton rbOption4
        , AppCompatRadioButton rbOption5, ScrollView svContent, RecyclerView rvPreview, TextView tvHeading
        , RelativeLayout rlHeader, RelativeLayout rlFooter, TextView tvLabel1, TextView tvLabel2
        , TextView tvLabel3, TextView tvLabel4, TextView tvLabel5, View vDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvThemes = rvThemes;
        this.cvTheme1 = cvTheme1;
        this.cvTheme2 = cvTheme2;
        this.cvTheme3 = cvTheme3;
        this.cvTheme4 = cvTheme4;
        this.cvTheme5 = cvTheme5;
        this.rvColors = rvColors;
        this.rvFonts = rvFonts;
        this.flTheme1 = flTheme1;
        this.flTheme2 = flTheme2;
        this.flTheme3 = flTheme3;
        this.flTheme4 = flTheme4;
        this.flTheme5 = flTheme5;
        this.flTheme6 = flTheme6;
        this.flTheme7 = flTheme7;
        this.flTheme8 = flTheme8;
        this.flTheme9 = flTheme9;
        this.flTheme10 = flTheme10;
        this.ivCheck1 = ivCheck1;
        this.ivCheck2 = ivCheck2;
        this.rvOptions = rvOptions;
        this.llOption1 = llOption1;
        this.llOption2 = llOption2;
        this.llOption3 = llOption3;
        this.llOption4 = llOption4;
        this.llOption5 = llOption5;
        this.rbOption1 = rbOption1;
        this.rbOption2 = rbOption2;
        this.rbOption3 = rbOption3;
        this.rbOption4 = rbOption4;
        this.rbOption5 = rbOption5;
        this.svContent = svContent;
        this.rvPreview = rvPreview;
        this.tvHeading = tvHeading;
        this.rlHeader = rlHeader;
        this.rlFooter = rlFooter;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.tvLabel5 = tvLabel5;
        this.vDivider = vDivider;
    }
    @NonNull
    public static ThemesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ThemesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component
        ) {
        // inflateInternal inflates the layout under root and returns its binding; with
        // attachToRoot false the new view is not added to root, which then only supplies layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, com.cymelix.files.R.layout.activity_themes, root, attachToRoot, component
        );
    }
}
