/*
 * Lists documents with a checkbox so the user can mark several files. Rows show an icon or a
 * generated preview, the file name and the size. Binding reads each DocumentModel's File. A click
 * on the row or checkbox flips that model's isSelected in the public documents list and rebinds
 * the row. Selection state lives only in the models, which the caller reads back from the same
 * list.
 */
package com.cymelix.files.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.SelectableItemBinding2;
import com.cymelix.files.duplicatefiles.util.DuplicateUtil;
import com.cymelix.files.explorer.model.DocumentModel;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.List;

public class AddDocumentAdapter extends RecyclerView.Adapter<AddDocumentAdapter.AddDocumentViewHolder> {
    private final Activity activity;
    public List<DocumentModel> documents;


    public AddDocumentAdapter(Activity context, List<DocumentModel> documents) {
        this.documents = documents;
        this.activity = context;
    }

    @Override
    public AddDocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_document_to_memory_item_layout, parent, false);

        return new AddDocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AddDocumentViewHolder holder, int position) {
        File file = documents.get(position).file;
        // A positive resource id means the file name maps to a fixed document icon. Otherwise
        // Glide tries to render a preview from the file itself.
        int docIcon = FileUtils.getDocumentIconRes(file.getName());
        if (docIcon > 0) {
            holder.binding.thumbnailImage.setImageResource(docIcon);
        } else {
            // thumbnail(0.3f) shows a 30% size version first. The path@lastModified signature ties
            // each cached preview to the file's current version.
            Glide
                    .with(activity)
                    .load(file.getAbsoluteFile())
                    .placeholder(R.drawable.ic_insert_drive_file_white_24dp)
                    .error(R.drawable.ic_insert_drive_file_white_24dp)
                    .thumbnail(0.3f)
                    .signature(new ObjectKey(file.getAbsolutePath() + "@" + file.lastModified()))
                    .override(300)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .fitCenter()
                    .into(holder.binding.thumbnailImage);
        }

        holder.binding.titleText.setText(file.getName());

        // The size is read from disk at bind time, so it reflects the file as it is now rather
        // than a stored value.
        holder.binding.subtitleText.setText(DuplicateUtil.getStringSizeLengthFile(documents.get(position).file.length()));

        holder.binding.checkBox.setChecked(documents.get(position).isSelected);

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return  documents == null ? 0 : documents.size();
    }

    public class AddDocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final SelectableItemBinding2 binding;

        private AddDocumentViewHolder(View view) {
            super(view);
            binding = (SelectableItemBinding2) DataBindingUtil.bind(view);

            view.setOnClickListener(this);
            binding.checkBox.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // Flips the model's flag and rebinds, so the checkbox shows isSelected whichever of
            // the two views was tapped.
            int position = getLayoutPosition();
            documents.get(position).isSelected = !documents.get(position).isSelected;
            notifyItemChanged(position);
        }
    }
}
