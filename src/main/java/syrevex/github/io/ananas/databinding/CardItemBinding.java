/*
 * Keeps the four views of a card item layout as public final fields. The generated subclass fills
 * them once with the views it found in the inflated tree, so callers use them without looking them
 * up by id.
 */
package syrevex.github.io.ananas.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final RelativeLayout viewBackground;

    /**
     * Stores each view as given. _localFieldCount goes to ViewDataBinding; the subclass passes 0
     * because nothing in the layout is observed.
     */
    protected CardItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CardView cardView, ImageView imageView,
        TextView textView, RelativeLayout viewBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.textView = textView;
        this.viewBackground = viewBackground;
    }
}
