package com.cymelix.files.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout for grid cells: it is always as tall as it is wide.
 */
public class GridRelativeLayout extends RelativeLayout {

    public GridRelativeLayout(Context context) {
        super(context);
    }

    public GridRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the measured height match the width,
        // which keeps every cell square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
