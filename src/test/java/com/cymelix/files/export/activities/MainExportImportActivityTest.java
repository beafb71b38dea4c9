package com.cymelix.files.export.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.cymelix.files.R;
import com.cymelix.files.export.services.ExportImportService;
import com.cymelix.files.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainExportImportActivityTest {

    @Test
    public void settingsOpenExportImportAndItsScreensRun() {
        // Binding hands out the running service's binder, as on a device
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ExportImportService.class),
                Robolectric.buildService(ExportImportService.class).create().get().onBind(null));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.llExportImportData).performClick();
        MainExportImportActivity chooser = Robolectric.buildActivity(MainExportImportActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        chooser.findViewById(R.id.btnReceive).performClick();
        Intent permissions = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ExportPermissionActivity.class.getName(), permissions.getComponent().getClassName());
        assertEquals("Receiver", permissions.getStringExtra("FROM_SCREEN"));
        Robolectric.buildActivity(ExportPermissionActivity.class, permissions).setup();
        // The hotspot/QR side and the scanning side (device parts only have to run here)
        Robolectric.buildActivity(ExportActivity.class).setup();
        Robolectric.buildActivity(ImportActivity.class).setup();
        Robolectric.buildActivity(ExportImportTransferActivity.class,
                new Intent().putExtra("share_act", "Receiver")).setup();
    }
}
