/*
 * Keeps the app's favourites, memories, photo albums, recent shares and share users in one SQLite
 * database, reached through a process-wide FilesDatabase singleton that is created on first use.
 * Most methods first call openDatabase, which gets a new handle when the shared one is null or
 * closed and sets databaseReady, and they do their work only while that flag is true. The readers
 * for favourites, memories and albums check each stored path on disk and delete rows whose files
 * are gone. Changes to favourites and albums raise static pending flags on
 * StorageOverviewFragment. Recent-share reads fall back to RecentShareCache when the database
 * cannot be used, and writes to RecentShare hand the reloaded table back to that cache.
 */
package com.cymelix.files.repository;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.explorer.model.AlbumModel;
import com.cymelix.files.explorer.model.FavouriteModel;
import com.cymelix.files.explorer.model.MemoriesModel;
import com.cymelix.files.explorer.model.MemoriesPhotosModel;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.models.RecentShare;
import com.cymelix.files.share.models.ShareUsers;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * getDatabase comes from the superclass, and openDatabase is its only caller here. The database
 * and databaseReady fields are public, so code outside this class can also see or change the
 * connection state that every method here shares.
 */
public class FilesDatabase extends AppDatabaseHelper {

    /**
     * The constructor is private, so instances come only from getInstance. databaseReady starts
     * false and becomes true only after openDatabase gets a handle. It passes the file name
     * FilesApp.db, no cursor factory and schema version 4 to the helper superclass.
     */
    private FilesDatabase(Context context) {
        super(context, "FilesApp.db", null, 4);
        this.databaseReady = false;
        this.context = context;
    }

    /**
     * Creates the singleton under the class lock the first time it is called, using the
     * application context so the static field does not hold an activity. After closeDatabase, or
     * an open failure on an unusable file, clears the instance, the next call builds a fresh
     * object. References taken earlier still point at the old one.
     */
    public static FilesDatabase getInstance(final Context context) {
        synchronized (FilesDatabase.class) {
            if (FilesDatabase.instance == null) {
                FilesDatabase.instance = new FilesDatabase(context.getApplicationContext());
            }
            return FilesDatabase.instance;
        }
    }

    /**
     * Returns the current singleton without creating one. The result is null before the first
     * getInstance call, and null again after closeDatabase or an unusable-file failure cleared it.
     */
    public static FilesDatabase peekInstance() {
        return FilesDatabase.instance;
    }

    /**
     * Loads every audio favourite and prunes the ones whose file has vanished. Rows come back in
     * the order the query returns them. If an SQLException is thrown, the list gathered so far is
     * returned and the pruning delete is skipped.
     */
    public ArrayList<FavouriteModel> getAudioFavourites() {
        final ArrayList<FavouriteModel> picList = new ArrayList<FavouriteModel>();
        final ArrayList<Long> remove = new ArrayList<Long>();
        try {
            // The open is tried again on each call, so a database that failed to open earlier can
            // still be reached here.
            this.openDatabase();
            if (this.databaseReady) {
                final Cursor cursor = this.database.query("AudioFavourite", null, null, null, null, null, null);
                // moveToFirst and isAfterLast together cover an empty table: with zero rows the
                // cursor already sits after the last row, so the loop body never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    final String mediaPath = cursor.getString(cursor.getColumnIndex("mediaPath"));
                    final long index = cursor.getLong(cursor.getColumnIndex("_id"));
                    final FavouriteModel element = new FavouriteModel();
                    element.set_id(index);
                    element.setMediaPath(mediaPath);
                    // The path is checked against the device file system. A missing file sends its
                    // _id to the removal list instead of the result.
                    if (new File(mediaPath).exists()) {
                        picList.add(element);
                    } else {
                        remove.add(index);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                // Drop favourites whose files no longer exist
                if (!remove.isEmpty()) {
                    // One statement removes all stale rows. For ids 4 and 9 the clause becomes _id
                    // IN (4,9). The ids were read from the table as longs, so the joined text
                    // holds only digits and commas.
                    this.database.delete("AudioFavourite", "_id IN (" + TextUtils.join(",", remove) + ")", null);
                    // This flag is set only when at least one favourite row was actually pruned.
                    StorageOverviewFragment.categoriesPending = true;
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return picList;
    }

    /**
     * Runs the same load-and-prune pass as getAudioFavourites, over the DocumentFavourite table.
     * The returned models carry only _id and mediaPath.
     */
    public ArrayList<FavouriteModel> getDocumentFavourites() {
        final ArrayList<FavouriteModel> picList = new ArrayList<FavouriteModel>();
        final ArrayList<Long> remove = new ArrayList<Long>();
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final Cursor cursor = this.database.query("DocumentFavourite", null, null, null, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    final String mediaPath = cursor.getString(cursor.getColumnIndex("mediaPath"));
                    final long index = cursor.getLong(cursor.getColumnIndex("_id"));
                    final FavouriteModel element = new FavouriteModel();
                    element.set_id(index);
                    element.setMediaPath(mediaPath);
                    if (new File(mediaPath).exists()) {
                        picList.add(element);
                    } else {
                        remove.add(index);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                if (!remove.isEmpty()) {
                    // The delete runs only after the cursor is closed, so no rows are removed
                    // while the table is still being read.
                    this.database.delete("DocumentFavourite", "_id IN (" + TextUtils.join(",", remove) + ")", null);
                    StorageOverviewFragment.categoriesPending = true;
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return picList;
    }

    /**
     * Image counterpart of getAudioFavourites. It deletes unreachable paths from ImageFavourite
     * and sets categoriesPending when it does.
     */
    public ArrayList<FavouriteModel> getImageFavourites() {
        final ArrayList<FavouriteModel> picList = new ArrayList<FavouriteModel>();
        final ArrayList<Long> remove = new ArrayList<Long>();
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final Cursor cursor = this.database.query("ImageFavourite", null, null, null, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    final String mediaPath = cursor.getString(cursor.getColumnIndex("mediaPath"));
                    final long index = cursor.getLong(cursor.getColumnIndex("_id"));
                    final FavouriteModel element = new FavouriteModel();
                    element.set_id(index);
                    element.setMediaPath(mediaPath);
                    if (new File(mediaPath).exists()) {
                        picList.add(element);
                    } else {
                        remove.add(index);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                if (!remove.isEmpty()) {
                    this.database.delete("ImageFavourite", "_id IN (" + TextUtils.join(",", remove) + ")", null);
                    StorageOverviewFragment.categoriesPending = true;
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return picList;
    }

    /**
     * Video counterpart of getAudioFavourites. A favourite whose file was moved or renamed fails
     * the exists check, so its row is deleted here.
     */
    public ArrayList<FavouriteModel> getVideoFavourites() {
        final ArrayList<FavouriteModel> picList = new ArrayList<FavouriteModel>();
        final ArrayList<Long> remove = new ArrayList<Long>();
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final Cursor cursor = this.database.query("VideoFavourite", null, null, null, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    final String mediaPath = cursor.getString(cursor.getColumnIndex("mediaPath"));
                    final long index = cursor.getLong(cursor.getColumnIndex("_id"));
                    final FavouriteModel element = new FavouriteModel();
                    element.set_id(index);
                    element.setMediaPath(mediaPath);
                    if (new File(mediaPath).exists()) {
                        picList.add(element);
                    } else {
                        remove.add(index);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                if (!remove.isEmpty()) {
                    this.database.delete("VideoFavourite", "_id IN (" + TextUtils.join(",", remove) + ")", null);
                    StorageOverviewFragment.categoriesPending = true;
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return picList;
    }

    /**
     * Returns the memory categories that still hold at least five existing photos, and deletes the
     * other categories together with their photo rows. With automaticOnly set, only rows whose
     * isAutomatic column equals 1 are read, so only those can be pruned in that call.
     */
    public ArrayList<MemoriesPhotosModel> getImageMemoryCategories(final boolean automaticOnly) {
        final ArrayList<MemoriesPhotosModel> categories = new ArrayList<MemoriesPhotosModel>();
        final ArrayList<Long> remove = new ArrayList<Long>();
        try {
            this.openDatabase();
            if (this.databaseReady) {
                // The filter and its argument are either both set or both null.
                // addMemoriesCategory stores the boolean flag as 1 or 0, which is what the "1"
                // argument matches.
                final Cursor cursor = this.database.query("ImageMemoriesCategory_new", null,
                        automaticOnly ? "isAutomatic=?" : null, automaticOnly ? new String[] { "1" } : null,
                        null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    final String coverPath = cursor.getString(cursor.getColumnIndex("coverPath"));
                    final long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
                    final int music = cursor.getInt(cursor.getColumnIndex("music"));
                    final String title = cursor.getString(cursor.getColumnIndex("title"));
                    final long index = cursor.getLong(cursor.getColumnIndex("_id"));
                    final int isAutomatic = cursor.getInt(cursor.getColumnIndex("isAutomatic"));
                    final MemoriesPhotosModel memoriesPhotosModel = new MemoriesPhotosModel();
                    memoriesPhotosModel.setCoverImage(coverPath);
                    memoriesPhotosModel.setDateTaken(dateTime);
                    memoriesPhotosModel.setMusic(music);
                    memoriesPhotosModel.setTitle(title);
                    // Any value other than 1 in isAutomatic reads as a manual category.
                    memoriesPhotosModel.setAutomatic(isAutomatic == 1);
                    memoriesPhotosModel.setId(index);
                    // Categories with fewer than five remaining photos are dropped
                    if (this.getImageMemoriesForCategory(index).size() < 5) {
                        // Example: a category with eight stored photos, four of whose files were
                        // deleted, has four left, so its id goes to the removal list. Counting
                        // also deletes those four missing photo rows, and the open handle is
                        // reused.
                        remove.add(index);
                    } else {
                        categories.add(memoriesPhotosModel);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                if (!remove.isEmpty()) {
                    // Photo rows are deleted before their categories, using the same collected
                    // ids, so no ImageMemories_new row is left pointing at a removed category.
                    this.database.delete("ImageMemories_new", "_id_memory IN (" + TextUtils.join(",", remove) + ")", null);
                    this.database.delete("ImageMemoriesCategory_new", "_id IN (" + TextUtils.join(",", remove) + ")", null);
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return categories;
    }

    /**
     * Reads all audio memories with their dateTime and deletes rows whose file no longer exists.
     * Unlike the favourite readers, it raises no StorageOverviewFragment flag.
     */
    public ArrayList<MemoriesModel> getAudioMemories() {
        final ArrayList<MemoriesModel> picList = new ArrayList<MemoriesModel>();
        final ArrayList<Long> removePathList = new ArrayList<Long>();
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final Cursor cursor = this.database.query("AudioMemories", null, null, null, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    final String mediaPath = cursor.getString(cursor.getColumnIndex("mediaPath"));
                    final long index = cursor.getLong(cursor.getColumnIndex("_id"));
                    final long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
                    final MemoriesModel element = new MemoriesModel();
                    element.set_id(index);
                    element.setMediaPath(mediaPath);
                    element.setDateTime(dateTime);
                    if (new File(mediaPath).exists()) {
                        picList.add(element);
                    } else {
                        removePathList.add(index);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                if (!removePathList.isEmpty()) {
                    this.database.delete("AudioMemories", "_id IN (" + TextUtils.join(",", removePathList) + ")", null);
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return picList;
    }

    /**
     * Document counterpart of getAudioMemories. No sort is applied, so entries keep the order the
     * query returns.
     */
    public ArrayList<MemoriesModel> getDocumentMemories() {
        final ArrayList<MemoriesModel> picList = new ArrayList<MemoriesModel>();
        final ArrayList<Long> removePathList = new ArrayList<Long>();
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final Cursor cursor = this.database.query("DocumentMemories", null, null, null, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    final String mediaPath = cursor.getString(cursor.getColumnIndex("mediaPath"));
                    final long index = cursor.getLong(cursor.getColumnIndex("_id"));
                    final long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
                    final MemoriesModel element = new MemoriesModel();
                    element.set_id(index);
                    element.setMediaPath(mediaPath);
                    element.setDateTime(dateTime);
                    if (new File(mediaPath).exists()) {
                        picList.add(element);
                    } else {
                        removePathList.add(index);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                if (!removePathList.isEmpty()) {
                    this.database.delete("DocumentMemories", "_id IN (" + TextUtils.join(",", removePathList) + ")", null);
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return picList;
    }

    /**
     * Returns the photos stored under one memory category, each tagged with that category id, and
     * deletes rows whose file is gone. getImageMemoryCategories calls it for every category, so
     * listing the categories also cleans their photo rows.
     */
    public ArrayList<FavouriteModel> getImageMemoriesForCategory(final long memoryId) {
        final ArrayList<FavouriteModel> picList = new ArrayList<FavouriteModel>();
        final ArrayList<Long> removePathList = new ArrayList<Long>();
        try {
            this.openDatabase();
            if (this.databaseReady) {
                // The id is turned into text for the selection argument, so 42 becomes "42".
                final Cursor cursor = this.database.query("ImageMemories_new", null, "_id_memory=?", new String[] { "" + memoryId }, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    final String mediaPath = cursor.getString(cursor.getColumnIndex("mediaPath"));
                    final long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
                    final long index = cursor.getLong(cursor.getColumnIndex("_id"));
                    final FavouriteModel element = new FavouriteModel();
                    element.set_id(index);
                    element.setMediaPath(mediaPath);
                    element.set_id_memory(memoryId);
                    element.setDateTime(dateTime);
                    if (new File(mediaPath).exists()) {
                        picList.add(element);
                    } else {
                        removePathList.add(index);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                if (!removePathList.isEmpty()) {
                    // Only rows of this category can be deleted here, because the ids came from a
                    // query filtered on _id_memory.
                    final String deletedRows = "deletedRows: " + this.database.delete("ImageMemories_new", "_id IN (" + TextUtils.join(",", removePathList) + ")", null);
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return picList;
    }

    /**
     * Video counterpart of getAudioMemories. It prunes missing files from VideoMemories and
     * returns the rest unsorted.
     */
    public ArrayList<MemoriesModel> getVideoMemories() {
        final ArrayList<MemoriesModel> picList = new ArrayList<MemoriesModel>();
        final ArrayList<Long> removePathList = new ArrayList<Long>();
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final Cursor cursor = this.database.query("VideoMemories", null, null, null, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    final String mediaPath = cursor.getString(cursor.getColumnIndex("mediaPath"));
                    final long index = cursor.getLong(cursor.getColumnIndex("_id"));
                    final long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
                    final MemoriesModel element = new MemoriesModel();
                    element.set_id(index);
                    element.setMediaPath(mediaPath);
                    element.setDateTime(dateTime);
                    if (new File(mediaPath).exists()) {
                        picList.add(element);
                    } else {
                        removePathList.add(index);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                if (!removePathList.isEmpty()) {
                    this.database.delete("VideoMemories", "_id IN (" + TextUtils.join(",", removePathList) + ")", null);
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return picList;
    }

    /**
     * Reads the whole RecentShare table, unsorted and with no cache fallback. Returns an empty
     * list when the database is not ready. addRecentShare and removeRecentShares use it to rebuild
     * RecentShareCache after a change.
     */
    public ArrayList<RecentShare> getRecentShares() {
        final ArrayList<RecentShare> list = new ArrayList<RecentShare>();
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final Cursor query = this.database.query("RecentShare", null, null, null, null, null, null);
                query.moveToFirst();
                while (!query.isAfterLast()) {
                    final RecentShare recentShare = new RecentShare();
                    // _id is read as an int here, while mediaId is read as a long.
                    recentShare.set_id(query.getInt(query.getColumnIndex("_id")));
                    recentShare.setShareType(query.getString(query.getColumnIndex("shareType")));
                    recentShare.setUniqueId(query.getString(query.getColumnIndex("uniqueId")));
                    recentShare.setDateTime(query.getString(query.getColumnIndex("dateTime")));
                    recentShare.setMediaId(query.getLong(query.getColumnIndex("mediaId")));
                    recentShare.setMediaName(query.getString(query.getColumnIndex("mediaName")));
                    recentShare.setMediaPath(query.getString(query.getColumnIndex("mediaPath")));
                    recentShare.setMediaType(query.getInt(query.getColumnIndex("mediaType")));
                    list.add(recentShare);
                    query.moveToNext();
                }
                query.close();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the shares for one uniqueId, newest first. When the database cannot be opened, or
     * the query throws an SQLException, the entries come from RecentShareCache instead, so the
     * result can still be filled while the database is unavailable.
     */
    public ArrayList<RecentShare> getRecentSharesByUniqueId(final String uniqueId) {
        final ArrayList<RecentShare> list = new ArrayList<RecentShare>();
        try {
            this.openDatabase();
            if (this.databaseReady) {
                // String.valueOf turns a null uniqueId into the text "null", so a null argument
                // matches only rows that store that literal.
                final Cursor query = this.database.query("RecentShare", null, "uniqueId=?", new String[] { String.valueOf(uniqueId) }, null, null, null);
                query.moveToFirst();
                while (!query.isAfterLast()) {
                    final RecentShare recentShare = new RecentShare();
                    recentShare.set_id(query.getInt(query.getColumnIndex("_id")));
                    recentShare.setShareType(query.getString(query.getColumnIndex("shareType")));
                    recentShare.setUniqueId(query.getString(query.getColumnIndex("uniqueId")));
                    recentShare.setDateTime(query.getString(query.getColumnIndex("dateTime")));
                    recentShare.setMediaId(query.getLong(query.getColumnIndex("mediaId")));
                    recentShare.setMediaName(query.getString(query.getColumnIndex("mediaName")));
                    recentShare.setMediaPath(query.getString(query.getColumnIndex("mediaPath")));
                    recentShare.setMediaType(query.getInt(query.getColumnIndex("mediaType")));
                    list.add(recentShare);
                    query.moveToNext();
                }
                query.close();
            }
            else {
                // This fallback runs when openDatabase left databaseReady false.
                list.addAll(RecentShareCache.getInstance(this.context).getSharesById(uniqueId));
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
            // Rows added before the exception stay in the list, so the cached entries are appended
            // after them and the sort below mixes both.
            list.addAll(RecentShareCache.getInstance(this.context).getSharesById(uniqueId));
        }
        if (!list.isEmpty()) {
            // The sort applies to database and cache results alike, and it is skipped for an empty
            // list.
            Collections.sort(list, new RecentShareDateDescComparator());
        }
        return list;
    }

    /**
     * Reads the database first and turns to RecentShareCache.getAllShares only when the database
     * is not ready or the query throws. In either case the result is sorted by dateTime, newest
     * first.
     */
    public ArrayList<RecentShare> getCachedRecentShares() {
        final ArrayList<RecentShare> list = new ArrayList<RecentShare>();
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final Cursor query = this.database.query("RecentShare", null, null, null, null, null, null);
                query.moveToFirst();
                while (!query.isAfterLast()) {
                    final RecentShare recentShare = new RecentShare();
                    recentShare.set_id(query.getInt(query.getColumnIndex("_id")));
                    recentShare.setShareType(query.getString(query.getColumnIndex("shareType")));
                    recentShare.setUniqueId(query.getString(query.getColumnIndex("uniqueId")));
                    recentShare.setDateTime(query.getString(query.getColumnIndex("dateTime")));
                    recentShare.setMediaId(query.getLong(query.getColumnIndex("mediaId")));
                    recentShare.setMediaName(query.getString(query.getColumnIndex("mediaName")));
                    recentShare.setMediaPath(query.getString(query.getColumnIndex("mediaPath")));
                    recentShare.setMediaType(query.getInt(query.getColumnIndex("mediaType")));
                    list.add(recentShare);
                    query.moveToNext();
                }
                query.close();
            }
            else {
                // Cache entries arrive in whatever order the cache keeps, and the sort below
                // orders them.
                list.addAll(RecentShareCache.getInstance(this.context).getAllShares());
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
            // Any rows read before the failure are kept, and the full cache is added after them.
            list.addAll(RecentShareCache.getInstance(this.context).getAllShares());
        }
        if (!list.isEmpty()) {
            Collections.sort(list, new AllRecentShareDateDescComparator());
        }
        return list;
    }

    /**
     * Works like getRecentSharesByUniqueId but also filters on shareType. Both values pass through
     * String.valueOf, and the cache fallback is given the same pair of keys.
     */
    public ArrayList<RecentShare> getRecentSharesByUniqueIdAndType(final String uniqueId, final String shareType) {
        final ArrayList<RecentShare> list = new ArrayList<RecentShare>();
        try {
            this.openDatabase();
            if (this.databaseReady) {
                // Both conditions must hold, so a share stored under the right uniqueId but
                // another type is left out.
                final Cursor query = this.database.query("RecentShare", null, "uniqueId=? AND shareType=?", new String[] { String.valueOf(uniqueId), String.valueOf(shareType) }, null, null, null);
                query.moveToFirst();
                while (!query.isAfterLast()) {
                    final RecentShare recentShare = new RecentShare();
                    recentShare.set_id(query.getInt(query.getColumnIndex("_id")));
                    recentShare.setShareType(query.getString(query.getColumnIndex("shareType")));
                    recentShare.setUniqueId(query.getString(query.getColumnIndex("uniqueId")));
                    recentShare.setDateTime(query.getString(query.getColumnIndex("dateTime")));
                    recentShare.setMediaId(query.getLong(query.getColumnIndex("mediaId")));
                    recentShare.setMediaName(query.getString(query.getColumnIndex("mediaName")));
                    recentShare.setMediaPath(query.getString(query.getColumnIndex("mediaPath")));
                    recentShare.setMediaType(query.getInt(query.getColumnIndex("mediaType")));
                    list.add(recentShare);
                    query.moveToNext();
                }
                query.close();
            }
            else {
                list.addAll(RecentShareCache.getInstance(this.context).getSharesByIdAndType(uniqueId, shareType));
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
            list.addAll(RecentShareCache.getInstance(this.context).getSharesByIdAndType(uniqueId, shareType));
        }
        if (!list.isEmpty()) {
            Collections.sort(list, new FilteredRecentShareDateDescComparator());
        }
        return list;
    }

    /**
     * Returns true when at least one AudioFavourite row has exactly this path. The comparison is
     * on the stored text, so two spellings of the same file count as different. The file's
     * existence is not checked. False is also returned when the database is not ready or the query
     * fails.
     */
    public boolean isAudioFavourite(final String mediaPath) {
        boolean found = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final Cursor query = this.database.query("AudioFavourite", new String[] { "_id" }, "mediaPath = ?", new String[] { String.valueOf(mediaPath) }, null, null, null);
                if (query != null) {
                    // getCount is read without moving the cursor, and it is enough to answer
                    // whether any row matched.
                    if (query.getCount() > 0) {
                        found = true;
                    }
                    query.close();
                }
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        return found;
    }

    /**
     * Runs the same exact-path test against the DocumentFavourite table. A null path is sent as
     * the text "null".
     */
    public boolean isDocumentFavourite(final String mediaPath) {
        boolean found = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final Cursor query = this.database.query("DocumentFavourite", new String[] { "_id" }, "mediaPath = ?", new String[] { String.valueOf(mediaPath) }, null, null, null);
                if (query != null) {
                    if (query.getCount() > 0) {
                        found = true;
                    }
                    query.close();
                }
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        return found;
    }

    /**
     * Runs the same exact-path test against the ImageFavourite table. migrateFavourites uses it to
     * avoid inserting the same path twice.
     */
    public boolean isImageFavourite(final String mediaPath) {
        boolean found = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final Cursor query = this.database.query("ImageFavourite", new String[] { "_id" }, "mediaPath = ?", new String[] { String.valueOf(mediaPath) }, null, null, null);
                if (query != null) {
                    if (query.getCount() > 0) {
                        found = true;
                    }
                    query.close();
                }
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        return found;
    }

    /**
     * Returns a ShareUsers built from the rows that match uniqueId, or null when no row matches,
     * the database is unavailable or the query throws.
     */
    public ShareUsers getShareUser(final String uniqueId) {
        ShareUsers shareUsers = null;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final Cursor query = this.database.query("ShareUsers", null, "uniqueId = ?", new String[] { uniqueId }, null, null, null);
                if (query != null) {
                    // The count is checked after moveToFirst, so an empty result skips the
                    // do-while instead of reading from a position with no row.
                    query.moveToFirst();
                    if (query.getCount() > 0) {
                        do {
                            // Each pass replaces the previous object, so when several rows share
                            // this uniqueId, the last one read is the one returned.
                            shareUsers = new ShareUsers();
                            shareUsers.set_id(query.getInt(query.getColumnIndex("_id")));
                            shareUsers.setUniqueId(query.getString(query.getColumnIndex("uniqueId")));
                            shareUsers.setShareName(query.getString(query.getColumnIndex("shareName")));
                            shareUsers.setUpdateDate(query.getString(query.getColumnIndex("updateDate")));
                        } while (query.moveToNext());
                    }
                    query.close();
                }
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        return shareUsers;
    }

    /**
     * Runs the same exact-path test against the VideoFavourite table, with no check that the file
     * exists.
     */
    public boolean isVideoFavourite(final String mediaPath) {
        boolean found = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final Cursor query = this.database.query("VideoFavourite", new String[] { "_id" }, "mediaPath = ?", new String[] { String.valueOf(mediaPath) }, null, null, null);
                if (query != null) {
                    if (query.getCount() > 0) {
                        found = true;
                    }
                    query.close();
                }
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        return found;
    }

    /**
     * Makes sure database holds an open handle before any query. When the handle is already open,
     * nothing happens and databaseReady keeps its value. On failure databaseReady becomes false,
     * and callers treat that as a reason to skip their work. For an SQLException other than the
     * two handled below, the object stays registered as the singleton, and the next call tries
     * again.
     */
    public void openDatabase() {
        if (this.database == null || !this.database.isOpen()) {
            try {
                this.database = this.getDatabase();
                this.databaseReady = true;
            }
            catch (final SQLException ex) {
                this.databaseReady = false;
                // An unusable database file drops the singleton so it can be recreated
                if (ex instanceof SQLiteCantOpenDatabaseException || ex instanceof SQLiteDatabaseCorruptException) {
                    try {
                        // closeDatabase itself clears database and the instance. The finally block
                        // and the two assignments after it leave the same cleared state even when
                        // closing throws, in which case the method returns early.
                        this.closeDatabase();
                    }
                    catch (Throwable t) {
                        t.printStackTrace();
                        return;
                    }
                    finally {
                        this.database = null;
                        FilesDatabase.instance = null;
                    }
                    this.database = null;
                    FilesDatabase.instance = null;
                }
            }
        }
    }

    /**
     * Deletes every AudioFavourite row with this path, so duplicates go too, and returns true when
     * at least one row was removed. Only disk I/O and full-disk errors are caught; any other
     * SQLException from the delete reaches the caller.
     */
    public boolean removeAudioFavourite(final String mediaPath) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                // delete returns the number of rows removed, and that int is widened for the
                // comparison against 0L.
                if (this.database.delete("AudioFavourite", "mediaPath = ?", new String[] { String.valueOf(mediaPath) }) > 0L) {
                    success = true;
                }
                if (success) {
                    StorageOverviewFragment.categoriesPending = true;
                    // The early return keeps the true result. When nothing was deleted, control
                    // falls through to the final return of false.
                    return success;
                }
            }
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
        return success;
    }

    /**
     * Deletes the audio memories for this path on every date. False means no row matched, the
     * database was unavailable, or one of the two caught errors occurred.
     */
    public boolean removeAudioMemory(final String mediaPath) {
        boolean success = false;
        try {
            this.openDatabase();
            // The && short-circuits: when databaseReady is false the delete is never tried.
            if (this.databaseReady && this.database.delete("AudioMemories", "mediaPath = ?", new String[] { String.valueOf(mediaPath) }) > 0L) {
                success = true;
            }
            return success;
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Document counterpart of removeAudioFavourite. It sets categoriesPending only when a row was
     * deleted.
     */
    public boolean removeDocumentFavourite(final String mediaPath) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                if (this.database.delete("DocumentFavourite", "mediaPath = ?", new String[] { String.valueOf(mediaPath) }) > 0L) {
                    success = true;
                }
                if (success) {
                    StorageOverviewFragment.categoriesPending = true;
                    return success;
                }
            }
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
        return success;
    }

    /**
     * Document counterpart of removeAudioMemory. It deletes every dated row with the path.
     */
    public boolean removeDocumentMemory(final String mediaPath) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady && this.database.delete("DocumentMemories", "mediaPath = ?", new String[] { String.valueOf(mediaPath) }) > 0L) {
                success = true;
            }
            return success;
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Image counterpart of removeAudioFavourite. It returns false on disk I/O or full-disk errors.
     */
    public boolean removeImageFavourite(final String mediaPath) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                if (this.database.delete("ImageFavourite", "mediaPath = ?", new String[] { String.valueOf(mediaPath) }) > 0L) {
                    success = true;
                }
                if (success) {
                    StorageOverviewFragment.categoriesPending = true;
                    return success;
                }
            }
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
        return success;
    }

    /**
     * Removes a photo from one category only. Both mediaPath and _id_memory must match, so the
     * same file kept under another category stays. Removing photos can leave a category with fewer
     * than five, and the next getImageMemoryCategories call then deletes that category.
     */
    public boolean removeImageMemory(final long memoryId, final String mediaPath) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady && this.database.delete("ImageMemories_new", "mediaPath=? AND _id_memory=?", new String[] { mediaPath, "" + memoryId }) > 0L) {
                success = true;
            }
            return success;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Video counterpart of removeAudioFavourite. It sets categoriesPending when a row was deleted.
     */
    public boolean removeVideoFavourite(final String mediaPath) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                if (this.database.delete("VideoFavourite", "mediaPath = ?", new String[] { String.valueOf(mediaPath) }) > 0L) {
                    success = true;
                }
                if (success) {
                    StorageOverviewFragment.categoriesPending = true;
                    return success;
                }
            }
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
        return success;
    }

    /**
     * Video counterpart of removeAudioMemory. It matches on mediaPath alone.
     */
    public boolean removeVideoMemory(final String mediaPath) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady && this.database.delete("VideoMemories", "mediaPath = ?", new String[] { String.valueOf(mediaPath) }) > 0L) {
                success = true;
            }
            return success;
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Overwrites the title and path list of the album whose _id matches, and returns true when a
     * row changed. An id that matches no row updates nothing and returns false.
     */
    public boolean updateAlbum(final AlbumModel albumModel) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("title", albumModel.getTitle());
                // Paths are stored as one comma-joined string, and getAudioFavourites' sibling
                // getAlbums splits that string on commas, so each path read back is the text
                // between two commas. Example: [/p/a.jpg, /p/b.jpg] is stored as
                // /p/a.jpg,/p/b.jpg.
                contentValues.put("mediaPath", TextUtils.join(",", albumModel.getPathList()));
                // The id is a number appended to the where clause, so no selection arguments are
                // needed.
                if (this.database.update("ImageAlbum", contentValues, "_id=" + albumModel.get_id(), null) > 0L) {
                    success = true;
                }
                if (success) {
                    // Album changes raise trackedCountPending, not categoriesPending.
                    StorageOverviewFragment.trackedCountPending = true;
                    return success;
                }
            }
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
        return success;
    }

    /**
     * Updates the cover, music and title of a category. Its dateTime and isAutomatic keep their
     * stored values.
     */
    public boolean updateMemoriesCategory(final MemoriesPhotosModel memoriesPhotosModel) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("coverPath", memoriesPhotosModel.getCoverImage());
                contentValues.put("music", memoriesPhotosModel.getMusic());
                contentValues.put("title", memoriesPhotosModel.getTitle());
                // When the model's id matches no row, update returns 0 and the method returns
                // false.
                if (this.database.update("ImageMemoriesCategory_new", contentValues, "_id=" + memoriesPhotosModel.getId(), null) > 0L) {
                    success = true;
                }
            }
            return success;
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Writes each key of mediaPaths as the mediaId of every recent share whose mediaPath equals
     * the mapped value, so all shares of one path get the same id. Nothing is passed to
     * RecentShareCache here.
     */
    public void updateRecentShareMediaIds(final LongSparseArray<String> mediaPaths) {
        try {
            this.openDatabase();
            if (!this.databaseReady) {
                return;
            }
            for (int i = 0; i < mediaPaths.size(); i++) {
                // keyAt walks the keys in ascending order, so entries are applied from the
                // smallest mediaId upward.
                final long key = mediaPaths.keyAt(i);
                final String mediaPath = mediaPaths.get(key);
                final ContentValues contentValues = new ContentValues();
                contentValues.put("mediaId", key);
                // Stops at the first path that matches no recent share
                if (this.database.update("RecentShare", contentValues, "mediaPath = ?", new String[] { String.valueOf(mediaPath) }) <= 0) {
                    // Example: for {10: /a, 11: /b} with no share on /a, the loop ends at key 10,
                    // and the share on /b keeps its old mediaId.
                    return;
                }
            }
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inserts a new AudioFavourite row without checking for an existing one, so calling it twice
     * stores the path twice; migrateFavourites calls isAudioFavourite first. insert returns the
     * new row id or -1, so success means an id above 0.
     */
    public boolean addAudioFavourite(final String mediaPath) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("mediaPath", mediaPath);
                if (this.database.insert("AudioFavourite", null, contentValues) > 0L) {
                    success = true;
                }
                if (success) {
                    StorageOverviewFragment.categoriesPending = true;
                    return success;
                }
            }
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
        return success;
    }

    /**
     * Stamps the share user's updateDate with the current time in ShareConfig.dateTimeFormat.
     * getShareUsers later parses this text to sort, so both must use the same format. Any
     * SQLException is caught and gives false.
     */
    public boolean updateShareUserDate(final String uniqueId) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("updateDate", ShareConfig.dateTimeFormat.format(Calendar.getInstance().getTime()));
                if (this.database.update("ShareUsers", contentValues, "uniqueId = ?", new String[] { uniqueId }) > 0L) {
                    success = true;
                }
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
            return false;
        }
        return success;
    }

    /**
     * Adds an audio memory row for the given dateTime. The same path may be added for several
     * dates, or more than once for the same date.
     */
    public boolean addAudioMemory(final long dateTime, final String mediaPath) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("mediaPath", mediaPath);
                contentValues.put("dateTime", dateTime);
                if (this.database.insert("AudioMemories", null, contentValues) > 0L) {
                    success = true;
                }
                return success;
            }
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
        return success;
    }

    /**
     * Renames the share user and refreshes updateDate in the same update, which moves that user to
     * the front of getShareUsers' newest-first order.
     */
    public boolean updateShareUserName(final String uniqueId, final String shareName) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("shareName", shareName);
                contentValues.put("updateDate", ShareConfig.dateTimeFormat.format(Calendar.getInstance().getTime()));
                if (this.database.update("ShareUsers", contentValues, "uniqueId = ?", new String[] { uniqueId }) > 0L) {
                    success = true;
                }
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
            return false;
        }
        return success;
    }

    /**
     * Records the memory under today's local midnight, so every memory added during one day shares
     * one dateTime.
     */
    public boolean addAudioMemoryToday(final String mediaPath) {
        final Calendar instance = Calendar.getInstance();
        // Calendar fields 11 to 14 are hour of day, minute, second and millisecond. Zeroing them
        // turns, for example, 15:42:10.500 into 00:00:00.000 of the same day in the device time
        // zone.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        return this.addAudioMemory(instance.getTimeInMillis(), mediaPath);
    }

    /**
     * Document counterpart of addAudioFavourite. It does no duplicate check and sets
     * categoriesPending on success.
     */
    public boolean addDocumentFavourite(final String mediaPath) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("mediaPath", mediaPath);
                if (this.database.insert("DocumentFavourite", null, contentValues) > 0L) {
                    success = true;
                }
                if (success) {
                    StorageOverviewFragment.categoriesPending = true;
                    return success;
                }
            }
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
        return success;
    }

    /**
     * Document counterpart of addAudioMemory. It returns true when insert gives a row id above 0.
     */
    public boolean addDocumentMemory(final long dateTime, final String mediaPath) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("dateTime", dateTime);
                contentValues.put("mediaPath", mediaPath);
                if (this.database.insert("DocumentMemories", null, contentValues) > 0L) {
                    success = true;
                }
            }
            return success;
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Applies the same midnight rounding as addAudioMemoryToday to document memories.
     */
    public boolean addDocumentMemoryToday(final String mediaPath) {
        final Calendar instance = Calendar.getInstance();
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        return this.addDocumentMemory(instance.getTimeInMillis(), mediaPath);
    }

    /**
     * Returns the new category's row id, for use as _id_memory in addImageMemory. The value is 0
     * when the database is not ready and -1 when insert fails. Every exception is caught, and the
     * method then returns whatever value was set before it.
     */
    public long addMemoriesCategory(final MemoriesPhotosModel memoriesPhotosModel) {
        long insert = 0L;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("coverPath", memoriesPhotosModel.getCoverImage());
                contentValues.put("dateTime", memoriesPhotosModel.getDateTaken());
                contentValues.put("music", memoriesPhotosModel.getMusic());
                contentValues.put("title", memoriesPhotosModel.getTitle());
                // The boolean is stored as 1 or 0, which matches the isAutomatic=? filter in
                // getImageMemoryCategories.
                contentValues.put("isAutomatic", memoriesPhotosModel.isAutomatic());
                insert = this.database.insert("ImageMemoriesCategory_new", null, contentValues);
            }
            return insert;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return insert;
        }
    }

    /**
     * Image counterpart of addAudioFavourite. migrateFavourites calls it only for paths that
     * isImageFavourite did not find.
     */
    public boolean addImageFavourite(final String mediaPath) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("mediaPath", mediaPath);
                if (this.database.insert("ImageFavourite", null, contentValues) > 0L) {
                    success = true;
                }
                if (success) {
                    StorageOverviewFragment.categoriesPending = true;
                    return success;
                }
            }
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
        return success;
    }

    /**
     * Stores one photo under category memoryId; the id is not checked against
     * ImageMemoriesCategory_new. Every exception is caught and reported as false.
     */
    public boolean addImageMemory(final long dateTime, final String mediaPath, final long memoryId) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("dateTime", dateTime);
                contentValues.put("mediaPath", mediaPath);
                contentValues.put("_id_memory", memoryId);
                if (this.database.insert("ImageMemories_new", null, contentValues) > 0L) {
                    success = true;
                }
            }
            return success;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return success;
        }
    }

    /**
     * Inserts a share user with the current time as updateDate. No existing uniqueId is looked up
     * here, so getShareUser may later read several rows for that id.
     */
    public boolean addShareUser(final String uniqueId, final String shareName) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("uniqueId", uniqueId);
                contentValues.put("shareName", shareName);
                contentValues.put("updateDate", ShareConfig.dateTimeFormat.format(Calendar.getInstance().getTime()));
                if (this.database.insert("ShareUsers", null, contentValues) > 0L) {
                    success = true;
                }
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
            return success;
        }
        return success;
    }

    /**
     * Inserts a new album with its comma-joined paths and raises trackedCountPending on success. A
     * failed insert, or an unready database, returns false.
     */
    public boolean addAlbum(final AlbumModel albumModel) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("title", albumModel.getTitle());
                contentValues.put("mediaPath", TextUtils.join(",", albumModel.getPathList()));
                if (this.database.insert("ImageAlbum", null, contentValues) > 0L) {
                    success = true;
                }
                if (success) {
                    StorageOverviewFragment.trackedCountPending = true;
                    return success;
                }
            }
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
        return success;
    }

    /**
     * Records a share with the current time, formatted with ShareConfig.dateTimeFormat, which is
     * the same text the recent-share comparators parse.
     */
    public boolean addRecentShare(final String shareType, final String uniqueId, final String mediaName, final String mediaPath, final int mediaType, final long mediaId) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("shareType", shareType);
                contentValues.put("uniqueId", uniqueId);
                contentValues.put("dateTime", ShareConfig.dateTimeFormat.format(Calendar.getInstance().getTime()));
                contentValues.put("mediaId", mediaId);
                contentValues.put("mediaName", mediaName);
                contentValues.put("mediaPath", mediaPath);
                contentValues.put("mediaType", mediaType);
                if (this.database.insert("RecentShare", null, contentValues) > 0L) {
                    success = true;
                }
                if (success) {
                    // After a successful insert, the whole table is reloaded through
                    // getRecentShares and handed to RecentShareCache, the source that the
                    // recent-share readers fall back on.
                    RecentShareCache.getInstance(this.context).saveShares(this.context, this.getRecentShares());
                }
            }
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
        }
        return success;
    }

    /**
     * Video counterpart of addAudioFavourite. It stores the path even when it is already present.
     */
    public boolean addVideoFavourite(final String mediaPath) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("mediaPath", mediaPath);
                if (this.database.insert("VideoFavourite", null, contentValues) > 0L) {
                    success = true;
                }
                if (success) {
                    StorageOverviewFragment.categoriesPending = true;
                    return success;
                }
            }
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
        return success;
    }

    /**
     * Video counterpart of addAudioMemory. It stores mediaPath together with the given dateTime.
     */
    public boolean addVideoMemory(final long dateTime, final String mediaPath) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("mediaPath", mediaPath);
                contentValues.put("dateTime", dateTime);
                if (this.database.insert("VideoMemories", null, contentValues) > 0L) {
                    success = true;
                }
            }
            return success;
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Applies the same midnight rounding as addAudioMemoryToday to video memories.
     */
    public boolean addVideoMemoryToday(final String mediaPath) {
        final Calendar instance = Calendar.getInstance();
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        return this.addVideoMemory(instance.getTimeInMillis(), mediaPath);
    }

    /**
     * Copies favourites from another database into this one, table by table: image, then document,
     * then audio, then video. A path is copied only if its file exists and this database does not
     * already hold it, so a second run adds nothing new. Each copy goes through the add methods,
     * which open this database and set categoriesPending; synchronized keeps two migrations on
     * this object from interleaving.
     */
    public synchronized void migrateFavourites(final SQLiteDatabase sqLiteDatabase) {
        // sqLiteDatabase is only the source and is only read here.
        final Cursor query = sqLiteDatabase.query("ImageFavourite", null, null, null, null, null, null);
        if (query != null) {
            query.moveToFirst();
            while (!query.isAfterLast()) {
                final String string = query.getString(query.getColumnIndex("mediaPath"));
                // exists is checked first, so a path whose file is gone is skipped without
                // querying this database.
                if (new File(string).exists() && !this.isImageFavourite(string)) {
                    this.addImageFavourite(string);
                }
                query.moveToNext();
            }
        }
        final Cursor query2 = sqLiteDatabase.query("DocumentFavourite", null, null, null, null, null, null);
        if (query2 != null) {
            query2.moveToFirst();
            while (!query2.isAfterLast()) {
                final String string2 = query2.getString(query2.getColumnIndex("mediaPath"));
                if (new File(string2).exists() && !this.isDocumentFavourite(string2)) {
                    this.addDocumentFavourite(string2);
                }
                query2.moveToNext();
            }
        }
        final Cursor query3 = sqLiteDatabase.query("AudioFavourite", null, null, null, null, null, null);
        if (query3 != null) {
            query3.moveToFirst();
            while (!query3.isAfterLast()) {
                final String string3 = query3.getString(query3.getColumnIndex("mediaPath"));
                if (new File(string3).exists() && !this.isAudioFavourite(string3)) {
                    this.addAudioFavourite(string3);
                }
                query3.moveToNext();
            }
        }
        final Cursor query4 = sqLiteDatabase.query("VideoFavourite", null, null, null, null, null, null);
        if (query4 != null) {
            query4.moveToFirst();
            while (!query4.isAfterLast()) {
                final String string4 = query4.getString(query4.getColumnIndex("mediaPath"));
                if (new File(string4).exists() && !this.isVideoFavourite(string4)) {
                    this.addVideoFavourite(string4);
                }
                query4.moveToNext();
            }
        }
    }

    /**
     * Closes the handle and clears both database and the singleton, so getInstance will build a
     * new object. A null handle is skipped, so calling it again later does not throw from here.
     */
    public void closeDatabase() {
        if (this.database != null) {
            this.database.close();
        }
        this.database = null;
        FilesDatabase.instance = null;
    }

    /**
     * Deletes the recent shares whose _id is in list, and when something was removed, rebuilds
     * RecentShareCache from the table. Example: [3, 8] gives the clause _id IN (3,8).
     */
    public boolean removeRecentShares(final ArrayList<Integer> list) {
        boolean success = false;
        try {
            this.openDatabase();
            if (this.databaseReady) {
                // delete counts only rows actually removed, so ids that are already gone add
                // nothing.
                if (this.database.delete("RecentShare", "_id IN (" + TextUtils.join(",", list) + ")", null) > 0) {
                    success = true;
                }
                if (success) {
                    RecentShareCache.getInstance(this.context).saveShares(this.context, this.getRecentShares());
                }
            }
        }
        catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
        }
        catch (SQLiteFullException ex) {
            ex.printStackTrace();
        }
        return success;
    }

    /**
     * Loads albums, keeping only the paths whose file exists, and deletes any album with no file
     * left. The surviving paths are filtered in memory only, so the stored column still lists the
     * missing files until updateAlbum rewrites it.
     */
    public ArrayList<AlbumModel> getAlbums() {
        final ArrayList<AlbumModel> list = new ArrayList<AlbumModel>();
        final ArrayList<Long> remove = new ArrayList<Long>();
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final Cursor cursor = this.database.query("ImageAlbum", null, null, null, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // _id is read with getInt and widened to long.
                    final long index = cursor.getInt(cursor.getColumnIndex("_id"));
                    final String title = cursor.getString(cursor.getColumnIndex("title"));
                    final String mediaPath = cursor.getString(cursor.getColumnIndex("mediaPath"));
                    final ArrayList<String> list2 = new ArrayList<String>();
                    // Example: stored text /p/a.jpg,/p/b.jpg where only b exists yields an album
                    // holding [/p/b.jpg].
                    for (final String path : mediaPath.split(",")) {
                        if (new File(path).exists()) {
                            list2.add(path);
                        }
                    }
                    // Albums without any existing file are removed
                    if (list2.isEmpty()) {
                        remove.add(index);
                    } else {
                        final AlbumModel element = new AlbumModel();
                        element.set_id(index);
                        element.setTitle(title);
                        element.setPathList(list2);
                        list.add(element);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                if (!remove.isEmpty()) {
                    // One statement removes all emptied albums and raises trackedCountPending.
                    this.database.delete("ImageAlbum", "_id IN (" + TextUtils.join(",", remove) + ")", null);
                    StorageOverviewFragment.trackedCountPending = true;
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Returns all share users sorted by updateDate, newest first. The list is empty when the
     * database is unavailable or the query throws.
     */
    public ArrayList<ShareUsers> getShareUsers() {
        final ArrayList<ShareUsers> list = new ArrayList<>();
        try {
            this.openDatabase();
            if (this.databaseReady) {
                final Cursor query = this.database.query("ShareUsers", null, null, null, null, null, null);
                if (query != null) {
                    query.moveToFirst();
                    // Checking the count after moveToFirst keeps an empty table from reading a
                    // position that has no row.
                    if (query.getCount() > 0) {
                        do {
                            final ShareUsers shareUsers = new ShareUsers();
                            shareUsers.set_id(query.getInt(query.getColumnIndex("_id")));
                            shareUsers.setUniqueId(query.getString(query.getColumnIndex("uniqueId")));
                            shareUsers.setShareName(query.getString(query.getColumnIndex("shareName")));
                            shareUsers.setUpdateDate(query.getString(query.getColumnIndex("updateDate")));
                            list.add(shareUsers);
                        } while (query.moveToNext());
                    }
                    query.close();
                }
            }
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        ShareConfig.dateTimeFormat.format(Calendar.getInstance().getTime());
        // ShareUserUpdateDateComparator parses updateDate, so a row whose date cannot be parsed
        // compares equal to the rows it meets.
        Collections.sort(list, new ShareUserUpdateDateComparator());
        return list;
    }

    /**
     * The shared handle used by the data methods. It is null until openDatabase succeeds and again
     * after closeDatabase.
     */
    public SQLiteDatabase database;
    /**
     * Set by openDatabase: true after a handle was obtained, false after a failed open. The data
     * methods check it before using database.
     */
    public boolean databaseReady;
    /**
     * The application context from getInstance, passed to RecentShareCache.
     */
    private final Context context;
    /**
     * The single instance holds a Context, and the annotation silences the lint warning about such
     * a static field. closeDatabase clears it, and so does openDatabase on an unusable file.
     */
    @SuppressLint("StaticFieldLeak")
    private static FilesDatabase instance;

    /**
     * Orders share users by newest updateDate first, by comparing the second date to the first. If
     * first is older than second, second.compareTo(first) is positive, so first sorts after
     * second.
     */
    static class ShareUserUpdateDateComparator implements Comparator<ShareUsers> {
        @Override
        public int compare(ShareUsers first, ShareUsers second) {
            int result = 0;

            try {
                Date firstDate = ShareConfig.dateTimeFormat.parse(first.getUpdateDate());
                // If either text fails to parse, result stays 0 and the pair counts as equal.
                // Collections.sort is stable, so such a pair does not swap.
                result = ShareConfig.dateTimeFormat.parse(second.getUpdateDate()).compareTo(firstDate);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Gives getRecentSharesByUniqueIdAndType its newest-first order, using the same reversed
     * comparison of parsed dateTime values.
     */
    static class FilteredRecentShareDateDescComparator implements Comparator<RecentShare> {
        @Override
        public int compare(RecentShare first, RecentShare second) {
            int result = 0;

            try {
                Date firstDate = ShareConfig.dateTimeFormat.parse(first.getDateTime());
                // Reversing the operands gives descending order: a share from a later time sorts
                // ahead of an earlier one.
                result = ShareConfig.dateTimeFormat.parse(second.getDateTime()).compareTo(firstDate);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Gives getCachedRecentShares its newest-first order, for database and cache entries alike.
     */
    static class AllRecentShareDateDescComparator implements Comparator<RecentShare> {
        @Override
        public int compare(RecentShare first, RecentShare second) {
            int result = 0;

            try {
                Date firstDate = ShareConfig.dateTimeFormat.parse(first.getDateTime());
                // A dateTime that cannot be parsed leaves result at 0, so that share compares
                // equal to the other one.
                result = ShareConfig.dateTimeFormat.parse(second.getDateTime()).compareTo(firstDate);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Gives getRecentSharesByUniqueId its newest-first order. An unparseable dateTime makes the
     * pair compare equal.
     */
    static class RecentShareDateDescComparator implements Comparator<RecentShare> {
        @Override
        public int compare(RecentShare first, RecentShare second) {
            int result = 0;

            try {
                Date firstDate = ShareConfig.dateTimeFormat.parse(first.getDateTime());
                // second is compared to first, so for a share at 10:00 and one at 11:00 the 11:00
                // share comes first.
                result = ShareConfig.dateTimeFormat.parse(second.getDateTime()).compareTo(firstDate);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }

            return result;
        }
    }
}
