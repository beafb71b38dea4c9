/*
 * Scans everything under external storage for junk and either totals it or deletes it. A tap on
 * clean offers Clean (delete) or Analyze (total only), or goes straight to Clean when the
 * one_click preference is set. startCleaning then runs scanAndClean on an RxJava io thread and
 * delivers its result to onScanFinished on the main thread. The scan walks the tree, drops
 * protected entries, matches each remaining path against filter substrings from two string-array
 * resources, and posts progress back to the UI. The shared cancelled flag, set by finish and
 * onDestroy, is polled throughout so the background walk stops once the screen goes away.
 */
package com.cymelix.files.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.cymelix.files.R;
import com.cymelix.files.binding.CleanBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import syrevex.github.io.ananas.analytics.Analytics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class CleanActivity extends FloatingPlayerBase {

    public PlaceholderHolder presenter;
    SharedPreferences preferences;
    CleanBinding binding4;
    Disposable disposable;
    /**
     * Scale of the progress bar during a scan; set to 100 so that progress is a percentage.
     */
    int maxProgress;
    private final ArrayList<String> filters = new ArrayList<>();
    private Resources resources;
    /**
     * Bytes totalled by removeFile for the current run; reset in prepareScan and reported by
     * onScanFinished.
     */
    long foundBytes = 0;
    /**
     * Written on the main thread in finish and onDestroy and read on the scan thread, hence
     * atomic.
     */
    final AtomicBoolean cancelled = new AtomicBoolean(false);
    ArrayList<String> pendingPaths = new ArrayList<>();
    /**
     * Last path handed to removeFile; written on the scan thread and shown by updateProgress.
     */
    String currentPath = "";
    int processedCount = 0;
    private List<File> files = new ArrayList<>();
    /**
     * Chosen before startCleaning: true deletes the matches, false only totals their sizes.
     */
    private boolean deleteMode = false;
    /**
     * Guards clean against starting a second scan while one is in progress.
     */
    private boolean running = false;

    // Counts the file's size; in delete mode only when the file was actually deleted
    private void removeFile(File file) {
        // Size is read before any delete, because a file that no longer exists reports length 0.
        long size = file.length();
        currentPath = file.getAbsolutePath();
        // In Analyze mode the delete is short-circuited and every match counts; in Clean mode a
        // failed delete adds nothing.
        if (!deleteMode || file.delete()) {
            foundBytes += size;
        }
    }

    /**
     * Plain substring test on the absolute path, so a filter also matches every file below a
     * folder whose path contains it; a set cancel flag makes it report no match.
     */
    private static boolean matchesFilter(File file, List<String> filters, AtomicBoolean cancelled) {
        for (String filter : filters) {
            if (cancelled.get()) return false;
            if (file.getAbsolutePath().contains(filter)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first walk that returns each entry, directories included, with each directory listed
     * before its contents; it returns the partial list as soon as it sees cancelled.
     */
    private static List<File> collectFiles(Context context, File dir, AtomicBoolean cancelled) {
        List<File> list = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (cancelled.get()) {
                    return list;
                }
                // An ignored directory is not descended into, so its whole subtree is skipped.
                if (isIgnored(file)) {
                    continue;
                }
                boolean isdir = file.isDirectory();
                list.add(file);
                if (isdir) {
                    list.addAll(collectFiles(context, file, cancelled));
                }
            }
        } else {
            // listFiles gives null for a directory that cannot be read; the toast is posted to the
            // main looper because this walk runs on the scan thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, context.getResources().getString(R.string.failed_scan), Toast.LENGTH_SHORT).show());
        }

        return list;
    }

    private static boolean isIgnored(File file) {
        // Matches protectedFolderNames by full absolute path or by bare name, so a listed name is
        // protected in any folder.
        return Constants.protectedFolderNames.contains(file.getAbsolutePath()) || Constants.protectedFolderNames.contains(file.getName());
    }

    private void onCleanChosen(DialogInterface dialog, int which) {
        deleteMode = true;
        startCleaning();
    }

    private void onAnalyzeChosen(DialogInterface dialog, int which) {
        deleteMode = false;
        startCleaning();
    }

    private void setProgressMax() {
        binding4.progressBar.setMax(maxProgress);
    }

    /**
     * Bar and label round differently: a progress of 33.9 sets the bar to 33 by truncation but the
     * label to "34%".
     */
    private void updateProgress(double progress) {
        binding4.tvEmpty.setText(currentPath);
        binding4.progressBar.setProgress((int) progress);
        binding4.tvTitle.setText(String.format(Locale.US, "%.0f", progress) + "%");
    }

    private String scanAndClean() {
        // prepareScan runs here on the scan thread; its reset is posted to the UI before
        // setProgressMax, so the bar ends with max 100 rather than 1.
        prepareScan();
        running = true;
        // Generic and aggressive filters, without .apk, the same set that findJunk uses.
        loadFilters(resources, filters, true, true, false);
        String rootPath = Environment.getExternalStorageDirectory().toString() + "/";
        File root = new File(rootPath);
        // The whole tree is listed first, so the total for the percentage is known before any file
        // is touched.
        files = collectFiles(activity, root, cancelled);
        int total = files.size();
        String status = "" + total;
        // An empty string tells onScanFinished that the run was cancelled.
        if (cancelled.get()) {
            return "";
        }
        maxProgress = 100;
        runOnUiThread(this::setProgressMax);

        // An exception partway through is printed, and the run still reports "TRUE" with whatever
        // was counted up to then.
        try {
            for (File file : files) {
                if (cancelled.get()) {
                    return "";
                }
                if (matchesFilter(file, filters, cancelled)) {
                    this.removeFile(file);
                }
                if (cancelled.get()) {
                    return "";
                }
                processedCount++;
                // Percentage of entries visited, not of bytes: e.g. 50 of 200 entries gives 25.0.
                // When total is 0 the loop body never runs, so there is no division by zero.
                double currentProgress = processedCount * 100.0 / total;
                String progressText = currentProgress + "/" + processedCount;
                // currentProgress is a fresh local for each entry, so each posted update shows its
                // own value.
                runOnUiThread(() -> updateProgress(currentProgress));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "TRUE";
    }

    private void onScanFinished(String results) {
        binding4.btnClean.setAlpha(1.0f);
        if (presenter != null) {
            throw null;
        }
        // A cancelled run stops here without showing a toast.
        if (results.isEmpty()) {
            return;
        }
        binding4.progressBar.setProgress(maxProgress);
        binding4.tvTitle.setText("100%");
        Toast toast;
        if (foundBytes == 0) {
            toast = Toast.makeText(activity, getString(R.string.nothing_found), Toast.LENGTH_SHORT);
        } else {
            if (deleteMode) {
                // Only Clean mode with something freed reports RESULT_OK to the caller.
                setResult(RESULT_OK);
                toast = Toast.makeText(this, getString(R.string.freed) + " " + FileUtils.formatFileSize(foundBytes, activity), Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(this, getString(R.string.found) + " " + FileUtils.formatFileSize(foundBytes, activity), Toast.LENGTH_SHORT);
            }
        }
        toast.show();
        binding4.tvEmpty.setText("");
        running = false;
    }

    private void onScanError(Throwable ex) {
        // Clears running so that clean can start again after a failure.
        running = false;
        binding4.btnClean.setAlpha(1.0f);
        if (presenter != null) {
            throw null;
        }
        ex.printStackTrace();
    }

    private void resetProgress() {
        binding4.tvEmpty.setText("");
        pendingPaths.clear();
        binding4.progressBar.setProgress(0);
        // Max stays 1 until setProgressMax raises it to 100 for the scan.
        binding4.progressBar.setMax(1);
    }

    private void startCleaning() {
        binding4.btnClean.setAlpha(0.5f);
        // processedCount is reset here on the main thread before the background task starts
        // counting.
        processedCount = 0;
        if (presenter != null) {
            throw null;
        }
        // The work runs on the io scheduler and both outcomes arrive on the main thread, where
        // views can be touched; the Disposable is kept so finish and onDestroy can cancel it.
        disposable = Observable.fromCallable(this::scanAndClean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onScanFinished, this::onScanError);
    }

    private void prepareScan() {
        files.clear();
        foundBytes = 0;
        // Resources and preferences are read again on each run; this method is also called from
        // the scan thread.
        resources = this.getResources();
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        runOnUiThread(() -> resetProgress());
    }

    @SuppressLint("ResourceType")
    private static void loadFilters(Resources resources, List<String> filters, boolean loadGeneric, boolean loadAggressive, boolean includeApk) {
        // Clears first, so the list holds only what this call selects.
        filters.clear();
        if (loadGeneric) {
            filters.addAll(Arrays.asList(resources.getStringArray(R.array.generic_filter_array)));
        }
        if (loadAggressive) {
            filters.addAll(Arrays.asList(resources.getStringArray(R.array.aggressive_filter_array)));
        }
        if (includeApk) {
            filters.add(".apk");
        }
    }

    /**
     * The entries the Analyze task totals (generic and aggressive filters, no .apk) under the
     * storage root; the home screen's Clean tab shows them. It blocks, so it runs off the main thread.
     */
    public static List<File> findJunk(Context context) {
        ArrayList<String> filters = new ArrayList<>();
        loadFilters(context.getResources(), filters, true, true, false);
        AtomicBoolean cancelled = new AtomicBoolean(false);
        List<File> junk = new ArrayList<>();
        // The local flag is never set, so this walk and its matching always run to completion.
        for (File file : collectFiles(context, new File(Environment.getExternalStorageDirectory().toString() + "/"), cancelled)) {
            if (matchesFilter(file, filters, cancelled)) {
                junk.add(file);
            }
        }
        return junk;
    }

    public final void clean(View v) {
        Analytics.logEvent("HIT_CLEAN_BUTTON");
        // Ignores taps while a scan runs or while the activity is closing.
        if (running || isFinishing() || isDestroyed()) {
            return;
        }
        // preferences was loaded in onCreate, so this read works before any scan; one_click skips
        // the dialog and goes straight to Clean mode.
        if (preferences.getBoolean("one_click", false)){
            prepareScan();
            deleteMode = true;
            startCleaning();
            return;
        }
        new AlertDialog.Builder(activity, R.style.MyAlertCustomTheme)
                .setTitle(Html.fromHtml("<font color='#1a1a1a'>Select a task</font>"))
                .setMessage(Html.fromHtml("<font color='#1a1a1a'>Do you want to delete (Clean) all found files, or only display (Analyze) them?</font>"))
                .setPositiveButton(R.string.clean, (dialog, which) -> onCleanChosen(dialog, which))
                .setNegativeButton(R.string.analyze, (dialog, which) -> onAnalyzeChosen(dialog, which))
                .show();
    }

    @Override
    public void finish() {
        // Sets the flag first so the scan thread stops at its next check, then drops the
        // subscription so no result reaches the closed views.
        cancelled.set(true);
        if (disposable != null) {
            disposable.dispose();
        }
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish, so the scan is cancelled and the fade is applied.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding4 = CleanBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);

        if (presenter != null) {
            throw null;
        }
        ImageUtils.setWallpaper(this, binding4.rlRoot);

        binding4.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        resources = getResources();
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        binding4.tvEmpty.setMovementMethod(new ScrollingMovementMethod());

        // Request code 1 matches the case handled in onRequestPermissionsResult.
        requestStoragePermission();

        if (presenter != null) {
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        // Also cancels when the activity is destroyed without finish being called.
        cancelled.set(true);
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // 0 is PackageManager.PERMISSION_GRANTED; only the first requested permission's
                // result is checked.
                if (grantResults.length <= 0 || grantResults[0] == 0) {
                    Analytics.logEventValue("STORAGE_PERMISSION", "ALLOWED");
                    break;
                } else {
                    Analytics.logEventValue("STORAGE_PERMISSION", "DENIED");
                    // A denial ends the whole process.
                    System.exit(0);
                    break;
                }
        }
    }

    public void requestStoragePermission() {
        final String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(activity, permission, 1);
    }
}
