// Stand-in for core.app.api.storage.file.StorageFile (a vendored storage-file library that no
// public repository serves): only the members the project calls, over a plain java.io.File.
package core.app.api.storage.file;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public abstract class StorageFile {

    public static StorageFile fromFile(File file) {
        return new LocalStorageFile(file);
    }

    public abstract String getName();

    public abstract Uri getUri();

    /** Where the file lives; for a local file this is its file:// uri. */
    public Uri getLocation() {
        return getUri();
    }

    public abstract StorageFile getParent();

    public abstract boolean isDirectory();

    /** MIME type from the name's extension, application/octet-stream when unknown. */
    public String getMimeType() {
        String name = getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            if (type != null)
                return type;
        }
        return "application/octet-stream";
    }
}
