/*
 * Shows a running nearby-share session as a list and a progress bar. Once the share service is
 * bound, refreshTransferList rebuilds the list from the service's finished manifests, marked as
 * transferred, followed by the pending manifest; resumeIndex records where the pending part
 * starts. A broadcast receiver registered in onCreate then drives the screen: single-file
 * completions tick items off from resumeIndex on, progress broadcasts animate the bar, and start,
 * switch and completion broadcasts rebuild the list. The receiver is unregistered by the stop
 * broadcast or in onDestroy, whichever comes first, guarded by receiverRegistered.
 */
package com.cymelix.files.share.activities;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.adapter2.TransferListAdapter;
import com.cymelix.files.binding.ItemDetailBinding2;
import com.cymelix.files.binding.TransferActivityBinding;
import com.cymelix.files.export.activities.ExportSelectFilesActivity;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.callbacks.ShareServiceListener;
import com.cymelix.files.share.core.MyGridLayoutManager;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.models.TransferDataModel;
import com.cymelix.files.share.services.ShareCommonServiceNew;
import com.cymelix.files.utility.AppPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The running nearby-share screen: lists what is being sent or received (the service's finished
 * manifests, then the pending one) and shows the progress of the current transfer.
 */
public class TransferCommonActivity extends ShareConnectionActivity {

    private TransferActivityBinding binding;
    private final ArrayList<TransferDataModel> transferList = new ArrayList<>();
    private TransferListAdapter transferAdapter;
    private TransferReceiver transferReceiver;
    /**
     * Set while transferReceiver is registered, so it is unregistered only once across the stop
     * broadcast and onDestroy.
     */
    private boolean receiverRegistered = false;
    private Dialog spaceFullDialog;
    /**
     * Grid columns: 2 in portrait and 3 otherwise. The span lookup reads it to give full-width
     * rows.
     */
    private int columnCount = 2;
    /**
     * Index of the first item of the pending manifest; completed files are matched from here on.
     */
    private int resumeIndex = 0;

    /**
     * Rebuilds the list from the manifests the service holds; each category gets a header row.
     */
    private void refreshTransferList() {
        // Every call starts from an empty list and ends with a new adapter.
        transferList.clear();
        JSONArray doneLists = shareService.getSentLists();
        try {
            for (int i = 0; i < doneLists.length(); i++) {
                addItemsFromJson(doneLists.getJSONObject(i), true);
            }
        } catch (JSONException e) {
            // A JSON error stops at the failing manifest; the manifests before it stay in the
            // list.
            e.printStackTrace();
        }
        // Taken after the finished manifests are added. With two finished manifests of 5 rows
        // each, the pending items start at index 10.
        resumeIndex = transferList.size();
        if (shareService.getFileListJson() != null) {
            addItemsFromJson(shareService.getFileListJson(), false);
        }
        // The empty view shows when neither the finished nor the pending manifests add a row.
        binding.rlNoReceived.setVisibility(transferList.isEmpty() ? View.VISIBLE : View.GONE);

        // The span lookup below asks this adapter for view types, so the adapter is replaced
        // before the lookup runs.
        transferAdapter = new TransferListAdapter(activity, transferList);
        binding.rvTransferList.setAdapter(transferAdapter);
        columnCount = ShareUtils.isPortrait(activity) ? 2 : 3;
        GridLayoutManager gridLayoutManager = new MyGridLayoutManager(activity, columnCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Images and videos are tiles; every other row takes the full width.
                int type = transferAdapter.getItemViewType(position);
                return (type == 1004 || type == 1005) ? 1 : columnCount;
            }
        });
        binding.rvTransferList.setLayoutManager(gridLayoutManager);
        // Written on every rebuild; the done_transfer case replaces it afterwards.
        binding.tvTransferTime.setText(getString("Sender".equals(ShareConfig.currentFolder)
                ? R.string.start_sending : R.string.start_receiving));
        // Scrolls to the start of the pending manifest, which is the end of the list when nothing
        // is pending.
        binding.rvTransferList.scrollToPosition(resumeIndex);
    }

    /**
     * Keys "aL", "fL", "mL", "iL", "vL" and "dL" hold apps, files, music, images, videos and
     * documents, in this order; items of finished manifests count as transferred.
     */
    private void addItemsFromJson(JSONObject manifest, boolean done) {
        Gson gson = new Gson();
        // The TypeToken keeps the element type, so Gson builds TransferDataModel objects rather
        // than maps.
        Type type = new TypeToken<ArrayList<TransferDataModel>>() {
        }.getType();
        String[] keys = {"aL", "fL", "mL", "iL", "vL", "dL"};
        int[] titles = {R.string._apps, R.string._files, R.string._music, R.string._image, R.string._video, R.string._document};
        try {
            for (int k = 0; k < keys.length; k++) {
                // A missing key adds neither a header nor rows, so absent categories get no
                // header.
                if (!manifest.has(keys[k]))
                    continue;
                ArrayList<TransferDataModel> items = gson.fromJson(manifest.getJSONArray(keys[k]).toString(), type);
                if (done) {
                    for (TransferDataModel item : items)
                        item.setDownload(true);
                }
                TransferDataModel header = new TransferDataModel();
                header.setType("header");
                // The category title is formatted with the category's item count.
                header.setName(String.format(getString(titles[k]), items.size()));
                // The header carries 1001 plus the key's index in its size field, from 1001 for
                // apps up to 1006 for documents.
                header.setSize(1001 + k);
                transferList.add(header);
                transferList.addAll(items);
            }
        } catch (Throwable e) {
            // Any failure, such as a key that is not a JSON array, stops at that key; the
            // categories added before it stay.
            e.printStackTrace();
        }
    }

    private void animateProgress(int targetProgress) {
        // Animates from the bar's present value, so repeated updates continue from where the bar
        // is instead of jumping back to zero.
        ObjectAnimator animator = ObjectAnimator.ofInt(binding.transferProgress, "progress", binding.transferProgress.getProgress(), targetProgress);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * The receiver has no room for the queue: the session can only be stopped, as on the
     * export/import screen.
     */
    public void showSpaceFullDialog() {
        spaceFullDialog = new Dialog(activity);
        spaceFullDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(spaceFullDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ItemDetailBinding2 detailBinding = (ItemDetailBinding2) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.permission_dialog_layout, null, false);
        spaceFullDialog.setContentView(detailBinding.getRoot());
        detailBinding.textView.setText(getString(R.string.stop_sharing));
        // The message depends on the role; only the exact value Receiver gets the receiver text.
        if (ShareConfig.currentFolder.equals("Receiver")) {
            detailBinding.tvMessage.setText(getString(R.string.share_space_full_receiver));
        } else {
            detailBinding.tvMessage.setText(getString(R.string.share_space_full_sender));
        }
        // The dialog cannot be cancelled and its No button is hidden, so the only way out is
        // stopping the session.
        spaceFullDialog.setCancelable(false);
        detailBinding.noButton.setVisibility(View.GONE);
        detailBinding.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spaceFullDialog.dismiss();
                // The stop request goes to the share service as a foreground-service start with
                // the stop_service action, and then this screen closes.
                Intent closeIntent = new Intent(activity, ShareCommonServiceNew.class);
                closeIntent.setAction("com.cymelix.files.sharing.stop_service");
                ContextCompat.startForegroundService(activity, closeIntent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        spaceFullDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8000 is the request code of the Send more picker started in onCreate. A cancelled pick
        // or an unbound service does nothing.
        if (requestCode == 8000 && resultCode == RESULT_OK && shareService != null) {
            // The sender queues the files itself; a receiver first asks the other side to switch.
            if ("Sender".equals(ShareConfig.currentFolder)) {
                Intent intent = new Intent(activity, ShareCommonServiceNew.class);
                intent.setAction("com.cymelix.files.sharing.set_data_send");
                ContextCompat.startForegroundService(activity, intent);
            } else {
                shareService.askQueue();
            }
        }
    }

    @Override
    public void onSessionReset() {
        // A reset session shows the empty view; the list itself is left as it is.
        binding.rlNoReceived.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it goes through the stop-sharing dialog.
        showStopSharingDialog3();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == binding.ivBack.getId()) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        ShareConfig.serviceClass = TransferCommonActivity.class;
        binding = TransferActivityBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(activity, binding.secondPanel);
        // The role, compared elsewhere against Sender and Receiver, comes from the launching
        // intent and can change later on act_switched.
        ShareConfig.currentFolder = getIntent().getStringExtra("share_act");
        userName = AppPreferences.getInstance(activity).getShareName();
        uniqueId = AppPreferences.getInstance(activity).getUniqueId();
        // Matches the 0 to 10000 scale that animateProgress is given.
        binding.transferProgress.setMax(10000);
        binding.ivBack.setOnClickListener(this);
        // "Send more": the picker returns here, and the new selection is queued on the service.
        binding.btnSendMore.setOnClickListener(view -> {
            Intent intent = new Intent(activity, ExportSelectFilesActivity.class);
            intent.putExtra("share_act", "Sender");
            startActivityForResult(intent, 8000);
        });

        transferReceiver = new TransferReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cymelix.files.sharing.done_single_transfer");
        intentFilter.addAction("com.cymelix.files.sharing.done_transfer");
        intentFilter.addAction("com.cymelix.files.sharing.updateUi");
        intentFilter.addAction("com.cymelix.files.sharing.act_switched");
        intentFilter.addAction("com.cymelix.files.sharing.full_space");
        intentFilter.addAction("com.cymelix.files.sharing.start_receive");
        intentFilter.addAction("com.cymelix.files.sharing.start_send");
        intentFilter.addAction("com.cymelix.files.sharing.socket_disconnected");
        intentFilter.addAction("com.cymelix.files.sharing.stop_transfer");
        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, transferReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        receiverRegistered = true;

        // The list is first built when the service connects, because refreshTransferList reads the
        // service's manifests.
        bindShareService(new ShareServiceListener() {
            @Override
            public void onServiceConnected(ShareCommonServiceNew service) {
                shareService = service;
                binding.tvConnectNames.setText(String.format(getString(R.string.you_and_user_connected), ShareConfig.deviceName));
                refreshTransferList();
            }

            @Override
            public void onServiceDisconnected() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // stop_transfer may already have unregistered the receiver.
        if (receiverRegistered) {
            unregisterReceiver(transferReceiver);
            receiverRegistered = false;
        }
        binding.rvTransferList.setAdapter(null);
        super.onDestroy();
    }

    private class TransferReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an action throws here instead of being ignored.
            switch (Objects.requireNonNull(intent.getAction())) {
                case "com.cymelix.files.sharing.done_single_transfer":
                    try {
                        // The finished file is the first not yet transferred item of the pending
                        // manifest with the same type and name.
                        JSONObject done = new JSONObject(intent.getStringExtra("currentFile"));
                        // Only the pending part is searched, since items of finished manifests are
                        // already marked. With two pending items of the same type and name, the
                        // first broadcast marks the first item and the next broadcast marks the
                        // second.
                        for (int i = resumeIndex; i < transferList.size(); i++) {
                            TransferDataModel item = transferList.get(i);
                            if (!"header".equals(item.getType()) && !item.isDownload()
                                    && item.getType().equals(done.optString("tp"))
                                    && item.getName().equals(done.optString("nm"))) {
                                item.setDownload(true);
                                // Only the changed row is redrawn.
                                transferAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "com.cymelix.files.sharing.updateUi":
                    long total = intent.getLongExtra("totalFileSize", 0);
                    long transferred = intent.getLongExtra("totalFileSizeTransfer", 0);
                    // The service reports 0 to 100; the bar runs to 10000 for a smooth animation.
                    animateProgress(intent.getIntExtra("progress", 0) * 100);
                    // Bytes are shown as transferred over total, in decimal units.
                    binding.tvTransferTime.setText(ShareUtils.formatBytesDecimal(transferred) + " / " + ShareUtils.formatBytesDecimal(total));
                    break;
                case "com.cymelix.files.sharing.done_transfer":
                    // The list is rebuilt first: it writes the start text, which the end replaces.
                    if (shareService != null) refreshTransferList();
                    // The bar is filled whatever the last reported percentage was.
                    animateProgress(10000);
                    binding.tvTransferTime.setText(getString("Sender".equals(ShareConfig.currentFolder)
                            ? R.string.sending_completed : R.string.receiving_completed));
                    break;
                case "com.cymelix.files.sharing.full_space":
                    showSpaceFullDialog();
                    break;
                case "com.cymelix.files.sharing.act_switched":
                    // The new role is read from the broadcast before the rebuild, so the start
                    // text matches it.
                    ShareConfig.currentFolder = intent.getStringExtra("share_act");
                    if (shareService != null) refreshTransferList();
                    break;
                case "com.cymelix.files.sharing.start_receive":
                case "com.cymelix.files.sharing.start_send":
                    ShareConfig.transferCount = 2;
                    // A new transfer resets the bar to zero without animation and rebuilds the
                    // list from the service's current manifests.
                    binding.transferProgress.setProgress(0);
                    if (shareService != null) refreshTransferList();
                    break;
                case "com.cymelix.files.sharing.socket_disconnected":
                    // After a disconnect only the status text changes; the list and the bar stay
                    // as they are.
                    binding.tvTransferTime.setText(getString(R.string.disconnected));
                    break;
                case "com.cymelix.files.sharing.stop_transfer":
                    // A stop dialog that is still open is closed before the screen finishes.
                    if (stopSharingDialog != null && stopSharingDialog.isShowing()) {
                        stopSharingDialog.dismiss();
                    }
                    // Unregistered here and flagged, so onDestroy does not unregister it a second
                    // time.
                    unregisterReceiver(transferReceiver);
                    receiverRegistered = false;
                    Toast.makeText(activity, getString(R.string.stopped_file_transfer), Toast.LENGTH_SHORT).show();
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
            }
        }
    }
}
