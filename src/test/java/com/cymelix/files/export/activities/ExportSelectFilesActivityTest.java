package com.cymelix.files.export.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.cymelix.files.R;
import com.cymelix.files.share.activities.SenderActivity;
import com.cymelix.files.share.models.FilesListModel;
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
public class ExportSelectFilesActivityTest {

    @Test
    public void pickersHandTheChosenFilesToTheSender() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        File doc = LoopbackTransfer.writeRandom(new File(Environment.getExternalStorageDirectory(), "Documents"), "cv.pdf", 100, 1);

        // SharePermissionActivity.goNext for "Sender"
        ExportSelectFilesActivity pickers = Robolectric.buildActivity(ExportSelectFilesActivity.class,
                new Intent().putExtra("share_act", "Sender")).setup().get();
        // The file browser tab starts with the whole storage chosen
        LoopbackTransfer.waitFor("selection", () -> pickers.selectedCount > 0);
        pickers.findViewById(R.id.flSend).performClick();
        LoopbackTransfer.waitFor("hand-over", () -> pickers.isFinishing());

        ArrayList<String> chosen = new ArrayList<>();
        for (FilesListModel model : app.getFiles()) {
            chosen.add(model.file.getPath());
        }
        assertTrue(chosen.toString(), chosen.contains(doc.getPath()));
        assertEquals(SenderActivity.class.getName(),
                shadowOf(pickers).getNextStartedActivity().getComponent().getClassName());
    }
}
