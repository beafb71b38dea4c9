/*
 * Handles the item picked in a song row's popup menu for one row position captured when the menu
 * opened. Each branch logs an Analytics event, then acts: delete opens a confirmation dialog wired
 * to CancelClickListener and ConfirmDeleteClickListener, share and open-with build FileProvider
 * URIs, nearby share queues a SongListModel on App and binds the host's share service, edit opens
 * RingdroidEditActivity, and move opens the adapter's folder dialog. Safe and archive run the
 * adapter's SD-card access check before calling addToSafe or deleteFromDevice.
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
import com.cymelix.files.explorer.activity.SongActivity;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.ringdroid.RingdroidEditActivity;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.FileUtils;

import syrevex.github.io.ananas.editimage.utils.FileUtil;
import syrevex.github.io.ananas.analytics.Analytics;

import java.io.File;
import java.util.ArrayList;

/**
 * Every branch reads songs, activity and actionState straight from the adapter.
 */
class SongMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final int position;
    final SongListAdapter adapter;

    SongMenuItemClickListener(SongListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // Delete only opens a confirmation dialog; the removal itself runs in
            // ConfirmDeleteClickListener.
            case R.id.mnuDelete: {
                    if (adapter.activity instanceof SongActivity && ((SongActivity) adapter.activity).audioName != null && !((SongActivity) adapter.activity).audioName.isEmpty()) {
                        Analytics.logEvent("DELETE");
                    } else {
                        Analytics.logEvent("DELETE");
                    }

                    final Dialog dialog = new Dialog(adapter.activity);
                    // requestFeature must come before setContentView, since Android refuses window
                    // features once content is set.
                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    // A transparent window background leaves the bound layout as the dialog's only
                    // visible surface.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    CommonAskDialogBinding dialogBinding = CommonAskDialogBinding.inflate(adapter.activity.getLayoutInflater(), null, false);
                    dialog.setContentView(dialogBinding.getRoot());
                    // In this layout the positive button only closes the dialog and the negative
                    // button performs the delete.
                    dialogBinding.positiveButtonLayout.setOnClickListener(new CancelClickListener(this, dialog));
                    dialogBinding.negativeButtonLayout.setOnClickListener(new ConfirmDeleteClickListener(this, dialog));
                    dialog.show();
                }
                return true;
            case R.id.mnuNearByShare:
                if (adapter.activity instanceof SongActivity && ((SongActivity) adapter.activity).audioName != null && !((SongActivity) adapter.activity).audioName.isEmpty()) {
                    Analytics.logEvent("NEARBY_SHARE");
                } else {
                    Analytics.logEvent("NEARBY_SHARE");
                }

                // The row's id, album id, title, artist, album, path, date added and mime are
                // copied into a SongListModel; size is not carried.
                SongListModel song = new SongListModel(adapter.songs.get(position).id,
                        adapter.songs.get(position).albumId,
                        adapter.songs.get(position).title,
                        adapter.songs.get(position).artistName,
                        adapter.songs.get(position).albumName,
                        adapter.songs.get(position).data,
                        adapter.songs.get(position).dateAdded,
                        adapter.songs.get(position).mime);
                ArrayList<SongListModel> songs = new ArrayList<>();
                songs.add(song);
                // The song is queued on App first; only SongActivity and SearchActivity hosts,
                // both used as FloatingPlayerBase, then bind the share service, and other hosts
                // return after queueing.
                FloatingPlayerBase floatingPlayerBase = null;
                ((App) adapter.activity.getApplicationContext()).addSongs(songs);
                if (adapter.activity instanceof SongActivity) {
                    floatingPlayerBase = (SongActivity) adapter.activity;
                } else if (adapter.activity instanceof SearchActivity) {
                    floatingPlayerBase = (SearchActivity) adapter.activity;
                } else {
                    return true;
                }
                floatingPlayerBase.bindShareService();
                return true;
            case R.id.mnuOpenWith:
                // The outer try also catches failures from the fallback chooser, ending in the
                // noappfound toast.
                try {
                    if (adapter.activity instanceof SongActivity && ((SongActivity) adapter.activity).audioName != null && !((SongActivity) adapter.activity).audioName.isEmpty()) {
                        Analytics.logEvent("OPEN_WITH");
                    } else {
                        Analytics.logEvent("OPEN_WITH");
                    }

                    // The path comes from whatever row sits at the captured position when the item
                    // is picked.
                    File file = new File(adapter.songs.get(position).data);
                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                        // FileProvider.getUriForFile throws IllegalArgumentException for a file
                        // outside its configured paths, which sends this case to
                        // showOpenWithChooser.
                        intent.setDataAndType(FileProvider.getUriForFile(adapter.activity, "com.cymelix.files.fileprovider", file), "audio/*");
                        // The read grant lets the chosen app open the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        adapter.activity.startActivity(Intent.createChooser(intent, adapter.activity.getString(R.string.open_with)));
                    } catch (Throwable th) {
                        adapter.showOpenWithChooser();
                    }
                    return true;
                } catch (Throwable th) {
                    Toast.makeText(adapter.activity, adapter.activity.getString(R.string.noappfound), Toast.LENGTH_SHORT).show();
                    return true;
                }
            case R.id.mnuMoveToFolder:
                if (adapter.activity instanceof SongActivity && ((SongActivity) adapter.activity).audioName != null && !((SongActivity) adapter.activity).audioName.isEmpty()) {
                    Analytics.logEvent("MOVE_TO_NEW_FOLDER");
                } else {
                    Analytics.logEvent("MOVE_TO_NEW_FOLDER");
                }
                // The folder dialog carries out the move itself; this only passes the captured
                // position.
                adapter.showCreateFolderDialog(position);
                return true;
            case R.id.mnuShare:
                try {
                    if (adapter.activity instanceof SongActivity && ((SongActivity) adapter.activity).audioName != null && !((SongActivity) adapter.activity).audioName.isEmpty()) {
                        Analytics.logEvent("SHARE");
                    } else {
                        Analytics.logEvent("SHARE");
                    }

                    File file = new File(adapter.songs.get(position).data);
                    // ACTION_SEND carries the file as EXTRA_STREAM under a generic audio type.
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("audio/*");
                    // Same FileProvider authority as open-with; any failure here, getUriForFile
                    // included, shows cant_share.
                    shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.activity, "com.cymelix.files.fileprovider", file));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    adapter.activity.startActivity(Intent.createChooser(shareIntent, adapter.activity.getString(R.string.share_song)));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(adapter.activity, adapter.activity.getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.mnuEdit:
                if (adapter.activity instanceof SongActivity && ((SongActivity) adapter.activity).audioName != null && !((SongActivity) adapter.activity).audioName.isEmpty()) {
                    Analytics.logEvent("EDIT");
                } else {
                    Analytics.logEvent("EDIT");
                }
                // Only a non-empty extension that FileUtils.isMusicFile accepts opens the editor;
                // others get edit_is_not_supported.
                String extension = FileUtil.getExtension(adapter.songs.get(position).data);
                if (!extension.isEmpty() && FileUtils.isMusicFile(extension)) {
                    Intent intent = new Intent(adapter.activity, RingdroidEditActivity.class);
                    intent.setData(Uri.fromFile(new File(adapter.songs.get(position).data)));
                    // The whole SongModel travels as the song extra beside the file URI, and
                    // request code 101 marks the editor's result in the host's onActivityResult.
                    intent.putExtra("song", adapter.songs.get(position));
                    adapter.activity.startActivityForResult(intent, 101);
                } else {
                    Toast.makeText(adapter.activity, adapter.activity.getString(R.string.edit_is_not_supported), Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.mnuAddToSafe:
                if (adapter.activity instanceof SongActivity && ((SongActivity) adapter.activity).audioName != null && !((SongActivity) adapter.activity).audioName.isEmpty()) {
                    Analytics.logEvent("ADD_TO_SAFE");
                } else {
                    Analytics.logEvent("ADD_TO_SAFE");
                }

                // rootPath is declared in this case and reused by the archive case below, since
                // all switch cases share one scope.
                String rootPath = StorageUtils.getSdCardPath(adapter.activity);
                if ((!rootPath.isEmpty() && adapter.songs.get(position).data.startsWith(rootPath))) {
                    Uri treeUri = StorageUtils.getSdCardTreeUri(adapter.activity);
                    // With no tree URI, or one for another card, SongActivity stores this menu id
                    // and the position in actionState and requests access; either way the item
                    // counts as handled and nothing is encrypted yet.
                    if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(adapter.activity))) {
                        if (adapter.activity instanceof SongActivity) {
                            adapter.actionState.pendingActionId = item.getItemId();
                            adapter.actionState.pendingPosition = position;
                            FileUtils.requestStorageAccess(adapter.actionState, adapter.activity);
                        } else if (adapter.activity instanceof SearchActivity) {

                        }
                        return true;
                    }
                    // A matching tree, or a song outside the SD-card root, goes straight to
                    // addToSafe.
                    adapter.addToSafe(position);
                    return true;
                }
                adapter.addToSafe(position);
                return true;
            case R.id.mnuAddToArchives:
                if (adapter.activity instanceof SongActivity && ((SongActivity) adapter.activity).audioName != null && !((SongActivity) adapter.activity).audioName.isEmpty()) {
                    Analytics.logEvent("ADD_TO_ARCHIVES");
                } else {
                    Analytics.logEvent("ADD_TO_ARCHIVES");
                }

                // Archiving runs the same access check, ending in deleteFromDevice once access is
                // present or not needed.
                rootPath = StorageUtils.getSdCardPath(adapter.activity);
                if ((!rootPath.isEmpty() && adapter.songs.get(position).data.startsWith(rootPath))) {
                    Uri treeUri = StorageUtils.getSdCardTreeUri(adapter.activity);
                    if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(adapter.activity))) {
                        if (adapter.activity instanceof SongActivity) {
                            adapter.actionState.pendingActionId = item.getItemId();
                            adapter.actionState.pendingPosition = position;
                            FileUtils.requestStorageAccess(adapter.actionState, adapter.activity);
                        } else if (adapter.activity instanceof SearchActivity) {

                        }
                        return true;
                    } else {
                        adapter.deleteFromDevice(position);
                        return true;
                    }
                } else {
                    adapter.deleteFromDevice(position);
                    return true;
                }
        }
        // Any other item id returns false, leaving the click unhandled by this listener.
        return false;
    }
}
