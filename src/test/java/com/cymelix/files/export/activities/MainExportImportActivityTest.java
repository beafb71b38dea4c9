/*
 * Walks the export and import screens that start from settings under Robolectric. These are the
 * chooser, the permission screen, the QR and nearby-search screen, the scanner screen and the
 * transfer screen. Several tests register a freshly created ExportImportService so that binding
 * returns its binder. Some tests also set static share config or stored preferences before
 * building a screen. Device-only parts are driven through test helpers and through reflection on
 * the barcode view's fields; these include the Bluetooth nearby search and the camera decoder.
 */
package com.cymelix.files.export.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.testutil.LoopbackTransfer;
import com.cymelix.files.export.services.ExportImportService;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.core.wifi.WifiHelper;
import com.cymelix.files.activity.SettingActivity;
import com.cymelix.files.utility.AppPreferences;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainExportImportActivityTest {

    @Test
    public void settingsOpenExportImportAndItsScreensRun() {
        // Binding hands out the running service's binder, as on a device
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ExportImportService.class),
                Robolectric.buildService(ExportImportService.class).create().get().onBind(null));
        // The export/import entry in settings starts the chooser, and that started intent is used
        // to build it, following the path a user takes.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.llExportImportData).performClick();
        MainExportImportActivity chooser = Robolectric.buildActivity(MainExportImportActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Receive opens the permission screen and tags it with the Receiver screen name; both are
        // checked below.
        chooser.findViewById(R.id.btnReceive).performClick();
        Intent permissions = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ExportPermissionActivity.class.getName(), permissions.getComponent().getClassName());
        assertEquals("Receiver", permissions.getStringExtra("FROM_SCREEN"));
        // Only setup is exercised for the permission screen here; the test passes as long as it
        // does not throw.
        Robolectric.buildActivity(ExportPermissionActivity.class, permissions).setup();
        // The hotspot/QR side and the scanning side (device parts only have to run here)
        Robolectric.buildActivity(ExportActivity.class).setup();
        Robolectric.buildActivity(ImportActivity.class).setup();
        ShareConfig.deviceName = "Anna"; // the other phone, as the connection names it
        ExportImportTransferActivity transfer = Robolectric.buildActivity(ExportImportTransferActivity.class,
                new Intent().putExtra("share_act", "Receiver")).setup().get();
        // The arrow in the top bar opens the connection details
        transfer.findViewById(R.id.ivConnectionInfo).performClick();
        // Clicking the info arrow must make the connection details panel visible.
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.llConnectionInfo).getVisibility());
    }

    @Test
    public void sendChoosesFilesThenShowsTheQrCodeWhoseBarSwitchesModesAndGoesBack() {
        Context app = RuntimeEnvironment.getApplication();
        // Location permissions and an enabled GPS provider are set up front; the assertion below
        // expects the permission screen to go straight on to file selection.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiHelper.getInstance(app).reset(); // drop the Wi-Fi service of an earlier test's app
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.llExportImportData).performClick();
        MainExportImportActivity chooser = Robolectric.buildActivity(MainExportImportActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        chooser.findViewById(R.id.btnSend).performClick();
        ExportPermissionActivity permissions = Robolectric.buildActivity(ExportPermissionActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        assertEquals(ExportSelectFilesActivity.class.getName(),
                shadowOf(permissions).getNextStartedActivity().getComponent().getClassName());

        // The files' QR code: the scan-type icon swaps it for the nearby search, back swaps it back, then leaves
        ExportActivity export = Robolectric.buildActivity(ExportActivity.class).setup().get();
        export.findViewById(R.id.ivScanType).performClick();
        // After the scan-type icon, the broadcast layout is shown and the QR layout is gone; the
        // first back only swaps them again, and the second finishes the screen.
        assertEquals(View.VISIBLE, export.findViewById(R.id.rlBroadCast).getVisibility());
        assertEquals(View.GONE, export.findViewById(R.id.rlQrCode).getVisibility());
        export.findViewById(R.id.ivBack).performClick();
        assertEquals(View.VISIBLE, export.findViewById(R.id.rlQrCode).getVisibility());
        export.findViewById(R.id.ivBack).performClick();
        assertTrue(export.isFinishing());
    }

    @Test
    public void aNearbyPhoneWaitingToReceiveIsListedUnderItsShareName() {
        Context app = RuntimeEnvironment.getApplication();
        // A share name is stored for this phone first; the listed row must show the found device's
        // name, not this stored one.
        AppPreferences.getInstance(app).setShareName("Ann");
        ExportActivity export = Robolectric.buildActivity(ExportActivity.class).setup().get();
        export.discoveryListener.onStarted(); // Bluetooth is on: the nearby search starts
        // The advertised Bluetooth name carries a prefix that the list drops, leaving only the
        // share name in the first row's name field.
        LoopbackTransfer.nearbyDeviceFound("00:11:22:33:44:66", "CymelixMP_Kim");
        RecyclerView list = export.binding38.recyclerView;
        assertEquals("Kim", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void theTransferScreensSearchForTheReceiverShowsItUnderItsShareName() {
        Context app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app).setShareName("Ann");
        // An empty pending path and the receiver's reported name are placed in static share config
        // before the transfer screen is built.
        ShareConfig.pendingPath = "";
        ShareConfig.clientAddress = "CymelixMP_Kim"; // the receiver's Bluetooth name, as it reported it
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(app, ExportImportService.class),
                Robolectric.buildService(ExportImportService.class).create().get().onBind(null));
        ExportImportTransferActivity transfer = Robolectric.buildActivity(ExportImportTransferActivity.class,
                new Intent().putExtra("share_act", "Sender")).setup().get();
        transfer.showQrCodeDialog(); // the sender shows its code again, as after a retry
        // A hotspot configuration is set before the server-started broadcast with its port is
        // sent, as the sharing server would send it.
        ShareConfig.hotspotConfig = new WifiConfiguration();
        app.sendBroadcast(new Intent("com.cymelix.files.sharing.server_started").putExtra("port", 52051));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // Bluetooth is switched on, the search starts 3 s later
        LoopbackTransfer.nearbyDeviceFound("00:11:22:33:44:77", "CymelixMP_Kim");
        // The QR dialog's size text shows the found receiver's name with its prefix removed.
        assertEquals("Kim", transfer.qrBinding.sizeText.getText().toString());
    }

    /**
     * 7200 seconds is exactly two hours, so the formatter must give the hour form rather than
     * minutes.
     */
    @Test
    public void theTransferScreensTimeLeftShowsTwoHoursAsHours() {
        // The screen's figure rests on the wall clock, which a test cannot hold, so its formatter is called
        assertEquals("2 hr", ShareUtils.formatDurationSeconds(7200));
    }

    @Test
    public void importScannerKeepsReadingAfterACodeThatIsNotASendersAndAfterBadJson() {
        ImportActivity receive = Robolectric.buildActivity(ImportActivity.class).setup().get();
        // Idling lets the scanner finish starting; the barcode view must then hold a callback,
        // checked next.
        shadowOf(Looper.getMainLooper()).idle();
        BarcodeView camera = receive.binding41.barcodeView.getBarcodeView();
        assertNotNull(ReflectionHelpers.getField(camera, "callback"));
        // Two codes that are not a sender's: JSON without the expected fields, and plain text that
        // is not JSON at all.
        for (String code : new String[]{"{\"url\":\"https://example.org\"}", "just text"}) {
            // The camera reads the code, as the decoder thread reports it
            Handler results = ReflectionHelpers.getField(camera, "resultHandler");
            // The result carries only the text and the QR format, with raw bytes and result points
            // null.
            Message.obtain(results, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                    new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget();
            shadowOf(Looper.getMainLooper()).idle();
            // After each rejected code, the view must still be in single decode mode with its
            // callback in place, which means it keeps scanning.
            assertEquals("SINGLE", String.valueOf((Object) ReflectionHelpers.getField(camera, "decodeMode")));
            assertNotNull(ReflectionHelpers.getField(camera, "callback"));
        }
    }

    @Test
    public void dismissingTheCameraPermissionRequestOfTheScannerLeavesTheScreenRunning() {
        ImportActivity receive = Robolectric.buildActivity(ImportActivity.class).setup().get();
        // Empty result arrays are what Android delivers when a permission request is dismissed;
        // the screen must not finish on them.
        receive.onRequestPermissionsResult(54321, new String[]{Manifest.permission.CAMERA}, new int[0]);
        assertTrue(!receive.isFinishing());
    }
}
