package com.cymelix.files.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.explorer.model.ShortcutsModel;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Refreshable;
import com.cymelix.files.utility.SortOptionsSheet;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The "My files" screens: open one from the home screen, read and tap the rows a list page shows. */
public final class MyFiles {
    private MyFiles() {
    }

    /** Starts the home screen, taps the shortcut with this label and returns the intent it sends. */
    public static Intent open(int labelRes) throws Exception {
        // The app keeps AppPreferences in a static field, so it must be cleared before the home
        // screen starts. Otherwise it would read settings built for an earlier test's app.
        freshPreferences();
        HomeActivity home = Screens.home();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof StorageOverviewFragment) {
                ListView list = Screens.find(f.requireView(), ListView.class);
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    // There is no break, so every row whose name equals the label is clicked, not
                    // just the first.
                    if (home.getString(labelRes).equals(((ShortcutsModel) list.getAdapter().getItem(i)).getName())) {
                        list.performItemClick(null, i, i);
                    }
                }
            }
        }
        // The click's work is posted to the main looper, so it has to run before the started
        // intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        // This is null when no row matched or the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Each test has a new app; AppPreferences would keep the settings of the first test's app. */
    public static void freshPreferences() throws Exception {
        // This reaches the private static "instance" field by name, so renaming that field breaks
        // every caller.
        Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** What each row of the page's list shows once bound: "# header" or the item's title. */
    public static List<String> rows(Fragment page) {
        List<String> rows = new ArrayList<>();
        // A missing page, view or adapter gives an empty list rather than an exception. The
        // adapter is looked up again on each pass.
        for (int i = 0; page != null && page.getView() != null && adapter(page) != null && i < adapter(page).getItemCount(); i++) {
            View row = row(page, i);
            // A row that is itself a TextView counts as a header. Any other row must hold an
            // R.id.text TextView, or this throws.
            rows.add(row instanceof TextView ? "# " + ((TextView) row).getText()
                    : String.valueOf(((TextView) row.findViewById(R.id.text)).getText()));
        }
        return rows;
    }

    /** The row at this position bound as the list binds it (taps on it act on that position). */
    public static View row(Fragment page, int position) {
        RecyclerView rv = Screens.find(page.requireView(), RecyclerView.class);
        // The holder is created and bound straight from the adapter, so the list needs no measure
        // or layout and every position can be reached.
        RecyclerView.ViewHolder h = adapter(page).createViewHolder(rv, adapter(page).getItemViewType(position));
        adapter(page).bindViewHolder(h, position);
        // Each call makes a new holder whose itemView has no parent yet, so addView does not
        // throw. The row ends up with a parent, as it would inside a list.
        new FrameLayout(rv.getContext()).addView(h.itemView);
        return h.itemView;
    }

    private static RecyclerView.Adapter adapter(Fragment page) {
        return Screens.find(page.requireView(), RecyclerView.class).getAdapter();
    }

    /** Opens the sort sheet as the screen's "Sort by" menu does and taps one of its rows. */
    public static void sortBy(AppCompatActivity screen, String key, int rowId) {
        // The current sort passed in is always "DATE_DESC", whatever the screen's setting is.
        SortOptionsSheet sheet = SortOptionsSheet.newInstance(key, "DATE_DESC");
        // The screen must implement Refreshable, or this cast throws.
        sheet.setListener((Refreshable) screen);
        sheet.show(screen.getSupportFragmentManager(), "SortFragment");
        // Showing the sheet is a fragment transaction, and its view only exists after the looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        sheet.requireView().findViewById(rowId).performClick();
        // Runs the work the row's click posted up to 300 ms ahead, before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    public static List<String> tabs(TabLayout tabLayout) {
        List<String> tabs = new ArrayList<>();
        // A tab with no text shows up here as "null".
        for (int i = 0; i < tabLayout.getTabCount(); i++) tabs.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        return tabs;
    }

    /** A public folder of the device storage, lying in the storage root as on a device. */
    public static File publicDir(String type) {
        // After this, getExternalStoragePublicDirectory("Pictures") is root/Pictures, as on a
        // device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        return Environment.getExternalStoragePublicDirectory(type);
    }

    /** A local time on the given day, so date headers do not depend on the time zone. */
    public static long at(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, so month - 1 lets callers write 1 for January.
        c.set(year, month - 1, day, hour, 0, 0);
        // set() leaves the milliseconds of the current time in place, so they are dropped here.
        // For example, 1700000000123 becomes 1700000000000.
        return c.getTimeInMillis() / 1000 * 1000;
    }
}
