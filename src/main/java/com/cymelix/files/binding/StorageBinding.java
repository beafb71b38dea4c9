/*
 * Gives typed, final access to the storage screen's three DonutProgress views, two LinearLayouts
 * and nine TextViews, and inflates that screen. A subclass supplies every view through the
 * protected constructor, which stores each one once. The three-argument inflate fills in the
 * library's default binding component and forwards to the four-argument form, which inflates
 * R.layout.fragment_storage through the library and casts the returned binding to this type.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;
import com.cymelix.files.explorer.ui.DonutProgress;

public abstract class StorageBinding extends ViewDataBinding {
    /**
     * A custom view type from the app's explorer UI package; whichever subclass fills it must
     * supply an instance of that class.
     */
    public final DonutProgress donutExternalStorage;
    public final DonutProgress donutInternalStorage;
    public final DonutProgress donutRamUsage;
    public final LinearLayout internalContainer;
    public final LinearLayout llExtMemory;
    public final TextView tvFreeExtmemory;
    public final TextView tvFreeIntmemory;
    public final TextView tvFreeMemory;
    public final TextView tvTotalExtmemory;
    public final TextView tvTotalIntmemory;
    public final TextView tvTotalMemory;
    public final TextView tvUsedExtmemory;
    public final TextView tvUsedIntmemory;
    public final TextView tvUsedMemory;

    /**
     * The three DonutProgress and nine TextView parameters share types within each group, so an
     * argument passed out of order compiles yet binds the wrong view; order follows the field
     * list.
     */
    protected StorageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DonutProgress donutExternalStorage, DonutProgress donutInternalStorage, DonutProgress donutRamUsage,
            LinearLayout internalContainer, LinearLayout llExtMemory,
            TextView tvFreeExtmemory, TextView tvFreeIntmemory, TextView tvFreeMemory,
            TextView tvTotalExtmemory, TextView tvTotalIntmemory, TextView tvTotalMemory,
            TextView tvUsedExtmemory, TextView tvUsedIntmemory, TextView tvUsedMemory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.donutExternalStorage = donutExternalStorage;
        this.donutInternalStorage = donutInternalStorage;
        this.donutRamUsage = donutRamUsage;
        this.internalContainer = internalContainer;
        this.llExtMemory = llExtMemory;
        this.tvFreeExtmemory = tvFreeExtmemory;
        this.tvFreeIntmemory = tvFreeIntmemory;
        this.tvFreeMemory = tvFreeMemory;
        this.tvTotalExtmemory = tvTotalExtmemory;
        this.tvTotalIntmemory = tvTotalIntmemory;
        this.tvTotalMemory = tvTotalMemory;
        this.tvUsedExtmemory = tvUsedExtmemory;
        this.tvUsedIntmemory = tvUsedIntmemory;
        this.tvUsedMemory = tvUsedMemory;
    }

    public static StorageBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StorageBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast holds only if the binding the library creates for fragment_storage extends this
        // class.
        return (StorageBinding)inflateInternal(inflater, R.layout.fragment_storage, root, attachToRoot, component);
    }
}
