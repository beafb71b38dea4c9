/*
 * Describes one permission entry: the permission string, a label, a count, a total number of apps
 * and an icon for display. The constructor sets all five fields, and each field also has a plain
 * getter and setter, with package-private access.
 */
package com.cymelix.files.explorer.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ProtectPolicyModel implements Serializable{

    String permission;
    String label;
    int count;
    int totalApps;
    /**
     * Transient, so Java serialization skips the Drawable: a deserialized copy has a null icon
     * until setIcon is called again.
     */
    transient Drawable icon;

    public ProtectPolicyModel(String permission, String label, int count, int totalApps,Drawable icon) {
        this.permission = permission;
        this.label = label;
        this.count = count;
        this.totalApps = totalApps;
        this.icon = icon;
    }

    public int getCount() {
        return count;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getPermission() {
        return permission;
    }

    public int getTotalApps() {
        return totalApps;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setTotalApps(int totalApps) {
        this.totalApps = totalApps;
    }
}
