/*
 * Robolectric tests for the video browser screen opened from the home list. The first test writes
 * two small videos into separate subfolders of the public Movies folder and registers them with a
 * test MediaStore. It then opens the screen and waits for the pager's first fragment to fill. It
 * checks the tabs, the date-grouped rows, and that tapping a video starts the player with its
 * index saved. The second test passes a folder name that exists nowhere and checks the screen is
 * still shown.
 */
package com.cymelix.files.explorer.activity;

import static com.cymelix.files.testutil.MyFiles.at;
import static com.cymelix.files.testutil.MyFiles.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;


import com.cymelix.files.R;
import com.cymelix.files.activity.VideoPlayerActivity;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void videoShowsAllAndATabPerFolderAndPlaysTheTappedOne() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File movies = MyFiles.publicDir(Environment.DIRECTORY_MOVIES);
        File trip = new File(movies, "Trips/trip.mp4");
        File clip = new File(movies, "Clips/clip.mp4");
        for (File f : new File[]{trip, clip}) {
            f.getParentFile().mkdirs();
            // Each file gets 2048 zero bytes of content; the modified times set next make clip
            // exactly one day newer than trip.
            Files.write(f.toPath(), new byte[2048]);
        }
        trip.setLastModified(at(2023, 11, 14, 9));
        clip.setLastModified(at(2023, 11, 15, 9));
        media.add(trip, "video/mp4");
        media.add(clip, "video/mp4");

        // MyFiles.open must resolve the home-list entry titled text_video to an intent for this
        // activity.
        Intent intent = MyFiles.open(R.string.text_video);
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        VideoActivity act = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // Loading is asynchronous, so the test waits for four rows in the first fragment: a day
        // header and a file for each of the two videos.
        MediaFiles.waitFor(() -> act.pagerAdapter != null && !act.pagerAdapter.fragments.isEmpty() && rows(act.pagerAdapter.fragments.get(0)).size() == 4);

        // ALL must be the first tab; all three tabs are then compared as a set, since the order of
        // the folder tabs is not asserted.
        assertEquals("ALL", MyFiles.tabs(act.binding37.tabLayout).get(0));
        assertEquals(new HashSet<>(Arrays.asList("ALL", "Trips", "Clips")), new HashSet<>(MyFiles.tabs(act.binding37.tabLayout)));
        // Newest first: clip's day header, then clip, then trip's day header, then trip.
        assertEquals(Arrays.asList("# Wed, 15 Nov 2023", "clip.mp4", "# Tue, 14 Nov 2023", "trip.mp4"), rows(act.pagerAdapter.fragments.get(0)));

        // Row 3 is trip.mp4. Counting only videos it is index 1 (clip is 0), and that index must
        // be stored under position when the player starts.
        MyFiles.row(act.pagerAdapter.fragments.get(0), 3).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(act).getInt("position", -1));
    }

    @Test
    public void aFolderNameMatchingNoFolderStillShowsTheVideos() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File clip = new File(MyFiles.publicDir(Environment.DIRECTORY_MOVIES), "Clips/clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[2048]);
        media.add(clip, "video/mp4");

        Intent intent = MyFiles.open(R.string.text_video).putExtra("Video", "Holidays");   // no such folder
        VideoActivity act = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // Waits until the pager exists and the root layout is visible; a folder name that matches
        // nothing must not leave the screen hidden.
        MediaFiles.waitFor(() -> act.pagerAdapter != null && act.binding37.rootLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, act.binding37.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, act.binding37.viewPager.getVisibility());
    }
}
