package com.cymelix.files.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.cymelix.files.R;
import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.explorer.model.ShortcutsModel;
import com.cymelix.files.sort2.StorageOverviewFragment;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import java.util.ArrayList;
import java.util.List;

/** The "My files" screens: open one from the home screen, read the rows a list page shows. */
public final class MyFiles {
    private MyFiles() {
    }

    /** Starts the home screen, taps the shortcut with this label and returns the intent it sends. */
    public static Intent open(int labelRes) {
        HomeActivity home = Screens.home();
        String label = home.getString(labelRes);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof StorageOverviewFragment) {
                ListView list = Screens.find(f.requireView(), ListView.class);
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    if (label.equals(((ShortcutsModel) list.getAdapter().getItem(i)).getName())) {
                        list.performItemClick(null, i, i);
                    }
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** What each row of the page's list shows once bound: "# header" or the item's title. */
    public static List<String> rows(Fragment page) {
        List<String> rows = new ArrayList<>();
        if (page == null || page.getView() == null) return rows;
        RecyclerView rv = Screens.find(page.getView(), RecyclerView.class);
        RecyclerView.Adapter adapter = rv.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            rows.add(h.itemView instanceof TextView ? "# " + ((TextView) h.itemView).getText()
                    : String.valueOf(((TextView) h.itemView.findViewById(R.id.text)).getText()));
        }
        return rows;
    }

    /** The row the page's list shows at this position, bound as the list binds it (taps on it act on that position), held in a stand-alone parent. */
    public static android.view.View row(Fragment page, int position) {
        RecyclerView rv = Screens.find(page.requireView(), RecyclerView.class);
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(h, position);
        new android.widget.FrameLayout(rv.getContext()).addView(h.itemView);
        return h.itemView;
    }

    /** Opens the sort sheet as the screen's "Sort by" menu does and taps one of its rows. */
    public static void sortBy(androidx.appcompat.app.AppCompatActivity screen, String key, int rowId) {
        com.cymelix.files.utility.SortOptionsSheet sheet = com.cymelix.files.utility.SortOptionsSheet.newInstance(key, "DATE_DESC");
        sheet.setListener((com.cymelix.files.utility.Refreshable) screen);
        sheet.show(screen.getSupportFragmentManager(), "SortFragment");
        shadowOf(Looper.getMainLooper()).idle();
        sheet.requireView().findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** The titles of the pager's tabs. */
    public static List<String> tabs(com.google.android.material.tabs.TabLayout tabLayout) {
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) tabs.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        return tabs;
    }

    /** A public folder of the device storage, lying in the storage root as on a device. */
    public static File publicDir(String type) {
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        return android.os.Environment.getExternalStoragePublicDirectory(type);
    }

    /** A local time on the given day, so date headers do not depend on the time zone. */
    public static long at(int year, int month, int day, int hour) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1, day, hour, 0, 0);
        return c.getTimeInMillis() / 1000 * 1000;
    }
}
