package com.cymelix.files.appDetails.model;

import android.content.pm.ApplicationInfo;

/**
 * One row of the app lists: an installed app (id = package name) or, with isHeader set, a group
 * header whose date holds the group key (install time, first letter or size range).
 */
public class ApplicationEntity implements Comparable<ApplicationEntity> {
    public String id;
    public String name;
    public String sourcePath;
    public String version;
    public String iconUri;
    public ApplicationInfo appInfo;
    public long packageSize;
    public boolean isHeader;
    public Object date;

    public ApplicationEntity() {
    }

    /**
     * Header rows set only isHeader and date. The name, id, size and the rest keep their null or
     * zero defaults.
     */
    public ApplicationEntity(boolean isHeader, Object date) {
        this.isHeader = isHeader;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public void setPackageSize(long packageSize) {
        this.packageSize = packageSize;
    }

    @Override
    public int compareTo(ApplicationEntity other) {
        // String.valueOf turns a null name into the text "null", so null names sort as that word
        // instead of throwing. Names that differ only by case compare equal.
        return String.valueOf(name).compareToIgnoreCase(String.valueOf(other.name));
    }
}
