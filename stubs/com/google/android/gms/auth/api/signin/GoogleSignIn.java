// Stand-in for GoogleSignIn of com.google.android.gms:play-services-auth (the Google sign-in
// service is not available here): the sign-in intent carries the requested account and scopes,
// and handed back as the result it signs that account in on this device. GoogleSignInAccount and
// GoogleSignInOptions are the served ones of play-services-base.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {
    static final String EXTRA_ACCOUNT = "authAccount";
    static final String EXTRA_SCOPES = "scopes";
    private static Context appContext;

    private GoogleSignIn() {
    }

    private static SharedPreferences store(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        store(activity);
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = store(context);
        String name = prefs.getString(EXTRA_ACCOUNT, null);
        if (name == null) {
            return null;
        }
        Set<String> scopes = prefs.getStringSet(EXTRA_SCOPES, new HashSet<String>());
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account(name, "com.google"));
        for (String scope : scopes) {
            account.requestExtraScopes(new Scope(scope));
        }
        return account;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getRequestedScopes().containsAll(Arrays.asList(scopes));
    }

    /** The result of the sign-in intent: its extras name the account and the granted scopes. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Without an earlier call that kept a context, this fails even for a valid intent, while
        // the library needs only the intent.
        if (data == null || data.getStringExtra(EXTRA_ACCOUNT) == null || appContext == null) {
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        String[] scopes = data.getStringArrayExtra(EXTRA_SCOPES);
        store(appContext).edit().putString(EXTRA_ACCOUNT, data.getStringExtra(EXTRA_ACCOUNT))
                .putStringSet(EXTRA_SCOPES, new HashSet<>(Arrays.asList(scopes == null ? new String[0] : scopes)))
                .commit();
        return Tasks.forResult(getLastSignedInAccount(appContext));
    }

    /**
     * Asks SignInHubActivity for consent; it records the scopes only when the user grants them. The
     * result comes back to the activity under requestCode.
     */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, Scope... scopes) {
        Set<String> granted = new HashSet<>(store(activity).getStringSet(EXTRA_SCOPES, new HashSet<String>()));
        for (Scope scope : scopes) {
            granted.add(scope.getScopeUri());
        }
        activity.startActivityForResult(new Intent(activity, SignInHubActivity.class)
                .putExtra(EXTRA_ACCOUNT, account.getEmail()).putExtra(EXTRA_SCOPES, granted.toArray(new String[0])), requestCode);
    }
}
