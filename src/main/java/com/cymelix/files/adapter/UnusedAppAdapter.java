/*
 * Lists apps with a label, package name, icon and checkbox, and flips each app's isSelected flag
 * on tap while keeping the host CoolBatteryActivity's selectedCount in step. The model list is the
 * source of truth: onBindViewHolder copies isSelected into the checkbox, and a tap flips the model
 * and then rebinds the row.
 */
package com.cymelix.files.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.SmoothCheckCardBinding;
import com.cymelix.files.explorer.activity.CoolBatteryActivity;
import com.cymelix.files.explorer.model.UnUsedAppModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class UnusedAppAdapter extends RecyclerView.Adapter<UnusedAppAdapter.UnusedAppViewHolder> {
    private final ArrayList<UnUsedAppModel> apps;

    /**
     * This must be a CoolBatteryActivity, because onClick casts it to update selectedCount.
     */
    private final AppCompatActivity context;

    public UnusedAppAdapter(AppCompatActivity context, ArrayList<UnUsedAppModel> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(UnusedAppViewHolder unusedAppViewHolder, int position) {
        UnUsedAppModel appsModel = this.apps.get(position);
        unusedAppViewHolder.binding.firstText.setText(appsModel.getLabel());
        unusedAppViewHolder.binding.secondText.setText(appsModel.getPackageName());
        // getAppInfo is handed to Glide as the image source, and the APK icon covers both loading
        // and failure.
        Glide.with(this.context).load(appsModel.getAppInfo()).placeholder(R.drawable.ic_apk).error(R.drawable.ic_apk)
                .into(unusedAppViewHolder.binding.ivAlbumArt);
        // Set on every bind, so a recycled row never keeps another app's check state.
        unusedAppViewHolder.binding.cbSong.setChecked(appsModel.isSelected);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public UnusedAppViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new UnusedAppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.battery_app_list_item_layout, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.apps.size();
    }

    class UnusedAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SmoothCheckCardBinding binding;

        public UnusedAppViewHolder(View inflate) {
            super(inflate);
            SmoothCheckCardBinding smoothCheckCardBinding = (SmoothCheckCardBinding) DataBindingUtil.bind(inflate);
            this.binding = smoothCheckCardBinding;
            // The row and the checkbox share one handler, so a tap on either toggles the item the
            // same way.
            smoothCheckCardBinding.llMain.setOnClickListener(this);
            this.binding.cbSong.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            int position = getLayoutPosition();
            // The counter moves by the state before the flip: a selected item decrements and an
            // unselected one increments, so a count of 2 becomes 1 when a selected app is tapped.
            if (UnusedAppAdapter.this.apps.get(position).isSelected) {
                CoolBatteryActivity coolBatteryActivity = (CoolBatteryActivity) UnusedAppAdapter.this.context;
                coolBatteryActivity.selectedCount--;
            } else {
                CoolBatteryActivity coolBatteryActivity2 = (CoolBatteryActivity) UnusedAppAdapter.this.context;
                coolBatteryActivity2.selectedCount++;
            }
            UnusedAppAdapter.this.apps.get(position).isSelected = !UnusedAppAdapter.this.apps.get(position).isSelected;
            // Rebinding redraws the checkbox from the updated model.
            UnusedAppAdapter.this.notifyItemChanged(position);
        }
    }
}
