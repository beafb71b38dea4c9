/*
 * Binds a large screen layout to ActivityAddToArchiveBinding. mapBindings walks the view tree once
 * and fills a 42-slot array with the root at slot 0 and 41 id-tagged views after it, which the
 * private constructor casts and forwards. The views cover a top bar with search, tabs and a view
 * pager, a bottom bar with a selected count and send action, a no-connection panel, and Wi-Fi and
 * hotspot panels with retry views. Without variables, the only state is dirtyFlags.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class SendReceiveBinding2 extends ActivityAddToArchiveBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 until the constructor's invalidateAll sets it to 1. After the first executeBindings it is
     * 0, and hasPendingBindings returns false until the next invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        // Each number is the view's slot in the bindings array; the highest, 41, plus slot 0 for
        // the root gives the 42 passed to mapBindings, so adding an id means raising that count
        // too.
        sViewsWithIds.put(com.cymelix.files.R.id.flTopbar, 1);
        sViewsWithIds.put(com.cymelix.files.R.id.rlTopBarSearch, 2);
        sViewsWithIds.put(com.cymelix.files.R.id.ivSearchBack, 3);
        sViewsWithIds.put(com.cymelix.files.R.id.etSearch, 4);
        sViewsWithIds.put(com.cymelix.files.R.id.rlTopBar, 5);
        sViewsWithIds.put(com.cymelix.files.R.id.ivBack, 6);
        sViewsWithIds.put(com.cymelix.files.R.id.ivViewMode, 7);
        sViewsWithIds.put(com.cymelix.files.R.id.ivSearch, 8);
        sViewsWithIds.put(com.cymelix.files.R.id.vLine, 9);
        sViewsWithIds.put(com.cymelix.files.R.id.tabLayout, 10);
        sViewsWithIds.put(com.cymelix.files.R.id.viewPager, 11);
        sViewsWithIds.put(com.cymelix.files.R.id.llBottom, 12);
        sViewsWithIds.put(com.cymelix.files.R.id.flLeftCount, 13);
        sViewsWithIds.put(com.cymelix.files.R.id.tvSelectedCount, 14);
        sViewsWithIds.put(com.cymelix.files.R.id.flSend, 15);
        sViewsWithIds.put(com.cymelix.files.R.id.tvSend, 16);
        sViewsWithIds.put(com.cymelix.files.R.id.flNoConnection, 17);
        sViewsWithIds.put(com.cymelix.files.R.id.tvFailMessage, 18);
        sViewsWithIds.put(com.cymelix.files.R.id.tvRetry, 19);
        sViewsWithIds.put(com.cymelix.files.R.id.flEmptyShadow, 20);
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

    public SendReceiveBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private SendReceiveBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example, the first
        // argument is slot 4 (etSearch), the root at slot 0 is the twenty-second, and the last two
        // are slot 9 (vLine, as a plain View) and slot 11 (viewPager). A cast that does not match
        // the view's actual class throws ClassCastException here.
        super(bindingComponent, root, 0, (EditText) bindings[4], (FrameLayout) bindings[20], (FrameLayout) bindings[13], (RelativeLayout) bindings[17], (FrameLayout) bindings[15], (FrameLayout) bindings[1], (AppCompatImageView) bindings[6], (ImageView) bindings[37], (ImageView) bindings[27], (ImageView) bindings[23], (ImageView) bindings[33], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[7], (LinearLayout) bindings[12], (LinearLayout) bindings[21], (LinearLayout) bindings[32], (LinearLayout) bindings[22], (LinearLayout) bindings[26], (LinearLayout) bindings[36], (RelativeLayout) bindings[39], (RelativeLayout) bindings[0], (RelativeLayout) bindings[5], (RelativeLayout) bindings[2], (RelativeLayout) bindings[29], (TabLayout) bindings[10], (TextView) bindings[18], (TextView) bindings[35], (TextView) bindings[38], (TextView) bindings[40], (TextView) bindings[41], (TextView) bindings[34], (TextView) bindings[24], (TextView) bindings[19], (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[25], (TextView) bindings[28], (TextView) bindings[30], (TextView) bindings[31], (View) bindings[9], (ViewPager) bindings[11]);
        // relativeThree is the inherited field that received slot 0; clearing its tag removes the
        // marker mapBindings used to place the root.
        relativeThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings instead of running it inline, so the flag stays
        // at 1 until that pass runs.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no change is ever
        // reported.
        return false;
    }
}
