/*
 * Exposes the one RecyclerView of the recycler-list layout as a public final field. Instances are
 * created by inflating Layouts.recyclerList through the data-binding library and casting the
 * result to this type.
 */
package syrevex.github.io.ananas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import syrevex.github.io.ananas.Layouts;

public abstract class RecyclerListBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected RecyclerListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static RecyclerListBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component; the overload below takes one explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerListBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding created for Layouts.recyclerList is not a
        // subclass of this type.
        return (RecyclerListBindingBase)ViewDataBinding.inflateInternal(inflater, Layouts.recyclerList, root, attachToRoot, component);
    }

}
