/*
 * Subclasses Glide's RequestBuilder so that every chained option call returns AppRequestBuilder
 * instead of the base type, which keeps the app type available along the whole chain. Each
 * override only forwards to the same method of the superclass and casts the result back. The cast
 * holds because the base call returns this builder or a clone of it, and a clone keeps the runtime
 * class. Builders of this type come from AppRequestManager.as, which passes in its own Glide
 * instance, itself and its context.
 */
package com.cymelix.files.share.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Glide request builder whose chained calls keep returning this type.
 *
 * @param <TranscodeType> The type of resource that will be loaded.
 */
@SuppressLint("CheckResult")
public class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable
{
    /**
     * Package-private, so only AppRequestManager.as in this package creates these builders.
     */
    @SuppressWarnings("unchecked")
    AppRequestBuilder(
            @NonNull com.bumptech.glide.Glide glide,
            com.bumptech.glide.RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context)
    {
        // The transcode class fixes the resource type that targets and listeners receive, such as
        // Bitmap for a builder made by asBitmap.
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener)
    {
        // Appends this listener to any set earlier, whereas listener further down replaces all of
        // them.
        return (AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> requestOptions)
    {
        // Merges the given options into this builder: options set in the argument win over earlier
        // values, and every other value is kept.
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> centerCrop()
    {
        return (AppRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> clone()
    {
        // Object.clone keeps the runtime class, so the copy really is an AppRequestBuilder and the
        // cast cannot fail. Changes made to the copy leave this builder unchanged.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> clazz)
    {
        return (AppRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy)
    {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> dontAnimate()
    {
        return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> downsample(
            @NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy)
    {
        return (AppRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> error(@DrawableRes int resourceId)
    {
        return (AppRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> fitCenter()
    {
        return (AppRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> listener(
            @Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener)
    {
        // Clears any listeners added earlier and installs this one, so passing null leaves no
        // listener at all.
        return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    /**
     * The load overloads set the load model from a Uri, File, drawable id,
     * arbitrary object or string. They keep the same builder type.
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable Uri uri)
    {
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable File file)
    {
        return (AppRequestBuilder<TranscodeType>) super.load(file);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable @DrawableRes Integer resourceId)
    {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model)
    {
        // Glide looks up how to fetch the model from its runtime class when the load runs.
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(@Nullable String string)
    {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterInside()
    {
        // The optional transforms apply only to resource types that have that transformation
        // registered, and they are skipped rather than failed for other types.
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> optionalCircleCrop()
    {
        return (AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> optionalFitCenter()
    {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> override(@DrawableRes int resourceId)
    {
        // The single int goes to Glide's override(int), which uses it as both the target width and
        // height, so 200 asks for a 200 by 200 result.
        return (AppRequestBuilder<TranscodeType>) super.override(resourceId);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> override(int width, int height)
    {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> placeholder(int size)
    {
        // The int goes to Glide's placeholder(int), which takes a drawable resource id to show
        // while the load runs.
        return (AppRequestBuilder<TranscodeType>) super.placeholder(size);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority)
    {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y y)
    {
        return (AppRequestBuilder<TranscodeType>) super.set(option, y);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key)
    {
        // The key becomes part of the cache key, so changing it makes earlier cached results for
        // the same model miss.
        return (AppRequestBuilder<TranscodeType>) super.signature(key);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier)
    {
        // Glide accepts only values from 0 to 1 and throws for any other value. For example, 0.5
        // on a 400 by 400 target decodes at 200 by 200.
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache)
    {
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> thumbnail(float thumbSizeMultiplier)
    {
        // Starts a second, smaller load at this fraction of the target size and shows it until the
        // full request completes.
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(thumbSizeMultiplier);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> transform(
            @NonNull com.bumptech.glide.load.Transformation<Bitmap> transformations)
    {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(
            boolean isTransformationRequired)
    {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(isTransformationRequired);
    }
}
