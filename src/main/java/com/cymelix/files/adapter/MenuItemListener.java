/*
 * Handles the choices in a video row's popup menu, which the adapter's showPopupMenu builds
 * together with the row index it was opened for. Each action logs an analytics event first. It
 * then launches a system chooser, queues the video for nearby sharing, opens a confirmation
 * dialog, or calls back into the adapter through showCreateFolderDialog, moveToSafe or
 * deleteVideo. The mnuAddToSafe and mnuAddToArchives actions first check whether the file lies on
 * the SD card with no stored tree URI for that card's volume. In that case they record the action
 * and row on the adapter's activityState, request storage access and stop there.
 */
package com.cymelix.files.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.explorer.activity.SearchActivity;
import com.cymelix.files.explorer.activity.VideoActivity;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.share.models.VideoListModel;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.FileUtils;

import syrevex.github.io.ananas.analytics.Analytics;

import java.io.File;
import java.util.ArrayList;

class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final VideoListAdapter2 adapter;
    /**
     * Index into adapter.videos, fixed when the popup was built; every action reads whatever entry
     * sits at that index when the item is tapped.
     */
    final int position;

    MenuItemListener(VideoListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returns true for each handled item id so the menu treats the click as consumed, and
        // false for any other id.
        switch (menuItem.getItemId()) {
            case R.id.mnuShare:
                try {
                    if ((adapter.activity) instanceof VideoActivity && ((VideoActivity) adapter.activity).targetVideo != null && !((VideoActivity) adapter.activity).targetVideo.isEmpty()) {
                        Analytics.logEvent("SHARE");
                    } else {
                        Analytics.logEvent("SHARE");
                    }
                    // The model's uri holds a filesystem path, so it is wrapped in a File and
                    // turned into a content URI below.
                    File file = new File(adapter.videos.get(position).getUri());
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    // getUriForFile throws IllegalArgumentException when the file is outside the
                    // provider's configured paths; that reaches the catch below and shows the
                    // cant_share message.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.activity, "com.cymelix.files.fileprovider", file));
                    // Without this grant the app picked in the chooser could not read the content
                    // URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    adapter.activity.startActivity(Intent.createChooser(shareIntent, "Share Video"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(adapter.activity, adapter.activity.getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.mnuOpenWith:
                try {
                    if ((adapter.activity) instanceof VideoActivity && ((VideoActivity) adapter.activity).targetVideo != null && !((VideoActivity) adapter.activity).targetVideo.isEmpty()) {
                        Analytics.logEvent("OPEN_WITH");
                    } else {
                        Analytics.logEvent("OPEN_WITH");
                    }
                    File file = new File(adapter.videos.get(position).getUri());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(FileProvider.getUriForFile(adapter.activity, "com.cymelix.files.fileprovider", file), "video/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    adapter.activity.startActivity(Intent.createChooser(intent, adapter.activity.getString(R.string.open_with)));
                } catch (Throwable t) {
                    // Catching Throwable covers both a missing handler and a path the provider
                    // rejects; in either case the user sees the noappfound message.
                    Toast.makeText(adapter.activity, adapter.activity.getString(R.string.noappfound), Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.mnuNearByShare:
                if ((adapter.activity) instanceof VideoActivity && ((VideoActivity) adapter.activity).targetVideo != null && !((VideoActivity) adapter.activity).targetVideo.isEmpty()) {
                    Analytics.logEvent("NEARBY_SHARE");
                } else {
                    Analytics.logEvent("NEARBY_SHARE");
                }
                VideoListModel videoFile;
                videoFile = new VideoListModel(Long.parseLong(adapter.videos.get(position).getId()), adapter.videos.get(position).getDisplayname(), Uri.fromFile(new File(adapter.videos.get(position).getUri())), 0L, "", adapter.videos.get(position).getBucketname());
                ArrayList<VideoListModel> videoFiles = new ArrayList<>();
                // The single-item list is added to the application-wide collection on App; the
                // share service is then bound only when the host is a VideoActivity.
                videoFiles.add(videoFile);
                ((App) adapter.activity.getApplicationContext()).addVideos(videoFiles);
                if (adapter.activity instanceof VideoActivity) {
                    ((VideoActivity) adapter.activity).bindShareService();
                }
                return true;
            case R.id.mnuMoveToFolder:
                if ((adapter.activity) instanceof VideoActivity && ((VideoActivity) adapter.activity).targetVideo != null && !((VideoActivity) adapter.activity).targetVideo.isEmpty()) {
                    Analytics.logEvent("MOVE_TO_NEW_FOLDER");
                } else {
                    Analytics.logEvent("MOVE_TO_NEW_FOLDER");
                }
                // Folder naming, the copy and the SD card access handling all happen in the
                // adapter's dialog.
                adapter.showCreateFolderDialog(position);
                return true;
            case R.id.mnuDelete:
                if ((adapter.activity) instanceof VideoActivity && ((VideoActivity) adapter.activity).targetVideo != null && !((VideoActivity) adapter.activity).targetVideo.isEmpty()) {
                    Analytics.logEvent("DELETE");
                } else {
                    Analytics.logEvent("DELETE");
                }
                final Dialog dialog = new Dialog(adapter.activity);
                // requestFeature has to run before setContentView, which is why it comes first;
                // the transparent background lets the inflated layout draw its own shape.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                CommonAskDialogBinding dialogBinding = CommonAskDialogBinding.inflate(adapter.activity.getLayoutInflater(), null, false);
                dialog.setContentView(dialogBinding.getRoot());
                // Both button listeners receive this listener, which gives them the adapter and
                // position, and the dialog so they can dismiss it.
                dialogBinding.positiveButtonLayout.setOnClickListener(new MenuItemDeleteCancelListener(this, dialog));
                dialogBinding.negativeButtonLayout.setOnClickListener(new MenuItemDeleteConfirmListener(this, dialog));
                dialog.show();
                return true;
            case R.id.mnuAddToSafe:
                if ((adapter.activity) instanceof VideoActivity && ((VideoActivity) adapter.activity).targetVideo != null && !(((VideoActivity) adapter.activity).targetVideo.isEmpty())) {
                    Analytics.logEvent("ADD_TO_SAFE");
                } else {
                    Analytics.logEvent("ADD_TO_SAFE");
                }
                final String root = StorageUtils.getSdCardPath(adapter.activity);
                // An empty SD card path means no card is known, so the file is treated as internal
                // and handed to moveToSafe straight away.
                if (!root.isEmpty()) {
                    if (adapter.videos.get(position).getUri().startsWith(root)) {
                        Uri treeUri = StorageUtils.getSdCardTreeUri(adapter.activity);
                        // Access counts as granted only when a tree URI is stored and its path
                        // contains the card's volume id; otherwise the action is parked and access
                        // is requested.
                        if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(adapter.activity))) {
                            if (adapter.activity instanceof VideoActivity) {
                                // Ties the access request to this menu id and row in the shared
                                // state.
                                adapter.activityState.pendingActionId = menuItem.getItemId();
                                adapter.activityState.pendingPosition = position;
                                FileUtils.requestStorageAccess(adapter.activityState, adapter.activity);
                            } else if (adapter.activity instanceof SearchActivity) {
                            }
                            return true;
                        }
                    }
                }
                // Reached for internal files and for SD card files whose access is already
                // granted.
                adapter.moveToSafe(position);
                return true;

            case R.id.mnuAddToArchives:
                if ((adapter.activity) instanceof VideoActivity && ((VideoActivity) adapter.activity).targetVideo != null && !((VideoActivity) adapter.activity).targetVideo.isEmpty()) {
                    Analytics.logEvent("ADD_TO_ARCHIVES");
                } else {
                    Analytics.logEvent("ADD_TO_ARCHIVES");
                }
                final String root1 = StorageUtils.getSdCardPath(adapter.activity);
                if (!root1.isEmpty()) {
                    if (adapter.videos.get(position).getUri().startsWith(root1)) {
                        Uri treeUri = StorageUtils.getSdCardTreeUri(adapter.activity);
                        if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(adapter.activity))) {
                            if (adapter.activity instanceof VideoActivity) {
                                adapter.activityState.pendingActionId = menuItem.getItemId();
                                adapter.activityState.pendingPosition = position;
                                FileUtils.requestStorageAccess(adapter.activityState, adapter.activity);
                            } else if (adapter.activity instanceof SearchActivity) {
                            }
                            return true;
                        }
                    }
                }
                // deleteVideo in the adapter passes the file to FileUtils.archiveFile under the
                // Videos category.
                adapter.deleteVideo(position);
                return true;

            default:
                return false;
        }
    }
}
