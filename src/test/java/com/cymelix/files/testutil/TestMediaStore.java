/*
 * A ContentProvider under MediaStore's authority that keeps every row in one in-memory SQLite
 * table. add writes the columns a scan would fill, and columns it leaves out take their schema
 * defaults, such as a duration of 60000 and a resolution of 1280x720. query and delete narrow the
 * table by the collection named in the uri, by a trailing numeric id and by the caller's
 * selection, all through where.
 */
package com.cymelix.files.testutil;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.List;

/**
 * Test stand-in for the platform media provider (authority "media"): one SQLite table of files;
 * the collection in the uri (images, audio, video or file) filters by media_type, a trailing id by _id.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Created in onCreate, which setupContentProvider runs, so add works only on an instance
     * returned by install.
     */
    private SQLiteDatabase db;

    public static TestMediaStore install() {
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Adds the row the media scanner would make for a file the test wrote. */
    public long add(File file, String mime) {
        ContentValues v = new ContentValues();
        String name = file.getName();
        v.put("_data", file.getAbsolutePath());
        v.put("_display_name", name);
        // "p.png" gives "p", "a.b.png" gives "a.b", and a name with no dot is kept whole.
        v.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        v.put("mime_type", mime);
        // These codes are the ones where() filters on: image/png gives 1, audio/mpeg gives 2, and
        // text/plain gives 0, which only the unfiltered collections return.
        v.put("media_type", mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : mime.startsWith("video/") ? 3 : 0);
        // Files in the same folder share the parent path's hashCode and so fall into one bucket,
        // named after the folder, for example "Pictures" or ".thumbs".
        v.put("bucket_id", file.getParent().hashCode());
        v.put("bucket_display_name", file.getParentFile().getName());
        // File times are in milliseconds, while these columns hold seconds.
        v.put("date_added", file.lastModified() / 1000);
        v.put("date_modified", file.lastModified() / 1000);
        v.put("_size", file.length());
        v.put("is_music", mime.startsWith("audio/") ? 1 : 0);
        v.put("is_ringtone", 0);
        // Returns the new _id, or -1 if SQLite rejects the row.
        return db.insert("files", null, v);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, which is lost along with the provider instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, media_type INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                + " date_added INTEGER, date_modified INTEGER, _size INTEGER, duration INTEGER DEFAULT 60000,"
                + " resolution TEXT DEFAULT '1280x720', bookmark INTEGER, artist TEXT DEFAULT 'Artist',"
                + " album TEXT DEFAULT 'Album', album_id INTEGER DEFAULT 1, is_music INTEGER, is_ringtone INTEGER)");
        return true;
    }

    private static String where(Uri uri, String selection) {
        List<String> seg = uri.getPathSegments();
        String type = seg.size() < 2 ? "" : seg.get(1);
        String w = type.equals("images") ? "media_type=1" : type.equals("audio") ? "media_type=2"
                : type.equals("video") ? "media_type=3" : "1";
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            w += " AND _id=" + last;
        }
        return selection == null || selection.isEmpty() ? w : w + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // selectionArgs bind only the caller's placeholders, since the collection and id parts are
        // written into the SQL as literals.
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes the rows the same filter as query picks and returns how many were removed.
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
