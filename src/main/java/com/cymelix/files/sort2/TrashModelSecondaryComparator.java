/*
 * Supplies one shared raw Comparator that orders TrashFileModel items by the name of each item's
 * current file, ignoring letter case. The overridden combinators just call Comparator's defaults.
 */
package com.cymelix.files.sort2;

import com.cymelix.files.explorer.model.TrashFileModel;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * @noinspection rawtypes
 */
public final class TrashModelSecondaryComparator implements Comparator {
    /**
     * The single stateless instance, behind a private constructor.
     */
    public final static TrashModelSecondaryComparator instance = new TrashModelSecondaryComparator();

    private TrashModelSecondaryComparator() {
    }

    /**
     * Both names go through toLowerCase with the default locale before String.compareTo, so
     * "b.txt" and "A.txt" become "b.txt" and "a.txt" and A.txt sorts first, while "Song.mp3" and
     * "song.mp3" compare as 0 and keep their order in a stable sort.
     */
    @Override
    public final int compare(final Object o1, final Object o2) {
        // Elements must be TrashFileModel or the cast throws; orders by name, a different
        // key from TrashModelComparator's date.
        return ((TrashFileModel) o1).getmCurrentFile().getName().toLowerCase().compareTo(((TrashFileModel) o2).getmCurrentFile().getName().toLowerCase());
    }

    @Override
    public Comparator reversed() {
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator.super.thenComparing(function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        // The given comparator is consulted only for those pairs whose names compare as equal.
        return Comparator.super.thenComparing(comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator.super.thenComparingDouble(function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator.super.thenComparingInt(function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator.super.thenComparingLong(function);
    }
}
