/*
 * Shows the share history for one device, named by the "deviceName" and "deviceId" intent extras,
 * in tabs backed by HistoryPagerAdapter, with a button that opens history search. It also keeps an
 * ExoPlayer and an audio-focus listener. On focus loss or on pause, playback stops and the visible
 * tab's list adapter is redrawn. onStop gives up audio focus and stops the player, and onDestroy
 * releases it.
 */
package com.cymelix.files.share.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ExoPlayer;

import com.cymelix.files.R;
import com.cymelix.files.binding.RecentShareBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.adapter2.HistoryPagerAdapter;
import com.cymelix.files.fragments.DeviceShareHistoryFragment;
import com.cymelix.files.fragments.ShareHistoryFragment;

public class RecentShareActivity extends ShareConnectionActivity {
    private RecentShareBinding binding;
    private HistoryPagerAdapter pagerAdapter;
    private ExoPlayer mediaPlayer;
    private boolean isFocusLost = false;
    private AudioManager audioManager;
    private final String tag = "RecentShareActivity";

    /**
     * Only permanent and transient focus loss are handled; any other focus change, such as a
     * regain, is ignored.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(final int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Pause media playback when audio focus is lost
                    if (isMediaPlaying()) {
                        mediaPlayer.setPlayWhenReady(false);
                        // Redraws the visible list after playback stops.
                        refreshCurrentList();
                    }
                    break;
            }
        }
    };

    // Method to handle releasing audio focus
    private void releaseAudioFocus() {
        // Audio focus is abandoned before the player is paused and stopped. An
        // IllegalStateException from the player is printed and otherwise ignored.
        try {
            if (audioManager != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }

            if (mediaPlayer != null) {
                if (isMediaPlaying()) {
                    mediaPlayer.setPlayWhenReady(false);
                }

                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public boolean isMediaPlaying() {
        // Returns false when no player is set, so callers need no separate null check.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void refreshCurrentList() {
        if (pagerAdapter != null) {
            // Finds the fragment for the current page and redraws its adapter. If that adapter is
            // still null, nothing is done.
            Fragment fragment = pagerAdapter.getItem(binding.viewPager.getCurrentItem());

            if (fragment instanceof DeviceShareHistoryFragment) {
                if (((DeviceShareHistoryFragment) fragment).adapter == null)
                    return;
                ((DeviceShareHistoryFragment) fragment).adapter.notifyDataSetChanged();
            } else if (fragment instanceof ShareHistoryFragment) {
                if (((ShareHistoryFragment) fragment).historyAdapter == null)
                    return;
                ((ShareHistoryFragment) fragment).historyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; then back finishes the screen and search opens
        // SearchShareHistoryActivity.
        super.onClick(view);
        final int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (id == R.id.ivSearch) {
            startActivity(new Intent(activity, SearchShareHistoryActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        // Inflated into the base layout's frame and attached to it, not set as the whole content
        // view.
        binding = RecentShareBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(activity, binding.rlTop);

        // Both extras go to the title and the pager adapter as they are, so a missing extra
        // arrives there as null.
        String deviceName = getIntent().getStringExtra("deviceName");
        String deviceId = getIntent().getStringExtra("deviceId");
        binding.tvTitle.setText(deviceName);
        pagerAdapter = new HistoryPagerAdapter(activity, getSupportFragmentManager(), deviceName, deviceId);

        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.ivBack.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);

        // Makes the hardware volume keys control the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after super.onDestroy; an IllegalStateException is printed and
        // otherwise ignored.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Besides pausing playback, sets the visible adapter's selectedPosition to -1 and
            // redraws it. A null adapter makes the method return early.
            if (isMediaPlaying()) {
                mediaPlayer.setPlayWhenReady(false);
                if (pagerAdapter != null) {
                    Fragment fragment = pagerAdapter.getItem(binding.viewPager.getCurrentItem());

                    if (fragment instanceof DeviceShareHistoryFragment) {
                        if (((DeviceShareHistoryFragment) fragment).adapter == null)
                            return;
                        ((DeviceShareHistoryFragment) fragment).adapter.selectedPosition = -1;
                        ((DeviceShareHistoryFragment) fragment).adapter.notifyDataSetChanged();
                    } else if (fragment instanceof ShareHistoryFragment) {
                        if (((ShareHistoryFragment) fragment).historyAdapter == null)
                            return;
                        ((ShareHistoryFragment) fragment).historyAdapter.selectedPosition = -1;
                        ((ShareHistoryFragment) fragment).historyAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Audio focus is released on every stop, which also stops the player.
        releaseAudioFocus();
    }
}
