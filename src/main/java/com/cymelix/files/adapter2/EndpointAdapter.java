/*
 * Shows each Endpoint as a RecyclerView row with its name and a letter avatar. onCreateViewHolder
 * inflates a row and binds it, and onBindViewHolder fills it from the list. A click on a row
 * passes the clicked view and the row's current adapter position to the ItemClickListener given at
 * construction.
 */
package com.cymelix.files.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.ImageTextBinding;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.custom.AvatarStyle;
import com.cymelix.files.share.custom.LetterAvatarDrawable;
import com.cymelix.files.share.models.Endpoint;

import java.util.ArrayList;

public class EndpointAdapter extends RecyclerView.Adapter<EndpointAdapter.EndpointViewHolder> {

    /**
     * Held by reference, so outside changes to this list show up only after the matching notify
     * call.
     */
    private final ArrayList<Endpoint> endpoints;
    private final AvatarStyle colorGenerator = AvatarStyle.DEFAULT;
    /**
     * Overwritten on every bind, so it holds the avatar of whichever row was bound last, not one
     * tied to a position.
     */
    private LetterAvatarDrawable lastDrawable;
    private final ItemClickListener listener;

    public EndpointAdapter(ArrayList<Endpoint> endpoints, ItemClickListener listener) {
        this.endpoints = endpoints;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(EndpointViewHolder holder, int position) {

        // Names must be non-empty, because charAt(0) below throws StringIndexOutOfBoundsException
        // on an empty string.
        String name = endpoints.get(position).getName();
        holder.binding.secondText.setText(name);

        // Avatar shows the first letter of the device name
        LetterAvatarDrawable scanDrawable = LetterAvatarDrawable.builder()
                .build(String.valueOf(name.charAt(0)), colorGenerator.getRandomColor());

        holder.binding.ivThumb.setImageDrawable(scanDrawable);
        lastDrawable = scanDrawable;
    }

    @Override
    public EndpointAdapter.EndpointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_item_layout, parent, false);
        return new EndpointViewHolder(view);
    }

    class EndpointViewHolder extends RecyclerView.ViewHolder {

        ImageTextBinding binding;

        EndpointViewHolder(View view) {
            super(view);
            // The row view comes from the layout inflated in onCreateViewHolder, so bind returns
            // that layout's generated binding.
            binding = DataBindingUtil.bind(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener may be null, and then clicks are ignored.
                    if (listener != null) {
                        // The position is read at click time, so it follows inserts and moves. A
                        // holder that has already left the adapter reports
                        // RecyclerView.NO_POSITION (-1).
                        listener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return endpoints.size();
    }
}
