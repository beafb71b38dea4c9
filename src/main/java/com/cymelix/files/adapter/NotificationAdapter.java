package com.cymelix.files.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.CircleProfileBinding;

/**
 * Inflates notification rows bound to a CircleProfileBinding, but the item count is fixed at zero.
 * RecyclerView therefore never creates or binds a row, and the bind and click handlers are never
 * reached.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {

    private final Activity activity;

    public NotificationAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notification, parent, false);
        return new NotificationHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Zero regardless of any data, so the list always renders empty.
        return 0;
    }

    public class NotificationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CircleProfileBinding binding;

        private NotificationHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
