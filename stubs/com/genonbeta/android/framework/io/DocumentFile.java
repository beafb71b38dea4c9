// Stand-in for the genonbeta framework's io.DocumentFile (not served by Maven Central): a file that is
// either a local java.io.File or a Storage Access Framework document.
package com.genonbeta.android.framework.io;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public abstract class DocumentFile {

    public static DocumentFile fromFile(File file) {
        return new LocalDocumentFile(file);
    }

    public static DocumentFile fromUri(Context context, Uri uri, boolean prepareTree) {
        if ("file".equals(uri.getScheme()))
            return fromFile(new File(uri.getPath()));
        return new TreeDocumentFile(prepareTree
                ? androidx.documentfile.provider.DocumentFile.fromTreeUri(context, uri)
                : androidx.documentfile.provider.DocumentFile.fromSingleUri(context, uri));
    }

    public abstract boolean canRead();

    public abstract String getName();

    public abstract Uri getOriginalUri();

    public abstract DocumentFile getParentFile();

    public abstract String getType();

    public abstract Uri getUri();

    public abstract boolean isDirectory();

    /** A document reached through the Storage Access Framework. */
    private static class TreeDocumentFile extends DocumentFile {
        private final androidx.documentfile.provider.DocumentFile document;

        TreeDocumentFile(androidx.documentfile.provider.DocumentFile document) {
            this.document = document;
        }

        public boolean canRead() { return document.canRead(); }

        public String getName() { return document.getName(); }

        public Uri getOriginalUri() { return document.getUri(); }

        public DocumentFile getParentFile() {
            return document.getParentFile() == null ? null : new TreeDocumentFile(document.getParentFile());
        }

        public String getType() { return document.getType(); }

        public Uri getUri() { return document.getUri(); }

        public boolean isDirectory() { return document.isDirectory(); }
    }
}
