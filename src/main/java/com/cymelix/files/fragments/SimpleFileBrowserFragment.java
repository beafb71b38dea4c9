/*
 * Browses non-hidden entries under external storage with a breadcrumb row. navigateTo lists a
 * directory into allFiles, marks entries already in selectedFiles by path, filters them into
 * visibleFiles with the host's search text, and adjusts pathSegments. Selection is per entry: a
 * tick adds only that model, and an untick removes the first selected model with the same path.
 * The host's counter moves once per toggle. storageRoot is set in onViewCreated, and the first
 * onResume builds the adapters and lists it. toggleDecoration and refreshLayout let the host
 * switch the list's look at runtime, keeping the top visible row.
 */
package com.cymelix.files.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.FragmentShareFilesBinding;
import com.cymelix.files.export.activities.ExportSelectFilesActivity;
import com.cymelix.files.adapter2.PathAdapter;
import com.cymelix.files.safe.adapter.FileListAdapter;
import com.cymelix.files.share.core.MyLinearLayoutManager;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.FilesListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class SimpleFileBrowserFragment extends BaseActivityFragment {

    private FragmentShareFilesBinding binding;
    /**
     * Directory names from the storage root's name down to currentDir. The crumb at position i
     * maps to segments 0..i, joined under storageRoot's parent.
     */
    private final ArrayList<String> pathSegments = new ArrayList<>();

    private FileListAdapter fileAdapter;
    private PathAdapter breadcrumbAdapter;

    private File storageRoot;
    private File currentDir;

    /**
     * Records whether dividerDecoration is on listView. onResume, refreshLayout and
     * toggleDecoration all read or set it, so the divider is not added twice.
     */
    private boolean decorationAdded = false;

    private androidx.recyclerview.widget.DividerItemDecoration dividerDecoration;

    /**
     * selectedFiles keeps picks from any directory, allFiles is currentDir's listing, and
     * visibleFiles is the filtered subset given to fileAdapter.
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

        // Only directories change the view, so a tapped plain file is ignored.
        if (dir.isDirectory()) {

            currentDir = dir;

            allFiles.clear();

            // A null array, from an unreadable directory or an I/O error, leaves allFiles empty
            // and shows the empty text.
            File[] files = dir.listFiles(syrevex.github.io.ananas.editimage.utils.FileUtil.NOT_HIDDEN_FILTER);

            if (files != null) {
                for (File f : files) {
                    FilesListModel model = new FilesListModel(f, false);
                    // Matching by absolute path restores ticks when a directory is visited again,
                    // because its models are rebuilt each time.
                    if (!selectedFiles.isEmpty()) {
                        for (int s = 0; s < selectedFiles.size(); s++) {
                            if (selectedFiles.get(s).file.getAbsolutePath().equals(model.file.getAbsolutePath())) {
                                model.isSelected = true;
                                break;
                            }
                        }
                    }
                    allFiles.add(model);
                }
            }

            if (!allFiles.isEmpty()) {
                binding.emptyText.setVisibility(View.GONE);
                // Reads the host's current search text so that a filter typed earlier still
                // applies after navigation.
                if (activity instanceof ExportSelectFilesActivity){
                    String query = ((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
                    filterFiles(query);
                }
                if (activity instanceof ExportSelectFilesActivity){
                    String query = ((ExportSelectFilesActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
                    filterFiles(query);
                }
            } else {
                // Without this, rows from the previous directory would stay visible under the
                // empty text.
                visibleFiles.clear();
                binding.emptyText.setVisibility(View.VISIBLE);
            }
            fileAdapter.notifyDataSetChanged();


            // Going back to the parent drops the last segment, entering a new directory appends it
            int parentDirCheckIndex = pathSegments.size() - 2;

            // Compares names only. With [root, A, B], opening A matches index size-2 and drops B.
            // Opening C from [root, A] appends it. Opening the directory already last changes
            // nothing.
            if (!pathSegments.isEmpty() && parentDirCheckIndex > -1 && pathSegments.get(parentDirCheckIndex).equals(dir.getName())){
                pathSegments.remove(pathSegments.size() - 1);
            } else if (!this.pathSegments.isEmpty() && !pathSegments.get(pathSegments.size() - 1).equals(dir.getName())) {
                this.pathSegments.add(dir.getName());
            } else if (this.pathSegments.isEmpty()) {
                this.pathSegments.add(dir.getName());
            }

            breadcrumbAdapter.notifyDataSetChanged();

            // Scrolls the breadcrumb row to the deepest segment.
            binding.recyclerView.scrollToPosition(pathSegments.size() - 1);
        }
    }

    public static SimpleFileBrowserFragment newInstance() {
        Bundle args = new Bundle();
        SimpleFileBrowserFragment fragment = new SimpleFileBrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShareFilesBinding.inflate(inflater, container, false);
        // One divider instance is kept so that it can later be removed by reference in
        // toggleDecoration.
        dividerDecoration = new androidx.recyclerview.widget.DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        return binding.getRoot();
    }

    private void applyLayoutAnimation(RecyclerView recyclerView) {
        // The fall-down animation goes with the linear layout chosen by the same condition as
        // onResume, and the bottom-up one with the grid. requireNonNull throws if no adapter is
        // set, so refreshLayout sets it first. notifyDataSetChanged rebinds the rows so the
        // scheduled animation plays on them.
        Context context = recyclerView.getContext();
        LayoutAnimationController controller;

        if (activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity) activity).gridMode) {
            controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_anim_fall_down);
        } else {
            controller = AnimationUtils.loadLayoutAnimation(context, R.anim.grid_layout_animation_from_bottom);
        }
        recyclerView.setLayoutAnimation(controller);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    private void refreshLayout() {
        // The first visible row is read before the layout manager is replaced. GridLayoutManager
        // extends LinearLayoutManager, so the first instanceof check also catches grids. For
        // example, if row 12 is at the top, the new layout scrolls back to 12.
        int scrollPosition = 0;
        if (binding.listView.getLayoutManager() != null){
            if (binding.listView.getLayoutManager() instanceof LinearLayoutManager){
                scrollPosition = ((LinearLayoutManager) binding.listView.getLayoutManager()).findFirstVisibleItemPosition();
            } else if (binding.listView.getLayoutManager() instanceof GridLayoutManager){
                scrollPosition = ((GridLayoutManager) binding.listView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        }
        if (activity instanceof ExportSelectFilesActivity) {
            fileAdapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
        }
        if (activity instanceof ExportSelectFilesActivity) {
            fileAdapter.setListMode(true);
        }

        // Setting the adapter again makes listView rebind its rows under the new list mode before
        // the layout manager changes.
        binding.listView.setAdapter(fileAdapter);

        LinearLayoutManager layoutManager;

        // The same layout choice as onResume: linear when the condition holds, otherwise 2 grid
        // columns in portrait and 3 in landscape.
        if (activity instanceof ExportSelectFilesActivity || ((ExportSelectFilesActivity) activity).gridMode) {
            layoutManager = new LinearLayoutManager(activity);
        } else {
            if (ShareUtils.isPortrait(activity)) {
                layoutManager = new GridLayoutManager(activity, 2);
            } else {
                layoutManager = new GridLayoutManager(activity, 3);
            }
        }
        binding.listView.setLayoutManager(layoutManager);
        applyLayoutAnimation(binding.listView);
        binding.listView.scrollToPosition(scrollPosition);
    }

    @Override
    public void onResume() {
        super.onResume();

        LinearLayoutManager layoutManager;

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
            decorationAdded = false;
        }

        binding.listView.setLayoutManager(layoutManager);

        // A null adapter means the first resume. The breadcrumb row, both adapters and the first
        // listing of storageRoot are built once.
        if (fileAdapter == null) {
            binding.recyclerView.setLayoutManager(
                    new MyLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

            breadcrumbAdapter = new PathAdapter(pathSegments, activity);
            binding.recyclerView.setAdapter(breadcrumbAdapter);
            // For example, with [root, A, B], tapping position 1 yields "/root/A/". Segments after
            // index 1 are removed and the trailing separator is cut. navigateTo then opens
            // storageRoot's parent plus "/root/A" and leaves the crumbs unchanged, since A is
            // already last.
            breadcrumbAdapter.setOnCrumbClickListener(position -> {
                String path = File.separator;
                for (int i = 0; i <= position; i++) {
                    path += pathSegments.get(i) + File.separator;
                }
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
                    // Hands any tapped entry to navigateTo, which opens it only if it is a
                    // directory.
                    navigateTo(visibleFiles.get(position).file);
                }

                @Override
                public void onCheckClick(View caller, int position) {

                    if (visibleFiles.get(position).isSelected) {
                        // The host's counter changes once per toggle. A decrement stops at zero
                        // so the count never goes negative.
                        if (activity instanceof ExportSelectFilesActivity) {
                            if (((ExportSelectFilesActivity) activity).selectedCount > 0) {
                                ((ExportSelectFilesActivity) activity).selectedCount--;
                            }
                        }
                        if (!selectedFiles.isEmpty()){
                            // Stops at the first model with the same absolute path, so only one
                            // entry is removed even if the path was added twice.
                            for (int s = 0; s < selectedFiles.size(); s++) {
                                if (selectedFiles.get(s).file.getAbsolutePath().equals(visibleFiles.get(position).file.getAbsolutePath())) {
                                    selectedFiles.remove(s);
                                    break;
                                }
                            }
                        }
                    } else {
                        if (activity instanceof ExportSelectFilesActivity) {
                            ((ExportSelectFilesActivity) activity).selectedCount++;
                        }
                        // Only the tapped model is added. A directory's contents are not selected
                        // with it.
                        selectedFiles.add(visibleFiles.get(position));
                    }

                    // Flipped after selectedFiles is updated, because the branch above reads the
                    // old state.
                    visibleFiles.get(position).isSelected = !visibleFiles.get(position).isSelected;

                    if (activity instanceof ExportSelectFilesActivity) {
                        ((ExportSelectFilesActivity) activity).updateSelectedCountText();
                    }
                    if (activity instanceof ExportSelectFilesActivity) {
                        ((ExportSelectFilesActivity) activity).updateSelectedCountText();
                    }

                    fileAdapter.notifyItemChanged(position);
                }
            });


            if (activity instanceof ExportSelectFilesActivity) {
                fileAdapter.setListMode(((ExportSelectFilesActivity) activity).gridMode);
            }
            if (activity instanceof ExportSelectFilesActivity) {
                fileAdapter.setListMode(true);
            }

            binding.listView.setAdapter(fileAdapter);
            // storageRoot comes from onViewCreated, which runs before onResume, so it is set by
            // this point.
            navigateTo(storageRoot);

        } else {

            // Later resumes re-filter with the current search text and reattach the same adapter.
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

        // Every path in this fragment is resolved against this root. goUp treats a directory
        // sharing its parent as the top level.
        storageRoot = Environment.getExternalStorageDirectory();
    }

    /**
     * May run before the adapter exists. The list is still filtered and the notification is
     * skipped.
     */
    public void applyFilter(String query) {
        filterFiles(query);
        if (fileAdapter != null) {
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * At the top level, back handling goes to the host. Otherwise the parent is listed. Any
     * exception, such as currentDir still being null, falls back to listing storageRoot.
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
     * Follows the host's gridMode flag: when it is set, the divider is added and recorded in
     * decorationAdded; when it is clear, the divider is removed. refreshLayout then rebuilds the
     * layout manager and replays the animation.
     */
    public void toggleDecoration() {
        if (((ExportSelectFilesActivity) activity).gridMode) {
            decorationAdded = true;
            binding.listView.addItemDecoration(dividerDecoration);
        } else {
            decorationAdded = false;
            binding.listView.removeItemDecoration(dividerDecoration);
        }

        refreshLayout();
    }
}
