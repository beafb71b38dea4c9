/*
 * Exposes the RecyclerView and the divider view of the recycler-panel layout as public final
 * fields. Instances are created by inflating Layouts.recyclerPanel through the data-binding
 * library and casting the result.
 */
package syrevex.github.io.ananas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import syrevex.github.io.ananas.Layouts;

public abstract class RecyclerPanelBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final View divider;

    protected RecyclerPanelBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    public static RecyclerPanelBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Takes the component from the library default rather than from the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerPanelBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only when the binding created for Layouts.recyclerPanel extends this
        // class.
        return (RecyclerPanelBindingBase)ViewDataBinding.inflateInternal(inflater, Layouts.recyclerPanel, root, attachToRoot, component);
    }

}
