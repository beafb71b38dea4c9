package com.cymelix.files.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.testutil.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Test
    public void bellOpensTheEmptyNotificationsScreen() {
        HomeActivity home = Screens.home();
        home.findViewById(R.id.rlNotification).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationsActivity.class.getName(), intent.getComponent().getClassName());
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
        RecyclerView list = Screens.find(screen.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoData).getVisibility());
    }
}
