package com.cymelix.files.utility;

import android.app.Activity;
import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.cymelix.files.share.models.AppListModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.share.models.SongListModel;
import com.cymelix.files.share.models.VideoListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * The Application. It holds the items picked for nearby share / export until the transfer service
 * takes them, the local-only hotspot reservation, and the share state that must outlive screens.
 */
public class App extends Application implements Configuration.Provider {

    /** Name of this device as sent to the peer. */
    public static String deviceName = Build.MODEL;
    /** Bluetooth adapter name before the share renamed it, restored afterwards. */
    public static String originalBluetoothName;
    public static String bluetoothDeviceName;
    /** Wi-Fi connection active when the share started, reconnected after it. */
    public static WifiInfo connectedWifiInfo;
    /** Wi-Fi state when the share started; -1 means not recorded yet. */
    public static int selectedIndex = -1;
    /** The activity in the foreground, or null. */
    public static Activity currentActivity;

    public WifiManager.LocalOnlyHotspotReservation hotspotReservation;

    /**
     * The lists start empty. add* appends to the current list object; set* swaps in the caller's
     * list, so anyone still holding the old list no longer sees later changes.
     */
    private ArrayList<AppListModel> apps = new ArrayList<>();
    private ArrayList<FilesListModel> files = new ArrayList<>();
    private ArrayList<SongListModel> songs = new ArrayList<>();
    private ArrayList<ImageListModel> images = new ArrayList<>();
    private ArrayList<VideoListModel> videos = new ArrayList<>();
    private ArrayList<FilesListModel> documents = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // ImageLoader must be initialised once before any use; onCreate runs before any activity.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            public void onActivityStarted(Activity activity) { }
            // Set on resume and cleared on pause, so it is null while no activity is in the
            // foreground.
            public void onActivityResumed(Activity activity) { currentActivity = activity; }
            public void onActivityPaused(Activity activity) {
                // Only the activity being paused clears it, so a late pause of the old screen
                // cannot wipe the screen that already resumed.
                if (currentActivity == activity) currentActivity = null;
            }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            public void onActivityDestroyed(Activity activity) { }
        });
    }

    /**
     * Picks the background image of the current theme at random (Constants.currentIndex), within
     * the number of images that theme has.
     */
    public void pickRandomIndex() {
        String theme = AppPreferences.getInstance(this).getThemeValue();
        // Theme index 0 and any unrecognised theme use the background images.
        int count = Constants.backgroundResIds.length;
        if (theme.equalsIgnoreCase(Constants.themeNames[1])) {
            count = Constants.solidResIds.length;
        } else if (theme.equalsIgnoreCase(Constants.themeNames[2])) {
            count = Constants.darkThemeBackgroundResIds.length;
        } else if (theme.equalsIgnoreCase(Constants.themeNames[3])) {
            count = Constants.lightThemeBackgroundResIds.length;
        } else if (theme.equalsIgnoreCase(Constants.themeNames[4])) {
            File[] list = new File(Constants.themesPath).listFiles();
            // An empty or unreadable themes folder keeps the background-image count.
            if (list != null && list.length > 0) count = list.length;
        }
        // nextInt needs count > 0. With count 5 the index is 0 to 4.
        Constants.currentIndex = new Random().nextInt(count);
    }

    public ArrayList<AppListModel> getApps() { return apps; }
    public void setApps(ArrayList<AppListModel> apps) { this.apps = apps; }
    public void addApps(ArrayList<AppListModel> list) { apps.addAll(list); }

    public ArrayList<FilesListModel> getFiles() { return files; }
    public void setFiles(ArrayList<FilesListModel> files) { this.files = files; }
    public void addFiles(ArrayList<FilesListModel> list) { files.addAll(list); }

    public ArrayList<SongListModel> getSongs() { return songs; }
    public void setSongs(ArrayList<SongListModel> songs) { this.songs = songs; }
    public void addSongs(ArrayList<SongListModel> list) { songs.addAll(list); }

    public ArrayList<ImageListModel> getImages() { return images; }
    public void setImages(ArrayList<ImageListModel> images) { this.images = images; }
    public void addImages(ArrayList<ImageListModel> list) { images.addAll(list); }

    public ArrayList<VideoListModel> getVideos() { return videos; }
    public void setVideos(ArrayList<VideoListModel> videos) { this.videos = videos; }
    public void addVideos(ArrayList<VideoListModel> list) { videos.addAll(list); }

    public ArrayList<FilesListModel> getDocuments() { return documents; }
    public void setDocuments(ArrayList<FilesListModel> documents) { this.documents = documents; }
    public void addDocuments(ArrayList<FilesListModel> list) { documents.addAll(list); }

    /** WorkManager starts on demand with this configuration (HomeActivity enqueues the duplicate scan). */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
