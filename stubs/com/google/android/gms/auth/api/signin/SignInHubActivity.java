// Stand-in for the consent screen of com.google.android.gms:play-services-auth (SignInHubActivity):
// run, it stands for the user granting what the intent asks; the account and scopes are recorded
// and the intent goes back as an OK result. A consent the user backs out of records nothing.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignIn.getSignedInAccountFromIntent(getIntent());
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
