/*
 * Shows a document list in a RecyclerView, mixing File rows with HeaderModel section rows, and
 * handles the actions on each row: open, share, open with, archive, move to the safe, move to a
 * new folder, favourites, delete and nearby share. Every action reads the file at an adapter
 * position in the shared items list, and on success removes that entry and notifies the removal.
 * For a file on the SD card without a usable tree grant, the action is stored in actionState
 * (pendingMenuAction, pendingPosition, pendingFolder) and storage access is requested, so the
 * fragment can run it again later. Deletes and moves run as RxJava Singles on the io scheduler
 * behind progressDialog, with results handled on the main thread. After a change the host is told
 * in one of three ways: DocActivity through refreshDelayed, SearchActivity through onFileDeleted,
 * and any other host through setResult(RESULT_OK).
 */
package com.cymelix.files.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.explorer.activity.DocActivity;
import com.cymelix.files.explorer.activity.SearchActivity;
import com.cymelix.files.explorer.model.HeaderModel;
import com.cymelix.files.explorer.util.DocumentFileUtils;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.safe.ProgressHelper;
import com.cymelix.files.share.core.LabelProvider;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.sort2.DocumentListFragment2;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Also serves as the LabelProvider, so getLabel supplies the fast-scroll text for each position.
 */
public class DocumentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LabelProvider {

    /**
     * Fragment that receives the pending action, position and folder before storage access is
     * requested. It must also be non-null for HeaderModel rows to get the header view type.
     */
    final DocumentListFragment2 actionState;
    /**
     * Holds adapter positions as Integers, not files. When it is non-empty, taps on a row or its
     * menu button go to startSelection instead of opening the file or the popup menu.
     */
    private final List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Mixed list of File and HeaderModel entries. Every position that is not a header is cast
     * straight to File. updateItems replaces this reference as a whole.
     */
    public List<Object> items;
    final Activity activity;
    /**
     * Made visible by updateItems when the list is empty, and hidden otherwise.
     */
    private final TextView emptyView;
    /**
     * Compared with "Document" in each DocumentViewHolder to pick the type icon, so it must be
     * non-null.
     */
    private final String sourceType;
    /**
     * Fixed to Locale.US, so month and weekday names in header rows stay in English whatever the
     * device locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US);
    /**
     * Shown before each background delete or move, and dismissed by the matching success or error
     * callback.
     */
    private final ProgressHelper progressDialog;
    /**
     * Kept as a field, not a local, so onMoveResult and onMoveError can close the create-folder
     * dialog once the background move finishes.
     */
    private AlertDialog dialog;
    /**
     * Picks the list or grid layout in onCreateViewHolder and the thumbnail size in
     * onBindViewHolder. setListMode does not rebind, so existing holders keep their old layout
     * until they are recreated.
     */
    private boolean listMode;

    /**
     * Keeps the list reference it is given. The progress helper is built at once from the activity
     * so it is ready for the first background task.
     */
    public DocumentListAdapter(Activity activity, ArrayList<Object> items, TextView emptyView, String sourceType, DocumentListFragment2 actionState) {
        this.items = items;
        this.emptyView = emptyView;
        this.sourceType = sourceType;
        this.activity = activity;
        this.actionState = actionState;
        this.progressDialog = new ProgressHelper(activity);
    }

    /**
     * Deletes in one of two ways. With alsoDeleteFromStorage true (the confirmed menu delete), it
     * checks SD card access and then moves the file to trash in the background. With false (used
     * after a move), it deletes right away on the calling thread and updates the list itself.
     */
    final void handleDelete(int pos, boolean alsoDeleteFromStorage) {
        File file = (File) items.get(pos);
        if (alsoDeleteFromStorage) {
            // An empty SD card path means no card is present, so the prefix test is skipped and
            // the file is treated as internal storage.
            if (!StorageUtils.getSdCardPath(activity).isEmpty() && file.getAbsolutePath().startsWith(StorageUtils.getSdCardPath(activity))) {
                Uri existingTreeUri = StorageUtils.getSdCardTreeUri(activity);
                // A grant only counts if its path contains the current card's volume id. A missing
                // grant, or one for a different volume, leads to a new access request.
                if (existingTreeUri == null || !existingTreeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                    // Only DocActivity can resume the action later, so in any other host a file on
                    // the SD card without a grant is left as it is.
                    if (activity instanceof DocActivity) {
                        // Stores the delete action and position so the fragment can call it again
                        // once the user grants access to the card.
                        actionState.pendingMenuAction = R.id.mnuDelete;
                        actionState.pendingPosition = pos;
                        FileUtils.requestStorageAccess(actionState, activity);
                    }
                } else deleteInBackground(pos);
            } else deleteInBackground(pos);
        } else {
            // Immediate delete path: files on the SD card go through DocumentFileUtils, because
            // plain File deletion needs the document tree there. Other files use
            // deleteRecursively, so folders are removed too.
            boolean deleteResult = false;
            if (!StorageUtils.getSdCardPath(activity).isEmpty() && file.getAbsolutePath().startsWith(StorageUtils.getSdCardPath(activity))) {
                deleteResult = DocumentFileUtils.delete(activity, file);
            } else {
                deleteResult = FileUtils.deleteRecursively(activity, file);
            }
            // Removes the MediaStore row whose DATA column equals the absolute path, whether or
            // not the file deletion worked. On Android R and later this uses the Bundle query-args
            // form of ContentResolver.delete; older versions use the where-clause overload.
            if (ShareUtils.isAndroidROrLater()) {
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Files.FileColumns.DATA + "=?");
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{file.getAbsolutePath()});
                activity.getContentResolver().delete(MediaStore.Files.getContentUri("external"), queryArgs);
            } else {
                activity.getContentResolver().delete(MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
            }
            // Notifies observers of the external files URI so other screens that show MediaStore
            // data re-query it.
            activity.getContentResolver().notifyChange(MediaStore.Files.getContentUri("external"), null);
            // The row leaves the list only when the file deletion reported success. A failed
            // delete keeps it visible.
            if (deleteResult) {
                items.remove(pos);
                notifyItemRemoved(pos);
            }
            if (activity instanceof DocActivity)
                ((DocActivity) activity).refreshDelayed();
            else activity.setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Runs on the io thread for deleteInBackground. It moves the file to trash rather than
     * deleting it for good. A file that no longer exists counts as TRUE, so its MediaStore row is
     * still removed.
     */
    private Boolean deleteFromStorage(int pos) {
        File file = (File) items.get(pos);
        Boolean result = Boolean.TRUE;
        if (file.exists()) {
            // moveFileToTrash takes the path string; its boolean becomes the result that is passed
            // to onDeleteSuccess.
            boolean b = FileUtils.moveFileToTrash(activity, file.getAbsolutePath());
            result = b;
        }
        if (ShareUtils.isAndroidROrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Files.FileColumns.DATA + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{file.getAbsolutePath()});
            activity.getContentResolver().delete(MediaStore.Files.getContentUri("external"), queryArgs);
        } else {
            activity.getContentResolver().delete(MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        }
        return result;
    }

    /**
     * Runs on the main thread after the trash move. It removes the row at the position captured
     * when the task started, so the list must not have changed in the meantime. The Boolean result
     * is not read, so the row is removed even if the trash move reported false.
     */
    private void onDeleteSuccess(int pos, Boolean ignored) {
        if (activity instanceof DocActivity && ((DocActivity) activity).selectionListener != null) {
            PlaceholderHolder holder = ((DocActivity) activity).selectionListener;
            throw new NullPointerException();
        }
        progressDialog.dismiss();
        File file = (File) items.get(pos);
        // Reads the path before the entry is removed, because SearchActivity needs it to update
        // its own results.
        String deletedPath = file.getAbsolutePath();
        items.remove(pos);
        notifyItemRemoved(pos);
        if (activity instanceof DocActivity) {
            ((DocActivity) activity).refreshDelayed();
        } else if (activity instanceof SearchActivity) {
            ((SearchActivity) activity).onFileDeleted(deletedPath);
        } else {
            activity.setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Only closes the progress dialog; the list and the row stay as they were.
     */
    private void onDeleteError(Throwable throwable) {
        if (activity instanceof DocActivity && ((DocActivity) activity).selectionListener != null) {
            PlaceholderHolder holder = ((DocActivity) activity).selectionListener;
            throw new NullPointerException();
        }
        progressDialog.dismiss();
    }

    /**
     * Runs on the io thread for moveFile. The target is targetFolder plus the source file's name,
     * for example a folder "Work" and a file "plan.pdf" give "Work/plan.pdf". The new file is
     * handed to the media scanner with an empty callback. Once copyFileStreams returns, the result
     * is TRUE; it reaches onMoveError only if something here throws.
     */
    private Boolean copyToFolder(File targetFolder, int pos) {
        // The result of mkdirs is not checked; an existing folder simply returns false here.
        targetFolder.mkdirs();
        File originalFile = new File(((File) items.get(pos)).getAbsolutePath());
        File newFile = new File(targetFolder.getPath() + File.separator + originalFile.getName());
        FileUtils.copyFileStreams(((File) items.get(pos)).getAbsolutePath(), newFile.getAbsolutePath());
        MediaScannerConnection.scanFile(activity, new String[]{newFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
            }
        });
        return Boolean.TRUE;
    }

    /**
     * A move is a copy followed by an immediate handleDelete(pos, false) of the original. That
     * call removes the row and refreshes the host, so only the dialogs and the toast are left for
     * this method.
     */
    private void onMoveResult(int pos, Boolean result) {
        if (activity instanceof DocActivity && ((DocActivity) activity).selectionListener != null) {
            PlaceholderHolder holder = ((DocActivity) activity).selectionListener;
            throw new NullPointerException();
        }
        if (result) {
            handleDelete(pos, false);
        }
        if (dialog != null)
            dialog.dismiss();
        if (result)
            Toast.makeText(activity, activity.getResources().getString(R.string.file_move), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    /**
     * Closes both the create-folder dialog and the progress dialog. The original file and its row
     * are kept.
     */
    private void onMoveError(Throwable throwable) {
        if (activity instanceof DocActivity && ((DocActivity) activity).selectionListener != null) {
            PlaceholderHolder holder = ((DocActivity) activity).selectionListener;
            throw new NullPointerException();
        }
        if (dialog != null)
            dialog.dismiss();
        progressDialog.dismiss();
    }

    /**
     * Completion callback for scanFile, used after a file is archived. It refreshes DocActivity or
     * marks other hosts' result as changed.
     */
    private void onFileScanned(String path, Uri uri) {
        if (activity instanceof DocActivity) {
            ((DocActivity) activity).refreshDelayed();
        } else activity.setResult(Activity.RESULT_OK);
    }

    /**
     * Asks for a new folder name and moves the file at pos into it. The folder is always made at
     * the root of external storage, not next to the source file, and the move only goes ahead when
     * that folder does not exist yet.
     */
    final void showCreateFolderDialog(int pos) {
        if (activity instanceof DocActivity && ((DocActivity) activity).selectionListener != null) {
            PlaceholderHolder holder = ((DocActivity) activity).selectionListener;
            throw new NullPointerException();
        }
        View dialogView = View.inflate(activity, R.layout.create_folder, null);
        dialog = new AlertDialog.Builder(activity).setView(dialogView).create();

        // by default the alert dialog does not get focus, so show the soft keyboard for the edit text
        //WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE	This flag indicates that the soft keyboard should be visible when the window is shown.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        // the dialog's views can only be looked up after show()
        final EditText nameInput = dialog.findViewById(R.id.etFolderName);
        final Button noButtonLayout = dialog.findViewById(R.id.noButton);
        final Button yesButtonLayout = dialog.findViewById(R.id.yesButton);
        // Focus on the name field works with SOFT_INPUT_STATE_VISIBLE, so the keyboard opens for
        // typing straight away.
        nameInput.setFocusable(true);
        nameInput.requestFocus();


        yesButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof DocActivity && ((DocActivity) activity).selectionListener != null) {
                    PlaceholderHolder holder = ((DocActivity) activity).selectionListener;
                    throw new NullPointerException();
                }
                try {
                    // Only leading spaces are trimmed, so a name made only of spaces becomes empty
                    // and gets the folderCreateError toast.
                    String filename = FileUtils.trimLeadingSpaces(nameInput.getText().toString());
                    if (!TextUtils.isEmpty(filename)) {
                        // For example, input "  Work" trims to "Work" and becomes the folder Work
                        // under the external storage root.
                        File outdir = new File(Environment.getExternalStorageDirectory(), "/" + filename);
                        // An existing folder shows the folderCreate toast and stops, so nothing is
                        // moved into a folder that is already there.
                        if (outdir.exists()) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                        } else {
                            // The SD card check looks at the source file's path, because it is the
                            // source that must be deleted once the copy is done.
                            if (!StorageUtils.getSdCardPath(activity).isEmpty() && ((File) items.get(pos)).getAbsolutePath().startsWith(StorageUtils.getSdCardPath(activity))) {
                                Uri existingTreeUri = StorageUtils.getSdCardTreeUri(activity);
                                if (existingTreeUri == null || !existingTreeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                                    if (activity instanceof DocActivity) {
                                        // Stores the target folder together with the move action
                                        // and position, so the fragment has everything it needs to
                                        // call moveFile after access is granted.
                                        actionState.pendingFolder = outdir;
                                        actionState.pendingMenuAction = R.id.mnuMoveToFolder;
                                        actionState.pendingPosition = pos;
                                        FileUtils.requestStorageAccess(actionState, activity);

                                    } else if (activity instanceof SearchActivity) {
                                    }
                                } else {
                                    moveFile(outdir, pos);
                                }
                            } else {
                                moveFile(outdir, pos);
                            }
                        }
                    } else
                        Toast.makeText(activity, activity.getResources().getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    // Only Resources.NotFoundException is caught here; any other exception from
                    // the click handler propagates.
                    e.printStackTrace();
                }
            }
        });
        noButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof DocActivity && ((DocActivity) activity).selectionListener != null) {
                    PlaceholderHolder holder = ((DocActivity) activity).selectionListener;
                    throw new NullPointerException();
                }
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * Builds the per-row popup menu. One of the two favourite items is made visible, depending on
     * whether the database already lists this path as a favourite. Each handled action returns
     * true to consume the click, except the favourite actions and nearby share, which fall through
     * to return false.
     */
    private void showItemMenu(View menuButton, int pos) {
        PopupMenu popup = new PopupMenu(activity, menuButton);
        popup.getMenuInflater().inflate(R.menu.document_list_item_menu, popup.getMenu());
        if (FilesDatabase.getInstance(activity).isDocumentFavourite(((File) items.get(pos)).getAbsolutePath())) {
            popup.getMenu().findItem(R.id.mnuRemoveFromfav).setVisible(true);
        } else {
            popup.getMenu().findItem(R.id.mnuAddTofav).setVisible(true);
        }
        // Styles the Delete entry in red through FileUtils so it stands out from the other
        // actions.
        FileUtils.setDeleteItemRed(popup.getMenu(), R.id.mnuDelete);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // An outer catch makes any error in an action return false instead of crashing the
                // menu callback.
                try {
                    if (item.getItemId() == R.id.mnuShare) {
                        try {
                            // Sends the file as a content URI through the app's FileProvider
                            // authority. The read-URI grant lets the receiving app open it without
                            // storage permission. getUriForFile throws for paths outside the
                            // provider's configured roots, which leads to the cant_share toast.
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", (File) items.get(pos)));
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_document)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(activity, activity.getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
                        }
                        return true;

                    } else if (item.getItemId() == R.id.mnuOpenWith) {
                        try {
                            File file = (File) items.get(pos);
                            // The MIME type starts as the mime_all resource. Audio, video and
                            // image files get their group type from resources; anything else is
                            // looked up by extension.
                            String mime = activity.getString(R.string.mime_all);
                            if (FileUtils.isAudioFile(file.getName())) {
                                mime = activity.getString(R.string.mime_audio);
                            } else if (FileUtils.isVideoFile(file.getName())) {
                                mime = activity.getString(R.string.mime_video);
                            } else if (FileUtils.isImageFile(file.getName())) {
                                mime = activity.getString(R.string.mime_image);
                            } else {
                                String ext = com.genonbeta.android.framework.util.FileUtils.getFileExtension(file.getName());
                                // Dots are stripped so that both "pdf" and ".pdf" become "pdf"
                                // before the MimeTypeMap lookup. An unknown extension gives null,
                                // and the intent is then sent with no type.
                                ext = ext.replace(".", "");
                                if (!ext.isEmpty()) {
                                    mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                                }
                            }
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", file), mime);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.open_with)));
                        } catch (Throwable t) {
                            Toast.makeText(activity, activity.getString(R.string.noappfound), Toast.LENGTH_SHORT).show();
                        }
                        return true;

                    } else if (item.getItemId() == R.id.mnuAddToArchives) {

                        try {
                            if (!StorageUtils.getSdCardPath(activity).isEmpty() && ((File) items.get(pos)).getAbsolutePath().startsWith(StorageUtils.getSdCardPath(activity))) {
                                Uri existingTreeUri = StorageUtils.getSdCardTreeUri(activity);
                                if (existingTreeUri == null || !existingTreeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                                    if (activity instanceof DocActivity) {
                                        actionState.pendingMenuAction = item.getItemId();
                                        actionState.pendingPosition = pos;
                                        FileUtils.requestStorageAccess(actionState, activity);

                                    }
                                } else {
                                    deleteDocument(pos);
                                }
                            } else {
                                deleteDocument(pos);
                            }

                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        return true;


                    } else if (item.getItemId() == R.id.mnuAddToSafe) {

                        try {
                            if (!StorageUtils.getSdCardPath(activity).isEmpty() && ((File) items.get(pos)).getAbsolutePath().startsWith(StorageUtils.getSdCardPath(activity))) {
                                Uri existingTreeUri = StorageUtils.getSdCardTreeUri(activity);
                                if (existingTreeUri == null || !existingTreeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                                    if (activity instanceof DocActivity) {
                                        actionState.pendingMenuAction = item.getItemId();
                                        actionState.pendingPosition = pos;
                                        FileUtils.requestStorageAccess(actionState, activity);

                                    }
                                } else {
                                    addToSafe(pos);
                                }
                            } else {
                                addToSafe(pos);
                            }

                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        return true;


                    } else if (item.getItemId() == R.id.mnuMoveToFolder) {
                        try {
                            // Opens the folder-name dialog; the move itself starts only from that
                            // dialog's confirm button.
                            showCreateFolderDialog(pos);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        return true;
                    } else if (item.getItemId() == R.id.mnuAddTofav) {
                        try {
                            // The database reports whether adding worked, and the toast follows
                            // that result. This branch has no return, so the click ends at the
                            // final return false.
                            if (FilesDatabase.getInstance(activity).addDocumentFavourite(((File) items.get(pos)).getAbsolutePath())) {
                                Toast.makeText(activity, activity.getString(R.string.added_to_favourites), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.failed_to_add_to_favourite), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    } else if (item.getItemId() == R.id.mnuRemoveFromfav) {
                        try {
                            // Same as adding: the toast follows the database result, and the
                            // branch falls through to return false.
                            if (FilesDatabase.getInstance(activity).removeDocumentFavourite(((File) items.get(pos)).getAbsolutePath())) {
                                Toast.makeText(activity, activity.getString(R.string.removed_from_favourites), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.failed_to_remove_from_favourite), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    } else if (item.getItemId() == R.id.mnuDelete) {
                        try {

                            if (activity instanceof DocActivity && ((DocActivity) activity).selectionListener != null) {
                                PlaceholderHolder holder = ((DocActivity) activity).selectionListener;
                                throw new NullPointerException();
                            }
                            // Confirmation dialog built from a binding. The positive button only
                            // closes it; the negative button runs handleDelete(pos, true) and then
                            // closes it.
                            Dialog askDialog = new Dialog(activity);
                            // requestFeature has to come before setContentView, since a window
                            // feature cannot be requested after content is added.
                            Objects.requireNonNull(askDialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
                            // The transparent window background lets the shape of the bound layout
                            // show instead of the default dialog frame.
                            askDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            CommonAskDialogBinding askDialogBinding = CommonAskDialogBinding.inflate(activity.getLayoutInflater(), null, false);
                            askDialog.setContentView(askDialogBinding.getRoot());
                            askDialogBinding.positiveButtonLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (activity instanceof DocActivity && ((DocActivity) activity).selectionListener != null) {
                                        PlaceholderHolder holder = ((DocActivity) activity).selectionListener;
                                        throw new NullPointerException();
                                    }
                                    askDialog.dismiss();
                                }
                            });
                            askDialogBinding.negativeButtonLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (activity instanceof DocActivity && ((DocActivity) activity).selectionListener != null) {
                                        PlaceholderHolder holder = ((DocActivity) activity).selectionListener;
                                        throw new NullPointerException();
                                    }
                                    handleDelete(pos, true);
                                    askDialog.dismiss();
                                }
                            });
                            askDialog.show();


                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        return true;
                    } else if (item.getItemId() == R.id.mnuNearByShare) {
                        try {
                            // Wraps the single file in a FilesListModel list, hands it to the App,
                            // and asks the host to bind its share service. Hosts other than
                            // DocActivity and SearchActivity return false with nothing queued.
                            ArrayList<FilesListModel> albumDocuments = new ArrayList<>();
                            FilesListModel albumDocument = new FilesListModel((File) items.get(pos), true);
                            albumDocuments.add(albumDocument);
                            if (activity instanceof DocActivity) {
                                ((App) activity.getApplicationContext()).addDocuments(albumDocuments);
                                ((DocActivity) activity).bindShareService();
                            } else if (activity instanceof SearchActivity) {
                                ((App) activity.getApplicationContext()).addDocuments(albumDocuments);
                                ((SearchActivity) activity).bindShareService();
                            } else {
                                return false;
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                    return false;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return false;
                }
            }
        });
        popup.show();
    }

    /**
     * Archives the file under the "Documents" category, then asks the media scanner to rescan the
     * old path, whose callback refreshes the host. The row is removed right away. If archiveFile
     * throws, the steps after it are skipped and the row stays.
     */
    public void deleteDocument(int pos) {

        if (activity instanceof DocActivity && ((DocActivity) activity).selectionListener != null) {
            PlaceholderHolder holder = ((DocActivity) activity).selectionListener;
            throw new NullPointerException();
        }
        final File file = (File) items.get(pos);
        try {
            FileUtils.archiveFile(activity, file.getAbsolutePath(), "Documents");
            scanFile(file);
            items.remove(pos);
            notifyItemRemoved(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity instanceof DocActivity && ((DocActivity) activity).selectionListener != null) {
            PlaceholderHolder holder = ((DocActivity) activity).selectionListener;
            throw new NullPointerException();
        }
    }

    /**
     * Encrypts the file into the safe under "Documents", then removes the row and refreshes the
     * host at once. Any exception from encryptFile leaves the list unchanged.
     */
    public void addToSafe(int pos) {

        if (activity instanceof DocActivity && ((DocActivity) activity).selectionListener != null) {
            PlaceholderHolder holder = ((DocActivity) activity).selectionListener;
            throw new NullPointerException();
        }
        File file = (File) items.get(pos);
        try {
            FileUtils.encryptFile(activity, file, "Documents");
            items.remove(pos);
            notifyItemRemoved(pos);
            if (activity instanceof DocActivity) {
                ((DocActivity) activity).refreshDelayed();
            } else activity.setResult(Activity.RESULT_OK);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity instanceof DocActivity && ((DocActivity) activity).selectionListener != null) {
            PlaceholderHolder holder = ((DocActivity) activity).selectionListener;
            throw new NullPointerException();
        }
    }

    /**
     * Leaves selection mode on DocActivity and rebinds every row, so check views are hidden and
     * menu buttons come back.
     */
    public void clearSelection() {
        if (activity instanceof DocActivity) {
            ((DocActivity) activity).selectionMode = false;
        }
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    // Deletes the file asynchronously and updates the list when done.
    public void deleteInBackground(int pos) {
        // The Single runs deleteFromStorage on the io thread and delivers its outcome on the main
        // thread. The position is captured now, so the list must keep its order until the callback
        // runs.
        if (activity instanceof DocActivity && ((DocActivity) activity).selectionListener != null) {
            PlaceholderHolder holder = ((DocActivity) activity).selectionListener;
            throw new NullPointerException();
        }
        // The progress dialog is shown before the subscription, so it is visible while the
        // background work runs.
        progressDialog.show();
        Single.fromCallable(() -> deleteFromStorage(pos))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> onDeleteSuccess(pos, ignored),
                        throwable -> onDeleteError(throwable));
    }

    /**
     * Replaces the list reference and rebinds everything. The empty-view check is posted 200 ms
     * later on a Handler bound to the calling thread's looper, so this must be called from a
     * looper thread such as the main thread. A null list hides the empty view.
     */
    public void updateItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (DocumentListAdapter.this.items != null && DocumentListAdapter.this.items.size() == 0) {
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
     * Returns the live list, not a copy, so changes a caller makes to it change the adapter's
     * selection directly.
     */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    @Override
    public String getLabel(int position) {
        String letter = "";
        try {
            if (items == null) return "";
            if (items.size() == 0) return "";
            if (position <= items.size()) {
                String sortBy = AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT");
                switch (sortBy) {
                    case "DATE_ASC":
                    case "DATE_DESC": {
                        // A header's lastModified holds epoch milliseconds as a Long under date
                        // sorting, and a String under name or size sorting. Both branches treat
                        // null or the text "null" as having no label.
                        if (items.get(position) instanceof HeaderModel) {
                            if (((HeaderModel) items.get(position)).lastModified() == null || ((HeaderModel) items.get(position)).lastModified().equals("null")) {
                                letter = "";
                            } else {
                                // A header dated today or yesterday gets the matching string
                                // resource; any other date is formatted with
                                // Constants.monthYearFormat.
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis((Long) ((HeaderModel) items.get(position)).lastModified);
                                if (FileUtils.isToday(calendar.getTimeInMillis())) {
                                    letter = activity.getString(R.string.today);
                                } else if (FileUtils.isYesterday(calendar.getTimeInMillis())) {
                                    letter = activity.getString(R.string.yesterday);
                                } else
                                    letter = Constants.monthYearFormat.format(calendar.getTime());
                            }
                        } else {
                            // File rows are labelled by the month and year of their last
                            // modification, with no today or yesterday wording.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(((File) items.get(position)).lastModified());
                            letter = Constants.monthYearFormat.format(calendar.getTime());
                        }
                        break;
                    }
                    case "NAME_ASC":
                    case "NAME_DESC": {
                        if (items.get(position) instanceof HeaderModel) {
                            if (((HeaderModel) items.get(position)).lastModified() == null || ((HeaderModel) items.get(position)).lastModified().equals("null")) {
                                letter = "";
                            } else {
                                letter = (String) ((HeaderModel) items.get(position)).lastModified();
                            }
                        } else {
                            // Uses the uppercased first character, for example "budget.xlsx" gives
                            // "B". An empty name throws inside the try and the label stays "".
                            letter = ((File) items.get(position)).getName().substring(0, 1).toUpperCase();
                        }
                        break;
                    }
                    case "SIZE_ASC":
                    case "SIZE_DESC": {
                        if (items.get(position) instanceof HeaderModel) {
                            if (((HeaderModel) items.get(position)).lastModified() == null || ((HeaderModel) items.get(position)).lastModified().equals("null")) {
                                letter = "";
                            } else {
                                letter = FileUtils.shortenSizeLabel((String) ((HeaderModel) items.get(position)).lastModified());
                            }
                        } else {
                            // FileUtils turns the byte length into a size-range label, so files in
                            // the same range share one fast-scroll label.
                            letter = FileUtils.getSizeRangeLabel(((File) items.get(position)).length());
                        }
                        break;
                    }
                    // Any other sort value leaves the label empty.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return letter;
    }

    /**
     * Shows the progress dialog with a fixed English message, then copies on the io thread.
     * onMoveResult deletes the original on the main thread to finish the move.
     */
    public void moveFile(final File outdir, int pos) {


        if (activity instanceof DocActivity && ((DocActivity) activity).selectionListener != null) {
            PlaceholderHolder holder = ((DocActivity) activity).selectionListener;
            throw new NullPointerException();
        }
        progressDialog.show("Moving file. Please wait...");
        Single.fromCallable(() -> copyToFolder(outdir, pos))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onMoveResult(pos, result),
                        throwable -> onMoveError(throwable));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView can be attached before any data
        // arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Headers get type 0 only when actionState is set; onCreateViewHolder tests the same two
        // conditions to inflate the header layout.
        if (items.get(position) instanceof HeaderModel && actionState != null) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * The completion lambda calls onFileScanned, so the host refreshes once the scanner has
     * handled the path.
     */
    public void scanFile(final File file) {
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, (path, uri) -> onFileScanned(path, uri));
    }

    /**
     * Selects only File positions and skips headers. For example, [Header, File, File, Header,
     * File] selects 1, 2 and 4.
     */
    public void selectAll() {
        selectedPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof File) selectedPositions.add(i);
        }
        notifyDataSetChanged();
    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    /**
     * Negative positions such as RecyclerView.NO_POSITION (-1) are ignored. The (Integer) cast
     * makes remove call List.remove(Object), which removes the value pos, instead of remove(int),
     * which would remove the entry at index pos.
     */
    public void toggleSelection(int pos) {
        if (pos > -1) {
            if (selectedPositions.contains(pos)) {
                selectedPositions.remove((Integer) pos);
            } else {
                selectedPositions.add(pos);
            }
            notifyItemChanged(pos);
        }
    }

    /**
     * Binds a file row's name, size, icon and selection state, or a header row's text. Header text
     * is chosen by the same saved sort order that getLabel uses.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof DocumentViewHolder) {
            File file = (File) items.get(position);
            if (file != null && !TextUtils.isEmpty(file.getName())) {
                ((DocumentViewHolder) holder).nameView.setText(file.getName());
            }
            if(file != null){
                ((DocumentViewHolder) holder).sizeView.setText(FileUtils.formatFileSize(file.length(), activity));
            }
            // Thumbnail size in pixels for Glide's override: smaller in list mode (180) than in
            // grid mode (300).
            int imageSize = listMode ? 180 : 300;


            ((DocumentViewHolder) holder).iconView.setSupportImageTintList(null);
            if (file.isDirectory()) {
                ((DocumentViewHolder) holder).iconView.setImageResource(R.drawable.folder_image);
            } else {
                if (!FileUtils.isAudioFile(file.getName())) {
                    // A positive resource id means FileUtils has a fixed icon for this document
                    // type; otherwise Glide tries to decode the file itself as an image.
                    final int resId = FileUtils.getDocumentIconRes(file.getName());
                    if (resId > 0) {
                        ((DocumentViewHolder) holder).iconView.setImageResource(resId);
                    } else {
                        Glide.with(activity).load(file.getAbsoluteFile())
                                .placeholder(R.drawable.ic_insert_drive_file_white_24dp)
                                .error(R.drawable.ic_insert_drive_file_white_24dp)
                                .thumbnail(0.3f)
                                .signature(new ObjectKey(file.getAbsolutePath() + '@' + file.lastModified()))
                                .override(imageSize)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .fitCenter()
                                .into(((DocumentViewHolder) holder).iconView);
                    }
                } else {
                    ((DocumentViewHolder) holder).iconView.setImageResource(Constants.albumArtResIds[position % Constants.albumArtResIds.length]);
                }
            }

            ((DocumentViewHolder) holder).updateSelection(position);
            boolean showCheckView = false;
            // Check views are only shown in DocActivity's selection mode; in any other host the
            // menu button is always shown.
            showCheckView = activity instanceof DocActivity && ((DocActivity) activity).selectionMode;
            if (showCheckView) {
                ((DocumentViewHolder) holder).menuButton.setVisibility(View.GONE);
                ((DocumentViewHolder) holder).checkView.setVisibility(View.VISIBLE);
            } else {
                ((DocumentViewHolder) holder).menuButton.setVisibility(View.VISIBLE);
                ((DocumentViewHolder) holder).checkView.setVisibility(View.GONE);
            }

        } else if (holder instanceof HeaderViewHolder) {
            // Header rows use the root view as a TextView; a null or "null" value clears the text
            // left from a recycled row.
            if (((HeaderModel) items.get(position)).lastModified() == null || ((HeaderModel) items.get(position)).lastModified().equals("null")) {
                ((TextView) holder.itemView).setText("");
            } else {
                String sortBy = AppPreferences.getInstance(activity).getSortOrder("SF_SORT_DOCUMENT");
                switch (sortBy) {
                    case "DATE_ASC":
                    case "DATE_DESC":
                        // Under date sorting, headers show today or yesterday, or else the full
                        // date from dateFormat, which is more detailed than the month-year
                        // fast-scroll label.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis((Long) ((HeaderModel) items.get(position)).lastModified);
                        if (FileUtils.isToday(calendar.getTimeInMillis())) {
                            ((TextView) holder.itemView).setText(activity.getString(R.string.today));

                        } else if (FileUtils.isYesterday(calendar.getTimeInMillis())) {
                            ((TextView) holder.itemView).setText(activity.getString(R.string.yesterday));
                        } else
                            ((TextView) holder.itemView).setText(dateFormat.format(calendar.getTime()));
                        break;
                    case "SIZE_ASC":
                    case "SIZE_DESC":
                        ((TextView) holder.itemView).setText((String) ((HeaderModel) items.get(position)).lastModified());
                        break;
                    case "NAME_ASC":
                    case "NAME_DESC":
                        ((TextView) holder.itemView).setText((CharSequence) ((HeaderModel) items.get(position)).lastModified());
                        break;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Headers use item_header_image; file rows use the list or grid layout according to
        // listMode at the time the holder is created.
        if (viewType == 0 && actionState != null) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_image, parent, false);
            return new DocumentListAdapter.HeaderViewHolder(v);
        } else {
            if (listMode) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_list_item_layout, parent, false);
                return new DocumentListAdapter.DocumentViewHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_grid_item_layout, parent, false);
                return new DocumentListAdapter.DocumentViewHolder(v);
            }
        }
    }

    /**
     * Holds no views of its own; onBindViewHolder casts itemView to TextView, so the header
     * layout's root must be a TextView.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Non-static inner class, so its listeners can read the adapter's activity, selectedPositions,
     * sourceType and items directly.
     */
    public class DocumentViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView iconView;
        private final TextView nameView;
        private final TextView sizeView;
        private final ImageView menuButton;
        private final LinearLayout mainLayout;
        private final ImageView playButton;
        private final AppCompatImageView checkView;

        private DocumentViewHolder(View v) {
            super(v);
            this.iconView = v.findViewById(R.id.image);
            this.nameView = v.findViewById(R.id.text);
            this.sizeView = v.findViewById(R.id.text2);
            this.menuButton = v.findViewById(R.id.ivMenu);
            this.mainLayout = v.findViewById(R.id.llMain);
            this.playButton = v.findViewById(R.id.ivPlay);
            this.checkView = v.findViewById(R.id.ivCheck);
            // "Document" gets the document type icon, and any other source type the download icon.
            this.playButton.setImageResource(sourceType.equals("Document") ? R.drawable.ic_type_document : R.drawable.ic_type_download);
            setupListeners();
        }

        private void setupListeners() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once anything is selected, a tap goes to DocActivity.startSelection; in
                    // other hosts it does nothing. With no selection, the tap opens the file.
                    if (selectedPositions.size() > 0) {
                        if (activity instanceof DocActivity) {
                            ((DocActivity) activity).startSelection(getLayoutPosition());
                        }
                    } else {
                        // Images, videos and audio open through FileOpener; any other type goes to
                        // an open-with chooser, using the same MIME lookup as the popup menu.
                        if (FileUtils.isImageFile(((File) getAdapter().items.get(getLayoutPosition())).getName())) {
                            File file = (File) getAdapter().items.get(getLayoutPosition());
                            FileOpener.openImage(activity, file);
                        } else if (FileUtils.isVideoFile(((File) getAdapter().items.get(getLayoutPosition())).getName())) {
                            FileOpener.openVideo(activity, (File) getAdapter().items.get(getLayoutPosition()));
                        } else if (FileUtils.isAudioFile(((File) getAdapter().items.get(getLayoutPosition())).getName())) {
                            FileOpener.openAudio(activity, (File) getAdapter().items.get(getLayoutPosition()));

                        } else {
                            try {
                                File file = (File) getAdapter().items.get(getLayoutPosition());
                                String mime = activity.getString(R.string.mime_all);
                                String extension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(file.getName());
                                extension = extension.replace(".", "");
                                if (!extension.isEmpty()) {
                                    mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                                }
                                Uri photoURI = FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", file);
                                final Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(photoURI, mime);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.open_with)));
                            } catch (Throwable t) {
                                Toast.makeText(activity, activity.getString(R.string.noappfound), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press starts selection at this row in DocActivity; in other hosts it
                    // is still consumed but does nothing.
                    if (activity instanceof DocActivity) {
                        ((DocActivity) activity).startSelection(getLayoutPosition());
                    }
                    // Returns true, so the long press is reported as consumed.
                    return true;
                }
            });
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While a selection exists, the menu button acts like a tap and changes the
                    // selection instead of opening the popup.
                    if (selectedPositions.size() > 0) {
                        if (activity instanceof DocActivity) {
                            ((DocActivity) activity).startSelection(getLayoutPosition());
                        }
                    } else {
                        getAdapter().showItemMenu(v, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Sets the selected state on both the row layout and the check view, so state-based
         * drawables show whether this position is in selectedPositions.
         */
        void updateSelection(int pos) {
            boolean isItemSelected = selectedPositions.contains(pos);
            mainLayout.setSelected(isItemSelected);
            checkView.setSelected(isItemSelected);
        }

        /**
         * Gives the listeners a named route to the enclosing adapter's items and showItemMenu.
         */
        final DocumentListAdapter getAdapter() {
            return DocumentListAdapter.this;
        }
    }
}
