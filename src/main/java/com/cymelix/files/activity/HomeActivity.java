/*
 * Runs the app's home screen. It has a three-page pager that cannot be swiped, a custom tab row, a
 * navigation drawer, a mini player that follows the shared media controller, and an editor for the
 * user's name and avatar. Avatar edits start in showEditNameDialog and go through a source
 * chooser, then camera, gallery or web search, then crop. Each step updates the working picture
 * useImage.png, and Done copies it to useImageFile.png, which the drawer header shows. The fields
 * imageUri, dialogBinding, pendingMenuId and currentTab carry state between the click handlers,
 * the result callbacks and the lifecycle methods. onCreate registers the metadata receiver and
 * queues duplicate-finding work, and onDestroy unregisters the receiver and stops progress
 * polling.
 */
package com.cymelix.files.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.session.MediaButtonReceiver;
import androidx.viewpager.widget.ViewPager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.cymelix.files.R;
import com.cymelix.files.backup.BackUpSettingActivity;
import com.cymelix.files.backup.BackupScheduler;
import com.cymelix.files.battery.BatteryActivity;
import com.cymelix.files.binding.ActivityHomeBinding;
import com.cymelix.files.binding.ProfileEditBinding;
import com.cymelix.files.explorer.activity.ArchivesActivity;
import com.cymelix.files.explorer.activity.ExplorerSearchActivity;
import com.cymelix.files.explorer.activity.MemoriesTabsActivity;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.safe.AuthActivity;
import com.cymelix.files.services.RxDuplicateFindWorker;
import com.cymelix.files.services.SongPlayerService;
import com.cymelix.files.share.activities.TransferActivity;
import com.cymelix.files.share.core.PlaceholderHolder;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.custom.AvatarStyle;
import com.cymelix.files.share.custom.LetterAvatarDrawable;
import com.cymelix.files.share.models.AppListModel;
import com.cymelix.files.theme.activity.ThemesActivity;
import com.cymelix.files.adapter.HomePagerAdapter;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.ui.fragment.CleanFragment;
import com.cymelix.files.sort2.ExplorerState;
import com.cymelix.files.sort2.StorageOverviewFragment;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.FileUtils;
import com.cymelix.files.utility.UriPathResolver;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.disposables.CompositeDisposable;

import syrevex.github.io.ananas.analytics.Analytics;

import java.io.File;
import java.util.ArrayList;

public class HomeActivity extends FloatingPlayerBase {
    /**
     * Static and public, so it reflects the most recent instance. onCreate sets it to true and
     * onDestroy sets it back to false only after the superclass has been torn down.
     */
    public static boolean isAlive = false;
    /**
     * Cleared while the edit-name dialog is open and set back to true by that dialog's dismiss
     * listener, whichever way the dialog closes.
     */
    public static boolean allowImageUpdate = true;
    public PlaceholderHolder shareController;
    public boolean isPendingRefresh;
    ActivityHomeBinding binding10;
    /**
     * ID of the drawer item clicked while the drawer was open. onClick records it and
     * openDrawerItem acts on it once the drawer has closed, then resets it to 0, which matches no
     * case.
     */
    private int pendingMenuId;
    private HomePagerAdapter pagerAdapter;
    /**
     * Bottom sheet built by showAlbumArtOptions. Each of its rows closes it in onClick before
     * acting, so this field must be set before those row ids can arrive.
     */
    private BottomSheetDialog albumArtDialog;
    /**
     * Holds the camera output URI or the picked gallery URI until the result callback turns it
     * into a file path. onSaveInstanceState stores it, so a recreated activity can still resolve a
     * camera result.
     */
    private Uri imageUri;
    /**
     * Set each time showEditNameDialog inflates its layout. The result callbacks and the
     * remove-picture branches read it to refresh the avatar preview.
     */
    private ProfileEditBinding dialogBinding;
    private final ArrayList<File> fileList = new ArrayList<>();
    private final ArrayList<AppListModel> appList = new ArrayList<>();
    /**
     * Disposed in onDestroy, so any stream added to it stops with this activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created on the thread that builds the activity, so progressUpdater posts run on that
     * thread's looper and can touch views.
     */
    private final Handler handler = new Handler();
    /**
     * Polls playback progress. Each run reads the track duration and the current position, turns
     * them into a percentage with FileUtils.getPercentage, and posts itself again after 100 ms.
     * The loop ends once the controller or its metadata is null. An exception thrown before the
     * repost also ends it, because the repost sits inside the try.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (Constants.mediaController != null && Constants.mediaController.getMetadata() != null) {

                    long duration = Constants.mediaController.getMetadata().getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
                    int percentage = FileUtils.getPercentage(Constants.mediaController.getPlaybackState().getPosition(), duration);
                    binding10.progressBar.setProgress(percentage);

                    // Removing pending copies before posting keeps a single loop alive, even when
                    // updateMiniPlayer restarts it while one is already queued.
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 100);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    /**
     * Listens on the local broadcast registered in onCreate. When a track's metadata exists it
     * shows the mini player row and refreshes it. Otherwise it hides the row and stops the
     * progress poll.
     */
    BroadcastReceiver metadataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals("com.cymelix.files.services.update.metadata")) {
                if (Constants.mediaController != null && Constants.mediaController.getMetadata() != null) {
                    binding10.rlTabStar.setVisibility(View.VISIBLE);
                    updateMiniPlayer();
                } else {
                    binding10.rlTabStar.setVisibility(View.GONE);
                    handler.removeCallbacks(progressUpdater);
                }
            }
        }
    };
    /**
     * Index of the visible pager page, 0 to 2. The tab clicks in onClick compare against it to
     * skip re-selecting the current tab, and onPageSelected keeps it in step with the pager.
     */
    private int currentTab = 0;

    /**
     * The Activity Result API requires launchers to be registered before the activity is started,
     * so all six are field initialisers that run during construction, ahead of onCreate.
     */
    ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onCameraCaptured(result));

    ActivityResultLauncher<Intent> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onGalleryPicked(result));

    ActivityResultLauncher<Intent> searchAlbumArtLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSearchAlbumArtResult(result));

    ActivityResultLauncher<Intent> imageChooserLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onImageChooserResult(result));

    ActivityResultLauncher<Intent> cropLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onCropResult(result));

    ActivityResultLauncher<Intent> themeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onThemeResult(result));

    /**
     * Takes a profile photo. A MediaStore row is inserted first so the camera app can write into a
     * content URI, and that URI is kept in imageUri for onCameraCaptured. If no app answers the
     * capture intent, the code switches to a plain file in the temp folder and launches anyway.
     */
    private void launchCamera() {
        try {
            String fileName = "ProfilePhoto_" + System.currentTimeMillis() + ".jpg";

            // Output URI in MediaStore
            ContentValues values = new ContentValues();
            // Only the title is set, so the row's display name and location come from MediaStore
            // defaults.
            values.put(MediaStore.Images.Media.TITLE, fileName);
            imageUri = activity.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
            );

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Grants read access on the output URI to whichever app handles the capture.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (FileUtils.isIntentResolvable(activity, cameraIntent)) {
                cameraLauncher.launch(cameraIntent);
            } else {
                // Fall back to a file in the temp folder
                File cameraPhotoDirFile = new File(Constants.tempPath);
                if (!cameraPhotoDirFile.exists()) cameraPhotoDirFile.mkdirs();
                File cameraPhotoFile = new File(Constants.tempPath, fileName);
                // imageUri is replaced with the file URI, so onCameraCaptured resolves the temp
                // file rather than the unused MediaStore row.
                imageUri = Uri.fromFile(cameraPhotoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // When no activity can handle the intent, this launch throws
                // ActivityNotFoundException. The catch below logs it and shows the
                // cannot-access-camera toast.
                cameraLauncher.launch(cameraIntent);
            }

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, getString(R.string.cant_access_camera), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the name and avatar editor. Two files are involved in userPath: useImageFile.png is
     * the saved avatar and useImage.png is the working copy. On open the saved file is copied into
     * the working one, so edits start from the current avatar. Done copies the working file back,
     * and Cancel leaves the saved file untouched.
     */
    private void showEditNameDialog() {
        File useImageOriginalFile = new File(Constants.userPath + File.separator + "useImageFile.png");
        File useImageFile = new File(Constants.userPath + File.separator + "useImage.png");
        if (useImageOriginalFile.exists()) {
            FileUtils.copyFileStreams(useImageOriginalFile.getAbsolutePath(), useImageFile.getAbsolutePath());
        }
        // Cleared here and restored only in the dismiss listener below.
        allowImageUpdate = false;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Opens the keyboard together with the dialog, ready for typing the name.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // A transparent window background lets the layout's own shape and corners show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The binding is kept in a field so the result callbacks can update avatarImage while this
        // dialog is showing.
        dialog.setContentView((dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.edit_user_name_dialog, null, false)).getRoot());
        dialogBinding.nameInput.setText(AppPreferences.getInstance(activity).getUserName());
        File f = new File(Constants.userPath + File.separator + "useImageFile.png");
        // The preview is loaded only when a name is stored and a saved avatar exists. Otherwise
        // avatarImage keeps whatever the layout defines.
        if (!AppPreferences.getInstance(activity).getUserName().equals("") && f.exists()) {
            String uri = Uri.fromFile(f).toString();
            // Uri.fromFile percent-encodes the path, and decoding returns it to the raw path form
            // before it is passed to ImageLoader.
            uri = Uri.decode(uri);
            // Memory caching is off because the avatar file is rewritten under the same path, so a
            // cached bitmap would show the old picture.
            ImageLoader.getInstance().displayImage(uri, dialogBinding.avatarImage, new DisplayImageOptions.Builder()
                    .cacheInMemory(false).considerExifParams(false)
                    .showImageOnFail(R.drawable.ic_user_icon).build());
        }
        // Closing here skips the copy that Done performs, so useImageFile.png keeps its earlier
        // content.
        dialogBinding.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  Cancel Button is here
                Analytics.logEvent("CANCEL_BUTTON_CLICKED");
                dialog.dismiss();
            }
        });
        // Hides the keyboard, then checks free space before offering picture sources, because the
        // camera and crop steps both write files.
        dialogBinding.avatarBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.hideKeyboard(dialogBinding.nameInput);
                Analytics.logEvent("SELECT_IMAGE_CLICKED");
                if (FileUtils.hasMinimumFreeSpace()) {
                    showImageSourceChooser();
                } else {
                    ImageUtils.showLowStorageDialog(activity);
                }

            }
        });
        // Returning false leaves the editor's default action handling in place after this listener
        // runs.
        dialogBinding.nameInput.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_FLAG_NO_EXTRACT_UI) {
                if (!dialogBinding.nameInput.getText().toString().isEmpty()) {
                    Analytics.logEvent(dialogBinding.nameInput.getText().toString());
                }
            }
            return false;
        });
        // Acts as Done. A name that is empty or only whitespace, such as three spaces that trim to
        // length 0, shows an error and keeps the dialog open.
        dialogBinding.bodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(dialogBinding.nameInput.getText())
                        || dialogBinding.nameInput.getText().toString().trim().length() <= 0) {
                    dialogBinding.nameInput.setError(getString(R.string.please_enter_name));
                } else {
                    Analytics.logEvent("DONE_BUTTON_CLICKED");
                    // The local names are reversed compared with the open step. Here the working
                    // file useImage.png is copied over the saved useImageFile.png.
                    File useImageOriginalFile = new File(Constants.userPath + File.separator + "useImage.png");
                    File useImageFile = new File(Constants.userPath + File.separator + "useImageFile.png");
                    if (useImageOriginalFile.exists()) {
                        FileUtils.copyFileStreams(useImageOriginalFile.getAbsolutePath(), useImageFile.getAbsolutePath());
                    } else if (useImageFile.exists()) {
                        useImageFile.delete();
                    }
                    String inputUserName = dialogBinding.nameInput.getText().toString().trim();
                    // The name must be stored first because loadProfileImage reads it back from
                    // preferences.
                    AppPreferences.getInstance(activity).setUserName(inputUserName);
                    loadProfileImage();
                    dialog.dismiss();
                }
            }
        });
        // Runs for every way the dialog closes, including Cancel, Done, back and tapping outside.
        // It restores allowImageUpdate and deletes the useImage.png copy in the temp folder.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                allowImageUpdate = true;
                File dashedFile = new File(Constants.tempPath + File.separator + "useImage.png");
                if (dashedFile.exists()) dashedFile.delete();
            }
        });
        dialog.show();
    }

    private void pickFromGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (!FileUtils.isIntentResolvable(activity, pickIntent)) {
            pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.setType("image/*");
        }
        Intent chooser = Intent.createChooser(pickIntent, getString(R.string.select_image));
        pickImageLauncher.launch(chooser);
    }

    /**
     * Clears the highlight from every tab before a new one is selected. Each child of llTabMusic
     * is cast to RelativeLayout, with the icon as child 0 and a TextView as child 1, so a child of
     * another shape would throw ClassCastException.
     */
    private void resetTabSelection() {
        for (int i = 0; i < binding10.llTabMusic.getChildCount(); i++) {
            RelativeLayout child = (RelativeLayout) binding10.llTabMusic.getChildAt(i);
            child.getChildAt(0).setSelected(false);
            ((TextView) child.getChildAt(1)).setTextColor(ContextCompat.getColor(activity, R.color.unSelectedTabColor));
        }
    }

    /**
     * Offers picture sources in a bottom sheet. showImageSourceChooser uses this on Android Q and
     * later. Every row click goes to this activity's onClick, which handles rlCamera, rlGallery,
     * rlGoogle and rlRemovePic.
     */
    private void showAlbumArtOptions() {
        View inflatedView = View.inflate(activity, R.layout.edit_album_art_options_dialog, null);
        albumArtDialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        albumArtDialog.setContentView(inflatedView);
        // From Android O on, the sheet fits the system windows and gets light navigation bar
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Window window = albumArtDialog.getWindow();
            window.findViewById(R.id.container).setFitsSystemWindows(true);
            View decorView = window.getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decorView.setSystemUiVisibility(uiOptions);
        }
        albumArtDialog.show();
        // Without camera hardware the camera row is hidden.
        if (!FileUtils.hasCamera(activity)) inflatedView.findViewById(R.id.rlCamera).setVisibility(View.GONE);
        File orginalImage = new File(Constants.userPath + File.separator + "useImageFile.png");
        File dashedImage = new File(Constants.userPath + File.separator + "useImage.png");
        String userName = AppPreferences.getInstance(activity).getUserName();
        // The remove option appears only when a name is stored and both avatar files exist, the
        // same test the pre-Q chooser uses.
        inflatedView.findViewById(R.id.rlRemovePic).setVisibility(!userName.isEmpty() && dashedImage.exists() && orginalImage.exists() ? View.VISIBLE : View.GONE);
        inflatedView.findViewById(R.id.rlCamera).setOnClickListener(this);
        inflatedView.findViewById(R.id.rlGallery).setOnClickListener(this);
        inflatedView.findViewById(R.id.rlGoogle).setOnClickListener(this);
        inflatedView.findViewById(R.id.rlRemovePic).setOnClickListener(this);
    }

    /**
     * Fills the mini player from the shared controller. Callers must first check that the
     * controller and its metadata are non-null, since both are dereferenced here without a check.
     * The max is set to 100 so FileUtils.getPercentage maps straight onto the bar. Progress
     * polling then restarts.
     */
    private void updateMiniPlayer() {
        binding10.progressBar.setMax(100);
        long duration = Constants.mediaController.getMetadata()
                .getLong(MediaMetadataCompat.METADATA_KEY_DURATION);

        int percentage = FileUtils.getPercentage(Constants.mediaController.getPlaybackState().getPosition(), duration);

        binding10.progressBar.setProgress(percentage);
        binding10.tvLabel9.setText(Constants.mediaController.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE));

        binding10.tvLabel8.setText(Constants.mediaController.getMetadata().getString
                (MediaMetadataCompat.METADATA_KEY_ARTIST));
        // Picks one of two drawable ids, depending on whether the session reports STATE_PLAYING or
        // the service's static isPlaying flag is set.
        binding10.ivMenu.setImageResource(Constants.mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING || SongPlayerService.isPlaying ? 2131231018 : 2131231019);

        // Start updating progress
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 100);
    }

    /**
     * Before Android Q the sources are offered through a system chooser of in-app actions. The
     * base intent is tied to this package, and its action is remove when a removable avatar
     * exists, otherwise web search. Camera, gallery and search are added as initial intents. For a
     * stored name with both files and a camera, the choices are remove, camera, gallery and
     * search. onImageChooserResult reads the chosen option from the returned Intent's action.
     */
    private void showImageSourceChooser() {
        if (ShareUtils.isAndroidQOrLater()) {
            showAlbumArtOptions();
        } else {
            Intent getIntent = new Intent();
            Intent cameraIntent = new Intent("com.cymelix.files.action_camera");
            Intent galleryIntent = new Intent("com.cymelix.files.action_gallery");
            File orginalImage = new File(Constants.userPath + File.separator + "useImageFile.png");
            File dashedImage = new File(Constants.userPath + File.separator + "useImage.png");
            getIntent.setPackage(getPackageName());
            String userName = AppPreferences.getInstance(activity).getUserName();
            if (orginalImage.exists() && dashedImage.exists() && !userName.isEmpty()) {
                getIntent.setAction("com.cymelix.files.remove_profile_pic");
            } else {
                getIntent.setAction("com.cymelix.files.action_google_search");
            }
            Intent chooser = Intent.createChooser(getIntent, getString(R.string.select_image));
            if (orginalImage.exists() && dashedImage.exists() && !userName.isEmpty()) {
                Intent googleSearchIntent = new Intent("com.cymelix.files.action_google_search");
                if (FileUtils.hasCamera(activity)) {
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent, galleryIntent, googleSearchIntent});
                } else {
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{galleryIntent, googleSearchIntent});
                }
            } else {
                if (FileUtils.hasCamera(activity)) {
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent, galleryIntent});
                } else {
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{galleryIntent});
                }
            }
            imageChooserLauncher.launch(chooser);
        }
    }

    /**
     * Called from onDrawerClosed, so the chosen screen opens only after the drawer animation ends.
     * A close with no pending click, such as a swipe, has pendingMenuId 0 and does nothing.
     */
    private void openDrawerItem() {
        switch (pendingMenuId) {
            case R.id.llSetting:
                startActivity(new Intent(activity, SettingActivity.class));
                Analytics.logEvent("HAM_SETTINGS");
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.llArchive:
                Intent intenti = new Intent(activity, ArchivesActivity.class);
                intenti.putExtra("position", 0);
                intenti.putExtra("FROM_SCREEN", "Detail");
                startActivity(intenti);
                Analytics.logEvent("HAM_ARCHIVE");
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.btnBackup:
                startActivity(new Intent(activity, BackUpSettingActivity.class).putExtra("FROM_SCREEN", 1));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.llShare:
                startActivity(new Intent(activity, TransferActivity.class));
                Analytics.logEvent("HAM_NEARBY_SHARING");
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.llMemories:
                startActivity(new Intent(activity, MemoriesTabsActivity.class));
                Analytics.logEvent("HAM_MEMORIES");
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            // Themes opens through themeLauncher rather than startActivity, so onThemeResult can
            // rebuild this screen when a theme is applied.
            case R.id.llTheme:
                Intent themeIntent = new Intent(this, ThemesActivity.class);
                themeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                themeLauncher.launch(themeIntent);
                Analytics.logEvent("HAM_THEMES");
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.llTrash:
                startActivity(new Intent(activity, RecentlyDeletedActivity.class));
                Analytics.logEvent("HAM_RECENTLY_DELETED");
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.llDevice:
                startActivity(new Intent(activity, BatteryActivity.class).putExtra("Device", "Device"));
                Analytics.logEvent("HAM_ABOUT_PHONE");
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.llLockedFiles:
                startActivity(new Intent(activity, AuthActivity.class).putExtra("FROM_SCREEN", "Auth"));
                Analytics.logEvent("HAM_LOCKER");
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

        }
        // Reset so that the next ordinary close of the drawer does not reopen the same screen.
        pendingMenuId = 0;
    }

    /**
     * Updates the drawer header. With an empty stored name it changes nothing. Otherwise it shows
     * the name and either the saved avatar or the default user icon.
     */
    private void loadProfileImage() {
        String userName = AppPreferences.getInstance(activity).getUserName();
        if (!userName.equals("")) {
            binding10.navHeader.tvUserName.setText(userName);
            File f = new File(Constants.userPath + File.separator + "useImageFile.png");
            if (f.exists()) {
                String uri = Uri.fromFile(f).toString();
                uri = Uri.decode(uri);
                // The placeholder is a round letter avatar of the first character, for example "A"
                // for "Ann", with a random palette colour. It is shown while loading and if
                // loading fails.
                char initial = userName.charAt(0);
                LetterAvatarDrawable avatar = LetterAvatarDrawable.builder().beginConfig()
                        .width(getResources().getDimensionPixelSize(R.dimen._28sdp))
                        .height(getResources().getDimensionPixelSize(R.dimen._28sdp))
                        .endConfig()
                        .buildRound(String.valueOf(initial), AvatarStyle.ColorPalette.getRandomColor());

                ImageLoader.getInstance().displayImage(uri, binding10.navHeader.ivUserImage, new DisplayImageOptions.Builder()
                        .cacheInMemory(false).considerExifParams(false)
                        .showImageOnLoading(avatar).showImageOnFail(avatar).cacheOnDisk(true).build());
            } else {
                binding10.navHeader.ivUserImage.setImageResource(R.drawable.ic_user_icon);
            }
        }
    }

    /**
     * Sends the picture's file path to CropActivity. onCropResult ignores the returned data and,
     * on RESULT_OK, reloads the preview from useImage.png.
     */
    private void startCrop(String imagePath) {
        Intent i = new Intent(activity, CropActivity.class);
        i.putExtra("imagePath", imagePath);
        i.putExtra("isFromSearch", false);
        cropLauncher.launch(i);
    }

    /**
     * Resolves imageUri, whether a MediaStore content URI or a temp file URI, to a file path and
     * starts the crop. Any failure is logged and no crop starts.
     */
    private void onCameraCaptured(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            try {
                String realPath = UriPathResolver.getPath(activity, imageUri);
                startCrop(realPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The picked URI is also stored in imageUri, so it is saved across recreation like a camera
     * URI.
     */
    private void onGalleryPicked(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            try {
                Uri fileUri = result.getData().getData();
                String realPath = UriPathResolver.getPath(activity, imageUri = fileUri);
                startCrop(realPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles what the web search screen returns. The returned Intent's action chooses the next
     * step, and action_result loads the working useImage.png into the preview.
     */
    private void onSearchAlbumArtResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            String action = result.getData().getAction();
            switch (action) {
                case "com.cymelix.files.action_gallery":
                    // Request code 502 brings onRequestPermissionsResult back to pickFromGallery
                    // once storage access is granted.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        pickFromGallery();
                    } else
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 502);
                    break;
                case "com.cymelix.files.action_camera":
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        launchCamera();
                    } else
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 501);
                    break;
                // Only the working copy is deleted, and setImageResource(0) clears the preview.
                // The saved avatar changes only when Done is pressed.
                case "com.cymelix.files.remove_profile_pic":
                    File dashedFile = new File(Constants.userPath + File.separator + "useImage.png");
                    if (dashedFile.exists()) {
                        dashedFile.delete();
                    }
                    dialogBinding.avatarImage.setImageResource(0);
                    break;


                case "com.cymelix.files.action_result":
                    File f_temp = new File(Constants.userPath + File.separator + "useImage.png");
                    String uri = Uri.fromFile(f_temp).toString();
                    uri = Uri.decode(uri);
                    ImageLoader.getInstance()
                            .displayImage(uri, dialogBinding.avatarImage,
                                    new DisplayImageOptions.Builder()
                                            .cacheInMemory(false).considerExifParams(false)
                                            .showImageOnFail(R.drawable.ic_user_icon).build());
                    break;
            }
        }
    }

    /**
     * Handles the pre-Q chooser built by showImageSourceChooser. The chosen activity's returned
     * action selects gallery, web search, camera or remove. Web search opens only while
     * BackupScheduler reports a connection, otherwise a toast asks the user to connect.
     */
    private void onImageChooserResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            String action = result.getData().getAction();
            switch (action) {
                case "com.cymelix.files.action_gallery":
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        pickFromGallery();
                    } else
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 502);
                    break;
                case "com.cymelix.files.action_google_search":
                    if (BackupScheduler.isConnected(activity)) {
                        Intent searchAlbumArt = new Intent(activity, SearchAlbumArtActivity.class);
                        searchAlbumArtLauncher.launch(searchAlbumArt);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.Please_check_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "com.cymelix.files.action_camera":
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        launchCamera();
                    } else
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 501);
                    break;

                case "com.cymelix.files.remove_profile_pic":
                    File dashedFile = new File(Constants.userPath + File.separator + "useImage.png");
                    if (dashedFile.exists()) {
                        dashedFile.delete();
                    }
                    dialogBinding.avatarImage.setImageResource(0);
                    break;

            }

        }
    }

    /**
     * On RESULT_OK, shows the cropped working file in the dialog preview. The null check covers an
     * instance whose edit dialog was never opened, such as one recreated while the crop screen was
     * in front.
     */
    private void onCropResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            File f_temp = new File(Constants.userPath + File.separator + "useImage.png");
            String uri = Uri.fromFile(f_temp).toString();
            uri = Uri.decode(uri);
            if (dialogBinding != null) {
                ImageLoader.getInstance()
                        .displayImage(uri, dialogBinding.avatarImage,
                                new DisplayImageOptions.Builder()
                                        .cacheInMemory(false).considerExifParams(false)
                                        .showImageOnFail(R.drawable.ic_user_icon).build());
            }
        }
    }

    /**
     * After the theme screen returns RESULT_OK, pickRandomIndex is called, as onCreate also does,
     * and recreate rebuilds this activity so the views are inflated again under the current theme.
     */
    private void onThemeResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            ((App) getApplication()).pickRandomIndex();
            recreate();
        }
    }

    /**
     * Queues one RxDuplicateFindWorker run under the unique name DuplicateFind. KEEP means a later
     * onCreate, for example after recreate, leaves an already queued or running job alone instead
     * of adding another.
     */
    public void scheduleDuplicateFind() {
        OneTimeWorkRequest request =
                new OneTimeWorkRequest.Builder(RxDuplicateFindWorker.class)
                        .build();
        WorkManager
                .getInstance(this)
                .enqueueUniqueWork("DuplicateFind",
                        ExistingWorkPolicy.KEEP, request);
    }

    /**
     * Only delegates. The pictures and themes come back through the registered launchers instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back first closes an open drawer, then pops the fragment back stack, and only then falls
     * through to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (binding10.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding10.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Shared click listener for the layout, the drawer header and the bottom sheet rows. Each
     * click goes to FloatingPlayerBase first, and ids not listed here are left untouched.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The currentTab guard skips work for a tab that is already shown. setCurrentItem also
            // triggers onPageSelected, which applies the same highlight and the per-page bar
            // colours.
            case R.id.rlRecent:
                Analytics.logEvent("RECENT");
                if (currentTab != 0) {
                    resetTabSelection();
                    binding10.ivTabIcon8.setSelected(true);
                    binding10.tvLabel5.setTextColor(ContextCompat.getColor(activity, R.color.shareSelectedColor));
                    binding10.viewPager.setCurrentItem(0);
                    currentTab = 0;
                }
                break;

            case R.id.rlFiles:
                Analytics.logEvent("MY_FILES");
                if (currentTab != 1) {
                    resetTabSelection();
                    binding10.ivTabIcon5.setSelected(true);
                    binding10.tvLabel4.setTextColor(ContextCompat.getColor(activity, R.color.shareSelectedColor));
                    binding10.viewPager.setCurrentItem(1);
                    currentTab = 1;
                }
                break;

            case R.id.rlClean:
                Analytics.logEvent("CLEAN");
                if (currentTab != 2) {
                    resetTabSelection();
                    binding10.ivTabIcon2.setSelected(true);
                    binding10.tvLabel2.setTextColor(ContextCompat.getColor(activity, R.color.shareSelectedColor));
                    binding10.viewPager.setCurrentItem(2);
                    currentTab = 2;
                }
                break;

            case R.id.rlNotification:
                Analytics.logEvent("NOTIFICATIONS");
                startActivity(new Intent(activity, NotificationsActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.ivDrawer:
                binding10.drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.searchView:
                startActivity(new Intent(activity, ExplorerSearchActivity.class));
                break;

            // Same as the chooser's remove action, after the bottom sheet is closed.
            case R.id.rlRemovePic:
                albumArtDialog.dismiss();
                File dashedFile = new File(Constants.userPath + File.separator + "useImage.png");
                if (dashedFile.exists()) {
                    dashedFile.delete();
                }
                dialogBinding.avatarImage.setImageResource(0);
                break;
            case R.id.rlGoogle:
                albumArtDialog.dismiss();
                if (BackupScheduler.isConnected(activity)) {
                    Intent searchAlbumArt = new Intent(activity, SearchAlbumArtActivity.class);
                    searchAlbumArtLauncher.launch(searchAlbumArt);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.Please_check_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rlGallery:
                albumArtDialog.dismiss();
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery();
                } else
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 502);
                break;
            case R.id.rlCamera:
                albumArtDialog.dismiss();
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 501);
                break;

            // Sends the session's own activity PendingIntent to open the full player. A missing or
            // cancelled intent is caught and logged.
            case R.id.rlMiniPlayer:
                if (Constants.mediaController != null) {
                    try {
                        Constants.mediaController.getSessionActivity().send();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Play and pause go through MediaButtonReceiver PendingIntents. PAUSE is sent when the
            // session reports STATE_PLAYING, and PLAY in any other state.
            case R.id.btnPlayPause:
                if (Constants.mediaController != null) {
                    try {
                        (Constants.mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING
                                ? MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PAUSE) : MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY)).send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btnStopSong:
                if (Constants.mediaController != null) {
                    try {
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP).send();
                        // Hides the mini player and stops polling straight away, rather than
                        // waiting for the metadata broadcast.
                        binding10.rlTabStar.setVisibility(View.GONE);
                        handler.removeCallbacks(progressUpdater);
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ivEditName:
                showEditNameDialog();
                break;
            case R.id.btnBackup:
            case R.id.llSetting:
            case R.id.llArchive:
            case R.id.llShare:
            case R.id.llMemories:
            case R.id.llTheme:
            case R.id.llTrash:
            case R.id.llDevice:
            case R.id.llLockedFiles:
                // The drawer item is opened once the drawer has closed
                pendingMenuId = v.getId();
                binding10.drawerLayout.closeDrawer(GravityCompat.START, true);
                break;
        }
    }

    /**
     * Restores imageUri before anything else, so a pending camera result can still be resolved.
     * The home layout is inflated into the base class's frameLayout. Launchers are already
     * registered as fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        isAlive = true;
        activity = this;
        binding10 = ActivityHomeBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
        setSupportActionBar(binding10.toolbar);
        if (shareController != null) {
            throw null;
        }
        ((App) getApplication()).pickRandomIndex();
        ImageUtils.setWallpaper(activity, binding10.drawerLayout);
        ImageUtils.setWallpaper(activity, binding10.rlTabHome);
        FileUtils.setTopMarginToStatusBar(this, binding10.rlTabCategory);
        binding10.ivTabIcon4.setOnClickListener(this);
        binding10.tvTitle.setOnClickListener(this);
        binding10.ivAvatar.setOnClickListener(this);
        binding10.llTabShare.setOnClickListener(this);
        binding10.flContent.setOnClickListener(this);
        binding10.rlTabStar.setOnClickListener(this);
        binding10.ivSearch.setOnClickListener(this);
        binding10.ivMenu.setOnClickListener(this);
        binding10.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {

                openDrawerItem();
            }
        });
        // Pages are added in tab order, 0, 1 and 2, so the pager index, currentTab and the tab
        // switch cases all share one numbering.
        pagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.addPage(new HomePagerAdapter.PageInfo(0L, ExplorerState.class.getName(), null));
        pagerAdapter.addPage(new HomePagerAdapter.PageInfo(1L, StorageOverviewFragment.class.getName(), null));
        pagerAdapter.addPage(new HomePagerAdapter.PageInfo(2L, CleanFragment.class.getName(), null));
        binding10.viewPager.setAdapter(pagerAdapter);
        // A limit of 3 is at least the page count minus one, so all three fragments stay alive
        // while switching tabs.
        binding10.viewPager.setOffscreenPageLimit(3);
        // Swiping is turned off, so only the tab clicks in onClick change the page.
        binding10.viewPager.setPagingEnabled(false);
        binding10.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Keeps the tab row and bars in step with the page. Pages 0 and 1 use a transparent
            // app bar and status bar. Page 2 takes its colour from the theme attribute
            // cleanTabTopBgColor.
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                resetTabSelection();
                switch (position) {
                    case 0:
                        binding10.ivTabIcon8.setSelected(true);
                        binding10.tvLabel5.setTextColor(ContextCompat.getColor(activity, R.color.shareSelectedColor));
                        binding10.appBarLayout.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
                        binding10.toolbar.setBackgroundResource(R.drawable.files_shape);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                        }
                        break;
                    case 1:
                        binding10.ivTabIcon5.setSelected(true);
                        binding10.tvLabel4.setTextColor(ContextCompat.getColor(activity, R.color.shareSelectedColor));
                        binding10.appBarLayout.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
                        binding10.toolbar.setBackgroundResource(R.drawable.files_shape);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                        }
                        break;
                    case 2:
                        binding10.ivTabIcon2.setSelected(true);
                        binding10.tvLabel2.setTextColor(ContextCompat.getColor(activity, R.color.shareSelectedColor));
                        TypedValue tv = new TypedValue();
                        // Resolving with references followed leaves the final colour value in
                        // tv.data.
                        activity.getTheme().resolveAttribute(R.attr.cleanTabTopBgColor, tv, true);
                        int cleanTopColor = tv.data;
                        binding10.appBarLayout.setBackgroundColor(cleanTopColor);
                        binding10.toolbar.setBackgroundResource(R.drawable.files_shape_clean_tab);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setStatusBarColor(cleanTopColor);
                        }
                        break;
                }
                // Each page switch resets the toolbar's scroll flags and makes it visible,
                // whatever state the previous page left it in.
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding10.toolbar.getLayoutParams();
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                binding10.toolbar.setVisibility(View.VISIBLE);
            }
        });
        binding10.rlTabTrash.setPadding(0,
                ShareUtils.getStatusBarHeight(activity),
                0, 0);
        // ViewPager does not call onPageSelected when set to the page it already shows, so the
        // first tab is highlighted by hand here.
        binding10.ivTabIcon8.setSelected(true);
        binding10.tvLabel5.setTextColor(ContextCompat.getColor(activity, R.color.shareSelectedColor));
        binding10.viewPager.setCurrentItem(0);
        currentTab = 0;
        binding10.llTabVideo.setOnClickListener(this);
        binding10.llTabSettings.setOnClickListener(this);
        binding10.llTabDownloads.setOnClickListener(this);
        binding10.llTabExtra.setOnClickListener(this);
        binding10.llTabApps.setOnClickListener(this);
        binding10.llTabDoc.setOnClickListener(this);
        binding10.llTabFiles.setOnClickListener(this);
        binding10.navHeader.ivEditName.setOnClickListener(this);
        binding10.navHeader.btnBackup.setOnClickListener(this);
        loadProfileImage();
        binding10.rlTabHome.setOnClickListener(this);
        binding10.rlTabCategory.setOnClickListener(this);
        binding10.rlDrawerItem.setOnClickListener(this);
        // The themeNames[2] theme uses the scrim_color resource. Every other theme uses
        // 0x99000000, black at alpha 0x99 (153 of 255, about 60 percent).
        binding10.drawerLayout.setScrimColor(AppPreferences.getInstance(activity).getThemeValue().equals(Constants.themeNames[2]) ? ContextCompat.getColor(activity, R.color.scrim_color) : 0x99000000);
        if (shareController != null) {
            throw null;
        }
        // Registered last and unregistered in onDestroy, so mini player updates arrive for as long
        // as the activity exists.
        LocalBroadcastManager.getInstance(activity).registerReceiver(metadataReceiver, new IntentFilter("com.cymelix.files.services.update.metadata"));
        scheduleDuplicateFind();
    }

    /**
     * The disposables, the broadcast receiver and the progress poll are all released before the
     * superclass tears down, so none of them can touch views after destruction.
     */
    @Override
    protected void onDestroy() {
        disposables.dispose();/*Dispose any running Rx streams to avoid leaks*/
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(metadataReceiver);
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
        isAlive = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uri is Parcelable, so the camera or picked URI survives recreation and is read back at
        // the start of onCreate.
        outState.putParcelable("imageUri", imageUri);
    }

    /**
     * Code 501 needs both camera and storage granted. For example, grantResults holding granted
     * and then denied produces the capture toast. Code 502 needs only its first result. A request
     * interrupted with empty results takes the denied branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 501) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Analytics.logEventValue("STORAGE_PERMISSION", "ALLOWED");
                launchCamera();
            }else {
                Analytics.logEventValue("STORAGE_PERMISSION", "DENIED");
                Toast.makeText(activity, getString(R.string.without_Permission_cannot_Capture_image), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 502) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Analytics.logEventValue("STORAGE_PERMISSION", "ALLOWED");
                pickFromGallery();
            } else{
                Analytics.logEventValue("STORAGE_PERMISSION", "DENIED");
                Toast.makeText(activity, getString(R.string.without_Permission_cannot_Select_image), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A set Constants.isLoaded flag is cleared and the activity recreated. The return skips the
     * mini player refresh, which the new instance does itself. Otherwise the mini player is shown
     * and its poll restarted when the shared controller has metadata, and hidden with polling
     * stopped when it does not.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Constants.isLoaded) {
            Constants.isLoaded = false;
            recreate();
            return;
        }
        if (Constants.mediaController != null && Constants.mediaController.getMetadata() != null) {
            binding10.rlTabStar.setVisibility(View.VISIBLE);
            updateMiniPlayer();
        } else {
            binding10.rlTabStar.setVisibility(View.GONE);
            handler.removeCallbacks(progressUpdater);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        String TAG = "" + hasFocus;
    }
}
