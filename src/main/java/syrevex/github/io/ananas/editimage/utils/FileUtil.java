package syrevex.github.io.ananas.editimage.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * Static file helpers shared by the browsers and transfer services: the visible-files filter,
 * extensions, media paths, recursive listings and folder sizes.
 */
public class FileUtil {

    /** Accepts every file whose name does not start with a dot. */
    public static final FileFilter NOT_HIDDEN_FILTER = file -> !file.getName().startsWith(".");

    /** Extension of a path with its dot (".mp3"); empty when the name has none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // "a.tar.gz" gives ".gz"; ".nomedia" gives the whole name, since its dot is at index 0.
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * File path of a media item's data: a content:// uri is looked up in the MediaStore, a plain
     * path is returned as it is.
     */
    public static String getFilePath(Context context, String data) {
        // null and every value that is not a content uri come back unchanged.
        if (data == null || !data.startsWith("content://")) {
            return data;
        }
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(data),
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // Only the first row is read; the DATA column can be null.
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception e) {
            // Any failure falls back to the original string.
            e.printStackTrace();
        }
        return data;
    }

    /** Adds every file (not folder) under dir, at any depth, to files. */
    public static void collectFiles(File dir, ArrayList<File> files, boolean showHidden) {
        // listFiles returns null for a non-folder or an unreadable folder.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A skipped hidden folder is skipped with everything under it.
            if (!showHidden && child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collectFiles(child, files, showHidden);
            } else {
                files.add(child);
            }
        }
    }

    /** Adds every folder under dir, at any depth, to folders. */
    public static void collectFolders(File dir, ArrayList<File> folders, boolean showHidden) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each folder is added before the folders inside it.
            if (child.isDirectory() && (showHidden || !child.getName().startsWith("."))) {
                folders.add(child);
                collectFolders(child, folders, showHidden);
            }
        }
    }

    /** Total size in bytes of the files under dir. */
    public static long getFolderSize(File dir, boolean showHidden) {
        // The whole listing is built in memory first; hidden files count only when showHidden is
        // set, and folders add no size of their own.
        ArrayList<File> files = new ArrayList<>();
        collectFiles(dir, files, showHidden);
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        return size;
    }
}
