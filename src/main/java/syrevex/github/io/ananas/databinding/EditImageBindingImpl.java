/*
 * Creates the image editing binding from an already inflated root. mapBindings walks the tree and
 * stores each view whose id is in the static table at that id's slot, then the private constructor
 * casts all 28 slots into the parent's typed fields. A single dirty flag, guarded by the binding's
 * own lock, records whether a rebind is pending. The layout binds no variables or observable
 * fields, so a rebind only clears that flag.
 */
package syrevex.github.io.ananas.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import syrevex.github.io.ananas.R;

public class EditImageBindingImpl extends EditImageBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 27 come from these ids and slot 0 is the layout root. A number here only
        // decides where mapBindings stores a view; which field receives it is fixed by the
        // constructor's casts, so renumbering an entry changes which field gets that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_warm_effect, 1);
        sViewsWithIds.put(R.id.ll_vignette_effect, 2);
        sViewsWithIds.put(R.id.ll_black_effect, 3);
        sViewsWithIds.put(R.id.ll_cool_effect, 4);
        sViewsWithIds.put(R.id.ll_posterize_effect, 5);
        sViewsWithIds.put(R.id.ll_warm_effect, 6);
        sViewsWithIds.put(R.id.ll_normal_effect, 7);
        sViewsWithIds.put(R.id.rl_save, 8);
        sViewsWithIds.put(R.id.save, 9);
        sViewsWithIds.put(R.id.paintTextView, 10);
        sViewsWithIds.put(R.id.adjustControl, 11);
        sViewsWithIds.put(R.id.rgbControl, 12);
        sViewsWithIds.put(R.id.menu, 13);
        sViewsWithIds.put(R.id.losterizeControl, 14);
        sViewsWithIds.put(R.id.btn_add, 15);
        sViewsWithIds.put(R.id.bannerContainer, 16);
        sViewsWithIds.put(R.id.stickerView, 17);
        sViewsWithIds.put(R.id.addButton, 18);
        sViewsWithIds.put(R.id.ucrop, 19);
        sViewsWithIds.put(R.id.rl_cancel, 20);
        sViewsWithIds.put(R.id.undo, 21);
        sViewsWithIds.put(R.id.common, 22);
        sViewsWithIds.put(R.id.complete, 23);
        sViewsWithIds.put(R.id.adjustButton, 24);
        sViewsWithIds.put(R.id.color, 25);
        sViewsWithIds.put(R.id.red_value, 26);
        sViewsWithIds.put(R.id.view, 27);
    }

    public EditImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 sizes the array for slots 0 through 27, the highest number in the table plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private EditImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from a fixed slot to the type the parent expects, so a view of
        // another type at that slot fails construction with a ClassCastException. Every slot from
        // 0 to 27 is used exactly once, and slot 0, the root, is passed as rlCancel.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (syrevex.github.io.ananas.editimage.view.CommonFilterView) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[26]
            , (com.theartofdev.edmodo.cropper.CropImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (syrevex.github.io.ananas.editimage.view.imagezoom.ImageViewTouch) bindings[12]
            , (syrevex.github.io.ananas.editimage.view.PaintTextView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (syrevex.github.io.ananas.editimage.view.StickerView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (com.yalantis.ucrop.view.UCropView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[19]);
        // rlCancel holds the root here, so this clears the root's tag before setRootTag ties the
        // root to this binding.
        this.rlCancel.setTag(null);
        setRootTag(root);
        // Begins with a pending rebind, which requestRebind schedules right away.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flag to a single bit rather than adding to it; there is only one
                // state to track, dirty or clean.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // executeBindings has no expressions to apply, so marking the binding clean is its
            // only work.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout defines no variables; false tells callers that the given id is unknown here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a change notice never requires a rebind.
        return false;
    }
}
