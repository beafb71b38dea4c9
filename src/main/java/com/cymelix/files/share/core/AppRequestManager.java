/*
 * Subclasses Glide's RequestManager so that every request it starts is an AppRequestBuilder and
 * its default options are AppRequestOptions. The as method builds the app builder directly. The
 * asBitmap, asDrawable and load overloads go through the base class, which ends in as, so their
 * casts hold.
 */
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
public class AppRequestManager extends com.bumptech.glide.RequestManager
{
    public AppRequestManager(
            com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode,
            Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

    // Options that are not our own type are wrapped so chained calls keep returning AppRequestOptions.
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions toSet)
    {
        // AppRequestOptions.apply copies every option that toSet carries onto the new instance, so
        // the settings are kept while the type changes.
        super.setRequestOptions(!(toSet instanceof AppRequestOptions) ? new AppRequestOptions().apply(toSet) : toSet);
    }

    /**
     * Every request entry point of the base class reaches this method, which is why the casts in
     * the methods below cannot fail.
     */
    @NonNull
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(
            Class<ResourceType> resourceClass)
    {
        // glide and context are inherited fields handed on unchanged to the builder constructor.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> asDrawable()
    {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Uri uri) {
        // Produces a Drawable request, following Glide's default of asDrawable followed by load.
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.load(file);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable @DrawableRes Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }
}
