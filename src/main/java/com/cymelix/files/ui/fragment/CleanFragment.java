package com.cymelix.files.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.cymelix.files.R;
import com.cymelix.files.activity.CleanActivity;
import com.cymelix.files.activity.RecentlyDeletedActivity;
import com.cymelix.files.binding.FragmentCleanBinding;
import com.cymelix.files.duplicatefiles.DuplicateActivity;
import com.cymelix.files.explorer.activity.CleanDownloadedFilesActivity;
import com.cymelix.files.explorer.activity.ClearAppCacheActivity;
import com.cymelix.files.explorer.activity.CoolBatteryActivity;
import com.cymelix.files.explorer.activity.ImageActivity;
import com.cymelix.files.explorer.activity.UninstallAppActivity;
import com.cymelix.files.utility.FileUtils;

/**
 * The Clean tab of the home screen (page 2 of HomePagerAdapter): shows how full the internal
 * storage is and opens the cleaning screens from its cards.
 */
public class CleanFragment extends Fragment implements View.OnClickListener {

    private FragmentCleanBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_clean, container, false);
        binding.cvJunkFiles.setOnClickListener(this);
        binding.cvTrash.setOnClickListener(this);
        binding.cvDuplicate.setOnClickListener(this);
        binding.cvLargeFiles.setOnClickListener(this);
        binding.cvFreeUpMoreSpace.setOnClickListener(this);
        binding.cvAppCache.setOnClickListener(this);
        binding.cvAppUsage.setOnClickListener(this);
        binding.cvScreenshots.setOnClickListener(this);
        binding.cvWhatsapp.setOnClickListener(this);
        binding.cvDownloadFiles.setOnClickListener(this);
        binding.swipeRefreshClean.setOnRefreshListener(() -> {
            showStorage();
            binding.swipeRefreshClean.setRefreshing(false);
        });
        showStorage();
        return binding.getRoot();
    }

    /**
     * The bar and the text show the used part of the internal storage.
     */
    private void showStorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long total = statFs.getTotalBytes();
        long used = total - statFs.getAvailableBytes();
        binding.pbInternalStorage.setMax(100);
        binding.pbInternalStorage.setProgress(total > 0 ? (int) (used * 100 / total) : 0);
        binding.tvSize.setText(FileUtils.formatFileSize(used, requireContext()) + " / " + FileUtils.formatFileSize(total, requireContext()));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.cvJunkFiles:
                intent = new Intent(requireActivity(), CleanActivity.class);
                break;
            case R.id.cvTrash:
                intent = new Intent(requireActivity(), RecentlyDeletedActivity.class);
                break;
            case R.id.cvDuplicate:
                intent = new Intent(requireActivity(), DuplicateActivity.class);
                break;
            case R.id.cvLargeFiles:
                intent = new Intent(requireActivity(), CleanDownloadedFilesActivity.class).putExtra("FROM_SCREEN", "LARGE_FILES");
                break;
            case R.id.cvWhatsapp:
                intent = new Intent(requireActivity(), CleanDownloadedFilesActivity.class).putExtra("FROM_SCREEN", "WHATSAPP_FILES");
                break;
            case R.id.cvDownloadFiles:
                intent = new Intent(requireActivity(), CleanDownloadedFilesActivity.class).putExtra("FROM_SCREEN", "Download");
                break;
            case R.id.cvAppCache:
                intent = new Intent(requireActivity(), ClearAppCacheActivity.class);
                break;
            case R.id.cvAppUsage:
                intent = new Intent(requireActivity(), UninstallAppActivity.class);
                break;
            case R.id.cvFreeUpMoreSpace:
                intent = new Intent(requireActivity(), CoolBatteryActivity.class);
                break;
            case R.id.cvScreenshots:
                intent = new Intent(requireActivity(), ImageActivity.class).putExtra("name", "Screenshots");
                break;
            default:
                return;
        }
        startActivity(intent);
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
