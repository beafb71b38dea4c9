package com.cymelix.files.lastfm;

import android.content.Context;

import com.cymelix.files.utility.AppPreferences;

import h.b0;
import h.c_2;
import h.d0;
import h.f0;
import h.l;
import h.y;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import k.u;

public class LastFmServiceFactory {

    /**
     * Builds an API service whose HTTP client forces cached replies and keeps a 1 MiB disk cache.
     */
    public static <T> T createService(final Context context, String baseUrl, Class<T> clazz) {

        b0.a_2 builder = new b0.a_2();
        builder.e(Arrays.asList(l.d, l.f))
                .J(60, TimeUnit.SECONDS)
                .d(40, TimeUnit.SECONDS)
                .a(new y() {
                    final AppPreferences prefs = AppPreferences.getInstance(context);
                    @Override
                    public f0 a(y.a_2 chain) {
                        d0 request = chain.c();
                        // Serve responses from the on-disk cache with long staleness allowance
                        return chain.a(request.i()
                                .b("Cache-Control", String.format(Locale.US, "max-age=%d,%smax-stale=%d", 604800, "only-if-cached,", 31536000))
                                .b("Connection", "keep-alive")
                                .d(request.h(), request.a())
                                .a());
                    }
                });


        // Without this cache the only-if-cached header above would leave nothing to serve.
        builder.c(new c_2(context.getApplicationContext().getCacheDir(), 1024 * 1024));

        return new u.b_2()
                .b(baseUrl)
                .a(k.z.a.a_2.f())
                .f(builder.b())
                .d()
                .b(clazz);
    }
}
