/*
 * Base type for the binding of Layouts.constraintRoot, a layout with no child views to expose. It
 * only forwards construction to ViewDataBinding and provides inflate overloads that inflate that
 * layout through the data-binding library and cast the result to this type.
 */
package syrevex.github.io.ananas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import syrevex.github.io.ananas.Layouts;

public abstract class ViewBindingBase extends ViewDataBinding {

    protected ViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ViewBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the library's default component, which may be null if none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only when the binding created for Layouts.constraintRoot extends this
        // class.
        return (ViewBindingBase)ViewDataBinding.inflateInternal(inflater, Layouts.constraintRoot, root, attachToRoot, component);
    }

}
