package com.cymelix.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.media.MediaMetadataCompat;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.media.MediaBrowserServiceCompat;

import com.cymelix.files.binding.PlayerControlsBinding;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.services.SongPlayerService;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileOpener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongPlayerActivityTest {

    @After
    public void tearDown() {
        Constants.mediaBrowser = null;
        Constants.mediaController = null;
    }

    private static String playingTitle() {
        MediaMetadataCompat metadata = Constants.mediaController == null ? null : Constants.mediaController.getMetadata();
        return metadata == null ? null : metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
    }

    private static void waitForTitle(String title) throws InterruptedException {
        MediaFiles.waitFor(() -> title.equals(playingTitle()));
        assertEquals(title, playingTitle());
    }

    @Test
    public void songPlaysWithItsTitleAndSkipsRepeatsAndShuffles() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Music");
        List<SongModel> songs = new ArrayList<>();
        String[] titles = {"Song A", "Song B", "Song C"};
        for (int i = 0; i < titles.length; i++) {
            File wav = MediaFiles.writeWav(new File(dir, "song" + i + ".wav"), 1, 8000);
            songs.add(new SongModel(i + 1, 0, titles[i], "Artist", "Album", wav.getAbsolutePath(), 0, "audio/wav", String.valueOf(wav.length())));
        }
        Application app = RuntimeEnvironment.getApplication();
        SongPlayerService service = Robolectric.buildService(SongPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SongPlayerService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        FileOpener.openSongs(list, songs, 1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(SongPlayerActivity.class.getName(), opened.getComponent().getClassName());
        SongPlayerActivity player = Robolectric.buildActivity(SongPlayerActivity.class, opened).setup().get();

        waitForTitle("Song B");
        assertEquals(3, Constants.mediaController.getQueue().size());
        PlayerControlsBinding controls = DataBindingUtil.getBinding(
                ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(controls);
        assertEquals("Song B", controls.titleLabel.getText().toString());

        controls.nextButton.performClick();
        waitForTitle("Song C");
        controls.nextButton.performClick();
        waitForTitle("Song A");
        controls.previousButton.performClick();
        waitForTitle("Song C");

        controls.repeatButton.performClick();
        MediaFiles.waitFor(() -> Constants.mediaController.getRepeatMode() == 1);
        assertEquals(1, Constants.mediaController.getRepeatMode());
        controls.shuffleButton.performClick();
        MediaFiles.waitFor(() -> Constants.mediaController.getShuffleMode() == 1);
        assertEquals(1, Constants.mediaController.getShuffleMode());
        assertEquals(0, Constants.mediaController.getRepeatMode());
    }
}
