/*
 * Adds the contextual action bar that the song, video, image, document and download activities
 * show while items are selected, and routes its buttons to the fragment on the current pager page.
 * onCreateActionMode inflates the bar and attaches custom views with their own click listeners for
 * the list, share and delete items; the list view opens a popup menu handled in showPopupMenu.
 * Each handler tests the held activity with an instanceof chain, reads that activity's pager
 * adapter and binding fields, and asks the adapter for the fragment at the view pager's current
 * item. onDestroyActionMode resets that fragment's selection and then clears a field on the
 * activity.
 */
package com.cymelix.files.utility;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;

import com.cymelix.files.R;
import com.cymelix.files.sort2.ImageFragment;
import com.cymelix.files.sort2.AudioListFragment;
import com.cymelix.files.sort2.ActivityState;
import com.cymelix.files.sort2.DocumentListFragment2;
import com.cymelix.files.ui.sort2.FileSortHelper;
import com.cymelix.files.explorer.activity.DocActivity;
import com.cymelix.files.explorer.activity.DownloadActivity;
import com.cymelix.files.explorer.activity.ImageActivity;
import com.cymelix.files.explorer.activity.SongActivity;
import com.cymelix.files.explorer.activity.VideoActivity;

/**
 * The same instance serves all five activity types, so every callback repeats one else-if chain
 * over them. The first matching type wins, and an activity of none of these types gets no action.
 */
public class ActivityActionModeCallback implements ActionMode.Callback {
    /**
     * Host activity given at construction, used both as the Context for menus and views and as the
     * object tested with instanceof to pick which pager and binding fields to read.
     */
    private final AppCompatActivity activity;

    /**
     * The activity must already have its pager adapter and binding set before any button is
     * pressed, because every handler dereferences them.
     */
    public ActivityActionModeCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the overflow popup shown when the custom mnuList view is tapped, anchored to that
     * view so it opens beside the button. A new PopupMenu is built on every tap, so the visibility
     * changes below are reapplied each time.
     */
    private void showPopupMenu(View anchor) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        // Inflate the menu resource into the popup menu
        popup.inflate(R.menu.songs_list_actionmode_menu);
        // Select all is forced visible here, whatever the menu resource sets.
        popup.getMenu().findItem(R.id.mnuSelectAll).setVisible(true);
        // Play and play-in-loop become visible only when the host is a VideoActivity; for the
        // other activities those items stay as the menu resource defines them.
        if (activity instanceof VideoActivity) {
            popup.getMenu().findItem(R.id.mnuPlay).setVisible(true);
            popup.getMenu().findItem(R.id.mnuPlayInLoop).setVisible(true);
        }
        // Set an OnMenuItemClickListener to handle menu item clicks
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Handle item clicks here
                switch (item.getItemId()) {
                    // Each activity's count refresh method reads the page's getSelectedCount, which
                    // first selects every row of the page's adapter.
                    case R.id.mnuSelectAll:
                        // Select all goes to the activity, not the fragment, and each activity
                        // type exposes a differently named refresh method.
                        if (activity instanceof SongActivity) {
                            ((SongActivity) activity).updateActionModeCount();
                        } else if (activity instanceof VideoActivity) {
                            ((VideoActivity) activity).refreshSelectionCount();
                        } else if (activity instanceof ImageActivity) {
                            ((ImageActivity) activity).refreshSelectionBadge();
                        } else if (activity instanceof DocActivity) {
                            ((DocActivity) activity).refreshSelectionCount();
                        } else if (activity instanceof DownloadActivity) {
                            ((DownloadActivity) activity).refreshSelectionCount();
                        }
                        // Returning true marks the click as consumed so the popup does not pass it
                        // on.
                        return true;
                    // The add-to-safe method has a different name on each fragment type;
                    // SongActivity pages use requestAddToSafe and DocActivity pages
                    // addSelectedToSafe.
                    case R.id.action_mode_add_to_safe:
                        if (activity instanceof SongActivity) {
                            // The page index from the view pager is looked up in the adapter; if
                            // that yields null or a fragment of another type, the instanceof test
                            // below is false and the tap does nothing.
                            Fragment f = ((SongActivity) activity).pagerAdapter.getRegisteredFragment(((SongActivity) activity).binding.viewPager.getCurrentItem());
                            if (f instanceof AudioListFragment) {
                                ((AudioListFragment) f).requestAddToSafe();
                            }
                        } else if (activity instanceof VideoActivity) {
                            // VideoActivity keeps its view binding in a field named binding37,
                            // unlike the other activities.
                            Fragment f = ((VideoActivity) activity).pagerAdapter.getRegisteredFragment(((VideoActivity) activity).binding37.viewPager.getCurrentItem());
                            if (f instanceof ActivityState) {
                                ((ActivityState) f).addToSafe();
                            }
                        } else if (activity instanceof ImageActivity) {
                            // ImageActivity keeps its pager adapter in the field enabled and its
                            // binding in lockerDirs, so these two names stand where the other
                            // activities use pagerAdapter and binding.
                            Fragment f = ((ImageActivity) activity).enabled.getRegisteredFragment(((ImageActivity) activity).lockerDirs.viewPager.getCurrentItem());
                            if (f instanceof ImageFragment) {
                                ((ImageFragment) f).addToSafe();
                            }
                        } else if (activity instanceof DocActivity) {
                            Fragment f = ((DocActivity) activity).pagerAdapter.getRegisteredFragment(((DocActivity) activity).binding.viewPager.getCurrentItem());
                            if (f instanceof DocumentListFragment2) {
                                ((DocumentListFragment2) f).addSelectedToSafe();
                            }
                        } else if (activity instanceof DownloadActivity) {
                            // For DownloadActivity, deleteSelectedWithPermissionCheck is the
                            // add-to-safe method: it encrypts the selected files into the safe.
                            Fragment f = ((DownloadActivity) activity).pagerAdapter.getRegisteredFragment(((DownloadActivity) activity).binding.viewPager.getCurrentItem());
                            // Download pages are expected to be FileSortHelper fragments; other
                            // fragment types on that pager are skipped.
                            if (f instanceof FileSortHelper) {
                                ((FileSortHelper) f).deleteSelectedWithPermissionCheck();
                            }
                        }
                        return true;
                    case R.id.mnuPlay:

                        if (activity instanceof SongActivity) {

                        } else if (activity instanceof VideoActivity) {
                            Fragment f = ((VideoActivity) activity).pagerAdapter.getRegisteredFragment(((VideoActivity) activity).binding37.viewPager.getCurrentItem());
                            if (f instanceof ActivityState) {
                                ((ActivityState) f).play();
                            }
                        } else if (activity instanceof ImageActivity) {

                        }
                        return true;
                    // Same dispatch as mnuPlay, calling playInLoop on the video page fragment.
                    case R.id.mnuPlayInLoop:

                        if (activity instanceof SongActivity) {

                        } else if (activity instanceof VideoActivity) {
                            Fragment f = ((VideoActivity) activity).pagerAdapter.getRegisteredFragment(((VideoActivity) activity).binding37.viewPager.getCurrentItem());
                            if (f instanceof ActivityState) {
                                ((ActivityState) f).playInLoop();
                            }
                        } else if (activity instanceof ImageActivity) {

                        }
                        return true;
                    // Song, document and download pages respond by opening showCreateFolderDialog,
                    // while video and image pages call moveToFolder.
                    case R.id.mnuMoveToFolder:
                        if (activity instanceof SongActivity) {
                            Fragment f = ((SongActivity) activity).pagerAdapter.getRegisteredFragment(((SongActivity) activity).binding.viewPager.getCurrentItem());
                            if (f instanceof AudioListFragment) {
                                ((AudioListFragment) f).showCreateFolderDialog();
                            }
                        } else if (activity instanceof VideoActivity) {
                            Fragment f = ((VideoActivity) activity).pagerAdapter.getRegisteredFragment(((VideoActivity) activity).binding37.viewPager.getCurrentItem());
                            if (f instanceof ActivityState) {
                                ((ActivityState) f).moveToFolder();
                            }
                        } else if (activity instanceof ImageActivity) {
                            Fragment f = ((ImageActivity) activity).enabled.getRegisteredFragment(((ImageActivity) activity).lockerDirs.viewPager.getCurrentItem());
                            if (f instanceof ImageFragment) {
                                ((ImageFragment) f).moveToFolder();
                            }
                        } else if (activity instanceof DocActivity) {
                            Fragment f = ((DocActivity) activity).pagerAdapter.getRegisteredFragment(((DocActivity) activity).binding.viewPager.getCurrentItem());
                            if (f instanceof DocumentListFragment2) {
                                ((DocumentListFragment2) f).showCreateFolderDialog();
                            }
                        } else if (activity instanceof DownloadActivity) {
                            Fragment f = ((DownloadActivity) activity).pagerAdapter.getRegisteredFragment(((DownloadActivity) activity).binding.viewPager.getCurrentItem());
                            if (f instanceof FileSortHelper) {
                                ((FileSortHelper) f).showCreateFolderDialog();
                            }
                        }
                        return true;
                    // Each page type maps this item to its own method: songs call
                    // setSelectedSongsForPlayback, videos and images nearbyShare, and document and
                    // download pages openSelectedFiles.
                    case R.id.mnuNearByShare:
                        if (activity instanceof SongActivity) {
                            Fragment f = ((SongActivity) activity).pagerAdapter.getRegisteredFragment(((SongActivity) activity).binding.viewPager.getCurrentItem());
                            if (f instanceof AudioListFragment) {
                                ((AudioListFragment) f).setSelectedSongsForPlayback();
                            }
                        } else if (activity instanceof VideoActivity) {
                            Fragment f = ((VideoActivity) activity).pagerAdapter.getRegisteredFragment(((VideoActivity) activity).binding37.viewPager.getCurrentItem());
                            if (f instanceof ActivityState) {
                                ((ActivityState) f).nearbyShare();
                            }
                        } else if (activity instanceof ImageActivity) {
                            Fragment f = ((ImageActivity) activity).enabled.getRegisteredFragment(((ImageActivity) activity).lockerDirs.viewPager.getCurrentItem());
                            if (f instanceof ImageFragment) {
                                ((ImageFragment) f).nearbyShare();
                            }
                        } else if (activity instanceof DocActivity) {
                            Fragment f = ((DocActivity) activity).pagerAdapter.getRegisteredFragment(((DocActivity) activity).binding.viewPager.getCurrentItem());
                            if (f instanceof DocumentListFragment2) {
                                ((DocumentListFragment2) f).openSelectedFiles();
                            }
                        } else if (activity instanceof DownloadActivity) {
                            Fragment f = ((DownloadActivity) activity).pagerAdapter.getRegisteredFragment(((DownloadActivity) activity).binding.viewPager.getCurrentItem());
                            if (f instanceof FileSortHelper) {
                                ((FileSortHelper) f).openSelectedFiles();
                            }
                        }

                        return true;
                    // Returning false for an unknown id leaves the click unhandled by this
                    // listener.
                    default:
                        return false;
                }
            }
        });
        // The popup is shown only after the listener is attached, so no click can arrive before it
        // is wired.
        popup.show();
    }

    /**
     * Inflates test_menu into the action bar, then gives mnuList, mnuShare and mnuDelete custom
     * RelativeLayout action views. A menu item with an action view does not report taps through
     * onActionItemClicked, so each view gets its own OnClickListener; a missing item id would make
     * findItem return null and setActionView throw.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Inflate a menu resource providing context menu items
        activity.getMenuInflater().inflate(R.menu.test_menu, menu);
        //mnuList menu item
        final RelativeLayout mImageCropView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.action_menu_layout, null, false);
        // The layout is inflated with no parent and attachToRoot false, so the menu item takes
        // ownership of it as its action view.
        menu.findItem(R.id.mnuList).setActionView(mImageCropView);
        // Passing the view itself as the anchor places the popup at this button.
        mImageCropView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Create a Popup Menu
                showPopupMenu(mImageCropView);

            }
        });
        //mnuShare menu item
        final RelativeLayout layoutShare = (RelativeLayout) View.inflate(activity, R.layout.action_menu_share_layout, null);
        // View.inflate with a null root gives the same detached layout as the inflater call above.
        menu.findItem(R.id.mnuShare).setActionView(layoutShare);
        layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Share dispatch: song pages call playSelectedSongs, video and image pages share,
                // and document and download pages shareSelectedFiles.
                if (activity instanceof SongActivity) {
                    Fragment f = ((SongActivity) activity).pagerAdapter.getRegisteredFragment(((SongActivity) activity).binding.viewPager.getCurrentItem());
                    if (f instanceof AudioListFragment) {
                        ((AudioListFragment) f).playSelectedSongs();
                    }
                } else if (activity instanceof VideoActivity) {
                    Fragment f = ((VideoActivity) activity).pagerAdapter.getRegisteredFragment(((VideoActivity) activity).binding37.viewPager.getCurrentItem());
                    if (f instanceof ActivityState) {
                        ((ActivityState) f).share();
                    }
                } else if (activity instanceof ImageActivity) {
                    Fragment f = ((ImageActivity) activity).enabled.getRegisteredFragment(((ImageActivity) activity).lockerDirs.viewPager.getCurrentItem());
                    if (f instanceof ImageFragment) {
                        ((ImageFragment) f).share();
                    }
                } else if (activity instanceof DocActivity) {
                    Fragment f = ((DocActivity) activity).pagerAdapter.getRegisteredFragment(((DocActivity) activity).binding.viewPager.getCurrentItem());
                    if (f instanceof DocumentListFragment2) {
                        ((DocumentListFragment2) f).shareSelectedFiles();
                    }
                } else if (activity instanceof DownloadActivity) {
                    Fragment f = ((DownloadActivity) activity).pagerAdapter.getRegisteredFragment(((DownloadActivity) activity).binding.viewPager.getCurrentItem());
                    if (f instanceof FileSortHelper) {
                        ((FileSortHelper) f).shareSelectedFiles();
                    }
                }
            }
        });
        //mnuDelete menu item
        RelativeLayout layoutDelete = (RelativeLayout) View.inflate(activity, R.layout.action_menu_delete_layout, null);
        // Delete dispatch differs per page: song pages show showDeleteDialog, video and image
        // pages call delete, document pages showOptionsDialog and download pages
        // showDeleteConfirmDialog.
        menu.findItem(R.id.mnuDelete).setActionView(layoutDelete);
        layoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (activity instanceof SongActivity) {
                    Fragment f = ((SongActivity) activity).pagerAdapter.getRegisteredFragment(((SongActivity) activity).binding.viewPager.getCurrentItem());
                    if (f instanceof AudioListFragment) {
                        ((AudioListFragment) f).showDeleteDialog();
                    }
                } else if (activity instanceof VideoActivity) {
                    Fragment f = ((VideoActivity) activity).pagerAdapter.getRegisteredFragment(((VideoActivity) activity).binding37.viewPager.getCurrentItem());
                    if (f instanceof ActivityState) {
                        ((ActivityState) f).delete();
                    }
                } else if (activity instanceof ImageActivity) {
                    Fragment f = ((ImageActivity) activity).enabled.getRegisteredFragment(((ImageActivity) activity).lockerDirs.viewPager.getCurrentItem());
                    if (f instanceof ImageFragment) {
                        ((ImageFragment) f).delete();
                    }
                } else if (activity instanceof DocActivity) {
                    Fragment f = ((DocActivity) activity).pagerAdapter.getRegisteredFragment(((DocActivity) activity).binding.viewPager.getCurrentItem());
                    if (f instanceof DocumentListFragment2) {
                        ((DocumentListFragment2) f).showOptionsDialog();
                    }
                } else if (activity instanceof DownloadActivity) {
                    Fragment f = ((DownloadActivity) activity).pagerAdapter.getRegisteredFragment(((DownloadActivity) activity).binding.viewPager.getCurrentItem());
                    if (f instanceof FileSortHelper) {
                        ((FileSortHelper) f).showDeleteConfirmDialog();
                    }
                }

            }
        });

        // Returning true lets the action mode start; returning false would cancel it.
        return true;
    }

    /**
     * False tells the framework the menu was not changed; all items are configured once in
     * onCreateActionMode.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Respond to clicks on the actions in the CAB
        switch (item.getItemId()) {
            // The home id is routed to each activity's own finishing method, each named
            // differently per activity type.
            case android.R.id.home:
                if (activity instanceof SongActivity) {
                    ((SongActivity) activity).finishActionMode();
                } else if (activity instanceof VideoActivity) {
                    ((VideoActivity) activity).dismissSelectionBar();
                } else if (activity instanceof ImageActivity) {
                    ((ImageActivity) activity).finishSelection();
                } else if (activity instanceof DocActivity) {
                    ((DocActivity) activity).finishSelection();
                } else if (activity instanceof DownloadActivity) {
                    ((DownloadActivity) activity).finishSelection();
                }
                return true;
            // Any other id returns false so the click is treated as unhandled.
            default:
                return false;
        }
    }

    /**
     * Runs when the mode ends for any reason. Song, video and image pages call clearSelection,
     * while document and download pages call refreshAdapter.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Reset the current page's selection state, then drop the activity's
        // reference to this action mode.
        if (activity instanceof SongActivity) {
            Fragment f = ((SongActivity) activity).pagerAdapter.getRegisteredFragment(((SongActivity) activity).binding.viewPager.getCurrentItem());
            if (f instanceof AudioListFragment) {
                ((AudioListFragment) f).clearSelection();
            }
        } else if (activity instanceof VideoActivity) {
            Fragment f = ((VideoActivity) activity).pagerAdapter.getRegisteredFragment(((VideoActivity) activity).binding37.viewPager.getCurrentItem());
            if (f instanceof ActivityState) {
                ((ActivityState) f).clearSelection();
            }
        } else if (activity instanceof ImageActivity) {
            Fragment f = ((ImageActivity) activity).enabled.getRegisteredFragment(((ImageActivity) activity).lockerDirs.viewPager.getCurrentItem());
            if (f instanceof ImageFragment) {
                ((ImageFragment) f).clearSelection();
            }
        } else if (activity instanceof DocActivity) {
            Fragment f = ((DocActivity) activity).pagerAdapter.getRegisteredFragment(((DocActivity) activity).binding.viewPager.getCurrentItem());
            if (f instanceof DocumentListFragment2) {
                ((DocumentListFragment2) f).refreshAdapter();
            }
        } else if (activity instanceof DownloadActivity) {
            Fragment f = ((DownloadActivity) activity).pagerAdapter.getRegisteredFragment(((DownloadActivity) activity).binding.viewPager.getCurrentItem());
            if (f instanceof FileSortHelper) {
                ((FileSortHelper) f).refreshAdapter();
            }
        }
        // A separate chain runs after the fragment reset; for ImageActivity the field set to null
        // is dirHistory rather than an actionMode field.
        if (activity instanceof SongActivity) {
            ((SongActivity) activity).actionMode = null;
        } else if (activity instanceof VideoActivity) {
            ((VideoActivity) activity).actionMode = null;
        } else if (activity instanceof ImageActivity) {
            ((ImageActivity) activity).dirHistory = null;
        } else if (activity instanceof DocActivity) {
            ((DocActivity) activity).actionMode = null;
        } else if (activity instanceof DownloadActivity) {
            ((DownloadActivity) activity).actionMode = null;
        }
    }
}
