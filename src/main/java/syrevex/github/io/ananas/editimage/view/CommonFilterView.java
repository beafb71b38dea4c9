package syrevex.github.io.ananas.editimage.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The preview image of the filter panel of the image editor.
 */
public class CommonFilterView extends AppCompatImageView {

    public CommonFilterView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor.
     */
    public CommonFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
