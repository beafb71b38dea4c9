// Stand-in for the db.orm.sqlite ORM (a renamed copy of the genonbeta database library, not served
// by a public repository): an SQLite database storing DbEntity objects. Each change is announced
// to the app with the DATABASE_CHANGE broadcast naming the table.
package db.orm.sqlite.core;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class DbDatabase extends SQLiteOpenHelper {

    public static final String ACTION_DATABASE_CHANGE = "com.genonbeta.intent.action.DATABASE_CHANGE";

    private final Context context;

    public DbDatabase(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
    }

    public <T> void insert(DbEntity<T> entity) {
        SQLiteDatabase db = getWritableDatabase();
        DbTransaction transaction = new DbTransaction();
        entity.beforeInsert(db, transaction, null);
        db.insert(entity.buildQuery().tableName, null, entity.toContentValues());
        entity.afterInsert(db, transaction, null);
        notifyChange(entity.buildQuery().tableName);
    }

    /** Inserts the row, or updates it when the entity's row already exists. */
    public <T> void publish(DbEntity<T> entity) {
        DbQueryBuilder.Table table = entity.buildQuery();
        if (count(table) > 0) {
            getWritableDatabase().update(table.tableName, entity.toContentValues(), table.where, table.whereArgs);
            notifyChange(table.tableName);
        } else {
            insert(entity);
        }
    }

    /** Loads the entity's row into it; throws when there is no such row. */
    public <T> void reconstruct(DbEntity<T> entity) throws Exception {
        DbQueryBuilder.Table table = entity.buildQuery();
        try (Cursor cursor = getReadableDatabase().query(table.tableName, null, table.where, table.whereArgs, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new Exception("No row in " + table.tableName + " for " + table.where);
            }
            ContentValues values = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, values);
            entity.fromContentValues(values);
        }
    }

    public <T> void remove(DbEntity<T> entity) {
        SQLiteDatabase db = getWritableDatabase();
        DbQueryBuilder.Table table = entity.buildQuery();
        db.delete(table.tableName, table.where, table.whereArgs);
        entity.afterDelete(db, new DbTransaction(), null);
        notifyChange(table.tableName);
    }

    /** Every row of the table, each loaded into a new instance of the entity class. */
    public <E extends DbEntity<?>> List<E> castQuery(DbQueryBuilder.Table table, Class<E> entityClass) {
        List<E> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(table.tableName, null, table.where, table.whereArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                E entity = entityClass.newInstance();
                entity.fromContentValues(values);
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private long count(DbQueryBuilder.Table table) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), table.tableName, table.where, table.whereArgs);
    }

    private void notifyChange(String tableName) {
        context.sendBroadcast(new Intent(ACTION_DATABASE_CHANGE)
                .setPackage(context.getPackageName())
                .putExtra("tableName", tableName));
    }
}
