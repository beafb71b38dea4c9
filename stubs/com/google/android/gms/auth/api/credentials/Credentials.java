// Stand-in for Credentials of com.google.android.gms:play-services-auth: hands out the client of
// the (stand-in) credential hint picker.
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;

public final class Credentials {
    private Credentials() {
    }

    public static CredentialsClient getClient(Activity activity) {
        return new CredentialsClient(activity);
    }
}
