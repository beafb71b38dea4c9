package com.cymelix.files.battery;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

/**
 * Base of the About phone pages (battery, device, OS): keeps the host context and its resources,
 * which the pages read their receivers, services and labels from.
 */
public class BaseFragment extends Fragment {

    protected Context context;
    protected Resources resources;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields stay null until onAttach, so a page must not read them before it is
        // attached.
        this.context = context;
        this.resources = context.getResources();
    }
}
