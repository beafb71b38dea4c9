/*
 * Maps 42 id-bearing views of activity_themes onto the fields of ThemesBinding and binds no data
 * to them. They are five RecyclerViews, five CardViews, ten FrameLayouts, two check images, five
 * option rows with five AppCompatRadioButtons, a ScrollView, six TextViews, two RelativeLayouts
 * and a divider View. The public constructor has mapBindings fill a 43-slot array, and the private
 * constructor casts slots 1 to 42 in slot order, then untags the root and registers the binding on
 * it. invalidateAll, hasPendingBindings and executeBindings only move one dirty bit between 1 and
 * 0, so the views change only through code that uses the fields.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * Id-only binding for activity_themes: slot 0 is the root, the mapped views follow; no variables are bound.
 */
public class ThemeChooserFragmentBinding extends ThemesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Values 1 to 42 are dense, and each must match the index cast for that view below.
        // Numbered groups run in order, so cvTheme1 to cvTheme5 take slots 2 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvThemes, 1);
        sViewsWithIds.put(R.id.cvTheme1, 2);
        sViewsWithIds.put(R.id.cvTheme2, 3);
        sViewsWithIds.put(R.id.cvTheme3, 4);
        sViewsWithIds.put(R.id.cvTheme4, 5);
        sViewsWithIds.put(R.id.cvTheme5, 6);
        sViewsWithIds.put(R.id.rvColors, 7);
        sViewsWithIds.put(R.id.rvFonts, 8);
        // The ten flTheme slots (9 to 18) are all FrameLayouts, so a wrong number still compiles.
        // For example, giving flTheme10 slot 17 would leave slot 18 unfilled, and bindings[18]
        // would reach the base constructor as null.
        sViewsWithIds.put(R.id.flTheme1, 9);
        sViewsWithIds.put(R.id.flTheme2, 10);
        sViewsWithIds.put(R.id.flTheme3, 11);
        sViewsWithIds.put(R.id.flTheme4, 12);
        sViewsWithIds.put(R.id.flTheme5, 13);
        sViewsWithIds.put(R.id.flTheme6, 14);
        sViewsWithIds.put(R.id.flTheme7, 15);
        sViewsWithIds.put(R.id.flTheme8, 16);
        sViewsWithIds.put(R.id.flTheme9, 17);
        sViewsWithIds.put(R.id.flTheme10, 18);
        // ivCheck1 and ivCheck2 (19 and 20) are the only AppCompatImageView slots.
        sViewsWithIds.put(R.id.ivCheck1, 19);
        sViewsWithIds.put(R.id.ivCheck2, 20);
        // rvOptions at 21 sits between the check images and the option rows; moving it shifts
        // nothing else, but its cast below must move with it.
        sViewsWithIds.put(R.id.rvOptions, 21);
        sViewsWithIds.put(R.id.llOption1, 22);
        sViewsWithIds.put(R.id.llOption2, 23);
        sViewsWithIds.put(R.id.llOption3, 24);
        sViewsWithIds.put(R.id.llOption4, 25);
        sViewsWithIds.put(R.id.llOption5, 26);
        // rbOption1 to rbOption5 (27 to 31) sit 5 above llOption1 to llOption5 (22 to 26), so
        // llOption3 is at 24 and rbOption3 at 29.
        sViewsWithIds.put(R.id.rbOption1, 27);
        sViewsWithIds.put(R.id.rbOption2, 28);
        sViewsWithIds.put(R.id.rbOption3, 29);
        sViewsWithIds.put(R.id.rbOption4, 30);
        sViewsWithIds.put(R.id.rbOption5, 31);
        // Cast to android.widget.ScrollView; a different container under this id throws
        // ClassCastException at construction.
        sViewsWithIds.put(R.id.svContent, 32);
        sViewsWithIds.put(R.id.rvPreview, 33);
        sViewsWithIds.put(R.id.tvHeading, 34);
        sViewsWithIds.put(R.id.rlHeader, 35);
        sViewsWithIds.put(R.id.rlFooter, 36);
        sViewsWithIds.put(R.id.tvLabel1, 37);
        sViewsWithIds.put(R.id.tvLabel2, 38);
        sViewsWithIds.put(R.id.tvLabel3, 39);
        sViewsWithIds.put(R.id.tvLabel4, 40);
        sViewsWithIds.put(R.id.tvLabel5, 41);
        // vDivider at 42 is the highest slot, which is why mapBindings is asked for 43 entries.
        sViewsWithIds.put(R.id.vDivider, 42);
    }

    /**
     * Stays -1 before invalidateAll, and any nonzero value reads as pending.
     */
    private long mDirtyFlags = -1L;

    public ThemeChooserFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 43 is the root at slot 0 plus 42 mapped ids. An id added at 43 without raising this
        // count has no array entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private ThemeChooserFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slot order 1 to 42. ThemesBinding's constructor has to declare its
        // parameters in the same order, because runs of the same type, such as the ten
        // FrameLayouts, would accept any permutation.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[27]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[28]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[29]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[30]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[31]
            , (android.widget.ScrollView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.view.View) bindings[42]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so later lookups from the root reach it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks the whole binding dirty; nothing finer is needed without variables.
            mDirtyFlags = 1L;
        }
        // Schedules the empty executeBindings pass for a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, so the binding carries no data of its own.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing observable is registered; returning false requests
        // no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, and no view is written.
            mDirtyFlags = 0L;
        }
    }
}
