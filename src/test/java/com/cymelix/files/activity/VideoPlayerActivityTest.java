/*
 * Plays videos through VideoPlayerActivity bound to a VideoPlayerService built by Robolectric, and
 * follows the video into the floating player and out again. The shared helper writes three short
 * sound files, binds the service to the application, and opens the second file through FileOpener.
 * It then builds the player from the captured intent, delivers the service's init command, and
 * waits until playback starts. The service and player view are published in static Constants
 * fields, which the tests read to follow the floating view; the teardown clears both. Taps on the
 * floating icons go through the window as touch events rather than performClick.
 */
package com.cymelix.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.AboutUsActivity;
import com.cymelix.files.explorer.model.VideoModel;
import com.cymelix.files.services.VideoPlayerService;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileOpener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @After
    public void tearDown() {
        Constants.videoPlayerService = null;
        Constants.playerView = null;
    }

    @Test
    public void videoOpensInThePlayerThroughItsServiceAndSkipsToTheNext() throws Exception {
        ServiceController<VideoPlayerService> service = Robolectric.buildService(VideoPlayerService.class).create();
        VideoPlayerActivity player = playSecondOfThree(service);
        // Index 1 of the list was opened, so the title shows two.mp4.
        assertEquals("two.mp4", player.binding.videoTitle.getText().toString());
        assertSame(service.get(), Constants.videoPlayerService);
        assertEquals("two.mp4", service.get().getCurrentVideo().getDisplayname());
        assertTrue(service.get().isPlaying());

        player.binding.nextButton.performClick();
        assertEquals(2, service.get().getCurrentIndex());
        // The list has three items, so pressing next at index 2 wraps to index 0, one.mp4.
        player.binding.nextButton.performClick();
        assertEquals("one.mp4", service.get().getCurrentVideo().getDisplayname());

        // Back from the full screen player: the video goes on floating over the next screen.
        player.onBackPressed();
        // Holds on to the view itself so it can still be checked after the service stops.
        View video = Constants.playerView;
        // Any other activity can serve as the next screen; the floating view must be shown over
        // it.
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        assertTrue(video.isShown());

        // Stop from the notification closes the floating player.
        service.withIntent(new Intent(RuntimeEnvironment.getApplication(), VideoPlayerService.class).setAction("com.cymelix.files.stop_video")).startCommand(0, 2);
        // Idles so the stop's posted work detaches the view and clears the service field before
        // the checks run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(video.getParent());
        assertNull(Constants.videoPlayerService);
    }

    @Test
    public void floatingPlayerTurnsFullScreenOrClosesFromItsIcons() throws Exception {
        ServiceController<VideoPlayerService> service = Robolectric.buildService(VideoPlayerService.class).create();
        playSecondOfThree(service).onBackPressed();
        View video = Constants.playerView;
        AboutUsActivity next = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        View fullScreen = next.findViewById(R.id.ivFullScreen);
        View close = next.findViewById(R.id.ivClose);
        // Both icons must be visible and laid out with a width, since the tap helper aims at their
        // drawn centre.
        assertTrue(fullScreen.isShown() && fullScreen.getWidth() > 0);
        assertTrue(close.isShown() && close.getWidth() > 0);

        tap(next, fullScreen);
        Intent full = shadowOf(next).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("floating", full.getStringExtra("FROM_SCREEN"));
        // Going full screen hands over the same player view rather than a new one.
        assertSame(video, Constants.playerView);

        tap(next, close);
        // Close asks the service to stop with the same stop action the notification sends.
        assertEquals("com.cymelix.files.stop_video", shadowOf(next).getNextStoppedService().getAction());
        assertNull(video.getParent());
        assertNull(Constants.videoPlayerService);
        assertFalse(next.findViewById(R.id.rlFloatingVideoMain).isShown());
    }

    @Test
    public void shareSendsThePlayingVideo() throws Exception {
        VideoPlayerActivity player = playSecondOfThree(Robolectric.buildService(VideoPlayerService.class).create());
        player.binding.shareButton.performClick();
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected URI comes from the FileProvider for the file under Movies, so share must
        // send a content URI for the playing file.
        assertEquals(androidx.core.content.FileProvider.getUriForFile(player, "com.cymelix.files.fileprovider", new File(Environment.getExternalStorageDirectory(), "Movies/two.mp4")),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Opens the second of three videos from a list as the program does and waits until it plays. */
    private static VideoPlayerActivity playSecondOfThree(ServiceController<VideoPlayerService> service) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        List<VideoModel> videos = new ArrayList<>();
        for (String name : new String[]{"one.mp4", "two.mp4", "three.mp4"}) {
            // A sound-only stream: the player has no video decoder here, but it plays the stream.
            File file = MediaFiles.writeMuLawWav(new File(dir, name), 30);
            // Each model points at its file's absolute path and carries the file name, which the
            // title and the service report back.
            videos.add(new VideoModel(file.getAbsolutePath(), name, "Movies", "0", "30000", "", "0", "1", 0));
        }
        Application app = RuntimeEnvironment.getApplication();
        // Binding is routed to this service's binder, so the player binds to the very instance the
        // test controls.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoPlayerService.class),
                service.get().onBind(new Intent()));

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens index 1 of the list, the second video.
        FileOpener.openVideos(list, videos, 1, -1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), opened.getComponent().getClassName());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, opened).setup().get();

        // The player starts its service with the init action, as the program does.
        Intent start = shadowOf(player).getNextStartedService();
        assertEquals("com.cymelix.files.init_video", start.getAction());
        // Startup is delivered by hand with start id 1; the stop in the first test uses start id
        // 2.
        service.withIntent(start).startCommand(0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Playback begins asynchronously, so the helper polls until the service reports that it is
        // playing.
        MediaFiles.waitFor(() -> service.get().isPlaying());
        return player;
    }

    /** Taps the window where the view is drawn, as a finger does. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the view's centre in window coordinates: a view at (40, 100) sized 24 by 24 gets
        // (52, 112).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down at time 0 and up at 50 ms at one point form a single short tap, which the window
        // delivers to whatever is drawn there.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
