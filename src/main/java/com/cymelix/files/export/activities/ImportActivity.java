/*
 * Receiving side of a transfer: it reads a QR code from the sender, joins the network it describes
 * and, once connected, opens ExportImportTransferActivity as the receiver. onCreate calls
 * startWhenReady, which either reports an active hotspot or runs prepareSharingInBackground. That
 * method makes sure Wi-Fi is on and then, on the UI thread, calls startSharingSession, which
 * starts Bluetooth listening and setupScanner. A decoded code fills ShareConfig and calls
 * connectToWifi, whose result is posted back to the main thread. Broadcasts caught by
 * SharingStateReceiver handle disconnects, stops and the final connection, and scanMode switches
 * between the camera and a waiting view that changes how back behaves.
 */
package com.cymelix.files.export.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.zxing.ResultPoint;

import com.cymelix.files.R;
import com.cymelix.files.binding.ScannerBinding2;
import com.cymelix.files.export.services.ExportImportService;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.BluetoothHelper;
import com.cymelix.files.share.core.CustomThreadFactory;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.core.wifi.ClientConnectTask;
import com.cymelix.files.share.core.wifi.ConnectionManager;
import com.cymelix.files.share.core.wifi.HotspotManager;
import com.cymelix.files.share.core.wifi.WifiHelper;
import com.cymelix.files.callback.ResultListener;
import com.cymelix.files.callback.TransferListener;
import com.cymelix.files.utility.AppPreferences;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ImportActivity extends ShareActivity {
    public ScannerBinding2 binding41;
    private final int coreCount = Runtime.getRuntime().availableProcessors();
    private final int corePoolSize = 1;
    /**
     * Built in the constructor because its size depends on coreCount; it runs both the pre-Pie
     * setup and every ClientConnectTask.
     */
    private final ExecutorService executor;
    private final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    private final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    /**
     * Tracks whether sharingReceiver is registered, so it is unregistered exactly once, either in
     * the connected case or in onDestroy; a second unregister would throw
     * IllegalArgumentException.
     */
    private boolean receiverRegistered5 = false;
    private SharingStateReceiver sharingReceiver;
    /**
     * Kept as a field so the same task can go either to a main-thread Handler or to the executor.
     */
    private final Runnable setupTask = () -> prepareSharingInBackground();
    /**
     * Either "scan" (camera shown) or "auto" (ripple view waiting for the sender); onBackPressed
     * and the ivScanType click both branch on it.
     */
    private String scanMode = "scan";
    /**
     * The first resume of barcodeView comes from setupScanner; this flag limits onResume to
     * restoring the camera after a real onPause.
     */
    private boolean wasPaused = false;
    private com.journeyapps.barcodescanner.BarcodeCallback scanCallback;

    /**
     * Registered in setupScanner for three app-internal actions; it updates the scanner or moves
     * on to the transfer screen.
     */
    class SharingStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                switch (action) {
                    case "com.cymelix.files.sharing.socket_disconnected":
                        if (connectingDialog != null && connectingDialog.isShowing()) {
                            connectingDialog.dismiss();
                        }
                        // The connections are stopped and listening restarts, then the camera is
                        // re-armed, so the user can scan again without leaving the screen.
                        ConnectionManager.getInstance().stopAll();
                        ConnectionManager.getInstance().listen();
                        stopScanning();
                        binding41.tvStatus.setText(getString(R.string.scan_qr_code));
                        break;
                    case "com.cymelix.files.sharing.stop_transfer":
                        if (connectingDialog != null && connectingDialog.isShowing()) {
                            connectingDialog.dismiss();
                        }
                        Toast.makeText(activity2, getString(R.string.stopped_file_transfer), Toast.LENGTH_SHORT).show();
                        finish();
                        overridePendingTransition(17432576, 17432577);
                        break;
                    case "com.cymelix.files.sharing.connected":
                        // Unregisters itself first and clears the flag, so onDestroy, which
                        // follows from finish, does not unregister it a second time.
                        unregisterReceiver(sharingReceiver);
                        receiverRegistered5 = false;
                        ConnectionManager.getInstance().stopAll();
                        if (connectingDialog != null && connectingDialog.isShowing()) {
                            connectingDialog.dismiss();
                        }
                        Intent newIntent = new Intent(activity2, ExportImportTransferActivity.class);
                        // Tells the transfer screen to act as the receiver.
                        newIntent.putExtra("share_act", "Receiver");
                        activity2.startActivity(newIntent);
                        activity2.finish();
                        activity2.overridePendingTransition(17432576, 17432577);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public ImportActivity() {
        int i = this.coreCount;
        // Core size is the processor count and maximum twice that, with a one-second keep-alive.
        // For example, on 8 cores that is 8 and 16; because the queue is unbounded, extra tasks
        // wait in it rather than raising the thread count above 8.
        this.executor = new ThreadPoolExecutor(i, i * 2, 1, this.keepAliveUnit, this.taskQueue, new CustomThreadFactory());
    }

    /**
     * An enabled hotspot stops setup here; preparation only runs when it is off.
     */
    private void startWhenReady() {
        if (HotspotManager.getInstance(activity2).isEnabled()) {
            showHotspotErrorDialog();
        } else {
            runPrepareTask();
        }
    }

    /**
     * From Pie on, a Handler made on the calling thread (the main thread when reached from
     * onCreate) runs the task later on that thread; before Pie it runs on the executor.
     */
    private void runPrepareTask() {
        if (ShareUtils.isPieOrLater()) {
            new Handler().post(this.setupTask);
        } else {
            this.executor.execute(this.setupTask);
        }
    }

    /**
     * The mode is reset every time, but the views change only when the camera is hidden, that is,
     * when returning from the auto view.
     */
    private void resetScanner() {
        this.scanMode = "scan";
        if (this.binding41.flScanner.getVisibility() == View.GONE) {
            this.binding41.content.stopRippleAnimation();
            this.binding41.flScanner.setVisibility(View.VISIBLE);
            this.binding41.content.setVisibility(View.GONE);
            this.binding41.barcodeView.resume();
            this.binding41.ivScanType.setImageResource(R.drawable.ic_radar);
            this.binding41.tvStatus.setText(getString(R.string.scan_qr_code));
        }
    }

    /**
     * The message handler is set before Bluetooth starts, so messages from the listening started
     * in onStarted reach this screen.
     */
    private void startSharingSession() {
        ConnectionManager.getInstance().setHandler(this.messageHandler);
        BluetoothHelper.getInstance().activate(getApplicationContext(), deviceName, new TransferListener() {
            @Override
            public void onStarted() {
                // The callback can arrive after the screen is closing; in that case listening and
                // discoverability are not started.
                if (activity2 != null && !activity2.isFinishing()) {
                    BluetoothHelper.getInstance().setDiscoverable();
                    ConnectionManager.getInstance().listen();
                }
            }

            @Override
            public void onFinished() {
            }
        });
        if (activity2 != null && !activity2.isFinishing()) {
            setupScanner();
        }
    }

    /**
     * Both the normal path and an Exception end with startSharingSession on the UI thread, so a
     * Wi-Fi error is printed but does not stop the scanner from starting.
     */
    private void prepareSharingInBackground() {
        Runnable showError;
        try {
            // Wi-Fi is switched on only when updateConnectionState reports false.
            if (!WifiHelper.getInstance(activity2).updateConnectionState()) {
                WifiHelper.getInstance(activity2).ensureWifiEnabled();
            }
            showError = new Runnable() {
                @Override
                public void run() {
                    startSharingSession();
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
            showError = new Runnable() {
                @Override
                public void run() {
                    startSharingSession();
                }
            };
        } catch (Throwable th) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startSharingSession();
                }
            });
            throw th;
        }
        runOnUiThread(showError);
    }

    private void setupScanner() {
        this.binding41.barcodeView.resume();
        this.sharingReceiver = new SharingStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cymelix.files.sharing.socket_disconnected");
        filter.addAction("com.cymelix.files.sharing.stop_transfer");
        filter.addAction("com.cymelix.files.sharing.connected");
        // RECEIVER_NOT_EXPORTED limits these actions to broadcasts sent from inside the app.
        ContextCompat.registerReceiver(this, this.sharingReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        this.receiverRegistered5 = true;
        this.binding41.ivBack.setOnClickListener(this);
        this.binding41.ivHelp.setOnClickListener(this);
        this.binding41.ivScanType.setOnClickListener(this);
        // decodeSingle delivers one result per arming, so every failure path below goes through
        // stopScanning to arm it again.
        this.scanCallback = new com.journeyapps.barcodescanner.BarcodeCallback() {
            @Override
            public void possibleResultPoints(List<ResultPoint> list) {
            }

            @Override
            public void barcodeResult(com.journeyapps.barcodescanner.BarcodeResult barcodeResult) {
                try {
                    connectionInfo = new JSONObject(barcodeResult.getResult().getText());
                    // A code without nwName is not a sender's code and is ignored. The other keys
                    // are read with getString or getInt, which throw JSONException when a key is
                    // missing; the catch below then rescans.
                    if (ImportActivity.this.connectionInfo.has("nwName")) {
                        ShareUtils.vibrateBriefly(activity2);
                        ShareConfig.deviceAddress = ImportActivity.this.connectionInfo.getString("nwName");
                        boolean hasPassword = connectionInfo.has("nwPwd");
                        ShareConfig.deviceName = ImportActivity.this.connectionInfo.getString("ntName");
                        ShareConfig.hotspotSsid = ImportActivity.this.connectionInfo.getString("ntUnqId");
                        ShareConfig.failureCount = ImportActivity.this.connectionInfo.getInt("ntPort");
                        ShareConfig.hotspotPassword = ImportActivity.this.connectionInfo.getString("nwBid");
                        ShareConfig.receiveMode = ImportActivity.this.connectionInfo.getInt("ntDbV");
                        ShareConfig.sendMode = ImportActivity.this.connectionInfo.getInt("ntApV");
                        // The camera is paused while connecting; stopScanning resumes it if the
                        // attempt fails.
                        ImportActivity.this.binding41.barcodeView.pause();
                        // nwPwd is optional and a missing one becomes an empty password, but
                        // ntKeyMgmt must be present.
                        if (hasPassword) {
                            connectToWifi(connectionInfo.getString("nwPwd"), connectionInfo.getInt("ntKeyMgmt"));
                        } else {
                            connectToWifi("", connectionInfo.getInt("ntKeyMgmt"));
                        }
                    } else {
                        stopScanning();
                    }
                } catch (Exception ignored) {
                    stopScanning();
                }
            }
        };
        this.binding41.barcodeView.decodeSingle(this.scanCallback);
    }

    public void stopScanning() {
        // Resumes first, because barcodeResult may have paused the camera before the failure.
        this.binding41.barcodeView.resume();
        // Posted, because a single decode is ended right after its callback returns, which would
        // undo a re-arm made inside the callback.
        this.binding41.barcodeView.post(() -> {
            // binding41 and scanCallback may already be cleared by onDestroy when the posted task
            // runs.
            if (this.binding41 != null && this.scanCallback != null) {
                this.binding41.barcodeView.decodeSingle(this.scanCallback);
            }
        });
    }

    @Override
    public void connectToWifi(String iPwd, int kMgmt) {
        try {
            // The connecting dialog is shown only below Android Q.
            if (!ShareUtils.isAndroidQOrLater()) {
                showConnectingDialog();
            }
            executor.execute(new ClientConnectTask(activity2, ShareConfig.deviceAddress, iPwd, kMgmt, new ResultListener() {
                @Override
                public void onResult(final String address, final boolean isConnected) {
                    // Set on the calling worker thread, before the post; onBackPressed reads it to
                    // decide whether the stop dialog is needed.
                    ImportActivity.this.ignoreSession = isConnected;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            String str = "iAddress = " + address + " isConnected" + isConnected;
                            // activity2 is set to null in onDestroy, so a late result after the
                            // screen closes is dropped here.
                            if (activity2 != null && !activity2.isFinishing()) {
                                // A null address and a failed connection are handled the same way:
                                // close the dialog, send a timeout command, re-arm the scanner and
                                // ask the user to scan again.
                                if (address == null) {
                                    if (connectingDialog != null && connectingDialog.isShowing()) {
                                        connectingDialog.dismiss();
                                    }
                                    try {
                                        JSONObject obj = new JSONObject();
                                        obj.put("Command", "timeout");
                                        ConnectionManager.getInstance().sendString(obj.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    stopScanning();
                                    binding41.tvStatus.setText(getString(R.string.scan_again));
                                } else if (isConnected) {
                                    ShareConfig.currentFolder = "Receiver";
                                    startReceiverService(address);
                                } else {
                                    if (connectingDialog != null && connectingDialog.isShowing()) {
                                        connectingDialog.dismiss();
                                    }
                                    try {
                                        JSONObject obj2 = new JSONObject();
                                        obj2.put("Command", "timeout");
                                        ConnectionManager.getInstance().sendString(obj2.toString());
                                    } catch (JSONException e2) {
                                        e2.printStackTrace();
                                    }
                                    stopScanning();
                                    binding41.tvStatus.setText(getString(R.string.scan_again));
                                }
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            binding41.tvStatus.setText(String.format(getString(R.string.connecting_to), ShareConfig.deviceName));
                        }
                    });
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            stopScanning();
            this.binding41.tvStatus.setText(getString(R.string.scan_qr_code));
        }
    }

    @Override
    public void onBackPressed() {
        // Three cases: leave the auto view, confirm stopping a connected session, or tear sharing
        // down and close.
        if (this.scanMode.equals("auto")) {
            resetScanner();
        } else if (this.ignoreSession) {
            showStopSharingDialog2();
        } else {
            // When the hotspot was started, the service is asked to stop it and the flag is
            // cleared. Otherwise connections, Bluetooth and the saved network are released here
            // directly.
            if (ShareConfig.hotspotStarted) {
                Intent myIntent = new Intent(this.activity2, ExportImportService.class);
                myIntent.setAction("com.cymelix.files.sharing.stop_service");
                ContextCompat.startForegroundService(this.activity2, myIntent);
                ShareConfig.hotspotStarted = false;
            } else {
                ConnectionManager.getInstance().stopAll();
                BluetoothHelper.getInstance().disable(this.activity2.getApplicationContext());
                ConnectionManager.getInstance().release(this.activity2.getApplicationContext());
                WifiHelper.getInstance(this.activity2).removeSavedNetwork();
            }
            finish();
            overridePendingTransition(17432576, 17432577);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (v.getId() == R.id.ivScanType) {
            // The same button toggles between modes: from auto it returns to the camera, otherwise
            // it hides the camera and shows the waiting animation.
            if (this.scanMode.equals("auto")) {
                resetScanner();
                return;
            }
            this.scanMode = "auto";
            this.binding41.flScanner.setVisibility(View.GONE);
            this.binding41.content.setVisibility(View.VISIBLE);
            this.binding41.content.startRippleAnimation();
            this.binding41.ivScanType.setImageResource(R.drawable.ic_scanner);
            this.binding41.tvStatus.setText(getString(R.string.waiting_for_sender));
        } else if (v.getId() == R.id.ivHelp) {
            ShareUtils.showShareInfoDialog(this.activity2);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity2 = this;
        getWindow().getDecorView().setSystemUiVisibility(1280);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A colour value of 0 leaves the status bar fully transparent over the wallpaper.
            getWindow().setStatusBarColor(0);
        }
        this.binding41 = (ScannerBinding2) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_import, null, false);
        setContentView(this.binding41.getRoot());
        ImageUtils.setWallpaper(this.activity2, this.binding41.relativeLayout1);
        // The attempt counter and the receiver folder name are set before setup begins, because
        // connectToWifi and later screens read them from ShareConfig.
        ShareConfig.currentFolder = "Receiver";
        deviceName = AppPreferences.getInstance(this.activity2).getShareName();
        uniqueId = AppPreferences.getInstance(this.activity2).getUniqueId();
        ShareConfig.connectionAttempts = 1;
        // The mode toggle is shown only when Bluetooth is available, so auto mode cannot be
        // reached without it.
        if (BluetoothHelper.getInstance().isAvailable()) {
            this.binding41.ivScanType.setVisibility(View.VISIBLE);
        }
        startWhenReady();
    }

    @Override
    protected void onDestroy() {
        if (this.connectingDialog != null && this.connectingDialog.isShowing()) {
            this.connectingDialog.dismiss();
        }
        if (this.receiverRegistered5) {
            unregisterReceiver(this.sharingReceiver);
            this.receiverRegistered5 = false;
        }
        // shutdown refuses new tasks but lets queued ones finish; their results then meet the
        // activity2 null check.
        this.executor.shutdown();
        this.binding41 = null;
        this.sharingReceiver = null;
        super.onDestroy();
        // Cleared after super so callbacks still running during teardown can see that the screen
        // is gone.
        this.activity2 = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera while the screen is not visible; onResume resumes it only when this
        // pause happened.
        this.binding41.barcodeView.pause();
        this.wasPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.wasPaused) {
            this.binding41.barcodeView.resume();
            this.wasPaused = false;
        }
    }
}
