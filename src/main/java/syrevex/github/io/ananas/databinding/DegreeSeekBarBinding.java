/*
 * Exposes the views of the degree_seek_bar layout as public final fields and offers static inflate
 * helpers that build the binding for that layout. Callers inflate through one of these methods,
 * then use the DegreeSeekBar, ImageView, LinearLayout and TextView fields directly instead of
 * finding them by id.
 */
package syrevex.github.io.ananas.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import syrevex.github.io.ananas.R;
import syrevex.github.io.ananas.editimage.view.DegreeSeekBar;

public abstract class DegreeSeekBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout seekLayout;

    @NonNull
    public final DegreeSeekBar seekbar;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView txt1;

    @NonNull
    public final TextView txt2;

    @NonNull
    public final TextView txt3;

    @NonNull
    public final TextView txt4;

    @NonNull
    public final TextView txt5;

    /**
     * Stores each view as passed. The implementing subclass decides which view fills which
     * parameter, so this parameter order and the subclass's arguments must change together.
     */
    protected DegreeSeekBarBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView iconImage, LinearLayout seekLayout,
        DegreeSeekBar seekbar, TextView textView8, TextView textView9,
        TextView txt1, TextView txt2, TextView txt3, TextView txt4, TextView txt5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.seekLayout = seekLayout;
        this.seekbar = seekbar;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.txt1 = txt1;
        this.txt2 = txt2;
        this.txt3 = txt3;
        this.txt4 = txt4;
        this.txt5 = txt5;
    }
    /**
     * Delegates with the default DataBindingComponent from DataBindingUtil, which is null when
     * none was set.
     */
    @NonNull
    public static DegreeSeekBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DegreeSeekBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.degree_seek_bar and returns the binding made for it.
        // The cast holds only while that layout maps to a subclass of this type. With attachToRoot
        // false, root supplies only layout parameters.
        return ((DegreeSeekBarBinding)inflateInternal(inflater, R.layout.degree_seek_bar, root, attachToRoot, component));
    }
}
