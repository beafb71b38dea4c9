/*
 * Offers a feedback path in which either option sets the app-reviewed flag in AppPreferences. The
 * positive option also builds a plain-text ACTION_SEND email with a fixed recipient and subject,
 * then targets a matching mail client if one is installed. Unlike ExperienceDialog, this dialog
 * stays cancelable, so a back press closes it without either listener running. RatingDialog opens
 * it for any rating below five.
 */
package com.cymelix.files.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.cymelix.files.binding.RateFeedbackDialogBinding;
import com.cymelix.files.utility.AppPreferences;

public class FeedbackDialog extends DialogFragment {

    private Activity activity;
    private RateFeedbackDialogBinding binding;


    public static FeedbackDialog newInstance() {
        Bundle args = new Bundle();
        FeedbackDialog fragment = new FeedbackDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public FeedbackDialog() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RateFeedbackDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for the click handlers, which need it for preferences and the package manager.
        activity = getActivity();
        // The title acts as a close control: it sets the review flag and dismisses without sending
        // anything.
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.getInstance(activity).setAppReviewed(true);
                dismiss();
            }
        });
        binding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.getInstance(activity).setAppReviewed(true);
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                String[] emails = {"feedback@music-app.example"};
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emails);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback");
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                // Prefer a Gmail activity when one is installed
                ResolveInfo best = null;
                // Scans every activity able to handle the send intent. Because best is overwritten
                // on each match, the last matching entry wins; for example, with two matches the
                // second one is used.
                for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(emailIntent, 0))
                    if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
                // With no match the intent stays implicit and the system resolves it, which may
                // show a chooser.
                if (best != null)
                    emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                startActivity(emailIntent);
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

}
