/*
 * Binds the fragment_os layout, exposing an icon, a list layout and eight text views for SDK
 * version, build id, build date, fingerprint, release date, codename, release and version name.
 * Callers inflate through the static methods, which pass this layout id to
 * ViewDataBinding.inflateInternal. The returned subclass instance arrives with every field set
 * through the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class FragmentOsBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final LinearLayout listLayout;

    public final TextView tvSdkVersion;
    public final TextView tvBuildId;
    public final TextView tvBuildDate;
    public final TextView tvFingerprint;
    public final TextView tvReleaseDate;
    public final TextView tvCodename;
    public final TextView tvRelease;
    public final TextView tvVersionName;

    /**
     * Eight TextView parameters sit in a row and are assigned by position only. Passing two of
     * them in swapped order compiles but makes the fields refer to each other's views.
     */
    protected FragmentOsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView icon, LinearLayout listLayout, TextView tvSdkVersion,
                                TextView tvBuildId, TextView tvBuildDate, TextView tvFingerprint, TextView tvReleaseDate,
                                TextView tvCodename, TextView tvRelease, TextView tvVersionName) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.listLayout = listLayout;
        this.tvSdkVersion = tvSdkVersion;
        this.tvBuildId = tvBuildId;
        this.tvBuildDate = tvBuildDate;
        this.tvFingerprint = tvFingerprint;
        this.tvReleaseDate=tvReleaseDate;
        this.tvCodename=tvCodename;
        this.tvRelease=tvRelease;
        this.tvVersionName=tvVersionName;

    }

    @NonNull
    public static FragmentOsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Shorthand that supplies DataBindingUtil's default component, which can be null if none
        // was ever set.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true, the inflated root is added to container. Otherwise
        // container only supplies layout parameters.
        return inflateInternal(inflater, R.layout.fragment_os, container, attachToParent, component);
    }

}
