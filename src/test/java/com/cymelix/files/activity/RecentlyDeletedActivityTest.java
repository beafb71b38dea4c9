/*
 * Tests the trash screen together with FileUtils.moveFileToTrash. Files are written into public
 * folders, moved to the trash through an activity that is created but never set up, and then
 * listed by RecentlyDeletedActivity. Each tab there is a RecentlyDeletedFragment chosen by its
 * "Dir" argument. Lists load asynchronously, so checks poll with waitFor. DeviceStorageShadow
 * backs storage for every test. One test swaps in a subclass where the second volume is
 * unavailable, and that volume must simply be skipped.
 */
package com.cymelix.files.activity;

import static com.cymelix.files.testutil.MediaFiles.waitFor;
import static com.cymelix.files.testutil.Screens.find;
import static com.cymelix.files.testutil.Screens.openFromDrawer;
import static com.cymelix.files.testutil.Screens.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.cymelix.files.R;
import com.cymelix.files.sort2.RecentlyDeletedFragment;
import com.cymelix.files.testutil.DeviceStorageShadow;
import com.cymelix.files.utility.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceStorageShadow.class)
public class RecentlyDeletedActivityTest {

    private static RecentlyDeletedFragment tab(RecentlyDeletedActivity activity, String dir) {
        // Finds the tab fragment whose "Dir" argument matches. If none matches it fails with an
        // AssertionError, which covers tabs that were never created.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecentlyDeletedFragment && dir.equals(f.getArguments().getString("Dir"))) {
                return (RecentlyDeletedFragment) f;
            }
        }
        throw new AssertionError("no tab " + dir);
    }

    private static int shown(RecentlyDeletedFragment tab) {
        // The count is that of the first RecyclerView inside the tab's view.
        return find(tab.getView(), RecyclerView.class).getAdapter().getItemCount();
    }

    @Test
    public void deletedFilesShowUnderTheirTabThenRestoreOrGoForever() throws Exception {
        Intent intent = openFromDrawer(R.id.llTrash);
        assertEquals(RecentlyDeletedActivity.class.getName(), intent.getComponent().getClassName());
        byte[] photo = {1, 2, 3, 4, 5};
        File cat = write(Environment.DIRECTORY_PICTURES, "Holiday/cat.jpg", photo);
        File plan = write(Environment.DIRECTORY_DOCUMENTS, "plan.pdf", new byte[]{9, 9});
        // This activity is only created, never set up, and serves as the Context for moving files
        // to the trash.
        RecentlyDeletedActivity probe = Robolectric.buildActivity(RecentlyDeletedActivity.class).get();
        assertTrue(FileUtils.moveFileToTrash(probe, cat.getAbsolutePath()));   // what a list's delete does
        // Trash entries are named by their millisecond timestamp, so the pause keeps the two moves
        // from sharing an entry name.
        Thread.sleep(5);
        assertTrue(FileUtils.moveFileToTrash(probe, plan.getAbsolutePath()));
        assertFalse(cat.exists() || plan.exists());

        RecentlyDeletedActivity trash = Robolectric.buildActivity(RecentlyDeletedActivity.class, intent).setup().get();
        assertFalse(trash.findViewById(R.id.fabCast).isShown());   // Cast is off, so no cast button lies over the bar
        RecentlyDeletedFragment photos = tab(trash, "Images");
        // The tab at index 3 is Documents. Its fragment exists only once it is selected and the
        // looper has run.
        find(trash.getWindow().getDecorView(), TabLayout.class).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecentlyDeletedFragment docs = tab(trash, "Documents");
        waitFor(() -> shown(photos) == 1 && shown(docs) == 1);
        assertEquals(1, shown(photos));
        assertEquals(1, shown(docs));

        // selectAll(true) ticks every row in the list.
        photos.selectAll(true);
        shadowOf(Looper.getMainLooper()).idle();   // the ticks are drawn before the user taps
        photos.getView().findViewById(R.id.btnRestore).performClick();
        waitFor(() -> shown(photos) == 0);   // the list empties once the restore is complete
        assertArrayEquals(photo, Files.readAllBytes(cat.toPath()));

        docs.selectAll(true);
        shadowOf(Looper.getMainLooper()).idle();
        docs.getView().findViewById(R.id.btnDelete).performClick();
        // The confirmation dialog's llDone makes the delete permanent.
        ShadowDialog.getLatestDialog().findViewById(R.id.llDone).performClick();
        File trashRoot = new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/Trash");
        // The delete is complete only when both the trash folder and the list are empty.
        waitFor(() -> trashRoot.list().length == 0 && shown(docs) == 0);   // the list empties after the files go
        assertEquals(0, trashRoot.list().length);
        assertFalse(plan.exists());
        assertEquals(0, shown(docs));
    }

    @Test
    public void trashKeepsTheOriginalPathUnderATimestampedEntry() throws Exception {
        RecentlyDeletedActivity activity = Robolectric.buildActivity(RecentlyDeletedActivity.class).get();
        File song = write(Environment.DIRECTORY_MUSIC, "Band/Album/track.mp3", new byte[]{7});
        // This time is a lower bound: the new entry's name, read as a long, must not be smaller.
        long before = System.currentTimeMillis();
        FileUtils.moveFileToTrash(activity, song.getAbsolutePath());
        File[] entries = new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/Trash").listFiles();
        assertEquals(1, entries.length);
        assertTrue(Long.parseLong(entries[0].getName()) >= before);
        // The layout inside an entry is the file's original absolute parent path, then
        // com_cymelix_files_trash_content, then the file name.
        File kept = new File(entries[0], song.getParent() + "/com_cymelix_files_trash_content/track.mp3");
        assertTrue(kept.exists());
        assertFalse(song.exists());
        // Draining the looper runs any main-thread work the move posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A second volume (an SD card) that is not available: getExternalFilesDirs gives null for it. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class UnavailableCardShadow extends DeviceStorageShadow {
        @Implementation
        @Override
        protected File[] getExternalFilesDirs(String type) {
            // The second entry, for the card, is null, as getExternalFilesDirs reports for a
            // volume that is not available.
            return new File[]{getExternalFilesDir(type), null};
        }
    }

    @Test
    @Config(shadows = UnavailableCardShadow.class)
    public void aCardThatIsNotAvailableLeavesTheDeviceTrashListed() throws Exception {
        File cat = write(Environment.DIRECTORY_PICTURES, "cat.jpg", new byte[]{1, 2, 3});
        RecentlyDeletedActivity probe = Robolectric.buildActivity(RecentlyDeletedActivity.class).get();
        assertTrue(FileUtils.moveFileToTrash(probe, cat.getAbsolutePath()));

        // Listing must step over the null card volume and still show the device's one trashed
        // image.
        RecentlyDeletedActivity trash = Robolectric.buildActivity(RecentlyDeletedActivity.class).setup().get();
        RecentlyDeletedFragment photos = tab(trash, "Images");
        waitFor(() -> shown(photos) == 1);
        assertEquals(1, shown(photos));
    }
}
