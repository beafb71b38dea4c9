/*
 * Builds a sectioned file list: a subclass's collect fills a FileCollector, which appends items
 * straight to the result list or, in mode 110, groups them under DateMerger keys. loadItems puts
 * the groups in descending order, sorts each group with the adapter comparator, and puts a header
 * item before its members. That header carries the group size, the first member's date and an id
 * derived from its title. Without groups the flat list is simply sorted. FileItem serves as both
 * file row and header, told apart by a non-null title, and ItemViewHolder binds the title text of
 * either kind.
 */
package com.cymelix.files.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cymelix.files.explorer.model.Editable;
import com.cymelix.files.explorer.util.FileModel;

import com.genonbeta.android.framework.util.listing.ComparableMerger;
import com.genonbeta.android.framework.util.listing.Lister;
import com.genonbeta.android.framework.util.listing.Merger;
import com.genonbeta.android.framework.util.listing.merger.DateMerger;
import com.genonbeta.android.framework.util.listing.merger.StringMerger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class SortedFileAdapter<T extends SortedFileAdapter.SortableItem, V extends SortedFileAdapter.ItemViewHolder> extends BaseEditableAdapter<T, V> {

    /**
     * Mode 110 makes the collector group by date and makes section titles show dates; a change
     * through setSortMode takes effect on the next loadItems.
     */
    private int sortMode;

    public SortedFileAdapter(Context context, int sortMode) {
        super(context);
        this.sortMode = sortMode;
    }

    protected abstract void collect(FileCollector<T> collector);

    protected abstract T createHeader(String name);

    /**
     * Subclasses can override this to supply their own collector; loadItems passes in the list it
     * will return, so items added directly end up in the result.
     */
    public FileCollector<T> createCollector(List<T> toAddResults, int mode) {
        return new FileCollector<>(toAddResults, mode);
    }

    public int getSortMode() {
        return sortMode;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    @Override
    public String getSectionTitle(int position, T item) {
        // Headers show their own title; in date mode a regular item's section title is its
        // formatted comparable date, otherwise the base adapter decides.
        if (item.isHeader()) {
            return item.getTitle();
        } else if (getSortMode() == 110) {
            return formatDate(item.getComparableDate());
        } else {
            return super.getSectionTitle(position, item);
        }
    }

    @Override
    public List<T> loadItems() {

        List<T> toAdd = new ArrayList<>();
        // The collector writes ungrouped items into toAdd itself, while grouped items are held in
        // its merger list until the loop below copies them in.
        FileCollector<T> c = createCollector(toAdd, getSortMode());

        collect(c);

        // Groups only form through offerObliged, which add calls only in mode 110, so other modes
        // take the flat branch.
        if (c.getList().size() > 0) {
            // groups are listed in descending order
            Collections.sort(c.getList(), new Comparator<ComparableMerger<T>>() {
                @Override
                public int compare(ComparableMerger<T> o1, ComparableMerger<T> o2) {
                    return o2.compareTo(o1);
                }
            });
            for (ComparableMerger<T> sortedList : c.getList()) {
                // Members are sorted before index 0 is read, so the header's date comes from the
                // first item in comparator order.
                Collections.sort(sortedList.getBelongings(), getComparator());

                T headerItem = createHeader(describeKey(sortedList));

                T firstItem = sortedList.getBelongings().get(0);

                if (headerItem != null) {
                    toAdd.add(headerItem);
                }
                headerItem.setChildCount(sortedList.getBelongings().size());
                headerItem.setComparableDate(firstItem.getComparableDate());
                // header ids are derived from the title
                headerItem.setId(~headerItem.getTitle().hashCode());
                toAdd.addAll(sortedList.getBelongings());
            }
        } else {
            // Items were appended to toAdd in collection order, so one sort with the adapter
            // comparator is all this branch needs.
            Collections.sort(toAdd, getComparator());
        }
        return toAdd;
    }

    /**
     * Turns a group into header text: date groups show the formatted time, string groups their
     * key, and any other merger falls back to toString.
     */
    public String describeKey(Merger sortedList) {
        if (sortedList instanceof DateMerger) {
            return String.valueOf(formatDate(((DateMerger) sortedList).getTime()));
        } else if (sortedList instanceof StringMerger) {
            return ((StringMerger) sortedList).getKey();
        }
        return sortedList.toString();
    }

    @Override
    public int getItemViewType(int position) {
        // Any failure reading or casting the item is logged, and the row gets view type 0.
        try {
            return ((SortableItem) getItem(position)).getType();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static class ItemViewHolder extends BaseEditableAdapter.EditableViewHolder {
        private TextView textView;
        private int level;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public ItemViewHolder(View itemView, int textViewId) {
            this(itemView, (TextView) itemView.findViewById(textViewId));
        }

        public ItemViewHolder(View itemView, TextView textView) {
            super(itemView);
            this.textView = textView;
        }

        public TextView getTextView() {
            return textView;
        }

        public boolean hasTextView() {
            return this.textView != null;
        }

        public ItemViewHolder setLevel(int level) {
            this.level = level;
            return this;
        }

        /**
         * Sets the text only when both a text view and a title exist, and reports whether it did,
         * so callers can bind another way on false.
         */
        public boolean bind(SortableItem item) {
            boolean canBind = getTextView() != null && item.getTitle() != null;
            if (canBind) {
                getTextView().setText(item.getTitle());
                setLevel(item.getLevel());
            }
            return canBind;
        }
    }

    public static class FileItem extends FileModel implements SortableItem {


        /**
         * Row view type reported through getItemViewType; only the header constructor sets it, so
         * file rows stay at 0.
         */
        public int type = 0;
        public String title;

        public FileItem(int header, String title) {
            this.type = header;
            this.title = title;
        }

        public FileItem(long id, String path, String name, String mime, long size, long lastModified, Uri uri) {
            super(id, path, name, mime, size, lastModified, uri);
        }

        @Override
        public boolean isHeader() {
            // Only the header constructor sets the title, so its presence marks a header.
            return title != null;
        }

        @Override
        public void setChildCount(long childCount) {
            this.count = childCount;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public void setComparableDate(long comparableDate) {
            ((FileModel) this).date = comparableDate;
        }


        @Override
        public boolean setSelectableSelected(boolean selected) {
            // Headers can never be selected; they return false without reaching the base selection
            // logic.
            return !isHeader() && super.setSelectableSelected(selected);
        }
    }

    public interface SortableItem extends Editable {
        int getLevel();

        boolean isHeader();

        void setChildCount(long childCount);

        int getType();

        String getTitle();

        void setComparableDate(long getComparableDate);
    }

    public static class FileCollector<T extends SortableItem> extends Lister<T, ComparableMerger<T>> {

        private final int mode;
        private final List<T> list;
        private FileCollector.CollectorFilter<T> filter;

        public FileCollector(List<T> list, int mode) {
            this.list = list;
            this.mode = mode;
        }

        public FileCollector<T> setFilter(FileCollector.CollectorFilter<T> filter) {
            this.filter = filter;
            return this;
        }

        public void add(T fileItem) {
            // mode 110 groups items by their date, mode 100 skips the filter
            if (mode == 110) {
                // Instead of being appended, the item goes to the inherited grouping logic under a
                // DateMerger built from its comparable date, and loadItems later reads those
                // groups back.
                offerObliged(fileItem, new DateMerger<>(fileItem.getComparableDate()));
            } else {
                if (mode != 100 && filter != null) {
                    // A true result from the filter drops the item; the filter also receives this
                    // collector and the mode.
                    if (filter.accept(this, mode, fileItem)) {
                        return;
                    }
                }
                list.add(fileItem);
            }
        }

        public void addIfAccepted(BaseEditableAdapter<T, ?> adapter, T item, boolean onlyIfAdapterAccepts) {
            // With the flag false every item goes to add; with it true the adapter's matchesFilter
            // must pass first.
            if (!onlyIfAdapterAccepts || adapter.matchesFilter(item)) {
                add(item);
            }
        }

        public interface CollectorFilter<T extends SortableItem> {
            boolean accept(FileCollector<T> c, int mode, T item);
        }
    }
}
