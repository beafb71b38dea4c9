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

/**
 * Base binding for the transfer activity layout, holding every view as a final field and offering
 * inflate helpers tied to the activity_transfer layout.
 */
public abstract class TransferActivityBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;
    @NonNull
    public final FrameLayout headerFrame;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final AppCompatImageView menuIcon;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final ImageView editIcon;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final LinearLayout fifthRow;
    @NonNull
    public final LinearLayout sixthRow;
    @NonNull
    public final RelativeLayout firstPanel;
    @NonNull
    public final RelativeLayout secondPanel;
    @NonNull
    public final RelativeLayout thirdPanel;
    @NonNull
    public final RelativeLayout fourthPanel;
    @NonNull
    public final RelativeLayout fifthPanel;
    @NonNull
    public final RelativeLayout sixthPanel;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView pathText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView speedText;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView sourceText;
    @NonNull
    public final TextView targetText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final View divider;

    /**
     * Long positional list: six LinearLayout, seven RelativeLayout and fifteen TextView parameters
     * share types, so reordering here or in a subclass compiles but wires views to the wrong
     * fields.
     */
    protected TransferActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button submitButton, FrameLayout headerFrame, FrameLayout contentFrame,
            RelativeLayout mainLayout, AppCompatImageView backIcon, ImageView statusIcon,
            AppCompatImageView menuIcon, ImageView shareIcon, ImageView deleteIcon,
            ImageView editIcon, LinearLayout firstRow, LinearLayout secondRow,
            LinearLayout thirdRow, LinearLayout fourthRow, LinearLayout fifthRow,
            LinearLayout sixthRow, RelativeLayout firstPanel, RelativeLayout secondPanel,
            RelativeLayout thirdPanel, RelativeLayout fourthPanel, RelativeLayout fifthPanel,
            RelativeLayout sixthPanel, RecyclerView itemList, ProgressBar loadingBar,
            TextView titleText, TextView subtitleText, TextView dateText, TextView sizeText,
            TextView statusText, TextView countText, TextView nameText, TextView pathText,
            TextView typeText, TextView timeText, TextView speedText, TextView progressText,
            TextView sourceText, TextView targetText, TextView footerText, View divider) {
        // Passes the local field count to the base, which sizes its tracking of observable fields
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final and set only here; callers may read them at any time after
        // construction.
        this.submitButton = submitButton;
        this.headerFrame = headerFrame;
        this.contentFrame = contentFrame;
        this.mainLayout = mainLayout;
        this.backIcon = backIcon;
        this.statusIcon = statusIcon;
        this.menuIcon = menuIcon;
        this.shareIcon = shareIcon;
        this.deleteIcon = deleteIcon;
        this.editIcon = editIcon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
        this.sixthPanel = sixthPanel;
        this.itemList = itemList;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.sizeText = sizeText;
        this.statusText = statusText;
        this.countText = countText;
        this.nameText = nameText;
        this.pathText = pathText;
        this.typeText = typeText;
        this.timeText = timeText;
        this.speedText = speedText;
        this.progressText = progressText;
        this.sourceText = sourceText;
        this.targetText = targetText;
        this.footerText = footerText;
        this.divider = divider;
    }

  /**
   * Uses the default binding component; pass attachToRoot false when root is only used for layout
   * params.
   */
  @NonNull
  public static TransferActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component so both paths share one
    // inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that supply a component; the two-argument form should be preferred.
   */
  @Deprecated
  @NonNull
  public static TransferActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_transfer; the result type is set by the layout, so the cast fails if that
    // layout yields another binding.
    return (TransferActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_transfer, root, attachToRoot, component);
  }
}
