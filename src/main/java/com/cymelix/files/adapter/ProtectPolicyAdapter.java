/*
 * Lists permission policies, showing each one's label and an "X of Y apps allowed" count, with a
 * divider under every row but the last. Row taps are forwarded by adapter position to an
 * ItemClickListener.
 */
package com.cymelix.files.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.ListItemBinding2;
import com.cymelix.files.explorer.model.ProtectPolicyModel;
import com.cymelix.files.share.core.ItemClickListener;

import java.util.ArrayList;

public class ProtectPolicyAdapter extends RecyclerView.Adapter<ProtectPolicyAdapter.PolicyViewHolder> {

    private final ArrayList<ProtectPolicyModel> policies;

    private final ItemClickListener listener;

    public ProtectPolicyAdapter(ArrayList<ProtectPolicyModel> protectPolicies, ItemClickListener listener) {
        this.policies = protectPolicies;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PolicyViewHolder policyViewHolder, int i2) {
        policyViewHolder.binding.tvPermissionName.setText(policies.get(i2).getLabel());
        // For example, a count of 3 and a total of 10 gives "3 of 10 apps allowed".
        policyViewHolder.binding.tvCount.setText(policies.get(i2).getCount() + " of " + policies.get(i2).getTotalApps() + " apps allowed");
        // The last row uses INVISIBLE instead of GONE, so the divider still takes its space and
        // row heights stay uniform.
        policyViewHolder.binding.vDivider.setVisibility(i2 == policies.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public PolicyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        return new PolicyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_privacy_policy, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return policies.size();
    }

    class PolicyViewHolder extends RecyclerView.ViewHolder {
        ListItemBinding2 binding;

        public PolicyViewHolder(View itemView) {
            super(itemView);
            // The inflated layout must be a data-binding layout matching ListItemBinding2, or the
            // cast fails.
            binding = (ListItemBinding2) DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            // Uses the adapter position, which reflects the latest data set even while a layout
            // update is pending.
            listener.onItemClick(view, getAdapterPosition());
        }
    }
}
