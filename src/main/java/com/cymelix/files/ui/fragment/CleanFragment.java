/*
 * Builds the Clean tab: a storage bar plus cards that each sum up what one cleaning screen would
 * find and open that screen on tap. onCreateView binds the views, sets the card clicks and
 * pull-to-refresh, and fills the storage bar. onResume and pull-to-refresh call refresh, which
 * starts nine background loads through load. Each load runs its query on an io thread and hands
 * the result to a main-thread callback that writes the card's size, count, description and up to
 * three previews. All loads share one CompositeDisposable, which is cleared before each refresh
 * and when the view is destroyed.
 */
package com.cymelix.files.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.cymelix.files.R;
import com.cymelix.files.activity.CleanActivity;
import com.cymelix.files.activity.RecentlyDeletedActivity;
import com.cymelix.files.binding.FragmentCleanBinding;
import com.cymelix.files.duplicatefiles.DuplicateActivity;
import com.cymelix.files.duplicatefiles.util.ModelClass;
import com.cymelix.files.explorer.activity.CleanDownloadedFilesActivity;
import com.cymelix.files.explorer.activity.ClearAppCacheActivity;
import com.cymelix.files.explorer.activity.CoolBatteryActivity;
import com.cymelix.files.explorer.activity.ImageActivity;
import com.cymelix.files.explorer.activity.UninstallAppActivity;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.model.UnUsedAppModel;
import com.cymelix.files.services.RxDuplicateFindWorker;
import com.cymelix.files.share.models.FilesListModel;
import com.cymelix.files.sort2.ImageFragment;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import syrevex.github.io.ananas.editimage.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The Clean tab of the home screen (page 2 of HomePagerAdapter): shows how full the internal
 * storage is, what each cleaning screen would find, and opens those screens from its cards.
 */
public class CleanFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView and written by every load callback, which runs only while disposables
     * still holds its load.
     */
    private FragmentCleanBinding binding;
    /**
     * clear() disposes the running loads but keeps the container usable for the next refresh,
     * which dispose() would not.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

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
            // The spinner stops right away; the cards update later, as each background load
            // finishes.
            refresh(true);
            binding.swipeRefreshClean.setRefreshing(false);
        });
        // Fills the storage bar at once, since it reads StatFs synchronously; refresh repeats this
        // on each resume.
        showStorage();
        return binding.getRoot();
    }

    /**
     * The pager resumes only the page on screen, so this runs when the tab is shown and when the
     * user comes back to it from a cleaning screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending loads so that no callback touches the views of a destroyed layout.
        disposables.clear();
    }

    /**
     * Fills the storage bar, then each card off the main thread from the computation of the screen
     * the card opens. Loads still running are dropped first, so an older result never overwrites a
     * newer one. rescan repeats the duplicate scan instead of taking its last result.
     */
    private void refresh(boolean rescan) {
        disposables.clear();
        showStorage();
        // The application context is captured for the background work, so the queries hold no
        // reference to the fragment or its activity.
        Context context = requireContext().getApplicationContext();
        load(() -> CleanActivity.findJunk(context), junk -> {
            binding.tvJunkFilesSize.setText(FileUtils.formatFileSize(sizeOf(junk), context));
            binding.tvJunkFilesDesc.setText(getString(R.string.clean_tab_junk_desc, filesText(junk.size())));
        });
        load(() -> {
            ArrayList<File> trash = new ArrayList<>();
            // Everything under the hidden Trash folder of external storage counts toward the trash
            // card.
            FileUtil.collectFiles(new File(Environment.getExternalStorageDirectory(), ".com_cymelix_files/Trash"), trash, true);
            return trash;
        }, trash -> {
            binding.tvTrashSize.setText(FileUtils.formatFileSize(sizeOf(trash), context));
            binding.tvTrashDesc.setText(getString(R.string.clean_tab_trash_desc, filesText(trash.size())));
        });
        // Resume passes false and reuses the last duplicate scan; pull-to-refresh passes true and
        // scans again.
        load(() -> RxDuplicateFindWorker.lastOrFind(rescan), this::showDuplicates);
        load(() -> CleanDownloadedFilesActivity.queryLargeFiles(context, new ArrayList<>()), large -> showFiles(large,
                binding.tvLargeSize, binding.tvLargeCount, binding.tvLargeDesc, R.string.clean_tab_large_desc, binding.llLargeFilesList,
                new FrameLayout[]{binding.flLargeFile1, binding.flLargeFile2, binding.flLargeFile3},
                new ImageView[]{binding.ivLargeFile1, binding.ivLargeFile2, binding.ivLargeFile3},
                new LinearLayout[]{binding.linLargeFile1, binding.linLargeFile2, binding.linLargeFile3},
                new ImageView[]{binding.ivTypeLargeFile1, binding.ivTypeLargeFile2, binding.ivTypeLargeFile3},
                new TextView[]{binding.tvLargeFile1, binding.tvLargeFile2, binding.tvLargeFile3}));
        load(() -> CleanDownloadedFilesActivity.queryWhatsAppFiles(new ArrayList<>()), media -> showFiles(media,
                binding.tvWhatsappSize, binding.tvWsupCount, binding.tvWhatsappDesc, R.string.clean_tab_whatsapp_desc, binding.llWsupList,
                new FrameLayout[]{binding.flWsupFile1, binding.flWsupFile2, binding.flWsupFile3},
                new ImageView[]{binding.ivWsupFile1, binding.ivWsupFile2, binding.ivWsupFile3},
                new LinearLayout[]{binding.linWsupFile1, binding.linWsupFile2, binding.linWsupFile3},
                new ImageView[]{binding.ivTypeWsupFile1, binding.ivTypeWsupFile2, binding.ivTypeWsupFile3},
                new TextView[]{binding.tvWsupFile1, binding.tvWsupFile2, binding.tvWsupFile3}));
        load(() -> CleanDownloadedFilesActivity.queryDownloadedFiles(context, new ArrayList<>()), downloads -> showFiles(downloads,
                binding.tvDownloadedSize, binding.tvDownloadCount, binding.tvDownloadDesc, R.string.clean_tab_download_desc, binding.llDownloadList,
                new FrameLayout[]{binding.flDownloadFile1, binding.flDownloadFile2, binding.flDownloadFile3},
                new ImageView[]{binding.ivDownloadFile1, binding.ivDownloadFile2, binding.ivDownloadFile3},
                new LinearLayout[]{binding.linDownloadFile1, binding.linDownloadFile2, binding.linDownloadFile3},
                new ImageView[]{binding.ivTypeDownloadFile1, binding.ivTypeDownloadFile2, binding.ivTypeDownloadFile3},
                new TextView[]{binding.tvDownloadFile1, binding.tvDownloadFile2, binding.tvDownloadFile3}));
        // File.length gives 0 for a path that does not exist, so a screenshot gone from disk adds
        // nothing to the total.
        load(() -> ImageFragment.queryImages(context, "Screenshots"), shots -> {
            long size = 0;
            for (ImageModel shot : shots) {
                size += new File(shot.getUri()).length();
            }
            binding.tvScreenshotsSize.setText(FileUtils.formatFileSize(size, context));
            binding.tvScreenshotsDesc.setText(getString(R.string.clean_tab_screenshots_desc, filesText(shots.size())));
        });
        load(() -> {
            ArrayList<UnUsedAppModel> apps = new ArrayList<>();
            ClearAppCacheActivity.computeUnusedApps(context, apps);
            return apps;
        }, apps -> {
            long cache = 0;
            for (UnUsedAppModel app : apps) {
                cache += app.getCacheSize();
            }
            binding.tvAppCacheSize.setText(FileUtils.formatFileSize(cache, context));
            // The count is passed twice, once to choose the plural form and once as the format
            // argument.
            binding.tvAppCacheCount.setText(getResources().getQuantityString(R.plurals.clean_tab_apps, apps.size(), apps.size()));
            binding.tvAppCacheDesc.setText(R.string.clean_tab_app_cache_desc);
            showApps(apps, binding.llAppCacheList, new FrameLayout[]{binding.flAppCache1, binding.flAppCache2, binding.flAppCache3},
                    new ImageView[]{binding.ivAppCache1, binding.ivAppCache2, binding.ivAppCache3});
        });
        // This card sums each app's package size, while the app cache card above sums cache sizes
        // from its own list.
        load(() -> (ArrayList<UnUsedAppModel>) UninstallAppActivity.loadUnusedApps(context), apps -> {
            // The unused-apps screen starts from this list instead of loading it again.
            FileSort.unusedAppList = apps;
            long size = 0;
            for (UnUsedAppModel app : apps) {
                size += app.getPackageSize();
            }
            binding.tvUnusedAppSize.setText(FileUtils.formatFileSize(size, context));
            binding.tvUnusedCount.setText(getResources().getQuantityString(R.plurals.clean_tab_apps, apps.size(), apps.size()));
            showApps(apps, binding.llUnusedAppList, new FrameLayout[]{binding.flApp1, binding.flApp2, binding.flApp3},
                    new ImageView[]{binding.ivAop1, binding.ivAop2, binding.ivAop3});
        });
    }

    /**
     * Wraps one card's work in a Single: the callable runs on the io scheduler and the consumer on
     * the main thread. An error is only printed, so that card keeps its previous text. A null
     * result from the callable also ends in the error path.
     */
    private <T> void load(Callable<T> work, Consumer<T> show) {
        disposables.add(Single.fromCallable(work)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(show, Throwable::printStackTrace));
    }

    /**
     * Plural text for a file count: a count of 1 picks the singular form, and a count of 3 picks
     * the plural form with 3 filled in.
     */
    private String filesText(int count) {
        return getResources().getQuantityString(R.plurals.clean_tab_files, count, count);
    }

    /**
     * Sums File.length over the list; missing files add 0 and an empty list gives 0.
     */
    private static long sizeOf(List<File> files) {
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        return size;
    }

    /**
     * Each group is a header row followed by the files holding the same bytes, the first of them
     * being the header's file: the size shown is what keeping one copy of each group frees.
     */
    private void showDuplicates(Map<String, ArrayList<ModelClass>> groups) {
        List<File> copies = new ArrayList<>();
        int groupCount = 0;
        long freed = 0;
        // Worked example: a header plus three 4 MB items gives freed 12 − 4 = 8 MB, groupCount 1
        // and three entries in copies. The count shown therefore includes the copy that would be
        // kept.
        for (ArrayList<ModelClass> items : groups.values()) {
            for (ModelClass item : items) {
                if (item.isHeader()) {
                    groupCount++;
                    // The header subtracts the length of one copy, which keeps that copy out of
                    // the total.
                    freed -= item.getFile().length();
                } else {
                    copies.add(item.getFile());
                    freed += item.getFile().length();
                }
            }
        }
        binding.tvDuplicateSize.setText(FileUtils.formatFileSize(freed, requireContext()));
        binding.tvDuplicateCount.setText(filesText(copies.size()));
        // The group count picks the plural form and is also filled into the description.
        binding.tvDuplicateDesc.setText(getResources().getQuantityString(R.plurals.clean_tab_duplicate_desc, groupCount, groupCount));
        showPreviews(copies, binding.llDuplicateList,
                new FrameLayout[]{binding.flDupFile1, binding.flDupFile2, binding.flDupFile3},
                new ImageView[]{binding.ivDupFile1, binding.ivDupFile2, binding.ivDupFile3},
                new LinearLayout[]{binding.linDupFile1, binding.linDupFile2, binding.linDupFile3},
                new ImageView[]{binding.ivTypeDupFile1, binding.ivTypeDupFile2, binding.ivTypeDupFile3},
                new TextView[]{binding.tvDupFile1, binding.tvDupFile2, binding.tvDupFile3});
    }

    private void showFiles(ArrayList<FilesListModel> models, TextView size, TextView count, TextView desc, int descRes,
                           LinearLayout list, FrameLayout[] slots, ImageView[] thumbs, LinearLayout[] labels, ImageView[] icons, TextView[] names) {
        // Only the File of each model is used: for the size, the count and the previews.
        List<File> files = new ArrayList<>();
        for (FilesListModel model : models) {
            files.add(model.file);
        }
        size.setText(FileUtils.formatFileSize(sizeOf(files), requireContext()));
        count.setText(filesText(files.size()));
        desc.setText(descRes);
        showPreviews(files, list, slots, thumbs, labels, icons, names);
    }

    /**
     * The first three files fill the card's preview slots: photos and videos with their picture,
     * other files with their type icon and name. With no files the row is hidden.
     */
    private void showPreviews(List<File> files, LinearLayout list, FrameLayout[] slots, ImageView[] thumbs,
                              LinearLayout[] labels, ImageView[] icons, TextView[] names) {
        list.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < slots.length; i++) {
            // Unused slots become INVISIBLE rather than GONE, so they keep their space and the
            // filled slots stay in place; e.g. two files fill slots 0 and 1 and leave slot 2
            // blank.
            slots[i].setVisibility(i < files.size() ? View.VISIBLE : View.INVISIBLE);
            if (i >= files.size()) {
                continue;
            }
            String name = files.get(i).getName();
            // The extension checks run on the lowercased name, so a .JPG file counts as a photo.
            boolean media = FileUtils.isImageFile(name.toLowerCase()) || FileUtils.isVideoFile(name.toLowerCase());
            names[i].setText(name);
            labels[i].setVisibility(media ? View.GONE : View.VISIBLE);
            if (media) {
                Glide.with(this).load(files.get(i)).into(thumbs[i]);
            } else {
                // Clearing the thumbnail keeps a picture from an earlier refresh out of a slot
                // that now holds a document.
                Glide.with(this).clear(thumbs[i]);
                int icon = FileUtils.getDocumentIconRes(name);
                // A result of 0 or less from getDocumentIconRes falls back to the generic file
                // icon.
                icons[i].setImageResource(icon > 0 ? icon : R.drawable.ic_files);
            }
        }
    }

    /**
     * The first three apps fill the card's preview slots with their icon, loaded as the app lists
     * load it. With no apps the row is hidden.
     */
    private void showApps(List<UnUsedAppModel> apps, LinearLayout list, FrameLayout[] slots, ImageView[] icons) {
        list.setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < slots.length; i++) {
            slots[i].setVisibility(i < apps.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < apps.size()) {
                // The APK icon shows while the app icon loads and stays in place if loading fails.
                Glide.with(this).load(apps.get(i).getAppInfo()).placeholder(R.drawable.ic_apk).error(R.drawable.ic_apk).into(icons[i]);
            }
        }
    }

    /**
     * The bar and the text show the used part of the internal storage.
     */
    private void showStorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long total = statFs.getTotalBytes();
        // Used space is the total minus the available space, both counted in bytes.
        long used = total - statFs.getAvailableBytes();
        binding.pbInternalStorage.setMax(100);
        // The percentage is computed in long before the cast, so large byte counts do not
        // overflow; e.g. 64 GB total with 16 GB available gives 48 × 100 / 64 = 75. A zero total
        // shows 0 instead of dividing by zero.
        binding.pbInternalStorage.setProgress(total > 0 ? (int) (used * 100 / total) : 0);
        binding.tvSize.setText(FileUtils.formatFileSize(used, requireContext()) + " / " + FileUtils.formatFileSize(total, requireContext()));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each card opens one screen; any other view reaches default and starts nothing.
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
                // Three cards open the same activity and are told apart by the FROM_SCREEN extra:
                // LARGE_FILES, WHATSAPP_FILES or Download.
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
                // The name extra Screenshots is the same album name that refresh queries for this
                // card's summary.
                intent = new Intent(requireActivity(), ImageActivity.class).putExtra("name", "Screenshots");
                break;
            default:
                return;
        }
        startActivity(intent);
        // Called after startActivity so that the fade applies to that transition.
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
