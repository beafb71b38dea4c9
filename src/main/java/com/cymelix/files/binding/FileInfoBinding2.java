/*
 * Binds a FrameLayout-rooted layout that holds a LinearLayout with two included layouts, plus
 * eight directly referenced views. The public constructor maps the inflated tree into a 12-slot
 * array through mapBindings. The private constructor hands those slots to FragmentFileInfoBinding,
 * registers the two included bindings as children and schedules the first rebind. The included
 * bindings share its dirty state: invalidateAll and hasPendingBindings reach into both, and
 * executeBindings clears its own flag before running theirs.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class FileInfoBinding2 extends FragmentFileInfoBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, and the constructor's invalidateAll overwrites it with 4.
     * executeBindings resets it to 0, the only state in which hasPendingBindings looks past this
     * flag to the included bindings.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout llStorageContainer_;

    static {
        sIncludes = new IncludedLayouts(12);
        // The layout at index 1 hosts the storage and shortcuts layouts as bindings 2 and 3.
        sIncludes.setIncludes(1, new String[]{"fragment_file_info_storage_layout", "fragment_file_info_shortcuts_layout"}, new int[]{2, 3}, new int[]{R.layout.fragment_file_info_storage_layout, R.layout.fragment_file_info_shortcuts_layout});
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to a fixed slot in the array from mapBindings. Slots 0 to 3 are taken
        // by the root, the LinearLayout at 1 and the two includes, so the ids start at 4.
        sViewsWithIds.put(R.id.llStarred, 4);
        sViewsWithIds.put(R.id.ivStarred, 5);
        sViewsWithIds.put(R.id.tvStarredCount, 6);
        sViewsWithIds.put(R.id.ivArrow, 7);
        sViewsWithIds.put(R.id.llAlbums, 8);
        sViewsWithIds.put(R.id.ivAlbum, 9);
        sViewsWithIds.put(R.id.tvAlbumCount, 10);
        sViewsWithIds.put(R.id.ivArrow1, 11);
    }

    public FileInfoBinding2(DataBindingComponent bindingComponent, View root) {
        // 12 is the slot count, one more than the highest slot used, which is 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FileInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 here is the idx argument of the superclass. The views follow the superclass's
        // parameter order, not slot order, so slot 9 comes first and slot 0 comes near the end.
        super(bindingComponent, root, 2
            , (AppCompatImageView) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[11]
            , (AppCompatImageView) bindings[5]
            , (ListFragmentBinding) bindings[3]
            , (FileItemBinding4) bindings[2]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[4]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
        );
        // executeBindings, hasPendingBindings and invalidateAll below all reach into these two
        // included bindings, so the fields must be non-null from here on.
        setContainedBinding(includedToolbar);
        setContainedBinding(includedListItem);
        this.llStorageContainer_ = (LinearLayout) bindings[1];
        this.llStorageContainer_.setTag(null);
        this.container3.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 4 and invalidates both includes, so the first pass binds
        // everything.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the lock before the included passes run, so an
            // invalidateAll that arrives while they run sets it again.
            this.mDirtyFlags = 0L;
        }
        // The list item's bindings run before the toolbar's.
        executeBindingsOn( includedListItem);
        executeBindingsOn( includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding's own flag is checked first, under the lock. Only when it is 0 are the
            // included bindings asked, in the same order as executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedListItem.hasPendingBindings()) {
            return true;
        } else if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is a single bit, 1 shifted left by 2. It is assigned rather than OR-ed, so any
            // other bits set before are dropped.
            this.mDirtyFlags = 4L;
        }
        includedListItem.invalidateAll();
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted, so every call reports it as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
