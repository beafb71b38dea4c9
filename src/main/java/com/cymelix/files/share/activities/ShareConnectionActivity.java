/*
 * Runs the connection step of device-to-device sharing. One side acts as server: it brings up a
 * Wi-Fi hotspot and shows a QR dialog. The other side acts as client: it learns the hotspot's
 * name, password and port by scanning that QR code or by swapping JSON messages with the server
 * over a Bluetooth connection. startShareFlow first routes through a permission screen, then opens
 * the QR or scanner dialog depending on shareService.isServer. Hotspot start-up runs through
 * startHotspotFlow and refreshHotspotInfo, while messageHandler parses incoming JSON according to
 * whether ShareConfig.currentFolder is "Receiver" or "Sender". Session state lives mostly in
 * static ShareConfig fields, and subclasses react through empty hooks such as onWifiCredentials
 * and onQrUpdated.
 */
package com.cymelix.files.share.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cymelix.files.R;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.DialogButtonsBinding;
import com.cymelix.files.binding.ItemDetailBinding2;
import com.cymelix.files.binding.ItemStatusBinding;
import com.cymelix.files.binding.IconLabelRowBinding;
import com.cymelix.files.binding.QrScannerBinding2;
import com.cymelix.files.binding.ShareItemBinding;
import com.cymelix.files.share.callbacks.ShareServiceListener;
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
import com.cymelix.files.share.services.ShareCommonServiceNew;
import com.cymelix.files.utility.App;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the dialogs, bindings and flags shared by the server and client flows. Every dialog is
 * created lazily and most are kept for reuse, so each show method must reapply any state a
 * previous showing may have changed.
 */
@SuppressLint("Registered")
public class ShareConnectionActivity extends FloatingPlayerBase {

    /**
     * Discovered peers on the sender side. This class only reads entries and removes them, in
     * message cases 2 and 5. It becomes null in onDestroy, so messages handled after that must not
     * reach it.
     */
    public ArrayList<Endpoint> endpoints = new ArrayList<>();
    public Dialog connectingDialog;
    public ItemStatusBinding connectingBinding;
    public Dialog scannerDialog;
    public QrScannerBinding2 scannerBinding;
    private BarcodeCallback scanCallback;
    public Dialog qrDialog;
    public ShareItemBinding qrBinding;
    public Dialog hotspotErrorDialog;
    public Dialog stopSharingDialog;
    /**
     * Set when startHotspotFlow runs and cleared in onDestroy. This class never reads it.
     */
    public boolean hotspotRequested = false;
    public boolean serviceBound = false;
    /**
     * Allows exactly one automatic retry per share flow. startShareFlow sets it to true and
     * retryHotspot clears it before retrying, so a second failure reports an error instead of
     * looping.
     */
    public boolean canRetryHotspot = true;
    public String uniqueId;
    public ShareCommonServiceNew shareService;
    public String userName;
    /**
     * Last JSON offer parsed from a scanned QR code or from a receiver-side message.
     * showConnectRequestDialog later reads nwPwd and ntKeyMgmt from it, so it must be filled in
     * before that dialog's connect button is pressed.
     */
    public JSONObject remoteInfo;
    protected WifiHelper wifiConfigHelper;
    protected HotspotManager wifiHotspotHelper;

    private HotspotCallback hotspotCallback;
    private Handler mainHandler;
    /**
     * Replaced on each bindShareService call. onDestroy unbinds only the most recent one.
     */
    private ServiceConnection serviceConnection3;

    // Current view mode of the QR and scanner dialogs
    private int scanMode = 0;
    /**
     * Checked by message cases 5 and 6 to keep the connecting dialog on screen. This class only
     * ever sets it to false, in onDestroy.
     */
    boolean connectionCancelled = false;

    /**
     * Resets the static Bluetooth mode to "discovery" so that a new screen never starts in
     * "connect" mode left over from an earlier session. It also fetches the Wi-Fi and hotspot
     * singletons used by the hotspot methods below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothHelper.discoveryMode = "discovery";
        wifiConfigHelper = WifiHelper.getInstance(this);
        wifiHotspotHelper = HotspotManager.getInstance(this);
    }

    /**
     * Clears the references and static hotspot state so that a later session starts without a
     * stale WifiConfiguration. super.onDestroy runs first, before this cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        connectionCancelled = false;
        shareService = null;
        hotspotRequested = false;
        endpoints = null;
        // Static state outlives the activity. Without this reset, the sender branch of message
        // case 4 could send credentials taken from a hotspot that no longer exists.
        ShareConfig.hotspotConfig = null;
        wifiConfigHelper = null;
        wifiHotspotHelper = null;
        // Unbinds only once onServiceConnected has set serviceBound. A connection that was
        // requested but never reported as connected is left alone.
        if (serviceConnection3 != null) {
            if (serviceBound)
                unbindService(serviceConnection3);
        }
        // Asks the runtime for a collection and for pending finalizers. Both are only requests
        // that the VM may defer.
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
    }


    /**
     * Builds the server's QR dialog once and reuses it on later calls. Each call resets the status
     * text, re-registers the dismiss handling and then calls refreshHotspotInfo, which starts the
     * hotspot if needed. userName must be non-empty, because its first character becomes the
     * avatar letter.
     */
    public void showQrDialog() {

        // Click handlers are attached only on the first build, because later calls reuse the same
        // binding.
        if (qrDialog == null) {
            qrDialog = new Dialog(activity);
            qrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(qrDialog.getWindow()).setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            qrDialog.setCancelable(true);
            qrDialog.setCanceledOnTouchOutside(true);
            qrBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_qr_code, null, false);
            qrDialog.setContentView(qrBinding.getRoot());


            // Switches the Bluetooth mode to "connect" before connecting. Because of this, message
            // case 4 sends this device's hotspot credentials once the link comes up, instead of
            // the discovery reply.
            qrBinding.middleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BluetoothHelper.discoveryMode = "connect";
                    sendConnectRequest();
                }
            });
            // Hides the tapped container, starts Bluetooth discovery and shows a waiting message.
            // Replies from found receivers arrive in message case 2 as "name" messages.
            qrBinding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qrBinding.container.setVisibility(View.GONE);
                    BluetoothHelper.getInstance().startDiscovery(activity.getApplicationContext());
                    qrBinding.pathText.setText(activity.getString(R.string.waiting_for_receiver));
                }
            });

            // Toggles between two QR-dialog modes. Mode 2 shows topLayout with the ripple
            // animation and the QR-code icon. Mode 1 shows selectionLayout, stops the ripple and
            // shows the radar icon. For example, a tap while in mode 2 goes to mode 1.
            qrBinding.favouriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (scanMode == 2) {
                        scanMode = 1;
                        qrBinding.selectionLayout.setVisibility(View.VISIBLE);
                        qrBinding.rippleBackground.stopRippleAnimation();
                        qrBinding.topLayout.setVisibility(View.GONE);
                        qrBinding.favouriteIcon.setImageResource(R.drawable.ic_radar);
                    } else {
                        scanMode = 2;
                        qrBinding.topLayout.setVisibility(View.VISIBLE);
                        qrBinding.selectionLayout.setVisibility(View.GONE);
                        qrBinding.rippleBackground.startRippleAnimation();
                        qrBinding.favouriteIcon.setImageResource(R.drawable.ic_qr_code);
                    }
                }
            });

        } else {
            // On reuse, the old QR image is blanked until updateSenderQrImage supplies a fresh
            // bitmap. If the last mode was 2, the ripple layout is shown again.
            qrBinding.shareIcon.setImageResource(R.drawable.empty_white_background);
            if (scanMode == 2) {
                qrBinding.topLayout.setVisibility(View.VISIBLE);
                qrBinding.selectionLayout.setVisibility(View.GONE);
                qrBinding.rippleBackground.startRippleAnimation();
                qrBinding.favouriteIcon.setImageResource(R.drawable.ic_qr_code);
            }
        }

        // The mode toggle is only made visible when Bluetooth is available. Nothing here hides it
        // again.
        if (BluetoothHelper.getInstance().isAvailable()) {
            qrBinding.favouriteIcon.setVisibility(View.VISIBLE);
        }

        // The listener is set again on each call, replacing the earlier one. On dismissal it stops
        // the ripple, Bluetooth discovery and every ConnectionManager link.
        qrDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                qrBinding.rippleBackground.stopRippleAnimation();
                BluetoothHelper.getInstance().stopDiscovery(activity.getApplicationContext());
                ConnectionManager.getInstance().stopAll();
                forceGc();
            }
        });
        // A cancelled dialog is also dismissed, so after a cancel this cleanup runs together with
        // the dismiss listener. Every step here must tolerate being called twice.
        qrDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                qrBinding.rippleBackground.stopRippleAnimation();
                BluetoothHelper.getInstance().stopDiscovery(activity.getApplicationContext());
                ConnectionManager.getInstance().stopAll();
                forceGc();
            }
        });

        qrBinding.subtitleText.setText(userName);

        // Throws StringIndexOutOfBoundsException if userName is empty. A random palette colour is
        // picked on every call, so the avatar colour can change between showings.
        final LetterAvatarDrawable avatarDrawable = LetterAvatarDrawable.builder()
                .build(String.valueOf(userName.charAt(0)),
                        AvatarStyle.ColorPalette.getRandomColor());
        qrBinding.deleteIcon.setImageDrawable(avatarDrawable);

        // Show preparing status
        qrBinding.dateText.setText(getString(R.string.preparing_send));
        qrBinding.bottomLayout.setVisibility(View.GONE);

        // Each fresh showing starts in mode 1. The value checked in the reuse branch above is the
        // mode left by the previous showing's toggle.
        scanMode = 1;
        qrDialog.show();

        // Refresh hotspot info and QR code
        refreshHotspotInfo();
    }

    /**
     * Handles the result of the permission screen that startShareFlow opens with request code
     * 7000. When the result is RESULT_OK, it opens the dialog that fits the role. Any other result
     * leaves the user on this screen with no dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7000) {
            if (resultCode == RESULT_OK) {
                // shareService must already be set by the bind listener. It is read here without a
                // null check.
                if (shareService.isServer) {
                    showQrDialog();
                } else
                    showScannerDialog();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Shows a non-cancellable prompt asking whether to accept the peer named in
     * ShareConfig.deviceName. ShareConfig.deviceName must be non-empty for the avatar letter. Each
     * call builds a new dialog.
     */
    public void showConnectRequestDialog() {
        final Dialog requestDialog = new Dialog(activity);
        requestDialog
                .requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(
                requestDialog.getWindow()).setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        requestDialog.setCancelable(false);

        IconLabelRowBinding requestBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.request_dialog, null, false);
        requestDialog.setContentView(requestBinding.getRoot());

        final LetterAvatarDrawable mAvatarDrawable = LetterAvatarDrawable.builder()
                .build(String.valueOf(ShareConfig.deviceName.charAt(0)), AvatarStyle.ColorPalette.getRandomColor());
        requestBinding.iconView.setImageDrawable(mAvatarDrawable);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        final SpannableString spannableString = new SpannableString(ShareConfig.deviceName);
        // Bolds only the peer name, from index 0 to its length. The localized suffix appended
        // after the space stays in normal weight.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, ShareConfig.deviceName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(spannableString);
        stringBuilder.append(" ");
        stringBuilder.append(getString(R.string._wants_to_connect));

        // One listener serves both panels and tells them apart by view id. It relies on the layout
        // giving those panels the ids llCancel and llConnect; any other id does nothing.
        View.OnClickListener connectClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.llCancel) {
                    try {
                        JSONObject requestInfo = new JSONObject();
                        // The peer receives {"Command":"reject"}. On the sender side, message case
                        // 2 reacts to that by closing its connecting dialog and showing a toast.
                        requestInfo.put("Command", "reject");
                        ConnectionManager.getInstance().sendString(
                                requestInfo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    requestDialog.dismiss();
                } else if (id == R.id.llConnect) {
                    // The accept reply goes out before the credentials are handed on, so the
                    // sender learns the outcome even if parsing remoteInfo fails below.
                    requestDialog.dismiss();
                    try {
                        JSONObject requestInfo = new JSONObject();
                        requestInfo.put("Command", "accept");
                        ConnectionManager.getInstance().sendString(
                                requestInfo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The password falls back to an empty string when nwPwd is absent. If
                        // ntKeyMgmt is missing, the JSONException is only logged and
                        // onWifiCredentials is not called.
                        if (remoteInfo.has("nwPwd")) {
                            onWifiCredentials(remoteInfo.getString("nwPwd"), remoteInfo.getInt("ntKeyMgmt"));
                        } else {
                            onWifiCredentials("", remoteInfo.getInt("ntKeyMgmt"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Both panels feed the same dispatcher above.
        requestBinding.leftPanel.setOnClickListener(connectClickListener);
        requestBinding.centerPanel.setOnClickListener(connectClickListener);
        requestBinding.labelView.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        requestDialog.show();
    }

    /**
     * Shows the receiver's QR scanner dialog.
     */
    public void showScannerDialog() {

        // Before the scanner dialog opens, this turns on Wi-Fi and Bluetooth and makes sure
        // ConnectionManager is listening, with its messages routed to messageHandler. This way a
        // sender can reach this device over Bluetooth while the camera runs.
        if (!WifiHelper.getInstance(activity).isWifiEnabled())
            WifiHelper.getInstance(activity).ensureWifiEnabled();

        if (!BluetoothHelper.getInstance().isEnabled()) {
            BluetoothHelper.getInstance().enable();
        }

        // The handler is set before listen, so that no message arriving from a new connection goes
        // to an earlier handler.
        ConnectionManager.getInstance().setHandler(messageHandler);
        if (!ConnectionManager.getInstance().isAccepting())
            ConnectionManager.getInstance().listen();

        // The first build also makes the device discoverable over Bluetooth. Reuse skips this, so
        // discoverability is requested only once per activity.
        if (scannerDialog == null) {
            BluetoothHelper.getInstance().setDiscoverable();

            scannerDialog = new Dialog(activity);
            scannerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(scannerDialog.getWindow()).setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            scannerDialog.setCancelable(true);
            scannerDialog.setCanceledOnTouchOutside(true);
            scannerBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_scanner, null, false);
            scannerDialog.setContentView(scannerBinding.getRoot());

            // The callback is stored in scanCallback so the single-shot decode can be armed again
            // after rejected codes and on each later showing.
            scannerBinding.barcodeView.decodeSingle(scanCallback = new BarcodeCallback() {
                @Override
                public void barcodeResult(BarcodeResult result) {
                    try {
                        // A text that is not JSON throws here and lands in the catch below, which
                        // resumes scanning.
                        remoteInfo = new JSONObject(result.getResult().getText());

                        // Scanned codes without nwName are ignored and the scanner stays stopped
                        // only when a valid offer is found. A single decode ends after this
                        // callback, so the re-arm is posted.
                        if (remoteInfo.has("nwName")) {
                            ShareUtils.vibrateBriefly(activity);
                            // These keys match the ones written by the sender branch of message
                            // case 4. ntName must be non-empty, because showConnectingDialog and
                            // the request dialog take its first character.
                            ShareConfig.deviceAddress = remoteInfo.getString("nwName");
                            ShareConfig.deviceName = remoteInfo.getString("ntName");
                            boolean hasPassword = remoteInfo.has("nwPwd");
                            // The peer's ntPort value is kept in ShareConfig.failureCount.
                            // startClientService later passes it as the "port" extra, and message
                            // case 4 sends it back as ntPort.
                            ShareConfig.failureCount = remoteInfo.getInt("ntPort");
                            // Get the connection attempts which is generated by the sender's app
                            final int attempt = remoteInfo.getInt("conStat");
                            ShareConfig.receiveMode = remoteInfo.getInt("ntDbV");
                            ShareConfig.sendMode = remoteInfo.getInt("ntApV");
                            ShareConfig.hotspotPassword = remoteInfo.getString("nwBid");
                            // Pausing the camera keeps it from reading more frames while the
                            // session dialog or the Wi-Fi join is in progress.
                            scannerBinding.barcodeView.pause();

                            // Only a conStat of exactly 1 triggers the prompt. For example,
                            // conStat 0 or 2 goes straight to onWifiCredentials. Message case 2
                            // uses a different test, comparing conStat with the local attempt
                            // count.
                            if (attempt == 1) {
                                // Ask the user whether to continue the lost session
                                showSessionLostDialog(new HotspotListener() {
                                    @Override
                                    public void onStarted() {
                                        Intent intent = new Intent(activity, ShareCommonServiceNew.class);
                                        intent.setAction("com.cymelix.files.sharing.stop_service");
                                        ContextCompat.startForegroundService(activity, intent);
                                    }

                                    @Override
                                    public void onStopped() {
                                        if (shareService != null) {
                                            ShareConfig.currentFolder = "Receiver";
                                            shareService.resetSendQueue();
                                            onSessionReset();
                                        }
                                        // The password is read inside the listener, after the
                                        // dialog, so it comes from the remoteInfo value current at
                                        // that moment.
                                        try {
                                            if (hasPassword) {
                                                onWifiCredentials(remoteInfo.getString("nwPwd"), remoteInfo.getInt("ntKeyMgmt"));
                                            } else {
                                                onWifiCredentials("", remoteInfo.getInt("ntKeyMgmt"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // Without the conStat prompt, the Wi-Fi credentials are handed on
                                // at once, with an empty password when nwPwd is absent.
                                if (hasPassword) {
                                    onWifiCredentials(remoteInfo.getString("nwPwd"), remoteInfo.getInt("ntKeyMgmt"));
                                } else {
                                    onWifiCredentials("", remoteInfo.getInt("ntKeyMgmt"));
                                }
                            }

                        } else {
                            scannerBinding.barcodeView.post(() -> scannerBinding.barcodeView.decodeSingle(scanCallback));
                        }
                    } catch (Exception e) {
                        // Keep scanning after unreadable content
                        scannerBinding.barcodeView.resume();
                        // Also reached when a code has nwName but lacks another required key. In
                        // that case the ShareConfig fields stored before the missing key keep
                        // their new values while scanning continues.
                        scannerBinding.barcodeView.post(() -> scannerBinding.barcodeView.decodeSingle(scanCallback));
                    }
                }

                @Override
                public void possibleResultPoints(List<ResultPoint> resultPoints) {

                }
            });

            // Toggles the scanner dialog between mode 3, the ripple "content" view with the camera
            // paused, and mode 4, the camera view with decoding resumed.
            scannerBinding.ivScanType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Going from mode 3 to mode 4 needs camera permission. Without it, the request
                    // is made and the mode stays 3, and onRequestPermissionsResult finishes the
                    // switch once permission is granted.
                    if (scanMode == 3) {
                        // Switch to QR scanner
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Request code 54321 is the one onRequestPermissionsResult matches to
                            // switch to the camera or to explain the denial.
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.CAMERA}, 54321);
                            return;
                        }
                        scanMode = 4;
                        scannerBinding.flScanner.setVisibility(View.VISIBLE);
                        scannerBinding.content.stopRippleAnimation();
                        scannerBinding.content.setVisibility(View.GONE);
                        scannerBinding.barcodeView.resume();
                        scannerBinding.ivScanType.setImageResource(R.drawable.ic_radar);
                    } else {
                        // Switch to radar mode
                        scanMode = 3;
                        scannerBinding.content.setVisibility(View.VISIBLE);
                        scannerBinding.content.startRippleAnimation();
                        scannerBinding.barcodeView.pause();
                        scannerBinding.flScanner.setVisibility(View.GONE);
                        scannerBinding.ivScanType.setImageResource(R.drawable.ic_scanner);
                    }
                }
            });

        } else if (scanMode == 3) {
            // On reuse in mode 3, the ripple view is restored and the camera is paused. The lines
            // after this block then set mode 4 and resume the camera.
            scannerBinding.content.setVisibility(View.VISIBLE);
            scannerBinding.content.startRippleAnimation();
            scannerBinding.barcodeView.pause();
            scannerBinding.flScanner.setVisibility(View.GONE);
            scannerBinding.ivScanType.setImageResource(R.drawable.ic_scanner);
        }

        // The scan-type toggle is only shown when Bluetooth is available.
        if (BluetoothHelper.getInstance().isAvailable()) {
            scannerBinding.ivScanType.setVisibility(View.VISIBLE);
        }

        // Replaces any earlier listener. On close it stops the ripple, pauses the camera and stops
        // every ConnectionManager link, including the listening socket started at the top of this
        // method.
        scannerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                scannerBinding.content.stopRippleAnimation();
                scannerBinding.barcodeView.pause();
                ConnectionManager.getInstance().stopAll();
                forceGc();
            }
        });
        scannerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                scannerBinding.content.stopRippleAnimation();
                scannerBinding.barcodeView.pause();
                ConnectionManager.getInstance().stopAll();
                forceGc();
            }
        });
        // Every showing ends in camera mode, with a new single decode armed and the camera
        // resumed.
        scanMode = 4;
        scannerDialog.show();
        // A decodeSingle from an earlier showing may already have finished after one result, so it
        // is armed again before resuming.
        scannerBinding.barcodeView.decodeSingle(scanCallback);
        scannerBinding.barcodeView.resume();

    }

    /**
     * Called by refreshHotspotInfo only when a hotspot configuration was found and shareService is
     * bound.
     */
    public void onQrUpdated() {
        // To be implemented by inherited classes if needed
    }

    /**
     * Called from message case 5 on the sender side when the Bluetooth mode is "connect", after
     * the peer was removed from endpoints and discovery was stopped.
     */
    public void onPeerRemoved() {
        // To be implemented by inherited classes if needed
    }

    /**
     * Called from message case 2 only when the replying device's Bluetooth name matches a stored
     * endpoint. The Endpoint passed carries that endpoint's id together with the reported name and
     * address.
     */
    public void onEndpointAdded(Endpoint endpoint) {
        // To be implemented by inherited classes if needed
    }

    /**
     * The second argument receives the peer's ntKeyMgmt value from the JSON offer, not a network
     * id. password is an empty string when the offer has no nwPwd.
     */
    public void onWifiCredentials(String password, int networkID) {
        // To be implemented by inherited classes if needed
    }

    /**
     * Called only after shareService.resetSendQueue, and only when shareService is non-null.
     */
    public void onSessionReset() {
        // To be implemented by inherited classes if needed
    }

    /**
     * Saves the current hotspot configuration into ShareConfig and starts the share service in
     * server mode. ShareConfig.transferPaused acts as the guard here: only the first call after it
     * is cleared starts the service.
     */
    public void startServerService() {
        WifiConfiguration configuration;
        // When isOreoOrLater is true, the configuration comes from the application's
        // hotspotReservation, or is null if none is held. Otherwise it comes from HotspotManager.
        // A null result keeps the previous ShareConfig.hotspotConfig.
        if (ShareUtils.isOreoOrLater()) {
            if (((App) activity.getApplication()).hotspotReservation != null) {
                configuration = ((App) activity.getApplication()).hotspotReservation.getWifiConfiguration();
            } else {
                configuration = null;
            }
        } else {
            configuration = HotspotManager.getInstance(activity).getConfiguration();
        }
        if (configuration != null) {
            ShareConfig.hotspotConfig = configuration;
        }
        // startHotspotFlow clears this flag. If a second call arrives before that, it does
        // nothing, which prevents duplicate start intents.
        if (!ShareConfig.transferPaused) {
            ShareConfig.transferPaused = true;
            Intent intent = new Intent(activity, ShareCommonServiceNew.class);
            intent.putExtra("isServer", true);
            intent.putExtra("share_act", ShareConfig.currentFolder);
            intent.putExtra("conStat", ShareConfig.connectionAttempts);
            intent.setAction("com.cymelix.files.sharing.start_service");
            ContextCompat.startForegroundService(activity, intent);
        }
    }

    /**
     * Prepares the receive folders and starts the share service as a client that will connect to
     * ipAddress. It returns at once if the activity is gone or finishing.
     */
    public void startClientService(String ipAddress) {
        if (activity == null || activity.isFinishing())
            return;
        // Six subfolders are created under ShareConfig.storagePath when missing. The mkdirs result
        // is not acted on, so a failed creation does not stop the service from starting.
        File f = new File(ShareConfig.storagePath
                + File.separator + "Apps/");

        if (!f.exists()) {
            boolean successCreate = f.mkdirs();
            String dirCreateState = "dir create state = " + successCreate;

        }

        f = new File(ShareConfig.storagePath
                + File.separator + "Files/");


        if (!f.exists()) {
            boolean successCreate = f.mkdirs();
            String dirCreateState = "dir create state = " + successCreate;

        }
        f = new File(ShareConfig.storagePath
                + File.separator + "Songs/");


        if (!f.exists()) {
            boolean successCreate = f.mkdirs();
            String dirCreateState = "dir create state = " + successCreate;

        }
        f = new File(ShareConfig.storagePath
                + File.separator + "Images/");


        if (!f.exists()) {
            boolean successCreate = f.mkdirs();
            String dirCreateState = "dir create state = " + successCreate;

        }
        f = new File(ShareConfig.storagePath
                + File.separator + "Videos/");


        if (!f.exists()) {
            boolean successCreate = f.mkdirs();
            String dirCreateState = "dir create state = " + successCreate;

        }
        f = new File(ShareConfig.storagePath
                + File.separator + "Documents/");


        if (!f.exists()) {
            boolean successCreate = f.mkdirs();
            String dirCreateState = "dir create state = " + successCreate;

        }
        // Bluetooth discovery and all ConnectionManager links are shut down before the service
        // takes over the transfer.
        BluetoothHelper.getInstance().stopDiscovery(activity.getApplicationContext());
        ConnectionManager.getInstance().stopAll();
        Intent intent = new Intent(activity, ShareCommonServiceNew.class);
        intent.putExtra("share_act", ShareConfig.currentFolder);
        intent.putExtra("cstNm", ShareConfig.deviceName);
        // hotspotSsid is filled from the ntUnqId key by message case 2. The QR scanner path does
        // not set it.
        intent.putExtra("ntUnqId", ShareConfig.hotspotSsid);
        intent.putExtra("myUniqueId", uniqueId);
        intent.putExtra("myName", userName);
        intent.putExtra("isServer", false);
        intent.putExtra("ipAdr", ipAddress);
        // Carries the peer's ntPort value, which was stored in failureCount.
        intent.putExtra("port", ShareConfig.failureCount);
        intent.putExtra("conStat", ShareConfig.connectionAttempts);
        intent.setAction("com.cymelix.files.sharing.start_service");

        ContextCompat.startForegroundService(activity, intent);
        // Set after the start intent, unlike startServerService, which sets it before. Either way,
        // the next startServerService call will not start the service again.
        ShareConfig.transferPaused = true;
    }

    /**
     * Starts the hotspot. When ShareUtils.isOreoOrLater is true it uses the local-only hotspot
     * API; otherwise it calls HotspotManager.enable on a background thread and passes the Boolean
     * result to onHotspotResult on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public void startHotspotFlow() {
        hotspotRequested = true;
        // Clearing the flag lets the next startServerService call start the service again.
        ShareConfig.transferPaused = false;
        if (ShareUtils.isOreoOrLater()) {
            startLocalHotspot();
        } else {
            // enable runs on RxJava's computation scheduler so it does not block the UI. The
            // subscription has no error consumer, so exceptions from enable are not handled here.
            io.reactivex.Single.fromCallable(() -> {
                return startHotspot();
            })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                    .subscribe(started -> {
                        onHotspotResult(started);
                    });
        }
    }

    /**
     * A false result uses up the single retry through retryHotspot. A true result needs no action
     * here.
     */
    private void onHotspotResult(Boolean started) {

        if (!started) {
            retryHotspot();
        }
    }

    /**
     * Passes userName as the first argument and null as the second to HotspotManager.enable, which
     * returns whether it started.
     */
    private Boolean startHotspot() {
        return HotspotManager.getInstance(activity).enable(userName, null);
    }

    /**
     * Builds the stop-sharing confirmation once and reuses it. Only the yes button stops the share
     * service, which it does by sending the stop action as a foreground-service intent.
     */
    public void showStopSharingDialog3() {
        if (stopSharingDialog == null) {
            stopSharingDialog = new Dialog(activity);
            stopSharingDialog
                    .requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(
                    stopSharingDialog.getWindow()).setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            ItemDetailBinding2 itemDetailBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.permission_dialog_layout, null, false);
            stopSharingDialog.setContentView(itemDetailBinding.getRoot());
            itemDetailBinding.textView.setText(getString(R.string.stop_sharing));
            itemDetailBinding.tvMessage.setText(getString(R.string.stop_sharing_msg));

            stopSharingDialog.setCancelable(false);
            itemDetailBinding.yesButtonText.setText(getString(R.string.yes));
            // The dialog is dismissed before the stop intent is sent, so it is closed whatever the
            // service then does.
            itemDetailBinding.yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopSharingDialog.dismiss();
                    Intent intent = new Intent(activity, ShareCommonServiceNew.class);
                    intent.setAction("com.cymelix.files.sharing.stop_service");
                    ContextCompat.startForegroundService(activity, intent);
                }
            });

            itemDetailBinding.noButtonText.setText(getString(R.string.no));
            itemDetailBinding.noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopSharingDialog.dismiss();
                }
            });
        }
        stopSharingDialog.show();
    }

    /**
     * Shows the reusable connecting dialog with avatars for this user and the peer. It can be
     * closed with back but not by touching outside. Both userName and ShareConfig.deviceName must
     * be non-empty.
     */
    public void showConnectingDialog() {
        if (connectingDialog == null) {
            connectingDialog = new Dialog(activity);
            connectingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(
                    connectingDialog.getWindow()).setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            connectingBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.connecting_dialog, null, false);
            connectingDialog.setContentView(connectingBinding.getRoot());

            connectingDialog.setCancelable(true);
            connectingDialog.setCanceledOnTouchOutside(false);
        }
        // Title, message and progress are reset on every showing, because connectingBinding is
        // public and may have been changed while the dialog was last open.
        connectingBinding.tvTitle.setText(getString(R.string.connecting));
        connectingBinding.tvMessage.setText(getString(R.string.connection_in_progress));
        connectingBinding.progressBar.setVisibility(View.VISIBLE);

        // The left avatar uses the local name's first letter and the right one the peer's. New
        // random colours are picked on every showing.
        LetterAvatarDrawable letterAvatarDrawable = LetterAvatarDrawable.builder()
                .build(String.valueOf(userName.charAt(0)),
                        AvatarStyle.ColorPalette.getRandomColor());
        connectingBinding.ivThumb.setImageDrawable(letterAvatarDrawable);

        LetterAvatarDrawable remoteLetterAvatarDrawable = LetterAvatarDrawable.builder()
                .build(String.valueOf(ShareConfig.deviceName.charAt(0)),
                        AvatarStyle.ColorPalette.getRandomColor());
        connectingBinding.ivThumb2.setImageDrawable(remoteLetterAvatarDrawable);

        connectingDialog.show();
    }

    /**
     * Reports a hotspot failure by showing the reusable error dialog.
     */
    public void onHotspotFailed() {
        showHotspotErrorDialog();
    }

    /**
     * Builds the non-cancellable hotspot error dialog once. Both buttons leave this screen: one
     * through the hotspot settings and finish, the other through the back action.
     */
    public void showHotspotErrorDialog() {
        if (hotspotErrorDialog == null) {
            hotspotErrorDialog = new Dialog(activity);
            hotspotErrorDialog
                    .requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(
                    hotspotErrorDialog.getWindow()).setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            DialogButtonsBinding itemDetailBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_hotspot_error, null, false);
            hotspotErrorDialog.setContentView(itemDetailBinding.getRoot());

            hotspotErrorDialog.setCancelable(false);

            // Opens the system hotspot settings and then finishes this activity, so the user does
            // not return to a half-started share.
            itemDetailBinding.btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hotspotErrorDialog.dismiss();
                    ShareUtils.openHotspotSettings(activity);
                    activity.finish();
                }
            });

            // Routes through onBackPressed so that any back handling in subclasses or the base
            // class also runs.
            itemDetailBinding.btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hotspotErrorDialog.dismiss();
                    activity.onBackPressed();
                }
            });
        }
        hotspotErrorDialog.show();
    }

    /**
     * Explains why the camera is needed and, on yes, asks again with the same request code.
     * Together with onRequestPermissionsResult, this repeats until permission is granted or the
     * user taps no.
     */
    public void showCameraPermissionDialog(final int requestCode) {
        final Dialog cameraPermissionDialog = new Dialog(activity);
        cameraPermissionDialog
                .requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(
                cameraPermissionDialog.getWindow()).setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        ItemDetailBinding2 itemDetailBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.permission_dialog_layout, null, false);
        cameraPermissionDialog.setContentView(itemDetailBinding.getRoot());
        itemDetailBinding.tvMessage.setText(getString(R.string.receiver_permission_explanation));

        cameraPermissionDialog.setCancelable(false);

        // Reusing requestCode sends the new answer back into the same branch of
        // onRequestPermissionsResult.
        itemDetailBinding.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraPermissionDialog.dismiss();
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA}, requestCode);
            }
        });

        itemDetailBinding.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraPermissionDialog.dismiss();
            }
        });

        cameraPermissionDialog.show();
    }

    /**
     * Asks the user whether to continue a lost session.
     *
     * @param hotspotListListener notified of the user's choice
     */
    public void showSessionLostDialog(final HotspotListener hotspotListListener) {
        final Dialog sessionLostDialog = new Dialog(activity);
        sessionLostDialog
                .requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(
                sessionLostDialog.getWindow()).setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        ItemDetailBinding2 itemDetailBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.permission_dialog_layout, null, false);
        sessionLostDialog.setContentView(itemDetailBinding.getRoot());

        itemDetailBinding.textView.setText(getString(R.string.session_lost));
        itemDetailBinding.tvMessage.setText(getString(R.string.session_lost_msg));

        sessionLostDialog.setCancelable(false);

        itemDetailBinding.yesButtonText.setText(getString(R.string.yes));
        // The yes button notifies onStopped. In both callers that resets the send queue and
        // continues with the new session.
        itemDetailBinding.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionLostDialog.dismiss();
                if (hotspotListListener != null)
                    hotspotListListener.onStopped();

            }
        });

        itemDetailBinding.noButtonText.setText(getString(R.string.no));

        // The no button notifies onStarted. In both callers that sends the stop action to the
        // share service.
        itemDetailBinding.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionLostDialog.dismiss();
                if (hotspotListListener != null)
                    hotspotListListener.onStarted();

            }
        });
        sessionLostDialog.show();
    }

    /**
     * Opens the connecting dialog first and then asks ConnectionManager to connect to the
     * Bluetooth device found at ShareConfig.pendingPath. Message cases 2, 4 and 5 report what
     * follows.
     */
    public void sendConnectRequest() {
        showConnectingDialog();
        // ShareConfig.pendingPath is used as the Bluetooth address passed to getRemoteDevice.
        ConnectionManager.getInstance().connect(
                BluetoothHelper.getInstance().getRemoteDevice(ShareConfig.pendingPath));
    }

    /**
     * Starts a local-only hotspot, retrying after a delay while the system refuses.
     */
    @SuppressLint("MissingPermission")
    public void startLocalHotspot() {
        // The handler and HotspotCallback are created once and reused by every retry, so all
        // attempts report to the same callback on the main looper.
        if (ShareUtils.isOreoOrLater()) {
            if (mainHandler == null)
                mainHandler = new Handler(activity.getMainLooper());
            if (hotspotCallback == null)
                hotspotCallback = new HotspotCallback(activity);
            try {
                // startLocalOnlyHotspot reports success or failure asynchronously through
                // hotspotCallback. Only a synchronous IllegalStateException is handled here.
                wifiHotspotHelper.getWifiManager().startLocalOnlyHotspot(hotspotCallback, mainHandler);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                // After an IllegalStateException it retries every 3000 ms, with no limit, until a
                // call no longer throws or the activity is finishing. The Handler is bound to the
                // calling thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing())
                            startLocalHotspot();
                    }
                }, 3000);

            }
        }
    }

    /**
     * Refreshes the hotspot information, starting the hotspot if it is not enabled yet.
     */
    public void refreshHotspotInfo() {
        // not enabled, we simply will proceed and show progress, while hotspot is in process of UP
        if (!HotspotManager.getInstance(this.activity).isEnabled()) {
            // While the hotspot is down, the progress bar stays visible and this call only starts
            // the hotspot. Showing the QR info depends on refreshHotspotInfo being called again
            // once it is up.
            qrBinding.progressBar.setVisibility(View.VISIBLE);
            startHotspotSafely();
            return;
        }
        // qrBinding must be non-null here. showQrDialog inflates it before calling this method.
        qrBinding.progressBar.setVisibility(View.GONE);
        WifiConfiguration configuration;
        if (ShareUtils.isOreoOrLater()) {
            if (((App) activity.getApplication()).hotspotReservation != null)
                configuration = ((App) activity.getApplication()).hotspotReservation.getWifiConfiguration();
            else
                configuration = null;
        } else
            configuration = HotspotManager.getInstance(activity).getConfiguration();
        // The configuration is stored only when one was found. onQrUpdated also requires a bound
        // shareService, so a null service leaves the QR unrefreshed.
        if (configuration != null) {
            ShareConfig.hotspotConfig = configuration;
            if (shareService != null) {
                String message = "Received port " + ShareConfig.failureCount;
                onQrUpdated();

            }
        }
    }

    /**
     * Entry point for either role. It re-arms the single hotspot retry, sends the user to the
     * permission screen when anything is missing, and otherwise opens the QR dialog for a server
     * or the scanner for a client. shareService must be non-null.
     */
    protected void startShareFlow() {
        canRetryHotspot = true;
        // Because && binds tighter than ||, the client-only clause is !isServer && (hotspot
        // enabled || camera denied). For example, a client with every permission but with its own
        // hotspot on still goes to the permission screen, while a server never checks these two.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED
                || !ShareUtils.canWriteSettings(activity)
                || !shareService.isServer && (HotspotManager.getInstance(activity).isEnabled() || ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
                || !ShareUtils.isGpsEnabled(activity)) {
            // Permission is either denied or unavailable, now launch Permission Activity
            Intent intent = new Intent(activity, SharePermissionActivity.class);
            intent.putExtra("from_screen", "Retry");
            intent.putExtra("isDirectShare", false);
            intent.putExtra("needCameraPermission", !shareService.isServer);
            // The result comes back through onActivityResult with code 7000. The
            // "needCameraPermission" extra is true only for a client.
            startActivityForResult(intent, 7000);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return;
        }
        // Reached only when every check above passed.
        if (shareService.isServer) {
            showQrDialog();
        } else
            showScannerDialog();
    }

    /**
     * Only request code 54321, from the scanner toggle and the camera explanation dialog, is
     * handled. Other codes go only to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 54321) {
            // An empty result array is ignored, which leaves the scanner in its current mode.
            if (grantResults.length == 0) return;
            // On grant, the scanner switches to camera mode 4 if its dialog has been built, and
            // the grant is logged to an analytics logger.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (scannerBinding != null) {
                    scanMode = 4;
                    scannerBinding.flScanner.setVisibility(View.VISIBLE);
                    scannerBinding.content.setVisibility(View.GONE);
                    scannerBinding.barcodeView.resume();
                }
                syrevex.github.io.ananas.analytics.Analytics.logEventValue("CAMERA_PERMISSION", "ALLOWED");

            } else {
                // A denial is logged and then explained. The explanation dialog's yes button asks
                // again with the same code.
                syrevex.github.io.ananas.analytics.Analytics.logEventValue("CAMERA_PERMISSION", "DENIED");
                showCameraPermissionDialog(requestCode);
            }
        }
    }

    // Shows the sender's QR code once it is available
    public void updateSenderQrImage() {
        // Does nothing until both the QR bitmap and the dialog binding exist. For example, a
        // bitmap that is ready before showQrDialog has run is not shown by this call.
        if (ShareConfig.qrCodeBitmap == null || qrBinding == null)
            return;
        qrBinding.dateText.setText(getString(R.string.sender_msg));
        qrBinding.shareIcon.setImageBitmap(ShareConfig.qrCodeBitmap);
        if (qrBinding.progressBar.getVisibility() == View.VISIBLE)
            qrBinding.progressBar.setVisibility(View.GONE);

    }

    /**
     * Starts the hotspot, showing a hint to enable GPS when this is refused for security reasons.
     */
    public void startHotspotSafely() {
        // Only a SecurityException thrown synchronously on this thread is caught. Errors from the
        // background enable call in startHotspotFlow do not reach this catch.
        try {
            startHotspotFlow();
        } catch (SecurityException se) {
            Toast.makeText(activity, getString(R.string.enable_gps), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called after a failed start. It stops at once if the activity is finishing.
     */
    public void retryHotspot() {
        if (isFinishing())
            return;
        // First failure: the flag is cleared and the start is tried once more. Second failure: the
        // QR dialog is closed and a toast is shown. startShareFlow re-enables the retry.
        if (canRetryHotspot) {
            canRetryHotspot = false;
            startHotspotFlow();
        } else {
            // The dialog is dismissed only when it is showing, which also triggers its cleanup
            // listener.
            if (qrDialog != null && qrDialog.isShowing()) {
                qrDialog.dismiss();
            }
            Toast.makeText(activity,
                    getResources().getString(R.string.unable_hotspot),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds to the share service, creating it if needed, and passes the service instance to
     * shareServiceListener. Assigning the shareService field is left to the listener, because this
     * method does not set it.
     */
    public void bindShareService(ShareServiceListener shareServiceListener) {
        // A new ServiceConnection replaces the previous reference on each call. onDestroy unbinds
        // only the latest one.
        serviceConnection3 = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                serviceBound = true;
                ShareCommonServiceNew.LocalBinder binder = (ShareCommonServiceNew.LocalBinder) service;
                ShareCommonServiceNew boundService = binder.getService();
                // A null listener is allowed; serviceBound still tracks the connection state.
                if (shareServiceListener != null)
                    shareServiceListener.onServiceConnected(boundService);
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                serviceBound = false;
                if (shareServiceListener != null)
                    shareServiceListener.onServiceDisconnected();
            }
        };
        Intent intent = new Intent(activity, ShareCommonServiceNew.class);
        // BIND_AUTO_CREATE creates the service if it is not running, so binding works before any
        // start intent has been sent.
        bindService(intent, serviceConnection3, BIND_AUTO_CREATE);
    }

    /**
     * Requests a collection and pending finalization after a dialog closes. The runtime may ignore
     * or delay both requests.
     */
    private void forceGc() {
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
    }

    /**
     * Receives ConnectionManager messages, since showScannerDialog registers it with setHandler.
     * Created when the activity is constructed, so it uses that thread's looper. Message codes 2,
     * 4, 5 and 6 are handled; any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Messages that arrive once the activity is finishing are dropped, so no dialog is
            // shown on a dying window.
            if (activity != null && !activity.isFinishing())
                switch (msg.what) {
                    case 2: // Incoming JSON message
                        // msg.arg1 is the count of valid bytes in the buffer. For example, a
                        // 1024-byte buffer holding a 57-byte JSON text has arg1 57, and only those
                        // 57 bytes are decoded, using the platform default charset.
                        byte[] buffer = (byte[]) msg.obj;
                        String jsonString = new String(buffer, 0, msg.arg1);
                        // The receiver expects the sender's offer with credentials. The sender
                        // expects discovery replies or Command replies. Any other currentFolder
                        // value ignores the message.
                        if (ShareConfig.currentFolder.equals("Receiver")) {
                            try {
                                remoteInfo = new JSONObject(jsonString);

                                // Messages without nwName are ignored on the receiver side. The
                                // remoteInfo field is still overwritten by them, though.
                                if (remoteInfo.has("nwName")) {
                                    ShareConfig.deviceAddress = remoteInfo.getString("nwName");
                                    ShareConfig.deviceName = remoteInfo.getString("ntName");
                                    // Unlike the QR scanner path, this path also stores the peer's
                                    // ntUnqId, which startClientService later sends as the
                                    // "ntUnqId" extra.
                                    ShareConfig.hotspotSsid = remoteInfo.getString("ntUnqId");
                                    ShareConfig.failureCount = remoteInfo.getInt("ntPort");
                                    ShareConfig.hotspotPassword = remoteInfo.getString("nwBid");
                                    ShareConfig.receiveMode = remoteInfo.getInt("ntDbV");
                                    ShareConfig.sendMode = remoteInfo.getInt("ntApV");


                                    // Get the connection attempts which is generated by the sender's app
                                    final int attempt = remoteInfo.getInt("conStat");
                                    // Compares the sender's conStat with this device's
                                    // ShareConfig.connectionAttempts. For example, local 0 and
                                    // remote 2 differ, so the session-lost prompt appears before
                                    // any connect request.
                                    if (attempt != ShareConfig.connectionAttempts) {
                                        // Session mismatch: ask the user whether to continue
                                        showSessionLostDialog(new HotspotListener() {
                                            @Override
                                            public void onStarted() {
                                                Intent intent = new Intent(activity, ShareCommonServiceNew.class);
                                                intent.setAction("com.cymelix.files.sharing.stop_service");
                                                ContextCompat.startForegroundService(activity, intent);
                                            }

                                            @Override
                                            public void onStopped() {
                                                if (shareService != null) {
                                                    ShareConfig.currentFolder = "Receiver";
                                                    shareService.resetSendQueue();
                                                    onSessionReset();
                                                }
                                                showConnectRequestDialog();
                                            }
                                        });
                                        // Returns without showing the request dialog. On this
                                        // path, the request dialog appears only through the
                                        // prompt's yes button.
                                        return;
                                    }
                                    // Matching attempt counts go straight to the accept or reject
                                    // prompt.
                                    showConnectRequestDialog();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (ShareConfig.currentFolder.equals("Sender")) {

                            try {
                                // The local variable shadows the remoteInfo field, so sender-side
                                // replies never overwrite the receiver offer stored there.
                                JSONObject remoteInfo = new JSONObject(jsonString);

                                if (remoteInfo.has("name")) {
                                    // Discovery replies are only used in "discovery" mode. In
                                    // "connect" mode a "name" message is ignored, and the links
                                    // and discovery are left as they are.
                                    if (BluetoothHelper.discoveryMode.equals("discovery")) {
                                        String name = remoteInfo.getString("name");
                                        String address = remoteInfo.getString("discovery");

                                        String id = "";
                                        // Looks for the first endpoint whose name equals the
                                        // reply's "discovery" value, which is the Bluetooth device
                                        // name the receiver sends in case 4. If nothing matches,
                                        // id stays empty.
                                        for (int i = 0; i < endpoints.size(); i++) {
                                            if (endpoints.get(i).getName().equals(address)) {
                                                id = endpoints.get(i).getId();
                                                break;
                                            }
                                        }
                                        // Only a matched endpoint is reported. An unmatched reply
                                        // is still followed by the restart below.
                                        if (!id.equals("")) {
                                            Endpoint ep = new Endpoint(id, name, address);
                                            onEndpointAdded(ep);
                                        }
                                        // After each reply, the link is closed and discovery
                                        // starts again, so the next receiver can be reached.
                                        ConnectionManager.getInstance().stopAll();
                                        BluetoothHelper.getInstance().startDiscovery(activity.getApplicationContext());
                                    }
                                } else if (remoteInfo.has("Command")) {
                                    // A timeout or reject closes the connecting dialog and shows a
                                    // toast. An accept only shows a toast and leaves the dialog
                                    // open.
                                    if ("timeout".equals(remoteInfo.getString("Command"))) {
                                        if (connectingDialog != null && connectingDialog.isShowing())
                                            connectingDialog.dismiss();
                                        Toast.makeText(activity,
                                                getResources().getString(R.string.connection_timeout),
                                                Toast.LENGTH_SHORT).show();
                                    } else if ("reject".equals(remoteInfo.getString("Command"))) {
                                        if (connectingDialog != null && connectingDialog.isShowing())
                                            connectingDialog.dismiss();
                                        Toast.makeText(activity, getResources().getString(R.string.rejected_connection_request),
                                                Toast.LENGTH_SHORT).show();
                                    } else if ("accept".equals(remoteInfo.getString("Command"))) {
                                        // On accept, the connecting dialog stays open.
                                        Toast.makeText(activity, getResources().getString(R.string.accepted_connection_request),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // Replies with this device's own information 1000 ms after the message
                    // arrives, on the main looper. The reply depends on the role.
                    case 4:
                        // Send own connection info after a short delay
                        Handler handler = new Handler(getMainLooper());
                        // The reply is sent only when the delay expires, and no finishing check is
                        // made at that point.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The receiver sends its user name and its Bluetooth device name.
                                // The sender matches the "discovery" value against endpoint names
                                // in case 2.
                                if (ShareConfig.currentFolder.equals("Receiver")) {
                                    try {
                                        JSONObject myInfo = new JSONObject();

                                        myInfo.put("name", userName);
                                        myInfo.put("discovery", BluetoothHelper.getInstance().getDeviceName());
                                        ConnectionManager.getInstance().sendString(
                                                myInfo.toString());
                                    } catch (JSONException e) {

                                        e.printStackTrace();
                                    }
                                } else if (ShareConfig.currentFolder.equals("Sender")) {
                                    // The sender sends credentials only in "connect" mode with a
                                    // known hotspot configuration. Otherwise nothing is sent.
                                    if (BluetoothHelper.discoveryMode.equals("connect") && ShareConfig.hotspotConfig != null) {
                                        try {
                                            JSONObject myInfo = new JSONObject();
                                            myInfo.put("nwName", ShareConfig.hotspotConfig.SSID);
                                            myInfo.put("nwPwd", ShareConfig.hotspotConfig.preSharedKey);
                                            myInfo.put("ntKeyMgmt", WifiHelper.getSecurityType(ShareConfig.hotspotConfig));
                                            myInfo.put("ntName", userName);
                                            myInfo.put("ntUnqId", uniqueId);
                                            myInfo.put("ntPort", ShareConfig.failureCount);
                                            myInfo.put("conStat", ShareConfig.connectionAttempts);
                                            // ntDbV is always sent as 4 and ntApV as 12. The
                                            // receiver copies them into ShareConfig.receiveMode
                                            // and sendMode respectively.
                                            myInfo.put("ntDbV", 4);
                                            myInfo.put("ntApV", 12);
                                            myInfo.put("nwBid", ShareUtils.getWlanMacAddress());

                                            ConnectionManager.getInstance().sendString(
                                                    myInfo.toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }, 1000);
                        break;
                    // On the receiver, all links are closed and listening restarts. On the sender,
                    // the device named in the message data is removed from endpoints, and
                    // discovery either stops or restarts depending on the mode.
                    case 5:
                        if (ShareConfig.currentFolder.equals("Receiver")) {
                            // stopAll comes before listen, so that listen starts from no open
                            // links.
                            ConnectionManager.getInstance().stopAll();

                            ConnectionManager.getInstance().listen();
                            // While connectionCancelled is set, the connecting dialog stays open,
                            // and listening has already restarted above.
                            if (connectionCancelled)
                                return;
                            if (connectingDialog != null && connectingDialog.isShowing())
                                connectingDialog.dismiss();
                        } else if (ShareConfig.currentFolder.equals("Sender")) {
                            // The device name is read from the message Bundle under "device_name".
                            // Only its first match in endpoints is removed, and a name that is not
                            // found removes nothing.
                            String deviceName = msg.getData().getString("device_name");
                            for (int i = 0; i < endpoints.size(); i++) {
                                if (endpoints.get(i).getName().equals(deviceName)) {
                                    endpoints.remove(i);
                                    break;
                                }
                            }
                            // In "connect" mode, discovery stops and onPeerRemoved is called. Any
                            // other mode is forced back to "discovery" and scanning restarts.
                            if (BluetoothHelper.discoveryMode.equals("connect")) {
                                BluetoothHelper.getInstance().stopDiscovery(activity.getApplicationContext());
                                onPeerRemoved();
                            } else {
                                BluetoothHelper.discoveryMode = "discovery";
                                BluetoothHelper.getInstance().startDiscovery(activity.getApplicationContext());
                            }
                        }
                        break;
                    // Handled only on the receiver, with the same close, listen and dismiss steps
                    // as case 5. On the sender, this message is ignored.
                    case 6:
                        if (ShareConfig.currentFolder.equals("Receiver")) {
                            ConnectionManager.getInstance().stopAll();
                            ConnectionManager.getInstance().listen();
                            if (connectionCancelled)
                                return;
                            if (connectingDialog != null && connectingDialog.isShowing())
                                connectingDialog.dismiss();
                        }
                        break;
                }
        }
    };

}
