/*
 * Runs a share session between two devices from an activity. The side whose bound
 * ExportImportService reports isServer starts a hotspot and shows a QR code or Bluetooth radar
 * dialog. The other side scans that QR code or listens over Bluetooth for the same hotspot
 * details. Both sides exchange small JSON messages through the ConnectionManager singleton, whose
 * Handler messages arrive in messageHandler, and ShareConfig.currentFolder ("Sender" or
 * "Receiver") picks the branch each message takes. Session data sits in static ShareConfig fields
 * that the handler, the scanner and the hotspot code write and that are read again when
 * ExportImportService is started in the foreground as server or client. activity2 and service must
 * both be set before checkPermissionsAndStart picks which dialog to show.
 */
package com.cymelix.files.export.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.zxing.ResultPoint;

import com.cymelix.files.R;
import com.cymelix.files.binding.DialogButtonsBinding;
import com.cymelix.files.binding.ItemDetailBinding2;
import com.cymelix.files.binding.IconLabelRowBinding;
import com.cymelix.files.binding.ItemStatusBinding;
import com.cymelix.files.binding.QrScannerBinding2;
import com.cymelix.files.binding.ShareItemBinding;
import com.cymelix.files.export.callbacks.ExportImportCallback;
import com.cymelix.files.export.services.ExportImportService;
import com.cymelix.files.share.core.BluetoothHelper;
import com.cymelix.files.share.core.HotspotCallback;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.core.wifi.ConnectionManager;
import com.cymelix.files.share.core.wifi.HotspotListener;
import com.cymelix.files.share.core.wifi.HotspotManager;
import com.cymelix.files.share.core.wifi.WifiHelper;
import com.cymelix.files.share.custom.AvatarStyle;
import com.cymelix.files.share.custom.LetterAvatarDrawable;
import com.cymelix.files.share.models.Endpoint;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.utility.App;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base activity for the share screens. Dialogs, intents and finishing checks go through activity2,
 * while bindService, startActivityForResult, getString and isFinishing use this instance, so the
 * two are expected to be the same running activity. The methods with empty bodies here
 * (onHotspotReady, onEndpointFound, onConnectRetry, onSessionReset, connectToWifi) are the points
 * where the flows below hand over control.
 */
@SuppressLint("Registered")
public class ShareActivity extends FloatingPlayerBase implements View.OnClickListener {

    /**
     * Context for every dialog, intent, toast and Bluetooth call in this class. It must be
     * assigned before any share method runs, because onCreate does not set it. Most entry points
     * bail out while it is null or finishing.
     */
    public AppCompatActivity activity2;

    /**
     * Kept so onDestroy can unbind the connection created by the latest bindExportService call.
     */
    private ServiceConnection serviceConnection2;

    /**
     * Bound export service. checkPermissionsAndStart and onActivityResult read isServer from it
     * without a null check, so it must be set by then. The session-lost flows and
     * prepareHotspotState skip their service work while it is null.
     */
    public ExportImportService service;
    /**
     * Created on the first startHotspot call on Oreo or later and reused for later local-only
     * hotspot requests.
     */
    private HotspotCallback hotspotCallback;
    /**
     * Peers found by Bluetooth discovery. The handler matches them by name, both to look up an id
     * and to drop a peer on disconnect. onDestroy sets this to null.
     */
    public ArrayList<Endpoint> endpoints = new ArrayList<>();
    /**
     * Main-looper handler on which local-only hotspot callbacks are delivered. Created lazily in
     * startHotspot.
     */
    private Handler mainHandler;

    /**
     * Local id, sent to the peer as ntUnqId and passed to the client service as myUniqueId.
     */
    public String uniqueId;
    /**
     * Local display name. It is used for the hotspot, the outgoing JSON and the avatars, and its
     * first character is read, so it must be non-empty before any dialog is shown.
     */
    public String deviceName;
    /**
     * Set by startSharing and cleared in onDestroy; nothing in this class reads it.
     */
    public boolean sharingStarted = false;
    /**
     * True between onServiceConnected and onServiceDisconnected. onDestroy only unbinds while it
     * is true.
     */
    public  boolean serviceBound = false;
    /**
     * Allows one automatic hotspot retry. retryHotspot clears it on the first failure, and
     * checkPermissionsAndStart sets it again.
     */
    public boolean canRetryHotspot = true;
    /**
     * While true, disconnect messages on the receiver side restart listening but leave the
     * connecting dialog open.
     */
    boolean ignoreSession = false;
    /**
     * Last parsed sender payload, from either a Bluetooth message or a QR code.
     * showConnectRequestDialog and the session-lost flow read nwPwd and ntKeyMgmt from it later.
     */
    public JSONObject connectionInfo;
    /**
     * Each dialog kept in a field is built on the first show and reused while the field stays set.
     * The request and session-lost dialogs are built fresh on every call instead.
     */
    public Dialog hotspotErrorDialog, scannerDialog, qrDialog, connectingDialog, stopSharingDialog;
    public ShareItemBinding qrBinding;
    public QrScannerBinding2 scannerBinding;
    /**
     * Kept so the same callback can be armed again with decodeSingle after a rejected or failed
     * scan.
     */
    BarcodeCallback scanCallback;
    public ItemStatusBinding connectingBinding;
    protected WifiHelper wifiHelper;
    protected HotspotManager hotspotManager;

    /**
     * It is 0 until a dialog has been shown. showQrCodeDialog leaves it at 1, and
     * showScannerDialog leaves it at 4 (camera view).
     */
    private int displayMode = 0; // 1-2: views of the QR code dialog, 3-4: views of the scanner dialog

    /**
     * Starts the export service as a client for the sender at the given address. The sender's
     * name, id and port must already be in ShareConfig from a payload.
     */
    public void startReceiverService(final String address) {
        if (activity2 != null && !activity2.isFinishing()) {

            // Ensures the songs folder exists under ShareConfig.storagePath before the service
            // starts; mkdirs creates any missing parent folders too.
            File file = new File(ShareConfig.storagePath + "/songs");
            if (!file.exists()) {
                String ret = "dir create state = " + file.mkdirs();
            }

            // Bluetooth discovery and every open connection are stopped first, so the transfer
            // service does not run alongside the handshake links.
            BluetoothHelper.getInstance().stopDiscovery(activity2.getApplicationContext());
            ConnectionManager.getInstance().stopAll();
            Intent intent = new Intent(activity2, ExportImportService.class);
            // The extras pass the remote name and id stored from the payload (cstNm, ntUnqId), the
            // local id and name, the address, the port taken from ShareConfig.failureCount, and
            // the current connectionAttempts value as conStat.
            intent.putExtra("share_act", ShareConfig.currentFolder);
            intent.putExtra("cstNm", ShareConfig.deviceName);
            intent.putExtra("ntUnqId", ShareConfig.hotspotSsid);
            intent.putExtra("myUniqueId", uniqueId);
            intent.putExtra("myName", deviceName);
            intent.putExtra("isServer", false);
            intent.putExtra("ipAdr", address);
            intent.putExtra("port", ShareConfig.failureCount);
            intent.putExtra("conStat", ShareConfig.connectionAttempts);
            intent.setAction("com.cymelix.files.sharing.start_service");
            // startForegroundService is used so the service may run while the app is in the
            // background on Oreo and later.
            ContextCompat.startForegroundService(activity2, intent);
            // Marks the service as started, so a later startServerService call will not start a
            // second one in this round.
            ShareConfig.hotspotStarted = true;
        }
    }
    // Handles the messages posted by the connection manager
    @SuppressLint("HandlerLeak")
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Messages that arrive after the activity is gone or finishing are dropped, because
            // every branch below needs activity2.
            if (activity2 == null || activity2.isFinishing()) return;
            switch (message.what) {
                case 4: // connected
                    // Runs one second after the link is reported, on a main-looper handler. The
                    // branch is chosen by currentFolder when that second is over, not when the
                    // message arrived.
                    new Handler(getMainLooper()).postDelayed(() -> {
                        // The receiver sends its display name and its Bluetooth device name. The
                        // sender matches the Bluetooth name against endpoints in the data-read
                        // case below.
                        if (ShareConfig.currentFolder.equals("Receiver")) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("name", deviceName);
                                jsonObject.put("discovery", BluetoothHelper.getInstance().getDeviceName());
                                ConnectionManager.getInstance().sendString(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (ShareConfig.currentFolder.equals("Sender")) {
                            // The sender replies with hotspot details only in connect mode and
                            // only once a hotspot configuration is known. In discovery mode it
                            // sends nothing and waits for the receiver's name message.
                            if (BluetoothHelper.discoveryMode.equals("connect") &&
                                    ShareConfig.hotspotConfig != null) {
                                try {
                                    // Same JSON shape the QR code carries. The receiver maps
                                    // nwName to deviceAddress, ntName to deviceName, ntUnqId to
                                    // hotspotSsid, ntPort to failureCount, nwBid to
                                    // hotspotPassword, ntDbV to receiveMode and ntApV to sendMode.
                                    // nwPwd and ntKeyMgmt are read later from connectionInfo.
                                    JSONObject jsonObject = new JSONObject()
                                            .put("nwName", ShareConfig.hotspotConfig.SSID)
                                            .put("nwPwd", ShareConfig.hotspotConfig.preSharedKey)
                                            .put("ntKeyMgmt", WifiHelper.getSecurityType(ShareConfig.hotspotConfig))
                                            .put("ntName", deviceName)
                                            .put("ntUnqId", uniqueId)
                                            .put("ntPort",ShareConfig.failureCount)
                                            .put("conStat",ShareConfig.connectionAttempts)
                                            .put("ntDbV",4)
                                            .put("ntApV",12)
                                            .put("nwBid",ShareUtils.getWlanMacAddress());
                                    ConnectionManager.getInstance().sendString(jsonObject.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    },1000);
                    break;
                case 2: // data read
                    // arg1 holds the number of valid bytes. Only those are decoded, with the
                    // platform default charset; for example, arg1 = 40 on a 1024-byte buffer
                    // yields a 40-byte string.
                    byte[] buffer = (byte[]) message.obj;
                    String inputBuffer = new String(buffer, 0, message.arg1);

                    if (ShareConfig.currentFolder.equals("Receiver")) {
                        try {
                            // Text that is not JSON throws JSONException, which is printed, and
                            // the message is dropped. A valid object replaces connectionInfo even
                            // when it has no nwName.
                            connectionInfo = new JSONObject(inputBuffer);
                            // Only hotspot payloads are handled on the receiver side. Other JSON,
                            // such as Command replies, is ignored here.
                            if (connectionInfo.has("nwName")) {
                                ShareConfig.deviceAddress = connectionInfo.getString("nwName");
                                ShareConfig.deviceName = connectionInfo.getString("ntName");
                                ShareConfig.hotspotSsid = connectionInfo.getString("ntUnqId");
                                ShareConfig.failureCount = connectionInfo.getInt("ntPort");
                                ShareConfig.hotspotPassword = connectionInfo.getString("nwBid");
                                ShareConfig.receiveMode = connectionInfo.getInt("ntDbV");
                                ShareConfig.sendMode = connectionInfo.getInt("ntApV");

                                int conStat = connectionInfo.getInt("conStat");
                                // A mismatch asks the user whether to reset the current session
                                // before connecting. For example, conStat 2 from the sender
                                // against a local connectionAttempts of 1 shows the session-lost
                                // dialog, while equal values go straight to the request dialog.
                                if (conStat != ShareConfig.connectionAttempts) {
                                    showSessionLostDialog(new HotspotListener() {
                                        @Override
                                        public void onStarted() {
                                            // Runs on the dialog's No button. It sends the
                                            // stop_service action, and the request dialog is not
                                            // shown.
                                            Intent intent = new Intent(activity2, ExportImportService.class);
                                            intent.setAction("com.cymelix.files.sharing.stop_service");
                                            ContextCompat.startForegroundService(activity2, intent);
                                        }

                                        @Override
                                        public void onStopped() {
                                            // Runs on Yes. When a service is bound, it switches
                                            // back to the Receiver folder, clears the transfers
                                            // and calls onSessionReset. The connect request is
                                            // shown whether or not a service is bound.
                                            if (service != null) {
                                                ShareConfig.currentFolder = "Receiver";
                                                service.clearTransfers();
                                                onSessionReset();
                                            }
                                            showConnectRequestDialog();
                                        }
                                    });

                                }
                                else {

                                    showConnectRequestDialog();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (ShareConfig.currentFolder.equals("Sender")) {
                        try {
                            JSONObject jsonObject = new JSONObject(inputBuffer);
                            if (jsonObject.has("name")) {
                                // Name messages only count in discovery mode. In connect mode they
                                // are parsed and then ignored.
                                if (BluetoothHelper.discoveryMode.equals("discovery")) {
                                    String name = jsonObject.getString("name");
                                    String discoveryKey = jsonObject.getString("discovery");
                                    String id = "";
                                    // Takes the id of the first endpoint whose name equals the
                                    // receiver's Bluetooth name. For example, with endpoints
                                    // [("id7","phoneA")] and discovery "phoneA", the id is "id7".
                                    for (int i = 0; i < endpoints.size(); i++) {
                                        if (endpoints.get(i).getName().equals(discoveryKey)) {
                                            id = endpoints.get(i).getId();
                                            break;
                                        }
                                    }
                                    // When no endpoint matches, the id stays empty and nothing is
                                    // reported. In both cases the link is closed and discovery
                                    // restarts, so further receivers can be found.
                                    if (!id.equals("")) {
                                        Endpoint endpoint = new Endpoint(id, name, discoveryKey);
                                        onEndpointFound(endpoint);
                                    }
                                    ConnectionManager.getInstance().stopAll();
                                    BluetoothHelper.getInstance().startDiscovery(activity2.getApplicationContext());

                                }
                            } else if (jsonObject.has("Command")) {
                                // Replies that the receiver sends from its request dialog. Timeout
                                // and reject close the connecting dialog and show a toast. Accept
                                // only shows a toast and leaves the dialog open.
                                if ("timeout".equals(jsonObject.getString("Command"))) {
                                    if (connectingDialog != null && connectingDialog.isShowing()) {
                                        connectingDialog.dismiss();
                                    }
                                    Toast.makeText(activity2, "Connection timeout", Toast.LENGTH_SHORT).show();
                                } else if ("reject".equals(jsonObject.getString("Command"))) {
                                    if (connectingDialog != null && connectingDialog.isShowing()) {
                                        connectingDialog.dismiss();
                                    }
                                    Toast.makeText(activity2, "Rejected Connection Request", Toast.LENGTH_SHORT).show();
                                } else if ("accept".equals(jsonObject.getString("Command"))) {
                                    Toast.makeText(activity2, "Accepted Connection Request", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 5: // disconnected
                    // On the receiver side, a lost link resets the connection manager and listens
                    // again, so the next sender can connect without reopening the dialog.
                    if (ShareConfig.currentFolder.equals("Receiver")) {
                        ConnectionManager.getInstance().stopAll();
                        ConnectionManager.getInstance().listen();
                        // Returning here skips closing the connecting dialog; listening has
                        // already restarted above.
                        if (ignoreSession)
                            return;
                        if (connectingDialog != null && connectingDialog.isShowing()) {
                            connectingDialog.dismiss();
                        }
                    }  else if (ShareConfig.currentFolder.equals("Sender")) {
                        // The local deviceName hides the field of the same name inside this case;
                        // it holds the peer name from the message Bundle.
                        String deviceName = message.getData().getString("device_name");
                        // Removes only the first endpoint with that name. A null name matches
                        // nothing and removes no endpoint.
                        for (int i = 0; i < endpoints.size(); i++) {
                            if (endpoints.get(i).getName().equals(deviceName)) {
                                endpoints.remove(i);
                                break;
                            }
                        }
                        // In connect mode, discovery is stopped and onConnectRetry decides what
                        // happens next. Otherwise the mode is forced back to discovery and
                        // scanning restarts.
                        if (BluetoothHelper.discoveryMode.equals("connect")) {
                            BluetoothHelper.getInstance().stopDiscovery(activity2.getApplicationContext());
                            onConnectRetry();
                        } else {
                            BluetoothHelper.discoveryMode = "discovery";
                            BluetoothHelper.getInstance().startDiscovery(activity2.getApplicationContext());
                        }
                    }
                    break;
                // Handled like the receiver branch of the disconnect case. On the sender side it
                // is ignored.
                case 6:
                    if (ShareConfig.currentFolder.equals("Receiver")) {
                        ConnectionManager.getInstance().stopAll();
                        ConnectionManager.getInstance().listen();
                        if (ignoreSession)
                            return;
                        if (connectingDialog != null && connectingDialog.isShowing()) {
                            connectingDialog.dismiss();
                        }
                    }
                    break;
                // Any other message code is ignored.
                default:
                    break;

            }
        }

    };

    /**
     * Receives the hotspot password, or an empty string when the payload had no nwPwd, and the
     * ntKeyMgmt value from the sender's payload. The scanner, the session-lost flow and the
     * request dialog all call it.
     */
    public void connectToWifi(String password,int keyMgmt) {

    }

    /**
     * Stores the current hotspot configuration and starts the export service as server, at most
     * once per sharing round.
     */
    public void startServerService() {
        WifiConfiguration wifiConfig = null;
        // On Oreo and later the configuration comes from the reservation held by the App; before
        // Oreo it is read from HotspotManager.
        if (ShareUtils.isOreoOrLater()) {
            if (((App) activity2.getApplication()).hotspotReservation != null) {
                wifiConfig = ((App) activity2.getApplication()).hotspotReservation.getWifiConfiguration();
            }
        }
        else {
            wifiConfig = HotspotManager.getInstance(activity2).getConfiguration();
        }

        // A null result leaves any earlier ShareConfig.hotspotConfig in place.
        if (wifiConfig != null) {
            ShareConfig.hotspotConfig = wifiConfig;
        }
        // startSharing clears hotspotStarted, so each new sharing round starts the service once;
        // repeated calls within the round do nothing.
        if (!ShareConfig.hotspotStarted) {
            ShareConfig.hotspotStarted = true;
            Intent intent = new Intent(activity2, ExportImportService.class);
            // The server gets only its role, the current folder and conStat; the peer's details
            // reach it later through the connection.
            intent.putExtra("isServer", true);
            intent.putExtra("share_act", ShareConfig.currentFolder);
            intent.putExtra("conStat", ShareConfig.connectionAttempts);
            intent.setAction("com.cymelix.files.sharing.start_service");
            ContextCompat.startForegroundService(activity2, intent);
        }
    }

    /**
     * Requests a collection and pending finalizers from the VM; both calls are hints with no
     * guaranteed effect. It runs after a dialog closes and in onDestroy.
     */
    private void runGarbageCollection() {
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
    }

    @SuppressLint("StaticFieldLeak")
    public void startSharing() {
        // Clearing hotspotStarted lets startServerService start the service again for this new
        // round.
        sharingStarted = true;
        ShareConfig.hotspotStarted = false;
        // Oreo and later use a local-only hotspot, whose result arrives through HotspotCallback.
        // Older versions enable the hotspot through HotspotManager.
        if (ShareUtils.isOreoOrLater()) {
            startHotspot();
        }
        else {
            // The blocking enable call runs on the computation scheduler, and its Boolean result
            // is delivered to onHotspotChecked on the main thread.
            io.reactivex.Single
                    .fromCallable(this::checkHotspotEnabled)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onHotspotChecked);
        }
    }

    /**
     * Runs off the main thread and returns whether HotspotManager managed to enable a hotspot
     * named after the device. The second argument is passed as null.
     */
    private Boolean checkHotspotEnabled()
    {
        return HotspotManager.getInstance(activity2).enable(deviceName, null);
    }

    private void onHotspotChecked(Boolean hotspotEnabled)
    {
        // A false result goes to retryHotspot, which allows one more attempt; a true result needs
        // no further step here.
        if (!hotspotEnabled)
        {
            // The hotspot did not start
            retryHotspot();
        }
    }

    /**
     * Shows the sender dialog and makes sure the hotspot is up. Mode 1 shows the selection layout,
     * and mode 2 shows the Bluetooth radar with a ripple animation.
     */
    public void showQrCodeDialog() {

        // The dialog and its click listeners are created only on the first call; later calls reuse
        // qrBinding.
        if (qrDialog == null) {
            qrDialog = new Dialog(activity2);
            qrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(qrDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            qrDialog.setCancelable(true);
            qrDialog.setCanceledOnTouchOutside(true);
            qrBinding = DataBindingUtil.inflate(LayoutInflater.from(activity2), R.layout.dialog_qr_code, null, false);
            qrDialog.setContentView(qrBinding.getRoot());
            // Connects over Bluetooth to the device stored in ShareConfig.pendingPath in connect
            // mode; see requestConnection.
            qrBinding.middleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BluetoothHelper.discoveryMode = "connect";
                    requestConnection();
                }
            });

            // Hides the container, starts Bluetooth discovery and shows the waiting text. Found
            // receivers are then handled by messageHandler.
            qrBinding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qrBinding.container.setVisibility(View.GONE);
                    BluetoothHelper.getInstance().startDiscovery(activity2.getApplicationContext());
                    qrBinding.pathText.setText(activity2.getString(R.string.waiting_for_receiver));
                }
            });

            // Toggles between mode 1 and mode 2. The ripple runs only in mode 2, and the icon
            // shows the view the next tap switches to.
            qrBinding.favouriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (displayMode == 2) {
                        displayMode = 1;
                        qrBinding.selectionLayout.setVisibility(View.VISIBLE);
                        qrBinding.rippleBackground.stopRippleAnimation();
                        qrBinding.topLayout.setVisibility(View.GONE);
                        qrBinding.favouriteIcon.setImageResource(R.drawable.ic_radar);
                    } else {
                        displayMode = 2;
                        qrBinding.topLayout.setVisibility(View.VISIBLE);
                        qrBinding.selectionLayout.setVisibility(View.GONE);
                        qrBinding.rippleBackground.startRippleAnimation();
                        qrBinding.favouriteIcon.setImageResource(R.drawable.ic_qr_code);
                    }
                }
            });
        }

        else {
            // A reused dialog shows a blank image until updateSenderQr sets the new QR bitmap. The
            // radar layout is shown again when displayMode is 2.
            qrBinding.shareIcon.setImageResource(R.drawable.empty_white_background);
            if (displayMode == 2) {
                qrBinding.topLayout.setVisibility(View.VISIBLE);
                qrBinding.selectionLayout.setVisibility(View.GONE);
                qrBinding.rippleBackground.startRippleAnimation();
                qrBinding.favouriteIcon.setImageResource(R.drawable.ic_qr_code);
            }
        }

        // The view toggle is shown only when Bluetooth is available; this method never hides it
        // again.
        if (BluetoothHelper.getInstance().isAvailable()) {
            qrBinding.favouriteIcon.setVisibility(View.VISIBLE);
        }

        // The listeners are set again on each call and replace the previous ones. Closing the
        // dialog stops the ripple, discovery and every connection.
        qrDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                qrBinding.rippleBackground.stopRippleAnimation();
                BluetoothHelper.getInstance().stopDiscovery(activity2.getApplicationContext());
                ConnectionManager.getInstance().stopAll();
                runGarbageCollection();
            }
        });

        // A cancel (back key or outside tap) also leads to a dismiss, so this cleanup and the
        // dismiss cleanup both run.
        qrDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                qrBinding.rippleBackground.stopRippleAnimation();
                BluetoothHelper.getInstance().stopDiscovery(activity2.getApplicationContext());
                ConnectionManager.getInstance().stopAll();
                runGarbageCollection();
            }
        });

        // deviceName must be non-empty: the avatar below reads its first character, so for example
        // "Kitchen tablet" gives a "K" tile in a random palette color.
        qrBinding.subtitleText.setText(deviceName);

        LetterAvatarDrawable avatarDrawable2 =
                LetterAvatarDrawable.builder()
                        .build(String.valueOf(deviceName.charAt(0)), AvatarStyle.ColorPalette.getRandomColor());

        qrBinding.deleteIcon.setImageDrawable(avatarDrawable2);

        // The waiting text stays until updateSenderQr replaces it with the sender message.
        qrBinding.dateText.setText(getString(R.string.preparing_send));
        qrBinding.bottomLayout.setVisibility(View.GONE);
        // Each show starts in mode 1; the else branch above has already reapplied the mode 2
        // layout if it was active.
        displayMode = 1;
        qrDialog.show();
        // Called after show, so the progress bar it toggles belongs to the visible dialog.
        prepareHotspotState();

    }

    /**
     * Shows the connecting dialog, then opens a Bluetooth connection to the device whose address
     * is in ShareConfig.pendingPath. The result arrives in messageHandler as a connected or
     * disconnected message.
     */
    public void requestConnection() {
        showConnectingDialog();
        ConnectionManager.getInstance().connect(BluetoothHelper.getInstance().getRemoteDevice(ShareConfig.pendingPath));

    }

    /**
     * Does nothing until both the QR bitmap and the dialog binding exist, so it can be called
     * before showQrCodeDialog has run.
     */
    public void updateSenderQr() {
        if (ShareConfig.qrCodeBitmap != null && qrBinding != null) {
            qrBinding.dateText.setText(getString(R.string.sender_msg));
            qrBinding.shareIcon.setImageBitmap(ShareConfig.qrCodeBitmap);
            if (qrBinding.progressBar.getVisibility() == View.VISIBLE) {
                qrBinding.progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs qrBinding, so it is called after showQrCodeDialog has inflated it. If the hotspot is
     * off, it shows the spinner, starts sharing and returns without reading a configuration.
     */
    public void prepareHotspotState() {
        if (!HotspotManager.getInstance(activity2).isEnabled()) {
            qrBinding.progressBar.setVisibility(View.VISIBLE);
            startSharingSafely();
            return;
        }
        else {
            qrBinding.progressBar.setVisibility(View.GONE);
        }

        // With the hotspot on, the configuration is read as in startServerService. onHotspotReady
        // runs only when a configuration was found and a service is bound.
        WifiConfiguration wifiConfig = null;
        if (ShareUtils.isOreoOrLater()) {
            if (((App) activity2.getApplication()).hotspotReservation != null) {
                wifiConfig = ((App) activity2.getApplication()).hotspotReservation.getWifiConfiguration();
            }
        }
        else {
            wifiConfig = HotspotManager.getInstance(activity2).getConfiguration();
        }

        if (wifiConfig != null) {
            ShareConfig.hotspotConfig = wifiConfig;
            if (service != null) {
                String msg = "Received port " + ShareConfig.failureCount;
                onHotspotReady();
            }
        }
    }

    /**
     * Requests a local-only hotspot on Oreo and later; on older versions this method does nothing.
     */
    public void startHotspot() {
        if (ShareUtils.isOreoOrLater()) {

            // The handler and callback are created once and reused, so repeated attempts report to
            // the same HotspotCallback.
            if (mainHandler == null)
            {
                mainHandler = new Handler(activity2.getMainLooper());
            }
            if (hotspotCallback == null)
            {
                hotspotCallback = new HotspotCallback(activity2);
            }

            try {
                // The platform reports start, stop or failure to hotspotCallback on mainHandler.
                hotspotManager.getWifiManager().startLocalOnlyHotspot(hotspotCallback, mainHandler);
            } catch (IllegalStateException e) {
                // When the platform refuses the request with IllegalStateException, another
                // attempt is posted every 3 seconds until one goes through or the activity is
                // finishing.
                e.printStackTrace();
                // Try again in 3 seconds
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing())
                            startHotspot();
                    }
                },3000);
            }
        }
    }

    /**
     * Gives the automatic hotspot retry back, then opens the sender or receiver dialog once every
     * requirement holds. Otherwise it sends the user to the permission screen.
     */
    protected void checkPermissionsAndStart() {
        canRetryHotspot = true;
        // The requirements are: both location permissions, portrait orientation, GPS on, and
        // either the server role, or the hotspot off with camera permission. For example, a client
        // whose hotspot is still on always goes to the permission screen. Because permissions have
        // only two states, "not denied" means granted here.
        if (ContextCompat.checkSelfPermission(activity2, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission(activity2, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED &&
                (ShareUtils.isPortrait(activity2)) &&
                ((service.isServer || (!HotspotManager.getInstance(activity2).isEnabled() &&
                        ContextCompat.checkSelfPermission(activity2, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED))) &&
                (ShareUtils.isGpsEnabled(activity2))) {
            if (service.isServer)
                showQrCodeDialog();
            else
                showScannerDialog();
        }
        else {
            // needCameraPermission is true only for the client. Request code 7000 brings the
            // result back to onActivityResult.
            Intent permissionIntent = new Intent(activity2, ExportPermissionActivity.class);
            permissionIntent.putExtra("FROM_SCREEN", "Retry");
            permissionIntent.putExtra("needCameraPermission", !service.isServer);
            startActivityForResult(permissionIntent,7000);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Receiver entry point. It turns on Wi-Fi and Bluetooth when they are off and starts listening
     * for a sender before showing the scan or radar dialog.
     */
    public void showScannerDialog() {

        if (!WifiHelper.getInstance(activity2).isWifiEnabled()) {
            WifiHelper.getInstance(activity2).ensureWifiEnabled();
        }
        if (!BluetoothHelper.getInstance().isEnabled()) {
            BluetoothHelper.getInstance().enable();
        }
        // The handler is registered before listening, so messages from the first sender reach
        // messageHandler.
        ConnectionManager.getInstance().setHandler(messageHandler);
        // Starts a listener only if none is accepting, so reopening the dialog does not start a
        // second one.
        if (!ConnectionManager.getInstance().isAccepting()) {
            ConnectionManager.getInstance().listen();
        }

        if (scannerDialog == null) {
            // The device is made discoverable only when the dialog is first built.
            BluetoothHelper.getInstance().setDiscoverable();
            scannerDialog = new Dialog(activity2);
            scannerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(scannerDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            scannerDialog.setCancelable(true);
            scannerDialog.setCanceledOnTouchOutside(true);
            scannerBinding = DataBindingUtil.inflate(LayoutInflater.from(activity2), R.layout.dialog_scanner, null, false);
            scannerDialog.setContentView(scannerBinding.getRoot());

            // decodeSingle delivers at most one result per arming. Every path that should keep
            // scanning arms scanCallback again.
            scannerBinding.barcodeView.decodeSingle(scanCallback = new BarcodeCallback() {
                @Override
                public void possibleResultPoints(List<ResultPoint> list) {
                }

                @Override
                public void barcodeResult(BarcodeResult result) {

                    try {
                        // The QR text must be a JSON object. Anything else throws and is handled
                        // in the catch below, which keeps scanning.
                        connectionInfo = new JSONObject(result.getResult().getText());
                        if (connectionInfo.has("nwName")) {

                            // The fields are stored in the same places as in messageHandler's
                            // receiver branch, except hotspotSsid, which a scanned code does not
                            // set.
                            ShareUtils.vibrateBriefly(activity2);
                            ShareConfig.deviceAddress = connectionInfo.getString("nwName");
                            ShareConfig.deviceName = connectionInfo.getString("ntName");
                            boolean hasPassword = connectionInfo.has("nwPwd");
                            // A missing ntPort, nwBid, conStat, ntDbV or ntApV throws before pause
                            // below is reached, so such a code counts as unreadable and scanning
                            // continues.
                            ShareConfig.failureCount = connectionInfo.getInt("ntPort");
                            ShareConfig.hotspotPassword = connectionInfo.getString("nwBid");

                            int conStat = connectionInfo.getInt("conStat");
                            ShareConfig.receiveMode = connectionInfo.getInt("ntDbV");
                            ShareConfig.sendMode = connectionInfo.getInt("ntApV");
                            // Scanning is stopped with pause() before any prompt or connection, so the
                            // same code is not handled twice.
                            scannerBinding.barcodeView.pause();
                            // A code whose conStat is 1 asks about the lost session first.
                            // Otherwise the connection starts right away.
                            if (conStat == 1) {
                                showSessionLostDialog(new HotspotListener() {
                                    @Override
                                    public void onStarted() {
                                        Intent intent = new Intent(activity2, ExportImportService.class);
                                        intent.setAction("com.cymelix.files.sharing.stop_service");
                                        ContextCompat.startForegroundService(activity2, intent);
                                    }

                                    @Override
                                    public void onStopped() {
                                        if (service != null) {
                                            ShareConfig.currentFolder = "Receiver";
                                            service.clearTransfers();
                                            onSessionReset();
                                        }
                                        try {
                                            // The password and key management value come from
                                            // connectionInfo; if ntKeyMgmt is missing, the
                                            // JSONException is printed and no connection is
                                            // attempted.
                                            if (hasPassword) {
                                                connectToWifi(connectionInfo.getString("nwPwd"),connectionInfo.getInt("ntKeyMgmt"));
                                            }
                                            else {
                                                connectToWifi("",connectionInfo.getInt("ntKeyMgmt"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                            else if (hasPassword) {
                                // Without a password, an empty string is passed along with the key
                                // management value.
                                connectToWifi(connectionInfo.getString("nwPwd"),connectionInfo.getInt("ntKeyMgmt"));
                            }
                            else {
                                connectToWifi("",connectionInfo.getInt("ntKeyMgmt"));
                            }
                        }
                        else {
                            // A single decode ends after this callback, so the re-arm is posted.
                            scannerBinding.barcodeView.post(() -> scannerBinding.barcodeView.decodeSingle(scanCallback));
                        }
                    }catch (Exception e) {
                           // Any failure resumes the camera and arms decoding again on the view's
                           // message queue, so the same code can be scanned once more.
                           scannerBinding.barcodeView.resume();
                           scannerBinding.barcodeView.post(() -> scannerBinding.barcodeView.decodeSingle(scanCallback));
                    }
                }
            });

            // Toggles between mode 3 (ripple radar, camera paused) and mode 4 (camera view,
            // scanning resumed).
            scannerBinding.ivScanType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (displayMode == 3) {
                        // Switching to the camera without permission requests it with code 54321
                        // and stays in mode 3. onRequestPermissionsResult finishes the switch when
                        // permission is granted.
                        if (ContextCompat.checkSelfPermission(activity2,
                                android.Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                            ActivityCompat.requestPermissions(activity2,new String[]{android.Manifest.permission.CAMERA},54321);
                            return;
                        }
                        displayMode = 4;
                        scannerBinding.flScanner.setVisibility(View.VISIBLE);
                        scannerBinding.content.stopRippleAnimation();
                        scannerBinding.content.setVisibility(View.GONE);
                        scannerBinding.barcodeView.resume();
                        scannerBinding.ivScanType.setImageResource(R.drawable.ic_radar);
                    }
                    else {
                        // Any mode other than 3 goes back to the radar view and pauses the camera.
                        displayMode = 3;
                        scannerBinding.content.setVisibility(View.VISIBLE);
                        scannerBinding.content.startRippleAnimation();
                        scannerBinding.barcodeView.pause();
                        scannerBinding.flScanner.setVisibility(View.GONE);
                        scannerBinding.ivScanType.setImageResource(R.drawable.ic_scanner);
                    }
                }
            });

        }

        else {
            // A reused dialog in mode 3 has its radar view restored first, but the mode is set to
            // 4 below anyway.
            if (displayMode == 3) {
                scannerBinding.content.setVisibility(View.VISIBLE);
                scannerBinding.content.startRippleAnimation();
                scannerBinding.barcodeView.pause();
                scannerBinding.flScanner.setVisibility(View.GONE);
                scannerBinding.ivScanType.setImageResource(R.drawable.ic_scanner);
            }
        }

        // The view toggle is shown only when Bluetooth is available.
        if (BluetoothHelper.getInstance().isAvailable()) {
            scannerBinding.ivScanType.setVisibility(View.VISIBLE);
        }
        // Closing the dialog stops the ripple, pauses the camera and closes every connection. A
        // cancel runs this cleanup and the cancel cleanup below.
        scannerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                scannerBinding.content.stopRippleAnimation();
                scannerBinding.barcodeView.pause();
                ConnectionManager.getInstance().stopAll();
                runGarbageCollection();
            }
        });
        scannerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                scannerBinding.content.stopRippleAnimation();
                scannerBinding.barcodeView.pause();
                ConnectionManager.getInstance().stopAll();
                runGarbageCollection();
            }
        });
        // The mode is set to 4 and scanning starts with resume() after show, whatever view the dialog
        // had before.
        displayMode = 4;
        scannerDialog.show();

        // Arming again on every show lets a reopened dialog decode after an earlier result paused
        // it.
        scannerBinding.barcodeView.decodeSingle(scanCallback);
        scannerBinding.barcodeView.resume();
    }

    /**
     * A SecurityException from the hotspot calls becomes a toast asking the user to enable GPS.
     * Other exceptions are not caught.
     */
    public void startSharingSafely() {
        try {
            startSharing();
        }
        catch (SecurityException e) {
            Toast.makeText(activity2,getString(R.string.enable_gps),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from prepareHotspotState when the hotspot is on, its configuration is stored and a
     * service is bound.
     */
    public void onHotspotReady() {
    }

    /**
     * Called from messageHandler with a receiver whose Bluetooth name matched an entry in
     * endpoints.
     */
    public void onEndpointFound(Endpoint endpoint) {
    }

    /**
     * Called when a connect-mode Bluetooth link drops, after discovery has been stopped.
     */
    public void onConnectRetry() {

    }

    /**
     * Asks the receiver's user to accept the sender named in ShareConfig.deviceName. That name
     * must be non-empty, because its first character becomes the avatar.
     */
    public void showConnectRequestDialog() {
        Dialog requestDialog = new Dialog(activity2);
        requestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(requestDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so the user must pick either reject or connect.
        requestDialog.setCancelable(false);
        IconLabelRowBinding requestBinding = DataBindingUtil.inflate(LayoutInflater.from(activity2), R.layout.request_dialog, null, false);
        requestDialog.setContentView(requestBinding.getRoot());

        LetterAvatarDrawable avatarDrawable =
                LetterAvatarDrawable.builder()
                        .build(String.valueOf(ShareConfig.deviceName.charAt(0)), AvatarStyle.ColorPalette.getRandomColor());

        requestBinding.iconView.setImageDrawable(avatarDrawable);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Only the sender's name is in bold, followed by a space and the "wants to connect" text.
        final SpannableString str1 = new SpannableString(ShareConfig.deviceName);
        str1.setSpan(new StyleSpan(Typeface.BOLD), 0, ShareConfig.deviceName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(str1);
        builder.append(" ").append(getString(R.string._wants_to_connect));

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both panels and tells them apart by the clicked view's id.
                switch (v.getId()) {
                    // The reject reply reaches the sender's messageHandler, which closes its
                    // connecting dialog.
                    case R.id.llCancel:
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Command","reject");
                            ConnectionManager.getInstance().sendString(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        requestDialog.dismiss();
                        break;
                    // The accept reply is sent first, then the receiver joins the sender's hotspot
                    // using the credentials kept in connectionInfo.
                    case R.id.llConnect:
                        requestDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Command","accept");
                            ConnectionManager.getInstance().sendString(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            // connectionInfo must hold the latest sender payload here. A missing
                            // ntKeyMgmt is printed and no connection is made.
                            if (connectionInfo.has("nwPwd")) {
                                connectToWifi(connectionInfo.getString("nwPwd"),connectionInfo.getInt("ntKeyMgmt"));
                            }
                            else {
                                connectToWifi("",connectionInfo.getInt("ntKeyMgmt"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };

        // The same listener is set on both panels.
        requestBinding.leftPanel.setOnClickListener(onClickListener);
        requestBinding.centerPanel.setOnClickListener(onClickListener);

        requestBinding.labelView.setText(builder, TextView.BufferType.SPANNABLE);
        requestDialog.show();

    }

    /**
     * Called after a session reset, once the transfers are cleared and the folder is set back to
     * Receiver.
     */
    public void onSessionReset() {

    }

    /**
     * Shows a dialog that cannot be cancelled. Yes runs listener.onStopped and No runs
     * listener.onStarted, each after the dialog is dismissed; a null listener only dismisses.
     */
    public void showSessionLostDialog(HotspotListener listener) {
        Dialog infoDialog = new Dialog(activity2);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(infoDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ItemDetailBinding2 dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity2), R.layout.permission_dialog_layout, null, false);
        infoDialog.setContentView(dialogBinding.getRoot());
        dialogBinding.textView.setText(getString(R.string.session_lost));
        dialogBinding.tvMessage.setText(getString(R.string.session_lost_msg));

        infoDialog.setCancelable(false);
        dialogBinding.yesButtonText.setText(getString(R.string.yes));
        dialogBinding.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
                if (listener != null)
                    listener.onStopped();
            }
        });
        dialogBinding.noButtonText.setText(getString(R.string.no));
        dialogBinding.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
                if (listener != null)
                    listener.onStarted();
            }
        });
        infoDialog.show();

    }

    /**
     * Shows the local avatar and the peer's avatar while a Bluetooth connection is under way. The
     * dialog is built once and refreshed on each call.
     */
    public void showConnectingDialog() {
        if (connectingDialog == null) {
            connectingDialog = new Dialog(activity2);
            connectingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(connectingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            connectingBinding = DataBindingUtil.inflate(LayoutInflater.from(activity2), R.layout.connecting_dialog, null, false);
            connectingDialog.setContentView(connectingBinding.getRoot());
            // Back can cancel it, but an outside tap cannot; messageHandler also dismisses it on
            // disconnect, timeout or reject.
            connectingDialog.setCancelable(true);
            connectingDialog.setCanceledOnTouchOutside(false);

        }
        connectingBinding.tvTitle.setText(getString(R.string.connecting));
        connectingBinding.tvMessage.setText(getString(R.string.connection_in_progress));
        connectingBinding.progressBar.setVisibility(View.VISIBLE);

        // Both deviceName and ShareConfig.deviceName must be non-empty, because each first
        // character becomes an avatar in a random palette color.
        LetterAvatarDrawable avatarDrawable1 =
                LetterAvatarDrawable.builder()
                        .build(String.valueOf(deviceName.charAt(0)), AvatarStyle.ColorPalette.getRandomColor());

        connectingBinding.ivThumb.setImageDrawable(avatarDrawable1);

        LetterAvatarDrawable avatarDrawable2 =
                LetterAvatarDrawable.builder()
                        .build(String.valueOf(ShareConfig.deviceName.charAt(0)), AvatarStyle.ColorPalette.getRandomColor());

        connectingBinding.ivThumb2.setImageDrawable(avatarDrawable2);
        connectingDialog.show();
    }

    /**
     * Binds to ExportImportService, creating it if needed, and passes the instance to the
     * callback. This method does not assign the service field.
     */
    public void bindExportService(ExportImportCallback callback)
    {
        // A new connection object replaces the stored one on each call, and onDestroy unbinds only
        // the latest.
        serviceConnection2 = new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is cast to ExportImportService.LocalBinder, so this works only for
                // the in-process service.
                serviceBound = true;
                ExportImportService localService = ((ExportImportService.LocalBinder) service).getService();
                if (callback != null) callback.setService(localService);
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0)
            {
                // Called when the bound service is lost; the callback's onCompleted runs after the
                // flag is cleared.
                serviceBound = false;
                if (callback != null) callback.onCompleted();
            }
        };

        // Bind to the service
        Intent intent = new Intent(activity2, ExportImportService.class);
        // BIND_AUTO_CREATE keeps the service alive while this binding lasts, even if no start
        // command was sent.
        bindService(intent, serviceConnection2, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // On success from the permission screen, the dialog is chosen again from service.isServer
        // without rechecking the requirements. Other results are ignored.
        if (requestCode == 7000) {
            if (resultCode == RESULT_OK) {
                if (service.isServer)
                    showQrCodeDialog();
                else
                    showScannerDialog();
            }
        }
    }

    /**
     * Explains why the receiver needs the camera. Yes asks again with the same request code, so
     * another denial comes back through onRequestPermissionsResult and shows this dialog again.
     */
    public void showCameraPermissionDialog(int requestCode) {
        final Dialog dialog = new Dialog(activity2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ItemDetailBinding2 dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity2), R.layout.permission_dialog_layout, null, false);
        dialog.setContentView(dialogBinding.getRoot());

        dialogBinding.tvMessage.setText(getString(R.string.receiver_permission_explanation));
        dialog.setCancelable(false);

        // The request goes out after the dialog is dismissed, so the system permission prompt is
        // not stacked over it.
        dialogBinding.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Request the permission again.
                ActivityCompat.requestPermissions(activity2,
                        new String[]{android.Manifest.permission.CAMERA},
                        requestCode);
            }
        });

        dialogBinding.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Failure path for the hotspot; it only shows the error dialog.
     */
    public void onHotspotFailed() {
        showHotspotErrorDialog();
    }

    /**
     * The dialog is built once and cannot be cancelled, so the only ways out are the two buttons.
     */
    public void showHotspotErrorDialog()
    {
        if (hotspotErrorDialog == null) {
            hotspotErrorDialog = new Dialog(activity2);
            hotspotErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(hotspotErrorDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DialogButtonsBinding errorBinding = DataBindingUtil.inflate(LayoutInflater.from(activity2),
                    R.layout.dialog_hotspot_error, null, false);
            hotspotErrorDialog.setContentView(errorBinding.getRoot());
            hotspotErrorDialog.setCancelable(false);

            // Opens the system hotspot settings and finishes activity2.
            errorBinding.btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hotspotErrorDialog.dismiss();
                    ShareUtils.openHotspotSettings(activity2);
                    activity2.finish();
                }
            });
            // Dismisses the dialog and behaves like a back press on activity2.
            errorBinding.btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hotspotErrorDialog.dismiss();
                    activity2.onBackPressed();
                }
            });
        }
        hotspotErrorDialog.show();
    }

    /**
     * Each round allows one silent retry. The first failure clears canRetryHotspot and calls
     * startSharing again, and a second failure closes any open QR dialog and shows a toast.
     */
    public void retryHotspot() {
        if (!isFinishing()) {
            // Once the flag is cleared, only checkPermissionsAndStart sets it again.
            if (canRetryHotspot)
            {
                canRetryHotspot = false;
                startSharing();
            }
            else if (qrDialog != null && qrDialog.isShowing()) {
                qrDialog.dismiss();
                Toast.makeText(activity2,"Unable to start portable hotspot, can you please try again",Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(activity2,"Unable to start portable hotspot, can you please try again",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks the user to confirm stopping; Yes sends the stop_service action to the export service.
     */
    public void showStopSharingDialog2()
    {
        if (stopSharingDialog == null) {
            stopSharingDialog = new Dialog(activity2);
            stopSharingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(stopSharingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ItemDetailBinding2 dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity2), R.layout.permission_dialog_layout, null, false);
            stopSharingDialog.setContentView(dialogBinding.getRoot());
            dialogBinding.textView.setText(getString(R.string.stop_sharing));
            dialogBinding.tvMessage.setText(getString(R.string.stop_sharing_msg));
            stopSharingDialog.setCancelable(false);
            dialogBinding.yesButtonText.setText(getString(R.string.yes));
            // The stop goes through startForegroundService with the stop_service action, the same
            // way the session-lost flows stop the service.
            dialogBinding.yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopSharingDialog.dismiss();
                    Intent intent = new Intent(activity2, ExportImportService.class);
                    intent.setAction("com.cymelix.files.sharing.stop_service");
                    ContextCompat.startForegroundService(activity2, intent);

                }
            });
            dialogBinding.noButtonText.setText(getString(R.string.no));
            dialogBinding.noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopSharingDialog.dismiss();
                }
            });
        }
        stopSharingDialog.show();

    }

    /**
     * Needed for View.OnClickListener; the views here use their own listeners instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Resets the Bluetooth mode to discovery for this screen and caches the Wi-Fi and hotspot
     * helpers; startHotspot uses hotspotManager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // discoveryMode is a static field, so this also resets any value a previous screen left
        // behind.
        BluetoothHelper.discoveryMode = "discovery";

        wifiHelper = WifiHelper.getInstance(this);
        hotspotManager = HotspotManager.getInstance(this);
    }

    /**
     * Clears session state and the static hotspot configuration, then unbinds the service if it is
     * still connected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ignoreSession = false;
        service = null;
        sharingStarted = false;
        // endpoints is null from here on, so a handler message arriving afterwards cannot search
        // it.
        endpoints = null;
        // Clearing the static field stops a later session from reusing this hotspot's credentials.
        ShareConfig.hotspotConfig = null;
        wifiHelper = null;
        hotspotManager = null;
        // Only a connection that is still reported as connected is unbound.
        if (serviceConnection2 != null && serviceBound)
            unbindService(serviceConnection2);

        runGarbageCollection();
    }

    /**
     * Handles the camera request from the scanner toggle and from the explanation dialog, which
     * both use code 54321.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 54321:
                // An interrupted request returns no results and is ignored.
                if (grantResults.length == 0) break;
                // When permission is granted, the scanner switches to the camera view (mode 4) and
                // resumes, finishing the toggle that had stopped to ask.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted
                    if (scannerBinding != null) {
                        displayMode = 4;
                        scannerBinding.flScanner.setVisibility(View.VISIBLE);
                        scannerBinding.content.setVisibility(View.GONE);
                        scannerBinding.barcodeView.resume();
                    }
                    // An analytics event records the grant.
                    syrevex.github.io.ananas.analytics.Analytics.logEventValue("CAMERA_PERMISSION","ALLOWED");
                }
                else {
                    // Permission denied
                    syrevex.github.io.ananas.analytics.Analytics.logEventValue("CAMERA_PERMISSION","DENIED");
                    // A denial is recorded, then the explanation dialog is shown, which can ask
                    // again with the same code.
                    showCameraPermissionDialog(54321);
                }
                break;
        }
    }

}
