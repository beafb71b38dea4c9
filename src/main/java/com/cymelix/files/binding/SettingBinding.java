/*
 * Binds the views of activity_setting: toolbar icons, a row per setting option, a hidden-files
 * switch, font family and size rows with their texts, a scroll container and a divider. The static
 * inflate methods build it from that layout through ViewDataBinding.inflateInternal. Callers then
 * attach click listeners and values through the typed fields.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SettingBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSearch;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llAboutUs;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llExportImportData;
    /**
     * Despite the ll prefix, this field and llFontSize are RelativeLayouts, so code that casts
     * them to LinearLayout would fail.
     */
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout llFontFamily;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout llFontSize;
    /**
     * The field name is spelled llGrantPremission. Code that refers to it must use that exact
     * spelling.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llGrantPremission;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llRateApp;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llSdCard;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llSendFeedback;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llSetPin;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llShareApp;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llShowHiddenFiles;
    /**
     * Because the options sit in a ScrollView, callers can scroll the settings through this field.
     */
    @androidx.annotation.NonNull
    public final android.widget.ScrollView scrollView;
    /**
     * A SwitchCompat, so its checked state can be read and set directly on this field.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat swHiddenFiles;
    @androidx.annotation.NonNull
    public final android.widget.TextView themeText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlHeader;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout toolbar;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvFontFamily;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvFontSize;
    @androidx.annotation.NonNull
    public final View vRateLine;
    /**
     * Twenty-one views are passed in, many of them LinearLayouts. Their order alone decides which
     * field gets which row, so it must match the layout's binding exactly.
     */
    protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivBack, androidx.appcompat.widget.AppCompatImageView ivSearch, android.widget.LinearLayout llAboutUs, android.widget.LinearLayout llExportImportData, android.widget.RelativeLayout llFontFamily, android.widget.RelativeLayout llFontSize, android.widget.LinearLayout llGrantPremission, android.widget.LinearLayout llRateApp, android.widget.LinearLayout llSdCard, android.widget.LinearLayout llSendFeedback, android.widget.LinearLayout llSetPin, android.widget.LinearLayout llShareApp, android.widget.LinearLayout llShowHiddenFiles, android.widget.ScrollView scrollView, androidx.appcompat.widget.SwitchCompat swHiddenFiles, android.widget.TextView themeText, android.widget.RelativeLayout rlHeader, android.widget.RelativeLayout toolbar, android.widget.TextView tvFontFamily, android.widget.TextView tvFontSize, View vRateLine) {
        // The superclass stores the root and the field count before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.llAboutUs = llAboutUs;
        this.llExportImportData = llExportImportData;
        this.llFontFamily = llFontFamily;
        this.llFontSize = llFontSize;
        this.llGrantPremission = llGrantPremission;
        this.llRateApp = llRateApp;
        this.llSdCard = llSdCard;
        this.llSendFeedback = llSendFeedback;
        this.llSetPin = llSetPin;
        this.llShareApp = llShareApp;
        this.llShowHiddenFiles = llShowHiddenFiles;
        this.scrollView = scrollView;
        this.swHiddenFiles = swHiddenFiles;
        this.themeText = themeText;
        this.rlHeader = rlHeader;
        this.toolbar = toolbar;
        this.tvFontFamily = tvFontFamily;
        this.tvFontSize = tvFontSize;
        this.vRateLine = vRateLine;
    }

    @androidx.annotation.NonNull
    public static SettingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. The root and attachToRoot arguments follow
        // LayoutInflater's rules.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static SettingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The result is the binding for activity_setting, cast down. A different layout id here
        // would throw ClassCastException.
        return (SettingBinding)ViewDataBinding.inflateInternal(inflater, com.cymelix.files.R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
}
