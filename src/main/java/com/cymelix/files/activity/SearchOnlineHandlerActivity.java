/*
 * Finishes at once with RESULT_OK and a custom search action, so the caller starts the online
 * search itself.
 */
package com.cymelix.files.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cymelix.files.R;

public class SearchOnlineHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_online_handler);
        Intent action = new Intent();
        action.setAction("com.cymelix.files.action_google_search");
        setResult(RESULT_OK, action);
        finish();
    }

}
