/*
 * Concrete binding, with no data variables, for a transfer screen. The screen holds a transfer
 * list with a send-more button and progress panel, a no-connection panel with retry, and Wi-Fi and
 * hotspot info panels, each with its own message and retry text. Thirty-nine view ids map to slots
 * 1 to 39, mapBindings fills a 40-slot array, and the private constructor casts each slot into
 * TransferActivityBinding's long parameter list. The dirty flag only tracks whether
 * executeBindings is pending, and that method never writes to a view.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;

public class TransferConnectionBinding extends TransferActivityBinding {
  
  /**
   * Null because no included layouts are mapped.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long mDirtyFlags = -1L;
  
  // View ids and their index in the bindings array
  static {
    // Slots run from 1 to 39, with slot 0 left for the root, which is why the count passed to
    // mapBindings is 40.
    sViewsWithIds.put(R.id.rlTopBar, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.ivConnectionInfo, 4);
    sViewsWithIds.put(R.id.vDivide, 5);
    sViewsWithIds.put(R.id.rvTransferList, 6);
    sViewsWithIds.put(R.id.flBottom, 7);
    sViewsWithIds.put(R.id.btnSendMore, 8);
    sViewsWithIds.put(R.id.rlTransferPanel, 9);
    sViewsWithIds.put(R.id.transferProgress, 10);
    sViewsWithIds.put(R.id.tvTransferTime, 11);
    sViewsWithIds.put(R.id.flNoConnection, 12);
    sViewsWithIds.put(R.id.tvFailMessage, 13);
    sViewsWithIds.put(R.id.tvRetry, 14);
    sViewsWithIds.put(R.id.rlNoReceived, 15);
    sViewsWithIds.put(R.id.llCenterPart, 16);
    sViewsWithIds.put(R.id.tvConnectNames, 17);
    sViewsWithIds.put(R.id.flEmptyShadow, 18);
    sViewsWithIds.put(R.id.llConnectionInfo, 19);
    sViewsWithIds.put(R.id.llWifiLayout, 20);
    sViewsWithIds.put(R.id.ivMyWifiNetwork, 21);
    sViewsWithIds.put(R.id.tvMyWifiName, 22);
    sViewsWithIds.put(R.id.tvWifiConnectedName, 23);
    sViewsWithIds.put(R.id.rlConnDevInfo, 24);
    sViewsWithIds.put(R.id.ivCurrentNetwork, 25);
    sViewsWithIds.put(R.id.tvWifiConnectionName, 26);
    sViewsWithIds.put(R.id.rlWifiDisc, 27);
    sViewsWithIds.put(R.id.tvWifiDiscMsg, 28);
    sViewsWithIds.put(R.id.tvWifiRetry, 29);
    sViewsWithIds.put(R.id.llHotspotLayout, 30);
    sViewsWithIds.put(R.id.ivQrcode, 31);
    sViewsWithIds.put(R.id.tvMyHotspotName, 32);
    sViewsWithIds.put(R.id.tvHotspotConnectedName, 33);
    sViewsWithIds.put(R.id.rlHotspotConnDevice, 34);
    sViewsWithIds.put(R.id.ivConnectedDevice, 35);
    sViewsWithIds.put(R.id.tvHotspotConnectedName1, 36);
    sViewsWithIds.put(R.id.rlHotspotDisc, 37);
    sViewsWithIds.put(R.id.tvHotspotDiscMsg, 38);
    sViewsWithIds.put(R.id.tvHotspotRetry, 39);
  }
  
  public TransferConnectionBinding(DataBindingComponent bindingComponent, View root) {
    // Delegating lets the array be built before super, which must be the first statement.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }
  
  private TransferConnectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Follows TransferActivityBinding's parameter order, not slot order. Slot 8 comes first, slot
    // 0 (the root, cast to RelativeLayout) is eighteenth, and slot 5 is last as a plain View. Each
    // of the 40 slots appears exactly once, and many neighbouring parameters share a type, so a
    // wrong index compiles silently.
    super(bindingComponent, root, 0, (Button) bindings[8], (FrameLayout) bindings[7], (FrameLayout) bindings[18], (RelativeLayout) bindings[12], (AppCompatImageView) bindings[3], (ImageView) bindings[35], (AppCompatImageView) bindings[4], (ImageView) bindings[25], (ImageView) bindings[21], (ImageView) bindings[31], (LinearLayout) bindings[16], (LinearLayout) bindings[19], (LinearLayout) bindings[30], (LinearLayout) bindings[20], (LinearLayout) bindings[24], (LinearLayout) bindings[34], (RelativeLayout) bindings[37], (RelativeLayout) bindings[0], (RelativeLayout) bindings[15], (RelativeLayout) bindings[1], (RelativeLayout) bindings[9], (RelativeLayout) bindings[27], (RecyclerView) bindings[6], (ProgressBar) bindings[10], (TextView) bindings[17], (TextView) bindings[13], (TextView) bindings[33], (TextView) bindings[36], (TextView) bindings[38], (TextView) bindings[39], (TextView) bindings[32], (TextView) bindings[22], (TextView) bindings[14], (TextView) bindings[2], (TextView) bindings[11], (TextView) bindings[23], (TextView) bindings[26], (TextView) bindings[28], (TextView) bindings[29], (View) bindings[5]);
    this.secondPanel.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so requestRebind schedules an executeBindings.
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction (flag -1) and after each invalidateAll (flag 1) until
      // executeBindings resets it to 0. It reads under the same lock that those writers use.
      return (this.mDirtyFlags != 0L);
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is reported.
        return false;
    }
}
