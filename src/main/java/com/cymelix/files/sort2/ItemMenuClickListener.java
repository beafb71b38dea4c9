/*
 * Builds and shows the popup menu for one row when its menu button is pressed. The row is read at
 * the holder's current adapter position. Its type and file state decide which entries are visible
 * or enabled, and for folders a stored shortcut is looked up. The chosen entry then goes to a
 * PopupItemClickListener along with the row and that shortcut, or null when none was found.
 */
package com.cymelix.files.sort2;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.cymelix.files.R;
import com.cymelix.files.adapter.SelectionState;
import com.cymelix.files.adapter.SortedFileAdapter;
import com.cymelix.files.explorer.util.DatabaseHelper;
import com.cymelix.files.explorer.util.ShortcutItem;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;

class ItemMenuClickListener implements View.OnClickListener {
    final ItemMenuBinder binder;
    final SortedFileAdapter.ItemViewHolder holder;

    ItemMenuClickListener(ItemMenuBinder b, SortedFileAdapter.ItemViewHolder h) {
        this.binder = b;
        this.holder = h;
    }

    @Override
    public void onClick(View v) {
        int itemPosition = holder.getAdapterPosition();
        SelectionState.FileListItem menu = binder.fragment.getAdapter().getList().get(itemPosition);
        // Despite the names, isFolder is true for anything that is not a directory and isFile
        // means readable; together they show Open only for readable entries that are not
        // directories.
        boolean isFolder = !menu.file.isDirectory();
        boolean isFile = menu.file.canRead();
        boolean isInappropriate = (menu instanceof SelectionState.StorageRootItem)
                || (menu instanceof SelectionState.ShortcutListItem);
        PopupMenu popup = new PopupMenu(binder.fragment.getContext(), v);
        Menu menuItems = popup.getMenu();
        ShortcutItem shortcutItem = null;

        if (menu instanceof SelectionState.ShortcutListItem)
            shortcutItem = ((SelectionState.ShortcutListItem) menu).getShortcut();
        else if (menu.file.isDirectory()) {
            // If reconstruct throws, shortcutItem stays null, and a later toggle builds a fresh
            // shortcut.
            try {
                ShortcutItem savedShortcut = new ShortcutItem(menu.file.getUri());
                DatabaseHelper.getDatabase(binder.fragment.getContext()).reconstruct(savedShortcut);
                shortcutItem = savedShortcut;
            } catch (Exception e) {

            }
        }

        popup.getMenuInflater().inflate(R.menu.action_mode_file, menuItems);
        FileUtils.setDeleteItemRed(popup.getMenu(), R.id.action_mode_file_delete);

        menuItems.findItem(R.id.action_mode_file_open).setVisible(isFile & isFolder);
        // Storage roots and shortcut rows keep Delete visible but disabled.
        menuItems.findItem(R.id.action_mode_file_delete).setEnabled(!isInappropriate);
        // Show is always hidden, so its handler cannot be reached from this menu.
        menuItems.findItem(R.id.action_mode_file_show).setVisible(false);

        // Only shown on the row whose getUri() equals that of the default save folder.
        menuItems.findItem(R.id.action_mode_file_change_save_path)
                .setVisible(StorageUtils.getDefaultSaveFolder(binder.fragment.getContext()).getUri()
                        .equals(menu.file.getUri()));
        menuItems.findItem(R.id.action_mode_file_eject_directory)
                .setVisible(menu instanceof SelectionState.MountedFolderItem);

        String path = "Path = " + menu.file.getUri().getPath();

        // Rename and moveToSafe appear only for paths outside Constants.knownFolders.
        if (!Constants.knownFolders.contains(menu.file.getUri().getPath())) {
            menuItems.findItem(R.id.action_mode_add_to_safe).setVisible(true);
            menuItems.findItem(R.id.action_mode_file_rename).setVisible(true);
        }

        popup.setOnMenuItemClickListener(new PopupItemClickListener(this, menu, shortcutItem));
        popup.show();
    }
}
