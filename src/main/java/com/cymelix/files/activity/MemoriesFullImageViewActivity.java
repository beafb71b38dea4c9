/*
 * Shows a swipeable full-screen pager over a list of images read as JSON from default shared
 * preferences, with a date label that follows the selected page. Share, delete, edit, add-to-safe,
 * move-to-folder and nearby share all act on images.get(currentPosition). For a file on the SD
 * card, delete, add-to-safe and move-to-folder first need a stored tree URI for that card; without
 * one they record the action, request access and replay it from handleSdCardPermission. Edits,
 * deletions and moves to the safe set resultCode to RESULT_OK, which is returned when the screen
 * closes, and emptying the list finishes the activity.
 */
package com.cymelix.files.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.cymelix.files.R;
import com.cymelix.files.binding.CommonAskDialogBinding;
import com.cymelix.files.binding.FullImageViewMemoriesBinding;
import com.cymelix.files.explorer.model.ImageModel;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.share.models.ImageListModel;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.TouchImageView;


import syrevex.github.io.ananas.editimage.EditImageNewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MemoriesFullImageViewActivity extends FloatingPlayerBase
{
   private FullImageViewMemoriesBinding binding;
   /**
    * Backing list for the pager; removals and inserts shift later indices, which is why the
    * adapter rebuilds every page on change.
    */
   private final ArrayList<ImageModel> images = new ArrayList<>();
   /**
    * Destination folder held while SD card access is being requested, so performPendingAction can
    * still move into it afterwards.
    */
   public File pendingFolder = null;
   /**
    * Kept as a field so onMoveFinished can close the folder dialog once the background copy ends.
    */
   private AlertDialog folderDialog;
   private ImagePagerAdapter imageAdapter;
   /**
    * Starts at 0, the value of RESULT_CANCELED, and becomes RESULT_OK after an edit, deletion or
    * move to the safe, so the caller can tell whether to reload.
    */
   int resultCode = 0;
   /**
    * Index into images of the page on screen; every action reads the current file through it.
    */
   private int currentPosition = 0;
   /**
    * Menu id of the action waiting for SD card access, or -1 when none is waiting.
    */
   private int pendingActionId = -1;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      activity = this;
      binding = FullImageViewMemoriesBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);

      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
      // The caller must have stored the start index and the JSON list under these keys before
      // launching this screen.
      currentPosition = preferences.getInt("ImagePosition", 0);
      String jsonImages = preferences.getString("ImageList", "");
      ArrayList<ImageModel> imageModels = new Gson().fromJson(jsonImages, new TypeToken<List<ImageModel>>()
      {
      }.getType());
      images.addAll(imageModels);

      // getUri is used as a plain file path throughout, so the label shows the file's
      // last-modified time; File.lastModified gives 0 for a missing file.
      Date dateTime = new Date(new File(images.get(currentPosition).getUri()).lastModified());
      binding.tvDate.setText(Constants.dateFormat.format(dateTime));
      binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
      {
         @Override
         public void onPageScrolled(int i, float v, int i1)
         {

         }

         @Override
         public void onPageScrollStateChanged(int i)
         {

         }

         @Override
         public void onPageSelected(int i)
         {
            // Keeps currentPosition in step with the pager so actions hit the image being viewed.
            currentPosition = i;
            Date dateTime = new Date(new File(images.get(i).getUri()).lastModified());
            binding.tvDate.setText(Constants.dateFormat.format(dateTime));
         }
      });
      imageAdapter = new ImagePagerAdapter();
      binding.viewPager.setAdapter(imageAdapter);
      // The pager already starts at page 0, so only a later start page needs selecting.
      if (currentPosition > 0)
      {
         binding.viewPager.setCurrentItem(currentPosition);
      }
      binding.ivBack.setOnClickListener(this);
      binding.ivOverflowMenu.setOnClickListener(this);
   }

   @Override
   public void onClick(View v)
   {
      switch (v.getId())
      {
         case R.id.ivBack:
            onBackPressed();
            break;
         case R.id.ivShare:
            try
            {
               String filename = images.get(currentPosition).getUri();
               File fileWithinMyDir = new File(filename);

               // The file is shared as a content URI from the app's FileProvider; the authority
               // must match the provider the app declares, and the read grant lets the receiving
               // app open it.
               Intent intentShareFile = new Intent(Intent.ACTION_SEND);
               intentShareFile.setType("image/*");
               intentShareFile.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.cymelix.files.fileprovider", fileWithinMyDir));
               intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
               startActivity(Intent.createChooser(intentShareFile, getString(R.string.share_image)));
            }
            catch (Exception e)
            {
               e.printStackTrace();
               Toast.makeText(activity, getResources().getString(R.string.cant_share), Toast.LENGTH_SHORT).show();
               //unable to open file
            }
            break;
         case R.id.ivDelete:
            showDeleteDialog(images.get(currentPosition).getUri());
            break;
         case R.id.ivOverflowMenu:
            showOverflowMenu(v);
            break;
         case R.id.tvEdit:
            // The edited copy is saved beside the original under a millisecond timestamp, e.g. a
            // file in /x/ becomes /x/<millis>.jpg; requireNonNull throws if the path has no
            // parent.
            String imagePath = images.get((currentPosition)).getUri();
            String newImagePath = Objects.requireNonNull((new File(imagePath).getParentFile())).getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            File newImagePathFile = new File(newImagePath);
            try
            {
               Intent intent = new syrevex.github.io.ananas.editimage.ImageEditorIntentBuilder((Activity) activity, images.get(currentPosition).getUri(), newImagePathFile.getAbsolutePath())
                  .forcePortrait(true).build();
               // Sent to the editor and read back in handleEditorResult, so the result updates the
               // slot the edit began from.
               intent.putExtra("ImagePosition", currentPosition);
               // Request code 9 routes the editor's result to handleEditorResult through
               // onActivityResult.
               EditImageNewActivity.startEditor(this, intent, 9);

            }
            catch (Exception e)
            {
               Toast.makeText(this, R.string.syrevex_github_io_ananas_not_selected, Toast.LENGTH_SHORT).show();
               e.getMessage();
            }
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);
      // 9 is the image editor; 444 is the SD card folder-access request answered by
      // handleSdCardPermission.
      if (requestCode == 9)
         handleEditorResult(data);
      else if (requestCode == 444)
         handleSdCardPermission(resultCode, data);
   }

   @Override
   public void onBackPressed()
   {
      // Returns RESULT_OK only if something changed; otherwise the initial 0.
      setResult(resultCode);
      finish();
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
   }

   /**
    * Only an image under the SD card path needs a tree URI. If none is stored, or its path lacks
    * the current card's volume id (another card), the delete is deferred and access requested;
    * every other case deletes at once. Add-to-safe and move-to-folder repeat this check.
    */
   private void checkPermissionAndDelete(boolean isPermanentDelete)
   {
      String sdCardStoragePath = StorageUtils.getSdCardPath(activity);
      if (!sdCardStoragePath.isEmpty())
      {
         if (images.get(currentPosition).getUri().startsWith(sdCardStoragePath))
         {
            Uri sdcardTreeUri = StorageUtils.getSdCardTreeUri(activity);
            if (sdcardTreeUri == null)
            {
               pendingActionId = R.id.mnuDelete;
               FileUtils.requestStorageAccess(null, activity);
            }
            else if (!sdcardTreeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity)))
            {
               pendingActionId = R.id.mnuDelete;
               FileUtils.requestStorageAccess(null, activity);
            }
            else
            {
               deleteCurrentImage(isPermanentDelete);
            }
         }
         else
         {
            deleteCurrentImage(isPermanentDelete);
         }
      }
      else
      {
         deleteCurrentImage(isPermanentDelete);
      }
   }

   private void showDeleteDialog(String path)
   {
      final Dialog dialog = new Dialog(activity);
      Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);

      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      final CommonAskDialogBinding dialogBinding = CommonAskDialogBinding.inflate(getLayoutInflater(), null, false);
      dialog.setContentView(dialogBinding.getRoot());
      dialogBinding.negativeButtonLayout.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            dialog.dismiss();
         }
      });
      dialogBinding.positiveButtonLayout.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            dialog.dismiss();
            // A delete confirmed here is permanent; the delete that ends a move to a folder passes
            // false instead.
            checkPermissionAndDelete(true);
         }
      });
      dialog.show();
   }

   /**
    * Called once SD card access is granted; replays the deferred action, using pendingFolder for a
    * move.
    */
   private void performPendingAction()
   {
      if (pendingActionId == R.id.mnuAddToSafe)
      {
         moveToSafe();
      }
      else if (pendingActionId == R.id.mnuMoveToFolder)
      {
         moveToFolder(pendingFolder);
      }
      else if (pendingActionId == R.id.mnuDelete)
      {
         boolean isPermanentDelete = true;
         checkPermissionAndDelete(isPermanentDelete);
      }
   }

   private void handleEditorResult(Intent data)
   {
      if (data != null)
      {
         // The editor reports a deletion or an edit for the image at the position it was given; a
         // null intent changes nothing.
         boolean isImageDeleted = data.getBooleanExtra("is_image_deleted", false);
         int imagePosition = data.getIntExtra("ImagePosition", 0);
         if (isImageDeleted)
         {
            resultCode = RESULT_OK;
            // Removes the image at the editor's position; if that leaves the list empty, the
            // screen closes with RESULT_OK.
            images.remove(imagePosition);
            if (images.isEmpty())
            {
               setResult(resultCode);
               finish();
               return;
            }
         }
         else
         {
            String path = data.getStringExtra("output_path");
            boolean isImageEdited = data.getBooleanExtra("is_image_edited", false);
            if (!isImageEdited)
            {
               // A cancelled or unchanged edit leaves the list and resultCode as they were.
               return;
            }
            resultCode = RESULT_OK;
            // The media scan broadcast lets galleries pick up the new output file.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File newImagePathFile = new File(path);
            scanIntent.setData(Uri.fromFile(newImagePathFile));
            sendBroadcast(scanIntent);
            // A new output path is inserted at the edited slot, pushing the original one to the
            // right: editing B at 1 in [A, B, C] gives [A, B', B, C].
            if (!images.get(imagePosition).getUri().equals(path))
            {
               ImageModel imageModel = new ImageModel(newImagePathFile.getName(), path, "0",
                  String.valueOf(newImagePathFile.lastModified()), String.valueOf(newImagePathFile.length()),
                  ",");
               images.add(imagePosition, imageModel);
            }
         }
         // Because getItemPosition returns POSITION_NONE, this rebuilds every page from the
         // updated list.
         imageAdapter.notifyDataSetChanged();
      }
   }

   private void handleSdCardPermission(int resultCode, Intent data)
   {
      if (resultCode == RESULT_OK)
      {
         Uri treeUri = data.getData();
         // The tree URI comes from the folder picker; taking the persistable permission keeps
         // write access across restarts, so later SD card actions need no new request.
         activity.grantUriPermission(activity.getPackageName(), treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
         activity.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
         performPendingAction();
      }
      else
      {
         // On refusal the deferred action is not run and pendingActionId keeps its value.
         Toast.makeText(activity, getString(R.string.without_grant_sd_card_permission_cant_access_file), Toast.LENGTH_SHORT).show();
      }
   }

   public class ImagePagerAdapter extends PagerAdapter
   {
      @Override
      public boolean isViewFromObject(View arg0, Object arg1)
      {
         // Each page's key object is its inflated layout, so view and object are compared by
         // identity.
         return arg0 == arg1;
      }

      @Override
      public int getItemPosition(Object object)
      {
         // Marks every page as changed so notifyDataSetChanged recreates them all after items
         // shift.
         return POSITION_NONE;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object)
      {
         container.removeView((View) object);
      }

      @Override
      public int getCount()
      {
         return images.size();
      }

      @Override
      public Object instantiateItem(ViewGroup view, int position)
      {
         ImageModel item = images.get(position);
         ViewGroup imageLayout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.full_image_item_layout, view, false);
         TouchImageView imageView = imageLayout.findViewById(R.id.imageView);
         DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
         // Decoding is asked for half the screen in each dimension, e.g. 1080x2400 pixels requests
         // 540x1200, to keep page bitmaps smaller than full resolution.
         int width = displayMetrics.widthPixels / 2;
         int height = displayMetrics.heightPixels / 2;
         Bitmap bitmap = syrevex.github.io.ananas.editimage.utils.EditImageUtils.decodeSampledBitmap(item.getUri(), width, height);
         imageView.setImageBitmap(bitmap);
         view.addView(imageLayout);
         return imageLayout;
      }
   }

   private void showOverflowMenu(View v)
   {
      PopupMenu menu = new PopupMenu(activity, v);
      MenuInflater inflater = menu.getMenuInflater();
      inflater.inflate(R.menu.image_preview_top_menu, menu.getMenu());
      menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
      {
         @Override
         public boolean onMenuItemClick(MenuItem item)
         {
            switch (item.getItemId())
            {
               // Same SD card access check as checkPermissionAndDelete, deferring moveToSafe when
               // the card's tree URI is missing or for another volume.
               case R.id.mnuAddToSafe:
                  String sdCardStoragePath = StorageUtils.getSdCardPath(activity);
                  if (!sdCardStoragePath.isEmpty())
                  {
                     if (images.get(currentPosition).getUri().startsWith(sdCardStoragePath))
                     {
                        Uri sdcardTreeUri = StorageUtils.getSdCardTreeUri(activity);
                        if (sdcardTreeUri == null)
                        {
                           pendingActionId = R.id.mnuAddToSafe;
                           FileUtils.requestStorageAccess(null, activity);
                        }
                        else if (!sdcardTreeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity)))
                        {
                           pendingActionId = R.id.mnuAddToSafe;
                           FileUtils.requestStorageAccess(null, activity);
                        }
                        else
                        {
                           moveToSafe();
                        }
                     }
                     else
                     {
                        moveToSafe();
                     }
                  }
                  else
                  {
                     moveToSafe();
                  }
                  break;
               case R.id.mnuMoveToFolder:
                  // The move starts from the folder-name dialog; the copy happens once a name is
                  // accepted.
                  showCreateFolderDialog();
                  break;
               case R.id.mnuNearByShare:
                  // Long.parseLong throws NumberFormatException if the image id is not numeric.
                  ImageListModel shareImageFile = new ImageListModel(Long.parseLong
                     (images.get(currentPosition).getId()),
                     images.get(currentPosition).getDisplayname(), Uri.fromFile(new File
                     (images.get(currentPosition).getUri())), 0L, "",
                     images.get(currentPosition).getBucketName());
                  ArrayList<ImageListModel> mImageList = new ArrayList<>();
                  mImageList.add(shareImageFile);
                  ((App) activity.getApplicationContext()).addImages(mImageList);
                  bindShareService();
                  break;
            }
            return false;
         }
      });
      menu.show();
   }

   public void showCreateFolderDialog()
   {
      View dialogContent = View.inflate(activity, R.layout.create_folder, null);
      AlertDialog.Builder builder = new AlertDialog.Builder(activity)
         .setView(dialogContent);
      // Stored in folderDialog so onMoveFinished can dismiss it after the background copy.
      folderDialog = builder.create();
      // Opens the soft keyboard with the dialog so the name can be typed at once.
      Objects.requireNonNull(folderDialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
      folderDialog.setCancelable(true);
      folderDialog.show();
      folderDialog.setCanceledOnTouchOutside(true);
      EditText folderNameInput = folderDialog.findViewById(R.id.etFolderName);
      Button noButton = folderDialog.findViewById(R.id.noButton);
      Button yesButton = folderDialog.findViewById(R.id.yesButton);
      folderNameInput.setFocusable(true);
      folderNameInput.requestFocus();
      yesButton.setOnClickListener(new View.OnClickListener()
      {
         @SuppressLint("StaticFieldLeak")
         @Override
         public void onClick(View v)
         {
            try
            {
               String text = folderNameInput.getText().toString();
               // A name that is empty after sanitizing gets the error toast instead of a folder.
               text = FileUtils.sanitizeFileName(text);
               if (!TextUtils.isEmpty(text))
               {
                  // The folder goes under the external storage root, e.g. "Trips" becomes
                  // <root>/Trips.
                  File file = new File(Environment.getExternalStorageDirectory(), '/' + text);
                  // An existing folder is not reused; the user gets a toast and nothing is moved.
                  if (!file.exists())
                  {
                     String sdCardStoragePath = StorageUtils.getSdCardPath(activity);
                     if (!sdCardStoragePath.isEmpty())
                     {
                        // The check is on the source image's location, because deleting the
                        // original after the copy is what needs SD card access.
                        if (images.get(currentPosition).getUri().startsWith(sdCardStoragePath))
                        {
                           Uri sdcardTreeUri = StorageUtils.getSdCardTreeUri(activity);
                           if (sdcardTreeUri == null)
                           {
                              // Saved with the action id so performPendingAction can finish this
                              // move after access is granted.
                              pendingFolder = file;
                              pendingActionId = R.id.mnuMoveToFolder;
                              FileUtils.requestStorageAccess(null, activity);
                           }
                           else if (!sdcardTreeUri.getPath().contains(StorageUtils.getSdCardVolumeId(activity)))
                           {
                              pendingFolder = file;
                              pendingActionId = R.id.mnuMoveToFolder;
                              FileUtils.requestStorageAccess(null, activity);
                           }
                           else
                           {
                              moveToFolder(file);
                           }
                        }
                        else
                        {
                           moveToFolder(file);
                        }
                     }
                     else
                     {
                        moveToFolder(file);
                     }
                  }
                  else
                  {
                     Toast.makeText(activity, activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
                  }
               }
               else
               {
                  Toast.makeText(activity, activity.getResources().getString(R.string.folderCreateError), Toast.LENGTH_SHORT).show();
               }
            }
            catch (Resources.NotFoundException e)
            {
               e.printStackTrace();
            }
         }
      });
      noButton.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            if (folderDialog.isShowing())
            {
               folderDialog.dismiss();
            }
         }
      });
   }

   private Boolean copyImageToFolder(File file)
   {
      // Creates the target folder, including any missing parents, before copying into it.
      file.mkdirs();
      File sourceFile = new File(images.get(currentPosition).getUri());
      // Keeps the source extension from the last dot, e.g. /x/photo.png gives .png; a path with no
      // dot makes substring throw, which reaches onMoveError.
      String extension = sourceFile.getAbsolutePath().substring(sourceFile.getAbsolutePath().lastIndexOf("."));
      // Renamed to IMG_<millis> plus that extension.
      File destinationFile = new File(file.getPath() + "/IMG_" + System.currentTimeMillis() + extension);
      FileUtils.copyFileStreams(images.get(currentPosition).getUri(), destinationFile.getAbsolutePath());
      scanFile(destinationFile);
      // Returns true once the copy call returns, without checking the copied file.
      return true;
   }

   /**
    * Runs on the main thread after the background copy.
    */
   private void onMoveFinished(Boolean isSuccess)
   {
      if (folderDialog.isShowing())
      {
         folderDialog.dismiss();
      }
      ProgressDialogHelper.dismiss();
      if (isSuccess)
      {
         // Deleting the original non-permanently after a successful copy is what turns the copy
         // into a move.
         checkPermissionAndDelete(false);
      }
      pendingFolder = null;
      // Clears the deferred move state so a later permission grant does not replay it.
      pendingActionId = -1;
      Toast.makeText
         (activity, isSuccess ? activity.getResources().getString(R.string.file_move) : activity.getResources().getString(R.string.folderCreate), Toast.LENGTH_SHORT).show();
   }

   private void onMoveError(Throwable throwable)
   {
      // Only hides the progress dialog; the user gets no message.
      ProgressDialogHelper.dismiss();
   }

   public void moveToFolder(final File file)
   {
      ProgressDialogHelper.setMessage("Moving file. Please wait...");
      ProgressDialogHelper.show();
      // The copy runs on an IO thread and the result returns on the main thread, where the dialog,
      // list and toast are touched.
      Single.fromCallable(() -> copyImageToFolder(file))
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(
            this::onMoveFinished,
            this::onMoveError
         );
   }

   public void moveToSafe()
   {
      File sourceFile = new File(images.get(currentPosition).getUri());
      try
      {
         // The file goes to the safe under the "Images" category; if this throws, the catch leaves
         // the list unchanged.
         FileUtils.encryptFile(activity, sourceFile, "Images");
         images.remove(currentPosition);
         Toast.makeText(activity, getResources().getString(R.string.delete_success_msg), Toast.LENGTH_SHORT).show();
         imageAdapter.notifyDataSetChanged();
         resultCode = RESULT_OK;
         if (images.isEmpty())
         {
            setResult(resultCode);
            finish();
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      // Cleared whether or not encryption succeeded, so a failed attempt is not replayed.
      pendingActionId = -1;
   }

   public void deleteCurrentImage(boolean isPermanentDelete)
   {
      // The flag picks permanent removal (confirmed delete) or the non-permanent path used after a
      // move.
      FileUtils.discardFile(activity, images.get(currentPosition).getUri(), isPermanentDelete);
      images.remove(currentPosition);
      Toast.makeText(activity, getResources().getString(R.string.delete_success_msg), Toast.LENGTH_SHORT).show();
      imageAdapter.notifyDataSetChanged();
      resultCode = RESULT_OK;
      // With no images left there is nothing to page through, so the screen closes with RESULT_OK.
      if (images.isEmpty())
      {
         setResult(resultCode);
         finish();
      }
      pendingActionId = -1;
   }

   public void scanFile(File file)
   {
      // Registers the copied file with the media store so galleries list it.
      MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
   }
}
