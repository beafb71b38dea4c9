/*
 * Gives typed, public final access to the views of the image editing screen that its subclass maps
 * from the inflated tree. These are the zoomable ImageViewTouch, crop views from the edmodo
 * cropper and uCrop libraries, the sticker and paint text views, the filter control, and the rows
 * and buttons around them. Screen code reads these fields instead of calling findViewById. The
 * subclass supplies every value through the single protected constructor, so the field set and the
 * constructor's parameter list must change together.
 */
package syrevex.github.io.ananas.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.yalantis.ucrop.view.UCropView;

import syrevex.github.io.ananas.editimage.view.CommonFilterView;
import syrevex.github.io.ananas.editimage.view.PaintTextView;
import syrevex.github.io.ananas.editimage.view.StickerView;
import syrevex.github.io.ananas.editimage.view.imagezoom.ImageViewTouch;

/**
 * No inflate helper is declared here, so instances come from the subclass constructor, which takes
 * a root that is already inflated.
 */
public abstract class EditImageBinding extends ViewDataBinding {
    @NonNull
    public final TextView addButton;

    @NonNull
    public final FrameLayout adjustButton;

    @NonNull
    public final CommonFilterView adjustControl;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final FrameLayout color;

    @NonNull
    public final FrameLayout common;

    @NonNull
    public final FrameLayout complete;

    @NonNull
    public final AppCompatImageView crop;

    @NonNull
    public final LinearLayout linearLayoutFirst;

    @NonNull
    public final LinearLayout linearLayoutSecond;

    @NonNull
    public final LinearLayout linearLayoutThird;

    @NonNull
    public final LinearLayout linearLayoutFourth;

    @NonNull
    public final LinearLayout linearLayoutFifth;

    @NonNull
    public final LinearLayout linearLayoutSixth;

    @NonNull
    public final LinearLayout linearLayoutSeventh;

    @NonNull
    public final ImageViewTouch imageViewTouch;

    @NonNull
    public final PaintTextView paintTextView;

    @NonNull
    public final ImageView redValue;

    @NonNull
    public final LinearLayout rgbControl;

    @NonNull
    public final RelativeLayout rlCancel;

    @NonNull
    public final RelativeLayout rlSave;

    @NonNull
    public final TextView save;

    @NonNull
    public final StickerView stickerView;

    @NonNull
    public final TextView tvWarmEffect;

    /**
     * cropView is a uCrop UCropView while cropImageView is the edmodo CropImageView; they are
     * separate types and cannot stand in for each other.
     */
    @NonNull
    public final UCropView cropView;

    @NonNull
    public final ImageView undo;

    /**
     * Typed as plain View, so only base View methods are available without a cast.
     */
    @NonNull
    public final View view;

    /**
     * Takes the views in a fixed order that the subclass mirrors argument by argument. Several
     * neighbours share a type, such as the seven LinearLayout rows or the FrameLayout buttons, so
     * swapping two of them still compiles but gives each field the other's view.
     */
    protected EditImageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView addButton, FrameLayout adjustButton,
        CommonFilterView adjustControl, CoordinatorLayout coordinatorLayout,
        CropImageView cropImageView, FrameLayout color, FrameLayout common,
        FrameLayout complete, AppCompatImageView crop, LinearLayout linearLayoutFirst,
        LinearLayout linearLayoutSecond, LinearLayout linearLayoutThird,
        LinearLayout linearLayoutFourth, LinearLayout linearLayoutFifth,
        LinearLayout linearLayoutSixth, LinearLayout linearLayoutSeventh,
        ImageViewTouch imageViewTouch, PaintTextView paintTextView, ImageView redValue,
        LinearLayout rgbControl, RelativeLayout rlCancel, RelativeLayout rlSave,
        TextView save, StickerView stickerView, TextView tvWarmEffect,
        UCropView cropView, ImageView undo, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.adjustButton = adjustButton;
        this.adjustControl = adjustControl;
        this.coordinatorLayout = coordinatorLayout;
        this.cropImageView = cropImageView;
        this.color = color;
        this.common = common;
        this.complete = complete;
        this.crop = crop;
        this.linearLayoutFirst = linearLayoutFirst;
        this.linearLayoutSecond = linearLayoutSecond;
        this.linearLayoutThird = linearLayoutThird;
        this.linearLayoutFourth = linearLayoutFourth;
        this.linearLayoutFifth = linearLayoutFifth;
        this.linearLayoutSixth = linearLayoutSixth;
        this.linearLayoutSeventh = linearLayoutSeventh;
        this.imageViewTouch = imageViewTouch;
        this.paintTextView = paintTextView;
        this.redValue = redValue;
        this.rgbControl = rgbControl;
        this.rlCancel = rlCancel;
        this.rlSave = rlSave;
        this.save = save;
        this.stickerView = stickerView;
        this.tvWarmEffect = tvWarmEffect;
        this.cropView = cropView;
        this.undo = undo;
        this.view = view;
    }
}
