/*
 * Binds a send-files screen with a RelativeLayout root and these parts: a top bar with a search
 * row and a title row, a tab layout and a view pager, a bottom bar with a selected count and a
 * send button, a no-connection panel with a retry text, and connection panels for Wi-Fi and
 * hotspot. mapBindings fills a 42-slot array from sViewsWithIds. The private constructor casts
 * each slot into the matching ShareSelectFilesBinding parameter. The binding declares no
 * variables, so rebinding only sets and clears one dirty bit.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SendFilesBindingImpl extends  ShareSelectFilesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 cover the top bar, its search and title rows, the divider, the tabs and
        // the pager. Slot 0 is reserved for the root, which the constructor reads from
        // bindings[0].
        sViewsWithIds.put(com.cymelix.files.R.id.flTopbar, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.rlTopBarSearch, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.ivSearchBack, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.etSearch, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.rlTopBar, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.ivBack, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.ivSearch, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.ivOverflowMenu, 8);
        sViewsWithIds.put(com.cymelix.files.R.id.vLine, 9);
        sViewsWithIds.put(com.cymelix.files.R.id.tabLayout, 10);
        sViewsWithIds.put(com.cymelix.files.R.id.viewPager, 11);
        sViewsWithIds.put(com.cymelix.files.R.id.llBottom, 12);
        // Slots 12 to 16 belong to the bottom bar: llBottom, the count frame and its text, and the
        // send frame and its text. Slots 17 to 19 hold the no-connection panel with its message
        // and retry text.
        sViewsWithIds.put(com.cymelix.files.R.id.flLeftCount, 13);
        sViewsWithIds.put(com.cymelix.files.R.id.tvSelectedCount, 14);
        sViewsWithIds.put(com.cymelix.files.R.id.flSend, 15);
        sViewsWithIds.put(com.cymelix.files.R.id.tvSend, 16);
        sViewsWithIds.put(com.cymelix.files.R.id.flNoConnection, 17);
        sViewsWithIds.put(com.cymelix.files.R.id.tvFailMessage, 18);
        sViewsWithIds.put(com.cymelix.files.R.id.tvRetry, 19);
        sViewsWithIds.put(com.cymelix.files.R.id.flEmptyShadow, 20);
        // Slots 21 to 31 hold the connection info and Wi-Fi panel. Slots 32 to 41 hold the hotspot
        // panel.
        sViewsWithIds.put(com.cymelix.files.R.id.llConnectionInfo, 21);
        sViewsWithIds.put(com.cymelix.files.R.id.llWifiLayout, 22);
        sViewsWithIds.put(com.cymelix.files.R.id.ivMyWifiNetwork, 23);
        sViewsWithIds.put(com.cymelix.files.R.id.tvMyWifiName, 24);
        sViewsWithIds.put(com.cymelix.files.R.id.tvWifiConnectedName, 25);
        sViewsWithIds.put(com.cymelix.files.R.id.rlConnDevInfo, 26);
        sViewsWithIds.put(com.cymelix.files.R.id.ivCurrentNetwork, 27);
        sViewsWithIds.put(com.cymelix.files.R.id.tvWifiConnectionName, 28);
        sViewsWithIds.put(com.cymelix.files.R.id.rlWifiDisc, 29);
        sViewsWithIds.put(com.cymelix.files.R.id.tvWifiDiscMsg, 30);
        sViewsWithIds.put(com.cymelix.files.R.id.tvWifiRetry, 31);
        sViewsWithIds.put(com.cymelix.files.R.id.llHotspotLayout, 32);
        sViewsWithIds.put(com.cymelix.files.R.id.ivQrcode, 33);
        sViewsWithIds.put(com.cymelix.files.R.id.tvMyHotspotName, 34);
        sViewsWithIds.put(com.cymelix.files.R.id.tvHotspotConnectedName, 35);
        sViewsWithIds.put(com.cymelix.files.R.id.rlHotspotConnDevice, 36);
        sViewsWithIds.put(com.cymelix.files.R.id.ivConnectedDevice, 37);
        sViewsWithIds.put(com.cymelix.files.R.id.tvHotspotConnectedName1, 38);
        sViewsWithIds.put(com.cymelix.files.R.id.rlHotspotDisc, 39);
        sViewsWithIds.put(com.cymelix.files.R.id.tvHotspotDiscMsg, 40);
        sViewsWithIds.put(com.cymelix.files.R.id.tvHotspotRetry, 41);
    }

    public SendFilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size is 42: the root plus 41 ids. It must stay one more than the highest slot
        // in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private SendFilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow ShareSelectFilesBinding's parameter order, which sorts the named
        // ids alphabetically (etSearch, flEmptyShadow, flLeftCount, and on to vLine, viewPager)
        // rather than by slot. The root from slot 0 sits among the relative layouts. The casts
        // follow each view's real class, not its id prefix: flNoConnection (slot 17) is cast to
        // RelativeLayout, and rlConnDevInfo (slot 26) and rlHotspotConnDevice (slot 36) are cast
        // to LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[29]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // The root's tag has just been cleared, and setRootTag now records this binding on it so
        // the binding can be found from the view.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once even though
        // it binds nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Lowers all flags to the bit 0x1. The requested rebind resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending. The read uses the same lock as the
            // writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bound expressions, so executeBindings only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
