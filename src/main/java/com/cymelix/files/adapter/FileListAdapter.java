/*
 * Shows a list of files in a RecyclerView for the search screen and carries out the row actions,
 * choosing row layout, thumbnail and popup menu by the activity's selectedFilter. Each row's popup
 * menu passes its captured position to MenuActionListener, which calls back into this adapter to
 * delete, move, archive or lock a file. Deletes and moves do their file work on an RxJava io
 * thread and return to the main thread to update files and the list, with progressDialog shown
 * around them. When an SD card file has no granted tree Uri, the action and position are written
 * to the activity's pending fields and storage access is requested instead.
 */
package com.cymelix.files.adapter;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.duplicatefiles.util.DuplicateUtil;
import com.cymelix.files.explorer.activity.ExplorerSearchActivity;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.FilterType;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.safe.ProgressHelper;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.sort2.ExplorerState;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;


import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {

    /**
     * Owning screen; its selectedFilter drives layouts, icons, menus and storage branches, and its
     * pending fields hold an action that is waiting for storage access.
     */
    final ExplorerSearchActivity activity;
    /**
     * Holds the create-folder dialog built by showCreateFolderDialog; onMoveResult closes it once
     * a move finishes.
     */
    private AlertDialog deleteDialog;
    /**
     * One progress dialog shared by delete and move; it is shown before the work starts and
     * dismissed on both success and error.
     */
    private final ProgressHelper progressDialog;
    /**
     * Rows in display order, also read by MenuActionListener; positions passed to every action
     * index into this list, so each removal is paired with notifyItemRemoved at the same index.
     */
    List<File> files;

    public FileListAdapter(ExplorerSearchActivity search_file, List<File> list) {
        this.activity = search_file;
        this.files = list;
        this.progressDialog = new ProgressHelper(search_file);
    }

    /**
     * Entry point for deleting a row: files outside the SD card path, or on it with a matching
     * tree Uri already granted, go straight to deleteAsync.
     */
    final void onDeleteRequested(int position, boolean permanent) {
        // An empty card path skips the SD card check entirely, so the delete runs at once.
        String safeFolderPath = StorageUtils.getSdCardPath(activity);
        // Without access to this storage location, remember the action and request access first
        if (!safeFolderPath.isEmpty() && files.get(position).getAbsolutePath().startsWith(safeFolderPath)) {
            Uri safeUri = StorageUtils.getSdCardTreeUri(activity);
            // Access counts as granted only when a tree Uri exists and its path contains the
            // card's volume id; a Uri for another volume fails the check.
            if (safeUri == null || !safeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                activity.pendingMenuId = R.id.mnuDelete;
                activity.pendingPosition = position;
                FileUtils.requestStorageAccess(null, activity);
                return;
            }
        }
        deleteAsync(position, permanent);
    }

    /**
     * Runs on the io thread from deleteAsync. Each media filter uses its own FileUtils helper with
     * the permanent flag; the default branch moves the file to trash and then removes its
     * MediaStore Files row by matching the _data column to the absolute path, without using
     * permanent.
     */
    private String deleteInStorage(int position, boolean permanent) {
        if (activity.selectedFilter == FilterType.AUDIO) {
            // Audio deletion works by MediaStore id, so the path is first mapped to its audio id.
            long audioId = ShareUtils.getAudioIdByPath(files.get(position).getAbsolutePath(), activity);
            FileUtils.deleteAudioByIds(activity, new long[]{audioId}, permanent);
        } else if (activity.selectedFilter == FilterType.IMAGE) {
            FileUtils.discardFile(activity, files.get(position).getAbsolutePath(), permanent);
        } else if (activity.selectedFilter == FilterType.VIDEO) {
            FileUtils.deleteFile(activity, files.get(position).getAbsolutePath(), permanent);
        } else {
            File file = files.get(position);
            if (file.exists()) {
                FileUtils.moveFileToTrash(activity, file.getAbsolutePath());
            }
            ContentResolver contentResolver = activity.getContentResolver();
            // ContentResolver.delete with a Bundle of query args exists only from Android R (API
            // 30), so older releases use the selection-string overload with the same _data=?
            // filter.
            if (ShareUtils.isAndroidROrLater()) {
                Bundle bundle = new Bundle();
                bundle.putString("android:query-arg-sql-selection", "_data=?");
                bundle.putStringArray("android:query-arg-sql-selection-args", new String[]{file.getAbsolutePath()});
                contentResolver.delete(MediaStore.Files.getContentUri("external"), bundle);
            } else
                contentResolver.delete(MediaStore.Files.getContentUri("external"), "_data=?", new String[]{file.getAbsolutePath()});
        }
        // The empty string only signals completion to onDeleteSuccess; its value is not used.
        return "";
    }

    /**
     * Runs on the main thread and removes the row at the position captured when deleteAsync
     * started, so that index must still point at the same file.
     */
    private void onDeleteSuccess(int position, String v) {
        progressDialog.dismiss();
        files.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Dismisses the progress dialog only; the row stays in files and on screen.
     */
    private void onDeleteError(Throwable e) {
        progressDialog.dismiss();
    }

    /**
     * Copies the row's file into the folder file, naming the copy by filter. An image becomes, for
     * example, IMG_ plus the current milliseconds plus .jpg, while the default branch keeps the
     * original name. Returns true whenever it completes; an exception from the copy ends the
     * Single with an error instead.
     */
    private Boolean copyItemTo(File file, int position) {
        // Creates the target folder and any missing parents; an existing folder is left as it is.
        file.mkdirs();
        File file2 = new File(files.get(position).getAbsolutePath());

        String absolutePath = file2.getAbsolutePath();
        String absolutePath2 = file2.getAbsolutePath();
        // Takes the extension with its dot, for example ".mp3" from "/x/song.mp3". A name with no
        // dot anywhere in the path makes lastIndexOf return -1, and the extension is then empty.
        int dotIndex = absolutePath2.lastIndexOf(".");
        String substring = dotIndex >= 0 ? absolutePath.substring(dotIndex) : "";

        File copyFile;
        // The millisecond timestamp gives media copies fresh names, so moves into the same folder
        // made in different milliseconds get different files.
        if (activity.selectedFilter == FilterType.AUDIO) {
            copyFile = new File(file.getPath() + "/AUD_" + System.currentTimeMillis()+ substring);
        } else if (activity.selectedFilter == FilterType.IMAGE) {
            copyFile = new File(file.getPath() + "/IMG_" + System.currentTimeMillis() + substring);
        } else if (activity.selectedFilter == FilterType.VIDEO) {
            copyFile = new File(file.getPath() + "/VID_" + System.currentTimeMillis()+ substring);
        } else {
            // Other filters keep the source name, so the copy sits in the new folder under its old
            // name.
            copyFile = new File(file.getPath() + File.separator + file2.getName());
        }

        FileUtils.copyFileStreams(files.get(position).getAbsolutePath(),copyFile.getAbsolutePath());
        // Asks the media scanner to index the copy so it shows up in MediaStore queries; the
        // completion callback does nothing.
        MediaScannerConnection.scanFile(activity, new String[]{copyFile.getAbsolutePath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
        return Boolean.valueOf(true);
    }

    /**
     * Finishes a move on the main thread. A true result starts deleting the original through
     * onDeleteRequested, so copy plus delete forms the move. The create-folder dialog and the
     * activity's pending action fields are then cleared.
     */
    private void onMoveResult(int position, Boolean v) {
        if (v.booleanValue()) {
            // The delete goes through onDeleteRequested again, so an SD card source without access
            // asks for access instead of being deleted.
            onDeleteRequested(position, false);
        }
        if (deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        // Clears the pending file and uses -1 as the empty value for both the pending menu id and
        // the pending position.
        activity.pendingFile = null;
        activity.pendingMenuId = -1;
        activity.pendingPosition = -1;
        Toast.makeText(activity, v.booleanValue() ? activity.getResources().getString(R.string.file_move) : activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    /**
     * Leaves the source file, the row and the create-folder dialog as they were.
     */
    private void onMoveError(Throwable e) {
        progressDialog.dismiss();
    }

    /**
     * Asks for a folder name and moves the row's file into a folder of that name directly under
     * the external storage root, following the same SD card access rule as onDeleteRequested.
     */
    final void showCreateFolderDialog(final int position) {
        View inflate = View.inflate(activity, R.layout.create_folder, null);
        deleteDialog = new AlertDialog.Builder(activity).setView(inflate).create();
        // Requests the keyboard on show so the name field can be typed into right away.
        deleteDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        deleteDialog.setCancelable(true);
        // show() comes before findViewById because an AlertDialog installs its custom view when it
        // is first created, so lookups made before showing return null.
        deleteDialog.show();
        deleteDialog.setCanceledOnTouchOutside(true);
        final EditText editText = (EditText) deleteDialog.findViewById(R.id.etFolderName);
        Button button = (Button) deleteDialog.findViewById(R.id.noButton);
        Button button2 = (Button) deleteDialog.findViewById(R.id.yesButton);
        editText.setFocusable(true);
        editText.requestFocus();
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("StaticFieldLeak")
            public void onClick(View view) {
                try {
                    // The trimmed text is the folder name; an empty result falls through to the
                    // folderCreateError toast below.
                    String trimLeadingSpaces = FileUtils.trimLeadingSpaces(editText.getText().toString());
                    if (!TextUtils.isEmpty(trimLeadingSpaces)) {
                        // The leading slash does no harm: File(parent, child) resolves the child
                        // under the storage root.
                        File file = new File(Environment.getExternalStorageDirectory(), "/" + trimLeadingSpaces);
                        // An existing name is refused with a toast, and the dialog stays open for
                        // another name.
                        if (file.exists()) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String safeFolderPath = StorageUtils.getSdCardPath(activity);
                        // Off the SD card, or with no card path at all, the move starts at once.
                        if (safeFolderPath.isEmpty() || !files.get(position).getAbsolutePath().startsWith(safeFolderPath)) {

                            moveFileAsync(file, position);
                            return;
                        }
                        Uri safeUri = StorageUtils.getSdCardTreeUri(activity);
                        if (safeUri == null || !safeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                            // pendingFile records the target folder together with the move menu id
                            // and the position.
                            activity.pendingFile = file;
                            activity.pendingMenuId = R.id.mnuMoveToFolder;
                            activity.pendingPosition = position;
                            FileUtils.requestStorageAccess(null, activity);
                            return;
                        }

                        moveFileAsync(file, position);
                        return;
                    }
                    Toast.makeText(activity, activity.getResources().getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; nothing has been created yet, because mkdirs runs
                // later in copyItemTo.
                if (deleteDialog.isShowing()) {
                    deleteDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the row's popup menu; the MenuActionListener keeps position as passed here and uses
     * it for every item it handles.
     */
    private void showItemMenu(View itemView, int position) {
        PopupMenu popupMenu = new PopupMenu(activity, itemView);

        if (activity.selectedFilter == FilterType.AUDIO || activity.selectedFilter == FilterType.IMAGE) {
            popupMenu.getMenuInflater().inflate(R.menu.songs_list_item_menu, popupMenu.getMenu());
        } else if (activity.selectedFilter == FilterType.VIDEO) {
            popupMenu.getMenuInflater().inflate(R.menu.video_list_item_menu, popupMenu.getMenu());
        } else popupMenu.getMenuInflater().inflate(R.menu.document_list_item_menu, popupMenu.getMenu());

        // Memories take audio, video and documents only (MenuActionListener).
        popupMenu.getMenu().findItem(R.id.mnuAddToMemories).setVisible(activity.selectedFilter != null && activity.selectedFilter != FilterType.IMAGE);
        popupMenu.getMenu().findItem(R.id.mnuRemoveFromMemories).setVisible(activity.selectedFilter != null && activity.selectedFilter != FilterType.IMAGE);
        // Without a filter, deleteFile archives nothing and only drops the row.
        popupMenu.getMenu().findItem(R.id.mnuAddToArchives).setVisible(activity.selectedFilter != null);
        FileUtils.setDeleteItemRed(popupMenu.getMenu(), R.id.mnuDelete);
        popupMenu.setOnMenuItemClickListener(new MenuActionListener(this, position));
        popupMenu.show();
    }

    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        // The animation resource is loaded on each call, so the fall-down effect replays after
        // every setFiles.
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(context, R.anim.layout_anim_fall_down));
        // Notifies the adapter through notifyDataSetChanged() right before the layout animation is scheduled, so the
        // animation runs over the new data.
        Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Runs synchronously on the caller's thread. It removes the file's MediaStore entry through
     * the helper for the current filter, rescans the path, drops the row and raises
     * ExplorerState.filesChanged. With a null filter no MediaStore helper runs; an exception from
     * a helper skips the row removal and is only printed.
     */
    public void deleteFile(int position) {
        File file = new File(files.get(position).getAbsolutePath());
        try {
            if (activity.selectedFilter == FilterType.VIDEO) {
                FileUtils.removeVideoFromMediaStore(activity, file.getAbsolutePath());
            } else if (activity.selectedFilter == FilterType.IMAGE) {
                FileUtils.deleteImageFromMediaStore(activity, file.getAbsolutePath());
            } else if (activity.selectedFilter == FilterType.AUDIO) {
                FileUtils.deleteAudioFromMediaStore(activity,file.getAbsolutePath());
            }else if (activity.selectedFilter == FilterType.DOCUMENT) {
                FileUtils.removeDocumentFromMediaStore(activity,file.getAbsolutePath());
            }

            // The rescan lets MediaStore record whatever state the path is in after the helper
            // ran.
            scanMediaFile(file);


            files.remove(position);
            notifyItemRemoved(position);
            // An emptied list triggers a new delayed search on the activity.
            if (activity != null && files.isEmpty()) {
                activity.scheduleDelayedSearch();
            }
            // Static flag shared through ExplorerState that marks the file set as changed.
            ExplorerState.filesChanged = true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passes the row's file to FileUtils.encryptFile under a group name chosen by filter, then
     * drops the row; an AUDIO row uses Songs, and a null filter uses Files.
     */
    public void moveToSafe(int position){
        File file = files.get(position);
        try {
          String zipFileName=  activity.selectedFilter == FilterType.AUDIO ? "Songs" :
                  activity.selectedFilter==FilterType.IMAGE ?"Images":
                          activity.selectedFilter==FilterType.VIDEO ?"Videos":
                                  activity.selectedFilter==FilterType.DOCUMENT?"Documents":"Files";


            // If encryption throws, the row removal is skipped and the exception is only printed.
            FileUtils.encryptFile(activity,file,zipFileName);



            files.remove(position);
            notifyItemRemoved(position);
            files.isEmpty();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Shows progress, runs deleteInStorage on an io thread and delivers the result on the main
     * thread. onDeleteSuccess needs the main thread because it changes files and notifies the
     * RecyclerView.
     */
    public void deleteAsync(int i, boolean permanent) {
        progressDialog.show();
        Single.fromCallable(() -> deleteInStorage(i, permanent))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> onDeleteSuccess(i,v), e -> onDeleteError(e));
    }

    /**
     * Same pattern as deleteAsync, applied to copyItemTo; the message is set before showing so the
     * dialog reads as a move.
     */
    public void moveFileAsync(File file, int position) {
        progressDialog.setMessage("Moving file. Please wait...");
        progressDialog.show();
        Single.fromCallable(() -> copyItemTo(file, position))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> onMoveResult(position, v), e -> onMoveError(e));
    }





    @Override
    @SuppressLint("RestrictedApi")
    public void onBindViewHolder(FileViewHolder fileViewHolder, int position) {
        try {
            if (files.get(position)!=null && !TextUtils.isEmpty(files.get(position).getName()))
                fileViewHolder.nameText.setText(files.get(position).getName());

            // File.length() gives 0 for a missing file, so a vanished file shows the formatted
            // zero size.
            String stringSizeLengthFile = DuplicateUtil.getStringSizeLengthFile(files.get(position).getAbsoluteFile().length());
            fileViewHolder.sizeText.setText(stringSizeLengthFile);

            // Clears any tint left on the recycled image view before a new picture is set.
            fileViewHolder.imageView.setSupportImageTintList(null);

            if (FileUtils.isAudioFile(files.get(position).getName())) {
                // Cycles the art by position: with five entries, position 7 uses index 7 % 5 = 2.
                // The item click handler uses the same index rule, so the player shows the same
                // art.
                fileViewHolder.imageView.setImageResource(Constants.albumArtResIds[position % Constants.albumArtResIds.length]);
            } else {
                int documentIconRes = FileUtils.getDocumentIconRes(files.get(position).getName());
                // A positive id means the name maps to a document icon; anything else falls
                // through to Glide.
                if (documentIconRes > 0) {
                    fileViewHolder.imageView.setImageResource(documentIconRes);
                }
                else {
                    int placeholderId;
                    // The placeholder also serves as the error image, so a file Glide cannot
                    // decode shows the filter's default drawable.
                    if (activity.selectedFilter == FilterType.AUDIO) {
                        placeholderId = Constants.albumArtResIds[position % Constants.albumArtResIds.length];
                    } else if (activity.selectedFilter == FilterType.IMAGE) {
                        placeholderId = R.drawable.image_placeholder;
                    } else if (activity.selectedFilter == FilterType.VIDEO) {
                        placeholderId = R.drawable.video_placeholder;
                    } else {
                        placeholderId = R.drawable.ic_insert_drive_file_white_24dp;
                    }

                    // Loads a 30 percent size thumbnail first, then the full request scaled to 180
                    // by 180 pixels with fitCenter.
                    Glide.with(activity)
                            .load(files.get(position).getAbsoluteFile())
                            .placeholder(placeholderId)
                            .error(placeholderId)
                            .thumbnail(0.3f)
                            .override(180)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .fitCenter()
                            .into(fileViewHolder.imageView);
                }
            }
        } catch (Exception e) {
            // Any failure leaves the holder partly filled and is only printed.
            e.printStackTrace();
        }
    }






    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout follows the filter at creation time, and viewType is not used. Every layout
        // here must provide the ids image, text, text2, flMain and ivMenu, because FileViewHolder
        // sets listeners on flMain and ivMenu without null checks.
        View rootView;
        if (activity.selectedFilter == FilterType.AUDIO) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.songs_list_item_layout, parent, false);
        } else if (activity.selectedFilter == FilterType.IMAGE) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list_item_layout, parent, false);
        } else if (activity.selectedFilter == FilterType.VIDEO) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item_layout, parent, false);
        } else {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_list_item_layout, parent, false);
        }
        return new FileViewHolder(rootView);
    }

    public void scanMediaFile(File file) {
        // Passing null MIME types lets the scanner infer them from the path, and no completion
        // callback is attached.
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Replaces the list, re-attaches this adapter and replays the layout animation; the list is
     * used as given, not copied.
     */
    public void setFiles(List<File> list, RecyclerView recyclerView) {
        this.files = list;
        recyclerView.setAdapter(this);
        runLayoutAnimation(recyclerView);
    }

    @Override  // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<File> list = files;
        // A null list counts as empty, so the RecyclerView can lay out before setFiles supplies
        // data.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Holds a row's views and routes its clicks; item clicks read the row through
     * getLayoutPosition, and the menu button uses getAdapterPosition.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {
        /**
         * When set, swallows exactly one row click and then clears itself.
         */
        private boolean suppressNextClick = false;
        AppCompatImageView imageView;
        TextView nameText;
        TextView sizeText;
        FrameLayout itemContainer;
        AppCompatImageView menuButton;

        private FileViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            nameText = view.findViewById(R.id.text);
            sizeText = view.findViewById(R.id.text2);
            itemContainer = view.findViewById(R.id.flMain);
            menuButton = view.findViewById(R.id.ivMenu);
            // Listeners are attached once per holder and read the current position at click time,
            // so rebinding the holder to another row needs no new listeners.
            setupClickListeners();
        }

        final FileListAdapter getAdapter() {
            return FileListAdapter.this;
        }

        private void setupClickListeners() {
            itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (suppressNextClick) {
                        suppressNextClick = false;
                        return;
                    }
                    syrevex.github.io.ananas.analytics.Analytics.logEvent("INFO");

                    // Opens the file by the type of its name: image, then video, then audio, and
                    // any other file through an Open with chooser.
                    if (FileUtils.isImageFile(files.get(getLayoutPosition()).getName())) {
                        File file = files.get(getLayoutPosition());
                        FileOpener.openImage(activity,file);
                    }else if (FileUtils.isVideoFile(files.get(getLayoutPosition()).getName())) {

                        // Builds a playlist of every video row that MediaStore resolves and finds
                        // the clicked file's index in it. For rows a.mp4, b.txt, c.mp4 with c
                        // clicked, the list is a, c and the index is 1. Rows MediaStore does not
                        // know are skipped and do not count toward the index.
                        ArrayList<VideoModel> videoModelList=new ArrayList<>();
                        int videoIndexPosition=0;
                        for(int i=0;i<files.size();i++){
                            if(FileUtils.isVideoFile(files.get(i).getName())){
                                final File mVideoFile = new File(files.get(i).getAbsolutePath());

                                VideoModel videoModel = ShareUtils.getVideoByPath(activity,mVideoFile.getAbsolutePath());
                                if(videoModel!=null){
                                    videoModelList.add(videoModel);
                                    if(files.get(getLayoutPosition()).getAbsolutePath().equals(mVideoFile.getAbsolutePath())){
                                        videoIndexPosition= videoModelList.size()-1;
                                    }
                                }
                            }

                        }
                        // Nothing opens when no video resolves.
                        if(videoModelList.size()>0)
                            FileOpener.openVideos(activity,videoModelList,videoIndexPosition,-1);


                    }else if (FileUtils.isAudioFile(files.get(getLayoutPosition()).getName())) {
                        // Same playlist build for audio; each SongModel gets album art index i
                        // modulo the array length, which matches the art onBindViewHolder shows
                        // for that row.
                        ArrayList<SongModel> songModelList=new ArrayList<>();
                        int audioIndexPosition=0;
                        for(int i=0;i<files.size();i++){
                            if(FileUtils.isAudioFile(files.get(i).getName())){
                                final File mDocFile = new File(files.get(i).getAbsolutePath());
                                int albumArtResId = Constants.albumArtResIds[i % Constants.albumArtResIds.length];
                                SongListModel songListModel = ShareUtils.getSongByPath(activity,mDocFile.getAbsolutePath());
                                if(songListModel!=null){
                                    songModelList.add(new SongModel(songListModel.id,songListModel.albumId,
                                            songListModel.title, songListModel.artistName, songListModel.albumName,
                                            songListModel.data, songListModel.dateAdded, songListModel.mime, String.valueOf(mDocFile.length()),albumArtResId));

                                    if(files.get(getLayoutPosition()).getAbsolutePath().equals(mDocFile.getAbsolutePath())){
                                        audioIndexPosition=songModelList.size()-1;
                                    }
                                }
                            }

                        }
                        if(songModelList.size()>0)
                            FileOpener.openSongs(activity,songModelList,audioIndexPosition);

                    } else {
                        try {
                            File file = files.get(getLayoutPosition());
                            String mimeType = activity.getString(R.string.mime_all);
                            // Any dot is stripped because MimeTypeMap looks up bare extensions;
                            // with no extension the generic mime_all type stays.
                            String extension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(file.getName()).replace(".", "");
                            if (!extension.isEmpty()) {
                                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            }

                            // The authority must match the app's declared FileProvider; a file
                            // outside its configured paths makes getUriForFile throw, and the
                            // catch turns that into the noappfound toast.
                            Uri fileUri = FileProvider.getUriForFile(
                                    activity,
                                    "com.cymelix.files.fileprovider",
                                    file
                            );

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(fileUri, mimeType);
                            // Grants the chosen viewer read access to the content Uri.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.open_with)));
                        } catch (Throwable th) {
                            Toast.makeText(activity, activity.getString(R.string.noappfound), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapter().showItemMenu(v, getAdapterPosition());
                }
            });
        }
    }
}
