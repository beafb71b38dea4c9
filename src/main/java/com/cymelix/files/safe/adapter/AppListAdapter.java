/*
 * Binds a list of installed-app models into a RecyclerView, showing each app's label, version
 * name, check state and an icon that Glide loads from the model's app info. The listMode flag
 * picks the item layout when holders are created and the icon size when they are bound. Taps on a
 * row or its checkbox go to one ItemClickListener with the adapter position. The adapter only
 * reads each model's isSelected flag and never changes it.
 */
package com.cymelix.files.safe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.models.AppListModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    /**
     * The caller's list is stored as given, so changes the caller makes to it show up only after
     * the caller notifies the adapter.
     */
    private final ArrayList<AppListModel> apps;
    private final ItemClickListener listener;
    private final AppCompatActivity activity;
    private boolean listMode;

  public AppListAdapter(AppCompatActivity activity, ArrayList<AppListModel> apps, ItemClickListener listener) {
        this.activity = activity;
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        holder.titleView.setText(apps.get(position).getLabel());
        holder.versionView.setText(apps.get(position).getVersionName());
        holder.checkBox.setChecked(apps.get(position).isSelected);
        // Square size in pixels passed to Glide's override: a grid cell asks for a 300x300 icon
        // and a list row for 180x180.
        int imageSize = listMode ? 180 : 300;
        Glide
                .with(activity)
                .load(apps.get(position).getAppInfo())
                .override(imageSize)
                .centerCrop()
                .into(holder.iconView);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view;
        if (listMode) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_safe_apk_list_item_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_safe_apk_grid_item_layout, parent, false);
        }

      return new AppViewHolder(view);
    }

    /**
     * Only stores the flag and does not notify the adapter, so holders already inflated keep their
     * old layout until they are recreated.
     */
    public void setListMode(boolean mode) {
        listMode = mode;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout container;
        TextView titleView, versionView;
        ImageView iconView;
        AppCompatCheckBox checkBox;

        public AppViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rlMain);
            titleView = itemView.findViewById(R.id.tvTitle);
            versionView = itemView.findViewById(R.id.tvVersion);
            iconView = itemView.findViewById(R.id.ivAlbumArt);
            checkBox = itemView.findViewById(R.id.cbSong);

            container.setOnClickListener(this);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 (NO_POSITION) while the item is being removed or a
            // layout is pending, and that value must not reach the listener.
            int position = getAdapterPosition();
            if (position > -1) {
                listener.onItemClick(v, position);
            }
        }
    }
}
