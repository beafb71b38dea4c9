/*
 * Exposes the views of the panel layout, five LinearLayouts and four SeekBars, as public final
 * fields, and offers static inflate helpers for that layout. Some names do not follow the types:
 * seekBar, seekBar2 and seekBar3 are LinearLayouts, while the SeekBars are seekBar4, seekBar5,
 * seekBarOne and seekBarThree.
 */
package syrevex.github.io.ananas.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import syrevex.github.io.ananas.R;

public abstract class PanelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout seekBar2;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout seekBar;

    @NonNull
    public final LinearLayout seekBar3;

    @NonNull
    public final SeekBar seekBar5;

    @NonNull
    public final SeekBar seekBar4;

    @NonNull
    public final SeekBar seekBarOne;

    @NonNull
    public final SeekBar seekBarThree;

    /**
     * Parameter names and field names differ for the last two SeekBars, so the pairing is by
     * position: the eighth view becomes seekBarOne and the ninth seekBarThree.
     */
    protected PanelBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout seekBar2,
        LinearLayout linearLayout5, LinearLayout linearLayout3,
        LinearLayout seekBar, LinearLayout seekBar3, SeekBar seekBar5,
        SeekBar seekBar4, SeekBar linearLayout4, SeekBar textView15) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar2 = seekBar2;
        this.linearLayout5 = linearLayout5;
        this.linearLayout3 = linearLayout3;
        this.seekBar = seekBar;
        this.seekBar3 = seekBar3;
        this.seekBar5 = seekBar5;
        this.seekBar4 = seekBar4;
        // seekBarOne and seekBarThree take the parameters named linearLayout4 and textView15. The
        // subclass fills these from the views with ids linearLayout4 and textView15, which must
        // therefore be SeekBars in the layout.
        this.seekBarOne = linearLayout4;
        this.seekBarThree = textView15;
    }
    @NonNull
    public static PanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, possibly null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.panel and returns its binding; the cast holds only
        // while that layout maps to a subclass of PanelBinding.
        return ((PanelBinding)inflateInternal(inflater, R.layout.panel, root, attachToRoot, component));
    }
}
