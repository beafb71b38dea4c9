/*
 * Lists saved document memories and opens one in another app when tapped. Binding shows the name,
 * the date, and an icon or Glide preview. The click handler builds a content URI through
 * FileProvider and guesses the MIME type from the extension. It then launches a chooser with read
 * access granted. Any failure along that path shows a "no app" toast instead of propagating.
 */
package com.cymelix.files.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelix.files.R;
import com.cymelix.files.binding.ItemDetailBinding;
import com.cymelix.files.explorer.model.MemoriesModel;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import lib.common.io.file.names.FileNameUtils;

public class MemoriesDocumentAdapter extends RecyclerView.Adapter<MemoriesDocumentAdapter.MemoriesDocumentViewHolder> {

    private final AppCompatActivity context;
    private final ArrayList<MemoriesModel> memories;

    public MemoriesDocumentAdapter(AppCompatActivity context, ArrayList<MemoriesModel> memories) {

        this.context = context;
        this.memories = memories;
    }

    @Override
    public MemoriesDocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.memories_document_item_layout, parent, false);
        return new MemoriesDocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MemoriesDocumentViewHolder holder, int position) {
        File file = new File(memories.get(position).getMediaPath());
        holder.binding.tvTitle.setText(String.format(Locale.ENGLISH, "%s", file.getName()));

        Date date = new Date(memories.get(position).getDateTime());
        // Here the date goes into tvDate and the file name into tvTitle.
        holder.binding.tvDate.setText(Constants.dateFormat.format(date));

        // A positive id selects a fixed icon. Otherwise a preview is loaded with a
        // path@lastModified signature, so edits to the file refresh it.
        int docIcon = FileUtils.getDocumentIconRes(file.getName());
        if (docIcon > 0) {
            holder.binding.ivImage.setImageResource(docIcon);
        } else {
            com.bumptech.glide.Glide.with(context)
                    .load(file.getAbsoluteFile())
                    .placeholder(R.drawable.ic_insert_drive_file_white_24dp)
                    .error(R.drawable.ic_insert_drive_file_white_24dp)
                    .thumbnail(0.3f)
                    .signature(new ObjectKey(file.getAbsolutePath() + "@" + file.lastModified()))
                    .override(300)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .fitCenter()
                    .into(holder.binding.ivImage);
        }
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list.
        return this.memories.size();
    }

    class MemoriesDocumentViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{

        private final ItemDetailBinding binding;

        public MemoriesDocumentViewHolder(View view) {
            super(view);
            binding = (ItemDetailBinding) DataBindingUtil.bind(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            File file = new File(memories.get(position).getMediaPath());

            try {
                // The resource value is the fallback when the name has no extension. The dot is
                // stripped because MimeTypeMap takes bare extensions such as "pdf".
                String mimeType =  context.getString(R.string.mime_all);
                String extension = FileNameUtils.getExtension(file.getName()).replace(".", "");

                if (!extension.isEmpty()){
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }

                // The authority must match a FileProvider declared for the app. FileProvider
                // throws for an unknown authority or a file outside its configured paths, and that
                // ends in the catch below.
                Uri uri = FileProvider.getUriForFile(context, "com.cymelix.files.fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, mimeType);
                // Without this flag the receiving app cannot read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // A chooser asks the user each time instead of using a default handler.
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.open_with)));
            } catch (Throwable e) {
                Toast.makeText(context, context.getString(R.string.noappfound), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
