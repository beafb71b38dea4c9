/*
 * Maps a MIME type to a drawable by checking the top-level type first, then the exact APK type,
 * then common document markers.
 */
package com.cymelix.files.explorer.util;

import com.cymelix.files.R;

/**
 * Picks the list icon of a file from its MIME type.
 */
public class MimeIconUtils {

    public static int getIconRes(String mimeType) {
        if (mimeType == null)
            return R.drawable.ic_insert_drive_file_white_24dp;
        if (mimeType.startsWith("image"))
            return R.drawable.ic_type_image;
        if (mimeType.startsWith("video"))
            return R.drawable.ic_type_video;
        if (mimeType.startsWith("audio"))
            return R.drawable.ic_type_music;
        if (mimeType.equals("application/vnd.android.package-archive"))
            return R.drawable.ic_apk;
        // Office formats are caught by substring, for example application/msword through "msword".
        // Anything unmatched, such as application/zip, gets the generic file icon, as does a null
        // type.
        if (mimeType.startsWith("text") || mimeType.equals("application/pdf") || mimeType.contains("document")
                || mimeType.contains("msword") || mimeType.contains("ms-excel") || mimeType.contains("ms-powerpoint"))
            return R.drawable.ic_type_document;
        return R.drawable.ic_insert_drive_file_white_24dp;
    }
}
