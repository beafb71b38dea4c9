/*
 * Base RecyclerView adapter for Editable items. It holds the item list, sorts it, filters it
 * through a ListState selector and supplies fast-scroller section titles. onUpdate refills the
 * list and then copies each item's selected flag from the selector's selection engine, so
 * setSelector must be called first for selection to show. getComparator builds a comparator whose
 * key comes from getComparisonMode and whose direction comes from getFallbackComparisonMode;
 * subclasses override these hooks and compareFallback to add modes. getSectionTitle reads the same
 * primary sort mode, so titles follow the current sort.
 */
package com.cymelix.files.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;

import com.cymelix.files.R;
import com.cymelix.files.explorer.model.Editable;
import com.cymelix.files.explorer.util.DatabaseHelper;
import com.cymelix.files.sort2.ListState;
import com.genonbeta.android.framework.util.FileUtils;
import com.genonbeta.android.framework.util.MathUtils;
import com.genonbeta.android.framework.widget.RecyclerViewAdapter;
import com.genonbeta.android.framework.widget.recyclerview.FastScroller;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class BaseEditableAdapter<T extends Editable,
        V extends BaseEditableAdapter.EditableViewHolder>
        extends RecyclerViewAdapter<T, V>
        implements FilterableSource<T>, FastScroller.SectionTitleProvider {

    /**
     * Backing list; always the same instance, refilled in place by onUpdate and used there as the
     * lock.
     */
    private final List<T> items = new ArrayList<>();
    /**
     * Supplies the filter keywords and the selection engine; null until setSelector is called.
     */
    private ListState<T> selector;
    /**
     * Created lazily by getComparator and then reused.
     */
    private Comparator<T> comparator;
    // Sort modes: 100 = name, 110 = date, 120 = size
    private int sortMode = 100;
    /**
     * Sets the sort direction in SortComparator: 100 keeps ascending order, and any other value
     * swaps the operands.
     */
    private int secondarySortMode = 100;
    private boolean headerVisible = false;

    public BaseEditableAdapter(Context context) {
        super(context);
        // Stable ids let RecyclerView match rows across updates; they come from getItemId below.
        setHasStableIds(true);
    }

    /**
     * Called for comparison modes other than 100, 110 and 120; the default of 1 ranks the first
     * argument after the second, so subclasses that add modes override this.
     */
    public int compareFallback(int sortMode, int secondarySortMode, T object1, T object2) {
        return 1;
    }

    public Comparator<T> getComparator() {
        if (comparator == null)
            comparator = new SortComparator();

        return comparator;
    }

    public ListState<T> getSelector() {
        return selector;
    }

    /**
     * Uses the holder's adapter position, so a holder that has no position makes getItem throw.
     */
    public T getItemForHolder(V holder) {
        return getItem(holder.getAdapterPosition());
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Only the primary sort mode matters: name gives the upper-cased first initial, date gives a
     * date-only string, size gives a size expression, and an unknown mode returns the position as
     * text.
     */
    public String getSectionTitle(int index, T object) {
        switch (getSortMode()) {
            case 100:
                return formatName(object.getComparableName());
            case 110:
                return formatDate(object.getComparableDate());
            case 120:
                return FileUtils.sizeExpression(object.getComparableSize(), false);
            default:
                return String.valueOf(index);
        }
    }

    public String formatDate(long date) {
        return String.valueOf(DateUtils.formatDateTime(getContext(), date, DateUtils.FORMAT_SHOW_DATE));
    }

    public String formatName(String name) {
        return DatabaseHelper.getInitials(name, 1).toUpperCase();
    }

    public int getSortMode() {
        return sortMode;
    }

    /**
     * Per-pair hook for the comparison key; by default it ignores both items and returns the
     * current sort mode.
     */
    public int getComparisonMode(T object1, T object2) {
        return getSortMode();
    }

    public int getSecondarySortMode() {
        return secondarySortMode;
    }

    /**
     * Per-pair hook that SortComparator reads to pick the sort direction.
     */
    public int getFallbackComparisonMode(T object1, T object2) {
        return getSecondarySortMode();
    }

    public boolean isSectionSupported() {
        return false;
    }

    @Override
    public boolean matchesFilter(T editable) {
        // Needs a selector; with null or no keywords every item matches, otherwise the item
        // decides through applyFilter.
        String[] patternList = getSelector().getFilter().getKeywords(getSelector());

        if (patternList != null && patternList.length > 0)
            return editable.applyFilter(patternList);

        return true;
    }

    public boolean updateHeaderState(int columnSize, boolean force) {
        // Example: 2 columns gives true without force and false with it, 3 columns gives true
        // either way, and 1 column gives false.
        headerVisible = (!force && columnSize > 1) || columnSize > 2;
        return headerVisible;
    }

    public void setSelector(ListState<T> selector) {
        this.selector = selector;
    }

    /**
     * Only stores the modes; nothing is re-sorted or rebound here.
     */
    public void setSortModes(int sortMode, int secondarySortMode) {
        this.sortMode = sortMode;
        this.secondarySortMode = secondarySortMode;
    }

    @Override
    public void onUpdate(List<T> list) {
        // Refilling under the list's own lock keeps the reference returned by getItems valid;
        // selection flags are refreshed after the copy.
        synchronized (getItems()) {
            items.clear();
            items.addAll(list);
            applySelection(getItems());
        }
    }

    public static class EditableViewHolder extends RecyclerViewAdapter.ViewHolder {

        private View rootView;

        public EditableViewHolder(View itemView) {
            super(itemView);
        }

        public View getContentView() {
            return rootView == null ? getView() : rootView;
        }
    }

    /**
     * Does nothing without a selector or selection engine; otherwise it overwrites every item's
     * selected flag with the engine's answer.
     */
    public synchronized void applySelection(List<T> list) {
        if (getSelector() == null || getSelector().getSelectionEngine() == null)
            return;

        for (T item : list)
            item.setSelectableSelected(selector.getSelectionEngine().isSelected(item));
    }

    @Override
    public List<T> getList() {
        return getItems();
    }

    @Override
    public int getCount() {
        return getItems().size();
    }

    @Override
    public T getItem(int position) {
        // Positions outside 0..count-1 raise a checked Exception that sneakyThrow passes on
        // without a throws clause, so callers must catch Exception, as getSectionTitle and
        // getItemId do.
        try {
            if (position < getCount() && position >= 0)
                return getList().get(position);

            throw new Exception("The list does not contain  this index: " + position);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the given throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        // The cast is erased at runtime, so the original throwable propagates unchanged.
        throw (E) throwable;
    }

    @Override
    public String getSectionTitle(int position) {
        // An out-of-range position yields the empty-symbol string instead of a title.
        try {
            return getSectionTitle(position, getItem(position));
        } catch (Exception e) {
            e.printStackTrace();
            return getContext().getString(R.string.text_emptySymbol);
        }
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public long getItemId(int position) {
        try {
            // For an out-of-range position the id comes from DatabaseHelper.generateId() instead
            // of from an item.
            return getItem(position).getId();
        } catch (Exception e) {
            e.printStackTrace();
            return DatabaseHelper.generateId();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Reads the adapter's sort modes on every compare, so a later setSortModes applies to the next
     * sort.
     */
    private class SortComparator implements Comparator<T> {
        Collator collator;

        public SortComparator() {
        }

        @Override
        public int compare(T object1, T object2) {
            // With direction mode 100 the operands keep their order; otherwise they are swapped,
            // reversing every key comparison. Example: under mode 110, object1 A and object2 B are
            // compared as B against A, so the larger key sorts first.
            boolean inverse = getFallbackComparisonMode(object1, object2) == 100;
            T obj1 = inverse ? object1 : object2;
            T obj2 = inverse ? object2 : object1;

            // These checks use the unswapped object1 and object2, so items without comparison
            // support sort after supported ones in either direction; two unsupported items return
            // 1.
            if (obj1.comparisonSupported() == obj2.comparisonSupported()
                    && !obj1.comparisonSupported())
                return 1;

            if (!object1.comparisonSupported())
                return 1;

            if (!object2.comparisonSupported())
                return -1;

            // Modes 110 and 120 compare numbers through MathUtils.compare, 100 compares names with
            // the collator, and any other mode goes to compareFallback.
            int comparisonMode = getComparisonMode(object1, object2);
            switch (comparisonMode) {
                case 110:
                    return MathUtils.compare(obj1.getComparableDate(), obj2.getComparableDate());
                case 120:
                    return MathUtils.compare(obj1.getComparableSize(), obj2.getComparableSize());
                case 100:
                    return getCollator().compare(obj1.getComparableName(), obj2.getComparableName());
                default:
                    return compareFallback(getSortMode(), getSecondarySortMode(), obj1, obj2);
            }
        }

        public Collator getCollator() {
            if (collator == null) {
                // TERTIARY strength also separates names that differ only in case or accents, so
                // they do not tie.
                collator = Collator.getInstance();
                collator.setStrength(Collator.TERTIARY);
            }

            return collator;
        }

    }

}
