/*
 * Drives the selection action mode shared by StorageActivity and StorageNewActivity. The bar gets
 * one custom menu item, and a tap on it opens a popup offering delete, move to new folder, rename
 * and select all. Each popup choice and the home button are passed to the matching method of
 * whichever of the two activity types hosts the callback; any other host gets no action. Rename
 * and move depend on the selection count and, in StorageNewActivity, on whether a selected item is
 * a known folder. Ending the mode clears or refreshes the selection and drops the host's
 * selectionBar reference.
 */
package com.cymelix.files.utility;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.view.ActionMode;

import com.cymelix.files.R;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.explorer.activity.StorageActivity;
import com.cymelix.files.explorer.activity.StorageNewActivity;
import com.cymelix.files.explorer.model.StorageItem;

import java.util.ArrayList;

public class StorageActionModeCallback implements ActionMode.Callback {
    /**
     * Each action below checks the concrete type of this host before casting it.
     */
    private final FloatingPlayerBase activity;

    public StorageActionModeCallback(FloatingPlayerBase activity) {
        this.activity = activity;
    }

    /**
     * Scans StorageNewActivity's items for a selected entry whose absolute path is in
     * Constants.knownFolders; the first match sets the flag and ends the loop. For
     * StorageActivity, the flag stays false.
     */
    private void showActionMenu(View v) {
        boolean isForKnownFilesOnly = false;
        if (activity instanceof StorageNewActivity) {
            ArrayList<StorageItem> items = ((StorageNewActivity) activity).items;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected &&
                        Constants.knownFolders.contains(items.get(i).mFile.getAbsolutePath())) {
                    isForKnownFilesOnly = true;
                    break;
                }
            }
        }
        showPopupMenu(v, isForKnownFilesOnly);
    }

    private void showPopupMenu(View v, boolean isForKnownFilesOnly) {
        // A new popup is built on each tap, so the visibility changes below start from the menu
        // resource every time.
        final PopupMenu popup = new PopupMenu(activity, v);
        popup.inflate(R.menu.storage_action_mode_menu);
        // Rename is only switched on here, for exactly one selected item; otherwise its visibility
        // is whatever the menu resource gives it.
        if (activity instanceof StorageActivity) {
            if (((StorageActivity) activity).selectedCount == 1)// If only 1 item is selected, show the Rename option
                popup.getMenu().findItem(R.id.mnuRename).setVisible(true);
        } else if (activity instanceof StorageNewActivity) {
            // This check comes before the count check, so with a known folder selected, Rename
            // stays hidden even when that folder is the only selection.
            if (isForKnownFilesOnly) {
                // if the selected items include known folders,
                // then cannot move those folders into another folder, and cannot rename those folders
                popup.getMenu().findItem(R.id.mnuMoveToNewFolder).setVisible(false);
                popup.getMenu().findItem(R.id.mnuRename).setVisible(false);
            } else if (((StorageNewActivity) activity).selectedCount == 1) {
                popup.getMenu().findItem(R.id.mnuRename).setVisible(true);
            }
        }
        FileUtils.setDeleteItemRed(popup.getMenu(), R.id.mnuDelete);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true for the four handled items even when the host is neither activity
                // type; any other id is left unconsumed.
                switch (item.getItemId()) {
                    case R.id.mnuDelete:
                        if (activity instanceof StorageActivity) {
                            ((StorageActivity) activity).fileListFragment.startDelete();
                        } else if (activity instanceof StorageNewActivity) {
                            ((StorageNewActivity) activity).deleteChecked();
                        }
                        return true;
                    case R.id.mnuMoveToNewFolder:
                        if (activity instanceof StorageActivity) {
                            ((StorageActivity) activity).fileListFragment.showCreateFolderDialog();
                        } else if (activity instanceof StorageNewActivity) {
                            ((StorageNewActivity) activity).showCreateFolderDialog();
                        }
                        return true;
                    case R.id.mnuRename:
                        if (activity instanceof StorageActivity) {
                            ((StorageActivity) activity).fileListFragment.startRename();
                        } else if (activity instanceof StorageNewActivity) {
                            ((StorageNewActivity) activity).renameSelected();
                        }
                        return true;
                    case R.id.mnuSelectAll:
                        if (activity instanceof StorageActivity) {
                            ((StorageActivity) activity).fileListFragment.selectAll();
                        } else if (activity instanceof StorageNewActivity) {
                            ((StorageNewActivity) activity).selectAll();
                        }
                        return true;
                }
                return false;
            }
        });
        popup.show();
    }

    // Called when the action mode is created
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The mnuList item shows a custom layout in place of an icon, and a tap on that layout
        // opens the popup. Returning true lets the mode start.
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.test_menu_trash, menu);
        RelativeLayout layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.action_menu_layout, null, false);
        MenuItem item = menu.findItem(R.id.mnuList);
        item.setActionView(layout);
        layout.setOnClickListener(view -> showActionMenu(view));
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework that the menu was left unchanged on each prepare
        // pass.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            // Ends the selection in the host and marks the click handled; other ids fall through
            // and return false.
            case android.R.id.home:
                // Back button
                if (activity instanceof StorageActivity) {
                    ((StorageActivity) activity).finishSelection();
                } else if (activity instanceof StorageNewActivity) {
                    ((StorageNewActivity) activity).hideSelectionBar();
                }
                return true;
            default:
                return false;
        }
    }

    // Called when the user exits the action mode
    @Override
    public void onDestroyActionMode(ActionMode mode) {

        // Clears the selection in StorageActivity's fragment or refreshes StorageNewActivity's
        // items, then drops the host's reference to the selection bar.
        if (activity instanceof StorageActivity) {
            ((StorageActivity) activity).fileListFragment.clearSelection();
            ((StorageActivity) activity).selectionBar = null;
        } else if (activity instanceof StorageNewActivity) {
            ((StorageNewActivity) activity).refreshItems();
            ((StorageNewActivity) activity).selectionBar = null;
        }
    }
}
