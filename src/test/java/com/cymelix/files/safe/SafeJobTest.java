package com.cymelix.files.safe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.safe.pattern.LockPatternView;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileUtils;

import static com.cymelix.files.testutil.MediaFiles.waitFor;
import static com.cymelix.files.testutil.Screens.find;
import static com.cymelix.files.testutil.Screens.openFromDrawer;
import static com.cymelix.files.testutil.Screens.write;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SafeJobTest {

    @Before
    public void freshPreferences() {
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
    }

    private static void typePin(AuthActivity auth, String digits) {
        int[] keys = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9};
        for (char c : digits.toCharArray()) {
            auth.findViewById(keys[c - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drawPattern(AuthActivity auth, int... cells) {
        LockPatternView view = find(auth.getWindow().getDecorView(), LockPatternView.class);
        if (view == null) throw new AssertionError(auth.getSupportFragmentManager().getFragments() + " " + ((ViewGroup) auth.findViewById(R.id.flAuthContainer)).getChildCount()
                + " " + auth.getSupportFragmentManager().getFragments().get(0).getView());
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = (cells[i] % 3) * w + w / 2, y = (cells[i] / 3) * h + h / 2;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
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
        typePin(auth, "2580");
        typePin(auth, "2580");
        android.app.Dialog question = ShadowDialog.getLatestDialog();
        ((Spinner) question.findViewById(R.id.spinner)).setSelection(1);
        ((EditText) question.findViewById(R.id.etAnswer)).setText("Rex");
        question.findViewById(R.id.yesButton).performClick();
        assertEquals("2580", AppPreferences.getInstance(auth).getSafePin());
        assertEquals("Rex", AppPreferences.getInstance(auth).getSafeSecurityAnswer());
        Intent categories = shadowOf(auth).getNextStartedActivity();
        assertEquals(SafeCategoryActivity.class.getName(), categories.getComponent().getClassName());

        byte[] text = "quarterly report, confidential".getBytes();
        File doc = write(Environment.DIRECTORY_DOCUMENTS, "report.txt", text);
        FileUtils.encryptFile(auth, doc, "");       // a file list's "Move to safe"
        assertFalse(doc.exists());
        File locked = new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/encrypt/Documents/report.txt");
        assertFalse(java.util.Arrays.equals(text, Files.readAllBytes(locked.toPath())));

        SafeCategoryActivity safe = Robolectric.buildActivity(SafeCategoryActivity.class, categories).setup().get();
        RecyclerView grid = find(safe.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.getChildAt(0).performClick();
        Intent listIntent = shadowOf(safe).getNextStartedActivity();
        assertEquals("Documents", listIntent.getStringExtra("Dir"));
        SafeListActivity list = Robolectric.buildActivity(SafeListActivity.class, listIntent).setup().get();
        list.moveToFolder(0, R.id.mnuMoveToDocument);
        waitFor(() -> !locked.exists());
        assertArrayEquals(text, Files.readAllBytes(doc.toPath()));
    }

    @Test
    public void wrongPinIsRefusedAndTheRightOneOpensTheSafe() {
        AppPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setSafePin("1379");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent().putExtra("FROM_SCREEN", "Auth")).setup().get();
        typePin(auth, "1380");
        assertEquals(auth.getString(R.string.entered_pin_is_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
        assertNull(shadowOf(auth).getNextStartedActivity());
        for (int i = 0; i < 4; i++) auth.findViewById(R.id.ivDelete).performClick();
        typePin(auth, "1379");
        assertTrue(auth.isFinishing());
        assertEquals(SafeCategoryActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void patternIsSetTwiceThenOnlyTheSameDrawingUnlocks() {
        AuthActivity first = Robolectric.buildActivity(AuthActivity.class,
                new Intent().putExtra("FROM_SCREEN", "Auth")).setup().get();
        drawPattern(first, 0, 1, 2, 5);
        drawPattern(first, 0, 1, 2, 4);      // confirmation differs: refused, nothing stored
        assertEquals("", AppPreferences.getInstance(first).getSafePattern());
        drawPattern(first, 0, 1, 2, 5);
        assertEquals("0125", AppPreferences.getInstance(first).getSafePattern());
        assertTrue(first.isFinishing());

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent().putExtra("FROM_SCREEN", "Auth")).setup().get();
        drawPattern(auth, 0, 1, 2);           // too short
        assertEquals(auth.getString(R.string.lock_recording_incorrect_too_short), ShadowToast.getTextOfLatestToast());
        drawPattern(auth, 2, 1, 0, 3);
        assertEquals(auth.getString(R.string.lock_need_to_unlock_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
        drawPattern(auth, 0, 1, 2, 5);
        assertTrue(auth.isFinishing());
        assertEquals(SafeCategoryActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void encryptionRoundTripGivesTheSameBytesAndFolderFollowsTheFileType() throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).create().get();
        byte[] data = new byte[20000];
        new java.util.Random(7).nextBytes(data);
        File plain = write(Environment.DIRECTORY_DOWNLOADS, "notes.bin", data);
        File locked = new File(activity.getCacheDir(), "locked/notes.bin");
        SafeFiles.encryptFile(plain, locked);
        assertEquals(data.length, locked.length());
        assertFalse(java.util.Arrays.equals(data, Files.readAllBytes(locked.toPath())));
        File back = SafeFiles.encryptCopy(activity, locked, new File(activity.getCacheDir(), "notes.out"));
        assertArrayEquals(data, Files.readAllBytes(back.toPath()));

        File root = new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/encrypt");
        FileUtils.encryptFile(activity, plain, "");
        FileUtils.encryptFile(activity, write(Environment.DIRECTORY_DOCUMENTS, "cv.pdf", data), "");
        assertTrue(new File(root, "Others/notes.bin").exists());
        assertTrue(new File(root, "Documents/cv.pdf").exists());
        assertFalse(plain.exists());
    }
}
