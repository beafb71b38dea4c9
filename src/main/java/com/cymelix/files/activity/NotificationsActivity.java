/*
 * Shows the notification list inside the base screen's frame: onCreate inflates the layout into
 * baseBinding.frameLayout, sets the wallpaper and wires the back icon, a vertical RecyclerView and
 * swipe-to-refresh. showNotifications is the one refresh path, used on start and on every swipe:
 * it rebinds the adapter from the data it already holds, then shows the count and the empty text
 * from getItemCount.
 */
package com.cymelix.files.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.adapter.NotificationAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.NotificationBinding;
import com.cymelix.files.imageutil.ImageUtils;

/**
 * The notifications screen (home toolbar bell): the list of NotificationAdapter, with the
 * "no data" text while it is empty.
 */
public class NotificationsActivity extends FloatingPlayerBase {

    private NotificationBinding notificationBinding;
    private NotificationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // attachToRoot is true, so the inflated layout becomes a child of the base frame with no
        // further addView.
        notificationBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_notification, baseBinding.frameLayout, true);
        ImageUtils.setWallpaper(this, notificationBinding.getRoot());
        notificationBinding.ivBack.setOnClickListener(v -> onBackPressed());
        adapter = new NotificationAdapter(this);
        notificationBinding.rvNotification.setLayoutManager(new LinearLayoutManager(this));
        notificationBinding.rvNotification.setAdapter(adapter);
        notificationBinding.swipeRefresh.setOnRefreshListener(() -> {
            showNotifications();
            // The spinner is stopped at once because showNotifications finishes before returning.
            notificationBinding.swipeRefresh.setRefreshing(false);
        });
        showNotifications();
    }

    private void showNotifications() {
        adapter.notifyDataSetChanged();
        notificationBinding.tvCount.setText(String.valueOf(adapter.getItemCount()));
        // The empty text shows exactly when the count is 0, the same count tvCount just displayed.
        notificationBinding.tvNoData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The fade animations are applied after the base class has handled back.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
