/*
 * Searches a view tree for views whose content description matches the given text and returns the
 * first match, or null when none match.
 */
package com.cymelix.files.analytics;

import android.view.View;

import java.util.ArrayList;

public class ViewUtils {
    public static View findViewByText(View root, String text) {
        ArrayList<View> outViews = new ArrayList<>();
        root.findViewsWithText(outViews, text, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (outViews.size() > 0) return outViews.get(0);
        return null;
    }
}
