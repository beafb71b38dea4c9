/*
 * Gives one object holding the 41 views of the activity_export_import_transfer layout as public
 * final fields. A caller gets it from inflate, which inflates the layout and returns its binding.
 * Because the class is abstract, that binding is a subclass which passes every view into the
 * protected constructor, where each is stored once. No data is bound here; the screen using it
 * reads and changes the views directly.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public abstract class ExportImportTransferBinding extends ViewDataBinding {

    /**
     * Takes 41 views after the three base arguments; btnStart is the first view and divider the
     * forty-first. Fifteen consecutive TextViews, from tvTitle to tvWifiRetry, share one type, so
     * a caller that shifts them by one still compiles but every label lands on the wrong view.
     */
    protected ExportImportTransferBinding(@NonNull
    Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull Button btnStart,
        @NonNull FrameLayout flSourceContainer, @NonNull FrameLayout flDestContainer,
        @NonNull RelativeLayout rlHeader, @NonNull ImageView ivSource,
        @NonNull ImageView ivDestination, @NonNull AppCompatImageView ivBack,
        @NonNull ImageView ivTransfer, @NonNull ImageView ivConnectionInfo, @NonNull ImageView ivIcon,
        @NonNull LinearLayout llExport, @NonNull LinearLayout llConnectionInfo,
        @NonNull LinearLayout llTransfer, @NonNull LinearLayout llShare,
        @NonNull ProgressBar progressBar, @NonNull LinearLayout llFooter,
        @NonNull LinearLayout llContent, @NonNull RelativeLayout rlFile,
        @NonNull RelativeLayout rlFolder, @NonNull RelativeLayout rlSelect,
        @NonNull RelativeLayout rlOptions, @NonNull RelativeLayout rlProgress,
        @NonNull RelativeLayout rlMessage, @NonNull RecyclerView rvFiles,
        @NonNull ProgressBar progressLoader, @NonNull TextView tvTitle,
        @NonNull TextView tvSubtitle, @NonNull TextView tvSize, @NonNull TextView tvCount,
        @NonNull TextView tvDate, @NonNull TextView tvHotspotRetry, @NonNull TextView tvStatus,
        @NonNull TextView tvSelected, @NonNull TextView tvRetry, @NonNull TextView tvMessage,
        @NonNull TextView tvName, @NonNull TextView tvType, @NonNull TextView tvTime,
        @NonNull TextView tvHint, @NonNull TextView tvWifiRetry, @NonNull View divider) {
        // The base constructor runs first, so the view fields are still unset while it executes.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments follow the parameter list exactly, one per field, which satisfies Java's
        // rule that each final field is assigned once.
        this.btnStart = btnStart;
        this.flSourceContainer = flSourceContainer;
        this.flDestContainer = flDestContainer;
        this.rlHeader = rlHeader;
        this.ivSource = ivSource;
        this.ivDestination = ivDestination;
        this.ivBack = ivBack;
        this.ivTransfer = ivTransfer;
        this.ivConnectionInfo = ivConnectionInfo;
        this.ivIcon = ivIcon;
        this.llExport = llExport;
        this.llConnectionInfo = llConnectionInfo;
        this.llTransfer = llTransfer;
        this.llShare = llShare;
        this.progressBar = progressBar;
        this.llFooter = llFooter;
        this.llContent = llContent;
        this.rlFile = rlFile;
        this.rlFolder = rlFolder;
        this.rlSelect = rlSelect;
        this.rlOptions = rlOptions;
        this.rlProgress = rlProgress;
        this.rlMessage = rlMessage;
        this.rvFiles = rvFiles;
        this.progressLoader = progressLoader;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvSize = tvSize;
        this.tvCount = tvCount;
        this.tvDate = tvDate;
        this.tvHotspotRetry = tvHotspotRetry;
        this.tvStatus = tvStatus;
        this.tvSelected = tvSelected;
        this.tvRetry = tvRetry;
        this.tvMessage = tvMessage;
        this.tvName = tvName;
        this.tvType = tvType;
        this.tvTime = tvTime;
        this.tvHint = tvHint;
        this.tvWifiRetry = tvWifiRetry;
        this.divider = divider;
    }

    /**
     * Fields are declared after the constructor. That is legal because final instance fields only
     * need definite assignment by the end of each constructor.
     */
    @NonNull
    public final Button btnStart;

    @NonNull
    public final FrameLayout flSourceContainer;

    @NonNull
    public final FrameLayout flDestContainer;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final ImageView ivSource;

    @NonNull
    public final ImageView ivDestination;

    /**
     * ivBack is an AppCompatImageView while the other icons are plain ImageViews, so only ivBack
     * exposes AppCompat-specific methods without a cast.
     */
    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivTransfer;

    @NonNull
    public final ImageView ivConnectionInfo;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llExport;

    @NonNull
    public final LinearLayout llConnectionInfo;

    @NonNull
    public final LinearLayout llTransfer;

    @NonNull
    public final LinearLayout llShare;

    /**
     * progressBar and progressLoader are separate ProgressBar views: the first is view argument 15
     * and the second is view argument 25.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout llFooter;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RelativeLayout rlFile;

    @NonNull
    public final RelativeLayout rlFolder;

    @NonNull
    public final RelativeLayout rlSelect;

    @NonNull
    public final RelativeLayout rlOptions;

    @NonNull
    public final RelativeLayout rlProgress;

    @NonNull
    public final RelativeLayout rlMessage;

    @NonNull
    public final RecyclerView rvFiles;

    @NonNull
    public final ProgressBar progressLoader;

    /**
     * tvTitle is view argument 26 and starts the run of fifteen TextViews.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvHotspotRetry;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvSelected;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvWifiRetry;

    /**
     * divider is a plain View and comes last, view argument 41.
     */
    @NonNull
    public final View divider;

    @NonNull
    public static ExportImportTransferBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default component, null unless set elsewhere.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExportImportTransferBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable
    Object component) {
        // inflateInternal inflates activity_export_import_transfer and returns the binding
        // registered for it, cast to this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_export_import_transfer, root, attachToRoot, component);
    }
}
