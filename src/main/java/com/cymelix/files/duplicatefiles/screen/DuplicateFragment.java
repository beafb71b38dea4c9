/*
 * Shows one tab's duplicate files, lets the user tick entries or select all, and deletes the
 * ticked ones. addItems stores the loaded list in allItems, and refreshList copies it into
 * displayItems, which is the list the adapter reads; selectedItems is filled both by refreshList
 * and by the adapter's checkbox clicks. The dataLoaded and showOnResume flags let data arrive
 * before or after onResume and be shown exactly once it has both. A delete goes from the button
 * click to a confirmation dialog, an optional SD-card access request, startDelete on an io worker,
 * and then onDeleteSuccess, which asks the activity to reload and shows an info dialog.
 */
package com.cymelix.files.duplicatefiles.screen;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.cymelix.files.R;
import com.cymelix.files.binding.DeletedDuplicateDialogBinding;
import com.cymelix.files.binding.DuplicateFileBinding;
import com.cymelix.files.duplicatefiles.DuplicateActivity;
import com.cymelix.files.duplicatefiles.adapter.DuplicateAdapter;
import com.cymelix.files.duplicatefiles.util.ModelClass;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.utility.FileUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Handles clicks on the delete button and the select-all checkbox, and acts as the adapter's
 * SelectionListener to keep the delete button in step with the selection.
 */
public class DuplicateFragment extends BaseActivityFragment implements View.OnClickListener, DuplicateAdapter.SelectionListener {


    private DuplicateFileBinding binding;

    /**
     * Only grows through addItems, so clearAllItems must run before a fresh load or entries are
     * doubled.
     */
    private final ArrayList<ModelClass> allItems = new ArrayList<>();
    public ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Shared with the adapter; its entries' file lengths give the button label, and
     * deleteSelectedItems deletes and then empties it.
     */
    public ArrayList<ModelClass> selectedItems = new ArrayList<>();
    /**
     * The same instance is handed to the adapter in onCreateView, so refreshList clears and
     * refills it rather than replacing it.
     */
    public ArrayList<ModelClass> displayItems = new ArrayList<>();
    private DuplicateAdapter adapter;
    private DividerItemDecoration divider;
    private boolean selectAll;
    /**
     * Set by addItems; onResume only shows the list once this is true.
     */
    private boolean dataLoaded = false;
    /**
     * Set in onResume; addItems shows the content at once only when this is true.
     */
    private boolean showOnResume = false;
    /**
     * True when there is no SD card or its tree URI is already granted; then onConfirmDelete skips
     * the SD-card access check.
     */
    private boolean internalStorage = false;
    /**
     * Kept so onDestroyView can dispose the delete and stop its callbacks from using a destroyed
     * binding.
     */
    private Disposable deleteDisposable;


    /**
     * Reached after the user confirms, either directly or after SD-card access is granted; the
     * delete is started before the select-all state is cleared.
     */
    private void resetSelection() {
        startDelete();
        selectAll = false;
        binding.checkBox.setChecked(false);
    }


    /**
     * Each selected item is handed to the activity to delete, then the list is emptied and the
     * activity is asked to reload this fragment. Exceptions are only printed, so
     * deleteInBackground still returns TRUE and onDeleteSuccess runs.
     */
    private void deleteSelectedItems() {
        try {
            for (int i = 0; i < selectedItems.size(); i++) {
                ((DuplicateActivity) activity).deleteDuplicate(selectedItems.get(i));
            }
            selectedItems.clear();
            ((DuplicateActivity) activity).startLoading(true, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startDelete() {

        if (((DuplicateActivity) getActivity()).selectionTracker!=null){
            // a set tracker always ends here with a NullPointerException
            throw null;
        }

        safeHelper.setMessage("Please wait");
        safeHelper.show();
        // The delete runs on an Rx worker scheduler, and the result comes back on the scheduler
        // given by AndroidSchedulers.mainThread(). The progress dialog must be shown before the work is subscribed so
        // that the success and error handlers can dismiss it.
        deleteDisposable = Single.fromCallable(this::deleteInBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteSuccess, this::onDeleteError);
    }

    private void animateList(RecyclerView recyclerView) {
        try {
            // A missing animation resource is caught and printed, and the list then keeps its
            // previous data without a notify.
            recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_anim_fall_down));
            Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    private void setupLayoutManager(boolean fromSetAdapter) {
        // Gives a vertical list; showContent installs a fresh manager again each time it shows
        // data.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
    }


    /**
     * Rebuilds displayItems as copies of allItems that carry the current selectAll flag, and
     * refills selectedItems. For example, allItems [header H, A, B] with selectAll true gives
     * three copies marked selected and selectedItems [A, B]; with selectAll false selectedItems
     * ends empty.
     */
    private void refreshList() {


        try {
            displayItems.clear();
            selectedItems.clear();
            for (int i = 0; i < allItems.size(); i++) {
                displayItems.add(new ModelClass(allItems.get(i).getPath(), allItems.get(i).getFile(), selectAll, allItems.get(i).isHeader(), allItems.get(i).getMimeType(), allItems.get(i).getId()));
                // Headers are never counted as selected, so their sizes never enter the delete
                // label.
                if (selectAll && !allItems.get(i).isHeader())
                    selectedItems.add(allItems.get(i));
            }
            adapter.setSelectAll(selectAll);

            // The fall-down animation plays only on the first refresh after the activity marks a
            // load finished; resetting loaded makes later refreshes a plain notify.
            if (((DuplicateActivity) activity).loaded && isVisible() && isAdded()) {
                animateList(binding.recyclerView);
                ((DuplicateActivity) activity).loaded = false;
            } else
                adapter.notifyDataSetChanged();
            updateDeleteLabel();
            // An empty list shows the empty-state text and hides the bar holding the checkbox and
            // button.
            binding.textView.setVisibility(allItems.size() == 0 ? View.VISIBLE : View.GONE);
            binding.linearLayout2.setVisibility(allItems.size() == 0 ? View.GONE : View.VISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInfoDialog() {

        if (((DuplicateActivity) getActivity()).selectionTracker!=null){
            throw null;
        }

        final Dialog dialog = new Dialog(getActivity());
        // Feature 1 is Window.FEATURE_NO_TITLE and must be requested before setContentView; the
        // ColorDrawable(0) background is transparent so the layout's own shape shows.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DeletedDuplicateDialogBinding binding1 = DeletedDuplicateDialogBinding.inflate(getActivity().getLayoutInflater(), null, false);
        dialog.setContentView(binding1.getRoot());
        binding1.ivCancel.setOnClickListener(view -> dismissDialog(dialog, view));
        dialog.show();
    }

    private void onSdCardPermissionResult(int i, Intent intent) {
        // -1 is Activity.RESULT_OK; any other result shows a toast and leaves the selection
        // untouched.
        if (i != -1) {
            Toast.makeText(activity, getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
            return;
        }
        Uri data = intent.getData();
        // Flag value 3 combines read and write URI permission; taking it as persistable keeps the
        // SD-card grant after restart, and the delete then starts.
        activity.grantUriPermission(activity.getPackageName(), data, 3);
        activity.getContentResolver().takePersistableUriPermission(data, 3);
        resetSelection();
    }

    private boolean hasItemsOnSdCard() {
        boolean found = false;
        // An empty path means no SD card was found, and the method returns false without looking
        // at the selection.
        String s = StorageUtils.getSdCardPath(activity);
        if (!s.isEmpty()) {
            int i = 0;
            while (true) {
                if (i >= selectedItems.size()) {
                    break;
                } else if (selectedItems.get(i).getPath().startsWith(s)) {
                    found = true;
                    break;
                } else {
                    i++;
                }
            }
        }
        return found;
    }

    private void dismissDialog(Dialog dialog, View view) {
        if (((DuplicateActivity) getActivity()).selectionTracker!=null){
            throw null;
        }

        dialog.dismiss();
    }

    private void onConfirmDelete(AlertDialog alertDialog, DialogInterface dialog, int which) {
        if (((DuplicateActivity) getActivity()).selectionTracker!=null){
            throw null;
        }

        alertDialog.dismiss();
        // Items on the SD card need a granted tree URI whose path contains the card name. Without
        // it, access is requested and the delete waits for the result in onActivityResult.
        if (!internalStorage && hasItemsOnSdCard()) {
            // The grant counts only if the tree URI's path contains the card's volume id;
            // otherwise access is requested and the delete resumes in onActivityResult.
            Uri q = StorageUtils.getSdCardTreeUri(activity);
            if (q == null || !q.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                FileUtils.requestStorageAccess(this, activity);
                return;
            }
        }
        resetSelection();
    }

    private void onCancelDelete(AlertDialog alertDialog, DialogInterface dialog, int which) {

        if (((DuplicateActivity) getActivity()).selectionTracker!=null){
            throw null;
        }
        alertDialog.dismiss();
    }

    /**
     * Runs on an io worker thread, as wired up in startDelete.
     */
    private Boolean deleteInBackground() {
        deleteSelectedItems();
        return Boolean.TRUE;
    }

    /**
     * The selection is now empty, so the button is disabled and given its plain label before the
     * info dialog opens.
     */
    private void onDeleteSuccess(Boolean result) {
        safeHelper.dismiss();
        binding.button.setClickable(false);
        binding.button.setEnabled(false);
        binding.button.setText(getString(R.string.delete_duplicate));
        binding.button.setBackground(getResources().getDrawable(R.drawable.btn_round));
        if (((DuplicateActivity) getActivity()).selectionTracker!=null){
            throw null;
        }

        showInfoDialog();
    }

    private void onDeleteError(Throwable error) {
        // The progress dialog is closed on failure as well as on success.
        safeHelper.dismiss();
        if (((DuplicateActivity) getActivity()).selectionTracker!=null){
            throw null;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results with any other request code are ignored here.
        if (requestCode == 444) {
            onSdCardPermissionResult(resultCode, intent);
        }
    }


    /**
     * Data can arrive before the fragment resumes. In that case it is only stored, and onResume shows
     * it; once onResume has set showOnResume, it is shown here at once.
     */
    public void addItems(ArrayList<ModelClass> data) {
        // Adds to the existing items rather than replacing them.
        this.allItems.addAll(data);
        dataLoaded = true;
        System.out.println("Loading Stopped");
        if (showOnResume) {
            binding.progressBar.setVisibility(View.GONE);
            showContent();
        }
    }


    /**
     * Sums the on-disk length of each selected file; for example, files of 1,000 and 2,500 bytes
     * give 3,500 bytes, formatted by FileUtils.formatBytes inside the label.
     */
    public void updateDeleteLabel() {
        long j = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            j += selectedItems.get(i).getFile().length();
        }

        binding.button.setText(getString(R.string.delete_duplicate_cal, "(" + FileUtils.formatBytes(j) + ")"));
    }


    @Override

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The adapter is built over displayItems, which is still empty here; the data appears when
        // showContent runs.
        binding = DuplicateFileBinding.inflate(layoutInflater, viewGroup, false);
        View view = binding.getRoot();
        divider = new DividerItemDecoration(activity, 1);
        setHasOptionsMenu(true);
        binding.button.setOnClickListener(this);
        binding.checkBox.setOnClickListener(this);
        adapter = new DuplicateAdapter(this, activity, this, displayItems, selectAll);
        binding.recyclerView.setAdapter(adapter);
        // With a non-empty SD-card path, internalStorage is set only when the granted tree URI
        // matches the card's volume id; with no card it is always set.
        if (!StorageUtils.getSdCardPath(activity).equals("")) {

            Uri q = StorageUtils.getSdCardTreeUri(activity);
            if (q != null && q.getPath().contains(StorageUtils.getSdCardVolumeId(activity))) {
                internalStorage = true;
            }
        } else {
            internalStorage = true;
        }
        setupLayoutManager(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {


            // Setting showOnResume first lets a later addItems show the data immediately instead
            // of waiting for the next resume.
            showOnResume = true;
            if (!dataLoaded) {
                binding.progressBar.setVisibility(View.VISIBLE);
            } else
                showContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
            deleteDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSelectionChanged() {
        try {
            // Called by the adapter after each checkbox click; a non-empty selection enables the
            // button and shows the total size, an empty one restores the plain label.
            if (selectedItems.size() > 0) {

                binding.button.setClickable(true);
                binding.button.setEnabled(true);
                binding.button.setBackground(getResources().getDrawable(R.drawable.send_btn_round_rect));
                updateDeleteLabel();
            } else {
                binding.button.setClickable(false);
                binding.button.setEnabled(false);
                binding.button.setBackground(getResources().getDrawable(R.drawable.btn_round));
                binding.button.setText(getString(R.string.delete_duplicate));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showContent() {
        try {
            // With nothing loaded only the empty-state text is shown, and refreshList is not
            // called.
            if (allItems.size() <= 0) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.linearLayout2.setVisibility(View.GONE);
                binding.textView.setVisibility(View.VISIBLE);
                return;
            }
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.linearLayout2.setVisibility(View.VISIBLE);
            binding.textView.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            refreshList();

        } catch (Exception e) {
            // The exception message is built into a local string and then dropped, so a failure
            // here leaves the screen as it was.
            String str = "++++" + e.getMessage();
        }
    }

    /**
     * Empties only the source list; displayItems and selectedItems keep their contents until the
     * next refreshList.
     */
    public void clearAllItems() {
        allItems.clear();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The select-all checkbox rebuilds the whole list through showContent, whose refreshList
        // fills or empties selectedItems to match the new flag.
        if (id == R.id.checkBox) {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("ALL_ITEMS_CHECKBOX");
            if (binding.checkBox.isChecked()) {
                selectAll = true;
                showContent();
                binding.button.setClickable(true);
                binding.button.setEnabled(true);
                binding.button.setBackground(getResources().getDrawable(R.drawable.send_btn_round_rect));
            } else {
                selectAll = false;
                showContent();
                binding.button.setClickable(false);
                binding.button.setEnabled(false);
                binding.button.setBackground(getResources().getDrawable(R.drawable.btn_round));
                binding.button.setText(getString(R.string.delete_duplicate));
            }
        } else if (id == R.id.tvDelete) {
            try {
                syrevex.github.io.ananas.analytics.Analytics.logEvent("DELETE_DUPLICATES_BUTTON_CLICKED");
                if (((DuplicateActivity) getActivity()).selectionTracker!=null){
                    throw null;
                }
                // The confirmation dialog opens only when something is selected; its Yes button
                // goes to onConfirmDelete and No to onCancelDelete.
                if (selectedItems.size() > 0) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

                    alertDialog.setTitle(getResources().getString(R.string.delete_file));

                    alertDialog.setMessage(getResources().getString(R.string.delete_files));

                    alertDialog.setButton(
                            AlertDialog.BUTTON_POSITIVE, getString(R.string.yes),
                            (dialog, which) -> onConfirmDelete(alertDialog, dialog, which));

                    alertDialog.setButton(
                            AlertDialog.BUTTON_NEGATIVE, getString(R.string.no),
                            (dialog, which) -> onCancelDelete(alertDialog, dialog, which));
                    alertDialog.show();
                } else {
                    Toast.makeText(activity, getResources().getString(R.string.nothing_to_delete), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
