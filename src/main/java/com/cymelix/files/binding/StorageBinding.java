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

/**
 * Base binding for the storage fragment. Each volume (internal, external, SD card) has a
 * DonutProgress, used and free text, and a percent text. Only internal and external have a
 * container, so code that toggles visibility by container cannot hide the SD card group this way.
 */
public abstract class StorageBinding extends ViewDataBinding {
    public final DonutProgress internalDonut;
    public final DonutProgress externalDonut;
    public final DonutProgress sdcardDonut;
    public final LinearLayout internalContainer;
    public final LinearLayout externalContainer;
    public final TextView internalUsedText;
    public final TextView internalFreeText;
    public final TextView externalUsedText;
    public final TextView externalFreeText;
    public final TextView sdcardUsedText;
    public final TextView sdcardFreeText;
    public final TextView internalPercentText;
    public final TextView externalPercentText;
    public final TextView sdcardPercentText;

    protected StorageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DonutProgress internalDonut, DonutProgress externalDonut, DonutProgress sdcardDonut,
            LinearLayout internalContainer, LinearLayout externalContainer,
            TextView internalUsedText, TextView internalFreeText, TextView externalUsedText,
            TextView externalFreeText, TextView sdcardUsedText, TextView sdcardFreeText,
            TextView internalPercentText, TextView externalPercentText, TextView sdcardPercentText) {
        // The field assignments mirror the parameter order, and swapping two same-typed arguments
        // in a subclass would silently show one volume's numbers under another.
        super(_bindingComponent, _root, _localFieldCount);
        this.internalDonut = internalDonut;
        this.externalDonut = externalDonut;
        this.sdcardDonut = sdcardDonut;
        this.internalContainer = internalContainer;
        this.externalContainer = externalContainer;
        this.internalUsedText = internalUsedText;
        this.internalFreeText = internalFreeText;
        this.externalUsedText = externalUsedText;
        this.externalFreeText = externalFreeText;
        this.sdcardUsedText = sdcardUsedText;
        this.sdcardFreeText = sdcardFreeText;
        this.internalPercentText = internalPercentText;
        this.externalPercentText = externalPercentText;
        this.sdcardPercentText = sdcardPercentText;
    }

    /**
     * Uses the default DataBindingComponent.
     */
    public static StorageBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates fragment_storage. The cast holds only if that layout's binding extends this class.
     */
    @Deprecated
    public static StorageBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return (StorageBinding)inflateInternal(inflater, R.layout.fragment_storage, root, attachToRoot, component);
    }
}
