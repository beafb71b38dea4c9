/*
 * Starts the in-app image, video or song viewer for a list or a single file, or hands any other
 * file to an outside app. Each list method writes the list as Gson JSON plus a start index into
 * the default SharedPreferences, then starts the viewer activity, which reads them back. The
 * single-file methods first look the path up through FileUtils to get a full media record, and
 * build one from the File's own attributes when the lookup returns nothing. openFile chooses the
 * route from the file's type.
 */
package com.cymelix.files.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;

import com.cymelix.files.activity.FullImageViewActivity;
import com.cymelix.files.activity.SongPlayerActivity;
import com.cymelix.files.activity.VideoPlayerActivity;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens files in the app's viewers. The viewers read their list from the default
 * SharedPreferences (as Gson JSON): "ImageList"/"ImagePosition" for FullImageViewActivity,
 * "VideoList"/"position" for VideoPlayerActivity and its service, "SongList"/"position" for
 * SongPlayerActivity and SongPlayerService.
 */
public class FileOpener {

    public static void openImages(Context context, List<ImageModel> images, int position) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the activity started on the next line already sees the new list and index.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("ImageList", new Gson().toJson(images))
                .putInt("ImagePosition", position)
                .apply();
        context.startActivity(new Intent(context, FullImageViewActivity.class));
    }

    /** loopType is the repeat mode the player starts with (-1: none). */
    public static void openVideos(Context context, List<VideoModel> videos, int position, int loopType) {
        // This uses the same "position" key as openSongs, so opening one kind of media overwrites
        // the start index stored for the other.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("VideoList", new Gson().toJson(videos))
                .putInt("position", position)
                .apply();
        context.startActivity(new Intent(context, VideoPlayerActivity.class)
                .putExtra("FROM_SCREEN", "List")
                .putExtra("loopType", loopType));
    }

    public static void openSongs(Context context, List<SongModel> songs, int position) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("SongList", new Gson().toJson(songs))
                .putInt("position", position)
                .apply();
        context.startActivity(new Intent(context, SongPlayerActivity.class)
                .putExtra("FROM_SCREEN", "List"));
    }

    public static void openImage(Context context, File file) {
        // The lookup is given just this file's absolute path; an empty result falls back to a
        // record built from the File itself.
        ArrayList<ImageModel> images = FileUtils.queryImagesByPaths(context, paths(file));
        if (images.isEmpty()) {
            // The fallback fills its fields from the File: name, absolute path, modification time
            // and length as strings, and the parent folder's name, or "" when there is no parent.
            images.add(new ImageModel(file.getName(), file.getAbsolutePath(), "0", String.valueOf(file.lastModified()),
                    String.valueOf(file.length()), file.getParentFile() == null ? "" : file.getParentFile().getName()));
        }
        openImages(context, images, 0);
    }

    public static void openVideo(Context context, File file) {
        ArrayList<VideoModel> videos = FileUtils.queryVideosByPaths(context, paths(file));
        if (videos.isEmpty()) {
            // Fields the File cannot supply are passed as "0", "" or 0.
            videos.add(new VideoModel(file.getAbsolutePath(), file.getName(),
                    file.getParentFile() == null ? "" : file.getParentFile().getName(), "0", "0", "",
                    String.valueOf(file.lastModified()), String.valueOf(file.length()), 0));
        }
        // -1 starts playback with no repeat mode.
        openVideos(context, videos, 0, -1);
    }

    public static void openAudio(Context context, File file) {
        ArrayList<SongModel> songs = FileUtils.querySongsByPaths(context, paths(file));
        if (songs.isEmpty()) {
            // The fallback song takes its MIME type from the file extension through mimeType.
            songs.add(new SongModel(0, 0, file.getName(), "", "", file.getAbsolutePath(),
                    file.lastModified(), mimeType(file), String.valueOf(file.length())));
        }
        openSongs(context, songs, 0);
    }

    /** Images, videos and audio open in the app's viewers; anything else in another app. */
    public static void openFile(Context context, File file) {
        String path = file.getAbsolutePath();
        // The checks run in order and the first one that matches decides the viewer.
        if (FileUtils.isImageFile(path)) {
            openImage(context, file);
        } else if (FileUtils.isVideoFile(path)) {
            openVideo(context, file);
        } else if (FileUtils.isAudioFile(path)) {
            openAudio(context, file);
        } else {
            StorageUtils.openFile(context, Uri.fromFile(file), mimeType(file));
        }
    }

    private static ArrayList<String> paths(File file) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        return paths;
    }

    private static String mimeType(File file) {
        String name = file.getName();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }
}
