/*
 * Robolectric tests of the internal storage browser, reached from the home screen's storage
 * overview. They cover browsing into folders and back by the path bar, and which row menu items
 * are visible. They also cover rename, delete and move to a new folder, including a move that
 * fails. Other tests cover selection by a held touch, the sort sheet, and opening images in the
 * viewer and other files in an app. Helpers turn a.items into a list of names, find a row's
 * adapter position by its index there, and pick popup items through the popup's listener. Every
 * test opens the browser through openInternalStorage, which first resets the saved sort to name
 * ascending.
 */
package com.cymelix.files.explorer.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cymelix.files.R;
import com.cymelix.files.activity.FullImageViewActivity;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.explorer.model.StorageItem;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.Menus;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;
import com.cymelix.files.utility.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class StorageNewActivityTest {

    /**
     * Creates a file of size zero bytes and sets its modified time, which the date sort reads.
     */
    private static File write(String path, int size, long modified) throws Exception {
        File f = CleanTab.file(path, new byte[size]);
        f.setLastModified(modified);
        return f;
    }

    /** My files → Internal storage, with the default sort (the preferences singleton outlives a test). */
    private static StorageNewActivity openInternalStorage() throws Exception {
        // Without this reset, a sort chosen in an earlier test would change the order the
        // assertions expect.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putString("SF_SORT_INTERNAL", "NAME_ASC");
        HomeActivity home = Screens.home();
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof StorageOverviewFragment) f.requireView().findViewById(R.id.internalStorage).performClick();
        return CleanTab.start(shadowOf(home).getNextStartedActivity());
    }

    /** What the list shows: "# title" for a header row, else the file name. */
    private static List<String> rows(StorageNewActivity a) {
        List<String> rows = new ArrayList<>();
        // Header items have a null mFile and show their mTitle instead.
        for (StorageItem item : a.items) rows.add(item.mFile == null ? "# " + item.mTitle : item.mFile.getName());
        return rows;
    }

    private static List<String> files(StorageNewActivity a) {
        List<String> names = new ArrayList<>();
        // Only regular files are kept, so headers and folders do not affect the sort checks.
        for (StorageItem item : a.items) if (item.mFile != null && item.mFile.isFile()) names.add(item.mFile.getName());
        return names;
    }

    private static void tap(StorageNewActivity a, String name) {
        // Assumes a row's adapter position equals its index in a.items; a missing name gives -1,
        // and the row lookup then fails.
        CleanTab.row(a.binding36.rvFilesList, rows(a).indexOf(name)).itemView.performClick();
    }

    private static void choose(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        // Idling lets work posted by the chosen action run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void rowMenu(StorageNewActivity a, String name, int itemId) {
        // The thirdValue view of a row opens that row's popup menu.
        CleanTab.row(a.binding36.rvFilesList, rows(a).indexOf(name)).itemView.findViewById(R.id.thirdValue).performClick();
        choose(itemId);
    }

    @Test
    public void browsesIntoFoldersAndBackAndRenamesDeletesAndMovesFiles() throws Exception {
        TestMediaStore.install();   // deletes also drop the media rows
        // docs is the Docs folder, two levels above deep.txt.
        File docs = write("Docs/Sub/deep.txt", 1, 1_000_000L).getParentFile().getParentFile();
        File b = write("Docs/b.txt", 3, 1_000_000L);
        File a = write("Docs/a.txt", 5, 1_000_000L);
        // A dot-file at the top level, which the list must not show.
        write(".hidden", 1, 1_000_000L);

        StorageNewActivity act = openInternalStorage();
        assertTrue(rows(act).contains("Docs"));
        assertFalse(rows(act).contains(".hidden"));

        // Into Docs, into Sub, then back to Docs by the first crumb of the path bar.
        tap(act, "Docs");
        // Folders come before files, each group under its own header and in name order.
        assertEquals(Arrays.asList("# " + act.getString(R.string.text_folder), "Sub",
                "# " + act.getString(R.string.text_file), "a.txt", "b.txt"), rows(act));
        tap(act, "Sub");
        assertEquals("deep.txt", rows(act).get(1));
        CleanTab.row(act.binding36.rvFilesPath, 0).itemView.performClick();
        assertEquals(docs, act.currentDir);

        // The row menu of a plain file shows only what its click handler acts on.
        CleanTab.row(act.binding36.rvFilesList, rows(act).indexOf("b.txt")).itemView.findViewById(R.id.thirdValue).performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        List<Integer> shown = new ArrayList<>();
        // Ids of the visible items, in menu order.
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isVisible()) shown.add(menu.getItem(i).getItemId());
        assertEquals(Arrays.asList(R.id.action_mode_file_open, R.id.action_mode_add_to_safe, R.id.action_mode_file_rename,
                R.id.action_mode_file_show, R.id.action_mode_file_delete), shown);
        choose(R.id.action_mode_file_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etName)).setText("c");
        // The extension is kept, so entering "c" renames b.txt to c.txt.
        rename.findViewById(R.id.btnDone).performClick();
        assertFalse(b.exists());
        assertTrue(rows(act).contains("c.txt") && new File(docs, "c.txt").exists());

        rowMenu(act, "c.txt", R.id.action_mode_file_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.llDone).performClick();
        // The delete finishes after the click, so the test polls the list until the row goes.
        MediaFiles.waitFor(() -> !rows(act).contains("c.txt"));
        assertFalse(rows(act).contains("c.txt") || new File(docs, "c.txt").exists());

        // Select a.txt and move it into a new folder from the selection bar.
        CleanTab.row(act.binding36.rvFilesList, rows(act).indexOf("a.txt")).itemView.performLongClick();
        // A long press selects the row and shows its thirdIcon.
        assertTrue(CleanTab.row(act.binding36.rvFilesList, rows(act).indexOf("a.txt")).itemView.findViewById(R.id.thirdIcon).isShown());
        Screens.barButton(act, "action_menu_layout").performClick();
        // Menus.shown lists the titles of the visible popup items.
        assertEquals(Arrays.asList("Rename", "Move to new folder", "Delete", "Select all"), Menus.shown());
        choose(R.id.mnuMoveToNewFolder);
        Dialog folder = ShadowDialog.getLatestDialog();
        ((EditText) folder.findViewById(R.id.etFolderName)).setText("Kept");
        folder.findViewById(R.id.yesButton).performClick();
        assertFalse(a.exists());
        // The moved file keeps its 5 bytes, so the move copied its content.
        assertEquals(5, new File(docs, "Kept/a.txt").length());
        assertTrue(rows(act).contains("Kept"));
    }

    @Test
    public void movingAFolderThatCannotBeCopiedKeepsIt() throws Exception {
        File plan = write("Docs/Trip/plan.txt", 5, 1_000_000L);
        write("Docs/Kept", 1, 1_000_000L);   // a plain file where the new folder would go, so the copy fails
        StorageNewActivity act = openInternalStorage();
        tap(act, "Docs");
        CleanTab.row(act.binding36.rvFilesList, rows(act).indexOf("Trip")).itemView.performLongClick();
        Screens.barButton(act, "action_menu_layout").performClick();
        choose(R.id.mnuMoveToNewFolder);
        Dialog folder = ShadowDialog.getLatestDialog();
        ((EditText) folder.findViewById(R.id.etFolderName)).setText("Kept");
        folder.findViewById(R.id.yesButton).performClick();
        // When the copy fails, the activity stays open and the source file keeps its 5 bytes.
        assertFalse(act.isFinishing());
        assertEquals(5, plan.length());
    }

    @Test
    public void holdingAFingerOnAFileSelectsItAndLiftingItKeepsTheSelection() throws Exception {
        write("Held/a.txt", 5, 1_000_000L);
        StorageNewActivity act = openInternalStorage();
        tap(act, "Held");

        View row = CleanTab.row(act.binding36.rvFilesList, rows(act).indexOf("a.txt")).itemView;
        long down = SystemClock.uptimeMillis();
        // The finger goes down at (1, 1) and is held 100 ms past the long-press timeout, then
        // lifted; the selection must survive the lift.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CleanTab.row(act.binding36.rvFilesList, rows(act).indexOf("a.txt")).itemView.findViewById(R.id.thirdIcon).isShown());
    }

    @Test
    public void sortSheetOrdersFilesBySizeAndDateBothWays() throws Exception {
        // Sizes 1, 30 and 10 bytes with modified times 3e6, 1e6 and 2e6 ms, so size order and date
        // order both differ from name order.
        write("small.bin", 1, 3_000_000L);
        write("big.bin", 30, 1_000_000L);
        write("mid.bin", 10, 2_000_000L);
        StorageNewActivity act = openInternalStorage();
        List<String> byName = Arrays.asList("big.bin", "mid.bin", "small.bin");
        List<String> reversed = Arrays.asList("small.bin", "mid.bin", "big.bin");
        // Name ascending gives big, mid, small.
        assertEquals(byName, files(act));
        // size (order kept: ascending), descending, date (order kept), ascending, name, descending
        int[] options = {R.id.rlSize, R.id.rlDescendingOrder, R.id.rlDateAdded, R.id.rlAscendingOrder, R.id.rlName, R.id.rlDescendingOrder};
        // Size ascending gives small (1), mid (10), big (30), and descending flips that. Date with
        // descending kept gives the newest first: small (3e6), mid, big. Ascending then puts big
        // (1e6) first.
        List<?>[] expected = {reversed, byName, reversed, byName, byName, reversed};
        act.binding36.ivOverflowMenu.performClick();
        // The overflow menu offers only Sort by.
        assertEquals(Arrays.asList("Sort by"), Menus.shown());
        for (int i = 0; i < options.length; i++) {
            act.binding36.ivOverflowMenu.performClick();
            choose(R.id.menu_sort_by);
            ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("SortFragment")).requireDialog().findViewById(options[i]).performClick();
            // Waits 300 ms of clock time for the new order to appear before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals("step " + i, expected[i], files(act));
        }
    }

    @Test
    public void tappingAFileOpensImagesInTheViewerAndOtherFilesInAnApp() throws Exception {
        // Maps the jpg and txt extensions so MIME type lookups by extension find the image and
        // text types.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        TestMediaStore media = TestMediaStore.install();
        media.add(write("Pics/a.jpg", 4, 1_000_000L), "image/jpeg");
        media.add(write("Pics/b.jpg", 4, 1_000_000L), "image/jpeg");
        write("Pics/notes.txt", 4, 1_000_000L);
        StorageNewActivity act = openInternalStorage();
        tap(act, "Pics");
        // A file without a thumbnail shows its type icon; a picture shows its thumbnail card.
        View notesRow = CleanTab.row(act.binding36.rvFilesList, rows(act).indexOf("notes.txt")).itemView;
        // A non-picture row shows a type icon and hides the thumbnail card.
        assertNotNull(((ImageView) notesRow.findViewById(R.id.firstIcon)).getDrawable());
        assertEquals(View.GONE, notesRow.findViewById(R.id.firstCard).getVisibility());
        View pictureRow = CleanTab.row(act.binding36.rvFilesList, rows(act).indexOf("a.jpg")).itemView;
        assertEquals(View.VISIBLE, pictureRow.findViewById(R.id.firstCard).getVisibility());

        tap(act, "b.jpg");
        Intent viewer = shadowOf(act).getNextStartedActivity();
        assertEquals(FullImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        // b.jpg is at index 1 among the folder's images, a.jpg then b.jpg, and that index is
        // stored as ImagePosition.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(act).getInt("ImagePosition", -1));

        tap(act, "notes.txt");
        // The started intent carries the view intent under EXTRA_INTENT; its type and path are
        // then checked.
        Intent view = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertTrue(view.getData().toString().endsWith("Pics/notes.txt"));
    }
}
