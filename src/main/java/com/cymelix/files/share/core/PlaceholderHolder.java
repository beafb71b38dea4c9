package com.cymelix.files.share.core;

import android.app.Activity;

/**
 * The type of helper fields (history, selection listener, security callbacks) whose helpers this
 * build does not have. No implementation exists, so such a field is never assigned and stays
 * null; every call below sits behind a null check at its call site.
 */
public abstract class PlaceholderHolder
{
    public abstract void attach(Activity activity);

    public abstract void resumeReload();

    public abstract void pauseReload();

    public abstract void onSelectionChanged(int count);

    public abstract void onSelectionCleared(int count);

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void onPatternConfirm();

    public abstract void onPatternSet();

    public abstract void onSetSecurityQuestion();

    public abstract void onSetNewPin();
}
