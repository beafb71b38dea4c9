/*
 * Carries out the popup choice for one row. Open, show parent, eject and shortcut toggle act at
 * once through the fragment or DatabaseHelper. Add to safe, delete and rename use the fragment's
 * shared queue of pendingActionId plus selectedItems, so a storage grant can replay them through
 * applyPendingAction. Delete and rename then go on to the fragment's confirmation dialogs.
 */
package com.cymelix.files.sort2;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.genonbeta.android.framework.io.DocumentFile;
import com.genonbeta.android.framework.io.LocalDocumentFile;

import com.cymelix.files.R;
import com.cymelix.files.adapter.SelectionState;
import com.cymelix.files.explorer.activity.StorageActivity;
import com.cymelix.files.explorer.util.DatabaseHelper;
import com.cymelix.files.explorer.util.ShortcutItem;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.utility.FileUtils;

import java.io.File;
import java.util.ArrayList;

class PopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final ItemMenuClickListener clickListener;
    final SelectionState.FileListItem item;
    final ShortcutItem shortcut;

    PopupItemClickListener(ItemMenuClickListener c, SelectionState.FileListItem i,
                           ShortcutItem s) {
        this.clickListener = c;
        this.item = i;
        this.shortcut = s;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        int itemId = menuItem.getItemId();
        // A one-item list, so single-row actions fill the queue the same way as multi-row ones.
        ArrayList<SelectionState.FileListItem> selectedFile = new ArrayList<>();
        selectedFile.add(item);

        // Open reuses the fragment's tap handling for this row's holder. Eject removes the mount's
        // bookmark from the database. Toggle uses the shortcut found when the menu opened, or a
        // new one built from the row's title and Uri.
        if (itemId == R.id.action_mode_file_open) {
            clickListener.binder.fragment.openFileItem(clickListener.holder);
        } else if (itemId == R.id.action_mode_file_show && item.file.getParentFile() != null)
            clickListener.binder.fragment.navigateTo(item.file.getParentFile(), false);
        else if (itemId == R.id.action_mode_file_eject_directory
                && item instanceof SelectionState.MountedFolderItem)
            DatabaseHelper.getDatabase(clickListener.binder.fragment.getContext()).remove(((SelectionState.MountedFolderItem) item).bookmark);
        else if (itemId == R.id.action_mode_file_toggle_shortcut)
            clickListener.binder.fragment.toggleShortcut((shortcut == null)
                    ? new ShortcutItem(item.title, item.file.getUri()) : shortcut);
        else if (itemId == R.id.action_mode_add_to_safe) {
            // an active action mode is not handled here
            if (((StorageActivity) clickListener.binder.fragment.getActivity()).selectionBar != null)
                return false;

            // Queued before the access check, so onPermissionResult can replay it if access has to
            // be requested.
            clickListener.binder.fragment.pendingActionId = itemId;
            clickListener.binder.fragment.selectedItems.addAll(selectedFile);

            if (SelectionState.externalStorage) {
                Uri sdCardUri = StorageUtils.getSdCardTreeUri(clickListener.binder.fragment.getContext());
                // Access counts as granted only when a tree Uri exists and its path contains the
                // SD card's volume id.
                if (sdCardUri == null
                        || !sdCardUri.getPath().contains(StorageUtils.getSdCardVolumeId(clickListener.binder.fragment.getActivity()))) {
                    FileUtils.requestStorageAccess(clickListener.binder.fragment, clickListener.binder.fragment.getActivity());
                } else {
                    File file = new File(selectedFile.get(0).file.getUri().getPath());
                    try {
                        // A failure is only logged, and the queue is still cleared below.
                        FileUtils.encryptFile(clickListener.binder.fragment.getActivity(), file, "");
                        clickListener.binder.fragment.scanMediaFile(DocumentFile.fromFile(file));
                        clickListener.binder.fragment.getActivity().sendBroadcast(new Intent("com.cymelix.files.action.FILE_LIST_CHANGED")
                                .putExtra("extraPath", clickListener.binder.fragment.getAdapter().getCurrentFolder() == null ?
                                        null : clickListener.binder.fragment.getAdapter().getCurrentFolder().getUri()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    clickListener.binder.fragment.pendingActionId = 0;
                    clickListener.binder.fragment.selectedItems.clear();
                }
            } else {
                // Internal storage needs no grant and runs the same steps directly.
                File file = new File(selectedFile.get(0).file.getUri().getPath());
                try {
                    FileUtils.encryptFile(clickListener.binder.fragment.getActivity(), file, "");
                    clickListener.binder.fragment.scanMediaFile(DocumentFile.fromFile(file));
                    clickListener.binder.fragment.getActivity().sendBroadcast(new Intent("com.cymelix.files.action.FILE_LIST_CHANGED")
                            .putExtra("extraPath", clickListener.binder.fragment.getAdapter().getCurrentFolder() == null ?
                                    null : clickListener.binder.fragment.getAdapter().getCurrentFolder().getUri()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                clickListener.binder.fragment.pendingActionId = 0;
                clickListener.binder.fragment.selectedItems.clear();
            }

            if (((StorageActivity) clickListener.binder.fragment.getActivity()).selectionBar != null)
                throw null;
        }

        // This second chain sets the return value. Delete and rename queue the row, open their
        // dialogs and return true. Any other id returns true only for copy_here, which does
        // nothing else here, so open, show, eject, toggle and add to safe report false.
        if (itemId == R.id.action_mode_file_delete) {
            clickListener.binder.fragment.pendingActionId = itemId;
            clickListener.binder.fragment.selectedItems.addAll(selectedFile);
            clickListener.binder.fragment.showDeleteDialog();
        } else if (itemId == R.id.action_mode_file_rename) {
            clickListener.binder.fragment.pendingActionId = itemId;
            clickListener.binder.fragment.selectedItems.addAll(selectedFile);
            clickListener.binder.fragment.showRenameDialog();
        } else return itemId == R.id.action_mode_file_copy_here;

        return true;
    }
}
