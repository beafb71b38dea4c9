/*
 * Handles the popup menu for one row of FileListAdapter, with the row fixed by the position given
 * at construction. Each case reads the file from adapter.files and the activity's selectedFilter.
 * It then either acts directly (edit, open with, share, memories, nearby share) or calls back into
 * the adapter to delete, archive, lock or move the file. Actions on SD card files without a
 * matching tree Uri record the menu id and position on the activity and request storage access
 * instead. Handled ids return true, and unknown ids return false.
 */
package com.cymelix.files.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cymelix.files.R;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.FilterType;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.ringdroid.RingdroidEditActivity;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.share.models.VideoListModel;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.FileUtils;

import syrevex.github.io.ananas.editimage.utils.FileUtil;
import syrevex.github.io.ananas.analytics.Analytics;

import java.io.File;
import java.util.ArrayList;

class MenuActionListener implements PopupMenu.OnMenuItemClickListener {
    final FileListAdapter adapter;
    /**
     * Indexes adapter.files at click time; it is not recomputed if the list has changed since the
     * menu opened.
     */
    final int position;

    MenuActionListener(FileListAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every handled case returns true, including one that only shows an error toast.
        switch (item.getItemId()) {
            case R.id.mnuEdit:
                Analytics.logEvent("EDIT");
                // Only files whose extension FileUtils.isMusicFile accepts can be edited; any
                // other file gets the edit_is_not_supported toast.
                String fileExtension = FileUtil.getExtension(adapter.files.get(position).getAbsolutePath());
                if(!fileExtension.isEmpty() && FileUtils.isMusicFile(fileExtension)) {

                        Intent intent = new Intent(adapter.activity, RingdroidEditActivity.class);
                        intent.setData(Uri.fromFile(new File(adapter.files.get(position).getAbsolutePath())));
                        // Prefers the MediaStore song record. When none exists, tags are read from
                        // the file and the MediaStore file id is looked up by path, with an empty
                        // or missing title replaced by the unknown string.
                        SongListModel songByPath = ShareUtils.getSongByPath(adapter.activity, adapter.files.get(position).getAbsolutePath());
                        SongListModel songListModel;
                        if (songByPath == null) {
                            songListModel = ShareUtils.getSongFromFile(adapter.activity, adapter.files.get(position).getAbsolutePath());
                            songListModel.id = ShareUtils.getFileIdByPath(adapter.activity, adapter.files.get(position).getAbsolutePath());
                            if (songListModel.title == null || songListModel.title.isEmpty()) {
                                songListModel.title = adapter.activity.getString(R.string.unknown);
                            }
                        } else {
                            songListModel = songByPath;
                        }
                        // The SongModel size field carries the file length as text.
                        intent.putExtra("song", new SongModel(songListModel.id, songListModel.albumId, songListModel.title, songListModel.artistName, songListModel.albumName, songListModel.data, songListModel.dateAdded, songListModel.mime, String.valueOf(adapter.files.get(position).length())));
                        // The editor is started for a result under request code 101.
                        adapter.activity.startActivityForResult(intent, 101);

                }else{
                    Toast.makeText(adapter.activity, adapter.activity.getString(R.string.edit_is_not_supported), Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.mnuDelete:
                Analytics.logEvent("DELETE");
                // A plain Dialog is used so the binding's layout supplies all the visible chrome.
                final Dialog showDialog = new Dialog(adapter.activity);
                // requestFeature must run before setContentView, which is why the title is removed
                // first.
                showDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background lets the layout's own shape show at the edges.
                showDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                CommonAskDialogBinding commonAskDialogBinding = CommonAskDialogBinding.inflate(adapter.activity.getLayoutInflater(), null, false);
                showDialog.setContentView(commonAskDialogBinding.getRoot());

                // The positive button only closes the dialog.
                commonAskDialogBinding.positiveButtonLayout.setOnClickListener(new DismissClickListener(this, showDialog));

                // The negative button is wired to MenuActionDeleteConfirmListener together with
                // the same dialog.
                commonAskDialogBinding.negativeButtonLayout.setOnClickListener(new MenuActionDeleteConfirmListener(this, showDialog));

                showDialog.show();
                return true;
            case R.id.mnuOpenWith:
                Analytics.logEvent("OPEN_WITH");
                try {
                    // The MIME type follows the filter; without a media filter it comes from the
                    // extension, falling back to mime_all when there is none.
                    String mimeType;
                    if (adapter.activity.selectedFilter == FilterType.AUDIO) {
                        mimeType = adapter.activity.getString(R.string.mime_audio);

                    } else if (adapter.activity.selectedFilter == FilterType.IMAGE) {
                        mimeType = adapter.activity.getString(R.string.mime_image);

                    } else if (adapter.activity.selectedFilter == FilterType.VIDEO) {
                        mimeType = adapter.activity.getString(R.string.mime_video);
                    } else {
                        mimeType = adapter.activity.getString(R.string.mime_all);
                        String extension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(adapter.files.get(position).getName()).replace(".", "");
                        if (!extension.isEmpty()) {
                            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        }
                    }
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    // Builds the Uri through the app's FileProvider authority; a file outside its
                    // paths throws and lands in the catch below.
                    intent2.setDataAndType(FileProvider.getUriForFile(adapter.activity, "com.cymelix.files.fileprovider", adapter.files.get(position)), mimeType);
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    adapter.activity.startActivity(Intent.createChooser(intent2, adapter.activity.getString(R.string.open_with)));
                    return true;
                } catch (Throwable th) {
                    Toast.makeText(adapter.activity, adapter.activity.getString(R.string.noappfound), Toast.LENGTH_SHORT).show();
                    return true;
                }
            case R.id.mnuShare:
                Analytics.logEvent("SHARE");
                try {
                    String mimeType;
                    String chooserTitle;
                    String chooserTitle2;
                    // AUDIO and IMAGE get their own MIME type and chooser title; every other
                    // filter, VIDEO included, shares with mime_all and the share_via title.
                    if (adapter.activity.selectedFilter == FilterType.AUDIO) {
                        mimeType = adapter.activity.getString(R.string.mime_audio);
                        chooserTitle2 = adapter.activity.getString(R.string.share_song);

                    } else if (adapter.activity.selectedFilter == FilterType.IMAGE) {

                        mimeType = adapter.activity.getString(R.string.mime_image);
                        chooserTitle2 = adapter.activity.getString(R.string.share_image);
                    } else  {
                        mimeType = adapter.activity.getString(R.string.mime_all);
                        chooserTitle = adapter.activity.getString(R.string.share_via);
                        Intent intent3 = new Intent("android.intent.action.SEND");
                        intent3.setType(mimeType);
                        intent3.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(adapter.activity, "com.cymelix.files.fileprovider", adapter.files.get(position)));
                        intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        adapter.activity.startActivity(Intent.createChooser(intent3, chooserTitle));
                        return true;
                    }
                    chooserTitle = chooserTitle2;
                    Intent intent3 = new Intent("android.intent.action.SEND");
                    intent3.setType(mimeType);
                    intent3.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(adapter.activity, "com.cymelix.files.fileprovider", adapter.files.get(position)));
                    intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    adapter.activity.startActivity(Intent.createChooser(intent3, chooserTitle));

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including one from FileProvider, shows the cant_share toast.
                    Toast.makeText(adapter.activity, adapter.activity.getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.mnuAddToSafe:
                Analytics.logEvent("ADD_TO_SAFE");
                // Same SD card access gate as FileListAdapter.onDeleteRequested, except that
                // pendingMenuId records this item's own id.
                String safeFolderPath3 = StorageUtils.getSdCardPath(adapter.activity);
                // An empty card path, or a file outside it, locks the file at once.
                if (safeFolderPath3.isEmpty() || !adapter.files.get(position).getAbsolutePath().startsWith(safeFolderPath3)) {
                    adapter.moveToSafe(position);

                } else {

                    Uri safeUri3 = StorageUtils.getSdCardTreeUri(adapter.activity);
                    if (safeUri3 == null || !safeUri3.getPath().contains(StorageUtils.getSdCardVolumeId(adapter.activity))) {
                        adapter.activity.pendingMenuId = item.getItemId();
                        adapter.activity.pendingPosition = position;
                        FileUtils.requestStorageAccess(null, adapter.activity);
                        return true;
                    }
                    adapter.moveToSafe(position);
                }
                return true;
            case R.id.mnuAddToArchives:
                Analytics.logEvent("ADD_TO_ARCHIVES");
                // Archiving calls adapter.deleteFile, which removes the MediaStore entry for the
                // current filter and drops the row; the SD card gate is the same as for the safe.
                String safeFolderPath4 = StorageUtils.getSdCardPath(adapter.activity);
                if (safeFolderPath4.isEmpty() || !adapter.files.get(position).getAbsolutePath().startsWith(safeFolderPath4)) {
                    adapter.deleteFile(position);

                } else {

                    Uri safeUri4 = StorageUtils.getSdCardTreeUri(adapter.activity);
                    if (safeUri4 == null || !safeUri4.getPath().contains(StorageUtils.getSdCardVolumeId(adapter.activity))) {
                        adapter.activity.pendingMenuId = item.getItemId();
                        adapter.activity.pendingPosition = position;
                        FileUtils.requestStorageAccess(null, adapter.activity);
                        return true;
                    }
                    adapter.deleteFile(position);
                }
                return true;
            case R.id.mnuMoveToFolder:
                Analytics.logEvent("MOVE_TO_NEW_FOLDER");
                // Only opens the folder name dialog; the move itself starts from that dialog's
                // confirm button.
                adapter.showCreateFolderDialog(position);

                return true;
            case R.id.mnuAddToMemories:
                // Each memory filter has its own FilesDatabase call, and its boolean result picks
                // the toast. IMAGE and null filters return without a toast, which matches
                // showItemMenu hiding this item for them.
                String message;
                if (adapter.activity.selectedFilter == FilterType.AUDIO) {

                    if (!FilesDatabase.getInstance(adapter.activity).addAudioMemoryToday(adapter.files.get(position).getAbsolutePath())) {
                        message = adapter.activity.getString(R.string.fail_to_add_to_memories);

                    } else {
                        message = adapter.activity.getString(R.string.added_to_memories);

                    }
                }  else if (adapter.activity.selectedFilter == FilterType.VIDEO) {

                    if (!FilesDatabase.getInstance(adapter.activity).addVideoMemoryToday(adapter.files.get(position).getAbsolutePath())) {
                        message = adapter.activity.getString(R.string.fail_to_add_to_memories);

                    } else {
                        message = adapter.activity.getString(R.string.added_to_memories);

                    }
                } else if (adapter.activity.selectedFilter == FilterType.DOCUMENT) {

                    if (!FilesDatabase.getInstance(adapter.activity).addDocumentMemoryToday(adapter.files.get(position).getAbsolutePath())) {
                        message = adapter.activity.getString(R.string.fail_to_add_to_memories);

                    } else {
                        message = adapter.activity.getString(R.string.added_to_memories);

                    }
                } else {
                    return true;
                }

                Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();
                return true;
            case R.id.mnuRemoveFromMemories:
                // Mirrors adding: the boolean result picks the toast, and filters without memories
                // return early.
                String message2 = "";
                if (adapter.activity.selectedFilter == FilterType.AUDIO) {

                    if (!FilesDatabase.getInstance(adapter.activity).removeAudioMemory(adapter.files.get(position).getAbsolutePath())) {
                        message2 = adapter.activity.getString(R.string.fail_to_remove_from_memories);
                    } else {
                        message2 = adapter.activity.getString(R.string.removed_from_memories);
                    }

                }  else if (adapter.activity.selectedFilter == FilterType.VIDEO) {

                    if (!FilesDatabase.getInstance(adapter.activity).removeVideoMemory(adapter.files.get(position).getAbsolutePath())) {
                        message2 = adapter.activity.getString(R.string.fail_to_remove_from_memories);
                    } else {
                        message2 = adapter.activity.getString(R.string.removed_from_memories);
                    }
                }  else if (adapter.activity.selectedFilter == FilterType.DOCUMENT) {

                    if (!FilesDatabase.getInstance(adapter.activity).removeDocumentMemory(adapter.files.get(position).getAbsolutePath())) {
                        message2 = adapter.activity.getString(R.string.fail_to_remove_from_memories);
                    } else {
                        message2 = adapter.activity.getString(R.string.removed_from_memories);
                    }
                }else {
                    return true;
                }
                Toast.makeText(adapter.activity, message2, Toast.LENGTH_SHORT).show();
                return true;
            case R.id.mnuNearByShare:
                Analytics.logEvent("NEARBY_SHARE");

                // Wraps the row in a one-element list of the model type for its filter and hands
                // it to the App; a null filter, or any other, goes to the generic files branch.
                if (adapter.activity.selectedFilter == FilterType.AUDIO) {
                    SongListModel songByPath2 = ShareUtils.getSongByPath(adapter.activity, adapter.files.get(position).getAbsolutePath());
                    ArrayList<SongListModel> arrayList = new ArrayList<>();
                    arrayList.add(songByPath2);
                    ((App) adapter.activity.getApplicationContext()).addSongs(arrayList);

                } else if (adapter.activity.selectedFilter == FilterType.IMAGE) {
                    ImageListModel imageFile = ShareUtils.getImageFromFile(adapter.activity, adapter.files.get(position).getAbsolutePath());
                    ArrayList<ImageListModel> arrayList2 = new ArrayList<>();
                    arrayList2.add(imageFile);
                    ((App) adapter.activity.getApplicationContext()).addImages(arrayList2);

                } else if (adapter.activity.selectedFilter == FilterType.VIDEO) {
                    VideoModel video = ShareUtils.getVideoByPath(adapter.activity, adapter.files.get(position).getAbsolutePath());

                    VideoListModel videoListModel = new VideoListModel(Long.parseLong(video.getId()), video.getDisplayname(), Uri.fromFile(adapter.files.get(position)), 0L, "", video.getBucketname());
                    ArrayList<VideoListModel> arrayList4 = new ArrayList<>();
                    arrayList4.add(videoListModel);
                    ((App) adapter.activity.getApplicationContext()).addVideos(arrayList4);

                }  else {

                    ArrayList<FilesListModel> filesListModelArrayList=new ArrayList<>();

                    // The file is passed with a true flag; documents go to addDocuments and
                    // everything else to addFiles.
                    filesListModelArrayList.add(new FilesListModel(adapter.files.get(position),true));

                    if (adapter.activity.selectedFilter == FilterType.DOCUMENT) {
                        ((App) adapter.activity.getApplicationContext()).addDocuments(filesListModelArrayList);
                    }
                    else ((App) adapter.activity.getApplicationContext()).addFiles(filesListModelArrayList);
                }

                // The share service is bound after the items are added, in every branch.
                adapter.activity.bindShareService();

                return true;
            default:
                // Unknown ids report that the click was not handled.
                return false;
        }
    }
}
