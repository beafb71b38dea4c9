/*
 * Holds a bookmark made of a Uri path and an optional title, and maps it to and from ContentValues
 * under the "title" and "path" keys for the SQLite ORM. The insert and delete hooks do nothing,
 * and buildQuery selects rows of the "writablePath" table by the path's string form.
 */
package com.cymelix.files.explorer.util;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import db.orm.sqlite.core.DbEntity;
import db.orm.sqlite.core.DbQueryBuilder;
import db.orm.sqlite.core.DbTransaction;

public class FileBookmark implements DbEntity<Object> {

    public Uri path;
    public String title;

    public FileBookmark() {
    }

    public FileBookmark(Uri path) {
        this.path = path;
    }

    public FileBookmark(String title, Uri path) {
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
        // The path must be set before this call, because a null path throws a NullPointerException
        // on toString.
        values.put("path" , path.toString());
        return values;
    }

    @Override
    public void fromContentValues(ContentValues values) {
        title = values.getAsString("title");
        path = Uri.parse(values.getAsString("path"));
    }

    @Override
    public DbQueryBuilder.Table buildQuery() {
        // The path string is matched in the same form that toContentValues stores, so a saved
        // bookmark can be found again by its Uri.
        return new DbQueryBuilder.Table("writablePath")
                .where("path=?", path.toString());
    }

}
