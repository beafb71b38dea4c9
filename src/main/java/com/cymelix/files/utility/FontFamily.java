package com.cymelix.files.utility;

import com.cymelix.files.R;

/**
 * The font families offered in Settings; the chosen one is stored by name in AppPreferences.
 */
public enum FontFamily {
    /**
     * The constant's name is what gets stored, so renaming one loses saved choices.
     */
    Default(R.string.font_family_default),
    Poppins(R.string.font_family_poppins);

    private final int nameRes;

    FontFamily(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getNameRes() {
        return nameRes;
    }
}
