/*
 * Exposes the five views of the item_summary layout as public final fields and offers static
 * inflate helpers for that layout. rightText is a LinearLayout and rightContainer a TextView; the
 * field types follow the views the subclass casts, not the names. Callers inflate through inflate
 * and then use the fields directly.
 */
package syrevex.github.io.ananas.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import syrevex.github.io.ananas.R;

public abstract class ItemSummaryBinding extends ViewDataBinding {
    @NonNull
    public final TextView headingText;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout rightText;

    @NonNull
    public final TextView rightContainer;

    @NonNull
    public final TextView summaryText;

    /**
     * Stores each view as given; the subclass passes them in this exact order, matched by id.
     */
    protected ItemSummaryBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView headingText, LinearLayout leftContainer,
        LinearLayout rightText, TextView rightContainer, TextView summaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headingText = headingText;
        this.leftContainer = leftContainer;
        this.rightText = rightText;
        this.rightContainer = rightContainer;
        this.summaryText = summaryText;
    }
    /**
     * Uses DataBindingUtil's default component, which may be null when none was set.
     */
    @NonNull
    public static ItemSummaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSummaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_summary and returns its binding. The cast holds
        // only while that layout maps to a subclass of ItemSummaryBinding; root supplies layout
        // parameters even when attachToRoot is false.
        return ((ItemSummaryBinding)inflateInternal(inflater, R.layout.item_summary, root, attachToRoot, component));
    }
}
