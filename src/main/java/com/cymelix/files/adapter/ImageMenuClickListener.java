/*
 * Carries out the popup-menu choice for one image row, identified by the adapter and the position
 * captured when the menu opened. Each handled item first logs an analytics event, except that a
 * move logs only when the adapter has a fragment, then works through the adapter's list and
 * methods. Viewing and sharing go out as chooser intents with a FileProvider content URI and a
 * read grant, archiving and addToSafe repeat the adapter's SD-card access check, deleting opens a
 * dialog wired to DeleteCancelListener and DeleteConfirmListener, and nearby share hands the image
 * to the App object. Known ids return true and any other id returns false.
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
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.explorer.activity.ImageActivity;
import com.cymelix.files.explorer.activity.SearchActivity;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.FileUtils;

import syrevex.github.io.ananas.analytics.Analytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

class ImageMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Index into adapter.images as of when the menu opened; rows removed meanwhile shift which
     * image it points at.
     */
    final int position;
    final ImageAdapter2 adapter;

    ImageMenuClickListener(ImageAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.mnuOpenWith:
                try {
                    if (adapter.activity != null &&
                            adapter.activity instanceof ImageActivity
                            && ((ImageActivity) adapter.activity).filterQuery != null
                            && !((ImageActivity) adapter.activity).filterQuery.isEmpty()) {
                        Analytics.logEvent("OPEN_WITH");
                    } else {
                        Analytics.logEvent("OPEN_WITH");
                    }
                    File file = new File(adapter.images.get(position).getUri());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The authority string has to match the FileProvider declared for the app; a
                    // file outside its configured paths makes getUriForFile throw, which lands in
                    // the catch below.
                    intent.setDataAndType(FileProvider.getUriForFile(adapter.activity, "com.cymelix.files.fileprovider", file), "image/*");
                    // Without this grant the receiving app couldn't read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    adapter.activity.startActivity(Intent.createChooser(intent, adapter.activity.getString(R.string.open_with)));
                } catch (Throwable th) {
                    // Any failure, not only a missing app, shows the no-app toast.
                    Toast.makeText(adapter.activity, adapter.activity.getString(R.string.noappfound), Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.mnuAddToArchives:
                if (adapter.activity != null &&
                        adapter.activity instanceof ImageActivity
                        && ((ImageActivity) adapter.activity).filterQuery != null
                        && !((ImageActivity) adapter.activity).filterQuery.isEmpty()) {
                    Analytics.logEvent("ADD_TO_ARCHIVES");
                } else {
                    Analytics.logEvent("ADD_TO_ARCHIVES");
                }
                String path = StorageUtils.getSdCardPath(adapter.activity);
                // Same SD-card access test as the adapter's trashItem: work proceeds at once on
                // internal storage or with a matching tree URI, otherwise the item id and position
                // are parked in the fragment and access is requested.
                if (!path.isEmpty() && adapter.images.get(position).getUri().startsWith(path)) {
                    Uri sdCardtreeUri = StorageUtils.getSdCardTreeUri(adapter.activity);
                    if (sdCardtreeUri != null && sdCardtreeUri.getPath().contains(StorageUtils.getSdCardVolumeId(adapter.activity))) {
                        // The archive choice ends in deleteAndRemove, which removes the MediaStore
                        // record and the row.
                        adapter.deleteAndRemove(position);
                    } else {
                        if (adapter.activity instanceof ImageActivity) {
                            // The menu item id itself is stored as the pending action;
                            // operationState is not null-checked on this path.
                            adapter.operationState.pendingActionId = item.getItemId();
                            adapter.operationState.pendingPosition = position;
                            FileUtils.requestStorageAccess(adapter.operationState, adapter.activity);
                        } else if (adapter.activity instanceof SearchActivity) {

                        }
                    }
                } else {
                    adapter.deleteAndRemove(position);
                }
                return true;
            case R.id.mnuEdit:
                if (adapter.activity != null &&
                        adapter.activity instanceof ImageActivity
                        && ((ImageActivity) adapter.activity).filterQuery != null
                        && !((ImageActivity) adapter.activity).filterQuery.isEmpty()) {
                    Analytics.logEvent("EDIT");
                } else {
                    Analytics.logEvent("EDIT");
                }
                // editImage adds this position to the editor intent as the ImagePosition extra.
                adapter.editImage(adapter.images.get(position), position);
                return true;

            case R.id.mnuShare:
                try {
                    if (adapter.activity != null &&
                            adapter.activity instanceof ImageActivity
                            && ((ImageActivity) adapter.activity).filterQuery != null
                            && !((ImageActivity) adapter.activity).filterQuery.isEmpty()) {
                        Analytics.logEvent("SHARE");
                    } else {
                        Analytics.logEvent("SHARE");
                    }
                    File file = new File(adapter.images.get(position).getUri());
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("image/*");
                    // The image goes out as EXTRA_STREAM with a generic image MIME type; any
                    // exception here shows the cant_share toast.
                    intent.putExtra(android.content.Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.activity, "com.cymelix.files.fileprovider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    adapter.activity.startActivity(Intent.createChooser(intent, adapter.activity.getString(R.string.share_image)));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(adapter.activity, adapter.activity.getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.mnuAddToSafe:
                if (adapter.activity != null &&
                        adapter.activity instanceof ImageActivity
                        && ((ImageActivity) adapter.activity).filterQuery != null
                        && !((ImageActivity) adapter.activity).filterQuery.isEmpty()) {
                    Analytics.logEvent("ADD_TO_SAFE");
                } else {
                    Analytics.logEvent("ADD_TO_SAFE");
                }
                String safePath = StorageUtils.getSdCardPath(adapter.activity);
                if (!safePath.isEmpty() && adapter.images.get(position).getUri().startsWith(safePath)) {
                    Uri sdCardtreeUrl = StorageUtils.getSdCardTreeUri(adapter.activity);
                    if (sdCardtreeUrl != null && sdCardtreeUrl.getPath().contains(StorageUtils.getSdCardVolumeId(adapter.activity))) {
                        // Follows the same access rule as archiving but ends in addToSafe.
                        adapter.addToSafe(position);
                    } else {
                        if (adapter.activity instanceof ImageActivity) {
                            adapter.operationState.pendingActionId = item.getItemId();
                            adapter.operationState.pendingPosition = position;
                            FileUtils.requestStorageAccess(adapter.operationState, adapter.activity);
                        } else if (adapter.activity instanceof SearchActivity) {

                        }
                    }
                } else {
                    adapter.addToSafe(position);
                }
                return true;

            case R.id.mnuDelete:
                if (adapter.activity != null &&
                        adapter.activity instanceof ImageActivity
                        && ((ImageActivity) adapter.activity).filterQuery != null
                        && !((ImageActivity) adapter.activity).filterQuery.isEmpty()) {
                    Analytics.logEvent("DELETE");
                } else {
                    Analytics.logEvent("DELETE");
                }
                Dialog dialog = new Dialog(adapter.activity);
                // The title feature must be requested before setContentView, since requesting
                // window features after content is set throws.
                Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background leaves only the inflated layout's own shape
                // visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                CommonAskDialogBinding dialogAskTitleBinding = CommonAskDialogBinding.inflate(adapter.activity.getLayoutInflater(), null, false);
                dialog.setContentView(dialogAskTitleBinding.getRoot());

                // The positive layout only closes the dialog; the negative layout closes it and
                // deletes the file immediately.
                dialogAskTitleBinding.positiveButtonLayout.setOnClickListener(new DeleteCancelListener(this, dialog));
                dialogAskTitleBinding.negativeButtonLayout.setOnClickListener(new DeleteConfirmListener(this, dialog));
                // Deletion waits for a button; returning true now only marks the menu click as
                // handled.
                dialog.show();
                return true;

            case R.id.mnuMoveToFolder:
                // Moving needs the fragment for its pending fields, so without one this item does
                // nothing beyond returning true.
                if (adapter.operationState != null) {
                    if (adapter.activity != null &&
                            adapter.activity instanceof ImageActivity
                            && ((ImageActivity) adapter.activity).filterQuery != null
                            && !((ImageActivity) adapter.activity).filterQuery.isEmpty()) {
                        Analytics.logEvent("MOVE_TO_NEW_FOLDER");
                    } else {
                        Analytics.logEvent("MOVE_TO_NEW_FOLDER");
                    }
                    adapter.showCreateFolderDialog(position);
                }
                return true;
            case R.id.mnuNearByShare:
                if (adapter.activity != null &&
                        adapter.activity instanceof ImageActivity
                        && ((ImageActivity) adapter.activity).filterQuery != null
                        && !((ImageActivity) adapter.activity).filterQuery.isEmpty()) {
                    Analytics.logEvent("NEARBY_SHARE");
                } else {
                    Analytics.logEvent("NEARBY_SHARE");
                }
                // getId must parse as a long, and a non-numeric id throws out of this handler; the
                // size is given as 0 and the path becomes a file URI.
                ImageListModel filesList = new ImageListModel(
                        Long.parseLong(adapter.images.get(position).getId()),
                        adapter.images.get(position).getDisplayname(),
                        Uri.fromFile(new File(adapter.images.get(position).getUri())),
                        0L,
                        "",
                        adapter.images.get(position).getBucketName());
                // A one-element list is passed to addImages on the application object, which must
                // be an App for the cast.
                ArrayList<ImageListModel> list = new ArrayList<>();
                list.add(filesList);
                ((App) adapter.activity.getApplicationContext()).addImages(list);
                // Only ImageActivity binds the share service; under other hosts the image is added
                // but no service is bound here.
                if (adapter.activity instanceof ImageActivity) {
                    ((ImageActivity) adapter.activity).bindShareService();
                }
                return true;
            default:
                // Unknown ids return false, leaving them to any other handling of the menu.
                return false;
        }
    }
}
