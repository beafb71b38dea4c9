/*
 * Runs the transfer screen of a share session, showing the list of items being exported or
 * imported, live progress, and a panel with details about the connection. onCreate inflates the
 * layout and calls setupReceivers. That method registers TransferReceiver and binds
 * ExportImportService, and the bind callback stores the service and builds the list through
 * refreshTransferList. From then on, broadcasts from the service and the system drive the screen:
 * they mark finished items, update the progress bar and time estimate, switch between connected
 * and disconnected layouts, and close the screen. Session state is shared through static
 * ShareConfig fields such as transferCount, currentFolder, deviceName and qrCodeBitmap, and
 * through fields inherited from ShareActivity.
 */
package com.cymelix.files.export.activities;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.cymelix.files.R;
import com.cymelix.files.binding.ExportImportTransferBinding;
import com.cymelix.files.binding.ItemDetailBinding2;
import com.cymelix.files.export.services.ExportImportService;
import com.cymelix.files.export.callbacks.ExportImportCallback;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.BluetoothHelper;
import com.cymelix.files.share.core.CustomThreadFactory;
import com.cymelix.files.share.core.MyGridLayoutManager;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.core.wifi.ClientConnectTask;
import com.cymelix.files.share.core.wifi.ConnectionManager;
import com.cymelix.files.share.core.wifi.HotspotListener;
import com.cymelix.files.share.core.wifi.HotspotManager;
import com.cymelix.files.share.core.wifi.QrCodeTask;
import com.cymelix.files.share.custom.AvatarStyle;
import com.cymelix.files.share.custom.LetterAvatarDrawable;
import com.cymelix.files.share.models.TransferDataModel;
import com.cymelix.files.share.services.ShareCommonServiceNew;
import com.cymelix.files.adapter2.TransferListAdapter;
import com.cymelix.files.callback.BitmapListener;
import com.cymelix.files.callback.BluetoothDeviceListener;
import com.cymelix.files.callback.ResultListener;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Many members used here (service, activity2, hotspotManager, qrDialog, scannerDialog,
 * connectingDialog, deviceName, uniqueId, ignoreSession) come from ShareActivity. Every UI update
 * runs on the main thread, because broadcasts, animation callbacks and Handler posts all arrive
 * there. The only background work is ClientConnectTask, which runs on the executor.
 */
public class ExportImportTransferActivity extends ShareActivity {
    private final int coreCount;
    private final int corePoolSize;
    private final TimeUnit timeUnit;
    private final BlockingQueue<Runnable> workQueue;
    /**
     * The pool has one core thread per processor and a maximum of twice that. Because its queue is
     * an unbounded LinkedBlockingQueue, ThreadPoolExecutor queues extra tasks instead of adding
     * threads, so more than coreCount threads never run. Idle threads above the core count would
     * time out after one second.
     */
    private final ExecutorService executor;
    private ExportImportTransferBinding binding39;
    /**
     * Sum of the "currentSize" increments from updateUi broadcasts since the time estimate was
     * last recomputed. It is reset to 0 after each recompute and raised to 1 when it is still 0,
     * so the division in the estimate never divides by zero.
     */
    long bytesSinceUpdate;

    private int columnCount;
    /**
     * Wall-clock time of the last estimate recompute. It is set when the progress panel is shown
     * in refreshTransferList, so the first delta measures time since the transfer began.
     */
    private long lastUpdateMillis;
    /**
     * Holds the last computed estimate, which updateUi shows as a duration in seconds. The value
     * 0.0 forces a recompute on the next update regardless of how much time has passed.
     */
    private double transferSpeed;
    /**
     * Flat list the adapter renders: for each manifest section, a synthetic header item followed
     * by that section's items. It is rebuilt in place by refreshTransferList and set to null in
     * onDestroy.
     */
    private ArrayList<TransferDataModel> transferList;
    private Handler handler5;
    private Dialog spaceFullDialog;

    private TransferReceiver transferReceiver;
    private TransferListAdapter transferAdapter;

    /**
     * Tracks whether transferReceiver is currently registered, so that onDestroy and the
     * stop_transfer case together unregister it only once. Unregistering a receiver twice throws
     * IllegalArgumentException.
     */
    private boolean receiverRegistered4;
    /**
     * Set from ShareConfig.transferProgress when a connection arrives and set to true when a
     * transfer finishes. While true, a new connection enables the start button instead of resuming
     * a send.
     */
    private boolean readyToTransfer;
    /**
     * List index where items from the pending manifest begin. The list scrolls there after a
     * rebuild, and done_single_transfer starts its search from there. After each match it moves to
     * the next index, so later completions are searched only after the last matched item.
     */
    private int resumeIndex;
    /**
     * Kept only as a reference to the latest QR task. The task is created with a BitmapListener,
     * and its result reaches the screen through that listener, not through this field.
     */
    private QrCodeTask barcodeTask;

    /**
     * Only sets starting values. The binding, handler and service are not available until onCreate
     * and the bind callback run.
     */
    public ExportImportTransferActivity() {
        coreCount = Runtime.getRuntime().availableProcessors();

        corePoolSize = 1;
        timeUnit = TimeUnit.SECONDS;
        workQueue = new LinkedBlockingQueue<>();
        executor = new ThreadPoolExecutor(coreCount, coreCount * 2, 1, timeUnit, workQueue, new CustomThreadFactory());
        bytesSinceUpdate = 0;
        transferList = new ArrayList<>();
        receiverRegistered4 = false;
        transferSpeed = 0.0;
        resumeIndex = 0;
        readyToTransfer = false;
        columnCount = 2;
    }


    /**
     * Rebuilds the list from the service's manifests, then picks the layout state from
     * ShareConfig.transferCount. It needs service to be bound, which is why the bind callback
     * calls it and start_receive/start_send check service for null first. A new adapter and layout
     * manager are created on each call, so a rotation between calls also picks up the new column
     * count.
     */
    private void refreshTransferList() {
        transferList.clear();
        readyToTransfer = false;
        // Progress is reset before the rebuild, so a new transfer starts its bar from zero rather
        // than from the previous total.
        binding39.progressLoader.setProgress(0);
        try {
            // Manifests already received are added first, in order. A JSONException partway
            // through keeps the items added so far and skips the rest of the received manifests,
            // but the pending manifest is still added afterwards.
            JSONArray receivedData = service.getReceivedManifests();
            for (int i = 0; i < receivedData.length(); i++) {
                addItemsFromJson(receivedData.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject pendingObject = service.getPendingManifest();
        // Recorded before the pending manifest is added, so resumeIndex points at the first header
        // of the pending items. With two received manifests giving 7 rows, resumeIndex becomes 7
        // and the scroll lands on the in-progress section.
        resumeIndex = transferList.size();
        if (pendingObject != null) {
            addItemsFromJson(pendingObject);
        }

        // The empty-state view rlSelect is shown only when neither received nor pending manifests
        // added any row.
        if (transferList.isEmpty()) {
            binding39.rlSelect.setVisibility(View.VISIBLE);
        } else {
            binding39.rlSelect.setVisibility(View.GONE);
        }

        transferAdapter = new TransferListAdapter(activity2, transferList);
        binding39.rvFiles.setAdapter(transferAdapter);
        // Two columns in portrait and three in landscape. The span lookup below reads this field
        // on each call, so it must be set before layout runs.
        if (ShareUtils.isPortrait(activity2)) {
            columnCount = 2;
        } else {
            columnCount = 3;
        }
        GridLayoutManager gridLayoutManager = new MyGridLayoutManager(activity2, columnCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Rows whose view type is 1004 or 1005 take one column each, and every other row,
                // including headers, spans the full row. In portrait with two columns, two such
                // items sit side by side, while a file row fills the width. With no adapter, every
                // row spans the full width.
                if (transferAdapter != null)
                    return (transferAdapter.getItemViewType(position) == 1004 || transferAdapter.getItemViewType(position) == 1005) ? 1 : columnCount;
                return columnCount;
            }
        });
        binding39.rvFiles.setLayoutManager(gridLayoutManager);
        // currentFolder comes from the "share_act" intent extra set in onCreate. Only the exact
        // value "Sender" picks the sending label; any other value shows the receiving label.
        if (ShareConfig.currentFolder.equals("Sender")) {
            binding39.tvName.setText(getString(R.string.start_sending));
        } else {
            binding39.tvName.setText(getString(R.string.start_receiving));
        }
        // With transferCount 3, start is enabled and the connected layout is shown without the
        // progress panel. With 4, the disconnected layout is used, matching what
        // socket_disconnected sets up. Any other value shows the progress panel.
        if (ShareConfig.transferCount == 3) {
            readyToTransfer = true;
            binding39.btnStart.setEnabled(true);
            // If the connection panel is open, it is collapsed first, so the content layout that
            // follows is not hidden behind it.
            if (binding39.llConnectionInfo.getVisibility() == View.VISIBLE) {
                toggleConnectionInfo(service.isServer);
            }
            if (!service.isServer) {
                binding39.rlMessage.setVisibility(View.GONE);
                binding39.llFooter.setVisibility(View.VISIBLE);
            } else {
                binding39.rlFile.setVisibility(View.GONE);
                binding39.llContent.setVisibility(View.VISIBLE);
            }
        } else if (ShareConfig.transferCount == 4) {
            ignoreSession = false;
            binding39.btnStart.setEnabled(false);
            binding39.rlProgress.setVisibility(View.GONE);
            binding39.rlHeader.setVisibility(View.VISIBLE);
            binding39.tvSubtitle.setText(getString(R.string.disconnected));
            if (service.isServer) {
                // The placeholder QR icon and "disconnected" text replace the cached QR only while
                // the hotspot is off. If the hotspot is still on, the existing QR and SSID stay
                // visible.
                if (!hotspotManager.isEnabled()) {
                    binding39.ivIcon.setImageResource(R.drawable.ic_qrcode_white_128dp);
                    binding39.tvSize.setText(getString(R.string.disconnected));
                }
                binding39.rlFile.setVisibility(View.VISIBLE);
                binding39.llContent.setVisibility(View.GONE);
            } else {
                binding39.rlMessage.setVisibility(View.VISIBLE);
                binding39.llFooter.setVisibility(View.GONE);
                binding39.tvType.setText(getString(R.string.disconnected));
            }
        } else {

            // The slide-up animation runs only when the panel is not yet visible, so repeated
            // rebuilds during a transfer do not replay it.
            if (binding39.rlProgress.getVisibility() != View.VISIBLE) {
                Animation bottomUp = AnimationUtils.loadAnimation(activity2, R.anim.bottom_up);
                binding39.rlProgress.startAnimation(bottomUp);
                binding39.rlProgress.setVisibility(View.VISIBLE);
            }
            // Restarts the measurement window for the time estimate at the moment the progress
            // panel appears.
            lastUpdateMillis = System.currentTimeMillis();
            if (binding39.llConnectionInfo.getVisibility() == View.VISIBLE) {
                toggleConnectionInfo(service.isServer);
            }
            if (!service.isServer) {
                binding39.rlMessage.setVisibility(View.GONE);
                binding39.llFooter.setVisibility(View.VISIBLE);
            } else {
                binding39.rlFile.setVisibility(View.GONE);
                binding39.llContent.setVisibility(View.VISIBLE);
            }
        }
        // Scrolls to the first pending item, or to the end of the list when there is no pending
        // manifest.
        binding39.rvFiles.scrollToPosition(resumeIndex);
    }

    /**
     * Appends one manifest's sections to transferList in a fixed order: aL, fL, mL, iL, vL, dL.
     * Each section that is present becomes a header followed by its items, and missing keys are
     * skipped. The header's size field carries a section code from 1001 to 1006, and its name is a
     * formatted count, for example "3" for a list of three items.
     */
    private void addItemsFromJson(JSONObject jsonObject) {
        Gson myGson = new Gson();
        try {
            Type type = new TypeToken<ArrayList<TransferDataModel>>() {
            }.getType();
            // For app entries already marked as downloaded, data is built from the received copy
            // under storagePath/Apps/<name>. If that file is absent, the sender's fullPath is
            // used, and if neither exists, data stays unset.
            if (jsonObject.has("aL")) {
                ArrayList<TransferDataModel> aL = myGson.fromJson(jsonObject.getJSONArray("aL").toString(), type);
                for (int index = 0; index < aL.size(); index++) {
                    if (aL.get(index).isDownload()) {
                        String storagePath = "Apps/" + aL.get(index).getName();
                        File downloadedFile = new File(ShareConfig.storagePath + File.separator + storagePath);
                        File original = null;
                        if (aL.get(index).getFullPath() != null && !aL.get(index).getFullPath().isEmpty()) {
                            original = new File(aL.get(index).getFullPath());
                        }
                        if (downloadedFile.exists()) {
                            aL.get(index).setData(buildAppData(downloadedFile));
                        } else if (original != null && original.exists()) {
                            aL.get(index).setData(buildAppData(original));
                        }
                    }
                }
                TransferDataModel header = new TransferDataModel();
                header.setType("header");
                header.setName(String.format(getString(R.string._apps), aL.size()));
                // Headers reuse the size field to carry the section code, so a header row has no
                // real byte size.
                header.setSize(1001);
                transferList.add(header);
                transferList.addAll(aL);
            }
            if (jsonObject.has("fL")) {
                ArrayList<TransferDataModel> fL = myGson.fromJson(jsonObject.getJSONArray("fL").toString(), type);
                TransferDataModel header = new TransferDataModel();
                header.setType("header");
                header.setName(String.format(getString(R.string._files), fL.size()));
                header.setSize(1002);
                transferList.add(header);
                transferList.addAll(fL);
            }
            if (jsonObject.has("mL")) {
                ArrayList<TransferDataModel> mL = myGson.fromJson(jsonObject.getJSONArray("mL").toString(), type);
                for (int index = 0; index < mL.size(); index++) {
                    if (mL.get(index).isDownload()) {
                        // Music items use their own relative path when it is non-empty, otherwise
                        // "Songs/<name>". That is the same rule done_single_transfer uses to match
                        // completed files, so both sides resolve the same stored file.
                        String storageDirectory = mL.get(index).getPath() != null && !mL.get(index).getPath().isEmpty() ? mL.get(index).getPath() : "Songs/" + mL.get(index).getName();
                        File downloadedFile = new File(ShareConfig.storagePath + File.separator + storageDirectory);
                        File original = null;
                        if (mL.get(index).getFullPath() != null && !mL.get(index).getFullPath().isEmpty()) {
                            original = new File(mL.get(index).getFullPath());
                        }
                        if (downloadedFile.exists()) {
                            mL.get(index).setData(ShareUtils.getMediaMetadata(activity2, downloadedFile.getAbsolutePath()));
                        } else if (original != null && original.exists()) {
                            mL.get(index).setData(ShareUtils.getMediaMetadata(activity2, original.getAbsolutePath()));
                        }
                    }
                }
                TransferDataModel header = new TransferDataModel();
                header.setType("header");
                header.setName(String.format(getString(R.string._music), mL.size()));
                header.setSize(1003);
                transferList.add(header);
                transferList.addAll(mL);
            }
            if (jsonObject.has("iL")) {
                ArrayList<TransferDataModel> iL = myGson.fromJson(jsonObject.getJSONArray("iL").toString(), type);
                TransferDataModel header = new TransferDataModel();
                header.setType("header");
                header.setName(String.format(getString(R.string._image), iL.size()));
                header.setSize(1004);
                transferList.add(header);
                transferList.addAll(iL);
            }
            if (jsonObject.has("vL")) {
                ArrayList<TransferDataModel> vL = myGson.fromJson(jsonObject.getJSONArray("vL").toString(), type);
                TransferDataModel header = new TransferDataModel();
                header.setType("header");
                header.setName(String.format(getString(R.string._video), vL.size()));
                header.setSize(1005);
                transferList.add(header);
                transferList.addAll(vL);
            }
            if (jsonObject.has("dL")) {
                ArrayList<TransferDataModel> dL = myGson.fromJson(jsonObject.getJSONArray("dL").toString(), type);
                TransferDataModel header = new TransferDataModel();
                header.setType("header");
                header.setName(String.format(getString(R.string._document), dL.size()));
                header.setSize(1006);
                transferList.add(header);
                transferList.addAll(dL);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads package details from an APK file on disk for display. It returns null when the archive
     * cannot be parsed, and callers store that null as the item's data without further checks.
     */
    private HashMap<String, Object> buildAppData(File archiveFile) {
        HashMap<String, Object> metadata = new HashMap<>();
        PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(archiveFile.getAbsolutePath(), 0);
        if (packageInfo == null || packageInfo.applicationInfo == null) {
            return null;
        }
        // getPackageArchiveInfo leaves the source paths unset for an uninstalled archive. Pointing
        // them at the file lets later label or icon loads through this ApplicationInfo read from
        // the APK itself.
        packageInfo.applicationInfo.sourceDir = archiveFile.getAbsolutePath();
        packageInfo.applicationInfo.publicSourceDir = archiveFile.getAbsolutePath();
        metadata.put("applicationInfo", packageInfo.applicationInfo);
        metadata.put("appVersion", packageInfo.versionName);
        return metadata;
    }

    /**
     * Only shows the empty-state view again; the list contents are left as they are.
     */
    @Override
    public void onSessionReset() {
        binding39.rlSelect.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after binding39 exists, because it sets listeners on bound views. The receiver is
     * registered before the service is bound, so broadcasts sent during binding are not missed.
     */
    private void setupReceivers() {
        binding39.progressLoader.setProgress(0);
        binding39.ivBack.setOnClickListener(this);
        transferReceiver = new TransferReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cymelix.files.sharing.done_single_transfer");
        intentFilter.addAction("com.cymelix.files.sharing.done_transfer");
        intentFilter.addAction("com.cymelix.files.sharing.updateUi");
        intentFilter.addAction("com.cymelix.files.sharing.act_switched");
        intentFilter.addAction("com.cymelix.files.sharing.full_space");
        intentFilter.addAction("com.cymelix.files.sharing.start_receive");
        intentFilter.addAction("com.cymelix.files.sharing.start_send");
        intentFilter.addAction("com.cymelix.files.sharing.stop_transfer");
        intentFilter.addAction("com.cymelix.files.sharing.socket_disconnected");
        intentFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
        intentFilter.addAction("com.cymelix.files.sharing.server_started");
        intentFilter.addAction("com.cymelix.files.sharing.connected");
        // Registered as not exported, so only broadcasts from this app reach the receiver, except
        // system broadcasts such as the Wi-Fi AP state change.
        ContextCompat.registerReceiver(this, transferReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        receiverRegistered4 = true;
        binding39.tvWifiRetry.setOnClickListener(this);
        binding39.tvHotspotRetry.setOnClickListener(this);
        binding39.tvRetry.setOnClickListener(this);
        // The start button does not start anything here; it opens the stop-sharing dialog from
        // ShareActivity.
        binding39.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStopSharingDialog2();
            }
        });
        bindExportService(new ExportImportCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void setService(ExportImportService iService) {
                // The service is stored before refreshTransferList runs, because that method and
                // the receiver cases read service and service.isServer.
                service = iService;
                // On the sending side the service prepares its file list before the screen reads
                // the manifests, so the first rebuild can include the outgoing items.
                if (ShareConfig.currentFolder.equals("Sender")) {

                    service.prepareFileList();
                }
                binding39.ivConnectionInfo.setOnClickListener(ExportImportTransferActivity.this);
                binding39.tvTitle.setText(String.format(getString(R.string.you_and_user_connected), ShareConfig.deviceName));
                refreshTransferList();
            }
        });
    }

    /**
     * Animates from the bar's current value to the target over 500 ms, slowing toward the end.
     * Updates that arrive mid-animation start a new animator from wherever the bar has reached.
     */
    private void animateProgress(ProgressBar progressBar, int targetProgress) {
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), targetProgress);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Opens or closes the connection-details panel depending on whether llConnectionInfo is
     * visible. isServer picks which inner panel is animated: llTransfer shows the hotspot QR and
     * SSID, and llShare shows the peer's avatar and address. The arrow icon rotates 180 degrees
     * and keeps its end state through fillAfter.
     */
    private void toggleConnectionInfo(final boolean isServer) {
        Animation reverseAnim, animAlpha;
        if (binding39.llConnectionInfo.getVisibility() == View.VISIBLE) {
            // The panel's click listener is removed while it collapses and is restored only after
            // the fade-in of a later expansion ends. Taps during an animation therefore cannot
            // start a second toggle.
            binding39.llConnectionInfo.setOnClickListener(null);
            reverseAnim = new RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            reverseAnim.setDuration(500);
            reverseAnim.setInterpolator(new LinearInterpolator());
            reverseAnim.setFillAfter(true);
            binding39.ivConnectionInfo.startAnimation(reverseAnim);
            Animation slideUp = AnimationUtils.loadAnimation(activity2, R.anim.slide_up_top_panel);
            slideUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                // The inner panel and the container are hidden only after the slide finishes, so
                // the slide-up stays visible until it ends.
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (isServer) {
                        binding39.llTransfer.setVisibility(View.GONE);
                    } else {
                        binding39.llShare.setVisibility(View.GONE);
                    }
                    binding39.llConnectionInfo.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            if (isServer) {
                binding39.llTransfer.startAnimation(slideUp);
            } else {
                binding39.llShare.startAnimation(slideUp);
            }
            // The fade-out animation hides flDestContainer when it ends. It starts at the bottom
            // of the method, shared with the expand branch.
            animAlpha = AnimationUtils.loadAnimation(activity2, R.anim.fade_out_dialog);
            animAlpha.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    binding39.flDestContainer.setVisibility(View.GONE);
                }
            });
        } else {
            reverseAnim = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            reverseAnim.setDuration(500);
            reverseAnim.setInterpolator(new LinearInterpolator());
            reverseAnim.setFillAfter(true);
            binding39.ivConnectionInfo.startAnimation(reverseAnim);
            // On each expand the service is asked to send a heartbeat before the panel is filled
            // in.
            service.triggerHeartbeat();
            if (!isServer) {
                // The avatar letter is the first character of the name, with a random palette
                // color, so the color may change on each expand. An empty name would throw at
                // charAt(0).
                LetterAvatarDrawable letterAvatar = LetterAvatarDrawable.builder().build(String.valueOf(deviceName.charAt(0)), AvatarStyle.ColorPalette.getRandomColor());
                binding39.ivSource.setImageDrawable(letterAvatar);
                binding39.tvHint.setText(deviceName);
                if (ShareConfig.deviceName != null) {
                    LetterAvatarDrawable destLetter = LetterAvatarDrawable.builder().build(String.valueOf(ShareConfig.deviceName.charAt(0)), AvatarStyle.ColorPalette.getRandomColor());
                    binding39.ivTransfer.setImageDrawable(destLetter);
                    binding39.tvTime.setText(ShareConfig.deviceName);
                    // For the client, the address line reads "disconnected" while transferCount is
                    // 4 or no address is known; otherwise it shows ShareConfig.deviceAddress.
                    if (ShareConfig.transferCount == 4) {
                        binding39.tvType.setText(getString(R.string.disconnected));
                    } else {
                        if (ShareConfig.deviceAddress != null) {
                            binding39.tvType.setText(ShareConfig.deviceAddress);
                        } else {
                            binding39.tvType.setText(getString(R.string.disconnected));
                        }
                    }

                }
            } else {
                // The QR bitmap is cached in ShareConfig.qrCodeBitmap and built only when that
                // cache is null. socket_disconnected clears the cache, so the next expand after a
                // disconnect builds a new code.
                if (ShareConfig.qrCodeBitmap == null) {
                    WifiConfiguration configuration = null;
                    // On Oreo and later the configuration comes from the app's hotspotReservation,
                    // which may be null. Before Oreo it comes from HotspotManager. With no
                    // configuration, no QR task is started and the panel keeps its previous image.
                    if (ShareUtils.isOreoOrLater()) {
                        if (((App) activity2.getApplication()).hotspotReservation != null) {
                            configuration = ((App) activity2.getApplication()).hotspotReservation.getWifiConfiguration();
                        }
                    } else {
                        configuration = HotspotManager.getInstance(activity2).getConfiguration();
                    }

                    if (configuration != null) {
                        ShareConfig.hotspotConfig = configuration;

                        // ShareConfig.failureCount is passed as the fourth argument. The
                        // server_started case sets it from the "port" extra. The bitmap arrives
                        // through the listener, which caches it and shows the SSID; a null bitmap
                        // shows a toast instead.
                        barcodeTask = new QrCodeTask(configuration, uniqueId, deviceName, ShareConfig.failureCount, ShareConfig.connectionAttempts, new BitmapListener() {
                            @Override
                            public void onBitmapReady(Bitmap bitmap) {
                                if (bitmap != null) {
                                    ShareConfig.qrCodeBitmap = bitmap;
                                    binding39.ivIcon.setImageBitmap(ShareConfig.qrCodeBitmap);
                                    binding39.tvSize.setText(ShareConfig.hotspotConfig.SSID);
                                } else {
                                    Toast.makeText(activity2, getString(R.string.fail_to_create_barcode), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                } else {
                    binding39.ivIcon.setImageBitmap(ShareConfig.qrCodeBitmap);
                }
                binding39.tvStatus.setText(deviceName);
                if (ShareConfig.deviceName != null) {
                    LetterAvatarDrawable destLetter = LetterAvatarDrawable.builder().build(String.valueOf(ShareConfig.deviceName.charAt(0)), AvatarStyle.ColorPalette.getRandomColor());
                    binding39.ivDestination.setImageDrawable(destLetter);
                    binding39.tvCount.setText(ShareConfig.deviceName);

                    // The configuration is read again here, independently of the QR branch, so
                    // that the SSID line is filled even when a cached QR was reused.
                    WifiConfiguration wifiConfig = null;
                    if (ShareUtils.isOreoOrLater()) {
                        if (((App) activity2.getApplication()).hotspotReservation != null) {
                            wifiConfig = ((App) activity2.getApplication()).hotspotReservation.getWifiConfiguration();
                        }
                    } else {
                        wifiConfig = HotspotManager.getInstance(activity2).getConfiguration();
                    }
                    if (wifiConfig == null) {
                        binding39.tvSize.setText(getString(R.string.disconnected));
                    } else {
                        binding39.tvSize.setText(wifiConfig.SSID);
                    }

                }
            }
            Animation slideDownAnimation = AnimationUtils.loadAnimation(activity2, R.anim.slide_down_top_panel);

            slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The panel is made visible before the slide-down starts; an animation on a view that
            // is GONE would not be seen.
            binding39.llConnectionInfo.setVisibility(View.VISIBLE);
            if (isServer) {
                binding39.llTransfer.setVisibility(View.VISIBLE);
                binding39.llTransfer.startAnimation(slideDownAnimation);
            } else {
                binding39.llShare.setVisibility(View.VISIBLE);
                binding39.llShare.startAnimation(slideDownAnimation);
            }
            animAlpha = AnimationUtils.loadAnimation(activity2, R.anim.fade_in_dialog);
            animAlpha.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    binding39.flDestContainer.setVisibility(View.VISIBLE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                // Restores the panel's own click listener, so tapping the open panel collapses it.
                public void onAnimationEnd(Animation animation) {
                    binding39.llConnectionInfo.setOnClickListener(ExportImportTransferActivity.this);
                }
            });
        }
        // Runs either the fade-out or the fade-in on the container, whichever branch was taken.
        binding39.flDestContainer.startAnimation(animAlpha);
    }

    /**
     * Finds the peer device over Bluetooth and shows it in the QR dialog. If
     * ShareConfig.pendingPath already holds an address from an earlier discovery, that known
     * device is shown and no scan starts. The connection handler is always installed first, so
     * messages from ConnectionManager reach messageHandler in either case.
     */
    private void startDeviceDiscovery() {
        ConnectionManager.getInstance().setHandler(messageHandler);
        if (ShareConfig.pendingPath != null && !ShareConfig.pendingPath.equals("")) {
            if (qrBinding != null) {
                qrBinding.middleLayout.setVisibility(View.VISIBLE);
                qrBinding.sizeText.setText(ShareConfig.deviceName);
                LetterAvatarDrawable letterAvatarDrawable = LetterAvatarDrawable.builder().build(String.valueOf(ShareConfig.deviceName.charAt(0)), AvatarStyle.ColorPalette.getRandomColor());
                qrBinding.playIcon.setImageDrawable(letterAvatarDrawable);
            }
        } else {
            // The application context is passed to the helper, so the scan is not tied to this
            // activity's context.
            BluetoothHelper.getInstance().startDiscoveryWithListener(activity2.getApplicationContext(), new BluetoothDeviceListener() {
                @Override
                public void onScanStarted() {

                }

                @Override
                public void onDeviceFound(BluetoothDevice device) {
                    // Discovery stops at the first device whose name equals the expected
                    // clientAddress. Its address is then stored in pendingPath, and the
                    // "CymelixMP_" prefix (10 characters) is stripped from the shown name.
                    if (device.getName().equals(ShareConfig.clientAddress)) {
                        if (ShareConfig.pendingPath == null || ShareConfig.pendingPath.equals("")) {
                            String name = device.getName();
                            if (device.getName().startsWith("CymelixMP_")) {
                                name = device.getName().substring(10);
                            }
                            // pendingPath stores the device address, and this is what makes the
                            // branch above skip discovery on later calls. For a device named
                            // "CymelixMP_Phone", the stored display name becomes "Phone".
                            ShareConfig.pendingPath = device.getAddress();
                            ShareConfig.clientAddress = device.getName();
                            ShareConfig.deviceName = name;

                            BluetoothHelper.getInstance().stopDiscovery(activity2.getApplicationContext());
                            if (qrBinding != null) {
                                qrBinding.middleLayout.setVisibility(View.VISIBLE);
                                qrBinding.sizeText.setText(ShareConfig.deviceName);
                                LetterAvatarDrawable letterAvatarDrawable = LetterAvatarDrawable.builder().build(String.valueOf(ShareConfig.deviceName.charAt(0)), AvatarStyle.ColorPalette.getRandomColor());
                                qrBinding.playIcon.setImageDrawable(letterAvatarDrawable);
                            }
                        }
                    }
                }

                // When a scan ends, the shared endpoints list is cleared and a retry prompt is
                // shown. Nothing is shown if the activity is already finishing.
                @Override
                public void onScanFinished() {
                    endpoints.clear();
                    if (!isFinishing()) {
                        if (qrBinding != null) {
                            qrBinding.container.setVisibility(View.VISIBLE);
                            qrBinding.pathText.setText(getString(R.string.tap_retry_discover));
                        }
                    }
                }
            });
        }
    }

    /**
     * Called once the hotspot is up. It builds a QR code for the current hotspot configuration
     * with a fixed attempt count of 2, then makes sure Bluetooth is on and starts discovery. The
     * listener also calls updateSenderQr after showing either the new bitmap or the failure toast.
     */
    @Override
    public void onHotspotReady() {
        try {
            barcodeTask = new QrCodeTask(ShareConfig.hotspotConfig, uniqueId, deviceName,
                    ShareConfig.failureCount, 2, new BitmapListener() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    if (bitmap != null) {
                        ShareConfig.qrCodeBitmap = bitmap;
                        binding39.ivIcon.setImageBitmap(ShareConfig.qrCodeBitmap);
                        binding39.tvSize.setText(ShareConfig.hotspotConfig.SSID);
                    } else {
                        Toast.makeText(activity2, getString(R.string.fail_to_create_barcode), Toast.LENGTH_SHORT).show();
                    }
                    updateSenderQr();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When Bluetooth was off, enable() is called and discovery is delayed by 3000 ms to give
        // the adapter time to turn on. Starting a scan right away could fail while the adapter is
        // still off.
        if (!BluetoothHelper.getInstance().isEnabled()) {
            BluetoothHelper.getInstance().enable();
            // new Handler() binds to the current thread's looper, here the main thread, so
            // startDeviceDiscovery runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startDeviceDiscovery();
                }
            }, 3000);

        } else {
            startDeviceDiscovery();
        }
    }

    /**
     * Arms the scanner for one more decode, then resumes the camera preview. Both are needed:
     * resume alone restarts the preview without delivering a result to scanCallback.
     */
    public void resumeSpinner() {
        scannerBinding.barcodeView.decodeSingle(scanCallback);
        scannerBinding.barcodeView.resume();
    }

    /**
     * Shown when the full_space broadcast arrives. The dialog cannot be cancelled and has only the
     * yes button, so the only way out is to stop the shared service and close this screen. The
     * message text depends on whether currentFolder is exactly "Receiver".
     */
    public void showSpaceFullDialog() {
        spaceFullDialog = new Dialog(activity2);
        spaceFullDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(spaceFullDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ItemDetailBinding2 detailBinding = (ItemDetailBinding2) DataBindingUtil.inflate(LayoutInflater.from(activity2), R.layout.permission_dialog_layout, null, false);
        spaceFullDialog.setContentView(detailBinding.getRoot());
        detailBinding.textView.setText(getString(R.string.stop_sharing));
        if (ShareConfig.currentFolder.equals("Receiver")) {
            detailBinding.tvMessage.setText(getString(R.string.share_space_full_receiver));
        } else {
            detailBinding.tvMessage.setText(getString(R.string.share_space_full_sender));
        }
        spaceFullDialog.setCancelable(false);
        detailBinding.noButton.setVisibility(View.GONE);
        detailBinding.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spaceFullDialog.dismiss();
                // Stops ShareCommonServiceNew through its stop_service action, sent as a
                // foreground-service start so it is accepted on versions that limit background
                // starts.
                Intent closeIntent = new Intent(activity2, ShareCommonServiceNew.class);
                closeIntent.setAction("com.cymelix.files.sharing.stop_service");
                ContextCompat.startForegroundService(activity2, closeIntent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        spaceFullDialog.show();
    }

    /**
     * Connects this device to the peer's network from a scanned code. Before Android Q the server
     * service is started first. The connection attempt runs on the executor, and its result is
     * handled on the main thread.
     */
    @Override
    public void connectToWifi(String path, int mValue) {

        try {
            if (!ShareUtils.isAndroidQOrLater()) {
                startServerService();
            }
            ClientConnectTask connectTask = new ClientConnectTask(activity2, ShareConfig.deviceAddress, path, mValue, new ResultListener() {
                @Override
                public void onResult(String iAddress, boolean isConnected) {
                    // The flag is updated on the worker thread before the post, so it is set even
                    // if the activity is finishing when the posted block runs.
                    ignoreSession = isConnected;
                    // Results arrive on the executor's thread, and view and dialog work must run
                    // on the main looper, hence the post.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            String resultLog = "iAddress = " + iAddress + " isConnected" + isConnected;
                            if (!isFinishing()) {
                                // A null address and a failed connection are handled the same way:
                                // the connecting dialog closes, a {"Command":"timeout"} message is
                                // sent through ConnectionManager, and the scanner is re-armed with
                                // a "scan again" prompt. Only a non-null address with isConnected
                                // true goes on to startReceiverService.
                                if (iAddress == null) {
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
                                    resumeSpinner();
                                    scannerBinding.tvStatus.setText(getString(R.string.scan_again));
                                } else {
                                    if (isConnected) {
                                        startReceiverService(iAddress);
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
                                        resumeSpinner();
                                        scannerBinding.tvStatus.setText(getString(R.string.scan_again));
                                    }
                                }
                            }
                        }
                    });
                }

                // On cancel, only the status text changes to "connecting to" with the peer name;
                // the scanner is not re-armed here.
                @Override
                public void onCancel() {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            scannerBinding.tvStatus.setText(String.format(getString(R.string.connecting_to), ShareConfig.deviceName));
                        }
                    });
                }
            });
            executor.execute(connectTask);
        } catch (Exception e) {
            // If building or submitting the task throws, for example a RejectedExecutionException
            // from the executor, the scanner resumes and asks for a new scan.
            e.printStackTrace();
            resumeSpinner();
            scannerBinding.tvStatus.setText(getString(R.string.scan_qr_code));
        }
    }

    /**
     * Back first closes the connection panel when it is open and the service is bound; otherwise
     * it asks whether to stop sharing. The screen is never closed directly from here.
     */
    @Override
    public void onBackPressed() {
        if (service != null && binding39.llConnectionInfo.getVisibility() == View.VISIBLE) {
            toggleConnectionInfo(service.isServer);
        } else {

            showStopSharingDialog2();
        }
    }

    /**
     * super.onClick runs first, so ShareActivity can handle its own views before this switch.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.llConnectionInfo:
            case R.id.ivConnectionInfo:
                if (service != null) toggleConnectionInfo(service.isServer);
                break;
            // Both retry links close or open the connection panel, then fall through to the
            // tvRetry case, so all three end in checkPermissionsAndStart when the service is
            // bound.
            case R.id.tvHotspotRetry:
            case R.id.tvWifiRetry:
                if (service != null) toggleConnectionInfo(service.isServer);
                // falls through to retry
            case R.id.tvRetry:
                if (service != null) checkPermissionsAndStart();
                break;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The order matters. currentFolder must be set before setupReceivers, because the bind
     * callback compares it with "Sender". binding39 must exist before setupReceivers, which sets
     * listeners on it. deviceName and uniqueId are loaded last, and they are read later when the
     * panel or QR code is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity2 = this;
        // Publishes this class through ShareConfig.serviceClass, so shared share code can refer
        // back to it.
        ShareConfig.serviceClass = ExportImportTransferActivity.class;

        // This value is passed to QrCodeTask when toggleConnectionInfo builds a QR code;
        // onHotspotReady passes a literal 2 instead.
        ShareConfig.connectionAttempts = 2;

        // The layout is inflated into the base layout's frameLayout and attached to it right away.
        binding39 = ExportImportTransferBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(activity2, binding39.rlFolder);
        ImageUtils.setWallpaper(activity2, binding39.rlSelect);
        ShareConfig.currentFolder = getIntent().getStringExtra("share_act");
        handler5 = new Handler();
        setupReceivers();
        deviceName = AppPreferences.getInstance(activity2).getShareName();
        uniqueId = AppPreferences.getInstance(activity2).getUniqueId();
    }

    /**
     * Cleans up in an order that avoids using released objects. The receiver is unregistered while
     * its field is still set, Bluetooth discovery and listening stop while activity2 still
     * provides a context, and the adapter is detached before the list is dropped. activity2 is set
     * to null after super.onDestroy, which lets the delayed runnable in done_transfer detect that
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        // The flag is already false if stop_transfer unregistered the receiver, which prevents a
        // second unregister.
        if (receiverRegistered4) {
            unregisterReceiver(transferReceiver);
            receiverRegistered4 = false;
        }

        BluetoothHelper.getInstance().stopDiscovery(activity2.getApplicationContext());
        BluetoothHelper.getInstance().stopListening(activity2.getApplicationContext());
        binding39.rvFiles.setAdapter(null);
        transferList = null;
        binding39 = null;
        transferReceiver = null;
        handler5 = null;
        barcodeTask = null;
        super.onDestroy();
        activity2 = null;

    }

    /**
     * The camera preview is paused only while the scanner dialog is showing, and resumed under the
     * same condition in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (scannerDialog != null && scannerDialog.isShowing() && scannerBinding != null) {
            scannerBinding.barcodeView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scannerDialog != null && scannerDialog.isShowing() && scannerBinding != null) {
            scannerBinding.barcodeView.resume();
        }
    }

    /**
     * Handles the service's share broadcasts and the system Wi-Fi AP state change, and updates the
     * list and layout for each one. Every case except server_started and the AP state change reads
     * binding39 directly. It runs on the main thread, as broadcast callbacks do for a receiver
     * registered without a handler.
     */
    private class TransferReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String logMsg = "Action = " + intent.getAction();

            // requireNonNull makes an intent without an action fail here, before the switch on
            // strings could throw a less clear NullPointerException.
            switch (Objects.requireNonNull(intent.getAction())) {
                // A peer has connected. Any ongoing discovery or pairing is stopped, the panel and
                // any connecting, QR or scanner dialogs are closed, and the layout switches to the
                // connected state. The service must be bound here, because service.isServer is
                // read without a null check.
                case "com.cymelix.files.sharing.connected":
                    ConnectionManager.getInstance().stopAll();
                    if (binding39.llConnectionInfo.getVisibility() == View.VISIBLE) {
                        toggleConnectionInfo(service.isServer);
                    }
                    // readyToTransfer decides the next step. When true, transferCount becomes 3
                    // and start is enabled. Otherwise the sender calls finishSend and the progress
                    // panel is shown.
                    readyToTransfer = ShareConfig.transferProgress == 3;
                    if (connectingDialog != null && connectingDialog.isShowing()) {
                        connectingDialog.dismiss();
                    }
                    if (service.isServer) {
                        if (qrDialog != null && qrDialog.isShowing()) {
                            qrDialog.dismiss();
                        }
                        qrDialog = null;
                    } else {
                        if (scannerDialog != null && scannerDialog.isShowing()) {
                            scannerDialog.dismiss();
                        }
                        scannerDialog = null;
                    }
                    if (service.isServer) {
                        // A "conStat" extra of 1 on the server side shows the session-lost dialog
                        // and stops handling this broadcast. Both dialog outcomes stop
                        // ExportImportService; only onStopped clears the transfers first.
                        if (intent.getIntExtra("conStat", 0) == 1) {
                            showSessionLostDialog(new HotspotListener() {
                                @Override
                                public void onStarted() {
                                    Intent closeIntent = new Intent(activity2, ExportImportService.class);
                                    closeIntent.setAction("com.cymelix.files.sharing.stop_service");
                                    ContextCompat.startForegroundService(activity2, closeIntent);
                                }

                                @Override
                                public void onStopped() {
                                    service.clearTransfers();
                                    Intent serviceIntent = new Intent(activity2, ExportImportService.class);
                                    serviceIntent.setAction("com.cymelix.files.sharing.stop_service");
                                    ContextCompat.startForegroundService(activity2, serviceIntent);
                                }
                            });
                            return;
                        }
                        if (readyToTransfer) {
                            ShareConfig.transferCount = 3;
                            binding39.btnStart.setEnabled(true);
                        } else {
                            if ("Sender".equals(ShareConfig.currentFolder)) {

                                service.finishSend();
                            }
                            binding39.rlProgress.setVisibility(View.VISIBLE);
                        }
                        binding39.rlHeader.setVisibility(View.GONE);
                        binding39.rlFile.setVisibility(View.GONE);
                        binding39.llContent.setVisibility(View.VISIBLE);
                    } else {
                        try {
                            // The client takes conStat from the connectionInfo JSON kept by
                            // ShareActivity, not from the intent. Only value 2 changes the
                            // transfer state. If the key is missing, the JSONException is caught
                            // and the footer layout is still shown.
                            if (connectionInfo.getInt("conStat") == 2) {
                                if (readyToTransfer) {
                                    ShareConfig.transferCount = 3;
                                    binding39.btnStart.setEnabled(true);
                                } else {
                                    if ("Sender".equals(ShareConfig.currentFolder)) {
                                        service.finishSend();
                                    }
                                    binding39.rlProgress.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        binding39.rlHeader.setVisibility(View.GONE);
                        binding39.rlMessage.setVisibility(View.GONE);
                        binding39.llFooter.setVisibility(View.VISIBLE);
                    }
                    break;
                // One file has finished. The list is searched from resumeIndex for the first
                // non-header row with the same type and the same derived relative path. That row
                // is marked downloaded, its metadata is refreshed, and only that row is redrawn.
                case "com.cymelix.files.sharing.done_single_transfer":
                    try {
                        JSONObject responseJson = new JSONObject(intent.getStringExtra("currentFile"));
                        String resJsLog = "update list item data = " + responseJson.toString();
                        int position = -1;
                        for (int i = resumeIndex; i < transferList.size(); i++) {
                            if (!transferList.get(i).getType().equals("header")) {
                                String path;
                                // A row's relative path is its own path when non-empty, otherwise
                                // a folder chosen by type code plus the name. For type "d" named
                                // "a.pdf", this gives "Documents/a.pdf". An unknown type gives
                                // null, and a null path never matches.
                                if (transferList.get(i).getPath() != null && !transferList.get(i).getPath().isEmpty()) {
                                    path = transferList.get(i).getPath();
                                } else {
                                    if ("a".equals(transferList.get(i).getType())) {
                                        path = "Songs/" + transferList.get(i).getName();
                                    } else if ("fl".equals(transferList.get(i).getType())) {
                                        path = "Files/" + transferList.get(i).getName();
                                    } else if ("i".equals(transferList.get(i).getType())) {
                                        path = "Images/" + transferList.get(i).getName();
                                    } else if ("v".equals(transferList.get(i).getType())) {
                                        path = "Images/" + transferList.get(i).getName();
                                    } else if ("app".equals(transferList.get(i).getType())) {
                                        path = "Apps/" + transferList.get(i).getName();
                                    } else if ("d".equals(transferList.get(i).getType())) {
                                        path = "Documents/" + transferList.get(i).getName();
                                    } else {
                                        path = null;
                                    }
                                }
                                String jsonPath;
                                // The same rule is applied to the broadcast's JSON, with keys pt,
                                // tp and nm. {"tp":"d","nm":"a.pdf"} also gives "Documents/a.pdf"
                                // and so matches the row above. A missing tp or nm throws
                                // JSONException, which ends the search without an update.
                                if (responseJson.has("pt") && !responseJson.getString("pt").isEmpty()) {
                                    jsonPath = responseJson.getString("pt");
                                } else {
                                    if ("a".equals(responseJson.getString("tp"))) {
                                        jsonPath = "Songs/" + responseJson.getString("nm");
                                    } else if ("fl".equals(responseJson.getString("tp"))) {
                                        jsonPath = "Files/" + responseJson.getString("nm");
                                    } else if ("i".equals(responseJson.getString("tp"))) {
                                        jsonPath = "Images/" + responseJson.getString("nm");
                                    } else if ("v".equals(responseJson.getString("tp"))) {
                                        jsonPath = "Images/" + responseJson.getString("nm");
                                    } else if ("app".equals(responseJson.getString("tp"))) {
                                        jsonPath = "Apps/" + responseJson.getString("nm");
                                    } else if ("d".equals(responseJson.getString("tp"))) {
                                        jsonPath = "Documents/" + responseJson.getString("nm");
                                    } else {
                                        jsonPath = null;
                                    }
                                }
                                if (transferList.get(i).getType().equals(responseJson.getString("tp")) && path != null && path.equals(jsonPath)) {
                                    transferList.get(i).setDownload(true);
                                    File storedFile = new File(ShareConfig.storagePath + File.separator + path);
                                    File originalFile = null;
                                    if (transferList.get(i).getFullPath() != null && !transferList.get(i).getFullPath().isEmpty()) {
                                        originalFile = new File(transferList.get(i).getFullPath());
                                    }
                                    // Only app rows and rows of type "a" get new metadata. Other
                                    // types are only marked downloaded. The received copy is
                                    // preferred, and the sender's original path is the fallback.
                                    if (transferList.get(i).getType().equals("app")) {
                                        if (storedFile.exists()) {

                                            transferList.get(i).setData(buildAppData(storedFile));
                                        } else if (originalFile != null && originalFile.exists()) {
                                            transferList.get(i).setData(buildAppData(originalFile));
                                        }
                                    } else if (transferList.get(i).getType().equals("a")) {
                                        if (storedFile.exists()) {
                                            transferList.get(i).setData(ShareUtils.getMediaMetadata(activity2, storedFile.getAbsolutePath()));
                                        } else if (originalFile != null && originalFile.exists()) {

                                            transferList.get(i).setData(ShareUtils.getMediaMetadata(activity2, originalFile.getAbsolutePath()));
                                        }
                                    }
                                    position = i;
                                    // The next search starts just after the matched row, so a
                                    // later item with the same path is matched once per
                                    // completion, in list order.
                                    resumeIndex = position + 1;
                                    break;
                                }
                            }
                        }
                        String posLog = "Update Transfer list index = " + position;

                        // position stays -1 when nothing matched; the adapter is then left alone.
                        if (position > -1) {
                            transferAdapter.notifyItemChanged(position);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // The socket has dropped. The cached QR bitmap is cleared so the next panel expand
                // builds a new one, and the session flag is reset. Any connection dialog is
                // closed, and the screen moves to the same disconnected layout as transferCount 4
                // in refreshTransferList.
                case "com.cymelix.files.sharing.socket_disconnected":
                    ShareConfig.qrCodeBitmap = null;
                    ignoreSession = false;
                    if (connectingDialog != null && connectingDialog.isShowing()) {
                        connectingDialog.dismiss();
                    }
                    if (qrDialog != null && qrDialog.isShowing()) {
                        qrDialog.dismiss();
                    }
                    if (scannerDialog != null && scannerDialog.isShowing()) {
                        scannerDialog.dismiss();
                    }
                    binding39.btnStart.setEnabled(false);
                    binding39.rlProgress.setVisibility(View.GONE);
                    binding39.rlHeader.setVisibility(View.VISIBLE);
                    binding39.tvSubtitle.setText(getString(R.string.disconnected));
                    if (service.isServer) {
                        if (!hotspotManager.isEnabled()) {
                            binding39.ivIcon.setImageResource(R.drawable.ic_qrcode_white_128dp);
                            binding39.tvSize.setText(getString(R.string.disconnected));
                        }
                        binding39.rlFile.setVisibility(View.VISIBLE);
                        binding39.llContent.setVisibility(View.GONE);
                    } else {
                        binding39.rlMessage.setVisibility(View.VISIBLE);
                        binding39.llFooter.setVisibility(View.GONE);
                        binding39.tvType.setText(getString(R.string.disconnected));
                    }
                    break;
                case "com.cymelix.files.sharing.full_space":
                    showSpaceFullDialog();
                    break;
                case "com.cymelix.files.sharing.updateUi":

                    // The extras give the percent done, the total bytes, the bytes transferred so
                    // far, and the bytes added since the last broadcast; missing extras read as 0.
                    int mProgress = intent.getIntExtra("progress", 0);

                    long currSize = intent.getLongExtra("totalFileSize", 0);
                    String size = "Size =" + currSize;

                    long totalR = intent.getLongExtra("totalFileSizeTransfer", 0);
                    long increment = intent.getLongExtra("currentSize", 0);

                    long now = System.currentTimeMillis();
                    long deltaTime = now - lastUpdateMillis;
                    bytesSinceUpdate = bytesSinceUpdate + increment;
                    // Recompute the estimate at most once per second
                    if (deltaTime >= 1000 || transferSpeed == 0.0) {
                        // Example: 2000 ms since the last recompute, 500 bytes counted since then,
                        // and 1,000,000 bytes remaining. That gives 1,000,000 / (2.0 × 500) =
                        // 1000, which is shown as a duration in seconds. A zero or negative time
                        // delta is treated as one second.
                        double deltaSec = deltaTime / 1000.0;
                        if (deltaSec <= 0) {
                            deltaSec = 1.0;
                        }

                        long remaining = currSize - totalR;


                        if (bytesSinceUpdate == 0) {
                            bytesSinceUpdate = 1;
                        }


                        transferSpeed = remaining / (deltaSec * bytesSinceUpdate);


                        bytesSinceUpdate = 0;
                        lastUpdateMillis = now;
                    }

                    // The percent is multiplied by 100, the same scale as the 10000 target used
                    // when the whole transfer completes: 37 percent animates to 3700.
                    int progress = mProgress * 100;
                    animateProgress(binding39.progressLoader, progress);


                    // The absolute value is shown because remaining can go negative if the
                    // transferred count passes the total.
                    if (ShareConfig.currentFolder.equals("Sender")) {
                        binding39.tvName.setText(String.format(getString(R.string.sending_time_format), ShareUtils.formatBytesDecimal(totalR), ShareUtils.formatBytesDecimal(currSize), ShareUtils.formatDurationSeconds(Math.abs(transferSpeed))));
                    } else {
                        binding39.tvName.setText(String.format(getString(R.string.receiving_time_format), ShareUtils.formatBytesDecimal(totalR), ShareUtils.formatBytesDecimal(currSize), ShareUtils.formatDurationSeconds(Math.abs(transferSpeed))));
                    }


                    break;
                // The whole transfer has finished. readyToTransfer becomes true, the last list row
                // is marked downloaded, the bar fills to 10000, and a completion label is shown.
                // The progress panel slides away 1.5 s later.
                case "com.cymelix.files.sharing.done_transfer":
                    readyToTransfer = true;
                    int lastIndex = transferList.size() - 1;
                    // The last row is treated as the final file. If it is a header, or the list is
                    // empty, no row is updated.
                    if (lastIndex > -1 && transferList.get(lastIndex).getType() != null && !transferList.get(lastIndex).getType().equals("header")) {
                        transferList.get(lastIndex).setDownload(true);
                        File storedFile = new File(ShareConfig.storagePath + File.separator + transferList.get(lastIndex).getPath());
                        File originalFile = null;
                        if (transferList.get(lastIndex).getFullPath() != null && !transferList.get(lastIndex).getFullPath().isEmpty()) {
                            originalFile = new File(transferList.get(lastIndex).getFullPath());
                        }
                        if (storedFile.exists()) {
                            transferList.get(lastIndex).setData(ShareUtils.getMediaMetadata(activity2, storedFile.getAbsolutePath()));
                        } else if (originalFile != null && originalFile.exists()) {
                            transferList.get(lastIndex).setData(ShareUtils.getMediaMetadata(activity2, originalFile.getAbsolutePath()));
                        }
                        transferAdapter.notifyItemChanged(lastIndex);
                    }
                    animateProgress(binding39.progressLoader, 10000);

                    if (ShareConfig.currentFolder.equals("Sender")) {
                        binding39.tvName.setText(getString(R.string.sending_completed));
                    } else {
                        binding39.tvName.setText(getString(R.string.receiving_completed));
                    }

                    // The delayed block checks activity2 because onDestroy sets it to null; this
                    // keeps the animation from touching views after the screen is destroyed. The
                    // panel hides only if transferCount is still 3, both when the delay ends and
                    // when the animation ends.
                    handler5.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (activity2 == null || activity2.isFinishing()) return;
                            if (ShareConfig.transferCount == 3) {
                                Animation bottomDown = AnimationUtils.loadAnimation(activity2, R.anim.bottom_down);
                                bottomDown.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        binding39.btnStart.setEnabled(true);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        if (ShareConfig.transferCount == 3) {
                                            binding39.rlProgress.setVisibility(View.GONE);
                                        }

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                binding39.rlProgress.startAnimation(bottomDown);
                            }
                        }
                    }, 1500);

                    break;
                // Handled only while the QR dialog exists. The "port" extra, or 52051 when absent,
                // is stored in ShareConfig.failureCount. If a hotspot configuration is already
                // known, onHotspotReady builds a new QR code that uses it.
                case "com.cymelix.files.sharing.server_started":
                    if (qrDialog != null) {
                        ShareConfig.failureCount = intent.getIntExtra("port", 52051);
                        if (ShareConfig.hotspotConfig != null) {
                            onHotspotReady();
                        }
                    }
                    break;
                case "android.net.wifi.WIFI_AP_STATE_CHANGED":
                    if (ShareConfig.transferCount != 2 && service != null && service.isServer) {
                        // The reported state is reduced modulo 10 before comparing with 3, so a
                        // reported 13 and a reported 3 both match. This runs only for a bound
                        // server while transferCount is not 2, and only before Oreo does it start
                        // the server service.
                        int state = intent.getIntExtra("wifi_state", 0) % 10;
                        if (3 == state) {
                            if (!ShareUtils.isOreoOrLater()) {
                                startServerService();
                            }
                        }
                    }
                    break;
                // Either direction starting sets transferCount to 2, which is the state that shows
                // the progress panel. Start is disabled, and the list is rebuilt from the
                // service's manifests when the service is bound.
                case "com.cymelix.files.sharing.start_receive":
                case "com.cymelix.files.sharing.start_send":
                    ShareConfig.transferCount = 2;
                    if (connectingDialog != null && connectingDialog.isShowing()) {
                        connectingDialog.dismiss();
                    }
                    binding39.btnStart.setEnabled(false);
                    if (service != null) refreshTransferList();
                    break;
                // The transfer was stopped. Every dialog this screen may have open is closed so
                // none outlives the activity. The receiver is unregistered and its flag cleared so
                // onDestroy skips it, a toast is shown, and the activity finishes with a fade.
                case "com.cymelix.files.sharing.stop_transfer":
                    if (connectingDialog != null && connectingDialog.isShowing()) {
                        connectingDialog.dismiss();
                    }
                    if (qrDialog != null && qrDialog.isShowing()) {
                        qrDialog.dismiss();
                    }
                    if (scannerDialog != null && scannerDialog.isShowing()) {
                        scannerDialog.dismiss();
                    }
                    if (spaceFullDialog != null && spaceFullDialog.isShowing()) {
                        spaceFullDialog.dismiss();
                    }
                    if (stopSharingDialog != null && stopSharingDialog.isShowing()) {
                        stopSharingDialog.dismiss();
                    }
                    unregisterReceiver(transferReceiver);
                    receiverRegistered4 = false;
                    Toast.makeText(activity2, getString(R.string.stopped_file_transfer), Toast.LENGTH_SHORT).show();
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
            }
        }
    }
}
