/*
 * Runs the sending side of a share session. onCreate registers ShareStateReceiver for hotspot and
 * share-service broadcasts, then, when the hotspot is off, runs discoveryTask in the background to
 * reset Wi-Fi and set up the views, which calls startHotspotSafely. When the service reports that
 * its server has started, onQrUpdated builds the QR image and starts Bluetooth discovery, whose
 * devices fill the inherited endpoints list and the displayed endpoints2 list. Tapping a device
 * sends a connect request. A connected broadcast hands over to TransferCommonActivity, and a
 * disconnect broadcast rebuilds the hotspot or the QR code.
 */
package com.cymelix.files.share.activities;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.cymelix.files.R;
import com.cymelix.files.binding.PlayerBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.BluetoothHelper;
import com.cymelix.files.share.core.CustomThreadFactory;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.MyLinearLayoutManager;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.core.wifi.ConnectionManager;
import com.cymelix.files.share.core.wifi.HotspotManager;
import com.cymelix.files.share.core.wifi.QrCodeTask;
import com.cymelix.files.share.core.wifi.WifiHelper;
import com.cymelix.files.share.custom.AvatarStyle;
import com.cymelix.files.share.custom.LetterAvatarDrawable;
import com.cymelix.files.share.models.Endpoint;
import com.cymelix.files.share.services.ShareCommonServiceNew;
import com.cymelix.files.adapter2.EndpointAdapter;
import com.cymelix.files.callback.BitmapListener;
import com.cymelix.files.callback.BluetoothDeviceListener;
import com.cymelix.files.callback.TransferListener;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileUtils;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SenderActivity extends ShareConnectionActivity {

    private final int cpuCount = Runtime.getRuntime().availableProcessors();
    private final int corePoolSize = 1;
    private final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    /**
     * Runs discoveryTask off the UI thread; core and maximum sizes come from the processor count,
     * so 8 processors give 8 core threads and a maximum of 16, with extra idle threads kept for
     * one second.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(cpuCount, cpuCount * 2, 1, keepAliveUnit, workQueue, new CustomThreadFactory());
    public PlayerBinding binding;
    public Bitmap qrCodeBitmap;
    private EndpointAdapter endpointAdapter;
    private boolean receiverRegistered = false;
    /**
     * Either "qrcode" or "broadcast"; it decides which of rlQrCode and rlBroadCast is visible, is
     * toggled by ivScanType and is set back to "qrcode" by the first back press.
     */
    private String scanType = "qrcode";
    /**
     * Backing list of endpointAdapter, holding only devices to show; the inherited endpoints list
     * also records unprefixed devices that are connected to directly, so both lists are checked
     * before adding.
     */
    private ArrayList<Endpoint> endpoints2 = new ArrayList<>();
    /**
     * Passed to BluetoothHelper.activate in onQrUpdated; once Bluetooth is started it makes this
     * device discoverable and scans with the listener below.
     */
    TransferListener discoveryCallback = new TransferListener() {
        @Override
        public void onStarted() {
            BluetoothHelper.getInstance().setDiscoverable();
            BluetoothHelper.getInstance().startDiscoveryWithListener(activity.getApplicationContext(), new BluetoothDeviceListener() {
                @Override
                public void onScanStarted() {

                }

                @Override
                public void onDeviceFound(BluetoothDevice device) {

                    // Addresses already in endpoints are skipped, so a device reported again
                    // during the same scan is not added twice.
                    if (!SenderActivity.this.containsEndpointId(device.getAddress())) {

                        boolean isFound = true;

                        // isFound stays true only when no entry in endpoints2 already has this
                        // address.
                        for (int i = 0; i < endpoints2.size(); i++) {
                            if (endpoints2.get(i).getId().equals(device.getAddress())) {
                                isFound = false;
                                break;
                            }
                        }
                        if (isFound) {

                            // Devices running the app advertise the share name after this prefix
                            if (device.getName().startsWith("CymelixMP_")) {
                                // Ten is the length of the "CymelixMP_" prefix, so deviceName is
                                // whatever follows it; "CymelixMP_Kim" gives "Kim".
                                String deviceName = device.getName().substring(10);
                                // The address becomes the endpoint id, the stripped name its
                                // display name, and the full Bluetooth name is kept as the third
                                // argument.
                                Endpoint endpoint = new Endpoint(device.getAddress(), deviceName, device.getName());
                                endpoints.add(endpoint);
                                onEndpointAdded(endpoint);
                            } else {
                                // A device without the prefix is not listed: discovery stops and
                                // ConnectionManager connects to it at once.
                                Endpoint endpoint = new Endpoint(device.getAddress(), device.getName(), device.getName());
                                endpoints.add(endpoint);
                                BluetoothHelper.getInstance().stopDiscovery(activity.getApplicationContext());
                                ConnectionManager.getInstance().connect(device);
                            }
                        }
                    }
                }
                @Override
                public void onScanFinished() {
                    // Clearing endpoints lets the next scan, started from flRetry, report the same
                    // devices again.
                    endpoints.clear();
                    binding.tvStatus.setText(getString(R.string.tap_retry_discover));
                    binding.flRetry.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onFinished() {

        }
    };
    /**
     * Linear search of endpoints by id; an empty list gives false.
     */
    private boolean containsEndpointId(String address) {
        for (int i = 0; i < endpoints.size(); i++) {
            if (endpoints.get(i).getId().equals(address)) {
                return true;
            }
        }
        return false;
    }
    private ShareStateReceiver wifiStateReceiver;
    /**
     * Wi-Fi is reset on the executor thread, and setupViews is then posted to the UI thread
     * because it touches views.
     */
    private final Runnable discoveryTask = new Runnable() {
        @Override
        public void run() {
            WifiHelper.getInstance(activity).reset();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupViews();
                }
            });
        }
    };

    /**
     * An already enabled hotspot stops the flow with an error dialog; nothing is submitted in that
     * case.
     */
    private void checkHotspotAndStart() {
        if (HotspotManager.getInstance(activity).isEnabled()) {
            showHotspotErrorDialog();
        } else submitDiscoveryTask();
    }

    /**
     * Requires a non-empty userName, since charAt(0) throws on an empty string; the avatar colour
     * is picked at random each time.
     */
    private void setupViews() {
        binding.content.startRippleAnimation();
        binding.tvName.setText(userName);
        LetterAvatarDrawable letterAvatarDrawable = LetterAvatarDrawable.builder()
                .build(String.valueOf(userName.charAt(0)), AvatarStyle.ColorPalette.getRandomColor());

        binding.ivThumb.setImageDrawable(letterAvatarDrawable);
        // The hotspot's state change comes back as WIFI_AP_STATE_CHANGED to ShareStateReceiver.
        startHotspotSafely();

        binding.ivBack.setOnClickListener(this);
        binding.ivHelp.setOnClickListener(this);
        binding.ivScanType.setOnClickListener(this);
        binding.flRetry.setOnClickListener(this);
        binding.tvInvite.setOnClickListener(this);

        // A tap stops discovery and sets discoveryMode to "connect", so onPeerRemoved treats a
        // later peer loss as a failed request. It then stores the chosen endpoint's id, Bluetooth
        // name and display name in ShareConfig before sendConnectRequest.
        endpointAdapter = new EndpointAdapter(this.endpoints2, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BluetoothHelper.getInstance().stopDiscovery(activity.getApplicationContext());
                BluetoothHelper.discoveryMode = "connect";
                ShareConfig.pendingPath = endpoints2.get(position).getId();
                ShareConfig.clientAddress = endpoints2.get(position).getBlName();
                ShareConfig.deviceName = endpoints2.get(position).getName();
                sendConnectRequest();
                binding.tvStatus.setText(getString(R.string.connecting_msg));
            }
        });
        // The adapter reads endpoints2 directly, so onEndpointAdded notifies it after every add.
        binding.rvDeviceList.setAdapter(endpointAdapter);
        binding.rvDeviceList.setLayoutManager(new MyLinearLayoutManager(activity));
        binding.rvDeviceList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
    }

    private void submitDiscoveryTask() {
        executor.execute(discoveryTask);
    }

    /**
     * Starts QrCodeTask, whose listener caches the bitmap and shows it, then resets both device
     * lists, hides the device panel and activates Bluetooth with discoveryCallback. An exception
     * while creating the task is only printed, and the remaining steps still run.
     */
    @Override
    public void onQrUpdated() {
        try {
            // failureCount carries the port taken from the server_started broadcast, and
            // connectionAttempts is set to 1 in onCreate.
            new QrCodeTask(ShareConfig.hotspotConfig, uniqueId, userName, ShareConfig.failureCount, ShareConfig.connectionAttempts, new BitmapListener() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    if (bitmap != null) {
                        // Cache the bitmap for later use
                        qrCodeBitmap = bitmap;
                        updateSenderQrImage();
                    } else {
                        Toast.makeText(activity, getString(R.string.fail_to_create_barcode), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each QR round starts with empty device lists and the panel hidden, so it slides up again
        // for the first device found.
        endpoints2.clear();
        endpoints.clear();
        if (binding.rlContainer.getVisibility() == View.VISIBLE) {
            binding.rlContainer.setVisibility(View.GONE);
        }

        // Routes ConnectionManager messages to messageHandler before the Bluetooth scan begins.
        ConnectionManager.getInstance().setHandler(messageHandler);
        BluetoothHelper.getInstance().activate(activity.getApplicationContext(), userName, discoveryCallback);
    }

    public void startSender() {

        // Called from onCreate after the receiver is registered, so hotspot broadcasts caused by
        // it are caught.
        checkHotspotAndStart();

    }

    /**
     * Duplicate ids are ignored; for a new device the panel slides up with bottom_up only if it
     * was hidden, then the list is refreshed.
     */
    @Override
    public void onEndpointAdded(Endpoint endpoint) {
        boolean isFound = true;
        for (int i = 0; i < endpoints2.size(); i++) {
            if (endpoints2.get(i).getId().equals(endpoint.getId())) {
                isFound = false;
                break;
            }
        }
        if (isFound) {
            if (binding.rlContainer.getVisibility() == View.GONE) {
                Animation bottomDown = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
                binding.rlContainer.startAnimation(bottomDown);
                binding.rlContainer.setVisibility(View.VISIBLE);
            }
            endpoints2.add(endpoint);
            endpointAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPeerRemoved() {
        // In connect mode, an open connecting dialog means the pending request ended without a
        // connection, so it is dismissed with a retry message.
        if (BluetoothHelper.discoveryMode.equals("connect")) {
            if (connectingDialog != null && connectingDialog.isShowing()) {
                connectingDialog.dismiss();
                Toast.makeText(activity, activity.getString(R.string.failed_to_request_please_try_again), Toast.LENGTH_SHORT).show();
            }
        }
        binding.tvStatus.setText(getString(R.string.tap_retry_discover));
        binding.flRetry.setVisibility(View.VISIBLE);
    }

    /**
     * From the broadcast panel, back only returns to the QR panel. Otherwise it stops a paused
     * transfer through the service, disables then releases the hotspot, stops connections and
     * Bluetooth and removes the saved network before finishing.
     */
    @Override
    public void onBackPressed() {
        if (scanType.equals("broadcast")) {
            scanType = "qrcode";
            binding.rlQrCode.setVisibility(View.VISIBLE);
            binding.rlBroadCast.setVisibility(View.GONE);
            binding.ivScanType.setImageResource(R.drawable.ic_radar);
        } else {
            if (ShareConfig.transferPaused) {
                Intent intent = new Intent(activity, ShareCommonServiceNew.class);
                intent.setAction("com.cymelix.files.sharing.stop_service");
                ContextCompat.startForegroundService(activity, intent);
                ShareConfig.transferPaused = false;
            }
            if (HotspotManager.getInstance(activity).isEnabled()) {
                HotspotManager.getInstance(activity).disable();
                HotspotManager.getInstance(activity).release();
            }
            ConnectionManager.getInstance().stopAll();
            BluetoothHelper.getInstance().disable(activity.getApplicationContext());
            ConnectionManager.getInstance().release(activity.getApplicationContext());
            WifiHelper.getInstance(activity).removeSavedNetwork();

            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onClick(View view) {
        // The parent handles the click first; the branches below then act by view id.
        super.onClick(view);
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (view.getId() == R.id.ivScanType) {
            if (scanType.equals("broadcast")) {
                scanType = "qrcode";
                binding.rlQrCode.setVisibility(View.VISIBLE);
                binding.rlBroadCast.setVisibility(View.GONE);
                binding.ivScanType.setImageResource(R.drawable.ic_radar);
            } else {
                scanType = "broadcast";
                binding.rlBroadCast.setVisibility(View.VISIBLE);
                binding.rlQrCode.setVisibility(View.GONE);
                binding.ivScanType.setImageResource(R.drawable.ic_qr_code);
            }
        } else if (view.getId() == R.id.flRetry) {
            // Returning discoveryMode to "discovery" keeps a later peer loss from being treated as
            // a failed connect request.
            BluetoothHelper.discoveryMode = "discovery";
            binding.flRetry.setVisibility(View.GONE);
            BluetoothHelper.getInstance().startDiscovery(activity.getApplicationContext());
            binding.tvStatus.setText(getString(R.string.sender_msg));
        } else if (view.getId() == R.id.ivHelp) {

            ShareUtils.showShareInfoDialog(activity);
        } else if (view.getId() == R.id.tvInvite) {
            FileUtils.shareAppLink(activity);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;

        ShareConfig.connectionAttempts = 1;

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_sender, null, false);
        setContentView(binding.getRoot());

        ImageUtils.setWallpaper(activity, binding.volumeBar);
        // The QR/broadcast toggle is only offered when Bluetooth is available.
        if (BluetoothHelper.getInstance().isAvailable()) {
            binding.ivScanType.setVisibility(View.VISIBLE);
        }
        userName = AppPreferences.getInstance(activity).getShareName();
        uniqueId = AppPreferences.getInstance(activity).getUniqueId();
        ShareConfig.currentFolder = "Sender";
        wifiStateReceiver = new ShareStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
        filter.addAction("com.cymelix.files.sharing.server_started");
        filter.addAction("com.cymelix.files.sharing.connected");
        filter.addAction("com.cymelix.files.sharing.socket_disconnected");
        activity.registerReceiver(wifiStateReceiver, filter);
        // Guards unregisterReceiver in onDestroy.
        receiverRegistered = true;
        startSender();
    }

    @Override
    public void onDestroy() {
        if (receiverRegistered) {
            activity.unregisterReceiver(wifiStateReceiver);
            receiverRegistered = false;
        }
        discoveryCallback = null;
        BluetoothHelper.getInstance().stopDiscovery(activity.getApplicationContext());
        BluetoothHelper.getInstance().stopListening(activity.getApplicationContext());
        binding = null;
        endpoints2 = null;
        endpointAdapter = null;
        qrCodeBitmap = null;
        wifiStateReceiver = null;
        super.onDestroy();
        activity = null;
    }

    @Override
    public void updateSenderQrImage() {
        if (qrCodeBitmap != null && !isFinishing() && binding != null) {
            binding.tvStatus.setText(getString(R.string.sender_msg));
            binding.ivQrcode.setImageBitmap(qrCodeBitmap);
            if (binding.progressBar.getVisibility() == View.VISIBLE) {
                binding.progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inner receiver, so it reads and changes the activity's fields and ShareConfig directly for
     * each of the four registered actions.
     */
    private class ShareStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(intent.getAction())) {
                // Hotspot states are reported 10 above the matching Wi-Fi states
                if (WifiManager.WIFI_STATE_ENABLED == intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0) % 10
                        && hotspotRequested) {
                    ShareConfig.currentFolder = "Sender";
                    // Before Oreo the server service is started here once the hotspot is up; on
                    // Oreo and later this branch does not start it.
                    if (!ShareUtils.isOreoOrLater()) {
                        startServerService();
                    }
                }
            } else if ("com.cymelix.files.sharing.connected".equals(intent.getAction())) {
                // On connection the dialog, discovery and pending connections are closed, the
                // service is told to send, and TransferCommonActivity replaces this screen with
                // "Sender" as share_act.
                if (connectingDialog != null && connectingDialog.isShowing()) {
                    connectingDialog.dismiss();
                }
                BluetoothHelper.getInstance().stopDiscovery(activity.getApplicationContext());
                ConnectionManager.getInstance().stopAll();
                Intent serviceAction = new Intent(activity, ShareCommonServiceNew.class);
                serviceAction.setAction("com.cymelix.files.sharing.set_data_send");
                ContextCompat.startForegroundService(activity, serviceAction);
                Intent transferIntent = new Intent(activity, TransferCommonActivity.class);
                transferIntent.putExtra("share_act", "Sender");
                activity.startActivity(transferIntent);
                activity.finish();
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else if ("com.cymelix.files.sharing.server_started".equals(intent.getAction())) {
                // The port extra goes into failureCount for QrCodeTask; 52051 is used when the
                // extra is missing.
                ShareConfig.failureCount = intent.getIntExtra("port", 52051);

                // Without a hotspot configuration there is nothing to encode, so no QR code is
                // built yet.
                if (ShareConfig.hotspotConfig == null) {
                    return;
                }

                onQrUpdated();
            } else if ("com.cymelix.files.sharing.socket_disconnected".equals(intent.getAction())) {
                // A lost socket clears the QR state; if the hotspot is off it is restarted,
                // otherwise the current configuration is reused and the QR code is rebuilt only
                // when a configuration was found and shareService is set.
                ShareConfig.transferPaused = false;
                qrCodeBitmap = null;
                ShareConfig.failureCount = 0;
                ShareConfig.hotspotConfig = null;
                if (!HotspotManager.getInstance(activity).isEnabled()) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    startHotspotSafely();
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                    WifiConfiguration wifiConfiguration = null;
                    if (ShareUtils.isOreoOrLater()) {
                        // On Oreo and later the configuration comes from the application's
                        // hotspotReservation, before that from HotspotManager.
                        if (((App) activity.getApplication()).hotspotReservation != null) {
                            wifiConfiguration = ((App) activity.getApplication()).hotspotReservation.getWifiConfiguration();
                        }
                    } else {
                        wifiConfiguration = HotspotManager.getInstance(activity).getConfiguration();
                    }

                    if (wifiConfiguration == null) {
                        return;
                    }

                    ShareConfig.hotspotConfig = wifiConfiguration;

                    if (shareService == null) {
                        return;
                    }

                    onQrUpdated();
                }
            }
        }
    }
}
