package com.cymelix.files.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView every file list uses; the common place for list-wide behaviour, so screens
 * and bindings name this type rather than RecyclerView itself.
 */
public class CustomCommonRecyclerView extends RecyclerView {

    public CustomCommonRecyclerView(Context context) {
        super(context);
    }

    public CustomCommonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All three constructors pass straight through, so the view can be inflated from XML with or
     * without a style.
     */
    public CustomCommonRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
