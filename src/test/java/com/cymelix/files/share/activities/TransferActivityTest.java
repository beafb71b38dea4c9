/*
 * Robolectric tests that drive the nearby-share screens from the hub opened through the drawer's
 * Share entry, and check each step by the intent the previous screen started. The helper
 * sendWithWifi makes location ready and sets Wi-Fi on or off, then clicks Send on the hub and
 * builds the permission screen from the intent that click started. The helper tap sends real touch
 * events instead of calling performClick, so a disabled button really ignores it.
 */
package com.cymelix.files.share.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cymelix.files.R;
import com.cymelix.files.testutil.LoopbackTransfer;
import com.cymelix.files.share.core.wifi.WifiHelper;
import com.cymelix.files.export.activities.ExportSelectFilesActivity;
import com.cymelix.files.share.services.ShareCommonServiceNew;
import com.cymelix.files.utility.AppPreferences;

import com.cymelix.files.testutil.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransferActivityTest {

    /**
     * Asserts only that Receive leads to the permission screen tagged "Receiver". The remaining
     * screens are just built, and they pass if setup does not throw.
     */
    @Test
    public void nearbyShareHubOpensThePermissionChecksAndTheShareScreensRun() {
        // Binding hands out the running service's binder, as on a device
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ShareCommonServiceNew.class),
                Robolectric.buildService(ShareCommonServiceNew.class).create().get().onBind(null));
        TransferActivity hub = Robolectric.buildActivity(TransferActivity.class, Screens.openFromDrawer(R.id.llShare)).setup().get();
        hub.findViewById(R.id.btnReceive).performClick();
        // getNextStartedActivity removes and returns the intent the click recorded, so each
        // started screen is read exactly once.
        Intent permissions = shadowOf(hub).getNextStartedActivity();
        assertEquals(SharePermissionActivity.class.getName(), permissions.getComponent().getClassName());
        assertEquals("Receiver", permissions.getStringExtra("from_screen"));
        // The permission screen is built from the very intent the hub started, so it sees the
        // "Receiver" extra.
        Robolectric.buildActivity(SharePermissionActivity.class, permissions).setup();
        // Hotspot + QR code, the scanner, and the running-transfer screen (devices only have to run)
        Robolectric.buildActivity(SenderActivity.class).setup();
        Robolectric.buildActivity(ReceiverActivity.class).setup();
        Robolectric.buildActivity(TransferCommonActivity.class, new Intent().putExtra("share_act", "Sender")).setup();
    }

    /**
     * With location granted and Wi-Fi off, setting up the permission screen is enough to start the
     * file picker, with share_act set to "Sender".
     */
    @Test
    public void sendWithEverythingReadyGoesStraightToChoosingFiles() {
        SharePermissionActivity permissions = sendWithWifi(false);
        Intent pickers = shadowOf(permissions).getNextStartedActivity();
        assertEquals(ExportSelectFilesActivity.class.getName(), pickers.getComponent().getClassName());
        assertEquals("Sender", pickers.getStringExtra("share_act"));
    }

    @Test
    public void sendWithWifiOnKeepsNextOffUntilWifiIsTurnedOff() {
        SharePermissionActivity permissions = sendWithWifi(true);
        View next = permissions.findViewById(R.id.btnNext);
        assertFalse(next.isEnabled());
        // tap, not performClick, because performClick calls the listener whatever the enabled
        // state, which would hide a wrongly enabled button.
        tap(next);
        // Null here proves the tap on the disabled button started nothing.
        assertNull(shadowOf(permissions).getNextStartedActivity());

        // "Turn off" opens the Wi-Fi panel; the user turns Wi-Fi off there
        permissions.findViewById(R.id.tvEnableWifiOff).performClick();
        Intent panel = shadowOf(permissions).getNextStartedActivity();
        ((WifiManager) permissions.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        // receiveResult feeds onActivityResult as if the panel had just closed.
        shadowOf(permissions).receiveResult(panel, Activity.RESULT_OK, null);
        assertTrue(next.isEnabled());
        tap(next);
        assertEquals(ExportSelectFilesActivity.class.getName(),
                shadowOf(permissions).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * This phone's own share name is Ann, while the found device advertises "CymelixMP_Kim", so
     * the listed "Kim" is the remote name with its prefix removed.
     */
    @Test
    public void aNearbyPhoneWaitingToReceiveIsListedUnderItsShareName() {
        Context app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app).setShareName("Ann");
        SenderActivity sender = Robolectric.buildActivity(SenderActivity.class).setup().get();
        // The discovery callback is called directly; without it the found-device broadcast would
        // arrive before any search is running.
        sender.discoveryCallback.onStarted(); // Bluetooth is on: the nearby search starts
        LoopbackTransfer.nearbyDeviceFound("00:11:22:33:44:66", "CymelixMP_Kim");
        View row = sender.binding.rvDeviceList.getChildAt(0);
        assertEquals("Kim", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
    }

    /** Drawer -> Share -> Send with location on and Wi-Fi on or off; returns the permission screen. */
    private static SharePermissionActivity sendWithWifi(boolean wifiOn) {
        Context app = RuntimeEnvironment.getApplication();
        // Fine location and the GPS provider are both made ready, so Wi-Fi is the only condition
        // left to vary.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiHelper.getInstance(app).reset(); // drop the Wi-Fi service of an earlier test's app
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(wifiOn);
        TransferActivity hub = Robolectric.buildActivity(TransferActivity.class, Screens.openFromDrawer(R.id.llShare)).setup().get();
        hub.findViewById(R.id.btnSend).performClick();
        // The hub's Send click started the intent, and the permission screen is built from it so
        // it receives whatever extras the hub put there.
        return Robolectric.buildActivity(SharePermissionActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    /** A finger's tap: a disabled view takes it without acting. */
    private static void tap(View view) {
        // Aiming at the centre keeps both events inside the view's bounds.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Down at 0 ms and up at 50 ms make a short press, not a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view posts its click on touch up rather than running it at once, so the looper must
        // run before anything can be asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
