package com.cymelix.files.explorer.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicLong;

import db.orm.sqlite.core.DbDatabase;

/**
 * The storage browser's own database ("explorer.db"): the folder trees mounted through the
 * document picker (table writablePath, FileBookmark) and the pinned folders (table fileBookmark,
 * ShortcutItem). Also small helpers the list adapters share.
 */
public class DatabaseHelper extends DbDatabase {

    private static DatabaseHelper instance;
    /**
     * Starts at the current time in milliseconds, so the first generateId call returns that value
     * plus one. It is atomic, so callers on different threads never get the same id.
     */
    private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

    private DatabaseHelper(Context context) {
        super(context, "explorer.db", 1);
    }

    public static synchronized DatabaseHelper getDatabase(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton does not hold on to the activity
            // that first asked for it.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // path is the primary key of both tables, so a folder appears at most once in each.
        db.execSQL("CREATE TABLE writablePath (title TEXT, path TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE fileBookmark (title TEXT, path TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Binds a newly created holder and returns it. */
    public static <V> V bindHolder(V holder, ItemBinder<V> binder) {
        binder.onBind(holder);
        return holder;
    }

    /** The first letters of the first count words of name, e.g. ("My Files", 2) gives "MF". */
    public static String getInitials(String name, int count) {
        StringBuilder letters = new StringBuilder();
        if (name != null) {
            for (String word : name.trim().split("\\s+")) {
                // Checked before appending, so at most count letters are taken; a count of 0 or
                // less gives "?".
                if (letters.length() >= count) break;
                if (!word.isEmpty()) letters.append(word.charAt(0));
            }
        }
        // Null, empty or whitespace-only names also give "?".
        return letters.length() == 0 ? "?" : letters.toString();
    }

    /** A process-unique id for list items that have none. */
    public static long generateId() {
        return lastId.incrementAndGet();
    }

    public interface ItemBinder<V> {
        void onBind(V holder);
    }
}
