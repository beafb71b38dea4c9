/*
 * Wraps one gatherLockedFiles call as a Callable that can be submitted to an executor or run
 * directly; call() passes the two stored lists to the activity and then returns the results list.
 */
package com.cymelix.files.safe;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs SafeListActivity.gatherLockedFiles off the calling thread and returns the filled results list.
 */
public final class SafeListLoadTask implements Callable {
    
    public final SafeListActivity activity;
    public final ArrayList files;
    public final ArrayList results;
    
    public SafeListLoadTask(SafeListActivity safeListActivity, ArrayList arrayList, ArrayList arrayList2) {
        this.activity = safeListActivity;
        this.files = arrayList;
        this.results = arrayList2;
    }
    
    @Override
    public final Object call() {
        SafeListActivity safeListActivity = this.activity;
        ArrayList arrayList = this.files;
        ArrayList arrayList2 = this.results;
        safeListActivity.gatherLockedFiles(arrayList, arrayList2);
        // This is the same results instance given to the constructor, not a copy.
        return arrayList2;
    }
}
