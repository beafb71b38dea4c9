package syrevex.github.io.ananas.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the filter panel, holding one container and seven text views.
 */
public abstract class FilterPanelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout laterals;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView31;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    protected FilterPanelBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout laterals, TextView rightText,
        TextView textView16, TextView textView2, TextView textView3,
        TextView textView31, TextView textView4, TextView textView5) {
        // Must run before the final fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.laterals = laterals;
        this.rightText = rightText;
        this.textView16 = textView16;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView31 = textView31;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }
}
