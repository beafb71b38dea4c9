/*
 * Holds one storage entry in public fields and exposes them through the Editable contract, so
 * shared list code can select, filter and sort it. The selection flag is the only private state.
 */
package com.cymelix.files.explorer.util;

import android.net.Uri;

import com.cymelix.files.explorer.model.Editable;

/**
 * A file of the storage list: its id, path, name, MIME type, size, date and URI, with the
 * selection, filter and sort keys every list item provides.
 */
public class FileModel implements Editable {

    public long id;
    public String path;
    public String displayName;
    public String mime;
    public long size;
    public long date;
    public Uri uri;
    /** Number of children, for folders. */
    public long count;
    private boolean selected;

    public FileModel() {
    }

    public FileModel(long id, String path, String name, String mime, long size, long lastModified, Uri uri) {
        this.id = id;
        this.path = path;
        this.displayName = name;
        this.mime = mime;
        this.size = size;
        this.date = lastModified;
        this.uri = uri;
    }

    @Override
    public boolean applyFilter(String[] filters) {
        // Returns true as soon as any filter is a case-insensitive substring of displayName. An
        // empty filters array or a null name gives false.
        for (String filter : filters) {
            if (displayName != null && displayName.toLowerCase().contains(filter.toLowerCase())) return true;
        }
        return false;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getSelectableTitle() {
        return displayName;
    }

    @Override
    public boolean isSelectableSelected() {
        return selected;
    }

    @Override
    public boolean setSelectableSelected(boolean selected) {
        // Always reports success, since setting the flag cannot fail.
        this.selected = selected;
        return true;
    }

    @Override
    public boolean comparisonSupported() {
        // Comparison is always allowed, and it reads date, displayName and size directly through
        // the three getters below.
        return true;
    }

    @Override
    public long getComparableDate() {
        return date;
    }

    @Override
    public String getComparableName() {
        return displayName;
    }

    @Override
    public long getComparableSize() {
        return size;
    }

    /**
     * Every file reports level 0.
     */
    public int getLevel() {
        return 0;
    }
}
