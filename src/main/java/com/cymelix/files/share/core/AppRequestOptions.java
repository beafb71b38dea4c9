package com.cymelix.files.share.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Glide request options whose chained calls keep returning this type.
 */
public final class AppRequestOptions extends com.bumptech.glide.r.f_2 implements Cloneable
{
    @NonNull
    @Override
    public AppRequestOptions S() {
        return (AppRequestOptions) super.S();
    }

    @NonNull
    @Override
    public AppRequestOptions T() {
        return (AppRequestOptions) super.T();
    }

    @NonNull
    @Override
    public AppRequestOptions U() {
        return (AppRequestOptions) super.U();
    }

    @NonNull
    @Override
    public AppRequestOptions V() {
        return (AppRequestOptions) super.V();
    }

    @NonNull
    @Override
    public AppRequestOptions Y(int resourceId) {
        return (AppRequestOptions) super.Y(resourceId);
    }

    @NonNull
    @Override
    public AppRequestOptions Z(int width, int height) {
        return (AppRequestOptions) super.Z(width, height);
    }

    @NonNull
    @Override
    public AppRequestOptions a0(int size) {
        return (AppRequestOptions) super.a0(size);
    }

    @NonNull
    @Override
    public AppRequestOptions b0(@NonNull com.bumptech.glide.g_2 priority) {
        return (AppRequestOptions) super.b0(priority);
    }

    @NonNull
    @Override
    public <Y> AppRequestOptions g0(@NonNull com.bumptech.glide.load.h_2<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.g0(option, value);
    }

    @NonNull
    @Override
    public AppRequestOptions h0(@NonNull com.bumptech.glide.load.g_2 key) {
        return (AppRequestOptions) super.h0(key);
    }

    @NonNull
    @Override
    public AppRequestOptions i0(float sizeMultiplier) {
        return (AppRequestOptions) super.i0(sizeMultiplier);
    }

    @NonNull
    @Override
    public AppRequestOptions j0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.j0(skipMemoryCache);
    }

    @NonNull
    @Override
    public AppRequestOptions k0(@NonNull com.bumptech.glide.load.m<Bitmap> transformation) {
        return (AppRequestOptions) super.k0(transformation);
    }

    @NonNull
    @Override
    public AppRequestOptions o0(boolean isTransformationRequired) {
        return (AppRequestOptions) super.o0(isTransformationRequired);
    }

    /**
     * Merges the given options into this one and returns this type so chaining can continue.
     */
    @NonNull
    @Override
    public AppRequestOptions a(@NonNull com.bumptech.glide.r.a_2<?> requestOptions) {
        return (AppRequestOptions) super.a(requestOptions);
    }

    @NonNull
    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @NonNull
    @Override
    public AppRequestOptions d() {
        return (AppRequestOptions) super.d();
    }

    /**
     * The cast holds because Object.clone keeps the runtime class, which is AppRequestOptions.
     */
    @NonNull
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @NonNull
    @Override
    public AppRequestOptions h(@NonNull Class<?> clazz) {
        return (AppRequestOptions) super.h(clazz);
    }

    @NonNull
    @Override
    public AppRequestOptions i(@NonNull com.bumptech.glide.load.o.j_2 diskCacheStrategy) {
        return (AppRequestOptions) super.i(diskCacheStrategy);
    }

    @NonNull
    @Override
    public AppRequestOptions k(@NonNull com.bumptech.glide.load.q.d.l downsampleStrategy) {
        return (AppRequestOptions) super.k(downsampleStrategy);
    }

    @NonNull
    @Override
    public AppRequestOptions l(int resourceId) {
        return (AppRequestOptions) super.l(resourceId);
    }
}
