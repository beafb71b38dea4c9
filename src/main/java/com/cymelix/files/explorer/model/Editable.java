/*
 * Adds an id, a selection title and flag, and a filter test over string arrays to the package's
 * sorting accessors and to Selectable.
 */
package com.cymelix.files.explorer.model;

import core.app.adapter.base.list.Selectable;

public interface Editable extends Comparable, Selectable {
    boolean applyFilter(String[] filters);

    long getId();

    String getSelectableTitle();

    boolean isSelectableSelected();

    void setId(long id);

    @Override
    boolean setSelectableSelected(boolean selected);
}
