/*
 * Holds the icon image, degree image and DegreeSeekBar of a seek-bar layout as public final
 * fields, assigned once by the subclass constructor.
 */
package syrevex.github.io.ananas.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import syrevex.github.io.ananas.editimage.view.DegreeSeekBar;

public abstract class SeekBarImageBindingBase extends ViewDataBinding {

    public final ImageView iconImage;

    public final ImageView degreeImage;

    public final DegreeSeekBar degreeSeekBar;

    /**
     * Stores the views as given, with no null checks; the concrete binding supplies them from its
     * mapped slots.
     */
    protected SeekBarImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , ImageView degreeImage
        , DegreeSeekBar degreeSeekBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.degreeImage = degreeImage;
        this.degreeSeekBar = degreeSeekBar;
    }

}
