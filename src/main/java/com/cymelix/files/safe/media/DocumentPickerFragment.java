/*
 * Lists PDF, plain-text, PPT and PPTX documents from the external MediaStore so the user can pick
 * them inside an AddToSafeActivity or AddToArchiveActivity host. On its first run, onResume sets a
 * layout manager, creates the adapter over filteredFiles and calls loadMediaFiles. Later runs only
 * re-filter against the host's search box. The files list holds every document loaded, while
 * filteredFiles is the subset on screen, rebuilt in place by filterFiles. The host drives search
 * and updateLayoutMode, and item clicks flip a model's isSelected flag while moving the host's
 * selectedCount by one, keeping both in step.
 */
package com.cymelix.files.safe.media;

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
import com.cymelix.files.explorer.activity.AddToArchiveActivity;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.safe.AddToSafeActivity;
import com.cymelix.files.safe.adapter.DocumentAdapter;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.FilesListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class DocumentPickerFragment extends BaseActivityFragment {

    /**
     * The arguments Bundle is empty, and nothing in this class reads it back.
     */
    public static DocumentPickerFragment newInstance() {

        Bundle args = new Bundle();
        DocumentPickerFragment fragment = new DocumentPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every document found by the last load, in query order: PDF rows first, then TXT, then PPT,
     * then PPTX.
     */
    public ArrayList<FilesListModel> files = new ArrayList<>();
    /**
     * The list handed to the adapter. filterFiles clears and refills it in place, and the click
     * listener indexes it by the clicked position.
     */
    public ArrayList<FilesListModel> filteredFiles = new ArrayList<>();
    ShareDocumentsBinding binding;
    private DocumentAdapter adapter;
    /**
     * Vertical divider built in onCreateView and attached only while the list layout is in use.
     */
    private DividerItemDecoration itemDecoration;
    /**
     * Tracks whether the divider is attached, so repeated list-mode resumes do not add it twice.
     */
    private boolean decorationAdded = false;

    /**
     * Picks the fall-down animation for list mode and the from-bottom animation for the grid. With
     * an AddToArchiveActivity host, the flag is read from its gridMode field.
     */
    private void applyLayoutAnimation(RecyclerView recyclerView) {

        Context context = recyclerView.getContext();

        boolean isListMode = false;
        if (activity instanceof AddToSafeActivity) {
            isListMode = ((AddToSafeActivity) activity).isListMode;
        } else if (activity instanceof AddToArchiveActivity) {
            isListMode = ((AddToArchiveActivity) activity).gridMode;
        }

        int res = isListMode ? R.anim.layout_anim_fall_down : R.anim.grid_layout_animation_from_bottom;

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, res);

        recyclerView.setLayoutAnimation(controller);

        // Rebinding every row lets the newly set layout animation play on them. requireNonNull
        // throws if no adapter is attached, so this must run after setAdapter, as it does in
        // rebuildLayoutManager.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Switches between list and grid while keeping the first visible item in view.
     */
    private void rebuildLayoutManager() {
        // Stays 0 when no layout manager is set yet, so the list then opens at the top.
        int scrolledPosition = 0;

        if (binding.recyclerView.getLayoutManager() != null) {
            // GridLayoutManager is a LinearLayoutManager, so this branch reads the first visible
            // position for both list and grid managers.
            if (binding.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                scrolledPosition =
                        ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            } else if (binding.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                scrolledPosition = ((GridLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            }
        }

        boolean isListMode = false;
        if (activity instanceof AddToSafeActivity) {
            isListMode = ((AddToSafeActivity) activity).isListMode;
        } else if (activity instanceof AddToArchiveActivity) {
            isListMode = ((AddToArchiveActivity) activity).gridMode;
        }
        // The adapter takes the new mode before being attached again, so the rows it binds from
        // here on use the matching mode.
        adapter.setListMode(isListMode);
        binding.recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager;
        if (isListMode) {
            layoutManager = new LinearLayoutManager(activity);
        } else {
            // Two columns in portrait and three in landscape. For example, 12 documents fill 6
            // rows in portrait and 4 in landscape.
            if (ShareUtils.isPortrait(activity)) {
                layoutManager = new GridLayoutManager(activity, 2);
            } else {
                layoutManager = new GridLayoutManager(activity, 3);
            }
        }

        binding.recyclerView.setLayoutManager(layoutManager);

        applyLayoutAnimation(binding.recyclerView);

        // Restores the position captured before the swap. If item 8 was at the top of the list,
        // the new grid scrolls so item 8 is visible.
        binding.recyclerView.scrollToPosition(scrolledPosition);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflated without attaching to the container, because the returned root is added by the
        // fragment machinery.
        binding = ShareDocumentsBinding.inflate(inflater, container, false);
        itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);

        return binding.getRoot();
    }

    /**
     * Matches by substring against the lowercased file name only, so callers must pass a
     * lowercased query. For example, "rep" keeps "Report.pdf" because "report.pdf" contains it,
     * while "Rep" keeps nothing. An empty query copies every file.
     */
    private void filterFiles(String query) {
        filteredFiles.clear();
        if (!query.isEmpty()) {
            for (int j = 0; j < files.size(); j++) {
                if (files.get(j).file.getName().toLowerCase().contains(query)) {
                    filteredFiles.add(files.get(j));
                }
            }
        } else {
            filteredFiles.addAll(files);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The host decides list or grid. The flag stays false, giving the grid, when the host is
        // neither of the two known activities.
        boolean isListMode = false;
        if (activity instanceof AddToSafeActivity) {
            isListMode = ((AddToSafeActivity) activity).isListMode;
        } else if (activity instanceof AddToArchiveActivity) {
            isListMode = ((AddToArchiveActivity) activity).gridMode;
        }

        LinearLayoutManager layoutManager;

        if (isListMode) {
            layoutManager = new LinearLayoutManager(activity);
            if (!decorationAdded) {
                binding.recyclerView.addItemDecoration(itemDecoration);
                decorationAdded = true;
            }
        } else {
            if (ShareUtils.isPortrait(activity)) {
                layoutManager = new GridLayoutManager(activity, 2);
            } else {
                layoutManager = new GridLayoutManager(activity, 3);
            }
            // Clearing the flag lets a later list-mode resume attach the divider again.
            decorationAdded = false;
        }

        binding.recyclerView.setLayoutManager(layoutManager);

        // Only the first resume builds the adapter and runs the load. Later resumes re-filter the
        // already loaded files against the current search text, so selections kept in the models
        // survive.
        if (adapter == null) {
            adapter = new DocumentAdapter(
                    activity,
                    filteredFiles,
                    new ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            // Reads isSelected before it is flipped further down. A selected item
                            // lowers the host's count by one, and an unselected item raises it by
                            // one.
                            if (filteredFiles.get(position).isSelected) {
                                if (activity instanceof AddToSafeActivity)
                                    ((AddToSafeActivity) activity).selectedCount -= 1;
                                else if (activity instanceof AddToArchiveActivity)
                                    ((AddToArchiveActivity) activity).selectedCount -= 1;
                            } else {
                                if (activity instanceof AddToSafeActivity)
                                    ((AddToSafeActivity) activity).selectedCount += 1;
                                else if (activity instanceof AddToArchiveActivity)
                                    ((AddToArchiveActivity) activity).selectedCount += 1;
                            }
                            // The host refreshes its count display from the value just changed.
                            if (activity instanceof AddToSafeActivity)
                                ((AddToSafeActivity) activity).updateSelectedCount();
                            else if (activity instanceof AddToArchiveActivity)
                                ((AddToArchiveActivity) activity).updateSelectedCount();

                            // Flips the model's flag and redraws only that row.
                            filteredFiles.get(position).isSelected = !filteredFiles.get(position).isSelected;
                            adapter.notifyItemChanged(position);
                        }
                    }
            );
            adapter.setListMode(isListMode);
            binding.recyclerView.setAdapter(adapter);
            // Runs synchronously with the adapter already attached, so the notifyDataSetChanged at
            // the end of the load updates the visible list.
            loadMediaFiles();
        } else {
            // Stays empty when the host is neither known activity, which makes filterFiles show
            // every file.
            String query = "";
            if (activity instanceof AddToSafeActivity)
                query = ((AddToSafeActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
            else if (activity instanceof AddToArchiveActivity)
                query = ((AddToArchiveActivity) activity).binding.searchEdit.getText().toString().trim().toLowerCase();
            filterFiles(query);
            adapter.setListMode(isListMode);
            binding.recyclerView.setAdapter(adapter);
        }
    }

    private void loadMediaFiles() {
        // The dialog is only shown when the host is AddToSafeActivity.
        if (getActivity() instanceof AddToSafeActivity && ((AddToSafeActivity) getActivity()).dialog != null) ((AddToSafeActivity) getActivity()).dialog.show();
        // Cleared first so that a second load does not duplicate entries.
        files.clear();
        ContentResolver contentResolver = activity.getContentResolver();
        // The Files table of the external volume covers files of every kind. Each query below
        // narrows it to one exact MIME type.
        Uri uri = MediaStore.Files.getContentUri("external");

        Cursor pdf = null;
        Cursor txt = null;
        Cursor ppt = null;
        Cursor pptx = null;

        // The MIME types come from the platform's extension map, one per document kind.
        String mimePdf = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
        String mimeTxt = MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt");
        String mimePptmime = MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt");
        String mimePptxmime = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx");

        // A single placeholder clause is shared by all four queries. Only the argument array
        // differs between them.
        String selectionClause = MediaStore.Files.FileColumns.MIME_TYPE + "=?";
        String[] selectionArgsPdf = {mimePdf};

        // The Bundle form of query exists from API 26 onward. Older releases use the overload that
        // takes the selection and its arguments directly, with the same filter.
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selectionClause);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgsPdf);
            pdf = contentResolver.query(
                    uri,
                    null,
                    queryArgs,
                    null
            );
        } else {
            pdf = contentResolver.query(
                    uri,
                    null,
                    selectionClause,
                    selectionArgsPdf,
                    null
            );
        }

        // The DATA column holds the file's path on storage, which becomes a File for each row.
        int col = pdf.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        // moveToFirst with a do-while visits every row and skips the loop when the cursor is
        // empty.
        if (pdf.moveToFirst()) {
            do {
                String f = pdf.getString(col);
                FilesListModel fileListModel = new FilesListModel(new File(f), false);
                files.add(fileListModel);
            } while (pdf.moveToNext());
        }


        String[] selectionArgsTxt = {mimeTxt};

        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selectionClause);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgsTxt);
            txt = contentResolver.query(
                    uri,
                    null,
                    queryArgs,
                    null
            );
        } else {
            txt = contentResolver.query(
                    uri,
                    null,
                    selectionClause,
                    selectionArgsTxt,
                    null
            );
        }
        // A fresh cursor starts before the first row, so calling moveToNext in the loop condition
        // reaches every row, including the first.
        while (txt.moveToNext()) {
            String f = txt.getString(col);
            FilesListModel fileListModel = new FilesListModel(new File(f), false);
            files.add(fileListModel);
        }
        String[] selectionArgsppt = {mimePptmime};
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selectionClause);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgsppt);
            ppt = contentResolver.query(
                    uri,
                    null,
                    queryArgs,
                    null
            );
        } else {
            ppt = contentResolver.query(
                    uri,
                    null,
                    selectionClause,
                    selectionArgsppt,
                    null
            );
        }
        while (ppt.moveToNext()) {
            String f = ppt.getString(col);
            FilesListModel fileListModel = new FilesListModel(new File(f), false);
            files.add(fileListModel);
        }
        String[] selectionArgspptx = {mimePptxmime};
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selectionClause);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgspptx);
            pptx = contentResolver.query(
                    uri,
                    null,
                    queryArgs,
                    null
            );
        } else {
            pptx = contentResolver.query(
                    uri,
                    null,
                    selectionClause,
                    selectionArgspptx,
                    null
            );
        }
        while (pptx.moveToNext()) {
            String f = pptx.getString(col);
            FilesListModel fileListModel = new FilesListModel(new File(f), false);
            files.add(fileListModel);
        }
        // The cursors are closed only after all four result sets have been read into files.
        pdf.close();
        txt.close();
        ppt.close();
        pptx.close();

        // With results, the current search text is applied and the list redrawn. With none, the
        // tvEmpty message is shown instead.
        if (!files.isEmpty()) {
            String query = "";
            if (activity instanceof AddToSafeActivity)
                query = ((AddToSafeActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
            else if (activity instanceof AddToArchiveActivity)
                query = ((AddToArchiveActivity) activity).binding.searchEdit.getText().toString().trim().toLowerCase();
            filterFiles(query);
            adapter.notifyDataSetChanged();
        } else {
            binding.tvEmpty.setVisibility(View.VISIBLE);
        }

        if (getActivity() instanceof AddToSafeActivity && ((AddToSafeActivity) getActivity()).dialog != null) ((AddToSafeActivity) getActivity()).dialog.dismiss();
    }

    /**
     * Entry point for the host's search box. The query is used as given, so it must already be
     * lowercased to match.
     */
    public void search(String query) {
        filterFiles(query);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by the host after it toggles its layout flag. It attaches or removes the divider to
     * match, then rebuilds the layout manager.
     */
    public void updateLayoutMode() {

        boolean isListMode = false;
        if (activity instanceof AddToSafeActivity) {
            isListMode = ((AddToSafeActivity) activity).isListMode;
        } else if (activity instanceof AddToArchiveActivity) {
            isListMode = ((AddToArchiveActivity) activity).gridMode;
        }

        if (isListMode) {
            decorationAdded = true;
            binding.recyclerView.addItemDecoration(itemDecoration);
        } else {
            decorationAdded = false;
            binding.recyclerView.removeItemDecoration(itemDecoration);
        }
        rebuildLayoutManager();
    }
}
