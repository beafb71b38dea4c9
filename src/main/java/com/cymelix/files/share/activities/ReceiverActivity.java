/*
 * Runs the receiving side of a share. On creation it checks whether the device's own hotspot is
 * on; if not, it makes sure Wi-Fi is enabled, activates Bluetooth discovery and socket listening,
 * and arms a single-shot QR scanner. A decoded JSON payload fills the shared ShareConfig fields
 * and is passed to onWifiCredentials. That method runs a ClientConnectTask on the thread pool,
 * then on the main thread either starts the client service or re-arms the scanner. A registered
 * broadcast receiver reacts to connected, disconnected and stop events, moving on to the transfer
 * screen, back to scanning, or closing.
 */
package com.cymelix.files.share.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.zxing.ResultPoint;

import com.cymelix.files.R;
import com.cymelix.files.binding.BarcodeScannerBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.BluetoothHelper;
import com.cymelix.files.share.core.CustomThreadFactory;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.core.wifi.ClientConnectTask;
import com.cymelix.files.share.core.wifi.ConnectionManager;
import com.cymelix.files.share.core.wifi.HotspotManager;
import com.cymelix.files.share.core.wifi.WifiHelper;
import com.cymelix.files.share.services.ShareCommonServiceNew;
import com.cymelix.files.callback.ResultListener;
import com.cymelix.files.callback.TransferListener;
import com.cymelix.files.utility.AppPreferences;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the sender's network details from a QR code and connects
 * to the hotspot hosted by the sender.
 */
public class ReceiverActivity extends ShareConnectionActivity {

    /**
     * Inflated in onCreate and set to null in onDestroy, so code that runs after destruction must
     * not rely on it.
     */
    public BarcodeScannerBinding binding;

    ///////////////////////////////// Common Variables /////////////////////////////////////

    private final int corePoolSize = 1;
    /**
     * receiverRegistered tracks whether connectionReceiver is registered, so onDestroy unregisters
     * it at most once; the connected case clears it after unregistering itself. wasPaused lets
     * onResume resume the camera only after a real onPause, not on the first resume.
     */
    private boolean receiverRegistered = false, wasPaused = false;

    private final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    /**
     * Created and registered in setupScanner, and unregistered either by its own connected case or
     * in onDestroy.
     */
    private ConnectionEventReceiver connectionReceiver;

    /**
     * Kept so resetScanner can re-arm decodeSingle with the same callback after a bad or failed
     * scan.
     */
    private BarcodeCallback scanCallback;

    /**
     * Because this queue has no capacity limit, the executor queues further tasks instead of
     * starting threads beyond the core count.
     */
    private final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();

    /**
     * Holds "scan" while the camera frame is shown and "auto" while the waiting view with the
     * ripple animation is shown; onBackPressed and the scan-type click both branch on it.
     */
    private String scanMode = "scan";

    /**
     * One core thread per available processor. For example, an 8-core device gets 8 core threads
     * and a maximum of 16, and threads above the core count idle out after 1 second.
     */
    private final int poolSize = Runtime.getRuntime().availableProcessors();
    private final ExecutorService executor;

    public ReceiverActivity() {
        // Built in the constructor from fields that are already initialised by the time the
        // constructor body runs: poolSize, keepAliveUnit and taskQueue.
        executor = new ThreadPoolExecutor(poolSize, poolSize * 2, 1L, keepAliveUnit, taskQueue, new CustomThreadFactory());
    }

    /**
     * When the device's own hotspot is enabled, only the hotspot error dialog is shown and
     * receiving is not prepared; otherwise the scan task starts.
     */
    private void startScanOrConnect() {
        if (HotspotManager.getInstance(activity).isEnabled()) {
            showHotspotErrorDialog();
        } else
            runScanTask();
    }

    private void runScanTask() {
        // On Pie or later the task is posted to a Handler on the calling thread's looper, which is
        // the main thread when called from onCreate. On older releases it runs on the executor.
        // Either way prepareHotspot ends by posting prepareReceiving to the UI thread.
        if (ShareUtils.isPieOrLater()) {
            new Handler().post(scanTask);
        } else {
            executor.execute(scanTask);
        }
    }

    /**
     * Sets the mode back to "scan" every time, but switches views and resumes the camera only when
     * the scanner frame is hidden.
     */
    private void resetToScanMode() {
        scanMode = "scan";

        if (binding.flScanner.getVisibility() == View.GONE) {
            binding.content.stopRippleAnimation();
            binding.flScanner.setVisibility(View.VISIBLE);
            binding.content.setVisibility(View.GONE);
            binding.barcodeView.resume();
            binding.ivScanType.setImageResource(R.drawable.ic_radar);
            binding.tvStatus.setText(getString(R.string.scan_qr_code));
        }
    }

    /**
     * Makes sure Wi-Fi is ready, then prepares receiving on the UI thread.
     */
    private final Runnable scanTask = () -> prepareHotspot();

    // Receiver Preparation steps
    private void prepareReceiving() {
        // The message handler must be set before listening starts in onStarted, since incoming
        // connections are reported to it by ConnectionManager.
        ConnectionManager.getInstance().setHandler(messageHandler);

        // Bluetooth is activated with the user's share name. Discoverability and ConnectionManager
        // listening start only in onStarted, and only while the activity is still alive.
        BluetoothHelper.getInstance().activate(getApplicationContext(), userName, new TransferListener() {
            @Override
            public void onStarted() {
                // The callback can arrive after the activity has finished, or after onDestroy has
                // set activity to null.
                if (activity != null && !activity.isFinishing()) {
                    BluetoothHelper.getInstance().setDiscoverable();
                    ConnectionManager.getInstance().listen();
                }
            }

            @Override
            public void onFinished() {

            }
        });

        // The scanner is set up right after activate returns, not from onStarted.
        if (activity != null && !activity.isFinishing()) {
            setupScanner();
        }
    }

    private void prepareHotspot() {
        try {
            // Wi-Fi is switched on only when updateConnectionState reports false. Any exception is
            // printed and otherwise ignored.
            if (!WifiHelper.getInstance(activity).updateConnectionState()) {
                WifiHelper.getInstance(activity).ensureWifiEnabled();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because this is in finally, prepareReceiving always runs, and on the UI thread,
            // since it touches views and registers a receiver.
            runOnUiThread(() -> prepareReceiving());
        }
    }

    /**
     * Sets up the barcode scanner, initializes connection-related BroadcastReceiver,
     * and registers it to handle connection events. It also assigns click listeners
     * and configures the BarcodeView to process detected QR codes for hotspot connection.
     */
    private void setupScanner() {
        // Starts the camera preview before the single decode is armed below.
        binding.barcodeView.resume();

        connectionReceiver = new ConnectionEventReceiver();

        final IntentFilter connectionFilters = new IntentFilter();
        // These three actions are exactly the cases that ConnectionEventReceiver handles;
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching it.
        connectionFilters.addAction("com.cymelix.files.sharing.socket_disconnected");
        connectionFilters.addAction("com.cymelix.files.sharing.stop_transfer");
        connectionFilters.addAction("com.cymelix.files.sharing.connected");
        ContextCompat.registerReceiver(this, connectionReceiver, connectionFilters, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Set right after registration so that onDestroy knows to unregister.
        receiverRegistered = true;

        binding.ivBack.setOnClickListener(this);
        binding.ivHelp.setOnClickListener(this);
        binding.ivScanType.setOnClickListener(this);
        // decodeSingle delivers one result. Every branch either pauses the view and starts
        // connecting, or re-arms the scan through resetScanner.
        binding.barcodeView.decodeSingle(scanCallback = new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                try {
                    // A payload that is not JSON, or that has "nwName" but lacks any other
                    // required key, throws and restarts the scanner; a valid JSON object without
                    // "nwName" is ignored and scanning goes on.
                    remoteInfo = new JSONObject(result.getResult().getText());
                    if (remoteInfo.has("nwName")) {
                        ShareUtils.vibrateBriefly(activity);

                        // Fields are written one at a time, so a payload that lacks a later key
                        // leaves the earlier ShareConfig fields already overwritten when the scan
                        // restarts.
                        ShareConfig.deviceAddress = remoteInfo.getString("nwName");
                        // The password key is optional, and without it an empty credential is
                        // passed; "ntKeyMgmt" is still required in both branches.
                        boolean containsPassword = remoteInfo.has("nwPwd");
                        ShareConfig.deviceName = remoteInfo.getString("ntName");
                        ShareConfig.hotspotSsid = remoteInfo.getString("ntUnqId");
                        ShareConfig.failureCount = remoteInfo.getInt("ntPort");
                        ShareConfig.hotspotPassword = remoteInfo.getString("nwBid");
                        ShareConfig.receiveMode = remoteInfo.getInt("ntDbV");
                        ShareConfig.sendMode = remoteInfo.getInt("ntApV");
                        // The camera is paused before connecting so no more frames are decoded;
                        // resetScanner resumes it if the connection fails.
                        binding.barcodeView.pause();
                        if (containsPassword) {
                            String stringCred = remoteInfo.getString("nwPwd");
                            onWifiCredentials(stringCred, remoteInfo.getInt("ntKeyMgmt"));
                        } else {
                            onWifiCredentials("", remoteInfo.getInt("ntKeyMgmt"));
                        }

                    } else {
                        resetScanner();
                    }
                } catch (Exception e) {
                    resetScanner();
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }

    /**
     * Restarts the barcode scanner.
     */
    public void resetScanner() {
        binding.barcodeView.resume();
        // Posted, because a single decode is ended right after its callback returns, which would
        // undo a re-arm made inside the callback.
        binding.barcodeView.post(() -> {
            // This check covers a post that runs after onDestroy has cleared binding.
            if (binding != null && scanCallback != null) {
                binding.barcodeView.decodeSingle(scanCallback);
            }
        });
    }

    /**
     * Handles Wi-Fi credentials received from the sender via QR code scanning.
     * Starts connecting the receiver to the sender over the given network.
     *
     * @param credential     The Wi-Fi password (if applicable).
     * @param keyManagement the encryption type used.
     */
    @Override
    public void onWifiCredentials(final String credential, final int keyManagement) {
        try {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("WAITING_FOR_SENDER");

            // A connecting dialog is shown only before Android R; on R and later the status text
            // is the only feedback.
            if (!ShareUtils.isAndroidROrLater()) showConnectingDialog();

            // The task runs on the executor, so its listener may be called off the main thread.
            // Each callback therefore posts to the main looper before touching views.
            ClientConnectTask clientConnectTask = new ClientConnectTask(activity, ShareConfig.deviceAddress, credential, keyManagement, new ResultListener() {
                @Override
                public void onCancel() {
                    // A cancel only changes the status to "connecting to" the sender's device
                    // name; the scanner is not re-armed here.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (activity != null && !activity.isFinishing()) {
                                binding.tvStatus.setText(String.format(getString(R.string.connecting_to), ShareConfig.deviceName));
                            }
                        }
                    });
                }

                @Override
                public void onResult(String address, boolean isConnected) {
                    // connectionCancelled takes the value of isConnected, and onBackPressed reads
                    // it to decide whether to show the stop-sharing dialog.
                    connectionCancelled = isConnected;

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            String s = "iAddress = " + address + " isConnected" + isConnected;
                            if (activity != null && !activity.isFinishing()) {
                                // A null address and a failed connection are handled the same way:
                                // dismiss the dialog, send a "timeout" command through
                                // ConnectionManager, re-arm the scanner and show the scan-again
                                // text.
                                if (address == null) {
                                    if (connectingDialog != null && connectingDialog.isShowing()) {
                                        connectingDialog.dismiss();
                                    }

                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("Command", "timeout");

                                        ConnectionManager.getInstance().sendString(jsonObject.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    resetScanner();
                                    binding.tvStatus.setText(getString(R.string.scan_again));
                                } else {
                                    // On success the folder is set to "Receiver" and the client
                                    // service is started with the sender's address. The move to
                                    // the transfer screen is left to the connected broadcast.
                                    if (isConnected) {
                                        ShareConfig.currentFolder = "Receiver";
                                        startClientService(address);

                                    } else {
                                        if (connectingDialog != null && connectingDialog.isShowing()) {
                                            connectingDialog.dismiss();
                                        }
                                        try {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("Command", "timeout");

                                            ConnectionManager.getInstance().sendString(jsonObject.toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        resetScanner();
                                        binding.tvStatus.setText(getString(R.string.scan_again));
                                    }
                                }
                            }
                        }
                    });
                }
            });

            // Queued on the pool, so connecting never blocks the UI thread.
            executor.execute(clientConnectTask);

        } catch (Exception e) {
            // Any exception while building or queuing the task re-arms the scanner and restores
            // the scan prompt.
            e.printStackTrace();
            resetScanner();
            binding.tvStatus.setText(getString(R.string.scan_qr_code));
        }
    }

    @Override
    public void onBackPressed() {
        // In auto mode Back only returns to the camera view. When connectionCancelled is true, a
        // confirmation dialog decides instead. Otherwise the screen closes after cleanup.
        if (scanMode.equals("auto")) {
            resetToScanMode();
        } else if (connectionCancelled) {
            showStopSharingDialog3();
        } else {
            // A paused transfer is ended by sending stop_service to the foreground service and
            // clearing the flag; connections are not released here in that case.
            if (ShareConfig.transferPaused) {
                Intent stopIntent = new Intent(activity, ShareCommonServiceNew.class);
                stopIntent.setAction("com.cymelix.files.sharing.stop_service");
                ContextCompat.startForegroundService(activity, stopIntent);
                ShareConfig.transferPaused = false;
            } else {
                // Sockets are stopped first, then the Bluetooth and connection helpers are
                // released, and the saved network is removed.
                ConnectionManager.getInstance().stopAll();
                BluetoothHelper.getInstance().release(activity.getApplicationContext());
                ConnectionManager.getInstance().release(activity.getApplicationContext());
                WifiHelper.getInstance(activity).removeSavedNetwork();
            }
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (v.getId() == R.id.ivScanType) {
            // The scan-type button toggles between the two modes. Switching to auto hides the
            // camera frame, starts the ripple and shows the waiting-for-sender text.
            if (scanMode.equals("auto")) {
                resetToScanMode();
            } else {
                scanMode = "auto";

                binding.flScanner.setVisibility(View.GONE);
                binding.content.setVisibility(View.VISIBLE);
                binding.content.startRippleAnimation();
                binding.ivScanType.setImageResource(R.drawable.ic_scanner);
                binding.tvStatus.setText(getString(R.string.waiting_for_sender));
            }
        } else if (v.getId() == R.id.ivHelp) {
            ShareUtils.showShareInfoDialog(activity);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Called when the activity is first created. Initializes the UI and the share settings,
     * then starts scanning unless the hotspot is already enabled.
     *
     * @param savedInstanceState The saved instance state from the previous activity instance.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set first, because the helpers and callbacks below all receive or check activity.
        activity = this;

        // Inflated without a parent and then made the content view.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_receiver, null, false);
        setContentView(binding.getRoot());

        ImageUtils.setWallpaper(activity, binding.topBar);

        ShareConfig.currentFolder = "Receiver";

        userName = AppPreferences.getInstance(activity).getShareName();
        uniqueId = AppPreferences.getInstance(activity).getUniqueId();

        // The attempt counter is reset to 1 each time this screen is created.
        ShareConfig.connectionAttempts = 1;

        // The mode toggle is made visible only when Bluetooth is available.
        if (BluetoothHelper.getInstance().isAvailable()) {
            binding.ivScanType.setVisibility(View.VISIBLE);
        }

        syrevex.github.io.ananas.analytics.Analytics.logEvent("SCAN_QR_CODE");

        // Called last, because the path it starts reads binding and userName.
        startScanOrConnect();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed so it is not left attached to a destroyed window.
        if (connectingDialog != null && connectingDialog.isShowing()) {
            connectingDialog.dismiss();
        }

        if (receiverRegistered) {
            unregisterReceiver(connectionReceiver);
            receiverRegistered = false;
        }

        binding = null;

        connectionReceiver = null;
        super.onDestroy();

        // Cleared after super.onDestroy, so pending callbacks that check activity for null stop
        // touching the UI.
        activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera while the screen is hidden; wasPaused lets onResume restart it.
        binding.barcodeView.pause();
        wasPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wasPaused) {
            binding.barcodeView.resume();
            wasPaused = false;
        }
    }

    /**
     * This broadcast receiver listens for connected, stop_transfer and socket_disconnected action.
     */
    class ConnectionEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Broadcasts without an action are ignored.
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {

                    // The receiver unregisters itself first so no later broadcast reaches a
                    // finishing screen. It then stops listening, opens TransferCommonActivity
                    // tagged "Receiver" and finishes.
                    case "com.cymelix.files.sharing.connected":
                        unregisterReceiver(connectionReceiver);
                        receiverRegistered = false;

                        ConnectionManager.getInstance().stopAll();

                        if (connectingDialog != null && connectingDialog.isShowing()) {
                            connectingDialog.dismiss();
                        }

                        Intent intent2 = new Intent(activity, TransferCommonActivity.class);
                        intent2.putExtra("share_act", "Receiver");
                        activity.startActivity(intent2);
                        activity.finish();
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;

                    // A dropped socket restarts listening and returns to scanning, so the sender
                    // can be scanned again.
                    case "com.cymelix.files.sharing.socket_disconnected":
                        if (connectingDialog != null && connectingDialog.isShowing()) {
                            connectingDialog.dismiss();
                        }
                        ConnectionManager.getInstance().stopAll();
                        ConnectionManager.getInstance().listen();
                        resetScanner();
                        binding.tvStatus.setText(getString(R.string.scan_qr_code));
                        break;

                    // A stopped transfer shows a toast and closes the screen without releasing
                    // connections here.
                    case "com.cymelix.files.sharing.stop_transfer":

                        if (connectingDialog != null && connectingDialog.isShowing()) {
                            connectingDialog.dismiss();
                        }

                        Toast.makeText(activity, getString(R.string.stopped_file_transfer), Toast.LENGTH_SHORT).show();
                        finish();
                        ReceiverActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                        break;

                }
            }
        }
    }
}
