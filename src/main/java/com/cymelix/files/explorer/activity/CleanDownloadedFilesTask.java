/*
 * Wraps one call to the activity's downloaded-files query in a Callable so it can run on an
 * executor; the result is the very list given to the constructor.
 */
package com.cymelix.files.explorer.activity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CleanDownloadedFilesTask implements Callable {
    public final CleanDownloadedFilesActivity activity;
    public final ArrayList downloadedFiles;

    public CleanDownloadedFilesTask(CleanDownloadedFilesActivity cleanDownloadedFilesActivity, ArrayList arrayList) {
        this.activity = cleanDownloadedFilesActivity;
        this.downloadedFiles = arrayList;
    }

    // Lets the activity work on the list, then hands the same list back.
    @Override
    public final Object call() {
        CleanDownloadedFilesActivity activity = this.activity;
        ArrayList downloadedFiles = this.downloadedFiles;
        // The list is passed by reference, so any change the activity makes to it shows in the
        // object call returns.
        activity.queryDownloadedFilesInto(downloadedFiles);
        return downloadedFiles;
    }
}
