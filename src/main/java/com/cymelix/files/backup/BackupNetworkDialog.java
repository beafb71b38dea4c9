/*
 * Shows a dialog for choosing whether scheduled backup needs Wi-Fi or may use any network, storing
 * 1 or 0 in AppPreferences. It checks the current choice on open. A pick saves it, updates the
 * settings screen when BackUpSettingActivity hosts the dialog, and closes. Like the frequency
 * dialog, it has no title, a transparent window and cannot be cancelled.
 */
package com.cymelix.files.backup;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.cymelix.files.R;
import com.cymelix.files.binding.BackupOverDialogBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.utility.AppPreferences;

import java.util.Objects;

public class BackupNetworkDialog extends DialogFragment implements View.OnClickListener {
    private AppCompatActivity activity;
    private BackupOverDialogBinding binding;

    public BackupNetworkDialog() {}


    public static BackupNetworkDialog newInstance() {
        final Bundle arguments = new Bundle();
        final BackupNetworkDialog fragment = new BackupNetworkDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        activity = (AppCompatActivity) getActivity();
        binding = BackupOverDialogBinding.inflate(inflater, container, false);
        ImageUtils.setWallpaper(activity, binding.rootLayout);

        // The radio and frame of each option share this listener, so a tap on either selects that
        // option.
        binding.tvWifi.setOnClickListener(this);
        binding.tvAny.setOnClickListener(this);
        binding.flWifi.setOnClickListener(this);
        binding.flAny.setOnClickListener(this);
        binding.flCancel.setOnClickListener(this);

        // Only 1 means Wi-Fi only; any other stored value is shown as any network.
        if (AppPreferences.getInstance(activity).getBackupOver() == 1) {
            binding.tvWifi.setChecked(true);
        } else {
            binding.tvAny.setChecked(true);
        }
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAny:
            case R.id.flAny:
                // No rescheduling is needed: the job always allows any network, and
                // ScheduledBackupJobService checks this value each time it runs.
                AppPreferences.getInstance(activity).setBackupOver(0);
                if (activity instanceof BackUpSettingActivity)
                    ((BackUpSettingActivity) activity).setWifiOptionText(0);
                dismiss();
                break;
            case R.id.flWifi:
            case R.id.tvWifi:
                // With 1, the job service holds back the backup and asks for a retry until Wi-Fi
                // is connected.
                AppPreferences.getInstance(activity).setBackupOver(1);
                if (activity instanceof BackUpSettingActivity)
                    ((BackUpSettingActivity) activity).setWifiOptionText(1);
                dismiss();
                break;
            case R.id.flCancel:
                dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        return dialog;
    }
}
