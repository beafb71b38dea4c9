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

import c.b.a.c.f.i_2;
import c.b.a.c.f.l;
import c.b.b.a.c.f_2;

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

public class BackupRestoreService extends Service {

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private final String appDataFolderSpace = "appDataFolder";
    private c.b.b.b.a.a_2 driveService;
    private GoogleSignInAccount signedInAccount;
    private final String backupFilePrefix = "CymelixFilesAppBackup_";
    private final String restoreFilePrefix = "CymelixFilesAppRestore_";
    // 1 when the service was started for a backup, any other value means a restore
    private int launchSource;
    private final String appDataFolderName = "appDataFolder";
    private final String databaseFolderName = "Database";
    private final String themesFolderName = "Themes";
    private final String sqliteMimeType = "application/vnd.sqlite3";
    private final String folderMimeType = "application/vnd.google-apps.folder";
    public static final String backupRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.cymelix.files" + File.separator + "Backup";
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Map<String, String> folderIdsByName = new HashMap<>();
    private final Map<String, ArrayList<c.b.b.b.a.c.b_2>> filesByFolder = new HashMap<>();
    private final List<String> folderNames = Arrays.asList(databaseFolderName, themesFolderName);
    private final ArrayList<BackupConfig> itemsToTransfer = new ArrayList<>();
    private final ArrayList<String> idsToDelete = new ArrayList<>();
    private int folderIndex = 0;
    private long totalBytes = 0;
    private long transferredBytes = 0;
    private long availableBytes = 0;
    private int transferIndex = 0;


    private void deleteNextFile() {
        if (transferIndex < idsToDelete.size()) {
            deleteDriveFile(idsToDelete.get(transferIndex)).b(new c.b.a.c.f.d_2<Void>() {
                @Override
                public void a(i_2<Void> task) {
                    // The index moves on whether or not the delete succeeded, so a failed delete
                    // does not stop the backup.
                    transferIndex++;
                    deleteNextFile();
                }
            });
        } else {
            transferIndex = 0;
            uploadNextFile();
        }
    }

    private i_2<String> downloadItem(BackupConfig item) {
        Callable<String> callable = new Callable<String>() {
            @Override
            public String call() throws IOException {
                // Each item goes to a subfolder named after its drive folder, so files of the same
                // name in different folders do not collide.
                File restorePath = new File(backupRootPath + File.separator + restoreFilePrefix + ShareUtils.getAndroidId(BackupRestoreService.this) + File.separator + item.getFileId());
                if (!restorePath.exists()) {
                    restorePath.mkdirs();
                }
                File restoreFile = new File(restorePath.getAbsoluteFile() + File.separator + item.getFileName());
                OutputStream outputStream = new FileOutputStream(restoreFile);

                // getAccountName() holds the drive file id of the item to download.
                c.b.b.b.a.a_2.c_2.c_3 request = driveService.n().d(item.getAccountName());

                request.p().i(new c.b.b.a.b.e.b_2() {
                    @Override
                    public void a(c.b.b.a.b.e.a_2 progress) {
                        // Progress is counted from the value reported by the progress callback,
                        // added to the running total for all files.
                        transferredBytes = transferredBytes + progress.f();
                        updateProgress();
                    }
                });

                // Stream the file contents to the local file.
                request.l(outputStream);

                // Return the path of the restored file.
                return restoreFile.getAbsolutePath();
            }
        };
        return l.b(executor, callable);
    }

    private void downloadNextFile() {
        if (transferIndex < itemsToTransfer.size()) {
            downloadItem(itemsToTransfer.get(transferIndex))
                    .b(new c.b.a.c.f.d_2<String>() {
                        @Override
                        public void a(i_2<String> task) {
                            // Download failures are not checked; the index moves on and the
                            // restore step later works with whatever files exist.
                            transferIndex++;
                            downloadNextFile();
                        }
                    });
        } else {
            // Restore runs only after every download callback has returned.
            File rootPath = new File(backupRootPath + File.separator + restoreFilePrefix + ShareUtils.getAndroidId(BackupRestoreService.this));
            for (int i = 0; i < itemsToTransfer.size(); i++) {
                // getFileId() holds the drive folder name of each item here, which selects how the
                // file is restored.
                if (itemsToTransfer.get(i).getFileId().equals(databaseFolderName)) {
                    // Only the main database file is read, opened read-only, and its favourites
                    // merged into the current database; the -shm and -wal files are left in the
                    // restore folder.
                    if (itemsToTransfer.get(i).getFileName().equals("FilesApp.db")) {
                        File restoreDBFile = new File(rootPath.getAbsolutePath() + File.separator + itemsToTransfer.get(i).getFileId() + File.separator + itemsToTransfer.get(i).getFileName());
                        SQLiteDatabase appDB = SQLiteDatabase.openDatabase(restoreDBFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                        FilesDatabase.getInstance(BackupRestoreService.this).migrateFavourites(appDB);
                    }
                } else {
                    File parentFolder = null;
                    if (itemsToTransfer.get(i).getFileId().equals(themesFolderName)) {
                        parentFolder = new File(Constants.themesPath);
                    }
                    if (parentFolder != null) {
                        if (!parentFolder.exists()) {
                            parentFolder.mkdirs();
                        }
                        File restoreDBFile = new File(rootPath.getAbsolutePath() + File.separator + itemsToTransfer.get(i).getFileId() + File.separator + itemsToTransfer.get(i).getFileName());
                        // Theme files are copied into the app's theme folder and the downloaded
                        // copy deleted.
                        FileUtils.copyFileStreams(restoreDBFile.getAbsolutePath(), parentFolder.getAbsolutePath() + File.separator + itemsToTransfer.get(i).getFileName());
                        restoreDBFile.delete();
                    }
                }
            }
            // The whole restore folder is deleted after restoring, including any downloaded
            // database files.
            BackupScheduler.deleteRecursively(rootPath);
            Intent finishIntent = new Intent("com.cymelix.files.backup.update_progress");
            finishIntent.putExtra("progress", 100);
            // State 2 is the finished value broadcast when the work ends; 0 marks the start, 1
            // progress and 3 failure.
            finishIntent.putExtra("state", 2);
            sendBroadcast(finishIntent);
            stopForeground(false);
            stopSelf();
        }
    }

    public i_2<Void> deleteDriveFile(String fileId) {
        return l.b(executor, new Callable<Void>() {
            @Override
            public Void call() throws IOException {
                return driveService.n().c(fileId).j();
            }

        });
    }

    private void createNotificationChannel() {
        if (ShareUtils.isOreoOrLater()) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            CharSequence name = getString(R.string.app_name);

            // Low importance with no sound or vibration keeps the long-running progress
            // notification silent.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notify_Channel =
                    new NotificationChannel("CymelixFilesBackupChannel", name, importance);
            notify_Channel.setShowBadge(false);
            notify_Channel.setSound(null, null);
            notify_Channel.setVibrationPattern(null);
            notify_Channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notify_Channel);
        }
    }

    public i_2<c.b.b.b.a.c.c_2> listFilesInFolder(String id) {
        return l.b(executor, new Callable<c.b.b.b.a.c.c_2>() {

            @Override
            public c.b.b.b.a.c.c_2 call() throws IOException {
                // The query looks only in the app data space and asks for id, name and size, which
                // later feed the drive file matching and byte totals.
                return driveService.n().e()
                        .G(appDataFolderSpace)
                        .F("'" + id + "' in parents")
                        .E("files(id,name,size)")
                        .j();
            }
        });
    }

    /**
     * Folder collection always starts again from the first folder name.
     */
    private void restartCollection() {
        folderIndex = 0;
        collectBackupItems();
    }

    /**
     * Walks folderNames through the drive listing, then plans uploads, downloads and deletions and
     * starts them, or stops the service when nothing can run.
     */
    private void collectBackupItems() {
        if (folderIndex >= folderNames.size()) {
            long backupLimit = AppPreferences.getInstance(BackupRestoreService.this).getBackupTime();
            Iterator<Map.Entry<String, ArrayList<c.b.b.b.a.c.b_2>>> iterator = filesByFolder.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<c.b.b.b.a.c.b_2>> entry = iterator.next();
                if (entry.getKey().equals(databaseFolderName)) {
                    c.b.b.b.a.c.b_2 fileDatabaseItem = null;
                    c.b.b.b.a.c.b_2 fileDatabaseShmItem = null;
                    c.b.b.b.a.c.b_2 fileDatabaseWalItem = null;

                    ArrayList<c.b.b.b.a.c.b_2> files = entry.getValue();
                    if (files != null && !files.isEmpty()) {

                        for (int i = 0; i < files.size(); i++) {

                            if (files.get(i).o().equals("FilesApp.db")) {
                                fileDatabaseItem = files.get(i);
                            } else if (files.get(i).o().equals("FilesApp.db-shm")) {
                                fileDatabaseShmItem = files.get(i);
                            } else if (files.get(i).o().equals("FilesApp.db-wal")) {
                                fileDatabaseWalItem = files.get(i);
                            }
                        }
                    }

                    // For a backup the drive listing is compared with the local database files;
                    // for a restore every non-empty drive copy is queued for download.
                    if (launchSource == 1) {

                        String localDbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.cymelix.files" + File.separator + "databases";
                        File localDBFile = new File(localDbPath + File.separator + "FilesApp.db");
                        File roomDbFile = new File(getFilesDir().getAbsolutePath() + File.separator + "FilesApp.db");

                        // No local database in either location means there is nothing to back up
                        // for this folder.
                        if (!localDBFile.exists() && !roomDbFile.exists()) {
                            continue;
                        }
                        // The database under external storage wins when both exist; the copy under
                        // getFilesDir() is only the fallback.
                        if (!localDBFile.exists()) {
                            localDBFile = roomDbFile;
                        }
                        File localSHMFile = new File(localDBFile.getParent() + File.separator + "FilesApp.db-shm");
                        File localWALFile = new File(localDBFile.getParent() + File.separator + "FilesApp.db-wal");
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
                        // With a drive copy present, the copy is overwritten in place and a
                        // companion file that is now missing or empty locally has its drive copy
                        // queued for deletion.
                        if (fileDatabaseItem != null) {
                            dataBackupUpdate(entry, fileDatabaseItem, localDBFile);
                            if (localSHMFile.exists() && localSHMFile.length() > 0) {
                                dataShmFileBackupUpdate(entry, localSHMFile, fileDatabaseShmItem);
                            } else {
                                if (fileDatabaseShmItem != null) {
                                    idsToDelete.add(fileDatabaseShmItem.m());
                                }
                            }
                            if (localWALFile.exists() && localWALFile.length() > 0) {
                                dataWalFileBackupUpdate(entry, localWALFile, fileDatabaseWalItem);
                            } else {
                                if (fileDatabaseWalItem != null) {
                                    idsToDelete.add(fileDatabaseWalItem.m());
                                }
                            }
                        } else {
                            BackupConfig backupConfig = new BackupConfig();
                            backupConfig.setFileId(entry.getKey());
                            backupConfig.setDriveFolderId(folderIdsByName.get(entry.getKey()));
                            backupConfig.setEmail(sqliteMimeType);
                            backupConfig.setMimeType(localDBFile.getAbsolutePath());
                            backupConfig.setAccountName("");
                            backupConfig.setFileName(localDBFile.getName());
                            // setLastBackupTime() receives the file length in bytes here, and the
                            // same length is added to totalBytes for the progress percentage.
                            backupConfig.setLastBackupTime(localDBFile.length());
                            totalBytes += localDBFile.length();
                            itemsToTransfer.add(backupConfig);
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
                        if (fileDatabaseItem != null) {
                            dataBackupUpdate(entry, fileDatabaseItem, null);
                        }
                        // Empty -shm and -wal copies on the drive are not downloaded.
                        if (fileDatabaseShmItem != null && fileDatabaseShmItem.p() > 0) {
                            dataBackupUpdate(entry, fileDatabaseShmItem, null);
                        }
                        if (fileDatabaseWalItem != null && fileDatabaseWalItem.p() > 0) {
                            dataBackupUpdate(entry, fileDatabaseWalItem, null);
                        }
                    }
                } else {
                    ArrayList<String> locallyDeletedIds = new ArrayList<>();
                    File localThemeFolder = null;
                    if (entry.getKey().equals(themesFolderName)) {
                        localThemeFolder = new File(Constants.themesPath);
                        // The stored theme-delete value is a comma-separated list of theme file
                        // names removed locally since the last backup.
                        if (!AppPreferences.getInstance(BackupRestoreService.this).getThemeDelete().equals("")) {
                            locallyDeletedIds.addAll(Arrays.asList(AppPreferences.getInstance(BackupRestoreService.this).getThemeDelete().split(",")));
                        }
                    }
                    if (localThemeFolder == null) {
                        continue;
                    }
                    if (launchSource == 1) {
                        if (localThemeFolder.exists()) {
                            File[] localFiles = localThemeFolder.listFiles();
                            // A theme folder with no files uploads nothing and also deletes
                            // nothing on the drive for this pass.
                            if (localFiles == null || localFiles.length <= 0) {
                                continue;
                            }
                            ArrayList<c.b.b.b.a.c.b_2> driveFolderFiles = entry.getValue();
                            if (driveFolderFiles != null && !driveFolderFiles.isEmpty()) {
                                ArrayList<String> deletedDriveIds = new ArrayList<>();
                                // Drive themes whose names are in the deleted list start out
                                // marked for deletion.
                                if (!locallyDeletedIds.isEmpty()) {
                                    for (int i = 0; i < driveFolderFiles.size(); i++) {
                                        if (locallyDeletedIds.contains(driveFolderFiles.get(i).o())) {
                                            deletedDriveIds.add(driveFolderFiles.get(i).m());
                                        }
                                    }
                                }
                                // Each local theme file is matched to a drive file by exact name;
                                // the first match wins.
                                for (int j = 0; j < localFiles.length; j++) {
                                    c.b.b.b.a.c.b_2 item = null;
                                    for (int i = 0; i < driveFolderFiles.size(); i++) {
                                        if (localFiles[j].getName().equals(driveFolderFiles.get(i).o())) {
                                            item = driveFolderFiles.get(i);
                                            break;
                                        }
                                    }
                                    BackupConfig backupConfig = new BackupConfig();
                                    backupConfig.setFileId(entry.getKey());
                                    backupConfig.setDriveFolderId(folderIdsByName.get(entry.getKey()));
                                    backupConfig.setMimeType(localFiles[j].getAbsolutePath());
                                    backupConfig.setEmail(getMimeType(localFiles[j].getAbsolutePath()));
                                    if (item == null) {
                                        backupConfig.setFileName(localFiles[j].getName());
                                        backupConfig.setLastBackupTime(localFiles[j].length());
                                        backupConfig.setAccountName("");
                                        totalBytes += localFiles[j].length();
                                    } else {

                                        // A theme already on the drive and not modified since the
                                        // last backup is skipped entirely.
                                        if (localFiles[j].lastModified() <= backupLimit) {
                                            continue;
                                        }

                                        // A local file that still exists under a deleted name is
                                        // re-uploaded, so its drive copy is taken off the deletion
                                        // list.
                                        if (!deletedDriveIds.isEmpty()) {
                                            deletedDriveIds.remove(item.m());
                                        }

                                        backupConfig.setFileName(item.o());
                                        backupConfig.setLastBackupTime(item.p());
                                        totalBytes += localFiles[j].length();
                                        backupConfig.setAccountName(item.m());
                                    }
                                    itemsToTransfer.add(backupConfig);
                                }
                                if (!deletedDriveIds.isEmpty()) {
                                    idsToDelete.addAll(deletedDriveIds);
                                }
                            } else {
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
                        ArrayList<c.b.b.b.a.c.b_2> driveFolderFiles = entry.getValue();
                        if (driveFolderFiles != null && !driveFolderFiles.isEmpty()) {
                            for (int i = 0; i < driveFolderFiles.size(); i++) {
                                c.b.b.b.a.c.b_2 item = driveFolderFiles.get(i);
                                // On restore only drive themes with no local file of the same name
                                // are downloaded; existing local themes are never overwritten.
                                if (localThemeFolder.exists()) {
                                    File[] localFiles = localThemeFolder.listFiles();
                                    if (localFiles != null && localFiles.length > 0) {
                                        for (int j = 0; j < localFiles.length; j++) {
                                            if (localFiles[j].getName().equals(driveFolderFiles.get(i).o())) {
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
                                backupConfig.setAccountName(item.m());
                                backupConfig.setFileName(item.o());
                                backupConfig.setLastBackupTime(item.p());
                                totalBytes += item.p();
                                backupConfig.setEmail(item.n());
                                itemsToTransfer.add(backupConfig);
                            }
                        }
                    }
                }
            }
            // This message is shown unless a later branch picks another one before the service
            // stops.
            int resourceString = R.string.no_enough_storage;
            if (launchSource == 1) {
                // The backup starts only when the drive's free quota exceeds the bytes planned for
                // upload.
                if (availableBytes > totalBytes) {
                    notificationBuilder.o(getString(R.string.uploading_backup));
                    startForeground(201, notificationBuilder.c());
                    // Deletions run before uploads, and deleteNextFile() hands over to
                    // uploadNextFile() when it finishes.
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
                    Intent finishIntent = new Intent("com.cymelix.files.backup.update_progress");
                    finishIntent.putExtra("state", 3);
                    sendBroadcast(finishIntent);
                    notificationBuilder.z(0, 0, false);
                }
            } else {
                if (!itemsToTransfer.isEmpty()) {
                    // notificationStorageLimit is the local free space left after all planned
                    // downloads.
                    long notificationStorageLimit = ShareUtils.getFreeStorageSize() - totalBytes;
                    // at least 10 MB have to stay free after the download
                    if (notificationStorageLimit > 10485760L) {
                        transferIndex = 0;
                        // Any leftover restore folder from an earlier run is removed so that files
                        // from two restores never mix.
                        File rootPath = new File(backupRootPath + File.separator + restoreFilePrefix + ShareUtils.getAndroidId(BackupRestoreService.this));
                        if (rootPath.exists()) {
                            BackupScheduler.deleteRecursively(rootPath);
                        } else {
                            rootPath.mkdirs();
                        }
                        notificationBuilder.o(getString(R.string.downloading_data_to_restore));
                        startForeground(201, notificationBuilder.c());
                        downloadNextFile();
                        return;
                    } else {
                        Intent finishIntent = new Intent("com.cymelix.files.backup.update_progress");
                        finishIntent.putExtra("state", 3);
                        sendBroadcast(finishIntent);
                        notificationBuilder.z(0, 0, false);
                    }
                } else {
                    Intent finishIntent = new Intent("com.cymelix.files.backup.update_progress");
                    finishIntent.putExtra("progress", 100);
                    finishIntent.putExtra("state", 2);
                    sendBroadcast(finishIntent);
                    PendingIntent contentIntent = PendingIntent.getActivity(BackupRestoreService.this, 201,
                            new Intent(BackupRestoreService.this, BackUpSettingActivity.class), PendingIntent.FLAG_ONE_SHOT);
                    notificationBuilder.m(contentIntent);
                    notificationBuilder.z(0, 0, false);
                    resourceString = R.string.no_backup_found_to_restore;
                }
            }
            notificationBuilder.o(getString(resourceString));
            notificationManager.notify(201, notificationBuilder.c());
            stopForeground(false);
            stopSelf();
            return;
        }
        // Folders are listed one at a time, each callback moving folderIndex on, so filesByFolder
        // is complete only when the index passes the last name.
        String folderName = folderNames.get(folderIndex);
        listFilesInFolder(folderIdsByName.get(folderName))
                .b(new c.b.a.c.f.d_2<c.b.b.b.a.c.c_2>() {
                    @Override
                    public void a(i_2<c.b.b.b.a.c.c_2> task) {
                        if (task.q() && task.n() != null && task.n().m() != null && !task.n().m().isEmpty()) {
                            ArrayList<c.b.b.b.a.c.b_2> listItems = new ArrayList<>();

                            for (c.b.b.b.a.c.b_2 item : task.n().m()) {
                                listItems.add(item);
                            }
                            filesByFolder.put(folderName, listItems);
                        } else {
                            // A failed or empty listing is stored as null so that the later loop
                            // still sees an entry for the folder.
                            filesByFolder.put(folderName, null);
                        }
                        folderIndex++;
                        collectBackupItems();
                    }
                });
    }

    /**
     * Queues the -wal file, replacing the drive copy when one exists and creating a new one
     * otherwise.
     */
    private void dataWalFileBackupUpdate(Map.Entry<String, ArrayList<c.b.b.b.a.c.b_2>> entry, File localWALFile, c.b.b.b.a.c.b_2 fileDatabaseWalItem) {
        BackupConfig backupWalConfig = new BackupConfig();
        backupWalConfig.setFileId(entry.getKey());
        backupWalConfig.setDriveFolderId(folderIdsByName.get(entry.getKey()));
        backupWalConfig.setEmail(sqliteMimeType);
        backupWalConfig.setMimeType(localWALFile.getAbsolutePath());
        if (fileDatabaseWalItem != null) {
            backupWalConfig.setAccountName(fileDatabaseWalItem.m());
            backupWalConfig.setFileName(fileDatabaseWalItem.o());
        } else {
            backupWalConfig.setAccountName("");
            backupWalConfig.setFileName(localWALFile.getName());
        }
        backupWalConfig.setLastBackupTime(localWALFile.length());
        totalBytes += localWALFile.length();
        itemsToTransfer.add(backupWalConfig);
    }

    /**
     * Queues the -shm file, replacing the drive copy when one exists and creating a new one
     * otherwise.
     */
    private void dataShmFileBackupUpdate(Map.Entry<String, ArrayList<c.b.b.b.a.c.b_2>> entry, File localSHMFile, c.b.b.b.a.c.b_2 fileDatabaseShmItem) {
        BackupConfig backupShmConfig = new BackupConfig();
        backupShmConfig.setFileId(entry.getKey());
        backupShmConfig.setDriveFolderId(folderIdsByName.get(entry.getKey()));
        backupShmConfig.setEmail(sqliteMimeType);
        backupShmConfig.setMimeType(localSHMFile.getAbsolutePath());
        if (fileDatabaseShmItem != null) {
            backupShmConfig.setAccountName(fileDatabaseShmItem.m());
            backupShmConfig.setFileName(fileDatabaseShmItem.o());
        } else {
            backupShmConfig.setAccountName("");
            backupShmConfig.setFileName(localSHMFile.getName());
        }
        backupShmConfig.setLastBackupTime(localSHMFile.length());
        totalBytes += localSHMFile.length();
        itemsToTransfer.add(backupShmConfig);
    }

    /**
     * A null localDBFile means a download, so the drive file size is counted; otherwise the local
     * path and length are used for upload.
     */
    private void dataBackupUpdate(Map.Entry<String, ArrayList<c.b.b.b.a.c.b_2>> entry, c.b.b.b.a.c.b_2 fileDatabaseItem, File localDBFile) {
        BackupConfig backupConfig = new BackupConfig();
        backupConfig.setFileId(entry.getKey());
        backupConfig.setDriveFolderId(folderIdsByName.get(entry.getKey()));
        backupConfig.setAccountName(fileDatabaseItem.m());
        backupConfig.setFileName(fileDatabaseItem.o());
        backupConfig.setEmail(sqliteMimeType);
        if (localDBFile == null) {
            backupConfig.setLastBackupTime(fileDatabaseItem.p());
            totalBytes += fileDatabaseItem.p();
        } else {
            backupConfig.setMimeType(localDBFile.getAbsolutePath());
            backupConfig.setLastBackupTime(localDBFile.length());
            totalBytes += localDBFile.length();
        }
        itemsToTransfer.add(backupConfig);
    }

    /**
     * The query matches the name exactly within the app data space; the caller still checks names
     * without regard to case.
     */
    public i_2<c.b.b.b.a.c.c_2> findFolderByName(String name) {
        return l.b(executor, new Callable<c.b.b.b.a.c.c_2>() {

            @Override
            public c.b.b.b.a.c.c_2 call() throws IOException {
                return driveService.n().e()
                        .G(appDataFolderSpace)
                        .F("name = '" + name + "'")
                        .j();
            }
        });
    }

    /**
     * The theme-delete list is cleared and the backup time stored only after every upload
     * succeeded, so a failed run repeats those deletions and changes next time.
     */
    private void finishBackup() {
        AppPreferences.getInstance(BackupRestoreService.this).setThemeDelete("");
        AppPreferences.getInstance(BackupRestoreService.this).setBackupSize(totalBytes);
        // This time becomes the limit that later runs compare file modification times against.
        AppPreferences.getInstance(BackupRestoreService.this).setBackupTime(System.currentTimeMillis());
        Intent finishIntent = new Intent("com.cymelix.files.backup.update_progress");
        finishIntent.putExtra("progress", 100);
        finishIntent.putExtra("state", 2);
        sendBroadcast(finishIntent);
        notificationBuilder.o("Backup Done");
        notificationBuilder.z(0, 0, false);
        notificationManager.notify(201, notificationBuilder.c());
        stopForeground(false);
        stopSelf();
    }

    private void startFolderCreation(String parentId) {
        folderIndex = 0;
        createFolders(parentId);
    }

    private void createRootFolder(String backupFolder) {

        // Only a backup creates a missing backup folder; a restore with no folder ends with the
        // no-backup message.
        if (launchSource == 1) {
            createDriveFolder(appDataFolderSpace, backupFolder)
                    .b(new c.b.a.c.f.d_2<String>() {
                        @Override
                        public void a(i_2<String> task) {
                            if (task.q()) {
                                folderIndex = 0;
                                createFolders(task.n());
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
            notificationBuilder.m(contentIntent);
            notificationBuilder.z(0, 0, false);
            notificationBuilder.o(getString(R.string.no_backup_found_to_restore));
            notificationManager.notify(201, notificationBuilder.c());
            stopForeground(false);
            stopSelf();
        }
    }

    /**
     * An empty folderId means no backup folder exists yet.
     */
    private void findOrCreateFolder(String folderId, String folderName) {
        if (folderId.equals("")) {
            createRootFolder(folderName);
        } else {
            listFilesInFolder(folderId)
                    .b(new c.b.a.c.f.d_2<c.b.b.b.a.c.c_2>() {
                        @Override
                        public void a(i_2<c.b.b.b.a.c.c_2> task) {
                            if (task.q()) {
                                if (task.n() != null && task.n().m() != null && !task.n().m().isEmpty()) {
                                    for (c.b.b.b.a.c.b_2 item : task.n().m()) {
                                        // Only the known subfolder names are taken from the
                                        // listing; other files are ignored.
                                        if (folderIdsByName.containsKey(item.o())) {
                                            folderIdsByName.put(item.o(), item.m());
                                        }
                                    }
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

    private void findBackupFolder() {
        // The backup folder name carries the device id, so each device has its own backup.
        String backupFolder = backupFilePrefix + ShareUtils.getAndroidId(BackupRestoreService.this);
        findFolderByName(backupFolder)
                .b(new c.b.a.c.f.d_2<c.b.b.b.a.c.c_2>() {
                    @Override
                    public void a(i_2<c.b.b.b.a.c.c_2> task) {
                        if (task.q()) {
                            String folderId = "";
                            if (task.n() != null && task.n().m() != null && !task.n().m().isEmpty()) {
                                for (c.b.b.b.a.c.b_2 item : task.n().m()) {
                                    if (item.o().equalsIgnoreCase(backupFolder)) {
                                        folderId = item.m();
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
     * Returns null when the path has no extension or no known type.
     */
    public static String getMimeType(String url) {
        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    public i_2<String> uploadItem(BackupConfig item) {

        Callable<String> callable = new Callable<String>() {
            @Override
            public String call() throws IOException {
                c.b.b.b.a.c.b_2 fileMetadata = new c.b.b.b.a.c.b_2();
                // getMimeType() is read here as the local file path and getEmail() as the content
                // type, matching how the collection step fills each BackupConfig.
                File file = new File(item.getMimeType());
                f_2 content = new f_2(item.getEmail(), file);
                c.b.b.a.b.f.b_2 request;
                // An empty getAccountName() means no drive copy was matched, so a new file is
                // created under getDriveFolderId(); otherwise it holds the drive id of the copy
                // whose content is replaced.
                if (item.getAccountName().isEmpty()) {
                    fileMetadata.s(file.getName());
                    fileMetadata.u(Collections.singletonList(item.getDriveFolderId()));
                    request = driveService.n().b(fileMetadata, content)
                            .E("id");
                } else {
                    request = driveService.n().f(item.getAccountName(), fileMetadata, content)
                            .E("id");
                }
                request.q().s(new c.b.b.a.b.e.d_2() {
                    @Override
                    public void a(c.b.b.a.b.e.c_2 progress) {

                        // Bytes are counted only for these three upload states.
                        if (progress.j() == c.b.b.a.b.e.c_2.a_2.INITIATION_COMPLETE || progress.j() == c.b.b.a.b.e.c_2.a_2.MEDIA_IN_PROGRESS || progress.j() == c.b.b.a.b.e.c_2.a_2.MEDIA_COMPLETE) {
                            try {
                                // i() may throw; the uploaded bytes are only counted when it succeeds
                                progress.i();
                                transferredBytes = transferredBytes + progress.h();
                                updateProgress();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                c.b.b.b.a.c.b_2 file2 = (c.b.b.b.a.c.b_2) request.j();
                // A null result is turned into a failure so that uploadNextFile() stops the
                // backup.
                if (file2 == null) {
                    throw new IOException("Null result when requesting file creation.");
                }
                return file2.m();
            }
        };
        return l.b(executor, callable);
    }

    private void uploadNextFile() {
        if (transferIndex < itemsToTransfer.size()) {
            uploadItem(itemsToTransfer.get(transferIndex))
                    .b(new c.b.a.c.f.d_2<String>() {
                        @Override
                        public void a(i_2<String> task) {
                            // Any failed upload ends the whole backup without saving the backup
                            // time.
                            if (task.q()) {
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

    private void updateProgress() {
        // The percentage is whole-number integer division of bytes sent over bytes planned, so 512
        // of 2048 bytes shows 25 and 2047 of 2048 still shows 99.
        int percentage = (int) ((transferredBytes * 100) / (totalBytes));
        String content = "(" + percentage + "%/100%)";
        notificationBuilder.n(content);
        notificationBuilder.z(100, percentage, false);
        startForeground(201, notificationBuilder.c());
        Intent intent = new Intent("com.cymelix.files.backup.update_progress");
        intent.putExtra("progress", percentage);
        intent.putExtra("state", 1);
        sendBroadcast(intent);
    }

    private void stopWithError() {

        stopForeground(true);

        stopSelf();
    }

    private void createFolders(String parentId) {
        if (folderIndex < folderNames.size()) {
            final String folderName = folderNames.get(folderIndex);
            // A subfolder is created only when no id was found for it in the listing.
            if (!folderIdsByName.containsKey(folderName) || folderIdsByName.get(folderName).equals("")) {
                createDriveFolder(parentId, folderName)
                        .b(new c.b.a.c.f.d_2<String>() {
                            @Override
                            public void a(i_2<String> task) {
                                if (task.q()) {
                                    folderIdsByName.put(folderName, task.n());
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
            // Once every subfolder has an id, the drive contents are listed for planning.
            restartCollection();
        }
    }

    private i_2<String> createDriveFolder(final String parentId, final String folderName) {
        Callable<String> callable = new Callable<String>() {
            @Override
            public String call() throws IOException {
                c.b.b.b.a.c.b_2 metadata = new c.b.b.b.a.c.b_2();
                metadata.s(folderName);
                metadata.r(folderMimeType);
                metadata.u(Collections.singletonList(parentId));
                c.b.b.b.a.c.b_2 googleFile = driveService.n().a(metadata)
                        .E("id")
                        .j();
                if (googleFile == null) {
                    throw new IOException("Null result when requesting file creation.");
                }
                return googleFile.m();
            }
        };
        return l.b(executor, callable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel();
        Intent notifyIntent = new Intent();
        // The action is set to the current time so that each service start gets its own pending
        // intent.
        notifyIntent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                201,
                notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap largeLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round);
        notificationBuilder = new NotificationCompat.Builder(this, "CymelixFilesBackupChannel")
                .B(R.drawable.notification_small_logo)
                .u(largeLogo)
                .m(pendingIntent)
                .o(getString(R.string.app_name))
                .n("")
                .r(0)
                .x(true)
                .C(null)
                .G(null)
                .y(-1)
                .H(1)
                .A(false);

        signedInAccount = GoogleSignIn.c(this);
        // The drive client is built only when the signed-in account granted the app data scope;
        // without it onStartCommand() reports an auth failure.
        if (signedInAccount != null && GoogleSignIn.e(signedInAccount, new Scope("https://www.googleapis.com/auth/drive.appdata"))) {
            c.b.b.a.b.c.a.b.a.a_2 credential =
                    c.b.b.a.b.c.a.b.a.a_2.d(this, Arrays.asList(new String[]{"https://www.googleapis.com/auth/drive.appdata"}));
            credential.c(signedInAccount.m());
            driveService = new c.b.b.b.a.a_2.b_2(c.b.b.a.a.a.b.a_2.a(), new c.b.b.a.d.j.a_2(), credential)
                    .i(getString(R.string.app_name))
                    .h();
        }
        // Foreground is started at once in onCreate() so the service is shown before any drive
        // call runs.
        startForeground(201, notificationBuilder.c());
        // Both subfolders start with empty ids, which createFolders() reads as needing creation.
        folderIdsByName.put(databaseFolderName, "");
        folderIdsByName.put(themesFolderName, "");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        PendingIntent contentIntent;
        boolean isPermissionGiven = false;
        if (signedInAccount != null) {
            if (GoogleSignIn.e(signedInAccount, new Scope("https://www.googleapis.com/auth/drive.appdata"))) {
                isPermissionGiven = true;
            }
        }

        if (isPermissionGiven) {

            notificationBuilder.w(true);
            notificationBuilder.z(0, 0, true);
            // A FROM_SCREEN of 1 starts a backup; any other value, including a missing extra,
            // starts a restore.
            launchSource = intent.getIntExtra("FROM_SCREEN", 0);

            Intent startIntent = new Intent("com.cymelix.files.backup.update_progress");
            startIntent.putExtra("state", 0);
            sendBroadcast(startIntent);

            if (launchSource == 1) {
                notificationBuilder.o(getString(R.string.app_starting_backup));
                startForeground(201, notificationBuilder.c());
                // For a backup the drive quota is fetched first so collection can check that the
                // upload fits.
                l.b(executor,
                        new Callable<c.b.b.b.a.c.a_2>() {
                            @Override
                            public c.b.b.b.a.c.a_2 call() throws IOException {
                                return driveService.m().a()
                                        .E("storageQuota")
                                        .j();
                            }
                        })
                        .b(new c.b.a.c.f.d_2<c.b.b.b.a.c.a_2>() {
                            @Override
                            public void a(i_2<c.b.b.b.a.c.a_2> task) {
                                if (task.q()) {
                                    if (task.n() != null) {
                                        if (task.n().m() != null) {
                                            // Free bytes are taken as the difference of the two
                                            // quota values returned.
                                            availableBytes = task.n().m().m() - task.n().m().n();
                                            findBackupFolder();
                                        } else {
                                            Intent intent = new Intent("com.cymelix.files.backup.update_progress");
                                            intent.putExtra("state", 3);
                                            sendBroadcast(intent);
                                            stopWithError();
                                        }
                                    }
                                } else {
                                    Intent intent = new Intent(BackupRestoreService.this, BackUpSettingActivity.class);
                                    PendingIntent contentIntent = PendingIntent.getActivity(BackupRestoreService.this, 201,
                                            intent, PendingIntent.FLAG_ONE_SHOT);
                                    notificationBuilder.m(contentIntent);
                                    notificationBuilder.z(0, 0, false);
                                    notificationBuilder.o(getString(R.string.drive_auth_failed));
                                    notificationManager.notify(201, notificationBuilder.c());
                                    stopForeground(false);
                                    stopSelf();
                                }

                            }
                        });

            } else {
                notificationBuilder.o(getString(R.string.app_starting_restore));
                startForeground(201, notificationBuilder.c());
                findBackupFolder();
            }
            // The value 2 asks the system not to restart the service after it is killed.
            return 2;
        } else {
            contentIntent = PendingIntent.getActivity(BackupRestoreService.this, 201,
                    new Intent(BackupRestoreService.this, BackUpSettingActivity.class), PendingIntent.FLAG_ONE_SHOT);
        }
        notificationBuilder.m(contentIntent);
        notificationBuilder.z(0, 0, false);
        notificationBuilder.o(getString(R.string.drive_auth_failed));
        notificationManager.notify(201, notificationBuilder.c());
        stopForeground(false);
        stopSelf();
        return 2;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Clearing the task removes the notification and stops the service even mid-transfer.
        stopForeground(true);
        stopSelf();
    }

}
