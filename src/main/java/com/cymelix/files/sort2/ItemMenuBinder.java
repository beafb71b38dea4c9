/*
 * Binds list rows that have no text view: each gets the fragment's click listeners, and its ivMenu
 * button opens that row's popup through an ItemMenuClickListener. Rows with a text view are left
 * untouched here.
 */
package com.cymelix.files.sort2;

import com.cymelix.files.R;
import com.cymelix.files.adapter.SortedFileAdapter;
import com.cymelix.files.explorer.util.DatabaseHelper;

class ItemMenuBinder implements DatabaseHelper.ItemBinder<SortedFileAdapter.ItemViewHolder> {
    final FileListFragment fragment;

    ItemMenuBinder(FileListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onBind(SortedFileAdapter.ItemViewHolder holder) {
        if (!holder.hasTextView()) {
            fragment.registerClickListeners(holder);
            holder.getView().findViewById(R.id.ivMenu).setOnClickListener(
                    new ItemMenuClickListener(this, holder));
        }

    }
}
