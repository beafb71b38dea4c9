/*
 * Connects the settings screen's views to the fields of SettingBinding. The static block maps
 * twenty view ids to slots 1 to 20 of a 21-slot array, which mapBindings fills from the root. The
 * private constructor casts each slot into the superclass constructor. With no variables,
 * expressions or includes, executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class SettingsBindingImpl extends SettingBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 1;
     * executeBindings then clears it to 0.
     */
    private long dirtyFlags = -1;

    static {
        // No included layouts, so mapBindings looks for none.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.themeText, 3);
        sViewsWithIds.put(R.id.ivSearch, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.llShowHiddenFiles, 6);
        sViewsWithIds.put(R.id.swHiddenFiles, 7);
        sViewsWithIds.put(R.id.llFontSize, 8);
        sViewsWithIds.put(R.id.tvFontSize, 9);
        sViewsWithIds.put(R.id.llFontFamily, 10);
        sViewsWithIds.put(R.id.tvFontFamily, 11);
        sViewsWithIds.put(R.id.llShareApp, 12);
        sViewsWithIds.put(R.id.llRateApp, 13);
        sViewsWithIds.put(R.id.vRateLine, 14);
        sViewsWithIds.put(R.id.llSendFeedback, 15);
        sViewsWithIds.put(R.id.llAboutUs, 16);
        sViewsWithIds.put(R.id.llSetPin, 17);
        sViewsWithIds.put(R.id.llExportImportData, 18);
        sViewsWithIds.put(R.id.llSdCard, 19);
        sViewsWithIds.put(R.id.llGrantPremission, 20);
    }

    /**
     * 21 slots: slot 0 for the root and slots 1 to 20 for the mapped ids.
     */
    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass signature, not slot order. For example, slot 16 comes
        // third and slot 0 is passed as a RelativeLayout near the end. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[4], (LinearLayout) bindings[16],
                (LinearLayout) bindings[18], (RelativeLayout) bindings[10],
                (RelativeLayout) bindings[8], (LinearLayout) bindings[20],
                (LinearLayout) bindings[13], (LinearLayout) bindings[19],
                (LinearLayout) bindings[15], (LinearLayout) bindings[17],
                (LinearLayout) bindings[12], (LinearLayout) bindings[6], (ScrollView) bindings[5],
                (SwitchCompat) bindings[7], (TextView) bindings[3], (RelativeLayout) bindings[0],
                (RelativeLayout) bindings[1], (TextView) bindings[11], (TextView) bindings[9],
                (View) bindings[14]);
        // Clears this view's tag after mapping; setRootTag then ties this binding to the root.
        this.rlHeader.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate, so clearing the flag under the lock ends the pending
        // state.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Marks the binding dirty, then requestRebind schedules a pass that calls executeBindings.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
