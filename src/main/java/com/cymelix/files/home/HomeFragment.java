/*
 * Renders a themed preview of the home screen. It picks a theme wrapper from the "type" argument
 * and inflates the layout through it. It then shows a drawable resource or a decoded wallpaper in
 * the icon view, fills the shortcut row and draws storage bars. A local theme-preview broadcast
 * makes the shortcut rows redraw. The themed context must exist before inflation and before the
 * adapter is built, and the binding must exist before onViewCreated fills the storage rows.
 */
package com.cymelix.files.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cymelix.files.R;
import com.cymelix.files.binding.FragmentFileInfoPreviewBinding;
import com.cymelix.files.adapter.ShortcutsAdapter;
import com.cymelix.files.explorer.model.ShortcutsModel;
import com.cymelix.files.fragments.BaseActivityFragment;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.imageutil.WallpaperSettings;
import com.cymelix.files.utility.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseActivityFragment {

    /**
     * The receiver is registered with this action and onReceive checks it again, so both use the
     * same string.
     */
    public static String previewThemeAction = "com.cymelix.files.theme.activity.PreviewThemeActivity";

    private final List<ShortcutsModel> shortcuts = new ArrayList<>();
    /**
     * Set in onCreateView to the chosen style wrapper; the inflated views and the shortcut adapter
     * both take their styling from it.
     */
    Context context;
    ShortcutsAdapter shortcutsAdapter;
    private FragmentFileInfoPreviewBinding binding;
    /**
     * Registered only after addShortcuts has built the adapter, and only reacts to the same action
     * it was registered with.
     */
    BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction() != null && intent.getAction().equals(previewThemeAction))
            {
                if(shortcutsAdapter != null)
                {
                    shortcutsAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {

        // getArguments() is dereferenced directly, so arguments must be set. "theme" is only used
        // when "res" is 0, and then it must be non-null.
        WallpaperSettings settings = (WallpaperSettings) getArguments().getSerializable("theme");
        int res = getArguments().getInt("res");
        int type = getArguments().getInt("type");

        // Type 2 selects the dark style and 3 the light style. Any other value gives the default
        // style, including a missing key, since getInt then returns 0.
        if(type == 2){
            context = new ContextThemeWrapper(getActivity(), R.style.AppTheme_Dark);
        } else if(type ==3 ){
            context = new ContextThemeWrapper(getActivity(), R.style.AppTheme_Light);
        } else {
            context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        }

        // A cloned inflater bound to the wrapper makes these views resolve theme attributes from
        // the chosen style instead of the activity's theme.
        binding = FragmentFileInfoPreviewBinding
            .inflate(inflater.cloneInContext(context), container, false);



        // A nonzero drawable id wins; otherwise the wallpaper file is decoded, downsampled toward
        // 720x720 and rotated per EXIF.
        if(res != 0){
            binding.checkIcon.setImageResource(res);
        } else {
            binding.checkIcon.setImageBitmap(ImageUtils.decodeWallpaperBitmap(settings.getImagePath()));
        }

        final View view = binding.getRoot();

        // Must follow inflation, since it attaches the adapter to a list inside the binding.
        addShortcuts();

        // Uses the inherited activity field; the receiver stays registered until onDestroy, not
        // just until the view is torn down.
        LocalBroadcastManager.getInstance(activity).registerReceiver(themeReceiver, new IntentFilter(previewThemeAction));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any failure while unregistering is printed and ignored so destruction continues.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(themeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateStorageInfo();
    }

    /**
     * Example: 48 of 64 gives 75, and fractions truncate toward zero. 0 of 0 gives NaN in double
     * arithmetic, which casts to 0.
     */
    private int toPercent(double x, double y) {
        return (int) (x * 100.0 / y);
    }

    /**
     * Reads index 1 of the external files directories, the first secondary volume. Returns 0 when
     * there are fewer than two entries or anything throws, including a null entry at index 1.
     */
    private long getFreeSpace(File[] externalRootPaths) {
        long freeSpace = 0;
        try {

            if (externalRootPaths.length > 1 && externalRootPaths[1].getPath() != null) {
                StatFs statFs = new StatFs(externalRootPaths[1].getPath());
                long blockSize = statFs.getBlockSizeLong();
                long availableBlocks = statFs.getAvailableBlocksLong();
                // For example, 4096-byte blocks times 1,000,000 available gives 4,096,000,000
                // bytes, computed in long.
                freeSpace = blockSize * availableBlocks;
            }

        } catch (Exception ec) {
            ec.printStackTrace();
        }
        return freeSpace;
    }

    /**
     * Same volume and same zero fallbacks as getFreeSpace, but counts all blocks instead of
     * available ones.
     */
    private long getTotalSpace(File[] externalRootPaths) {
        long totalSpace = 0;
        try {
            if (externalRootPaths.length > 1 && externalRootPaths[1].getPath() != null) {
                StatFs statFs = new StatFs(externalRootPaths[1].getPath());
                long blockSize = statFs.getBlockSizeLong();
                long totalBlocks = statFs.getBlockCountLong();
                totalSpace = blockSize * totalBlocks;
            }
        } catch (Exception ec) {
            ec.printStackTrace();
        }
        return totalSpace;
    }

    /**
     * Clears the list and then appends six entries on each call, so repeated calls do not
     * duplicate them.
     */
    private void addShortcuts() {

        shortcuts.clear();
        shortcuts.add(
            new ShortcutsModel(R.drawable.ic_downloads_home_new,
                getResources().getString(R.string.text_downloads))
        );
        shortcuts.add(
            new ShortcutsModel(R.drawable.ic_photos_home_new,
                getResources().getString(R.string.text_photo))
        );
        shortcuts.add(
            new ShortcutsModel(R.drawable.ic_documents_home_new,
                getResources().getString(R.string.documents_other))
        );
        shortcuts.add(
            new ShortcutsModel(R.drawable.ic_audio_home_new,
                getResources().getString(R.string.text_audio))
        );
        shortcuts.add(
            new ShortcutsModel(R.drawable.ic_video_home_new,
                getResources().getString(R.string.text_video))
        );
        shortcuts.add(
            new ShortcutsModel(R.drawable.ic_apps_homw_new,
                getResources().getString(R.string.applications))
        );

        // A new adapter replaces the previous one on every call; the receiver refreshes whichever
        // the field holds.
        shortcutsAdapter = new ShortcutsAdapter(context, shortcuts, true);
        binding.infoRowBinding.shortcutsList.setAdapter(shortcutsAdapter);
    }

    private void updateStorageInfo() {
        // Used space is total minus free on the data directory, e.g. 64 GB total and 16 GB free
        // gives 48 GB used and 75%.
        String dataDirectoryPath = String.valueOf(Environment.getDataDirectory());
        long internalFreeSpace = FileUtils.getFreeSpace2(dataDirectoryPath);
        long internalTotalSpace = FileUtils.getTotalSpace2(dataDirectoryPath);
        long internalUsedSpace = internalTotalSpace - internalFreeSpace;

        binding.actionRowBinding.internalTitle.setText(getResources().getString(R.string.internal_storage));
        binding.actionRowBinding.internalUsage.setText(
            String.format(
                "%s used / %s",
                FileUtils.formatBytes(internalUsedSpace),
                FileUtils.formatBytes(internalTotalSpace)
            ));

        int storagePercent = toPercent(internalUsedSpace, internalTotalSpace);
        binding.actionRowBinding.internalProgress.setProgress(storagePercent);
        binding.actionRowBinding.internalPercent.setText(storagePercent  + "%");



                // The SD row is only filled and made visible when
                // FileUtils.hasMultipleStorageVolumes returns true; otherwise this code leaves it
                // untouched.
                if (FileUtils.hasMultipleStorageVolumes(getContext())) {
                    binding.actionRowBinding.externalTitle.setText(getResources().getString(R.string.sd_card));
                    binding.actionRowBinding.externalStorageRow.setVisibility(View.VISIBLE);

                    // If both lookups fall back to 0, used is 0 and toPercent turns 0/0 into 0%.
                    File[] externalFilesProvider = ContextCompat.getExternalFilesDirs(activity, null);
                    long sdCardTotalSpace = getTotalSpace(externalFilesProvider);
                    long sdCardFreeSpace = getFreeSpace(externalFilesProvider);
                    long sdCardUsedSpace = sdCardTotalSpace - sdCardFreeSpace;

                    binding.actionRowBinding.externalUsage.setText(
                        String.format(
                            "%s used / %s",
                            FileUtils.formatBytes(sdCardUsedSpace),
                            FileUtils.formatBytes(sdCardTotalSpace)
                        )
                    );

                    int sdCardPercent = toPercent(sdCardUsedSpace, sdCardTotalSpace);
                    binding.actionRowBinding.externalProgress.setProgress(sdCardPercent);
                    binding.actionRowBinding.externalPercent.setText(sdCardPercent + "%");
                }

    }
}
