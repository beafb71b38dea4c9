/*
 * Lets the user browse external storage one folder at a time and tick files for the
 * AddToSafeActivity host. The host owns the list/grid flag, the search box, the selected count and
 * a progress dialog. loadDirectory is the hub of the class. It reads a folder into allFiles and
 * restores ticks from selectedFiles by absolute path. It then filters the entries into
 * visibleFiles using the host's search text and rebuilds the breadcrumb segments. Item taps, crumb
 * taps and navigateUp all lead back into loadDirectory, and onViewCreated must set rootDir before
 * the first onResume builds the adapters and loads it.
 */
package com.cymelix.files.safe.media;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.cymelix.files.R;
import com.cymelix.files.binding.FragmentShareFilesBinding;
import com.cymelix.files.safe.AddToSafeActivity;
import com.cymelix.files.safe.adapter.FileListAdapter;
import com.cymelix.files.share.core.MyLinearLayoutManager;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.adapter2.PathAdapter;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.utility.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class FilesFragment extends BaseActivityFragment {
  private FragmentShareFilesBinding binding;
  /**
   * Browse root set in onViewCreated; up navigation stops here, and only at this level are entries
   * in Constants.knownFolders left out.
   */
  private File rootDir;
  /**
   * Folder last opened by loadDirectory; null until the first directory is loaded.
   */
  private File currentDir;
  private PathAdapter pathAdapter;
  /**
   * Breadcrumb names from rootDir's own name down to currentDir, rebuilt by each directory load.
   */
  private final ArrayList<String> pathSegments = new ArrayList<>();

  /**
   * Ticked files from every folder visited, matched by absolute path because loadDirectory creates
   * new model objects on each visit.
   */
  public ArrayList<FilesListModel> selectedFiles = new ArrayList<>();
  private DividerItemDecoration dividerDecoration;
  private FileListAdapter fileAdapter;
  /**
   * Listable entries of currentDir; visibleFiles is the search subset holding the same objects, so
   * flipping isSelected on one shows in both.
   */
  private final ArrayList<FilesListModel> allFiles = new ArrayList<>();
  private final ArrayList<FilesListModel> visibleFiles = new ArrayList<>();
  /**
   * Keeps onResume from adding dividerDecoration twice to the same list view.
   */
  private boolean decorationAdded = false;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentShareFilesBinding.inflate(inflater, container, false);
    dividerDecoration = new DividerItemDecoration(activity, RecyclerView.VERTICAL);
    // A freshly inflated list has no decorations, so the flag restarts at false and the next
    // list-mode resume adds the divider.
    decorationAdded = false;
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();

    LinearLayoutManager layoutManager;
    // GridLayoutManager extends LinearLayoutManager, so one variable holds either; the grid has 2
    // columns in portrait and 3 otherwise.
    if (((AddToSafeActivity) activity).isListMode) {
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

    // Only the first resume builds both adapters and loads rootDir; later resumes re-filter with
    // the current search text and reattach the existing adapters to the views.
    if (fileAdapter == null) {
      binding.recyclerView.setLayoutManager(
          new MyLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
      pathAdapter = new PathAdapter(pathSegments, activity);
      binding.recyclerView.setAdapter(pathAdapter);
      pathAdapter.setOnCrumbClickListener(new PathAdapter.OnCrumbClickListener() {
        @Override
        public void onCrumbClick(int position) {
          // Rebuild the path up to the tapped segment and drop the deeper segments
          String pathTemp = File.separator;
          // With segments [s, Download, a] and position 1, pathTemp grows to /s/Download/ and the
          // substring below trims it to /s/Download.
          for (int i = 0; i <= position; i++) {
            pathTemp = pathTemp + pathSegments.get(i) + File.separator;
          }
          // Pops the last segment until the size is position + 1; with size 4 and position 1 it
          // removes index 3, then index 2.
          for (int i = pathSegments.size(); --i > position; i = pathSegments.size()) {
            pathSegments.remove(i);
          }
          pathTemp = pathTemp.substring(0, pathTemp.lastIndexOf(File.separator));
          // Segment 0 is rootDir's own name, so prefixing rootDir's parent gives the absolute
          // path; with root /r/s this opens /r/s/Download.
          loadDirectory(new File(rootDir.getParent() + pathTemp));
        }
      });

      fileAdapter =
          new FileListAdapter(
              activity,
              visibleFiles,
              new FileListAdapter.OnFileClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                  // A tapped plain file only shows and hides the dialog, because loadDirectory
                  // acts only on directories.
                  loadDirectory(visibleFiles.get(position).file);
                }

                @Override
                public void onCheckClick(View view, int position) {
                  // The flag is read before it flips below: a ticked entry lowers the host count
                  // and is removed from selectedFiles by path, and an unticked one raises the
                  // count and is appended.
                  if (visibleFiles.get(position).isSelected) {
                    ((AddToSafeActivity) activity).selectedCount--;
                    if (!selectedFiles.isEmpty()) {
                      for (int i = 0; i < selectedFiles.size(); i++) {
                        if (selectedFiles
                            .get(i)
                            .file
                            .getAbsolutePath()
                            .equals(visibleFiles.get(position).file.getAbsolutePath())) {
                          selectedFiles.remove(i);
                          break;
                        }
                      }
                    }
                  } else {
                    ((AddToSafeActivity) activity).selectedCount++;
                    selectedFiles.add(visibleFiles.get(position));
                  }
                  visibleFiles.get(position).isSelected = !visibleFiles.get(position).isSelected;
                  ((AddToSafeActivity) activity).updateSelectedCount();
                  fileAdapter.notifyItemChanged(position);
                }
              });
      fileAdapter.setListMode(((AddToSafeActivity) activity).isListMode);
      binding.listView.setAdapter(fileAdapter);
      // rootDir is already set, because onViewCreated runs before onResume.
      loadDirectory(rootDir);
    } else {
      // Uses the same trimmed, lowercased search text as loadDirectory, so after a return the list
      // matches the search box.
      String str =
          ((AddToSafeActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
      filterFiles(str);
      binding.recyclerView.setLayoutManager(
          new MyLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
      binding.recyclerView.setAdapter(pathAdapter);
      fileAdapter.setListMode(((AddToSafeActivity) activity).isListMode);
      binding.listView.setAdapter(fileAdapter);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    rootDir = Environment.getExternalStorageDirectory();
  }

  public static FilesFragment newInstance() {
    Bundle args = new Bundle();
    FilesFragment fragment = new FilesFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Uses the fall-down animation in list mode and the from-bottom grid animation otherwise.
   * Rebinding every item lets the scheduled animation play on the next layout pass. requireNonNull
   * throws if no adapter is set, and resetList sets one first.
   */
  private void runLayoutAnimation(final RecyclerView recyclerView) {
    final Context context = recyclerView.getContext();
    int animationId =
        ((AddToSafeActivity) activity).isListMode
            ? R.anim.layout_anim_fall_down
            : R.anim.grid_layout_animation_from_bottom;
    final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, animationId);
    recyclerView.setLayoutAnimation(controller);
    Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
    recyclerView.scheduleLayoutAnimation();
  }

  /**
   * Swaps the layout for the host's current mode and keeps the scroll place. The first visible
   * position is read from the old manager before it is replaced, then scrolled to after the
   * animation is queued; with no manager it stays 0.
   */
  private void resetList() {
    int position = 0;
    if (binding.listView.getLayoutManager() != null) {
      if (binding.listView.getLayoutManager() instanceof LinearLayoutManager) {
        LinearLayoutManager manager = (LinearLayoutManager) binding.listView.getLayoutManager();
        position = manager.findFirstVisibleItemPosition();
      } else if (binding.listView.getLayoutManager() instanceof GridLayoutManager) {
        GridLayoutManager manager = (GridLayoutManager) binding.listView.getLayoutManager();
        position = manager.findFirstVisibleItemPosition();
      }
    }

    fileAdapter.setListMode(((AddToSafeActivity) activity).isListMode);
    binding.listView.setAdapter(fileAdapter);
    LinearLayoutManager layoutManager;
    if (((AddToSafeActivity) activity).isListMode) {
      layoutManager = new LinearLayoutManager(activity);
    } else {
      if (ShareUtils.isPortrait(activity)) {
        layoutManager = new GridLayoutManager(activity, 2);
      } else {
        layoutManager = new GridLayoutManager(activity, 3);
      }
    }
    binding.listView.setLayoutManager(layoutManager);
    runLayoutAnimation(binding.listView);
    binding.listView.scrollToPosition(position);
  }

  /**
   * Expects a lowercase query, since names are lowercased before the substring test and the query
   * is not; "pic" matches "Pictures", and an empty query copies every entry.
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
   * Entry point for the host's search box; the text must already be lowercase for matching to
   * ignore case, as filterFiles requires.
   */
  public void applySearch(String query) {
    filterFiles(query);
    fileAdapter.notifyDataSetChanged();
  }

  /**
   * A non-directory argument leaves currentDir, the lists and the breadcrumbs unchanged.
   */
  void loadDirectory(File dir) {
    if (((AddToSafeActivity) getActivity()).dialog != null) {
      ((AddToSafeActivity) getActivity()).dialog.show();
    }
    if (dir.isDirectory()) {
      currentDir = dir;
      allFiles.clear();
      // Hidden entries are filtered out; listFiles returns null for an unreadable folder, and the
      // check below treats that as empty.
      File[] files = dir.listFiles(syrevex.github.io.ananas.editimage.utils.FileUtil.NOT_HIDDEN_FILTER);
      if (files != null) {
        for (File f : files) {
          // Known folders are skipped only while listing rootDir itself; deeper folders show every
          // non-hidden entry.
          if (!dir.getAbsolutePath().equals(rootDir.getAbsolutePath())
              || !Constants.knownFolders.contains(f.getAbsolutePath())) {
            FilesListModel model = new FilesListModel(f, false);
            // Restores ticks from earlier visits by comparing absolute paths, stopping at the
            // first match.
            if (!selectedFiles.isEmpty()) {
              for (int i = 0; i < selectedFiles.size(); i++) {
                if (selectedFiles
                    .get(i)
                    .file
                    .getAbsolutePath()
                    .equals(model.file.getAbsolutePath())) {
                  model.isSelected = true;
                  break;
                }
              }
            }
            allFiles.add(model);
          }
        }
      }

      // An empty folder clears visibleFiles and shows emptyText; otherwise the host's search text
      // decides which entries stay visible.
      if (allFiles.isEmpty()) {
        binding.emptyText.setVisibility(View.VISIBLE);
        visibleFiles.clear();
      } else {
        binding.emptyText.setVisibility(View.GONE);
        String query =
            ((AddToSafeActivity) activity).binding.searchInput.getText().toString().trim().toLowerCase();
        filterFiles(query);
      }
      fileAdapter.notifyDataSetChanged();
      // The segments are rebuilt from dir up to rootDir, so they always match the open folder.
      pathSegments.clear();
      // Walks up through the parents and inserts each name at the front, so with root /r/s the
      // folder /r/s/Download gives [s, Download].
      for (File f = dir; f != null; f = f.getParentFile()) {
        pathSegments.add(0, f.getName());
        if (f.getAbsolutePath().equals(rootDir.getAbsolutePath())) {
          break;
        }
      }
      pathAdapter.notifyDataSetChanged();
      // Scrolls the breadcrumb strip to its last segment, the open folder.
      binding.recyclerView.scrollToPosition(pathSegments.size() - 1);
    }
    if (((AddToSafeActivity) getActivity()).dialog != null) {
      ((AddToSafeActivity) getActivity()).dialog.dismiss();
    }
  }

  /**
   * At root level, where currentDir's parent equals rootDir's parent, the host closes search or
   * exits; otherwise the parent folder opens. Any exception, such as a null currentDir, reloads
   * rootDir.
   */
  public void navigateUp() {
    try {
      if (currentDir.getParent().equals(rootDir.getParent())) {
        ((AddToSafeActivity) activity).closeSearchOrExit();
      } else {
        loadDirectory(currentDir.getParentFile());
      }
    } catch (Exception e) {
      e.printStackTrace();
      loadDirectory(rootDir);
    }
  }

  /**
   * Run after the host changes its mode: list mode adds the divider, grid mode removes it, then
   * resetList replaces the manager and sets the adapter's mode.
   */
  public void updateLayoutMode() {
    if (((AddToSafeActivity) activity).isListMode) {
      decorationAdded = true;
      binding.listView.addItemDecoration(dividerDecoration);
    } else {
      decorationAdded = false;
      binding.listView.removeItemDecoration(dividerDecoration);
    }
    resetList();
  }
}
