/*
 * Binds a 29-slot view tree with two included layouts, which get child bindings in slots 2 and 3,
 * into the typed fields of FragmentFileInfoPreviewBinding. The constructor registers both children
 * as contained bindings. invalidateAll, hasPendingBindings and executeBindings each fan out from
 * this parent to the two children. The parent's dirty flag carries no variable values. It only
 * records that a rebind was requested, is set by invalidateAll and is cleared by executeBindings.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class FileInfoBinding3 extends FragmentFileInfoPreviewBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private final RelativeLayout relativeRoot;
    private final LinearLayout linearRoot;
    private long dirtyFlags = -1L;

    // Storage and shortcuts sections are included layouts; the remaining views are mapped by id to their binding index
    static {
        // Sized 29 to match the bindings array. setIncludes records that the view in slot 1 hosts
        // both included layouts, whose bindings go to slots 2 and 3 in the order their names are
        // listed.
        includes = new ViewDataBinding.IncludedLayouts(29);
        includes.setIncludes(1, new String[]{"fragment_file_info_storage_layout", "fragment_file_info_shortcuts_layout"}, new int[]{2, 3}, new int[]{R.layout.fragment_file_info_storage_layout, R.layout.fragment_file_info_shortcuts_layout});
        viewIdMap = new SparseIntArray();
        // Slots 4 to 28 are ordinary views located by id. Slots 0 to 3 are filled as the root, the
        // include host and the two child bindings.
        viewIdMap.put(R.id.cvThemeMain, 4);
        viewIdMap.put(R.id.ivTheme, 5);
        viewIdMap.put(R.id.rlTop, 6);
        viewIdMap.put(R.id.tvTime, 7);
        viewIdMap.put(R.id.ivBattery, 8);
        viewIdMap.put(R.id.rlToolbar, 9);
        viewIdMap.put(R.id.ivDrawer, 10);
        viewIdMap.put(R.id.searchView, 11);
        viewIdMap.put(R.id.menu, 12);
        viewIdMap.put(R.id.llStarred, 13);
        viewIdMap.put(R.id.ivStarred, 14);
        viewIdMap.put(R.id.ivArrow, 15);
        viewIdMap.put(R.id.llAlbums, 16);
        viewIdMap.put(R.id.ivAlbum, 17);
        viewIdMap.put(R.id.ivArrow1, 18);
        viewIdMap.put(R.id.llBottom, 19);
        viewIdMap.put(R.id.rlRecent, 20);
        viewIdMap.put(R.id.ivRecent, 21);
        viewIdMap.put(R.id.tvRecent, 22);
        viewIdMap.put(R.id.rlFiles, 23);
        viewIdMap.put(R.id.ivFiles, 24);
        viewIdMap.put(R.id.tvFiles, 25);
        viewIdMap.put(R.id.rlClean, 26);
        viewIdMap.put(R.id.ivClean, 27);
        viewIdMap.put(R.id.tvClean, 28);
    }

    public FileInfoBinding3(DataBindingComponent bindingComponent, View root) {
        // 29 slots cover indexes 0 through 28, the highest mapped index being 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includes, viewIdMap));
    }

    private FileInfoBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the observed field count, one per included binding. Slot 2 (storage layout)
        // is cast to FileItemBinding4 and slot 3 (shortcuts layout) to ListFragmentBinding, so
        // those must be the classes inflated for the respective included layouts.
        super(bindingComponent, root, 2, (CardView) bindings[4], (AppCompatImageView) bindings[17], (ImageView) bindings[15], (ImageView) bindings[18], (ImageView) bindings[8], (ImageView) bindings[27], (AppCompatImageView) bindings[10], (ImageView) bindings[24], (ImageView) bindings[21], (AppCompatImageView) bindings[14], (ImageView) bindings[5], (ListFragmentBinding) bindings[3], (FileItemBinding4) bindings[2], (RelativeLayout) bindings[16], (LinearLayout) bindings[19], (RelativeLayout) bindings[13], (AppCompatImageView) bindings[12], (RelativeLayout) bindings[26], (RelativeLayout) bindings[23], (RelativeLayout) bindings[20], (RelativeLayout) bindings[9], (RelativeLayout) bindings[6], (TextView) bindings[11], (TextView) bindings[28], (TextView) bindings[25], (TextView) bindings[22], (TextView) bindings[7]);
        // Linking each child to this parent makes the child route its rebind requests through this
        // binding instead of scheduling its own.
        setContainedBinding(this.infoRowBinding);
        setContainedBinding(this.actionRowBinding);
        // Slots 0 and 1 stay private here instead of going to the superclass. Slot 1 is the
        // container that hosts both includes.
        this.relativeRoot = (RelativeLayout) bindings[0];
        this.relativeRoot.setTag((Object) null);
        this.linearRoot = (LinearLayout) bindings[1];
        this.linearRoot.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is nonzero, so hasPendingBindings reports pending. Both children are invalidated
            // too, so a full refresh reaches their views as well.
            this.dirtyFlags = 4;
        }
        this.actionRowBinding.invalidateAll();
        this.infoRowBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own flag is read under the lock, which is released before the children are
            // queried, so this lock is never held while calling into them.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the parent, because the parent's
        // executeBindings is what drives them.
        if (this.actionRowBinding.hasPendingBindings() || this.infoRowBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The parent has no views of its own to update. It runs the action-row child first, then
        // the info-row child.
        executeBindingsOn(this.actionRowBinding);
        executeBindingsOn(this.infoRowBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
