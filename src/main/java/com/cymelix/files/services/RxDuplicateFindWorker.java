package com.cymelix.files.services;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cymelix.files.duplicatefiles.DuplicateActivity;
import com.cymelix.files.duplicatefiles.util.DuplicateUtil;
import com.cymelix.files.duplicatefiles.util.ModelClass;
import com.cymelix.files.utility.FileUtils;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Background duplicate scan that HomeActivity enqueues once as unique work "DuplicateFind". The
 * result is kept in lastResult so the duplicate screen can show it without scanning again.
 */
public class RxDuplicateFindWorker extends Worker {

    /** Duplicate groups per tab (MediaType name, or "" for other files) from the last scan. */
    public static volatile Map<String, ArrayList<ModelClass>> lastResult;

    public RxDuplicateFindWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // This is the same lock lastOrFind uses, so a caller there waits for this scan and
            // then reuses its result.
            synchronized (RxDuplicateFindWorker.class) {
                lastResult = findDuplicates();
            }
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }

    /**
     * The groups of the last scan, or of a new scan when there is none or refresh is set; a new
     * scan's result is kept. One scan serves every caller waiting here. Files deleted since the
     * scan are left out, and so is a group left with fewer than two files.
     */
    public static Map<String, ArrayList<ModelClass>> lastOrFind(boolean refresh) {
        synchronized (RxDuplicateFindWorker.class) {
            if (refresh || lastResult == null)
                lastResult = findDuplicates();
            // A new filtered map is built on every call. lastResult itself still lists deleted
            // files, so later calls filter them again.
            return existing(lastResult);
        }
    }

    /** The groups with only the files that still exist; each kept group gets a header for its first file. */
    private static Map<String, ArrayList<ModelClass>> existing(Map<String, ArrayList<ModelClass>> groups) {
        Map<String, ArrayList<ModelClass>> result = new LinkedHashMap<>();
        for (Map.Entry<String, ArrayList<ModelClass>> tab : groups.entrySet()) {
            Map<Integer, List<ModelClass>> byId = new LinkedHashMap<>();
            for (ModelClass item : tab.getValue()) {
                // Headers are dropped and rebuilt below, because a group's first file may have
                // been deleted since the scan.
                if (item.isHeader() || !item.getFile().exists())
                    continue;
                List<ModelClass> group = byId.get(item.getId());
                if (group == null) {
                    group = new ArrayList<>();
                    byId.put(item.getId(), group);
                }
                group.add(item);
            }
            ArrayList<ModelClass> list = new ArrayList<>();
            for (List<ModelClass> group : byId.values()) {
                if (group.size() < 2)
                    continue;
                ModelClass first = group.get(0);
                // The new header takes the path and id of the first file that still exists.
                list.add(new ModelClass(first.getPath(), first.getFile(), false, true, first.getMimeType(), first.getId()));
                list.addAll(group);
            }
            result.put(tab.getKey(), list);
        }
        return result;
    }

    /**
     * Walks external storage (hidden folders skipped), groups files of equal size and then equal
     * MD5, and returns for each tab a list of groups: a header row followed by the files holding
     * the same bytes.
     */
    public static Map<String, ArrayList<ModelClass>> findDuplicates() {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), files);

        Map<Long, List<File>> bySize = new HashMap<>();
        for (File file : files) {
            // Files are grouped by size first, so only files that share a length are hashed. A
            // size held by a single file costs no read.
            List<File> sameSize = bySize.get(file.length());
            if (sameSize == null) {
                sameSize = new ArrayList<>();
                bySize.put(file.length(), sameSize);
            }
            sameSize.add(file);
        }

        Map<String, ArrayList<ModelClass>> result = new LinkedHashMap<>();
        for (DuplicateActivity.MediaType type : DuplicateActivity.MediaType.values())
            result.put(type.toString(), new ArrayList<>());
        // Every tab key is present even when it has no groups. "" collects files that are not
        // images, videos or audio.
        result.put("", new ArrayList<>());

        int id = 0;
        for (List<File> sameSize : bySize.values()) {
            if (sameSize.size() < 2)
                continue;
            Map<String, List<File>> byHash = new LinkedHashMap<>();
            for (File file : sameSize) {
                // The hex form drops leading zeros. It serves here only as a map key, not as a
                // fixed-width digest.
                String hash = new BigInteger(1, DuplicateUtil.fileHash(file)).toString(16);
                List<File> sameHash = byHash.get(hash);
                if (sameHash == null) {
                    sameHash = new ArrayList<>();
                    byHash.put(hash, sameHash);
                }
                sameHash.add(file);
            }
            for (List<File> group : byHash.values()) {
                if (group.size() < 2)
                    continue;
                // The tab is chosen from the first file's name alone; the whole group goes there.
                String type = typeOf(group.get(0));
                ArrayList<ModelClass> list = result.get(type);
                // Ids start at 1 and are unique across all tabs; existing() regroups rows by them.
                id++;
                // The header repeats the first file; every file of the group, that one included,
                // follows as a normal row.
                list.add(new ModelClass(group.get(0).getAbsolutePath(), group.get(0), false, true, type, id));
                for (File file : group)
                    list.add(new ModelClass(file.getAbsolutePath(), file, false, false, type, id));
            }
        }
        return result;
    }

    private static String typeOf(File file) {
        String path = file.getName().toLowerCase();
        if (FileUtils.isImageFile(path))
            return DuplicateActivity.MediaType.IMAGES.toString();
        if (FileUtils.isVideoFile(path))
            return DuplicateActivity.MediaType.VIDEOS.toString();
        if (FileUtils.isAudioFile(path))
            return DuplicateActivity.MediaType.AUDIOS.toString();
        return "";
    }

    private static void collect(File dir, List<File> out) {
        // listFiles gives null for a non-folder or an unreadable folder, and those are passed
        // over.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null)
            return;
        for (File child : children) {
            if (child.isHidden())
                continue;
            if (child.isDirectory())
                collect(child, out);
            else if (child.length() > 0)
                out.add(child);
        }
    }
}
