package com.cymelix.files.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.ringdroid.MarkerView;
import com.cymelix.files.ringdroid.WaveformView;

/**
 * Exposes the views of an editing layout built around a WaveformView: four marker views, two edit
 * texts, ten image controls, three relative layouts, four labels and a card. The fields are public
 * and final, and the single constructor, called by a concrete subclass, forwards the binding
 * component, root and local field count to ViewDataBinding before storing each view it is given.
 * Nothing here inflates the layout or binds data; callers reach the views directly through these
 * fields.
 */
public abstract class RingtoneEditBinding extends ViewDataBinding {

    public final CardView cardView;

    /**
     * MarkerView and WaveformView are the app's own ringdroid views, so their behaviour lives
     * outside this binding.
     */
    public final MarkerView leftMarker;

    public final MarkerView rightMarker;

    public final EditText editText;

    /**
     * The ten controls differ only by number; what each one shows is set by the layout, not by
     * this binding.
     */
    public final AppCompatImageView ivControl1;

    public final AppCompatImageView ivControl2;

    public final AppCompatImageView ivControl3;

    public final AppCompatImageView ivControl4;

    public final AppCompatImageView ivControl5;

    public final AppCompatImageView ivControl6;

    public final AppCompatImageView ivControl7;

    public final AppCompatImageView ivControl8;

    public final AppCompatImageView ivControl9;

    public final AppCompatImageView ivControl10;

    public final RelativeLayout relativeLayout1;

    public final RelativeLayout relativeLayout2;

    public final RelativeLayout relativeLayout3;

    /**
     * markerThird and markerFourth are declared after the relative layouts, away from leftMarker
     * and rightMarker; the constructor parameters follow this declaration order, so a subclass
     * must pass them in that position.
     */
    public final MarkerView markerThird;

    public final MarkerView markerFourth;

    public final EditText editTextSecond;

    public final TextView tvLabel1;

    public final TextView tvLabel2;

    public final TextView tvLabel3;

    public final TextView tvLabel4;

    public final WaveformView waveformView;

    /**
     * Parameters arrive in declaration order and are stored unchanged; since the fields are final,
     * a null passed here leaves that field null for the binding's life.
     */
    protected RingtoneEditBinding(Object bindingComponent, View root, int localFieldCount
            , CardView cardView
            , MarkerView leftMarker
            , MarkerView rightMarker
            , EditText editText
            , AppCompatImageView ivControl1
            , AppCompatImageView ivControl2
            , AppCompatImageView ivControl3
            , AppCompatImageView ivControl4
            , AppCompatImageView ivControl5
            , AppCompatImageView ivControl6
            , AppCompatImageView ivControl7
            , AppCompatImageView ivControl8
            , AppCompatImageView ivControl9
            , AppCompatImageView ivControl10
            , RelativeLayout relativeLayout1
            , RelativeLayout relativeLayout2
            , RelativeLayout relativeLayout3
            , MarkerView markerThird
            , MarkerView markerFourth
            , EditText editTextSecond
            , TextView tvLabel1
            , TextView tvLabel2
            , TextView tvLabel3
            , TextView tvLabel4
            , WaveformView waveformView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.leftMarker = leftMarker;
        this.rightMarker = rightMarker;
        this.editText = editText;
        this.ivControl1 = ivControl1;
        this.ivControl2 = ivControl2;
        this.ivControl3 = ivControl3;
        this.ivControl4 = ivControl4;
        this.ivControl5 = ivControl5;
        this.ivControl6 = ivControl6;
        this.ivControl7 = ivControl7;
        this.ivControl8 = ivControl8;
        this.ivControl9 = ivControl9;
        this.ivControl10 = ivControl10;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.markerThird = markerThird;
        this.markerFourth = markerFourth;
        this.editTextSecond = editTextSecond;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.waveformView = waveformView;
    }
}
