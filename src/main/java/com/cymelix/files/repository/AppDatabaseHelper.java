package com.cymelix.files.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.cymelix.files.utility.FileUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;

/**
 * A database seeded from assets/database/<name> on first run. It is stored on external storage
 * when possible, otherwise in the internal files directory.
 */
public abstract class AppDatabaseHelper {
    private final VersionedDatabase helper;
    private final Context context;
    private final String databaseName;
    File databaseFile;

    public AppDatabaseHelper(Context context, String name,
                             SQLiteDatabase.CursorFactory factory, int version) {
        this.context = context;
        this.databaseName = name;
        // Must run before OpenHelper is built, because OpenHelper's constructor reads
        // databaseFile.
        resolveDatabaseFile();
        helper = new OpenHelper(context, factory, version);
        // Uses helper, so it must follow its construction.
        prepareDatabase();
    }

    /**
     * Loads data from Assets database to a database for usage.
     * <p>
     * Loads data from an external prepared database from assets to our local database. Once loaded, the database
     * will be automatically updated if required.
     */
    private synchronized void prepareDatabase() {
        // On first run the file opened once here is then overwritten by the asset copy. The copied
        // file carries the asset's own stored version, which the next open compares with version.
        if (!databaseFile.exists()) {
            try {
                // By calling this method an empty database will be created
                // so we are going to be able to overwrite that database with our database.
                helper.getReadableDatabase().close();
                String basePackageName = "database";
                String assetPath = basePackageName + File.separator + databaseName;
                AssetCopier.copyAsset(context, assetPath, databaseFile);
            } catch (Throwable t) {
                // The partial database file is deleted so the next run seeds it again, and the
                // failure is rethrown.
                context.deleteDatabase(databaseFile.getAbsolutePath());
                throw new RuntimeException(t);
            }
        } else {
            try {
                // For an existing file, opening once here runs any pending upgrade or downgrade at
                // construction, subject to the free-space check in getReadableDatabase.
                helper.getReadableDatabase().close();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The order of preference is an existing external copy, then an existing internal copy.
     * Otherwise a new external location is used if storage is mounted with free space, and the
     * internal files directory if not.
     */
    private void resolveDatabaseFile() {
        File externalStorageDir = Environment.getExternalStorageDirectory();
        String absolutePath = externalStorageDir.getAbsolutePath();
        String fileSeparator = File.separator;
        String externalPath = absolutePath + fileSeparator + "com.cymelix.files" + fileSeparator + "databases";

        File externalDatabaseFile = new File(externalPath + fileSeparator + databaseName);
        File internalDatabaseFile = new File(context.getFilesDir().getAbsolutePath() + fileSeparator + databaseName);

        if (externalDatabaseFile.exists() || internalDatabaseFile.exists()) {

            if (externalDatabaseFile.exists())
                databaseFile = externalDatabaseFile;
            else
                databaseFile = internalDatabaseFile;

            return;
        }

        if (FileUtils.isExternalStorageMounted() && FileUtils.hasMinimumFreeSpace()) {
            File directoryFile = new File(externalPath);
            boolean directoryFileExists = true;
            if (!directoryFile.exists())
                directoryFileExists = directoryFile.mkdirs();
            if (directoryFileExists)
                externalDatabaseFile = new File(directoryFile.getAbsolutePath() + fileSeparator + databaseName);
            else
                externalDatabaseFile = new File(context.getFilesDir().getAbsolutePath() + fileSeparator + databaseName);
            databaseFile = externalDatabaseFile;

        } else {
            databaseFile = new File(context.getFilesDir().getAbsolutePath() + fileSeparator + databaseName);
        }
    }

    /**
     * This function do handle the updates when they are needed to be done since we know when
     * they are going to be created, upgraded, or downgraded.
     */
    private class OpenHelper extends VersionedDatabase {

        /**
         * Class constructor.
         *
         * @param context The context used to openDB the database.
         * @param factory The cursor factory used to openDB the database.
         */
        OpenHelper(Context context, SQLiteDatabase.CursorFactory factory, int version) {
            // Passes an absolute path as the name. Context.getDatabasePath accepts an absolute
            // path and uses that file.
            super(context, databaseFile.getAbsolutePath(), factory, version);

        }

        /**
         * Called when the database is going to be created.
         *
         * @param sqLiteDatabase The database to be created.
         */
        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
        }

        /**
         * Handles the upgrade path.
         *
         * @param database   The database to be upgraded.
         * @param oldVersion The version of the already created database.
         * @param newVersion The new database version requiring the upgrade of the existing database.
         */
        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

            System.out.println("Upgrade method: " + oldVersion + " to " + newVersion);

            // Only the script for the exact pair oldVersion→newVersion is run; intermediate
            // scripts are not chained. An upgrade from 2 to 5 needs upgrade_from_2_to_5.sql.
            String basePackageName = "database";
            String upgradeScript = AssetCopier.readAssetText(context, AssetCopier.upgradeScriptPath(basePackageName, oldVersion, newVersion));
            if (upgradeScript != null) {
                // Java's split drops trailing empty strings, so a script ending in ';' yields no
                // empty statement. Each piece gets its ';' back.
                String[] items = upgradeScript.split(";");
                for (int i = 0; i < items.length; i++) {
                    String query = items[i].concat(";");
                    String tag = "Query = " + query;
                    database.execSQL(query);
                }
            }

            // Databases older than 4 have their categories copied into ImageMemoriesCategory_new
            // with isAutomatic false. Each old dateTime is recorded with its new row id, and
            // ImageMemories rows are then re-linked by matching dateTime. The _new tables must
            // already exist from the upgrade script.
            if (oldVersion < 4) {
                JsonArray dateArray = new JsonArray();
                boolean categoriesCopied = false;
                try {
                    Cursor categoryCursor = database.query("ImageMemoriesCategory", null, null, null, null, null, null);
                    if (categoryCursor != null) {
                        categoryCursor.moveToFirst();
                        while (!categoryCursor.isAfterLast()) {
                            JsonObject dateObject = new JsonObject();
                            String coverPath = categoryCursor.getString(categoryCursor.getColumnIndex("coverPath"));
                            String dateTime = categoryCursor.getString(categoryCursor.getColumnIndex("dateTime"));
                            String title = categoryCursor.getString(categoryCursor.getColumnIndex("title"));
                            String music = categoryCursor.getString(categoryCursor.getColumnIndex("music"));

                            ContentValues values = new ContentValues();
                            values.put("coverPath", coverPath);
                            values.put("dateTime", dateTime);
                            values.put("music", music);
                            values.put("title", title);
                            values.put("isAutomatic", false);

                            // insert returns the new row id, which becomes _id_memory for that
                            // category's memories, or -1 if the insert failed.
                            long _id = database.insert("ImageMemoriesCategory_new", null, values);
                            dateObject.addProperty("dateTime", dateTime);
                            dateObject.addProperty("id", _id);

                            dateArray.add(dateObject);
                            categoryCursor.moveToNext();
                        }
                        categoryCursor.close();
                    }
                    // Runs only after the copy completed; on a failure the old table is kept.
                    database.execSQL("DROP TABLE IF EXISTS ImageMemoriesCategory");
                    categoriesCopied = true;
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                try {
                    for (int i = 0; i < dateArray.size(); i++) {
                        String dateTime = dateArray.get(i).getAsJsonObject().get("dateTime").getAsString();
                        long _id = dateArray.get(i).getAsJsonObject().get("id").getAsLong();
                        // Memories are matched to a category only by equal dateTime.
                        Cursor memoryCursor = database.query("ImageMemories", null, "dateTime=?", new String[]{dateTime}, null, null, null);
                        if (memoryCursor != null) {
                            memoryCursor.moveToFirst();
                            while (!memoryCursor.isAfterLast()) {
                                String mediaPath = memoryCursor.getString(memoryCursor.getColumnIndex("mediaPath"));
                                dateTime = memoryCursor.getString(memoryCursor.getColumnIndex("dateTime"));

                                ContentValues values = new ContentValues();
                                values.put("mediaPath", mediaPath);
                                values.put("dateTime", dateTime);
                                values.put("_id_memory", _id);

                                database.insert("ImageMemories_new", null, values);
                                memoryCursor.moveToNext();
                            }
                            memoryCursor.close();
                        }
                    }
                    // Runs only after every category and memory was copied; on a failure the old
                    // table is kept.
                    if (categoriesCopied) {
                        database.execSQL("DROP TABLE IF EXISTS ImageMemories");
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            // Runs inside the caller's open transaction, after the script and the migration.
            onUpgradeComplete(database, oldVersion, newVersion);
        }

        /**
         * Handles the downgrade path.
         *
         * @param database   The database to be downgraded.
         * @param oldVersion The version of the already created database.
         * @param newVersion The new database version requiring the downgrade of the existing database.
         */
        @Override
        public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            System.out.println("Downgrade method: " + oldVersion + " to " + newVersion);
            String basePackageName = "database";
            // Downgrades reuse the upgrade naming with the versions reversed: 5 to 4 reads
            // upgrade_from_5_to_4.sql.
            String upgradeScript = AssetCopier.readAssetText(context, AssetCopier.upgradeScriptPath(basePackageName, oldVersion, newVersion));
            if (upgradeScript != null) {
                String[] items = upgradeScript.split(";");
                for (int i = 0; i < items.length; i++) {
                    String query = items[i].concat(";");
                    database.execSQL(query);
                }
            }
            // Runs inside the caller's open transaction, after the downgrade script.
            onDowngradeComplete(database, oldVersion, newVersion);
        }
    }

    /**
     * Called after the upgrade path has run.
     *
     * @param database   The database being upgraded.
     * @param oldVersion The version of the already created database.
     * @param newVersion The new database version requiring the upgrade of the existing database.
     */
    public void onUpgradeComplete(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Called after the downgrade script has run.
     *
     * @param database   The database being downgraded.
     * @param oldVersion The version of the already created database.
     * @param newVersion The new database version requiring the downgrade of the existing database.
     */
    public void onDowngradeComplete(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Provides a writable database.
     *
     * @return A readable and writable database.
     */
    public final synchronized SQLiteDatabase getDatabase() {
        // Opens read-write. The call is synchronized on this helper, and the underlying open is
        // also synchronized on the VersionedDatabase.
        return helper.getWritableDatabase();
    }
}
