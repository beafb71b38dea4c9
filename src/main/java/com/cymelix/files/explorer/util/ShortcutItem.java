package com.cymelix.files.explorer.util;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import db.orm.sqlite.core.DbEntity;
import db.orm.sqlite.core.DbQueryBuilder;
import db.orm.sqlite.core.DbTransaction;

/**
 * A folder the user pinned to the top of the storage list, stored as a row keyed by its path.
 */
public class ShortcutItem implements DbEntity<Object> {

    public Uri path;
    public String title;

    public ShortcutItem() {
    }

    public ShortcutItem(Uri path) {
        this.path = path;
    }

    public ShortcutItem(String title, Uri path) {
        this(path);
        this.title = title;
    }

    @Override
    public void beforeInsert(SQLiteDatabase db, DbTransaction transaction, Object extraArgs) {
    }

    @Override
    public void afterInsert(SQLiteDatabase db, DbTransaction transaction, Object extraArgs) {
    }

    @Override
    public void afterDelete(SQLiteDatabase db, DbTransaction transaction, Object extraArgs) {
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("path", path.toString());
        return values;
    }

    @Override
    public void fromContentValues(ContentValues values) {
        title = values.getAsString("title");
        path = Uri.parse(values.getAsString("path"));
    }

    @Override
    public DbQueryBuilder.Table buildQuery() {
        return new DbQueryBuilder.Table("fileBookmark").where("path=?", path.toString());
    }
}
