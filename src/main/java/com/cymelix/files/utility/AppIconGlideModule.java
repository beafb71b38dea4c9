/*
 * Registers a loader so Glide can turn an ApplicationInfo into a Drawable of that app's icon.
 * registerComponents prepends a factory whose build hands out an IconLoader bound to the
 * application context. IconLoader keys each load by package name and APK source path and fetches
 * the icon straight from the PackageManager. Because the factory is prepended and the loader
 * accepts every ApplicationInfo, Glide asks this loader first for that model type.
 */
package com.cymelix.files.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Lets Glide load an installed app's icon from its ApplicationInfo, as the app lists do
 * (Glide.with(..).load(appInfo)). Declared in the manifest as a GlideModule.
 */
public class AppIconGlideModule implements GlideModule {

    /**
     * Glide's default options are left as they are; the method exists only because the GlideModule
     * interface requires it.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // prepend, unlike append, puts this factory ahead of any other ApplicationInfo-to-Drawable
        // loader already in the registry.
        registry.prepend(ApplicationInfo.class, Drawable.class, new ModelLoaderFactory<ApplicationInfo, Drawable>() {
            @NonNull
            @Override
            public ModelLoader<ApplicationInfo, Drawable> build(@NonNull MultiModelLoaderFactory multiFactory) {
                // The application context is kept, so the loader holds no reference to whichever
                // activity first triggered Glide.
                return new IconLoader(context.getApplicationContext());
            }

            @Override
            public void teardown() {
            }
        });
    }

    private static class IconLoader implements ModelLoader<ApplicationInfo, Drawable> {
        private final Context context;

        IconLoader(Context context) {
            this.context = context;
        }

        @Override
        public LoadData<Drawable> buildLoadData(@NonNull ApplicationInfo info, int width, int height, @NonNull Options options) {
            // The cache key joins package name and source path, e.g.
            // "pkg.name:/data/app/.../base.apk", so the same package at a different source path
            // gets a different key and is not served a stale cached icon.
            return new LoadData<>(new ObjectKey(info.packageName + ":" + info.sourceDir), new DataFetcher<Drawable>() {
                @Override
                public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Drawable> callback) {
                    // The icon is loaded synchronously on the thread Glide calls this from and
                    // handed back at once, which is why cleanup and cancel have nothing to release
                    // or stop.
                    callback.onDataReady(info.loadIcon(context.getPackageManager()));
                }

                @Override
                public void cleanup() {
                }

                @Override
                public void cancel() {
                }

                @NonNull
                @Override
                public Class<Drawable> getDataClass() {
                    return Drawable.class;
                }

                @NonNull
                @Override
                public DataSource getDataSource() {
                    // LOCAL tells Glide the data came from the device itself, which Glide uses
                    // when deciding what to keep in its disk cache.
                    return DataSource.LOCAL;
                }
            });
        }

        @Override
        public boolean handles(@NonNull ApplicationInfo info) {
            // No ApplicationInfo is filtered out.
            return true;
        }
    }
}
