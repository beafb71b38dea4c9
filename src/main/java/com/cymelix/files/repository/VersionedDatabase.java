package com.cymelix.files.repository;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.cymelix.files.utility.FileUtils;

/**
 * Opens and caches one SQLiteDatabase. It brings the stored version to the requested one through
 * onCreate, onUpgrade or onDowngrade in a single transaction.
 */
public abstract class VersionedDatabase {
    private SQLiteDatabase database;
    /**
     * Set while opening so that a callback asking for the database again fails fast instead of
     * recursing.
     */
    private boolean opening;
    private final Context context;
    private final int version;
    private final String name;
    private final SQLiteDatabase.CursorFactory cursorFactory;
    private final DatabaseErrorHandler errorHandler;


    /**
     * Class constructor. This constructor passes no error handler.
     *
     * @param context       The context used to openDB the database.
     * @param name          Name of the database file, or null for an in-memory database.
     * @param cursorFactory The cursor factory used to openDB the database.
     */
    public VersionedDatabase(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        this(context, name, cursorFactory, version, null);
    }

    /**
     * Class Constructor.
     *
     * @param context       The context used to openDB the database.
     * @param name          The database name.
     * @param cursorFactory The cursor factory used to openDB the database.
     * @param version       The database version.
     * @param errorHandler  Error handler provided at the time of opening database.
     */
    public VersionedDatabase(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version, DatabaseErrorHandler errorHandler) {
        // Version 0 means a freshly created file, so requested versions start at 1.
        if (version < 1) throw new IllegalArgumentException("Version must be >= 1, was " + version);
        this.context = context;
        this.name = name;
        this.cursorFactory = cursorFactory;
        this.version = version;
        this.errorHandler = errorHandler;
    }

    /**
     * Opens a writable database or initialize one if the first time you open it. It will throw an exception if
     * it could not be created.
     * <p>
     * Once opened successfully, the database is cached, so you can call this method every time you need to
     * write into the database.
     *
     * @return The database object known how to manage the file.
     */
    public SQLiteDatabase getWritableDatabase() {
        synchronized (this) {
            return openWritableDatabase();
        }
    }

    /**
     * Opens a writable database or initialize one if the first time you open it. It will throw an exception if
     * it could not be created.
     * <p>
     * Once opened successfully, the database is cached, so you can call this method every time you need to
     * write into the database.
     *
     * @return The database object known how to manage the file.
     */
    private SQLiteDatabase openWritableDatabase() {
        if (database != null) {
            // A closed cached connection is discarded and reopened below.
            if (!database.isOpen()) database = null;
            else if (!database.isReadOnly()) return database;
        }

        if (opening) {
            throw new IllegalStateException("getDatabase called recursively");
        }

        SQLiteDatabase currentDatabase = database;

        try {
            opening = true;

            // A null name gives an in-memory database.
            if (currentDatabase == null && name == null) currentDatabase = SQLiteDatabase.create(null);
            else if (currentDatabase == null || currentDatabase.isReadOnly()) {
                final String path = context.getDatabasePath(name).getPath();
                // Write-ahead logging lets reads run alongside a write. NO_LOCALIZED_COLLATORS
                // skips the locale collator setup.
                int flags = SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING
                        | SQLiteDatabase.NO_LOCALIZED_COLLATORS;
                try {
                    currentDatabase = SQLiteDatabase.openDatabase(path, cursorFactory, flags, errorHandler);
                } catch (SQLiteException e) {
                    throw e;
                }
            }
            onConfigure(currentDatabase);

            // getVersion reads the stored user_version, which is 0 for a new file.
            final int currentVersion = currentDatabase.getVersion();
            if (currentVersion != version) {
                // The migration and setVersion commit together. If a callback throws, the version
                // is left unchanged and the next open tries again.
                currentDatabase.beginTransaction();
                try {
                    if (currentVersion == 0) {
                        onCreate(currentDatabase);
                    } else {
                        if (currentVersion > version) {
                            onDowngrade(currentDatabase, currentVersion, version);
                        } else {
                            onUpgrade(currentDatabase, currentVersion, version);
                        }
                    }
                    currentDatabase.setVersion(version);
                    currentDatabase.setTransactionSuccessful();
                } finally {
                    currentDatabase.endTransaction();
                }
            }
            onOpen(currentDatabase);
            database = currentDatabase;
            return database;
        } finally {
            opening = false;
            // On failure the half-opened connection is closed. On success currentDatabase is the
            // cached one and stays open.
            if (currentDatabase != null && currentDatabase != database) currentDatabase.close();
        }
    }

    public synchronized SQLiteDatabase getReadableDatabase() {
        if (database != null) {
            if (!database.isOpen()) database = null;
            else if (database.isReadOnly()) return database;
        }

        if (opening) {
            throw new IllegalStateException("getDatabase called recursively");
        }
        SQLiteDatabase currentDatabase = database;
        try {
            opening = true;

            if (currentDatabase == null && name == null) currentDatabase = SQLiteDatabase.create(null);
            else if (currentDatabase == null) {
                final String path = context.getDatabasePath(name).getPath();
                // Opens read-only, creating the file if it does not exist.
                int flags = SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS
                        | SQLiteDatabase.OPEN_READONLY;
                try {
                    currentDatabase = SQLiteDatabase.openDatabase(path, cursorFactory, flags, errorHandler);
                } catch (SQLiteException e) {
                    throw e;
                }
            }
            onConfigure(currentDatabase);

            // The version check and migration run only when FileUtils.hasMinimumFreeSpace() is
            // true. Otherwise the file opens at its stored version.
            if (FileUtils.hasMinimumFreeSpace()) {
                final int curVersion = currentDatabase.getVersion();
                if (curVersion != version) {
                    if (currentDatabase.isReadOnly()) {
                        // Migration needs a writable connection, so the file is reopened writable.
                        currentDatabase.close();
                        currentDatabase = null;
                        opening = false;
                        return openWritableDatabase();
                    }
                    currentDatabase.beginTransaction();
                    try {
                        if (curVersion == 0) {
                            onCreate(currentDatabase);
                        } else {
                            if (curVersion > version) {
                                onDowngrade(currentDatabase, curVersion, version);
                            } else {
                                onUpgrade(currentDatabase, curVersion, version);
                            }
                        }
                        currentDatabase.setVersion(version);
                        currentDatabase.setTransactionSuccessful();
                    } finally {
                        currentDatabase.endTransaction();
                    }
                }
            }
            onOpen(currentDatabase);
            database = currentDatabase;
            return database;
        } finally {
            opening = false;
            // On failure the half-opened connection is closed. On success it is the cached one and
            // stays open.
            if (currentDatabase != null && currentDatabase != database) currentDatabase.close();
        }
    }

    /**
     * Called when the database needs to be upgraded. The implementation
     * should use this method to drop tables, add tables, or do anything else it
     * needs to upgrade to the new schema version.
     * <p>
     * The use of "if exists" in conjunction with dropping tables is often useful.
     * </p>
     *
     * @param db         The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Called when the database schema needs to be downgraded. The implementation
     * should use this method to drop tables, add tables, or do anything else it
     * needs to downgrade to the new schema version.
     * <p>
     * The use of "if exists" in conjunction with dropping tables is often useful.
     *
     * @param db         The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    public abstract void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Called when the database is created for the first time. This is where the
     * creation of tables and the initial population of the tables should happen.
     *
     * @param db The database.
     */
    public abstract void onCreate(SQLiteDatabase db);

    /**
     * Called when the database has been opened.
     * Override method should check {@link SQLiteDatabase#isReadOnly()} before updating the database.
     *
     * @param db the database
     */
    public void onOpen(SQLiteDatabase db) {
    }

    /**
     * Called when the database connection is being configured,
     * to enable features such as write-ahead logging or foreign key support.
     * <p>
     * <code>PRAGMA</code> commands that return a result do not work inside this method, they must
     * be inside an UPDATE statement.
     * </p>
     *
     * @param db The database.
     */
    public void onConfigure(SQLiteDatabase db) {
    }
}
