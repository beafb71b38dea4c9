package com.cymelix.files.appDetails.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.sort.AppListFragment2;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.utility.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ApkActivityTest {

    /** Each app row as "name size"; header rows are left out. */
    private static List<String> apps(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            View row = CleanTab.row(rv, i).itemView;
            if (!(row instanceof TextView))
                rows.add(CleanTab.text(row, R.id.text) + " " + CleanTab.text(row, R.id.text2));
        }
        return rows;
    }

    private static String size(ApkActivity screen, long bytes) {
        return FileUtils.formatFileSize(bytes, screen);
    }

    @Test
    public void applicationsListsInstalledAppsByNameWithSizesAndOpensAppInfo() throws Exception {
        CleanTab.install("com.example.zeta", "Zeta", 3000);
        CleanTab.install("com.example.alpha", "alpha", 1000);
        CleanTab.install("com.example.mango", "Mango", 2000);

        ApkActivity screen = CleanTab.start(MyFiles.open(R.string.applications));
        Fragment page = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof AppListFragment2) page = f;
        RecyclerView rv = Screens.find(page.requireView(), RecyclerView.class);
        MediaFiles.waitFor(() -> apps(rv).size() == 3);
        assertEquals(Arrays.asList("alpha " + size(screen, 1000), "Mango " + size(screen, 2000), "Zeta " + size(screen, 3000)), apps(rv));

        int zeta = rv.getAdapter().getItemCount() - 1;
        CleanTab.row(rv, zeta).itemView.performClick();
        ShadowActivity.IntentForResult info = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.intent.getAction());
        assertEquals("package:com.example.zeta", info.intent.getDataString());
    }
}
