/*
 * Shows a bottom sheet where the user picks a sort field (date added, name or size) and an order
 * (ascending or descending) for one file list, and stores the pair in AppPreferences under that
 * list's key as a string such as "NAME_ASC". A factory puts the key, a fallback sort and a recent
 * flag into the arguments, and onCreateDialog reads them before onViewCreated runs. onViewCreated
 * then sets the section titles, loads the saved value and highlights its two rows. Each tap in
 * onClick clears the highlight, logs an analytics event and writes the new value; if the value
 * changed, the listener is refreshed and the sheet closes after a short delay.
 */
package com.cymelix.files.utility;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cymelix.files.R;
import com.cymelix.files.binding.BottomSheetSortingBinding;
import com.cymelix.files.share.core.ShareUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import syrevex.github.io.ananas.analytics.Analytics;

/**
 * Serves as the click listener for the close icon and all five option rows; onClick tells them
 * apart by view id.
 */
public class SortOptionsSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * These hold the views of the field row and the order row that the saved value selected in
     * onViewCreated. onClick compares them with the binding's views to decide which half of the
     * pair to keep, and resetSortViews clears their highlight.
     */
    private TextView sortFieldText, sortOrderText;
    private ImageView sortFieldCheck, sortOrderCheck;
    /**
     * Set from getActivity in onViewCreated and used for colour lookups and the portrait check, so
     * the sheet must be attached to an AppCompatActivity when those run.
     */
    private AppCompatActivity activity;
    private ImageView sortFieldSelected;
    private ImageView sortOrderSelected;
    /**
     * Optional; when set through setListener, it is refreshed once the stored sort changes, just
     * before the sheet closes.
     */
    private Refreshable listener;
    /**
     * This is both the preference key of the list being sorted and the selector for the title and
     * analytics branches; it is read from the arguments in onCreateDialog.
     */
    private String sortKey;

    /**
     * False unless the three-argument factory was used with true.
     */
    private boolean isFromRecent;

    BottomSheetSortingBinding binding;

    /**
     * Used as the result of the preference lookup when nothing has been stored under sortKey yet.
     */
    private String defaultSortType;
    private AppPreferences sortPrefs;
    /**
     * Holds the value read when the sheet opened; onClick compares the newly stored value with it
     * to decide whether to refresh and close.
     */
    private String lastSavedSort;

    /**
     * Refreshes first and then closes; with no listener set, it only closes.
     */
    private void notifyListenerAndDismiss() {
        if (listener != null) {
            listener.refresh();
        }
        dismiss();
    }

    /**
     * In portrait, this reaches the Material container view inside the dialog and forces its
     * behavior to the fully expanded state. In landscape, the behavior keeps its own starting
     * state.
     */
    private void expandBottomSheet(DialogInterface dialog) {
        if (ShareUtils.isPortrait(activity)) {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Logs the tapped option as a usage event for the lists that report sorting.
     * SF_SORT_ADD_PHOTOS and unknown keys send nothing here.
     */
    private void applySort(String sortType) {
        if (sortKey.equals("SF_SORT_DOWNLOAD"))
            Analytics.logEvent(sortType);
        else if (sortKey.equals("SF_SORT_IMAGE")) {
            // Both branches log the same sortType string, so isFromRecent has no effect on the
            // event.
            if (isFromRecent)
                Analytics.logEvent(sortType);
            else
                Analytics.logEvent(sortType);
        }
        else if (sortKey.equals("SF_SORT_DOCUMENT"))
            Analytics.logEvent(sortType);
        else if (sortKey.equals("SF_SORT_AUDIO")) {
            if (isFromRecent)
                Analytics.logEvent(sortType);
            else
                Analytics.logEvent(sortType);
        }
        else if (sortKey.equals("SF_SORT_VIDEO")) {
            if (isFromRecent)
                Analytics.logEvent(sortType);
            else
                Analytics.logEvent(sortType);
        }
        else if (sortKey.equals("SF_SORT_APP"))
            Analytics.logEvent(sortType);
        else if (sortKey.equals("SF_SORT_STARRED"))
            Analytics.logEvent(sortType);
        else if (sortKey.equals("SF_SORT_INTERNAL"))
            Analytics.logEvent(sortType);
        else if (sortKey.equals("SF_SORT_SD_CARD"))
            Analytics.logEvent(sortType);
        else if (sortKey.equals("SF_SORT_ARCHIVE"))
            Analytics.logEvent(sortType);
        else if (sortKey.equals("SF_SORT_LOCKED"))
            Analytics.logEvent(sortType);
        else if (sortKey.equals("SF_SORT_RECENTLY_DELETED"))
            Analytics.logEvent(sortType);
    }

    /**
     * Builds the sheet for a list key and its fallback sort. isFromRecent is not put in the
     * bundle, so onCreateDialog reads it as false.
     */
    public static SortOptionsSheet newInstance(String sortKey, String defaultSortType) {
        Bundle args = new Bundle();
        args.putString("sortKey", sortKey);
        args.putString("defaultSortType", defaultSortType);
        SortOptionsSheet fragment = new SortOptionsSheet();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory, except that the recent flag is also stored. The first
     * argument becomes sortKey, so it must be one of the list keys for titles and logging to
     * apply.
     */
    public static SortOptionsSheet newInstance(String title, String defaultSortType, boolean isFromRecent) {
        Bundle args = new Bundle();
        args.putString("sortKey", title);
        args.putString("defaultSortType", defaultSortType);
        args.putBoolean("isFromRecent", isFromRecent);
        SortOptionsSheet fragment = new SortOptionsSheet();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears the highlight from whichever rows the six fields hold, turning their text back to
     * white and their check icons invisible, before onClick highlights the new pair.
     */
    private void resetSortViews() {
        sortFieldText.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
        sortFieldCheck.setVisibility(View.INVISIBLE);
        sortFieldSelected.setSelected(false);

        sortOrderText.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
        sortOrderCheck.setVisibility(View.INVISIBLE);
        sortOrderSelected.setSelected(false);
    }

    /**
     * Highlights the given field and order rows. The parameters shadow the fields of the same
     * names, so the fields keep the pair loaded in onViewCreated, and later comparisons in onClick
     * still use that pair.
     */
    private void highlightSortOption(TextView sortFieldText, ImageView sortFieldCheck, TextView sortOrderText, ImageView sortOrderCheck, ImageView sortFieldSelected, ImageView sortOrderSelected) {
        sortFieldText.setTextColor(ContextCompat.getColor(activity, R.color.colorSelectedSortOption));
        sortFieldCheck.setVisibility(View.VISIBLE);
        sortFieldSelected.setSelected(true);

        sortOrderText.setTextColor(ContextCompat.getColor(activity, R.color.colorSelectedSortOption));
        sortOrderCheck.setVisibility(View.VISIBLE);
        sortOrderSelected.setSelected(true);
    }

    /**
     * Inflates the layout through view binding; binding stays set for onViewCreated and onClick,
     * which reach every row through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomSheetSortingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Needs to be called before the user taps an option, or a change is saved without any refresh.
     */
    public void setListener(Refreshable listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must come before any colour lookup below, since those use activity as the context.
        activity = (AppCompatActivity) getActivity();

        // expandBottomSheet runs each time the dialog is shown.
        requireDialog().setOnShowListener(dialog -> expandBottomSheet(dialog));

        sortPrefs = AppPreferences.getInstance(getContext());

        binding.ivClose.setOnClickListener(this);

        // Only the two section titles depend on sortKey; any key not listed here leaves the
        // layout's own title text in place.
        if (sortKey.equals("SF_SORT_DOWNLOAD")) {
            binding.tvSortByTitle.setText(getString(R.string.sort_downloads_by));
            binding.tvShowInTitle.setText(getString(R.string.show_downloads_in));
        } else if (sortKey.equals("SF_SORT_IMAGE")) {
            binding.tvSortByTitle.setText(getString(R.string.sort_photos_by));
            binding.tvShowInTitle.setText(getString(R.string.show_photos_in));
        } else if (sortKey.equals("SF_SORT_DOCUMENT")) {
            binding.tvSortByTitle.setText(getString(R.string.sort_documents_by));
            binding.tvShowInTitle.setText(getString(R.string.show_documents_in));
        } else if (sortKey.equals("SF_SORT_AUDIO")) {
            binding.tvSortByTitle.setText(getString(R.string.sort_audios_by));
            binding.tvShowInTitle.setText(getString(R.string.show_audios_in));
        } else if (sortKey.equals("SF_SORT_VIDEO")) {
            binding.tvSortByTitle.setText(getString(R.string.sort_videos_by));
            binding.tvShowInTitle.setText(getString(R.string.show_videos_in));
        } else if (sortKey.equals("SF_SORT_APP")) {
            binding.tvSortByTitle.setText(getString(R.string.sort_applications_by));
            binding.tvShowInTitle.setText(getString(R.string.show_applications_in));
        } else if (sortKey.equals("SF_SORT_STARRED")) {
            binding.tvSortByTitle.setText(getString(R.string.sort_starred_by));
            binding.tvShowInTitle.setText(getString(R.string.show_starred_in));
        } else if (sortKey.equals("SF_SORT_INTERNAL")) {
            binding.tvSortByTitle.setText(getString(R.string.sort_internal_storage_by));
            binding.tvShowInTitle.setText(getString(R.string.show_internal_storage_in));
        } else if (sortKey.equals("SF_SORT_SD_CARD")) {
            binding.tvSortByTitle.setText(getString(R.string.sort_sd_card_by));
            binding.tvShowInTitle.setText(getString(R.string.show_sd_card_in));
        } else if (sortKey.equals("SF_SORT_ARCHIVE")) {
            binding.tvSortByTitle.setText(getString(R.string.sort_archived_by));
            binding.tvShowInTitle.setText(getString(R.string.show_archived_in));
        } else if (sortKey.equals("SF_SORT_LOCKED")) {
            binding.tvSortByTitle.setText(getString(R.string.sort_locked_by));
            binding.tvShowInTitle.setText(getString(R.string.show_locked_in));
        } else if (sortKey.equals("SF_SORT_RECENTLY_DELETED")) {
            binding.tvSortByTitle.setText(getString(R.string.sort_recently_deleted_by));
            binding.tvShowInTitle.setText(getString(R.string.show_recently_deleted_in));
        } else if (sortKey.equals("SF_SORT_ADD_PHOTOS")) {
            binding.tvSortByTitle.setText(getString(R.string.sort_add_photos_by));
            binding.tvShowInTitle.setText(getString(R.string.show_add_photos_in));
        }

        binding.rlDateAdded.setOnClickListener(this);
        binding.rlName.setOnClickListener(this);

        binding.rlSize.setOnClickListener(this);
        binding.rlAscendingOrder.setOnClickListener(this);
        binding.rlDescendingOrder.setOnClickListener(this);

        // Falls back to defaultSortType when this key has never been written.
        lastSavedSort = sortPrefs.getString(sortKey, defaultSortType);

        // Maps the stored string to the views of its field row and order row. For example,
        // "SIZE_ASC" selects tvSize, ivSizeCheck and ivSize together with tvAscendingOrder and its
        // icons.
        switch (lastSavedSort) {
            case "DATE_DESC":
                sortFieldText = binding.tvDateAdded;
                sortFieldCheck = binding.ivDateAddedCheck;
                sortFieldSelected = binding.ivDateAdded;
                sortOrderText = binding.tvDescendingOrder;
                sortOrderCheck = binding.ivDescendingOrderCheck;
                sortOrderSelected = binding.ivDescendingOrder;
                break;
            case "DATE_ASC":
                sortFieldText = binding.tvDateAdded;
                sortFieldCheck = binding.ivDateAddedCheck;
                sortFieldSelected = binding.ivDateAdded;
                sortOrderText = binding.tvAscendingOrder;
                sortOrderCheck = binding.ivAscendingOrderCheck;
                sortOrderSelected = binding.ivAscendingOrder;
                break;

            case "SIZE_DESC":
                sortFieldText = binding.tvSize;
                sortFieldCheck = binding.ivSizeCheck;
                sortFieldSelected = binding.ivSize;
                sortOrderText = binding.tvDescendingOrder;
                sortOrderCheck = binding.ivDescendingOrderCheck;
                sortOrderSelected = binding.ivDescendingOrder;
                break;
            case "SIZE_ASC":
                sortFieldText = binding.tvSize;
                sortFieldCheck = binding.ivSizeCheck;
                sortFieldSelected = binding.ivSize;
                sortOrderText = binding.tvAscendingOrder;
                sortOrderCheck = binding.ivAscendingOrderCheck;
                sortOrderSelected = binding.ivAscendingOrder;
                break;

            case "NAME_DESC":
                sortFieldText = binding.tvName;
                sortFieldCheck = binding.ivNameCheck;
                sortFieldSelected = binding.ivName;
                sortOrderText = binding.tvDescendingOrder;
                sortOrderCheck = binding.ivDescendingOrderCheck;
                sortOrderSelected = binding.ivDescendingOrder;
                break;
            case "NAME_ASC":
                sortFieldText = binding.tvName;
                sortFieldCheck = binding.ivNameCheck;
                sortFieldSelected = binding.ivName;
                sortOrderText = binding.tvAscendingOrder;
                sortOrderCheck = binding.ivAscendingOrderCheck;
                sortOrderSelected = binding.ivAscendingOrder;
                break;
            // Any other string, including an unrecognised defaultSortType, is overwritten in
            // preferences with DATE_DESC and shown as date added, descending. lastSavedSort still
            // holds the original string.
            default:
                sortPrefs.putString(sortKey, "DATE_DESC");
                sortFieldText = binding.tvDateAdded;
                sortFieldCheck = binding.ivDateAddedCheck;
                sortFieldSelected = binding.ivDateAdded;
                sortOrderText = binding.tvDescendingOrder;
                sortOrderCheck = binding.ivDescendingOrderCheck;
                sortOrderSelected = binding.ivDescendingOrder;
                break;
        }

        binding.rlAscendingOrder.setOnClickListener(this);
        binding.rlDescendingOrder.setOnClickListener(this);

        // Highlights the loaded pair with the same steps as highlightSortOption, using the fields
        // just set by the switch.
        sortOrderText.setTextColor(ContextCompat.getColor(activity, R.color.colorSelectedSortOption));
        sortOrderCheck.setVisibility(View.VISIBLE);
        sortOrderSelected.setSelected(true);

        sortFieldText.setTextColor(ContextCompat.getColor(activity, R.color.colorSelectedSortOption));
        sortFieldCheck.setVisibility(View.VISIBLE);
        sortFieldSelected.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        // The close icon only dismisses; it logs nothing and writes nothing.
        if (view.getId() == R.id.ivClose) {
            dismiss();
        } else {
            // The old pair is cleared first, so only the pair highlighted below stays marked.
            resetSortViews();
            if (view.getId() == R.id.rlDateAdded) {
                applySort("DATE_ADDED");
                // Changing the field keeps the order of the pair loaded at open. For example, with
                // SIZE_ASC stored, tapping Name writes NAME_ASC and highlights Name and Ascending.
                if (sortOrderText == binding.tvAscendingOrder) {
                    sortPrefs.putString(sortKey, "DATE_ASC");
                    highlightSortOption(binding.tvDateAdded, binding.ivDateAddedCheck, binding.tvAscendingOrder, binding.ivAscendingOrderCheck, binding.ivDateAdded, binding.ivAscendingOrder);
                } else {
                    sortPrefs.putString(sortKey, "DATE_DESC");
                    highlightSortOption(binding.tvDateAdded, binding.ivDateAddedCheck, binding.tvDescendingOrder, binding.ivDescendingOrderCheck, binding.ivDateAdded, binding.ivDescendingOrder);
                }
            } else if (view.getId() == R.id.rlName) {
                applySort("NAME");
                if (sortOrderText == binding.tvAscendingOrder) {
                    sortPrefs.putString(sortKey, "NAME_ASC");
                    highlightSortOption(binding.tvName, binding.ivNameCheck, binding.tvAscendingOrder, binding.ivAscendingOrderCheck, binding.ivName, binding.ivAscendingOrder);
                } else {
                    sortPrefs.putString(sortKey, "NAME_DESC");
                    highlightSortOption(binding.tvName, binding.ivNameCheck, binding.tvDescendingOrder, binding.ivDescendingOrderCheck, binding.ivName, binding.ivDescendingOrder);
                }
            } else if (view.getId() == R.id.rlSize) {
                applySort("SIZE");
                if (sortOrderText == binding.tvAscendingOrder) {
                    sortPrefs.putString(sortKey, "SIZE_ASC");
                    highlightSortOption(binding.tvSize, binding.ivSizeCheck, binding.tvAscendingOrder, binding.ivAscendingOrderCheck, binding.ivSize, binding.ivAscendingOrder);
                } else {
                    sortPrefs.putString(sortKey, "SIZE_DESC");
                    highlightSortOption(binding.tvSize, binding.ivSizeCheck, binding.tvDescendingOrder, binding.ivDescendingOrderCheck, binding.ivSize, binding.ivDescendingOrder);
                }
            } else if (view.getId() == R.id.rlAscendingOrder) {
                // Changing the order keeps the field loaded at open. Every case of the switch in
                // onViewCreated sets sortFieldText to one of these three views, so one branch
                // always matches.
                applySort("ASCENDING_ORDER");
                if (sortFieldText == binding.tvDateAdded) {
                    sortPrefs.putString(sortKey, "DATE_ASC");
                    highlightSortOption(binding.tvDateAdded, binding.ivDateAddedCheck, binding.tvAscendingOrder, binding.ivAscendingOrderCheck, binding.ivDateAdded, binding.ivAscendingOrder);
                } else if (sortFieldText == binding.tvName) {
                    sortPrefs.putString(sortKey, "NAME_ASC");
                    highlightSortOption(binding.tvName, binding.ivNameCheck, binding.tvAscendingOrder, binding.ivAscendingOrderCheck, binding.ivName, binding.ivAscendingOrder);
                } else if (sortFieldText == binding.tvSize) {
                    sortPrefs.putString(sortKey, "SIZE_ASC");
                    highlightSortOption(binding.tvSize, binding.ivSizeCheck, binding.tvAscendingOrder, binding.ivAscendingOrderCheck, binding.ivSize, binding.ivAscendingOrder);
                }
            } else if (view.getId() == R.id.rlDescendingOrder) {
                applySort("DESCENDING_ORDER");
                if (sortFieldText == binding.tvDateAdded) {
                    sortPrefs.putString(sortKey, "DATE_DESC");
                    highlightSortOption(binding.tvDateAdded, binding.ivDateAddedCheck, binding.tvDescendingOrder, binding.ivDescendingOrderCheck, binding.ivDateAdded, binding.ivDescendingOrder);
                } else if (sortFieldText == binding.tvName) {
                    sortPrefs.putString(sortKey, "NAME_DESC");
                    highlightSortOption(binding.tvName, binding.ivNameCheck, binding.tvDescendingOrder, binding.ivDescendingOrderCheck, binding.ivName, binding.ivDescendingOrder);
                } else if (sortFieldText == binding.tvSize) {
                    sortPrefs.putString(sortKey, "SIZE_DESC");
                    highlightSortOption(binding.tvSize, binding.ivSizeCheck, binding.tvDescendingOrder, binding.ivDescendingOrderCheck, binding.ivSize, binding.ivDescendingOrder);
                }
            }

            // The sheet closes only when the value that getSortOrder reports differs from the one
            // read at open. Tapping the row that is already selected, such as Name while NAME_ASC
            // is stored, writes NAME_ASC again.
            if (!lastSavedSort.equals(sortPrefs.getSortOrder(sortKey))) {
                // The new highlight stays on screen for 200 ms; then the listener refreshes and
                // the sheet closes.
                new Handler().postDelayed(() -> notifyListenerAndDismiss(), 200);
            }
        }
    }

    @Override
    public int getTheme() {
        // Every instance of this sheet uses this dialog style.
        return R.style.SheetDialogNew;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Makes the dialog window's own background transparent, so only the inflated layout draws
        // behind the sheet.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The arguments are read here because the dialog is created before onViewCreated, which
        // needs sortKey for titles and preferences.
        sortKey = getArguments().getString("sortKey");
        defaultSortType = getArguments().getString("defaultSortType");
        isFromRecent = getArguments().getBoolean("isFromRecent", false);
        return dialog;
    }
}
