/*
 * Holds typed references for a file-details view: one image and seven text views covering name,
 * hidden, last-modified, location, readable, size and writable. A subclass fills them through the
 * protected constructor, and callers read the public final fields.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class MultiTextBinding extends ViewDataBinding {

    public final AppCompatImageView ivFile;

    public final TextView tvFileName;

    public final TextView tvHidden;
    public final TextView tvLastModified;
    public final TextView tvLocation;
    public final TextView tvReadable;
    public final TextView tvSize;
    public final TextView tvWritable;

    /**
     * Seven TextView arguments are assigned in declared order, so their position alone decides
     * which field gets which view.
     */
    protected MultiTextBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView ivFile, TextView tvFileName, TextView tvHidden,
                               TextView tvLastModified, TextView tvLocation, TextView tvReadable, TextView tvSize, TextView tvWritable) {
        super(bindingComponent, root, localFieldCount);
        this.ivFile = ivFile;
        this.tvFileName = tvFileName;
        this.tvHidden = tvHidden;
        this.tvLastModified = tvLastModified;
        this.tvLocation = tvLocation;
        this.tvReadable = tvReadable;
        this.tvSize=tvSize;
        this.tvWritable=tvWritable;

    }

}
