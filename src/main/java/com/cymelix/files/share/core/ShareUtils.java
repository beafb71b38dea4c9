/*
 * Gathers static helpers for a file-sharing screen. MediaStore lookups map a file path to a media
 * row id, or turn an id or a path into a song, image or video model. Readers build the same models
 * straight from a file's embedded metadata, and formatters handle byte counts and durations. Each
 * MediaStore lookup picks its query form with isOreoOrLater and matches either the DATA path
 * column or the _ID column exactly. The rest are device checks, settings launchers that pass fixed
 * request codes to startActivityForResult, and keyboard, dialog and vibration helpers.
 */
package com.cymelix.files.share.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.cymelix.files.R;
import com.cymelix.files.binding.ButtonDialogBinding;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.share.models.AppListModel;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.share.models.VideoListModel;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Holds no fields; every method is static and works only from its arguments and system services,
 * so the methods can be called in any order.
 */
public class ShareUtils {

    /**
     * Returns the _ID of the first video row whose DATA column equals videoPath exactly, or -1
     * when the query gives no cursor or no rows.
     */
    public static long getVideoIdByPath(String videoPath, Context context) {
        long videoId = -1;
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] selection = new String[]{MediaStore.Video.VideoColumns._ID};

        Cursor cursor = null;
        // On API 26 and later the selection goes in a Bundle for the ContentResolver.query
        // overload added then; older releases pass the selection string and arguments directly.
        // Both forms bind the path through "?" rather than splicing it into the SQL text.
        if (isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Video.VideoColumns.DATA + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{videoPath});
            cursor = cr.query(uri, selection, queryArgs, null);
        } else {
            cursor = cr.query(uri, selection, MediaStore.Video.VideoColumns.DATA + "=?",
                    new String[]{videoPath}, null);
        }

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Column 0 is _ID, the only column in the projection.
            videoId = cursor.getLong(0);
            cursor.close();
        }
        return videoId;
    }

    /**
     * Uses the view's window token, so the view must be attached to a window for the call to reach
     * the keyboard; null views are ignored.
     */
    public static void hideKeyboard(View v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Reads the global setting with a default of 0, so a missing value counts as off.
     */
    public static boolean isAirplaneModeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean isAndroidQOrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return false;
    }

    public static boolean isAndroidROrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        }
        return false;
    }

    /**
     * Substring match on the lowercased type, so "audio/mpeg" and "AUDIO/x-wav" both pass; null
     * returns false.
     */
    public static boolean isAudioMimeType(String mimeType) {
        return mimeType != null && mimeType.toLowerCase().contains("audio");
    }

    public static boolean isExternalStorageMounted() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    public static boolean isImageMimeType(String mimeType) {
        return mimeType != null && mimeType.toLowerCase().contains("image");
    }

    /**
     * Reports only the GPS provider; network location being on does not make this true.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return false;
    }

    public static boolean isLollipopOrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        return false;
    }

    public static boolean isLollipopMr1OrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return true;
        }
        return false;
    }

    public static boolean isMarshmallowOrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }

    /**
     * Same substring rule as the single-kind checks, but the argument must be non-null: null
     * reaches toLowerCase and throws NullPointerException.
     */
    public static boolean isMediaMimeType(String mimeType) {
        mimeType = mimeType.toLowerCase();
        return mimeType.contains("audio") || mimeType.contains("video") || mimeType.contains("image");
    }

    /**
     * Compares the fully qualified class name of cls with each running service's component class
     * and returns on the first match; Integer.MAX_VALUE asks for the list without a size cap.
     */
    public static boolean isServiceRunning(Context context, Class<?> cls) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service :
                    manager.getRunningServices(Integer.MAX_VALUE)) {
                if (cls.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every MediaStore lookup here uses this check to choose between the Bundle and the
     * selection-string query forms.
     */
    public static boolean isOreoOrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return true;
        }
        return false;
    }

    public static boolean isPieOrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return true;
        }
        return false;
    }

    /**
     * True on screens under 4.1 inches diagonal, which get fewer grid columns.
     */
    public static boolean isSmallScreen(Activity activity) {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // widthPixels divided by xdpi gives inches, so 1080 px at 400 dpi is 2.7 in. With 1920 px
        // at 400 dpi the height is 4.8 in, and the diagonal sqrt(7.29 + 23.04) is about 5.5, so
        // that screen is not small.
        double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
        double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
        return Math.sqrt(x + y) < 4.1;
    }

    /**
     * Any orientation other than landscape, including undefined or square, counts as portrait.
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration()
                .orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Only API 23 to 25 ask Settings.System.canWrite; every other release returns true without
     * checking.
     */
    public static boolean canWriteSettings(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return Settings.System.canWrite(context);
        } else {
            return true;
        }
    }

    public static boolean isVideoMimeType(String mimeType) {
        return mimeType != null && mimeType.toLowerCase().contains("video");
    }

    /**
     * time is in seconds: 3725 gives hours 1, minutes 2, seconds 5 and picks the long format,
     * while 125 gives hours 0 and the short format. All three values are passed either way, so the
     * chosen format string decides which ones it prints.
     */
    public static final String formatDuration(Context context, long time) {
        final long hours = time / 3600;
        final long minutes = (time % 3600) / 60;
        final long seconds = time % 60;
        String durationFormat = context.getResources()
                .getString(hours == 0 ? R.string.durationformatshort : R.string.durationformatlong);
        return String.format(durationFormat, hours, minutes, seconds);
    }

    /**
     * Request code 5051 lets the activity's result handler tell this return apart from the hotspot
     * (5050) and write-settings (5052) screens.
     */
    public static void openAirplaneModeSettings(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.open_airplane_mode_setting)), 5051);
        } catch (ActivityNotFoundException e) {
            // Falls back to the wireless settings screen when no activity handles the
            // airplane-mode action. If that also fails, the first exception is printed and the
            // method returns without opening anything.
            try {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.open_airplane_mode_setting)), 5051);
            } catch (ActivityNotFoundException ex) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Names the settings app's TetherSettings component directly instead of resolving an action,
     * and wraps it in a chooser titled with open_hotspot_setting under request code 5050.
     */
    public static void openHotspotSettings(Activity activity) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.open_hotspot_setting)), 5050);
    }

    /**
     * Places the cursor after the last character of an EditText before asking for the keyboard, so
     * typing continues at the end of the existing text.
     */
    public static void showKeyboard(View v) {
        if (v != null) {
            if (v instanceof EditText) {
                EditText editText = (EditText) v;
                editText.setSelection(editText.length());
            }
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT requests the keyboard without forcing it; null views are ignored.
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Shows the share-info dialog with a single send-link button and records in AppPreferences
     * that it has been shown.
     */
    public static void showShareInfoDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButtonDialogBinding bdBinding = DataBindingUtil
                .inflate(LayoutInflater.from(activity), R.layout.share_info_dialog, null, false);
        dialog.setContentView(bdBinding.getRoot());

        bdBinding.btnSendLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first so the dialog is already gone when the share flow starts.
                dialog.dismiss();
                FileUtils.shareAppLink(activity);
            }
        });
        dialog.show();
        // The flag is set as soon as the dialog is shown, not when the button is pressed, so
        // closing the dialog without sharing still counts as shown.
        AppPreferences.getInstance(activity).setShareInfoShown(true);
    }

    public static void vibrateBriefly(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // A single 250 ms pulse.
            vibrator.vibrate(250);
        }
    }

    /**
     * Opens the per-app write-settings page for this package on API 23 and later, under request
     * code 5052; on earlier releases it does nothing.
     */
    public static void openWriteSettingsPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivityForResult(Intent.createChooser(intent,
                    activity.getString(R.string.open_setting)), 5052);
        }
    }

    /**
     * Below 1024 it returns the raw count followed by "bytes". Otherwise exp is the whole number
     * of 1024 steps: 1536 gives exp 1, prefix 'K' and "1.5 KB", and 5,368,709,120 gives exp 3 and
     * "5.0 GB". Locale.US keeps the decimal point a dot.
     */
    public static String formatBytesBinary(long bytes) {
        int unit = 1024;
        if (bytes < unit) {
            return bytes + " bytes";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // exp - 1 indexes the prefix string; the largest long is under 1024^7, so exp stays
        // between 1 and 6 and the index stays in range.
        String pre = ("" + "KMGTPE".charAt(exp-1));
        return String.format(Locale.US,"%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.625 is 26.25,
     * plus 0.5 is 26.75, which truncates to 26.
     */
    public static int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * metrics.density;
        return (int) (px + 0.5f);
    }

    /**
     * Appends the album id as the last path segment of the album-art content URI, so id 12 ends in
     * "/albumart/12".
     */
    public static Uri getAlbumArtUri(long album_id) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), album_id);
    }

    /**
     * Looks up a song by exact DATA path and returns its ALBUM_ID, or 0 when nothing matches; the
     * cursor is closed whether or not a row was found.
     */
    public static long getAlbumIdByPath(Context context, String songPath) {
        long albumId = 0;
        ContentResolver musicResolver = context.getContentResolver();
        Uri musicUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] selection = new String[]{MediaStore.Audio.AudioColumns.ALBUM_ID};

        Cursor musicCursor = null;
        if (isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Audio.AudioColumns.DATA + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{songPath});
            musicCursor = musicResolver.query(musicUri, selection, queryArgs, null);
        } else {
            musicCursor = musicResolver.query(musicUri, selection, MediaStore.Audio.AudioColumns.DATA + "=?",
                    new String[]{songPath}, null);
        }

        if (musicCursor != null && musicCursor.getCount() > 0) {
            musicCursor.moveToFirst();
            albumId = musicCursor.getLong(0);
        }
        if (musicCursor != null) {
            musicCursor.close();
        }
        return albumId;
    }

    /**
     * Parses an APK file that need not be installed; returns null when the package manager cannot
     * read it.
     */
    public static AppListModel getApkInfo(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(path, 0);
        if (packageInfo == null) {
            return null;
        }
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        // Pointing both source paths at the archive lets loadLabel read the label from the file
        // itself rather than from an installed copy.
        applicationInfo.sourceDir = path;
        applicationInfo.publicSourceDir = path;
        return new AppListModel(String.valueOf(applicationInfo.loadLabel(pm)), applicationInfo,
                packageInfo.versionName, packageInfo.packageName, new File(applicationInfo.sourceDir));
    }

    /**
     * Measures the external storage root when it is mounted, otherwise the data directory; the
     * result is block size times available blocks, in bytes.
     */
    public static long getFreeStorageSize() {
        String storagePath = (Environment.getDataDirectory()).getPath();
        if (isExternalStorageMounted()) {
            storagePath = Environment.getExternalStorageDirectory().getPath();
        }
        StatFs freeStat = new StatFs(storagePath);
        return freeStat.getBlockSizeLong() * freeStat.getAvailableBlocksLong();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Reports one unit only. 90 s gives round(1.5) = 2, "2 min"; 3660 s gives 61 minutes, which is
     * over 60, so it reports round(1.017) = 1, "1 hr". Exactly 60 s stays on the seconds branch
     * and gives "60 sec".
     */
    public static String formatDurationSeconds(double seconds) {
        if (seconds > 60) {
            // Minutes of the whole duration; past 60 they are shown as hours, so 7200 s gives "2 hr".
            double minutes = Math.round(seconds / 60);
            if (minutes > 60) {
                minutes = Math.round((seconds / 3600));
                return String.format(Locale.getDefault(), "%d hr", Math.abs((int) Math.round(minutes)));
            } else {
                return String.format(Locale.getDefault(), "%d min", Math.abs((int) Math.round(minutes)));
            }
        } else {
            double sec = Math.round(seconds);
            // Very short inputs never show zero: 0.3 s rounds to 0 and is reported as "1 sec".
            sec = sec == 0 ? 1 : sec;
            return String.format(Locale.getDefault(), "%d sec", Math.abs((int) Math.round(sec)));
        }
    }

    /**
     * Divides by powers of 1024 like formatBytesBinary, with i as the whole number of steps: 1536
     * gives i 1 and the value 1.5. The "#,#00.0" pattern pads to at least two integer digits, so
     * that prints "01.5 KB", while 500 gives "500.0 B". Zero and negative sizes return "0 Byte".
     */
    public static String formatBytesDecimal(long size) {
        long base = 1024;
        if (size <= 0) return "0 Byte";
        // The five units cover i from 0 to 4, that is, sizes below 1024^5 bytes.
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int i = (int) (Math.log10(size) / Math.log10(base));
        DecimalFormat df = new DecimalFormat("#,#00.0");
        return df.format(size/Math.pow(base, i)) + " " + units[i];
    }

    /**
     * Fetches all columns of the image row with this _ID and builds a model from the first row, or
     * returns null when no row matches.
     */
    public static ImageListModel getImageById(Context context, long imageId) {
        Cursor imageCursor;
        if (isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Images.ImageColumns._ID + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{"" + imageId});
            imageCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, queryArgs, null);
        } else {
            imageCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, MediaStore.Images.ImageColumns._ID + "=?", new String[]{"" + imageId}, null);
        }

        ImageListModel temp = null;
        if (imageCursor != null) {
            if (imageCursor.moveToFirst()) {
                // titleColumn holds the _ID column index, which feeds both the model id and the
                // content URI.
                int titleColumn = imageCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                int nameColumn = imageCursor.getColumnIndex(MediaStore.Images.ImageColumns.TITLE);
                int folderColumn = imageCursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                int dateColumn = imageCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);
                int typeColumn = imageCursor.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE);

                long id = imageCursor.getLong(titleColumn);
                String name = imageCursor.getString(nameColumn);
                long dateAdded = imageCursor.getLong(dateColumn);
                String mimeType = imageCursor.getString(typeColumn);
                String folderName = imageCursor.getString(folderColumn);
                // The content URI is the images table URI with the id appended, so id 42 gives
                // ".../images/media/42".
                Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" +
                        imageCursor.getInt(titleColumn));

                // DATE_ADDED is in seconds; multiplying by 1000 gives milliseconds, the same unit
                // as the File.lastModified value used by getImageFromFile.
                temp = new ImageListModel(id, name, uri, dateAdded * 1000, mimeType, folderName);
            }
            imageCursor.close();
        }
        return temp;
    }

    /**
     * Builds a model from the file alone, with no MediaStore lookup. It uses id -4, an empty MIME
     * type, the unknown string as folder name, and the file's last-modified time in milliseconds.
     */
    public static ImageListModel getImageFromFile(Context context, String path) {
        File file = new File(path);
        return new ImageListModel(-4L, file.getName(), Uri.fromFile(file),
                file.lastModified(), "", context.getString(R.string.unknown));
    }

    /**
     * Same path-to-_ID lookup as getVideoIdByPath but against the images table; returns -1 when
     * nothing matches.
     */
    public static long getImageIdByPath(String imagePath, Context context) {
        long imageId = -1;
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] selection = new String[]{MediaStore.Images.ImageColumns._ID};

        Cursor cursor = null;
        if (isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Images.ImageColumns.DATA + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{imagePath});
            cursor = cr.query(uri, selection, queryArgs, null);
        } else {
            cursor = cr.query(uri, selection, MediaStore.Images.ImageColumns.DATA + "=?",
                    new String[]{imagePath}, null);
        }

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            imageId = cursor.getLong(0);
            cursor.close();
        }
        return imageId;
    }

    /**
     * Returns the hardware address of the interface named wlan0 (matched case-insensitively) as
     * colon-separated hex. Returns "" when there is no such interface, it has no address, or
     * enumeration throws.
     */
    public static String getWlanMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface anInterface : interfaces) {
                if (!anInterface.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = anInterface.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon; %02X formats a
                    // negative byte as its unsigned value, so -1 prints FF.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    // Drops the trailing colon left after the last byte, so six bytes give 17
                    // characters.
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    @Nullable
    private static Bitmap decodeScaledBitmap(@NonNull byte[] imageArr) {
        Bitmap songImage = BitmapFactory.decodeByteArray(imageArr, 0, imageArr.length);
        if (songImage != null) {
            return Bitmap.createScaledBitmap(songImage, 80, 80, false);
        } else {
            return null;
        }
    }

    /**
     * Builds a song model from the audio row with this _ID; songId is reused as the model's id
     * rather than read back from the row.
     */
    public static SongListModel getSongById(Context context, long songId) {
        ContentResolver musicResolver = context.getContentResolver();
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor = null;
        if (isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Audio.AudioColumns._ID + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{"" + songId});
            cursor = musicResolver.query(musicUri, new String[]{
                            MediaStore.Audio.AudioColumns.TITLE, MediaStore.Audio.AudioColumns.ARTIST,
                            MediaStore.Audio.AudioColumns.ALBUM, MediaStore.Audio.AudioColumns.DATE_ADDED,
                            MediaStore.Audio.AudioColumns.DATA, MediaStore.Audio.AudioColumns.ALBUM_ID,
                            MediaStore.Audio.AudioColumns.MIME_TYPE},
                    queryArgs, null);
        } else {
            cursor = musicResolver.query(musicUri, new String[]{
                            MediaStore.Audio.AudioColumns.TITLE, MediaStore.Audio.AudioColumns.ARTIST,
                            MediaStore.Audio.AudioColumns.ALBUM, MediaStore.Audio.AudioColumns.DATE_ADDED,
                            MediaStore.Audio.AudioColumns.DATA, MediaStore.Audio.AudioColumns.ALBUM_ID,
                            MediaStore.Audio.AudioColumns.MIME_TYPE},
                    MediaStore.Audio.AudioColumns._ID + "=?",
                    new String[]{"" + songId}, null);
        }

        SongListModel temp = null;
        // The loop keeps the last row it sees; matching on _ID gives at most one row, so the
        // result is that row.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Indices 0 to 6 follow the projection order: title, artist, album, date added,
                // path, album id, MIME type.
                String songTitle = cursor.getString(0);
                String songArtist = cursor.getString(1);
                String songAlbum = cursor.getString(2);
                long dateAdded = cursor.getLong(3);
                String songPath = cursor.getString(4);
                long albumId = cursor.getLong(5);
                String type = cursor.getString(6);
                temp = new SongListModel(songId, albumId, songTitle, songArtist, songAlbum, songPath, dateAdded, type);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return temp;
    }

    /**
     * Reads tags straight from the file through MediaMetadataRetriever, with no MediaStore row, so
     * both ids are -1 and the date is the file's last-modified time. Title and album stay null
     * when the tags lack them, while artist falls back to the unknown string and MIME type to "".
     */
    public static SongListModel getSongFromFile(Context context, String path) {
        SongListModel temp = null;
        ContentResolver cr = context.getContentResolver();
        MediaMetadataRetriever mir = new MediaMetadataRetriever();
        try {
            Uri uri = Uri.fromFile(new File(path));
            ParcelFileDescriptor pfd = cr.openFileDescriptor(uri, "r");
            if (pfd != null) {
                mir.setDataSource(pfd.getFileDescriptor());
                String songArtist = mir.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                String songAlbum = mir.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                String type = mir.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                String songTitle = mir.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);

                songArtist = songArtist != null ? songArtist : context.getString(R.string.unknown);
                long lastModified = new File(path).lastModified();
                type = type != null ? type : "";
                temp = new SongListModel(-1, -1, songTitle, songArtist,
                        songAlbum, path, lastModified, type);
                // The embedded cover, when present, is shrunk by decodeScaledBitmap into the
                // model's icon.
                byte[] image = mir.getEmbeddedPicture();
                if (image != null && image.length > 0) {
                    temp.icon = decodeScaledBitmap(image);
                }
            }
            pfd.close();
            mir.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Returns a map with "title" and "artist" (the unknown string when a tag is missing) and
     * "duration" as text from formatDuration. It adds "imageArr" with the raw cover bytes only
     * when the file embeds a cover.
     */
    public static HashMap<String, Object> getMediaMetadata(Activity activity, String filePath) {
        HashMap<String, Object> musicMetadata = new HashMap<>();
        try {
            Uri uri = Uri.fromFile(new File(filePath));
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            ParcelFileDescriptor pfd = activity.getContentResolver().openFileDescriptor(uri, "r");
            if (pfd != null) {
                mmr.setDataSource(pfd.getFileDescriptor());
                byte[] data = mmr.getEmbeddedPicture();
                if (data != null && data.length > 0) {
                    musicMetadata.put("imageArr", data);
                }
                String title = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                String artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                musicMetadata.put("title", title != null ? title : activity.getString(R.string.unknown));
                musicMetadata.put("artist", artist != null ? artist : activity.getString(R.string.unknown));

                String dur = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The retriever reports milliseconds, so 185000 becomes 185 seconds, which
                // formatDuration splits into hours 0, minutes 3, seconds 5 with the short format.
                // A missing duration makes parseLong throw; the catch absorbs it, and the map
                // keeps the entries already put.
                musicMetadata.put("duration", formatDuration(activity, Long.parseLong(dur) / 1000));

                pfd.close();
            }
            mmr.release();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return musicMetadata;
    }

    /**
     * Looks up one audio row by exact DATA path and builds a model whose path is the argument
     * itself; returns null when nothing matches.
     */
    public static SongListModel getSongByPath(Context context, String songPath) {
        SongListModel temp = null;
        ContentResolver musicResolver = context.getContentResolver();
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Audio.AudioColumns._ID,
                MediaStore.Audio.AudioColumns.TITLE, MediaStore.Audio.AudioColumns.ARTIST,
                MediaStore.Audio.AudioColumns.ALBUM, MediaStore.Audio.AudioColumns.ALBUM_ID,
                MediaStore.Audio.AudioColumns.DATE_ADDED, MediaStore.Audio.AudioColumns.MIME_TYPE};

        Cursor musicCursor = null;
        if (isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Audio.AudioColumns.DATA + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{songPath});
            musicCursor = musicResolver.query(musicUri, projection, queryArgs, null);
        } else {
            musicCursor = musicResolver.query(musicUri, projection, MediaStore.Audio.AudioColumns.DATA + "=?",
                    new String[]{songPath}, null);
        }

        if (musicCursor != null && musicCursor.getCount() > 0) {
            musicCursor.moveToFirst();
            // Indices follow the projection: id, title, artist, album, album id, date added, MIME
            // type.
            long songId = musicCursor.getLong(0);
            String songTitle = musicCursor.getString(1);
            String songArtist = musicCursor.getString(2);
            String songAlbum = musicCursor.getString(3);
            long albumId = musicCursor.getLong(4);
            long dateAdded = musicCursor.getLong(5);
            String type = musicCursor.getString(6);
            temp = new SongListModel(songId, albumId, songTitle, songArtist, songAlbum, songPath, dateAdded, type);
        }

        if (musicCursor != null) {
            musicCursor.close();
        }
        return temp;
    }

    /**
     * Searches the Files table of the external volume, which holds rows of every media type, and
     * returns the matching _ID or 0. Any Throwable from the query is printed and 0 is returned;
     * the cursor is closed afterwards in both cases.
     */
    public static long getFileIdByPath(Context context, String filePath) {
        long id = 0;
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] selection = new String[]{MediaStore.Files.FileColumns._ID};

        Cursor cursor = null;
        try {
            if (isOreoOrLater()) {
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Files.FileColumns.DATA + "=?");
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{filePath});
                cursor = cr.query(uri, selection, queryArgs, null);
            } else {
                cursor = cr.query(uri, selection, MediaStore.Files.FileColumns.DATA + "=?",
                        new String[]{filePath}, null);
            }

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                id = cursor.getLong(0);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (cursor != null) {
            cursor.close();
        }
        return id;
    }

    /**
     * Same exact-path lookup against the audio table, returning -1 when nothing matches.
     */
    public static long getAudioIdByPath(String audioPath, Context context) {
        long audioId = -1;
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] selection = new String[]{MediaStore.Audio.AudioColumns._ID};

        Cursor cursor = null;
        if (isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Audio.AudioColumns.DATA + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{audioPath});
            cursor = cr.query(uri, selection, queryArgs, null);
        } else {
            cursor = cr.query(uri, selection, MediaStore.Audio.AudioColumns.DATA + "=?",
                    new String[]{audioPath}, null);
        }

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            audioId = cursor.getLong(0);
            cursor.close();
        }
        return audioId;
    }

    /**
     * Maps audio _ID to DATA path for every row whose path appears in a comma-separated list. Each
     * comma separates two paths, and a path with no row is simply absent from the result.
     */
    public static LongSparseArray<String> getAudioIdPathMap(String paths, Context context) {
        LongSparseArray<String> temp = new LongSparseArray<>();
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Audio.AudioColumns._ID,
                MediaStore.Audio.AudioColumns.DATA};

        StringBuilder whereClause = new StringBuilder();
        whereClause.append(MediaStore.Audio.AudioColumns.DATA + " IN (");
        String[] whereArgs = paths.split(",");
        // One "?" per path: "a,b,c" becomes "_data IN (?,?,?)" once the trailing comma is dropped,
        // and the split array is bound as the arguments in the same order.
        for (int i = 0; i< whereArgs.length; i++) {
            whereClause.append("?,");
        }
        whereClause.deleteCharAt(whereClause.length()-1);
        whereClause.append(")");

        Cursor cursor = null;
        if (isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, whereClause.toString());
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, whereArgs);
            cursor = cr.query(uri, projection, queryArgs, null);
        } else {
            cursor = cr.query(uri, projection, whereClause.toString(), whereArgs, null);
        }

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                temp.put(cursor.getLong(0), cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return temp;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when that resource
     * is not found.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Builds a video model from the file's own metadata: id -1, the file URI and the file's
     * last-modified time. MIME type falls back to "", and the album, or the unknown string, goes
     * in the folder slot. Title stays null when the file has no title tag.
     */
    public static VideoListModel getVideoFromFile(Context context, String path) {
        VideoListModel temp = null;
        ContentResolver cr = context.getContentResolver();
        MediaMetadataRetriever mir = new MediaMetadataRetriever();
        ParcelFileDescriptor pfd = null;
        try {
            Uri uri = Uri.fromFile(new File(path));
            pfd = cr.openFileDescriptor(uri, "r");
            if (pfd != null) {
                mir.setDataSource(pfd.getFileDescriptor());
                String songAlbum = mir.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                String type = mir.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                String songTitle = mir.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);

                type = type != null ? type : "";
                songAlbum = songAlbum != null ? songAlbum : context.getString(R.string.unknown);

                temp = new VideoListModel(-1, songTitle, Uri.fromFile(new File(path)),
                        new File(path).lastModified(), type, songAlbum);
            }
            pfd.close();
            mir.release();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the descriptor is closed here, with close errors ignored, and the method
            // returns null or a model built before the failure.
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (IOException ignored) {
                }
            }
        }
        return temp;
    }

    /**
     * Same pattern as getImageById but against the videos table; the model's date comes from
     * DATE_MODIFIED in seconds, multiplied by 1000.
     */
    public static VideoListModel getVideoById(Context context, long songId) {
        Cursor videoCursor;
        if (isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Video.VideoColumns._ID + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{"" + songId});
            videoCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null, queryArgs, null);
        } else {
            videoCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null, MediaStore.Video.VideoColumns._ID + "=?", new String[]{"" + songId}, null);
        }

        VideoListModel temp = null;
        if (videoCursor != null) {
            if (videoCursor.moveToFirst()) {
                int titleColumn = videoCursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
                int nameColumn = videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE);
                int dateColumn = videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED);
                int typeColumn = videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.MIME_TYPE);
                int folderColumn = videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME);

                long id = videoCursor.getLong(titleColumn);
                String name = videoCursor.getString(nameColumn);
                long dateModified = videoCursor.getLong(dateColumn);
                String mimeType = videoCursor.getString(typeColumn);
                String folderName = videoCursor.getString(folderColumn);
                Uri uri = Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" +
                        videoCursor.getInt(titleColumn));

                temp = new VideoListModel(id, name, uri, dateModified * 1000, mimeType, folderName);
            }
            videoCursor.close();
        }
        return temp;
    }

    /**
     * Fetches every column of the video row with this exact path and builds a VideoModel from it,
     * or returns null when nothing matches.
     */
    public static VideoModel getVideoByPath(Context context, String videoPath) {
        ContentResolver videoResolver = context.getContentResolver();

        Cursor videoCursor;
        if (isOreoOrLater()) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Video.VideoColumns.DATA + "=?");
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{"" + videoPath});
            videoCursor = videoResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null, queryArgs, null);
        } else {
            videoCursor = videoResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null, MediaStore.Video.VideoColumns.DATA + "=?", new String[]{"" + videoPath}, null);
        }

        VideoModel temp = null;
        if (videoCursor != null) {
            if (videoCursor.moveToFirst()) {
                // The folder argument is the name of the path's parent directory. DATE_MODIFIED is
                // seconds as text with "000" appended, so "1234" becomes "1234000", milliseconds
                // as text. Duration, resolution and size are passed as the column strings, and
                // BOOKMARK as a long.
                temp = new VideoModel(
                        videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA)),
                        videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME)),
                        new File((videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA)))).getParentFile().getName(),
                        videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns._ID)),
                        videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)),
                        videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.RESOLUTION)),
                        videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED)) + "000",
                        videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE)),
                        videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.BOOKMARK)));
            }
            videoCursor.close();
        }
        return temp;
    }

}
