package com.cymelix.files.share.models;

import android.content.pm.ApplicationInfo;

import java.io.File;

/**
 * An installed app (its label, info, version and APK file) as listed for sharing, or a group
 * header row (isHeader) whose label value is held in date.
 */
public class AppListModel extends BaseModel {

    private String label;
    /**
     * Gson skips transient fields, so a copy built from JSON has a null appInfo.
     */
    private transient ApplicationInfo appInfo;
    private String versionName;
    private String packageName;
    private File file;
    /**
     * Selection state of this row in the list.
     */
    public boolean isSelected = false;
    public boolean isHeader = false;
    /** Header value: install time (Long) or a label (String), depending on the sort. */
    public Object date;

    public AppListModel(String label, ApplicationInfo appInfo, String versionName, String packageName, File file) {
        this.label = label;
        this.appInfo = appInfo;
        this.versionName = versionName;
        this.packageName = packageName;
        this.file = file;
    }

    /**
     * Header rows leave label, appInfo, versionName, packageName and file null, so check isHeader
     * before using those getters.
     */
    public AppListModel(boolean isHeader, Object date) {
        this.isHeader = isHeader;
        this.date = date;
    }

    public String getLabel() {
        return label;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public File getFile() {
        return file;
    }
}
