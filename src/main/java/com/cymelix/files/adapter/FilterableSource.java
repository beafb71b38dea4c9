/*
 * Contract for list sources whose items can be fetched by position and tested against the current
 * filter.
 */
package com.cymelix.files.adapter;

import com.cymelix.files.explorer.model.Editable;
import com.genonbeta.android.framework.widget.ListAdapterImpl;

public interface FilterableSource<T extends Editable> extends ListAdapterImpl<T> {
    T getItem(int position);
    boolean matchesFilter(T editable);
}
