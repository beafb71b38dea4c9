/*
 * Handles an incoming audio URI: it resolves the URI to a file-system path through
 * UriPathResolver, hands the file to FileOpener.openAudio, and finishes right away whether or not
 * that worked.
 */
package com.cymelix.files.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.cymelix.files.R;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.UriPathResolver;

import java.io.File;

public class AudioOpenHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_download_handler_activity);
        if (getIntent() != null && getIntent().getData() != null) {
            try {
                Uri uri = getIntent().getData();
                String uriString = "uri=" + uri.toString();

                // Any failure while resolving or opening, including a null path passed to new
                // File, is caught below and only printed.
                String uriFilePath = UriPathResolver.getPath(this, uri);
                String path = "Path = " + uriFilePath;
                FileOpener.openAudio(this, new File(uriFilePath));
            } catch (final Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // Runs on every path, so this screen never stays open; with no data it finishes without
        // opening anything.
        finish();
    }

}
