/*
 * Keeps a process-wide cache object that reads and writes RecentShare records, stored as one JSON
 * array in SHARE_HISTORY.json under the app's files directory. Each reader streams the array with
 * Gson's JsonReader and deserializes one record at a time. It keeps only records with a non-null
 * unique id that also pass its filter. Any failure is printed, and the records collected so far
 * are returned. saveShares replaces the whole file with the given list, or deletes the file when
 * the list is empty.
 */
package com.cymelix.files.repository;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.cymelix.files.share.models.RecentShare;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class RecentShareCache {

    /**
     * The static field holds only the application context passed by getInstance, not an activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static RecentShareCache instance = null;

    private final Context appContext;
    private final SharedPreferences preferences;

    private RecentShareCache(Context context) {
        this.appContext = context;
        preferences = appContext.getSharedPreferences("DBPREF", Context.MODE_PRIVATE);
    }

    /**
     * The context from the first call creates the instance; contexts passed on later calls are
     * ignored.
     */
    public static RecentShareCache getInstance(Context context) {
        if (null == instance)
            instance = new RecentShareCache(context.getApplicationContext());
        return instance;
    }

    public ArrayList<RecentShare> getSharesByIdAndType(String id, String type) {
        ArrayList<RecentShare> list = new ArrayList<>();
        try {
            File file = new File(appContext.getFilesDir() + File.separator + "SHARE_HISTORY.json");
            if (file.exists()) {
                InputStream fileInputStream = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
                JsonReader jsonReader = new JsonReader(inputStreamReader);
                // The file must start with a JSON array; otherwise this throws, the catch prints
                // it, and an empty list is returned.
                jsonReader.beginArray();
                Gson gson = new Gson();
                while (jsonReader.hasNext()) {
                    // fromJson consumes exactly one array element from the reader, so the next
                    // hasNext looks at the following record.
                    RecentShare episode = gson.fromJson(jsonReader, new TypeToken<RecentShare>(){}.getType());
                    // A null id never matches, because equals is called on the record's non-null
                    // id. For example, with id "a" and type "x", a record with ("a", "x") is kept
                    // and one with ("a", "y") is skipped.
                    if (episode.getUniqueId()!=null && episode.getUniqueId().equals(id) && episode.getShareType().equals(type))
                        list.add(episode);
                }
                jsonReader.close();
            }
        } catch (Throwable t) {
            // Records read before the failure stay in the returned list.
            t.printStackTrace();
        }
        return list;
    }

    public ArrayList<RecentShare> getAllShares() {
        ArrayList<RecentShare> list = new ArrayList<>();
        try {
            File file = new File(appContext.getFilesDir() + File.separator + "SHARE_HISTORY.json");
            if (file.exists()) {
                InputStream fileInputStream = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
                JsonReader jsonReader = new JsonReader(inputStreamReader);
                jsonReader.beginArray();
                Gson gson = new Gson();
                while (jsonReader.hasNext()) {
                    RecentShare episode = gson.fromJson(jsonReader, new TypeToken<RecentShare>(){}.getType());
                    // Records without a unique id are dropped, matching the filters of the other
                    // readers.
                    if (episode.getUniqueId()!=null)
                        list.add(episode);
                }
                jsonReader.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return list;
    }

    public ArrayList<RecentShare> getSharesById(String id) {
        ArrayList<RecentShare> list = new ArrayList<>();
        try {
            File file = new File(appContext.getFilesDir() + File.separator + "SHARE_HISTORY.json");
            if (file.exists()) {
                InputStream fileInputStream = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
                JsonReader jsonReader = new JsonReader(inputStreamReader);
                jsonReader.beginArray();
                Gson gson = new Gson();
                while (jsonReader.hasNext()) {
                    RecentShare episode = gson.fromJson(jsonReader, new TypeToken<RecentShare>(){}.getType());
                    if (episode.getUniqueId()!=null && episode.getUniqueId().equals(id))
                        list.add(episode);
                }
                jsonReader.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return list;
    }

    /**
     * The path comes from the context argument rather than the cached application context.
     */
    public boolean saveShares(Context context, ArrayList<RecentShare> shares) {
        boolean status = false;
        try {
            File file = new File(context.getFilesDir() + File.separator + "SHARE_HISTORY.json");
            // With an empty list, true means the file was deleted. If no file existed, the result
            // stays false.
            if (shares.isEmpty()) {
                if (file.exists())
                    status = file.delete();
            } else {
                if (!file.exists())
                    file.createNewFile();
                // Append is false, so the file is overwritten with the full list.
                // try-with-resources closes the writer even if writing fails.
                try (FileWriter writer = new FileWriter(file, false)) {
                    // The full generic list type lets Gson serialize each element as a RecentShare
                    // array entry, matching what the readers expect.
                    Type listType = new TypeToken<ArrayList<RecentShare>>(){}.getType();
                    writer.write(new Gson().toJson(shares, listType));
                    writer.flush();
                }
                status = true;
            }
        } catch (Throwable t) {
            // Any failure, including one from createNewFile, leaves the result false.
            t.printStackTrace();
        }
        return status;
    }

}
