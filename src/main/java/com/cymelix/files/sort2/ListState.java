package com.cymelix.files.sort2;

/**
 * The state a list adapter reads from its screen: the filter keywords typed by the user and the
 * selection, so reloaded items keep their selected flags.
 */
public interface ListState<T> {

    Filter<T> getFilter();

    SelectionEngine<T> getSelectionEngine();

    interface Filter<T> {
        /**
         * The filter is given the state it belongs to each time keywords are asked for.
         */
        String[] getKeywords(ListState<T> state);
    }

    interface SelectionEngine<T> {
        boolean isSelected(T item);
    }
}
