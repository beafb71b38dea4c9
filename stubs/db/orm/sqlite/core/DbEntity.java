// Stand-in for the db.orm.sqlite ORM (a renamed copy of the genonbeta database library, not served
// by a public repository): an object stored as one row. It converts itself to and from
// ContentValues and names its row with buildQuery (table plus where clause).
package db.orm.sqlite.core;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public interface DbEntity<T> {
    void beforeInsert(SQLiteDatabase db, DbTransaction transaction, T extraArgs);

    void afterInsert(SQLiteDatabase db, DbTransaction transaction, T extraArgs);

    void afterDelete(SQLiteDatabase db, DbTransaction transaction, T extraArgs);

    ContentValues toContentValues();

    void fromContentValues(ContentValues values);

    DbQueryBuilder.Table buildQuery();
}
