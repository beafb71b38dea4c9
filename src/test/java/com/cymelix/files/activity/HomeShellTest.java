package com.cymelix.files.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.cymelix.files.backup.BackUpSettingActivity;
import com.cymelix.files.battery.BatteryActivity;
import com.cymelix.files.explorer.activity.ExplorerSearchActivity;
import com.cymelix.files.explorer.activity.MemoriesTabsActivity;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.theme.activity.ThemesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    @Test
    public void tabsSwitchPagesAndToolbarAndDrawerOpenTheirScreens() {
        HomeActivity home = Screens.home();
        ViewPager pager = home.findViewById(R.id.layout_home_view_pager);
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

        int[] items = {R.id.llSetting, R.id.llMemories, R.id.llTheme, R.id.llDevice, R.id.btnBackup};
        Class<?>[] screens = {SettingActivity.class, MemoriesTabsActivity.class, ThemesActivity.class, BatteryActivity.class, BackUpSettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            Intent started = Screens.openFromDrawer(items[i]);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
