/*
 * Adds the contextual action bar for the archives screen, limited to an ArchivesActivity host.
 * onCreateActionMode inflates the trash menu and replaces mnuList with a custom view whose tap
 * opens a popup of delete, put back and select all. Each popup choice and the teardown look up the
 * fragment on the current pager page through the activity's pagerAdapter and binding, and act only
 * if it is an ArchiveFragment. onDestroyActionMode clears that fragment's adapter state and then
 * sets the activity's actionMode to null.
 */
package com.cymelix.files.utility;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;

import com.cymelix.files.R;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.sort2.ArchiveFragment;
import com.cymelix.files.explorer.activity.ArchivesActivity;

/**
 * Typed against FloatingPlayerBase but acts only when that object is an ArchivesActivity; for any
 * other subclass every handler falls through and does nothing.
 */
public class ArchivesActionModeCallback implements ActionMode.Callback {
    /**
     * Serves as the Context for the popup and inflaters and as the source of the pager adapter and
     * binding after the instanceof cast.
     */
    private final FloatingPlayerBase activity;

    public ArchivesActionModeCallback(FloatingPlayerBase activity) {
        this.activity = activity;
    }

    /**
     * A new popup is built on each tap of the mnuList view, so the color and visibility settings
     * below are reapplied every time.
     */
    private void showPopupMenu(View anchor) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        // Inflate the menu resource into the popup menu
        popup.inflate(R.menu.archive_item_menu);
        // Delete is colored red and forced visible in case the menu resource hides it; select all
        // shows only in this popup.
        FileUtils.setDeleteItemRed(popup.getMenu(), R.id.mnuDelete);
        popup.getMenu().findItem(R.id.mnuDelete).setVisible(true);
        popup.getMenu().findItem(R.id.mnuSelectAll).setVisible(true);

        // Set an OnMenuItemClickListener to handle menu item clicks
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Handle item clicks here
                switch (item.getItemId()) {
                    // Delete and put back both pass -1 to the fragment as their argument, instead
                    // of a row position.
                    case R.id.mnuDelete:
                        if (activity instanceof ArchivesActivity) {
                            // ArchivesActivity names its binding binding; the fragment comes
                            // from the pager's current page.
                            Fragment f = ((ArchivesActivity) activity).pagerAdapter.getRegisteredFragment(((ArchivesActivity) activity).binding.viewPager.getCurrentItem());
                            if (f instanceof ArchiveFragment) {
                                ((ArchiveFragment) f).showDeleteDialog(-1);
                            }
                        }
                        return true;
                    // Put back calls restoreItem on the current ArchiveFragment with the same -1
                    // argument.
                    case R.id.mnuPutBack:
                        if (activity instanceof ArchivesActivity) {
                            Fragment f = ((ArchivesActivity) activity).pagerAdapter.getRegisteredFragment(((ArchivesActivity) activity).binding.viewPager.getCurrentItem());
                            if (f instanceof ArchiveFragment) {
                                ((ArchiveFragment) f).restoreItem(-1);
                            }
                        }
                        return true;
                    // Select all is handled on the fragment itself, with no activity-side count
                    // refresh.
                    case R.id.mnuSelectAll:
                        if (activity instanceof ArchivesActivity) {
                            Fragment f = ((ArchivesActivity) activity).pagerAdapter.getRegisteredFragment(((ArchivesActivity) activity).binding.viewPager.getCurrentItem());
                            if (f instanceof ArchiveFragment) {
                                ((ArchiveFragment) f).selectAll();
                            }
                        }
                        return true;
                    // Unknown ids return false so the click is not consumed.
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }

    /**
     * Inflates test_menu_trash; only mnuList gets a custom action view here, so taps on the menu's
     * other items still reach onActionItemClicked.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Inflate a menu resource providing context menu items
        activity.getMenuInflater().inflate(R.menu.test_menu_trash, menu);
        //mnuList menu item
        final RelativeLayout mImageCropView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.action_menu_layout, null, false);
        menu.findItem(R.id.mnuList).setActionView(mImageCropView);
        mImageCropView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Create a Popup Menu
                showPopupMenu(mImageCropView);

            }
        });

        // True lets the action mode start.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False means the menu was left unchanged; it is set up once in onCreateActionMode.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Respond to clicks on the actions in the CAB
        switch (item.getItemId()) {
            // The home id ends selection through ArchivesActivity.finishActionMode.
            case android.R.id.home:
                if (activity instanceof ArchivesActivity) {
                    ((ArchivesActivity) activity).finishActionMode();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The actionMode field is cleared inside the ArchivesActivity branch, so it is reset even when
     * the current page is not an ArchiveFragment.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Reset the current page's adapter state, then drop the activity's
        // reference to this action mode.
        if (activity instanceof ArchivesActivity) {
            Fragment f = ((ArchivesActivity) activity).pagerAdapter.getRegisteredFragment(((ArchivesActivity) activity).binding.viewPager.getCurrentItem());
            if (f instanceof ArchiveFragment) {
                ((ArchiveFragment) f).clearAdapterState();
            }
            ((ArchivesActivity) activity).actionMode = null;
        }
    }
}
