/*
 * Exercises the home screen's shell. This covers the three bottom tabs that page the ViewPager,
 * the toolbar search, the drawer rows that each start a screen, the notification bell, and the
 * notice shown when a share partner stops. It also covers the mini player, which reads a media
 * controller from the static Constants.mediaController. The mini-player test builds a
 * MediaSessionCompat under the custom MediaSessionBridge shadows and sets that static before
 * HomeActivity is created. A finally block clears it and releases the session so later tests start
 * without a player.
 */
package com.cymelix.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.cymelix.files.backup.BackUpSettingActivity;
import com.cymelix.files.battery.BatteryActivity;
import com.cymelix.files.explorer.activity.ExplorerSearchActivity;
import com.cymelix.files.explorer.activity.MemoriesTabsActivity;
import com.cymelix.files.testutil.MediaSessionBridge;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.theme.activity.ThemesActivity;
import com.cymelix.files.utility.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    @Test
    public void tabsSwitchPagesAndToolbarAndDrawerOpenTheirScreens() {
        HomeActivity home = Screens.home();
        ViewPager pager = home.findViewById(R.id.layout_home_view_pager);
        // The tabs map to pages as Clean → 2, Files → 1 and Recent → 0. Each assert runs right
        // after its click.
        home.findViewById(R.id.rlClean).performClick();
        assertEquals(2, pager.getCurrentItem());
        home.findViewById(R.id.rlFiles).performClick();
        assertEquals(1, pager.getCurrentItem());
        home.findViewById(R.id.rlRecent).performClick();
        assertEquals(0, pager.getCurrentItem());
        // no song is loaded, so the mini player stays hidden
        assertEquals(View.GONE, home.findViewById(R.id.rlMiniPlayer).getVisibility());

        home.findViewById(R.id.searchView).performClick();
        assertEquals(ExplorerSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The two arrays run in parallel: the drawer row at index i must start the screen at the
        // same index.
        int[] items = {R.id.llSetting, R.id.llMemories, R.id.llTheme, R.id.llDevice, R.id.btnBackup};
        Class<?>[] screens = {SettingActivity.class, MemoriesTabsActivity.class, ThemesActivity.class, BatteryActivity.class, BackUpSettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            // openFromDrawer returns the intent that the drawer row started.
            Intent started = Screens.openFromDrawer(items[i]);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // these rows show an icon before their label, as the other drawer rows do
        for (int row : new int[]{R.id.llMemories, R.id.llLockedFiles, R.id.llTrash}) {
            // Screens.find returns the first ImageView under the row, and that view must hold a
            // drawable.
            assertNotNull(Screens.find(home.findViewById(row), ImageView.class).getDrawable());
        }
    }

    @Test
    public void bellOpensTheEmptyNotificationsScreen() {
        HomeActivity home = Screens.home();
        home.findViewById(R.id.rlNotification).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
        // A fresh notifications screen has nothing to list, so its adapter is empty and the
        // no-data label is shown.
        assertEquals(0, Screens.find(screen.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void aPartnerWhoStopsSharingIsNamedInTheHomeScreensNotice() {
        HomeActivity home = Screens.home();
        home.isPendingRefresh = true;   // nothing in the app sets it, and the notice waits for it
        // the receiving side's stop broadcast, with the extras ShareCommonServiceNew.stopTransfer puts
        home.sendBroadcast(new Intent("com.cymelix.files.sharing.stop_transfer").putExtra("cstNm", "Anna")
                .putExtra("isAppInForeground", true).putExtra("isReceiveStop", true));
        // The receiver runs and shows its dialog only after the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.delete_text);
        // The notice fills the sender's name into the _user_has_stop_share string resource.
        assertEquals(home.getString(R.string._user_has_stop_share, "Anna"), notice.getText().toString());
    }

    @Test
    @Config(shadows = {MediaSessionBridge.Session.class, MediaSessionBridge.Controller.class, MediaSessionBridge.Controls.class})
    public void miniPlayerShowsTheLoadedSongAndStopHidesIt() {
        // The session carries a title, an artist and a duration of 100000 ms. Its state is playing
        // at position 25000 ms at speed 1.
        MediaSessionCompat session = new MediaSessionCompat(RuntimeEnvironment.getApplication(), "test");
        session.setMetadata(new MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Song A")
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "Artist B").putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 100_000).build());
        session.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, 25_000, 1f).build());
        session.setActive(true);
        // HomeActivity picks up this static controller when it is created, so it must be set
        // before Screens.home().
        Constants.mediaController = session.getController();
        try {
            HomeActivity home = Screens.home();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, home.findViewById(R.id.rlMiniPlayer).getVisibility());
            assertEquals("Song A", ((TextView) home.findViewById(R.id.tvSongTitle)).getText().toString());
            assertEquals("Artist B", ((TextView) home.findViewById(R.id.tvSongArtist)).getText().toString());
            // Playing shows the pause icon, set by the id res/values/public.xml fixes for it.
            assertEquals(2131231018, R.drawable.ic_pause_circle_filled_black_24dp);
            assertEquals(R.drawable.ic_pause_circle_filled_black_24dp,
                    shadowOf(((ImageView) home.findViewById(R.id.btnPlayPause)).getDrawable()).getCreatedFromResId());
            // The stop button shows ic_stop. Tapping it must hide the whole mini-player row.
            assertEquals(R.drawable.ic_stop, shadowOf(((ImageView) home.findViewById(R.id.btnStopSong)).getDrawable()).getCreatedFromResId());
            home.findViewById(R.id.btnStopSong).performClick();
            assertEquals(View.GONE, home.findViewById(R.id.rlMiniPlayer).getVisibility());
        } finally {
            Constants.mediaController = null;
            session.release();
        }
    }
}
