/*
 * Carries one installed app's label, package name, ApplicationInfo, last-used time, package size
 * and cache size. A public isSelected flag holds its selection state. getClone lets callers copy
 * an entry through Object.clone, which the Cloneable marker permits.
 */
package com.cymelix.files.explorer.model;

import android.content.pm.ApplicationInfo;

public class UnUsedAppModel implements Cloneable {

    private String label;
    private String packageName;
    private ApplicationInfo appInfo;
    private long packageSize;
    private long lastUsedTime;
    private long cacheSize;

    public boolean isSelected;

    /**
     * total is stored as packageSize; cacheSize stays 0 unless setCacheSize is called.
     */
    public UnUsedAppModel(String label, ApplicationInfo appInfo, String mPackageName, long lastUsedTime, long total) {
        this.label = label;
        this.appInfo = appInfo;
        this.lastUsedTime = lastUsedTime;
        this.packageName = mPackageName;
        this.packageSize = total;
    }

    /**
     * Same as the five-argument constructor, with info stored as cacheSize.
     */
    public UnUsedAppModel(String label, ApplicationInfo appInfo, String mPackageName, long lastUsedTime, long total, long info) {
        this.label = label;
        this.appInfo = appInfo;
        this.lastUsedTime = lastUsedTime;
        this.packageName = mPackageName;
        this.packageSize = total;
        this.cacheSize = info;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    /**
     * Returns a shallow copy: primitive fields are duplicated, but the clone shares the same
     * ApplicationInfo and String references, so mutating appInfo through one affects both.
     */
    public UnUsedAppModel getClone() throws CloneNotSupportedException {
        return (UnUsedAppModel) clone();
    }

    public String getLabel() {
        return label;
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getPackageSize() {
        return packageSize;
    }

    public void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageSize(long packageSize) {
        this.packageSize = packageSize;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
