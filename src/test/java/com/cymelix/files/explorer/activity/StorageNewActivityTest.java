package com.cymelix.files.explorer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cymelix.files.R;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.explorer.model.StorageItem;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageNewActivityTest {

    private static File write(File dir, String name, int size, long modified) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[size]);
        f.setLastModified(modified);
        return f;
    }

    /** My files → Internal storage, as the user opens it. */
    private static StorageNewActivity openInternalStorage() throws Exception {
        HomeActivity home = Screens.home();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof StorageOverviewFragment) f.requireView().findViewById(R.id.internalStorage).performClick();
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        return CleanTab.start(intent);
    }

    /** What the list shows: "# title" for a header row, else the file name. */
    private static List<String> rows(StorageNewActivity a) {
        List<String> rows = new ArrayList<>();
        for (StorageItem item : a.items) rows.add(item.mFile == null ? "# " + item.mTitle : item.mFile.getName());
        return rows;
    }

    private static List<String> files(StorageNewActivity a) {
        List<String> names = new ArrayList<>();
        for (StorageItem item : a.items) if (item.mFile != null && item.mFile.isFile()) names.add(item.mFile.getName());
        return names;
    }

    private static int position(StorageNewActivity a, String name) {
        return rows(a).indexOf(name);
    }

    private static void popupAction(StorageNewActivity a, String name, int itemId) {
        CleanTab.row(a.binding36.rvList, position(a, name)).itemView.findViewById(R.id.thirdValue).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browsesIntoFoldersAndBackAndRenamesDeletesAndMovesFiles() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File docs = new File(root, "Docs");
        write(new File(docs, "Sub"), "deep.txt", 1, 1_000_000L);
        File b = write(docs, "b.txt", 3, 1_000_000L);
        File a = write(docs, "a.txt", 5, 1_000_000L);
        write(root, ".hidden", 1, 1_000_000L);

        StorageNewActivity act = openInternalStorage();
        assertTrue(rows(act).containsAll(Arrays.asList("Docs")));
        assertFalse(rows(act).contains(".hidden"));

        // Into Docs, then into Sub, then back to Docs through the first crumb of the path bar.
        CleanTab.row(act.binding36.rvList, position(act, "Docs")).itemView.performClick();
        assertEquals(Arrays.asList("# " + act.getString(R.string.text_folder), "Sub",
                "# " + act.getString(R.string.text_file), "a.txt", "b.txt"), rows(act));
        CleanTab.row(act.binding36.rvList, position(act, "Sub")).itemView.performClick();
        assertEquals("deep.txt", rows(act).get(1));
        CleanTab.row(act.binding36.rvFavourite, 0).itemView.performClick();
        assertEquals(docs, act.currentDir);

        // Rename b.txt to c.txt through the row menu.
        popupAction(act, "b.txt", R.id.action_mode_file_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etName)).setText("c");
        rename.findViewById(R.id.btnDone).performClick();
        assertFalse(b.exists());
        assertTrue(new File(docs, "c.txt").exists());
        assertTrue(rows(act).contains("c.txt"));

        // Delete c.txt after confirming.
        popupAction(act, "c.txt", R.id.action_mode_file_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.llDone).performClick();
        MediaFiles.waitFor(() -> !rows(act).contains("c.txt"));
        assertFalse(new File(docs, "c.txt").exists());

        // Select a.txt and move it into a new folder from the selection bar.
        CleanTab.row(act.binding36.rvList, position(act, "a.txt")).itemView.performLongClick();
        act.selectionBar.getMenu().findItem(R.id.mnuList).getActionView().performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.mnuMoveToNewFolder));
        Dialog folder = ShadowDialog.getLatestDialog();
        ((EditText) folder.findViewById(R.id.etFolderName)).setText("Kept");
        folder.findViewById(R.id.yesButton).performClick();
        assertFalse(a.exists());
        assertEquals(5, new File(docs, "Kept/a.txt").length());
        assertTrue(rows(act).contains("Kept"));
    }

    private static void sortBy(StorageNewActivity act, int optionId) {
        act.binding36.ivOverflow.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_sort_by));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("SortFragment");
        sheet.requireDialog().findViewById(optionId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void sortSheetOrdersFilesBySizeAndDateBothWays() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        write(root, "small.bin", 1, 3_000_000L);
        write(root, "big.bin", 30, 1_000_000L);
        write(root, "mid.bin", 10, 2_000_000L);
        StorageNewActivity act = openInternalStorage();
        assertEquals(Arrays.asList("big.bin", "mid.bin", "small.bin"), files(act));

        sortBy(act, R.id.rlSize);            // name ascending → size ascending
        assertEquals(Arrays.asList("small.bin", "mid.bin", "big.bin"), files(act));
        sortBy(act, R.id.rlDescendingOrder); // size descending
        assertEquals(Arrays.asList("big.bin", "mid.bin", "small.bin"), files(act));
        sortBy(act, R.id.rlDateAdded);       // newest first
        assertEquals(Arrays.asList("small.bin", "mid.bin", "big.bin"), files(act));
        sortBy(act, R.id.rlAscendingOrder);  // oldest first
        assertEquals(Arrays.asList("big.bin", "mid.bin", "small.bin"), files(act));
        sortBy(act, R.id.rlName);            // name, order kept
        assertEquals(Arrays.asList("big.bin", "mid.bin", "small.bin"), files(act));
        sortBy(act, R.id.rlDescendingOrder);
        assertEquals(Arrays.asList("small.bin", "mid.bin", "big.bin"), files(act));
    }
}
