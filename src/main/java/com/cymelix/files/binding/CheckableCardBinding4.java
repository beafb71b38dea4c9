/*
 * Exposes the views of a checkable card layout as public final fields: a checkbox, the card, a
 * frame, two images, a linear layout and two texts. A concrete subclass passes the views it found
 * to the constructor, which forwards the component, root and local field count to ViewDataBinding
 * before storing each reference, so the fields stay fixed for the binding's lifetime.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableCardBinding4 extends ViewDataBinding {

    public final AppCompatCheckBox checkBox;

    public final CardView cardView;

    public final FrameLayout frameLayout;

    public final AppCompatImageView imageView1;

    public final AppCompatImageView imageView2;

    public final LinearLayout linearLayout;

    public final TextView textView1;

    public final TextView textView2;

    protected CheckableCardBinding4(Object bindingComponent, View root, int localFieldCount
            , AppCompatCheckBox checkBox
            , CardView cardView
            , FrameLayout frameLayout
            , AppCompatImageView imageView1
            , AppCompatImageView imageView2
            , LinearLayout linearLayout
            , TextView textView1
            , TextView textView2
    ) {
        // localFieldCount is the number of observable fields the subclass tracks; it goes straight
        // to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.cardView = cardView;
        this.frameLayout = frameLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }
}
