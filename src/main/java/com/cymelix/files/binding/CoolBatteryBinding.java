/*
 * Holds typed references to thirty-two views of a battery-cooling style screen layout, for use by
 * code that drives that screen. A concrete subclass locates the views and passes them to the
 * protected constructor, which stores each one once in a public final field. The static inflate
 * methods create an instance by inflating activity_cool_battery and casting the binding that the
 * data binding library returns for that layout.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.share.custom.SmoothCheckBoxFilled;

public abstract class CoolBatteryBinding extends ViewDataBinding {
    /**
     * Every field is final and is assigned once in the constructor, so the set of views is fixed
     * for the life of the binding.
     */
    public final Button actionButton;
    public final SmoothCheckBoxFilled checkFirst;
    public final SmoothCheckBoxFilled checkSecond;
    public final SmoothCheckBoxFilled checkThird;
    public final SmoothCheckBoxFilled checkFourth;
    public final FrameLayout frameFirst;
    public final FrameLayout frameSecond;
    public final FrameLayout frameThird;
    public final FrameLayout frameFourth;
    public final AppCompatImageView iconImage;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    public final LinearLayout linearFirst;
    public final LinearLayout linearSecond;
    public final ProgressBar progressBar;
    public final RelativeLayout relativeFirst;
    public final RelativeLayout relativeSecond;
    public final RelativeLayout relativeThird;
    public final LinearLayout headerLayout;
    public final RelativeLayout relativeFourth;
    public final RecyclerView recyclerView;
    /**
     * The nine text views are told apart only by their ordinal names. Which view each one holds
     * depends on the order in which the subclass passes them in.
     */
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;
    public final TextView textFifth;
    public final TextView textSixth;
    public final TextView textSeventh;
    public final TextView textEighth;
    public final TextView textNinth;

    /**
     * Takes thirty-two views after the three base arguments. Many of them share a type, for
     * example nine TextViews and four each of ImageView and FrameLayout. A caller that swaps two
     * same-typed arguments still compiles but stores the wrong view in each field, so callers must
     * keep this exact order.
     */
    protected CoolBatteryBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, SmoothCheckBoxFilled checkFirst, SmoothCheckBoxFilled checkSecond, SmoothCheckBoxFilled checkThird, SmoothCheckBoxFilled checkFourth, FrameLayout frameFirst, FrameLayout frameSecond, FrameLayout frameThird, FrameLayout frameFourth, AppCompatImageView iconImage, ImageView imageFirst, ImageView imageSecond, ImageView imageThird, ImageView imageFourth, LinearLayout linearFirst, LinearLayout linearSecond, ProgressBar progressBar, RelativeLayout relativeFirst, RelativeLayout relativeSecond, RelativeLayout relativeThird, LinearLayout headerLayout, RelativeLayout relativeFourth, RecyclerView recyclerView, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth, TextView textFifth, TextView textSixth, TextView textSeventh, TextView textEighth, TextView textNinth) {
        // The base class receives the component, the root and the observed field count before any
        // view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
        this.checkThird = checkThird;
        this.checkFourth = checkFourth;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.frameThird = frameThird;
        this.frameFourth = frameFourth;
        this.iconImage = iconImage;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.linearFirst = linearFirst;
        this.linearSecond = linearSecond;
        this.progressBar = progressBar;
        this.relativeFirst = relativeFirst;
        this.relativeSecond = relativeSecond;
        this.relativeThird = relativeThird;
        this.headerLayout = headerLayout;
        this.relativeFourth = relativeFourth;
        this.recyclerView = recyclerView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.textNinth = textNinth;
    }

    /**
     * Uses DataBindingUtil's process-wide default component, which is null unless one has been
     * set.
     */
    public static CoolBatteryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates activity_cool_battery through inflateInternal, which returns the binding class
     * registered for that layout. The cast succeeds only if that class extends this one. When
     * attachToRoot is false, root only supplies layout parameters and the view is not added to it.
     */
    @Deprecated
    public static CoolBatteryBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CoolBatteryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cool_battery, root, attachToRoot, bindingComponent);
    }
}
