package com.cymelix.files.explorer.util;

import android.net.Uri;

import db.orm.sqlite.core.DbQueryBuilder;

/**
 * A folder the user pinned to the top of the storage list: a bookmark row keyed by its path, kept
 * in its own table.
 */
public class ShortcutItem extends FileBookmark {

    public ShortcutItem() {
    }

    public ShortcutItem(Uri path) {
        super(path);
    }

    public ShortcutItem(String title, Uri path) {
        super(title, path);
    }

    @Override
    public DbQueryBuilder.Table buildQuery() {
        // Rows are found by path, the primary key, so at most one row matches. path must be
        // non-null here.
        return new DbQueryBuilder.Table("fileBookmark").where("path=?", path.toString());
    }
}
