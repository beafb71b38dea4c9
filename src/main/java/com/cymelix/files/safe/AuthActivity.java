/*
 * Shows the lock screen for the safe, hosting either a pattern fragment or a PIN fragment in
 * flAuthContainer and letting the user switch between them with the ivViewMode icon. onCreate
 * reads the stored PIN and pattern from AppPreferences, picks the first fragment from which of
 * them are set, and records that choice in usePasscode, which onClick and updateSwitchIcon then
 * read. Each fragment receives "Set" when its own secret is empty, and otherwise the FROM_SCREEN
 * extra, which defaults to "Auth". returnAndFinish closes the screen, first opening
 * SafeCategoryActivity unless the caller passed "Manage".
 */
package com.cymelix.files.safe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cymelix.files.R;
import com.cymelix.files.binding.ActivityAuthBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.safe.media.PinFragment;
import com.cymelix.files.safe.media.PatternFragment;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.utility.AppPreferences;

import syrevex.github.io.ananas.analytics.Analytics;

public class AuthActivity extends FloatingPlayerBase {
    private ActivityAuthBinding authBinding;
    public boolean isAuthenticated = false;
    /**
     * True while the PIN fragment is shown and false for the pattern fragment; onCreate sets it
     * and onClick flips it.
     */
    private boolean usePasscode = false;
    /**
     * Cleared in onCreate when FROM_SCREEN is "Manage", so returnAndFinish then only finishes
     * instead of also opening the category list.
     */
    private boolean returnToCategory = true;

    public PlaceholderHolder securityHelper;

    public String fromScreen;
    public String passcode;
    public String pattern;

    /**
     * Uses the same icon for each mode that onClick sets: the grid icon in PIN mode and the
     * dialpad icon in pattern mode.
     */
    public void updateSwitchIcon() {
        authBinding.ivViewMode.setVisibility(View.VISIBLE);
        if (usePasscode) {
            authBinding.ivViewMode.setImageResource(R.drawable.ic_border_all_white_24dp);
        } else {
            authBinding.ivViewMode.setImageResource(R.drawable.ic_dialpad_white_24dp);
        }
    }

    public void returnAndFinish() {
        if (returnToCategory) {
            Intent intent = new Intent(activity, SafeCategoryActivity.class);
            // The incoming action is forwarded so SafeCategoryActivity receives the same action
            // that its back handling compares with the shortcut action.
            if (getIntent().getAction() != null) {
                intent.setAction(getIntent().getAction());
            }
            startActivity(intent);
        }
        finish();
        // Same fade transition as onBackPressed, so leaving the lock screen looks the same either
        // way.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ivViewMode) {
            // Toggles the mode: from PIN mode it goes to the pattern fragment, otherwise to the
            // PIN fragment.
            if (usePasscode) {
                Analytics.logEvent("PATTERN_ICON_CLICKED");
                usePasscode = false;
                authBinding.ivViewMode.setImageResource(R.drawable.ic_dialpad_white_24dp);
                // An empty stored pattern sends "Set" so the fragment starts in setup mode;
                // otherwise the caller's screen name is passed through.
                String isSet = pattern.equals("") ? "Set" : fromScreen;

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flAuthContainer,
                                PatternFragment.newInstance(isSet)).commit();
                authBinding.title.setText(getString(R.string.pattern_lock));
            } else {
                Analytics.logEvent("PASSCODE_ICON_CLICKED");
                usePasscode = true;
                authBinding.ivViewMode.setImageResource(R.drawable.ic_border_all_white_24dp);
                String isSet = passcode.equals("") ? "Set" : fromScreen;

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flAuthContainer,
                                PinFragment.newInstance(isSet)).commit();
                authBinding.title.setText(getString(R.string.pin_lock));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        authBinding = ActivityAuthBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        // securityHelper is never assigned in this class; a non-null value is not supported
        if (securityHelper != null) {
            throw null;
        }

        // Screen name of the caller; SafeCategoryActivity's menu passes "Manage" when it opens
        // this screen to change the PIN or pattern.
        fromScreen = getIntent().getStringExtra("FROM_SCREEN");

        ImageUtils.setWallpaperBackground(activity, authBinding.layoutContent);

        if (fromScreen == null) {
            fromScreen = "Auth";
        }

        passcode = AppPreferences.getInstance(activity).getSafePin();
        pattern = AppPreferences.getInstance(activity).getSafePattern();
        // When both secrets are set, or neither is, the pattern fragment is shown first and the
        // toggle stays visible; with neither set, it receives "Set". When exactly one is set, the
        // toggle is hidden and only that kind of fragment is shown.
        if ((passcode.isEmpty() && pattern.isEmpty()) || (!passcode.isEmpty() && !pattern.isEmpty())) {
            authBinding.ivViewMode.setVisibility(View.VISIBLE);

            String isSet = pattern.equals("") ? "Set" : fromScreen;

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flAuthContainer,
                            PatternFragment.newInstance(isSet)).commit();
            usePasscode = false;
            authBinding.title.setText(getString(R.string.pattern_lock));

        } else if (!passcode.isEmpty()) {
            authBinding.ivViewMode.setVisibility(View.GONE);

            String isSet = passcode.equals("") ? "Set" : fromScreen;

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flAuthContainer,
                            PinFragment.newInstance(isSet)).commit();
            usePasscode = true;
            authBinding.title.setText(getString(R.string.pin_lock));
        } else {
            authBinding.ivViewMode.setVisibility(View.GONE);

            String isSet = pattern.equals("") ? "Set" : fromScreen;

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flAuthContainer,
                            PatternFragment.newInstance(isSet)).commit();
            usePasscode = false;
            authBinding.title.setText(getString(R.string.pattern_lock));
        }
        // When called from "Manage", finishing returns to the category screen already below this
        // one instead of starting a new one.
        if (fromScreen != null && fromScreen.equals("Manage")) {
            returnToCategory = false;
        }
        authBinding.ivViewMode.setOnClickListener(this);
        if (securityHelper != null) {
            throw null;
        }
    }
}
