/*
 * Drives the contextual action bar shown while items are selected in the safe, for two host
 * screens. SafeListActivity handles each action itself. SearchSafeActivity has its actions sent to
 * the TrashFragment on its pager's current page. onCreateActionMode puts a custom view on the list
 * menu item so that tapping it opens a popup. showItemMenu builds that popup, shows the one move
 * entry that matches the current category, and routes each pick back to the host. When the mode
 * ends, onDestroyActionMode clears the host's selection state and sets its actionMode field to
 * null.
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
import com.cymelix.files.safe.SafeListActivity;
import com.cymelix.files.safe.SearchSafeActivity;
import com.cymelix.files.safe.media.TrashFragment;

public class SafeActionModeCallback implements ActionMode.Callback{
    /**
     * Every handler uses instanceof checks on this host to choose between the list screen and the
     * search screen; any other host type gets no routing.
     */
    private final FloatingPlayerBase activity;

    public SafeActionModeCallback(FloatingPlayerBase activity){
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        activity.getMenuInflater().inflate(R.menu.test_menu_trash, menu);

        // Inflated with no parent and set as the action view, so taps on it reach the click
        // listener below instead of onActionItemClicked.
        RelativeLayout layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.action_menu_layout, null, false);
        MenuItem item = menu.findItem(R.id.mnuList);
        item.setActionView(layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showItemMenu(v);
            }
        });

        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            // The home button asks the host to finish the action mode. It returns true even when
            // the host matches neither type, so the click is still consumed.
            case android.R.id.home:
                if (activity instanceof SafeListActivity){
                    ((SafeListActivity)activity).finishActionMode();
                }else if (activity instanceof SearchSafeActivity){
                    ((SearchSafeActivity)activity).finishActionMode();
                }
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs however the mode ends, so clearing the selection and setting actionMode to null
        // here lets the host start a fresh mode on the next selection.
        if (activity instanceof SafeListActivity){
            ((SafeListActivity)activity).clearAdapterSelection();
            ((SafeListActivity)activity).actionMode = null;
        }else if (activity instanceof SearchSafeActivity){
            // The fragment is looked up from the page showing at this moment, so only that page's
            // TrashFragment has its adapter released.
            Fragment fragment = ((SearchSafeActivity) activity).pagerAdapter.getFragment(((SearchSafeActivity) activity).binding.viewPager.getCurrentItem());
            if (fragment instanceof TrashFragment) {
                ((TrashFragment) fragment).releaseAdapter();
            }
            ((SearchSafeActivity)activity).actionMode = null;
        }
    }

    private void showItemMenu(View view){
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.inflate(R.menu.safe_item_menu);
        // Select all is forced visible every time the popup opens.
        popupMenu.getMenu().findItem(R.id.mnuSelectAll).setVisible(true);

        FileUtils.setDeleteItemRed(popupMenu.getMenu(), R.id.mnuDelete);


        //Show the move item matching the current category
        String cat = "";
        // cat stays "" when the host matches neither type or the current page is not a
        // TrashFragment.
        if (activity instanceof SafeListActivity) {
            cat = ((SafeListActivity) activity).category;
        }else if (activity instanceof SearchSafeActivity){
            Fragment fragment = ((SearchSafeActivity) activity).pagerAdapter.getFragment(((SearchSafeActivity) activity).binding.viewPager.getCurrentItem());
            if (fragment instanceof TrashFragment){
                cat = ((TrashFragment) fragment).category;
            }
        }
        // Only one move entry is made visible. For example, "Images" shows Move to Gallery, while
        // "" or any unlisted category falls through to Move to Download.
        if (cat.equals("Documents")) {
            popupMenu.getMenu().findItem(R.id.mnuMoveToDocument).setVisible(true);
        } else if (cat.equals("Images") || cat.equals("Videos")) {
            popupMenu.getMenu().findItem(R.id.mnuMoveToGallery).setVisible(true);
        } else if (cat.equals("Songs")) {
            popupMenu.getMenu().findItem(R.id.mnuMoveToMusic).setVisible(true);
        } else {
            popupMenu.getMenu().findItem(R.id.mnuMoveToDownload).setVisible(true);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.mnuSelectAll: {
                        // Select all goes to the list screen, or to the current TrashFragment on
                        // the search screen.
                        if (activity instanceof SafeListActivity) {
                            ((SafeListActivity) activity).selectAll();
                        } else if (activity instanceof SearchSafeActivity) {
                            Fragment fragment = ((SearchSafeActivity) activity).pagerAdapter.getFragment(((SearchSafeActivity) activity).binding.viewPager.getCurrentItem());
                            if (fragment instanceof TrashFragment) {
                                ((TrashFragment) fragment).selectAll();
                            }
                        }
                        return true;
                    }
                    case R.id.mnuDelete: {
                        // Delete passes -1 as the position argument to showDeleteDialog or
                        // confirmDelete.
                        if (activity instanceof SafeListActivity) {
                            ((SafeListActivity) activity).showDeleteDialog(-1);
                        } else if (activity instanceof SearchSafeActivity) {
                            Fragment fragment = ((SearchSafeActivity) activity).pagerAdapter.getFragment(((SearchSafeActivity) activity).binding.viewPager.getCurrentItem());
                            if (fragment instanceof TrashFragment) {
                                ((TrashFragment) fragment).confirmDelete(-1);
                            }
                        }
                        return true;
                    }
                    // All four move entries share this branch. SafeListActivity receives the
                    // clicked item id so it can tell the destinations apart, while restoreItem
                    // receives only -1 and no item id.
                    case R.id.mnuMoveToGallery:
                    case R.id.mnuMoveToDocument:
                    case R.id.mnuMoveToMusic:
                    case R.id.mnuMoveToDownload: {
                        if (activity instanceof SafeListActivity) {
                            ((SafeListActivity) activity).moveToFolder(-1, item.getItemId());
                        }else if (activity instanceof SearchSafeActivity) {
                            Fragment fragment = ((SearchSafeActivity) activity).pagerAdapter.getFragment(((SearchSafeActivity) activity).binding.viewPager.getCurrentItem());
                            if (fragment instanceof TrashFragment) {
                                ((TrashFragment) fragment).restoreItem(-1);
                            }
                        }
                        return true;
                    }
                }
                // Ids not handled above return false, leaving the click unconsumed.
                return false;
            }
        });
        // The popup is anchored to the tapped action view.
        popupMenu.show();
    }

}
