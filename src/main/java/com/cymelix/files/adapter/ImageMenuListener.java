/*
 * Handles the per-image popup menu from ImageAdapter, acting on the item at the position captured
 * when the menu opened. Moving, archiving, hiding in the safe, editing and the delete prompt call
 * back into the adapter. Share and open-with build FileProvider intents here, and nearby share
 * hands the image to the application object and the host's share service. Every handled id returns
 * true, and unknown ids return false.
 */
package com.cymelix.files.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cymelix.files.R;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.explorer.activity.ImageActivity;
import com.cymelix.files.explorer.activity.SearchActivity;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.utility.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

class ImageMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Fixed when the popup is shown, so it is an index into the list as it stood then.
     */
    final int position;
    /**
     * The delete dialog listeners also read this.
     */
    final ImageAdapter adapter;

    ImageMenuListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mnuMoveToFolder:
                // Only opens the name prompt; the move itself starts from its confirm button.
                adapter.showCreateFolderDialog(position);
                return true;

            case R.id.mnuShare:
                try {
                    File mImageFile = new File(adapter.images.get(position).getUri());
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    // The authority must match a FileProvider configured for the app with a path
                    // covering the file, or getUriForFile throws and the catch shows cant_share.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.activity, "com.cymelix.files.fileprovider", mImageFile));
                    // Lets the receiving app read the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    adapter.activity.startActivity(Intent.createChooser(shareIntent, adapter.activity.getString(R.string.share_image)));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(adapter.activity, adapter.activity.getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.mnuNearByShare:
                // The stored id must parse as a long, or this throws.
                ImageListModel model = new ImageListModel(Long.parseLong(adapter.images.get(position).getId()), adapter.images.get(position).getDisplayname(), Uri.fromFile(new File(adapter.images.get(position).getUri())), 0, "", adapter.images.get(position).getBucketName());
                ArrayList<ImageListModel> newSelectedList = new ArrayList<>();
                newSelectedList.add(model);
                FloatingPlayerBase floatingPlayerBase;
                ((App) adapter.activity.getApplicationContext()).addImages(newSelectedList);
                if (adapter.activity instanceof ImageActivity) {
                    floatingPlayerBase = (ImageActivity) adapter.activity;
                } else if (adapter.activity instanceof SearchActivity) {
                    floatingPlayerBase = (SearchActivity) adapter.activity;
                } else {
                    return true;
                }
                floatingPlayerBase.bindShareService();
                return true;
            case R.id.mnuAddToArchives:
                String sdCardPath = StorageUtils.getSdCardPath(adapter.activity);
                // Files under the SD path need this card's tree grant; without it the item is
                // consumed and nothing happens.
                if (!sdCardPath.isEmpty() && adapter.images.get(position).getUri().startsWith(sdCardPath)) {
                    Uri treeUri = StorageUtils.getSdCardTreeUri(adapter.activity);
                    if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(adapter.activity))) {
                        return true;
                    }
                    adapter.addToArchives(position);
                } else {
                    adapter.addToArchives(position);
                }
                return true;
            case R.id.mnuAddToSafe:
                String sdCardPath1 = StorageUtils.getSdCardPath(adapter.activity);
                // Same grant check as archiving, here before encrypting into the safe.
                if (!sdCardPath1.isEmpty() && adapter.images.get(position).getUri().startsWith(sdCardPath1)) {
                    Uri treeUri = StorageUtils.getSdCardTreeUri(adapter.activity);
                    if (treeUri == null || !treeUri.getPath().contains(StorageUtils.getSdCardVolumeId(adapter.activity))) {
                        return true;
                    }
                    adapter.addToSafe(position);

                } else {
                    adapter.addToSafe(position);
                }


                return true;
            case R.id.mnuEdit:
                adapter.editImage(adapter.images.get(position), position);
                return true;
            case R.id.mnuDelete:
                Dialog dialog = new Dialog(adapter.activity);
                // requestFeature must run before setContentView, so the title bar is removed
                // first.
                Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                CommonAskDialogBinding dialogBinding = CommonAskDialogBinding.inflate(adapter.activity.getLayoutInflater(), null, false);
                dialog.setContentView(dialogBinding.getRoot());
                // The positive button layout only closes the dialog, while the negative one runs
                // ConfirmDeleteListener, which deletes through handleDelete with the SD grant
                // check.
                dialogBinding.positiveButtonLayout.setOnClickListener(new CancelDeleteListener(this, dialog));
                dialogBinding.negativeButtonLayout.setOnClickListener(new ConfirmDeleteListener(this, dialog));
                dialog.show();
                return true;
            case R.id.mnuOpenWith:
                try {
                    File mImageFile = new File(adapter.images.get(position).getUri());
                    Intent viewIntent = new Intent("android.intent.action.VIEW");
                    // Open-with shows a chooser for apps that view images. Throwable is caught, so
                    // any failure ends in the noappfound toast.
                    viewIntent.setDataAndType(FileProvider.getUriForFile(adapter.activity, "com.cymelix.files.fileprovider", mImageFile), "image/*");
                    viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    adapter.activity.startActivity(Intent.createChooser(viewIntent, adapter.activity.getString(R.string.open_with)));
                } catch (Throwable e) {
                    Toast.makeText(adapter.activity, adapter.activity.getString(R.string.noappfound), Toast.LENGTH_SHORT).show();
                }
                return true;

            default:
                // Unknown ids fall through to return false, leaving the click unhandled.
                break;
        }
        return false;
    }


}
