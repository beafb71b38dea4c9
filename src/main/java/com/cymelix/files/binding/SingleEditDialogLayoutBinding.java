/*
 * Gives typed access to the views of R.layout.single_edit_dialog_layout: cancel and done button
 * layouts, the done text, a createNewPlaylist layout, a name EditText and a heading text. inflate
 * supplies the default binding component to inflateWithComponent, which inflates the layout via
 * ViewDataBinding.inflateInternal and casts the result. A subclass for that layout stores the six
 * views through the protected constructor.
 */
package com.cymelix.files.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.cymelix.files.R;

public abstract class SingleEditDialogLayoutBinding extends ViewDataBinding {
    public final LinearLayout btnCancel;

    public final LinearLayout btnDone;

    public final TextView btnDoneText;

    public final LinearLayout createNewPlaylist;

    public final EditText etName;

    public final TextView savePlaylisAsHeading;

    /**
     * btnCancel, btnDone and createNewPlaylist are all LinearLayout, and btnDoneText and
     * savePlaylisAsHeading are both TextView, so swaps within those groups compile. An EditText
     * also fits a TextView parameter, so keep etName in its place.
     */
    protected SingleEditDialogLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout btnCancel, LinearLayout btnDone,
            TextView btnDoneText, LinearLayout createNewPlaylist, EditText etName, TextView savePlaylisAsHeading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.btnDoneText = btnDoneText;
        this.createNewPlaylist = createNewPlaylist;
        this.etName = etName;
        this.savePlaylisAsHeading = savePlaylisAsHeading;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the default binding component.
     */
    public static SingleEditDialogLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleEditDialogLayoutBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SingleEditDialogLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.single_edit_dialog_layout, root, attachToRoot, bindingComponent);
    }
}
