/*
 * Lists apps with their label, formatted cache size and icon, with each row's checkbox area
 * hidden. Tapping a row logs an analytics event and opens the system app-details settings screen
 * for that app's package, then sets the hosting activity's result.
 */
package com.cymelix.files.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.CheckItemBinding;
import com.cymelix.files.explorer.model.UnUsedAppModel;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class UninstallAppAdapter2 extends RecyclerView.Adapter<UninstallAppAdapter2.UninstallAppHolder> {
    private final AppCompatActivity activity;
    private final ArrayList<UnUsedAppModel> apps;

    public UninstallAppAdapter2(AppCompatActivity activity, ArrayList<UnUsedAppModel> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public UninstallAppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.uninstall_app_list_item_layout, parent, false);
        return new UninstallAppHolder(view);
    }

    @Override
    public void onBindViewHolder(UninstallAppHolder holder, int position) {
        // Hidden on every bind, so recycled rows never show the checkbox.
        holder.binding.flCheckBox.setVisibility(View.GONE);
        UnUsedAppModel app = apps.get(position);
        holder.binding.tvTitle.setText(app.getLabel());
        // The view named for a version shows the cache size formatted by FileUtils.formatBytes.
        holder.binding.tvVersion.setText(FileUtils.formatBytes(app.getCacheSize()));
        // Glide receives whatever getAppInfo returns as its model, with the APK icon as both
        // placeholder and error image.
        Glide.with(activity)
                .load(app.getAppInfo())
                .placeholder(R.drawable.ic_apk)
                .error(R.drawable.ic_apk)
                .into(holder.binding.ivAlbumArt);

    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    class UninstallAppHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckItemBinding binding;

        public UninstallAppHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.llMain.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            syrevex.github.io.ananas.analytics.Analytics.logEvent("SETTINGS_PERMISSION");
            try {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Builds a "package:<name>" URI, the form the app-details settings action expects.
                intent.setData(Uri.fromParts("package", apps.get(getAdapterPosition()).getPackageName(), (String)null));
                activity.startActivity(intent);
                // -1 is Activity.RESULT_OK, which is passed back to whoever started the hosting
                // activity.
                activity.setResult(-1);
            } catch (Throwable tr) {
                // Any failure, such as no activity that can handle the settings intent, is printed
                // rather than crashing the app.
                tr.printStackTrace();
            }
        }
    }
}
