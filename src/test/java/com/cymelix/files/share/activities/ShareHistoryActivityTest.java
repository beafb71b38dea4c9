/*
 * Robolectric test that walks the share history screens starting from the transfer hub. It seeds
 * the database with one device and three recent-share records: one sent and two received, one of
 * which points at a file that does not exist. It then checks the history list, its search and the
 * per-device screen. Each screen is started from the intent its predecessor fired, so the test
 * follows the same path a tap would.
 */
package com.cymelix.files.share.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.cymelix.files.binding.IconTitleRowBinding;
import com.cymelix.files.repository.FilesDatabase;
import com.cymelix.files.share.models.RecentShare;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.LoopbackTransfer;
import com.cymelix.files.utility.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShareHistoryActivityTest {

    @Test
    public void historyListsTheDeviceWithItsCountsDropsMissingFilesAndOpensItsTabs() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "com.cymelix.files/Files");
        File sent = LoopbackTransfer.writeRandom(dir, "sent.txt", 10, 1);
        File received = LoopbackTransfer.writeRandom(dir, "got.txt", 10, 2);
        FilesDatabase db = FilesDatabase.getInstance(app);
        // Earlier records are removed first so the counts below depend only on the three added
        // here; the removal is skipped when there is nothing to remove.
        ArrayList<Integer> earlier = new ArrayList<>();
        for (RecentShare share : db.getRecentShares()) {
            earlier.add(share.get_id());
        }
        if (!earlier.isEmpty()) {
            db.removeRecentShares(earlier);
        }
        db.addShareUser("anna-id", "Anna");
        db.addRecentShare("Sender", "anna-id", "sent.txt", sent.getPath(), 1002, 5);
        db.addRecentShare("Receiver", "anna-id", "got.txt", received.getPath(), 1002, 6);
        // gone.txt is never written, so this record points at a missing file.
        db.addRecentShare("Receiver", "anna-id", "gone.txt", dir + "/gone.txt", 1002, 7);

        // Drawer -> Share -> history
        TransferActivity hub = Robolectric.buildActivity(TransferActivity.class).setup().get();
        hub.findViewById(R.id.btnRecentShare).performClick();
        ShareHistoryActivity history = Robolectric.buildActivity(ShareHistoryActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.rvHistoryList);
        // The history loads in the background, and a gone progress bar marks the end of the load.
        LoopbackTransfer.waitFor("history", () -> history.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // All three records belong to anna-id, so the list shows one row for that device.
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list at 1080 by 1920 gives the row real view sizes, which
        // the square-icon check needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        IconTitleRowBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        // the device's letter avatar shows as a square beside its name
        assertTrue(row.iconView.getHeight() > 1 && row.iconView.getHeight() == row.iconView.getWidth());
        TextView message = row.titleView;
        // The counts are 1 sent and 1 received because the gone.txt record is left out; it is also
        // deleted from the database, leaving 2 records.
        assertEquals(app.getString(R.string.sent_tracks, 1) + " , " + app.getString(R.string.received_tracks, 1),
                message.getText().toString());
        assertEquals(2, db.getRecentShares().size());

        // ... and in its search
        history.findViewById(R.id.ivSearch).performClick();
        SearchShareHistoryActivity search = Robolectric.buildActivity(SearchShareHistoryActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        LoopbackTransfer.waitFor("search", () -> search.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        ((TextView) search.findViewById(R.id.et_search_text)).setText("GOT");
        // Typing GOT must find got.txt despite the difference in case, while sent.txt does not
        // match.
        RecyclerView found = search.findViewById(R.id.rvRecentShare);
        assertEquals(2, found.getAdapter().getItemCount()); // "received" header + got.txt
        assertFalse(CleanTab.row(found, 1).itemView.findViewById(R.id.thirdIcon).isShown());   // only its more icon

        // Tapping the device row must open its recent-share screen keyed by deviceId, with a pager
        // of two pages.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals("anna-id", open.getStringExtra("deviceId"));
        RecentShareActivity device = Robolectric.buildActivity(RecentShareActivity.class, open).setup().get();
        assertEquals(2, ((ViewPager) device.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}
