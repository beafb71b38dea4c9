// Stand-in for the genonbeta framework's widget.RecyclerViewAdapter (not served by Maven Central).
package com.genonbeta.android.framework.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewAdapter<T, V extends RecyclerViewAdapter.ViewHolder>
        extends RecyclerView.Adapter<V> implements ListAdapterImpl<T> {
    private final Context context;
    private final LayoutInflater inflater;

    public RecyclerViewAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View getView() {
            return itemView;
        }
    }
}
