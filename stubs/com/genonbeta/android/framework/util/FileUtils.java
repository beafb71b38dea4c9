// Stand-in for the genonbeta framework's util.FileUtils (not served by Maven Central).
package com.genonbeta.android.framework.util;

import android.content.Context;
import android.net.Uri;

import com.genonbeta.android.framework.io.DocumentFile;

import java.util.Locale;

public class FileUtils {

    public static DocumentFile fromUri(Context context, Uri uri) {
        return DocumentFile.fromUri(context, uri, false);
    }

    /** The extension with its leading dot (".jpg"), or "" when the name has none. */
    public static String getFileExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 ? fileName.substring(dot) : "";
    }

    /** A human-readable size; notUseByte picks 1000 as the unit instead of 1024. */
    public static String sizeExpression(long bytes, boolean notUseByte) {
        int unit = notUseByte ? 1000 : 1024;
        if (bytes < unit)
            return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = (notUseByte ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (notUseByte ? "" : "i");
        return String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }
}
