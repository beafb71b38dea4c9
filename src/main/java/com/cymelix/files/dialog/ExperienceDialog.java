/*
 * Shows a prompt that cannot be cancelled, with two actions that both set the app-reviewed flag in
 * AppPreferences before closing. One action also opens the app's store listing through an
 * ACTION_VIEW intent built from the package name. The hosting activity is captured once the view
 * exists, and both click handlers reuse it. RatingDialog opens this dialog for a five-star rating.
 */
package com.cymelix.files.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.cymelix.files.binding.RateFiveDialogBinding;
import com.cymelix.files.utility.AppPreferences;

public class ExperienceDialog extends DialogFragment {

    private Activity activity;
    private RateFiveDialogBinding binding;


    /**
     * The arguments bundle is empty. The public no-argument constructor below is what the fragment
     * manager uses to recreate the dialog.
     */
    public static ExperienceDialog newInstance() {
        Bundle args = new Bundle();
        ExperienceDialog fragment = new ExperienceDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public ExperienceDialog() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RateFiveDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // While this is set, back press and outside taps are ignored, so only the two listeners
        // below close the dialog.
        setCancelable(false);
        activity = getActivity();
        binding.rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.getInstance(activity).setAppReviewed(true);
                dismiss();
            }
        });
        binding.rlRateStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the store page is started, so it is stored even
                // though the app then leaves the foreground.
                AppPreferences.getInstance(activity).setAppReviewed(true);
                // Builds the store link from the running package name, e.g. id=com.cymelix.files.
                final String appPackageName = activity.getPackageName();
                // Open the app's Play Store page
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog gets its content view, which DialogFragment
        // sets after this method returns. The transparent background lets the inflated layout's
        // own shape show.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

}
