/*
 * Hosts four StarredFragment tabs, one per TYPES entry, in a ViewPager joined to a TabLayout, with
 * every tab kept alive. The fragments and this activity share selection state through public
 * fields: fragments change selectedCount and the rows' isSelected flags, then call
 * refreshSelection, which redraws the current tab with the count as title or, at zero, clears
 * every tab. The menu icon opens the sort sheet when nothing is selected, otherwise a popup whose
 * actions call the current fragment. refresh reloads every registered tab.
 */
package com.cymelix.files.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cymelix.files.R;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.ActivityStarredBinding;
import com.cymelix.files.explorer.model.FavouriteModel;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.PagerAdapterBase;
import com.cymelix.files.sort2.StarredFragment;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.Refreshable;
import com.cymelix.files.utility.SortOptionsSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * "Starred" from My files: the favourite images, songs, videos and documents, one StarredFragment
 * tab each. A long press selects rows; the toolbar menu then offers the actions on the selection,
 * otherwise the sort order.
 */
public class StarredActivity extends FloatingPlayerBase implements Refreshable {

    /**
     * Passed to StarredFragment.newInstance by position; its length sets the tab count and the
     * offscreen limit, while the tab titles come from getPageTitle.
     */
    private static final String[] TYPES = {"Images", "Audios", "Videos", "Document"};

    private ActivityStarredBinding binding;
    private StarredPagerAdapter pagerAdapter;

    /**
     * Never assigned: the fragments only test it against null.
     */
    public Object reloadPending;
    /**
     * Number of selected rows; above zero the screen is in selection mode, which changes the menu,
     * the title and back.
     */
    public int selectedCount = 0;
    /**
     * The first load of a tab plays the list animation, then clears this.
     */
    public boolean enabled = true;
    /**
     * The last action id and position the fragments record after an action; -1 when none.
     */
    public int category = -1;
    public int actionMode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ActivityStarredBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(activity, binding.coordinator);
        pagerAdapter = new StarredPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // With the limit equal to the tab count all fragments stay created and registered, so
        // refreshSelection and refresh, which walk only registered fragments, reach every tab.
        binding.viewPager.setOffscreenPageLimit(TYPES.length);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        setClickListeners(binding.backIcon, binding.menuIcon);
    }

    /**
     * Null when no fragment is registered for the visible page yet or it is not a StarredFragment.
     */
    private StarredFragment currentFragment() {
        Fragment fragment = pagerAdapter.getRegisteredFragment(binding.viewPager.getCurrentItem());
        return fragment instanceof StarredFragment ? (StarredFragment) fragment : null;
    }

    /**
     * Redraws every tab after the selection changed. A count of zero or below ends the selection:
     * all rows are unselected and the title comes back.
     */
    public void refreshSelection() {
        // A negative count is reset to 0 here as well.
        if (selectedCount <= 0) {
            selectedCount = 0;
            for (int i = 0; i < pagerAdapter.getRegisteredFragments().size(); i++) {
                Fragment fragment = pagerAdapter.getRegisteredFragments().valueAt(i);
                // A fragment whose adapter is not yet set is skipped.
                if (fragment instanceof StarredFragment && ((StarredFragment) fragment).adapter != null) {
                    for (int j = 0; j < ((StarredFragment) fragment).favourites.size(); j++) {
                        ((StarredFragment) fragment).favourites.get(j).isSelected = false;
                    }
                    ((StarredFragment) fragment).adapter.notifyDataSetChanged();
                }
            }
            binding.titleText.setText(getString(R.string.favourites));
        } else {
            StarredFragment fragment = currentFragment();
            if (fragment != null && fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
            // Locale.US keeps ASCII digits, e.g. three selected rows show "3" as title.
            binding.titleText.setText(String.format(Locale.US, "%d", selectedCount));
        }
    }

    private void showMenu(View anchor) {
        StarredFragment fragment = currentFragment();
        if (fragment == null) {
            return;
        }
        if (selectedCount <= 0) {
            // With nothing selected the menu icon opens the sort sheet instead, with this activity
            // as its listener.
            SortOptionsSheet sheet = SortOptionsSheet.newInstance("SF_SORT_STARRED", "DATE_DESC");
            sheet.setListener(this);
            sheet.show(getSupportFragmentManager(), "SortFragment");
            return;
        }
        PopupMenu popup = new PopupMenu(activity, anchor);
        popup.inflate(R.menu.favourites_list_item_menu);
        // Open with belongs to the favourites row menu (one file); this menu acts on the selection.
        popup.getMenu().findItem(R.id.mnuOpenWith).setVisible(false);
        // FileUtils draws the delete entry in red.
        FileUtils.setDeleteItemRed(popup.getMenu(), R.id.mnuDelete);
        popup.setOnMenuItemClickListener((MenuItem item) -> {
            int id = item.getItemId();
            if (id == R.id.mnuRemoveFromFavourite) {
                fragment.unmarkSelected();
                // After unmarking, the count is zeroed so refreshSelection clears the rows in
                // every tab and restores the title.
                selectedCount = 0;
                refreshSelection();
            } else if (id == R.id.mnuShare) {
                ArrayList<File> files = new ArrayList<>();
                // Only rows flagged selected in the current tab are shared; selections in other
                // tabs are left out.
                for (FavouriteModel favourite : fragment.favourites) {
                    if (favourite.isSelected) {
                        files.add(new File(favourite.getMediaPath()));
                    }
                }
                FileUtils.shareFiles(activity, files);
            } else if (id == R.id.mnuNearByShare) {
                // shareSelected queues the selection for the share service (near by share).
                fragment.shareSelected();
            } else if (id == R.id.mnuDelete) {
                fragment.showDeleteDialog();
            } else if (id == R.id.mnuAddToSafe) {
                fragment.moveSelected();
            } else {
                // Unhandled ids return false, so the click is not consumed.
                return false;
            }
            return true;
        });
        popup.show();
    }

    @Override
    public void onClick(View v) {
        // super.onClick handles the base class's own views; the back and menu icons of this screen
        // are matched by id below.
        super.onClick(v);
        if (v.getId() == binding.backIcon.getId()) {
            onBackPressed();
        } else if (v.getId() == binding.menuIcon.getId()) {
            showMenu(v);
        }
    }

    @Override
    public void onBackPressed() {
        // Back with a selection only ends selection mode; a second back leaves the screen with a
        // fade.
        if (selectedCount > 0) {
            selectedCount = 0;
            refreshSelection();
            return;
        }
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void refresh() {
        for (int i = 0; i < pagerAdapter.getRegisteredFragments().size(); i++) {
            Fragment fragment = pagerAdapter.getRegisteredFragments().valueAt(i);
            // Each registered tab reloads its favourites through loadFavourites(false).
            if (fragment instanceof StarredFragment) {
                ((StarredFragment) fragment).loadFavourites(false);
            }
        }
    }

    /**
     * PagerAdapterBase keeps the fragments it creates registered by position, which
     * currentFragment, refreshSelection and refresh query.
     */
    private class StarredPagerAdapter extends PagerAdapterBase {

        StarredPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return StarredFragment.newInstance(TYPES[position]);
        }

        @Override
        public int getCount() {
            return TYPES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.text_image);
                case 1:
                    return getString(R.string.text_music);
                case 2:
                    return getString(R.string.text_video);
                // Position 3 and any other fall back to the documents title.
                default:
                    return getString(R.string.text_documents);
            }
        }
    }
}
