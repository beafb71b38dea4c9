/*
 * Lists the device's PDF, text, PPT and PPTX files so the user can pick them. It runs one
 * MediaStore query per MIME type and wraps each result path in a FilesListModel in allFiles.
 * filterFiles copies matching entries into visibleFiles, which is the list handed to the adapter.
 * The first onResume creates the adapter and loads the files; under the export host, a later
 * onResume refilters from the host's search box. Under ExportSelectFilesActivity every loaded file
 * starts selected and the host's selectedCount grows by the number loaded, while each tap changes
 * it by one.
 */
package com.cymelix.files.fragments;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.ShareDocumentsBinding;
import com.cymelix.files.export.activities.ExportSelectFilesActivity;
import com.cymelix.files.safe.adapter.DocumentAdapter;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.FilesListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists the device's PDF, text and PowerPoint files for the share and export pickers; any activity
 * that is not ExportSelectFilesActivity is cast to ExportSelectFilesActivity, so hosting it
 * elsewhere throws ClassCastException.
 */
public class DocumentsFragment extends BaseActivityFragment {
    /**
     * Set in onCreateView, so every method that touches the views needs onCreateView to have run
     * first.
     */
    ShareDocumentsBinding binding;

    /**
     * Every file found by the last loadFiles call, in query order: PDF rows first, then text, PPT
     * and PPTX rows.
     */
    public ArrayList<FilesListModel> allFiles = new ArrayList<>();
    /**
     * The rows actually shown; it is passed to the adapter's constructor and afterwards only
     * cleared and refilled in place, never reassigned.
     */
    public ArrayList<FilesListModel> visibleFiles = new ArrayList<>();
    /**
     * Stays null until the first onResume, and its being non-null is what stops onResume from
     * running loadFiles again; search and updateLayoutManager dereference it, so they need
     * onResume to have run.
     */
    private DocumentAdapter adapter;
    /**
     * One instance is created per view and reused, so removeItemDecoration in refreshLayout
     * removes the same object that was added.
     */
    private DividerItemDecoration dividerDecoration;
    /**
     * Tracks whether dividerDecoration is on the list so onResume does not add it twice; refreshLayout
     * sets it without checking.
     */
    private boolean decorationAttached = false;


    /**
     * Arguments are an empty Bundle; the fragment reads its host from the activity field rather
     * than from arguments.
     */
    public static DocumentsFragment newInstance() {
        Bundle args = new Bundle();
        DocumentsFragment fragment = new DocumentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Matching is a case-sensitive substring test against the lower-cased file name, so the query
     * must already be lower-case. For example, "rep" matches "Report.PDF" because the name becomes
     * "report.pdf", but "Rep" matches nothing. An empty query copies all of allFiles, and both
     * paths keep allFiles' order.
     */
    private void filterFiles(String query) {
        visibleFiles.clear();
        if (!query.isEmpty()) {
            for (int i = 0; i < allFiles.size(); i++) {
                if (allFiles.get(i).file.getName().toLowerCase().contains(query)) {
                    visibleFiles.add(allFiles.get(i));
                }
            }
        } else {
            visibleFiles.addAll(allFiles);
        }
    }

    /**
     * Clears allFiles and runs four MediaStore queries on the calling thread, one per MIME type,
     * each selecting rows whose MIME_TYPE column equals the type MimeTypeMap gives for the
     * extension. All rows are appended to allFiles, and the visible list and selection count are
     * then refreshed.
     */
    private void loadFiles() {
        allFiles.clear();
        ContentResolver contentResolver = activity.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);

        String MAMMOTHFileExtension = "pdf";
        // The selection value comes from MimeTypeMap rather than a literal, so the filter follows
        // whatever type the platform maps to the extension.
        String MIMEType1 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MAMMOTHFileExtension);
        String MAMMOTHFileExtension2 = "txt";
        String MIMEType2 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MAMMOTHFileExtension2);
        Cursor cursor;
        // On Oreo and later the Bundle form of query is used, with the selection and its arguments
        // packed under the ContentResolver QUERY_ARG keys. Older releases take them as separate
        // parameters; both forms apply the same MIME_TYPE=? filter.
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION,
                    MediaStore.Files.FileColumns.MIME_TYPE + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                    new String[]{MIMEType1});

            cursor = contentResolver.query(
                    uri,
                    null,
                    queryArgs,
                    null
            );
        } else {
            cursor = contentResolver.query(
                    uri,
                    null,
                    MediaStore.Files.FileColumns.MIME_TYPE + "=?",
                    new String[]{MIMEType1},
                    null
            );
        }

        // The same column index is reused for every query below
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);

        // moveToFirst returns false on an empty cursor, so the do-while body never runs without a
        // row.
        if (cursor.moveToFirst()) {
            do {
                String filePath = cursor.getString(columnIndex);
                // Each model starts unselected; only the export host flips it to selected, which
                // the count update further down relies on.
                FilesListModel model = new FilesListModel(new File(filePath), false);
                if (activity instanceof ExportSelectFilesActivity) {
                    model.isSelected = true;
                }
                allFiles.add(model);
            } while (cursor.moveToNext());
        }

        Cursor cursor2;
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION,
                    MediaStore.Files.FileColumns.MIME_TYPE + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                    new String[]{MIMEType2});

            cursor2 = contentResolver.query(
                    uri,
                    null,
                    queryArgs,
                    null
            );
        } else {
            cursor2 = contentResolver.query(
                    uri,
                    null,
                    MediaStore.Files.FileColumns.MIME_TYPE + "=?",
                    new String[]{MIMEType2},
                    null
            );
        }

        if (cursor2.moveToFirst()) {
            do {
                String filePath = cursor2.getString(columnIndex);
                FilesListModel model = new FilesListModel(new File(filePath), false);
                if (activity instanceof ExportSelectFilesActivity) {
                    model.isSelected = true;
                }
                allFiles.add(model);
            } while (cursor2.moveToNext());
        }


        String PPTFileExtension = "ppt";
        String pptType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(PPTFileExtension);

        Cursor pptCursor;
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION,
                    MediaStore.Files.FileColumns.MIME_TYPE + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                    new String[]{pptType});

            pptCursor = contentResolver.query(
                    uri,
                    null,
                    queryArgs,
                    null
            );
        } else {
            pptCursor = contentResolver.query(
                    uri,
                    null,
                    MediaStore.Files.FileColumns.MIME_TYPE + "=?",
                    new String[]{pptType},
                    null
            );
        }

        // A freshly returned cursor sits before its first row, so a plain moveToNext loop visits
        // every row, just as the moveToFirst/do-while form above does.
        while (pptCursor.moveToNext()) {
            String filePath = pptCursor.getString(columnIndex);
            FilesListModel model = new FilesListModel(new File(filePath), false);
            if (activity instanceof ExportSelectFilesActivity) {
                model.isSelected = true;
            }
            allFiles.add(model);
        }

        String PPTXFileExtension = "pptx";
        String pptxType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(PPTXFileExtension);

        Cursor pptxCursor;
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Files.FileColumns.MIME_TYPE + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                    new String[]{pptxType});

            pptxCursor = contentResolver.query(
                    uri,
                    null,
                    queryArgs,
                    null
            );
        } else {
            pptxCursor = contentResolver.query(
                    uri,
                    null,
                    MediaStore.Files.FileColumns.MIME_TYPE + "=?",
                    new String[]{pptxType},
                    null
            );
        }

        while (pptxCursor.moveToNext()) {
            String filePath = pptxCursor.getString(columnIndex);
            FilesListModel model = new FilesListModel(new File(filePath), false);
            if (activity instanceof ExportSelectFilesActivity) {
                model.isSelected = true;
            }
            allFiles.add(model);
        }

        cursor.close();
        cursor2.close();


        // ---- UPDATE UI ----
        // In export mode every loaded file starts out selected
        if (activity instanceof ExportSelectFilesActivity) {
            ((ExportSelectFilesActivity) activity).selectedCount = ((ExportSelectFilesActivity) activity).selectedCount + allFiles.size();
            ((ExportSelectFilesActivity) activity).updateSelectedCountText();
        }

        // When nothing was found, the empty-state text is shown and the adapter is not notified.
        if (!allFiles.isEmpty()) {
            if (activity instanceof ExportSelectFilesActivity) {
                // The search text is trimmed and lower-cased before filtering, as filterFiles
                // requires.
                filterFiles(((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase());
            } else if (activity instanceof ExportSelectFilesActivity) {
                filterFiles(((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase());
            }
            adapter.notifyDataSetChanged();
        } else {
            binding.tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = ShareDocumentsBinding.inflate(inflater, container, false);
        // Built with the activity as context and a vertical orientation, which puts dividers
        // between rows of a single-column list.
        dividerDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the export screen builds the list as soon as the view exists; under the share
        // screen onResume waits for its own call.
        if (activity instanceof ExportSelectFilesActivity) {
            // Calling onResume here builds the adapter early. When the lifecycle onResume follows,
            // adapter is already non-null, so it takes the refilter branch and does not query
            // MediaStore a second time.
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LinearLayoutManager layoutManager;

        // Export mode always takes the single-column list; any other host gets the grid.
        if (activity instanceof ExportSelectFilesActivity) {
            // The export host gets a single-column list with the divider; decorationAttached keeps
            // repeated onResume calls from stacking the same decoration.
            layoutManager = new LinearLayoutManager(activity);
            if (!decorationAttached) {
                binding.recyclerView.addItemDecoration(dividerDecoration);
                decorationAttached = true;
            }
        } else {
            if (ShareUtils.isPortrait(activity)) {
                // The grid uses two columns in portrait and three in landscape.
                layoutManager = new GridLayoutManager(activity, 2);
            } else {
                layoutManager = new GridLayoutManager(activity, 3);
            }
            // No decoration is added on this path, so the flag is set to false to match.
            decorationAttached = false;
        }

        // A new layout manager is created on every resume, so orientation changes take effect
        // without extra handling.
        binding.recyclerView.setLayoutManager(layoutManager);

        if (adapter == null) {
            // The listener reads visibleFiles by adapter position, so positions refer to the
            // filtered list, not allFiles.
            adapter = new DocumentAdapter(activity, visibleFiles, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The count is adjusted from the state before the toggle. With selectedCount
                    // 5, tapping a selected item makes it 4 and the item becomes unselected;
                    // tapping an unselected item makes it 6.
                    if (visibleFiles.get(position).isSelected) {
                        if (activity instanceof ExportSelectFilesActivity) {
                            ((ExportSelectFilesActivity) activity).selectedCount = ((ExportSelectFilesActivity) activity).selectedCount - 1;
                        } else if (activity instanceof ExportSelectFilesActivity) {
                            ((ExportSelectFilesActivity) activity).selectedCount = ((ExportSelectFilesActivity) activity).selectedCount - 1;
                        }
                    } else {
                        if (activity instanceof ExportSelectFilesActivity) {
                            ((ExportSelectFilesActivity) activity).selectedCount = ((ExportSelectFilesActivity) activity).selectedCount + 1;
                        } else if (activity instanceof ExportSelectFilesActivity) {
                            ((ExportSelectFilesActivity) activity).selectedCount = ((ExportSelectFilesActivity) activity).selectedCount + 1;
                        }
                    }

                    if (activity instanceof ExportSelectFilesActivity) {
                        ((ExportSelectFilesActivity) activity).updateSelectedCountText();
                    } else if (activity instanceof ExportSelectFilesActivity) {
                        ((ExportSelectFilesActivity) activity).updateSelectedCountText();
                    }

                    // The toggle comes after the count update, and notifyItemChanged redraws only
                    // the tapped row.
                    visibleFiles.get(position).isSelected = !visibleFiles.get(position).isSelected;
                    adapter.notifyItemChanged(position);
                }
            });
            if (activity instanceof ExportSelectFilesActivity) {
                adapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
            }
            if (activity instanceof ExportSelectFilesActivity) {
                adapter.setListMode(true);
            }
            // The adapter is attached before loadFiles so that the notifyDataSetChanged at the end
            // of loading reaches an adapter already bound to the view.
            binding.recyclerView.setAdapter(adapter);
            loadFiles();
        } else {
            if (activity instanceof ExportSelectFilesActivity) {
                // Refiltering on resume picks up any search text typed while this page was not
                // showing.
                filterFiles(((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase());
                adapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
            } else if (activity instanceof ExportSelectFilesActivity) {
                filterFiles(((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase());
                adapter.setListMode(true);
            }
            // Reattaching the adapter after the layout manager was replaced makes the list rebind
            // under the new manager.
            binding.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The caller is expected to pass the query trimmed and lower-cased, as onResume does.
     */
    public void search(String query) {
        // Filtering is followed by a full refresh, since any number of rows may have appeared or
        // disappeared; the adapter must already exist.
        filterFiles(query);
        adapter.notifyDataSetChanged();
    }

    /**
     * Under the export host the first condition is true, so the divider is added and the flag set;
     * the layout manager is then rebuilt.
     */
    public void refreshLayout() {
        if (activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity) activity).gridMode) {
            decorationAttached = true;
            binding.recyclerView.addItemDecoration(dividerDecoration);
        } else {
            decorationAttached = false;
            binding.recyclerView.removeItemDecoration(dividerDecoration);
        }

        updateLayoutManager();
    }

    private void updateLayoutManager() {
        // Stays 0 when no layout manager is set yet, so the list then starts at the top.
        int scrollPosition = 0;
        // If a layout manager has already been set, get current scroll position.
        if (binding.recyclerView.getLayoutManager() != null) {
            // GridLayoutManager extends LinearLayoutManager, so this branch reads the first
            // visible position for grids as well.
            if (binding.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                scrollPosition = ((LinearLayoutManager) binding.recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition();
            } else if (binding.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                scrollPosition = ((GridLayoutManager) binding.recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition();
            }
        }

        LinearLayoutManager layoutManager;
        if (activity instanceof ExportSelectFilesActivity) {
            adapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
        }
        if (activity instanceof ExportSelectFilesActivity) {
            adapter.setListMode(true);
        }

        // The adapter is set again before the new layout manager, so every row is bound afresh
        // under the new mode.
        binding.recyclerView.setAdapter(adapter);
        // Under the export host this is always the single-column list; the grid sizes match those
        // chosen in onResume.
        if (activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity) activity).gridMode) {
            layoutManager = new LinearLayoutManager(activity);
        } else {
            if (ShareUtils.isPortrait(activity)) {
                layoutManager = new GridLayoutManager(activity, 2);
            } else {
                layoutManager = new GridLayoutManager(activity, 3);
            }
        }
        binding.recyclerView.setLayoutManager(layoutManager);

        //animate
        animateLayout(binding.recyclerView);

        // Scroll to position where the user previously was.
        binding.recyclerView.scrollToPosition(scrollPosition);
    }

    /**
     * Picks the fall-down animation when the first condition holds and the from-bottom grid
     * animation otherwise. It then refreshes the whole data set so every visible row is laid out
     * again and the scheduled animation plays over them.
     */
    private void animateLayout(RecyclerView recyclerView) {
        int resId = R.anim.grid_layout_animation_from_bottom;
        if (activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity) activity).gridMode) {
            resId = R.anim.layout_anim_fall_down;
        }

        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, resId);

        recyclerView.setLayoutAnimation(controller);
        // requireNonNull throws if no adapter is attached; updateLayoutManager attaches one just
        // before calling this.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }
}
