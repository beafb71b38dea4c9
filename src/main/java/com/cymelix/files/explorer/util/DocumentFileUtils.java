package com.cymelix.files.explorer.util;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * Files on the SD card are written through the document tree granted for it (see
 * StorageUtils.getSdCardTreeUri); these helpers map a java.io.File on the card to its DocumentFile.
 */
public class DocumentFileUtils {

    /**
     * The document for the file, or null when it does not exist or no tree is granted. A file that
     * is not on the SD card is returned as a plain file document.
     */
    public static DocumentFile getDocumentFile(Context context, File file) {
        return find(context, file, false, null);
    }

    /** The document for the folder, creating it and any missing parent folders. */
    public static DocumentFile createDirectory(Context context, File dir) {
        return find(context, dir, true, null);
    }

    /** The document for the file, creating it (and missing parent folders) when absent. */
    public static DocumentFile createFile(Context context, File file, String mimeType) {
        return find(context, file, true, mimeType);
    }

    public static boolean delete(Context context, File file) {
        DocumentFile document = getDocumentFile(context, file);
        return document != null && document.delete();
    }

    /**
     * Walks the granted tree along the file's path below the card root. With create set, missing
     * folders are made; the last segment becomes a file of mimeType when that is non-null.
     */
    private static DocumentFile find(Context context, File file, boolean create, String mimeType) {
        String root = StorageUtils.getSdCardPath(context);
        String path = file.getAbsolutePath();
        // Paths outside the card, or no SD card at all, skip the tree and use plain java.io files.
        // When create is set, folders are made directly.
        if (root.isEmpty() || !path.startsWith(root)) {
            if (create) {
                // A null mimeType asks for a folder, so the whole path is made. Otherwise only the
                // parent is made, and the file itself is left to the caller.
                if (mimeType == null) file.mkdirs();
                else if (file.getParentFile() != null) file.getParentFile().mkdirs();
            }
            return DocumentFile.fromFile(file);
        }
        Uri treeUri = StorageUtils.getSdCardTreeUri(context);
        if (treeUri == null) {
            return null;
        }
        DocumentFile document = DocumentFile.fromTreeUri(context, treeUri);
        // e.g. root "/storage/1234-5678" and path "/storage/1234-5678/Music/a.mp3" give
        // "/Music/a.mp3". Its leading separator yields an empty first segment, which is skipped
        // below.
        String relative = path.substring(root.length());
        String[] segments = relative.split(File.separator);
        // Stops once a segment is missing and create is off; the result is then null.
        for (int i = 0; i < segments.length && document != null; i++) {
            String name = segments[i];
            if (name.isEmpty()) continue;
            DocumentFile next = document.findFile(name);
            if (next == null && create) {
                // Only the final segment can become a file; every earlier segment becomes a
                // folder.
                boolean last = i == segments.length - 1;
                next = last && mimeType != null ? document.createFile(mimeType, name) : document.createDirectory(name);
            }
            document = next;
        }
        return document;
    }
}
