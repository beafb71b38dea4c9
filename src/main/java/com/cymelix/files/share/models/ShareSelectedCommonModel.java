/*
 * Generic selectable list entry: a title, a selection flag and an untyped payload.
 */
package com.cymelix.files.share.models;

public class ShareSelectedCommonModel {
    private String title;
    private boolean isSelected;
    /**
     * Held as Object, so readers must cast it back to whatever type the creator stored; a wrong
     * cast fails at run time with ClassCastException.
     */
    private Object data;

    public ShareSelectedCommonModel(String title, boolean isSelected, Object data){
        this.title = title;
        this.isSelected = isSelected;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
