/*
 * Adapts CleanDownloadedFilesActivity.queryLargeFilesInto to the raw Callable interface: the list
 * is handed over at construction, and the activity fills it when call runs.
 */
package com.cymelix.files.explorer.activity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CleanDownloadedFilesCallable implements Callable {
    public final CleanDownloadedFilesActivity activity;
    public final ArrayList files;

    public CleanDownloadedFilesCallable(CleanDownloadedFilesActivity activity, ArrayList files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public final Object call() {
        CleanDownloadedFilesActivity activity = this.activity;
        ArrayList files = this.files;
        activity.queryLargeFilesInto(files);
        // Returns the same list instance that was passed in, now filled, not a copy.
        return files;
    }
}
