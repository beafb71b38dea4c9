/*
 * Lists apps as rows showing the app label, the package name and an icon loaded by Glide. Tapping
 * a row or its checkbox opens the system app details screen for that package, where the user can
 * uninstall the app. The launch uses startActivityForResult with request code 500 and then sets
 * resultPending on UninstallAppActivity. The activity given to the constructor therefore has to be
 * an UninstallAppActivity for that cast to succeed. The adapter keeps the caller's list rather
 * than a copy.
 */
package com.cymelix.files.adapter;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.CheckItemBinding;
import com.cymelix.files.explorer.activity.UninstallAppActivity;
import com.cymelix.files.explorer.model.UnUsedAppModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class UninstallAppAdapter extends RecyclerView.Adapter<UninstallAppAdapter.UninstallAppViewHolder> {

    private final AppCompatActivity activity;
    /**
     * The caller's list, not a copy, so changes the caller makes show after a notify call.
     */
    private final ArrayList<UnUsedAppModel> apps;

    public UninstallAppAdapter(AppCompatActivity activity, ArrayList<UnUsedAppModel> unUsedApps) {
        this.activity = activity;
        apps = unUsedApps;
    }

    /**
     * Launch Android app info settings for given {@code packageName}.
     *
     * @param packageName The package name of the target application.
     */
    private void launchAppSettings(@NonNull String packageName) {
        // The "package:" URI tells the settings screen which app to show. The three flags keep
        // that screen out of the back stack and the recents list.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Request code 500 goes back to the activity's result callback. resultPending is set
        // afterwards so the activity knows a result is due.
        activity.startActivityForResult(intent, 500);
        ((UninstallAppActivity) activity).resultPending = true;

    }

    class UninstallAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckItemBinding binding;

        public UninstallAppViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // The row and its checkbox share one handler, so a checkbox tap opens settings exactly
            // as a row tap does and never toggles a selection here.
            binding.llMain.setOnClickListener(this);
            binding.cbSong.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Takes the layout position at tap time and uses it to find the package in the list.
            int pos = getLayoutPosition();
            launchAppSettings(apps.get(pos).getPackageName());
        }

    }

    @Override
    public void onBindViewHolder(@NonNull UninstallAppViewHolder holder, int position) {
        UnUsedAppModel model = apps.get(position);
        holder.binding.tvTitle.setText(model.getLabel());

        // Sets the package name
        holder.binding.tvVersion.setText(model.getPackageName());


        // Start icon load
        RequestBuilder<android.graphics.drawable.Drawable> rb;
        // Glide loads the icon from the model's app info, with the APK drawable as both
        // placeholder and error image.
        rb = Glide.with(activity)
                .load(model.getAppInfo())
                .placeholder(R.drawable.ic_apk);

        rb.error(R.drawable.ic_apk)
                .into(holder.binding.ivAlbumArt);

    }

    @NonNull
    @Override
    public UninstallAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.uninstall_app_list_item_layout, parent, false);

        return new UninstallAppViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
