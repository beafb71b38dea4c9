/*
 * Supplies the Google Cast framework's options: a receiver application id read from the
 * cast_application_id string resource, and no additional session providers.
 */
package com.cymelix.files.chromecast;

import android.content.Context;

import com.cymelix.files.R;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        // The receiver id comes from resources, so changing it only requires a new string value.
        return new CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.cast_application_id))
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // A null result stands for no additional session providers beyond the Cast framework's
        // own.
        return null;
    }
}
