/*
 * Lets the user link a Google account and then start a backup or a restore through
 * BackupRestoreService, with that service's progress broadcasts driving this screen's buttons and
 * progress bar. The FROM_SCREEN extra picks the mode: 1 gives the backup layout and path, and
 * other values give the restore layout. onCreate builds the views for that mode, creates a sign-in
 * client that asks for the Drive app-data scope, and registers progressReceiver. onStart then
 * reads the last signed-in account, and updateAccountViews fills in the account card. Clicks go
 * through onClick, and results return to onActivityResult under request codes 234 (sign-in), 345
 * (scope grant) and 123 (account hint).
 */
package com.cymelix.files.backup;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.cymelix.files.R;
import com.cymelix.files.binding.ItemDetailBinding2;
import com.cymelix.files.binding.PlayerControlsBinding3;
import com.cymelix.files.binding.RestartDialogBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.custom.AvatarStyle;
import com.cymelix.files.share.custom.LetterAvatarDrawable;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileUtils;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class BackUpSettingActivity extends FloatingPlayerBase {
    /**
     * Replaced in onActivityResult by a client carrying the picked account name, so the next
     * startGoogleSignIn call targets that account.
     */
    private GoogleSignInClient signInClient;
    /**
     * Stays null until onStart finds a cached account or sign-in succeeds. While it is null,
     * updateAccountViews shows nothing account-specific. The backup/restore click passes it to the
     * scope check.
     */
    private GoogleSignInAccount account;
    /**
     * Read once from the launching intent. It picks the layout, the dialog title and the toast
     * texts, and it is forwarded to the service as the FROM_SCREEN extra.
     */
    private int fromScreen;

    /**
     * Inflated in onCreate. Every view update here goes through it, including those made from
     * progressReceiver, so none of them can run before onCreate.
     */
    private PlayerControlsBinding3 binding15;
    /**
     * Holds the latest dialog built by showErrorDialog. Its OK listener reads this field when
     * clicked rather than a captured local.
     */
    Dialog permissionDialog;

    /**
     * Matches Build.BRAND case-insensitively and reports whether a known auto-start or
     * background-launch settings screen resolves on this device. It probes the same components, in
     * the same order, that openAutoStartSettings launches. A component counts only if
     * resolveActivity finds it with MATCH_DEFAULT_ONLY. onCreate uses the result to decide whether
     * the auto-start row and its button appear.
     */
    private boolean hasAutoStartSettings() {
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            // Models whose lowercased name contains "mi a" are skipped here, so they report no
            // screen. openAutoStartSettings applies the same exclusion.
            if (!Build.MODEL.toLowerCase().contains("mi a")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    return true;
                }
            }

        } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return true;
            }

        } else if (Build.BRAND.equalsIgnoreCase("Honor")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return true;
            }

        } else if (Build.BRAND.equalsIgnoreCase("oppo")) {
            // Three candidate components are probed in turn. The first one that resolves ends the
            // search with true, and if none resolves the method falls through to false.
            Intent intent = new Intent();
            intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return true;
            }
            // Each candidate gets a fresh Intent, so nothing set on the previous attempt is
            // carried into the next check.
            intent = new Intent();

            intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return true;
            }
            intent = new Intent();

            intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return true;
            }

        } else if (Build.BRAND.equalsIgnoreCase("vivo")) {
            // Same three-step probe as above. The first two candidates are set as ComponentName
            // objects and the last one by class name.
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));

            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return true;
            }
            intent = new Intent();
            intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return true;
            }

            intent = new Intent();
            intent.setClassName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");

            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return true;
            }


        } else if (Build.BRAND.equalsIgnoreCase("oneplus")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"));
            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return true;
            }

        } else if (Build.BRAND.equalsIgnoreCase("asus")) {
            Intent intent = new Intent();
            // This candidate also carries a data URI. Resolution is checked with that data set,
            // which matches the intent openAutoStartSettings starts.
            intent.setComponent(new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"))
                    .setData(android.net.Uri.parse("mobilemanager://function/entry/AutoStart"));

            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return true;
            }

        } else if (Build.BRAND.equalsIgnoreCase("nokia")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.evenwell.powersaving.g3", "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"));
            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return true;
            }

        }

        // Reached for brands not listed above and for listed brands whose candidates all fail to
        // resolve.
        return false;
    }

    /**
     * Launches the auto-start screen for the device brand. When a brand has several candidates,
     * the nested catches try them in the order hasAutoStartSettings probes them. Each fallback
     * runs only when the previous startActivity threw, and the failure toast appears only after
     * the last candidate throws. Unlisted brands do nothing.
     */
    private void openAutoStartSettings() {
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            try {
                // With a model matching "mi a", nothing opens and no toast is shown.
                // hasAutoStartSettings returns false in that case, so onCreate never wires up the
                // button that leads here.
                if (!Build.MODEL.toLowerCase().contains("mi a")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    startActivity(intent);
                }

            } catch (Exception e) {
                Toast.makeText(activity, getString(R.string.cant_open_auto_start_setting), Toast.LENGTH_SHORT).show();
            }

        } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, getString(R.string.cant_open_auto_start_setting), Toast.LENGTH_SHORT).show();
            }

        } else if (Build.BRAND.equalsIgnoreCase("Honor")) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, getString(R.string.cant_open_auto_start_setting), Toast.LENGTH_SHORT).show();
            }

        } else if (Build.BRAND.equalsIgnoreCase("oppo")) {
            try {
                Intent intent = new Intent();
                intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                startActivity(intent);
            } catch (Exception e) {
                // First fallback: reached only when the first component could not be started.
                try {
                    Intent intent = new Intent();
                    intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
                    startActivity(intent);
                } catch (Exception e1) {
                    try {
                        Intent intent = new Intent();
                        intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                        startActivity(intent);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        Toast.makeText(activity, getString(R.string.cant_open_auto_start_setting), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } else if (Build.BRAND.equalsIgnoreCase("vivo")) {
            // Same nested fallback shape as above, with three candidates tried one after another.
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
                startActivity(intent);
            } catch (Exception mainException) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                    startActivity(intent);
                } catch (Exception fallbackException) {
                    try {
                        Intent intent = new Intent();
                        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                        startActivity(intent);
                    } catch (Exception fallbackException1) {
                        fallbackException.printStackTrace();
                        Toast.makeText(activity, getString(R.string.cant_open_auto_start_setting), Toast.LENGTH_SHORT).show();
                    }
                }

            }

        } else if (Build.BRAND.equalsIgnoreCase("oneplus")) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, getString(R.string.cant_open_auto_start_setting), Toast.LENGTH_SHORT).show();
            }

        } else if (Build.BRAND.equalsIgnoreCase("asus")) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"))
                        .setData(android.net.Uri.parse("mobilemanager://function/entry/AutoStart"));
                startActivity(intent);

            } catch (Exception e) {
                Toast.makeText(activity, getString(R.string.cant_open_auto_start_setting), Toast.LENGTH_SHORT).show();
            }

        } else if (Build.BRAND.equalsIgnoreCase("nokia")) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.evenwell.powersaving.g3", "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, getString(R.string.cant_open_auto_start_setting), Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Asks Play services for an account hint picker limited to Google accounts, with cancel and
     * add-account buttons, and launches it under request code 123. onActivityResult then rebuilds
     * the sign-in client for the chosen account and starts sign-in. If sending the intent throws
     * SendIntentException, nothing further happens.
     */
    private void showCredentialPicker() {
        HintRequest hintRequest = new HintRequest.Builder()
                .setHintPickerConfig(new CredentialPickerConfig.Builder()
                        .setShowCancelButton(true)
                        .setShowAddAccountButton(true)
                        .build())
                .setEmailAddressIdentifierSupported(true)
                .setAccountTypes("https://accounts.google.com")
                .build();
        PendingIntent intent = Credentials.getClient(this).getHintPickerIntent(hintRequest);
        try {
            startIntentSenderForResult(intent.getIntentSender(), 123, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {

        }
    }

    // Blocks touch input on the window while the sign-in flow is running.
    private void keepScreenOn() {
        // Passing the same value as both flag and mask sets only this flag and leaves the other
        // window flags unchanged. allowScreenOff clears it again in the 234 branch of
        // onActivityResult.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    // Restores touch input on the window.
    private void allowScreenOff() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Shown after a successful restore. The dialog cannot be cancelled with back or an outside
     * touch, so the user must pick "not now", which just dismisses it, or "restart", which
     * dismisses it and calls FileUtils.restartApp.
     */
    private void showRestartDialog() {
        Dialog dialog = new Dialog(activity);
        // The no-title feature must be requested before setContentView below; requesting a window
        // feature after content is set throws.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RestartDialogBinding binding = RestartDialogBinding.inflate(getLayoutInflater(), null, false);

        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);


        // A single listener serves both buttons and dispatches on the clicked view's id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btnNotNow:
                        dialog.dismiss();
                        break;

                    case R.id.btnRestart:
                        dialog.dismiss();
                        FileUtils.restartApp(activity);
                        break;
                }
            }
        };

        binding.btnNotNow.setOnClickListener(onClickListener);
        binding.btnRestart.setOnClickListener(onClickListener);


        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Content is laid out under the status bar, and on API 21 and later that bar is made
        // transparent, so the layout shows through it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The cast depends on activity_backup_setting generating a binding of type
        // PlayerControlsBinding3; any other binding type throws ClassCastException here.
        binding15 = (PlayerControlsBinding3) DataBindingUtil.inflate((getLayoutInflater()), R.layout.activity_backup_setting, null, false);
        setContentView(binding15.getRoot());


        // 1 = backup screen, 2 = restore screen
        fromScreen = getIntent().getIntExtra("FROM_SCREEN", 0);
        // All these views share this activity's onClick, which calls super.onClick first and then
        // switches on the view id.
        binding15.ivBack.setOnClickListener(this);

        ImageUtils.setWallpaper(activity, binding15.containerTwo);
        binding15.tvGoogleAccountValue.setOnClickListener(this);
        binding15.rlCurrentAccount.setOnClickListener(this);
        binding15.btnBackup.setOnClickListener(this);
        binding15.btnRestoreNow.setOnClickListener(this);
        binding15.tvBackUpTimeKey.setOnClickListener(this);
        binding15.tvBackUpTimeValue.setOnClickListener(this);
        binding15.tvBackUpOverKey.setOnClickListener(this);
        binding15.tvBackUpOverVal.setOnClickListener(this);


        // Requests the user's email and the Drive app-data scope. The backup/restore click checks
        // this same scope on the signed-in account before any work starts.
        signInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .requestEmail()
                .build());


        // Backup mode (1) shows the schedule and network rows, filled from stored preferences,
        // plus the auto-start row when a matching settings screen resolves. Any other mode only
        // changes the title.
        if (fromScreen == 1) {
            binding15.tvTitle.setText(getString(R.string.backup));
            if (hasAutoStartSettings()) {
                binding15.llExtraSetting.setVisibility(View.VISIBLE);
                binding15.btnAutoStart.setOnClickListener(this);
            }
            setScheduleText(AppPreferences.getInstance(activity).getBackupScheduleTime());
            setWifiOptionText(AppPreferences.getInstance(activity).getBackupOver());
            binding15.llBackupTime.setVisibility(View.VISIBLE);
            binding15.llBackupOver.setVisibility(View.VISIBLE);

        } else {
            binding15.tvTitle.setText(getString(R.string.restore));
        }


        // Registered here and unregistered in onDestroy, so progress broadcasts reach the views
        // for the whole life of the activity, including while it is stopped.
        registerReceiver(progressReceiver, new IntentFilter("com.cymelix.files.backup.update_progress"));
        receiverRegistered2 = true;
    }

    /**
     * Set right after registerReceiver. onDestroy checks it so that unregisterReceiver is called
     * only for a receiver that was actually registered.
     */
    boolean receiverRegistered2 = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverRegistered2)
            unregisterReceiver(progressReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps the default exit transition for a fade. This also applies when ivBack triggers the
        // back press through onClick.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs for every click first. Ids not listed in the switch below get only
        // that base handling.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvBackUpOverKey:
            case R.id.tvBackUpOverVal:
                BackupNetworkDialog.newInstance().show(activity.getSupportFragmentManager(), "BackUpOverDialog");
                break;

            case R.id.tvBackUpTimeKey:
            case R.id.tvBackUpTimeValue:
                BackupFrequencyDialog.newInstance().show(activity.getSupportFragmentManager(), "BackUpTimeDialog");
                break;

            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnAutoStart:
                openAutoStartSettings();
                break;

            case R.id.rlCurrentAccount:
                showCredentialPicker();
                break;

            // Sign-in needs both a connection (BackupScheduler.isConnected) and Play services
            // reporting SUCCESS. When both hold, touches are blocked and the progress overlay
            // stays up until the 234 result arrives. Otherwise the error dialog names which check
            // failed.
            case R.id.tvGoogleAccountValue:

                String str;
                if (
                        BackupScheduler.isConnected(activity)
                ) {
                    if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                        keepScreenOn();
                        binding15.flProgressBar.setVisibility(View.VISIBLE);
                        startGoogleSignIn();
                        return;
                    }

                    str = getString(R.string.google_play_service_issue);
                } else {
                    str = getString(R.string.Please_check_internet_connection);
                }
                showErrorDialog(str);
                break;

            case R.id.btnBackup:
            case R.id.btnRestoreNow:


                String message;
                if (
                        BackupScheduler.isConnected(activity)
                ) {
                    // Work starts only when Constants.themeIndex equals Constants.sortOrder;
                    // otherwise a toast with the auto_backup_running text appears. If the Drive
                    // scope is missing, it is requested under code 345 and onActivityResult
                    // continues from there. If the scope is present, startBackupOrRestore runs at
                    // once.
                    if (Constants.themeIndex == Constants.sortOrder) {
                        if (!GoogleSignIn.hasPermissions(account, new Scope("https://www.googleapis.com/auth/drive.appdata"))) {
                            GoogleSignIn.requestPermissions(activity, 345, account,
                                    new Scope("https://www.googleapis.com/auth/drive.appdata"));
                            return;
                        } else {
                            startBackupOrRestore();
                            return;
                        }
                    }

                    message = getString(R.string.auto_backup_running);
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    message = getString(R.string.Please_check_internet_connection);
                }
                showErrorDialog(message);
                break;
        }
    }

    /**
     * Request code 234 routes the result to the sign-in branch of onActivityResult.
     */
    private void startGoogleSignIn() {
        Intent signInIntent = signInClient.getSignInIntent();
        startActivityForResult(signInIntent, 234);
    }

    /**
     * A second start is refused while the service is running. Restore (screen 2) always starts the
     * foreground service. Backup first schedules a backup job when none is pending, and then
     * starts the service as well.
     */
    private void startBackupOrRestore() {
        if (ShareUtils.isServiceRunning(activity, BackupRestoreService.class)) {
            Toast.makeText(activity, fromScreen == 1 ? getString(R.string.already_running_backup) : getString(R.string.already_running_restore), Toast.LENGTH_SHORT).show();
        } else {


            Intent intent;
            if (fromScreen == 2) {
                intent = new Intent(BackUpSettingActivity.this, BackupRestoreService.class);
            } else {
                // Any fromScreen other than 2, including the default 0, takes this backup branch.
                if (BackupScheduler.hasPendingJob(activity)) {
                    intent = new Intent(BackUpSettingActivity.this, BackupRestoreService.class);
                } else {
                    BackupScheduler.scheduleBackupJob(activity);
                    intent = new Intent(BackUpSettingActivity.this, BackupRestoreService.class);
                }
            }

            // The service is started through startForegroundService, and the current mode is
            // attached as the FROM_SCREEN extra on the same intent.
            ContextCompat.startForegroundService(BackUpSettingActivity.this,
                    intent.putExtra("FROM_SCREEN", fromScreen));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        account = GoogleSignIn.getLastSignedInAccount(this);
        updateAccountViews();
    }

    /**
     * Does nothing when account is null. Otherwise it hides the sign-in prompt and shows the
     * account card, then the rows for the current mode. In either mode, a running
     * BackupRestoreService swaps the action button for the progress bar.
     */
    private void updateAccountViews() {
        if (account != null) {

            binding15.tvGoogleAccountValue.setVisibility(View.GONE);

            String name = account.getDisplayName();
            String email = account.getEmail();
            Uri avtarURl = account.getPhotoUrl();
            // With no display name, the email fills the name line as well as the email line.
            if (name != null) {
                binding15.tvName.setText(name);
            } else {
                binding15.tvName.setText(email);
            }

            // Takes the first character of the display name, or of the email when the name is
            // null: a name "backup user" gives "b". An empty string here throws
            // StringIndexOutOfBoundsException, and a null name and email together throw
            // NullPointerException.
            final String initial = (name != null ? name : email).charAt(0) + "";
            LetterAvatarDrawable drawable =
                    LetterAvatarDrawable.builder()
                            .beginConfig()
                            .width(getResources().getDimensionPixelSize(R.dimen._28sdp))
                            .height(getResources().getDimensionPixelSize(R.dimen._28sdp))
                            .endConfig()
                            .build(initial, AvatarStyle.ColorPalette.getRandomColor());

            // The letter avatar doubles as the loading and failure image for the photo URL, and it
            // is set directly when the account has no photo.
            if (avtarURl != null) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(avtarURl.toString(),
                        binding15.ivImage, new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .considerExifParams(true)
                                .showImageOnLoading(drawable)
                                .showImageOnFail(drawable)
                                .cacheOnDisk(true)
                                .build());

            } else {
                binding15.ivImage.setImageDrawable(drawable);
            }

            binding15.tvEmail.setText(email);
            binding15.rlCurrentAccount.setVisibility(View.VISIBLE);


            // Backup mode: a running service swaps the button for the progress bar. Otherwise the
            // button is hidden only when Constants.themeIndex equals Constants.viewMode.
            if (fromScreen == 1) {

                if (ShareUtils.isServiceRunning(activity, BackupRestoreService.class)) {
                    binding15.btnBackup.setVisibility(View.GONE);
                    binding15.progressUpdate.setVisibility(View.VISIBLE);
                } else if (Constants.themeIndex == Constants.viewMode) {
                    binding15.btnBackup.setVisibility(View.GONE);
                }


                // A stored time of 0 means no backup is recorded, which a fresh sign-in also
                // resets it to, so the time and size lines are hidden.
                if (AppPreferences.getInstance(activity).getBackupTime() > 0L) {
                    binding15.tvTime.setVisibility(View.VISIBLE);
                    binding15.tvSize.setVisibility(View.VISIBLE);

                    // The stored time is read as epoch milliseconds by Date.
                    Date date = new Date(AppPreferences.getInstance(activity).getBackupTime());
                    binding15.tvTime.setText(String.format(getString(R.string.backup_time),
                            Constants.dateTimeFormat.format(date)));
                    binding15.tvSize.setText(String.format(getString(R.string.backup_size),
                            ShareUtils.formatBytesDecimal(AppPreferences.getInstance(activity).getBackupSize())));
                } else {
                    binding15.tvTime.setVisibility(View.GONE);
                    binding15.tvSize.setVisibility(View.GONE);
                }

                binding15.llLastBackup.setVisibility(View.VISIBLE);
            } else {

                // Restore mode follows the same rule as backup mode, applied to the restore
                // button.
                if (ShareUtils.isServiceRunning(activity, BackupRestoreService.class)) {
                    binding15.btnRestoreNow.setVisibility(View.GONE);
                    binding15.progressUpdate.setVisibility(View.VISIBLE);
                } else if (Constants.themeIndex == Constants.viewMode) {
                    binding15.btnRestoreNow.setVisibility(View.GONE);
                }


                binding15.llRestore.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a new single-button dialog on each call and stores it in permissionDialog. It cannot
     * be cancelled, its title follows the mode (backup or restore), the no button is hidden, and
     * OK only dismisses it.
     */
    public void showErrorDialog(String message) {
        permissionDialog = new Dialog(activity);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(permissionDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Another cast that depends on the generated binding type of permission_dialog_layout.
        ItemDetailBinding2 binding = (ItemDetailBinding2) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.permission_dialog_layout, null, false);
        permissionDialog.setContentView(binding.getRoot());
        permissionDialog.setCancelable(false);


        binding.textView.setText(fromScreen == 1 ? getString(R.string.backup) : getString(R.string.restore));
        binding.tvMessage.setText(message);
        binding.noButton.setVisibility(View.GONE);

        binding.yesButtonText.setText(getString(R.string.OK));

        binding.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionDialog.dismiss();
            }
        });


        permissionDialog.show();

    }

    /**
     * Option code 1 shows the R.string.wifi label; any other code shows R.string.wifi_data.
     */
    public void setWifiOptionText(int optionCode) {
        binding15.tvBackUpOverVal.setText(getString(optionCode == 1 ?
                R.string.wifi : R.string.wifi_data));
    }

    /**
     * Maps the stored interval in milliseconds to a label by exact match. 86,400,000 (one day)
     * gives daily, 604,800,000 (seven days) weekly and 2,592,000,000 (thirty days) monthly. Any
     * other value, including 0, shows never.
     */
    public void setScheduleText(long number) {
        String str;
        if (number == TimeUnit.DAYS.toMillis(1)) {
            str = getString(R.string.daily);
        } else if (number == TimeUnit.DAYS.toMillis(7)) {
            str = getString(R.string.weekly);
        } else if (number == TimeUnit.DAYS.toMillis(30)) {
            str = getString(R.string.monthly);
        } else {
            str = getString(R.string.never);
        }
        binding15.tvBackUpTimeValue.setText(str);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only three request codes get handling of their own: 234, 345 and 123. Any other code is
        // passed to super and nothing else.
        super.onActivityResult(requestCode, resultCode, data);
        String message;
        if (requestCode == 234) {
            // Touch blocking and the progress overlay are undone before the result is checked, so
            // they end whether sign-in succeeded or not.
            allowScreenOff();
            binding15.flProgressBar.setVisibility(View.GONE);
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // A successful sign-in clears the stored backup file id, time and size, so the card
            // shows no details recorded under a previous account. In backup mode it also calls
            // BackupScheduler.reschedule before the success toast.
            if (task.isSuccessful()) {
                AppPreferences.getInstance(activity).setBackupFileId("");
                AppPreferences.getInstance(activity).setBackupTime(0);
                AppPreferences.getInstance(activity).setBackupSize(0);
                account = task.getResult();
                Constants.isFirstLaunch = true;
                updateAccountViews();
                if (fromScreen == 1) {
                    BackupScheduler.reschedule(activity);
                    message = getString(R.string.auth_success_backup);
                } else {
                    message = getString(R.string.auth_success_restore);
                }
            } else {
                message = getString(R.string.failed_to_auth);
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } else if (345 == requestCode) {
            // A granted scope clears the same three stored values before the job starts, just as a
            // fresh sign-in does.
            if (resultCode == RESULT_OK) {
                AppPreferences.getInstance(activity).setBackupFileId("");
                AppPreferences.getInstance(activity).setBackupTime(0);
                AppPreferences.getInstance(activity).setBackupSize(0);
                // On backup, a job is scheduled first when none is pending.
                // startBackupOrRestore then starts the service.
                if (fromScreen == 1 && !BackupScheduler.hasPendingJob(activity)) {
                    BackupScheduler.scheduleBackupJob(activity);
                }
                startBackupOrRestore();

            } else {
                // A denied scope starts nothing and only shows a mode-specific toast asking for
                // access.
                Toast.makeText(activity, (fromScreen == 1) ? getString(R.string.grant_access_to_backup) :
                        getString(R.string.grant_access_to_restore), Toast.LENGTH_SHORT).show();
            }
        } else {
            // The picked credential's id becomes the account name on a rebuilt sign-in client, and
            // sign-in starts with that account preselected. A cancelled picker or a missing
            // credential does nothing.
            if (requestCode == 123) {
                if (resultCode == RESULT_OK) {
                    Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                    if (credential != null) {
                        String name = "name=" + credential.getName();
                        signInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.
                                Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                                .requestEmail()
                                .setAccountName(credential.getId())
                                .build());

                        startGoogleSignIn();
                    }
                }
            }
        }
    }

    /**
     * Handles update_progress broadcasts by their state extra: 0 shows indeterminate progress and
     * 1 shows determinate progress from the progress extra. States 0 and 1 first swap the mode's
     * action button for the progress bar if the bar is hidden. Any other state is acted on only
     * while the progress bar is visible. In backup mode such a state restores the button and
     * refreshes the last-backup lines, but only 2 (success) and 3 (failure) raise a toast.
     */
    private final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.cymelix.files.backup.update_progress".equals(action)) {

                // A broadcast with no state extra reads as 0, so it counts as indeterminate
                // progress.
                if (intent.getIntExtra("state", 0) == 0) {// Indeterminate
                    if (binding15.progressUpdate.getVisibility() == View.GONE) {
                        binding15.progressUpdate.setVisibility(View.VISIBLE);
                        (fromScreen == 1 ? binding15.btnBackup : binding15.btnRestoreNow).setVisibility(View.GONE);
                    }
                } else if (intent.getIntExtra("state", 0) == 1) {
                    if (binding15.progressUpdate.getVisibility() == View.GONE) {
                        binding15.progressUpdate.setVisibility(View.VISIBLE);
                        (fromScreen == 1 ? binding15.btnBackup : binding15.btnRestoreNow).setVisibility(View.GONE);
                    }
                }

                if (intent.getIntExtra("state", 0) == 0) {
                    binding15.progressUpdate.setIndeterminate(true);
                } else if (intent.getIntExtra("state", 0) == 1) {
                    binding15.progressUpdate.setIndeterminate(false);
                    binding15.progressUpdate.setProgress(intent.getIntExtra("progress", 0));
                } else {
                    String message;
                    // A completion broadcast that arrives while no progress bar is showing is
                    // ignored.
                    if (binding15.progressUpdate.getVisibility() == View.VISIBLE) {
                        if (fromScreen == 1) {
                            binding15.progressUpdate.setVisibility(View.GONE);
                            binding15.btnBackup.setVisibility(View.VISIBLE);


                            // The last-backup lines are refreshed only when a positive size is
                            // stored. The time shown is read from preferences, so it reflects
                            // whatever was saved before this broadcast arrived.
                            if (AppPreferences.getInstance(activity).getBackupSize() > 0) {
                                binding15.tvTime.setVisibility(View.VISIBLE);
                                binding15.tvSize.setVisibility(View.VISIBLE);

                                Date date = new Date(AppPreferences.getInstance(activity).getBackupTime());
                                binding15.tvTime.setText(String.format(getString(R.string.backup_time),
                                        Constants.dateTimeFormat.format(date)));
                                binding15.tvSize.setText(String.format(getString(R.string.backup_size),
                                        ShareUtils.formatBytesDecimal(AppPreferences.getInstance(activity).getBackupSize())));
                            }

                            // A backup-mode state above 3 has already restored the button by this
                            // point, but returns here without a toast.
                            if (intent.getIntExtra("state", 0) == 2) {
                                message = getString(R.string.backup_done_success);
                            } else if (intent.getIntExtra("state", 0) == 3) {
                                message = getString(R.string.backup_failed);
                            } else {
                                return;
                            }
                        } else {
                            String message2;
                            // Restore success resets the views and toasts first, then offers the
                            // restart dialog.
                            if (intent.getIntExtra("state", 0) == 2) {
                                binding15.progressUpdate.setVisibility(View.GONE);
                                binding15.btnRestoreNow.setVisibility(View.VISIBLE);
                                message2 = getString(R.string.restore_done_success);
                                Toast.makeText(context, message2,
                                        Toast.LENGTH_SHORT).show();

                                // The dialog is skipped when the activity is finishing, so no
                                // dialog is attached to a window that is going away.
                                if (!isFinishing()) {
                                    showRestartDialog();
                                }
                                return;
                            }

                            if (intent.getIntExtra("state", 0) == 3) {
                                binding15.progressUpdate.setVisibility(View.GONE);
                                binding15.btnRestoreNow.setVisibility(View.VISIBLE);
                                message2 = getString(R.string.restore_failed);
                                Toast.makeText(context, message2, Toast.LENGTH_SHORT).show();

                                return;
                            }

                            // State 4 keeps the bar visible and switches it back to indeterminate.
                            // Any other restore-mode state returns without changing anything.
                            if (intent.getIntExtra("state", 0) == 4) {
                                binding15.progressUpdate.setIndeterminate(true);
                                return;
                            } else {
                                return;
                            }
                        }

                        // Reached only in backup mode, and only for states 2 and 3.
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };
}
