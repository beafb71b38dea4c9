package com.cymelix.files.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.activity.HomeActivity;
import com.cymelix.files.ui.fragment.CleanFragment;

import org.robolectric.Robolectric;

/** The home screen's Clean tab: tap one of its cards and start the screen it asks for. */
public final class CleanTab {
    private CleanTab() {
    }

    /** Taps the card with this id on the Clean tab and returns the intent it sends. */
    public static Intent open(int cardId) {
        HomeActivity home = Screens.home();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CleanFragment) {
                f.requireView().findViewById(cardId).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Scrolls the list to this position, lays it out and returns the row bound there. */
    public static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** The text of the first TextView with this id in the view. */
    public static String text(View v, int id) {
        return String.valueOf(((android.widget.TextView) v.findViewById(id)).getText());
    }

}
