package com.cymelix.files.sort2;

import static com.cymelix.files.testutil.MyFiles.at;
import static com.cymelix.files.testutil.MyFiles.rows;
import static org.junit.Assert.assertEquals;

import android.os.Environment;


import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.SongActivity;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class AudioListFragmentTest {

    @Before
    @After
    public void freshPreferences() throws Exception {
        MyFiles.freshPreferences();
    }

    @Test
    public void hiddenFoldersAreLeftOutAFolderTabKeepsItsSongsAndNameSortGroupsByLetter() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File music = MyFiles.publicDir(Environment.DIRECTORY_MUSIC);
        String[] names = {"Rock/Thunder.wav", "Rock/anthem.wav", "Jazz/Blue.wav", ".private/Secret.wav"};
        for (int i = 0; i < names.length; i++) {
            File f = MediaFiles.writeWav(new File(music, names[i]), 0.1, 8000);
            f.setLastModified(at(2023, 11, 14, 9 + i));
            media.add(f, "audio/x-wav");
        }

        SongActivity act = Robolectric.buildActivity(SongActivity.class).setup().get();
        MediaFiles.waitFor(() -> act.pagerAdapter != null && rows(act.pagerAdapter.getRegisteredFragment(0)).size() == 4);
        assertEquals(new HashSet<>(Arrays.asList("ALL", "Rock", "Jazz")), new HashSet<>(MyFiles.tabs(act.binding.tabLayout)));

        int rock = MyFiles.tabs(act.binding.tabLayout).indexOf("Rock");
        act.binding.viewPager.setCurrentItem(rock, false);
        MediaFiles.waitFor(() -> rows(act.pagerAdapter.getRegisteredFragment(rock)).size() == 3);
        assertEquals(Arrays.asList("# Tue, 14 Nov 2023", "anthem", "Thunder"), rows(act.pagerAdapter.getRegisteredFragment(rock)));

        act.binding.viewPager.setCurrentItem(0, false);
        MyFiles.sortBy(act, "SF_SORT_AUDIO", R.id.rlName);
        MediaFiles.waitFor(() -> rows(act.pagerAdapter.getRegisteredFragment(0)).size() == 6);
        assertEquals(Arrays.asList("# T", "Thunder", "# B", "Blue", "# A", "anthem"), rows(act.pagerAdapter.getRegisteredFragment(0)));
    }
}
