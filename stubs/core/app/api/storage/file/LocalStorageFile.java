// Stand-in for core.app.api.storage.file.LocalStorageFile (vendored library, not served): a
// StorageFile backed by a java.io.File.
package core.app.api.storage.file;

import android.net.Uri;

import java.io.File;

public class LocalStorageFile extends StorageFile {
    private final File file;

    public LocalStorageFile(File file) {
        this.file = file;
    }

    public File getLocalFile() {
        return file;
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public Uri getUri() {
        return Uri.fromFile(file);
    }

    @Override
    public StorageFile getParent() {
        File parent = file.getParentFile();
        return parent == null ? null : new LocalStorageFile(parent);
    }

    @Override
    public boolean isDirectory() {
        return file.isDirectory();
    }
}
