/*
 * Checks that binding a header item into a view holder a second time, as happens when a row is
 * recycled, shows the newer title rather than the old one.
 */
package com.cymelix.files.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SortedFileAdapterTest {

    @Test
    public void aRecycledHeaderRowShowsATitleThatHasStorageInIt() {
        Context context = RuntimeEnvironment.getApplication();
        SortedFileAdapter.ItemViewHolder holder = new SelectionState(context)
                .onCreateViewHolder(new FrameLayout(context), SelectionState.VIEW_TYPE_HEADER);
        holder.bind(new SortedFileAdapter.FileItem(SelectionState.VIEW_TYPE_HEADER, "1 March 2020"));
        // The second bind reuses the holder that already shows a date title, so the assertion
        // fails if the holder keeps the old text for a title containing "storage".
        holder.bind(new SortedFileAdapter.FileItem(SelectionState.VIEW_TYPE_HEADER, "Internal storage"));
        assertEquals("Internal storage", holder.getTextView().getText().toString());
    }
}
