/*
 * Loads videos from MediaStore on an IO thread and keeps the sorted result in allVideos. items is
 * the display list, which interleaves header rows with those videos, and VideoListAdapter2 shows
 * it. Selected adapter positions index items, so every selection action goes through
 * getSelectedVideos. Actions that touch the SD card first call needsStorageAccess; when that
 * requests a grant, runPendingAction replays the action once onActivityResult receives it.
 * Finished actions dismiss the host's selection bar, schedule a reload and raise static refresh
 * flags. The host activity must be a VideoActivity, because of the casts.
 */
package com.cymelix.files.sort2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.adapter.VideoListAdapter2;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.VideoFragmentBinding;
import com.cymelix.files.explorer.activity.SearchActivity;
import com.cymelix.files.explorer.activity.VideoActivity;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.share.models.VideoListModel;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;
import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One page of VideoActivity: the videos of one bucket ("ALL" for every bucket), sorted by the
 * SF_SORT_VIDEO preference and grouped under header rows, with the multi-selection actions of the
 * shared action mode. The adapters park SD-card actions here (pendingActionId/pendingPosition/
 * pendingTargetFolder from VideoListAdapter2, pendingAction/pendingFile from VideoListAdapter)
 * until the storage-access grant (request 444) comes back.
 */
public class ActivityState extends BaseActivityFragment {
    private static final int REQUEST_STORAGE_ACCESS = 444;
    private static final int REQUEST_SEARCH = 2002;
    /**
     * Parked-action state, set by the adapters, needsStorageAccess and moveToFolder; -1 and null
     * mean nothing is parked. runPendingAction resets all of these except pendingTargetFolder,
     * which moveSelected clears.
     */
    public int pendingActionId = -1;
    public int pendingAction = -1;
    public int pendingPosition = -1;
    public File pendingTargetFolder = null;
    public File pendingFile = null;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The display list: header rows and videos in order. Adapter positions index this list.
     */
    private final ArrayList<VideoModel> items = new ArrayList<>();
    /**
     * The sorted videos without headers. It feeds the search hand-off and the play-all check.
     */
    private final ArrayList<VideoModel> allVideos = new ArrayList<>();
    private VideoFragmentBinding binding;
    private VideoListAdapter2 adapter;
    private AlertDialog createFolderDialog;
    private String bucketName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments bucketName stays null, which queryVideos treats the same as "ALL".
        if (getArguments() != null) {
            bucketName = getArguments().getString("bucketName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VideoFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is switched off; loading only happens through reload.
        binding.refreshLayout.setEnabled(false);
        adapter = new VideoListAdapter2(activity, items, binding.emptyText, true, this);
        adapter.setListMode(true);
        // A one-column staggered grid shows the page as a plain list.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        reload(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing drops any load still running, so a query that finishes later never reaches
        // onVideosLoaded.
        disposables.dispose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_STORAGE_ACCESS) {
            // A denied or empty result returns early and leaves the parked fields as they are.
            if (resultCode != Activity.RESULT_OK || data == null) {
                Toast.makeText(activity, getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
                return;
            }
            Uri treeUri = data.getData();
            // Taking the persistable read/write grant keeps access to the chosen tree after the
            // app restarts.
            activity.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            runPendingAction();
        } else if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK) {
            ((VideoActivity) activity).reloadVideosDelayed();
        }
    }

    /**
     * Reads the bucket's videos off the main thread, then sorts and groups them.
     */
    public void reload(boolean refreshing) {
        if (binding != null) binding.progressBar.setVisibility(View.VISIBLE);
        // queryVideos runs on the IO scheduler and onVideosLoaded on the main thread. An error is
        // only printed, and the list stays as it was.
        disposables.add(Single.fromCallable(this::queryVideos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVideosLoaded, Throwable::printStackTrace));
    }

    private ArrayList<VideoModel> queryVideos() {
        ArrayList<VideoModel> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.RESOLUTION};
        // A null bucket or "ALL" drops the selection, so every video is read. Any other value must
        // equal the bucket display name exactly.
        boolean all = bucketName == null || bucketName.equals("ALL");
        // No sort order is passed to the query, because onVideosLoaded sorts afterwards.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                all ? null : MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?", all ? null : new String[]{bucketName}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection's order, so 2 is DATA, the file path.
                String path = cursor.getString(2);
                // Rows with no path, or whose file is gone from disk, are skipped.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // DATE_MODIFIED is in seconds and is multiplied by 1000 to get milliseconds. The
                // date, size and duration go in as text, and grouping parses the date and size
                // back.
                videos.add(new VideoModel(path, cursor.getString(1), cursor.getString(5), cursor.getString(0),
                        String.valueOf(cursor.getLong(6)), cursor.getString(7),
                        String.valueOf(cursor.getLong(3) * 1000), String.valueOf(cursor.getLong(4)), 0));
            }
            cursor.close();
        }
        return videos;
    }

    /**
     * Header rows keep their key in date: the day in milliseconds (as text) for date orders, the
     * first letter for name orders and the size range for size orders.
     */
    private void onVideosLoaded(ArrayList<VideoModel> videos) {
        // The order string picks the comparator below; any value not listed sorts newest first.
        String order = AppPreferences.getInstance(activity).getSortOrder("SF_SORT_VIDEO");
        switch (order) {
            case "DATE_ASC":
                Collections.sort(videos, VideoModel.BY_DATE);
                break;
            case "NAME_ASC":
                Collections.sort(videos, VideoModel.BY_NAME_ALPHABETICAL);
                break;
            case "NAME_DESC":
                Collections.sort(videos, VideoModel.BY_NAME_ALPHABETICAL_REV);
                break;
            case "SIZE_ASC":
                Collections.sort(videos, VideoModel.BY_SIZE);
                break;
            case "SIZE_DESC":
                Collections.sort(videos, VideoModel.BY_SIZE_REV);
                break;
            default:
                Collections.sort(videos, VideoModel.BY_DATE_REV);
        }
        // items is the list given to the adapter, so it is cleared and refilled rather than
        // replaced.
        allVideos.clear();
        allVideos.addAll(videos);
        items.clear();
        String lastKey = null;
        for (VideoModel video : videos) {
            String key;
            // Name orders group by the upper-cased first character, with "#" for an empty name.
            if (order.startsWith("NAME")) {
                key = TextUtils.isEmpty(video.getDisplayname()) ? "#" : video.getDisplayname().substring(0, 1).toUpperCase();
            } else if (order.startsWith("SIZE")) {
                // Size orders group by FileUtils' size-range label for the byte count.
                key = FileUtils.getSizeRangeLabelFull(Long.parseLong(video.getSize()));
            } else {
                // Date orders start from the video's millisecond date as the key. A video on the
                // same day as the previous key reuses that key, so videos in a row from one day
                // share a single header. Example: with newest first, rows at 18:00 and 10:00 of
                // one day both carry the 18:00 key.
                key = (String) video.getDate();
                if (lastKey != null && FileUtils.isSameDay(Long.parseLong(lastKey), Long.parseLong(key))) {
                    key = lastKey;
                }
            }
            // A header is added only when the key changes, which relies on the sort having placed
            // equal keys next to each other.
            if (!key.equals(lastKey)) {
                items.add(new VideoModel(true, key));
                lastKey = key;
            }
            items.add(video);
        }
        adapter.notifyDataSetChanged();
        binding.progressBar.setVisibility(View.GONE);
        // The empty text shows when the query left no video at all, since any video also adds a
        // header.
        binding.emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns how many positions are selected after the toggle.
     */
    public int toggleSelection(int position) {
        adapter.toggleSelection(position);
        return adapter.getSelectedPositions().size();
    }

    public void enableSelection() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Select-all: every video row is selected before counting.
     */
    public int getSelectedCount() {
        adapter.selectAll();
        return adapter.getSelectedPositions().size();
    }

    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    public void onPageChanged() {
        clearSelection();
    }

    public void showSearch() {
        // allVideos is handed to SearchActivity as JSON in the "videolist" preferences, not in the
        // intent; the search's result returns through REQUEST_SEARCH.
        SharedPreferences.Editor editor = activity.getSharedPreferences("videolist", Context.MODE_PRIVATE).edit();
        editor.putString("TYPE", "List");
        editor.putString("list", new Gson().toJson(allVideos));
        editor.apply();
        startActivityForResult(new Intent(activity, SearchActivity.class).putExtra("FROM_SCREEN", "Video"), REQUEST_SEARCH);
    }

    /**
     * The "Play all" menu: every video of this page from the first.
     */
    public void playAll() {
        if (!allVideos.isEmpty()) {
            // Headers are filtered out of items so only videos reach the player. -1 is passed as
            // the loop type, where playInLoop passes 1.
            FileOpener.openVideos(activity, videosOnly(items), 0, -1);
        }
    }

    private static ArrayList<VideoModel> videosOnly(List<VideoModel> list) {
        ArrayList<VideoModel> videos = new ArrayList<>();
        for (VideoModel video : list) {
            if (!video.isHeader) videos.add(video);
        }
        return videos;
    }

    /**
     * Positions are sorted so the videos come out in list order. They index items, which holds the
     * headers as well.
     */
    private ArrayList<VideoModel> getSelectedVideos() {
        List<Integer> positions = adapter.getSelectedPositions();
        Collections.sort(positions);
        ArrayList<VideoModel> selected = new ArrayList<>();
        for (int position : positions) {
            selected.add(items.get(position));
        }
        return selected;
    }

    public void play() {
        FileOpener.openVideos(activity, getSelectedVideos(), 0, -1);
        ((VideoActivity) activity).dismissSelectionBar();
    }

    /**
     * Loop type 1 turns repeat on in the player.
     */
    public void playInLoop() {
        FileOpener.openVideos(activity, getSelectedVideos(), 0, 1);
        ((VideoActivity) activity).dismissSelectionBar();
    }

    /**
     * True when a selected video is on the SD card and no grant for that card is stored, in which
     * case the action is parked and access is requested.
     */
    private boolean needsStorageAccess(int actionId) {
        // An empty path means there is no SD card, so no grant is needed.
        String sdCardPath = StorageUtils.getSdCardPath(activity);
        if (sdCardPath.isEmpty()) {
            return false;
        }
        // Only the first video on the SD card decides. A stored grant for this card's volume
        // returns false at once; a missing one parks the action and starts the request.
        for (VideoModel video : getSelectedVideos()) {
            if (video.getUri().startsWith(sdCardPath)) {
                Uri treeUri = StorageUtils.getSdCardTreeUri(activity);
                if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                    pendingActionId = actionId;
                    // -1 marks a multi-selection action, so runPendingAction acts on the selected
                    // videos instead of on one adapter row.
                    pendingPosition = -1;
                    FileUtils.requestStorageAccess(this, activity);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    private void runPendingAction() {
        // Action ids and target folders parked here take precedence over the ones parked under the
        // other field names.
        int action = pendingActionId != -1 ? pendingActionId : pendingAction;
        File folder = pendingTargetFolder != null ? pendingTargetFolder : pendingFile;
        // pendingPosition above -1 means a single row parked by an adapter; -1 means the current
        // selection.
        if (action == R.id.mnuDelete) {
            if (pendingPosition > -1) adapter.moveToTrash(pendingPosition);
            else deleteSelected();
        } else if (action == R.id.mnuAddToArchives) {
            adapter.deleteVideo(pendingPosition);
        } else if (action == R.id.mnuAddToSafe) {
            adapter.moveToSafe(pendingPosition);
        } else if (action == R.id.action_mode_add_to_safe) {
            addSelectedToSafe();
        } else if (action == R.id.mnuMoveToFolder) {
            // moveSelected reads its target from pendingTargetFolder, so the folder is stored
            // there before the call.
            pendingTargetFolder = folder;
            if (pendingPosition > -1) adapter.moveVideoInBackground(folder, pendingPosition);
            else moveSelected();
        }
        pendingActionId = -1;
        pendingAction = -1;
        pendingPosition = -1;
        pendingFile = null;
    }

    private void onSelectionDone() {
        ((VideoActivity) activity).dismissSelectionBar();
        ((VideoActivity) activity).reloadVideosDelayed();
        StorageOverviewFragment.videosPending = true;
        ExplorerState.needsRefresh = true;
    }

    public void addToSafe() {
        // When a grant is requested instead, the encryption runs later from runPendingAction.
        if (!needsStorageAccess(R.id.action_mode_add_to_safe)) {
            addSelectedToSafe();
        }
    }

    private void addSelectedToSafe() {
        for (VideoModel video : getSelectedVideos()) {
            FileUtils.encryptFile(activity, new File(video.getUri()), "Videos");
        }
        onSelectionDone();
    }

    /**
     * Asks for a folder name under the storage root, then moves the selected videos there.
     */
    public void moveToFolder() {
        View view = ViewGroup.inflate(activity, R.layout.create_folder, null);
        createFolderDialog = new AlertDialog.Builder(activity).setView(view).create();
        createFolderDialog.show();
        // The views are looked up after show(), because an AlertDialog only builds its content
        // once it is shown.
        final EditText folderInput = createFolderDialog.findViewById(R.id.etFolderName);
        Button noButton = createFolderDialog.findViewById(R.id.noButton);
        Button yesButton = createFolderDialog.findViewById(R.id.yesButton);
        yesButton.setOnClickListener(v -> {
            // Leading spaces are trimmed, so a name made only of spaces becomes empty and is
            // refused.
            String folderName = FileUtils.trimLeadingSpaces(folderInput.getText().toString());
            if (TextUtils.isEmpty(folderName)) {
                Toast.makeText(activity, getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
                return;
            }
            File folder = new File(Environment.getExternalStorageDirectory(), folderName);
            // An existing folder is refused, so a move always goes into a new folder.
            if (folder.exists()) {
                Toast.makeText(activity, getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                return;
            }
            // Stored before the storage check, so a parked move still knows its target.
            pendingTargetFolder = folder;
            if (!needsStorageAccess(R.id.mnuMoveToFolder)) {
                moveSelected();
            }
        });
        noButton.setOnClickListener(v -> createFolderDialog.dismiss());
    }

    private void moveSelected() {
        // mkdirs creates the folder along with any missing parents.
        pendingTargetFolder.mkdirs();
        for (VideoModel video : getSelectedVideos()) {
            File from = new File(video.getUri());
            File to = new File(pendingTargetFolder, from.getName());
            // Each video is copied first, then the source goes to discardFile with false, where
            // deleteSelected passes true. The new path is then handed to the media scan.
            FileUtils.copyFileStreams(from.getAbsolutePath(), to.getAbsolutePath());
            FileUtils.discardFile(activity, from.getAbsolutePath(), false);
            FileUtils.scanMediaFiles(activity, new String[]{to.getAbsolutePath()}, null);
        }
        if (createFolderDialog != null) createFolderDialog.dismiss();
        pendingTargetFolder = null;
        onSelectionDone();
    }

    public void nearbyShare() {
        ArrayList<VideoListModel> list = new ArrayList<>();
        for (VideoModel video : getSelectedVideos()) {
            // The id text is parsed back to a long, and the path from getUri is wrapped as a file
            // Uri.
            list.add(new VideoListModel(Long.parseLong(video.getId()), video.getDisplayname(),
                    Uri.fromFile(new File(video.getUri())), 0L, "", video.getBucketname()));
        }
        ((App) activity.getApplicationContext()).addVideos(list);
        ((VideoActivity) activity).dismissSelectionBar();
        ((VideoActivity) activity).bindShareService();
    }

    public void share() {
        FileUtils.shareVideos(activity, getSelectedVideos());
        ((VideoActivity) activity).dismissSelectionBar();
    }

    /**
     * Confirms, then moves the selected videos to the recycle bin.
     */
    public void delete() {
        // The window has no title and a transparent background, so the inflated layout supplies
        // the whole look.
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CommonAskDialogBinding dialogBinding = CommonAskDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.positiveButtonLayout.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.negativeButtonLayout.setOnClickListener(v -> {
            dialog.dismiss();
            // The dialog closes before any storage-access request. If a grant is needed, the
            // delete runs later from runPendingAction.
            if (!needsStorageAccess(R.id.mnuDelete)) {
                deleteSelected();
            }
        });
        dialog.show();
    }

    private void deleteSelected() {
        for (VideoModel video : getSelectedVideos()) {
            FileUtils.discardFile(activity, video.getUri(), true);
        }
        onSelectionDone();
    }
}
