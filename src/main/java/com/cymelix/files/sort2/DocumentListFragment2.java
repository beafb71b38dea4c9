/*
 * Shows one page of the document list: it takes the activity's file list and keeps only the files
 * whose parent folder name equals the "Folder" argument, or all of them when that argument is
 * empty. It sorts them by the saved "SF_SORT_DOCUMENT" order and groups them under HeaderModel
 * rows. Sorting and grouping run on an RxJava io thread, and the result is copied into the items
 * list that backs the adapter on the main thread. Selection actions (delete, move to a new folder,
 * add to safe, share, open) read the adapter's selected positions. When a selected file lies on
 * the SD card and no matching tree permission is held, the action is stored in the pending fields
 * and run again from handleSdCardResult once access is granted. A side column of section labels,
 * sized by how many files fall under each label, fades in while the fast scroller is touched.
 */
package com.cymelix.files.sort2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cymelix.files.utility.Constants;
import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.DocumentFragmentBinding;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.explorer.activity.DocActivity;
import com.cymelix.files.explorer.activity.SearchActivity;
import com.cymelix.files.explorer.model.HeaderModel;
import com.cymelix.files.explorer.util.DocumentFileUtils;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.adapter.DocumentListAdapter;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DocumentListFragment2 extends BaseActivityFragment {
    /**
     * Request code for the SD card tree access request; onActivityResult sends results with this
     * code to handleSdCardResult.
     */
    private static final int REQUEST_OPEN_DOCUMENT_TREE = 444;
    String folderPath;
    private final boolean enabled = false;
    /**
     * Flat rows shown by the adapter: each HeaderModel is followed by the File rows of its group.
     * It is rebuilt only on the main thread, in loadFiles and onFilesLoaded.
     */
    private final ArrayList<Object> items = new ArrayList<>();
    /**
     * Files for this page only, filtered from allFiles in onViewCreated; sortAndGroupItems works
     * on a copy of it.
     */
    private final ArrayList<File> files = new ArrayList<>();
    private DocumentFragmentBinding binding;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Files handed from deleteSelectedFiles on the io thread to onDeleteSuccess on the main
     * thread, which removes them from the adapter.
     */
    private ArrayList<File> deletedFiles = new ArrayList<>();
    private AlertDialog createFolderDialog;
    private DocumentListAdapter adapter;
    private DividerItemDecoration dividerDecoration;
    private Handler handler;
    /**
     * Menu action waiting for SD card access; -1 means none. handleMenuAction reads it after the
     * permission result arrives.
     */
    public int pendingMenuAction = -1;
    /**
     * Adapter position for a single-item action, or -1 when the action applies to the whole
     * selection.
     */
    public int pendingPosition = -1;
    /**
     * Destination folder for a pending move, set in the create-folder dialog before
     * moveFilesToFolder runs.
     */
    public File pendingFolder = null;
    /**
     * The same list object the activity holds, not a copy; openSearch serializes it whole, so
     * search sees every document and not just this page.
     */
    ArrayList<File> allFiles = new ArrayList<>();
    /**
     * Labels for the side column, each unique, built from the headers by updateSectionLabels; when
     * it is empty, touching the scroller shows nothing.
     */
    ArrayList<String> sectionLabels = new ArrayList<>();
    /**
     * Posted one second after scrolling stops or the scroller is released. It leaves the scroller
     * visible while the user is still dragging it.
     */
    private final Runnable hideScrollbarTask = new Runnable() {
        @Override
        public void run() {
            if (!binding.scroller.dragging) {
                binding.scroller.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * Single animator shared by fadeInView and fadeOutView, so starting either one cancels the
     * fade still running.
     */
    private ObjectAnimator fadeAnimator = null;
    /**
     * Last scroll state seen, so the hide task is scheduled only on the change into idle, not on
     * repeated idle reports.
     */
    private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Index of this page in the activity's view pager, from the "position" argument; onFilesLoaded
     * compares it with the current page before animating.
     */
    private int position;

    /**
     * Result of the SD card tree access request. On refusal it shows a toast and returns, leaving
     * the pending action set. On success it keeps the permission and runs the pending action.
     */
    private void handleSdCardResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            Toast.makeText(activity, getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
            return;
        }

        Uri sdCardUri = data.getData();
        if (resultCode == Activity.RESULT_OK) {

            // Takes a persistable grant so the tree permission outlasts this process, which the
            // later SD card checks rely on.
            activity.grantUriPermission(activity.getPackageName(), sdCardUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            activity.getContentResolver().takePersistableUriPermission(sdCardUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // Replays the action stored before the access request, for example a move or delete of SD
        // card files.
        handleMenuAction();
    }

    /**
     * Fades the view from opaque to clear over one second. Whether the fade ends or is cancelled,
     * the view becomes INVISIBLE and the shared animator is released.
     */
    private void fadeOutView(final View view) {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(1000);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                view.setVisibility(View.INVISIBLE);
                fadeAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.INVISIBLE);
                fadeAnimator = null;
            }
        });
        fadeAnimator.start();
    }

    /**
     * True when at least one selected file's absolute path starts with the SD card path. When no
     * SD card path is found (empty string), it always returns false, so callers take the plain
     * file path.
     */
    private boolean containsSdCardFiles() {
        List<Integer> selectedIndices = adapter.getSelectedPositions();
        String path = StorageUtils.getSdCardPath(activity);
        if (!path.isEmpty()) {

            for (int i = 0; i < selectedIndices.size(); i++) {
                String filepath = ((File) adapter.items.get(selectedIndices.get(i))).getAbsolutePath();
                if (filepath.startsWith(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs on the io thread from startDeleteTask. It resolves every selected position to its File
     * before changing anything, so positions stay valid while files are moved. Each file goes to
     * the trash, and only when that succeeds is its MediaStore row, matched by absolute path in
     * the DATA column, deleted. The returned empty string is only a value for the Single and is
     * not read.
     */
    private String deleteSelectedFiles() {
        List<Integer> selectedIndices = adapter.getSelectedPositions();
        Collections.sort(selectedIndices);
        ArrayList<File> listOfFiles = new ArrayList<>();
        for (int i = 0; i < selectedIndices.size(); i++) {
            File f = (File) adapter.items.get(selectedIndices.get(i));
            listOfFiles.add(f);
        }
        for (int i = 0; i < listOfFiles.size(); i++) {
            File d = listOfFiles.get(i);
            if (FileUtils.moveFileToTrash(activity, d.getAbsolutePath())) {
                ContentResolver contentResolver = activity.getContentResolver();

                // From Android R the Bundle overload of delete carries the selection; older
                // versions use the selection-string overload. Both match the row by exact path.
                if (ShareUtils.isAndroidROrLater()) {
                    Bundle queryArgs = new Bundle();
                    queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.MediaColumns.DATA + "=?");
                    queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{d.getAbsolutePath()});
                    contentResolver.delete(MediaStore.Files.getContentUri("external"), queryArgs);
                } else {
                    contentResolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns.DATA + "=?", new String[]{d.getAbsolutePath()});
                }
            }
        }
        // The files are removed from the list on the main thread in onDeleteSuccess.
        deletedFiles = listOfFiles;
        return "";
    }

    /**
     * Main-thread result of startDeleteTask: it clears the selection count, dismisses safeHelper,
     * drops the deleted files from the adapter, then ends selection mode and asks the activity to
     * reload.
     */
    private void onDeleteSuccess(String status) {
        if (((DocActivity) getActivity()).selectionListener != null)
            ((DocActivity) getActivity()).selectionListener.onSelectionCleared(0);
        safeHelper.dismiss();
        adapter.items.removeAll(deletedFiles);
        adapter.notifyDataSetChanged();
        if (activity instanceof DocActivity) {
            ((DocActivity) activity).finishSelection();
            ((DocActivity) activity).refreshDelayed();
        }
    }

    /**
     * Delete failure: only the selection count and safeHelper are reset; the list and selection
     * mode stay as they are.
     */
    private void onDeleteError(Throwable throwable) {
        if (((DocActivity) getActivity()).selectionListener != null)
            ((DocActivity) getActivity()).selectionListener.onSelectionCleared(0);
        safeHelper.dismiss();
    }

    /**
     * Oldest first by lastModified. Long.compare avoids the overflow that subtracting timestamps
     * could cause.
     */
    static int compareByDateAsc(File first, File second) {
        return Long.compare(first.lastModified(), second.lastModified());
    }

    static int compareByDateDesc(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }

    /**
     * Case-insensitive names, Z to A; "beta" comes before "Alpha".
     */
    static int compareByNameDesc(File first, File second) {
        return second.getName().toLowerCase().compareTo(first.getName().toLowerCase());
    }

    static int compareByNameAsc(File first, File second) {
        return first.getName().toLowerCase().compareTo(second.getName().toLowerCase());
    }

    /**
     * Largest first by length in bytes; a 5000 byte file comes before a 200 byte file.
     */
    static int compareBySizeDesc(File first, File second) {
        return Long.compare(second.length(), first.length());
    }

    static int compareBySizeAsc(File first, File second) {
        return Long.compare(first.length(), second.length());
    }

    /**
     * Returns the grouped rows as a new list and does not touch the fields items or adapter,
     * because it runs on the io thread. When the saved order matches none of the six keys, the
     * files keep their original order.
     */
    private ArrayList sortAndGroupItems() {
        // The groups are built in local lists off the main thread. onFilesLoaded copies them into
        // items.
        ArrayList<File> files = new ArrayList<>(this.files);
        ArrayList<Object> items = new ArrayList<>();
        if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT").equals("DATE_DESC")) {

            // Ascending sort and then reverse gives newest first. Timestamps 10, 30, 20 become 10,
            // 20, 30 and then 30, 20, 10.
            Collections.sort(files, DocumentListFragment2::compareByDateAsc);
            Collections.reverse(files);
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT").equals("DATE_ASC")) {

            // Descending sort and then reverse gives oldest first; for DATE_ASC, 30, 20, 10 ends
            // as 10, 20, 30.
            Collections.sort(files, DocumentListFragment2::compareByDateDesc);
            Collections.reverse(files);

        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT").equals("NAME_DESC")) {

            Collections.sort(files, DocumentListFragment2::compareByNameDesc);

        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT").equals("NAME_ASC")) {
            Collections.sort(files, DocumentListFragment2::compareByNameAsc);

        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT").equals("SIZE_DESC")) {
            Collections.sort(files, DocumentListFragment2::compareBySizeDesc);
        } else if (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT").equals("SIZE_ASC")) {
            Collections.sort(files, DocumentListFragment2::compareBySizeAsc);
        }

        // Group files under headers: day for date order, first letter for name order, size range for size order
        int index = 0;
        for (int i = 0; i < files.size(); i++) {

            boolean addAlone = false;
            for (int j = index; j < items.size(); j++) {
                // A file joins the current group when its key equals the header's key: the same
                // day as the header's timestamp for date orders, the same first letter ignoring
                // case for name orders, or the same getSizeRangeLabelFull label for size orders.
                // For an unknown order nothing matches, so each file gets its own header.
                if (items.get(j) instanceof HeaderModel && ((AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT").equals("DATE_DESC") ||
                        AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT").equals("DATE_ASC")) &&
                        FileUtils.isSameDay((Long) ((HeaderModel) items.get(j)).lastModified(), files.get(i).lastModified()) ||

                        (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT").equals("NAME_DESC") ||
                                AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT").equals("NAME_ASC")) &&
                                ((String) ((HeaderModel) items.get(j)).lastModified()).equalsIgnoreCase(files.get(i).getName().substring(0, 1)) ||

                        (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT").equals("SIZE_DESC") ||
                                AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT").equals("SIZE_ASC")) &&
                                ((String) ((HeaderModel) items.get(j)).lastModified()).equalsIgnoreCase(FileUtils.getSizeRangeLabelFull(files.get(i).length())))) {
                    items.add(files.get(i));
                    addAlone = true;
                    break;
                }
            }
            // No match starts a new group. With NAME_ASC, "apple", "Avocado", "beta" give header
            // "A", apple, Avocado, then header "B", beta.
            if (!addAlone) {
                index = items.size();
                // The header's key is the first file's lastModified for date orders, its first
                // letter upper-cased for name orders, or otherwise its full size range label.
                // Later files are matched against this value.
                items.add(new HeaderModel(
                        (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT").equals("DATE_DESC") ||
                                AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT").equals("DATE_ASC"))
                                ? files.get(i).lastModified()
                                : (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT").equals("NAME_DESC") ||
                                AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT").equals("NAME_ASC"))
                                ? files.get(i).getName().substring(0, 1).toUpperCase()
                                : FileUtils.getSizeRangeLabelFull(files.get(i).length())));

                items.add(files.get(i));
            }
        }
        String str = "Total size = " + files.size()
                + "Found Size = " + items.size();
        return items;
    }

    /**
     * Main-thread result of loadFiles: it replaces items with the rebuilt rows. On the first load
     * it creates the adapter on this items list; later loads only notify the adapter. The layout
     * animation runs only while the fragment is visible and added, and for an existing adapter
     * only when this page is the pager's current page; it then clears the activity's animateOnLoad
     * so it plays once.
     */
    private void onFilesLoaded(boolean showItAnyway, ArrayList cacheZip) {
        items.clear();
        items.addAll(cacheZip);
        // The logged value counts header rows as well as files.
        syrevex.github.io.ananas.analytics.Analytics.logEventValue("MY_FILES_DOCUMENTS_INSIDE", items.size());
        if (adapter != null) {
            if ((((DocActivity) activity).animateOnLoad || showItAnyway) && isVisible() && isAdded()) {
                if (((DocActivity) activity).binding.viewPager.getCurrentItem() == position) {
                    runLayoutAnimation(binding.fileList);
                    ((DocActivity) activity).animateOnLoad = false;
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter = new DocumentListAdapter(activity, items, binding.emptyText, "Download", this);
            // List or grid row mode comes from the activity's showAll flag.
            adapter.setListMode(((DocActivity) activity).showAll);
            binding.fileList.setAdapter(adapter);

            if ((((DocActivity) activity).animateOnLoad || showItAnyway) && isVisible() && isAdded()) {
                runLayoutAnimation(binding.fileList);
                ((DocActivity) activity).animateOnLoad = false;
            }
        }
        // Empty text shows only when there are no rows. Since every header comes with a file, this
        // means no files.
        binding.emptyText.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        if (((DocActivity) getActivity()).selectionListener != null)
            ((DocActivity) getActivity()).selectionListener.onSelectionCleared(0);
        // Labels are rebuilt after every load because they come from the new headers.
        updateSectionLabels();
    }

    /**
     * Load failure only logs the error and resets the selection count; items stays cleared by
     * loadFiles.
     */
    private void onLoadError(Throwable throwable) {
        throwable.printStackTrace();
        if (((DocActivity) getActivity()).selectionListener != null)
            ((DocActivity) getActivity()).selectionListener.onSelectionCleared(0);
    }

    /**
     * Called by the fast scroller. A touch shows the label column, either at once or by fading in;
     * it does nothing if the column is already visible or there are no labels. A release hides it,
     * and when not instant it also schedules the scroller to hide one second later.
     */
    private void onScrollbarTouch(boolean touching, boolean instant) {
        if (touching) {
            if (binding.root.getVisibility() == View.VISIBLE || sectionLabels.isEmpty()) {
                return;
            }

            if (instant) {
                binding.root.setVisibility(View.VISIBLE);
            } else {
                fadeInView(binding.root);
            }
        } else {
            if (instant) {
                binding.root.setVisibility(View.INVISIBLE);
            } else {
                if (binding.scroller.getVisibility() == View.VISIBLE) {
                    handler.removeCallbacks(hideScrollbarTask);
                    handler.postDelayed(hideScrollbarTask, 1000);
                }
                fadeOutView(binding.root);
            }
        }
    }

    /**
     * Builds a page for the given folder name and pager index. onCreate reads both arguments back,
     * and an empty path means all documents.
     */
    public static DocumentListFragment2 newInstance(String path, int pos) {
        Bundle args = new Bundle();
        args.putString("Folder", path);
        args.putInt("position", pos);
        DocumentListFragment2 fragment = new DocumentListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Chooses the fall-down animation in list mode and the grid animation otherwise. It notifies
     * the adapter before scheduling, so the animation plays over the new rows.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, ((DocActivity) activity).showAll ? R.anim.layout_anim_fall_down : R.anim.grid_layout_animation_from_bottom);

        recyclerView.setLayoutAnimation(controller);
        // The adapter must already be set; requireNonNull throws otherwise.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Must run after the layout manager is set, since onScrolled casts it to LinearLayoutManager.
     * It wires the fast scroller to the list and keeps the scroller hidden until the first scroll.
     */
    private void setupRecyclerView() {
        // The no-argument Handler binds to the calling thread's looper, the main thread here, so
        // the hide task touches views on that thread.
        handler = new Handler();
        binding.scroller.setRecyclerView(binding.fileList);
        binding.scroller.setVisibility(View.GONE);

        binding.fileList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only when scrolling first becomes idle, and not while the thumb is dragged, does
                // a one-second hide get scheduled. Removing earlier posts first leaves just one
                // pending hide.
                if (lastScrollState != newState && newState == RecyclerView.SCROLL_STATE_IDLE && !binding.scroller.dragging) {
                    if (binding.scroller.getVisibility() == View.VISIBLE) {
                        handler.removeCallbacks(hideScrollbarTask);
                        handler.postDelayed(hideScrollbarTask, 1000);
                    }
                }
                lastScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The scroller appears on vertical movement only when there are more than two
                // rows.
                if (dy != 0 && adapter != null && adapter.items != null && adapter.items.size() > 2) {
                    binding.scroller.setVisibility(View.VISIBLE);
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                boolean enable = true;
                if (layoutManager != null) {
                    // Pull to refresh stays enabled only while row 0 is the first visible row, so
                    // a downward drag in the middle of the list scrolls instead of refreshing.
                    enable = layoutManager.findFirstVisibleItemPosition() == 0;
                }
                if (getActivity() != null)
                    ((DocActivity) getActivity()).binding.swipeRefreshLayout.setEnabled(enable);
            }
        });

        binding.scroller.setOnTouchUpListener((touching, instant) -> onScrollbarTouch(touching, instant));
    }

    /**
     * The view is made VISIBLE first so the fade from 0 to 1 alpha can be seen. Any running fade
     * on the shared animator is cancelled.
     */
    private void fadeInView(final View view) {
        view.setVisibility(View.VISIBLE);
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(1000);
        fadeAnimator.start();
    }

    /**
     * Shows safeHelper and runs deleteSelectedFiles on the io thread, with the result handled on
     * the main thread. The subscription is added to disposables, so onDestroy disposes it if the
     * fragment goes first.
     */
    private void startDeleteTask() {
        if (((DocActivity) getActivity()).selectionListener != null)
            ((DocActivity) getActivity()).selectionListener.onSelectionChanged(0);
        safeHelper.show();
        Disposable disposable = Single.fromCallable(this::deleteSelectedFiles).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDeleteSuccess(result), error -> onDeleteError(error));
        disposables.add(disposable);
    }

    /**
     * Returns 0 when there is no layout manager. GridLayoutManager extends LinearLayoutManager, so
     * grids are handled by the first branch. For a staggered grid, the first span's entry is used.
     */
    private int getFirstVisiblePosition() {
        int position = 0;
        if (binding.fileList.getLayoutManager() != null) {
            if (binding.fileList.getLayoutManager() instanceof LinearLayoutManager) {
                position = ((LinearLayoutManager) binding.fileList.getLayoutManager())
                        .findFirstVisibleItemPosition();
            } else if (binding.fileList.getLayoutManager() instanceof GridLayoutManager) {
                position = ((GridLayoutManager) binding.fileList.getLayoutManager()).findFirstVisibleItemPosition();
            } else if (binding.fileList.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                int[] firstVisibleItems = new int[3];
                ((StaggeredGridLayoutManager) binding.fileList.getLayoutManager())
                        .findFirstVisibleItemPositions(firstVisibleItems);
                position = firstVisibleItems[0];
            }
        }
        return position;
    }

    /**
     * Runs the action saved in pendingMenuAction after SD access is granted. Handled actions reset
     * the pending fields at the end, and an unknown action returns and leaves them set.
     */
    private void handleMenuAction() {
        if (pendingMenuAction == R.id.mnuAddToSafe) {
            adapter.addToSafe(pendingPosition);
        } else if (pendingMenuAction == R.id.action_mode_add_to_safe) {
            // A whole-selection add to safe, saved by addSelectedToSafe.
            copyToDocuments();
        } else if (pendingMenuAction == R.id.mnuMoveToFolder) {
            // A position above -1 means a single-item move through the adapter, and -1 means the
            // whole selection. This branch returns before the reset below; moveFilesToFolder
            // resets the pending fields itself.
            if (pendingPosition > -1) {
                adapter.moveFile(pendingFolder, pendingPosition);
            } else {
                moveFilesToFolder();
            }
            return;
        } else if (pendingMenuAction == R.id.mnuDelete) {
            if (pendingPosition > -1) {
                adapter.deleteInBackground(pendingPosition);
            } else {
                startDeleteTask();
            }
        } else if (pendingMenuAction == R.id.mnuAddToArchives) {
            adapter.deleteDocument(pendingPosition);
        } else {
            return;
        }

        pendingMenuAction = -1;
        pendingPosition = -1;
    }

    /**
     * Hands the data to SearchActivity through SharedPreferences "documentlist": the full allFiles
     * list as Gson JSON under "list", and the row mode under "TYPE". It starts the search with
     * request code 1211, which onActivityResult handles.
     */
    public void openSearch() {
        SharedPreferences prefs = activity.getSharedPreferences("documentlist", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json = gson.toJson(allFiles);
        editor.putString("TYPE", activity instanceof DocActivity && ((DocActivity) activity).showAll ? "List" : "Grid");
        editor.putString("list", json);
        editor.apply();
        AppCompatActivity currentActivity = this.activity;
        startActivityForResult(new Intent(currentActivity, SearchActivity.class).putExtra("FROM_SCREEN", "Document"), 1211);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_OPEN_DOCUMENT_TREE:
                handleSdCardResult(resultCode, data);
                break;

            // A RESULT_OK from search reloads the activity's documents with the load animation.
            case 1211:
                if (resultCode == Activity.RESULT_OK) {
                    ((DocActivity) activity).loadDocuments(true);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            folderPath = getArguments().getString("Folder");
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DocumentFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending load and delete callbacks, so they do not touch views after
        // the fragment is destroyed.
        disposables.dispose();
    }

    /**
     * Moves every selected file into pendingFolder on the calling thread, creating the folder
     * first. SD card files go through moveDirectory and DocumentFileUtils.delete, and a
     * RuntimeException there is logged so the loop goes on to the next file. Other files are
     * copied by stream and then deleted. For each file the old MediaStore row is removed, and at
     * the end the new paths are scanned. The files are removed from the adapter, the dialog is
     * closed, selection ends and a reload is requested.
     */
    public void moveFilesToFolder() {
        File file = new File(pendingFolder.getAbsolutePath());
        file.mkdirs();

        // Selected files are resolved to File objects before any are moved, so later positions do
        // not shift.
        List<Integer> listOfFiles = adapter.getSelectedPositions();
        Collections.sort(listOfFiles);

        ArrayList<File> listFile = new ArrayList<>();
        for (int i = 0; i < listOfFiles.size(); i++) {
            File d = (File) adapter.items.get(listOfFiles.get(i));
            listFile.add(d);
        }
        String[] toUpdate = new String[listFile.size()];
        String[] toUpdate1 = new String[listFile.size()];
        for (int i = 0; i < listFile.size(); i++) {
            toUpdate[i] = listFile.get(i).getAbsolutePath();
            File from = new File(listFile.get(i).getAbsolutePath());
            // The destination keeps the source file name inside the new folder.
            File to = new File(file.getPath() + File.separator + from.getName());
            toUpdate1[i] = to.getAbsolutePath();
            String sdCardPath = StorageUtils.getSdCardPath(activity);
            if (!sdCardPath.isEmpty() && from.getAbsolutePath().startsWith(sdCardPath)) {
                try {
                    FileUtils.moveDirectory(getActivity(), from.getAbsolutePath(), to.getAbsolutePath());
                    DocumentFileUtils.delete(activity, from);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            } else {
                FileUtils.copyFileStreams(from.getAbsolutePath(), to.getAbsolutePath());
                FileUtils.deleteRecursively(activity, from);
            }

            if (ShareUtils.isAndroidROrLater()) {
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.MediaColumns.DATA + "=?");
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{from.getAbsolutePath()});
                activity.getContentResolver().delete(MediaStore.Files.getContentUri("external"), queryArgs);
            } else {
                activity.getContentResolver().delete(MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns.DATA + "=?", new String[]{from.getAbsolutePath()});
            }
            activity.getContentResolver().notifyChange(MediaStore.Files.getContentUri("external"), null);
        }
        // Scanning the new paths adds them to the media store, since their old rows were deleted
        // above.
        MediaScannerConnection.scanFile(activity, toUpdate1, null, null);
        for (int i = 0; i < listFile.size(); i++) {
            adapter.items.remove(listFile.get(i));
        }

        if (createFolderDialog != null) createFolderDialog.dismiss();

        if (activity instanceof DocActivity) {
            ((DocActivity) activity).finishSelection();
            ((DocActivity) activity).refreshDelayed();
        }
        pendingFolder = null;
        pendingMenuAction = -1;
        pendingPosition = -1;
    }

    /**
     * Asks for a folder name and creates it at the root of external storage, then moves the
     * selection into it. An empty name gives an error toast, and an existing folder gives a toast
     * and no move.
     */
    public void showCreateFolderDialog() {
        View view = ViewGroup.inflate(activity, R.layout.create_folder, null);
        createFolderDialog = new AlertDialog.Builder(activity).setView(view).create();
        createFolderDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        createFolderDialog.setCancelable(true);
        createFolderDialog.show();

        createFolderDialog.setCanceledOnTouchOutside(true);
        // The views are looked up after show() because the dialog installs its content view when
        // it is shown.
        final EditText folderInput = createFolderDialog.findViewById(R.id.etFolderName);
        final Button noButton = createFolderDialog.findViewById(R.id.noButton);
        final Button yesButton = createFolderDialog.findViewById(R.id.yesButton);

        folderInput.setFocusable(true);
        folderInput.requestFocus();

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Only leading spaces are trimmed; a name of spaces alone becomes empty and is
                    // refused below.
                    String folderName = FileUtils.trimLeadingSpaces(folderInput.getText().toString());
                    if (!TextUtils.isEmpty(folderName)) {
                        File file = new File(Environment.getExternalStorageDirectory(), "/" + folderName);
                        if (file.exists()) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                        } else {
                            pendingFolder = file;
                            if (containsSdCardFiles()) {
                                Uri uri = StorageUtils.getSdCardTreeUri(activity);
                                // Without a stored tree URI for this SD card volume, the move is
                                // saved as pending and access is requested; handleSdCardResult
                                // then runs moveFilesToFolder.
                                if (uri == null || !uri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {

                                    pendingMenuAction = R.id.mnuMoveToFolder;
                                    pendingPosition = -1;
                                    FileUtils.requestStorageAccess(DocumentListFragment2.this, activity);
                                } else {

                                    moveFilesToFolder();
                                }
                            } else {

                                moveFilesToFolder();
                            }
                        }
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (createFolderDialog.isShowing())
                    createFolderDialog.dismiss();
            }
        });
    }

    /**
     * Unlike clearSelection below, this clears the adapter's selected set.
     */
    public void refreshAdapter() {
        if (adapter != null) adapter.clearSelection();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reads the first visible row and scrolls back to it when it is inside the adapter's
            // range and above 0. Errors are only logged.
            int position = getFirstVisiblePosition();
            if (binding.fileList.getAdapter() != null && position <= binding.fileList.getAdapter().getItemCount() && position > 0) {
                binding.fileList.scrollToPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects every item first, so the count returned is the number of selectable items and not
     * the earlier selection.
     */
    public int getSelectedCount() {
        adapter.selectAll();
        return adapter.getSelectedPositions().size();
    }

    /**
     * Shares the selected files in ascending position order; any exception is logged and nothing
     * is shared.
     */
    public void shareSelectedFiles() {
        try {
            List<Integer> selectedIndices = adapter.getSelectedPositions();
            Collections.sort(selectedIndices);
            ArrayList<File> listOfFiles = new ArrayList<>();
            for (int i = 0; i < selectedIndices.size(); i++) {
                File d = (File) adapter.items.get(selectedIndices.get(i));
                listOfFiles.add(d);
            }
            FileUtils.shareFiles(activity, listOfFiles);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dividerDecoration = new DividerItemDecoration(activity,
                RecyclerView.VERTICAL);
        files.clear();
        // Same list object as the activity's files, so openSearch sees later changes to it.
        allFiles = ((DocActivity) activity).files;
        // Files are matched by the parent folder's name only, so folders with the same name on
        // different paths share a page.
        if (folderPath.equals("")) {
            files.addAll(allFiles);
        } else {
            for (int i = 0; i < allFiles.size(); i++) {
                if (allFiles.get(i).getParentFile().getName().equals(folderPath)) {
                    files.add(allFiles.get(i));
                }
            }
        }

        // The LinearLayoutManager set here is what the cast in onScrolled relies on.
        binding.fileList.setLayoutManager(new LinearLayoutManager(activity));

        setupRecyclerView();
        loadFiles(false);
    }

    /**
     * Wraps each selected file as a FilesListModel flagged true, adds them to the App's document
     * list, binds the activity's share service and ends selection.
     */
    public void openSelectedFiles() {
        List<Integer> selectedFiles = adapter.getSelectedPositions();
        Collections.sort(selectedFiles);

        ArrayList<FilesListModel> filesListModels = new ArrayList<>();
        for (int i = 0; i < selectedFiles.size(); i++) {
            File file = (File) adapter.items.get(selectedFiles.get(i));
            filesListModels.add(new FilesListModel(file, true));
        }
        ((App) activity.getApplicationContext()).addDocuments(filesListModels);

        ((DocActivity) activity).bindShareService();

        if (activity != null) {
            ((DocActivity) activity).finishSelection();
        }
    }

    /**
     * Rebuilds the side label column from items. Each header adds one label; for date orders the
     * day is reformatted with yearFormat, so several day headers can share one label. Each file
     * adds its own label to allDates. A label's height is its share of the column height: with a
     * 1000px column, 10 files and 4 under "A", label "A" gets 4 * (1000 / 10) = 400px, and never
     * less than _20sdp.
     */
    public void updateSectionLabels() {
        binding.root.removeAllViews();
        binding.root.setVisibility(View.INVISIBLE);
        sectionLabels.clear();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        params.setMargins(0, 0, 0, 0);

        binding.root.setLayoutParams(params);

        ArrayList<String> allDates = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            String date = "";
            switch (AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT")) {
                case "DATE_ASC":
                case "DATE_DESC": {
                    Calendar calendar = Calendar.getInstance();
                    if (items.get(i) instanceof HeaderModel) {

                        // Date headers store their key as a Long timestamp, the first file's
                        // lastModified.
                        calendar.setTimeInMillis((Long) ((HeaderModel) items.get(i)).lastModified);
                        if (FileUtils.isNotInList(sectionLabels, Constants.yearFormat.format(calendar.getTime()))) {
                            sectionLabels.add(Constants.yearFormat.format(calendar.getTime()));
                        }
                        continue;
                    } else {
                        calendar.setTimeInMillis(((File) items.get(i)).lastModified());
                        date = Constants.yearFormat.format(calendar.getTime());
                    }
                    break;
                }
                case "NAME_DESC":
                case "NAME_ASC": {
                    if (items.get(i) instanceof HeaderModel) {

                        date = (String) ((HeaderModel) items.get(i)).lastModified();
                        if (FileUtils.isNotInList(sectionLabels, date)) {
                            sectionLabels.add(date);
                        }
                        continue;
                    } else {
                        date = ((File) items.get(i)).getName().substring(0, 1).toUpperCase();
                    }
                    break;
                }
                case "SIZE_DESC":
                case "SIZE_ASC": {

                    if (items.get(i) instanceof HeaderModel) {

                        date = (String) ((HeaderModel) items.get(i)).lastModified();
                        // Size headers hold the full range label, shortened here; a file's label
                        // comes from getSizeRangeLabel, and the height count only finds files
                        // whose label equals the shortened header label.
                        date = FileUtils.shortenSizeLabel(date);
                        if (FileUtils.isNotInList(sectionLabels, date)) {
                            sectionLabels.add(date);
                        }
                        continue;
                    } else {
                        date = FileUtils.getSizeRangeLabel(((File) items.get(i)).length());
                    }
                }
                break;
                default:
                    // For an unknown sort order no label or file entry is collected, so the column
                    // stays empty.
                    continue;
            }
            allDates.add(date);
        }

        // Every header is followed by at least one file, so allDates is not empty whenever this
        // loop runs and the division below is safe.
        for (int i = 0; i < sectionLabels.size(); i++) {
            View v = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_recent_date, null);
            TextView tvDate = v.findViewById(R.id.tvDate);
            tvDate.setText(sectionLabels.get(i));
            // Integer division: a 950px column with 20 files gives 47px per file.
            int height = Collections.frequency(allDates, sectionLabels.get(i)) * (binding.root.getHeight() / allDates.size());
            if (height < getResources().getDimensionPixelOffset(R.dimen._20sdp))
                height = getResources().getDimensionPixelOffset(R.dimen._20sdp);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, height);
            params1.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen._40sdp), 0);
            v.setLayoutParams(params1);
            binding.root.addView(v);
        }
    }

    /**
     * Toggles one row and returns the new selected count for the activity's action mode.
     */
    public int selectItemAt(int position) {
        adapter.toggleSelection(position);
        return adapter.getSelectedPositions().size();
    }

    /**
     * Only redraws rows; the adapter's selected set is left as it is.
     */
    public void clearSelection() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Encrypts each selected file into "Documents" through FileUtils.encryptFile and removes it
     * from the adapter, then ends selection and requests a reload. An exception stops the loop, so
     * files after the failing one stay in the list.
     */
    public void copyToDocuments() {
        try {
            List<Integer> listOfFiles = adapter.getSelectedPositions();
            Collections.sort(listOfFiles);

            ArrayList<File> listFile = new ArrayList<>();
            for (int i = 0; i < listOfFiles.size(); i++) {
                File d = (File) adapter.items.get(listOfFiles.get(i));
                listFile.add(d);
            }
            String[] toUpdate = new String[listFile.size()];
            for (int i = 0; i < listFile.size(); i++) {
                toUpdate[i] = listFile.get(i).getAbsolutePath();
                File from = new File(listFile.get(i).getAbsolutePath());
                FileUtils.encryptFile(activity, from, "Documents");
                adapter.items.remove(listFile.get(i));
            }
            adapter.notifyDataSetChanged();
            if (activity instanceof DocActivity) {
                ((DocActivity) activity).finishSelection();
                ((DocActivity) activity).refreshDelayed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks SD card access before copyToDocuments. When a selected SD card file has no matching
     * tree permission, the action is saved and access is requested.
     */
    public void addSelectedToSafe() {
        if (containsSdCardFiles()) {
            Uri uri = StorageUtils.getSdCardTreeUri(activity);
            if (uri == null || !uri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {

                pendingMenuAction = R.id.action_mode_add_to_safe;
                pendingPosition = -1;
                FileUtils.requestStorageAccess(this, activity);
            } else {

                copyToDocuments();
            }
        } else {

            copyToDocuments();
        }
    }

    /**
     * Confirmation dialog with a transparent window and no title. The positive button only
     * dismisses it; the negative button runs the delete, after the same SD card access check as
     * the other actions.
     */
    public void showOptionsDialog() {
        Dialog dialog = new Dialog(activity);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CommonAskDialogBinding dialogBinding = CommonAskDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.positiveButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialogBinding.negativeButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (containsSdCardFiles()) {
                    Uri uri = StorageUtils.getSdCardTreeUri(activity);
                    if (uri == null || !uri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {

                        pendingMenuAction = R.id.mnuDelete;
                        pendingPosition = -1;
                        FileUtils.requestStorageAccess(DocumentListFragment2.this, activity);
                    } else {

                        startDeleteTask();
                    }
                } else {

                    startDeleteTask();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Clears the rows and notifies the adapter at once, then rebuilds them on the io thread.
     * onFilesLoaded or onLoadError receives the result on the main thread, and showItAnyway forces
     * the layout animation.
     */
    public void loadFiles(boolean showItAnyway) {
        if (((DocActivity) getActivity()).selectionListener != null)
            ((DocActivity) getActivity()).selectionListener.onSelectionChanged(0);
        // items is cleared before the asynchronous rebuild. sortAndGroupItems builds its own list,
        // which onFilesLoaded copies into items. The list is told of the clear, so it does not lay
        // out rows that are gone while the rebuild runs.
        items.clear();
        if (adapter != null) adapter.notifyDataSetChanged();

        Disposable disposable = Single.fromCallable(this::sortAndGroupItems).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(cacheZip -> onFilesLoaded(showItAnyway, cacheZip), throwable -> onLoadError(throwable));
        disposables.add(disposable);
    }
}
