/*
 * Ends at once with RESULT_OK and an intent whose action is "com.cymelix.files.action_gallery";
 * the layout is set but the activity finishes in onCreate.
 */
package com.cymelix.files.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cymelix.files.R;

public class GalleryActionHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_action_handler);

        Intent intent = new Intent();
        intent.setAction("com.cymelix.files.action_gallery");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
