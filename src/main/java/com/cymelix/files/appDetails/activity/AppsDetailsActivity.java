/*
 * Shows one app's package details as a list of label and value rows. start() packs the package
 * name and label into the intent; onCreate reads them back, sets an adapter over the still-empty
 * rows, and builds the view model for that package. Each non-null entity the LiveData delivers is
 * stored in the view model and rewritten into rows, after which the adapter redraws every row.
 */
package com.cymelix.files.appDetails.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.appDetails.model.ApplicationDetailsEntity;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.ApplicationDetailsBinding;
import com.cymelix.files.loader.ApplicationDetailsViewModel;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Details of one installed app (package name in the "id" extra, label in "name"), loaded through
 * ApplicationDetailsViewModel and shown as label/value rows.
 */
public class AppsDetailsActivity extends FloatingPlayerBase {

    private ApplicationDetailsBinding detailsBinding;
    /**
     * Each entry is a pair {label, value}, filled by showDetails and read by DetailsAdapter.
     */
    private final List<String[]> rows = new ArrayList<>();

    public static void start(Activity activity, String id, String name, ImageView icon) {
        Intent intent = new Intent(activity, AppsDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        // With an icon, the details screen opens with a shared-element transition named icon;
        // without one it starts plainly.
        if (icon != null) {
            activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, icon, "icon").toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        detailsBinding = ApplicationDetailsBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        String packageName = getIntent().getStringExtra("id");
        detailsBinding.toolbar.setTitle(getIntent().getStringExtra("name"));
        detailsBinding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        detailsBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads rows directly, so it shows nothing until the first entity arrives.
        detailsBinding.recycler.setAdapter(new DetailsAdapter());

        ApplicationDetailsViewModel viewModel = new ViewModelProvider(this,
                new ApplicationDetailsViewModel.ApplicationDetailsViewModelFactory(getApplication(), packageName))
                .get(ApplicationDetailsViewModel.class);
        // The observer follows this activity's lifecycle; null values are skipped, so the rows
        // stay as they were.
        viewModel.getDetailsLiveData().observe(this, entity -> {
            if (entity != null) {
                viewModel.setEntity(entity);
                showDetails(entity);
            }
        });
    }

    private void showDetails(ApplicationDetailsEntity entity) {
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        // Cleared first so a second delivery replaces the rows instead of appending to them.
        rows.clear();
        rows.add(new String[]{"Package", entity.id});
        // Version name, then the code in brackets: for example, 2.1 and 21 give 2.1 (21).
        rows.add(new String[]{"Version", entity.versionName + " (" + entity.versionCode + ")"});
        // A null installer shows the unknown string.
        rows.add(new String[]{"Installer", entity.installerPackage != null ? entity.installerPackage : getString(R.string.unknown)});
        // Install and update times are epoch milliseconds, formatted in the device's default date
        // and time style.
        rows.add(new String[]{"Installed", dateFormat.format(new Date(entity.firstInstallTime))});
        rows.add(new String[]{"Updated", dateFormat.format(new Date(entity.lastUpdateTime))});
        rows.add(new String[]{"APK", entity.apkFile});
        rows.add(new String[]{"Data", entity.dataDir});
        rows.add(new String[]{"Native libraries", entity.nativeLibraryDir});
        rows.add(new String[]{"Target SDK", String.valueOf(entity.targetSdkVersion)});
        rows.add(new String[]{"Min SDK", String.valueOf(entity.minSdkVersion)});
        // Each signature gets its own row; with none, the list ends at Min SDK.
        if (entity.signatures != null) {
            for (String signature : entity.signatures)
                rows.add(new String[]{"Signature", signature});
        }
        // The whole list may have changed, so all rows are rebound.
        detailsBinding.recycler.getAdapter().notifyDataSetChanged();
    }

    private class DetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The platform two-line item: text1 holds the label, text2 the value.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is needed.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(rows.get(position)[0]);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(rows.get(position)[1]);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
