/*
 * Shows a dialog where the user picks how often automatic backup runs: never, daily, weekly or
 * monthly. On open it checks the radio that matches the interval stored in AppPreferences. A
 * choice stores the new interval, cancels or reschedules the backup job through BackupScheduler,
 * updates the settings screen's text when BackUpSettingActivity hosts it, and closes. The dialog
 * has no title and a transparent window, and back or an outside touch cannot cancel it, so only an
 * option or Cancel closes it.
 */
package com.cymelix.files.backup;

import android.app.AlarmManager;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.cymelix.files.R;
import com.cymelix.files.binding.BackupTimeDialogBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.utility.AppPreferences;

import java.util.Objects;

public class BackupFrequencyDialog extends DialogFragment implements View.OnClickListener {
    private AppCompatActivity activity;
    private BackupTimeDialogBinding binding;

    public BackupFrequencyDialog() {
    }


    /**
     * The arguments bundle stays empty; the dialog reads everything it needs from preferences.
     */
    public static BackupFrequencyDialog newInstance() {
        final Bundle arguments = new Bundle();
        final BackupFrequencyDialog fragment = new BackupFrequencyDialog();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The host is cast to AppCompatActivity, so the dialog must be shown from one.
        activity = (AppCompatActivity) getActivity();
        binding = BackupTimeDialogBinding.inflate(inflater, container, false);
        ImageUtils.setWallpaper(activity, binding.rootLayout);

        // The radio button and its surrounding frame share this listener for each option, so a tap
        // on either picks that option.
        binding.tvNever.setOnClickListener(this);
        binding.tvDaily.setOnClickListener(this);
        binding.tvWeekly.setOnClickListener(this);
        binding.tvMonthly.setOnClickListener(this);
        binding.flNever.setOnClickListener(this);
        binding.flDaily.setOnClickListener(this);
        binding.flWeekly.setOnClickListener(this);
        binding.flMonthly.setOnClickListener(this);
        binding.flCancel.setOnClickListener(this);

        // 1.daily --86400000
        // 2.monthly --2592000000
        // 3.never --(-1)
        // 4.weekly --604800000
        long delay = AppPreferences.getInstance(activity).getBackupScheduleTime();
        RadioButton curRadio = null;
        // Matching is exact, so a stored value other than these four leaves every radio unchecked.
        if (delay == -1L)
            curRadio = binding.tvNever;
        else if (delay == AlarmManager.INTERVAL_DAY)
            curRadio = binding.tvDaily;
        else if (delay == AlarmManager.INTERVAL_DAY * 7L)
            curRadio = binding.tvWeekly;
        else if (delay == AlarmManager.INTERVAL_DAY * 30L)
            curRadio = binding.tvMonthly;
        if(curRadio!=null)
            curRadio.setChecked(true);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNever:
            case R.id.flNever:
                // Never stores -1 and cancels the job instead of rescheduling, because
                // scheduleBackupJob only schedules positive intervals.
                AppPreferences.getInstance(activity).setBackupScheduleTime(-1L);
                BackupScheduler.cancelBackupJob(activity);
                if (activity instanceof BackUpSettingActivity)
                    ((BackUpSettingActivity) activity).setScheduleText(-1L);
                dismiss();
                break;
            case R.id.tvDaily:
            case R.id.flDaily:
                AppPreferences.getInstance(activity).setBackupScheduleTime(AlarmManager.INTERVAL_DAY);
                // reschedule cancels any pending job and then schedules one with the interval it
                // reads from preferences, so the preference must be written first.
                BackupScheduler.reschedule(activity);
                if (activity instanceof BackUpSettingActivity)
                    ((BackUpSettingActivity) activity).setScheduleText(AlarmManager.INTERVAL_DAY);
                dismiss();
                break;
            case R.id.tvWeekly:
            case R.id.flWeekly:
                AppPreferences.getInstance(activity).setBackupScheduleTime(AlarmManager.INTERVAL_DAY * 7L);
                BackupScheduler.reschedule(activity);
                if (activity instanceof BackUpSettingActivity)
                    ((BackUpSettingActivity) activity).setScheduleText(AlarmManager.INTERVAL_DAY * 7L);
                dismiss();
                break;
            case R.id.tvMonthly:
            case R.id.flMonthly:
                // Monthly is a fixed 30 days, 30 × 86,400,000 ms, not a calendar month.
                AppPreferences.getInstance(activity).setBackupScheduleTime(AlarmManager.INTERVAL_DAY * 30L);
                BackupScheduler.reschedule(activity);
                if (activity instanceof BackUpSettingActivity)
                    ((BackUpSettingActivity) activity).setScheduleText(AlarmManager.INTERVAL_DAY * 30L);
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
        // The no-title feature must be requested before the dialog's content is set, which is why
        // it is done here on the new dialog.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        return dialog;
    }
}
