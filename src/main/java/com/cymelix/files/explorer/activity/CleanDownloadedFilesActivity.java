/*
 * Lists files from one of three sources, chosen by the "FROM_SCREEN" intent extra, and lets the
 * user select and delete them: indexed files under the public Downloads folder, indexed files over
 * 10 MiB, or files in the WhatsApp Video and Images folders. Each load runs a static query on an
 * RxJava io thread into a fresh list. A main-thread callback then fills the shared files list that
 * the adapter shows, and updates the progress bar, the empty-state layout and the list animation.
 * Taps toggle isSelected on the models and keep selectedCount in step with them. Confirming the
 * dialog copies the selected models into filesToDelete, may first ask for SD card access, and then
 * deleteFromMediaStore moves them to trash and removes their MediaStore rows off the main thread.
 * Every subscription goes into one CompositeDisposable, which is disposed in onDestroy.
 */
package com.cymelix.files.explorer.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.binding.CleanDownloadedActivityBinding;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.adapter.CleanDownloadAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.sort2.ExplorerState;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.share.models.FilesListModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import syrevex.github.io.ananas.analytics.Analytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

public class CleanDownloadedFilesActivity extends FloatingPlayerBase {

    public PlaceholderHolder placeholderHolder;
    private CleanDownloadedActivityBinding binding;
    private CleanDownloadAdapter adapter;

    /**
     * Snapshot of the selected models taken when the delete is confirmed; it lasts through an SD
     * card permission round trip and is cleared only when a new confirmation starts or a delete
     * finishes.
     */
    private final ArrayList<FilesListModel> filesToDelete = new ArrayList<>();
    /**
     * The adapter was built with this exact list in onCreate, so it is only changed in place
     * (clear/addAll) and never reassigned, and each change needs an adapter notify call; writes
     * happen in main-thread callbacks, while deleteFromMediaStore only copies it on the io thread.
     */
    private final ArrayList<FilesListModel> files = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Number of models whose isSelected is true; onItemClick and select-all keep it in step, and
     * reloadFiles and onDeleteFinished reset it to 0.
     */
    public int selectedCount = 0;
    /**
     * Stays RESULT_CANCELED until a delete completes, and onBackPressed reports whatever value it holds.
     */
    private int resultCode = RESULT_CANCELED;
    /**
     * Set only in onCreate, when the stored SD tree URI's path contains the current card's volume
     * id; a later grant is picked up by the same check inside the delete dialog rather than by
     * this flag.
     */
    private boolean sdCardGranted = false;

    /**
     * Error path for the Downloads load: besides stopping the spinner and progress bar, it shows
     * the empty-state layout, because files was already cleared when the load started.
     */
    private void showLoadError(Throwable throwable) {
        binding.refreshLayout.setRefreshing(false);
        if (placeholderHolder != null) {
            throw null;
        }
        binding.progressBar.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Appends rather than replaces: each indexed row under the Downloads directory whose path
     * still points to an existing regular file is added to the given list in title order, and the
     * same list is returned.
     */
    public static ArrayList<FilesListModel> queryDownloadedFiles(Context context, ArrayList<FilesListModel> list) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String selection = "_data LIKE ? AND _data NOT LIKE ?";
        // The first argument is the Downloads path followed by %, a prefix match; the second,
        // "%/.%", excludes any path with a segment starting with a dot, so
        // ".../Download/.thumbs/a.jpg" is left out while ".../Download/a.pdf" is kept.
        String[] args = {Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "%", "%/.%"};
        String sort = MediaStore.Files.FileColumns.TITLE + " ASC";

        Cursor cursor = null;
        // On Android 8.0 and later the selection, its arguments and the sort go into a query
        // Bundle; older releases use the selection-string overload with "title ASC" as the sort
        // order.
        if (ShareUtils.isOreoOrLater()) {
            android.os.Bundle queryArgs = new android.os.Bundle();
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Files.FileColumns.TITLE});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_ASCENDING);
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args);
            cursor = resolver.query(uri, null, queryArgs, null);
        } else {
            cursor = resolver.query(uri, null, selection, args, sort);
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // The DATA column holds the absolute file path; its column index is looked up
                    // again for every row.
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    File f = new File(path);
                    // The index can hold rows for directories or for files that are gone, so only
                    // paths that are existing regular files become models, each starting
                    // unselected.
                    if (f.isFile()) {
                        list.add(new FilesListModel(f, false));
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Appends the non-hidden files under WhatsApp's Video and Images media folders to the list,
     * largest first, and returns the same list.
     */
    public static ArrayList<FilesListModel> queryWhatsAppFiles(ArrayList<FilesListModel> list) {
        File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media");
        collectFiles(new File(root, "/WhatsApp Video"), list);
        collectFiles(new File(root, "/WhatsApp Images"), list);
        if (!list.isEmpty()) {
            // Largest files first
            Collections.sort(list, FilesListModelComparator.INSTANCE);
        }
        return list;
    }

    /**
     * Orders models by file size, largest first, by comparing second to first: for 5 MB and 2 MB,
     * Long.compare(2 MB, 5 MB) is negative, so the 5 MB file sorts ahead.
     */
    static int compareFilesListModels(FilesListModel first, FilesListModel second) {
        return Long.compare(second.file.length(), first.file.length());
    }

    /**
     * Unlike the other load callbacks it adds nothing, because its caller has already
     * filled the list.
     */
    private void onWhatsAppLoaded(String unused) {
        binding.refreshLayout.setRefreshing(false);
        if (placeholderHolder != null) {
            throw null;
        }
        binding.progressBar.setVisibility(View.GONE);
        runLayoutAnimation(binding.recyclerView);
        if (files.isEmpty()) {
            binding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    private void onWhatsAppError(Throwable throwable) {
        binding.refreshLayout.setRefreshing(false);
        if (placeholderHolder != null) {
            throw null;
        }
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * The bounds check ignores a click on a position that is no longer in files, as can happen
     * right after a reload has cleared the list.
     */
    private void onItemClick(View ignored, int position) {
        if (files.size() > position) {
            // The count changes before the flag flips, and it uses the old flag: a selected item
            // lowers it by one and an unselected item raises it by one, so updateSelectionUi
            // already sees the new count.
            selectedCount = files.get(position).isSelected ? selectedCount - 1 : selectedCount + 1;
            Analytics.logEvent("CUSTOM_CHECKBOX_SELECTED");
            updateSelectionUi();
            files.get(position).isSelected = !files.get(position).isSelected;
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Pull-to-refresh handler: it clears the selection count and button state first, then repeats
     * the same source choice that onCreate makes from FROM_SCREEN; an unknown value loads nothing
     * and leaves the spinner running.
     */
    private void reloadFiles() {
        selectedCount = 0;
        updateSelectionUi();
        if ("Download".equals(getIntent().getStringExtra("FROM_SCREEN"))) {
            loadDownloadedFiles();
        } else if ("LARGE_FILES".equals(getIntent().getStringExtra("FROM_SCREEN"))) {
            loadLargeFiles();
        } else if ("WHATSAPP_FILES".equals(getIntent().getStringExtra("FROM_SCREEN"))) {
            loadWhatsAppFiles();
        }
    }

    /**
     * Empties the visible list right away and shows the progress bar; onDownloadedFilesLoaded or
     * showLoadError finishes the UI once the io-thread query returns.
     */
    private void loadDownloadedFiles() {
        if (placeholderHolder != null) {
            throw null;
        }
        files.clear();
        // The notify after clearing keeps the adapter from keeping positions for rows that no
        // longer exist while the query runs.
        adapter.notifyDataSetChanged();
        binding.progressBar.setVisibility(View.VISIBLE);
        ArrayList<FilesListModel> list = new ArrayList<>();
        Disposable d = Observable.fromCallable(() -> queryDownloadedFilesInto(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onDownloadedFilesLoaded,
                        this::showLoadError
                );
        disposables.add(d);
    }

    /**
     * Unlike the other two loads, the old rows stay on screen until the result arrives, and the
     * success lambda then replaces files in one step before onWhatsAppLoaded updates the views.
     */
    private void loadWhatsAppFiles() {
        if (placeholderHolder != null) {
            throw null;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        ArrayList<FilesListModel> list = new ArrayList<>();
        Disposable d = Observable.fromCallable(() -> queryWhatsAppFiles(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            files.clear();
                            files.addAll(result);
                            onWhatsAppLoaded("");
                        },
                        this::onWhatsAppError
                );
        disposables.add(d);
    }

    /**
     * Installs the fall-down layout animation, rebinds every row with notifyDataSetChanged, and
     * schedules the animation, so rows animate in on each load; it throws if the RecyclerView has
     * no adapter.
     */
    private void runLayoutAnimation(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils
                .loadLayoutAnimation(context, com.cymelix.files.R.anim.layout_anim_fall_down);
        recyclerView.setLayoutAnimation(controller);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Runs deleteFromMediaStore on an io thread; onDeleteFinished then installs the returned list,
     * and onDeleteError only hides the progress bar.
     */
    private void deleteSelectedFiles() {
        binding.progressBar.setVisibility(View.VISIBLE);
        Disposable d = Observable.fromCallable(this::deleteFromMediaStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onDeleteFinished,
                        this::onDeleteError
                );
        disposables.add(d);
    }

    /**
     * Like loadDownloadedFiles, it notifies the adapter right after clearing the list.
     */
    private void loadLargeFiles() {
        if (placeholderHolder != null) {
            throw null;
        }
        files.clear();
        adapter.notifyDataSetChanged();
        binding.progressBar.setVisibility(View.VISIBLE);
        ArrayList<FilesListModel> list = new ArrayList<>();
        Disposable d = Observable.fromCallable(
                        () -> queryLargeFilesInto(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onLargeFilesLoaded,
                        this::onLargeFilesError
                );
        disposables.add(d);
    }

    /**
     * Depth-first walk that adds every non-hidden regular file below parent; hidden directories
     * are still entered, and listFiles returns null for a missing or unreadable folder, which ends
     * that branch without error.
     */
    private static void collectFiles(File parent, ArrayList<FilesListModel> files) {
        File[] children = parent.listFiles();
        if (children != null) {
            for (File child : children) {
                child.getAbsolutePath();
                if (child.isFile() && !child.isHidden()) {
                    files.add(new FilesListModel(child, false));
                } else if (child.isDirectory()) {
                    collectFiles(child, files);
                }
            }
        }
    }

    /**
     * Result of the SD card access request: a refusal only shows a toast and keeps filesToDelete;
     * on success the grant is made persistable and the pending delete continues with the models
     * already collected by the dialog.
     */
    private void onSdCardPermissionResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            Toast.makeText(
                    activity,
                    getString(com.cymelix.files.R.string.without_grant_sd_card_permission_cant_access_file),
                    Toast.LENGTH_SHORT
            ).show();
        } else {
            Uri sdCardUri = data.getData();
            // Grants read and write on the returned tree URI to this package, then takes a
            // persistable grant, so the access is kept and the tree-URI check in onCreate and in
            // the dialog can find it later.
            grantUriPermission(
                    activity.getPackageName(),
                    sdCardUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            );
            getContentResolver().takePersistableUriPermission(
                    sdCardUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            );
            deleteSelectedFiles();
        }
    }

    /**
     * True as soon as any model in filesToDelete has an absolute path starting with the SD card
     * path; an empty SD path means there is no card, so no permission is needed.
     */
    private boolean needsSdCardPermission() {
        String sdPath = StorageUtils.getSdCardPath(activity);
        boolean needsPermission = false;
        if (!sdPath.isEmpty()) {
            for (int i = 0; i < filesToDelete.size(); i++) {
                if (filesToDelete.get(i).file.getAbsolutePath().startsWith(sdPath)) {
                    return true;
                }
            }
            return needsPermission;
        }
        return needsPermission;
    }

    /**
     * Runs on the io thread and returns a copy of files minus the selected entries; files itself
     * is left alone until onDeleteFinished swaps the result in on the main thread.
     */
    private ArrayList<FilesListModel> deleteFromMediaStore() {
        ArrayList<FilesListModel> remaining = new ArrayList<>(files);
        for (int i = 0; i < filesToDelete.size(); i++) {
            File file = filesToDelete.get(i).file;
            // 10485760 bytes is 10 MiB, the same threshold queryLargeFiles uses, so deleting such
            // a file sets ExplorerState.changed; the size is read before the move, while the file
            // still exists.
            if (file.length() > 10485760L) {
                ExplorerState.changed = true;
            }
            // The MediaStore row is removed only after a successful move to trash, matched by its
            // DATA path, and then Files observers are notified and ExplorerState.filesChanged is
            // set.
            if (FileUtils.moveFileToTrash(activity, file.getAbsolutePath())) {
                ContentResolver resolver = activity.getContentResolver();
                // Android 11 and later take the selection through a Bundle in delete; older
                // releases use the where-clause overload with the same path match.
                if (ShareUtils.isAndroidROrLater()) {
                    Bundle args = new Bundle();
                    args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Files.FileColumns.DATA + "=?");
                    args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{file.getAbsolutePath()});
                    resolver.delete(MediaStore.Files.getContentUri("external"), args);
                } else {
                    resolver.delete(
                            MediaStore.Files.getContentUri("external"),
                            MediaStore.Files.FileColumns.DATA + "=?",
                            new String[]{file.getAbsolutePath()}
                    );
                }
                resolver.notifyChange(MediaStore.Files.getContentUri("external"), null);
                ExplorerState.filesChanged = true;
            }
            // The entry is dropped from the returned list whether or not the move succeeded, so
            // the view lists only the files that were not selected.
            remaining.remove(filesToDelete.get(i));
        }
        return remaining;
    }

    /**
     * Replaces the list, clears the snapshot and the selection, and sets resultCode to RESULT_OK
     * so onBackPressed reports that something was deleted.
     */
    private void onDeleteFinished(ArrayList<FilesListModel> list) {
        binding.progressBar.setVisibility(View.GONE);
        files.clear();
        files.addAll(list);
        adapter.notifyDataSetChanged();
        filesToDelete.clear();
        resultCode = RESULT_OK;
        selectedCount = 0;
        updateSelectionUi();
        Toast.makeText(activity, "Delete Successfully", Toast.LENGTH_SHORT).show();
        // When nothing is left to show, the screen closes through onBackPressed, which passes
        // RESULT_OK to the caller.
        if (files.isEmpty()) {
            onBackPressed();
        }
    }

    /**
     * On failure files, filesToDelete and the selection are all kept, so the user can try the
     * delete again.
     */
    private void onDeleteError(Throwable throwable) {
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Finds indexed files over 10 MiB, largest first, skipping this app's own ".com_cymelix_files"
     * paths and any path with a "/." segment.
     */
    public static ArrayList<FilesListModel> queryLargeFiles(Context context, ArrayList<FilesListModel> list) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String selection = MediaStore.Files.FileColumns.SIZE + ">? AND " +
                MediaStore.Files.FileColumns.DATA + " NOT LIKE ? AND " +
                MediaStore.Files.FileColumns.DATA + " NOT LIKE ?";
        // The size argument is passed as the string "10485760" and compared with SIZE > ?, so a
        // file of exactly 10 MiB is excluded; the other two arguments drop paths that contain
        // ".com_cymelix_files" or a segment starting with a dot.
        String[] args = {"" + 10485760L, "%.com_cymelix_files%", "%/.%"};
        String sort = MediaStore.Files.FileColumns.SIZE + " DESC";

        Cursor cursor = null;
        if (ShareUtils.isOreoOrLater()) {
            android.os.Bundle queryArgs = new android.os.Bundle();
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Files.FileColumns.SIZE});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args);
            cursor = resolver.query(uri, null, queryArgs, null);
        } else {
            cursor = resolver.query(uri, null, selection, args, sort);
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    File f = new File(path);
                    // Besides needing an existing regular file, this also skips files that
                    // File.isHidden reports as hidden.
                    if (f.isFile() && !f.isHidden()) {
                        list.add(new FilesListModel(f, false));
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Success path for the large-files load; files was cleared when the load started, so addAll
     * fills it from empty, and the empty-state layout shows only when the query found nothing.
     */
    private void onLargeFilesLoaded(ArrayList<FilesListModel> list) {
        binding.refreshLayout.setRefreshing(false);
        if (placeholderHolder != null) {
            throw null;
        }
        binding.progressBar.setVisibility(View.GONE);
        files.addAll(list);
        runLayoutAnimation(binding.recyclerView);
        if (files.isEmpty()) {
            binding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    private void onLargeFilesError(Throwable throwable) {
        binding.refreshLayout.setRefreshing(false);
        if (placeholderHolder != null) {
            throw null;
        }
        binding.progressBar.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Success path for the Downloads load; it has the same steps as onLargeFilesLoaded, appending
     * to the files list that loadDownloadedFiles cleared.
     */
    private void onDownloadedFilesLoaded(ArrayList<FilesListModel> list) {
        binding.refreshLayout.setRefreshing(false);
        if (placeholderHolder != null) {
            throw null;
        }
        binding.progressBar.setVisibility(View.GONE);
        files.addAll(list);
        runLayoutAnimation(binding.recyclerView);
        if (files.isEmpty()) {
            binding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Instance wrapper that lets Observable.fromCallable call the static query with this activity
     * as the Context; it returns the caller's list as a raw ArrayList.
     */
    public ArrayList queryDownloadedFilesInto(ArrayList<FilesListModel> list) {
        return queryDownloadedFiles(this, list);
    }

    public ArrayList queryLargeFilesInto(ArrayList<FilesListModel> list) {
        return queryLargeFiles(this, list);
    }

    /**
     * Enables the clear button and gives it the send-style background only when at least one item
     * is selected; the label is formatted with Locale.US, e.g. "3 selected".
     */
    public void updateSelectionUi() {
        if (selectedCount > 0) {
            binding.clearButton.setClickable(true);
            binding.clearButton.setEnabled(true);
            binding.clearButton.setBackground(ResourcesCompat.getDrawable(getResources(), com.cymelix.files.R.drawable.send_btn_round_rect, null));
        } else {
            binding.clearButton.setClickable(false);
            binding.clearButton.setEnabled(false);
            binding.clearButton.setBackground(ResourcesCompat.getDrawable(getResources(), com.cymelix.files.R.drawable.btn_round, null));
        }
        binding.emptyText.setText(String.format(Locale.US, "%d selected", selectedCount));
        // The select-all box is checked when the count equals the list size, so it also shows
        // checked for an empty list, where 0 equals 0.
        binding.selectAllCheckBox.setChecked(selectedCount == files.size());
    }

    /**
     * Builds a title-less dialog with a transparent window background from the shared ask-dialog
     * layout; only the negative button carries out the delete.
     */
    public void showDeleteConfirmDialog() {
        Dialog dialog = new Dialog(activity);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CommonAskDialogBinding dialogBinding = CommonAskDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        dialog.setContentView(dialogBinding.getRoot());

        // The positive button cancels: it drops any earlier snapshot and closes the dialog without
        // deleting.
        dialogBinding.positiveButtonLayout.setOnClickListener(v -> {
            filesToDelete.clear();
            dialog.dismiss();
        });
        // The negative button confirms: it rebuilds filesToDelete from the models currently marked
        // selected, then deletes either at once or after the SD card access request.
        dialogBinding.negativeButtonLayout.setOnClickListener(v -> {
            dialog.dismiss();
            filesToDelete.clear();
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).isSelected) {
                    filesToDelete.add(files.get(i));
                }
            }
            // The permission check runs only when onCreate did not find a grant and at least one
            // selected file is on the SD card; the request returns early, so deleting then depends
            // on onSdCardPermissionResult.
            if (!sdCardGranted && needsSdCardPermission()) {
                Uri sdUri = StorageUtils.getSdCardTreeUri(activity);
                // Ask for SD card access unless a matching tree URI is already granted
                if (sdUri == null || !sdUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                    FileUtils.requestStorageAccess(null, activity);
                    return;
                }
            }
            deleteSelectedFiles();
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 444) {
            onSdCardPermissionResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(resultCode);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.cymelix.files.R.id.btnDelete:
                Analytics.logEvent("DELETE_BUTTON_CLICKED");
                if (selectedCount > 0) {
                    showDeleteConfirmDialog();
                } else {
                    Toast.makeText(
                            activity,
                            getString(com.cymelix.files.R.string.please_select_at_least_single_files_to_delete),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            case com.cymelix.files.R.id.cbSelectAll:
                Analytics.logEvent("SELECT_ALL_CHECKBOX");
                for (int i = 0; i < files.size(); i++) {
                    files.get(i).isSelected = binding.selectAllCheckBox.isChecked();
                }
                if (binding.selectAllCheckBox.isChecked()) {
                    selectedCount = files.size();
                } else {
                    selectedCount = 0;
                }
                updateSelectionUi();
                // A range notify over the whole list rebinds every row, so each checkbox redraws
                // from its updated isSelected flag.
                adapter.notifyItemRangeChanged(0, files.size());
                break;
            case com.cymelix.files.R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = CleanDownloadedActivityBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        if (placeholderHolder != null) {
            throw null;
        }
        ImageUtils.setWallpaper(activity, binding.headerLayout);
        binding.clearButton.setOnClickListener(this);
        binding.statusIcon.setOnClickListener(this);
        binding.selectAllCheckBox.setOnClickListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CleanDownloadAdapter(
                activity,
                files,
                this::onItemClick
        );
        binding.recyclerView.setAdapter(adapter);

        if ("Download".equals(getIntent().getStringExtra("FROM_SCREEN"))) {
            loadDownloadedFiles();
        } else if ("LARGE_FILES".equals(getIntent().getStringExtra("FROM_SCREEN"))) {
            loadLargeFiles();
        } else if ("WHATSAPP_FILES".equals(getIntent().getStringExtra("FROM_SCREEN"))) {
            loadWhatsAppFiles();
        }

        // Refresh is wired after the first load has started, and a refresh reruns the source
        // choice through reloadFiles.
        binding.refreshLayout.setOnRefreshListener(this::reloadFiles);

        Uri sdUri = StorageUtils.getSdCardTreeUri(activity);
        // The SD grant counts only if the stored tree URI's path contains the current card's
        // volume id, so a grant for another card does not set sdCardGranted.
        if (sdUri != null && sdUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
            sdCardGranted = true;
        }
        if (placeholderHolder != null) {
            throw null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels any running load or delete, so no callback touches the binding after
        // the activity is destroyed.
        disposables.dispose();
    }
}
