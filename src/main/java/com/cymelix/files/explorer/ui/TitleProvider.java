package com.cymelix.files.explorer.ui;

import android.content.Context;

/**
 * A home pager page that names its own tab.
 */
public interface TitleProvider {
    /**
     * Takes a Context so the title can come from string resources.
     */
    String getTitle(Context context);
}
