/*
 * Connects the inflated home activity layout to its binding. A static table maps view ids to
 * slots, mapBindings walks the view tree once to fill an Object array, and the constructor casts
 * each slot and passes it to the superclass. One slot holds the binding of an included header
 * layout, so invalidation, pending checks and execution all forward to that child binding. The
 * layout declares no variables, so after construction the only work left is clearing dirty flags
 * and running the header's bindings.
 */
package com.cymelix.files.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class HomeActivityBindingImpl extends ActivityHomeBinding  {

    /**
     * Describes which included layouts sit inside which parent slot, so mapBindings can create
     * their bindings while it walks the tree.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id to its index in the bindings array. Views with an id but no binding tag are
     * found through this table.
     */
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 50, the same count later passed to mapBindings. Both must cover every slot from
        // 0 to 49.
        sIncludes = new ViewDataBinding.IncludedLayouts(50);
        // The included header_default_device layout lives inside the view at slot 1, and its
        // binding is stored at slot 2. That slot is cast to HeaderDefaultDeviceBinding in the
        // constructor.
        sIncludes.setIncludes(1
            , new String[] {"header_default_device"}
            , new int[] {2}
            , new int[] {com.cymelix.files.R.layout.header_default_device});
        // Ids are numbered from slot 3 upward, because slot 0 is the root drawer, slot 1 is the
        // tagged container and slot 2 is the include.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: R.id.rlMain maps to slot 3, so the view carrying that id ends up in bindings[3]
        // and is passed to the superclass as a RelativeLayout.
        sViewsWithIds.put(com.cymelix.files.R.id.rlMain, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.coordinatorLayout, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.appbar, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.toolbar, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.rlToolbar, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.ivDrawer, 8);
        sViewsWithIds.put(com.cymelix.files.R.id.searchView, 9);
        sViewsWithIds.put(com.cymelix.files.R.id.rlNotification, 10);
        sViewsWithIds.put(com.cymelix.files.R.id.ivNotification, 11);
        sViewsWithIds.put(com.cymelix.files.R.id.ivNotificationDot, 12);
        sViewsWithIds.put(com.cymelix.files.R.id.menu, 13);
        sViewsWithIds.put(com.cymelix.files.R.id.layout_home_view_pager, 14);
        sViewsWithIds.put(com.cymelix.files.R.id.rlMiniPlayer, 15);
        sViewsWithIds.put(com.cymelix.files.R.id.tvSongTitle, 16);
        sViewsWithIds.put(com.cymelix.files.R.id.tvSongArtist, 17);
        sViewsWithIds.put(com.cymelix.files.R.id.btnPlayPause, 18);
        sViewsWithIds.put(com.cymelix.files.R.id.btnStopSong, 19);
        sViewsWithIds.put(com.cymelix.files.R.id.pbSong, 20);
        sViewsWithIds.put(com.cymelix.files.R.id.llBottom, 21);
        sViewsWithIds.put(com.cymelix.files.R.id.rlRecent, 22);
        sViewsWithIds.put(com.cymelix.files.R.id.ivRecent, 23);
        sViewsWithIds.put(com.cymelix.files.R.id.tvRecent, 24);
        sViewsWithIds.put(com.cymelix.files.R.id.rlFiles, 25);
        sViewsWithIds.put(com.cymelix.files.R.id.ivFiles, 26);
        sViewsWithIds.put(com.cymelix.files.R.id.tvFiles, 27);
        sViewsWithIds.put(com.cymelix.files.R.id.rlClean, 28);
        sViewsWithIds.put(com.cymelix.files.R.id.ivClean, 29);
        sViewsWithIds.put(com.cymelix.files.R.id.tvClean, 30);
        sViewsWithIds.put(com.cymelix.files.R.id.nav_view, 31);
        sViewsWithIds.put(com.cymelix.files.R.id.llMemories, 32);
        sViewsWithIds.put(com.cymelix.files.R.id.llLockedFiles, 33);
        sViewsWithIds.put(com.cymelix.files.R.id.llShare, 34);
        sViewsWithIds.put(com.cymelix.files.R.id.ivShare, 35);
        sViewsWithIds.put(com.cymelix.files.R.id.tvShare, 36);
        sViewsWithIds.put(com.cymelix.files.R.id.llArchive, 37);
        sViewsWithIds.put(com.cymelix.files.R.id.ivArchive, 38);
        sViewsWithIds.put(com.cymelix.files.R.id.tvArchive, 39);
        sViewsWithIds.put(com.cymelix.files.R.id.llTrash, 40);
        sViewsWithIds.put(com.cymelix.files.R.id.llTheme, 41);
        sViewsWithIds.put(com.cymelix.files.R.id.ivTheme, 42);
        sViewsWithIds.put(com.cymelix.files.R.id.tvTheme, 43);
        sViewsWithIds.put(com.cymelix.files.R.id.llSetting, 44);
        sViewsWithIds.put(com.cymelix.files.R.id.ivSetting, 45);
        sViewsWithIds.put(com.cymelix.files.R.id.tvSetting, 46);
        sViewsWithIds.put(com.cymelix.files.R.id.llDevice, 47);
        sViewsWithIds.put(com.cymelix.files.R.id.ivDevice, 48);
        sViewsWithIds.put(com.cymelix.files.R.id.tvDevice, 49);
    }

    /**
     * Public entry point: walks root once through mapBindings with 50 slots, the include table and
     * the id table, then hands the filled array to the private constructor.
     */
    public HomeActivityBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings must run before the superclass constructor sees any view, which is why it
        // sits inside the this(...) call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * bindings holds every located view or child binding, indexed as in sViewsWithIds and
     * sIncludes.
     */
    private HomeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor's parameter order exactly. Example:
        // bindings[6] is the view with R.id.toolbar and is cast to Toolbar. Swapping two slots of
        // different types would throw ClassCastException, and swapping two of the same type would
        // silently mix up views.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[42]
            , (com.cymelix.files.utility.CustomViewPager) bindings[14]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.cymelix.files.binding.HeaderDefaultDeviceBinding) bindings[2]
            , (com.google.android.material.navigation.NavigationView) bindings[31]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[43]
            );
        // Clears the binding tag on the root drawer (slot 0) once it has been mapped, so the tag
        // is no longer left on the view.
        this.drawerLayout.setTag(null);
        // Registers navHeader as a child of this binding, so the header's lifecycle and rebinds
        // follow this parent.
        setContainedBinding(navHeader);
        ((android.view.View) bindings[1]).setTag(null);

        // Stores this binding on the root view, so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Field initializers run after super() returns and before this line. mDirtyFlags therefore
        // starts as all ones, and invalidateAll then sets it to the value that holds after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // clears it. The lock guards the flag against a concurrent executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Marks the included header dirty as well, so a full invalidation also reaches the nested
        // views.
        navHeader.invalidateAll();
        // Schedules executeBindings instead of running it now. Several invalidations before the
        // next frame collapse into one pass.
        requestRebind();
    }

    /**
     * True while this binding's own flags or the header's bindings are still waiting to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock so that this binding's monitor is not held while the child is
        // queried.
        if (navHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Clears the flags first, then runs the header's pending bindings. The header is the only
     * binding work this layout has.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before running means a change that arrives during the pass sets the flag
            // again and is not lost.
            mDirtyFlags = 0;
        }
            // Runs the child's bindings right away, in the same pass, instead of waiting for the
            // child's own scheduled frame.
            ViewDataBinding.executeBindingsOn(navHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The layout declares no variables, so every variable id is rejected and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
