package com.cymelix.files.explorer.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The row container of the list items; it lays out like a RelativeLayout.
 */
public class ComparativeRelativeLayout extends RelativeLayout {

    public ComparativeRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Used when the row is inflated from XML; it adds nothing to RelativeLayout.
     */
    public ComparativeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
