/*
 * Abstract holder for a row of three side-by-side layouts, each with its own text view, kept in
 * public final fields that a subclass sets.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoRowBinding extends ViewDataBinding {

    public final RelativeLayout leftLayout;
    public final RelativeLayout centerLayout;
    public final RelativeLayout rightLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * Fields are assigned by parameter position: the three layouts in order, then the three text
     * views in the same order.
     */
    protected InfoRowBinding(final Object view, final View root, final int bindingY, final RelativeLayout rlCreateAlbum, final RelativeLayout rlCreateCollage, final RelativeLayout rlCreateMovie, final TextView tvCreateAlbum, final TextView tvCreateCollage, final TextView tvCreateMovie) {
        super(view, root, bindingY);
        this.leftLayout = rlCreateAlbum;
        this.centerLayout = rlCreateCollage;
        this.rightLayout = rlCreateMovie;
        this.firstText = tvCreateAlbum;
        this.secondText = tvCreateCollage;
        this.thirdText = tvCreateMovie;
    }
}
