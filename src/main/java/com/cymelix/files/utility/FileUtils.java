/*
 * Gathers static helpers for a file manager: size formatting, file-type tests by extension text,
 * copy, move, trash, archive and encrypt operations, MediaStore queries and deletes, sharing,
 * shortcuts, dialogs and bitmaps. Trash and archive move an item under a hidden .com_cymelix_files
 * tree. They go through DocumentFileUtils when the path lies on the StorageUtils.getSdCardPath
 * volume and through java.io otherwise, and the matching MediaStore rows are then deleted with a
 * parameterised DATA IN (?,...) selection. No state is kept; the two stream-copy helpers are
 * static synchronized and share the class lock. Many entry points cast their Context to Activity
 * and need one.
 */
package com.cymelix.files.utility;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.cymelix.files.ShortcutReceiver;
import com.cymelix.files.activity.SettingActivity;
import com.cymelix.files.binding.MessageDialogBinding;
import com.cymelix.files.binding.SdCardPermissionDialogBinding;
import com.cymelix.files.explorer.activity.ImageActivity;
import com.cymelix.files.explorer.activity.SongActivity;
import com.cymelix.files.explorer.activity.VideoActivity;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.DocumentFileUtils;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.safe.SafeFiles;
import com.cymelix.files.share.core.ShareUtils;
import com.google.android.gms.common.util.Base64Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import lombok.SneakyThrows;

public class FileUtils {

    /**
     * Multiplies by the font-scaled density with no rounding, so 14sp at scaledDensity 3.0 gives
     * 42.0f; the result follows the user's font-size setting as well as the screen density.
     */
    public static float spToPx(Resources resources, float sp) {
        return sp * resources.getDisplayMetrics().scaledDensity;
    }


    /**
     * Adds the same 0.5 offset as dpToPx but returns the float untruncated, so 10dp at density
     * 2.625 gives 26.75f rather than 26.
     */
    public static float dpToPxFloat(Resources resources, float dp) {
        return (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast: 10dp at density 2.625 is
     * 26.25, plus 0.5 is 26.75, truncated to 26; at density 2.75 it is 27.5 plus 0.5, giving 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Deletes depth-first, every child before its directory, because File.delete only removes an
     * empty directory. Each path handled here is also dropped from MediaStore by
     * deleteFilePathsFromMediaStore, one resolver delete per file or folder. A null file counts as
     * success. The value returned is the result of deleting the top-level path only; results for
     * children are not collected.
     */
    public static boolean deleteRecursively(Context context, File file) {
        if (file == null) {
            return true;
        }

        try {
            // listFiles returns null rather than an empty array for an unreadable directory or an
            // I/O error, so the recursion is skipped in that case and only the delete of the
            // directory itself is tried.
            if (file.isDirectory() && file.listFiles() != null) {
                for (File child : file.listFiles()) {
                    if (child != null) {
                        deleteRecursively(context, child);
                    }
                }
            }

            boolean isDelete = file.delete();
            String msg = ":" + isDelete;
            // Runs after the delete whatever isDelete says, so the index row goes even when the
            // file could not be removed.
            FileUtils.deleteFilePathsFromMediaStore(context, new String[]{file.getAbsolutePath()});
            return isDelete;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Tests for the extension text anywhere in the string with case-sensitive contains:
     * "photo.jpg" matches, "PHOTO.JPG" does not, and ".gif" is not in this list.
     */
    public static boolean isImageFile(String path) {
        return path.contains(".jpeg") || path.contains(".png") || path.contains(".jpg") || path.contains(".tiff");
    }


    /**
     * Only MODE_ALLOWED counts as granted; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give
     * false. checkOpNoThrow reports a mode instead of throwing, and the check is made for this
     * app's own uid and package name.
     */
    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager)
                context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * True when at least one activity matches with MATCH_DEFAULT_ONLY, the filter startActivity
     * applies to implicit intents. Any exception from the package manager is printed and the
     * answer stays false.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        boolean resolvable = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfoList != null && resolveInfoList.size() > 0) {
                    resolvable = true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return resolvable;
    }


    /**
     * Copies the stream to the path in 1 KB chunks until read returns -1, then closes the caller's
     * input stream as well as its own output, so the caller must not reuse the stream. Being
     * static synchronized, it shares the FileUtils class lock with copyFileStreams and the two
     * never run at once. Exceptions are caught and not rethrown, so a caller cannot tell a failed
     * copy from a finished one.
     */
    @SneakyThrows
    public static synchronized void writeStreamToFile(InputStream is, String location) {
        try {
            OutputStream output = new FileOutputStream(location);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            is.close();
            output.flush();
            output.close();
        } catch (FileNotFoundException e) {
            e.getMessage();
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Same 1 KB loop between two paths, opening and closing both streams itself. A missing source
     * or an unwritable destination ends in the catch and leaves the destination absent or partial,
     * with nothing returned; shareSongs and the other share helpers call it to make renamed
     * copies.
     */
    public static synchronized void copyFileStreams(String sourceFileLoc, String destinationFileLoc) {
        try {
            InputStream is = new FileInputStream(sourceFileLoc);
            OutputStream output = new FileOutputStream(destinationFileLoc);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            is.close();
            output.flush();
            output.close();

        } catch (FileNotFoundException e) {
            e.getMessage();
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Looks up the source as a DocumentFile and creates the destination through DocumentFileUtils
     * before choosing a strategy by API level. On Android Q and later, and below Oreo, bytes are
     * streamed through the content resolver in 32 KB chunks and the source is left in place; on
     * Oreo through Pie the plain paths are moved with Files.move and the streams go unused.
     * Nothing happens when the source has no DocumentFile. Failures are rethrown as IOException.
     */
    public static void moveFileSaf(Activity activity, File sourceFile, File destinationFile) throws IOException {
        androidx.documentfile.provider.DocumentFile sourceDocumentFile = DocumentFileUtils.getDocumentFile(activity, sourceFile);

        if (sourceDocumentFile != null) {

            androidx.documentfile.provider.DocumentFile destDocumentFile = DocumentFileUtils.createFile(activity, destinationFile, "*/*");
            InputStream inputStream = activity.getContentResolver().openInputStream(sourceDocumentFile.getUri());
            OutputStream outputStream = activity.getContentResolver().openOutputStream(destDocumentFile.getUri());
            try {
                if (ShareUtils.isAndroidQOrLater()) {
                    byte[] buffer = new byte[32 * 1024];
                    int read;
                    while ((read = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, read);
                    }
                } else if (ShareUtils.isOreoOrLater()) {
                    // The DocumentFile just created at the destination is overwritten because of
                    // REPLACE_EXISTING; the source path no longer exists after this call.
                    Files.move(sourceFile.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    String msg = Files.exists(destinationFile.toPath()) + "";
                } else {
                    byte[] buffer = new byte[32 * 1024];
                    int read;
                    while ((read = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, read);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new IOException(e);
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        }
    }

    /**
     * Reads the source with a plain FileInputStream and writes into a new DocumentFile created at
     * the destination, so the source is only read. Exceptions while creating or copying are
     * printed and swallowed; only an IOException from close escapes, rethrown unchecked through
     * SneakyThrows.
     */
    @SneakyThrows
    public static void copyFileSaf(Activity activity, File sourceFile, File destinationFile) {

        FileInputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            androidx.documentfile.provider.DocumentFile destDocumentFile = DocumentFileUtils.createFile(activity, destinationFile, "*/*");
            inputStream = new FileInputStream(sourceFile);
            // When the DocumentFile could not be created, outputStream stays null and the first
            // write throws, which the catch below absorbs.
            if (destDocumentFile != null) {
                outputStream = activity.getContentResolver().openOutputStream(destDocumentFile.getUri());
            }
            byte[] buffer = new byte[32 * 1024];
            int read;
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    /**
     * Recreates sourceLocation inside targetLocation under the source's own name, recursing per
     * child: copyDirectory("/a/b", "/x") sends "/a/b/c.txt" to copyFile with "/x/b/c.txt".
     * Non-empty directories get no mkdir here; their folders appear when copyFile creates each
     * file's parents. Any exception is wrapped in a RuntimeException, which archiveFile and
     * moveFileToTrash catch to report false. Because copyFile moves on API 26 and later, the
     * source tree's files are gone afterwards there.
     */
    public static void copyDirectory(String sourceLocation, String targetLocation) {

        try {
            File sourceFile = new File(sourceLocation);
            File targetDir = new File(targetLocation, sourceFile.getName());
            if (sourceFile.isDirectory()) {
                String[] children = sourceFile.list();
                // list() returns null for an unreadable directory; the resulting exception is
                // passed on to the caller.
                int len = children.length;
                // Only empty directories are created explicitly, so empty folders also appear in
                // the copy.
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        copyDirectory(new File(sourceFile, children[i]).getPath(), targetDir.getPath());
                    }
                } else {
                    // directory is empty
                    if (!targetDir.exists()) {
                        targetDir.mkdirs();
                    }
                }
            } else {
                // A plain file ends the recursion; copyFile makes the missing parent folders.
                copyFile(sourceFile, targetDir);

            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    /**
     * Mirrors copyDirectory through the Storage Access Framework: each missing target directory is
     * created with DocumentFileUtils.createDirectory before recursing into its children, and each
     * file goes through moveFileSaf. The source tree is not deleted here; archiveFile and
     * moveFileToTrash delete it afterwards. Any failure becomes a RuntimeException.
     */
    public static void moveDirectory(Activity activity, String sourceLocation, String targetLocation) {

        try {
            File sourceFile = new File(sourceLocation);
            File targetDir = new File(targetLocation, sourceFile.getName());

            if (sourceFile.isDirectory()) {
                if (!targetDir.exists()) {
                    DocumentFileUtils.createDirectory(activity, targetDir);
                }
                String[] children = sourceFile.list();
                // An unreadable directory yields null from list(), so reading its length throws
                // and the whole move is reported to the caller as failed.
                int len = children.length;

                for (int i = 0; i < len; i++) {
                    moveDirectory(activity, new File(sourceFile, children[i]).getPath(), targetDir.getPath());
                }
            } else {
                FileUtils.moveFileSaf(activity, sourceFile, targetDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    /**
     * Creates the destination's parent folders and an empty destination file first. On API 26 and
     * later it then calls Files.move with REPLACE_EXISTING, which replaces that empty file and
     * removes the source, so the source no longer exists afterwards; below 26 it copies with
     * FileChannel.transferFrom and the source stays. The channels are closed in finally and stay
     * null on the move branch.
     */
    @SneakyThrows
    public static void copyFile(File source, File dest) throws IOException {
        if (!dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }

        if (!dest.exists()) {
            dest.createNewFile();
        }
        FileChannel inChannel = null, outChannel = null;

        try {
            if (ShareUtils.isOreoOrLater()) {
                Files.move(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                String msg = Files.exists(dest.toPath()) + "";
            } else {
                inChannel = new FileInputStream(source).getChannel();
                outChannel = new FileOutputStream(dest).getChannel();
                // FileOutputStream truncates the destination on open, and transferFrom writes
                // inChannel.size() bytes starting at offset 0 of it.
                outChannel.transferFrom(inChannel, 0, inChannel.size());
            }
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }

    }

    /**
     * With delete true an existing path goes to the trash through moveFileToTrash, which needs the
     * context to be an Activity. With delete false it is erased: through DocumentFileUtils when
     * the absolute path starts with the non-empty getSdCardPath value, through deleteRecursively
     * otherwise. Either way the MediaStore row for the path is removed at the end, even when the
     * file did not exist. deleteFile and discardFile run the same steps.
     */
    public static void removeFile(Context context, String path, boolean delete) {
        File file = new File(path);
        boolean isDelete = true;
        if (delete) {
            if (file.exists()) {
                isDelete = moveFileToTrash((Activity) context, path);
            }
        } else {
            if (file.exists()) {
                String internalStoragePath = StorageUtils.getSdCardPath(context);
                if (!internalStoragePath.isEmpty() && file.getAbsolutePath().startsWith(internalStoragePath)) {
                    isDelete = DocumentFileUtils.delete(context, file);

                } else {
                    isDelete = deleteRecursively(context, file);
                }
            }
        }
        String msg = "path = " + path + "isDelete = " + isDelete;

        FileUtils.deleteFilePathsFromMediaStore(context, new String[]{path});
    }


    /**
     * The archive path keeps the original parent path under a per-call millisecond timestamp, e.g.
     * <root>/.com_cymelix_files/Archive/Images/1700000000000/storage/.../Pictures/com_cymelix_files_archive_content,
     * so items from different folders or calls do not collide.
     */
    public static boolean archiveFile(Activity activity, String uri, String archiveFolderName) {
        // The argument is used as a plain path both for File and for the prefix test below, so it
        // must be an absolute file path, not a content URI string.
        File file = new File(uri);
        String currentTimeStamp = String.valueOf(System.currentTimeMillis());
        String internalStoragePath = StorageUtils.getSdCardPath(activity);

        if (!internalStoragePath.isEmpty() && uri.startsWith(internalStoragePath)) {

            // Example: "<sd>/Music/a.mp3" archived into "Songs" at millis 1000 ends as
            // "<sd>/.com_cymelix_files/Archive/Songs/1000<sd>/Music/com_cymelix_files_archive_content/a.mp3";
            // getParent starts with a separator, so it joins the timestamp cleanly, and
            // moveDirectory appends the file name.
            File rootAppDir = new File(internalStoragePath + File.separator + ".com_cymelix_files" + File.separator + "Archive" + File.separator
                    + archiveFolderName + File.separator + currentTimeStamp + file.getParent() + File.separator + "com_cymelix_files_archive_content");

            try {
                // moveDirectory creates the archive copy through SAF but does not remove the
                // source, which is why the delete below follows it.
                FileUtils.moveDirectory(activity, file.getAbsolutePath(), rootAppDir.getAbsolutePath());
            } catch (RuntimeException e) {
                e.printStackTrace();
                return false;
            }

            // The source is deleted after moving it; the return value is false when the move
            // fails and otherwise reflects this delete.
            return DocumentFileUtils.delete(activity, file);

        } else {
            // Off that volume the archive root is the highest writable ancestor of the file,
            // normally the external storage directory, and copyDirectory does the transfer.
            File rootAppDir = findWritableAncestor(file);

            String msg = "" + rootAppDir;
            rootAppDir = new File(rootAppDir.getAbsolutePath() + File.separator + ".com_cymelix_files" + File.separator + "Archive" + File.separator + archiveFolderName
                    + File.separator + currentTimeStamp + file.getParent() + File.separator + "com_cymelix_files_archive_content");

            try {
                FileUtils.copyDirectory(file.getAbsolutePath(), rootAppDir.getAbsolutePath());
            } catch (RuntimeException e) {
                e.printStackTrace();
                return false;
            }

            // On API 26 and later copyFile has already moved the files, so this mostly removes the
            // emptied folders and the top path, along with their MediaStore rows.
            return deleteRecursively(activity, file);

        }
    }

    /**
     * Same two-branch relocation as archiveFile, with the fixed folder "Trash" in place of the
     * archive folder name and "com_cymelix_files_trash_content" as the last segment. The
     * millisecond timestamp starts each trashed item's own subtree and the original parent path is
     * kept below it, so the old location can be read from the trash path. Returns false when the
     * move or copy throws, otherwise the result of deleting the source.
     */
    public static boolean moveFileToTrash(Activity activity, String uri) {
        File file = new File(uri);
        String currentTimeStamp = String.valueOf(System.currentTimeMillis());
        String internalStoragePath = StorageUtils.getSdCardPath(activity);

        File rootAppDir;
        if (!internalStoragePath.isEmpty() && uri.startsWith(internalStoragePath)) {
            // Example: trashing "<sd>/DCIM/a.jpg" at millis 5000 ends as
            // "<sd>/.com_cymelix_files/Trash/5000<sd>/DCIM/com_cymelix_files_trash_content/a.jpg".
            rootAppDir = new File(internalStoragePath + File.separator + ".com_cymelix_files" + File.separator + "Trash" + File.separator
                    + currentTimeStamp + file.getParent() + File.separator + "com_cymelix_files_trash_content");

            try {
                FileUtils.moveDirectory(activity, file.getAbsolutePath(), rootAppDir.getAbsolutePath());
            } catch (RuntimeException e) {
                e.printStackTrace();
                return false;
            }
            return DocumentFileUtils.delete(activity, file);

        } else {
            // Outside the getSdCardPath volume the trash tree hangs off the highest writable
            // ancestor found by findWritableAncestor.
            rootAppDir = findWritableAncestor(file);
            rootAppDir = new File(rootAppDir.getAbsolutePath() + File.separator + ".com_cymelix_files" + File.separator + "Trash" + File.separator + currentTimeStamp
                    + file.getParent() + File.separator + "com_cymelix_files_trash_content");

            String msg = "" + rootAppDir.getAbsolutePath();

            try {
                FileUtils.copyDirectory(file.getAbsolutePath(), rootAppDir.getAbsolutePath());
            } catch (RuntimeException e) {
                e.printStackTrace();
                return false;
            }
            return deleteRecursively(activity, file);

        }
    }

    // Walks up while the parent is writable and returns the outermost such file (the storage root)
    public static File findWritableAncestor(File unwritableFile) {
        // Stops at Environment.getExternalStorageDirectory even if its parent is writable, or at
        // the first file whose parent cannot be written. Example: for
        // /storage/emulated/0/DCIM/a.jpg with every level writable and /storage/emulated/0 as the
        // external directory, the walk goes a.jpg, DCIM, /storage/emulated/0 and returns the last;
        // if /storage/emulated/0 were read-only it would return DCIM.
        if (!unwritableFile.equals(Environment.getExternalStorageDirectory()) && unwritableFile.getParentFile().canWrite()) {
            return findWritableAncestor(unwritableFile.getParentFile());
        } else {
            return unwritableFile;
        }
    }


    /**
     * Delegates to the platform Formatter, whose unit base, rounding and wording follow the
     * device's Android release and locale, unlike the fixed base-1024 formatBytes.
     */
    public static String formatFileSize(long size, Context context) {
        String hrSize = Formatter.formatFileSize(context, size);
        return hrSize;
    }


    /**
     * Picks the unit from the base-1024 logarithm: 1536 bytes gives log10(1536)/log10(1024) ≈
     * 1.06, so digitGroups is 1 and the text "1.5 KB"; 1023 gives 0 and "1,023 B". Zero or
     * negative input returns "0 B" before the logarithm, which would otherwise be undefined.
     */
    public static String formatBytes(long bytes) {
        if (bytes <= 0) {
            return "0 B";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, digitGroups)) + " "
                + units[digitGroups];
    }

    /**
     * "#.00" always shows two decimals and drops a leading zero: 3.14159 gives "3.14" and 0.5
     * gives ".50". DecimalFormat rounds half-even by default and uses the default locale's
     * separator.
     */
    public static String formatDecimal(double number) {
        return new DecimalFormat("#.00").format(number);
    }

    /**
     * First moves every existing path to the trash with moveFileToTrash, so the context must be an
     * Activity, then deletes the rows of the external Files table whose DATA equals any of the
     * paths in one statement and notifies observers of that URI.
     */
    public static void deleteFilesFromMediaStore(Context context, List<String> paths) {
        for (String path : paths) {
            File file = new File(path);
            boolean isDelete = true;
            if (file.exists()) {
                isDelete = moveFileToTrash((Activity) context, path);
            }
            String msg = "path = " + path + "isDelete = " + isDelete;
        }
        ContentResolver musicResolver = context.getContentResolver();
        StringBuilder where = new StringBuilder();
        where.append(MediaStore.Files.FileColumns.DATA + " IN (");
        // comma separated but for the last one
        String[] values = new String[paths.size()];
        // One "?," and one argument per path; with three paths the trailing comma is cut below,
        // giving DATA IN (?,?,?). The list must hold at least one path, or the character removed
        // is the opening parenthesis.
        for (int i = 0; i < paths.size(); i++) {
            where.append("?,");
            values[i] = paths.get(i);
        }
        where.deleteCharAt(where.length() - 1);
        where.append(")");
        // The Bundle overload of ContentResolver.delete exists only from API 30, so older releases
        // use the selection-string overload with the same clause and arguments.
        if (ShareUtils.isAndroidROrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, where.toString());
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, values);
            musicResolver.delete(MediaStore.Files.getContentUri("external"), queryArgs);
        } else {
            musicResolver.delete(MediaStore.Files.getContentUri("external"), where.toString(), values);
        }
        // Lets ContentObservers registered on the Files URI refresh after the rows are gone.
        musicResolver.notifyChange(MediaStore.Files.getContentUri("external"), null);

    }

    /**
     * Removes index rows only, leaving files on disk untouched: one DATA IN (...) delete on the
     * external Files table with the paths as arguments, then a change notification. At least one
     * path is needed so a comma, not the opening parenthesis, is what gets removed.
     */
    public static void deleteFilePathsFromMediaStore(Context context, String[] paths) {
        StringBuilder where = new StringBuilder();
        where.append(MediaStore.Files.FileColumns.DATA + " IN (");
        // comma separated but for the last one
        for (int i = 0; i < paths.length; i++) {
            where.append("?,");
        }
        where.deleteCharAt(where.length() - 1);
        where.append(")");
        ContentResolver musicResolver = context.getContentResolver();
        if (ShareUtils.isAndroidROrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, where.toString());
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, paths);
            musicResolver.delete(MediaStore.Files.getContentUri("external"), queryArgs);
        } else {
            musicResolver.delete(MediaStore.Files.getContentUri("external"), where.toString(), paths);
        }
        musicResolver.notifyChange(MediaStore.Files.getContentUri("external"), null);

    }

    /**
     * Same DATA IN (...) delete as deleteFilePathsFromMediaStore but against the caller's URI, so
     * it can target one collection such as audio or images; observers of that URI are notified.
     */
    public static void deletePathsFromUri(Context context, Uri uri, String[] paths) {
        StringBuilder where = new StringBuilder();
        where.append(MediaStore.Files.FileColumns.DATA + " IN (");
        // comma separated but for the last one
        for (int i = 0; i < paths.length; i++) {
            where.append("?,");
        }
        where.deleteCharAt(where.length() - 1);
        where.append(")");
        ContentResolver resolver = context.getContentResolver();
        if (ShareUtils.isAndroidROrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, where.toString());
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, paths);
            resolver.delete(uri, queryArgs);
        } else {
            resolver.delete(uri, where.toString(), paths);
        }
        resolver.notifyChange(uri, null);
    }

    /**
     * Returns the MediaStore music rows whose DATA equals one of the paths; paths that are not
     * indexed or not flagged as music are simply absent, and the order follows the provider rather
     * than the input list.
     */
    public static ArrayList<SongModel> querySongsByPaths(Context context, ArrayList<String> paths) {
        ArrayList<SongModel> songModelArrayList = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        where.append(MediaStore.Audio.Media.IS_MUSIC + "=? ");
        // This array holds selection arguments, sized paths + 1: index 0 is "1" for the IS_MUSIC
        // test and the rest are the paths, so two paths give args ["1", p1, p2] for "IS_MUSIC=?
        // AND DATA IN (?,?)".
        String[] projection = new String[paths.size() + 1];
        int index = 0;
        projection[index] = "1";
        index++;
        where.append(" AND ");
        where.append(MediaStore.Audio.Media.DATA + " IN (");
        // comma separated but for the last one
        for (String path : paths) {
            where.append("?,");
            projection[index] = path;
            index++;
        }
        where.deleteCharAt(where.length() - 1);
        where.append(") ");
        Cursor cursor;
        // The Bundle query overload taking QUERY_ARG_SQL_SELECTION exists from API 26, hence the
        // Oreo check; the null projection returns every column.
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, where.toString());
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, projection);
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, queryArgs, null);
        } else {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, where.toString(), projection, null);
        }
        // Column indexes are looked up once before the loop; DATE_ADDED is stored in seconds and
        // multiplied by 1000 so SongModel holds milliseconds, the unit getSongsInFolder takes from
        // lastModified.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int songIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                int artistIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                int titleIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int pathIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                int albumIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                int albumIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                int dateAddedIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED);
                int mineTypeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE);
                int sizeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
                do {
                    SongModel songModel = new SongModel(cursor.getLong(songIdIndex), cursor.getLong(albumIdIndex),
                            cursor.getString(titleIndex), cursor.getString(artistIndex), cursor.getString(albumIndex),
                            cursor.getString(pathIndex), cursor.getLong(dateAddedIndex) * 1000, cursor.getString(mineTypeIndex),
                            cursor.getString(sizeIndex));
                    songModelArrayList.add(songModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return songModelArrayList;
    }

    /**
     * Trashes each existing path, which needs an Activity, then drops all the given paths from the
     * MediaStore Files table in one call, including paths that did not exist on disk.
     */
    public static void deleteFiles(Context context, ArrayList<String> paths) {

        for (String path : paths) {
            File file = new File(path);
            boolean isDelete = true;
            if (file.exists()) {
                isDelete = moveFileToTrash((Activity) context, path);
            }
            String msg = "path = " + path + "isDelete = " + isDelete;
        }

        // Copies the list into the array form that deleteFilePathsFromMediaStore takes.
        String projection[] = new String[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            projection[i] = paths.get(i);
        }

        FileUtils.deleteFilePathsFromMediaStore(context, projection);

    }

    /**
     * Case-sensitive substring test anywhere in the path, so ".docx" and ".pptx" are already
     * caught by ".doc" and ".ppt", and ".apk" counts as a document here; encryptFile checks isApk
     * first so APKs still land in "Applications".
     */
    public static boolean isDocumentFile(String path) {
        return path.contains(".doc") || path.contains(".docx") || path.contains(".pdf") || path.contains(".ppt") || path.contains(".pptx")
                || path.contains(".zip") || path.contains(".txt") || path.contains(".apk") || path.contains(".htm") || path.contains(".html")
                || path.contains(".xls") || path.contains(".xlsx") || path.contains(".csv") || path.contains(".xml");
    }

    public static boolean isMusicFile(String path) {
        return path.toLowerCase().equals(".m4a") ||
                path.toLowerCase().equals(".amr") ||
                path.toLowerCase().equals(".mp3") ||
                path.toLowerCase().equals(".wav");
    }

    public static boolean isPdfFile(String path) {
        return path.contains(".pdf");
    }

    /**
     * Case-sensitive substring test; ".gif" counts as video here and isImageFile does not list it,
     * so encryptFile and encryptFileTree treat GIFs as videos.
     */
    public static boolean isVideoFile(String path) {
        return path.contains(".mp4") || path.contains(".webm") || path.contains(".flv") || path.contains(".avi") || path.contains(".3gp") || path.contains(".mpeg-4") || path.contains(".gif");
    }

    /**
     * Case-sensitive substring test over twelve audio extensions; getSongsInFolder and the encrypt
     * helpers apply it to bare file names.
     */
    public static boolean isAudioFile(String path) {
        return path.contains(".mp3") || path.contains(".ac3") || path.contains(".aac") || path.contains(".aax") || path.contains(".aiff")
                || path.contains(".amr") || path.contains(".flac") || path.contains(".wav") || path.contains(".ogg") || path.contains(".voc")
                || path.contains(".wma") || path.contains(".m4a");
    }

    /**
     * Unlike the other type tests this one requires the suffix and is case-sensitive, so "app.APK"
     * does not count.
     */
    public static boolean isApk(String path) {
        return path.endsWith(".apk");
    }

    /**
     * Checks run in order and the first hit wins. 0, never a valid resource id, comes back for
     * extensions isDocumentFile accepts but this list lacks, such as ".xls", ".csv" or ".xml", so
     * callers must read 0 as no icon.
     */
    public static int getDocumentIconRes(String path) {
        int iconRes = 0;
        if (path.contains(".doc") || path.contains(".docx")) {
            iconRes = R.drawable.ic_doc;
        } else if (path.contains(".pdf")) {
            iconRes = R.drawable.ic_pdf;
        } else if (path.contains(".ppt") || path.contains(".pptx")) {
            iconRes = R.drawable.ic_ppt;
        } else if (path.contains(".zip")) {
            iconRes = R.drawable.ic_zip;
        } else if (path.contains(".txt")) {
            iconRes = R.drawable.ic_txt;
        } else if (path.contains(".apk")) {
            iconRes = R.drawable.ic_apk;
        } else if (path.contains(".htm") || path.contains(".html")) {
            iconRes = R.drawable.ic_html;
        }
        return iconRes;
    }

    /**
     * Measures the external storage volume when it is mounted, otherwise the data partition, and
     * truncates to whole MiB: 262144 available blocks of 4096 bytes is 1 GiB, returned as 1024.
     */
    public static long getAvailableSpaceMb() {
        String path;
        if (isExternalStorageMounted()) {
            path = Environment.getExternalStorageDirectory().getPath();
        } else {
            path = Environment.getDataDirectory().getPath();
        }
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return (availableBlocks * blockSize) / 1024 / 1024; //MB
    }

    /**
     * Checks whether Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED).
     *
     * @return boolean
     * @see Environment#MEDIA_MOUNTED
     * @see Environment#getExternalStorageState()
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Strictly greater than 10 MiB, so exactly 10 counts as too little.
     */
    public static boolean hasMinimumFreeSpace() {

        if (getAvailableSpaceMb() > 10) {//10MB
            return true;
        }
        return false;
    }

    /**
     * Flags 0 asks only whether the package is known; NameNotFoundException is the one signal of
     * absence.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * A tag whose first dot lies after index 1 is taken as a package name and its icon loaded
     * directly. Any other tag is a folder name looked up in getAppPackageMap; a missing key, an
     * empty value or a package that is not installed returns null. For a comma-separated value
     * every installed candidate is loaded in turn. NameNotFoundException is swallowed and yields
     * null.
     */
    public static Drawable getAppIcon(Context context, String tag) {
        Drawable icon = null;
        try {
            PackageManager packageManager;
            // indexOf gives -1 when there is no dot and 0 for a leading dot, so plain folder names
            // and dot-prefixed hidden folder names both take the map route.
            if (tag.indexOf(".") > 1) {
                packageManager = context.getPackageManager();
            } else {
                HashMap<String, String> map = getAppPackageMap();
                if (map.containsKey(tag)) {
                    String packageName = map.get(tag);
                    if (packageName == null || packageName.isEmpty()) {
                        return icon;
                    }
                    if (packageName.contains(",")) {
                        String[] packageNamesList = packageName.split(",");
                        // Each installed entry overwrites the icon from the previous one, so the
                        // result comes from the last installed package in the list, not the first.
                        for (String pckName : packageNamesList) {
                            if (isPackageInstalled(context, pckName)) {
                                packageName = pckName;
                                icon = context.getPackageManager().getApplicationIcon(packageName);
                            }
                        }
                        return icon;
                    } else if (!isPackageInstalled(context, packageName)) {
                        return icon;
                    } else {
                        tag = packageName;
                        packageManager = context.getPackageManager();
                    }
                } else {
                    return icon;
                }
            }
            icon = packageManager.getApplicationIcon(tag);
        } catch (PackageManager.NameNotFoundException e) {
            String msg = "getDirIcon" + e.getMessage();
        }
        return icon;
    }

    /**
     * Builds a fresh map on every call from folder names to package names; a value may hold
     * several packages separated by commas, which getAppIcon splits and tries one by one. Two keys
     * begin with a dot, matching hidden folder names.
     */
    public static HashMap<String, String> getAppPackageMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Download", "com.android.providers.downloads");
        map.put("WhatsApp", "com.whatsapp");
        map.put("Hike", "com.hike.chat.stickers");
        map.put("Instagram", "com.instagram.android");
        map.put("Twitter", "com.twitter.android");
        map.put("Telegram", "org.telegram.messenger");
        map.put("SHAREit", "com.lenovo.anyshare.gps");
        map.put("Xender", "cn.xender");
        map.put("CamScanner", "com.intsig.camscanner");
        map.put("Hash Music Player", "com.hashmusic.musicplayer");
        map.put(".SHAREit", "com.lenovo.anyshare.gps");
        map.put("Camera", "com.android.camera,com.android.camera2,com.android.gallery");
        map.put("Facebook", "com.facebook.katana,com.facebook.lite,com.facebook.orca,com.facebook.mlite");
        map.put(".PiMusicPlayer", "com.Project100Pi.themusicplayer");
        return map;
    }

    /**
     * Starts the system folder-access flow for the volume behind StorageUtils.getSdCardPath with
     * request code 444, delivering the result to the fragment when one is given and to the
     * activity otherwise. API 29 and later first ask the StorageVolume for its own open-tree
     * intent; API 24 to 28 use the per-volume access intent with a fallback to the tree picker;
     * earlier releases go straight to the tree picker.
     */
    public static void requestStorageAccess(Fragment fragment, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String volumeId = StorageUtils.getSdCardVolumeId(activity);
            StorageVolume primaryVolume = null;
            // An empty volume id skips the StorageVolume lookup, leaving intent null so the
            // generic ACTION_OPEN_DOCUMENT_TREE intent below is used.
            if (!volumeId.isEmpty()) {
                primaryVolume = StorageUtils.getStorageVolume(activity, volumeId);
            }
            Intent intent = null;
            if (primaryVolume != null) {
                intent = primaryVolume.createOpenDocumentTreeIntent();
            }
            if (intent == null) {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                // EXTRA_INITIAL_URI only suggests where the picker opens; the user can still pick
                // any folder.
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("/tree/" + volumeId));
            }
            if (fragment != null) {
                // Starting through the fragment routes the result to the fragment's
                // onActivityResult rather than the activity's.
                fragment.startActivityForResult(intent, 444);
            } else {
                activity.startActivityForResult(intent, 444);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StorageManager mStorageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
            StorageVolume volume = mStorageManager.getStorageVolume(new File(StorageUtils.getSdCardPath(activity)));
            // A null directory name requests access to the whole volume rather than one standard
            // directory.
            Intent intent = volume.createAccessIntent(null);
            try {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 444);
                } else {
                    activity.startActivityForResult(intent, 444);
                }
            } catch (ActivityNotFoundException e) {
                // A missing handler is recorded to Crashlytics and the generic tree picker is
                // tried next; if that is missing too, the user sees a toast.
                FirebaseCrashlytics.getInstance().recordException(e);
                try {

                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    // EXTRA_INITIAL_URI is defined from API 26, hence the nested check inside this
                    // API 24 branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String volumeId = StorageUtils.getSdCardVolumeId(activity);
                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("/tree/" + volumeId));
                    }
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, 444);
                    } else {
                        activity.startActivityForResult(intent, 444);
                    }
                } catch (ActivityNotFoundException exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    Toast.makeText(activity, activity.getString(R.string.can_not_get_permission), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (fragment != null) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("/tree/" + StorageUtils.getSdCardVolumeId(activity)));
                fragment.startActivityForResult(intent, 444);
            } else {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("/tree/" + StorageUtils.getSdCardVolumeId(activity)));
                activity.startActivityForResult(intent, 444);
            }
        }
    }

    /**
     * Opens the path read-only through the content resolver, hands the descriptor to
     * MediaMetadataRetriever and shrinks any embedded picture to an 80x80 thumbnail. Returns null
     * when the file has no picture or cannot be opened or decoded, since every Throwable is
     * caught.
     */
    public static Bitmap getEmbeddedArtwork(Context context, String path) {
        Bitmap bitmap = null;
        try {
            Uri uri = Uri.fromFile(new File(path));
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
            if (pfd != null) {
                mediaMetadataRetriever.setDataSource(pfd.getFileDescriptor());
                byte[] artWork = mediaMetadataRetriever.getEmbeddedPicture();
                if (artWork != null && artWork.length > 0) {
                    bitmap = decodeScaledThumbnail(artWork);
                }
                // The descriptor is closed only after the picture bytes have been read from the
                // retriever.
                pfd.close();
            }
            mediaMetadataRetriever.release();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes a byte array and scales it to an 80x80 thumbnail.
     *
     * @return Bitmap, or null if the bytes cannot be decoded
     * @see Bitmap
     */
    private static Bitmap decodeScaledThumbnail(byte[] array) {
        Bitmap thumbnail = BitmapFactory.decodeByteArray(array, 0, array.length);
        // The false filter flag means nearest-neighbour scaling, and the aspect ratio is not kept:
        // a 300x200 cover becomes 80x80.
        return thumbnail != null ? Bitmap.createScaledBitmap(thumbnail, 80, 80, false) : null;
    }

    /**
     * Returns a map with the keys "image", an 80x80 thumbnail Bitmap, and "artist", a String; both
     * keys are always present, with null values when the tag is absent or reading failed.
     */
    public static HashMap<String, Object> getMediaMetadataMap(Activity mActivity, String path) {
        HashMap<String, Object> metaMap = new HashMap<>();
        Object artist = null;
        Bitmap bitmap = null;
        try {
            Uri uri = Uri.fromFile(new File(path));
            MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
            // A Throwable at any later step keeps whatever was already read, so "artist" can be
            // set while "image" is null.
            ParcelFileDescriptor pfd = mActivity.getContentResolver().openFileDescriptor(uri, "r");
            if (pfd != null) {
                mMMR.setDataSource(pfd.getFileDescriptor());
                int keyCode = MediaMetadataRetriever.METADATA_KEY_ARTIST;
                artist = mMMR.extractMetadata(keyCode);
                byte[] artWork = mMMR.getEmbeddedPicture();
                if (artWork != null && artWork.length > 0) {
                    bitmap = decodeScaledThumbnail(artWork);
                }
                pfd.close();
            }
            mMMR.release();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        metaMap.put("image", bitmap);
        metaMap.put("artist", artist);
        return metaMap;
    }

    /**
     * getPackageArchiveInfo returns null for a file that is not a readable APK, and so does this
     * method. Setting both source dirs lets loadIcon and loadLabel read resources from the
     * archive.
     */
    public static ApplicationInfo getApkInfo(Context context, File filePath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath.getAbsolutePath(), 0);
        if (packageInfo == null) {
            return null;
        }
        packageInfo.applicationInfo.sourceDir = filePath.getAbsolutePath();
        packageInfo.applicationInfo.publicSourceDir = filePath.getAbsolutePath();
        return packageInfo.applicationInfo;
    }


    /**
     * Identical steps to removeFile: trash when delete is true, otherwise an SAF delete on the
     * getSdCardPath volume or a recursive java.io delete elsewhere, then removal of the path's
     * MediaStore row.
     */
    public static void deleteFile(Context context, String path, boolean delete) {
        File file = new File(path);
        boolean isDelete = true;
        if (delete) {
            if (file.exists()) {
                isDelete = moveFileToTrash((Activity) context, path);
            }
        } else {
            if (file.exists()) {
                String internalStoragePath = StorageUtils.getSdCardPath(context);
                if (!internalStoragePath.isEmpty() && file.getAbsolutePath().startsWith(internalStoragePath)) {
                    isDelete = DocumentFileUtils.delete(context, file);

                } else {
                    isDelete = deleteRecursively(context, file);
                }
            }
        }
        String msg = "path = " + path + "isDelete = " + isDelete;

        FileUtils.deleteFilePathsFromMediaStore(context, new String[]{path});
    }

    /**
     * Uses the last digit for the suffix and the last two digits to catch the teens: 21 gives
     * "21st", 11 gives "11th" because tens is 11, and 112 gives "112th" because tens is 12. A null
     * Integer fails on unboxing, and negative numbers get "th" because Java's % keeps the sign.
     */
    public static String getOrdinalNumber(Integer number) {
        int ones = number % 10;
        int tens = (number % 100);
        if (ones == 1 && tens != 11) {
            return number + "st";
        } else if (ones == 2 && tens != 12) {
            return number + "nd";
        } else if (ones == 3 && tens != 13) {
            return number + "rd";
        }
        return number + "th";
    }

    /**
     * Same steps as removeFile and deleteFile: trash on delete true, otherwise an SAF or recursive
     * delete, then the MediaStore row is removed.
     */
    public static void discardFile(Context context, String path, boolean delete) {
        File file = new File(path);
        boolean isDelete = true;
        if (delete) {
            if (file.exists()) {
                isDelete = moveFileToTrash((Activity) context, path);
            }
        } else {
            if (file.exists()) {
                String internalStoragePath = StorageUtils.getSdCardPath(context);
                if (!internalStoragePath.isEmpty() && file.getAbsolutePath().startsWith(internalStoragePath)) {
                    isDelete = DocumentFileUtils.delete(context, file);

                } else {
                    isDelete = deleteRecursively(context, file);
                }
            }
        }
        String msg = "path = " + path + "isDelete = " + isDelete;

        FileUtils.deleteFilePathsFromMediaStore(context, new String[]{path});
    }

    /**
     * Scales the existing alpha instead of replacing it: an opaque color with 0.5 gets round(255 ×
     * 0.5) = 128, and a color already at alpha 100 ends at 50. The RGB channels are unchanged.
     */
    public static int withAlpha(int color, float alpha) {
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }


    /**
     * Bytes free on the partition holding the path, 0 when the path does not exist; this can
     * exceed what the app may use, which File.getUsableSpace would report instead.
     */
    public static long getFreeSpace2(String path) {
        return new File(path).getFreeSpace();
    }

    /**
     * The framework dimen "status_bar_height" is looked up by name at run time; getIdentifier
     * returns 0 when it is absent, and the height is then 0.
     */
    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * FEATURE_CAMERA stands for a rear-facing camera, so a device with only a front camera gives
     * false here.
     */
    public static boolean hasCamera(Context context) {
        boolean camera = false;
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            camera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        }
        return camera;
    }

    /**
     * The name with the characters a file name cannot hold removed, trimmed.
     */
    public static String sanitizeFileName(String name) {
        // The class holds backslash, slash, colon, asterisk, question mark, double quote, both
        // angle brackets and pipe; they are removed, not replaced, and outer whitespace is then
        // trimmed: " a:b?.txt " gives "ab.txt". A name made only of these characters becomes
        // empty.
        return name.replaceAll("[\\\\/:*?\"<>|]", "").trim();
    }

    /**
     * Base64-encodes the default-charset bytes of the string with Base64Utils, strips '=' padding
     * and lowercases the result; the encrypt helpers use it as the thumbnail key. Results longer
     * than 64 characters are cut to the first 63, while one of exactly 64 stays at 64.
     */
    public static String hashFileName(String path) {
        String name = Base64Utils.encode(path.getBytes()).trim().replace("=", "").toLowerCase();

        if (name.length() > 64) {
            return name.substring(0, 63);
        } else {
            return name;
        }
    }

    /**
     * getExternalFilesDirs returns one entry per shared storage volume, so two or more means a
     * secondary volume such as an SD card; entries for unavailable volumes may be null but still
     * count toward the length.
     */
    public static boolean hasMultipleStorageVolumes(Context context) {
        File[] files = ContextCompat.getExternalFilesDirs(context, null);
        return files.length >= 2;
    }

    /**
     * Skips only space characters, not tabs: "  ab " gives "ab ". Null, empty or all-whitespace
     * input returns "". The trim guard makes sure a non-whitespace character exists, so the loop
     * always finds a start.
     */
    public static String trimLeadingSpaces(String text) {
        if (text != null && !text.trim().isEmpty()) {
            int start = 0;
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) != ' ') {
                    start = i;
                    break;
                }
            }
            return text.substring(start);
        }
        return "";
    }

    /**
     * Total bytes of the partition holding the path, 0 when the path does not exist.
     */
    public static long getTotalSpace2(String path) {
        return new File(path).getTotalSpace();
    }

    /**
     * Overwrites all four margins, so left, right and bottom become 0 and top becomes the status
     * bar height; views whose layout params are not MarginLayoutParams are left untouched, and
     * requestLayout applies the change.
     */
    public static void setTopMarginToStatusBar(Context context, View view) {

        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(0, getStatusBarHeight(context), 0, 0);
            view.requestLayout();
        }

    }

    /**
     * Same DATA IN (...) pattern as querySongsByPaths, on the images table with a five-column
     * projection read by array position: 0 name, 1 path, 2 id, 3 date modified, 4 size. The folder
     * name is the last segment of the file's parent directory.
     */
    public static ArrayList<ImageModel> queryImagesByPaths(Context context, ArrayList<String> paths) {
        ArrayList<ImageModel> imageModelArrayList = new ArrayList<> ();
        String projection[] = new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.SIZE};
        StringBuilder where = new StringBuilder();
        String[] projectionQuery = new String[paths.size()];
        int projectionIndex = 0;
        where.append(MediaStore.Images.Media.DATA + " IN (");
        // comma separated but for the last one
        for (String path : paths) {
            where.append("?,");
            projectionQuery[projectionIndex] = path;
            projectionIndex++;
        }
        where.deleteCharAt(where.length() - 1);
        where.append(") ");
        Cursor cursor;
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, where.toString());
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, projectionQuery);
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, queryArgs, null);
        } else {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, where.toString(), projectionQuery, null);
        }
        // Rows are visited by index with moveToPosition; a query with no rows leaves the list
        // empty.
        if (cursor != null && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                String dateModified = cursor.getString(cursor.getColumnIndex(projection[3]));
                if (dateModified != null && !dateModified.isEmpty()) {
                    try {
                        // DATE_MODIFIED arrives in seconds and becomes a millisecond string, "12"
                        // turning into "12000"; text that fails to parse is passed on unchanged.
                        long dateModifiedMillis = Long.parseLong(dateModified) * 1000;
                        dateModified = dateModifiedMillis + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String folderName = new File(cursor.getString(cursor.getColumnIndex(projection[1]))).getParentFile().getName();
                ImageModel imageModel = new ImageModel(cursor.getString(cursor.getColumnIndex(projection[0])),
                        cursor.getString(cursor.getColumnIndex(projection[1])), cursor.getString(cursor.getColumnIndex(projection[2])),
                        dateModified, cursor.getString(cursor.getColumnIndexOrThrow(projection[4])), folderName);
                imageModelArrayList.add(imageModel);
            }
            cursor.close();
        }
        return imageModelArrayList;

    }

    /**
     * Matches with LIKE '%query%' against the full DATA path, so a query can hit folder names as
     * well as file names, and '%' or '_' typed in the query act as wildcards. SQLite's LIKE
     * ignores case for ASCII letters. Rows become ImageModels exactly as in queryImagesByPaths.
     */
    public static ArrayList<ImageModel> queryImagesByName(Context context, String query) {
        ArrayList<ImageModel> imageModelArrayList = new ArrayList<> ();
        String projection[] = new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.SIZE};
        String projectionQuery = "%" + query + "%";
        Cursor cursor;
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Images.Media.DATA + " LIKE ?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{projectionQuery});
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, queryArgs, null);
        } else {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, MediaStore.Images.Media.DATA + " LIKE ?", new String[]{projectionQuery}, null);
        }
        if (cursor != null && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                String dateModified = cursor.getString(cursor.getColumnIndex(projection[3]));
                if (dateModified != null && !dateModified.isEmpty()) {
                    try {
                        long dateModifiedMillis = Long.parseLong(dateModified) * 1000;
                        dateModified = dateModifiedMillis + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String folderName = new File(cursor.getString(cursor.getColumnIndex(projection[1]))).getParentFile().getName();
                ImageModel imageModel = new ImageModel(cursor.getString(cursor.getColumnIndex(projection[0])),
                        cursor.getString(cursor.getColumnIndex(projection[1])), cursor.getString(cursor.getColumnIndex(projection[2])),
                        dateModified, cursor.getString(cursor.getColumnIndexOrThrow(projection[4])), folderName);
                imageModelArrayList.add(imageModel);
            }
            cursor.close();
        }
        return imageModelArrayList;

    }


    /**
     * LIKE '%query%' on the video DATA path with an eight-column projection read by array position
     * into VideoModel: path, display name, parent folder, id, duration, resolution, date modified
     * and size as strings, and the bookmark as a long.
     */
    public static ArrayList<VideoModel> queryVideosByName(Context context, String query) {
        ArrayList<VideoModel> videoModelArrayList = new ArrayList<> ();

        String projection[] = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.BOOKMARK};
        String projectionQuery = "%" + query + "%";
        Cursor cursor;
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Video.Media.DATA + " LIKE ?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{projectionQuery});
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, queryArgs, null);
        } else {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, MediaStore.Video.Media.DATA + " LIKE ?", new String[]{projectionQuery}, null);
        }
        if (cursor != null && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);

                // Appending "000" to the seconds text turns it into milliseconds by string
                // concatenation, "12" becoming "12000", the same unit queryImagesByName produces
                // arithmetically.
                VideoModel videoModel = new VideoModel(cursor.getString(cursor.getColumnIndex(projection[0])),
                        cursor.getString(cursor.getColumnIndex(projection[1])),
                        new File(cursor.getString(cursor.getColumnIndex(projection[0]))).getParentFile().getName(),
                        cursor.getString(cursor.getColumnIndex(projection[2])),
                        cursor.getString(cursor.getColumnIndex(projection[3])),
                        cursor.getString(cursor.getColumnIndexOrThrow(projection[4])),
                        cursor.getString(cursor.getColumnIndexOrThrow(projection[5])) + "000",
                        cursor.getString(cursor.getColumnIndex(projection[6])),
                        cursor.getLong(cursor.getColumnIndexOrThrow(projection[7])));
                videoModelArrayList.add(videoModel);
            }
            cursor.close();
        }
        return videoModelArrayList;
    }

    /**
     * Combines the IN (?,...) selection of the by-path queries with the VideoModel mapping of
     * queryVideosByName; paths MediaStore does not know are simply absent from the result.
     */
    public static ArrayList<VideoModel> queryVideosByPaths(Context context, ArrayList<String> paths) {
        ArrayList<VideoModel> videoModelArrayList = new ArrayList<> ();
        String projection[] = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.BOOKMARK};
        StringBuilder where = new StringBuilder();
        String[] projectionQuery = new String[paths.size()];
        int projectionIndex = 0;
        where.append(MediaStore.Video.Media.DATA + " IN (");
        // comma separated but for the last one
        for (String path : paths) {
            where.append("?,");
            projectionQuery[projectionIndex] = path;
            projectionIndex++;
        }
        where.deleteCharAt(where.length() - 1);
        where.append(") ");
        Cursor cursor;
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, where.toString());
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, projectionQuery);
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, queryArgs, null);
        } else {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, where.toString(), projectionQuery, null);
        }
        if (cursor != null && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);


                VideoModel videoModel = new VideoModel(cursor.getString(cursor.getColumnIndex(projection[0])),
                        cursor.getString(cursor.getColumnIndex(projection[1])),
                        new File(cursor.getString(cursor.getColumnIndex(projection[0]))).getParentFile().getName(),
                        cursor.getString(cursor.getColumnIndex(projection[2])),
                        cursor.getString(cursor.getColumnIndex(projection[3])),
                        cursor.getString(cursor.getColumnIndexOrThrow(projection[4])),
                        cursor.getString(cursor.getColumnIndexOrThrow(projection[5])) + "000",
                        cursor.getString(cursor.getColumnIndex(projection[6])),
                        cursor.getLong(cursor.getColumnIndexOrThrow(projection[7])));
                videoModelArrayList.add(videoModel);
            }
            cursor.close();
        }
        return videoModelArrayList;

    }

    /**
     * Moves a copy of now back one day with Calendar.add, which rolls the month and year as
     * needed, then compares year, month and day in the default time zone: on March 1 the day
     * compared is the last day of February.
     */
    public static boolean isYesterday(long dateMillis) {
        Calendar today = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(dateMillis);
        today.add(Calendar.DAY_OF_MONTH, -1);
        return (today.get(Calendar.YEAR) == date.get(Calendar.YEAR) && today.get(Calendar.MONTH) == date.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DATE));
    }

    /**
     * Compares calendar fields, not elapsed time, so 00:00 and 23:59 on the same local date both
     * count as today.
     */
    public static boolean isToday(long dateMillis) {
        Calendar today = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(dateMillis);
        return (today.get(Calendar.YEAR) == date.get(Calendar.YEAR) && today.get(Calendar.MONTH) == date.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DATE));
    }

    /**
     * Both instants are read in the default time zone, so two moments two hours apart that
     * straddle local midnight count as different days.
     */
    public static boolean isSameDay(long dateMillis, long dateMillis2) {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(dateMillis);
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(dateMillis2);
        return (today.get(Calendar.YEAR) == date.get(Calendar.YEAR) && today.get(Calendar.MONTH) == date.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DATE));
    }

    /**
     * Converts a {@link Drawable} to a {@link Bitmap}.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable that already holds a bitmap is answered with that bitmap through
        // getBitmap, without drawing anything.
        if (drawable instanceof BitmapDrawable
                && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap;

        // Drawables without an intrinsic size, such as a ColorDrawable reporting -1, get a 1x1
        // bitmap because createBitmap rejects zero or negative sizes.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds equal to the canvas size make draw fill the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Trashes every non-null existing path, which needs an Activity, then deletes the matching
     * images-table rows in one DATA IN (...) statement and notifies observers of that table.
     */
    public static void deleteImages(Context context, List<String> paths) {

        for (String path : paths) {
            if (path != null) {
                File file = new File(path);
                boolean isDelete = true;
                if (file.exists()) {
                    isDelete = moveFileToTrash((Activity) context, path);
                }
                String msg = "path = " + path + "isDelete = " + isDelete;
            }
        }

        ContentResolver imageResolver = context.getContentResolver();
        StringBuilder selection = new StringBuilder();
        selection.append(MediaStore.Images.Media.DATA + " IN (");
        // comma separated but for the last one
        String[] projection = new String[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            selection.append("?,");
            projection[i] = path;
        }
        selection.deleteCharAt(selection.length() - 1);
        selection.append(")");
        if (ShareUtils.isAndroidROrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection.toString());
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, projection);
            imageResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, queryArgs);
        } else {
            imageResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection.toString(), projection);
        }
        imageResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
    }


    /**
     * Moves an existing image into the "Images" archive with archiveFile, then removes its
     * images-table row with a single DATA=? delete; the row goes even when archiving failed or the
     * file did not exist.
     */
    public static void deleteImageFromMediaStore(Context context, String path) {
        File file = new File(path);
        boolean isDelete = true;
        if (file.exists()) {
            isDelete = archiveFile((Activity) context, path, "Images");
        }
        String msg = "path = " + path + "isDelete = " + isDelete;

        ContentResolver imageResolver = context.getContentResolver();
        if (ShareUtils.isAndroidROrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Images.Media.DATA + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{path});
            imageResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, queryArgs);
        } else {
            imageResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{path});
        }
        imageResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
    }

    /**
     * Same flow for audio: archived under "Songs", then its row is removed from the audio table.
     */
    public static void deleteAudioFromMediaStore(Context context, String path) {
        File file = new File(path);
        boolean isDelete = true;
        if (file.exists()) {
            isDelete = archiveFile((Activity) context, path, "Songs");
        }
        String msg = "path = " + path + "isDelete = " + isDelete;

        ContentResolver audioResolver = context.getContentResolver();
        if (ShareUtils.isAndroidROrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Audio.Media.DATA + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{path});
            audioResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, queryArgs);
        } else {
            audioResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.DATA + "=?", new String[]{path});
        }
        audioResolver.notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
    }

    public static void deleteAudioByIds(Context context, long[] ids, boolean moveToTrash) {
        String[] projection = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM_ID};
        StringBuilder selection = new StringBuilder();
        selection.append(MediaStore.Audio.Media._ID + " IN (");
        String[] selectionArgs = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            selection.append("?,");
            // Ids become string arguments: ids {5, 9} give "_ID IN (?,?)" with args ["5", "9"].
            selectionArgs[i] = "" + ids[i];
        }
        selection.deleteCharAt(selection.length() - 1);
        selection.append(")");
        Cursor cursor;
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection.toString());
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection, queryArgs, null);
        } else {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection, selection.toString(), selectionArgs, null);
        }
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Column 1 is DATA because the projection order is _ID, DATA, ALBUM_ID.
                String path = cursor.getString(1);
                File file = new File(path);
                try {
                    if (moveToTrash) {
                        if (file.exists()) {
                            moveFileToTrash((Activity) context, path);
                        }
                    } else if (file.exists()) {
                        String internalStoragePath = StorageUtils.getSdCardPath(context);
                        if (!internalStoragePath.isEmpty() && file.getAbsolutePath().startsWith(internalStoragePath)) {
                            DocumentFileUtils.delete(context, file);
                        } else {
                            deleteRecursively(context, file);
                        }
                    }
                    // moveToNext runs both here and in the SecurityException handler so the loop
                    // always advances; without it the same row would be retried forever.
                    cursor.moveToNext();
                } catch (SecurityException e) {
                    cursor.moveToNext();
                }
            }
            cursor.close();
            if (ShareUtils.isAndroidROrLater()) {
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection.toString());
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
                context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, queryArgs);
            } else {
                context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selection.toString(), selectionArgs);
            }
        }
        // Runs even when the query returned no cursor and nothing was deleted.
        context.getContentResolver().notifyChange(Uri.parse("content://media"), null);
    }

    /**
     * Two selection arguments, "1" for IS_MUSIC and "%query%" for a LIKE on the full path; all
     * columns come back and are mapped to SongModel as in querySongsByPaths, with DATE_ADDED
     * turned from seconds into milliseconds.
     */
    public static ArrayList<SongModel> querySongsByName(Context context, String query) {
        ArrayList<SongModel> songModelArrayList = new ArrayList<> ();
        Cursor cursor = null;
        String[] projection = new String[]{"1", "%" + query + "%"};
        if (ShareUtils.isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Audio.Media.IS_MUSIC + "=? AND " + MediaStore.Audio.Media.DATA + " LIKE ?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, projection);
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, queryArgs, null);
        } else {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, MediaStore.Audio.Media.IS_MUSIC + "=? AND " + MediaStore.Audio.Media.DATA + " LIKE ?", projection, null);
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int songIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                int artistIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                int titleIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int pathIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                int albumIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                int albumIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                int dateAddedIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED);
                int mineTypeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE);
                int sizeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
                do {
                    SongModel songModel = new SongModel(cursor.getLong(songIdIndex), cursor.getLong(albumIdIndex),
                            cursor.getString(titleIndex), cursor.getString(artistIndex), cursor.getString(albumIndex),
                            cursor.getString(pathIndex), cursor.getLong(dateAddedIndex) * 1000, cursor.getString(mineTypeIndex),
                            cursor.getString(sizeIndex));
                    songModelArrayList.add(songModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return songModelArrayList;
    }

    /**
     * Archives an existing path under "Documents", then removes its Files-table row through
     * deleteFilePathsFromMediaStore.
     */
    public static void removeDocumentFromMediaStore(Context context, String path) {
        File file = new File(path);
        boolean isDelete = true;
        if (file.exists()) {
            isDelete = archiveFile((Activity) context, path, "Documents");
        }
        String msg = "path = " + path + "isDelete = " + isDelete;

        FileUtils.deleteFilePathsFromMediaStore(context, new String[]{path});
    }

    /**
     * Builds an ACTION_SEND text intent to the support mailbox with an HTML body: a blank reply
     * area, then device maker and model, SDK level and release, app version and the last version
     * code from AppPreferences. Html.fromHtml turns the markup into styled text. A resolved
     * activity whose package ends with ".gm" or whose class name contains the client name checked
     * below is targeted directly; otherwise the system picks or asks.
     */
    public static void sendFeedbackEmail(Activity activity) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.bits_files_app_feedback));
        emailIntent.setType("text/plain");
        String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        String osVersion = Build.VERSION.SDK_INT + "(" + Build.VERSION.RELEASE + ")";
        String appVersion = "1.12.0(12)";
        String messageContent = "<html><body><br/><br/><br/><br/><br/>-------------------------------------------------------<br/>" +
                activity.getString(R.string.feedback_gmail_content) + "<br/><br/>Device Name: " + deviceName + "<br/>OS Version: " + osVersion +
                "<br/>App Version: " + appVersion + "<br/>Updated from: " + AppPreferences.getInstance(activity).getLastVersionCode() + "<br/><br/>Sincerely, Support Team</body></html>";

        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(messageContent));
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Each match overwrites the earlier one, so the last matching entry in the resolver's list
        // wins.
        ResolveInfo resolvedInfoActivity = null;
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> resolvedInfoList = pm.queryIntentActivities(emailIntent, 0);
        for (ResolveInfo resolveInfo : resolvedInfoList) {
            if (resolveInfo.activityInfo.packageName.endsWith(".gm")) {
                resolvedInfoActivity = resolveInfo;
            }
            if ((resolveInfo.activityInfo.name != null) && resolveInfo.activityInfo.name.toLowerCase().contains("gmail")) {
                resolvedInfoActivity = resolveInfo;
            }
        }
        if (resolvedInfoActivity != null) {
            emailIntent.setClassName(resolvedInfoActivity.activityInfo.packageName, resolvedInfoActivity.activityInfo.name);
        }
        activity.startActivity(emailIntent);
    }

    /**
     * Shows an untitled dialog with a transparent background whose ViewPager steps through the
     * four SdCardPermissionAdapter pages. requestFeature must run before setContentView, which is
     * why it comes first. Selecting a page repaints the dot row: the child at the selected index
     * gets one drawable and every other child the second.
     */
    public static void showSdCardPermissionDialog(Activity sContext) {
        Dialog dialog = new Dialog(sContext);
        dialog.getWindow().requestFeature(
                Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        SdCardPermissionDialogBinding dialogBinding = SdCardPermissionDialogBinding.inflate(sContext.getLayoutInflater(), null, false);
        dialog.setContentView(dialogBinding.getRoot());
        SdCardPermissionAdapter pagerAdapter = new SdCardPermissionAdapter(sContext, dialog);
        dialogBinding.viewPager.setAdapter(pagerAdapter);
        dialogBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dialogBinding.container.getChildCount(); i++) {
                    ImageView dot = (ImageView) dialogBinding.container.getChildAt(i);
                    // Every child of the container must be an ImageView, one per page, since each
                    // is cast by index.
                    dot.setImageResource(i == position ? R.drawable.default_ringtone_round : R.drawable.float_video_close_back);
                }
            }
        });
        dialog.show();
    }

    /**
     * Same flow for video: archived under "Videos", then its row is removed from the video table.
     */
    public static void removeVideoFromMediaStore(Context context, String path) {
        File file = new File(path);
        boolean isDelete = true;
        if (file.exists()) {
            isDelete = archiveFile((Activity) context, path, "Videos");
        }
        String msg = "path = " + path + "isDelete = " + isDelete;

        ContentResolver videoResolver = context.getContentResolver();
        if (ShareUtils.isAndroidROrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Video.Media.DATA + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{path});
            videoResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, queryArgs);
        } else {
            videoResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{path});
        }
        videoResolver.notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
    }

    /**
     * Below API 26 ShortcutManager does not exist and false is returned unchecked;
     * getPinnedShortcuts lists only this app's pinned shortcuts, matched here by id.
     */
    public static boolean isShortcutPinned(Context context, String id) {
        boolean pinned = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            List<ShortcutInfo> pinnedShortcuts = manager.getPinnedShortcuts();

            for (ShortcutInfo shortcut : pinnedShortcuts) {
                if (id.equals(shortcut.getId())) {
                    pinned = true;
                    break;
                }
            }
        }
        return pinned;
    }

    /**
     * Maps the two long labels of getSizeRangeLabelFull to their short forms, ignoring case; any
     * other label comes back unchanged, since the middle ranges are worded the same in both.
     */
    public static String shortenSizeLabel(String label) {
        if (label.equalsIgnoreCase("Less than 1 MB")) {
            return "< 1 MB";
        } else if (label.equalsIgnoreCase("More than 1 GB")) {
            return "> 1 GB";
        }
        return label;
    }

    /**
     * size / 1048576 is integer division, so the value is in whole MiB before the float step.
     * 1,048,575 bytes gives 0 and "< 1 MB"; 5,000,000 gives 4 and "1 - 10 MB"; 1,048,576,000 gives
     * exactly 1000, not below 1000, so "> 1 GB".
     */
    public static String getSizeRangeLabel(long size) {
        float sizeInMB = Math.round((float) (size / 1048576) * 10) / 10f;
        String range;
        if (sizeInMB < 1) {
            range = "< 1 MB";
        } else if (sizeInMB < 10) {
            range = "1 - 10 MB";
        } else if (sizeInMB < 20) {
            range = "10 - 20 MB";
        } else if (sizeInMB < 100) {
            range = "20 - 100 MB";
        } else if (sizeInMB < 1000) {
            range = "100 - 1 GB";
        } else {
            range = "> 1 GB";
        }
        return range;
    }

    /**
     * Same buckets as getSizeRangeLabel with the two end ranges spelled out in the forms
     * shortenSizeLabel converts back.
     */
    public static String getSizeRangeLabelFull(long size) {
        float sizeInMB = Math.round((float) (size / 1048576) * 10) / 10f;
        String range;
        if (sizeInMB < 1) {
            range = "Less than 1 MB";
        } else if (sizeInMB < 10) {
            range = "1 - 10 MB";
        } else if (sizeInMB < 20) {
            range = "10 - 20 MB";
        } else if (sizeInMB < 100) {
            range = "20 - 100 MB";
        } else if (sizeInMB < 1000) {
            range = "100 - 1 GB";
        } else {
            range = "More than 1 GB";
        }
        return range;
    }

    /**
     * Takes a permission's short name without the "android.permission." prefix; a full name falls
     * to default and comes back unchanged. The calendar group is returned as "Calender", so
     * callers comparing against it must use that spelling.
     */
    public static String getPermissionGroupName(String permission) {
        switch (permission) {
            case "BODY_SENSORS":
                return "Sensors";
            case "READ_PHONE_STATE":
            case "CALL_PHONE":
            case "ANSWER_PHONE_CALLS":
            case "READ_PHONE_NUMBERS":
            case "USE_SIP":
            case "WRITE_CALL_LOG":
            case "ADD_VOICEMAIL":
            case "READ_CALL_LOG":
            case "PROCESS_OUTGOING_CALLS":
                return "Phone";
            case "READ_SMS":
            case "RECEIVE_MMS":
            case "RECEIVE_SMS":
            case "RECEIVE_WAP_PUSH":
            case "SEND_SMS":
                return "SMS";
            case "READ_EXTERNAL_STORAGE":
            case "WRITE_EXTERNAL_STORAGE":
                return "Storage";
            case "ACCESS_COARSE_LOCATION":
            case "ACCESS_FINE_LOCATION":
                return "Location";
            case "WRITE_CONTACTS":
            case "GET_ACCOUNTS":
            case "READ_CONTACTS":
                return "Contacts";
            case "WRITE_CALENDAR":
            case "READ_CALENDAR":
                return "Calender";
            case "RECORD_AUDIO":
                return "Microphone";
            case "CAMERA":
                return "Camera";
            default:
                return permission;
        }
    }

    /**
     * Inflates the database-issue layout with data binding into a dialog that cannot be cancelled,
     * so back presses and outside taps leave it open; its button dismisses the dialog, finishes
     * the activity and fades out. Title and message come from string resources. Nothing is shown
     * when the activity is already finishing.
     */
    public static void showDatabaseIssueDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        MessageDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.database_issue_dialog_layout, null, false);
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.titleText.setText(activity.getString(R.string.alert));
        dialogBinding.messageText.setText(activity.getString(R.string.track_not_supported_for_ringtone));
        dialog.setCancelable(false);
        dialogBinding.buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.finish();
                // overridePendingTransition must come right after finish to replace the closing
                // animation.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Reads tags straight from the files of one directory, not from MediaStore, for names passing
     * isAudioFile. Each song gets a synthetic id starting at -10 and falling by one per added
     * song, used as both song and album id so it stays apart from MediaStore's positive row ids. A
     * missing title falls back to the file name, a missing artist or album to the "unknown"
     * string. One retriever is reused and released at the end.
     */
    public static ArrayList<SongModel> getSongsInFolder(Context context, String dirPath) throws IOException {
        ArrayList<SongModel> songsInDir = new ArrayList<>();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        File directory = new File(dirPath);
        File[] filesInside = directory.listFiles();

        if (filesInside != null && filesInside.length > 0) {
            long id = -10;
            for (File file : filesInside) {
                if (isAudioFile(file.getName())) {
                    ParcelFileDescriptor pfd = null;
                    try {
                        pfd = context.getContentResolver().openFileDescriptor(Uri.fromFile(file), "r");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    FileDescriptor fd = pfd.getFileDescriptor();
                    // The retriever reads what it needs during setDataSource, so the descriptor is
                    // closed straight after.
                    mmr.setDataSource(fd);
                    pfd.close();
                    try {
                        String title = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                        String artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                        String album = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);

                        if (title == null) {
                            title = file.getName();
                        }
                        if (artist == null) {
                            artist = context.getString(R.string.unknown);
                        }
                        if (album == null) {
                            album = context.getString(R.string.unknown);
                        }
                        String path = file.getAbsolutePath();
                        String artUri = "";
                        String size = String.valueOf(file.length());
                        // lastModified is already in milliseconds, matching the DATE_ADDED*1000
                        // values of the MediaStore queries.
                        SongModel songModel = new SongModel(id, id, title, artist, album, path, file.lastModified(), artUri, size);
                        songsInDir.add(songModel);
                        id--;
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        }
        mmr.release();
        return songsInDir;
    }

    /**
     * Mirrors getSongsInFolder for names passing isVideoFile: ids from -10 downward as strings,
     * title falling back to the file name, duration from the metadata, the parent folder as album
     * name, lastModified as the date and a bookmark of 0.
     */
    public static ArrayList<VideoModel> getVideosInFolder(Context context, String dirPath) throws IOException {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        File directory = new File(dirPath);
        File[] filesInside = directory.listFiles();
        ArrayList<VideoModel> videoModels = new ArrayList<>();
        if (filesInside != null && filesInside.length > 0) {
            long id = -10;
            for (File file : filesInside) {
                if (isVideoFile(file.getName())) {
                    ParcelFileDescriptor pfd = null;
                    try {
                        pfd = context.getContentResolver().openFileDescriptor(Uri.fromFile(file), "r");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    FileDescriptor fd = pfd.getFileDescriptor();
                    mmr.setDataSource(fd);
                    pfd.close();
                    try {
                        String title = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                        if (title == null) {
                            title = file.getName();
                        }
                        String path = file.getAbsolutePath();
                        String artUri = "";
                        String size = String.valueOf(file.length());
                        String albumName = file.getParentFile().getName();
                        VideoModel videoModel = new VideoModel(path, title, albumName, String.valueOf(id), mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), artUri, String.valueOf(file.lastModified()), size, 0L);
                        videoModels.add(videoModel);
                        id--;
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        }
        mmr.release();
        return videoModels;
    }

    /**
     * Lists only regular files passing isImageFile, without opening them or asking MediaStore, so
     * each model carries the id "0"; a missing or unreadable folder gives an empty list.
     */
    public static ArrayList<ImageModel> listImagesInFolder(String dirPath) {
        ArrayList<ImageModel> imagesInDir = new ArrayList<>();
        File directory = new File(dirPath);
        File[] filesInside = directory.listFiles(file -> file.isFile() && isImageFile(file.getName()));
        if (filesInside != null && filesInside.length > 0) {
            for (File file : filesInside) {
                imagesInDir.add(new ImageModel(file.getName(),
                        file.getPath(), "0", String.valueOf(file.lastModified()), String.valueOf(file.length()), file.getParentFile().getName()));
            }
        }
        return imagesInDir;
    }

    /**
     * Writes the bitmap as PNG to Constants.tempPath under "HASH_IMG_<id>.png", creating the
     * folder first and deleting any earlier file of that name, so id 42 gives
     * ".../HASH_IMG_42.png" and calls with the same id overwrite each other. PNG is lossless, so
     * the quality argument has no effect. A path is returned even when writing failed.
     */
    @SneakyThrows
    public static String saveBitmapToCache(Context context, Bitmap bitmapImage, long id) {

        String path = Constants.tempPath;

        File directory = new File(path);
        if (!directory.exists()) {
            new File(path).mkdirs();
        }

        FileOutputStream fos = null;
        String fileName = File.separator + "HASH_IMG_" + id + ".png";

        try {
            File file = new File(path + fileName);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        String imagePath;
        try {
            fos = new FileOutputStream(path + fileName);

            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            imagePath = path + fileName;

        } catch (Exception e) {
            e.printStackTrace();
            imagePath = path + File.separator + fileName;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return imagePath;

    }

    /**
     * Always writes the single file "useImage.png" under Constants.userPath, so each call replaces
     * the previous image; the path is returned whether or not the write succeeded.
     */
    @SneakyThrows
    public static String saveUseImage(Bitmap bitmapImage) {

        String path = Constants.userPath;
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        FileOutputStream fos = null;
        String imagePath = path + File.separator + "useImage.png";
        try {
            File file = new File(imagePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            fos = new FileOutputStream(imagePath);

            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return imagePath;

    }

    /**
     * Starts this package's launcher activity in a cleared task through makeRestartActivityTask
     * and then ends the process with exit(0); the start must be issued first, since nothing runs
     * after exit.
     */
    public static void restartApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        Intent mainIntent = Intent.makeRestartActivityTask(intent.getComponent());
        context.startActivity(mainIntent);
        Runtime.getRuntime().exit(0);
    }

    /**
     * Case-insensitive: true when no element equals launcherName ignoring case, so an empty list
     * gives true. stream() on a List needs API 24.
     */
    public static boolean isNotInList(List<String> launcherList, String launcherName) {
        return launcherList.stream().noneMatch(str -> str.equalsIgnoreCase(launcherName));
    }


    /**
     * Divides both values by 1000 before the ratio, so 250,000 of 1,000,000 gives 250/1000*100 =
     * 25; the result is truncated toward zero.
     */
    public static int getPercentage(long lessValue, long fullValue) {
        int fullInt = (int) (fullValue / 1000);
        int lessInt = (int) (lessValue / 1000);
        double result = (double) lessInt / (double) fullInt * 100;
        return (int) result;
    }

    /**
     * Falls back to a fresh View when nothing has focus so getWindowToken has an object to be
     * called on; flags 0 hides the keyboard however it was shown.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Downscales the image by factor, then runs a two-pass stack blur of radius initialRadius on a
     * mutable copy: a horizontal pass reads packed pixels into separate r, g and b arrays, and a
     * vertical pass over those arrays writes the result back. Each pixel becomes a weighted
     * average of its neighbours, weights falling linearly from the centre, kept current with
     * running sums instead of re-adding the window. A scale rounding to zero returns the input; a
     * radius below 1 returns null.
     */
    public static Bitmap blurBitmap(Bitmap image, float factor, int initialRadius) {
        // Example: factor 0.25 on a 400x200 image gives 100x50; 0.001 on the same image rounds
        // both sides to 0 and the original is returned.
        int scaleWidth = Math.round(image.getWidth() * factor);
        int scaleHeight = Math.round(image.getHeight() * factor);

        if (scaleHeight <= 0 || scaleWidth <= 0) {
            return image;
        }
        Bitmap bitmap = Bitmap.createScaledBitmap(image, scaleWidth, scaleHeight, false);
        // copy(..., true) gives a mutable bitmap, needed because setPixels at the end writes into
        // it.
        Bitmap bmp = bitmap.copy(bitmap.getConfig(), true);

        if (initialRadius < 1) {
            return null;
        }

        int w = bmp.getWidth();
        int h = bmp.getHeight();

        int[] pix = new int[w * h];
        String msg = w + " " + h + " " + w * h;
        bmp.getPixels(pix, 0, w, 0, 0, w, h);

        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        // div is the window width: radius 2 gives 5 pixels, the centre plus two on each side.
        int div = (initialRadius * 2) + 1;

        int r[] = new int[wh];
        int g[] = new int[wh];
        int b[] = new int[wh];
        int rsum, gsum, bsum, x, y, i, p, yp, yi, yw;
        int vmin[] = new int[Math.max(w, h)];

        // divsum becomes ((div+1)/2)², the sum of the triangular weights: for radius 2 the weights
        // 1,2,3,2,1 add to 9 = 3². dv turns a weighted sum into its average by lookup, and its
        // 256*divsum entries cover the largest possible sum, 255*divsum.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        int dv[] = new int[256 * divsum];
        for (i = 0; i < 256 * divsum; i++) {
            dv[i] = (i / divsum);
        }

        // stack is a ring buffer of the div pixels currently in the window, each stored as r, g,
        // b.
        int[][] stack = new int[div][3];

        int stackPointer;
        int stackStart;
        int[] sir;
        int rbs;
        // r1 is the centre weight; a pixel at offset i gets weight r1 - |i|.
        int r1 = initialRadius + 1;
        int routSum, goutSum, boutSum;
        int rinSum, ginSum, binSum;

        // yi walks the output index and yw the offset of the current row's first pixel in pix.
        yw = yi = 0;
        for (y = 0; y < h; y++) {
            rinSum = ginSum = binSum = routSum = goutSum = boutSum = rsum = gsum = bsum = 0;
            for (i = -initialRadius; i <= initialRadius; i++) {
                // Offsets before the row start clamp to column 0 and those past the end to column
                // w-1, so edge pixels repeat to fill the window.
                p = pix[yi + Math.min(wm, Math.max(i, 0))];
                sir = stack[i + initialRadius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                // routSum gathers the left half including the centre and rinSum the right half,
                // while rsum holds the weighted total. Moving one step right takes one weight off
                // every left pixel (routSum) and adds one to every right pixel (rinSum), which
                // re-centres the triangle on the next pixel.
                if (i > 0) {
                    rinSum += sir[0];
                    ginSum += sir[1];
                    binSum += sir[2];
                } else {
                    routSum += sir[0];
                    goutSum += sir[1];
                    boutSum += sir[2];
                }
            }
            stackPointer = initialRadius;

            for (x = 0; x < w; x++) {

                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];

                rsum -= routSum;
                gsum -= goutSum;
                bsum -= boutSum;

                // stackStart % div is the ring slot of the leftmost pixel; it leaves the window,
                // so its values come out of routSum and the slot is reused for the pixel entering
                // on the right.
                stackStart = stackPointer - initialRadius + div;
                sir = stack[stackStart % div];

                routSum -= sir[0];
                goutSum -= sir[1];
                boutSum -= sir[2];

                if (y == 0) {
                    // vmin caches, during the first row only, the column of the pixel entering on
                    // the right, clamped to w-1; every later row reuses it.
                    vmin[x] = Math.min(x + initialRadius + 1, wm);
                }
                p = pix[yw + vmin[x]];

                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);

                rinSum += sir[0];
                ginSum += sir[1];
                binSum += sir[2];

                rsum += rinSum;
                gsum += ginSum;
                bsum += binSum;

                // After advancing, the slot at stackPointer holds the new centre, which moves from
                // the incoming half to the outgoing half.
                stackPointer = (stackPointer + 1) % div;
                sir = stack[(stackPointer) % div];

                routSum += sir[0];
                goutSum += sir[1];
                boutSum += sir[2];

                rinSum -= sir[0];
                ginSum -= sir[1];
                binSum -= sir[2];

                yi++;
            }
            yw += w;
        }
        // Vertical pass, column by column, over the r, g, b results of the horizontal pass with
        // the same running-sum scheme; alpha is taken from the untouched original pixels.
        for (x = 0; x < w; x++) {
            rinSum = ginSum = binSum = routSum = goutSum = boutSum = rsum = gsum = bsum = 0;
            // yp starts radius rows above the top, and Math.max(0, yp) clamps those rows to row 0
            // so the top edge repeats.
            yp = -initialRadius * w;
            for (i = -initialRadius; i <= initialRadius; i++) {
                yi = Math.max(0, yp) + x;
                sir = stack[i + initialRadius];
                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];

                rbs = r1 - Math.abs(i);
                rsum += r[yi] * rbs;
                gsum += g[yi] * rbs;
                bsum += b[yi] * rbs;

                if (i > 0) {
                    rinSum += sir[0];
                    ginSum += sir[1];
                    binSum += sir[2];
                } else {
                    routSum += sir[0];
                    goutSum += sir[1];
                    boutSum += sir[2];
                }

                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            stackPointer = initialRadius;
            for (y = 0; y < h; y++) {
                // Preserve alpha channel: ( 0xff000000 & pix[yi] )
                pix[yi] = (0xff000000 & pix[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];

                rsum -= routSum;
                gsum -= goutSum;
                bsum -= boutSum;

                stackStart = stackPointer - initialRadius + div;
                sir = stack[stackStart % div];

                routSum -= sir[0];
                goutSum -= sir[1];
                boutSum -= sir[2];

                if (x == 0) {
                    // Here vmin caches, during column 0 only, the row offset (row times w) of the
                    // pixel entering at the bottom, clamped to the last row.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                p = x + vmin[y];

                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];

                rinSum += sir[0];
                ginSum += sir[1];
                binSum += sir[2];

                rsum += rinSum;
                gsum += ginSum;
                bsum += binSum;

                stackPointer = (stackPointer + 1) % div;
                sir = stack[stackPointer];

                routSum += sir[0];
                goutSum += sir[1];
                boutSum += sir[2];

                rinSum -= sir[0];
                ginSum -= sir[1];
                binSum -= sir[2];

                yi += w;
            }
        }

        String msg2 = w + " " + h + " " + w * h;
        // The result goes into the mutable copy, so the bitmap passed in is not changed.
        bmp.setPixels(pix, 0, w, 0, 0, w, h);

        return bmp;
    }

    /**
     * Decodes a resource in two passes: the first, with inJustDecodeBounds, fills only outWidth
     * and outHeight without allocating pixels; EditImageUtils.calculateInSampleSize then chooses
     * inSampleSize from those and the requested size, and the second pass decodes for real.
     * inJustDecodeBounds must be reset to false, or the second call would also return null.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int resId,
                                             int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // Calculate inSampleSize
        options.inSampleSize = syrevex.github.io.ananas.editimage.utils.EditImageUtils.calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Asks the launcher to pin a shortcut that opens cls with action "com.cymelix.files.shortcut",
     * FLAG_ACTIVITY_CLEAR_TOP and the extra FROM_SCREEN="Shortcut". The icon is the given bitmap
     * or the launcher icon, scaled to 100x100 with 18px rounded corners. The id is title + "_1",
     * so equal titles share an id, and an id already pinned only produces a toast; a launcher that
     * cannot pin gets a different toast.
     */
    public static void createShortcut(Context context, Class<?> cls, String title, Bitmap bitmap) {

        String shortcutText;
        Intent in = new Intent(context.getApplicationContext(), cls);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("FROM_SCREEN", "Shortcut");
        in.setAction("com.cymelix.files.shortcut");
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            Bitmap input = scaleBitmap(bitmap == null ? getDefaultAppIcon(context) : bitmap, 100, 100);
            IconCompat wrappedBmp = IconCompat.createWithBitmap(toRoundedCorners(input, 18));
            String uniqueId = title + "_1";
            boolean isShortcutPinned = isShortcutPinned(context, uniqueId);
            if (!isShortcutPinned) {
                ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, uniqueId)
                        .setIntent(in)
                        .setShortLabel(title)
                        .setIcon(wrappedBmp)
                        .setAlwaysBadged()
                        .build();
                // When the pin succeeds the system sends this broadcast to ShortcutReceiver with
                // the title under "name"; a PendingIntent must state its mutability from API 31,
                // hence FLAG_IMMUTABLE.
                Intent pinnedShortcutCallbackIntent = new Intent("general.intent.action.SHORTCUT_ADDED").setClass(context, ShortcutReceiver.class);
                pinnedShortcutCallbackIntent.putExtra("name", title);
                PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_IMMUTABLE);
                ShortcutManagerCompat.requestPinShortcut(context, shortcut, successCallback.getIntentSender());
                return;
            }
            shortcutText = context.getString(R.string.shortcut_is_already_there_for) + " " + title;
        } else {
            shortcutText = context.getString(R.string.shortcut_is_not_supported_by_your_launcher_screen);
        }
        Toast.makeText(context, shortcutText, Toast.LENGTH_SHORT).show();

    }

    /**
     * Renders a drawable resource at its intrinsic size into a new ARGB_8888 bitmap; unlike
     * drawableToBitmap it has no fallback for drawables without an intrinsic size. Below Lollipop
     * the drawable is wrapped and mutated with DrawableCompat so its state is not shared with
     * other users of the same resource.
     */
    public static Bitmap drawableResToBitmap(Context context, int drawableResId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        drawable = (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                ? (DrawableCompat.wrap(drawable)).mutate()
                : drawable;
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Blends each RGB channel toward 255 by mult, c*(1-mult) + 255*mult, and keeps alpha: green
     * 100 with mult 0.5 gives 50 + 127.5 = 177.5, truncated to 177. mult 0 keeps the color and
     * mult 1 gives white.
     */
    public static int darkenColor(int color, float mult) {
        int a = Color.alpha(color);
        float red = Color.red(color);
        float colorSubstract = 1.0f - mult;
        int g = (int) ((Color.green(color) * colorSubstract / 255f + mult) * 255f);
        int b = (int) ((Color.blue(color) * colorSubstract / 255f + mult) * 255f);
        int r = (int) ((red * colorSubstract / 255f + mult) * 255f);
        return Color.argb(a, r, g, b);
    }

    /**
     * Palette.generate runs synchronously on the calling thread and scans the whole bitmap.
     */
    public static Palette getPalette(Bitmap bitmap) {
        return Palette.from(bitmap).generate();
    }

    /**
     * Falls back from the dominant swatch to vibrant and then muted, treating a result equal to
     * the default as missing; if all three are absent the R.color.filesSelectedColor default is
     * returned. A real swatch whose color happens to equal the default also moves on to the next
     * fallback.
     */
    public static int getDominantColor(Context context, Bitmap bitmap) {
        Palette palette = getPalette(bitmap);
        final int defaultColor = ContextCompat.getColor(context, R.color.filesSelectedColor);
        int dominantColor = palette.getDominantColor(defaultColor);
        if (dominantColor == defaultColor) {
            dominantColor = palette.getVibrantColor(defaultColor);
            if (dominantColor == defaultColor) {
                dominantColor = palette.getMutedColor(defaultColor);
            }
        }
        return dominantColor;
    }

    public static Bitmap getDefaultAppIcon(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
    }

    /**
     * Returns PackageInfo.lastUpdateTime, which equals the first install time until the package is
     * updated; any failure, such as an unknown package, gives 0.
     */
    public static long getPackageInstallTime(Context context, String packageName) {
        long installTime = 0;
        try {
            installTime = context.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return installTime;
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept: 200x100 scaled to 100x100 uses
     * sx 0.5 and sy 1.0. filter false means nearest-neighbour sampling.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    /**
     * Draws a filled rounded rectangle with the given corner radius into a transparent bitmap of
     * the input's size, then draws the input with SRC_IN, which keeps source pixels only inside
     * the shape already laid down, so the corners outside the radius stay transparent.
     * Anti-aliasing smooths the curved edges.
     */
    public static Bitmap toRoundedCorners(Bitmap input, int radius) {

        final int color = -12434878;
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, input.getWidth(), input.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        float roundPx = radius;
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(input, rect, rect, paint);

        return output;
    }

    /**
     * Replaces the item's title with the literal red text "Delete", whatever its previous or
     * translated title was; a missing item makes findItem return null, and the resulting exception
     * is caught and printed.
     */
    public static void setDeleteItemRed(Menu menu, int deleteId) {
        try {
            MenuItem deleteItem = menu.findItem(deleteId);
            SpannableString s = new SpannableString("Delete");
            s.setSpan(new ForegroundColorSpan(Color.RED), 0, s.length(), 0);
            deleteItem.setTitle(s);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Width in pixels of the default display as reported by getMetrics on the activity's window
     * manager.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        return width;
    }

    public static void openLink(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Checking for a handler first turns a URL no installed app can open into a toast instead
        // of an ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, activity.getString(R.string.cant_open_link), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads only the image bounds, then keeps its aspect ratio: height / (imageWidth /
     * imageHeight), so 300 with a 1200x800 image gives ratio 1.5 and 200. Values above the _200sdp
     * dimension are capped to it; values under _120sdp, or an unreadable stream, give _120sdp.
     */
    public static int getScaledImageWidth(Context context, Uri imageUri, int height) {

        int minHeight = context.getResources().getDimensionPixelSize(R.dimen._120sdp);

        int maxHeight = context.getResources().getDimensionPixelSize(R.dimen._200sdp);

        int defaultHeight = minHeight;

        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;

        // Decode only the image size
        try (InputStream imageStream = context.getContentResolver().openInputStream(imageUri)) {
            BitmapFactory.decodeStream(imageStream, null, bmpFactoryOptions);

            int imageHeight = bmpFactoryOptions.outHeight;
            int imageWidth = bmpFactoryOptions.outWidth;

            int heightRatio = (int) (height / ((float) imageWidth / imageHeight));
            if (heightRatio >= minHeight) {
                if (heightRatio > maxHeight) {
                    defaultHeight = maxHeight;
                } else {
                    defaultHeight = heightRatio;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return defaultHeight;
    }

    /**
     * setDataSource(String) takes a file path, and getFrameAtTime with no time returns a
     * representative frame of the platform's choosing. Failures give null, and the retriever is
     * released in finally either way.
     */
    @SneakyThrows
    public static Bitmap getVideoFrame(String path) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (retriever != null) {
                retriever.release();
            }
        }
        return bitmap;
    }

    /**
     * Collects file URIs for the songs and hands them to shareUris. At most one artwork is
     * attached: the first song whose MediaStore album art decodes has it cached and added; if none
     * decodes, a bundled artwork chosen by index is cached under id 0 and placed first. Songs
     * whose extension text is three characters or fewer, dot included, are copied to the temp
     * folder under an ASCII-only, space-free name with ".mp3" appended, and the copy is shared.
     */
    public static void shareSongs(Activity activity, ArrayList<SongModel> songList, int index) {
        ArrayList<Uri> uriList = new ArrayList<> ();
        boolean isAttachAlbumArt = true;
        for (int i = 0; i < songList.size(); i++) {
            SongModel songModel = songList.get(i);
            String filePath = songModel.data;
            if (isAttachAlbumArt) {
                // isDecodable decodes the art fully and decodeBitmapFromUri decodes it again; the
                // flag clears only after a successful attach, so later songs are still tried when
                // earlier art fails.
                if (FileUtils.isDecodable(activity, ShareUtils.getAlbumArtUri(songModel.albumId))) {
                    Bitmap bitmap = decodeBitmapFromUri(activity, ShareUtils.getAlbumArtUri(songModel.albumId));
                    String uri = FileUtils.saveBitmapToCache(activity, bitmap, songModel.id);
                    uriList.add(Uri.fromFile(new File(uri)));
                    isAttachAlbumArt = false;
                }
            }

            File file = new File(filePath);
            String fileName = file.getName();
            String absolutePath = file.getAbsolutePath();
            int dotIndex = absolutePath.lastIndexOf(".");
            String ext = dotIndex >= 0 ? absolutePath.substring(dotIndex) : "";
            // Example: "a.mp3" has ext ".mp3", length 4, and is shared as is; "b.am" has ".am",
            // length 3, and becomes <tempPath>/b.am.mp3. The extension is taken from the whole
            // absolute path, and a path with no dot gives "" and is copied too.
            if (ext == null || ext.length() <= 3) {
                fileName = fileName.replaceAll("[^\\x00-\\x7F]", "").replaceAll(" ", "");
                String path = Constants.tempPath;
                if (!new File(path).exists()) {
                    new File(path).mkdirs();
                }
                fileName = path + File.separator + fileName + ".mp3";
                File renamedPath = new File(fileName);
                // An earlier copy with the same name is reused without copying again.
                if (!renamedPath.exists()) {
                    FileUtils.copyFileStreams(file.getAbsolutePath(), renamedPath.getAbsolutePath());
                }
                file = renamedPath;
            }
            uriList.add(Uri.fromFile(file));
        }

        if (isAttachAlbumArt) {
            try {
                Resources resources = activity.getResources();
                int[] artworks = Constants.albumArtResIds;
                // index % count wraps around the bundled artworks: index 7 with five artworks
                // picks entry 2.
                String path = FileUtils.saveBitmapToCache(activity, BitmapFactory.decodeResource(resources, artworks[index % artworks.length]), 0L);
                Uri uri = Uri.fromFile(new File(path));
                if (uri != null) {
                    uriList.add(0, uri);
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }

        FileUtils.shareUris(activity, uriList);

    }

    /**
     * Same rename-and-copy step as shareSongs for short or missing extensions but with ".mp4"
     * appended; other files are shared from their own path.
     */
    public static void shareFiles(Activity activity, ArrayList<File> fileArrayList) {
        ArrayList<Uri> uriList = new ArrayList<> ();
        for (int i = 0; i < fileArrayList.size(); i++) {
            File file = fileArrayList.get(i);
            String fileName = file.getName();
            String absolutePath = file.getAbsolutePath();
            int dotIndex = absolutePath.lastIndexOf(".");
            String ext = dotIndex >= 0 ? absolutePath.substring(dotIndex) : "";
            if (ext == null || ext.length() <= 3) {
                fileName = fileName.replaceAll("[^\\x00-\\x7F]", "").replaceAll(" ", "");
                String path = Constants.tempPath;
                if (!new File(path).exists()) {
                    new File(path).mkdirs();
                }
                fileName = path + File.separator + fileName + ".mp4";
                File renamedPath = new File(fileName);
                if (!renamedPath.exists()) {
                    FileUtils.copyFileStreams(file.getAbsolutePath(), renamedPath.getAbsolutePath());
                }
                file = renamedPath;
            }
            uriList.add(Uri.fromFile(file));
        }
        FileUtils.shareUris(activity, uriList);

    }

    /**
     * Runs the same rename-and-copy loop as shareFiles over the paths from each model's getUri,
     * with the same ".mp4" suffix.
     */
    public static void shareImages(Activity activity, ArrayList<ImageModel> imageList) {
        ArrayList<Uri> uriList = new ArrayList<> ();
        for (int i = 0; i < imageList.size(); i++) {
            ImageModel imageModel = imageList.get(i);
            String filePath = imageModel.getUri();
            File file = new File(filePath);
            String fileName = file.getName();
            String absolutePath = file.getAbsolutePath();
            int dotIndex = absolutePath.lastIndexOf(".");
            String ext = dotIndex >= 0 ? absolutePath.substring(dotIndex) : "";
            if (ext == null || ext.length() <= 3) {
                fileName = fileName.replaceAll("[^\\x00-\\x7F]", "").replaceAll(" ", "");
                String path = Constants.tempPath;
                if (!new File(path).exists()) {
                    new File(path).mkdirs();
                }
                fileName = path + File.separator + fileName + ".mp4";
                File renamedPath = new File(fileName);
                if (!renamedPath.exists()) {
                    FileUtils.copyFileStreams(file.getAbsolutePath(), renamedPath.getAbsolutePath());
                }
                file = renamedPath;
            }
            uriList.add(Uri.fromFile(file));
        }
        FileUtils.shareUris(activity, uriList);

    }

    /**
     * Runs the same rename-and-copy loop as shareFiles over the paths from each video model's
     * getUri.
     */
    public static void shareVideos(Activity activity, ArrayList<VideoModel> videoList) {
        ArrayList<Uri> uriList = new ArrayList<> ();
        for (int i = 0; i < videoList.size(); i++) {
            File file = new File(videoList.get(i).getUri());
            String fileName = file.getName();
            String absolutePath = file.getAbsolutePath();
            int dotIndex = absolutePath.lastIndexOf(".");
            String ext = dotIndex >= 0 ? absolutePath.substring(dotIndex) : "";
            if (ext == null || ext.length() <= 3) {
                fileName = fileName.replaceAll("[^\\x00-\\x7F]", "").replaceAll(" ", "");
                String path = Constants.tempPath;
                if (!new File(path).exists()) {
                    new File(path).mkdirs();
                }
                fileName = path + File.separator + fileName + ".mp4";
                File renamedPath = new File(fileName);
                if (!renamedPath.exists()) {
                    FileUtils.copyFileStreams(file.getAbsolutePath(), renamedPath.getAbsolutePath());
                }
                file = renamedPath;
            }
            uriList.add(Uri.fromFile(file));
        }
        FileUtils.shareUris(activity, uriList);
    }

    public static void shareUris(Activity activity, ArrayList<Uri> uriList) {
        try {
            // File URIs throw FileUriExposedException in another app's hands, so they go out through the FileProvider.
            for (int i = 0; i < uriList.size(); i++) {
                if ("file".equals(uriList.get(i).getScheme())) {
                    uriList.set(i, FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", new File(uriList.get(i).getPath())));
                }
            }
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.Shared_via) + " " + activity.getString(R.string.app_name)
                    + " \n https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            // One URI, or none, goes out as ACTION_SEND with a single EXTRA_STREAM; two or more
            // need ACTION_SEND_MULTIPLE with a list extra.
            if (uriList.size() > 1) {
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
            } else {
                intent.setAction(Intent.ACTION_SEND);
                if (uriList.size() > 0) {
                    Uri uri = uriList.get(0);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setType("*/*");
            activity.startActivity(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Toast.makeText(activity, "Failed to Share", Toast.LENGTH_SHORT).show();
        }
        // Each of the three screens has its own method for ending selection; other activities are
        // left as they are.
        if (activity instanceof SongActivity) {
            ((SongActivity) activity).finishActionMode();
        } else if (activity instanceof VideoActivity) {

            ((VideoActivity) activity).dismissSelectionBar();
        } else if (activity instanceof ImageActivity) {
            ((ImageActivity) activity).finishSelection();
        }
    }

    /**
     * Opens a chooser titled "Share URL" with a plain-text store link and a subject built from the
     * app name.
     */
    public static void shareAppLink(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Download " + context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.cymelix.files");
        context.startActivity(Intent.createChooser(intent, "Share URL"));
    }

    /**
     * The null callback means the scan runs in the background with no notice when it ends;
     * mimeTypes may be null to let the scanner infer types.
     */
    public static void scanMediaFiles(Context context, String[] paths, String[] mimeTypes) {
        MediaScannerConnection.scanFile(context, paths, mimeTypes, null);
    }

    /**
     * Stores the position in the row's BOOKMARK column and returns how many rows changed, 0 when
     * no video has that id; queryVideosByName reads it back as a long.
     */
    public static int saveVideoBookmark(Context context, long videoId, long position) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.BOOKMARK, Long.valueOf(position));
        String[] selectionArgs = {Long.toString(videoId)};
        return context.getContentResolver().update(uri, values, "_id =?", selectionArgs);
    }


    /**
     * Picks a category folder when none is given, then encrypts the file or tree into
     * <root>/.com_cymelix_files/encrypt/<category>, where root is the getSdCardPath volume
     * (handled by encryptFileTreeInPlace through SAF) or the highest writable ancestor (handled by
     * encryptFileTree through java.io). The source is deleted only after the tree walk returns; a
     * RuntimeException from the walk skips the delete and leaves the source in place.
     */
    public static void encryptFile(Activity activity, File file, String childFolderName) {

        String internalStoragePath = StorageUtils.getSdCardPath(activity);
        // Checks run in order: directory, then APK, audio, image, video, document, else "Others".
        // APK comes before document because isDocumentFile also matches ".apk", and ".gif" lands
        // in "Videos" since isImageFile does not list it.
        if (childFolderName.isEmpty()) {
            if (file.isDirectory()) {
                childFolderName = "Files";
            } else {
                if (isApk(file.getName())) {
                    childFolderName = "Applications";
                } else {
                    if (isAudioFile(file.getName())) {
                        childFolderName = "Songs";
                    } else {
                        if (isImageFile(file.getName())) {
                            childFolderName = "Images";
                        } else {
                            if (isVideoFile(file.getName())) {
                                childFolderName = "Videos";
                            } else {
                                if (isDocumentFile(file.getName())) {
                                    childFolderName = "Documents";
                                } else {
                                    childFolderName = "Others";
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!internalStoragePath.isEmpty() && file.getAbsolutePath().startsWith(internalStoragePath)) {
            File rootAppDir = new File(internalStoragePath + File.separator + ".com_cymelix_files" + File.separator + "encrypt" + File.separator
                    + childFolderName);
            if (!rootAppDir.exists()) {
                DocumentFileUtils.createDirectory(activity, rootAppDir);
            }
            try {
                FileUtils.encryptFileTreeInPlace(activity, file, rootAppDir, file, rootAppDir, childFolderName);
                DocumentFileUtils.delete(activity, file);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            File rootAppDir = findWritableAncestor(file);
            rootAppDir = new File(rootAppDir + File.separator + ".com_cymelix_files" + File.separator + "encrypt" + File.separator
                    + childFolderName);

            if (!rootAppDir.exists()) {
                rootAppDir.mkdirs();
            }

            try {
                FileUtils.encryptFileTree(activity, file, rootAppDir, file, rootAppDir, childFolderName);
                FileUtils.deleteRecursively(activity, file);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Walks the tree depth-first, creating each missing target directory through DocumentFileUtils
     * before its children. For a file in a media or APK category it first builds a thumbnail:
     * embedded or random bundled art for songs, a frame or placeholder for videos, a downscaled
     * decode or placeholder for images, the package icon for APKs. The thumbnail is saved with
     * ImageUtils, then SafeFiles.encryptCopy writes the encrypted copy at the path resolveCopyPath
     * gives. Only folderType picks the branch here.
     */
    public static void encryptFileTreeInPlace(Activity activity, File rootFile, File destinationRootFile, File sourceFile, File destinationFile, String folderType) {
        try {
            File targetDir = new File(destinationFile, sourceFile.getName());
            if (sourceFile.isDirectory()) {
                if (!targetDir.exists()) {
                    DocumentFileUtils.createDirectory(activity, targetDir);
                }
                String[] children = sourceFile.list();
                int len = children.length;

                for (int i = 0; i < len; i++) {
                    encryptFileTreeInPlace(activity, rootFile, destinationRootFile, new File(sourceFile, children[i]), targetDir, folderType);
                }
            } else {
                if (folderType.equals("Songs") || folderType.equals("Videos") || folderType.equals("Images")
                        || folderType.equals("Applications")) {
                    Bitmap bitmap = null;
                    if (folderType.equals("Songs")) {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        ParcelFileDescriptor pfd = activity.getContentResolver().openFileDescriptor(Uri.fromFile(sourceFile), "r");

                        FileDescriptor fd = pfd.getFileDescriptor();
                        mmr.setDataSource(fd);
                        byte[] data = mmr.getEmbeddedPicture();
                        // convert the byte array to a bitmap
                        if (data != null && data.length > 0) {
                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        }
                        if (bitmap == null) {
                            int artWorkWidth = activity.getResources().getDimensionPixelSize(R.dimen._64sdp);
                            int artWorkHeight = artWorkWidth;
                            // nextInt picks a random bundled artwork, so the same song can get
                            // different fallback art each time it is encrypted.
                            int drawable = Constants.albumArtResIds[new Random().nextInt(Constants.albumArtResIds.length)];
                            bitmap = decodeSampledBitmap(activity.getResources(), drawable, artWorkWidth, artWorkHeight);
                        }
                        mmr.release();
                    } else if (folderType.equals("Videos")) {
                        bitmap = FileUtils.getVideoFrame(sourceFile.getAbsolutePath());
                        int width = activity.getResources().getDimensionPixelSize(R.dimen._64sdp);
                        int height = width;
                        if (bitmap == null) {
                            bitmap = decodeSampledBitmap(activity.getResources(), R.drawable.video_placeholder, width, height);
                        }
                    } else if (folderType.equals("Images")) {
                        int max = activity.getResources().getDimensionPixelSize(R.dimen._64sdp);
                        bitmap = ImageUtils.decodeBitmap(sourceFile.getAbsolutePath(), max, max);
                        if (bitmap == null) {
                            bitmap = decodeSampledBitmap(activity.getResources(), R.drawable.image_placeholder, max, max);
                        }
                    } else {
                        PackageManager packageManager = activity.getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(sourceFile.getAbsolutePath(), 0);
                        packageInfo.applicationInfo.sourceDir = sourceFile.getAbsolutePath();
                        packageInfo.applicationInfo.publicSourceDir = sourceFile.getAbsolutePath();
                        Drawable icon = packageInfo.applicationInfo.loadIcon(packageManager);
                        bitmap = drawableToBitmap(icon);

                    }
                    // In the media and APK categories a file is encrypted only once a thumbnail
                    // exists, so the saved thumbnail and the encrypted copy come together; other
                    // categories are encrypted without one.
                    if (bitmap != null) {
                        // targetDir is this file's destination path, so the key is the hashed file
                        // name, the same key encryptFileTree computes.
                        String fileName = FileUtils.hashFileName(targetDir.getName());
                        ImageUtils.save(fileName, bitmap);
                        try {
                            SafeFiles.encryptCopy(activity, sourceFile, SafeFiles.resolveCopyPath(rootFile, destinationRootFile, sourceFile));
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RuntimeException(e);
                        }
                    }

                } else {
                    SafeFiles.encryptCopy(activity, sourceFile, SafeFiles.resolveCopyPath(rootFile, destinationRootFile, sourceFile));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    /**
     * The java.io counterpart of encryptFileTreeInPlace, calling SafeFiles.encryptFile without an
     * Activity. It differs in two ways: only empty directories get an explicit mkdir, and each
     * file's own extension can also select a thumbnail branch, so images or songs inside a "Files"
     * or "Others" tree still get thumbnails.
     */
    public static void encryptFileTree(Activity activity, File rootFile, File destinationRootFile, File sourceFile, File destinationFile, String folderType) {
        try {
            File targetDir = new File(destinationFile, sourceFile.getName());
            if (sourceFile.isDirectory()) {
                String[] children = sourceFile.list();
                if (children.length > 0) {
                    int len = children.length;

                    for (int i = 0; i < len; i++) {
                        encryptFileTree(activity, rootFile, destinationRootFile, new File(sourceFile, children[i]), targetDir, folderType);
                    }
                } else if (!targetDir.exists()) {
                    targetDir.mkdir();
                }
            } else {
                // Either the category or the extension qualifies a file; the branches below test
                // audio first, then video, then image, so a song inside an "Images" tree is
                // handled as a song.
                if (folderType.equals("Songs") || folderType.equals("Videos") || folderType.equals("Images")
                        || folderType.equals("Applications") || isAudioFile(sourceFile.getName()) || isVideoFile(sourceFile.getName())
                        || isImageFile(sourceFile.getName()) || isApk(sourceFile.getName())) {
                    Bitmap bitmap = null;
                    if (folderType.equals("Songs") || isAudioFile(sourceFile.getName())) {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        ParcelFileDescriptor pfd = activity.getContentResolver().openFileDescriptor(Uri.fromFile(sourceFile), "r");

                        FileDescriptor fd = pfd.getFileDescriptor();
                        mmr.setDataSource(fd);
                        byte[] data = mmr.getEmbeddedPicture();
                        // convert the byte array to a bitmap
                        if (data != null && data.length > 0) {
                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        }
                        if (bitmap == null) {
                            int artWorkWidth = activity.getResources().getDimensionPixelSize(R.dimen._64sdp);
                            int artWorkHeight = artWorkWidth;
                            int drawable = Constants.albumArtResIds[new Random().nextInt(Constants.albumArtResIds.length)];
                            bitmap = decodeSampledBitmap(activity.getResources(), drawable, artWorkWidth, artWorkHeight);
                        }
                        mmr.release();
                    } else if (folderType.equals("Videos") || isVideoFile(sourceFile.getName())) {
                        bitmap = FileUtils.getVideoFrame(sourceFile.getAbsolutePath());
                        int width = activity.getResources().getDimensionPixelSize(R.dimen._64sdp);
                        int height = width;
                        if (bitmap == null) {
                            bitmap = decodeSampledBitmap(activity.getResources(), R.drawable.video_placeholder, width, height);
                        }
                    } else if (folderType.equals("Images") || isImageFile(sourceFile.getName())) {

                        int max = activity.getResources().getDimensionPixelSize(R.dimen._64sdp);
                        bitmap = ImageUtils.decodeBitmap(sourceFile.getAbsolutePath(), max, max);
                        if (bitmap == null) {
                            bitmap = decodeSampledBitmap(activity.getResources(), R.drawable.image_placeholder, max, max);
                        }
                    } else {
                        PackageManager packageManager = activity.getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(sourceFile.getAbsolutePath(), 0);
                        packageInfo.applicationInfo.sourceDir = sourceFile.getAbsolutePath();
                        packageInfo.applicationInfo.publicSourceDir = sourceFile.getAbsolutePath();
                        Drawable icon = packageInfo.applicationInfo.loadIcon(packageManager);
                        bitmap = drawableToBitmap(icon);

                    }
                    if (bitmap != null) {


                        String fileName = FileUtils.hashFileName(targetDir.getName());
                        ImageUtils.save(fileName, bitmap);
                        try {
                            SafeFiles.encryptFile(sourceFile, SafeFiles.resolveCopyPath(rootFile, destinationRootFile, sourceFile));
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RuntimeException(e);
                        }
                    }

                } else {
                    SafeFiles.encryptFile(sourceFile, SafeFiles.resolveCopyPath(rootFile, destinationRootFile, sourceFile));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    /**
     * Decodes the whole image at full size from a read-only descriptor; any Exception or Error,
     * OutOfMemoryError included, yields null.
     */
    public static Bitmap decodeBitmapFromUri(Context mContext, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    mContext.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                parcelFileDescriptor.close();
            }
        } catch (Exception | Error e) {
            // a failed decode yields null
        }
        return bitmap;
    }

    /**
     * Answers by running the same full decode as decodeBitmapFromUri and discarding the result, so
     * a true answer costs one complete decode.
     */
    public static boolean isDecodable(Context mContext, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    mContext.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                parcelFileDescriptor.close();
            }
        } catch (Exception | Error e) {
            // a failed decode means not decodable
        }
        return bitmap != null;
    }

    /**
     * Supplies the four pages of the SD card permission dialog and holds the dialog so the last
     * page can close it.
     */
    static class SdCardPermissionAdapter extends PagerAdapter {
        Activity activity;
        Dialog dialog;

        SdCardPermissionAdapter(Activity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Four pages: 0 the info page, 1 and 2 the steps, 3 the grant step;
            // showSdCardPermissionDialog's dot row expects one dot per page.
            return 4;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            int layoutId;
            ViewGroup page;
            // Position 0, and any position outside 1 to 3, falls to the info layout in the else
            // branch.
            if (position == 1) {
                layoutId = R.layout.sd_card_permission_step_1;
                page = (ViewGroup) inflater.inflate(layoutId, container, false);
            } else if (position == 2) {
                layoutId = R.layout.sd_card_permission_step_2;
                page = (ViewGroup) inflater.inflate(layoutId, container, false);
            } else if (position == 3) {
                page = (ViewGroup) inflater.inflate(R.layout.sd_card_permission_step_3, container, false);
                page.findViewById(R.id.btnGrant).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Activity current = SdCardPermissionAdapter.this.activity;
                        // The access request starts only when the hosting activity is
                        // SettingActivity; from any other activity the button just closes the
                        // dialog.
                        if (current instanceof SettingActivity) {
                            FileUtils.requestStorageAccess(null, current);
                        }
                        SdCardPermissionAdapter.this.dialog.dismiss();
                    }
                });
            } else {
                layoutId = R.layout.sd_card_permission_info;
                page = (ViewGroup) inflater.inflate(layoutId, container, false);
            }
            // The page must be added to the container here; isViewFromObject then matches it by
            // identity with the returned object, and destroyItem removes that same view.
            container.addView(page);
            return page;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
