/*
 * Binds a list of VideoModel entries to list or grid rows in a RecyclerView, loading thumbnails
 * with Glide, showing playback progress and selection state, and sending each row's popup menu to
 * share, open, delete, move, archive or safe actions. Before delete, move, archive or safe, the
 * code checks whether the video sits under the SD card path. If it does and no matching tree URI
 * is granted, it stores the pending action and position on the shared ActivityState host and asks
 * for storage access instead of acting. After a file changes, the row is removed, the host
 * activity is refreshed or given RESULT_OK, and ExplorerState.changed is raised. Moves copy the
 * file on an RxJava io thread and finish on the main thread.
 */
package com.cymelix.files.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.explorer.activity.SearchActivity;
import com.cymelix.files.explorer.activity.VideoActivity;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.safe.ProgressHelper;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.VideoListModel;
import com.cymelix.files.sort2.ActivityState;
import com.cymelix.files.sort2.ExplorerState;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    /**
     * Backing list that every row and action indexes into directly, so any position passed to the
     * action methods must be a current index into this list; the nested menu listener reads it
     * through the adapter reference.
     */
    public List<VideoModel> videos;
    /**
     * Chooses both the row layout in onCreateViewHolder and the thumbnail size in
     * onBindViewHolder; setListMode alone does not trigger a rebind.
     */
    private boolean listMode;
    /**
     * Shown by setVideos when the new list is empty and hidden otherwise.
     */
    private final TextView emptyView;
    final Activity activity;
    /**
     * Shared state that carries pendingAction, pendingPosition and pendingFile while SD card
     * access is requested; onMoveFinished resets them to -1 and null.
     */
    final ActivityState host;
    /**
     * The create-folder dialog last built by showCreateFolderDialog; onMoveFinished dismisses it,
     * so a move is expected to complete only after that dialog has been created.
     */
    private AlertDialog dialog;
    /**
     * When true, each holder registers a long-click listener that toggles selection in a
     * VideoActivity.
     */
    private final boolean longPressSelect;
    /**
     * Progress indicator shown by moveVideo and dismissed by onMoveFinished or onMoveError.
     */
    private final ProgressHelper progress;
    /**
     * Positions marked as selected; while it is non-empty, tapping a row or its menu button
     * toggles selection instead of opening the video or the menu, and updateSelection reads it to
     * draw the checked state.
     */
    private final List<Integer> selectedPositions = new ArrayList();

    /**
     * The given list is stored by reference, not copied, so removals made here change the caller's
     * list too.
     */
    public VideoListAdapter(Activity activity, List<VideoModel> list, TextView emptyView, boolean longPressSelect, ActivityState host) {
        videos = list;
        this.emptyView = emptyView;
        this.longPressSelect = longPressSelect;
        this.activity = activity;
        this.host = host;
        progress = new ProgressHelper(activity);
    }

    /**
     * Check file source
     * Call accordingly delete video
     */
    final void removeItem(int position, boolean cardDelete) {
        // With cardDelete true the SD card check decides between deleting now and deferring until
        // access is granted; with false the file is deleted directly, which is how onMoveFinished
        // removes the source after a copy.
        if (cardDelete) {
            String sdCardPath = StorageUtils.getSdCardPath(activity);

            // An empty SD card path means no card was found, so the video is treated as internal
            // and deleted at once.
            if (!sdCardPath.isEmpty() && videos.get(position).getUri().startsWith(sdCardPath)) {

                Uri sdCardUri = StorageUtils.getSdCardTreeUri(activity);

                // A granted tree URI whose path contains the card's volume id means write access
                // already exists, so the delete can go ahead now.
                if (sdCardUri != null && sdCardUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                    deleteVideo(position);
                    return;
                }

                // Without access, the delete is not done here; the menu id and position are left
                // on host for the access result, and the request is started.
                if (activity instanceof VideoActivity) {
                    host.pendingAction = R.id.mnuDelete;
                    host.pendingPosition = position;
                    FileUtils.requestStorageAccess(host, activity);
                } else if (activity instanceof SearchActivity) {

                }
                return;
            }

            deleteVideo(position);
        } else {
            // Passes false as the card flag and then drops the row at the same index, so position
            // must still point at the same video when this runs.
            FileUtils.deleteFile(activity, videos.get(position).getUri(), cardDelete);
            videos.remove(position);
            notifyItemRemoved(position);

            // A VideoActivity reloads its list after a delay; any other host only gets RESULT_OK
            // so the screen that launched it can refresh.
            if (activity instanceof VideoActivity) {
                ((VideoActivity) activity).reloadVideosDelayed();
            } else {
                activity.setResult(Activity.RESULT_OK);
            }
            // Static flag read elsewhere to learn that the file set changed.
            ExplorerState.changed = true;
        }
    }

    /**
     * Both values are cut to whole seconds before dividing, so a duration under 1000 ms gives d =
     * 0: a zero bookmark then gives NaN, which intValue turns into 0, and a positive bookmark
     * gives Infinity, which becomes Integer.MAX_VALUE and is clamped by ProgressBar to its max.
     */
    private int progressPercent(long bookmark, long duration) {
        int b = (int) (bookmark / 1000);
        int d = (int) (duration / 1000);

        // Example: bookmark 90500 ms and duration 181000 ms give 90 / 181 = 0.497, times 100 =
        // 49.7, truncated to 49.
        return Double.valueOf(((double) b / (double) d) * 100).intValue();
    }

    /**
     * Copy the video at the given position into the destination folder under a new "VID_" name
     * @param dest The address of the destination folder
     * @return always 'true'
     */
    private Boolean copyVideo(File dest, int position) {
        // Creates the destination folder chain if needed; the result is not checked, and a failed
        // creation only shows up when the copy fails.
        dest.mkdirs();
        File f1 = new File(videos.get(position).getUri());
        // Keeps the extension with its dot, for example ".mp4"; a path with no dot makes
        // lastIndexOf return -1, substring throws, and the Single sends the error to onMoveError.
        String fileExtension = f1.getAbsolutePath().substring(f1.getAbsolutePath().lastIndexOf("."));

        // The copy gets a new name, "VID_" plus the current time in milliseconds plus the
        // extension, so the original file name is not kept.
        File f = new File(dest.getPath() + "/" + "VID_" + System.currentTimeMillis() + fileExtension);
        // Copies through streams from the source path to the new path; the source is left in place
        // here and removed later by onMoveFinished.
        FileUtils.copyFileStreams(videos.get(position).getUri(), f.getAbsolutePath());

        // Asks the media scanner to index the new file so it appears in media queries; the
        // completion callback does nothing.
        MediaScannerConnection.scanFile(activity, new String[]{f.getAbsolutePath()}, null,
                (path, uri) -> {
                });

        // Every path that does not throw returns true, so onMoveFinished always removes the source
        // after a copy that did not throw.
        return true;
    }

    /**
     * Runs on the main thread after copyVideo; on true it deletes the source through removeItem
     * with cardDelete false, which also removes the row and refreshes the host.
     */
    private void onMoveFinished(int position, Boolean aBoolean) {
        if (aBoolean) {
            removeItem(position, false);
        }

        // Closes the create-folder dialog, which stays open while the copy runs.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // Clears the deferred-action state so a later storage access result does not repeat this
        // move.
        if (host != null) {
            host.pendingFile = null;
            host.pendingAction = -1;
            host.pendingPosition = -1;
        }

        // Chooses the toast text from the copy result.
        Toast.makeText(activity, aBoolean ?
                activity.getResources().getString(R.string.file_move) : activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();

        progress.dismiss();
    }

    /**
     * Only the progress indicator is closed; the dialog, the host's pending fields and the list
     * stay as they were.
     */
    private void onMoveError(Throwable throwable) {
        progress.dismiss();
    }

    /**
     * Completion callback of the scan started by scanMedia after an archive; it refreshes the host
     * the same way a delete does.
     */
    private void onScanDone(String s, Uri uri) {
        if (activity instanceof VideoActivity) {
            ((VideoActivity) activity).reloadVideosDelayed();
        } else {
            activity.setResult(Activity.RESULT_OK);
        }
        ExplorerState.changed = true;
    }

    /**
     * Show create folder dialog for moving a video in new folder
     */
    final void showCreateFolderDialog(final int position) {
        // Builds the dialog into the shared dialog field so onMoveFinished can close it once the
        // move ends.
        View sheetView = View.inflate(activity, R.layout.create_folder, null);

        dialog = new AlertDialog.Builder(activity).
                setView(sheetView).
                create();

        // Opens the soft keyboard with the dialog so the folder name can be typed at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.setCancelable(true);
        // The button and text field lookups come after show(), which installs the dialog's view
        // hierarchy.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        final EditText folderName = dialog.findViewById(R.id.etFolderName);
        Button noButton = dialog.findViewById(R.id.noButton);
        Button yesButton = dialog.findViewById(R.id.yesButton);

        folderName.setFocusable(true);
        folderName.requestFocus();

        yesButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onClick(View v) {
                try {
                    // Only leading spaces are removed; a name that is empty after trimming shows
                    // the folderCreateError toast instead.
                    String folderNameTrim = FileUtils.trimLeadingSpaces(folderName.getText().toString());
                    if (!TextUtils.isEmpty(folderNameTrim)) {
                        // The new folder is resolved under the external storage root no matter
                        // where the video is; if that path already exists, a toast is shown and
                        // nothing moves.
                        File newFile = new File(Environment.getExternalStorageDirectory(), "/" + folderNameTrim);
                        if (newFile.exists()) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String sdCardPath = StorageUtils.getSdCardPath(activity);

                        // Same SD card check as removeItem: with granted access the move starts
                        // now; otherwise the target file, the move menu id and the position are
                        // stored on host and access is requested.
                        if (!sdCardPath.isEmpty() && videos.get(position).getUri().startsWith(sdCardPath)) {

                            Uri sdCardUri = StorageUtils.getSdCardTreeUri(activity);

                            if (sdCardUri != null && sdCardUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                                moveVideo(newFile, position);
                                return;
                            }

                            if (activity instanceof VideoActivity) {
                                host.pendingFile = newFile;
                                host.pendingAction = R.id.mnuMoveToFolder;
                                host.pendingPosition = position;
                                FileUtils.requestStorageAccess(host, activity);

                            } else if (activity instanceof SearchActivity) {

                            }
                            return;
                        }

                        // Internal-storage videos are moved at once.
                        moveVideo(newFile, position);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
                    }
                } catch (Resources.NotFoundException e) {
                    // Only a missing string resource is caught here; other exceptions propagate to
                    // the click dispatcher.
                    e.printStackTrace();
                }
            }
        });
        // Cancel only closes the dialog; nothing was created yet, so there is nothing to undo.
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * The menu's delete entry is drawn red, and the listener keeps the position read when the menu
     * button was tapped.
     */
    private void showItemMenu(View view, int position) {
        PopupMenu popup = new PopupMenu(activity, view);
        popup.getMenuInflater().inflate(R.menu.video_list_item_menu, popup.getMenu());
        FileUtils.setDeleteItemRed(popup.getMenu(), R.id.mnuDelete);

        popup.setOnMenuItemClickListener(new VideoMenuListener(this, position));
        popup.show();
    }

    /**
     * It shows when we choose menu -> Add to Archives on specific position
     * It helps user for add video to archives file
     * @param position this is the position of the video
     */
    public void addToArchives(int position) {
        // The video leaves the list only if both media store calls succeed; on any exception the
        // trace is printed and the row stays.
        File file = new File(videos.get(position).getUri());
        try {
            // Removes the media store entry for the path, then rescans the file; the scan's
            // callback, onScanDone, refreshes the host.
            FileUtils.removeVideoFromMediaStore(activity, file.getAbsolutePath());
            scanMedia(file);
            videos.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * It shows when we choose menu -> Add to Safe on specific position
     * It helps user for add video to the safe
     * @param position this is the position of the video
     */

    public void addToSafe(int position) {
        // Encrypts the file into the safe under the "Videos" argument; if that throws, the row and
        // list are left untouched.
        File file = new File(videos.get(position).getUri());
        try {
            FileUtils.encryptFile(activity, file, "Videos");
            videos.remove(position);
            notifyItemRemoved(position);

            // Same refresh as removeItem: reload a VideoActivity, otherwise set RESULT_OK.
            if (activity instanceof VideoActivity) {
                ((VideoActivity) activity).reloadVideosDelayed();
            } else {
                activity.setResult(Activity.RESULT_OK);
            }
            ExplorerState.changed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * delete the selected video and notify the hosting screen
     */
    public void deleteVideo(int position) {
        // The path is read before the entry is removed, because SearchActivity needs it after the
        // list no longer holds the entry.
        String path = videos.get(position).getUri();

        // Deletes with the card flag true, so this path is taken only once SD card access, if
        // needed, is known to be granted.
        FileUtils.deleteFile(activity, videos.get(position).getUri(), true);
        videos.remove(position);
        notifyItemRemoved(position);

        // Unlike the other actions, a SearchActivity host is told which path was deleted instead
        // of getting RESULT_OK.
        if (activity instanceof VideoActivity)
            ((VideoActivity) activity).reloadVideosDelayed();
        else if (activity instanceof SearchActivity)
            ((SearchActivity) activity).onVideoDeleted(path);
        else
            activity.setResult(Activity.RESULT_OK);

        ExplorerState.changed = true;
    }

    /**
     * Replaces the list by reference and rebinds every row; a null list yields zero items through
     * getItemCount.
     */
    public void setVideos(List<VideoModel> videos) {
        this.videos = videos;
        notifyDataSetChanged();
        try {
            // The empty view is updated 200 ms later on the thread's Looper, so this must be
            // called from a thread with a Looper, such as the main thread; a null list leaves the
            // empty view hidden.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (VideoListAdapter.this.videos != null && VideoListAdapter.this.videos.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start process for move file
     * First copy the file to specified location
     * Delete the file from it source location
     * Rescan the media library
     */
    public void moveVideo(File dst, int position) {
        // The copy runs on the io scheduler and its result is handled on the main thread; position
        // is kept from the call, and onMoveFinished removes the row at that same index.
        progress.show("Moving file. Please wait...");
        Single.fromCallable(() -> copyVideo(dst, position))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> onMoveFinished(position, aBoolean)
                        , this::onMoveError);
    }

    /**
     * One instance is made per menu opening, with the row position fixed at that moment.
     */
    class VideoMenuListener implements PopupMenu.OnMenuItemClickListener {
        final VideoListAdapter adapter;
        final int position;

        VideoMenuListener(VideoListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.mnuNearByShare:
                    // The id string is parsed as a long, so a non-numeric id throws
                    // NumberFormatException out of the click handler; the size is passed as 0 and
                    // an empty string fills the next field.
                    VideoListModel videoListModel = new VideoListModel(Long.parseLong(adapter.videos.get(position).getId()),
                            adapter.videos.get(position).getDisplayname(),
                            Uri.fromFile(new File(adapter.videos.get(position).getUri())),
                            0L, "", adapter.videos.get(position).getBucketname());

                    ArrayList<VideoListModel> list = new ArrayList<>();
                    // The single-item list is handed to the App object before the share service is
                    // bound by whichever host activity is showing.
                    list.add(videoListModel);
                    ((App) adapter.activity.getApplicationContext()).addVideos(list);

                    if (adapter.activity instanceof VideoActivity) {
                        VideoActivity activity = (VideoActivity) adapter.activity;
                        activity.bindShareService();
                    } else if (adapter.activity instanceof SearchActivity) {
                        SearchActivity activity = (SearchActivity) adapter.activity;
                        activity.bindShareService();
                    }
                    return true;

                // Builds a custom confirmation dialog from CommonAskDialogBinding instead of an
                // AlertDialog.
                case R.id.mnuDelete:
                    Dialog dialog = new Dialog(adapter.activity);

                    //The standard Android dialog has a title bar on the top of it, we are removing it for our dialog
                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    // A transparent window background lets the layout's own shape show instead of
                    // the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    CommonAskDialogBinding shareBinding = CommonAskDialogBinding.inflate(adapter.activity.getLayoutInflater(), null, false);
                    dialog.setContentView(shareBinding.getRoot());
                    // The positive button layout only closes the dialog, and the negative button
                    // layout runs the delete.
                    shareBinding.positiveButtonLayout.setOnClickListener(new DismissClickListener(this, dialog));
                    shareBinding.negativeButtonLayout.setOnClickListener(new DeleteConfirmListener(this, dialog));

                    dialog.show();
                    return true;

                // Wraps the file in a FileProvider content URI with read permission; any
                // Throwable, including no matching app or a path the provider does not cover,
                // shows the noappfound toast.
                case R.id.mnuOpenWith:
                    try {
                        File file = new File(adapter.videos.get(position).getUri());
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setDataAndType(FileProvider.getUriForFile(adapter.activity, "com.cymelix.files.fileprovider", file), "video/*");
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        adapter.activity.startActivity(Intent.createChooser(i, adapter.activity.getString(R.string.open_with)));
                    } catch (Throwable ignored) {
                        Toast.makeText(adapter.activity, adapter.activity.getString(R.string.noappfound), Toast.LENGTH_SHORT).show();
                    }
                    return true;

                // Sends the file as EXTRA_STREAM through a chooser; any exception is printed and
                // shown as the cant_share toast.
                case R.id.mnuShare:
                    try {
                        File file = new File(adapter.videos.get(position).getUri());
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("video/*");
                        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.activity, "com.cymelix.files.fileprovider", file));
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        adapter.activity.startActivity(Intent.createChooser(share, "Share Video"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(adapter.activity, adapter.activity.getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
                    }
                    return true;

                // The move starts from the folder-name dialog rather than a folder picker.
                case R.id.mnuMoveToFolder:
                    adapter.showCreateFolderDialog(position);
                    return true;

                // Same SD card check as delete; when access is missing, the menu item id itself is
                // stored as the pending action.
                case R.id.mnuAddToArchives:
                    String sdCardPath = StorageUtils.getSdCardPath(adapter.activity);

                    if (!sdCardPath.isEmpty() && adapter.videos.get(position).getUri().startsWith(sdCardPath)) {

                        Uri sdCardUri = StorageUtils.getSdCardTreeUri(adapter.activity);

                        if (sdCardUri != null && sdCardUri.getPath().contains(StorageUtils.getSdCardVolumeId(adapter.activity))) {
                            adapter.addToArchives(position);
                            return true;
                        }

                        if (adapter.activity instanceof VideoActivity) {
                            adapter.host.pendingAction = item.getItemId();
                            adapter.host.pendingPosition = position;
                            FileUtils.requestStorageAccess(adapter.host, adapter.activity);

                        } else if (adapter.activity instanceof SearchActivity) {

                        }
                        return true;
                    }

                    adapter.addToArchives(position);
                    return true;

                // Same SD card check again, this time sending the video to the safe.
                case R.id.mnuAddToSafe:
                    String sdCardPathh = StorageUtils.getSdCardPath(adapter.activity);

                    if (!sdCardPathh.isEmpty() && adapter.videos.get(position).getUri().startsWith(sdCardPathh)) {

                        Uri sdCardUri = StorageUtils.getSdCardTreeUri(adapter.activity);

                        if (sdCardUri != null && sdCardUri.getPath().contains(StorageUtils.getSdCardVolumeId(adapter.activity))) {
                            adapter.addToSafe(position);
                            return true;
                        }

                        if (adapter.activity instanceof VideoActivity) {
                            adapter.host.pendingAction = item.getItemId();
                            adapter.host.pendingPosition = position;
                            FileUtils.requestStorageAccess(adapter.host, adapter.activity);

                        } else if (adapter.activity instanceof SearchActivity) {

                        }
                        return true;
                    }
                    adapter.addToSafe(position);
                    return true;
            }
            // Unhandled ids return false so the event is not marked as consumed.
            return false;
        }

        /**
         * Closes the confirmation dialog without deleting anything.
         */
        class DismissClickListener implements View.OnClickListener {
            final Dialog dialog;
            final VideoMenuListener menuListener;

            DismissClickListener(VideoMenuListener menuListener, Dialog dialog) {
                this.menuListener = menuListener;
                this.dialog = dialog;
            }

            public void onClick(View view) {
                this.dialog.dismiss();
            }
        }

        class DeleteConfirmListener implements View.OnClickListener {
            final Dialog dialog;
            final VideoMenuListener menuListener;

            DeleteConfirmListener(VideoMenuListener menuListener, Dialog dialog) {
                this.menuListener = menuListener;
                this.dialog = dialog;
            }

            /**
             * Deletes with cardDelete true so the SD card check runs, then closes the dialog
             * whether the delete ran or was deferred.
             */
            public void onClick(View view) {
                this.menuListener.adapter.removeItem(this.menuListener.position, true);
                this.dialog.dismiss();
            }
        }
    }

    /**
     * Fills a row from the model at index i: the name, or the unknown string when it is blank; the
     * size formatted as binary units, or 0 when blank; the playback progress; a thumbnail; and the
     * selection state.
     */
    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int i) {
        if (videos.get(i).getDisplayname() != null && !TextUtils.isEmpty(videos.get(i).getDisplayname())) {
            holder.titleView.setText(videos.get(i).getDisplayname());
        } else {
            holder.titleView.setText(activity.getString(R.string.unknown));
        }

        // The size is stored as a string and parsed as a byte count, so a non-numeric value throws
        // out of binding.
        if (videos.get(i).getSize() != null && !TextUtils.isEmpty(videos.get(i).getSize())) {
            holder.subtitleView.setText(ShareUtils.formatBytesBinary(Long.parseLong(videos.get(i).getSize())));
        } else {
            holder.subtitleView.setText(ShareUtils.formatBytesBinary(0));
        }

        // Only layouts that contain a progress bar show progress; a null or non-numeric duration
        // throws inside the try and leaves the bar's earlier value.
        try {
            if (holder.progressBar != null)
                holder.progressBar.setProgress(progressPercent(videos.get(i).getBookmark(), Long.parseLong(videos.get(i).getDuration())));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        //Loading video thumbnail using Glide library
        // Loading "placeholder" image while the original one (video thumbnail) has not been loaded yet
        int size = listMode ? 180 : 340;
        File file = new File(videos.get(i).getUri());
        // The thumbnail is drawn at 180 px in list mode and 340 px in grid mode; the cache key
        // combines the absolute path and last-modified time, so a file rewritten in place loads a
        // fresh frame.
        Glide.with(activity)
                .load(file)
                .thumbnail(0.3f)
                .placeholder(R.drawable.video_placeholder)
                .error(R.drawable.video_placeholder)
                .override(size)
                .signature(new ObjectKey(file.getAbsolutePath() + "@" + file.lastModified()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .into(holder.thumbnail);

        // Compares against the bind index i, the same index onItemSelectionChanged receives from
        // getLayoutPosition.
        holder.updateSelection(i);

        // In selection mode the overflow button is swapped for a check mark; only a VideoActivity
        // can be in selection mode here.
        if (activity instanceof VideoActivity && ((VideoActivity) activity).selectionMode) {
            holder.menuButton.setVisibility(View.GONE);
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.menuButton.setVisibility(View.VISIBLE);
            holder.checkView.setVisibility(View.GONE);
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both layouts must supply the ids the holder looks up, with progressBar being the one the
        // binding code also accepts as null.
        View v = listMode ?
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.video_list_item_layout, viewGroup, false) :
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.video_grid_item_layout_new, viewGroup, false);

        return new VideoViewHolder(v);
    }

    /**
     * Rescans one path; when it completes, onScanDone refreshes the host and raises the changed
     * flag.
     */
    public void scanMedia(File file) {
        MediaScannerConnection.scanFile(activity,
                new String[]{file.getAbsolutePath()}, null,
                (s, uri) -> onScanDone(s, uri));
    }

    /**
     * Affects only holders created or rebound after the call.
     */
    public void setListMode(boolean isListMode) {
        this.listMode = isListMode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return (null != videos ? videos.size() : 0);
    }

    /**
     * Inner class, so its listeners read the adapter's selection list, host activity and backing
     * list directly.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbnail;
        private final TextView titleView;
        private final TextView subtitleView;
        private final ImageView checkView;
        private ImageView menuButton;
        private final LinearLayout container;
        private final ProgressBar progressBar;

        private VideoViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.image);
            this.titleView = view.findViewById(R.id.text);
            this.subtitleView = view.findViewById(R.id.text2);
            this.menuButton = view.findViewById(R.id.ivMenu);

            checkView = view.findViewById(R.id.ivCheck);
            container = view.findViewById(R.id.llMain);
            menuButton = view.findViewById(R.id.ivMenu);
            progressBar = view.findViewById(R.id.progressBar);

            // Listeners are attached once per holder, and each reads getLayoutPosition when
            // clicked, so a recycled holder acts on the row it currently shows.
            this.bindListeners();
        }

        private void bindListeners() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // While anything is selected, a tap toggles selection in a VideoActivity and
                    // does nothing in other hosts.
                    if (selectedPositions.size() > 0) {
                        if (VideoListAdapter.this.activity instanceof VideoActivity) {
                            VideoActivity host = (VideoActivity) VideoListAdapter.this.activity;
                            host.onItemSelectionChanged(getLayoutPosition());
                        }
                    } else {
                        // Hands the whole list and the tapped index to the player, so the user can
                        // step to neighbouring videos; -1 is passed as the last argument.
                        FileOpener.openVideos(VideoListAdapter.this.activity, getAdapter().videos, getLayoutPosition(), -1);
                    }
                }
            });

            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu button follows the same rule as the row: selection toggling wins
                    // over the popup menu.
                    if (selectedPositions.size() > 0) {
                        if (VideoListAdapter.this.activity instanceof VideoActivity) {
                            VideoActivity host = (VideoActivity) VideoListAdapter.this.activity;
                            host.onItemSelectionChanged(getLayoutPosition());
                        }
                    } else {
                        getAdapter().showItemMenu(v, getLayoutPosition());
                    }
                }
            });

            // Returning false leaves the long press unconsumed, so the view's normal click
            // handling also runs when the finger lifts.
            if (longPressSelect) {
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (VideoListAdapter.this.activity instanceof VideoActivity) {
                            VideoActivity host = (VideoActivity) VideoListAdapter.this.activity;
                            host.onItemSelectionChanged(getLayoutPosition());
                        }
                        return false;
                    }
                });
            }
        }

        /**
         * Both the container and the check mark use the selected state, so their drawables can
         * show selection.
         */
        void updateSelection(int i) {
            container.setSelected(selectedPositions.contains(i));
            checkView.setSelected(selectedPositions.contains(i));
        }

        /**
         * Gives the anonymous listeners a named way to reach the outer adapter.
         */
        final VideoListAdapter getAdapter() {
            return VideoListAdapter.this;
        }
    }
}
