package com.cymelix.files.share.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.cymelix.files.R;
import com.cymelix.files.share.services.ShareCommonServiceNew;

import com.cymelix.files.testutil.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransferActivityTest {

    @Test
    public void nearbyShareHubOpensThePermissionChecksAndTheShareScreensRun() {
        // Binding hands out the running service's binder, as on a device
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ShareCommonServiceNew.class),
                Robolectric.buildService(ShareCommonServiceNew.class).create().get().onBind(null));
        TransferActivity hub = Robolectric.buildActivity(TransferActivity.class, Screens.openFromDrawer(R.id.llShare)).setup().get();
        hub.findViewById(R.id.btnReceive).performClick();
        Intent permissions = shadowOf(hub).getNextStartedActivity();
        assertEquals(SharePermissionActivity.class.getName(), permissions.getComponent().getClassName());
        assertEquals("Receiver", permissions.getStringExtra("from_screen"));
        Robolectric.buildActivity(SharePermissionActivity.class, permissions).setup();
        // Hotspot + QR code, the scanner, and the running-transfer screen (devices only have to run)
        Robolectric.buildActivity(SenderActivity.class).setup();
        Robolectric.buildActivity(ReceiverActivity.class).setup();
        Robolectric.buildActivity(TransferCommonActivity.class, new Intent().putExtra("share_act", "Sender")).setup();
    }
}
