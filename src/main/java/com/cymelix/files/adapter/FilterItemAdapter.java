/*
 * Shows the active filter models as tappable labels in a RecyclerView and reports taps to a
 * FilterSelectionListener. Inactive models are dropped both in the constructor and in each
 * setItems call. Binding picks each label's background from the model's selection flag. A tap
 * flips that flag on the model itself and then calls the listener with the model and the position
 * it was bound at. toggleFilter makes no notify call, so the new background shows only when the
 * row is bound again.
 */
package com.cymelix.files.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.explorer.model.FilterItemsModel;

import java.util.ArrayList;
import java.util.List;

public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.FilterViewHolder> {
    private final Context context;
    private final FilterSelectionListener listener;
    /**
     * A new list holding only the active models, but the models are the caller's own objects, so
     * selection changes made here are visible through the caller's list as well.
     */
    private List<FilterItemsModel> items;

    public FilterItemAdapter(Context context, List<FilterItemsModel> items, FilterSelectionListener listener) {
        this.context = context;
        this.items = filterActive(items);
        this.listener = listener;
    }

    /**
     * The flag is flipped before the listener runs, so the listener already reads the new
     * selection state.
     */
    private void toggleFilter(FilterItemsModel item, int pos, View view) {
        // change selected state for this
        item.setFilterSelection(!item.getFilterSelection());
        listener.onFilterChanged(item, pos);
    }

    /**
     * Builds a fresh list instead of pruning the input, so the caller's list keeps its inactive
     * entries and the original order is kept. For example, three models with only the second one
     * active give a one-element list.
     */
    private List<FilterItemsModel> filterActive(List<FilterItemsModel> items) {
        List<FilterItemsModel> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getFilterActive()) {
                list.add(items.get(i));
            }
        }
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        FilterItemsModel filter = items.get(position);
        holder.label.setText(filter.getFilterName());
        holder.label.setBackgroundResource(filter.getFilterSelection()
                ? R.drawable.rounded_blue_search_option_selected : R.drawable.rounded_white_search_option_not_selected);
        // The position is captured at bind time, and that captured value is what the listener
        // receives on a later tap.
        holder.label.setOnClickListener((v)-> toggleFilter(filter, position, v));
    }

    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_search_listitem, parent, false);
        return new FilterViewHolder(view);
    }

    public void setItems(List<FilterItemsModel> items) {
        // With no diffing, notifyDataSetChanged rebinds every row against the newly filtered list.
        this.items= filterActive(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        private final TextView label;

        public FilterViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.filter_tv);
            // The check icon is attached once per holder and stays whatever the selection; only
            // the background marks the selected state.
            label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_done_white_24dp, 0, 0, 0);
        }
    }

    public interface FilterSelectionListener {
        void onFilterChanged(FilterItemsModel filter, int pos);
    }
}
