package com.cymelix.files.explorer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.testutil.CleanTab;
import com.cymelix.files.testutil.MediaFiles;
import com.cymelix.files.testutil.MyFiles;
import com.cymelix.files.testutil.Screens;
import com.cymelix.files.testutil.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static List<String> shown(SearchActivity search) {
        RecyclerView rv = search.findViewById(R.id.rvSearchResult);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = CleanTab.row(rv, i).itemView;
            if (!(row instanceof TextView)) names.add(CleanTab.text(row, R.id.text));
        }
        return names;
    }

    @Test
    public void documentsSearchKeepsOnlyMatchingNames() throws Exception {
        TestMediaStore media = TestMediaStore.install();
        media.add(Screens.write(Environment.DIRECTORY_DOCUMENTS, "Budget.pdf", new byte[50]), "application/pdf");
        media.add(Screens.write(Environment.DIRECTORY_DOCUMENTS, "letter.txt", new byte[60]), "text/plain");

        DocActivity docs = CleanTab.start(MyFiles.open(R.string.documents_other));
        MediaFiles.waitFor(() -> docs.pagerAdapter != null && !docs.pagerAdapter.fragments.isEmpty()
                && MyFiles.rows(docs.pagerAdapter.fragments.get(0)).size() >= 2);
        docs.findViewById(R.id.tvSearch).performClick();
        Intent intent = shadowOf(docs).getNextStartedActivityForResult().intent;
        assertEquals("Document", intent.getStringExtra("FROM_SCREEN"));
        SearchActivity search = CleanTab.start(intent);
        assertEquals(2, shown(search).size());

        ((EditText) search.findViewById(R.id.etSearch)).setText("BUD");
        assertEquals(Arrays.asList("Budget.pdf"), shown(search));
        ((EditText) search.findViewById(R.id.etSearch)).setText("");
        assertEquals(2, shown(search).size());
    }
}
