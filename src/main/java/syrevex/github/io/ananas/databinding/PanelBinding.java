package syrevex.github.io.ananas.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import syrevex.github.io.ananas.R;

/**
 * Binding for the adjustment panel, holding its rows and seek bars.
 */
public abstract class PanelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final SeekBar seekBar4;

    @NonNull
    public final SeekBar seekBar5;

    @NonNull
    public final SeekBar seekBarOne;

    @NonNull
    public final SeekBar seekBarThree;

    /**
     * The last two parameters are named seekBar2 and seekBar3 but are stored in seekBarOne and
     * seekBarThree.
     */
    protected PanelBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout linearLayout,
        LinearLayout linearLayout2, LinearLayout linearLayout3,
        LinearLayout linearLayout4, LinearLayout linearLayout5, SeekBar seekBar4,
        SeekBar seekBar5, SeekBar seekBar2, SeekBar seekBar3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.seekBar4 = seekBar4;
        this.seekBar5 = seekBar5;
        this.seekBarOne = seekBar2;
        this.seekBarThree = seekBar3;
    }
    @NonNull
    public static PanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the panel layout producing this binding type.
        return ((PanelBinding)inflateInternal(inflater, R.layout.panel, root, attachToRoot, component));
    }
}
