/*
 * Binds the backup settings layout, which declares no variables, to the view fields of
 * PlayerControlsBinding3. The public constructor has mapBindings fill 27 slots: 26 ids from
 * sViewsWithIds plus the root at slot 0. The private constructor casts each slot and passes it in
 * the superclass's parameter order. A shared dirty-flag word records whether a rebind is pending.
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * object's lock.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.share.custom.CircleImageView;

public class BackupSettingsBinding extends PlayerControlsBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its index in the bindings array. Index 0 is never used here because
     * mapBindings puts the root view there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivSearch, 4);
        sViewsWithIds.put(R.id.progressUpdate, 5);
        sViewsWithIds.put(R.id.llRestore, 6);
        sViewsWithIds.put(R.id.btnRestoreNow, 7);
        sViewsWithIds.put(R.id.llExtraSetting, 8);
        sViewsWithIds.put(R.id.btnAutoStart, 9);
        sViewsWithIds.put(R.id.llLastBackup, 10);
        sViewsWithIds.put(R.id.tvTime, 11);
        sViewsWithIds.put(R.id.tvSize, 12);
        sViewsWithIds.put(R.id.btnBackup, 13);
        sViewsWithIds.put(R.id.llBackupTime, 14);
        sViewsWithIds.put(R.id.tvBackUpTimeKey, 15);
        sViewsWithIds.put(R.id.tvBackUpTimeValue, 16);
        sViewsWithIds.put(R.id.rlCurrentAccount, 17);
        sViewsWithIds.put(R.id.ivImage, 18);
        sViewsWithIds.put(R.id.tvName, 19);
        sViewsWithIds.put(R.id.tvEmail, 20);
        sViewsWithIds.put(R.id.tvGoogleAccountValue, 21);
        sViewsWithIds.put(R.id.llBackupOver, 22);
        sViewsWithIds.put(R.id.tvBackUpOverKey, 23);
        sViewsWithIds.put(R.id.tvBackUpOverVal, 24);
        sViewsWithIds.put(R.id.flProgressBar, 25);
        sViewsWithIds.put(R.id.progressBar, 26);
    }

    /**
     * Initialised to -1 so that a pending rebind is reported from construction onward. Only zero
     * counts as clean.
     */
    private long mDirtyFlags = -1L;

    public BackupSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 must be one more than the highest index above, which is progressBar at 26. The extra
        // slot holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private BackupSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: btnAutoStart was put at 9, so bindings[9] becomes the first Button argument.
        // The root, bindings[0], goes in as the sixteenth argument, a RelativeLayout. Reordering
        // these casts without changing the superclass parameters would hand views to the wrong
        // fields.
        super(bindingComponent, root, 0
                , (Button) bindings[9]
                , (Button) bindings[13]
                , (Button) bindings[7]
                , (CardView) bindings[25]
                , (ImageView) bindings[2]
                , (CircleImageView) bindings[18]
                , (AppCompatImageView) bindings[4]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[6]
                , (ProgressBar) bindings[26]
                , (ProgressBar) bindings[5]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[23]
                , (TextView) bindings[24]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[19]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                );
        // containerTwo is a superclass field filled by the super call above. This line has to come
        // after that call, because the field has no value before it.
        this.containerTwo.setTag(null);
        // Registers this binding on the root so that DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Sets the single flag bit and asks for a rebind. Since there are no expressions, that
        // rebind does no view work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write from interleaving with the reset in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag bit is set: after construction, after invalidateAll, and until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // this layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, with 0 local fields, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only work a rebind does for this layout.
            mDirtyFlags = 0;
        }
    }

}
