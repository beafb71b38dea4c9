/*
 * Runs a foreground service that either backs up the app's database files and theme files to the
 * Drive app-data space, or restores them from there to the device. onStartCommand checks the Drive
 * scope; a backup first reads the storage quota. Both paths then locate the per-device backup
 * folder, make sure its Database and Themes subfolders exist, list each subfolder and build a
 * transfer queue. The queue is worked off one file at a time through chained Task callbacks on a
 * single-thread executor: deletions then uploads for a backup, downloads then local copying for a
 * restore. Fields carry the state between callbacks, and progress goes out as broadcasts with a
 * "state" extra (0 start, 1 progress, 2 done, 3 failure) and through notification 201.
 */
package com.cymelix.files.backup;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.MimeTypeMap;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.media.MediaHttpDownloader;
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.http.FileContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.FileList;

import com.cymelix.files.R;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.share.core.ShareUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Not bindable; all run state lives in fields so that each asynchronous callback can pick up where
 * the previous one stopped.
 */
public class BackupRestoreService extends Service {

    /**
     * Both are set in onCreate, and the one builder is reused for every update of notification id
     * 201, so title, text and progress carry over between updates.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Drive space name used by every list query; createRootFolder also passes it as the parent id,
     * which places the backup folder at the root of the app-data space.
     */
    private final String appDataFolderSpace = "appDataFolder";
    /**
     * Built only in onCreate and only when the signed-in account holds the drive.appdata scope;
     * onStartCommand proceeds only in that same case.
     */
    private Drive driveService;
    private GoogleSignInAccount signedInAccount;
    /**
     * Joined with the Android ID to name the per-device Drive backup folder, so each device keeps
     * its own folder.
     */
    private final String backupFilePrefix = "CymelixFilesAppBackup_";
    /**
     * Joined with the Android ID to name the local staging directory under backupRootPath where
     * restored files are downloaded before being applied.
     */
    private final String restoreFilePrefix = "CymelixFilesAppRestore_";
    // 1 when the service was started for a backup, any other value means a restore
    private int launchSource;
    private final String appDataFolderName = "appDataFolder";
    /**
     * These two names are keys of folderIdsByName and filesByFolder, and queued items carry them
     * through setFileId; on restore the name also becomes the local staging subdirectory.
     */
    private final String databaseFolderName = "Database";
    private final String themesFolderName = "Themes";
    /**
     * Content type sent with every database, -shm and -wal upload.
     */
    private final String sqliteMimeType = "application/vnd.sqlite3";
    /**
     * Drive treats a file with this content type as a folder; createDriveFolder sets it on both
     * the root folder and the subfolders.
     */
    private final String folderMimeType = "application/vnd.google-apps.folder";
    /**
     * Static, so it is computed once when the class loads, from the external storage root.
     */
    public static final String backupRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.cymelix.files" + File.separator + "Backup";
    /**
     * One worker thread, so Drive calls run one at a time and off the main thread; completion
     * listeners are added without an executor, so they run on the main thread, where the queue
     * indexes are advanced.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Seeded with an empty string per subfolder in onCreate; an empty value means the Drive id is
     * not known yet, and findOrCreateFolder or createFolders fills in the real id.
     */
    private final Map<String, String> folderIdsByName = new HashMap<>();
    /**
     * Drive listing per subfolder name, filled by collectBackupItems; the value is null when the
     * listing failed or came back empty.
     */
    private final Map<String, ArrayList<com.google.api.services.drive.model.File>> filesByFolder = new HashMap<>();
    /**
     * Fixed order (Database, then Themes) walked by both createFolders and collectBackupItems
     * through folderIndex.
     */
    private final List<String> folderNames = Arrays.asList(databaseFolderName, themesFolderName);
    /**
     * Queue for either uploads or downloads; collectBackupItems fills it and uploadNextFile or
     * downloadNextFile consume it in order.
     */
    private final ArrayList<BackupConfig> itemsToTransfer = new ArrayList<>();
    /**
     * Drive file ids to remove during a backup; they are all deleted before any upload starts.
     */
    private final ArrayList<String> idsToDelete = new ArrayList<>();
    /**
     * Shared cursor over folderNames; startFolderCreation, createRootFolder and restartCollection
     * reset it before each pass.
     */
    private int folderIndex = 0;
    /**
     * Sum of the sizes of all queued items; it is the divisor in updateProgress, is compared with
     * availableBytes before a backup, and is stored as the backup size.
     */
    private long totalBytes = 0;
    /**
     * Running byte count across all files of the run, fed by the upload and download progress
     * listeners.
     */
    private long transferredBytes = 0;
    /**
     * Free Drive bytes from the quota request; it is only set for a backup.
     */
    private long availableBytes = 0;
    /**
     * Cursor used first over idsToDelete and then over itemsToTransfer, so it must be reset to 0
     * between the two lists.
     */
    private int transferIndex = 0;


    /**
     * Deletes queued Drive ids one by one, each in the callback of the previous one, and then
     * hands over to uploadNextFile.
     */
    private void deleteNextFile() {
        if (transferIndex < idsToDelete.size()) {
            // The task result is not checked, so a failed delete still advances to the next id
            // rather than ending the backup.
            deleteDriveFile(idsToDelete.get(transferIndex)).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    transferIndex++;
                    deleteNextFile();
                }
            });
        } else {
            // Reset here because uploadNextFile walks itemsToTransfer with the same cursor.
            transferIndex = 0;
            uploadNextFile();
        }
    }

    /**
     * Downloads one queued item on the executor and resolves to the local path; the Drive id is
     * read through getAccountName, and the subfolder name through getFileId, matching how
     * collectBackupItems filled the item for a restore.
     */
    private Task<String> downloadItem(BackupConfig item) {
        Callable<String> callable = new Callable<String>() {
            @Override
            public String call() throws IOException {
                File restorePath = new File(backupRootPath + File.separator + restoreFilePrefix + ShareUtils.getAndroidId(BackupRestoreService.this) + File.separator + item.getFileId());
                // Each subfolder gets its own staging directory, so a Database item lands at
                // backupRootPath/<restore prefix><Android ID>/Database/FilesApp.db.
                if (!restorePath.exists()) {
                    restorePath.mkdirs();
                }
                File restoreFile = new File(restorePath.getAbsoluteFile() + File.separator + item.getFileName());
                // FileOutputStream truncates an existing file of the same name, so a leftover copy
                // from an earlier attempt is overwritten.
                OutputStream outputStream = new FileOutputStream(restoreFile);

                // executeMediaAndDownloadTo on this get request fetches the file content rather
                // than its metadata.
                Drive.Files.Get request = driveService.files().get(item.getAccountName());

                request.getMediaHttpDownloader().setProgressListener(new MediaHttpDownloaderProgressListener() {
                    // Per-file, so each callback adds only the new bytes: reports of 4096 and then
                    // 8192 add 4096 each time to transferredBytes.
                    private long reportedBytes = 0;

                    @Override
                    public void progressChanged(MediaHttpDownloader progress) {
                        // Progress is counted from the bytes reported since the previous callback,
                        // added to the running total for all files.
                        transferredBytes = transferredBytes + progress.getNumBytesDownloaded() - reportedBytes;
                        reportedBytes = progress.getNumBytesDownloaded();
                        updateProgress();
                    }
                });

                // Stream the file contents to the local file.
                request.executeMediaAndDownloadTo(outputStream);

                // Return the path of the restored file.
                return restoreFile.getAbsolutePath();
            }
        };
        // Tasks.call runs the callable on the executor; an IOException thrown inside turns into a
        // failed task, which downloadNextFile checks.
        return Tasks.call(executor, callable);
    }

    /**
     * Downloads queued items one at a time; once the last one finishes it applies the staged files
     * to the app, deletes the staging tree and reports completion.
     */
    private void downloadNextFile() {
        if (transferIndex < itemsToTransfer.size()) {
            downloadItem(itemsToTransfer.get(transferIndex))
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            // Any failed download ends the whole restore.
                            if (!task.isSuccessful()) {
                                // State 3 tells listeners the run failed; stopWithError then also
                                // removes the notification.
                                Intent intent = new Intent("com.cymelix.files.backup.update_progress");
                                intent.putExtra("state", 3);
                                sendBroadcast(intent);
                                stopWithError();
                                return;
                            }
                            transferIndex++;
                            downloadNextFile();
                        }
                    });
        } else {
            // Same staging root that downloadItem and collectBackupItems use.
            File rootPath = new File(backupRootPath + File.separator + restoreFilePrefix + ShareUtils.getAndroidId(BackupRestoreService.this));
            for (int i = 0; i < itemsToTransfer.size(); i++) {
                // Within the Database folder only FilesApp.db is applied, by merging its
                // favourites into the live database; the -shm and -wal files are downloaded next
                // to it but not otherwise handled here.
                if (itemsToTransfer.get(i).getFileId().equals(databaseFolderName)) {
                    if (itemsToTransfer.get(i).getFileName().equals("FilesApp.db")) {
                        File restoreDBFile = new File(rootPath.getAbsolutePath() + File.separator + itemsToTransfer.get(i).getFileId() + File.separator + itemsToTransfer.get(i).getFileName());
                        // Opened read-only so the restored copy is not changed;
                        // NO_LOCALIZED_COLLATORS lets SQLite open it without setting up the locale
                        // metadata table.
                        SQLiteDatabase appDB = SQLiteDatabase.openDatabase(restoreDBFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                        FilesDatabase.getInstance(BackupRestoreService.this).migrateFavourites(appDB);
                    }
                } else {
                    File parentFolder = null;
                    // Only the Themes folder has a local target; an item from any other folder
                    // leaves parentFolder null and is skipped.
                    if (itemsToTransfer.get(i).getFileId().equals(themesFolderName)) {
                        parentFolder = new File(Constants.themesPath);
                    }
                    if (parentFolder != null) {
                        if (!parentFolder.exists()) {
                            parentFolder.mkdirs();
                        }
                        File restoreDBFile = new File(rootPath.getAbsolutePath() + File.separator + itemsToTransfer.get(i).getFileId() + File.separator + itemsToTransfer.get(i).getFileName());
                        // Copies the staged file into the themes directory under its Drive name,
                        // then removes the staged copy.
                        FileUtils.copyFileStreams(restoreDBFile.getAbsolutePath(), parentFolder.getAbsolutePath() + File.separator + itemsToTransfer.get(i).getFileName());
                        restoreDBFile.delete();
                    }
                }
            }
            // Removes the whole staging directory, including the downloaded database files.
            BackupScheduler.deleteRecursively(rootPath);
            Intent finishIntent = new Intent("com.cymelix.files.backup.update_progress");
            // Progress 100 with state 2 marks the restore as finished for broadcast listeners.
            finishIntent.putExtra("progress", 100);
            finishIntent.putExtra("state", 2);
            sendBroadcast(finishIntent);
            // false keeps the last notification on screen after the service leaves the foreground.
            stopForeground(false);
            stopSelf();
        }
    }

    /**
     * Deletes a Drive file on the executor; the task resolves to null on success and fails if the
     * request throws.
     */
    public Task<Void> deleteDriveFile(String fileId) {
        return Tasks.call(executor, new Callable<Void>() {
            @Override
            public Void call() throws IOException {
                return driveService.files().delete(fileId).execute();
            }

        });
    }

    /**
     * Creates the silent, low-importance channel only on Oreo and later; its id must match the
     * channel id given to the builder in onCreate.
     */
    private void createNotificationChannel() {
        if (ShareUtils.isOreoOrLater()) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            CharSequence name = getString(R.string.app_name);

            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notify_Channel =
                    new NotificationChannel("CymelixFilesBackupChannel", name, importance);
            // No badge, sound or vibration, since the channel only carries progress updates.
            notify_Channel.setShowBadge(false);
            notify_Channel.setSound(null, null);
            notify_Channel.setVibrationPattern(null);
            notify_Channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notify_Channel);
        }
    }

    /**
     * Lists the direct children of a folder id within the app-data space, asking only for id, name
     * and size of each file.
     */
    public Task<FileList> listFilesInFolder(String id) {
        return Tasks.call(executor, new Callable<FileList>() {

            @Override
            public FileList call() throws IOException {
                return driveService.files().list()
                        .setSpaces(appDataFolderSpace)
                        .setQ("'" + id + "' in parents")
                        .setFields("files(id,name,size)")
                        .execute();
            }
        });
    }

    /**
     * Resets the folder cursor after createFolders used it, then starts listing from the first
     * subfolder.
     */
    private void restartCollection() {
        folderIndex = 0;
        collectBackupItems();
    }

    /**
     * First phase: while folderIndex is in range, lists one subfolder per call and recurses from
     * the callback. Second phase, after the last folder: compares Drive listings with local files
     * to fill itemsToTransfer, idsToDelete and totalBytes, then starts the transfer or ends the
     * run.
     */
    private void collectBackupItems() {
        if (folderIndex >= folderNames.size()) {
            // Time of the last finished backup in milliseconds (finishBackup stores
            // System.currentTimeMillis()), compared below with local lastModified values.
            long backupLimit = AppPreferences.getInstance(BackupRestoreService.this).getBackupTime();
            Iterator<Map.Entry<String, ArrayList<com.google.api.services.drive.model.File>>> iterator = filesByFolder.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<com.google.api.services.drive.model.File>> entry = iterator.next();
                if (entry.getKey().equals(databaseFolderName)) {
                    com.google.api.services.drive.model.File fileDatabaseItem = null;
                    com.google.api.services.drive.model.File fileDatabaseShmItem = null;
                    com.google.api.services.drive.model.File fileDatabaseWalItem = null;

                    ArrayList<com.google.api.services.drive.model.File> files = entry.getValue();
                    if (files != null && !files.isEmpty()) {

                        for (int i = 0; i < files.size(); i++) {

                            // Drive files are matched by exact name; any other file in the
                            // Database folder is ignored.
                            if (files.get(i).getName().equals("FilesApp.db")) {
                                fileDatabaseItem = files.get(i);
                            } else if (files.get(i).getName().equals("FilesApp.db-shm")) {
                                fileDatabaseShmItem = files.get(i);
                            } else if (files.get(i).getName().equals("FilesApp.db-wal")) {
                                fileDatabaseWalItem = files.get(i);
                            }
                        }
                    }

                    // Backup path: decides whether the local database and its sidecar files need
                    // uploading.
                    if (launchSource == 1) {

                        // Two possible locations for the local database; the file under external
                        // storage is preferred, and the copy in the app's files directory is the
                        // fallback.
                        String localDbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.cymelix.files" + File.separator + "databases";
                        File localDBFile = new File(localDbPath + File.separator + "FilesApp.db");
                        File roomDbFile = new File(getFilesDir().getAbsolutePath() + File.separator + "FilesApp.db");

                        // With no local database at all, the Database folder contributes nothing
                        // to the backup.
                        if (!localDBFile.exists() && !roomDbFile.exists()) {
                            continue;
                        }
                        if (!localDBFile.exists()) {
                            localDBFile = roomDbFile;
                        }
                        File localSHMFile = new File(localDBFile.getParent() + File.separator + "FilesApp.db-shm");
                        File localWALFile = new File(localDBFile.getParent() + File.separator + "FilesApp.db-wal");
                        // Uses the newest modification time of the database and its sidecars: db
                        // at 1000, -shm at 900 and -wal at 1500 give 1500, so with backupLimit
                        // 1200 the files are uploaded again.
                        long newTime = localDBFile.lastModified();
                        if (localSHMFile.exists() && newTime < localSHMFile.lastModified()) {
                            newTime = localSHMFile.lastModified();
                        }
                        if (localWALFile.exists() && newTime < localWALFile.lastModified()) {
                            newTime = localWALFile.lastModified();
                        }
                        // An existing drive copy is only replaced when the local database changed since the last backup
                        if (fileDatabaseItem != null && newTime <= backupLimit) {
                            continue;
                        }
                        // Drive already has the database: it is updated in place, each sidecar is
                        // updated or created when it exists locally with content, and a Drive
                        // sidecar is queued for deletion when the local one is missing or empty.
                        if (fileDatabaseItem != null) {
                            dataBackupUpdate(entry, fileDatabaseItem, localDBFile);
                            if (localSHMFile.exists() && localSHMFile.length() > 0) {
                                dataShmFileBackupUpdate(entry, localSHMFile, fileDatabaseShmItem);
                            } else {
                                if (fileDatabaseShmItem != null) {
                                    idsToDelete.add(fileDatabaseShmItem.getId());
                                }
                            }
                            if (localWALFile.exists() && localWALFile.length() > 0) {
                                dataWalFileBackupUpdate(entry, localWALFile, fileDatabaseWalItem);
                            } else {
                                if (fileDatabaseWalItem != null) {
                                    idsToDelete.add(fileDatabaseWalItem.getId());
                                }
                            }
                        } else {
                            // No Drive copy yet: an empty account name marks the item for creation
                            // in uploadItem; the local path goes through setMimeType, the content
                            // type through setEmail, and the size through setLastBackupTime.
                            BackupConfig backupConfig = new BackupConfig();
                            backupConfig.setFileId(entry.getKey());
                            backupConfig.setDriveFolderId(folderIdsByName.get(entry.getKey()));
                            backupConfig.setEmail(sqliteMimeType);
                            backupConfig.setMimeType(localDBFile.getAbsolutePath());
                            backupConfig.setAccountName("");
                            backupConfig.setFileName(localDBFile.getName());
                            backupConfig.setLastBackupTime(localDBFile.length());
                            totalBytes += localDBFile.length();
                            itemsToTransfer.add(backupConfig);
                            // Here a sidecar is queued whenever it exists, even with zero length.
                            if (localSHMFile.exists()) {
                                BackupConfig backupShmConfig = new BackupConfig();
                                backupShmConfig.setFileId(entry.getKey());
                                backupShmConfig.setDriveFolderId(folderIdsByName.get(entry.getKey()));
                                backupShmConfig.setEmail(sqliteMimeType);
                                backupShmConfig.setMimeType(localSHMFile.getAbsolutePath());
                                backupShmConfig.setAccountName("");
                                backupShmConfig.setFileName(localSHMFile.getName());
                                backupShmConfig.setLastBackupTime(localSHMFile.length());
                                totalBytes += localSHMFile.length();
                                itemsToTransfer.add(backupShmConfig);
                            }
                            if (localWALFile.exists()) {
                                BackupConfig backupWalConfig = new BackupConfig();
                                backupWalConfig.setFileId(entry.getKey());
                                backupWalConfig.setDriveFolderId(folderIdsByName.get(entry.getKey()));
                                backupWalConfig.setEmail(sqliteMimeType);
                                backupWalConfig.setMimeType(localWALFile.getAbsolutePath());
                                backupWalConfig.setAccountName("");
                                backupWalConfig.setFileName(localWALFile.getName());
                                backupWalConfig.setLastBackupTime(localWALFile.length());
                                totalBytes += localWALFile.length();
                                itemsToTransfer.add(backupWalConfig);
                            }
                        }
                    } else {
                        // Restore path: the database is always queued when Drive has it, while the
                        // -shm and -wal files only when their Drive size is above zero;
                        // dataBackupUpdate with a null local file counts the Drive size.
                        if (fileDatabaseItem != null) {
                            dataBackupUpdate(entry, fileDatabaseItem, null);
                        }
                        if (fileDatabaseShmItem != null && fileDatabaseShmItem.getSize() > 0) {
                            dataBackupUpdate(entry, fileDatabaseShmItem, null);
                        }
                        if (fileDatabaseWalItem != null && fileDatabaseWalItem.getSize() > 0) {
                            dataBackupUpdate(entry, fileDatabaseWalItem, null);
                        }
                    }
                } else {
                    // Theme file names deleted on the device since the last backup, read from the
                    // comma-separated preference; finishBackup clears it.
                    ArrayList<String> locallyDeletedIds = new ArrayList<>();
                    File localThemeFolder = null;
                    if (entry.getKey().equals(themesFolderName)) {
                        localThemeFolder = new File(Constants.themesPath);
                        if (!AppPreferences.getInstance(BackupRestoreService.this).getThemeDelete().equals("")) {
                            locallyDeletedIds.addAll(Arrays.asList(AppPreferences.getInstance(BackupRestoreService.this).getThemeDelete().split(",")));
                        }
                    }
                    // Only the Themes folder has a local counterpart; any other key is skipped.
                    if (localThemeFolder == null) {
                        continue;
                    }
                    if (launchSource == 1) {
                        if (localThemeFolder.exists()) {
                            File[] localFiles = localThemeFolder.listFiles();
                            // An empty or unreadable local folder means no theme uploads and no
                            // theme deletions.
                            if (localFiles == null || localFiles.length <= 0) {
                                continue;
                            }
                            ArrayList<com.google.api.services.drive.model.File> driveFolderFiles = entry.getValue();
                            if (driveFolderFiles != null && !driveFolderFiles.isEmpty()) {
                                // Drive ids whose names are on the local delete list: with the
                                // preference "a,b" and Drive holding a (id1) and c (id2), the list
                                // becomes [id1].
                                ArrayList<String> deletedDriveIds = new ArrayList<>();
                                if (!locallyDeletedIds.isEmpty()) {
                                    for (int i = 0; i < driveFolderFiles.size(); i++) {
                                        if (locallyDeletedIds.contains(driveFolderFiles.get(i).getName())) {
                                            deletedDriveIds.add(driveFolderFiles.get(i).getId());
                                        }
                                    }
                                }
                                // Pairs each local theme file with the Drive file of the same
                                // name, if any.
                                for (int j = 0; j < localFiles.length; j++) {
                                    com.google.api.services.drive.model.File item = null;
                                    for (int i = 0; i < driveFolderFiles.size(); i++) {
                                        if (localFiles[j].getName().equals(driveFolderFiles.get(i).getName())) {
                                            item = driveFolderFiles.get(i);
                                            break;
                                        }
                                    }
                                    BackupConfig backupConfig = new BackupConfig();
                                    backupConfig.setFileId(entry.getKey());
                                    backupConfig.setDriveFolderId(folderIdsByName.get(entry.getKey()));
                                    // The local path goes through setMimeType and the content
                                    // type, guessed from the file extension, through setEmail,
                                    // which is how uploadItem reads them back.
                                    backupConfig.setMimeType(localFiles[j].getAbsolutePath());
                                    backupConfig.setEmail(getMimeType(localFiles[j].getAbsolutePath()));
                                    // A file with no Drive match is queued for creation, whatever
                                    // its modification time.
                                    if (item == null) {
                                        backupConfig.setFileName(localFiles[j].getName());
                                        backupConfig.setLastBackupTime(localFiles[j].length());
                                        backupConfig.setAccountName("");
                                        totalBytes += localFiles[j].length();
                                    } else {

                                        // A matched file that has not changed since the last
                                        // backup is skipped entirely.
                                        if (localFiles[j].lastModified() <= backupLimit) {
                                            continue;
                                        }

                                        if (!deletedDriveIds.isEmpty()) {
                                            // A file that exists locally again is kept on Drive;
                                            // remove takes the id as an object, so it removes by
                                            // value and not by index.
                                            deletedDriveIds.remove(item.getId());
                                        }

                                        backupConfig.setFileName(item.getName());
                                        backupConfig.setLastBackupTime(item.getSize());
                                        totalBytes += localFiles[j].length();
                                        // Giving the existing Drive id makes uploadItem replace
                                        // that file's content instead of creating a new file.
                                        backupConfig.setAccountName(item.getId());
                                    }
                                    itemsToTransfer.add(backupConfig);
                                }
                                if (!deletedDriveIds.isEmpty()) {
                                    // These deletions run before any upload, through
                                    // deleteNextFile.
                                    idsToDelete.addAll(deletedDriveIds);
                                }
                            } else {
                                // With no Drive listing for Themes, every local theme file is
                                // uploaded as a new file.
                                for (File localFile : localFiles) {
                                    BackupConfig backupConfig = new BackupConfig();
                                    backupConfig.setFileId(entry.getKey());
                                    backupConfig.setDriveFolderId(folderIdsByName.get(entry.getKey()));
                                    backupConfig.setFileName(localFile.getName());
                                    backupConfig.setMimeType(localFile.getAbsolutePath());
                                    backupConfig.setLastBackupTime(localFile.length());
                                    totalBytes += localFile.length();
                                    backupConfig.setEmail(getMimeType(localFile.getAbsolutePath()));
                                    backupConfig.setAccountName("");
                                    itemsToTransfer.add(backupConfig);
                                }
                            }
                        }
                    } else {
                        // Restore path: each Drive theme file whose name already exists locally is
                        // skipped; the rest are queued for download with their Drive id as account
                        // name.
                        ArrayList<com.google.api.services.drive.model.File> driveFolderFiles = entry.getValue();
                        if (driveFolderFiles != null && !driveFolderFiles.isEmpty()) {
                            for (int i = 0; i < driveFolderFiles.size(); i++) {
                                com.google.api.services.drive.model.File item = driveFolderFiles.get(i);
                                if (localThemeFolder.exists()) {
                                    File[] localFiles = localThemeFolder.listFiles();
                                    if (localFiles != null && localFiles.length > 0) {
                                        for (int j = 0; j < localFiles.length; j++) {
                                            if (localFiles[j].getName().equals(driveFolderFiles.get(i).getName())) {
                                                item = null;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (item == null) {
                                    continue;
                                }
                                BackupConfig backupConfig = new BackupConfig();
                                backupConfig.setFileId(entry.getKey());
                                backupConfig.setDriveFolderId(folderIdsByName.get(entry.getKey()));
                                backupConfig.setAccountName(item.getId());
                                backupConfig.setFileName(item.getName());
                                backupConfig.setLastBackupTime(item.getSize());
                                totalBytes += item.getSize();
                                backupConfig.setEmail(item.getMimeType());
                                itemsToTransfer.add(backupConfig);
                            }
                        }
                    }
                }
            }
            // Default message for the shared ending below; only the "nothing to restore" case
            // replaces it.
            int resourceString = R.string.no_enough_storage;
            if (launchSource == 1) {
                // Needs strictly more Drive space than the queued bytes: 5 MB available against 5
                // MB queued fails.
                if (availableBytes > totalBytes) {
                    notificationBuilder.setContentTitle(getString(R.string.uploading_backup));
                    startForeground(201, notificationBuilder.build());
                    // Deletions go first and chain into uploads; with nothing queued at all,
                    // finishBackup still runs and records the backup time.
                    if (!idsToDelete.isEmpty()) {
                        transferIndex = 0;
                        deleteNextFile();
                        return;
                    } else if (!itemsToTransfer.isEmpty()) {
                        transferIndex = 0;
                        uploadNextFile();
                        return;
                    } else {
                        finishBackup();
                        return;
                    }
                } else {
                    // Not enough Drive space: failure is broadcast, and the shared ending shows
                    // the storage message.
                    Intent finishIntent = new Intent("com.cymelix.files.backup.update_progress");
                    finishIntent.putExtra("state", 3);
                    sendBroadcast(finishIntent);
                    notificationBuilder.setProgress(0, 0, false);
                }
            } else {
                if (!itemsToTransfer.isEmpty()) {
                    // Device free space left after the download must exceed 10485760 bytes: 50 MB
                    // free with 45 MB queued leaves 5 MB and fails.
                    long notificationStorageLimit = ShareUtils.getFreeStorageSize() - totalBytes;
                    // at least 10 MB have to stay free after the download
                    if (notificationStorageLimit > 10485760L) {
                        transferIndex = 0;
                        File rootPath = new File(backupRootPath + File.separator + restoreFilePrefix + ShareUtils.getAndroidId(BackupRestoreService.this));
                        // A staging directory left from an earlier run is removed first, otherwise
                        // it is created.
                        if (rootPath.exists()) {
                            BackupScheduler.deleteRecursively(rootPath);
                        } else {
                            rootPath.mkdirs();
                        }
                        notificationBuilder.setContentTitle(getString(R.string.downloading_data_to_restore));
                        startForeground(201, notificationBuilder.build());
                        downloadNextFile();
                        return;
                    } else {
                        Intent finishIntent = new Intent("com.cymelix.files.backup.update_progress");
                        finishIntent.putExtra("state", 3);
                        sendBroadcast(finishIntent);
                        notificationBuilder.setProgress(0, 0, false);
                    }
                } else {
                    // Nothing to download is broadcast as done (state 2), while the notification
                    // says no backup was found and opens the backup settings when tapped.
                    Intent finishIntent = new Intent("com.cymelix.files.backup.update_progress");
                    finishIntent.putExtra("progress", 100);
                    finishIntent.putExtra("state", 2);
                    sendBroadcast(finishIntent);
                    PendingIntent contentIntent = PendingIntent.getActivity(BackupRestoreService.this, 201,
                            new Intent(BackupRestoreService.this, BackUpSettingActivity.class), PendingIntent.FLAG_ONE_SHOT);
                    notificationBuilder.setContentIntent(contentIntent);
                    notificationBuilder.setProgress(0, 0, false);
                    resourceString = R.string.no_backup_found_to_restore;
                }
            }
            // Shared ending for every branch that did not start a transfer.
            notificationBuilder.setContentTitle(getString(resourceString));
            notificationManager.notify(201, notificationBuilder.build());
            stopForeground(false);
            stopSelf();
            return;
        }
        // Listing phase: the folder id comes from folderIdsByName, which createFolders has filled
        // before restartCollection runs.
        String folderName = folderNames.get(folderIndex);
        listFilesInFolder(folderIdsByName.get(folderName))
                .addOnCompleteListener(new OnCompleteListener<FileList>() {
                    @Override
                    public void onComplete(Task<FileList> task) {
                        // A failed listing and an empty one are stored the same way, as null,
                        // which the second phase checks before using a list.
                        if (task.isSuccessful() && task.getResult() != null && task.getResult().getFiles() != null && !task.getResult().getFiles().isEmpty()) {
                            ArrayList<com.google.api.services.drive.model.File> listItems = new ArrayList<>();

                            for (com.google.api.services.drive.model.File item : task.getResult().getFiles()) {
                                listItems.add(item);
                            }
                            filesByFolder.put(folderName, listItems);
                        } else {
                            filesByFolder.put(folderName, null);
                        }
                        // Advances to the next folder; once the last is listed, the recursive call
                        // runs the second phase.
                        folderIndex++;
                        collectBackupItems();
                    }
                });
    }

    /**
     * Queues the local WAL file for upload, updating the Drive copy when one exists and creating
     * it otherwise; its local size is added to totalBytes.
     */
    private void dataWalFileBackupUpdate(Map.Entry<String, ArrayList<com.google.api.services.drive.model.File>> entry, File localWALFile, com.google.api.services.drive.model.File fileDatabaseWalItem) {
        BackupConfig backupWalConfig = new BackupConfig();
        backupWalConfig.setFileId(entry.getKey());
        backupWalConfig.setDriveFolderId(folderIdsByName.get(entry.getKey()));
        backupWalConfig.setEmail(sqliteMimeType);
        backupWalConfig.setMimeType(localWALFile.getAbsolutePath());
        if (fileDatabaseWalItem != null) {
            backupWalConfig.setAccountName(fileDatabaseWalItem.getId());
            backupWalConfig.setFileName(fileDatabaseWalItem.getName());
        } else {
            backupWalConfig.setAccountName("");
            backupWalConfig.setFileName(localWALFile.getName());
        }
        backupWalConfig.setLastBackupTime(localWALFile.length());
        totalBytes += localWALFile.length();
        itemsToTransfer.add(backupWalConfig);
    }

    /**
     * Same as the WAL case, for the -shm file.
     */
    private void dataShmFileBackupUpdate(Map.Entry<String, ArrayList<com.google.api.services.drive.model.File>> entry, File localSHMFile, com.google.api.services.drive.model.File fileDatabaseShmItem) {
        BackupConfig backupShmConfig = new BackupConfig();
        backupShmConfig.setFileId(entry.getKey());
        backupShmConfig.setDriveFolderId(folderIdsByName.get(entry.getKey()));
        backupShmConfig.setEmail(sqliteMimeType);
        backupShmConfig.setMimeType(localSHMFile.getAbsolutePath());
        if (fileDatabaseShmItem != null) {
            backupShmConfig.setAccountName(fileDatabaseShmItem.getId());
            backupShmConfig.setFileName(fileDatabaseShmItem.getName());
        } else {
            backupShmConfig.setAccountName("");
            backupShmConfig.setFileName(localSHMFile.getName());
        }
        backupShmConfig.setLastBackupTime(localSHMFile.length());
        totalBytes += localSHMFile.length();
        itemsToTransfer.add(backupShmConfig);
    }

    /**
     * Used in both directions: with a local file it queues an upload of that file into the
     * existing Drive id; with null it queues a download of the Drive file, counting the Drive
     * size.
     */
    private void dataBackupUpdate(Map.Entry<String, ArrayList<com.google.api.services.drive.model.File>> entry, com.google.api.services.drive.model.File fileDatabaseItem, File localDBFile) {
        BackupConfig backupConfig = new BackupConfig();
        backupConfig.setFileId(entry.getKey());
        backupConfig.setDriveFolderId(folderIdsByName.get(entry.getKey()));
        backupConfig.setAccountName(fileDatabaseItem.getId());
        backupConfig.setFileName(fileDatabaseItem.getName());
        backupConfig.setEmail(sqliteMimeType);
        if (localDBFile == null) {
            backupConfig.setLastBackupTime(fileDatabaseItem.getSize());
            totalBytes += fileDatabaseItem.getSize();
        } else {
            backupConfig.setMimeType(localDBFile.getAbsolutePath());
            backupConfig.setLastBackupTime(localDBFile.length());
            totalBytes += localDBFile.length();
        }
        itemsToTransfer.add(backupConfig);
    }

    /**
     * Searches the whole app-data space for files with this exact name, in any parent folder.
     */
    public Task<FileList> findFolderByName(String name) {
        return Tasks.call(executor, new Callable<FileList>() {

            @Override
            public FileList call() throws IOException {
                return driveService.files().list()
                        .setSpaces(appDataFolderSpace)
                        .setQ("name = '" + name + "'")
                        .execute();
            }
        });
    }

    /**
     * Clears the theme delete list now that those deletions are on Drive, and stores the size and
     * time; that time becomes backupLimit on the next run.
     */
    private void finishBackup() {
        AppPreferences.getInstance(BackupRestoreService.this).setThemeDelete("");
        AppPreferences.getInstance(BackupRestoreService.this).setBackupSize(totalBytes);
        AppPreferences.getInstance(BackupRestoreService.this).setBackupTime(System.currentTimeMillis());
        Intent finishIntent = new Intent("com.cymelix.files.backup.update_progress");
        finishIntent.putExtra("progress", 100);
        finishIntent.putExtra("state", 2);
        sendBroadcast(finishIntent);
        // This title is a literal string rather than a string resource.
        notificationBuilder.setContentTitle("Backup Done");
        notificationBuilder.setProgress(0, 0, false);
        notificationManager.notify(201, notificationBuilder.build());
        stopForeground(false);
        stopSelf();
    }

    /**
     * Resets the folder cursor, then makes sure each subfolder exists under parentId.
     */
    private void startFolderCreation(String parentId) {
        folderIndex = 0;
        createFolders(parentId);
    }

    /**
     * Only a backup creates the per-device root folder; a restore without it ends at once with the
     * "no backup found" notice.
     */
    private void createRootFolder(String backupFolder) {

        if (launchSource == 1) {
            createDriveFolder(appDataFolderSpace, backupFolder)
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (task.isSuccessful()) {
                                // The new folder's id becomes the parent for both subfolders.
                                folderIndex = 0;
                                createFolders(task.getResult());
                            } else {
                                Intent intent = new Intent("com.cymelix.files.backup.update_progress");
                                intent.putExtra("state", 3);
                                sendBroadcast(intent);
                                stopWithError();
                            }
                        }
                    });
        } else {
            Intent intent = new Intent("com.cymelix.files.backup.update_progress");
            intent.putExtra("state", 3);
            sendBroadcast(intent);
            PendingIntent contentIntent = PendingIntent.getActivity(BackupRestoreService.this, 201,
                    new Intent(BackupRestoreService.this, BackUpSettingActivity.class), PendingIntent.FLAG_ONE_SHOT);
            notificationBuilder.setContentIntent(contentIntent);
            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder.setContentTitle(getString(R.string.no_backup_found_to_restore));
            notificationManager.notify(201, notificationBuilder.build());
            stopForeground(false);
            stopSelf();
        }
    }

    /**
     * An empty folderId means no backup folder was found. An existing folder that has children
     * records the ids of those named like the subfolders; an existing but empty folder is handled
     * like a missing one, through createRootFolder.
     */
    private void findOrCreateFolder(String folderId, String folderName) {
        if (folderId.equals("")) {
            createRootFolder(folderName);
        } else {
            listFilesInFolder(folderId)
                    .addOnCompleteListener(new OnCompleteListener<FileList>() {
                        @Override
                        public void onComplete(Task<FileList> task) {
                            if (task.isSuccessful()) {
                                if (task.getResult() != null && task.getResult().getFiles() != null && !task.getResult().getFiles().isEmpty()) {
                                    for (com.google.api.services.drive.model.File item : task.getResult().getFiles()) {
                                        // Only names already present as keys are recorded, so
                                        // other child files are ignored.
                                        if (folderIdsByName.containsKey(item.getName())) {
                                            folderIdsByName.put(item.getName(), item.getId());
                                        }
                                    }
                                    // Subfolders still without an id are created inside the
                                    // existing folder.
                                    startFolderCreation(folderId);
                                } else {
                                    createRootFolder(folderName);
                                }
                            } else {
                                Intent intent = new Intent("com.cymelix.files.backup.update_progress");
                                intent.putExtra("state", 3);
                                sendBroadcast(intent);
                                stopWithError();
                            }
                        }
                    });
        }
    }

    /**
     * Entry point of the Drive folder work for both backup and restore, after onStartCommand has
     * checked permission.
     */
    private void findBackupFolder() {
        String backupFolder = backupFilePrefix + ShareUtils.getAndroidId(BackupRestoreService.this);
        findFolderByName(backupFolder)
                .addOnCompleteListener(new OnCompleteListener<FileList>() {
                    @Override
                    public void onComplete(Task<FileList> task) {
                        if (task.isSuccessful()) {
                            String folderId = "";
                            if (task.getResult() != null && task.getResult().getFiles() != null && !task.getResult().getFiles().isEmpty()) {
                                for (com.google.api.services.drive.model.File item : task.getResult().getFiles()) {
                                    // The first case-insensitive name match wins; if none matches,
                                    // folderId stays empty.
                                    if (item.getName().equalsIgnoreCase(backupFolder)) {
                                        folderId = item.getId();
                                        break;
                                    }
                                }
                            }
                            findOrCreateFolder(folderId, backupFolder);
                        } else {
                            Intent intent = new Intent("com.cymelix.files.backup.update_progress");
                            intent.putExtra("state", 3);
                            sendBroadcast(intent);
                            stopWithError();
                        }
                    }
                });
    }

    /**
     * Takes the extension from the path through MimeTypeMap and maps it to a content type; the
     * result is null when the extension has no known type.
     */
    public static String getMimeType(String url) {
        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    /**
     * Uploads one queued item on the executor and resolves to the Drive file id. It reads the
     * local path through getMimeType, the content type through getEmail and the existing Drive id
     * through getAccountName.
     */
    public Task<String> uploadItem(BackupConfig item) {

        Callable<String> callable = new Callable<String>() {
            @Override
            public String call() throws IOException {
                com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File();
                File file = new File(item.getMimeType());
                FileContent content = new FileContent(item.getEmail(), file);
                AbstractGoogleClientRequest request;
                // No Drive id means creating a new file named after the local file in the item's
                // subfolder; otherwise only the content of the existing file is replaced, since
                // the metadata sent is empty.
                if (item.getAccountName().isEmpty()) {
                    fileMetadata.setName(file.getName());
                    fileMetadata.setParents(Collections.singletonList(item.getDriveFolderId()));
                    request = driveService.files().create(fileMetadata, content)
                            .setFields("id");
                } else {
                    request = driveService.files().update(item.getAccountName(), fileMetadata, content)
                            .setFields("id");
                }
                request.getMediaHttpUploader().setProgressListener(new MediaHttpUploaderProgressListener() {
                    // Per-upload counter, so each callback adds only the newly uploaded bytes to
                    // transferredBytes.
                    private long reportedBytes = 0;

                    @Override
                    public void progressChanged(MediaHttpUploader progress) {

                        // Only these states carry upload byte counts worth adding.
                        if (progress.getUploadState() == MediaHttpUploader.UploadState.INITIATION_COMPLETE || progress.getUploadState() == MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS || progress.getUploadState() == MediaHttpUploader.UploadState.MEDIA_COMPLETE) {
                            try {
                                // getProgress() may throw; the uploaded bytes are only counted when it succeeds
                                progress.getProgress();
                                transferredBytes = transferredBytes + progress.getNumBytesUploaded() - reportedBytes;
                                reportedBytes = progress.getNumBytesUploaded();
                                updateProgress();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // The raw request type makes execute return Object, hence the cast to the Drive
                // file model.
                com.google.api.services.drive.model.File file2 = (com.google.api.services.drive.model.File) request.execute();
                if (file2 == null) {
                    throw new IOException("Null result when requesting file creation.");
                }
                return file2.getId();
            }
        };
        return Tasks.call(executor, callable);
    }

    /**
     * Uploads queued items one at a time; any failure ends the backup without finishBackup, so the
     * stored backup time is not moved forward.
     */
    private void uploadNextFile() {
        if (transferIndex < itemsToTransfer.size()) {
            uploadItem(itemsToTransfer.get(transferIndex))
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (task.isSuccessful()) {
                                transferIndex++;
                                uploadNextFile();
                            } else {
                                Intent intent = new Intent("com.cymelix.files.backup.update_progress");
                                intent.putExtra("state", 3);
                                sendBroadcast(intent);
                                stopWithError();
                            }
                        }
                    });
        } else {
            finishBackup();
        }
    }

    /**
     * Integer percent of all queued bytes: 3 MB done of 12 MB gives 25. It runs from the progress
     * listeners on the executor thread and re-posts the foreground notification each time.
     */
    private void updateProgress() {
        int percentage = (int) ((transferredBytes * 100) / (totalBytes));
        String content = "(" + percentage + "%/100%)";
        notificationBuilder.setContentText(content);
        notificationBuilder.setProgress(100, percentage, false);
        startForeground(201, notificationBuilder.build());
        Intent intent = new Intent("com.cymelix.files.backup.update_progress");
        intent.putExtra("progress", percentage);
        intent.putExtra("state", 1);
        sendBroadcast(intent);
    }

    /**
     * true removes the notification, unlike the other endings, which leave their last message
     * visible.
     */
    private void stopWithError() {

        stopForeground(true);

        stopSelf();
    }

    /**
     * Walks folderNames, creating each subfolder whose id is absent or empty under parentId, then
     * starts listing through restartCollection.
     */
    private void createFolders(String parentId) {
        if (folderIndex < folderNames.size()) {
            final String folderName = folderNames.get(folderIndex);
            if (!folderIdsByName.containsKey(folderName) || folderIdsByName.get(folderName).equals("")) {
                createDriveFolder(parentId, folderName)
                        .addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(Task<String> task) {
                                if (task.isSuccessful()) {
                                    // The created id is stored so that the listing phase queries
                                    // the right folder.
                                    folderIdsByName.put(folderName, task.getResult());
                                    folderIndex++;
                                    createFolders(parentId);
                                } else {
                                    Intent intent = new Intent("com.cymelix.files.backup.update_progress");
                                    intent.putExtra("state", 3);
                                    sendBroadcast(intent);
                                    stopWithError();
                                }
                            }
                        });
            } else {
                folderIndex++;
                createFolders(parentId);
            }
        } else {
            restartCollection();
        }
    }

    /**
     * Creates a Drive folder under parentId on the executor and resolves to its id; a null
     * response becomes a failed task.
     */
    private Task<String> createDriveFolder(final String parentId, final String folderName) {
        Callable<String> callable = new Callable<String>() {
            @Override
            public String call() throws IOException {
                com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File();
                metadata.setName(folderName);
                metadata.setMimeType(folderMimeType);
                metadata.setParents(Collections.singletonList(parentId));
                com.google.api.services.drive.model.File googleFile = driveService.files().create(metadata)
                        .setFields("id")
                        .execute();
                if (googleFile == null) {
                    throw new IOException("Null result when requesting file creation.");
                }
                return googleFile.getId();
            }
        };
        return Tasks.call(executor, callable);
    }

    /**
     * No binding is offered; the service is driven only through start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Prepares the notification and, when the Drive scope is granted, the Drive client; it also
     * seeds the subfolder id map.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel();
        Intent notifyIntent = new Intent();
        // An action based on the current time makes this PendingIntent distinct from ones created
        // earlier.
        notifyIntent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                201,
                notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The round launcher icon becomes the notification's large icon.
        Bitmap largeLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round);
        // Silent builder: priority -1 is the low priority and visibility 1 is public, in line with
        // the channel settings.
        notificationBuilder = new NotificationCompat.Builder(this, "CymelixFilesBackupChannel")
                .setSmallIcon(R.drawable.notification_small_logo)
                .setLargeIcon(largeLogo)
                .setContentIntent(pendingIntent)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("")
                .setDefaults(0)
                .setOnlyAlertOnce(true)
                .setSound(null)
                .setVibrate(null)
                .setPriority(-1)
                .setVisibility(1)
                .setShowWhen(false);

        // Uses the account from the last Google sign-in; without one, no Drive client is built and
        // onStartCommand reports an auth failure.
        signedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        // The client is built only with the drive.appdata scope, which limits it to the app's
        // hidden data space.
        if (signedInAccount != null && GoogleSignIn.hasPermissions(signedInAccount, new Scope("https://www.googleapis.com/auth/drive.appdata"))) {
            GoogleAccountCredential credential =
                    GoogleAccountCredential.usingOAuth2(this, Arrays.asList(new String[]{"https://www.googleapis.com/auth/drive.appdata"}));
            credential.setSelectedAccount(signedInAccount.getAccount());
            // The Drive server is the local stand-in (stubs/), reached through this setting.
            driveService = new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                    .setRootUrl(AppPreferences.getInstance(this).getString("DRIVE_ROOT_URL", "http://127.0.0.1:8765/"))
                    .setApplicationName(getString(R.string.app_name))
                    .build();
        }
        // Enters the foreground at once, before any Drive work starts.
        startForeground(201, notificationBuilder.build());
        // Empty ids mark both subfolders as unknown until a listing or a creation fills them.
        folderIdsByName.put(databaseFolderName, "");
        folderIdsByName.put(themesFolderName, "");
    }

    /**
     * Chooses backup or restore from the start intent and starts the matching chain; 2 is
     * START_NOT_STICKY, so the system does not restart the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        PendingIntent contentIntent;
        boolean isPermissionGiven = false;
        // The scope is checked again at each start, matching the condition under which onCreate
        // built driveService.
        if (signedInAccount != null) {
            if (GoogleSignIn.hasPermissions(signedInAccount, new Scope("https://www.googleapis.com/auth/drive.appdata"))) {
                isPermissionGiven = true;
            }
        }

        if (isPermissionGiven) {

            notificationBuilder.setOngoing(true);
            notificationBuilder.setProgress(0, 0, true);
            // FROM_SCREEN 1 means backup; a missing extra gives 0, which runs a restore.
            launchSource = intent.getIntExtra("FROM_SCREEN", 0);

            Intent startIntent = new Intent("com.cymelix.files.backup.update_progress");
            startIntent.putExtra("state", 0);
            // State 0 tells listeners that a run has started.
            sendBroadcast(startIntent);

            // A backup first needs the Drive quota, so that collectBackupItems can compare it with
            // the bytes to upload.
            if (launchSource == 1) {
                notificationBuilder.setContentTitle(getString(R.string.app_starting_backup));
                startForeground(201, notificationBuilder.build());
                Tasks.call(executor,
                        new Callable<About>() {
                            @Override
                            public About call() throws IOException {
                                return driveService.about().get()
                                        .setFields("storageQuota")
                                        .execute();
                            }
                        })
                        .addOnCompleteListener(new OnCompleteListener<About>() {
                            @Override
                            public void onComplete(Task<About> task) {
                                if (task.isSuccessful()) {
                                    if (task.getResult() != null) {
                                        if (task.getResult().getStorageQuota() != null) {
                                            // Free bytes are taken as the difference of the two
                                            // quota values returned.
                                            // A missing limit means the storage is unlimited.
                                            availableBytes = task.getResult().getStorageQuota().getLimit() == null ? Long.MAX_VALUE : task.getResult().getStorageQuota().getLimit() - task.getResult().getStorageQuota().getUsage();
                                            // findBackupFolder runs only after availableBytes is
                                            // known. For example, a limit of 1,000 and usage of
                                            // 400 leave 600 available bytes.
                                            findBackupFolder();
                                        } else {
                                            Intent intent = new Intent("com.cymelix.files.backup.update_progress");
                                            intent.putExtra("state", 3);
                                            sendBroadcast(intent);
                                            stopWithError();
                                        }
                                    }
                                } else {
                                    // A failed quota request is shown as a Drive authorisation
                                    // failure, with the backup settings screen as the tap target.
                                    Intent intent = new Intent(BackupRestoreService.this, BackUpSettingActivity.class);
                                    PendingIntent contentIntent = PendingIntent.getActivity(BackupRestoreService.this, 201,
                                            intent, PendingIntent.FLAG_ONE_SHOT);
                                    notificationBuilder.setContentIntent(contentIntent);
                                    notificationBuilder.setProgress(0, 0, false);
                                    notificationBuilder.setContentTitle(getString(R.string.drive_auth_failed));
                                    notificationManager.notify(201, notificationBuilder.build());
                                    stopForeground(false);
                                    stopSelf();
                                }

                            }
                        });

            } else {
                notificationBuilder.setContentTitle(getString(R.string.app_starting_restore));
                startForeground(201, notificationBuilder.build());
                // A restore skips the quota request and goes straight to the folder search.
                findBackupFolder();
            }
            return 2;
        } else {
            // Without the scope, the notification reports an auth failure and opens the backup
            // settings screen when tapped.
            contentIntent = PendingIntent.getActivity(BackupRestoreService.this, 201,
                    new Intent(BackupRestoreService.this, BackUpSettingActivity.class), PendingIntent.FLAG_ONE_SHOT);
        }
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentTitle(getString(R.string.drive_auth_failed));
        notificationManager.notify(201, notificationBuilder.build());
        stopForeground(false);
        stopSelf();
        return 2;
    }

    /**
     * When the app's task is removed, the service leaves the foreground, removes its notification
     * and stops itself.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopForeground(true);
        stopSelf();
    }

}
