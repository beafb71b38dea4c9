/*
 * Holds a fixed list of eight colours in DEFAULT and returns one of them, picked at random, on
 * each call. ColorPalette is a static shortcut to DEFAULT's pick.
 */
package com.cymelix.files.share.custom;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Background colours for letter avatars.
 */
public class AvatarStyle {

    public static final AvatarStyle DEFAULT = new AvatarStyle(Arrays.asList(
            0xfff16364, 0xfff58559, 0xfff9a43e, 0xffe4c62e,
            0xff67bf74, 0xff59a2be, 0xff2093cd, 0xffad62a7));

    private final List<Integer> colors;
    /**
     * Seeded with the current time, so the sequence of picks differs from run to run.
     */
    private final Random random = new Random(System.currentTimeMillis());

    private AvatarStyle(List<Integer> colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        return colors.get(random.nextInt(colors.size()));
    }

    /**
     * Static access to the default palette.
     */
    public static class ColorPalette {
        public static int getRandomColor() {
            return DEFAULT.getRandomColor();
        }
    }
}
