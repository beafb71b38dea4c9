/*
 * Returns RESULT_OK at once, with an intent whose action is com.cymelix.files.action_camera, to
 * whatever started it, then closes.
 */
package com.cymelix.files.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cymelix.files.R;

public class CameraActionHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_action_handler);
        Intent intent = new Intent();
        intent.setAction("com.cymelix.files.action_camera");
        // The result must be set before finish for the caller to receive it.
        setResult(RESULT_OK, intent);
        finish();
    }
}
