/*
 * Builds the storage browser's rows and draws them. collect() gathers one item per entry, reading
 * the root extras from the app database and folder contents from java.io.File or a document tree,
 * and hands each entry to the collector it is given as a folder or file item. Binding reads the
 * item back: headers go to the holder, other rows get a name, an icon and a selected state.
 * Selection lives on the items themselves, so toggling or clearing only flips flags and redraws.
 */
package com.cymelix.files.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymelix.files.R;
import com.cymelix.files.explorer.util.DatabaseHelper;
import com.cymelix.files.explorer.util.FileBookmark;
import com.cymelix.files.explorer.util.MimeIconUtils;
import com.cymelix.files.explorer.util.ShortcutItem;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.utility.AppPreferences;
import com.genonbeta.android.framework.io.DocumentFile;
import com.genonbeta.android.framework.io.LocalDocumentFile;

import java.io.File;

import db.orm.sqlite.core.DbQueryBuilder;

/**
 * The storage browser's list: the files and folders of the open folder. With no folder open it
 * lists the storage root (the SD card when externalStorage is set, else internal storage) after
 * the pinned shortcuts and the folders mounted through the document picker.
 */
public class SelectionState extends SortedFileAdapter<SelectionState.FileListItem, SortedFileAdapter.ItemViewHolder> {

    public static final int VIEW_TYPE_HEADER = 100;

    /** The browser shows the SD card rather than internal storage. */
    public static boolean externalStorage = false;
    public static boolean storageSwitched = false;
    /** The last list change came from a tap on an item. */
    public static boolean itemTapped = false;
    /** A selection (action mode) is active in the storage list. */
    public static boolean selectionActive = false;

    /** The next reload was asked for by the user (pull to refresh, folder tap). */
    public boolean manualRefresh = false;
    /**
     * Null means the root view: shortcuts and mounted folders come first, then the storage root
     * chosen by externalStorage.
     */
    private DocumentFile currentFolder;

    public SelectionState(Context context) {
        super(context, 100);
    }

    public DocumentFile getCurrentFolder() {
        return currentFolder;
    }

    public void setCurrentFolder(DocumentFile currentFolder) {
        this.currentFolder = currentFolder;
    }

    /** Lists the open folder again, e.g. after files were changed on disk. */
    public void reloadStorage() {
        // onUpdate gets the freshly loaded items first; the full redraw must follow so rows bind
        // to them.
        onUpdate(loadItems());
        notifyDataSetChanged();
    }

    /** Selects the item at the position, or clears it when it was selected. */
    public void toggleSelection(int position) {
        FileListItem item = getItem(position);
        item.setSelectableSelected(!item.isSelectableSelected());
        // Only this row is rebound; onBindViewHolder copies the new flag into the view's selected
        // state.
        notifyItemChanged(position);
    }

    public void clearSelections() {
        for (FileListItem item : getList()) {
            item.setSelectableSelected(false);
        }
        // Every row may have changed, so all of them are rebound.
        notifyDataSetChanged();
    }

    @Override
    protected void collect(FileCollector<FileListItem> collector) {
        // Read once per listing; when false, hidden entries are skipped in both the file branch
        // and the document-tree branch.
        boolean showHidden = AppPreferences.getInstance(getContext()).isShowHidden();
        if (currentFolder == null) {
            // Root-only extras: pinned shortcuts from the fileBookmark table, then folders from
            // the writablePath table, each wrapped as a folder row in that order.
            DatabaseHelper database = DatabaseHelper.getDatabase(getContext());
            for (ShortcutItem shortcut : database.castQuery(new DbQueryBuilder.Table("fileBookmark"), ShortcutItem.class)) {
                collector.add(new ShortcutListItem(shortcut, DocumentFile.fromUri(getContext(), shortcut.path, false)));
            }
            for (FileBookmark bookmark : database.castQuery(new DbQueryBuilder.Table("writablePath"), FileBookmark.class)) {
                collector.add(new MountedFolderItem(bookmark, DocumentFile.fromUri(getContext(), bookmark.path, true)));
            }
        }

        DocumentFile folder = currentFolder;
        if (folder == null) {
            // externalStorage picks the SD card path from StorageUtils, otherwise the primary
            // external storage directory.
            String root = externalStorage ? StorageUtils.getSdCardPath(getContext())
                    : Environment.getExternalStorageDirectory().getAbsolutePath();
            folder = DocumentFile.fromFile(new File(root));
        }

        // Plain files are listed with java.io.File; any other DocumentFile is opened as a document
        // tree through its URI.
        if (folder instanceof LocalDocumentFile) {
            File[] children = ((LocalDocumentFile) folder).getFile().listFiles();
            // listFiles returns null when the folder can't be read or isn't a directory; the
            // folder then adds no rows.
            if (children != null) {
                for (File child : children) {
                    // On Android isHidden means the name starts with a dot, matching the check in
                    // the tree branch.
                    if (!showHidden && child.isHidden()) continue;
                    collector.add(createItem(DocumentFile.fromFile(child), child.length(), child.lastModified()));
                }
            }
        } else {
            androidx.documentfile.provider.DocumentFile tree =
                    androidx.documentfile.provider.DocumentFile.fromTreeUri(getContext(), folder.getUri());
            // When no tree can be built for the URI, nothing is added.
            if (tree != null) {
                for (androidx.documentfile.provider.DocumentFile child : tree.listFiles()) {
                    // Children with no name are kept even when hidden files are off, since only a
                    // leading dot hides an entry.
                    if (!showHidden && child.getName() != null && child.getName().startsWith(".")) continue;
                    collector.add(createItem(DocumentFile.fromUri(getContext(), child.getUri(), false),
                            child.length(), child.lastModified()));
                }
            }
        }
    }

    /**
     * Directories become FolderItem and drop the passed size, so they always carry 0; everything
     * else becomes FileItem with its size.
     */
    private FileListItem createItem(DocumentFile file, long size, long lastModified) {
        return file.isDirectory() ? new FolderItem(file, lastModified) : new FileItem(file, size, lastModified);
    }

    @Override
    protected FileListItem createHeader(String name) {
        // Header rows carry no file, which is why binding returns before reading item.file.
        return new FileListItem(VIEW_TYPE_HEADER, name);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Headers use the title layout with its label view; every other row uses the file layout
        // with its text view.
        if (viewType == VIEW_TYPE_HEADER) {
            return new ItemViewHolder(inflater.inflate(R.layout.layout_list_title, parent, false), R.id.label);
        }
        return new ItemViewHolder(inflater.inflate(R.layout.list_file_safe, parent, false), R.id.text);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        FileListItem item = getItem(position);
        // Headers are handed to the holder and returned from early, since their file field is
        // null.
        if (item.isHeader()) {
            holder.bind(item);
            return;
        }
        TextView text = holder.getView().findViewById(R.id.text);
        // Views are looked up by id and skipped when the layout lacks them.
        if (text != null) {
            text.setText(item.getComparableName());
        }
        ImageView image = holder.getView().findViewById(R.id.image);
        if (image != null) {
            // Directories always show the folder icon; files take the icon MimeIconUtils gives for
            // their MIME type.
            image.setImageResource(item.file.isDirectory() ? R.drawable.ic_folder_white_24dp
                    : MimeIconUtils.getIconRes(item.file.getType()));
        }
        // Mirrors the item's flag on the row view, so changes from toggleSelection and
        // clearSelections show up on rebinding.
        holder.getView().setSelected(item.isSelectableSelected());
    }

    /** A row of the list: a file or folder (file set) or a group header (title set). */
    public static class FileListItem extends SortedFileAdapter.FileItem {
        /**
         * Null for header rows; set for every file and folder row.
         */
        public DocumentFile file;
        private int requestCode;

        FileListItem(int type, String title) {
            super(type, title);
        }

        FileListItem(DocumentFile file, long size, long lastModified) {
            // The id is the hash of the URI string, so the same entry gets the same id on every
            // reload; path, name and type come from the URI and the file.
            super(file.getUri().toString().hashCode(), file.getUri().getPath(), file.getName(), file.getType(), size, lastModified, file.getUri());
            this.file = file;
        }

        /**
         * For headers this is VIEW_TYPE_HEADER, which onCreateViewHolder tests.
         */
        public int getViewType() {
            return getType();
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    public static class FileItem extends FileListItem {
        FileItem(DocumentFile file, long size, long lastModified) {
            super(file, size, lastModified);
        }
    }

    public static class FolderItem extends FileListItem {
        FolderItem(DocumentFile file, long lastModified) {
            // Folder rows always store size 0.
            super(file, 0, lastModified);
        }
    }

    /** A folder tree granted through the document picker. */
    public static class MountedFolderItem extends FolderItem {
        public final FileBookmark bookmark;

        MountedFolderItem(FileBookmark bookmark, DocumentFile file) {
            super(file, 0);
            this.bookmark = bookmark;
            // A stored title replaces the shown name; with no title the name taken from the file
            // stays.
            if (bookmark.title != null) displayName = bookmark.title;
        }
    }

    /** The root of a storage volume. */
    public static class StorageRootItem extends FolderItem {
        StorageRootItem(DocumentFile file) {
            super(file, 0);
        }
    }

    /** A folder the user pinned. */
    public static class ShortcutListItem extends FolderItem {
        private final ShortcutItem shortcut;

        ShortcutListItem(ShortcutItem shortcut, DocumentFile file) {
            super(file, 0);
            this.shortcut = shortcut;
            // Same rule as mounted folders: the shortcut's title, when set, is shown instead of
            // the folder name.
            if (shortcut.title != null) displayName = shortcut.title;
        }

        public ShortcutItem getShortcut() {
            return shortcut;
        }
    }
}
