/*
 * Binds a RelativeLayout-rooted layout of forty-two views, with no includes and no variables, to
 * the fields of ActivityAddToSafeBinding. The public constructor has mapBindings place the root in
 * slot 0 and each of forty-one ids in slots 1 to 41. The private constructor casts every slot
 * once, passes them to the superclass, then tags the root and schedules the first rebind. After
 * that only mDirtyFlags matters: invalidateAll sets it to 1, and executeBindings, which assigns no
 * view values, resets it to 0.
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

import com.cymelix.files.R;
import com.google.android.material.tabs.TabLayout;

public class TransferScreenBinding extends ActivityAddToSafeBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 and is overwritten by the constructor's invalidateAll, so hasPendingBindings is
     * true from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here are the indexes the private constructor reads, so changing one
        // means changing the matching cast there. For example, tabLayout at 10 is read as the
        // TabLayout and viewPager at 11 as the ViewPager.
        sViewsWithIds.put(R.id.flTopbar, 1);
        sViewsWithIds.put(R.id.rlTopBarSearch, 2);
        sViewsWithIds.put(R.id.ivSearchBack, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.rlTopBar, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.ivViewMode, 7);
        sViewsWithIds.put(R.id.ivSearch, 8);
        sViewsWithIds.put(R.id.vLine, 9);
        sViewsWithIds.put(R.id.tabLayout, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
        sViewsWithIds.put(R.id.llBottom, 12);
        sViewsWithIds.put(R.id.flLeftCount, 13);
        sViewsWithIds.put(R.id.tvSelectedCount, 14);
        sViewsWithIds.put(R.id.flSend, 15);
        sViewsWithIds.put(R.id.tvSend, 16);
        sViewsWithIds.put(R.id.flNoConnection, 17);
        sViewsWithIds.put(R.id.tvFailMessage, 18);
        sViewsWithIds.put(R.id.tvRetry, 19);
        sViewsWithIds.put(R.id.flEmptyShadow, 20);
        sViewsWithIds.put(R.id.llConnectionInfo, 21);
        sViewsWithIds.put(R.id.llWifiLayout, 22);
        sViewsWithIds.put(R.id.ivMyWifiNetwork, 23);
        sViewsWithIds.put(R.id.tvMyWifiName, 24);
        sViewsWithIds.put(R.id.tvWifiConnectedName, 25);
        sViewsWithIds.put(R.id.rlConnDevInfo, 26);
        sViewsWithIds.put(R.id.ivCurrentNetwork, 27);
        sViewsWithIds.put(R.id.tvWifiConnectionName, 28);
        sViewsWithIds.put(R.id.rlWifiDisc, 29);
        sViewsWithIds.put(R.id.tvWifiDiscMsg, 30);
        sViewsWithIds.put(R.id.tvWifiRetry, 31);
        sViewsWithIds.put(R.id.llHotspotLayout, 32);
        sViewsWithIds.put(R.id.ivQrcode, 33);
        sViewsWithIds.put(R.id.tvMyHotspotName, 34);
        sViewsWithIds.put(R.id.tvHotspotConnectedName, 35);
        sViewsWithIds.put(R.id.rlHotspotConnDevice, 36);
        sViewsWithIds.put(R.id.ivConnectedDevice, 37);
        sViewsWithIds.put(R.id.tvHotspotConnectedName1, 38);
        sViewsWithIds.put(R.id.rlHotspotDisc, 39);
        sViewsWithIds.put(R.id.tvHotspotDiscMsg, 40);
        sViewsWithIds.put(R.id.tvHotspotRetry, 41);
    }

    public TransferScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 42 is the slot count: the root plus the forty-one mapped ids, the highest being 41. An
        // id missing from the inflated layout leaves its slot null, and that null is passed on to
        // the superclass unchanged.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private TransferScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 4, etSearch, comes
        // first, and slot 11, the ViewPager, comes last. Each slot is used exactly once; slot 0 is
        // passed twenty-second as the root RelativeLayout and is also kept below as mboundView0.
        // Each cast must match the view's class in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (FrameLayout) bindings[20]
            , (FrameLayout) bindings[13]
            , (RelativeLayout) bindings[17]
            , (FrameLayout) bindings[15]
            , (FrameLayout) bindings[1]
            , (AppCompatImageView) bindings[6]
            , (ImageView) bindings[37]
            , (ImageView) bindings[27]
            , (ImageView) bindings[23]
            , (ImageView) bindings[33]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[7]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[36]
            , (RelativeLayout) bindings[39]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[29]
            , (TabLayout) bindings[10]
            , (TextView) bindings[18]
            , (TextView) bindings[35]
            , (TextView) bindings[38]
            , (TextView) bindings[40]
            , (TextView) bindings[41]
            , (TextView) bindings[34]
            , (TextView) bindings[24]
            , (TextView) bindings[19]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[25]
            , (TextView) bindings[28]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (View) bindings[9]
            , (ViewPager) bindings[11]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared now that the root sits in slot 0; setRootTag then records this
        // binding on root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is the last step, so every view is in place before the first rebind is requested.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the flag under the lock
            // that invalidateAll also takes.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings after the latest invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed, so repeated calls before a pass still leave
            // it at 1.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as unhandled because the binding accepts none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never asks for a rebind.
        return false;
    }
}
