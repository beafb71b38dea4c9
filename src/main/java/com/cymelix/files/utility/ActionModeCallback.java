/*
 * Builds the action bar shown while favourites are selected and routes its commands.
 * onCreateActionMode puts a custom view on the mnuList item, and tapping it opens a popup. The
 * popup's select-all, share, delete and add-to-safe entries go to the current page's
 * FavouriteListFragment on SearchFavouriteActivity, or to FavouritesActivity itself. Ending the
 * mode clears the host's selection state and its actionMode field, so the host can tell that no
 * mode is open.
 */
package com.cymelix.files.utility;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;

import com.cymelix.files.R;
import com.cymelix.files.explorer.activity.FavouritesActivity;
import com.cymelix.files.explorer.activity.SearchFavouriteActivity;
import com.cymelix.files.sort2.FavouriteListFragment;

/**
 * Selection bar of the favourites screens (FavouritesActivity and SearchFavouriteActivity). Its
 * list button opens a popup whose actions go to the host, or on the search screen to the
 * FavouriteListFragment of the current page.
 */
public class ActionModeCallback implements ActionMode.Callback {
    /**
     * Host activity; its type decides where each command goes.
     */
    private final AppCompatActivity activity;

    public ActionModeCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    private FavouriteListFragment currentFragment() {
        // Only the search screen has pages; any other host, or a page that is not a
        // FavouriteListFragment, gives null.
        if (activity instanceof SearchFavouriteActivity) {
            SearchFavouriteActivity host = (SearchFavouriteActivity) activity;
            // The pager adapter's registered fragment for the visible page is the one the user is
            // working in.
            Fragment fragment = host.pagerAdapter.getRegisteredFragment(host.binding34.viewPager.getCurrentItem());
            if (fragment instanceof FavouriteListFragment) {
                return (FavouriteListFragment) fragment;
            }
        }
        return null;
    }

    private void showPopupMenu(View anchor) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        popup.inflate(R.menu.favourites_list_item_menu);
        // The select-all entry is forced visible in this popup, and FileUtils styles the delete
        // entry red.
        popup.getMenu().findItem(R.id.mnuSelectAll).setVisible(true);
        FileUtils.setDeleteItemRed(popup.getMenu(), R.id.mnuDelete);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The fragment, when there is one, takes each command; otherwise a
                // FavouritesActivity host does. Each known entry returns true even when neither
                // target is present.
                FavouriteListFragment fragment = currentFragment();
                switch (item.getItemId()) {
                    case R.id.mnuSelectAll:
                        if (fragment != null) {
                            fragment.selectAll();
                        } else if (activity instanceof FavouritesActivity) {
                            ((FavouritesActivity) activity).selectAll();
                        }
                        return true;
                    case R.id.mnuShare:
                        if (fragment != null) {
                            fragment.shareSelected();
                        } else if (activity instanceof FavouritesActivity) {
                            ((FavouritesActivity) activity).shareSelected();
                        }
                        return true;
                    // Delete differs by target: the fragment shows its delete dialog, while the
                    // favourites screen deletes the selection in the background at once.
                    case R.id.mnuDelete:
                        if (fragment != null) {
                            fragment.showDeleteDialog();
                        } else if (activity instanceof FavouritesActivity) {
                            ((FavouritesActivity) activity).deleteSelectedInBackground();
                        }
                        return true;
                    case R.id.mnuAddToSafe:
                        // On the search screen, add-to-safe calls the fragment's
                        // deleteWithSafeCheck.
                        if (fragment != null) {
                            fragment.deleteWithSafeCheck();
                        } else if (activity instanceof FavouritesActivity) {
                            ((FavouritesActivity) activity).addSelectedToSafe();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The mode's menu comes from test_menu_trash. Its mnuList item gets action_menu_layout as
        // its view, and a tap on that view opens the popup anchored to it.
        activity.getMenuInflater().inflate(R.menu.test_menu_trash, menu);
        final View layout = activity.getLayoutInflater().inflate(R.layout.action_menu_layout, null, false);
        menu.findItem(R.id.mnuList).setActionView(layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(layout);
            }
        });
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returns false: the menu is not changed when the mode is refreshed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Only the home button is handled here; it asks the host to finish the mode.
        if (item.getItemId() == android.R.id.home) {
            if (activity instanceof FavouritesActivity) {
                ((FavouritesActivity) activity).finishActionMode();
            } else if (activity instanceof SearchFavouriteActivity) {
                ((SearchFavouriteActivity) activity).finishActionMode();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing actionMode on the host is how it knows the mode is over. The favourites screen
        // also clears its adapter's selection, and the search screen refreshes the current page's
        // adapter.
        if (activity instanceof FavouritesActivity) {
            ((FavouritesActivity) activity).adapter.clearSelection();
            ((FavouritesActivity) activity).actionMode = null;
        } else if (activity instanceof SearchFavouriteActivity) {
            FavouriteListFragment fragment = currentFragment();
            if (fragment != null) {
                fragment.refreshAdapter();
            }
            ((SearchFavouriteActivity) activity).actionMode = null;
        }
    }
}
