/*
 * Lists the non-hidden entries of a directory under external storage, with a horizontal breadcrumb
 * row of path segments, and lets the user tick entries into selectedFiles. navigateTo reads the
 * directory from disk into allFiles, marks entries whose absolute path is already in
 * selectedFiles, narrows them into visibleFiles with the host's search text, and updates
 * pathSegments. When the view is created, selectedFiles is filled on an RxJava IO thread with
 * every non-hidden entry under the storage root, and onResume then runs on the main thread to
 * build the adapters. Ticking a directory selects its whole subtree, and unticking removes every
 * selected path under it.
 */
package com.cymelix.files.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.binding.FragmentShareFilesBinding;
import com.cymelix.files.export.activities.ExportSelectFilesActivity;
import com.cymelix.files.adapter2.PathAdapter;
import com.cymelix.files.safe.adapter.FileListAdapter;
import com.cymelix.files.share.core.MyLinearLayoutManager;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.FilesListModel;


import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileBrowserFragment extends BaseActivityFragment {

    private FragmentShareFilesBinding binding;
    /**
     * Directory names from the storage root's own name down to currentDir; crumb i stands for
     * segment i, and the crumb listener rebuilds an absolute path by joining segments 0..i under
     * storageRoot's parent.
     */
    private final ArrayList<String> pathSegments = new ArrayList<>();

    private FileListAdapter fileAdapter;
    private PathAdapter breadcrumbAdapter;

    private File storageRoot;
    private File currentDir;

    /**
     * Tracks whether dividerDecoration is attached to listView, so that repeated onResume calls
     * attach it only once.
     */
    private boolean decorationAdded = false;

    private androidx.recyclerview.widget.DividerItemDecoration dividerDecoration;

    /**
     * Picked entries, which may come from any depth. allFiles is the listing of currentDir and
     * visibleFiles is the filtered subset handed to fileAdapter.
     */
    public ArrayList<FilesListModel> selectedFiles = new ArrayList<>();
    public ArrayList<FilesListModel> allFiles = new ArrayList<>();
    public ArrayList<FilesListModel> visibleFiles = new ArrayList<>();


    @SuppressLint("NotifyDataSetChanged")
    private void filterFiles(String query) {
        visibleFiles.clear();

        if (query.isEmpty()) {
            visibleFiles.addAll(allFiles);
        } else {
            for (int k = 0; k < allFiles.size(); k++) {
                if (allFiles.get(k).file.getName().toLowerCase().contains(query)) {
                    visibleFiles.add(allFiles.get(k));
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void navigateTo(File dir) {

        // Plain files tapped in the list fail this check, so opening a file does nothing.
        if (dir.isDirectory()) {

            currentDir = dir;

            allFiles.clear();

            // listFiles returns null for an unreadable directory or on an I/O error, and that case
            // is treated like an empty one.
            File[] files = dir.listFiles(syrevex.github.io.ananas.editimage.utils.FileUtil.NOT_HIDDEN_FILTER);

            if (files != null) {
                for (File f : files) {
                    FilesListModel model = new FilesListModel(f, false);
                    // The selection is matched by absolute path, because models are rebuilt on
                    // every visit, so ticks survive leaving a directory and coming back.
                    for (int s = 0; s < selectedFiles.size(); s++){
                        if (selectedFiles.get(s).file.getAbsolutePath().equals(model.file.getAbsolutePath())){
                            model.isSelected = true;
                            break;
                        }
                    }
                    allFiles.add(model);
                }
            }

            if (!allFiles.isEmpty()) {

                binding.emptyText.setVisibility(View.GONE);
                // The search text is read from the host, so a query typed earlier also narrows the
                // new listing.
                if (activity instanceof ExportSelectFilesActivity){
                    String query = ((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
                    filterFiles(query);
                }
                if (activity instanceof ExportSelectFilesActivity){
                    String query = ((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
                    filterFiles(query);
                }

            } else {
                // Clearing visibleFiles here stops rows from the previous directory from showing
                // under the empty text.
                visibleFiles.clear();
                binding.emptyText.setVisibility(View.VISIBLE);
            }
            fileAdapter.notifyDataSetChanged();

            // Going back to the parent drops the last segment, entering a new directory appends it
            int parentDirCheckIndex = pathSegments.size() - 2;

            // Matching is by name only. With segments [root, A, B], navigating to A finds "A" at
            // index size-2 and drops B. Entering C from [root, A] appends C because neither index
            // 0 nor the last segment equals "C". Navigating to the directory already shown last
            // leaves the list unchanged.
            if (!pathSegments.isEmpty() && parentDirCheckIndex > -1 && pathSegments.get(parentDirCheckIndex).equals(dir.getName())){
                pathSegments.remove(pathSegments.size() - 1);
            } else if (!this.pathSegments.isEmpty() && !pathSegments.get(pathSegments.size() - 1).equals(dir.getName())) {
                this.pathSegments.add(dir.getName());
            } else if (this.pathSegments.isEmpty()) {
                this.pathSegments.add(dir.getName());
            }

            breadcrumbAdapter.notifyDataSetChanged();

            // Keeps the deepest crumb in view in the horizontal row.
            binding.recyclerView.scrollToPosition(pathSegments.size() - 1);
        }
    }

    public static FileBrowserFragment newInstance() {
        Bundle args = new Bundle();
        FileBrowserFragment fragment = new FileBrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShareFilesBinding.inflate(inflater, container, false);
        // A single divider instance is reused so that decorationAdded always refers to the same
        // object.
        dividerDecoration = new androidx.recyclerview.widget.DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        LinearLayoutManager layoutManager;

        // When the host is the export activity, the first operand already holds, so the linear
        // list with a divider is used. The grid branch uses 2 columns in portrait and 3 in
        // landscape.
        if (activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity) activity).gridMode) {
            layoutManager = new LinearLayoutManager(activity);

            if (!decorationAdded) {
                binding.listView.addItemDecoration(dividerDecoration);
                decorationAdded = true;
            }

        } else {
            if (ShareUtils.isPortrait(activity)) {
                layoutManager = new GridLayoutManager(activity, 2);
            } else {
                layoutManager = new GridLayoutManager(activity, 3);
            }
            // Clearing the flag lets the divider be added again the next time the linear layout is
            // chosen.
            decorationAdded = false;
        }

        binding.listView.setLayoutManager(layoutManager);

        // A null fileAdapter marks the first resume. Adapters and listeners are built once, and
        // later resumes only re-filter and reattach.
        if (fileAdapter == null) {
            binding.recyclerView.setLayoutManager(
                    new MyLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

            breadcrumbAdapter = new PathAdapter(pathSegments, activity);
            binding.recyclerView.setAdapter(breadcrumbAdapter);
            // For example, with segments [root, A, B], tapping position 1 builds "/root/A/", trims
            // segments to [root, A], strips the trailing separator and opens storageRoot's parent
            // plus "/root/A". navigateTo then sees A as the last segment and leaves the crumbs
            // alone.
            breadcrumbAdapter.setOnCrumbClickListener(position -> {
                String path = File.separator;
                for (int i = 0; i <= position; i++) {
                    path += pathSegments.get(i) + File.separator;
                }
                // Counts down from the last index and removes every segment after the tapped one.
                for (int i = pathSegments.size(); --i > position; ) {
                    pathSegments.remove(i);
                }
                // Remove last file separator
                path = path.substring(0, path.lastIndexOf(File.separator));
                navigateTo(new File(storageRoot.getParent() + path));
            });

            fileAdapter = new FileListAdapter(activity, visibleFiles, new FileListAdapter.OnFileClickListener() {
                @Override
                public void onItemClick(View caller, int position) {
                    navigateTo(visibleFiles.get(position).file);
                }

                @Override
                public void onCheckClick(View caller, int position) {

                    if (visibleFiles.get(position).isSelected) {
                        // The host counter changes only when currentDir has the same parent as
                        // storageRoot, as it does at the storage root. A decrement stops at zero.
                        if (storageRoot.getParent().equals(currentDir.getParent())) {
                            if (((ExportSelectFilesActivity) activity).selectedCount > 0) {
                                ((ExportSelectFilesActivity) activity).selectedCount--;
                            }
                        }
                        if (selectedFiles.size() > 0) {
                            // Walks backwards so that removals do not shift indices that are still
                            // to be visited. Any selected path that starts with the tapped entry's
                            // path goes, so unticking a directory also drops its descendants.
                            for(int s = selectedFiles.size() - 1; s >= 0; s--){
                                if (selectedFiles.get(s).file.getAbsolutePath().startsWith(visibleFiles.get(position).file.getAbsolutePath())) {
                                    selectedFiles.remove(s);
                                }
                            }
                        }
                    } else {
                        if (storageRoot.getParent().equals(currentDir.getParent())) {
                            ((ExportSelectFilesActivity) activity).selectedCount++;
                        }
                        // A directory's descendants are added before the directory's own model.
                        // They are fresh models with isSelected false, and navigateTo marks them
                        // later by path when their directories are opened.
                        if (visibleFiles.get(position).file.isDirectory()) {
                            ArrayList<FilesListModel> temp = new ArrayList<>();
                            collectRecursive(visibleFiles.get(position).file, temp);
                            selectedFiles.addAll(temp);
                        }
                        selectedFiles.add(visibleFiles.get(position));
                    }

                    // The flag is flipped only after selectedFiles has been updated, because the
                    // branch above reads the old value.
                    visibleFiles.get(position).isSelected = !visibleFiles.get(position).isSelected;

                    if (activity instanceof ExportSelectFilesActivity) {
                        ((ExportSelectFilesActivity) activity).updateSelectedCountText();
                    }

                    fileAdapter.notifyItemChanged(position);
                }
            });

            if (activity instanceof ExportSelectFilesActivity) {
                fileAdapter.setListMode(true);
            }
            binding.listView.setAdapter(fileAdapter);
            navigateTo(storageRoot);
            // Runs once after the first listing. Each pair of a root entry and a matching selected
            // path raises the host counter, so a path listed twice in selectedFiles counts twice.
            if (storageRoot.getParent().equals(currentDir.getParent())) {
                for (int i = 0; i < allFiles.size(); i++) {
                    for (int j = 0; j < selectedFiles.size(); j++) {
                        if (allFiles.get(i).file.getAbsolutePath().equals(selectedFiles.get(j).file.getAbsolutePath())) {
                            ((ExportSelectFilesActivity) activity).selectedCount++;
                        }
                    }
                }
                ((ExportSelectFilesActivity) activity).updateSelectedCountText();
            }

        } else {

            // Later resumes reapply the current search text before reattaching the adapter.
            if (activity instanceof ExportSelectFilesActivity){
                String query = ((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
                filterFiles(query);
                fileAdapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
            }
            if (activity instanceof ExportSelectFilesActivity){
                String query = ((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
                filterFiles(query);
                fileAdapter.setListMode(true);
            }

            binding.listView.setAdapter(fileAdapter);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // storageRoot must be set before onResume, since navigateTo, goUp and the crumb listener
        // all resolve paths against it.
        storageRoot = Environment.getExternalStorageDirectory();

        // Fills selectedFiles off the main thread. The result then arrives on the main thread and
        // calls onResume, which builds the adapters if they do not exist yet.
        io.reactivex.Single.fromCallable(
                        this::collectSelectedFiles
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onFilesLoaded);
    }

    /**
     * Entry point for the host's search box. The adapter must already exist, which means onResume
     * has run at least once.
     */
    public void applyFilter(String query) {
        filterFiles(query);
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * At the storage root, back handling goes to the host. Otherwise the parent directory is
     * opened. Any exception, such as currentDir still being null, falls back to listing
     * storageRoot.
     */
    public void goUp() {
        try {
            if (currentDir.getParent().equals(storageRoot.getParent())) {
                if (activity instanceof ExportSelectFilesActivity) {
                    ((ExportSelectFilesActivity) activity).defaultBackPressed();
                }
                if (activity instanceof ExportSelectFilesActivity) {
                    ((ExportSelectFilesActivity) activity).defaultBackPressed();
                }
            } else {
                navigateTo(currentDir.getParentFile());
            }
        } catch (Exception e) {
            e.printStackTrace();
            navigateTo(storageRoot); // fallback
        }
    }

    /**
     * Single.fromCallable needs a non-null value, so a placeholder string is returned, and
     * onFilesLoaded ignores it.
     */
    private Object collectSelectedFiles() {
        collectRecursive(storageRoot, selectedFiles);
        return "";
    }

    private void onFilesLoaded(Object result) {
        onResume();
    }

    /**
     * Depth-first: each entry is added before its children. Directories that listFiles cannot read
     * give null and are skipped. Each model starts unselected.
     */
    public void collectRecursive(File dir, List<FilesListModel> list) {
        File[] files = dir.listFiles(syrevex.github.io.ananas.editimage.utils.FileUtil.NOT_HIDDEN_FILTER);
        if (files == null) return;

        for (File f : files) {
            list.add(new FilesListModel(f, false));
            if (f.isDirectory()) {
                collectRecursive(f, list); // recurse
            }
        }
    }
}
