/*
 * Adapter for a mixed list: items holds HeaderModel entries, shown as date or text headers (view
 * type 0), and File entries, shown as list or grid rows (type 1) according to listMode when the
 * holder is created. Selection lives here as indexes into items, while the DownloadActivity's
 * selectionMode flag decides whether a row shows its check mark or its menu button. File actions
 * that may touch the SD card go through runWithAccess, which runs them or stores action id and
 * position in the FileSortHelper before requesting access; each completed action removes its row
 * and clears those fields.
 */
package com.cymelix.files.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.explorer.activity.DownloadActivity;
import com.cymelix.files.explorer.model.HeaderModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.ui.sort2.FileSortHelper;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileOpener;
import com.cymelix.files.utility.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of one DownloadActivity page (ui.sort2.FileSortHelper): HeaderModel group headers and File
 * rows, with selection through DownloadActivity and a per-row menu. Actions on SD-card files that
 * lack a stored grant are parked in the fragment's pendingAction/pendingIndex/pendingFolder.
 */
public class FileListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexes into items of the selected File rows; getSelectedPositions hands out this list
     * itself, not a copy.
     */
    private final List<Integer> selectedPositions = new ArrayList<>();
    /**
     * English day-of-week, day, month name and year, used for header dates other than today and
     * yesterday.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US);
    private final AppCompatActivity activity;
    private final TextView emptyView;
    private final String sourceType;
    private final FileSortHelper fragment;
    public ArrayList<Object> items;
    /**
     * Read only in onCreateViewHolder, so a change affects holders created afterwards.
     */
    private boolean listMode = true;

    public FileListAdapter2(AppCompatActivity activity, ArrayList<Object> items, TextView emptyView, String sourceType, FileSortHelper fragment) {
        this.activity = activity;
        this.items = items;
        this.emptyView = emptyView;
        this.sourceType = sourceType;
        this.fragment = fragment;
    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Leaves selection mode and redraws every row.
     */
    public void refresh() {
        ((DownloadActivity) activity).selectionMode = false;
        // The selection is emptied before the full rebind, so every row binds unselected and with
        // its menu button.
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Headers are never selected: only indexes holding a File are added, e.g. [header, file,
        // file] selects 1 and 2.
        selectedPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof File) selectedPositions.add(i);
        }
        notifyDataSetChanged();
    }

    public void toggleSelection(int pos) {
        // Negative positions, such as RecyclerView's -1 for no position, are ignored; a second
        // call on the same position unselects it.
        if (pos > -1) {
            if (selectedPositions.contains(pos)) {
                // The cast to Integer calls remove(Object), removing the value pos rather than the
                // element at index pos.
                selectedPositions.remove((Integer) pos);
            } else {
                selectedPositions.add(pos);
            }
            notifyItemChanged(pos);
        }
    }

    private void removeRow(int pos) {
        // Removes by index and animates only that row; the empty view appears once the last item,
        // header or file, is gone.
        items.remove(pos);
        notifyItemRemoved(pos);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        ((DownloadActivity) activity).refreshDelayed();
    }

    private void resetPending() {
        // -1 and null mark that no action is waiting for SD-card access.
        fragment.pendingAction = -1;
        fragment.pendingIndex = -1;
        fragment.pendingFolder = null;
    }

    public void addToSafe(int pos) {
        FileUtils.encryptFile(activity, (File) items.get(pos), "Documents");
        removeRow(pos);
        resetPending();
    }

    /**
     * Moves the file into the recycle bin and drops its MediaStore row.
     */
    public void deleteItem(int pos) {
        File file = (File) items.get(pos);
        FileUtils.discardFile(activity, file.getAbsolutePath(), true);
        removeRow(pos);
        resetPending();
    }

    public void moveItemToFolder(File folder, int pos) {
        // mkdirs creates the target folder if needed; the file is then copied under its own name,
        // the source discarded and the new path scanned so media apps see it.
        folder.mkdirs();
        File from = (File) items.get(pos);
        File to = new File(folder, from.getName());
        FileUtils.copyFileStreams(from.getAbsolutePath(), to.getAbsolutePath());
        FileUtils.discardFile(activity, from.getAbsolutePath(), false);
        FileUtils.scanMediaFiles(activity, new String[]{to.getAbsolutePath()}, null);
        removeRow(pos);
        resetPending();
        Toast.makeText(activity, activity.getString(R.string.file_move), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs the action now, or parks it in the fragment and asks for SD-card access when the file
     * is on a card without a stored grant.
     */
    private void runWithAccess(int actionId, int pos, Runnable action) {
        String sdCardPath = StorageUtils.getSdCardPath(activity);
        // With an empty SD-card path every action runs at once; otherwise only files whose
        // absolute path starts with the card path are checked.
        if (!sdCardPath.isEmpty() && ((File) items.get(pos)).getAbsolutePath().startsWith(sdCardPath)) {
            Uri treeUri = StorageUtils.getSdCardTreeUri(activity);
            // A stored tree grant counts only when its path contains the card's volume id; no
            // grant, or one for another volume, parks the action and returns without running it.
            if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                fragment.pendingAction = actionId;
                fragment.pendingIndex = pos;
                FileUtils.requestStorageAccess(fragment, activity);
                return;
            }
        }
        action.run();
    }

    private void showCreateFolderDialog(int pos) {
        View view = View.inflate(activity, R.layout.create_folder, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        dialog.show();
        EditText nameInput = dialog.findViewById(R.id.etFolderName);
        Button noButton = dialog.findViewById(R.id.noButton);
        Button yesButton = dialog.findViewById(R.id.yesButton);
        yesButton.setOnClickListener(v -> {
            String name = FileUtils.trimLeadingSpaces(nameInput.getText().toString());
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(activity, activity.getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
                return;
            }
            // The folder is made directly under the external storage root, not beside the file; an
            // empty name or an existing folder only shows a toast and keeps the dialog open.
            File folder = new File(Environment.getExternalStorageDirectory(), name);
            if (folder.exists()) {
                Toast.makeText(activity, activity.getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            // pendingFolder is set before runWithAccess so a parked move still has its
            // destination; resetPending clears it once the move is done.
            fragment.pendingFolder = folder;
            runWithAccess(R.id.mnuMoveToFolder, pos, () -> moveItemToFolder(folder, pos));
        });
        noButton.setOnClickListener(v -> dialog.dismiss());
    }

    private void showDeleteDialog(int pos) {
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CommonAskDialogBinding dialogBinding = CommonAskDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        dialog.setContentView(dialogBinding.getRoot());
        // In this dialog the positive layout only closes it, while the negative layout confirms
        // the delete.
        dialogBinding.positiveButtonLayout.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.negativeButtonLayout.setOnClickListener(v -> {
            dialog.dismiss();
            runWithAccess(R.id.mnuDelete, pos, () -> deleteItem(pos));
        });
        dialog.show();
    }

    private void openFile(File file) {
        if (FileUtils.isImageFile(file.getName())) {
            FileOpener.openImage(activity, file);
        } else if (FileUtils.isVideoFile(file.getName())) {
            FileOpener.openVideo(activity, file);
        } else if (FileUtils.isAudioFile(file.getName())) {
            FileOpener.openAudio(activity, file);
        } else {
            try {
                // The all-types mime string is used when the name has no extension; otherwise the
                // type comes from MimeTypeMap for that extension.
                String mime = activity.getString(R.string.mime_all);
                String extension = com.genonbeta.android.framework.util.FileUtils.getFileExtension(file.getName()).replace(".", "");
                if (!extension.isEmpty()) {
                    mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }
                // getUriForFile throws when no FileProvider with this authority covers the file,
                // and the catch below then shows the no-app toast.
                Uri uri = FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, mime);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.open_with)));
            } catch (Throwable t) {
                Toast.makeText(activity, activity.getString(R.string.noappfound), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showItemMenu(View anchor, int pos) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        popup.getMenuInflater().inflate(R.menu.document_list_item_menu, popup.getMenu());
        // The archives entry is hidden for these rows.
        popup.getMenu().findItem(R.id.mnuAddToArchives).setVisible(false);
        FileUtils.setDeleteItemRed(popup.getMenu(), R.id.mnuDelete);
        popup.setOnMenuItemClickListener(item -> {
            // The file is read at click time from the position captured when the menu was opened.
            File file = (File) items.get(pos);
            int id = item.getItemId();
            if (id == R.id.mnuShare) {
                ArrayList<File> files = new ArrayList<>();
                files.add(file);
                FileUtils.shareFiles(activity, files);
            } else if (id == R.id.mnuOpenWith) {
                openFile(file);
            } else if (id == R.id.mnuAddToSafe) {
                runWithAccess(R.id.mnuAddToSafe, pos, () -> addToSafe(pos));
            } else if (id == R.id.mnuMoveToFolder) {
                // Move first asks for a folder name; the SD-card check runs only after the name is
                // accepted.
                showCreateFolderDialog(pos);
            } else if (id == R.id.mnuDelete) {
                showDeleteDialog(pos);
            } else if (id == R.id.mnuNearByShare) {
                ArrayList<FilesListModel> list = new ArrayList<>();
                // Queues the file in the application's share list, then asks DownloadActivity to
                // bind the share service.
                list.add(new FilesListModel(file, true));
                ((App) activity.getApplicationContext()).addFiles(list);
                ((DownloadActivity) activity).bindShareService();
            } else {
                return false;
            }
            return true;
        });
        popup.show();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a HeaderModel is type 1, which onBindViewHolder casts to File.
        return items.get(position) instanceof HeaderModel ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_header_image, parent, false));
        }
        return new FileViewHolder(inflater.inflate(listMode ? R.layout.document_list_item_layout : R.layout.document_grid_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FileViewHolder) {
            FileViewHolder fileHolder = (FileViewHolder) holder;
            File file = (File) items.get(position);
            fileHolder.nameView.setText(file.getName());
            fileHolder.sizeView.setText(FileUtils.formatFileSize(file.length(), activity));
            int resId = FileUtils.getDocumentIconRes(file.getName());
            // Directories get the folder image; a file with no matching document icon (resId 0 or
            // below) gets the generic file icon.
            fileHolder.iconView.setImageResource(file.isDirectory() ? R.drawable.folder_image
                    : resId > 0 ? resId : R.drawable.ic_insert_drive_file_white_24dp);
            boolean selected = selectedPositions.contains(position);
            fileHolder.mainLayout.setSelected(selected);
            fileHolder.checkView.setSelected(selected);
            // The mode is the activity's flag, separate from selectedPositions; refresh() resets
            // both together.
            boolean selectionMode = ((DownloadActivity) activity).selectionMode;
            fileHolder.menuButton.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
            fileHolder.checkView.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        } else {
            // A Long key is a time in milliseconds shown as today, yesterday or the formatted
            // date; any other non-null key is shown by toString, and null leaves the header empty.
            Object key = ((HeaderModel) items.get(position)).lastModified();
            String text = "";
            if (key instanceof Long) {
                long time = (Long) key;
                text = FileUtils.isToday(time) ? activity.getString(R.string.today)
                        : FileUtils.isYesterday(time) ? activity.getString(R.string.yesterday)
                        : dateFormat.format(new Date(time));
            } else if (key != null) {
                text = key.toString();
            }
            ((TextView) holder.itemView).setText(text);
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Not static, because its listeners use the adapter's selection, items, activity and
     * sourceType.
     */
    private class FileViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView iconView;
        final TextView nameView;
        final TextView sizeView;
        final ImageView menuButton;
        final LinearLayout mainLayout;
        final AppCompatImageView checkView;

        FileViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.image);
            nameView = view.findViewById(R.id.text);
            sizeView = view.findViewById(R.id.text2);
            menuButton = view.findViewById(R.id.ivMenu);
            mainLayout = view.findViewById(R.id.llMain);
            checkView = view.findViewById(R.id.ivCheck);
            ImageView typeIcon = view.findViewById(R.id.ivPlay);
            // The type badge depends only on sourceType: "Document" gets the document icon,
            // anything else the download icon.
            typeIcon.setImageResource(sourceType.equals("Document") ? R.drawable.ic_type_document : R.drawable.ic_type_download);
            itemView.setOnClickListener(v -> {
                // While anything is selected, a tap goes to startSelection instead of opening the
                // file.
                if (selectedPositions.size() > 0) {
                    ((DownloadActivity) activity).startSelection(getLayoutPosition());
                } else {
                    openFile((File) items.get(getLayoutPosition()));
                }
            });
            // A long press always goes to startSelection and consumes the event.
            itemView.setOnLongClickListener(v -> {
                ((DownloadActivity) activity).startSelection(getLayoutPosition());
                return true;
            });
            menuButton.setOnClickListener(v -> {
                if (selectedPositions.size() > 0) {
                    ((DownloadActivity) activity).startSelection(getLayoutPosition());
                } else {
                    // The menu uses getAdapterPosition while the row taps use getLayoutPosition,
                    // so the two can differ while a change is still pending.
                    showItemMenu(v, getAdapterPosition());
                }
            });
        }
    }
}
