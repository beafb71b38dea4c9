/*
 * Base activity that adds two floating, draggable overlays on top of the screen layout held in
 * `binding`. One is a video mini-player: the shared `Constants.playerView` is hosted in
 * `middleFrame` inside `leftLayout`. The other is a share-progress bubble, `centerLayout`, shown
 * only on `HomeActivity` while `ShareConfig.wifiConnected` is set. Player and share state live in
 * static fields of `Constants` and `ShareConfig`, so every subclass sees the same player and
 * transfer. `playerReceiver` follows `onStart`/`onStop`. `shareReceiver` is registered at the end
 * of each `onNewIntent`, and the `receiverRegistered` flag guards every place that unregisters it.
 * `FloatingDragListener` moves either overlay, keeps it inside its container, and highlights a
 * close area near the bottom. On release it decides between a tap, a plain drop and a drop onto
 * the close area.
 */
package com.cymelix.files.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cymelix.files.R;
import com.cymelix.files.activity.BaseActivity2;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.activity.VideoPlayerActivity;
import com.cymelix.files.binding.ItemDetailBinding2;
import com.cymelix.files.binding.PhotoGridItemBinding;
import com.cymelix.files.binding.SleepTimerInstructionBinding;
import com.cymelix.files.safe.ProgressHelper;
import com.cymelix.files.services.VideoPlayerService;
import com.cymelix.files.share.activities.SharePermissionActivity;
import com.cymelix.files.share.activities.TransferCommonActivity;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.services.ShareCommonServiceNew;
import com.cymelix.files.utility.Constants;

import java.util.Locale;
import java.util.Objects;

/**
 * `binding` is copied from the inherited `baseBinding` in `onCreate`. Outside the null check in
 * `onCreate`, the code here dereferences it without checking, so subclasses need a non-null
 * `baseBinding` by the time `onCreate` returns.
 */
public abstract class FloatingPlayerBase extends BaseActivity2 implements View.OnClickListener {
    /**
     * True only between `registerShareReceiver` and the next unregister of `shareReceiver`. Each
     * unregister path checks and clears it, because `unregisterReceiver` throws
     * `IllegalArgumentException` for a receiver that is not registered.
     */
    private boolean receiverRegistered;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity, which is the main thread. It runs `hideIconRunnable`, and `onDestroy` removes
     * that callback.
     */
    private final Handler handler = new Handler();
    /**
     * Hides the play/pause control (`deleteIcon`) five seconds after it is shown. It does nothing
     * once the activity is finishing.
     */
    private final Runnable hideIconRunnable = new Runnable() {
        public void run() {
            if (!isFinishing()) {
                ImageView iv = binding.deleteIcon;
                if (iv != null) iv.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Drag listener for the player. It is created on the first `showPlayerView` call only; later
     * calls just move `leftLayout`.
     */
    private FloatingDragListener dragListener;
    public AppCompatActivity activity;
    /**
     * Resting position of the last dragged overlay. `captureStartPosition` sets it, and so does
     * every ordinary drop. The No button of the stop-sharing dialog animates the bubble back to
     * it, and its Yes button resets it to 0.
     */
    private float downX, downY;
    protected PhotoGridItemBinding binding;
    protected ProgressHelper safeHelper;
    /**
     * -1 means the bubble's start position has not been captured yet. `captureStartPosition` fills
     * it once, and it is used for restoring only when both values are greater than 0.
     */
    private float savedX = -1;
    private float savedY = -1;

    /**
     * Registered as not exported, so only broadcasts sent from inside this app reach
     * `shareReceiver`.
     */
    private void registerShareReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cymelix.files.sharing.done_transfer");
        filter.addAction("com.cymelix.files.sharing.updateUi");
        filter.addAction("com.cymelix.files.sharing.socket_disconnected");
        filter.addAction("com.cymelix.files.sharing.stop_transfer");
        ContextCompat.registerReceiver(this, shareReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        receiverRegistered = true;
    }

    /**
     * Shared between `FloatingDragListener` and the dialogs. `updateCloseHighlight` sets it while
     * a dragged overlay is over the close target, and `onDragReleased` reads it to choose between
     * an ordinary drop and a close.
     */
    boolean closeHighlighted = false;
    /**
     * Filled in by `bindShareService` when the share service is bound.
     */
    ServiceConnection serviceConnection = null;
    /**
     * Dispatches player broadcasts by action to the `on…` methods below. Intents without an
     * action, and unknown actions, are ignored.
     */
    BroadcastReceiver playerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;

            switch (intent.getAction()) {
                case "com.cymelix.files.update_video_metadata" -> onVideoMetadataUpdate(intent);
                case "com.cymelix.files.update_video_playback_state" ->
                        onPlaybackStateChanged(intent.getBooleanExtra("isPlaying", false));
                case "com.cymelix.files.video_error" -> onVideoError();
                case "com.cymelix.files.stop_playback_video" -> onStopPlayback();
            }
        }
    };
    /**
     * Handles the player buttons by view id, and only on `ACTION_UP`. It returns true for every
     * event, so the touched views consume the whole gesture and never get click handling.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                int id = v.getId();
                if (id == R.id.ivPlayPause) {
                    if (Constants.videoPlayerService != null)
                        Constants.videoPlayerService.togglePlayPause();
                } else if (id == R.id.ivFullScreen) {
                    // Logs an analytics event, then opens the full-screen player with the extras
                    // below.
                    syrevex.github.io.ananas.analytics.Analytics.logEvent("CONVERTED_TO_FULL_WINDOW");
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    intent.putExtra("FROM_SCREEN", "floating");
                    intent.putExtra("loopType", -1);
                    activity.startActivity(intent);

                } else if (id == R.id.ivClose) {
                    // Stops and tears down the mini-player (see `closePlayer`).
                    closePlayer();
                }
            }
            return true;
        }
    };
    /**
     * Horizontal extent of the player's close area, in pixels. `onCreate` sets it to 70% of the
     * screen width; for example, 1080 px gives 756.
     */
    private int maxWidth = 0;
    /**
     * Updates the share bubble from transfer broadcasts, but only when this activity is a
     * `HomeActivity`. It unregisters itself when a transfer is stopped.
     */
    private final BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (!(activity instanceof HomeActivity) || intent == null
                    || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            // For any action except `stop_transfer`, a hidden bubble is shown again. It gets a
            // fresh drag listener, which recaptures its bounds on the next touch, and jumps back
            // to its saved place.
            if (!"com.cymelix.files.sharing.stop_transfer".equals(action) &&
                    binding.centerLayout != null &&
                    binding.centerLayout.getVisibility() != View.VISIBLE) {
                binding.centerLayout.setVisibility(View.VISIBLE);
                binding.centerLayout.setOnTouchListener(new FloatingDragListener(binding.centerLayout, binding.menuIcon));

                // Restore floating position
                if (savedX > 0 && savedY > 0) {
                    binding.centerLayout.animate().x(savedX).y(savedY).setDuration(0).start();
                }
            }

            switch (action) {
                // Connection lost: the percentage text is replaced with the wifi-off icon.
                case "com.cymelix.files.sharing.socket_disconnected" -> {
                    binding.titleText.setVisibility(View.GONE);
                    binding.actionIcon.setVisibility(View.VISIBLE);
                    binding.actionIcon.setImageResource(R.drawable.ic_portable_wifi_off_white_24dp);
                }

                // Progress update: the text shows instead of the icon. For example, a `progress`
                // extra of 42 shows "42%", and the bar is set to 42. A missing extra counts as 0.
                case "com.cymelix.files.sharing.updateUi" -> {
                    if (binding.actionIcon.getVisibility() == View.VISIBLE)
                        binding.actionIcon.setVisibility(View.GONE);
                    if (binding.titleText.getVisibility() == View.GONE)
                        binding.titleText.setVisibility(View.VISIBLE);

                    int progress = intent.getIntExtra("progress", 0);

                    binding.titleText.setText(String.format(Locale.US, "%d%%", progress));
                    binding.progressBar.setProgress(progress);
                }
                // Transfer finished: the bar is filled and the done icon is shown.
                case "com.cymelix.files.sharing.done_transfer" -> {
                    binding.titleText.setVisibility(View.GONE);
                    binding.progressBar.setProgress(100);
                    binding.actionIcon.setVisibility(View.VISIBLE);
                    binding.actionIcon.setImageResource(R.drawable.ic_done_white_24dp);
                }

                // Transfer stopped: the bubble is hidden and this receiver unregisters itself.
                // Errors during unregistering are printed and ignored.
                case "com.cymelix.files.sharing.stop_transfer" -> {
                    binding.centerLayout.setVisibility(View.GONE);
                    try {
                        if (receiverRegistered) {
                            unregisterReceiver(shareReceiver);
                            receiverRegistered = false;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    boolean isReceiveStop = intent.getBooleanExtra("isReceiveStop", false);
                    boolean isAppInForeground = intent.getBooleanExtra("isAppInForeground", false);

                    // The "user stopped sharing" dialog needs both extras to be true, a live
                    // activity and a pending refresh. The cast holds because the receiver returned
                    // early for any activity that is not a `HomeActivity`.
                    if (isReceiveStop && isAppInForeground && !activity.isFinishing()
                            && ((HomeActivity) activity).isPendingRefresh) {
                        String deviceName = intent.getStringExtra("cstNm");
                        showUserStoppedDialog(deviceName);
                    }
                }
            }
        }
    };

    /**
     * `deleteIcon` acts as the play/pause button: it shows the pause icon while playing and the
     * play icon otherwise.
     */
    private void updatePlayIcon(boolean isPlaying) {
        binding.deleteIcon.setImageResource(isPlaying
                ? R.drawable.ic_pause_white_floating_24dp : R.drawable.ic_play_arrow_white_float_24dp);
    }

    /**
     * Shown from `bindShareService` when `transferCount` is 4. Connect hides the bubble, clears
     * the highlight, and starts `ShareConfig.serviceClass` with `startActivity`, passing the retry
     * flag. Cancel only dismisses.
     */
    private void showRetryDialog() {

        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout draw its own shape.
        // `requireNonNull` makes a missing window fail here instead of later.
        Objects.requireNonNull(d.getWindow()).setBackgroundDrawable(new ColorDrawable(0));

        ItemDetailBinding2 vd = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.permission_dialog_layout, null, false);

        final View dialogView = vd.getRoot();

        d.setContentView(dialogView);
        vd.textView.setText(getString(R.string.Connect));
        vd.tvMessage.setText(getString(R.string.home_screen_conn_lost_msg));
        // Not cancelable, so back or an outside touch cannot dismiss it; only the two buttons
        // close it.
        d.setCancelable(false);

        // Setup positive button
        vd.yesButtonText.setText(getString(R.string.Connect));
        vd.yesButton.setOnClickListener(v -> {
            d.dismiss();
            downX = 0;
            downY = 0;
            binding.centerLayout.setVisibility(View.GONE);
            closeHighlighted = false;
            Intent i = new Intent(activity, ShareConfig.serviceClass);
            i.putExtra("share_act", ShareConfig.currentFolder);
            i.putExtra("ShareView", "ShareView");
            i.putExtra("isOpenRetryDialog", true);
            activity.startActivity(i);
        });

        // Setup negative button
        vd.noButtonText.setText(getString(R.string.Cancel));
        vd.noButton.setOnClickListener(v -> {
            d.dismiss();
        });

        d.show();
    }

    /**
     * Asks before stopping a share. `onDragReleased` shows it when the bubble is dropped on the
     * close area and `transferCount` is not 3.
     */
    private void showStopSharingDialog() {
        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(d.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        ItemDetailBinding2 vd = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.permission_dialog_layout, null, false);
        View dialogView = vd.getRoot();

        d.setContentView(dialogView);
        vd.textView.setText(getString(R.string.stop_sharing));
        vd.tvMessage.setText(getString(R.string.stop_sharing_msg));
        d.setCancelable(false);
        // Setup positive button
        vd.yesButtonText.setText(getString(R.string.yes));
        // Yes hides the bubble, unregisters `shareReceiver` if needed, and sends the
        // `stop_service` action to `ShareCommonServiceNew` as a foreground-service start.
        vd.yesButton.setOnClickListener(v -> {
            d.dismiss();
            downX = 0;
            downY = 0;
            binding.centerLayout.setVisibility(View.GONE);
            if (receiverRegistered) {
                unregisterReceiver(shareReceiver);
                receiverRegistered = false;
            }
            Intent stopIntent = new Intent(activity, ShareCommonServiceNew.class).setAction("com.cymelix.files.sharing.stop_service");
            ContextCompat.startForegroundService(activity, stopIntent);
            closeHighlighted = false;
        });
        // Setup negative button
        vd.noButtonText.setText(getString(R.string.no));
        // No dismisses the dialog and animates the bubble, over 100 ms, back to `downX`/`downY`. A
        // drop onto the close area does not update those values, so the bubble returns to where it
        // rested before this drag.
        vd.noButton.setOnClickListener(v -> {
            d.dismiss();
            binding.centerLayout.animate()
                    .x(downX)
                    .y(downY)
                    .setDuration(100)
                    .start();
        });


        d.show();
    }

    /**
     * Tells the user that the other device ended sharing. `sharingDeviceName` fills the format
     * argument in `_user_has_stop_share`.
     */
    private void showUserStoppedDialog(String sharingDeviceName) {
        if (!isFinishing()) {
            Dialog dialog = new Dialog(this);
            // `requestFeature` has to come before `setContentView`, or the window throws.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            SleepTimerInstructionBinding dialogBinding = SleepTimerInstructionBinding.inflate(getLayoutInflater(), null, false);
            dialog.setContentView(dialogBinding.getRoot());
            // Set local texts
            dialogBinding.tvTitle.setText(getString(R.string.stop_sharing));
            dialogBinding.deleteText.setText(String.format(Locale.US, getString(R.string._user_has_stop_share), sharingDeviceName));
            dialogBinding.btnOK.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        }
    }

    /**
     * Stops `VideoPlayerService` with the stop action, removes the shared player view from
     * `middleFrame`, and clears both static references. The last position is reset to -1, so the
     * next `showPlayerView` falls back to the initial position.
     */
    private void closePlayer() {
        Intent serviceIntent = new Intent(activity, VideoPlayerService.class);
        serviceIntent.setAction("com.cymelix.files.stop_video");
        stopService(serviceIntent);
        binding.middleFrame.removeView(Constants.playerView);
        Constants.playerView = null;
        Constants.videoPlayerService = null;
        binding.leftLayout.setVisibility(View.GONE);
        closeHighlighted = false;
        Constants.lastVideoViewX = -1;
        Constants.lastVideoViewY = -1;
    }

    /**
     * Opens the share UI. When `transferCount` is 3 or 1 the target is `ShareConfig.serviceClass`;
     * for any other value it is `TransferCommonActivity`. Both get the current folder and the
     * `ShareView` extra and use a fade transition.
     */
    public void openShareScreen() {
        Intent intent = null;
        if (ShareConfig.transferCount == 3 || ShareConfig.transferCount == 1)
            intent = new Intent(activity, ShareConfig.serviceClass);
        else
            intent = new Intent(activity, TransferCommonActivity.class);

        intent.putExtra("share_act", ShareConfig.currentFolder);
        intent.putExtra("ShareView", "ShareView");
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Reads only the `isPlaying` extra (false if missing). Any exception is printed and dropped,
     * so a bad intent leaves the icon unchanged.
     */
    public void onVideoMetadataUpdate(Intent intent) {
        try {
            boolean isPlaying = intent.getBooleanExtra("isPlaying", false);
            updatePlayIcon(isPlaying);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPlaybackStateChanged(boolean isPlaying) {
        updatePlayIcon(isPlaying);
    }

    /**
     * After an error the control goes back to the play icon.
     */
    public void onVideoError() {
        if (binding.deleteIcon != null)
            binding.deleteIcon.setImageResource(R.drawable.ic_play_arrow_white_float_24dp);
    }

    /**
     * Always forgets the last player position. Outside `VideoPlayerActivity` it detaches the
     * shared player view from any parent, hides the mini-player and clears both static references.
     * On `VideoPlayerActivity` those are left untouched.
     */
    public void onStopPlayback() {
        Constants.lastVideoViewX = -1;
        Constants.lastVideoViewY = -1;
        if (!(activity instanceof VideoPlayerActivity)) {
            try {
                // Remove player view
                if (Constants.playerView != null) {
                    if (Constants.playerView.getParent() != null) {
                        ((ViewGroup) Constants.playerView.getParent()).removeView(Constants.playerView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Removing the view again from `middleFrame` has no effect if it was already detached
            // above; this call mainly hides `leftLayout`.
            removePlayerView();
            Constants.playerView = null;
            Constants.videoPlayerService = null;
        }
    }

    /**
     * Unlike `closePlayer`, this keeps `Constants.playerView` and the service. `onPause` relies on
     * that so `onResume` can show the same player again.
     */
    public void removePlayerView() {
        try {
            binding.middleFrame.removeView(Constants.playerView);
            binding.leftLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes clicks on the given views to this activity's `onClick`.
     */
    public void setClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * With wifi connected, binds to `ShareCommonServiceNew`, creating it if needed, and reacts
     * once the binder arrives. Without wifi, it opens `SharePermissionActivity` as a direct-share
     * sender that does not ask for the camera.
     */
    public void bindShareService() {
        if (ShareConfig.wifiConnected) {
            serviceConnection = new ServiceConnection() { // called when the connection with the service is established

                public void onServiceConnected(ComponentName className, IBinder service) {
                    // Casting to `LocalBinder` works only because the service runs in this process
                    // and returns that binder type.
                    ShareCommonServiceNew shareService = ((ShareCommonServiceNew.LocalBinder) service).getService();

                    // `transferCount` 4 shows the retry dialog. With 3, the "Sender" side sends
                    // the `set_data_send` action and any other side calls `askQueue`. Any other
                    // count does nothing.
                    if (ShareConfig.transferCount == 4) {
                        showRetryDialog();
                    } else if (ShareConfig.transferCount == 3) {
                        if (ShareConfig.currentFolder.equals("Sender")) {
                            Intent setDataIntent = new Intent(activity, ShareCommonServiceNew.class).setAction("com.cymelix.files.sharing.set_data_send");
                            ContextCompat.startForegroundService(activity, setDataIntent);
                        } else {
                            shareService.askQueue();
                        }
                    }
                }

                public void onServiceDisconnected(ComponentName arg0) {

                }
            };
            // `BIND_AUTO_CREATE` starts the service if it is not running; `onServiceConnected`
            // then runs on the main thread.
            bindService(new Intent(activity, ShareCommonServiceNew.class), serviceConnection, Context.BIND_AUTO_CREATE);

        } else {

            Bundle b = new Bundle();
            b.putString("from_screen", "Sender");
            b.putBoolean("needCameraPermission", false);
            b.putBoolean("isDirectShare", true);

            Intent sendIntent = new Intent(activity, SharePermissionActivity.class);
            sendIntent.putExtras(b);
            activity.startActivity(sendIntent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Information dialog with a single OK button; the negative button is hidden and the dialog
     * cannot be cancelled.
     */
    public void showFavouritesDialog(String message) {
        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(d.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        ItemDetailBinding2 vd = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.permission_dialog_layout, null, false);
        View dialogView = vd.getRoot();

        d.setContentView(dialogView);
        vd.textView.setText(getString(R.string.favourites));
        vd.tvMessage.setText(message);
        d.setCancelable(false);
        // Setup positive button
        vd.yesButtonText.setText(getString(R.string.okay));
        vd.yesButton.setOnClickListener(v -> {
            d.dismiss();
        });
        // Setup negative button
        vd.noButton.setVisibility(View.GONE);

        d.show();
    }

    /**
     * Constants.playerView must be non-null. It is detached from any previous parent first,
     * because a view can have only one parent and addView would throw.
     */
    public void showPlayerView() {
        // `Constants.playerView` is shared by every activity using this base, so it may still be
        // attached to another activity's frame.
        if (Constants.playerView.getParent() != null) {
            ((ViewGroup) Constants.playerView.getParent()).removeView(Constants.playerView);
        }

        // Add player view to the middle frame
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // `MATCH_PARENT` with centre gravity makes the player fill `middleFrame`.
        binding.middleFrame.addView(Constants.playerView, lp);

        // Set player icon
        if (Constants.videoPlayerService != null) {
            // Syncs the play/pause icon with the service's current state before the control is
            // shown.
            updatePlayIcon(Constants.videoPlayerService.isPlaying());
        }

        // Set player position
        binding.leftLayout.setVisibility(View.VISIBLE);
        // On the first call, the drag listener is attached and the position is applied through
        // top-left layout margins. Later calls move the view instantly with a zero-length
        // animation instead.
        if (dragListener == null) {
            dragListener = new FloatingDragListener(binding.leftLayout, binding.closeIcon);
            binding.leftLayout.setOnTouchListener(dragListener);
            // The last dropped position takes priority. It is -1 after a close, and the initial
            // position captured on the first drag is used then.
            if (Constants.lastVideoViewX > -1 && Constants.lastVideoViewY > -1) {
                String leftX = "left X =" + Constants.lastVideoViewX;
                String topY = "top Y =" + Constants.lastVideoViewY;
                // Skips new layout params when the view already sits at the stored coordinates.
                if (Constants.lastVideoViewX != binding.leftLayout.getX()
                        || Constants.lastVideoViewY != binding.leftLayout.getY()) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.TOP | Gravity.LEFT;
                    params.leftMargin = (int) Constants.lastVideoViewX;
                    params.topMargin = (int) Constants.lastVideoViewY;
                    binding.leftLayout.setLayoutParams(params);
                }
            } else if (Constants.initVideoViewX > 0 && Constants.initVideoViewY > 0) {
                String initX = "initVideoViewX X =" + Constants.initVideoViewX;
                String initY = "initVideoViewY Y =" + Constants.initVideoViewY;

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.TOP | Gravity.LEFT;
                params.leftMargin = (int) Constants.initVideoViewX;
                params.topMargin = (int) Constants.initVideoViewY;
                binding.leftLayout.setLayoutParams(params);
            }
        } else {
            // Same priority as above, but applied as an instant move on the already-attached
            // listener's view.
            if (Constants.lastVideoViewX > -1 && Constants.lastVideoViewY > -1) {
                String leftX = "left X =" + Constants.lastVideoViewX;
                String topY = "top Y =" + Constants.lastVideoViewY;
                if (Constants.lastVideoViewX != binding.leftLayout.getX()
                        || Constants.lastVideoViewY != binding.leftLayout.getY())
                    binding.leftLayout.animate().x(Constants.lastVideoViewX).y(Constants.lastVideoViewY).setDuration(0).start();
            } else if (Constants.initVideoViewX > 0 && Constants.initVideoViewY > 0) {
                String initX = "initVideoViewX X =" + Constants.initVideoViewX;
                String initY = "initVideoViewY Y =" + Constants.initVideoViewY;
                binding.leftLayout.animate().x(Constants.initVideoViewX).y(Constants.initVideoViewY).setDuration(0).start();
            }
        }

        // Each call schedules another hide of the play/pause control, five seconds from now.
        handler.postDelayed(hideIconRunnable, 5000);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `activity` must be set before anything reads it, including `onNewIntent` below and the
        // listeners.
        activity = this;
        binding = baseBinding;
        safeHelper = new ProgressHelper(activity);
        // Example: a 1080-pixel-wide screen gives `maxWidth` = 756.
        maxWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
        if (binding != null) {
            // Set player controls
            binding.deleteIcon.setOnTouchListener(touchListener);
            binding.shareIcon.setOnTouchListener(touchListener);
            binding.imageView.setOnTouchListener(touchListener);

            // Fix status bar height overlap
            FrameLayout.LayoutParams topFrameLayoutParams = (FrameLayout.LayoutParams) binding.topFrame.getLayoutParams();
            // Pushes the top frame below the status bar by mutating its existing layout params.
            topFrameLayoutParams.setMargins(0, ShareUtils.getStatusBarHeight(this), 0, 0);

            // bottom margin for the share bubble
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.centerLayout.getLayoutParams();
            // Lifts the share bubble `_80sdp` above the bottom edge.
            params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._80sdp));
            binding.centerLayout.setLayoutParams(params);
        }
        // Handles the launch intent through the same path as later intents. This also registers
        // `shareReceiver` for the first time.
        onNewIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Unregisters `shareReceiver` only if it is still registered; any error is printed and
        // ignored. It also drops a pending icon hide so the runnable does not outlive the
        // activity.
        super.onDestroy();

        try {
            if (receiverRegistered) {
                unregisterReceiver(shareReceiver);
                receiverRegistered = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        handler.removeCallbacks(hideIconRunnable);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The bubble appears only on `HomeActivity` while sharing over wifi. `transferCount` 2
        // shows 0%, 3 shows a full bar with the icon, and 4 shows the wifi-off icon. Other values
        // leave the views as they were.
        if (ShareConfig.wifiConnected && activity instanceof HomeActivity) {
            binding.centerLayout.setGravity(Gravity.BOTTOM | Gravity.END);

            // show transfer state
            if (ShareConfig.transferCount == 2) {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.titleText.setText(String.format(Locale.US, "%d%%", 0));
                binding.actionIcon.setVisibility(View.GONE);
            } else if (ShareConfig.transferCount == 3) {
                binding.titleText.setVisibility(View.GONE);
                binding.progressBar.setProgress(100);
                binding.actionIcon.setVisibility(View.VISIBLE);
            } else if (ShareConfig.transferCount == 4) {
                binding.titleText.setVisibility(View.GONE);
                binding.progressBar.setProgress(100);
                binding.actionIcon.setVisibility(View.VISIBLE);
                binding.actionIcon.setImageResource(R.drawable.ic_portable_wifi_off_white_24dp);
            }

            binding.centerLayout.setVisibility(View.VISIBLE);
            // A new listener per intent starts uninitialized, so bounds are recomputed on its
            // first touch. `savedX`/`savedY` are not overwritten, because they are filled only
            // while still -1.
            binding.centerLayout.setOnTouchListener(new FloatingDragListener(binding.centerLayout, binding.menuIcon));

            // Restore floating position
            if (savedX > 0 && savedY > 0) {
                //set center view position
                String leftX = "left X =" + savedX;
                String topY = "top Y =" + savedY;
                // Zero duration makes the restore an instant jump.
                binding.centerLayout.animate().x(savedX).y(savedY).setDuration(0).start();
            }
        }

        // Runs for every intent, whatever the conditions above decided.
        registerShareReceiver();
    }

    @Override
    protected void onPause() {
        // Outside `VideoPlayerActivity`, detaches the running player from this screen's frame when
        // leaving, while keeping the service and view for `onResume`.
        if (Constants.videoPlayerService != null && Constants.playerView != null && activity != null) {
            if (!(activity instanceof VideoPlayerActivity) && binding.middleFrame.getChildCount() > 0) {
                removePlayerView();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches the player only if the service exists and is not stopped. The `middleFrame`
        // child-count check keeps it from being added twice.
        if (Constants.videoPlayerService != null && !Constants.videoPlayerService.stopped && Constants.playerView != null && activity != null) {
            if (!(activity instanceof VideoPlayerActivity) && binding.middleFrame.getChildCount() <= 0) {
                showPlayerView();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cymelix.files.update_video_metadata");
        filter.addAction("com.cymelix.files.update_video_playback_state");
        filter.addAction("com.cymelix.files.stop_playback_video");
        filter.addAction("com.cymelix.files.video_error");
        // Not exported, so only this app's player broadcasts arrive; `onStop` unregisters it
        // again.
        ContextCompat.registerReceiver(this, playerReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Errors here are printed and ignored, for example when the receiver was never
            // registered.
            unregisterReceiver(playerReceiver);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Optional hooks around a drag; the two-argument listener constructor passes null.
     */
    public interface DragCallback {
        void onDragStart(View draggedView);

        void onDragEnd(View draggedView);
    }

    /**
     * Inner, non-static class, so it reads and writes the activity's `binding`,
     * `closeHighlighted`, `downX`/`downY`, `savedX`/`savedY` and the receiver flag directly.
     */
    public class FloatingDragListener implements View.OnTouchListener {
        private View dragTarget;   // What to move
        private View containerView; // Bounds container
        private View sizeTarget; // Icon resized near the close area
        private DragCallback callback;

        /**
         * 0 after `ACTION_DOWN` and 2 while moving; it is only ever written here.
         */
        int dragState;
        /**
         * Touch offsets are the view position minus the raw touch point. Adding them to later raw
         * coordinates keeps the grab point under the finger. Example: view x 200 touched at raw x
         * 260 gives an offset of -60, and a move to raw x 300 places the view at 240.
         */
        private float touchOffsetX, touchOffsetY;
        /**
         * Computed once from the container's size on the first touch (see `startDrag`).
         */
        private float minX, maxX, minY, maxY;
        private int targetWidth, targetHeight;
        private boolean dragging;
        /**
         * Stays false until the first `ACTION_DOWN` captures start position and bounds;
         * `setDragViews` clears it again.
         */
        private boolean initialized = false;
        /**
         * Uses the drag target's parent as the bounds container, so the target must already be
         * attached to a parent.
         */
        public FloatingDragListener(View dragTarget, View sizeTarget) {
            this(dragTarget, (View) dragTarget.getParent(), sizeTarget, null);
        }

        public FloatingDragListener(View dragTarget, View containerView, View sizeTarget, DragCallback callback) {
            setDragViews(dragTarget, containerView, sizeTarget);
            setDragCallback(callback);
        }

        private float downRawX, downRawY;
        /**
         * A one-element array used as a mutable flag. Release clears it, so a pending
         * `showControlsRunnable` does nothing.
         */
        final boolean[] pressed = {true};
        final Handler delayHandler = new Handler();
        /**
         * After a short press, shows the player's controls for `leftLayout`, or `bottomLayout`
         * (the bubble's close area) for the bubble.
         */
        final Runnable showControlsRunnable =new Runnable() {
                    public void run() {
                        if(pressed[0]){
                            if (dragTarget == binding.leftLayout){
                                binding.contentLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.bottomLayout.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                };
        /**
         * In order: cancel the pending control display, hide the controls, shrink the close icon
         * if it was enlarged, then treat the release as a tap, a plain drop or a close.
         */
        private void onDragReleased(MotionEvent touch, float left, float top) {
            pressed[0] = false;
            delayHandler.removeCallbacksAndMessages(null);
            if (dragTarget == binding.leftLayout) {
                if (binding.contentLayout.getVisibility() == View.VISIBLE)
                    binding.contentLayout.setVisibility(View.GONE);
            } else  if (binding.bottomLayout.getVisibility() == View.VISIBLE)
                binding.bottomLayout.setVisibility(View.GONE);

            // Shrinks the close icon back to `_40sdp` if it was enlarged during the drag.
            int gestureSize = getResources().getDimensionPixelSize(R.dimen._40sdp);
            if (sizeTarget.getLayoutParams().width > gestureSize) {
                sizeTarget.getLayoutParams().width = gestureSize;
                sizeTarget.getLayoutParams().height = gestureSize;
                sizeTarget.requestLayout();
            }

            // On a tap, the bubble is hidden, its receiver unregistered, and the share screen
            // opened. On the player, the play/pause control appears and its hide is scheduled.
            if (isTapGesture(downRawX, touch.getRawX(), downRawY, touch.getRawY())) {
                if (dragTarget == binding.centerLayout) {
                    binding.centerLayout.setVisibility(View.GONE);

                    if (receiverRegistered) {
                        unregisterReceiver(shareReceiver);
                        receiverRegistered = false;
                    }
                    String openScreenName = "Open Screen Name " + ShareConfig.serviceClass.getSimpleName();

                    openShareScreen();
                } else if (dragTarget == binding.leftLayout) {
                    if (binding.deleteIcon.getVisibility() == View.GONE) {
                        binding.deleteIcon.setVisibility(View.VISIBLE);
                        handler.postDelayed(hideIconRunnable, 5000);
                    }
                }
            } else if (!closeHighlighted) {
                downX = left; // save current position
                downY = top;
                Constants.lastVideoViewX = downX;
                Constants.lastVideoViewY = downY;
                return;
            } else {
                if (dragTarget == binding.centerLayout) {
                    // On a drop onto the close area with `transferCount` 3, the share service is
                    // stopped at once. Otherwise the confirmation dialog decides, and this returns
                    // early, leaving `closeHighlighted` as it is.
                    if (ShareConfig.transferCount == 3) {
                        binding.centerLayout.setVisibility(View.GONE);
                        if (receiverRegistered) {
                            unregisterReceiver(shareReceiver);
                            receiverRegistered = false;
                        }
                        Intent stopIntent = new Intent(activity, ShareCommonServiceNew.class).setAction("com.cymelix.files.sharing.stop_service");
                        ContextCompat.startForegroundService(activity, stopIntent);
                    } else {
                        showStopSharingDialog();
                        return;
                    }
                } else {
                    // Dropping the player on the close area logs an analytics event and calls
                    // `closePlayer`, which also clears `closeHighlighted`.
                    if (dragTarget == binding.leftLayout) {
                        syrevex.github.io.ananas.analytics.Analytics.logEvent("THREW_TO_BOTTOM_CLOSED");
                        closePlayer();
                    }
                    return;
                }
            }
            // Reached after a tap or a direct stop of sharing.
            closeHighlighted = false;
        }

        /**
         * A tap means the finger moved less than 5 px on both axes. Example: down (100,100) and up
         * (104,103) is a tap; up (105,100) is not.
         */
        private boolean isTapGesture(float downRawX, float upRawX, float downRawY, float upRawY) {

            float deltaX = Math.abs(downRawX - upRawX);
            float deltaY = Math.abs(downRawY - upRawY);
            return  !(deltaX >= 5) && !(deltaY >= 5);
        }

        /**
         * The close-area size depends on the target: `_159sdp`×`_109sdp` for the player and
         * `_60sdp` square for the bubble. Checking starts only once the dragged bottom edge passes
         * `frameLayout` height minus `closeHeight`. Example: height 2000 and `closeHeight` 300
         * give a threshold of 1700, so a bottom of 1750 is checked.
         */
        private void updateCloseHighlight(float left, float bottom, float top) {
            int closeWidth = 0, closeHeight = 0;
            if (dragTarget == binding.leftLayout) {
                closeWidth = getResources().getDimensionPixelSize(R.dimen._159sdp);
                closeHeight = getResources().getDimensionPixelSize(R.dimen._109sdp);
            } else {
                closeWidth = getResources().getDimensionPixelSize(R.dimen._60sdp);
                closeHeight = getResources().getDimensionPixelSize(R.dimen._60sdp);
            }
            float closeThreshold = binding.frameLayout.getHeight() - closeHeight;
            int gestureSize = getResources().getDimensionPixelSize(R.dimen._40sdp);
            if (bottom > closeThreshold) {
                // The centre is estimated from the close-area size, not from the dragged view's
                // own size.
                int playerCenterX = (int) (left + (closeWidth / 2));
                int playerCenterY = (int) (top + (closeHeight / 2));

                int[] closeLocation = new int[2];
                // The player is tested against `footerLayout` and the bubble against
                // `bottomLayout`, both in on-screen coordinates.
                View closeTarget = dragTarget == binding.leftLayout ? binding.footerLayout : binding.bottomLayout;
                closeTarget.getLocationOnScreen(closeLocation);

                int closeMinX = closeLocation[0];
                int closeMinY = closeLocation[1];

                int closeMaxX;
                if (dragTarget == binding.leftLayout) {
                    // For the player, the centre x must lie within `maxWidth` of the footer's left
                    // edge, and the bottom must reach the footer's top.
                    closeMaxX = closeMinX + maxWidth;
                    // Check if player center inside close button bounds
                    closeHighlighted = (playerCenterX >= closeMinX && playerCenterX <= closeMaxX
                            && bottom >= closeMinY);
                } else {
                    int halfButton = getResources().getDimensionPixelSize(R.dimen._40sdp);
                    // For the bubble, the allowed x range is the button's left edge plus two
                    // `_40sdp` widths, and the centre y must reach the button's top.
                    closeMaxX = closeMinX + halfButton + getResources().getDimensionPixelSize(R.dimen._40sdp);
                    // Check if player center inside close button bounds
                    closeHighlighted = (playerCenterX >= closeMinX && playerCenterX <= closeMaxX
                            && playerCenterY >= closeMinY);
                }

                // Debug
                String xPos = "playerCenterX = " + playerCenterX + " closeMinX = " + closeMinX + " playerCenterX=" + playerCenterX + " closeMaxX=" + closeMaxX + " playerCenterY=" + playerCenterY + " closeMinY=" + closeMinY;

                // The icon grows to 1.2× only on entering the area; for example, a 100-px
                // `gestureSize` becomes 120. The early returns skip `requestLayout` when the size
                // already matches, so moves do not relayout every frame.
                if (closeHighlighted) {
                    if (sizeTarget.getLayoutParams().width == gestureSize) {
                        // Enlarge target icon
                        sizeTarget.getLayoutParams().width = (int) (1.2f * gestureSize);
                        sizeTarget.getLayoutParams().height = (int) (1.2f * gestureSize);
                    } else {
                        return;
                    }
                } else {
                    if (sizeTarget.getLayoutParams().width > gestureSize) {
                        // Restore target icon
                        sizeTarget.getLayoutParams().width = gestureSize;
                        sizeTarget.getLayoutParams().height = gestureSize;
                    } else {
                        return;
                    }
                }

                sizeTarget.requestLayout();
            } else {
                // Above the threshold the highlight is always cleared; a size already enlarged is
                // undone only on release.
                closeHighlighted = false;
            }
        }

        /**
         * Clears the offsets and the dragging flag, so the next `ACTION_DOWN` starts a new
         * gesture.
         */
        private void finishDrag() {
            if (callback != null) callback.onDragEnd(dragTarget);
            touchOffsetX = 0;
            touchOffsetY = 0;
            dragging = false;
        }

        /**
         * Resets `initialized`, so position and bounds are captured again on the next touch.
         */
        public void setDragViews(View dragTarget, View containerView, View sizeTarget) {
            this.dragTarget = dragTarget;
            this.containerView = containerView;
            dragging = false;
            initialized = false;
            this.sizeTarget = sizeTarget;
        }

        public void setDragCallback(DragCallback callback) {
            this.callback = callback;
        }

        /**
         * The start position must be captured before the bounds. Because of the `initialized`
         * flag, the bounds stay fixed after the first touch.
         */
        public void startDrag() {
            captureStartPosition();
            computeDragBounds();
            this.initialized = true;
        }

        /**
         * The clamp in `onTouch` subtracts the target's size. Example: a 1080-wide container with
         * a 300-wide target allows x from 0 to 780.
         */
        public void computeDragBounds() {
            // Bounding constraints
            minX = 0;
            maxX = minX + containerView.getWidth();
            minY = 0;
            maxY = minY + containerView.getHeight();
        }

        /**
         * `savedX`/`savedY` for the bubble and `initVideoViewX`/`Y` for the player are filled only
         * while still -1, so they keep the very first start position.
         */
        public void captureStartPosition() {
            targetWidth = dragTarget.getWidth();
            downX = dragTarget.getX(); // save current position
            touchOffsetX = 0;
            targetHeight = dragTarget.getHeight();
            downY = dragTarget.getY();// save current position
            touchOffsetY = 0;

            if (dragTarget == binding.centerLayout) {
                if (savedX == -1) savedX = dragTarget.getX(); // save current position
                if (savedY == -1) savedY = dragTarget.getY(); // save current position
            } else if (dragTarget == binding.leftLayout) {
                if (Constants.initVideoViewX == -1) Constants.initVideoViewX = dragTarget.getX(); // save current position
                if (Constants.initVideoViewY == -1) Constants.initVideoViewY = dragTarget.getY(); // save current position
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While dragging, every event gets a clamped position. `UP` and `CANCEL` release and
            // finish; `MOVE` jumps the view there and updates the highlight; other actions are
            // consumed.
            if (dragging) {

                // The offsets from `ACTION_DOWN` turn raw screen coordinates into view
                // coordinates.
                float newX = event.getRawX() + touchOffsetX;
                float newY = event.getRawY() + touchOffsetY;

                // Clamp values within bounds of container layout
                float clampedX = Math.max(minX, newX);
                clampedX = Math.min(clampedX, maxX - targetWidth);

                float clampedY = Math.max(minY, newY);
                clampedY = Math.min(clampedY, maxY - targetHeight);

                float left = clampedX;
                float right = clampedX + targetWidth;
                float top = clampedY;
                float bottom = clampedY + targetHeight;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        onDragReleased(event, left, top);
                        finishDrag();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        dragTarget.animate()
                                .x(left)
                                .y(top)
                                .setDuration(0)
                                .start();
                        dragState = 2; // Dragging
                        updateCloseHighlight(left, bottom, top);
                        return true;
                }
                return true;
            } else {
                // When not dragging, only `ACTION_DOWN` starts a drag; other events return false
                // so they continue to other handlers.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dragging = true;

                    if (!this.initialized) startDrag();

                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    // Save offset between touch and dragTarget top-left
                    touchOffsetX = v.getX() - event.getRawX();
                    touchOffsetY = v.getY() - event.getRawY();

                    if (callback != null)
                        callback.onDragStart(dragTarget);

                    dragState = 0; // Touched

                    // show close area after a short press
                    pressed[0] = true;
                    // The controls appear only if the press lasts 100 ms; an earlier release
                    // cancels them.
                    delayHandler.postDelayed(showControlsRunnable, 100);

                    return true;
                }
                return false;
            }
        }
    }
}
