// Stand-in for GoogleAuthUtil of com.google.android.gms:play-services-auth-base, which the served
// GoogleAccountCredential (google-api-client-android) asks for OAuth tokens: there is no Google
// token service here, so the signed-in account gets a local bearer token that the Drive stand-in
// server accepts.
package com.google.android.gms.auth;

import android.content.Context;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("No account selected");
        }
        return "local-token." + accountName;
    }

    /**
     * No-op; the library invalidates this cached token.
     */
    public static void clearToken(Context context, String token) {
    }
}
