package com.cymelix.files.utility;

/**
 * A list screen that SortOptionsSheet asks to reload after the sort or view mode changed.
 */
public interface Refreshable {
    /**
     * Called after the sort or view mode changed; the list should reload using the new setting.
     */
    void refresh();
}
