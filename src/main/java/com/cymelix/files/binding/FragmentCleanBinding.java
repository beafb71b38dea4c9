/*
 * Holds a public final reference to each of the 158 views of fragment_clean and offers two inflate
 * paths that return this type. A concrete subclass passes every view through the protected
 * constructor. That constructor forwards the base arguments to ViewDataBinding and assigns each
 * field once, so views are reached through these fields. Most views come as numbered triples
 * (suffixes 1 to 3) or as groups sharing a stem such as AppCache, Download, Dup or Wsup. No
 * argument is checked, so a null passed in stays null in its field.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Abstract binding for fragment_clean: one final field per bound view, in the order StorageCleanerBinding passes them.
 */
public abstract class FragmentCleanBinding extends ViewDataBinding {
    /**
     * Twelve CardView fields, cvAppCache through cvWhatsapp. The declarations follow the same
     * ASCII name order as the constructor parameters, which is why cvPrivacy sits directly before
     * cvPrivacyProtect.
     */
    public final androidx.cardview.widget.CardView cvAppCache;

    public final androidx.cardview.widget.CardView cvAppUsage;

    public final androidx.cardview.widget.CardView cvDownloadFiles;

    public final androidx.cardview.widget.CardView cvDuplicate;

    public final androidx.cardview.widget.CardView cvFreeUpMoreSpace;

    public final androidx.cardview.widget.CardView cvJunkFiles;

    public final androidx.cardview.widget.CardView cvLargeFiles;

    public final androidx.cardview.widget.CardView cvPrivacy;

    public final androidx.cardview.widget.CardView cvPrivacyProtect;

    public final androidx.cardview.widget.CardView cvScreenshots;

    public final androidx.cardview.widget.CardView cvTrash;

    public final androidx.cardview.widget.CardView cvWhatsapp;

    /**
     * Eighteen FrameLayouts in six triples (App, AppCache, DownloadFile, DupFile, LargeFile and
     * WsupFile), each numbered 1 to 3. They are separate fields rather than an array, so code that
     * handles all three members of a triple has to name each one.
     */
    public final android.widget.FrameLayout flApp1;

    public final android.widget.FrameLayout flApp2;

    public final android.widget.FrameLayout flApp3;

    public final android.widget.FrameLayout flAppCache1;

    public final android.widget.FrameLayout flAppCache2;

    public final android.widget.FrameLayout flAppCache3;

    public final android.widget.FrameLayout flDownloadFile1;

    public final android.widget.FrameLayout flDownloadFile2;

    public final android.widget.FrameLayout flDownloadFile3;

    public final android.widget.FrameLayout flDupFile1;

    public final android.widget.FrameLayout flDupFile2;

    public final android.widget.FrameLayout flDupFile3;

    public final android.widget.FrameLayout flLargeFile1;

    public final android.widget.FrameLayout flLargeFile2;

    public final android.widget.FrameLayout flLargeFile3;

    public final android.widget.FrameLayout flWsupFile1;

    public final android.widget.FrameLayout flWsupFile2;

    public final android.widget.FrameLayout flWsupFile3;

    /**
     * ivAop1 to 3 and ivAppCache1 to 3 are declared as android.widget.ImageView, while the
     * ivDownloadFile and ivDupFile triples below are AppCompatImageView. The declared type decides
     * which methods callers reach without a cast, and the argument passed in must be of that type.
     */
    public final android.widget.ImageView ivAop1;

    public final android.widget.ImageView ivAop2;

    public final android.widget.ImageView ivAop3;

    public final android.widget.ImageView ivAppCache1;

    public final android.widget.ImageView ivAppCache2;

    public final android.widget.ImageView ivAppCache3;

    /**
     * These AppCompatImageView fields are separate from ivTypeDownloadFile1 to 3, which are plain
     * ImageView and appear later in sorted order.
     */
    public final androidx.appcompat.widget.AppCompatImageView ivDownloadFile1;

    public final androidx.appcompat.widget.AppCompatImageView ivDownloadFile2;

    public final androidx.appcompat.widget.AppCompatImageView ivDownloadFile3;

    public final androidx.appcompat.widget.AppCompatImageView ivDupFile1;

    public final androidx.appcompat.widget.AppCompatImageView ivDupFile2;

    public final androidx.appcompat.widget.AppCompatImageView ivDupFile3;

    /**
     * ivJunkFiles, ivScreenshots and ivTrashIcon are single AppCompatImageView fields with no
     * numbered siblings. They sit among the triples only because of name order.
     */
    public final androidx.appcompat.widget.AppCompatImageView ivJunkFiles;

    public final androidx.appcompat.widget.AppCompatImageView ivLargeFile1;

    public final androidx.appcompat.widget.AppCompatImageView ivLargeFile2;

    public final androidx.appcompat.widget.AppCompatImageView ivLargeFile3;

    public final androidx.appcompat.widget.AppCompatImageView ivScreenshots;

    public final androidx.appcompat.widget.AppCompatImageView ivTrashIcon;

    /**
     * Twelve plain ImageView fields under the ivType prefix, in four triples: Download, Dup, Large
     * and Wsup. ivTrashIcon sorts before them because r comes before y.
     */
    public final android.widget.ImageView ivTypeDownloadFile1;

    public final android.widget.ImageView ivTypeDownloadFile2;

    public final android.widget.ImageView ivTypeDownloadFile3;

    public final android.widget.ImageView ivTypeDupFile1;

    public final android.widget.ImageView ivTypeDupFile2;

    public final android.widget.ImageView ivTypeDupFile3;

    public final android.widget.ImageView ivTypeLargeFile1;

    public final android.widget.ImageView ivTypeLargeFile2;

    public final android.widget.ImageView ivTypeLargeFile3;

    public final android.widget.ImageView ivTypeWsupFile1;

    public final android.widget.ImageView ivTypeWsupFile2;

    public final android.widget.ImageView ivTypeWsupFile3;

    /**
     * ivUnusedIcon is a single AppCompatImageView. It falls between the ivType block and the
     * ivWsupFile triple, again because of name order.
     */
    public final androidx.appcompat.widget.AppCompatImageView ivUnusedIcon;

    /**
     * The ivWsupFile triple is AppCompatImageView, like the ivDownloadFile, ivDupFile and
     * ivLargeFile triples.
     */
    public final androidx.appcompat.widget.AppCompatImageView ivWsupFile1;

    public final androidx.appcompat.widget.AppCompatImageView ivWsupFile2;

    public final androidx.appcompat.widget.AppCompatImageView ivWsupFile3;

    /**
     * Twelve LinearLayouts named lin plus a stem and a number, in four triples: DownloadFile,
     * DupFile, LargeFile and WsupFile. linWsupFile3 sorts before linearLayoutAppCache because W
     * (87) is below e (101) in ASCII.
     */
    public final android.widget.LinearLayout linDownloadFile1;

    public final android.widget.LinearLayout linDownloadFile2;

    public final android.widget.LinearLayout linDownloadFile3;

    public final android.widget.LinearLayout linDupFile1;

    public final android.widget.LinearLayout linDupFile2;

    public final android.widget.LinearLayout linDupFile3;

    public final android.widget.LinearLayout linLargeFile1;

    public final android.widget.LinearLayout linLargeFile2;

    public final android.widget.LinearLayout linLargeFile3;

    public final android.widget.LinearLayout linWsupFile1;

    public final android.widget.LinearLayout linWsupFile2;

    public final android.widget.LinearLayout linWsupFile3;

    /**
     * Twelve LinearLayouts, the same count as the cv cards, with similar stems. The names do not
     * match one to one: linearLayoutDownload stands beside cvDownloadFiles, and
     * linearLayoutProtect beside cvPrivacyProtect.
     */
    public final android.widget.LinearLayout linearLayoutAppCache;

    public final android.widget.LinearLayout linearLayoutAppUsage;

    public final android.widget.LinearLayout linearLayoutDownload;

    public final android.widget.LinearLayout linearLayoutDuplicate;

    public final android.widget.LinearLayout linearLayoutFreeUpMoreSpace;

    public final android.widget.LinearLayout linearLayoutJunkFiles;

    public final android.widget.LinearLayout linearLayoutLargeFiles;

    public final android.widget.LinearLayout linearLayoutPrivacy;

    public final android.widget.LinearLayout linearLayoutProtect;

    public final android.widget.LinearLayout linearLayoutScreenshots;

    public final android.widget.LinearLayout linearLayoutTrash;

    public final android.widget.LinearLayout linearLayoutWhatsapp;

    /**
     * Six LinearLayout fields ending in List: AppCache, Download, Duplicate, LargeFiles, UnusedApp
     * and Wsup. Their stems differ from the triples' stems, for example Duplicate here against Dup
     * in flDupFile1.
     */
    public final android.widget.LinearLayout llAppCacheList;

    public final android.widget.LinearLayout llDownloadList;

    public final android.widget.LinearLayout llDuplicateList;

    public final android.widget.LinearLayout llLargeFilesList;

    public final android.widget.LinearLayout llUnusedAppList;

    public final android.widget.LinearLayout llWsupList;

    /**
     * The next four fields are a ProgressBar, a RecyclerView, a NestedScrollView and a
     * SwipeRefreshLayout. Each is the only field of its type, so swapping two of them in the
     * constructor call fails to compile instead of wiring the wrong view.
     */
    public final android.widget.ProgressBar pbInternalStorage;

    public final androidx.recyclerview.widget.RecyclerView rvProtectedPermissions;

    public final androidx.core.widget.NestedScrollView scrollView;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshClean;

    /**
     * Five TextViews for the AppCache group: the bare name first, then Count, Delete, Desc and
     * Size, because a shorter name sorts before any name it prefixes.
     */
    public final android.widget.TextView tvAppCache;

    public final android.widget.TextView tvAppCacheCount;

    public final android.widget.TextView tvAppCacheDelete;

    public final android.widget.TextView tvAppCacheDesc;

    public final android.widget.TextView tvAppCacheSize;

    /**
     * tvAppUsageUninstall is the only TextView with the AppUsage stem, and tvCanbeCleaned also
     * stands alone.
     */
    public final android.widget.TextView tvAppUsageUninstall;

    public final android.widget.TextView tvCanbeCleaned;

    /**
     * The Download group has eight TextViews. tvDownloadedSize comes last, after tvDownloadTitle,
     * because uppercase T (84) is below lowercase e (101). A case-insensitive sort would put it
     * between tvDownloadDesc and tvDownloadFile1.
     */
    public final android.widget.TextView tvDownloadCount;

    public final android.widget.TextView tvDownloadDelete;

    public final android.widget.TextView tvDownloadDesc;

    /**
     * tvDownloadFile1 to 3 share their stem and numbers with flDownloadFile, ivDownloadFile,
     * ivTypeDownloadFile and linDownloadFile. Nothing in this class links them beyond the shared
     * name.
     */
    public final android.widget.TextView tvDownloadFile1;

    public final android.widget.TextView tvDownloadFile2;

    public final android.widget.TextView tvDownloadFile3;

    public final android.widget.TextView tvDownloadTitle;

    public final android.widget.TextView tvDownloadedSize;

    /**
     * The Dup group has three numbered TextViews, then five Duplicate fields. tvDupFile3 precedes
     * tvDuplicateCount because F (70) is below l (108).
     */
    public final android.widget.TextView tvDupFile1;

    public final android.widget.TextView tvDupFile2;

    public final android.widget.TextView tvDupFile3;

    public final android.widget.TextView tvDuplicateCount;

    public final android.widget.TextView tvDuplicateDelete;

    public final android.widget.TextView tvDuplicateDesc;

    public final android.widget.TextView tvDuplicateSize;

    public final android.widget.TextView tvDuplicateTitle;

    /**
     * Three FreeUp TextViews: Continue, Desc and Title, with no Size or Delete field in this
     * group.
     */
    public final android.widget.TextView tvFreeUpContinue;

    public final android.widget.TextView tvFreeUpDesc;

    public final android.widget.TextView tvFreeUpTitle;

    /**
     * Four JunkFiles TextViews: the bare name first, then Delete, Desc and Size.
     */
    public final android.widget.TextView tvJunkFiles;

    public final android.widget.TextView tvJunkFilesDelete;

    public final android.widget.TextView tvJunkFilesDesc;

    public final android.widget.TextView tvJunkFilesSize;

    /**
     * The Large group has eight TextViews; tvLargeFile1 to 3 fall between Desc and Size in sorted
     * order.
     */
    public final android.widget.TextView tvLargeCount;

    public final android.widget.TextView tvLargeDelete;

    public final android.widget.TextView tvLargeDesc;

    public final android.widget.TextView tvLargeFile1;

    public final android.widget.TextView tvLargeFile2;

    public final android.widget.TextView tvLargeFile3;

    public final android.widget.TextView tvLargeSize;

    public final android.widget.TextView tvLargeTitle;

    /**
     * tvPrivacyTitle precedes tvProtect because i is below o, and tvProtectDesc follows its
     * shorter prefix.
     */
    public final android.widget.TextView tvPrivacyTitle;

    public final android.widget.TextView tvProtect;

    public final android.widget.TextView tvProtectDesc;

    /**
     * Four Screenshots TextViews, ordered the same way as the JunkFiles group.
     */
    public final android.widget.TextView tvScreenshots;

    public final android.widget.TextView tvScreenshotsDelete;

    public final android.widget.TextView tvScreenshotsDesc;

    public final android.widget.TextView tvScreenshotsSize;

    /**
     * tvSize has no group stem. It sorts after tvScreenshotsSize because c is below i when
     * comparing Sc with Si.
     */
    public final android.widget.TextView tvSize;

    /**
     * Four Trash TextViews: the bare name, then Delete, Desc and Size.
     */
    public final android.widget.TextView tvTrash;

    public final android.widget.TextView tvTrashDelete;

    public final android.widget.TextView tvTrashDesc;

    public final android.widget.TextView tvTrashSize;

    /**
     * tvUnusedAppSize precedes tvUnusedCount because A is below C.
     */
    public final android.widget.TextView tvUnusedAppSize;

    public final android.widget.TextView tvUnusedCount;

    /**
     * Whatsapp and Wsup are separate stems with separate fields. The Whatsapp four sort first
     * because h is below s.
     */
    public final android.widget.TextView tvWhatsapp;

    public final android.widget.TextView tvWhatsappDelete;

    public final android.widget.TextView tvWhatsappDesc;

    public final android.widget.TextView tvWhatsappSize;

    /**
     * The Wsup group has a count field and three numbered TextViews, with no Delete, Desc or Size
     * field. tvWsupFile3 is the last parameter of the constructor.
     */
    public final android.widget.TextView tvWsupCount;

    public final android.widget.TextView tvWsupFile1;

    public final android.widget.TextView tvWsupFile2;

    public final android.widget.TextView tvWsupFile3;

    /**
     * Takes the three ViewDataBinding arguments and then all 158 views, in the same ASCII name
     * order as the field declarations. Many neighbours share a type (60 TextViews, 18
     * FrameLayouts). A caller that passes two same-typed arguments in swapped places still
     * compiles, but wires each field to the other view. Only position decides which field gets
     * which view.
     */
    protected FragmentCleanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView cvAppCache,
            androidx.cardview.widget.CardView cvAppUsage,
            androidx.cardview.widget.CardView cvDownloadFiles,
            androidx.cardview.widget.CardView cvDuplicate,
            androidx.cardview.widget.CardView cvFreeUpMoreSpace,
            androidx.cardview.widget.CardView cvJunkFiles,
            androidx.cardview.widget.CardView cvLargeFiles,
            androidx.cardview.widget.CardView cvPrivacy,
            androidx.cardview.widget.CardView cvPrivacyProtect,
            androidx.cardview.widget.CardView cvScreenshots,
            androidx.cardview.widget.CardView cvTrash,
            androidx.cardview.widget.CardView cvWhatsapp,
            android.widget.FrameLayout flApp1,
            android.widget.FrameLayout flApp2,
            android.widget.FrameLayout flApp3,
            android.widget.FrameLayout flAppCache1,
            android.widget.FrameLayout flAppCache2,
            android.widget.FrameLayout flAppCache3,
            android.widget.FrameLayout flDownloadFile1,
            android.widget.FrameLayout flDownloadFile2,
            android.widget.FrameLayout flDownloadFile3,
            android.widget.FrameLayout flDupFile1,
            android.widget.FrameLayout flDupFile2,
            android.widget.FrameLayout flDupFile3,
            android.widget.FrameLayout flLargeFile1,
            android.widget.FrameLayout flLargeFile2,
            android.widget.FrameLayout flLargeFile3,
            android.widget.FrameLayout flWsupFile1,
            android.widget.FrameLayout flWsupFile2,
            android.widget.FrameLayout flWsupFile3,
            android.widget.ImageView ivAop1,
            android.widget.ImageView ivAop2,
            android.widget.ImageView ivAop3,
            android.widget.ImageView ivAppCache1,
            android.widget.ImageView ivAppCache2,
            android.widget.ImageView ivAppCache3,
            androidx.appcompat.widget.AppCompatImageView ivDownloadFile1,
            androidx.appcompat.widget.AppCompatImageView ivDownloadFile2,
            androidx.appcompat.widget.AppCompatImageView ivDownloadFile3,
            androidx.appcompat.widget.AppCompatImageView ivDupFile1,
            androidx.appcompat.widget.AppCompatImageView ivDupFile2,
            androidx.appcompat.widget.AppCompatImageView ivDupFile3,
            androidx.appcompat.widget.AppCompatImageView ivJunkFiles,
            androidx.appcompat.widget.AppCompatImageView ivLargeFile1,
            androidx.appcompat.widget.AppCompatImageView ivLargeFile2,
            androidx.appcompat.widget.AppCompatImageView ivLargeFile3,
            androidx.appcompat.widget.AppCompatImageView ivScreenshots,
            androidx.appcompat.widget.AppCompatImageView ivTrashIcon,
            android.widget.ImageView ivTypeDownloadFile1,
            android.widget.ImageView ivTypeDownloadFile2,
            android.widget.ImageView ivTypeDownloadFile3,
            android.widget.ImageView ivTypeDupFile1,
            android.widget.ImageView ivTypeDupFile2,
            android.widget.ImageView ivTypeDupFile3,
            android.widget.ImageView ivTypeLargeFile1,
            android.widget.ImageView ivTypeLargeFile2,
            android.widget.ImageView ivTypeLargeFile3,
            android.widget.ImageView ivTypeWsupFile1,
            android.widget.ImageView ivTypeWsupFile2,
            android.widget.ImageView ivTypeWsupFile3,
            androidx.appcompat.widget.AppCompatImageView ivUnusedIcon,
            androidx.appcompat.widget.AppCompatImageView ivWsupFile1,
            androidx.appcompat.widget.AppCompatImageView ivWsupFile2,
            androidx.appcompat.widget.AppCompatImageView ivWsupFile3,
            android.widget.LinearLayout linDownloadFile1,
            android.widget.LinearLayout linDownloadFile2,
            android.widget.LinearLayout linDownloadFile3,
            android.widget.LinearLayout linDupFile1,
            android.widget.LinearLayout linDupFile2,
            android.widget.LinearLayout linDupFile3,
            android.widget.LinearLayout linLargeFile1,
            android.widget.LinearLayout linLargeFile2,
            android.widget.LinearLayout linLargeFile3,
            android.widget.LinearLayout linWsupFile1,
            android.widget.LinearLayout linWsupFile2,
            android.widget.LinearLayout linWsupFile3,
            android.widget.LinearLayout linearLayoutAppCache,
            android.widget.LinearLayout linearLayoutAppUsage,
            android.widget.LinearLayout linearLayoutDownload,
            android.widget.LinearLayout linearLayoutDuplicate,
            android.widget.LinearLayout linearLayoutFreeUpMoreSpace,
            android.widget.LinearLayout linearLayoutJunkFiles,
            android.widget.LinearLayout linearLayoutLargeFiles,
            android.widget.LinearLayout linearLayoutPrivacy,
            android.widget.LinearLayout linearLayoutProtect,
            android.widget.LinearLayout linearLayoutScreenshots,
            android.widget.LinearLayout linearLayoutTrash,
            android.widget.LinearLayout linearLayoutWhatsapp,
            android.widget.LinearLayout llAppCacheList,
            android.widget.LinearLayout llDownloadList,
            android.widget.LinearLayout llDuplicateList,
            android.widget.LinearLayout llLargeFilesList,
            android.widget.LinearLayout llUnusedAppList,
            android.widget.LinearLayout llWsupList,
            android.widget.ProgressBar pbInternalStorage,
            androidx.recyclerview.widget.RecyclerView rvProtectedPermissions,
            androidx.core.widget.NestedScrollView scrollView,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshClean,
            android.widget.TextView tvAppCache,
            android.widget.TextView tvAppCacheCount,
            android.widget.TextView tvAppCacheDelete,
            android.widget.TextView tvAppCacheDesc,
            android.widget.TextView tvAppCacheSize,
            android.widget.TextView tvAppUsageUninstall,
            android.widget.TextView tvCanbeCleaned,
            android.widget.TextView tvDownloadCount,
            android.widget.TextView tvDownloadDelete,
            android.widget.TextView tvDownloadDesc,
            android.widget.TextView tvDownloadFile1,
            android.widget.TextView tvDownloadFile2,
            android.widget.TextView tvDownloadFile3,
            android.widget.TextView tvDownloadTitle,
            android.widget.TextView tvDownloadedSize,
            android.widget.TextView tvDupFile1,
            android.widget.TextView tvDupFile2,
            android.widget.TextView tvDupFile3,
            android.widget.TextView tvDuplicateCount,
            android.widget.TextView tvDuplicateDelete,
            android.widget.TextView tvDuplicateDesc,
            android.widget.TextView tvDuplicateSize,
            android.widget.TextView tvDuplicateTitle,
            android.widget.TextView tvFreeUpContinue,
            android.widget.TextView tvFreeUpDesc,
            android.widget.TextView tvFreeUpTitle,
            android.widget.TextView tvJunkFiles,
            android.widget.TextView tvJunkFilesDelete,
            android.widget.TextView tvJunkFilesDesc,
            android.widget.TextView tvJunkFilesSize,
            android.widget.TextView tvLargeCount,
            android.widget.TextView tvLargeDelete,
            android.widget.TextView tvLargeDesc,
            android.widget.TextView tvLargeFile1,
            android.widget.TextView tvLargeFile2,
            android.widget.TextView tvLargeFile3,
            android.widget.TextView tvLargeSize,
            android.widget.TextView tvLargeTitle,
            android.widget.TextView tvPrivacyTitle,
            android.widget.TextView tvProtect,
            android.widget.TextView tvProtectDesc,
            android.widget.TextView tvScreenshots,
            android.widget.TextView tvScreenshotsDelete,
            android.widget.TextView tvScreenshotsDesc,
            android.widget.TextView tvScreenshotsSize,
            android.widget.TextView tvSize,
            android.widget.TextView tvTrash,
            android.widget.TextView tvTrashDelete,
            android.widget.TextView tvTrashDesc,
            android.widget.TextView tvTrashSize,
            android.widget.TextView tvUnusedAppSize,
            android.widget.TextView tvUnusedCount,
            android.widget.TextView tvWhatsapp,
            android.widget.TextView tvWhatsappDelete,
            android.widget.TextView tvWhatsappDesc,
            android.widget.TextView tvWhatsappSize,
            android.widget.TextView tvWsupCount,
            android.widget.TextView tvWsupFile1,
            android.widget.TextView tvWsupFile2,
            android.widget.TextView tvWsupFile3) {
        // Java requires the super call first. The base class receives the binding component, the
        // root and _localFieldCount before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        // Every final field must be definitely assigned in this constructor. Dropping one of these
        // lines, or adding a field without an assignment, is a compile error.
        this.cvAppCache = cvAppCache;
        this.cvAppUsage = cvAppUsage;
        this.cvDownloadFiles = cvDownloadFiles;
        this.cvDuplicate = cvDuplicate;
        this.cvFreeUpMoreSpace = cvFreeUpMoreSpace;
        this.cvJunkFiles = cvJunkFiles;
        this.cvLargeFiles = cvLargeFiles;
        this.cvPrivacy = cvPrivacy;
        this.cvPrivacyProtect = cvPrivacyProtect;
        this.cvScreenshots = cvScreenshots;
        this.cvTrash = cvTrash;
        this.cvWhatsapp = cvWhatsapp;
        // Assignments follow the parameter order, one field per line, with no checks on the
        // values.
        this.flApp1 = flApp1;
        this.flApp2 = flApp2;
        this.flApp3 = flApp3;
        this.flAppCache1 = flAppCache1;
        this.flAppCache2 = flAppCache2;
        this.flAppCache3 = flAppCache3;
        this.flDownloadFile1 = flDownloadFile1;
        this.flDownloadFile2 = flDownloadFile2;
        this.flDownloadFile3 = flDownloadFile3;
        this.flDupFile1 = flDupFile1;
        this.flDupFile2 = flDupFile2;
        this.flDupFile3 = flDupFile3;
        this.flLargeFile1 = flLargeFile1;
        this.flLargeFile2 = flLargeFile2;
        this.flLargeFile3 = flLargeFile3;
        this.flWsupFile1 = flWsupFile1;
        this.flWsupFile2 = flWsupFile2;
        this.flWsupFile3 = flWsupFile3;
        // The image fields are assigned in four runs that follow their declared types: ImageView
        // for Aop and AppCache, AppCompatImageView through ivTrashIcon, ImageView for the ivType
        // block, then AppCompatImageView from ivUnusedIcon on.
        this.ivAop1 = ivAop1;
        this.ivAop2 = ivAop2;
        this.ivAop3 = ivAop3;
        this.ivAppCache1 = ivAppCache1;
        this.ivAppCache2 = ivAppCache2;
        this.ivAppCache3 = ivAppCache3;
        this.ivDownloadFile1 = ivDownloadFile1;
        this.ivDownloadFile2 = ivDownloadFile2;
        this.ivDownloadFile3 = ivDownloadFile3;
        this.ivDupFile1 = ivDupFile1;
        this.ivDupFile2 = ivDupFile2;
        this.ivDupFile3 = ivDupFile3;
        this.ivJunkFiles = ivJunkFiles;
        this.ivLargeFile1 = ivLargeFile1;
        this.ivLargeFile2 = ivLargeFile2;
        this.ivLargeFile3 = ivLargeFile3;
        this.ivScreenshots = ivScreenshots;
        this.ivTrashIcon = ivTrashIcon;
        this.ivTypeDownloadFile1 = ivTypeDownloadFile1;
        this.ivTypeDownloadFile2 = ivTypeDownloadFile2;
        this.ivTypeDownloadFile3 = ivTypeDownloadFile3;
        this.ivTypeDupFile1 = ivTypeDupFile1;
        this.ivTypeDupFile2 = ivTypeDupFile2;
        this.ivTypeDupFile3 = ivTypeDupFile3;
        this.ivTypeLargeFile1 = ivTypeLargeFile1;
        this.ivTypeLargeFile2 = ivTypeLargeFile2;
        this.ivTypeLargeFile3 = ivTypeLargeFile3;
        this.ivTypeWsupFile1 = ivTypeWsupFile1;
        this.ivTypeWsupFile2 = ivTypeWsupFile2;
        this.ivTypeWsupFile3 = ivTypeWsupFile3;
        this.ivUnusedIcon = ivUnusedIcon;
        this.ivWsupFile1 = ivWsupFile1;
        this.ivWsupFile2 = ivWsupFile2;
        this.ivWsupFile3 = ivWsupFile3;
        // The 30 LinearLayout fields come next: the lin triples, the linearLayout sections, then
        // the List layouts.
        this.linDownloadFile1 = linDownloadFile1;
        this.linDownloadFile2 = linDownloadFile2;
        this.linDownloadFile3 = linDownloadFile3;
        this.linDupFile1 = linDupFile1;
        this.linDupFile2 = linDupFile2;
        this.linDupFile3 = linDupFile3;
        this.linLargeFile1 = linLargeFile1;
        this.linLargeFile2 = linLargeFile2;
        this.linLargeFile3 = linLargeFile3;
        this.linWsupFile1 = linWsupFile1;
        this.linWsupFile2 = linWsupFile2;
        this.linWsupFile3 = linWsupFile3;
        this.linearLayoutAppCache = linearLayoutAppCache;
        this.linearLayoutAppUsage = linearLayoutAppUsage;
        this.linearLayoutDownload = linearLayoutDownload;
        this.linearLayoutDuplicate = linearLayoutDuplicate;
        this.linearLayoutFreeUpMoreSpace = linearLayoutFreeUpMoreSpace;
        this.linearLayoutJunkFiles = linearLayoutJunkFiles;
        this.linearLayoutLargeFiles = linearLayoutLargeFiles;
        this.linearLayoutPrivacy = linearLayoutPrivacy;
        this.linearLayoutProtect = linearLayoutProtect;
        this.linearLayoutScreenshots = linearLayoutScreenshots;
        this.linearLayoutTrash = linearLayoutTrash;
        this.linearLayoutWhatsapp = linearLayoutWhatsapp;
        this.llAppCacheList = llAppCacheList;
        this.llDownloadList = llDownloadList;
        this.llDuplicateList = llDuplicateList;
        this.llLargeFilesList = llLargeFilesList;
        this.llUnusedAppList = llUnusedAppList;
        this.llWsupList = llWsupList;
        // The four single-type widgets are stored between the List layouts and the TextViews,
        // matching their place in the parameter list.
        this.pbInternalStorage = pbInternalStorage;
        this.rvProtectedPermissions = rvProtectedPermissions;
        this.scrollView = scrollView;
        this.swipeRefreshClean = swipeRefreshClean;
        // The 60 TextView assignments close the constructor. After the last one every field is
        // set, before any subclass constructor body runs.
        this.tvAppCache = tvAppCache;
        this.tvAppCacheCount = tvAppCacheCount;
        this.tvAppCacheDelete = tvAppCacheDelete;
        this.tvAppCacheDesc = tvAppCacheDesc;
        this.tvAppCacheSize = tvAppCacheSize;
        this.tvAppUsageUninstall = tvAppUsageUninstall;
        this.tvCanbeCleaned = tvCanbeCleaned;
        this.tvDownloadCount = tvDownloadCount;
        this.tvDownloadDelete = tvDownloadDelete;
        this.tvDownloadDesc = tvDownloadDesc;
        this.tvDownloadFile1 = tvDownloadFile1;
        this.tvDownloadFile2 = tvDownloadFile2;
        this.tvDownloadFile3 = tvDownloadFile3;
        this.tvDownloadTitle = tvDownloadTitle;
        this.tvDownloadedSize = tvDownloadedSize;
        this.tvDupFile1 = tvDupFile1;
        this.tvDupFile2 = tvDupFile2;
        this.tvDupFile3 = tvDupFile3;
        this.tvDuplicateCount = tvDuplicateCount;
        this.tvDuplicateDelete = tvDuplicateDelete;
        this.tvDuplicateDesc = tvDuplicateDesc;
        this.tvDuplicateSize = tvDuplicateSize;
        this.tvDuplicateTitle = tvDuplicateTitle;
        this.tvFreeUpContinue = tvFreeUpContinue;
        this.tvFreeUpDesc = tvFreeUpDesc;
        this.tvFreeUpTitle = tvFreeUpTitle;
        this.tvJunkFiles = tvJunkFiles;
        this.tvJunkFilesDelete = tvJunkFilesDelete;
        this.tvJunkFilesDesc = tvJunkFilesDesc;
        this.tvJunkFilesSize = tvJunkFilesSize;
        this.tvLargeCount = tvLargeCount;
        this.tvLargeDelete = tvLargeDelete;
        this.tvLargeDesc = tvLargeDesc;
        this.tvLargeFile1 = tvLargeFile1;
        this.tvLargeFile2 = tvLargeFile2;
        this.tvLargeFile3 = tvLargeFile3;
        this.tvLargeSize = tvLargeSize;
        this.tvLargeTitle = tvLargeTitle;
        this.tvPrivacyTitle = tvPrivacyTitle;
        this.tvProtect = tvProtect;
        this.tvProtectDesc = tvProtectDesc;
        this.tvScreenshots = tvScreenshots;
        this.tvScreenshotsDelete = tvScreenshotsDelete;
        this.tvScreenshotsDesc = tvScreenshotsDesc;
        this.tvScreenshotsSize = tvScreenshotsSize;
        this.tvSize = tvSize;
        this.tvTrash = tvTrash;
        this.tvTrashDelete = tvTrashDelete;
        this.tvTrashDesc = tvTrashDesc;
        this.tvTrashSize = tvTrashSize;
        this.tvUnusedAppSize = tvUnusedAppSize;
        this.tvUnusedCount = tvUnusedCount;
        this.tvWhatsapp = tvWhatsapp;
        this.tvWhatsappDelete = tvWhatsappDelete;
        this.tvWhatsappDesc = tvWhatsappDesc;
        this.tvWhatsappSize = tvWhatsappSize;
        this.tvWsupCount = tvWsupCount;
        this.tvWsupFile1 = tvWsupFile1;
        this.tvWsupFile2 = tvWsupFile2;
        this.tvWsupFile3 = tvWsupFile3;
    }

    /**
     * Inflates fragment_clean with the default DataBindingComponent from DataBindingUtil by
     * passing through to the four-argument overload.
     */
    public static FragmentCleanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCleanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only when the binding created for fragment_clean is a subclass of
        // FragmentCleanBinding; attachToRoot decides whether the inflated view is added to root.
        return (FragmentCleanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_clean, root, attachToRoot, component);
    }
}
