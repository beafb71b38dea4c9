/*
 * Exposes the views of the R.layout.duplicate_file layout as final fields: a checkbox, a progress
 * bar, a RecyclerView, a button, a text view and two linear layouts. The static inflate methods
 * are the entry point: the three-argument form picks DataBindingUtil's default component, and the
 * four-argument form inflates the layout through inflateInternal and casts the result, so the
 * concrete subclass created for the layout fills these fields.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public abstract class DuplicateFileBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final LinearLayout linearLayout1;

    public final ProgressBar progressBar;

    /**
     * The list view; this binding sets neither an adapter nor a layout manager on it, so the
     * caller must attach them.
     */
    public final RecyclerView recyclerView;

    public final LinearLayout linearLayout2;

    public final Button button;

    public final TextView textView;

    protected DuplicateFileBinding(Object bindingComponent, View root, int localFieldCount
            , CheckBox checkBox
            , LinearLayout linearLayout1
            , ProgressBar progressBar
            , RecyclerView recyclerView
            , LinearLayout linearLayout2
            , Button button
            , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.linearLayout1 = linearLayout1;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.linearLayout2 = linearLayout2;
        this.button = button;
        this.textView = textView;
    }

    public static DuplicateFileBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DuplicateFileBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot, Object bindingComponent) {
        // With a null root and attachToRoot false, the inflated tree comes back detached, as with
        // LayoutInflater.
        return (DuplicateFileBinding) inflateInternal(inflater, R.layout.duplicate_file, root, attachToRoot, bindingComponent);
    }
}
