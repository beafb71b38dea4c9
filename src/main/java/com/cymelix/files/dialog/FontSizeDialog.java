/*
 * Follows the same pattern for text size, with three choices and a cancel area. On open it checks
 * the radio button matching the stored FontSize. A click on a size saves it, calls
 * onFontSizeChanged when the host is a SettingActivity, logs an analytics event and dismisses.
 * Cancel only dismisses.
 */
package com.cymelix.files.dialog;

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
import com.cymelix.files.activity.SettingActivity;
import com.cymelix.files.binding.FontSizeDialogBinding;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FontSize;

public class FontSizeDialog extends DialogFragment implements View.OnClickListener {

    private FontSizeDialogBinding binding;
    private AppCompatActivity activity;

    public static FontSizeDialog newInstance() {
        Bundle args = new Bundle();
        FontSizeDialog fragment = new FontSizeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public FontSizeDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host is cast to AppCompatActivity and kept for preference access and the
        // SettingActivity check in onClick; a host of another type would fail this cast.
        activity= (AppCompatActivity) getActivity();
        binding = FontSizeDialogBinding.inflate(inflater, container, false);
        binding.rbStandard.setOnClickListener(this);
        binding.rbLarge.setOnClickListener(this);
        binding.rbExtraLarge.setOnClickListener(this);
        binding.flCancel.setOnClickListener(this);
        // Standard stays checked unless the stored size is Large or ExLarge. The two checks never
        // both match, so their order does not matter; a stored ExLarge, for example, skips the
        // first if and picks rbExtraLarge.
        RadioButton selected = binding.rbStandard;
        FontSize font = AppPreferences.getInstance(activity).getFontSize();
        if (font== FontSize.Large) selected = binding.rbLarge;
        if (font== FontSize.ExLarge)selected = binding.rbExtraLarge;
        selected.setChecked(true);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        String currentPosition = "";
        switch (v.getId()) {
            case R.id.flCancel:
                break;
            case R.id.rbStandard:
                // Saving first means the activity callback runs with the stored size already
                // updated.
                AppPreferences.getInstance(activity).setFontSize(FontSize.Standard);
                if (activity instanceof SettingActivity) ((SettingActivity)activity).onFontSizeChanged(FontSize.Standard);
                currentPosition = "FONT_SIZE_STANDARD";
                break;
            case R.id.rbLarge:
                AppPreferences.getInstance(activity).setFontSize(FontSize.Large);
                if (activity instanceof SettingActivity) ((SettingActivity)activity).onFontSizeChanged(FontSize.Large);
                currentPosition = "FONT_SIZE_LARGE";
                break;
            case R.id.rbExtraLarge:
                AppPreferences.getInstance(activity).setFontSize(FontSize.ExLarge);
                if (activity instanceof SettingActivity) ((SettingActivity)activity).onFontSizeChanged(FontSize.ExLarge);
                currentPosition = "FONT_SIZE_EXTRA_LARGE";
                break;
            // Clicks from views not listed return without logging or dismissing.
            default:
                return;
        }
        // Only flCancel reaches this point with an empty value, so cancel closes the dialog
        // without an event.
        if (!currentPosition.isEmpty()) syrevex.github.io.ananas.analytics.Analytics.logEventValue("FONT_SIZE_CHANGE", currentPosition);
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside taps are ignored, leaving the cancel area and the radio buttons
        // as the ways out handled here.
        dialog.setCancelable(false);
        return dialog;
    }
}
