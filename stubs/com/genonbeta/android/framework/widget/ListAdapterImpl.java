// Stand-in for the genonbeta framework's widget.ListAdapterImpl (not served by Maven Central): an
// adapter whose items are loaded off the list (loadItems) and then handed over (onUpdate).
package com.genonbeta.android.framework.widget;

import android.content.Context;

import java.util.List;

public interface ListAdapterImpl<T> {
    Context getContext();

    int getCount();

    List<T> getList();

    List<T> loadItems();

    void onUpdate(List<T> passedItem);
}
