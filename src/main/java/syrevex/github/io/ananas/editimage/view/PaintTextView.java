package syrevex.github.io.ananas.editimage.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text layer the image editor paints over the picture.
 */
public class PaintTextView extends AppCompatTextView {

    public PaintTextView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor.
     */
    public PaintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
