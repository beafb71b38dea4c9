/*
 * Holds one row of a recent-activity list: a header flag, a date, a category name, a colour code,
 * one RecentActivityModel and a list of them. getClone gives callers a copy without handling the
 * checked clone exception.
 */
package com.cymelix.files.explorer.model;

import java.util.ArrayList;

public class RecentActivityMainModel implements Cloneable {

    private ArrayList<RecentActivityModel> recentList;
    private String recentCatName;
    private boolean isHeader;
    private long date;
    private int colorCode;
    private RecentActivityModel recentActivityModel;


    /**
     * Object.clone makes a shallow copy, so recentList and recentActivityModel are shared with the
     * original and adding to the copy's list changes the original's too.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * On CloneNotSupportedException it prints the stack trace and returns null, so callers should
     * check the result for null.
     */
    public RecentActivityMainModel getClone(){
        try {
            return (RecentActivityMainModel) clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getColorCode() {
        return colorCode;
    }

    public long getDate() {
        return date;
    }

    public RecentActivityModel getRecentActivityModel() {
        return recentActivityModel;
    }

    public String getRecentCatName() {
        return recentCatName;
    }

    public ArrayList<RecentActivityModel> getRecentList() {
        return recentList;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setRecentActivityModel(RecentActivityModel recentActivityModel) {
        this.recentActivityModel = recentActivityModel;
    }

    public void setRecentCatName(String recentCatName) {
        this.recentCatName = recentCatName;
    }

    public void setRecentList(ArrayList<RecentActivityModel> recentList) {
        this.recentList = recentList;
    }
}
