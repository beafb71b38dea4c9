/*
 * Settings screen whose rows all go to one onClick switch, which toggles hidden files or opens
 * about, export/import, PIN setup, the font dialogs, rating, feedback or sharing, and logs an
 * analytics event for most of them. The hidden-files state is kept in AppPreferences; the row and
 * the switch both flip that stored value, and the switch's change listener only logs. The public
 * onFontFamilyChanged and onFontSizeChanged callbacks update the label, set Constants.isLoaded and
 * recreate the activity so the new font takes effect. When more than one storage volume exists, an
 * SD-card row is offered until a tree URI for the card's volume has been granted; that grant comes
 * back under request code 444 and is persisted.
 */
package com.cymelix.files.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cymelix.files.R;
import com.cymelix.files.binding.SettingBinding;
import com.cymelix.files.explorer.activity.AboutUsActivity;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.export.activities.MainExportImportActivity;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.safe.AuthActivity;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.services.ShareCommonServiceNew;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.dialog.FontFamilyDialog;
import com.cymelix.files.dialog.FontSizeDialog;
import com.cymelix.files.dialog.RatingDialog;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.FontFamily;
import com.cymelix.files.utility.FontSize;

public class SettingActivity extends FloatingPlayerBase implements View.OnClickListener {
    private SettingBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Inflated into the base class's frameLayout and attached, so the settings sit inside the
        // FloatingPlayerBase layout.
        binding = SettingBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(activity, binding.rlHeader);
        binding.ivBack.setOnClickListener(this);
        binding.swHiddenFiles.setOnClickListener(this);
        binding.llShowHiddenFiles.setOnClickListener(this);
        binding.llShareApp.setOnClickListener(this);
        binding.llAboutUs.setOnClickListener(this);
        binding.llSetPin.setOnClickListener(this);
        binding.llSendFeedback.setOnClickListener(this);
        binding.llExportImportData.setOnClickListener(this);
        binding.llFontSize.setOnClickListener(this);
        binding.llFontFamily.setOnClickListener(this);

        if (FileUtils.hasMultipleStorageVolumes(activity)) {
            Uri uri = StorageUtils.getSdCardTreeUri(activity);
            // The row appears when no tree URI is saved or the saved URI's path lacks the card's
            // volume id; its click listener is attached only in that case.
            if (uri == null || !uri.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                binding.llSdCard.setVisibility(View.VISIBLE);
                binding.llGrantPremission.setOnClickListener(this);
            }
        }

        binding.swHiddenFiles.setChecked(AppPreferences.getInstance(activity).isShowHidden());

        // Once the app is marked as reviewed, the rate row and its divider are hidden and get no
        // listener.
        if (AppPreferences.getInstance(activity).isAppReviewed()) {
            binding.llRateApp.setVisibility(View.GONE);
            binding.vRateLine.setVisibility(View.GONE);
        } else {
            binding.llRateApp.setOnClickListener(this);
        }

        binding.tvFontSize.setText(getString(AppPreferences.getInstance(activity).getFontSize().getNameRes()));
        binding.tvFontFamily.setText(getString(AppPreferences.getInstance(activity).getFontFamily().getNameRes()));
        // Attached after the setChecked at 605, so the initial state logs nothing; the setChecked
        // in the row handler still fires it. The stored value is changed only in onClick.
        binding.swHiddenFiles.setOnCheckedChangeListener((button, isChecked) ->
                syrevex.github.io.ananas.analytics.Analytics.logEvent(isChecked ? "SHOW_HIDDEN_FILES_ON" : "SHOW_HIDDEN_FILES_OFF"));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 444 is handled, and it goes to the SD-card grant handler.
        if (requestCode == 444) {
            handleStoragePermissionResult(resultCode, intent);
        }
    }

    public void onFontFamilyChanged(FontFamily fontFamily) {
        Constants.isLoaded = true;
        binding.tvFontFamily.setText(getString(fontFamily.getNameRes()));
        // recreate rebuilds the screen so the new font applies; onFontSizeChanged does the same
        // for size.
        recreate();
    }

    public void onFontSizeChanged(FontSize fontSize) {
        Constants.isLoaded = true;
        binding.tvFontSize.setText(getString(fontSize.getNameRes()));
        recreate();
    }

    private void handleStoragePermissionResult(final int resultCode, final Intent intent) {
        if (resultCode == RESULT_OK) {
            // The read and write grant is made persistable so access to the tree URI lasts across
            // restarts; the SD-card row is then hidden.
            final Uri treeUri = intent.getData();
            activity.grantUriPermission(activity.getPackageName(), treeUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // noinspection WrongConstant
            activity.getContentResolver().takePersistableUriPermission(treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            binding.llSdCard.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity,
                    getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }



    @Override
    public void onClick(View view) {
        // Used only by the two hidden-files cases.
        boolean showHidden = false;
        switch (view.getId()) {
            case R.id.llAboutUs:
                syrevex.github.io.ananas.analytics.Analytics.logEvent("ABOUT_US");
                startActivity(new Intent(activity, AboutUsActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case R.id.llExportImportData:
                syrevex.github.io.ananas.analytics.Analytics.logEvent("IMPORT_EXPORT_DATA");

                // Export/import stays closed while the sharing service is running.
                if (ShareUtils.isServiceRunning(activity, ShareCommonServiceNew.class)) {
                    Toast.makeText(activity, "Sharing is running, please wait for done transfer", Toast.LENGTH_SHORT).show();
                } else {
                    Intent exportImportIntent = new Intent(activity, MainExportImportActivity.class);
                    startActivity(exportImportIntent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;

            case R.id.llFontFamily:
                FontFamilyDialog.newInstance().show(activity.getSupportFragmentManager(),
                        "FontFamilyDialog");
                syrevex.github.io.ananas.analytics.Analytics.logEvent("FONT_FAMILY_CHANGE");
                break;

            case R.id.llFontSize:
                FontSizeDialog.newInstance().show(activity.getSupportFragmentManager(), "FontSizeDialog");
                syrevex.github.io.ananas.analytics.Analytics.logEvent("FONT_SIZE_CHANGE");
                break;

            case R.id.llGrantPremission:
                FileUtils.showSdCardPermissionDialog(activity);
                break;

            case R.id.llRateApp:
                syrevex.github.io.ananas.analytics.Analytics.logEvent("RATE_THE_APP");
                RatingDialog.newInstance().show(getSupportFragmentManager(), "RateApp");
                break;

            case R.id.llSendFeedback:
                syrevex.github.io.ananas.analytics.Analytics.logEvent("SEND_FEEDBACK");
                FileUtils.sendFeedbackEmail(activity);
                break;

            case R.id.llSetPin:
                syrevex.github.io.ananas.analytics.Analytics.logEvent("SET_PASSCODE_PATTERN");
                Intent safeIntent = new Intent(activity, AuthActivity.class).putExtra("FROM_SCREEN", "Manage");
                startActivity(safeIntent);
                break;

            case R.id.llShareApp:
                syrevex.github.io.ananas.analytics.Analytics.logEvent("INVITE_FRIENDS");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT",
                        "Download and enjoy using File App. https://play.google.com/store/apps/details?id="
                                + getPackageName());
                // The send intent carries an app link as plain text and is wrapped in a chooser
                // titled with share_via.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.setType("text/plain");
                Intent share = Intent.createChooser(intent, getString(R.string.share_via));
                startActivity(share);
                break;

            case R.id.llShowHiddenFiles:
                // Row tap: inverts the stored value, moves the switch to match (which fires the
                // logging listener) and saves the new value.
                showHidden = !AppPreferences.getInstance(activity).isShowHidden();
                binding.swHiddenFiles.setChecked(showHidden);
                AppPreferences.getInstance(activity).setShowHidden(showHidden);
                break;

            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.swHiddenFiles:
                // Switch tap: the switch has already toggled itself, so only the stored value is
                // flipped, which keeps the two in step as long as they started in step.
                showHidden = !AppPreferences.getInstance(activity).isShowHidden();
                AppPreferences.getInstance(activity).setShowHidden(showHidden);
                break;
        }

    }

}
