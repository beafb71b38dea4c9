package com.cymelix.files.explorer.activity;

import com.cymelix.files.share.models.FilesListModel;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless comparator for FilesListModel lists, usable as either a java.util or a j$ Comparator.
 */
public final class FilesListModelComparator implements Comparator, j$.util.Comparator {
    /**
     * Shared singleton, since the comparator holds no state.
     */
    public static final FilesListModelComparator INSTANCE = new FilesListModelComparator();

    private FilesListModelComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // Casts without checks, so a list with any other element type throws ClassCastException.
        // The ordering is defined by compareFilesListModels.
        return CleanDownloadedFilesActivity.compareFilesListModels((FilesListModel) first, (FilesListModel) second);
    }

    @Override
    public Comparator reversed() {
        // Default methods forward to the desugar helpers so reversed and chained comparators keep
        // the standard semantics.
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }
}
