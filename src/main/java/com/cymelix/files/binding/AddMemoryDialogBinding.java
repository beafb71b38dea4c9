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

/**
 * Base binding for dialog_add_memory. It holds buttons, a calendar, a text field and a two-option
 * radio group.
 */
public abstract class AddMemoryDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button btnPositive;

    @NonNull
    public final Button btnNegative;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final EditText etText;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RadioGroup rgGroup;

    @NonNull
    public final RadioButton rbFirst;

    @NonNull
    public final RadioButton rbSecond;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvHint;

    /**
     * Parameters of the same type (the two Buttons, the two RadioButtons, the three TextViews) can
     * be swapped without a compile error, so keep this order in sync with the subclasses.
     */
    protected AddMemoryDialogBinding(Object bindingComponent, View root, int localFieldCount, Button btnPositive, Button btnNegative, CalendarView calendarView, EditText etText, ImageView ivIcon, RadioGroup rgGroup, RadioButton rbFirst, RadioButton rbSecond, RelativeLayout rlContent, TextView tvTitle, TextView tvMessage, TextView tvHint) {
        super(bindingComponent, root, localFieldCount);
        this.btnPositive = btnPositive;
        this.btnNegative = btnNegative;
        this.calendarView = calendarView;
        this.etText = etText;
        this.ivIcon = ivIcon;
        this.rgGroup = rgGroup;
        this.rbFirst = rbFirst;
        this.rbSecond = rbSecond;
        this.rlContent = rlContent;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.tvHint = tvHint;
    }

    /**
     * Inflates with the default binding component.
     */
    @NonNull
    public static AddMemoryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddMemoryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails if dialog_add_memory maps to a different binding type.
        return (AddMemoryDialogBinding) inflateInternal(inflater, R.layout.dialog_add_memory, root, attachToRoot, component);
    }

}
