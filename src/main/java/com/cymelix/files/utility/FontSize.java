package com.cymelix.files.utility;

import com.cymelix.files.R;

/**
 * The text sizes offered in Settings; the chosen one is stored by name in AppPreferences.
 */
public enum FontSize {
    /**
     * Choices are stored by name, so constants may be reordered but renaming one loses saved
     * choices.
     */
    Standard(R.string.font_size_standard),
    Large(R.string.font_size_large),
    ExLarge(R.string.font_size_extra_large);

    private final int nameRes;

    FontSize(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getNameRes() {
        return nameRes;
    }
}
