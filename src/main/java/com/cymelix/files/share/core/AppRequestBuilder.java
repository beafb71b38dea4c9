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
public class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.j_2<TranscodeType> implements Cloneable
{
    /**
     * Package-private, so only AppRequestManager.l in this package creates these builders.
     */
    @SuppressWarnings("unchecked")
    AppRequestBuilder(
            @NonNull com.bumptech.glide.c_2 glide,
            com.bumptech.glide.k_2 requestManager,
            Class<TranscodeType> transcodeClass,
            Context context)
    {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> p0(com.bumptech.glide.r.e_2<TranscodeType> requestListener)
    {
        return (AppRequestBuilder<TranscodeType>) super.p0(requestListener);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.r.a_2<?> requestOptions)
    {
        return (AppRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> d()
    {
        return (AppRequestBuilder<TranscodeType>) super.d();
    }

    /**
     * Cloning keeps the runtime class, so the cast to this subtype holds.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> clone()
    {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> h(@NonNull Class<?> clazz)
    {
        return (AppRequestBuilder<TranscodeType>) super.h(clazz);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> i(@NonNull com.bumptech.glide.load.o.j_2 diskCacheStrategy)
    {
        return (AppRequestBuilder<TranscodeType>) super.i(diskCacheStrategy);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> j()
    {
        return (AppRequestBuilder<TranscodeType>) super.j();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> k(
            @NonNull com.bumptech.glide.load.q.d.l downsampleStrategy)
    {
        return (AppRequestBuilder<TranscodeType>) super.k(downsampleStrategy);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> l(@DrawableRes int resourceId)
    {
        return (AppRequestBuilder<TranscodeType>) super.l(resourceId);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> m()
    {
        return (AppRequestBuilder<TranscodeType>) super.m();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> C0(
            @Nullable com.bumptech.glide.r.e_2<TranscodeType> requestListener)
    {
        return (AppRequestBuilder<TranscodeType>) super.C0(requestListener);
    }

    /**
     * The overloads D0, E0, F0, G0 and H0 set the load model from a Uri, File, drawable id,
     * arbitrary object or string. They keep the same builder type.
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> D0(@Nullable Uri uri)
    {
        return (AppRequestBuilder<TranscodeType>) super.D0(uri);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> E0(@Nullable File file)
    {
        return (AppRequestBuilder<TranscodeType>) super.E0(file);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> F0(@Nullable @DrawableRes Integer resourceId)
    {
        return (AppRequestBuilder<TranscodeType>) super.F0(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> G0(@Nullable Object model)
    {
        return (AppRequestBuilder<TranscodeType>) super.G0(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> H0(@Nullable String string)
    {
        return (AppRequestBuilder<TranscodeType>) super.H0(string);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> T()
    {
        return (AppRequestBuilder<TranscodeType>) super.T();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> U()
    {
        return (AppRequestBuilder<TranscodeType>) super.U();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> V()
    {
        return (AppRequestBuilder<TranscodeType>) super.V();
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> Y(@DrawableRes int resourceId)
    {
        return (AppRequestBuilder<TranscodeType>) super.Y(resourceId);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> Z(int width, int height)
    {
        return (AppRequestBuilder<TranscodeType>) super.Z(width, height);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> a0(int size)
    {
        return (AppRequestBuilder<TranscodeType>) super.a0(size);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> b0(@NonNull com.bumptech.glide.g_2 priority)
    {
        return (AppRequestBuilder<TranscodeType>) super.b0(priority);
    }

    @Override
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> g0(@NonNull com.bumptech.glide.load.h_2<Y> option, @NonNull Y y)
    {
        return (AppRequestBuilder<TranscodeType>) super.g0(option, y);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> h0(@NonNull com.bumptech.glide.load.g_2 key)
    {
        return (AppRequestBuilder<TranscodeType>) super.h0(key);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> i0(float sizeMultiplier)
    {
        return (AppRequestBuilder<TranscodeType>) super.i0(sizeMultiplier);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> j0(boolean skipMemoryCache)
    {
        return (AppRequestBuilder<TranscodeType>) super.j0(skipMemoryCache);
    }

    /**
     * Sets the thumbnail size as a fraction of the full request size.
     */
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> K0(float thumbSizeMultiplier)
    {
        return (AppRequestBuilder<TranscodeType>) super.K0(thumbSizeMultiplier);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> k0(
            @NonNull com.bumptech.glide.load.m<Bitmap> transformations)
    {
        return (AppRequestBuilder<TranscodeType>) super.k0(transformations);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> o0(
            boolean isTransformationRequired)
    {
        return (AppRequestBuilder<TranscodeType>) super.o0(isTransformationRequired);
    }
}
