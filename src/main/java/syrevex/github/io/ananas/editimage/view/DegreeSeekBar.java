package syrevex.github.io.ananas.editimage.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The rotation slider of the image editor: a seek bar over the degrees of a full turn.
 */
public class DegreeSeekBar extends AppCompatSeekBar {

    public DegreeSeekBar(Context context) {
        // Delegates so code-made bars get the same maximum.
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Range 0 to 360 inclusive, so both ends of a full turn can be chosen.
        setMax(360);
    }
}
