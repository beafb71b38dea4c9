/*
 * Binds a LinearLayout root holding a degree image, a DegreeSeekBar, a content layout and seven
 * text labels, and passes them to the DegreeSeekBarBinding constructor. The static table maps
 * those ten views to slots 1 to 10 of the array from mapBindings, with slot 0 for the root. The
 * private constructor casts each slot and passes them to the superclass. It then tags the root and
 * marks the binding dirty. The binding has no variables. A lock-guarded dirty flag is its only
 * state.
 */
package syrevex.github.io.ananas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import syrevex.github.io.ananas.ViewIds;
import syrevex.github.io.ananas.editimage.view.DegreeSeekBar;

public class ThumbnailCache extends DegreeSeekBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private final LinearLayout rootLayout;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 1 to 10 hold the image, the seek bar, the content layout and then the seven labels
        // in order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.degreeImage, 1);
        sViewsWithIds.put(ViewIds.degreeSeekBar, 2);
        sViewsWithIds.put(ViewIds.contentLayout, 3);
        sViewsWithIds.put(ViewIds.firstLabel, 4);
        sViewsWithIds.put(ViewIds.secondLabel, 5);
        sViewsWithIds.put(ViewIds.thirdLabel, 6);
        sViewsWithIds.put(ViewIds.fourthLabel, 7);
        sViewsWithIds.put(ViewIds.fifthLabel, 8);
        sViewsWithIds.put(ViewIds.sixthLabel, 9);
        sViewsWithIds.put(ViewIds.seventhLabel, 10);
    }

    public ThumbnailCache(DataBindingComponent bindingComponent, View view) {
        // Eleven slots: the root plus the highest table index, 10.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private ThumbnailCache(final DataBindingComponent bindingComponent, View view, final Object[] bindings) {
        // The superclass takes the views in its own parameter order, not the table's: the seek bar
        // at slot 2 follows the layout at slot 3, and the labels go in as slots 5, 4, 10, 7, 8, 9,
        // 6. Any change to the table must keep these indices matched.
        super(bindingComponent, view, 0
        ,(ImageView) bindings[1]
        ,(LinearLayout) bindings[3]
        ,(DegreeSeekBar) bindings[2]
        ,(TextView) bindings[5]
        ,(TextView) bindings[4]
        ,(TextView) bindings[10]
        ,(TextView) bindings[7]
        ,(TextView) bindings[8]
        ,(TextView) bindings[9]
        ,(TextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Clears the dirty flags; this layout has no bound expressions to execute.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the same lock that invalidateAll uses to set the flag.
            mDirtyFlags = 0L;
        }
    }

    /**
     * @return true while the dirty flags are set
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
