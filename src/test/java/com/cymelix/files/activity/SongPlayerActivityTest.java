/*
 * Robolectric tests of the song player, run against the shadowed media session classes from
 * MediaSessionBridge. openSongB writes three WAV songs, binds a SongPlayerService built by
 * Robolectric and opens the middle song through FileOpener. Each test then drives the player
 * through its buttons or Constants.mediaController and waits for the session to report the change.
 * The tests cover next and previous wrapping round the queue, the home screen's mini player,
 * repeat and shuffle, skipping forward while paused or playing, a queue refresh after the playing
 * song is removed, and opening a file from an ACTION_VIEW intent.
 */
package com.cymelix.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.media.MediaBrowserServiceCompat;

import com.cymelix.files.binding.PlayerControlsBinding;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.services.SongPlayerService;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.MediaSessionBridge;
import com.cymelix.files.testutil.TestMediaStore;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileOpener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaSessionBridge.Session.class, MediaSessionBridge.Controller.class, MediaSessionBridge.Controls.class})
public class SongPlayerActivityTest {

    @After
    public void tearDown() {
        // Stops the player, as the notification's stop does, so no playback outlives the test.
        if (Constants.mediaController != null) {
            Constants.mediaController.getTransportControls().stop();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The static browser and controller are cleared so the next test starts without this
        // test's connection.
        Constants.mediaBrowser = null;
        Constants.mediaController = null;
    }

    private static String playingTitle() {
        // Gives null while there is no controller or no metadata yet, so waitForTitle can poll
        // from the start.
        MediaMetadataCompat metadata = Constants.mediaController == null ? null : Constants.mediaController.getMetadata();
        return metadata == null ? null : metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
    }

    private static void waitForTitle(String title) throws InterruptedException {
        MediaFiles.waitFor(() -> title.equals(playingTitle()));
        // Asserting after the wait makes a title that never arrives fail with both the expected
        // and the actual title shown.
        assertEquals(title, playingTitle());
    }

    /** Writes songs A, B and C into songs, binds the player service and opens song B from a list screen. */
    private static Intent openSongB(List<SongModel> songs) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Music");
        String[] titles = {"Song A", "Song B", "Song C"};
        for (int i = 0; i < titles.length; i++) {
            // The songs get ids 1 to 3 in list order and share the same artist and album.
            File wav = MediaFiles.writeMuLawWav(new File(dir, "song" + i + ".wav"), 30);
            songs.add(new SongModel(i + 1, 0, titles[i], "Artist", "Album", wav.getAbsolutePath(), 0, "audio/wav", String.valueOf(wav.length())));
        }
        Application app = RuntimeEnvironment.getApplication();
        SongPlayerService service = Robolectric.buildService(SongPlayerService.class).create().get();
        // Registers the service's binder so the app's bindService to SongPlayerService reaches
        // this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SongPlayerService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 selects Song B; the intent that the list screen starts is returned so the test
        // can launch it.
        FileOpener.openSongs(list, songs, 1);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void songPlaysWithItsTitleAndSkipsRepeatsAndShuffles() throws Exception {
        List<SongModel> songs = new ArrayList<>();
        Intent opened = openSongB(songs);
        assertEquals(SongPlayerActivity.class.getName(), opened.getComponent().getClassName());
        SongPlayerActivity player = Robolectric.buildActivity(SongPlayerActivity.class, opened).setup().get();

        waitForTitle("Song B");
        // The content view's first child is bound to PlayerControlsBinding, which gives access to
        // the buttons and labels.
        PlayerControlsBinding controls = DataBindingUtil.getBinding(
                ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("Song B", controls.titleLabel.getText().toString());

        // From B, next gives C, next again wraps round to A, and previous from A wraps back to C.
        controls.nextButton.performClick();
        waitForTitle("Song C");
        controls.nextButton.performClick();
        waitForTitle("Song A");
        controls.previousButton.performClick();
        waitForTitle("Song C");

        // The home screen's mini player shows the song playing.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.binding10.rlTabStar.getVisibility());
        assertEquals("Song C", home.binding10.tvLabel9.getText().toString());

        // One click on repeat sets repeat mode 1; a click on shuffle then sets shuffle mode 1 and
        // puts repeat back to 0, so the two are not left on together.
        controls.repeatButton.performClick();
        MediaFiles.waitFor(() -> Constants.mediaController.getRepeatMode() == 1);
        assertEquals(1, Constants.mediaController.getRepeatMode());
        controls.shuffleButton.performClick();
        MediaFiles.waitFor(() -> Constants.mediaController.getShuffleMode() == 1);
        assertEquals(1, Constants.mediaController.getShuffleMode());
        assertEquals(0, Constants.mediaController.getRepeatMode());
    }

    @Test
    public void tenSecondsOnKeepsTheSessionPausedOrPlayingAsItWas() throws Exception {
        SongPlayerActivity player = Robolectric.buildActivity(SongPlayerActivity.class, openSongB(new ArrayList<>())).setup().get();
        waitForTitle("Song B");
        PlayerControlsBinding controls = DataBindingUtil.getBinding(
                ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0));

        // Each forward click is followed by idling the main looper so the command is handled
        // before the state is read; the state must stay as it was before the skip.
        controls.playButton.performClick();   // pause
        MediaFiles.waitFor(() -> Constants.mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);
        controls.forwardButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, Constants.mediaController.getPlaybackState().getState());

        controls.playButton.performClick();   // play
        MediaFiles.waitFor(() -> Constants.mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        controls.forwardButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, Constants.mediaController.getPlaybackState().getState());
    }

    @Test
    public void refreshAfterThePlayingSongLeavesTheListPlaysTheNextOne() throws Exception {
        List<SongModel> songs = new ArrayList<>();
        Robolectric.buildActivity(SongPlayerActivity.class, openSongB(songs)).setup();
        Application app = RuntimeEnvironment.getApplication();
        waitForTitle("Song B");

        // As the player's delete does: the saved list loses the playing song, then the queue is
        // refreshed with isReplace.
        songs.remove(1);
        // commit writes the list at once, before the refresh command is sent.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SongList", new Gson().toJson(songs)).commit();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isReplace", true);
        Constants.mediaController.sendCommand("com.cymelix.files.refresh", bundle, null);
        MediaFiles.waitFor(() -> !"Song B".equals(playingTitle()));
        // With B gone, playback moves on to C, the song that followed it.
        assertEquals("Song C", playingTitle());
    }

    @Test
    public void viewIntentForASongOpensThePlayerWithItsMediaStoreEntry() throws Exception {
        // TestMediaStore gives the file a MediaStore id that the handler must find.
        TestMediaStore media = TestMediaStore.install();
        File wav = MediaFiles.writeWav(new File(Environment.getExternalStorageDirectory(), "Download/voice.wav"), 1, 8000);
        long id = media.add(wav, "audio/wav");
        AudioOpenHandlerActivity handler = Robolectric.buildActivity(AudioOpenHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(wav))).setup().get();
        // The handler finishes after starting SongPlayerActivity and saving a one-song list under
        // SongList.
        assertTrue(handler.isFinishing());
        assertEquals(SongPlayerActivity.class.getName(), shadowOf(handler).getNextStartedActivity().getComponent().getClassName());
        List<SongModel> list = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(handler).getString("SongList", ""),
                new TypeToken<List<SongModel>>() { }.getType());
        assertEquals(1, list.size());
        // The saved song carries the MediaStore id and the file's path.
        assertEquals(id, list.get(0).id);
        assertEquals(wav.getAbsolutePath(), list.get(0).data);
    }
}
