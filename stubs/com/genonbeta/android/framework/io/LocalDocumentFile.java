// Stand-in for the genonbeta framework's io.LocalDocumentFile (not served by Maven Central): a
// DocumentFile backed by a java.io.File.
package com.genonbeta.android.framework.io;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.genonbeta.android.framework.util.FileUtils;

import java.io.File;

public class LocalDocumentFile extends DocumentFile {
    private final File file;

    public LocalDocumentFile(File file) {
        this.file = file;
    }

    public File getFile() { return file; }

    public boolean canRead() { return file.canRead(); }

    public String getName() { return file.getName(); }

    public Uri getOriginalUri() { return Uri.fromFile(file); }

    public DocumentFile getParentFile() {
        File parent = file.getParentFile();
        return parent == null ? null : new LocalDocumentFile(parent);
    }

    public String getType() {
        if (file.isDirectory())
            return null;
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                FileUtils.getFileExtension(file.getName()).replace(".", "").toLowerCase());
        return type == null ? "*/*" : type;
    }

    public Uri getUri() { return Uri.fromFile(file); }

    public boolean isDirectory() { return file.isDirectory(); }
}
