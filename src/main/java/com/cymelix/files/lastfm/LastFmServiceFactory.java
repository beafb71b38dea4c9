/*
 * Builds a Retrofit service for the given interface type on top of a customized OkHttp client. The
 * client allows both modern TLS and plain HTTP, uses longer timeouts, and keeps a small response
 * cache in the app's cache directory. An interceptor rewrites every request's Cache-Control header
 * according to connectivity. Online, cached responses up to a week old are fresh, and stale ones
 * up to a year old are allowed. Offline, the request is answered only from the cache. Replies are
 * parsed with Gson. Each call builds a separate client, so callers that want one shared client
 * must cache the returned service, as LastFmClient does.
 */
package com.cymelix.files.lastfm;

import android.content.Context;

import com.cymelix.files.backup.BackupScheduler;
import com.cymelix.files.utility.AppPreferences;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LastFmServiceFactory {

    public static <T> T createService(final Context context, String baseUrl, Class<T> clazz) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(40, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    final AppPreferences prefs = AppPreferences.getInstance(context);
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        // Offline, responses come only from the on-disk cache, with long staleness allowance
                        return chain.proceed(request.newBuilder()
                                .header("Cache-Control", String.format(Locale.US, "max-age=%d,%smax-stale=%d", 604800, BackupScheduler.isConnected(context) ? "" : "only-if-cached,", 31536000))
                                .header("Connection", "keep-alive")
                                .method(request.method(), request.body())
                                .build());
                    }
                });


        // The cache holds at most 1024 * 1024 bytes (1 MiB). It lives under the application
        // context's cache directory, so the system may clear it.
        builder.cache(new Cache(context.getApplicationContext().getCacheDir(), 1024 * 1024));

        // The base URL must end in "/" so that the relative "2.0?..." path in LastFmApi resolves
        // under it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build()
                .create(clazz);
    }
}
