package com.cymelix.files.explorer.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.cymelix.files.share.custom.SmoothCheckBoxFilled;

/**
 * The "select all" check box of the list screens: the round check box, outlined when unchecked.
 */
public class SmoothCheckBoxFilledOutLine extends SmoothCheckBoxFilled {

    public SmoothCheckBoxFilledOutLine(Context context) {
        super(context);
    }

    /**
     * The inflation constructor; layouts that declare this view need it, and attrs pass through
     * unchanged.
     */
    public SmoothCheckBoxFilledOutLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
