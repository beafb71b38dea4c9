/*
 * Shows the memories screen: a four-page pager of memory fragments and a floating add button that
 * opens a dialog for starting a new memory. The dialog stores a title, a date and a music choice
 * in dialogBinding, selectedDateMillis and selectedMusicId; Next passes them to
 * AddToMemoryImageActivity, and a successful result reloads whichever page is showing. Choosing
 * custom music opens SelectSongForMemoryActivity, and its result updates selectedMusicId and the
 * dialog's radio buttons, so showCreateMemoryDialog must have created dialogBinding before that
 * result arrives.
 */
package com.cymelix.files.explorer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CalendarView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cymelix.files.R;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.AddMemoryDialogBinding;
import com.cymelix.files.binding.MemoriesTabsBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.PagerAdapterBase;
import com.cymelix.files.sort2.MemoriesFragment;
import com.cymelix.files.sort2.MemoriesListFragment;
import com.cymelix.files.sort2.MemoriesListFragment2;
import com.cymelix.files.sort2.MemoriesPhotosFragment;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;

import java.util.Calendar;
import java.util.Objects;

public class MemoriesTabsActivity extends FloatingPlayerBase {
    public MemoriesTabsBinding binding33;
    public MemoriesPagerAdapter pagerAdapter;
    private AddMemoryDialogBinding dialogBinding;
    /**
     * Date for the new memory, reset to now each time the dialog opens and changed by the
     * calendar.
     */
    long selectedDateMillis = Calendar.getInstance().getTimeInMillis();
    /**
     * 0 means the default track; otherwise it holds the id returned by the song picker.
     */
    private long selectedMusicId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding33 = MemoriesTabsBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(activity, binding33.container);
        FileUtils.setTopMarginToStatusBar(this, binding33.coordinator);
        binding33.ivBack.setOnClickListener(this);
        pagerAdapter = new MemoriesPagerAdapter(getSupportFragmentManager());
        binding33.viewPager.setAdapter(pagerAdapter);
        binding33.fabAdd.setOnClickListener(this);
        syrevex.github.io.ananas.analytics.Analytics.logEvent("INSIDE_MEMORIES");
    }

    /**
     * Only year, month and day are replaced, so the time of day stays at the moment the Calendar
     * was created; month is zero-based in both CalendarView and Calendar, so it passes through
     * unchanged.
     */
    private void onDateSelected(CalendarView view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        selectedDateMillis = c.getTimeInMillis();
        dialogBinding.tvDate.setText(Constants.dateFormat.format(c.getTimeInMillis()));
    }

    /**
     * Only the custom option reacts here; the chosen id comes back through onActivityResult under
     * request 1211.
     */
    private void onMusicChoiceChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rbCustom) {
            Intent intent = new Intent(activity, SelectSongForMemoryActivity.class);
            startActivityForResult(intent, 1211);
        }
    }

    private void onDialogButtonClick(Dialog dialog, View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // The title must be non-empty; otherwise the dialog stays open and a toast asks
                // for one.
                if (!dialogBinding.etTitle.getText().toString().isEmpty()) {
                    dialog.dismiss();
                    // Open add image activity
                    Intent safIntent = new Intent(activity, AddToMemoryImageActivity.class);
                    safIntent.putExtra("FROM_SCREEN", "Memory");
                    safIntent.putExtra("title", dialogBinding.etTitle.getText().toString());
                    safIntent.putExtra("dateTime", selectedDateMillis);
                    safIntent.putExtra("music", selectedMusicId);
                    startActivityForResult(safIntent, 101);
                    syrevex.github.io.ananas.analytics.Analytics.logEvent("CREATE_NEW_MEMORY_BUTTON_CLICKED");
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    Toast.makeText(activity, getString(R.string.please_enter_title), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnCancel:
                dialog.dismiss();
                break;
            // Only reveals the calendar; nothing here hides it again.
            case R.id.ivCalender:
                if (dialogBinding.relCalender.getVisibility() != View.VISIBLE)
                    dialogBinding.relCalender.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void onDialogShown(DialogInterface dialog) {
        dialogBinding.tvDate.setText(Constants.dateFormat.format(Calendar.getInstance().getTimeInMillis()));
    }

    /**
     * Builds a fresh dialog and binding on each call, so values from an earlier dialog do not
     * carry over.
     */
    public void showCreateMemoryDialog() {
        selectedDateMillis = Calendar.getInstance().getTimeInMillis();
        Dialog dialog = new Dialog(activity);
        // requestFeature has to run before setContentView, which Android requires for window
        // features.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBinding = AddMemoryDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(dialogBinding.getRoot());
        // The default option is checked before the checked-change listener is attached, so this
        // does not open the song picker; selectedMusicId is reset to match it.
        dialogBinding.rbHealthy.setChecked(true);
        selectedMusicId = 0;
        dialogBinding.etTitle.setFocusable(true);
        dialogBinding.etTitle.requestFocus();
        dialogBinding.calenderView.setOnDateChangeListener((view, year, month, dayOfMonth) -> onDateSelected(view, year, month, dayOfMonth));
        // Limits the calendar to today or earlier.
        dialogBinding.calenderView.setMaxDate(Calendar.getInstance().getTimeInMillis());
        dialogBinding.rGroup.setOnCheckedChangeListener((group, checkedId) -> onMusicChoiceChanged(group, checkedId));
        View.OnClickListener listener = view -> onDialogButtonClick(dialog, view);
        dialogBinding.btnCancel.setOnClickListener(listener);
        dialogBinding.btnNext.setOnClickListener(listener);
        dialogBinding.ivCalender.setOnClickListener(listener);
        dialog.setOnShowListener(dialog1 -> onDialogShown(dialog1));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the page on screen is refreshed, each fragment type through its own reload
                // method.
                Fragment fragment = pagerAdapter.getRegisteredFragment(binding33.viewPager.getCurrentItem());
                if (fragment instanceof MemoriesPhotosFragment) {
                    (((MemoriesPhotosFragment) fragment)).loadMemories(false);
                } else if (fragment instanceof MemoriesFragment) {
                    (((MemoriesFragment) fragment)).loadMemories();
                } else if (fragment instanceof MemoriesListFragment2) {
                    (((MemoriesListFragment2) fragment)).loadSortedList();
                } else if (fragment instanceof MemoriesListFragment) {
                    (((MemoriesListFragment) fragment)).loadMemories();
                }
            }
        } else if (requestCode == 1211) {
            // A cancel or a missing id puts music back to the default and rechecks that option, so
            // the radio buttons and selectedMusicId agree.
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("id")) {
                long id = data.getLongExtra("id", 0);
                syrevex.github.io.ananas.analytics.Analytics.logEvent("HEALTHY_MUSIC");
                selectedMusicId = id;
            } else {
                selectedMusicId = 0;
                dialogBinding.rbHealthy.setChecked(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.fabAdd:
                showCreateMemoryDialog();
                break;
        }
    }

    /**
     * One page per kind of memory: photos, songs, videos and documents.
     */
    public class MemoriesPagerAdapter extends PagerAdapterBase {

        public MemoriesPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Fixed at four pages: positions 0 to 3 map to the titles and fragments below, and any
            // other position gets an empty title and a null fragment.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.text_image);
                case 1:
                    return getString(R.string.text_audio);
                case 2:
                    return getString(R.string.text_video);
                case 3:
                    return getString(R.string.documents);
            }
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return MemoriesPhotosFragment.newInstance();
                case 1:
                    return new MemoriesFragment();
                case 2:
                    return new MemoriesListFragment2();
                case 3:
                    return new MemoriesListFragment();
            }
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged rebuilds every page
            // instead of keeping existing fragments.
            return -2;
        }

        @Override
        public Parcelable saveState() {
            // Returning null saves no adapter state, so pages are not restored from a saved
            // instance.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }


}
