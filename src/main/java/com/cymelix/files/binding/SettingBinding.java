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
    public final android.widget.LinearLayout llAccount;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llNotification;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlProfile;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlPrivacy;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llArchive;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llShare;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llTrash;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llMemories;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llLockedFiles;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llSetting;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llDevice;
    @androidx.annotation.NonNull
    public final android.widget.ScrollView svContent;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat switchNotification;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlHeader;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlFooter;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvVersion;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvLabel;
    @androidx.annotation.NonNull
    public final View spacer;
    /**
     * Parameters are assigned in the order given, so a caller has to pass the views in exactly
     * this order; the same order must be kept whenever a view is added or removed from the layout.
     */
    protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivBack, androidx.appcompat.widget.AppCompatImageView ivHelp, android.widget.LinearLayout llAccount, android.widget.LinearLayout llNotification, android.widget.RelativeLayout rlProfile, android.widget.RelativeLayout rlPrivacy, android.widget.LinearLayout llArchive, android.widget.LinearLayout llShare, android.widget.LinearLayout llTrash, android.widget.LinearLayout llMemories, android.widget.LinearLayout llLockedFiles, android.widget.LinearLayout llSetting, android.widget.LinearLayout llDevice, android.widget.ScrollView svContent, androidx.appcompat.widget.SwitchCompat switchNotification, android.widget.TextView tvTitle, android.widget.RelativeLayout rlHeader, android.widget.RelativeLayout rlFooter, android.widget.TextView tvVersion, android.widget.TextView tvLabel, View spacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivHelp = ivHelp;
        this.llAccount = llAccount;
        this.llNotification = llNotification;
        this.rlProfile = rlProfile;
        this.rlPrivacy = rlPrivacy;
        this.llArchive = llArchive;
        this.llShare = llShare;
        this.llTrash = llTrash;
        this.llMemories = llMemories;
        this.llLockedFiles = llLockedFiles;
        this.llSetting = llSetting;
        this.llDevice = llDevice;
        this.svContent = svContent;
        this.switchNotification = switchNotification;
        this.tvTitle = tvTitle;
        this.rlHeader = rlHeader;
        this.rlFooter = rlFooter;
        this.tvVersion = tvVersion;
        this.tvLabel = tvLabel;
        this.spacer = spacer;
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
