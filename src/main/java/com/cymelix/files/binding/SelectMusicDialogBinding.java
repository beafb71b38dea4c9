/*
 * Holds typed references to the views of a dialog that offers two choices, each shown as a radio
 * button inside a RelativeLayout, under a title. A subclass passes the views to the protected
 * constructor, and the static inflate methods build an instance from select_music_dialog_layout
 * with the default or a supplied component.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class SelectMusicDialogBinding extends ViewDataBinding {
    public final AppCompatRadioButton firstRadio;
    public final AppCompatRadioButton secondRadio;
    public final RelativeLayout rlMusic1;
    public final RelativeLayout rlMusic2;
    public final TextView tvTitle;

    /**
     * Parameter rbMusic1 is stored in firstRadio and rbMusic2 in secondRadio. The two radio
     * buttons and the two RelativeLayouts each share a type, so their order must be kept.
     */
    protected SelectMusicDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatRadioButton rbMusic1, AppCompatRadioButton rbMusic2, RelativeLayout rlMusic1, RelativeLayout rlMusic2, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRadio = rbMusic1;
        this.secondRadio = rbMusic2;
        this.rlMusic1 = rlMusic1;
        this.rlMusic2 = rlMusic2;
        this.tvTitle = tvTitle;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless the app has set one.
     */
    public static SelectMusicDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast only succeeds if the binding class for select_music_dialog_layout extends this one.
     * With attachToRoot false, root only supplies layout parameters.
     */
    @Deprecated
    public static SelectMusicDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SelectMusicDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.select_music_dialog_layout, root, attachToRoot, bindingComponent);
    }
}
