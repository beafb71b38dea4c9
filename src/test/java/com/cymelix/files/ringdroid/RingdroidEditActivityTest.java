package com.cymelix.files.ringdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cymelix.files.R;
import com.cymelix.files.explorer.model.SongModel;
import com.cymelix.files.testutil.MediaFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RingdroidEditActivityTest {

    @Test
    public void cutRingtoneIsSavedAsShorterWav() throws Exception {
        File wav = MediaFiles.writeWav(new File(Environment.getExternalStorageDirectory(), "Music/tone.wav"), 30, 8000);
        // As the song menus start it: the song's file as data, the song as extra, for result 101.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingdroidEditActivity.class);
        intent.setData(Uri.fromFile(wav));
        intent.putExtra("song", new SongModel(7, 0, "Tone", "Artist", "Album", wav.getAbsolutePath(), 0, "", ""));
        RingdroidEditActivity editor = Robolectric.buildActivity(RingdroidEditActivity.class, intent).setup().get();
        TextView total = editor.findViewById(R.id.tvDuration);
        MediaFiles.waitFor(() -> total.getText().length() > 0);
        assertEquals("0:30", total.getText().toString());

        // The user types 5.0 as the end time, from the default 0 - 15 s selection.
        EditText end = editor.findViewById(R.id.endtext);
        assertEquals("15.0", end.getText().toString());
        end.setText("5.0");
        end.onEditorAction(EditorInfo.IME_ACTION_DONE);
        editor.findViewById(R.id.tvSave).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        File out = new File(result.getData().getPath());
        assertTrue(out.getName(), out.getName().startsWith("Tone Ringtone"));
        // 16-bit mono at 8 kHz, cut at whole 1024-sample frames.
        double seconds = (out.length() - 44) / 2.0 / 8000;
        assertEquals(5.0, seconds, 0.2);
        assertTrue(out.length() < wav.length());
        assertEquals(out.getAbsolutePath(), ((SongModel) result.getSerializableExtra("song")).data);
    }

    @Test
    public void rotatingWhileLoadingDoesNotCrash() throws Exception {
        // A pipe as the track: the load waits on it until the test lets it end (as a broken file).
        File track = new File(Environment.getExternalStorageDirectory(), "Music/slow.wav");
        track.getParentFile().mkdirs();
        new ProcessBuilder("mkfifo", track.getPath()).start().waitFor();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingdroidEditActivity.class);
        intent.setData(Uri.fromFile(track));
        ActivityController<RingdroidEditActivity> controller = Robolectric.buildActivity(RingdroidEditActivity.class, intent).setup();
        Dialog progress = ShadowDialog.getLatestDialog();
        // A rotation destroys the screen while the track loads; as on a device, its windows (the
        // loading dialog too) go with it, which Robolectric's destroy leaves to the test.
        controller.destroy();
        progress.getWindow().getWindowManager().removeViewImmediate(progress.getWindow().getDecorView());
        new FileOutputStream(track).close();
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

}
