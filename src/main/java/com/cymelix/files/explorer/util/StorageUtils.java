package com.cymelix.files.explorer.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.core.content.FileProvider;

import com.cymelix.files.share.core.ShareConfig;
import com.genonbeta.android.framework.io.DocumentFile;

import java.io.File;

import core.app.api.storage.file.StorageFile;

/**
 * Removable storage (SD card) lookups and the Storage Access Framework grant that writing to it
 * needs, plus opening a file in another app.
 */
public class StorageUtils {

    /**
     * Root path of the mounted SD card, e.g. "/storage/1234-5678", or "" when there is none.
     */
    public static String getSdCardPath(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        // Index 0 is the primary shared storage. Later entries belong to other volumes and may be
        // null when a volume is not mounted.
        for (int i = 1; i < dirs.length; i++) {
            File dir = dirs[i];
            if (dir != null && Environment.isExternalStorageRemovable(dir)
                    && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                String path = dir.getAbsolutePath();
                // Cuts off the app folder, e.g. "/storage/1234-5678/Android/data/<package>/files"
                // gives "/storage/1234-5678".
                int end = path.indexOf(File.separator + "Android" + File.separator + "data");
                // When the Android/data part is missing, the whole path is returned.
                return end > 0 ? path.substring(0, end) : path;
            }
        }
        return "";
    }

    /**
     * Volume id of the SD card ("1234-5678"): it names the card in its document tree URI.
     */
    public static String getSdCardVolumeId(Context context) {
        String path = getSdCardPath(context);
        // The last segment of the card root is its volume id.
        return path.isEmpty() ? "" : new File(path).getName();
    }

    /**
     * The persisted, writable document tree granted for the SD card, or null when none is.
     */
    public static Uri getSdCardTreeUri(Context context) {
        String volumeId = getSdCardVolumeId(context);
        // Only persisted grants count, i.e. ones kept with takePersistableUriPermission. The first
        // writable grant whose path contains the volume id wins.
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isWritePermission() && permission.getUri().getPath() != null
                    && permission.getUri().getPath().contains(volumeId)) {
                return permission.getUri();
            }
        }
        return null;
    }

    public static StorageVolume getStorageVolume(Context context, String volumeId) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        for (StorageVolume volume : storageManager.getStorageVolumes()) {
            // The comparison ignores case. getUuid may be null, e.g. for the primary volume, and
            // equalsIgnoreCase(null) is false.
            if (volumeId.equalsIgnoreCase(volume.getUuid())) {
                return volume;
            }
        }
        return null;
    }

    /** The folder received and saved files go to. */
    public static DocumentFile getDefaultSaveFolder(Context context) {
        return DocumentFile.fromFile(new File(ShareConfig.storagePath));
    }

    public static StorageFile getSavePathFile(Context context) {
        return StorageFile.fromFile(new File(ShareConfig.storagePath));
    }

    /**
     * Opens the file in the app the user picks. False when no app can open it.
     */
    public static boolean openFile(Context context, DocumentFile file) {
        return openFile(context, file.getUri(), file.getType());
    }

    public static boolean openFile(Context context, StorageFile file) {
        return openFile(context, file.getUri(), file.getMimeType());
    }

    public static boolean openFile(Context context, Uri uri, String mimeType) {
        if ("file".equals(uri.getScheme())) {
            // file: URIs may not be handed to other apps, so they are rewritten through this app's
            // "<package>.fileprovider" authority.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(uri.getPath()));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, mimeType == null ? "*/*" : mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // The chooser is shown every time instead of going straight to a default app.
            context.startActivity(Intent.createChooser(intent, null));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
