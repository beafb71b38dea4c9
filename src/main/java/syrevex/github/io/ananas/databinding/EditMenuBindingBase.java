/*
 * Holds the nine child views of the edit-menu layout as public final fields, so callers reach them
 * without a findViewById lookup. The concrete binding fills these fields through the constructor.
 * Callers get an instance from inflate, which inflates Layouts.editMenu through the data-binding
 * library and casts the result to this type. The two inflate overloads differ only in whether the
 * binding component is supplied or taken from the library default.
 */
package syrevex.github.io.ananas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import syrevex.github.io.ananas.Layouts;

public abstract class EditMenuBindingBase extends ViewDataBinding {

    public final ImageView backImage;

    public final AppCompatImageView doneImage;

    public final RecyclerView recyclerView;

    public final ImageView previewImage;

    public final RelativeLayout leftPanel;

    public final RelativeLayout rightPanel;

    public final ImageView closeImage;

    public final View topDivider;

    public final View bottomDivider;

    /**
     * The fields are assigned once here and never reassigned; any argument may be null if the
     * layout lacks that view, and no check is made.
     */
    protected EditMenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage
        , AppCompatImageView doneImage
        , RecyclerView recyclerView
        , ImageView previewImage
        , RelativeLayout leftPanel
        , RelativeLayout rightPanel
        , ImageView closeImage
        , View topDivider
        , View bottomDivider
    ) {
        // The local field count is the number of observable objects the binding tracks; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.doneImage = doneImage;
        this.recyclerView = recyclerView;
        this.previewImage = previewImage;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.closeImage = closeImage;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public static EditMenuBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the library's default component, which is whatever was last registered
        // with DataBindingUtil.setDefaultComponent, possibly null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditMenuBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the binding the library creates for Layouts.editMenu extends this
        // class.
        return (EditMenuBindingBase)ViewDataBinding.inflateInternal(inflater, Layouts.editMenu, root, attachToRoot, component);
    }

}
