// Stand-in for GoogleSignInClient of com.google.android.gms:play-services-auth: the sign-in intent
// goes to the consent stand-in SignInHubActivity and names the account the options ask for (or the device's first Google account) and the scopes.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Account account = options.getAccount();
        Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
        // With no account in the options the first device account is taken silently, where the
        // library lets the user choose.
        if (account == null && accounts.length > 0) {
            account = accounts[0];
        }
        List<Scope> scopes = options.getScopes();
        String[] scopeUris = new String[scopes.size()];
        for (int i = 0; i < scopeUris.length; i++) {
            scopeUris[i] = scopes.get(i).getScopeUri();
        }
        return new Intent(activity, SignInHubActivity.class).putExtra(GoogleSignIn.EXTRA_ACCOUNT, account == null ? null : account.name)
                .putExtra(GoogleSignIn.EXTRA_SCOPES, scopeUris);
    }
}
