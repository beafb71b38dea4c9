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

/**
 * Base binding for the music choice dialog, with two options that each have a radio button.
 */
public abstract class SelectMusicDialogBinding extends ViewDataBinding {
    public final AppCompatRadioButton firstRadio;
    public final AppCompatRadioButton secondRadio;
    public final RelativeLayout firstOption;
    public final RelativeLayout secondOption;
    public final TextView titleText;

    /**
     * The radio parameters are named firstRadioBtn and secondRadioBtn but are stored in firstRadio
     * and secondRadio.
     */
    protected SelectMusicDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatRadioButton firstRadioBtn, AppCompatRadioButton secondRadioBtn, RelativeLayout firstOption, RelativeLayout secondOption, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRadio = firstRadioBtn;
        this.secondRadio = secondRadioBtn;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.titleText = titleText;
    }

    /**
     * Uses the default binding component; call inflateWithComponent directly to supply another.
     */
    public static SelectMusicDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectMusicDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only while select_music_dialog_layout produces a binding of this class.
        return (SelectMusicDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.select_music_dialog_layout, root, attachToRoot, bindingComponent);
    }
}
