/*
 * Takes the data URI of the launching intent, resolves it to a file path and hands that file to
 * FileOpener, then finishes even when any step fails.
 */
package com.cymelix.files.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.cymelix.files.R;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.UriPathResolver;

import java.io.File;

public class ImageOpenHandlerActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_download_handler_activity);

        if (getIntent() != null && getIntent().getData() != null) {
            try {
                Uri uri = getIntent().getData();

                String uriString = "uri=" + uri.toString();

                String path = UriPathResolver.getPath(this, uri);

                String pathString = "Path = " + path;

                // A null path from UriPathResolver makes new File throw, which the catch below
                // absorbs.
                FileOpener.openFile(this, new File(path));

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Always runs, so the activity closes whether or not a file was opened.
        finish();
    }


}
