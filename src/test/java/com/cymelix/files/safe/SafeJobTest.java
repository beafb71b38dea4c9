/*
 * Exercises the safe end to end under Robolectric, with a device storage shadow. It covers setting
 * and checking a PIN or pattern on the auth screen, resetting a forgotten PIN, and moving files
 * into the safe and back. It also covers the add-to-safe picker tabs, the safe's search and the
 * encryption helpers. Locked files go into type-named subfolders of a hidden encrypt folder, and
 * opened files get a readable copy under a decrypt folder. Helpers type PIN digits on the keypad
 * and draw patterns by sending touch events across a three-by-three grid.
 */
package com.cymelix.files.safe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.cymelix.files.testutil.MediaFiles.waitFor;
import static com.cymelix.files.testutil.Screens.find;
import static com.cymelix.files.testutil.Screens.openFromDrawer;
import static com.cymelix.files.testutil.Screens.tapFirstRow;
import static com.cymelix.files.testutil.Screens.write;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.safe.media.ApkFragment;
import com.cymelix.files.safe.media.AudioListFragment;
import com.cymelix.files.safe.media.DocumentPickerFragment;
import com.cymelix.files.safe.media.DownloadsPickerFragment;
import com.cymelix.files.safe.media.ImageFragment;
import com.cymelix.files.safe.pattern.LockPatternView;
import com.cymelix.files.testutil.DeviceStorageShadow;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.Menus;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceStorageShadow.class)
public class SafeJobTest {

    @Before
    public void freshPreferences() {
        // Dropping the singleton makes the next getInstance build a new instance, so values cached
        // by an earlier test's object cannot carry over.
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
    }

    private static void typePin(AuthActivity auth, String digits) {
        // Key ids are indexed by digit, and c - '0' turns each character into its index; "2580"
        // therefore clicks tv2, tv5, tv8 and then tv0.
        int[] keys = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9};
        for (char c : digits.toCharArray()) {
            auth.findViewById(keys[c - '0']).performClick();
        }
        // Idling after the last digit lets any posted check of the whole PIN run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drawPattern(AuthActivity auth, int... cells) {
        LockPatternView view = find(auth.getWindow().getDecorView(), LockPatternView.class);
        // Each cell is a third of the view in each direction; cell n sits at column n % 3 and row
        // n / 3. Cell 5 is thus column 2, row 1, and is touched at its centre (2.5w, 1.5h).
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = (cells[i] % 3) * w + w / 2, y = (cells[i] / 3) * h + h / 2;
            // The first cell gets ACTION_DOWN and the rest ACTION_MOVE, all with the same
            // timestamps, tracing a path through the cell centres.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // ACTION_UP ends the drawing, and idling for a second lets any work the view posts with a
        // delay run before the caller asserts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void lockedFilesSetsPinThenMovesFileIntoSafeAndBack() throws Exception {
        Intent authIntent = openFromDrawer(R.id.llLockedFiles);
        assertEquals(AuthActivity.class.getName(), authIntent.getComponent().getClassName());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, authIntent).setup().get();
        auth.findViewById(R.id.ivViewMode).performClick();   // first use shows the pattern; switch to PIN
        shadowOf(Looper.getMainLooper()).idle();
        // The PIN is typed twice, the second time as confirmation, after which the security
        // question dialog appears.
        typePin(auth, "2580");
        typePin(auth, "2580");
        Dialog question = ShadowDialog.getLatestDialog();
        ((Spinner) question.findViewById(R.id.spinner)).setSelection(1);
        ((EditText) question.findViewById(R.id.etAnswer)).setText("Rex");
        // Saving the question stores both the PIN and the answer and starts the category screen;
        // each is checked in order below.
        question.findViewById(R.id.yesButton).performClick();
        assertEquals("2580", AppPreferences.getInstance(auth).getSafePin());
        assertEquals("Rex", AppPreferences.getInstance(auth).getSafeSecurityAnswer());
        Intent categories = shadowOf(auth).getNextStartedActivity();
        assertEquals(SafeCategoryActivity.class.getName(), categories.getComponent().getClassName());

        byte[] text = "quarterly report, confidential".getBytes();
        File doc = write(Environment.DIRECTORY_DOCUMENTS, "report.txt", text);
        FileUtils.encryptFile(auth, doc, "");       // a file list's "Move to safe"
        assertFalse(doc.exists());
        // The locked copy goes to the Documents subfolder of the hidden encrypt folder, and its
        // bytes must differ from the plain text.
        File locked = new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/encrypt/Documents/report.txt");
        assertFalse(Arrays.equals(text, Files.readAllBytes(locked.toPath())));

        SafeCategoryActivity safe = Robolectric.buildActivity(SafeCategoryActivity.class, categories).setup().get();
        RecyclerView grid = find(safe.getWindow().getDecorView(), RecyclerView.class);
        // The grid shows a single tile here, for the one locked document.
        assertEquals(1, grid.getAdapter().getItemCount());
        tapFirstRow(grid);
        // Tapping the tile opens the list screen with the category name as its Dir extra.
        Intent listIntent = shadowOf(safe).getNextStartedActivity();
        assertEquals("Documents", listIntent.getStringExtra("Dir"));
        SafeListActivity list = Robolectric.buildActivity(SafeListActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvSafeList);
        // The list fills later, so the test waits for the single locked file.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        tapFirstRow(rows);            // opening it shows a readable copy
        Intent chooser = shadowOf(list).getNextStartedActivity();
        // The viewer intent is wrapped in a chooser, so its action is read from EXTRA_INTENT.
        assertEquals(Intent.ACTION_VIEW, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File shown = new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/decrypt/Documents/report.txt");
        assertArrayEquals(text, Files.readAllBytes(shown.toPath()));
        View row = CleanTab.row(rows, 0).itemView;
        row.findViewById(R.id.ivMenu).performClick();
        // The row menu offers Delete and a move back named after the category; the selection bar's
        // popup adds Select all.
        assertEquals(Arrays.asList("Delete", "Move to document"), Menus.shown());
        row.performLongClick();     // the selection bar's list button moves it back
        Screens.barButton(list, "action_menu_layout").performClick();
        assertEquals(Arrays.asList("Delete", "Move to document", "Select all"), Menus.shown());
        Menus.tap("Move to document");
        // The move back is awaited until the locked copy is gone, and the restored file must then
        // equal the original bytes.
        waitFor(() -> !locked.exists());
        assertArrayEquals(text, Files.readAllBytes(doc.toPath()));
    }

    @Test
    public void aFailedMoveOutOfTheSafeKeepsTheLockedFolder() throws Exception {
        TestMediaStore.install();
        byte[] text = "day 1: Lisbon".getBytes();
        File plan = write(Environment.DIRECTORY_DOCUMENTS, "trip/plan.txt", text);
        // A whole folder is locked here, so it lands under the Files category and keeps its folder
        // name.
        FileUtils.encryptFile(Robolectric.buildActivity(SafeCategoryActivity.class).setup().get(), plan.getParentFile(), "");
        File locked = new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/encrypt/Files/trip/plan.txt");
        // The locked bytes are kept to show later that the failed move left them untouched.
        byte[] stored = Files.readAllBytes(locked.toPath());
        // An earlier download named "trip" is in the way, so the folder cannot be copied out
        write(Environment.DIRECTORY_DOWNLOADS, "trip", "ticket".getBytes());

        // Dir Files opens that category's list, which holds the one locked folder.
        SafeListActivity list = Robolectric.buildActivity(SafeListActivity.class,
                new Intent().putExtra("Dir", "Files")).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvSafeList);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        CleanTab.row(rows, 0).itemView.findViewById(R.id.ivMenu).performClick();
        Menus.tap("Move to download");
        // Once the progress dialog has closed the move is over, and the locked file must still
        // match its earlier bytes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertArrayEquals(stored, Files.readAllBytes(locked.toPath()));
    }

    @Test
    public void wrongPinIsRefusedAndTheRightOneOpensTheSafe() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setSafePin("1379");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent().putExtra("FROM_SCREEN", "Auth")).setup().get();
        // A PIN one digit off is refused with a toast; the screen stays open and starts nothing.
        typePin(auth, "1380");
        assertEquals(auth.getString(R.string.entered_pin_is_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
        assertNull(shadowOf(auth).getNextStartedActivity());
        // Four deletes clear the four typed digits before the right PIN is entered.
        for (int i = 0; i < 4; i++) auth.findViewById(R.id.ivDelete).performClick();
        typePin(auth, "1379");
        assertTrue(auth.isFinishing());
        assertEquals(SafeCategoryActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changingThePinFromSettingsAsksForTheCurrentOneFirst() {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setSafePin("1111");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent().putExtra("FROM_SCREEN", "Manage")).setup().get();
        // Opened from settings, the screen asks for the current PIN first, and a wrong one is
        // refused in the same way.
        typePin(auth, "2222");
        assertEquals(auth.getString(R.string.entered_pin_is_wrong), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 4; i++) auth.findViewById(R.id.ivDelete).performClick();
        typePin(auth, "1111");
        // The right current PIN alone does not change the stored PIN; the new one is only saved
        // after it has been typed twice.
        assertEquals("1111", prefs.getSafePin());
        typePin(auth, "3333");
        typePin(auth, "3333");
        assertEquals("3333", prefs.getSafePin());
        assertTrue(auth.isFinishing());
        assertNull(shadowOf(auth).getNextStartedActivity());   // back to Settings, not into the safe
    }

    @Test
    public void patternIsSetTwiceThenOnlyTheSameDrawingUnlocks() {
        AuthActivity first = Robolectric.buildActivity(AuthActivity.class,
                new Intent().putExtra("FROM_SCREEN", "Auth")).setup().get();
        // Cells 0, 1, 2, 5 run along the top row and then down to the middle right; the
        // confirmation ending at 4 differs only in its last cell.
        drawPattern(first, 0, 1, 2, 5);
        drawPattern(first, 0, 1, 2, 4);      // confirmation differs: refused, nothing stored
        assertEquals("", AppPreferences.getInstance(first).getSafePattern());
        drawPattern(first, 0, 1, 2, 5);
        // The stored pattern is the cell indices joined as digits, so 0, 1, 2, 5 becomes "0125".
        assertEquals("0125", AppPreferences.getInstance(first).getSafePattern());
        assertTrue(first.isFinishing());

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent().putExtra("FROM_SCREEN", "Auth")).setup().get();
        drawPattern(auth, 0, 1, 2);           // too short
        // Three cells are refused as too short, while the four-cell pattern was accepted above.
        assertEquals(auth.getString(R.string.lock_recording_incorrect_too_short), ShadowToast.getTextOfLatestToast());
        // This path has the same length as the stored one but a different route, so it is refused
        // as wrong and the screen stays open.
        drawPattern(auth, 2, 1, 0, 3);
        assertEquals(auth.getString(R.string.lock_need_to_unlock_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
        drawPattern(auth, 0, 1, 2, 5);
        assertTrue(auth.isFinishing());
        assertEquals(SafeCategoryActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens a picker tab of the add screen and taps its first row. */
    private static void pickFirst(AddToSafeActivity add, int tab, Class<?> page) throws InterruptedException {
        // Switching the page and idling lets the pager create that tab's fragment before it is
        // looked up by class.
        add.binding.viewPager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = add.getSupportFragmentManager().getFragments().stream()
                .filter(page::isInstance).findFirst().get();
        RecyclerView rows = find(f.requireView(), RecyclerView.class);
        // Waits until the picker has listed at least one item before tapping its first row.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        tapFirstRow(rows);
        // An app row takes taps on its inner container, not on the row itself.
        if (f instanceof ApkFragment) rows.getChildAt(0).findViewById(R.id.rlMain).performClick();
    }

    @Test
    public void addScreenMovesPickedImageSongAndDocumentIntoTheSafe() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File root = Screens.deviceStorage();
        File picture = MediaFiles.writePng(new File(root, "Pictures/dog.png"), 40, 30);
        File song = MediaFiles.writeWav(new File(root, "Music/song.mp3"), 0.2, 8000);
        File doc = write(Environment.DIRECTORY_DOCUMENTS, "lease.pdf", "%PDF-1.4 lease".getBytes());
        media.add(picture, "image/png");
        media.add(song, "audio/mpeg");
        media.add(doc, "application/pdf");

        SafeCategoryActivity safe = Robolectric.buildActivity(SafeCategoryActivity.class).setup().get();
        safe.findViewById(R.id.fabAdd).performClick();
        Intent addIntent = shadowOf(safe).getNextStartedActivity();
        AddToSafeActivity add = Robolectric.buildActivity(AddToSafeActivity.class, addIntent).setup().get();
        // Tabs are chosen by pager index: 3 for images, 2 for songs and 5 for documents; each pick
        // adds one, giving a count of 3.
        pickFirst(add, 3, ImageFragment.class);
        pickFirst(add, 2, AudioListFragment.class);
        pickFirst(add, 5, DocumentPickerFragment.class);
        assertEquals(3, add.selectedCount);

        // Send moves every pick and then finishes the screen. Each original is gone afterwards,
        // and each lands in its own type folder: Images, Songs or Documents.
        add.findViewById(R.id.flSend).performClick();
        waitFor(add::isFinishing);
        assertTrue(add.isFinishing());
        File locker = new File(root, ".com_cymelix_files/encrypt");
        assertFalse(picture.exists() || song.exists() || doc.exists());
        assertTrue(new File(locker, "Images/dog.png").exists());
        assertTrue(new File(locker, "Songs/song.mp3").exists());
        assertTrue(new File(locker, "Documents/lease.pdf").exists());
    }

    @Test
    public void addScreenMovesAPickedAppAndDocumentThatALaterSearchHides() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        File doc = write(Environment.DIRECTORY_DOCUMENTS, "lease.pdf", "%PDF-1.4 lease".getBytes());
        media.add(doc, "application/pdf");
        File apk;
        // The app's source file is a bundled test apk copied into Download, and the package
        // manager is told the package is installed from there.
        try (java.io.InputStream in = SafeJobTest.class.getResourceAsStream("/apk/notes.apk")) {
            apk = CleanTab.file("Download/notes.apk", in.readAllBytes());
        }
        android.content.pm.PackageInfo notes = new android.content.pm.PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new android.content.pm.ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(notes);
        SafeCategoryActivity safe = Robolectric.buildActivity(SafeCategoryActivity.class).setup().get();
        safe.findViewById(R.id.fabAdd).performClick();
        AddToSafeActivity add = Robolectric.buildActivity(AddToSafeActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
        pickFirst(add, 5, DocumentPickerFragment.class);
        // Each search is typed after a pick, and the last one matches neither picked name, so both
        // picks are hidden when send is pressed and must still be moved.
        add.binding.searchInput.setText("invoice");
        pickFirst(add, 0, ApkFragment.class);
        add.binding.searchInput.setText("invoices");
        add.findViewById(R.id.flSend).performClick();
        waitFor(add::isFinishing);
        assertFalse(doc.exists());
        assertTrue(new File(Screens.deviceStorage(), ".com_cymelix_files/encrypt/Documents/lease.pdf").exists());
        // The app's apk lands under Applications and no longer exists in Download.
        assertTrue(new File(Screens.deviceStorage(), ".com_cymelix_files/encrypt/Applications/notes.apk").exists());
        assertFalse(apk.exists());
    }

    @Test
    public void addScreenMovesAFileFromASubfolderOfDownloadsIntoTheSafe() throws Exception {
        File invoice = write(Environment.DIRECTORY_DOWNLOADS, "Mail/invoice.pdf", "%PDF-1.4 invoice".getBytes());
        SafeCategoryActivity safe = Robolectric.buildActivity(SafeCategoryActivity.class).setup().get();
        safe.findViewById(R.id.fabAdd).performClick();
        AddToSafeActivity add = Robolectric.buildActivity(AddToSafeActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
        // Tab 6 is the downloads picker, and the chosen file sits one folder below Downloads.
        pickFirst(add, 6, DownloadsPickerFragment.class);
        add.findViewById(R.id.flSend).performClick();
        waitFor(add::isFinishing);
        assertFalse(invoice.exists());
        // The PDF is filed under Documents by its type, not under a folder named after where it
        // came from.
        assertTrue(new File(Screens.deviceStorage(), ".com_cymelix_files/encrypt/Documents/invoice.pdf").exists());
    }

    @Test
    public void forgottenPinIsResetOnlyWithTheRightAnswer() {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setSafePin("4444");
        prefs.setSafeSecurityQuestion("In which city were you born?");
        prefs.setSafeSecurityAnswer("Lyon");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent().putExtra("FROM_SCREEN", "Auth")).setup().get();
        // Forgot PIN shows the stored question; a wrong answer only raises a toast, and the same
        // dialog is then used for the right answer.
        auth.findViewById(R.id.tvForgotPin).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        ((EditText) question.findViewById(R.id.etAnswer)).setText("Paris");
        question.findViewById(R.id.yesButton).performClick();
        assertEquals(auth.getString(R.string.security_answer_wrong), ShadowToast.getTextOfLatestToast());
        ((EditText) question.findViewById(R.id.etAnswer)).setText("Lyon");
        question.findViewById(R.id.yesButton).performClick();
        // After the right answer a new PIN is typed twice; it replaces the old one and opens the
        // safe.
        typePin(auth, "8080");
        typePin(auth, "8080");
        assertEquals("8080", prefs.getSafePin());
        assertEquals(SafeCategoryActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }

    /** budget.txt and minutes.txt put into the safe, and the safe's search opened over both. */
    private static SearchSafeActivity searchSafeHoldingBudgetAndMinutes() throws Exception {
        SafeCategoryActivity safe = Robolectric.buildActivity(SafeCategoryActivity.class).setup().get();
        // Both files are locked into Documents before the search screen opens, so its first
        // fragment lists two rows.
        FileUtils.encryptFile(safe, write(Environment.DIRECTORY_DOCUMENTS, "budget.txt", new byte[]{1}), "");
        FileUtils.encryptFile(safe, write(Environment.DIRECTORY_DOCUMENTS, "minutes.txt", new byte[]{2}), "");
        safe.findViewById(R.id.tvSearch).performClick();
        SearchSafeActivity search = Robolectric.buildActivity(SearchSafeActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
        RecyclerView rows = find(search.getSupportFragmentManager().getFragments().get(0).requireView(), RecyclerView.class);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        return search;
    }

    @Test
    public void searchInTheSafeFindsAFileByName() throws Exception {
        SearchSafeActivity search = searchSafeHoldingBudgetAndMinutes();
        RecyclerView rows = find(search.getSupportFragmentManager().getFragments().get(0).requireView(), RecyclerView.class);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Matching ignores case: "MINU" leaves only minutes.txt in the list.
        find(search.getWindow().getDecorView(), EditText.class).setText("MINU");
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void movingFilesOutOfTheSafeSearchTellsTheMediaScannerAboutEachFile() throws Exception {
        SearchSafeActivity search = searchSafeHoldingBudgetAndMinutes();
        RecyclerView rows = find(search.getSupportFragmentManager().getFragments().get(0).requireView(), RecyclerView.class);
        CleanTab.row(rows, 0).itemView.findViewById(R.id.ivMenu).performClick();   // one file from its row menu
        Menus.tap("Move to document");
        // The count drops to one when the first move is done, so the second move acts on the
        // remaining file.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        CleanTab.row(rows, 0).itemView.performLongClick();     // the other from the selection bar
        Screens.barButton(search, "action_menu_layout").performClick();
        Menus.tap("Move to document");
        File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        String budget = new File(documents, "budget.txt").getAbsolutePath(), minutes = new File(documents, "minutes.txt").getAbsolutePath();
        // Each restored path must be passed to the media scanner, so the test polls until at least
        // two paths have been saved.
        waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().size() >= 2);
        assertTrue(new File(budget).exists() && new File(minutes).exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().containsAll(Arrays.asList(budget, minutes)));
    }

    @Test
    public void encryptionRoundTripGivesTheSameBytesAndFolderFollowsTheFileType() throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).create().get();
        byte[] data = new byte[20000];
        // The seeded generator gives the same 20000 bytes on every run.
        new Random(7).nextBytes(data);
        File plain = write(Environment.DIRECTORY_DOWNLOADS, "notes.bin", data);
        File locked = new File(activity.getCacheDir(), "locked/notes.bin");
        SafeFiles.encryptFile(plain, locked);
        // Encryption keeps the length: the locked file is exactly 20000 bytes but holds different
        // content.
        assertEquals(data.length, locked.length());
        assertFalse(Arrays.equals(data, Files.readAllBytes(locked.toPath())));
        // encryptCopy applied to the locked file gives back the original bytes, so the same
        // transform both locks and unlocks.
        File back = SafeFiles.encryptCopy(activity, locked, new File(activity.getCacheDir(), "notes.out"));
        assertArrayEquals(data, Files.readAllBytes(back.toPath()));

        File root = new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/encrypt");
        FileUtils.encryptFile(activity, plain, "");
        FileUtils.encryptFile(activity, write(Environment.DIRECTORY_DOCUMENTS, "cv.pdf", data), "");
        // A .bin file is filed under Others and a .pdf under Documents.
        assertTrue(new File(root, "Others/notes.bin").exists());
        assertTrue(new File(root, "Documents/cv.pdf").exists());
        assertFalse(plain.exists());
    }

    @Test
    public void aFileThatCannotBeLockedStaysWhereItWas() throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).create().get();
        byte[] data = "an unfinished download".getBytes();
        File apk = write(Environment.DIRECTORY_DOWNLOADS, "half.apk", data);
        FileUtils.encryptFile(activity, apk, "");   // its icon cannot be read, so it is not locked
        // The bytes are unchanged and the file is still in Downloads.
        assertArrayEquals(data, Files.readAllBytes(apk.toPath()));
    }
}
