/*
 * Holds nine views as public final fields: a RecyclerView named rvSelectedTracks, a RelativeLayout
 * rlNoSong with an ImageView ivNosong, cancel and okay LinearLayouts, a toolbar with a title and
 * the layouts that enclose them. A subclass passes them to the protected constructor, which stores
 * each one once.
 */
package com.cymelix.files.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding2 extends ViewDataBinding {

    public final ImageView ivNosong;

    public final LinearLayout llCancel;

    public final LinearLayout llMain;

    public final LinearLayout llOkay;

    public final RelativeLayout rlNoSong;

    public final RelativeLayout rlSelectedList;

    public final RecyclerView rvSelectedTracks;

    public final RelativeLayout toolbar;

    public final TextView tvTitle;

    /**
     * The three LinearLayout parameters share a type, as do the three RelativeLayout parameters. A
     * subclass must keep this order or the fields will silently hold the wrong views.
     */
    protected RecyclerLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView ivNosong, LinearLayout llCancel, LinearLayout llMain,
                                     LinearLayout llOkay, RelativeLayout rlNoSong, RelativeLayout rlSelectedList,
                                     RecyclerView rvSelectedTracks, RelativeLayout toolbar, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);

        this.ivNosong = ivNosong;
        this.llCancel = llCancel;
        this.llMain = llMain;
        this.llOkay = llOkay;
        this.rlNoSong = rlNoSong;
        this.rlSelectedList = rlSelectedList;
        this.rvSelectedTracks = rvSelectedTracks;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }
}
