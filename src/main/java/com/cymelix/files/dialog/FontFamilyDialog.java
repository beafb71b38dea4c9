/*
 * Lets the user pick one of two font families, preselecting the one stored in AppPreferences. A
 * click on a radio button saves the choice, notifies a hosting SettingActivity through
 * onFontFamilyChanged, logs an analytics event and dismisses. The dialog is shown non-cancelable,
 * so it closes through dismiss() in onClick rather than by back press or outside taps.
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
import com.cymelix.files.binding.FontFamilyDialogBinding;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FontFamily;

public class FontFamilyDialog extends DialogFragment implements View.OnClickListener {

    private FontFamilyDialogBinding binding;
    private AppCompatActivity activity;

    public static FontFamilyDialog newInstance() {
        Bundle args = new Bundle();
        FontFamilyDialog fragment = new FontFamilyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public FontFamilyDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity= (AppCompatActivity) getActivity();
        binding = FontFamilyDialogBinding.inflate(inflater, container, false);
        binding.rbDefault.setOnClickListener(this);
        binding.rbPoppins.setOnClickListener(this);
        binding.tvTitle.setOnClickListener(this);
        // Default is the fallback: any stored value other than Poppins shows the Default radio as
        // checked.
        RadioButton selected = binding.rbDefault;
        FontFamily font = AppPreferences.getInstance(activity).getFontFamily();
        if (font==FontFamily.Poppins) selected = binding.rbPoppins;
        selected.setChecked(true);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        String currentPosition = "";
        switch (v.getId()) {
            case R.id.flCancel:
                break;
            case R.id.rbDefault:
                // The preference is saved before the activity callback runs, so the new value is
                // already stored when the activity is notified.
                AppPreferences.getInstance(activity).setFontFamily(FontFamily.Default);
                if (activity instanceof SettingActivity) ((SettingActivity)activity).onFontFamilyChanged(FontFamily.Default);
                currentPosition = "FONT_FAMILY_MYRIAD_PRO";
                break;
            case R.id.rbPoppins:
                AppPreferences.getInstance(activity).setFontFamily(FontFamily.Poppins);
                if (activity instanceof SettingActivity) ((SettingActivity)activity).onFontFamilyChanged(FontFamily.Poppins);
                currentPosition = "FONT_FAMILY_ROBOTO_REGULAR";
                break;
            // Any other view id returns here, so nothing is logged and the dialog stays open.
            default:
                return;
        }
        // flCancel leaves currentPosition empty, so that path dismisses without an analytics
        // event.
        if (!currentPosition.isEmpty()) syrevex.github.io.ananas.analytics.Analytics.logEventValue("FONT_FAMILY_CHANGE", currentPosition);
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside taps do not close the dialog.
        dialog.setCancelable(false);
        return dialog;
    }
}
