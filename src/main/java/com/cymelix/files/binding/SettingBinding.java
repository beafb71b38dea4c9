package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for activity_setting; every field is a view taken from the inflated layout and
 * is never null.
 */
public abstract class SettingBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivHelp;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llAboutUs;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llExportImportData;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout llFontFamily;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout llFontSize;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llGrantPremission;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llRateApp;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout sdCardPermissionLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llSendFeedback;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llSetPin;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llShareApp;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llShowHiddenFiles;
    @androidx.annotation.NonNull
    public final android.widget.ScrollView svContent;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat swHiddenFiles;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlHeader;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlFooter;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvFontFamily;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvFontSize;
    @androidx.annotation.NonNull
    public final View rateAppDivider;
    /**
     * Parameters are assigned in the order given, so a caller has to pass the views in exactly
     * this order; the same order must be kept whenever a view is added or removed from the layout.
     */
    protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivBack, androidx.appcompat.widget.AppCompatImageView ivHelp, android.widget.LinearLayout llAboutUs, android.widget.LinearLayout llExportImportData, android.widget.RelativeLayout llFontFamily, android.widget.RelativeLayout llFontSize, android.widget.LinearLayout llGrantPremission, android.widget.LinearLayout llRateApp, android.widget.LinearLayout sdCardPermissionLayout, android.widget.LinearLayout llSendFeedback, android.widget.LinearLayout llSetPin, android.widget.LinearLayout llShareApp, android.widget.LinearLayout llShowHiddenFiles, android.widget.ScrollView svContent, androidx.appcompat.widget.SwitchCompat swHiddenFiles, android.widget.TextView tvTitle, android.widget.RelativeLayout rlHeader, android.widget.RelativeLayout rlFooter, android.widget.TextView tvFontFamily, android.widget.TextView tvFontSize, View rateAppDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivHelp = ivHelp;
        this.llAboutUs = llAboutUs;
        this.llExportImportData = llExportImportData;
        this.llFontFamily = llFontFamily;
        this.llFontSize = llFontSize;
        this.llGrantPremission = llGrantPremission;
        this.llRateApp = llRateApp;
        this.sdCardPermissionLayout = sdCardPermissionLayout;
        this.llSendFeedback = llSendFeedback;
        this.llSetPin = llSetPin;
        this.llShareApp = llShareApp;
        this.llShowHiddenFiles = llShowHiddenFiles;
        this.svContent = svContent;
        this.swHiddenFiles = swHiddenFiles;
        this.tvTitle = tvTitle;
        this.rlHeader = rlHeader;
        this.rlFooter = rlFooter;
        this.tvFontFamily = tvFontFamily;
        this.tvFontSize = tvFontSize;
        this.rateAppDivider = rateAppDivider;
    }

    @androidx.annotation.NonNull
    public static SettingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static SettingBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // Inflates activity_setting; the cast fails if that layout is bound to a different class.
        return (SettingBinding)ViewDataBinding.inflateInternal(inflater, com.cymelix.files.R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
}
