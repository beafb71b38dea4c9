/*
 * Mutable description of one filter entry: its name, its FilterType and two boxed Boolean flags
 * for selection and active state, set in the constructor and changeable through setters.
 */
package com.cymelix.files.explorer.model;

import com.cymelix.files.explorer.util.FilterType;

public class FilterItemsModel {
    /**
     * Boxed Boolean, so it can hold null; unboxing a null result from getFilterActive or
     * getFilterSelection into a boolean throws NullPointerException.
     */
    private Boolean filterActive;
    private String filterName;
    private Boolean filterSelection;
    private FilterType filterType;

    /**
     * Accepts null for any argument and stores it unchanged.
     */
    public FilterItemsModel(String filterName, FilterType filterType, Boolean filterSelection, Boolean filterActive) {
        this.filterName = filterName;
        this.filterType = filterType;
        this.filterSelection = filterSelection;
        this.filterActive = filterActive;
    }

    public Boolean getFilterActive() {
        return this.filterActive;
    }

    public String getFilterName() {
        return this.filterName;
    }

    public Boolean getFilterSelection() {
        return this.filterSelection;
    }

    public FilterType getFilterType() {
        return this.filterType;
    }

    public void setFilterActive(Boolean filterActive) {
        this.filterActive = filterActive;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterSelection(Boolean filterSelection) {
        this.filterSelection = filterSelection;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }
}
