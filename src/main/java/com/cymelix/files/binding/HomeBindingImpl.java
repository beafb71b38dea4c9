/*
 * Connects the home screen's views to the fields of ActivityHomeBinding and forwards binding work
 * to the included navigation header. mapBindings fills a 51-slot array from the root using the
 * include table and the id-to-slot table. The private constructor then casts each slot into the
 * superclass constructor and registers the header as a contained binding. The dirty flags record
 * pending work. executeBindings clears them and runs the header. hasPendingBindings and
 * invalidateAll also check or reset the header.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cymelix.files.R;
import com.cymelix.files.utility.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

public class HomeBindingImpl extends ActivityHomeBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 2.
     * executeBindings clears it to 0, which hasPendingBindings reads as clean.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout llHeader;

    static {
        // 51 slots: slot 0 is the root, slot 1 is llHeader, slot 2 receives the header binding,
        // and slots 3 to 50 hold the 48 ids mapped below.
        sIncludes = new IncludedLayouts(
                51);
        // The navigation header is included from its own layout
        sIncludes.setIncludes(1, new String[]{"header_default_device"},
                new int[]{2}, new int[]{R.layout.header_default_device});
        // Maps each view id to its slot. For example, R.id.appbar lands in slot 5, which the
        // private constructor casts to AppBarLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlMain, 3);
        sViewsWithIds.put(R.id.coordinatorLayout, 4);
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.rlToolbar, 7);
        sViewsWithIds.put(R.id.ivDrawer, 8);
        sViewsWithIds.put(R.id.searchView, 9);
        sViewsWithIds.put(R.id.rlNotification, 10);
        sViewsWithIds.put(R.id.ivNotification, 11);
        sViewsWithIds.put(R.id.ivNotificationDot, 12);
        sViewsWithIds.put(R.id.menu, 13);
        sViewsWithIds.put(R.id.layout_home_view_pager, 14);
        sViewsWithIds.put(R.id.rlMiniPlayer, 15);
        sViewsWithIds.put(R.id.tvSongTitle, 16);
        sViewsWithIds.put(R.id.tvSongArtist, 17);
        sViewsWithIds.put(R.id.btnPlayPause, 18);
        sViewsWithIds.put(R.id.btnStopSong, 19);
        sViewsWithIds.put(R.id.pbSong, 20);
        sViewsWithIds.put(R.id.llBottom, 21);
        sViewsWithIds.put(R.id.rlRecent, 22);
        sViewsWithIds.put(R.id.ivRecent, 23);
        sViewsWithIds.put(R.id.tvRecent, 24);
        sViewsWithIds.put(R.id.rlFiles, 25);
        sViewsWithIds.put(R.id.ivFiles, 26);
        sViewsWithIds.put(R.id.tvFiles, 27);
        sViewsWithIds.put(R.id.rlClean, 28);
        sViewsWithIds.put(R.id.ivClean, 29);
        sViewsWithIds.put(R.id.tvClean, 30);
        sViewsWithIds.put(R.id.nav_view, 31);
        sViewsWithIds.put(R.id.rlNav, 32);
        sViewsWithIds.put(R.id.llMemories, 33);
        sViewsWithIds.put(R.id.llLockedFiles, 34);
        sViewsWithIds.put(R.id.llShare, 35);
        sViewsWithIds.put(R.id.ivShare, 36);
        sViewsWithIds.put(R.id.tvShare, 37);
        sViewsWithIds.put(R.id.llArchive, 38);
        sViewsWithIds.put(R.id.ivArchive, 39);
        sViewsWithIds.put(R.id.tvArchive, 40);
        sViewsWithIds.put(R.id.llTrash, 41);
        sViewsWithIds.put(R.id.llTheme, 42);
        sViewsWithIds.put(R.id.ivTheme, 43);
        sViewsWithIds.put(R.id.tvTheme, 44);
        sViewsWithIds.put(R.id.llSetting, 45);
        sViewsWithIds.put(R.id.ivSetting, 46);
        sViewsWithIds.put(R.id.tvSetting, 47);
        sViewsWithIds.put(R.id.llDevice, 48);
        sViewsWithIds.put(R.id.ivDevice, 49);
        sViewsWithIds.put(R.id.tvDevice, 50);
    }

    public HomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    /**
     * Arguments follow the superclass's parameter order, not slot order: slots 18 and 19 come
     * second and third, and slot 0 is cast to DrawerLayout. A wrong index compiles but throws
     * ClassCastException or binds another view of the same type. The 1 is the observed-field
     * count.
     */
    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppBarLayout) bindings[5], (AppCompatImageView) bindings[18],
                (AppCompatImageView) bindings[19], (CoordinatorLayout) bindings[4],
                (DrawerLayout) bindings[0], (ImageView) bindings[39], (ImageView) bindings[29],
                (ImageView) bindings[49], (AppCompatImageView) bindings[8],
                (ImageView) bindings[26], (AppCompatImageView) bindings[11],
                (ImageView) bindings[12], (ImageView) bindings[23], (ImageView) bindings[46],
                (ImageView) bindings[36], (ImageView) bindings[43], (CustomViewPager) bindings[14],
                (LinearLayout) bindings[38], (LinearLayout) bindings[21], (LinearLayout) bindings[48],
                (LinearLayout) bindings[34], (LinearLayout) bindings[33], (LinearLayout) bindings[45],
                (LinearLayout) bindings[35], (LinearLayout) bindings[42], (LinearLayout) bindings[41],
                (AppCompatImageView) bindings[13], (HeaderDefaultDeviceBinding) bindings[2],
                (NavigationView) bindings[31], (ProgressBar) bindings[20], (RelativeLayout) bindings[28],
                (RelativeLayout) bindings[25], (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[15], (RelativeLayout) bindings[32], (FrameLayout) bindings[10],
                (RelativeLayout) bindings[22], (RelativeLayout) bindings[7], (TextView) bindings[9],
                (Toolbar) bindings[6], (TextView) bindings[40], (TextView) bindings[30],
                (TextView) bindings[50], (TextView) bindings[27], (TextView) bindings[24],
                (TextView) bindings[47], (TextView) bindings[37], (TextView) bindings[17],
                (TextView) bindings[16], (TextView) bindings[44]);
        // Slots 0 and 1 do not come from sViewsWithIds; once they are held, their tags are set to
        // null.
        drawerLayout.setTag(null);
        this.llHeader = (LinearLayout) bindings[1];
        this.llHeader.setTag(null);
        // Registers the header binding as contained by this one, so a rebind the header requests
        // is routed through this binding.
        setContainedBinding(this.navHeader);

        // Stores this binding on the root so that DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Must run last, because it calls navHeader.invalidateAll(); before the superclass
        // constructor assigns navHeader, that call would throw NullPointerException.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock first. This layout has no expressions of its own, so
        // the only work left is running the header's pending bindings.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.navHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads its own flags under the lock, then asks the header outside it; either one being
        // dirty counts as pending.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.navHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Marks this binding and the header dirty, then requestRebind schedules a pass that later
        // calls executeBindings.
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.navHeader.invalidateAll();
        requestRebind();
    }

    /**
     * No variable id is accepted, so every call reports the variable as unknown.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false for any field, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
