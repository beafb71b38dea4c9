/*
 * Holds the views of a filter panel, one LinearLayout and seven TextViews, as public final fields.
 * The generated subclass fills them once at construction. Nothing here reads or changes the views.
 */
package syrevex.github.io.ananas.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FilterPanelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rightText;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView31;

    /**
     * The parameter order differs from the order of the subclass's slot table, so the subclass
     * must pass each view by name, not by slot number.
     */
    protected FilterPanelBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout rightText, TextView textView2,
        TextView textView16, TextView textView6, TextView textView3,
        TextView textView4, TextView textView5, TextView textView31) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rightText = rightText;
        this.textView2 = textView2;
        this.textView16 = textView16;
        this.textView6 = textView6;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView31 = textView31;
    }
}
