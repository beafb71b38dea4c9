package com.cymelix.files.explorer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static List<String> shown(SearchActivity search) {
        RecyclerView rv = search.findViewById(R.id.rvSearchResult);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = CleanTab.row(rv, i).itemView;
            if (!(row instanceof TextView)) names.add(CleanTab.text(row, R.id.text));
        }
        return names;
    }

    @Test
    public void audioSearchKeepsOnlySongsWhoseFileNameMatches() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File music = MyFiles.publicDir(Environment.DIRECTORY_MUSIC);
        media.add(MediaFiles.writeWav(new File(music, "Rock/Thunder.wav"), 0.2, 8000), "audio/x-wav");
        media.add(MediaFiles.writeWav(new File(music, "Jazz/Blue.wav"), 0.2, 8000), "audio/x-wav");

        SongActivity songs = CleanTab.start(MyFiles.open(R.string.text_audio));
        MediaFiles.waitFor(() -> songs.pagerAdapter != null && !songs.pagerAdapter.fragments.isEmpty()
                && MyFiles.rows(songs.pagerAdapter.fragments.get(0)).size() == 3);   // one day header, two songs
        songs.findViewById(R.id.tvSearch).performClick();
        Intent intent = shadowOf(songs).getNextStartedActivityForResult().intent;
        assertEquals("Audio", intent.getStringExtra("FROM_SCREEN"));
        SearchActivity search = CleanTab.start(intent);
        assertEquals(2, shown(search).size());

        ((EditText) search.findViewById(R.id.etSearch)).setText("THUN");
        assertEquals(Arrays.asList("Thunder"), shown(search));
        ((EditText) search.findViewById(R.id.etSearch)).setText("");
        assertEquals(2, shown(search).size());
    }
}
