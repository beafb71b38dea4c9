package com.cymelix.files.explorer.util;

/**
 * The kind of file a search looks for; ExplorerSearchActivity.selectedFilter holds the chosen one.
 */
public enum FilterType {
    AUDIO,
    IMAGE,
    VIDEO,
    DOCUMENT
}
