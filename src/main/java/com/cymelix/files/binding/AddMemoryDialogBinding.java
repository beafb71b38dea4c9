/*
 * Holds typed references to the views of the dialog_add_memory layout and can inflate that layout
 * into an instance. Callers use a static inflate method: the three-argument form supplies the
 * default binding component and passes it to the four-argument form. The four-argument form has
 * inflateInternal build the view tree and its binding, then casts that binding to this type. The
 * final fields are set once in the constructor, and callers then read them directly instead of
 * looking views up by id.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public abstract class AddMemoryDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final CalendarView calenderView;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final ImageView ivCalender;

    @NonNull
    public final RadioGroup rGroup;

    @NonNull
    public final RadioButton rbCustom;

    @NonNull
    public final RadioButton rbHealthy;

    @NonNull
    public final RelativeLayout relCalender;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDateHeader;

    @NonNull
    public final TextView tvMusic;

    /**
     * Views arrive by position and each one is stored in the field of the same name.
     * localFieldCount goes to the superclass unchanged.
     */
    protected AddMemoryDialogBinding(Object bindingComponent, View root, int localFieldCount, Button btnCancel, Button btnNext, CalendarView calenderView, EditText etTitle, ImageView ivCalender, RadioGroup rGroup, RadioButton rbCustom, RadioButton rbHealthy, RelativeLayout relCalender, TextView tvDate, TextView tvDateHeader, TextView tvMusic) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnNext = btnNext;
        this.calenderView = calenderView;
        this.etTitle = etTitle;
        this.ivCalender = ivCalender;
        this.rGroup = rGroup;
        this.rbCustom = rbCustom;
        this.rbHealthy = rbHealthy;
        this.relCalender = relCalender;
        this.tvDate = tvDate;
        this.tvDateHeader = tvDateHeader;
        this.tvMusic = tvMusic;
    }

    @NonNull
    public static AddMemoryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was last set on DataBindingUtil, or null if none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddMemoryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if dialog_add_memory is bound to this class; otherwise a
        // ClassCastException is thrown. When attachToRoot is true and root is non-null, the
        // inflated tree is also added to root.
        return (AddMemoryDialogBinding) inflateInternal(inflater, R.layout.dialog_add_memory, root, attachToRoot, component);
    }

}
