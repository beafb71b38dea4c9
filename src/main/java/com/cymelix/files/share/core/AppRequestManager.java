package com.cymelix.files.share.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Glide request manager that hands out {@link AppRequestBuilder} instances.
 */
public class AppRequestManager extends com.bumptech.glide.k_2
{
    public AppRequestManager(
            com.bumptech.glide.c_2 glide, com.bumptech.glide.o.h_2 lifecycle, com.bumptech.glide.o.m treeNode,
            Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

    // Options that are not our own type are wrapped so chained calls keep returning AppRequestOptions.
    @Override
    protected void B(com.bumptech.glide.r.f_2 toSet)
    {
        // Options of any other type are copied into a new AppRequestOptions. This keeps later
        // casts to AppRequestOptions from failing.
        super.B(!(toSet instanceof AppRequestOptions) ? new AppRequestOptions().a(toSet) : toSet);
    }

    @NonNull
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> l(
            Class<ResourceType> resourceClass)
    {
        // g and h are inherited fields handed on unchanged to the builder constructor.
        return new AppRequestBuilder<>(g, this, resourceClass, h);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Bitmap> m() {
        return (AppRequestBuilder<Bitmap>) super.m();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> n()
    {
        return (AppRequestBuilder<Drawable>) super.n();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> s(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.s(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> t(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.t(file);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> u(@Nullable @DrawableRes Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.u(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> v(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.v(model);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> w(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.w(string);
    }
}
