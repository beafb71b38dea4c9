/*
 * Holds the 42 views of the share-select-files screen. These are a search field, frames, a top
 * bar, eight images, eleven layouts, tabs, fourteen text views, a divider and a pager. A subclass
 * passes them to the protected constructor. The two static inflate methods inflate
 * R.layout.activity_share_select_files through inflateInternal and return the resulting binding
 * cast to this type. Callers normally use the three-argument inflate, which supplies the default
 * binding component.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ShareSelectFilesBinding extends ViewDataBinding {
    /**
     * A subclass supplies each of these fields once, and they never change after construction.
     */
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final FrameLayout frameLeft;
    @NonNull
    public final FrameLayout frameRight;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final FrameLayout frameStart;
    @NonNull
    public final FrameLayout frameEnd;
    /**
     * imageOne, imageFive, imageSeven and imageEight are AppCompatImageView. The other images are
     * plain ImageView.
     */
    @NonNull
    public final AppCompatImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final AppCompatImageView imageFive;
    @NonNull
    public final ImageView imageSix;
    @NonNull
    public final AppCompatImageView imageSeven;
    @NonNull
    public final AppCompatImageView imageEight;
    /**
     * layoutOne to layoutSix are LinearLayout and layoutSeven to layoutEleven are RelativeLayout.
     * The subclass must pass views of these types.
     */
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final LinearLayout layoutThree;
    @NonNull
    public final LinearLayout layoutFour;
    @NonNull
    public final LinearLayout layoutFive;
    @NonNull
    public final LinearLayout layoutSix;
    @NonNull
    public final RelativeLayout layoutSeven;
    @NonNull
    public final RelativeLayout layoutEight;
    @NonNull
    public final RelativeLayout layoutNine;
    @NonNull
    public final RelativeLayout layoutTen;
    @NonNull
    public final RelativeLayout layoutEleven;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final TextView textEight;
    @NonNull
    public final TextView textNine;
    @NonNull
    public final TextView textTen;
    @NonNull
    public final TextView textEleven;
    @NonNull
    public final TextView textTwelve;
    @NonNull
    public final TextView textThirteen;
    @NonNull
    public final TextView textFourteen;
    /**
     * Typed only as View, so no widget-specific methods are available on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ViewPager pager;

    /**
     * Takes the three base arguments followed by the 42 views, in the same order as the field list
     * above.
     */
    protected ShareSelectFilesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText searchInput
            , FrameLayout frameLeft
            , FrameLayout frameRight
            , RelativeLayout topBar
            , FrameLayout frameStart
            , FrameLayout frameEnd
            , AppCompatImageView imageOne
            , ImageView imageTwo
            , ImageView imageThree
            , ImageView imageFour
            , AppCompatImageView imageFive
            , ImageView imageSix
            , AppCompatImageView imageSeven
            , AppCompatImageView imageEight
            , LinearLayout layoutOne
            , LinearLayout layoutTwo
            , LinearLayout layoutThree
            , LinearLayout layoutFour
            , LinearLayout layoutFive
            , LinearLayout layoutSix
            , RelativeLayout layoutSeven
            , RelativeLayout layoutEight
            , RelativeLayout layoutNine
            , RelativeLayout layoutTen
            , RelativeLayout layoutEleven
            , TabLayout tabLayout
            , TextView textOne
            , TextView textTwo
            , TextView textThree
            , TextView textFour
            , TextView textFive
            , TextView textSix
            , TextView textSeven
            , TextView textEight
            , TextView textNine
            , TextView textTen
            , TextView textEleven
            , TextView textTwelve
            , TextView textThirteen
            , TextView textFourteen
            , View divider
            , ViewPager pager
            ) {
        // The base class must be initialised before any final view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.topBar = topBar;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.layoutSeven = layoutSeven;
        this.layoutEight = layoutEight;
        this.layoutNine = layoutNine;
        this.layoutTen = layoutTen;
        this.layoutEleven = layoutEleven;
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
        this.divider = divider;
        this.pager = pager;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component. The result
     * is what that overload returns.
     */
    public static ShareSelectFilesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was set through DataBindingUtil.setDefaultComponent,
        // if anything was.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the share-select-files layout under root, attaching to it when attachToRoot is
     * true, just as LayoutInflater does.
     */
    @Deprecated
    public static ShareSelectFilesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if the binding created for this layout extends
        // ShareSelectFilesBinding. Otherwise a ClassCastException is thrown.
        return (ShareSelectFilesBinding)inflateInternal(inflater, R.layout.activity_share_select_files, root, attachToRoot, component);
    }
}
