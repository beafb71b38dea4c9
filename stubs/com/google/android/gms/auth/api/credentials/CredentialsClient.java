// Stand-in for CredentialsClient of com.google.android.gms:play-services-auth: the hint picker
// intent lists the device accounts of the requested types; the picked one comes back as a
// Credential under "com.google.android.gms.credentials.Credential".
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

public class CredentialsClient {
    private final Activity activity;

    CredentialsClient(Activity activity) {
        this.activity = activity;
    }

    public PendingIntent getHintPickerIntent(HintRequest request) {
        Intent intent = new Intent("com.google.android.gms.auth.api.credentials.PICKER")
                .putExtra("accountTypes", request.accountTypes)
                .putExtra("emailSupported", request.emailSupported)
                .putExtra("showCancelButton", request.pickerConfig != null && request.pickerConfig.showCancelButton)
                .putExtra("showAddAccountButton", request.pickerConfig != null && request.pickerConfig.showAddAccountButton);
        return PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
