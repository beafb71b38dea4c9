/*
 * Holds app-wide static values: storage paths under external storage, shared media player and
 * session objects, folder name lists, date formats, drawable and color resource arrays, theme
 * names, media file extensions and mutable settings. The path strings and lists are computed once,
 * when the class is first loaded, from Environment.getExternalStorageDirectory. The non-final
 * fields are shared mutable state that any code can read or overwrite, so their values depend on
 * the order in which the rest of the app sets them.
 */
package com.cymelix.files.utility;

import android.os.Environment;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import com.cymelix.files.R;
import com.cymelix.files.services.VideoPlayerService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Holds only static members and is never instantiated by the code shown.
 */
public class Constants {

    /**
     * One PlayerView shared through a static field, so whichever code assigns it last owns it.
     */
    public static com.google.android.exoplayer2.ui.PlayerView playerView;
    /**
     * Static final initializers run once at class load, so these paths keep the external storage
     * location read at that moment.
     */
    public static final String themesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.cymelix.files" + File.separator + "Themes";
    public static final String tempPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "FileTemp";
    public static final String editVideosPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.cymelix.files" + File.separator + "EditVideos";
    public static final String userPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.cymelix.files" + File.separator + "User";
    /**
     * The thumbs and memoryMusic folders start with a dot, which hides them from file listings
     * that skip dot-prefixed names.
     */
    public static final String thumbsPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".com_cymelix_files" + File.separator + ".thumbs";
    public static final String memoryMusicPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".com_cymelix_files" + File.separator + ".memoryMusic";

    /**
     * The video service and media session objects are shared statics with no initial value, so
     * they stay null until assigned elsewhere.
     */
    public static VideoPlayerService videoPlayerService;
    public static MediaBrowserCompat mediaBrowser;
    public static MediaControllerCompat mediaController;
    /**
     * Absolute paths under external storage; the reference is final, but the ArrayList itself can
     * still be changed at runtime.
     */
    public static final ArrayList<String> knownFolders = new ArrayList<>(Arrays.asList(
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "MIUI",
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android",
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SHAREit",
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Hike",
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download",
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Telegram",
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Xender",
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Tapzo",
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "WhatsApp",
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Hash Music Player",
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "CamScanner",
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.axis.mobile",
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.cymelix.files"
    ));
    /**
     * Bare folder names, not paths; each case spelling is listed as its own entry.
     */
    public static final ArrayList<String> protectedFolderNames = new ArrayList<>(Arrays.asList(
            "BACKUP",
            "backup",
            "Backup",
            "backups",
            "Backups",
            "BACKUPS",
            "copy",
            "Copy",
            "copies",
            "Copies",
            "IMPORTANT",
            "important",
            "important",
            "do_not_edit"
    ));
    /**
     * Locale.US keeps month abbreviations and the AM/PM marker in English whatever the device
     * language; this pattern shows day, short month and 12-hour time without a year.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM h:mm a", Locale.US);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
    public static final SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM yyyy", Locale.US);
    /**
     * Color resource ids, not color values; they need resolving through the resources before use.
     */
    public static int[] colors = {
            R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5
    };
    public static boolean isEnabled = false;
    public static int currentIndex = 0;
    /**
     * Seven album art drawable ids.
     */
    public static int[] albumArtResIds = {
            R.drawable.album_art_1,
            R.drawable.album_art_2,
            R.drawable.album_art_3,
            R.drawable.album_art_4,
            R.drawable.album_art_5,
            R.drawable.album_art_6,
            R.drawable.album_art_7,
    };
    public static int[] backgroundResIds = {
            R.drawable.background1,
            R.drawable.background3,
            R.drawable.background4
    };
    public static int[] solidResIds = {
            R.drawable.solid1,
            R.drawable.solid2,
            R.drawable.solid3
    };
    public static int[] darkThemeBackgroundResIds = {
            R.drawable.dark_theme_background,
    };
    public static int[] lightThemeBackgroundResIds = {
            R.drawable.light_theme_background,
    };
    /**
     * Five theme names.
     */
    public static String[] themeNames = {
            "Nature",
            "Solid",
            "Dark",
            "Light",
            "Custom",
    };
    // -1 means the value has not been set yet
    public static float lastVideoViewX=-1f;
    /**
     * Like lastVideoViewX, -1 means not set yet.
     */
    public static float lastVideoViewY=-1f;
    /**
     * Initial video view position, with -1 in the same not-yet-set role as lastVideoViewX.
     */
    public static float initVideoViewX=-1f;
    public static float initVideoViewY=-1f;
    /**
     * Lowercase entries with a leading dot, so a file name must be compared together with its dot.
     */
    public static String[] audioExtensions = {".aa", ".aac", ".aax", ".amr", ".au", ".dvf", ".m4a", ".m4b", ".mmf", ".mp3", ".mpc", ".msv", ".oga",
            ".opus", ".raw", ".wav", ".wma", ".wv"};
    public static String[] videoExtensions = {".webm", ".mkv", ".flv", ".vob", ".avi", ".mov", ".wmv", ".amv", ".mp4", ".mpeg", ".mpg", ".m4v",
            ".3gp"};
    /**
     * Mutable settings shared across the app; the defaults here hold only until other code
     * overwrites them.
     */
    public static int sortOrder = 0;
    public static int viewMode = 1;
    public static int themeIndex = 0;
    public static boolean isFirstLaunch = false;
    public static boolean isLoaded=false;
}
