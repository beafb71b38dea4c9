/*
 * Collects a star rating and routes the user on from it. Each rating change is bucketed into a
 * whole level kept in selectedRating, and setRatingColor recolors the stars, buttons and message
 * for that level while the message text is set. The cancelButton handler reads the level: five
 * opens ExperienceDialog, and anything else, including no rating at all, opens FeedbackDialog.
 * positiveButton only dismisses. The follow-up dialog is shown on the activity's support fragment
 * manager before this one dismisses itself.
 */
package com.cymelix.files.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.cymelix.files.R;
import com.cymelix.files.binding.RateDialogBinding;

public class RatingDialog extends DialogFragment {

    private RateDialogBinding binding;
    private AppCompatActivity activity;
    /**
     * Holds the last bucketed level and stays 0 until the bar reports a positive rating. It is not
     * reset when the rating returns to 0.
     */
    private int selectedRating = 0;


    public static RatingDialog newInstance() {
        Bundle args = new Bundle();
        RatingDialog fragment = new RatingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public RatingDialog() {
    }

    // Tints the buttons, message and stars for the given rating level (1-5)
    public void setRatingColor(int position) {
        // Layer 0 of the bar's progress drawable is always greyed with color_disable, while layers
        // 1 and 2 take the level color, so the cast relies on at least three layers. A position
        // outside 1..5 matches no case, so only layer 0 is tinted and the text colors keep their
        // previous values. This reads binding, so it must run after onCreateView.
        LayerDrawable stars = (LayerDrawable) binding.ratingBar.getProgressDrawable();
        stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.color_disable), PorterDuff.Mode.SRC_ATOP);
        switch (position) {
            case 1:
                binding.cancelButton.setTextColor(getResources().getColor(R.color.very_bad1));
                binding.positiveButton.setTextColor(getResources().getColor(R.color.very_bad1));
                binding.messageText.setTextColor(getResources().getColor(R.color.very_bad1));
                stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.very_bad1), PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.very_bad1), PorterDuff.Mode.SRC_ATOP);
                break;
            case 2:
                binding.cancelButton.setTextColor(getResources().getColor(R.color.very_bad2));
                binding.positiveButton.setTextColor(getResources().getColor(R.color.very_bad2));
                binding.messageText.setTextColor(getResources().getColor(R.color.very_bad2));
                stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.very_bad2), PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.very_bad2), PorterDuff.Mode.SRC_ATOP);


                break;
            case 3:
                binding.cancelButton.setTextColor(getResources().getColor(R.color.bad));
                binding.positiveButton.setTextColor(getResources().getColor(R.color.bad));
                binding.messageText.setTextColor(getResources().getColor(R.color.bad));
                stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.bad), PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.bad), PorterDuff.Mode.SRC_ATOP);


                break;
            case 4:
                binding.cancelButton.setTextColor(getResources().getColor(R.color.average));
                binding.positiveButton.setTextColor(getResources().getColor(R.color.average));
                binding.messageText.setTextColor(getResources().getColor(R.color.average));
                stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.average), PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.average), PorterDuff.Mode.SRC_ATOP);


                break;
            case 5:
                binding.cancelButton.setTextColor(getResources().getColor(R.color.good));
                binding.positiveButton.setTextColor(getResources().getColor(R.color.good));
                binding.messageText.setTextColor(getResources().getColor(R.color.good));
                stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.good), PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.good), PorterDuff.Mode.SRC_ATOP);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RateDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for the fragment manager used by the cancelButton handler; the cast fails if the
        // host is not an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();
        binding.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                // Buckets by lower bound: 1.5 is below 2 and becomes level 1, 3.0 fails the
                // below-3 test and becomes level 3, and 5.0 falls through to level 5. Levels 1 and
                // 2 share the Very_bad message but differ in color.
                if (ratingBar.getRating() > 0) {
                    if (ratingBar.getRating() < 2) {
                        setRatingColor(1);
                        binding.messageText.setText(getResources().getString(R.string.Very_bad));
                        selectedRating = 1;
                    } else if (ratingBar.getRating() < 3) {
                        setRatingColor(2);
                        binding.messageText.setText(getResources().getString(R.string.Very_bad));
                        selectedRating = 2;

                    } else if (ratingBar.getRating() < 4) {
                        setRatingColor(3);
                        binding.messageText.setText(getResources().getString(R.string.Bad));
                        selectedRating = 3;
                    } else if (ratingBar.getRating() < 5) {
                        setRatingColor(4);
                        binding.messageText.setText(getResources().getString(R.string.Average));
                        selectedRating = 4;
                    } else{
                        setRatingColor(5);
                        binding.messageText.setText(getResources().getString(R.string.Good));
                        selectedRating = 5;

                    }

                }else{
                    // A zero rating clears only the message; colors and selectedRating keep their
                    // last values.
                    binding.messageText.setText("");

                }
              String msg=  String.format("current count:%f", ratingBar.getRating());
            }
        });
        binding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Five stars leads to the store prompt, anything lower to feedback
                DialogFragment rateDialog;
                // The stored selectedRating, not the bar's current value, picks the target, so
                // with no rating ever set (0) the feedback dialog is shown.
                if (selectedRating==5){
                    rateDialog = ExperienceDialog.newInstance();
                    // It is shown through the activity's fragment manager rather than this
                    // fragment's, so it stays up after this dialog dismisses.
                    rateDialog.show(activity.getSupportFragmentManager(), "ExperienceDialog");

                }else{
                    rateDialog = FeedbackDialog.newInstance();
                    rateDialog.show(activity.getSupportFragmentManager(), "FeedbackDialog");
                }

                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature runs before DialogFragment attaches the content view, and the transparent
        // window leaves the layout's own background visible. This dialog stays cancelable, so a
        // back press closes it without opening either follow-up.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

}
