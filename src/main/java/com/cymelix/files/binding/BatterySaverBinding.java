/*
 * Binds a layout with eight id-mapped views (back, temperature, cool-battery and usage views, two
 * RelativeLayouts and two warning or save images) and no variables. The public constructor fills a
 * nine-slot array with the root at index 0. The private constructor forwards those slots to
 * SaveBatteryBinding in that class's parameter order, which is not slot order. It then clears a
 * tag, stores this binding on the root and schedules a first rebind. After that, the only state is
 * a dirty flag.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

public class BatterySaverBinding extends SaveBatteryBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids take slots 1 to 8 in insertion order; slot 0 is the root.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.tvTemperature, 2);
    sViewsWithIds.put(R.id.tvCoolBattery, 3);
    sViewsWithIds.put(R.id.tvBatteryUsage, 4);
    sViewsWithIds.put(R.id.rlBatterySaver, 5);
    sViewsWithIds.put(R.id.ivSaveBattery, 6);
    sViewsWithIds.put(R.id.rlUnPlug, 7);
    sViewsWithIds.put(R.id.ivWarning, 8);
  }

  public BatterySaverBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // 9 = eight id-mapped views + the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private BatterySaverBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. For example, bindings[6]
    // (ivSaveBattery) comes second and bindings[2] (tvTemperature) comes last. Swapping two
    // entries of the same type would still compile but would attach the wrong views.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (ImageView) bindings[6]
        , (ImageView) bindings[8]
        , (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[0]
        , (RelativeLayout) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.rlMiddle.setTag(null);
    // Stores this binding as the root's tag so it can be retrieved from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
