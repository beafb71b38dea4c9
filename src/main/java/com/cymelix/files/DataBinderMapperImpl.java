/*
 * Maps this module's layout resource ids and root-view tags to the generated ViewDataBinding class
 * for each layout. A static SparseIntArray first turns each R.layout id into a dense local id from
 * 1 to 227. getDataBinder divides that local id to pick one of five group methods, each a switch
 * over a block of fifty ids, and the root view's tag then selects the concrete binding class;
 * eleven layouts have a separate landscape class chosen by a "layout-land/" tag. getLayoutId goes
 * the other way, from tag string to R.layout id, through a HashMap held in a lazily initialized
 * nested class. collectDependencies names two further mappers for layouts this table does not
 * contain.
 */
package com.cymelix.files;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymelix.files.binding.AboutUsBinding;
import com.cymelix.files.binding.SendReceiveBinding2;
import com.cymelix.files.binding.SettingsTabsBindingImpl;
import com.cymelix.files.binding.SendFilesBindingImpl;
import com.cymelix.files.binding.TabbedSwipeBindingImpl;
import com.cymelix.files.binding.ImageFolderItemBindingImpl;
import com.cymelix.files.binding.SelectedImageItemBindingImpl;
import com.cymelix.files.binding.PhotoSourceDialogBindingImpl;
import com.cymelix.files.binding.FragmentTaskBinding;
import com.cymelix.files.binding.RecentListBinding;
import com.cymelix.files.binding.ImageItemBinding;
import com.cymelix.files.binding.OnboardingPagerBinding;
import com.cymelix.files.binding.SongItemBinding;
import com.cymelix.files.binding.FloatingVideoBinding;
import com.cymelix.files.binding.SearchBinding;
import com.cymelix.files.binding.SafeListBinding;
import com.cymelix.files.binding.StorageCleanerBinding;
import com.cymelix.files.binding.DownloadsBinding;
import com.cymelix.files.binding.SongItemBinding2;
import com.cymelix.files.binding.AlbumSongItemBinding;
import com.cymelix.files.binding.SendReceiveBinding;
import com.cymelix.files.binding.MainActivityBinding;
import com.cymelix.files.binding.CardSongItemBinding;
import com.cymelix.files.binding.ImageItemBinding2;
import com.cymelix.files.binding.CreateOptionsBinding;
import com.cymelix.files.binding.RenameDialogBinding;
import com.cymelix.files.binding.ListBinding;
import com.cymelix.files.binding.FileInfoBinding;
import com.cymelix.files.binding.ImageRadioItemBinding;
import com.cymelix.files.binding.TitleItemBinding;
import com.cymelix.files.binding.ScrollToolbarBinding;
import com.cymelix.files.binding.QrCodeShareBinding;
import com.cymelix.files.binding.ActivityFilesBinding;
import com.cymelix.files.binding.DateListBinding;
import com.cymelix.files.binding.FileListBinding;
import com.cymelix.files.binding.FileGridItemBinding;
import com.cymelix.files.binding.SongItemBinding3;
import com.cymelix.files.binding.RvListBinding;
import com.cymelix.files.binding.MusicPlayerBinding;
import com.cymelix.files.binding.SongItemBinding4;
import com.cymelix.files.binding.VersionItemBinding;
import com.cymelix.files.binding.RateUsDialogBinding;
import com.cymelix.files.binding.CreatePlaylistBinding;
import com.cymelix.files.binding.AlbumListBindingImpl;
import com.cymelix.files.binding.StorageCardBindingImpl;
import com.cymelix.files.binding.TotalProgressBindingImpl;
import com.cymelix.files.binding.ImageCardBindingImpl;
import com.cymelix.files.binding.CleanScanBindingImpl;
import com.cymelix.files.binding.TransferActivityBindingImpl;
import com.cymelix.files.binding.BatteryActivityBindingImpl;
import com.cymelix.files.binding.FastScrollRecyclerBinding;
import com.cymelix.files.binding.CoordinatorToolbarBinding;
import com.cymelix.files.binding.FastScrollCommonRecyclerBinding;
import com.cymelix.files.binding.ComparativeItemBinding2;
import com.cymelix.files.binding.SongItemBinding5;
import com.cymelix.files.binding.VideoPlayerBinding;
import com.cymelix.files.binding.BatterySaverBinding;
import com.cymelix.files.binding.AppIconItemBinding;
import com.cymelix.files.binding.ImageCheckItemBinding;
import com.cymelix.files.binding.NetworkSelectionBinding;
import com.cymelix.files.binding.AddMusicItemBinding;
import com.cymelix.files.binding.FileItemBinding2;
import com.cymelix.files.binding.OsVersionInfoBinding;
import com.cymelix.files.binding.ItemAppCardBinding;
import com.cymelix.files.binding.RateUsBinding;
import com.cymelix.files.binding.RateUsQuestionBinding;
import com.cymelix.files.binding.FilesListBinding;
import com.cymelix.files.binding.PermissionSettingsBinding;
import com.cymelix.files.binding.FileInfoBinding2;
import com.cymelix.files.binding.TransferScreenBinding;
import com.cymelix.files.binding.OsVersionInfoBinding2;
import com.cymelix.files.binding.MusicListBinding;
import com.cymelix.files.binding.SingleTextBinding;
import com.cymelix.files.binding.ItemCardBinding;
import com.cymelix.files.binding.ActivityPagerBinding;
import com.cymelix.files.binding.ActivityImageListBinding;
import com.cymelix.files.binding.ActivityTabsBinding;
import com.cymelix.files.binding.ItemSongBinding;
import com.cymelix.files.binding.DialogFrequencyBinding;
import com.cymelix.files.binding.DialogConfirmBinding;
import com.cymelix.files.binding.ItemFolderBinding;
import com.cymelix.files.binding.ItemSwitchBindingImpl;
import com.cymelix.files.binding.RateDialogBindingImpl;
import com.cymelix.files.binding.ImageListBindingImpl;
import com.cymelix.files.binding.FileListBindingImpl;
import com.cymelix.files.binding.SearchFavouritesBindingImpl;
import com.cymelix.files.binding.FileInfoBinding3;
import com.cymelix.files.binding.AlbumListBinding;
import com.cymelix.files.binding.PatternLockBinding;
import com.cymelix.files.binding.FileListBinding2;
import com.cymelix.files.binding.ListItemBinding;
import com.cymelix.files.binding.ThemeItemBinding;
import com.cymelix.files.binding.RecentActivityBinding;
import com.cymelix.files.binding.SearchActivityBindingImpl;
import com.cymelix.files.binding.FileExplorerBindingImpl;
import com.cymelix.files.binding.SongItemBindingImpl;
import com.cymelix.files.binding.SongCheckItemBindingImpl;
import com.cymelix.files.binding.ConnectItemBindingImpl;
import com.cymelix.files.binding.ReplaceDialogBindingImpl;
import com.cymelix.files.binding.AlbumItemBindingImpl;
import com.cymelix.files.binding.RateDialogBindingImpl2;
import com.cymelix.files.binding.MusicRadioBindingImpl;
import com.cymelix.files.binding.FileDetailBinding;
import com.cymelix.files.binding.CoolBatteryBinding2;
import com.cymelix.files.binding.FavouriteListBinding;
import com.cymelix.files.binding.RecentListBinding2;
import com.cymelix.files.binding.SensorFeatureBinding;
import com.cymelix.files.binding.StorageInfoBinding;
import com.cymelix.files.binding.AlbumItemBinding;
import com.cymelix.files.binding.ThemeItemBinding2;
import com.cymelix.files.binding.NotificationActivityBinding;
import com.cymelix.files.binding.TabbedSearchActivityBinding;
import com.cymelix.files.binding.FileExplorerActivityBinding;
import com.cymelix.files.binding.SongItemBinding6;
import com.cymelix.files.binding.BatteryInfoBinding;
import com.cymelix.files.binding.CreateTaskBinding;
import com.cymelix.files.binding.SongItemBinding7;
import com.cymelix.files.binding.ImageItemBinding3;
import com.cymelix.files.binding.ImageRowItemBinding;
import com.cymelix.files.binding.FileGridItemBinding2;
import com.cymelix.files.binding.SongRowItemBinding;
import com.cymelix.files.binding.MainActivityBinding2;
import com.cymelix.files.binding.CreateAlbumBinding;
import com.cymelix.files.binding.EditImageBinding;
import com.cymelix.files.binding.ListBinding2;
import com.cymelix.files.binding.OtpBinding;
import com.cymelix.files.binding.ShareEditBinding;
import com.cymelix.files.binding.AppItemBinding;
import com.cymelix.files.binding.MusicPlayerBinding2;
import com.cymelix.files.binding.ImagePagerTabsBinding;
import com.cymelix.files.binding.ImageEffectBinding;
import com.cymelix.files.binding.AppIconItemBinding2;
import com.cymelix.files.binding.SortOptionsBinding;
import com.cymelix.files.binding.CancelCardBinding;
import com.cymelix.files.binding.FontChoiceBinding;
import com.cymelix.files.binding.ShareScreenBinding;
import com.cymelix.files.binding.SongItemBinding8;
import com.cymelix.files.binding.ImageItemBinding4;
import com.cymelix.files.binding.DateItemBinding;
import com.cymelix.files.binding.SelectedTracksBinding;
import com.cymelix.files.binding.SearchBinding3;
import com.cymelix.files.binding.CreateAlbumBinding2;
import com.cymelix.files.binding.PhotoPagerBinding;
import com.cymelix.files.binding.StorageStatusBinding;
import com.cymelix.files.binding.ShareReceiveBinding;
import com.cymelix.files.binding.RateUsBinding2;
import com.cymelix.files.binding.ToolbarViewPagerBinding;
import com.cymelix.files.binding.SearchBarBinding;
import com.cymelix.files.binding.ThemeChooserFragmentBinding;
import com.cymelix.files.binding.SongRowBinding;
import com.cymelix.files.binding.SongCardBinding;
import com.cymelix.files.binding.RateUsDialogBinding2;
import com.cymelix.files.binding.FontSizeDialogBinding2;
import com.cymelix.files.binding.DateListBinding2;
import com.cymelix.files.binding.ListTitleBinding;
import com.cymelix.files.binding.DateSongItemBinding;
import com.cymelix.files.binding.TitleItemBinding2;
import com.cymelix.files.binding.ArrowItemBinding;
import com.cymelix.files.binding.ToolbarRecyclerBinding;
import com.cymelix.files.binding.CreateAlbumBinding3;
import com.cymelix.files.binding.MediaPagerBinding;
import com.cymelix.files.binding.DeviceInfoBinding;
import com.cymelix.files.binding.RecentActivityBinding2;
import com.cymelix.files.binding.AlbumArtItemBinding;
import com.cymelix.files.binding.QrScannerBinding;
import com.cymelix.files.binding.SenderBroadcastBinding;
import com.cymelix.files.binding.TransferConnectionBinding;
import com.cymelix.files.binding.SongItemBinding9;
import com.cymelix.files.binding.MessageDialogBinding2;
import com.cymelix.files.binding.ScanActivityBinding;
import com.cymelix.files.binding.AppListBinding;
import com.cymelix.files.binding.DeviceInfoBinding2;
import com.cymelix.files.binding.VideoListBinding;
import com.cymelix.files.binding.ImageItemBinding5;
import com.cymelix.files.binding.ChooseTypeBinding;
import com.cymelix.files.binding.RequestItemBinding;
import com.cymelix.files.binding.ColorItemBinding;
import com.cymelix.files.binding.AlbumItemBinding2;
import com.cymelix.files.binding.SafeListActivityBinding2;
import com.cymelix.files.binding.PagerActivityBindingImpl;
import com.cymelix.files.binding.HomeActivityBindingImpl;
import com.cymelix.files.binding.SearchResultBindingImpl;
import com.cymelix.files.binding.HomeBindingImpl;
import com.cymelix.files.binding.TabsScreenBindingImpl;
import com.cymelix.files.binding.SettingsBindingImpl;
import com.cymelix.files.binding.TrashBindingImpl;
import com.cymelix.files.binding.SongItemBindingImpl2;
import com.cymelix.files.binding.DialogOkCancelBinding;
import com.cymelix.files.binding.ScannerBinding;
import com.cymelix.files.binding.FilesListBinding2;
import com.cymelix.files.binding.ImageListBinding;
import com.cymelix.files.binding.UserProfileBinding;
import com.cymelix.files.binding.PermissionItemBinding;
import com.cymelix.files.binding.PhotoPlayerBinding;
import com.cymelix.files.binding.RestartDialogBinding2;
import com.cymelix.files.binding.RateUsBinding3;
import com.cymelix.files.binding.SongItemBinding10;
import com.cymelix.files.binding.MainActivityBinding3;
import com.cymelix.files.binding.TaskPagerBinding;
import com.cymelix.files.binding.SearchResultsBinding;
import com.cymelix.files.binding.ExplorerHomeBinding;
import com.cymelix.files.binding.CastTabsBinding;
import com.cymelix.files.binding.SearchHistoryBinding;
import com.cymelix.files.binding.SafeListBinding2;
import com.cymelix.files.binding.SongItemBinding11;
import com.cymelix.files.binding.ImagesItemBinding;
import com.cymelix.files.binding.FileGridItemBinding3;
import com.cymelix.files.binding.DatesListBinding;
import com.cymelix.files.binding.RefreshListBinding;
import com.cymelix.files.binding.TitleBarBinding;
import com.cymelix.files.binding.FileItemBinding5;
import com.cymelix.files.binding.RateUsDialogBinding3;
import com.cymelix.files.binding.MediaItemBinding;
import com.cymelix.files.binding.PlaylistCreateBinding;
import com.cymelix.files.binding.VideoItemBinding;
import com.cymelix.files.binding.AuthContainerBinding;
import com.cymelix.files.binding.FileListBinding3;
import com.cymelix.files.binding.ShareSentBindingImpl;
import com.cymelix.files.binding.BarcodeScannerBindingImpl;
import com.cymelix.files.binding.RingtoneEditorBindingImpl;
import com.cymelix.files.binding.ConnectivityChecklistBindingImpl;
import com.cymelix.files.binding.LogoDialogBindingImpl;
import com.cymelix.files.binding.SongItemBindingImpl3;
import com.cymelix.files.binding.ImageItemBindingImpl;
import com.cymelix.files.binding.FileListBindingImpl2;
import com.cymelix.files.binding.BatteryBindingImpl;
import com.cymelix.files.binding.RecyclerRefreshBindingImpl;
import com.cymelix.files.binding.CardSongItemBindingImpl;
import com.cymelix.files.binding.DateBubbleBindingImpl;
import com.cymelix.files.binding.ImageItemBinding7;
import com.cymelix.files.binding.CardItemBinding5;
import com.cymelix.files.binding.DeleteDialogBinding;
import com.cymelix.files.binding.BackupSettingsBinding;
import com.cymelix.files.binding.ImageViewerBinding;
import com.cymelix.files.binding.AudioEditorBinding;
import com.cymelix.files.binding.BatteryViewBindingImpl;
import com.cymelix.files.binding.DocumentsListBindingImpl;
import com.cymelix.files.binding.AlbumItemBindingImpl2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled during class initialization, so all
 * instances share the same lookups and the methods can be called on any of them. The layout
 * constants below are used only as switch labels and as values in INTERNAL_LAYOUT_ID_LOOKUP, so
 * their numbers need to be contiguous and unique but carry no other meaning.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold;
   * getDataBinder reads 0 as "not one of this module's layouts", so no real layout may be given 0.
   * This first id lands in block (1 - 1) / 50 = 0, the bindFirstGroup switch.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  /**
   * Ids run in the same order as the layout names in the static block below, one per layout, with
   * no gaps; a gap would not break the lookup, but every id must stay in the block of fifty whose
   * group method holds its case.
   */
  private static final int LAYOUT_ACTIVITYADDTOARCHIVE = 2;

  private static final int LAYOUT_ACTIVITYADDTOMEMORYIMAGE = 3;

  private static final int LAYOUT_ACTIVITYADDTOSAFE = 4;

  private static final int LAYOUT_ACTIVITYALBUM = 5;

  private static final int LAYOUT_ACTIVITYALBUMPREVIEW = 6;

  private static final int LAYOUT_ACTIVITYAPK = 7;

  private static final int LAYOUT_ACTIVITYAPKSEARCH = 8;

  private static final int LAYOUT_ACTIVITYAPPLICATIONDETAILS = 9;

  private static final int LAYOUT_ACTIVITYARCHIVECATEGORY = 10;

  private static final int LAYOUT_ACTIVITYARCHIVES = 11;

  /**
   * Id 12: (12 - 1) / 50 = 0, so activity_auth is resolved by bindFirstGroup like every id from 1
   * to 50.
   */
  private static final int LAYOUT_ACTIVITYAUTH = 12;

  private static final int LAYOUT_ACTIVITYBACKUPSETTING = 13;

  private static final int LAYOUT_ACTIVITYBASE = 14;

  private static final int LAYOUT_ACTIVITYBATTERY = 15;

  private static final int LAYOUT_ACTIVITYCLEAN = 16;

  private static final int LAYOUT_ACTIVITYCLEANDOWNLOADED = 17;

  private static final int LAYOUT_ACTIVITYCLEARAPPCACHE = 18;

  private static final int LAYOUT_ACTIVITYCOOLBATTERY = 19;

  private static final int LAYOUT_ACTIVITYCREATEALBUM = 20;

  private static final int LAYOUT_ACTIVITYCREATECOLLAGE = 21;

  private static final int LAYOUT_ACTIVITYCREATEMOVIE = 22;

  private static final int LAYOUT_ACTIVITYDOC = 23;

  private static final int LAYOUT_ACTIVITYDOWNLOAD = 24;

  private static final int LAYOUT_ACTIVITYDUPLICATE = 25;

  private static final int LAYOUT_ACTIVITYENLARGEIMAGE = 26;

  private static final int LAYOUT_ACTIVITYEXPLORERSEARCH = 27;

  private static final int LAYOUT_ACTIVITYEXPORT = 28;

  private static final int LAYOUT_ACTIVITYEXPORTIMPORTTRANSFER = 29;

  private static final int LAYOUT_ACTIVITYEXPORTPERMISSION = 30;

  private static final int LAYOUT_ACTIVITYFAVOURITES = 31;

  private static final int LAYOUT_ACTIVITYFAVOURITESCATEGORY = 32;

  private static final int LAYOUT_ACTIVITYFULLIMAGENEW = 33;

  private static final int LAYOUT_ACTIVITYFULLIMAGEVIEWMEMORIES = 34;

  private static final int LAYOUT_ACTIVITYFULLIMAGEVIEW = 35;

  /**
   * One local id covers both the portrait and the landscape version of activity_home; the two
   * versions share R.layout.activity_home and are told apart only by the root view's tag inside
   * bindFirstGroup.
   */
  private static final int LAYOUT_ACTIVITYHOME = 36;

  private static final int LAYOUT_ACTIVITYIMAGE = 37;

  private static final int LAYOUT_ACTIVITYIMPORT = 38;

  private static final int LAYOUT_ACTIVITYLOCKAPPLIST = 39;

  private static final int LAYOUT_ACTIVITYMAINEXPORTIMPORT = 40;

  private static final int LAYOUT_ACTIVITYMEMORIESEDIT = 41;

  private static final int LAYOUT_ACTIVITYMEMORIESIMAGEPLAYER = 42;

  private static final int LAYOUT_ACTIVITYMEMORIESTABS = 43;

  private static final int LAYOUT_ACTIVITYMORERECENT = 44;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 45;

  private static final int LAYOUT_ACTIVITYPLAYER = 46;

  private static final int LAYOUT_ACTIVITYPREVIEWTHEME = 47;

  private static final int LAYOUT_ACTIVITYRECEIVER = 48;

  private static final int LAYOUT_ACTIVITYRECENTSHARE = 49;

  /**
   * Id 50 closes the first block: (50 - 1) / 50 = 0, so its case must sit in bindFirstGroup, and
   * it is the last case there.
   */
  private static final int LAYOUT_ACTIVITYRECENTLYDELETED = 50;

  /**
   * Id 51 opens the second block: (51 - 1) / 50 = 1, so this layout and the next forty-nine are
   * handled by bindSecondGroup. This id, like the one for activity_save_battery below, also has a
   * landscape variant sharing it.
   */
  private static final int LAYOUT_ACTIVITYRINGDROIDEDITNEW = 51;

  private static final int LAYOUT_ACTIVITYSAFECATEGORY = 52;

  private static final int LAYOUT_ACTIVITYSAFELIST = 53;

  private static final int LAYOUT_ACTIVITYSAVEBATTERY = 54;

  private static final int LAYOUT_ACTIVITYSEARCH = 55;

  private static final int LAYOUT_ACTIVITYSEARCHALBUMART = 56;

  private static final int LAYOUT_ACTIVITYSEARCHFAVOURITE = 57;

  private static final int LAYOUT_ACTIVITYSEARCHSAFE = 58;

  private static final int LAYOUT_ACTIVITYSEARCHSHAREHISTORY = 59;

  private static final int LAYOUT_ACTIVITYSENDER = 60;

  private static final int LAYOUT_ACTIVITYSETTING = 61;

  private static final int LAYOUT_ACTIVITYSHAREHISTORY = 62;

  private static final int LAYOUT_ACTIVITYSHAREPERMISSION = 63;

  private static final int LAYOUT_ACTIVITYSHARESELECTFILES = 64;

  private static final int LAYOUT_ACTIVITYSONG = 65;

  private static final int LAYOUT_ACTIVITYSONGPLAYER = 66;

  private static final int LAYOUT_ACTIVITYSPLASH = 67;

  private static final int LAYOUT_ACTIVITYSTARRED = 68;

  private static final int LAYOUT_ACTIVITYSTORAGE = 69;

  private static final int LAYOUT_ACTIVITYSTORAGENEW = 70;

  private static final int LAYOUT_ACTIVITYTHEMEEFFECT = 71;

  private static final int LAYOUT_ACTIVITYTHEMES = 72;

  private static final int LAYOUT_ACTIVITYTRANSFER = 73;

  private static final int LAYOUT_ACTIVITYTRASH = 74;

  private static final int LAYOUT_ACTIVITYUNINSTALLAPP = 75;

  private static final int LAYOUT_ACTIVITYUSAGEACCESSPERMISISONSUGGEST = 76;

  private static final int LAYOUT_ACTIVITYVIDEO = 77;

  /**
   * Item layouts start here; they are numbered in the same single sequence as activity and
   * fragment layouts, so the groups mix screens, dialogs and list items freely.
   */
  private static final int LAYOUT_ADDAUDIOTOMEMORYITEMLAYOUT = 78;

  private static final int LAYOUT_ADDDOCUMENTTOMEMORYITEMLAYOUT = 79;

  private static final int LAYOUT_ADDIMAGETOMEMORYITEMLAYOUT = 80;

  private static final int LAYOUT_ADDSAFEAPKGRIDITEMLAYOUT = 81;

  private static final int LAYOUT_ADDSAFEAPKLISTITEMLAYOUT = 82;

  private static final int LAYOUT_ADDSAFEFILESGRIDITEMLAYOUT = 83;

  private static final int LAYOUT_ADDSAFEFILESLISTITEMLAYOUT = 84;

  private static final int LAYOUT_ADDSAFEIMAGEGRIDITEMLAYOUT = 85;

  private static final int LAYOUT_ADDSAFEIMAGELISTITEMLAYOUT = 86;

  private static final int LAYOUT_ADDSAFEVIDEOGRIDITEMLAYOUT = 87;

  private static final int LAYOUT_ADDSAFEVIDEOLISTITEMLAYOUT = 88;

  private static final int LAYOUT_ADDVIDEOTOMEMORYITEMLAYOUT = 89;

  private static final int LAYOUT_ALBUMIMAGEGRIDITEMLAYOUT = 90;

  private static final int LAYOUT_ALBUMPREVIEWPHOTOSITEMLAYOUT = 91;

  private static final int LAYOUT_APPLICATIONLISTITEMLAYOUT = 92;

  private static final int LAYOUT_BACKUPOVERDIALOGLAYOUT = 93;

  private static final int LAYOUT_BACKUPTIMEDIALOGLAYOUT = 94;

  private static final int LAYOUT_BATTERYAPPLISTITEMLAYOUT = 95;

  private static final int LAYOUT_BATTERYSUBVIEW = 96;

  private static final int LAYOUT_BOTTOMSHEETSORTING = 97;

  private static final int LAYOUT_CLEANDOWNLOADLISTITEMLAYOUT = 98;

  private static final int LAYOUT_COMMONASKDIALOGLAYOUT = 99;

  /**
   * Id 100 closes the second block: (100 - 1) / 50 = 1, so confirm_exit_dialog_layout is the last
   * case in bindSecondGroup.
   */
  private static final int LAYOUT_CONFIRMEXITDIALOGLAYOUT = 100;

  /**
   * Id 101 opens the third block: (101 - 1) / 50 = 2, so bindThirdGroup covers 101 through 150.
   */
  private static final int LAYOUT_CONNECTINGDIALOG = 101;

  private static final int LAYOUT_CREATEALBUMADDITEMLAYOUT = 102;

  private static final int LAYOUT_CREATEALBUMIMAGEEDITITEMLAYOUT = 103;

  private static final int LAYOUT_CREATEALBUMTOPLAYOUT = 104;

  private static final int LAYOUT_CREATEFOLDER = 105;

  private static final int LAYOUT_CREATEMOVIEADDMUSICLAYOUT = 106;

  private static final int LAYOUT_DATABASEISSUEDIALOGLAYOUT = 107;

  private static final int LAYOUT_DEVICELISTITEMLAYOUT = 108;

  private static final int LAYOUT_DIALOGADDMEMORY = 109;

  private static final int LAYOUT_DIALOGDELETEDDUPLICATE = 110;

  private static final int LAYOUT_DIALOGHOTSPOTERROR = 111;

  private static final int LAYOUT_DIALOGQRCODE = 112;

  private static final int LAYOUT_DIALOGSCANNER = 113;

  private static final int LAYOUT_DOCUMENTLISTITEMLAYOUT = 114;

  private static final int LAYOUT_DUPLICATEFILE = 115;

  private static final int LAYOUT_EDITALBUMARTOPTIONSDIALOG = 116;

  private static final int LAYOUT_EDITMEMORYTITLEDIALOGLAYOUT = 117;

  private static final int LAYOUT_EDITUSERNAMEDIALOG = 118;

  private static final int LAYOUT_FILEINFODIALOG = 119;

  private static final int LAYOUT_FILEPATHITEMLAYOUT = 120;

  private static final int LAYOUT_FILESAVEASK = 121;

  private static final int LAYOUT_FILESITEMLAYOUT = 122;

  private static final int LAYOUT_FONTFAMILYDIALOGLAYOUT = 123;

  private static final int LAYOUT_FONTSIZEDIALOGLAYOUT = 124;

  private static final int LAYOUT_FRAGMENTAPPLICATION = 125;

  private static final int LAYOUT_FRAGMENTAPPLICATIONS = 126;

  private static final int LAYOUT_FRAGMENTARCHIVES = 127;

  /**
   * Shared by the portrait and landscape fragment_battery layouts, as are the ids for
   * fragment_home and fragment_os further down.
   */
  private static final int LAYOUT_FRAGMENTBATTERY = 128;

  private static final int LAYOUT_FRAGMENTCLEAN = 129;

  private static final int LAYOUT_FRAGMENTDOCUMENT = 130;

  private static final int LAYOUT_FRAGMENTDOWNLOAD = 131;

  private static final int LAYOUT_FRAGMENTFILEINFO = 132;

  private static final int LAYOUT_FRAGMENTFILEINFOPREVIEW = 133;

  private static final int LAYOUT_FRAGMENTFILEINFORECENTLAYOUT = 134;

  private static final int LAYOUT_FRAGMENTFILEINFOSHORTCUTSLAYOUT = 135;

  private static final int LAYOUT_FRAGMENTFILEINFOSTORAGELAYOUT = 136;

  private static final int LAYOUT_FRAGMENTHOME = 137;

  private static final int LAYOUT_FRAGMENTIMAGE = 138;

  private static final int LAYOUT_FRAGMENTIMAGES = 139;

  private static final int LAYOUT_FRAGMENTLIST = 140;

  private static final int LAYOUT_FRAGMENTMAINIMAGES = 141;

  private static final int LAYOUT_FRAGMENTMEMORIESPHOTOS = 142;

  private static final int LAYOUT_FRAGMENTMYCOLLECTIONS = 143;

  private static final int LAYOUT_FRAGMENTOS = 144;

  private static final int LAYOUT_FRAGMENTPATTERN = 145;

  private static final int LAYOUT_FRAGMENTPHONEFEATURES = 146;

  private static final int LAYOUT_FRAGMENTPIN = 147;

  private static final int LAYOUT_FRAGMENTRECEIVEHISTORY = 148;

  private static final int LAYOUT_FRAGMENTRECENT = 149;

  /**
   * Id 150 closes the third block: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTSEARCHFAVOURITE = 150;

  /**
   * Id 151 opens the fourth block: (151 - 1) / 50 = 3, so bindFourthGroup covers 151 through 200.
   */
  private static final int LAYOUT_FRAGMENTSEARCHSAFE = 151;

  private static final int LAYOUT_FRAGMENTSENTHISTORY = 152;

  private static final int LAYOUT_FRAGMENTSHAREDOCUMENTS = 153;

  private static final int LAYOUT_FRAGMENTSHAREDOWNLOADS = 154;

  private static final int LAYOUT_FRAGMENTSHAREFILES = 155;

  private static final int LAYOUT_FRAGMENTSONG = 156;

  private static final int LAYOUT_FRAGMENTSONGS = 157;

  private static final int LAYOUT_FRAGMENTSTARRED = 158;

  private static final int LAYOUT_FRAGMENTSTORAGE = 159;

  /**
   * fragment_transfer also has a landscape variant under this same id; likewise
   * image_list_item_layout and item_trash_list below.
   */
  private static final int LAYOUT_FRAGMENTTRANSFER = 160;

  private static final int LAYOUT_FRAGMENTVIDEO = 161;

  private static final int LAYOUT_FRAGMENTVIDEOSHARE = 162;

  private static final int LAYOUT_HEADERDEFAULTDEVICE = 163;

  private static final int LAYOUT_HISTORYITEMSHEADERLAYOUT = 164;

  private static final int LAYOUT_IMAGELISTITEMLAYOUT = 165;

  private static final int LAYOUT_IMAGESHARELISTITEMLAYOUT = 166;

  private static final int LAYOUT_ITEMAPPLICATIONS = 167;

  private static final int LAYOUT_ITEMAPPLICATIONSGRID = 168;

  private static final int LAYOUT_ITEMHEADERIMAGE = 169;

  private static final int LAYOUT_ITEMTRASHGRID = 170;

  private static final int LAYOUT_ITEMTRASHLIST = 171;

  private static final int LAYOUT_JUNKLISTITEMLAYOUT = 172;

  private static final int LAYOUT_LAYOUTLISTTITLE = 173;

  private static final int LAYOUT_LAYOUTNOTIFICATION = 174;

  private static final int LAYOUT_LAYOUTPRIVACYPOLICY = 175;

  private static final int LAYOUT_LAYOUTRECENTCATEGORY = 176;

  private static final int LAYOUT_LAYOUTRECENTDATE = 177;

  private static final int LAYOUT_LAYOUTRECENTVERTICALCATEGORY = 178;

  private static final int LAYOUT_LAYOUTTOPRECENTCATEGORY = 179;

  private static final int LAYOUT_LISTFILE = 180;

  private static final int LAYOUT_LISTFILESAFE = 181;

  private static final int LAYOUT_LOCKITEMAPPLICATIONS = 182;

  private static final int LAYOUT_MEMORIESDOCUMENTITEMLAYOUT = 183;

  private static final int LAYOUT_MEMORIESPHOTOSITEMLAYOUT = 184;

  private static final int LAYOUT_MEMORIESVIDEOITEMLAYOUT = 185;

  private static final int LAYOUT_MEMORYAUDIOLISTITEMLAYOUT = 186;

  private static final int LAYOUT_MEMORYEDITCENTEROPTIONSLAYOUT = 187;

  private static final int LAYOUT_MEMORYEDITTOPLAYOUT = 188;

  private static final int LAYOUT_PERMISSIONDIALOGLAYOUT = 189;

  private static final int LAYOUT_PLAYIMAGEEDITADDITEMLAYOUT = 190;

  private static final int LAYOUT_PLAYIMAGEEDITITEMLAYOUT = 191;

  private static final int LAYOUT_PLAYIMAGEITEMLAYOUT = 192;

  private static final int LAYOUT_PROGRESSBARLAYOUT = 193;

  private static final int LAYOUT_RATEDIALOG = 194;

  private static final int LAYOUT_RATEFEEDBACKDIALOG = 195;

  private static final int LAYOUT_RATEFIVEDIALOG = 196;

  private static final int LAYOUT_RECENTACTIVITYGRIDITEMLAYOUT = 197;

  private static final int LAYOUT_RECENTACTVITYMAINITEMLAYOUT = 198;

  private static final int LAYOUT_RECENTSHAREITEMLAYOUT = 199;

  /**
   * Id 200 closes the fourth block: (200 - 1) / 50 = 3.
   */
  private static final int LAYOUT_REQUESTDIALOG = 200;

  /**
   * Id 201 opens the fifth and last block: (201 - 1) / 50 = 4; that block is only partly used,
   * holding ids 201 to 227.
   */
  private static final int LAYOUT_RESTARTDIALOGLAYOUT = 201;

  private static final int LAYOUT_SAFECATEGORYGRIDITEMLAYOUT = 202;

  private static final int LAYOUT_SAFECATEGORYLISTITEMLAYOUT = 203;

  private static final int LAYOUT_SDCARDPERMISSIONDIALOG = 204;

  private static final int LAYOUT_SEARCHCOMMONHEADERLAYOUTFORSHARING = 205;

  private static final int LAYOUT_SEARCHIMAGEITEMLAYOUT = 206;

  private static final int LAYOUT_SECURITYQUESTIONDIALOGLAYOUT = 207;

  private static final int LAYOUT_SELECTCOVERIMAGEDIALOGLAYOUT = 208;

  private static final int LAYOUT_SELECTMUSICDIALOGLAYOUT = 209;

  private static final int LAYOUT_SELECTSONGSLISTITEMLAYOUT = 210;

  private static final int LAYOUT_SELECTEDTRACKDIALOG = 211;

  private static final int LAYOUT_SHARECOMMONHEADERLAYOUT = 212;

  private static final int LAYOUT_SHAREHISTORYITEMLAYOUT = 213;

  private static final int LAYOUT_SHAREINFODIALOG = 214;

  private static final int LAYOUT_SINGLEEDITDIALOGLAYOUT = 215;

  private static final int LAYOUT_SLEEPTIMERINSTRUCTION = 216;

  /**
   * Shared by the portrait and landscape songs_list_item_layout, as the id for
   * video_list_item_layout is shared below.
   */
  private static final int LAYOUT_SONGSLISTITEMLAYOUT = 217;

  private static final int LAYOUT_STARREDIMAGESLISTITEMLAYOUT = 218;

  private static final int LAYOUT_STARREDSONGSLISTITEMLAYOUT = 219;

  private static final int LAYOUT_STARREDVIDEOLISTITEMLAYOUT = 220;

  private static final int LAYOUT_THEMECUSTOMRECYCLERITEM = 221;

  private static final int LAYOUT_THEMERECYCLERITEM = 222;

  private static final int LAYOUT_UNINSTALLAPPLISTITEMLAYOUT = 223;

  private static final int LAYOUT_UNINSTALLDIALOGLAYOUT = 224;

  private static final int LAYOUT_VIDEOLISTITEMLAYOUT = 225;

  private static final int LAYOUT_VIDEOSHARELISTITEMLAYOUT = 226;

  /**
   * Highest local id, and so the count of distinct layouts: 227. (227 - 1) / 50 = 4, so
   * getDataBinder's switch never needs a sixth case; it also matches the capacity given to the
   * lookup table.
   */
  private static final int LAYOUT_YOUTUBEVIDEOLISTIEMLAYOUT = 227;

  /**
   * Translates large, sparse resource ids into the dense 1-227 range the switch statements use.
   * SparseIntArray keeps its keys sorted and searches them by binary search, so lookup cost grows
   * with the log of the 227 entries, and it stores unboxed ints. The initial capacity equals the
   * number of puts, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(227);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // The order of puts does not matter because SparseIntArray sorts by key; what matters is that
    // each layout appears once, since a second put for the same R.layout id would replace the
    // earlier local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_to_archive, LAYOUT_ACTIVITYADDTOARCHIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_to_memory_image, LAYOUT_ACTIVITYADDTOMEMORYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_to_safe, LAYOUT_ACTIVITYADDTOSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album, LAYOUT_ACTIVITYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_preview, LAYOUT_ACTIVITYALBUMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apk, LAYOUT_ACTIVITYAPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apk_search, LAYOUT_ACTIVITYAPKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_application_details, LAYOUT_ACTIVITYAPPLICATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_archive_category, LAYOUT_ACTIVITYARCHIVECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_archives, LAYOUT_ACTIVITYARCHIVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_backup_setting, LAYOUT_ACTIVITYBACKUPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery, LAYOUT_ACTIVITYBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean, LAYOUT_ACTIVITYCLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_downloaded, LAYOUT_ACTIVITYCLEANDOWNLOADED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clear_app_cache, LAYOUT_ACTIVITYCLEARAPPCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cool_battery, LAYOUT_ACTIVITYCOOLBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_album, LAYOUT_ACTIVITYCREATEALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_collage, LAYOUT_ACTIVITYCREATECOLLAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_movie, LAYOUT_ACTIVITYCREATEMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc, LAYOUT_ACTIVITYDOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download, LAYOUT_ACTIVITYDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_duplicate, LAYOUT_ACTIVITYDUPLICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enlarge_image, LAYOUT_ACTIVITYENLARGEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_explorer_search, LAYOUT_ACTIVITYEXPLORERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_export, LAYOUT_ACTIVITYEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_export_import_transfer, LAYOUT_ACTIVITYEXPORTIMPORTTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_export_permission, LAYOUT_ACTIVITYEXPORTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favourites, LAYOUT_ACTIVITYFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favourites_category, LAYOUT_ACTIVITYFAVOURITESCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_image_new, LAYOUT_ACTIVITYFULLIMAGENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_image_view_memories, LAYOUT_ACTIVITYFULLIMAGEVIEWMEMORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_imageview, LAYOUT_ACTIVITYFULLIMAGEVIEW);
    // Only one entry for activity_home even though two tags exist for it; the landscape file has
    // the same resource id, so both inflations arrive here with R.layout.activity_home and are
    // split later by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image, LAYOUT_ACTIVITYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_import, LAYOUT_ACTIVITYIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_app_list, LAYOUT_ACTIVITYLOCKAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_export_import, LAYOUT_ACTIVITYMAINEXPORTIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_memories_edit, LAYOUT_ACTIVITYMEMORIESEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_memories_image_player, LAYOUT_ACTIVITYMEMORIESIMAGEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_memories_tabs, LAYOUT_ACTIVITYMEMORIESTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_recent, LAYOUT_ACTIVITYMORERECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_theme, LAYOUT_ACTIVITYPREVIEWTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receiver, LAYOUT_ACTIVITYRECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recent_share, LAYOUT_ACTIVITYRECENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recently_deleted, LAYOUT_ACTIVITYRECENTLYDELETED);
    // activity_ringdroid_edit_new gets local id 51, the first entry of the second block of fifty.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ringdroid_edit_new, LAYOUT_ACTIVITYRINGDROIDEDITNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safe_category, LAYOUT_ACTIVITYSAFECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safe_list, LAYOUT_ACTIVITYSAFELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save_battery, LAYOUT_ACTIVITYSAVEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_album_art, LAYOUT_ACTIVITYSEARCHALBUMART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_favourite, LAYOUT_ACTIVITYSEARCHFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_safe, LAYOUT_ACTIVITYSEARCHSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_share_history, LAYOUT_ACTIVITYSEARCHSHAREHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sender, LAYOUT_ACTIVITYSENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_history, LAYOUT_ACTIVITYSHAREHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_permission, LAYOUT_ACTIVITYSHAREPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_select_files, LAYOUT_ACTIVITYSHARESELECTFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_song, LAYOUT_ACTIVITYSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_song_player, LAYOUT_ACTIVITYSONGPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_starred, LAYOUT_ACTIVITYSTARRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_storage, LAYOUT_ACTIVITYSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_storage_new, LAYOUT_ACTIVITYSTORAGENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_theme_effect, LAYOUT_ACTIVITYTHEMEEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_themes, LAYOUT_ACTIVITYTHEMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer, LAYOUT_ACTIVITYTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trash, LAYOUT_ACTIVITYTRASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_uninstall_app, LAYOUT_ACTIVITYUNINSTALLAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usage_access_permisison_suggest, LAYOUT_ACTIVITYUSAGEACCESSPERMISISONSUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    // add_audio_to_memory_item_layout is 78, so its case is in bindSecondGroup: (78 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_audio_to_memory_item_layout, LAYOUT_ADDAUDIOTOMEMORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_document_to_memory_item_layout, LAYOUT_ADDDOCUMENTTOMEMORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_image_to_memory_item_layout, LAYOUT_ADDIMAGETOMEMORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_safe_apk_grid_item_layout, LAYOUT_ADDSAFEAPKGRIDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_safe_apk_list_item_layout, LAYOUT_ADDSAFEAPKLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_safe_files_grid_item_layout, LAYOUT_ADDSAFEFILESGRIDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_safe_files_list_item_layout, LAYOUT_ADDSAFEFILESLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_safe_image_grid_item_layout, LAYOUT_ADDSAFEIMAGEGRIDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_safe_image_list_item_layout, LAYOUT_ADDSAFEIMAGELISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_safe_video_grid_item_layout, LAYOUT_ADDSAFEVIDEOGRIDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_safe_video_list_item_layout, LAYOUT_ADDSAFEVIDEOLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_video_to_memory_item_layout, LAYOUT_ADDVIDEOTOMEMORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_image_grid_item_layout, LAYOUT_ALBUMIMAGEGRIDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_preview_photos_item_layout, LAYOUT_ALBUMPREVIEWPHOTOSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_list_item_layout, LAYOUT_APPLICATIONLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.backup_over_dialog_layout, LAYOUT_BACKUPOVERDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.backup_time_dialog_layout, LAYOUT_BACKUPTIMEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.battery_app_list_item_layout, LAYOUT_BATTERYAPPLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.battery_sub_view, LAYOUT_BATTERYSUBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_sorting, LAYOUT_BOTTOMSHEETSORTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clean_download_list_item_layout, LAYOUT_CLEANDOWNLOADLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_ask_dialog_layout, LAYOUT_COMMONASKDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_exit_dialog_layout, LAYOUT_CONFIRMEXITDIALOGLAYOUT);
    // connecting_dialog is 101, the first layout in bindThirdGroup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connecting_dialog, LAYOUT_CONNECTINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_album_add_item_layout, LAYOUT_CREATEALBUMADDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_album_image_edit_item_layout, LAYOUT_CREATEALBUMIMAGEEDITITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_album_top_layout, LAYOUT_CREATEALBUMTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_folder, LAYOUT_CREATEFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_movie_add_music_layout, LAYOUT_CREATEMOVIEADDMUSICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.database_issue_dialog_layout, LAYOUT_DATABASEISSUEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_list_item_layout, LAYOUT_DEVICELISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_memory, LAYOUT_DIALOGADDMEMORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_deleted_duplicate, LAYOUT_DIALOGDELETEDDUPLICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hotspot_error, LAYOUT_DIALOGHOTSPOTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_qr_code, LAYOUT_DIALOGQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scanner, LAYOUT_DIALOGSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.document_list_item_layout, LAYOUT_DOCUMENTLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.duplicate_file, LAYOUT_DUPLICATEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_album_art_options_dialog, LAYOUT_EDITALBUMARTOPTIONSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_memory_title_dialog_layout, LAYOUT_EDITMEMORYTITLEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_user_name_dialog, LAYOUT_EDITUSERNAMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_info_dialog, LAYOUT_FILEINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_path_item_layout, LAYOUT_FILEPATHITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_save_ask, LAYOUT_FILESAVEASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.files_item_layout, LAYOUT_FILESITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.font_family_dialog_layout, LAYOUT_FONTFAMILYDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.font_size_dialog_layout, LAYOUT_FONTSIZEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_application, LAYOUT_FRAGMENTAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_applications, LAYOUT_FRAGMENTAPPLICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_archives, LAYOUT_FRAGMENTARCHIVES);
    // fragment_battery, like fragment_home and fragment_os below, is entered once even though it
    // has two tag variants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_battery, LAYOUT_FRAGMENTBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clean, LAYOUT_FRAGMENTCLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document, LAYOUT_FRAGMENTDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download, LAYOUT_FRAGMENTDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_info, LAYOUT_FRAGMENTFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_info_preview, LAYOUT_FRAGMENTFILEINFOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_info_recent_layout, LAYOUT_FRAGMENTFILEINFORECENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_info_shortcuts_layout, LAYOUT_FRAGMENTFILEINFOSHORTCUTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_info_storage_layout, LAYOUT_FRAGMENTFILEINFOSTORAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_images, LAYOUT_FRAGMENTIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_images, LAYOUT_FRAGMENTMAINIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_memories_photos, LAYOUT_FRAGMENTMEMORIESPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_collections, LAYOUT_FRAGMENTMYCOLLECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_os, LAYOUT_FRAGMENTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pattern, LAYOUT_FRAGMENTPATTERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_features, LAYOUT_FRAGMENTPHONEFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin, LAYOUT_FRAGMENTPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receive_history, LAYOUT_FRAGMENTRECEIVEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent, LAYOUT_FRAGMENTRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_favourite, LAYOUT_FRAGMENTSEARCHFAVOURITE);
    // fragment_search_safe is 151 and so starts bindFourthGroup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_safe, LAYOUT_FRAGMENTSEARCHSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sent_history, LAYOUT_FRAGMENTSENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_documents, LAYOUT_FRAGMENTSHAREDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_downloads, LAYOUT_FRAGMENTSHAREDOWNLOADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_files, LAYOUT_FRAGMENTSHAREFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song, LAYOUT_FRAGMENTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_songs, LAYOUT_FRAGMENTSONGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_starred, LAYOUT_FRAGMENTSTARRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_storage, LAYOUT_FRAGMENTSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer, LAYOUT_FRAGMENTTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_share, LAYOUT_FRAGMENTVIDEOSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_default_device, LAYOUT_HEADERDEFAULTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_items_header_layout, LAYOUT_HISTORYITEMSHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_list_item_layout, LAYOUT_IMAGELISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_share_list_item_layout, LAYOUT_IMAGESHARELISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_applications, LAYOUT_ITEMAPPLICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_applications_grid, LAYOUT_ITEMAPPLICATIONSGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_image, LAYOUT_ITEMHEADERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trash_grid, LAYOUT_ITEMTRASHGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trash_list, LAYOUT_ITEMTRASHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.junk_list_item_layout, LAYOUT_JUNKLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_title, LAYOUT_LAYOUTLISTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_notification, LAYOUT_LAYOUTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_privacy_policy, LAYOUT_LAYOUTPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recent_category, LAYOUT_LAYOUTRECENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recent_date, LAYOUT_LAYOUTRECENTDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recent_vertical_category, LAYOUT_LAYOUTRECENTVERTICALCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_recent_category, LAYOUT_LAYOUTTOPRECENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_file, LAYOUT_LISTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_file_safe, LAYOUT_LISTFILESAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lock_item_applications, LAYOUT_LOCKITEMAPPLICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.memories_document_item_layout, LAYOUT_MEMORIESDOCUMENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.memories_photos_item_layout, LAYOUT_MEMORIESPHOTOSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.memories_video_item_layout, LAYOUT_MEMORIESVIDEOITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.memory_audio_list_item_layout, LAYOUT_MEMORYAUDIOLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.memory_edit_center_options_layout, LAYOUT_MEMORYEDITCENTEROPTIONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.memory_edit_top_layout, LAYOUT_MEMORYEDITTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_dialog_layout, LAYOUT_PERMISSIONDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_image_edit_add_item_layout, LAYOUT_PLAYIMAGEEDITADDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_image_edit_item_layout, LAYOUT_PLAYIMAGEEDITITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_image_item_layout, LAYOUT_PLAYIMAGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progressbar_layout, LAYOUT_PROGRESSBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rate_dialog, LAYOUT_RATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rate_feedback_dialog, LAYOUT_RATEFEEDBACKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rate_five_dialog, LAYOUT_RATEFIVEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_activity_grid_item_layout, LAYOUT_RECENTACTIVITYGRIDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_actvity_main_item_layout, LAYOUT_RECENTACTVITYMAINITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_share_item_layout, LAYOUT_RECENTSHAREITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_dialog, LAYOUT_REQUESTDIALOG);
    // restart_dialog_layout is 201 and starts bindFifthGroup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.restart_dialog_layout, LAYOUT_RESTARTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.safe_category_grid_item_layout, LAYOUT_SAFECATEGORYGRIDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.safe_category_list_item_layout, LAYOUT_SAFECATEGORYLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_card_permission_dialog, LAYOUT_SDCARDPERMISSIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_common_header_layout_for_sharing, LAYOUT_SEARCHCOMMONHEADERLAYOUTFORSHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_image_item_layout, LAYOUT_SEARCHIMAGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.security_question_dialog_layout, LAYOUT_SECURITYQUESTIONDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_cover_image_dialog_layout, LAYOUT_SELECTCOVERIMAGEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_music_dialog_layout, LAYOUT_SELECTMUSICDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_songs_list_item_layout, LAYOUT_SELECTSONGSLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selected_track_dialog, LAYOUT_SELECTEDTRACKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_common_header_layout, LAYOUT_SHARECOMMONHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_history_item_layout, LAYOUT_SHAREHISTORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_info_dialog, LAYOUT_SHAREINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_edit_dialog_layout, LAYOUT_SINGLEEDITDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sleep_timer_instruction, LAYOUT_SLEEPTIMERINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.songs_list_item_layout, LAYOUT_SONGSLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.starred_images_list_item_layout, LAYOUT_STARREDIMAGESLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.starred_songs_list_item_layout, LAYOUT_STARREDSONGSLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.starred_video_list_item_layout, LAYOUT_STARREDVIDEOLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_custom_recycler_item, LAYOUT_THEMECUSTOMRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_recycler_item, LAYOUT_THEMERECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uninstall_app_list_item_layout, LAYOUT_UNINSTALLAPPLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uninstall_dialog_layout, LAYOUT_UNINSTALLDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_list_item_layout, LAYOUT_VIDEOLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_share_list_item_layout, LAYOUT_VIDEOSHARELISTITEMLAYOUT);
    // Last entry; youtube_video_list_iem_layout maps to 227, and the name is used as it stands in
    // the resource and tag strings.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.youtube_video_list_iem_layout, LAYOUT_YOUTUBEVIDEOLISTIEMLAYOUT);
  }

  /**
   * Returns the mappers of two other modules so the data binding runtime can also resolve their
   * layouts; this mapper answers only for the 227 layouts in its own table and returns null for
   * ids it does not know. A new list with new mapper objects is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper for the androidx data binding base adapters module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper for the syrevex.github.io.ananas package.
    result.add(new syrevex.github.io.ananas.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. Steps: translate layoutId to a local id, return
   * null when it is unknown, insist on a tag, pick the group method by block of fifty, and let
   * that method match the tag to a class. An unknown layout yields null, a known layout with no
   * tag throws RuntimeException, and a known layout with an unexpected tag throws
   * IllegalArgumentException from the group method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for any id not in the table, for example a layout belonging to
    // one of the dependency modules, and that 0 falls through to the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids 1 to 227 pass this test, which keeps the later division in the range 0 to 4.
    if(localizedLayoutId > 0) {
      // The tag names the layout folder and file the view was inflated from, in the form
      // "layout/<name>_0" or "layout-land/<name>_0"; the group methods compare against those exact
      // strings.
      final Object tag = view.getTag();
      // Checked only after the layout is known, so untagged views of unknown layouts still get
      // null rather than an exception.
      if(tag == null) {
        // Failing here, instead of returning null, keeps "untagged view" distinct from "layout not
        // owned by this mapper" for the caller.
        throw new RuntimeException("view must have a tag");
      }
      // Each group method handles a block of 50 consecutive layout ids.
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50 divide to 0. Example: activity_home is 36, and (36 - 1) / 50 = 0, so it goes
        // to bindFirstGroup.
        case 0: {
          return bindFirstGroup(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100. Example: activity_save_battery is 54, (54 - 1) / 50 = 1.
        case 1: {
          return bindSecondGroup(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150. Example: fragment_home is 137, (137 - 1) / 50 = 2.
        case 2: {
          return bindThirdGroup(component, view, localizedLayoutId, tag);
        }
        // Ids 151 to 200. Example: rate_dialog is 194, (194 - 1) / 50 = 3.
        case 3: {
          return bindFourthGroup(component, view, localizedLayoutId, tag);
        }
        // Ids 201 to 227. Example: songs_list_item_layout is 217, (217 - 1) / 50 = 4.
        case 4: {
          return bindFifthGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only when the layout id is not in this module's table; the switch above has no
    // default, but since the local id is at most 227 its quotient never exceeds 4, so every known
    // id returns or throws inside one of the five cases.
    return null;
  }

  /**
   * Resolves local ids 1 to 50. Each case compares the tag with the one expected string (two for a
   * layout with a landscape version) and constructs that binding class from the component and
   * view; any other tag throws IllegalArgumentException quoting the received tag. The tag arrives
   * non-null because getDataBinder has already checked it.
   */
  private final ViewDataBinding bindFirstGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Switch labels are the LAYOUT_ constants; a case placed in the wrong group would never be
    // reached, because getDataBinder chooses the group purely from the id's block.
    switch (localizedLayoutId) {
        // Id 1, the first case of the first block.
        case  LAYOUT_ACTIVITYABOUTUS: {
          // Calling equals on the string literal compares a tag of any type without a cast; a tag
          // that is not a String simply fails to match and ends in the exception below.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new AboutUsBinding(component, view);
          }
          // String concatenation renders the tag with its toString, so the message shows exactly
          // what was found on the view.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTOARCHIVE: {
          if ("layout/activity_add_to_archive_0".equals(tag)) {
            return new SendReceiveBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_to_archive is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTOMEMORYIMAGE: {
          if ("layout/activity_add_to_memory_image_0".equals(tag)) {
            return new CoordinatorToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_to_memory_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTOSAFE: {
          if ("layout/activity_add_to_safe_0".equals(tag)) {
            return new TransferScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_to_safe is invalid. Received: " + tag);
        }
        // activity_album (id 5) is bound by AlbumListBinding; the class chosen here is fixed per
        // tag, so changing the binding class for a layout means changing this constructor call.
        case  LAYOUT_ACTIVITYALBUM: {
          if ("layout/activity_album_0".equals(tag)) {
            return new AlbumListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUMPREVIEW: {
          if ("layout/activity_album_preview_0".equals(tag)) {
            return new FileDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPK: {
          if ("layout/activity_apk_0".equals(tag)) {
            return new MainActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPKSEARCH: {
          if ("layout/activity_apk_search_0".equals(tag)) {
            return new SearchBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apk_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLICATIONDETAILS: {
          if ("layout/activity_application_details_0".equals(tag)) {
            return new ToolbarRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_application_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARCHIVECATEGORY: {
          if ("layout/activity_archive_category_0".equals(tag)) {
            return new SafeListActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_archive_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARCHIVES: {
          if ("layout/activity_archives_0".equals(tag)) {
            return new MainActivityBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_archives is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTH: {
          if ("layout/activity_auth_0".equals(tag)) {
            return new AuthContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBACKUPSETTING: {
          if ("layout/activity_backup_setting_0".equals(tag)) {
            return new BackupSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_backup_setting is invalid. Received: " + tag);
        }
        // activity_base is id 14 and its binding class is FloatingVideoBinding; nothing but this
        // case links the two.
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new FloatingVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERY: {
          if ("layout/activity_battery_0".equals(tag)) {
            return new ScrollToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEAN: {
          if ("layout/activity_clean_0".equals(tag)) {
            return new CleanScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANDOWNLOADED: {
          if ("layout/activity_clean_downloaded_0".equals(tag)) {
            return new FilesListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_downloaded is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEARAPPCACHE: {
          if ("layout/activity_clear_app_cache_0".equals(tag)) {
            return new FileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clear_app_cache is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOOLBATTERY: {
          if ("layout/activity_cool_battery_0".equals(tag)) {
            return new CoolBatteryBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cool_battery is invalid. Received: " + tag);
        }
        // activity_create_album, activity_create_collage and activity_create_movie (ids 20 to 22)
        // each construct a different class: CreateAlbumBinding, CreateAlbumBinding2 and
        // CreateAlbumBinding3 respectively.
        case  LAYOUT_ACTIVITYCREATEALBUM: {
          if ("layout/activity_create_album_0".equals(tag)) {
            return new CreateAlbumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATECOLLAGE: {
          if ("layout/activity_create_collage_0".equals(tag)) {
            return new CreateAlbumBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_collage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEMOVIE: {
          if ("layout/activity_create_movie_0".equals(tag)) {
            return new CreateAlbumBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOC: {
          if ("layout/activity_doc_0".equals(tag)) {
            return new PagerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOAD: {
          if ("layout/activity_download_0".equals(tag)) {
            return new TaskPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDUPLICATE: {
          if ("layout/activity_duplicate_0".equals(tag)) {
            return new FileListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_duplicate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENLARGEIMAGE: {
          if ("layout/activity_enlarge_image_0".equals(tag)) {
            return new ImageViewerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enlarge_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPLORERSEARCH: {
          if ("layout/activity_explorer_search_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_explorer_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPORT: {
          if ("layout/activity_export_0".equals(tag)) {
            return new QrCodeShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_export is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPORTIMPORTTRANSFER: {
          if ("layout/activity_export_import_transfer_0".equals(tag)) {
            return new TransferActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_export_import_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPORTPERMISSION: {
          if ("layout/activity_export_permission_0".equals(tag)) {
            return new PermissionSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_export_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVOURITES: {
          if ("layout/activity_favourites_0".equals(tag)) {
            return new SearchFavouritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favourites is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVOURITESCATEGORY: {
          if ("layout/activity_favourites_category_0".equals(tag)) {
            return new FavouriteListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favourites_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLIMAGENEW: {
          if ("layout/activity_full_image_new_0".equals(tag)) {
            return new EditImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_image_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLIMAGEVIEWMEMORIES: {
          if ("layout/activity_full_image_view_memories_0".equals(tag)) {
            return new PhotoPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_image_view_memories is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLIMAGEVIEW: {
          if ("layout/activity_full_imageview_0".equals(tag)) {
            return new MediaPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_imageview is invalid. Received: " + tag);
        }
        // activity_home has two versions sharing id 36: the portrait tag yields
        // HomeActivityBindingImpl and the landscape tag yields HomeBindingImpl, so code holding
        // the result must not assume one concrete class.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new HomeActivityBindingImpl(component, view);
          }
          // Checked second, but the order is immaterial because the two tag strings can never both
          // equal the same tag.
          if ("layout-land/activity_home_0".equals(tag)) {
            return new HomeBindingImpl(component, view);
          }
          // Reached for any other tag, for instance one with a different index suffix than _0.
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGE: {
          if ("layout/activity_image_0".equals(tag)) {
            return new ExplorerHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMPORT: {
          if ("layout/activity_import_0".equals(tag)) {
            return new BarcodeScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_import is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKAPPLIST: {
          if ("layout/activity_lock_app_list_0".equals(tag)) {
            return new SettingsTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINEXPORTIMPORT: {
          if ("layout/activity_main_export_import_0".equals(tag)) {
            return new SendReceiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_export_import is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMORIESEDIT: {
          if ("layout/activity_memories_edit_0".equals(tag)) {
            return new RvListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_memories_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMORIESIMAGEPLAYER: {
          if ("layout/activity_memories_image_player_0".equals(tag)) {
            return new VideoPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_memories_image_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMORIESTABS: {
          if ("layout/activity_memories_tabs_0".equals(tag)) {
            return new ActivityPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_memories_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORERECENT: {
          if ("layout/activity_more_recent_0".equals(tag)) {
            return new RecentActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new NotificationActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYER: {
          if ("layout/activity_player_0".equals(tag)) {
            return new MusicPlayerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWTHEME: {
          if ("layout/activity_preview_theme_0".equals(tag)) {
            return new ToolbarViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIVER: {
          if ("layout/activity_receiver_0".equals(tag)) {
            return new QrScannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receiver is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECENTSHARE: {
          if ("layout/activity_recent_share_0".equals(tag)) {
            return new TabsScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recent_share is invalid. Received: " + tag);
        }
        // Id 50, the last case this group can be handed.
        case  LAYOUT_ACTIVITYRECENTLYDELETED: {
          if ("layout/activity_recently_deleted_0".equals(tag)) {
            return new CastTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recently_deleted is invalid. Received: " + tag);
        }
    }
    // Unreachable through getDataBinder, which only passes ids 1 to 50 here; a direct call with
    // another id would get null.
    return null;
  }

  /**
   * Resolves local ids 51 to 100 with the same tag-matching rule as bindFirstGroup; three layouts
   * in this block, activity_ringdroid_edit_new, activity_save_battery and no others, accept a
   * landscape tag besides the portrait one.
   */
  private final ViewDataBinding bindSecondGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
        // Id 51 opens this group. Here the landscape tag is tested first and builds
        // AudioEditorBinding, while the portrait tag builds RingtoneEditorBindingImpl; since the
        // strings differ, testing order does not change the result.
        case  LAYOUT_ACTIVITYRINGDROIDEDITNEW: {
          if ("layout-land/activity_ringdroid_edit_new_0".equals(tag)) {
            return new AudioEditorBinding(component, view);
          }
          if ("layout/activity_ringdroid_edit_new_0".equals(tag)) {
            return new RingtoneEditorBindingImpl(component, view);
          }
          // Neither accepted tag matched, e.g. a view from another layout inflated under this
          // layout id.
          throw new IllegalArgumentException("The tag for activity_ringdroid_edit_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAFECATEGORY: {
          if ("layout/activity_safe_category_0".equals(tag)) {
            return new SafeListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAFELIST: {
          if ("layout/activity_safe_list_0".equals(tag)) {
            return new ActivityFilesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_list is invalid. Received: " + tag);
        }
        // activity_save_battery (id 54): landscape gives BatterySaverBinding, portrait gives
        // BatteryActivityBindingImpl.
        case  LAYOUT_ACTIVITYSAVEBATTERY: {
          if ("layout-land/activity_save_battery_0".equals(tag)) {
            return new BatterySaverBinding(component, view);
          }
          if ("layout/activity_save_battery_0".equals(tag)) {
            return new BatteryActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_save_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHALBUMART: {
          if ("layout/activity_search_album_art_0".equals(tag)) {
            return new ActivityImageListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_album_art is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHFAVOURITE: {
          if ("layout/activity_search_favourite_0".equals(tag)) {
            return new TabbedSearchActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_favourite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSAFE: {
          if ("layout/activity_search_safe_0".equals(tag)) {
            return new ImagePagerTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSHAREHISTORY: {
          if ("layout/activity_search_share_history_0".equals(tag)) {
            return new SearchBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_share_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDER: {
          if ("layout/activity_sender_0".equals(tag)) {
            return new SenderBroadcastBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sender is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREHISTORY: {
          if ("layout/activity_share_history_0".equals(tag)) {
            return new SearchHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREPERMISSION: {
          if ("layout/activity_share_permission_0".equals(tag)) {
            return new ConnectivityChecklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARESELECTFILES: {
          if ("layout/activity_share_select_files_0".equals(tag)) {
            return new SendFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_select_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSONG: {
          if ("layout/activity_song_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSONGPLAYER: {
          if ("layout/activity_song_player_0".equals(tag)) {
            return new MusicPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_song_player is invalid. Received: " + tag);
        }
        // activity_splash (id 67) is bound by AppIconItemBinding; the mapping is purely by tag,
        // regardless of how the class is named.
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new AppIconItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARRED: {
          if ("layout/activity_starred_0".equals(tag)) {
            return new ActivityTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_starred is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORAGE: {
          if ("layout/activity_storage_0".equals(tag)) {
            return new FileExplorerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_storage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORAGENEW: {
          if ("layout/activity_storage_new_0".equals(tag)) {
            return new FileExplorerActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_storage_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHEMEEFFECT: {
          if ("layout/activity_theme_effect_0".equals(tag)) {
            return new ImageEffectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_theme_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHEMES: {
          if ("layout/activity_themes_0".equals(tag)) {
            return new ThemeChooserFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_themes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFER: {
          if ("layout/activity_transfer_0".equals(tag)) {
            return new TransferConnectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRASH: {
          if ("layout/activity_trash_0".equals(tag)) {
            return new TrashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNINSTALLAPP: {
          if ("layout/activity_uninstall_app_0".equals(tag)) {
            return new SafeListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uninstall_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSAGEACCESSPERMISISONSUGGEST: {
          if ("layout/activity_usage_access_permisison_suggest_0".equals(tag)) {
            return new LogoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_usage_access_permisison_suggest is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new TabbedSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        // First item layout in this group, id 78, bound by CardSongItemBinding.
        case  LAYOUT_ADDAUDIOTOMEMORYITEMLAYOUT: {
          if ("layout/add_audio_to_memory_item_layout_0".equals(tag)) {
            return new CardSongItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for add_audio_to_memory_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDDOCUMENTTOMEMORYITEMLAYOUT: {
          if ("layout/add_document_to_memory_item_layout_0".equals(tag)) {
            return new SongItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for add_document_to_memory_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDIMAGETOMEMORYITEMLAYOUT: {
          if ("layout/add_image_to_memory_item_layout_0".equals(tag)) {
            return new ImageCheckItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for add_image_to_memory_item_layout is invalid. Received: " + tag);
        }
        // The eight add_safe_*_item_layout cases (ids 81 to 88) each name a different binding
        // class, so the grid and list forms of one kind of item do not share a binding.
        case  LAYOUT_ADDSAFEAPKGRIDITEMLAYOUT: {
          if ("layout/add_safe_apk_grid_item_layout_0".equals(tag)) {
            return new ItemSongBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for add_safe_apk_grid_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDSAFEAPKLISTITEMLAYOUT: {
          if ("layout/add_safe_apk_list_item_layout_0".equals(tag)) {
            return new SongItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_safe_apk_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDSAFEFILESGRIDITEMLAYOUT: {
          if ("layout/add_safe_files_grid_item_layout_0".equals(tag)) {
            return new SongItemBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for add_safe_files_grid_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDSAFEFILESLISTITEMLAYOUT: {
          if ("layout/add_safe_files_list_item_layout_0".equals(tag)) {
            return new AppIconItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for add_safe_files_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDSAFEIMAGEGRIDITEMLAYOUT: {
          if ("layout/add_safe_image_grid_item_layout_0".equals(tag)) {
            return new SongRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for add_safe_image_grid_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDSAFEIMAGELISTITEMLAYOUT: {
          if ("layout/add_safe_image_list_item_layout_0".equals(tag)) {
            return new SongItemBinding9(component, view);
          }
          throw new IllegalArgumentException("The tag for add_safe_image_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDSAFEVIDEOGRIDITEMLAYOUT: {
          if ("layout/add_safe_video_grid_item_layout_0".equals(tag)) {
            return new SongItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for add_safe_video_grid_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDSAFEVIDEOLISTITEMLAYOUT: {
          if ("layout/add_safe_video_list_item_layout_0".equals(tag)) {
            return new SongItemBinding11(component, view);
          }
          throw new IllegalArgumentException("The tag for add_safe_video_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDVIDEOTOMEMORYITEMLAYOUT: {
          if ("layout/add_video_to_memory_item_layout_0".equals(tag)) {
            return new SongItemBindingImpl3(component, view);
          }
          throw new IllegalArgumentException("The tag for add_video_to_memory_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMIMAGEGRIDITEMLAYOUT: {
          if ("layout/album_image_grid_item_layout_0".equals(tag)) {
            return new ImageFolderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for album_image_grid_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMPREVIEWPHOTOSITEMLAYOUT: {
          if ("layout/album_preview_photos_item_layout_0".equals(tag)) {
            return new ImageItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for album_preview_photos_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLICATIONLISTITEMLAYOUT: {
          if ("layout/application_list_item_layout_0".equals(tag)) {
            return new VersionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for application_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKUPOVERDIALOGLAYOUT: {
          if ("layout/backup_over_dialog_layout_0".equals(tag)) {
            return new NetworkSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for backup_over_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKUPTIMEDIALOGLAYOUT: {
          if ("layout/backup_time_dialog_layout_0".equals(tag)) {
            return new DialogFrequencyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for backup_time_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BATTERYAPPLISTITEMLAYOUT: {
          if ("layout/battery_app_list_item_layout_0".equals(tag)) {
            return new SongCheckItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for battery_app_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BATTERYSUBVIEW: {
          if ("layout/battery_sub_view_0".equals(tag)) {
            return new BatteryInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for battery_sub_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSORTING: {
          if ("layout/bottomsheet_sorting_0".equals(tag)) {
            return new SortOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_sorting is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEANDOWNLOADLISTITEMLAYOUT: {
          if ("layout/clean_download_list_item_layout_0".equals(tag)) {
            return new SongCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for clean_download_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONASKDIALOGLAYOUT: {
          if ("layout/common_ask_dialog_layout_0".equals(tag)) {
            return new MessageDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for common_ask_dialog_layout is invalid. Received: " + tag);
        }
        // Id 100, the last case of the second block.
        case  LAYOUT_CONFIRMEXITDIALOGLAYOUT: {
          if ("layout/confirm_exit_dialog_layout_0".equals(tag)) {
            return new DialogOkCancelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for confirm_exit_dialog_layout is invalid. Received: " + tag);
        }
    }
    // Unreachable from getDataBinder, which sends only ids 51 to 100 here.
    return null;
  }

  /**
   * Resolves local ids 101 to 150; fragment_battery, fragment_home and fragment_os in this block
   * accept a landscape tag too.
   */
  private final ViewDataBinding bindThirdGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
        // Id 101, first of the third block, bound by ImagesItemBinding.
        case  LAYOUT_CONNECTINGDIALOG: {
          if ("layout/connecting_dialog_0".equals(tag)) {
            return new ImagesItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for connecting_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEALBUMADDITEMLAYOUT: {
          if ("layout/create_album_add_item_layout_0".equals(tag)) {
            return new ImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_album_add_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEALBUMIMAGEEDITITEMLAYOUT: {
          if ("layout/create_album_image_edit_item_layout_0".equals(tag)) {
            return new SelectedImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_album_image_edit_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEALBUMTOPLAYOUT: {
          if ("layout/create_album_top_layout_0".equals(tag)) {
            return new CreateOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for create_album_top_layout is invalid. Received: " + tag);
        }
        // create_folder (id 105) is bound by RateUsDialogBinding; the mapping is only what this
        // case states.
        case  LAYOUT_CREATEFOLDER: {
          if ("layout/create_folder_0".equals(tag)) {
            return new RateUsDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for create_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEMOVIEADDMUSICLAYOUT: {
          if ("layout/create_movie_add_music_layout_0".equals(tag)) {
            return new AddMusicItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for create_movie_add_music_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABASEISSUEDIALOGLAYOUT: {
          if ("layout/database_issue_dialog_layout_0".equals(tag)) {
            return new DialogConfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for database_issue_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICELISTITEMLAYOUT: {
          if ("layout/device_list_item_layout_0".equals(tag)) {
            return new ConnectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDMEMORY: {
          if ("layout/dialog_add_memory_0".equals(tag)) {
            return new CreateTaskBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_memory is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEDDUPLICATE: {
          if ("layout/dialog_deleted_duplicate_0".equals(tag)) {
            return new CancelCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_deleted_duplicate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOTSPOTERROR: {
          if ("layout/dialog_hotspot_error_0".equals(tag)) {
            return new RateUsDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hotspot_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQRCODE: {
          if ("layout/dialog_qr_code_0".equals(tag)) {
            return new ScanActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCANNER: {
          if ("layout/dialog_scanner_0".equals(tag)) {
            return new ScannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTLISTITEMLAYOUT: {
          if ("layout/document_list_item_layout_0".equals(tag)) {
            return new FileGridItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for document_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DUPLICATEFILE: {
          if ("layout/duplicate_file_0".equals(tag)) {
            return new FileListBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for duplicate_file is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITALBUMARTOPTIONSDIALOG: {
          if ("layout/edit_album_art_options_dialog_0".equals(tag)) {
            return new PhotoSourceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_album_art_options_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITMEMORYTITLEDIALOGLAYOUT: {
          if ("layout/edit_memory_title_dialog_layout_0".equals(tag)) {
            return new RenameDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_memory_title_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITUSERNAMEDIALOG: {
          if ("layout/edit_user_name_dialog_0".equals(tag)) {
            return new CreatePlaylistBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_user_name_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEINFODIALOG: {
          if ("layout/file_info_dialog_0".equals(tag)) {
            return new FileItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for file_info_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEPATHITEMLAYOUT: {
          if ("layout/file_path_item_layout_0".equals(tag)) {
            return new ItemFolderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for file_path_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FILESAVEASK: {
          if ("layout/file_save_ask_0".equals(tag)) {
            return new ReplaceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_save_ask is invalid. Received: " + tag);
        }
        case  LAYOUT_FILESITEMLAYOUT: {
          if ("layout/files_item_layout_0".equals(tag)) {
            return new SongItemBinding7(component, view);
          }
          throw new IllegalArgumentException("The tag for files_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FONTFAMILYDIALOGLAYOUT: {
          if ("layout/font_family_dialog_layout_0".equals(tag)) {
            return new FontChoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for font_family_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FONTSIZEDIALOGLAYOUT: {
          if ("layout/font_size_dialog_layout_0".equals(tag)) {
            return new FontSizeDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for font_size_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLICATION: {
          if ("layout/fragment_application_0".equals(tag)) {
            return new AppListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_application is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPLICATIONS: {
          if ("layout/fragment_applications_0".equals(tag)) {
            return new FilesListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_applications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARCHIVES: {
          if ("layout/fragment_archives_0".equals(tag)) {
            return new DatesListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_archives is invalid. Received: " + tag);
        }
        // fragment_battery (id 128): the portrait tag is tested first and builds
        // BatteryBindingImpl; the landscape tag builds BatteryViewBindingImpl.
        case  LAYOUT_FRAGMENTBATTERY: {
          if ("layout/fragment_battery_0".equals(tag)) {
            return new BatteryBindingImpl(component, view);
          }
          if ("layout-land/fragment_battery_0".equals(tag)) {
            return new BatteryViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEAN: {
          if ("layout/fragment_clean_0".equals(tag)) {
            return new StorageCleanerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENT: {
          if ("layout/fragment_document_0".equals(tag)) {
            return new DateListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOAD: {
          if ("layout/fragment_download_0".equals(tag)) {
            return new FastScrollRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEINFO: {
          if ("layout/fragment_file_info_0".equals(tag)) {
            return new FileInfoBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEINFOPREVIEW: {
          if ("layout/fragment_file_info_preview_0".equals(tag)) {
            return new FileInfoBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_info_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEINFORECENTLAYOUT: {
          if ("layout/fragment_file_info_recent_layout_0".equals(tag)) {
            return new RecentListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_info_recent_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEINFOSHORTCUTSLAYOUT: {
          if ("layout/fragment_file_info_shortcuts_layout_0".equals(tag)) {
            return new ListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_info_shortcuts_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEINFOSTORAGELAYOUT: {
          if ("layout/fragment_file_info_storage_layout_0".equals(tag)) {
            return new StorageStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_info_storage_layout is invalid. Received: " + tag);
        }
        // fragment_home (id 137): portrait gives DeviceInfoBinding, landscape gives
        // DeviceInfoBinding2. Example trace: tag "layout-land/fragment_home_0" with
        // R.layout.fragment_home → local 137 → (136 / 50) = 2 → this case → DeviceInfoBinding2.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new DeviceInfoBinding(component, view);
          }
          if ("layout-land/fragment_home_0".equals(tag)) {
            return new DeviceInfoBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGE: {
          if ("layout/fragment_image_0".equals(tag)) {
            return new ImageListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGES: {
          if ("layout/fragment_images_0".equals(tag)) {
            return new RefreshListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_images is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIST: {
          if ("layout/fragment_list_0".equals(tag)) {
            return new RecyclerRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINIMAGES: {
          if ("layout/fragment_main_images_0".equals(tag)) {
            return new FragmentTaskBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_images is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMORIESPHOTOS: {
          if ("layout/fragment_memories_photos_0".equals(tag)) {
            return new ListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_memories_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOLLECTIONS: {
          if ("layout/fragment_my_collections_0".equals(tag)) {
            return new AlbumListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_collections is invalid. Received: " + tag);
        }
        // fragment_os (id 144): portrait gives OsVersionInfoBinding, landscape
        // OsVersionInfoBinding2.
        case  LAYOUT_FRAGMENTOS: {
          if ("layout/fragment_os_0".equals(tag)) {
            return new OsVersionInfoBinding(component, view);
          }
          if ("layout-land/fragment_os_0".equals(tag)) {
            return new OsVersionInfoBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_os is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPATTERN: {
          if ("layout/fragment_pattern_0".equals(tag)) {
            return new PatternLockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pattern is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONEFEATURES: {
          if ("layout/fragment_phone_features_0".equals(tag)) {
            return new SensorFeatureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_features is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPIN: {
          if ("layout/fragment_pin_0".equals(tag)) {
            return new OtpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECEIVEHISTORY: {
          if ("layout/fragment_receive_history_0".equals(tag)) {
            return new ShareReceiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_receive_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECENT: {
          if ("layout/fragment_recent_0".equals(tag)) {
            return new RecentActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag);
        }
        // Id 150, the last case of the third block.
        case  LAYOUT_FRAGMENTSEARCHFAVOURITE: {
          if ("layout/fragment_search_favourite_0".equals(tag)) {
            return new SearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_favourite is invalid. Received: " + tag);
        }
    }
    // Unreachable from getDataBinder, which sends only ids 101 to 150 here.
    return null;
  }

  /**
   * Resolves local ids 151 to 200; fragment_transfer, image_list_item_layout and item_trash_list
   * in this block each accept both a portrait and a landscape tag.
   */
  private final ViewDataBinding bindFourthGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
        // Id 151, first of the fourth block.
        case  LAYOUT_FRAGMENTSEARCHSAFE: {
          if ("layout/fragment_search_safe_0".equals(tag)) {
            return new SearchResultsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENTHISTORY: {
          if ("layout/fragment_sent_history_0".equals(tag)) {
            return new ShareSentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sent_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREDOCUMENTS: {
          if ("layout/fragment_share_documents_0".equals(tag)) {
            return new DocumentsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_documents is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREDOWNLOADS: {
          if ("layout/fragment_share_downloads_0".equals(tag)) {
            return new DownloadsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_downloads is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREFILES: {
          if ("layout/fragment_share_files_0".equals(tag)) {
            return new FileListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONG: {
          if ("layout/fragment_song_0".equals(tag)) {
            return new FastScrollCommonRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_song is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONGS: {
          if ("layout/fragment_songs_0".equals(tag)) {
            return new MusicListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_songs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARRED: {
          if ("layout/fragment_starred_0".equals(tag)) {
            return new FileListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_starred is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORAGE: {
          if ("layout/fragment_storage_0".equals(tag)) {
            return new StorageInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_storage is invalid. Received: " + tag);
        }
        // fragment_transfer (id 160): the landscape tag, tested first, builds ShareScreenBinding;
        // the portrait tag builds ShareEditBinding.
        case  LAYOUT_FRAGMENTTRANSFER: {
          if ("layout-land/fragment_transfer_0".equals(tag)) {
            return new ShareScreenBinding(component, view);
          }
          if ("layout/fragment_transfer_0".equals(tag)) {
            return new ShareEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new DateListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOSHARE: {
          if ("layout/fragment_video_share_0".equals(tag)) {
            return new VideoListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_share is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERDEFAULTDEVICE: {
          if ("layout/header_default_device_0".equals(tag)) {
            return new UserProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_default_device is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYITEMSHEADERLAYOUT: {
          if ("layout/history_items_header_layout_0".equals(tag)) {
            return new TitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for history_items_header_layout is invalid. Received: " + tag);
        }
        // image_list_item_layout (id 165): landscape gives AlbumItemBindingImpl2, portrait gives
        // CardSongItemBindingImpl.
        case  LAYOUT_IMAGELISTITEMLAYOUT: {
          if ("layout-land/image_list_item_layout_0".equals(tag)) {
            return new AlbumItemBindingImpl2(component, view);
          }
          if ("layout/image_list_item_layout_0".equals(tag)) {
            return new CardSongItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGESHARELISTITEMLAYOUT: {
          if ("layout/image_share_list_item_layout_0".equals(tag)) {
            return new SongItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for image_share_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLICATIONS: {
          if ("layout/item_applications_0".equals(tag)) {
            return new FileGridItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_applications is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLICATIONSGRID: {
          if ("layout/item_applications_grid_0".equals(tag)) {
            return new ComparativeItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_applications_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERIMAGE: {
          if ("layout/item_header_image_0".equals(tag)) {
            return new SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRASHGRID: {
          if ("layout/item_trash_grid_0".equals(tag)) {
            return new ListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trash_grid is invalid. Received: " + tag);
        }
        // item_trash_list (id 171): landscape gives ImageItemBinding3, portrait gives
        // AlbumItemBinding; the neighbouring item_trash_grid has only one version.
        case  LAYOUT_ITEMTRASHLIST: {
          if ("layout-land/item_trash_list_0".equals(tag)) {
            return new ImageItemBinding3(component, view);
          }
          if ("layout/item_trash_list_0".equals(tag)) {
            return new AlbumItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trash_list is invalid. Received: " + tag);
        }
        case  LAYOUT_JUNKLISTITEMLAYOUT: {
          if ("layout/junk_list_item_layout_0".equals(tag)) {
            return new SongItemBinding8(component, view);
          }
          throw new IllegalArgumentException("The tag for junk_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLISTTITLE: {
          if ("layout/layout_list_title_0".equals(tag)) {
            return new ListTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOTIFICATION: {
          if ("layout/layout_notification_0".equals(tag)) {
            return new ImageItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRIVACYPOLICY: {
          if ("layout/layout_privacy_policy_0".equals(tag)) {
            return new PermissionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECENTCATEGORY: {
          if ("layout/layout_recent_category_0".equals(tag)) {
            return new FileItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recent_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECENTDATE: {
          if ("layout/layout_recent_date_0".equals(tag)) {
            return new DateBubbleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recent_date is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECENTVERTICALCATEGORY: {
          if ("layout/layout_recent_vertical_category_0".equals(tag)) {
            return new RecentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recent_vertical_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPRECENTCATEGORY: {
          if ("layout/layout_top_recent_category_0".equals(tag)) {
            return new FileInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top_recent_category is invalid. Received: " + tag);
        }
        // list_file (id 180) and list_file_safe (id 181) are separate layouts with separate
        // classes, StorageCardBindingImpl and ItemAppCardBinding.
        case  LAYOUT_LISTFILE: {
          if ("layout/list_file_0".equals(tag)) {
            return new StorageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_file is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTFILESAFE: {
          if ("layout/list_file_safe_0".equals(tag)) {
            return new ItemAppCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_file_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCKITEMAPPLICATIONS: {
          if ("layout/lock_item_applications_0".equals(tag)) {
            return new ItemSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lock_item_applications is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMORIESDOCUMENTITEMLAYOUT: {
          if ("layout/memories_document_item_layout_0".equals(tag)) {
            return new AlbumItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for memories_document_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMORIESPHOTOSITEMLAYOUT: {
          if ("layout/memories_photos_item_layout_0".equals(tag)) {
            return new ImageRowItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for memories_photos_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMORIESVIDEOITEMLAYOUT: {
          if ("layout/memories_video_item_layout_0".equals(tag)) {
            return new ImageItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for memories_video_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMORYAUDIOLISTITEMLAYOUT: {
          if ("layout/memory_audio_list_item_layout_0".equals(tag)) {
            return new DateSongItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for memory_audio_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMORYEDITCENTEROPTIONSLAYOUT: {
          if ("layout/memory_edit_center_options_layout_0".equals(tag)) {
            return new ChooseTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for memory_edit_center_options_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMORYEDITTOPLAYOUT: {
          if ("layout/memory_edit_top_layout_0".equals(tag)) {
            return new PhotoPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for memory_edit_top_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONDIALOGLAYOUT: {
          if ("layout/permission_dialog_layout_0".equals(tag)) {
            return new RateUsDialogBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYIMAGEEDITADDITEMLAYOUT: {
          if ("layout/play_image_edit_add_item_layout_0".equals(tag)) {
            return new ImageItemBinding7(component, view);
          }
          throw new IllegalArgumentException("The tag for play_image_edit_add_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYIMAGEEDITITEMLAYOUT: {
          if ("layout/play_image_edit_item_layout_0".equals(tag)) {
            return new ImageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for play_image_edit_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYIMAGEITEMLAYOUT: {
          if ("layout/play_image_item_layout_0".equals(tag)) {
            return new ImageRadioItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for play_image_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSBARLAYOUT: {
          if ("layout/progressbar_layout_0".equals(tag)) {
            return new TotalProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progressbar_layout is invalid. Received: " + tag);
        }
        // The three rate dialogs, ids 194 to 196, construct RateUsBinding, RateDialogBindingImpl
        // and RateDialogBindingImpl2 in that order.
        case  LAYOUT_RATEDIALOG: {
          if ("layout/rate_dialog_0".equals(tag)) {
            return new RateUsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rate_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RATEFEEDBACKDIALOG: {
          if ("layout/rate_feedback_dialog_0".equals(tag)) {
            return new RateDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rate_feedback_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RATEFIVEDIALOG: {
          if ("layout/rate_five_dialog_0".equals(tag)) {
            return new RateDialogBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for rate_five_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTACTIVITYGRIDITEMLAYOUT: {
          if ("layout/recent_activity_grid_item_layout_0".equals(tag)) {
            return new FileGridItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for recent_activity_grid_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTACTVITYMAINITEMLAYOUT: {
          if ("layout/recent_actvity_main_item_layout_0".equals(tag)) {
            return new DateItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recent_actvity_main_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTSHAREITEMLAYOUT: {
          if ("layout/recent_share_item_layout_0".equals(tag)) {
            return new TitleItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for recent_share_item_layout is invalid. Received: " + tag);
        }
        // Id 200, the last case of the fourth block.
        case  LAYOUT_REQUESTDIALOG: {
          if ("layout/request_dialog_0".equals(tag)) {
            return new RequestItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for request_dialog is invalid. Received: " + tag);
        }
    }
    // Unreachable from getDataBinder, which sends only ids 151 to 200 here.
    return null;
  }

  /**
   * Resolves local ids 201 to 227, the partly filled last block; songs_list_item_layout and
   * video_list_item_layout here accept a landscape tag as well.
   */
  private final ViewDataBinding bindFifthGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
        // Id 201, first of the fifth block.
        case  LAYOUT_RESTARTDIALOGLAYOUT: {
          if ("layout/restart_dialog_layout_0".equals(tag)) {
            return new RestartDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for restart_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SAFECATEGORYGRIDITEMLAYOUT: {
          if ("layout/safe_category_grid_item_layout_0".equals(tag)) {
            return new MediaItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for safe_category_grid_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SAFECATEGORYLISTITEMLAYOUT: {
          if ("layout/safe_category_list_item_layout_0".equals(tag)) {
            return new CardItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for safe_category_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SDCARDPERMISSIONDIALOG: {
          if ("layout/sd_card_permission_dialog_0".equals(tag)) {
            return new OnboardingPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_card_permission_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHCOMMONHEADERLAYOUTFORSHARING: {
          if ("layout/search_common_header_layout_for_sharing_0".equals(tag)) {
            return new TitleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_common_header_layout_for_sharing is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHIMAGEITEMLAYOUT: {
          if ("layout/search_image_item_layout_0".equals(tag)) {
            return new ImageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_image_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SECURITYQUESTIONDIALOGLAYOUT: {
          if ("layout/security_question_dialog_layout_0".equals(tag)) {
            return new RateUsQuestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for security_question_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTCOVERIMAGEDIALOGLAYOUT: {
          if ("layout/select_cover_image_dialog_layout_0".equals(tag)) {
            return new ImageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_cover_image_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTMUSICDIALOGLAYOUT: {
          if ("layout/select_music_dialog_layout_0".equals(tag)) {
            return new MusicRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_music_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTSONGSLISTITEMLAYOUT: {
          if ("layout/select_songs_list_item_layout_0".equals(tag)) {
            return new SongRowItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for select_songs_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTEDTRACKDIALOG: {
          if ("layout/selected_track_dialog_0".equals(tag)) {
            return new SelectedTracksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for selected_track_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECOMMONHEADERLAYOUT: {
          if ("layout/share_common_header_layout_0".equals(tag)) {
            return new ArrowItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for share_common_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREHISTORYITEMLAYOUT: {
          if ("layout/share_history_item_layout_0".equals(tag)) {
            return new ColorItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for share_history_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREINFODIALOG: {
          if ("layout/share_info_dialog_0".equals(tag)) {
            return new RateUsBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for share_info_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEEDITDIALOGLAYOUT: {
          if ("layout/single_edit_dialog_layout_0".equals(tag)) {
            return new PlaylistCreateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for single_edit_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SLEEPTIMERINSTRUCTION: {
          if ("layout/sleep_timer_instruction_0".equals(tag)) {
            return new DeleteDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sleep_timer_instruction is invalid. Received: " + tag);
        }
        // songs_list_item_layout (id 217): portrait gives SongItemBinding, landscape gives
        // AlbumSongItemBinding.
        case  LAYOUT_SONGSLISTITEMLAYOUT: {
          if ("layout/songs_list_item_layout_0".equals(tag)) {
            return new SongItemBinding(component, view);
          }
          if ("layout-land/songs_list_item_layout_0".equals(tag)) {
            return new AlbumSongItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for songs_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STARREDIMAGESLISTITEMLAYOUT: {
          if ("layout/starred_images_list_item_layout_0".equals(tag)) {
            return new SongItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for starred_images_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STARREDSONGSLISTITEMLAYOUT: {
          if ("layout/starred_songs_list_item_layout_0".equals(tag)) {
            return new SongItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for starred_songs_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STARREDVIDEOLISTITEMLAYOUT: {
          if ("layout/starred_video_list_item_layout_0".equals(tag)) {
            return new ItemCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for starred_video_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMECUSTOMRECYCLERITEM: {
          if ("layout/theme_custom_recycler_item_0".equals(tag)) {
            return new ThemeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for theme_custom_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMERECYCLERITEM: {
          if ("layout/theme_recycler_item_0".equals(tag)) {
            return new ThemeItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for theme_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UNINSTALLAPPLISTITEMLAYOUT: {
          if ("layout/uninstall_app_list_item_layout_0".equals(tag)) {
            return new AppItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uninstall_app_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UNINSTALLDIALOGLAYOUT: {
          if ("layout/uninstall_dialog_layout_0".equals(tag)) {
            return new RateUsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for uninstall_dialog_layout is invalid. Received: " + tag);
        }
        // video_list_item_layout (id 225): the landscape tag, tested first, gives
        // AlbumItemBinding2; the portrait tag gives AlbumArtItemBinding.
        case  LAYOUT_VIDEOLISTITEMLAYOUT: {
          if ("layout-land/video_list_item_layout_0".equals(tag)) {
            return new AlbumItemBinding2(component, view);
          }
          if ("layout/video_list_item_layout_0".equals(tag)) {
            return new AlbumArtItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for video_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOSHARELISTITEMLAYOUT: {
          if ("layout/video_share_list_item_layout_0".equals(tag)) {
            return new SongItemBinding10(component, view);
          }
          throw new IllegalArgumentException("The tag for video_share_list_item_layout is invalid. Received: " + tag);
        }
        // Id 227, the highest local id and the final case anywhere in the mapper.
        case  LAYOUT_YOUTUBEVIDEOLISTIEMLAYOUT: {
          if ("layout/youtube_video_list_iem_layout_0".equals(tag)) {
            return new VideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for youtube_video_list_iem_layout is invalid. Received: " + tag);
        }
    }
    // Unreachable from getDataBinder, which sends only ids 201 to 227 here.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. It applies the same lookup and tag
   * check as the single-view form, reading only the first view's tag, and no path constructs a
   * binding, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, so there is no index or null-pointer
    // failure for those inputs.
    if(views == null || views.length == 0) {
      return null;
    }
    // Unknown layout ids give 0 here and skip straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined; tags on later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Thrown for a known layout whose first root has no tag, the same rule as in the
        // single-view method.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * No layout declares a variable, so BR holds only its "_all" entry (id 0).
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 returns null; for example, 1 maps to null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Reverse lookup from a tag string to the R.layout id it was inflated from, returning 0 when the
   * tag is null or unknown. Both tags of a layout with a landscape version give the same id:
   * "layout/fragment_os_0" and "layout-land/fragment_os_0" both return R.layout.fragment_os, and
   * feeding that to getDataBinder leads to local id 144, where the tag again picks the class.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null also means InnerLayoutIdLookup is not initialized just to answer a
    // null tag.
    if (tag == null) {
      return 0;
    }
    // First access to sKeys triggers InnerLayoutIdLookup's static initializer, so the map is built
    // on the first non-null call rather than when this outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag not in the map gives null, which becomes 0; a found Integer is unboxed to the resource
    // id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the tag-to-resource map in its own class so Java class initialization builds it only
   * when getLayoutId first needs it, separately from the resource-to-local-id table that
   * getDataBinder uses.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 238 is the entry count: one tag for each of the 227 layouts plus 11 extra
     * "layout-land/" tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(238);

    static {
      // Keys are the exact tag strings the group methods compare against; each value is the
      // resource id getDataBinder then receives, not a local id.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_add_to_archive_0", R.layout.activity_add_to_archive);
      sKeys.put("layout/activity_add_to_memory_image_0", R.layout.activity_add_to_memory_image);
      sKeys.put("layout/activity_add_to_safe_0", R.layout.activity_add_to_safe);
      sKeys.put("layout/activity_album_0", R.layout.activity_album);
      sKeys.put("layout/activity_album_preview_0", R.layout.activity_album_preview);
      sKeys.put("layout/activity_apk_0", R.layout.activity_apk);
      sKeys.put("layout/activity_apk_search_0", R.layout.activity_apk_search);
      sKeys.put("layout/activity_application_details_0", R.layout.activity_application_details);
      sKeys.put("layout/activity_archive_category_0", R.layout.activity_archive_category);
      sKeys.put("layout/activity_archives_0", R.layout.activity_archives);
      sKeys.put("layout/activity_auth_0", R.layout.activity_auth);
      sKeys.put("layout/activity_backup_setting_0", R.layout.activity_backup_setting);
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_battery_0", R.layout.activity_battery);
      sKeys.put("layout/activity_clean_0", R.layout.activity_clean);
      sKeys.put("layout/activity_clean_downloaded_0", R.layout.activity_clean_downloaded);
      sKeys.put("layout/activity_clear_app_cache_0", R.layout.activity_clear_app_cache);
      sKeys.put("layout/activity_cool_battery_0", R.layout.activity_cool_battery);
      sKeys.put("layout/activity_create_album_0", R.layout.activity_create_album);
      sKeys.put("layout/activity_create_collage_0", R.layout.activity_create_collage);
      sKeys.put("layout/activity_create_movie_0", R.layout.activity_create_movie);
      sKeys.put("layout/activity_doc_0", R.layout.activity_doc);
      sKeys.put("layout/activity_download_0", R.layout.activity_download);
      sKeys.put("layout/activity_duplicate_0", R.layout.activity_duplicate);
      sKeys.put("layout/activity_enlarge_image_0", R.layout.activity_enlarge_image);
      sKeys.put("layout/activity_explorer_search_0", R.layout.activity_explorer_search);
      sKeys.put("layout/activity_export_0", R.layout.activity_export);
      sKeys.put("layout/activity_export_import_transfer_0", R.layout.activity_export_import_transfer);
      sKeys.put("layout/activity_export_permission_0", R.layout.activity_export_permission);
      sKeys.put("layout/activity_favourites_0", R.layout.activity_favourites);
      sKeys.put("layout/activity_favourites_category_0", R.layout.activity_favourites_category);
      sKeys.put("layout/activity_full_image_new_0", R.layout.activity_full_image_new);
      sKeys.put("layout/activity_full_image_view_memories_0", R.layout.activity_full_image_view_memories);
      sKeys.put("layout/activity_full_imageview_0", R.layout.activity_full_imageview);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      // Second key for activity_home; both keys yield the same resource id, so the tag alone
      // cannot be recovered from the id.
      sKeys.put("layout-land/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_image_0", R.layout.activity_image);
      sKeys.put("layout/activity_import_0", R.layout.activity_import);
      sKeys.put("layout/activity_lock_app_list_0", R.layout.activity_lock_app_list);
      sKeys.put("layout/activity_main_export_import_0", R.layout.activity_main_export_import);
      sKeys.put("layout/activity_memories_edit_0", R.layout.activity_memories_edit);
      sKeys.put("layout/activity_memories_image_player_0", R.layout.activity_memories_image_player);
      sKeys.put("layout/activity_memories_tabs_0", R.layout.activity_memories_tabs);
      sKeys.put("layout/activity_more_recent_0", R.layout.activity_more_recent);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_player_0", R.layout.activity_player);
      sKeys.put("layout/activity_preview_theme_0", R.layout.activity_preview_theme);
      sKeys.put("layout/activity_receiver_0", R.layout.activity_receiver);
      sKeys.put("layout/activity_recent_share_0", R.layout.activity_recent_share);
      sKeys.put("layout/activity_recently_deleted_0", R.layout.activity_recently_deleted);
      // Landscape and portrait tags for activity_ringdroid_edit_new both resolve to one resource
      // id, as the two keys for activity_save_battery do below.
      sKeys.put("layout-land/activity_ringdroid_edit_new_0", R.layout.activity_ringdroid_edit_new);
      sKeys.put("layout/activity_ringdroid_edit_new_0", R.layout.activity_ringdroid_edit_new);
      sKeys.put("layout/activity_safe_category_0", R.layout.activity_safe_category);
      sKeys.put("layout/activity_safe_list_0", R.layout.activity_safe_list);
      sKeys.put("layout-land/activity_save_battery_0", R.layout.activity_save_battery);
      sKeys.put("layout/activity_save_battery_0", R.layout.activity_save_battery);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_album_art_0", R.layout.activity_search_album_art);
      sKeys.put("layout/activity_search_favourite_0", R.layout.activity_search_favourite);
      sKeys.put("layout/activity_search_safe_0", R.layout.activity_search_safe);
      sKeys.put("layout/activity_search_share_history_0", R.layout.activity_search_share_history);
      sKeys.put("layout/activity_sender_0", R.layout.activity_sender);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_share_history_0", R.layout.activity_share_history);
      sKeys.put("layout/activity_share_permission_0", R.layout.activity_share_permission);
      sKeys.put("layout/activity_share_select_files_0", R.layout.activity_share_select_files);
      sKeys.put("layout/activity_song_0", R.layout.activity_song);
      sKeys.put("layout/activity_song_player_0", R.layout.activity_song_player);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_starred_0", R.layout.activity_starred);
      sKeys.put("layout/activity_storage_0", R.layout.activity_storage);
      sKeys.put("layout/activity_storage_new_0", R.layout.activity_storage_new);
      sKeys.put("layout/activity_theme_effect_0", R.layout.activity_theme_effect);
      sKeys.put("layout/activity_themes_0", R.layout.activity_themes);
      sKeys.put("layout/activity_transfer_0", R.layout.activity_transfer);
      sKeys.put("layout/activity_trash_0", R.layout.activity_trash);
      sKeys.put("layout/activity_uninstall_app_0", R.layout.activity_uninstall_app);
      sKeys.put("layout/activity_usage_access_permisison_suggest_0", R.layout.activity_usage_access_permisison_suggest);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/add_audio_to_memory_item_layout_0", R.layout.add_audio_to_memory_item_layout);
      sKeys.put("layout/add_document_to_memory_item_layout_0", R.layout.add_document_to_memory_item_layout);
      sKeys.put("layout/add_image_to_memory_item_layout_0", R.layout.add_image_to_memory_item_layout);
      sKeys.put("layout/add_safe_apk_grid_item_layout_0", R.layout.add_safe_apk_grid_item_layout);
      sKeys.put("layout/add_safe_apk_list_item_layout_0", R.layout.add_safe_apk_list_item_layout);
      sKeys.put("layout/add_safe_files_grid_item_layout_0", R.layout.add_safe_files_grid_item_layout);
      sKeys.put("layout/add_safe_files_list_item_layout_0", R.layout.add_safe_files_list_item_layout);
      sKeys.put("layout/add_safe_image_grid_item_layout_0", R.layout.add_safe_image_grid_item_layout);
      sKeys.put("layout/add_safe_image_list_item_layout_0", R.layout.add_safe_image_list_item_layout);
      sKeys.put("layout/add_safe_video_grid_item_layout_0", R.layout.add_safe_video_grid_item_layout);
      sKeys.put("layout/add_safe_video_list_item_layout_0", R.layout.add_safe_video_list_item_layout);
      sKeys.put("layout/add_video_to_memory_item_layout_0", R.layout.add_video_to_memory_item_layout);
      sKeys.put("layout/album_image_grid_item_layout_0", R.layout.album_image_grid_item_layout);
      sKeys.put("layout/album_preview_photos_item_layout_0", R.layout.album_preview_photos_item_layout);
      sKeys.put("layout/application_list_item_layout_0", R.layout.application_list_item_layout);
      sKeys.put("layout/backup_over_dialog_layout_0", R.layout.backup_over_dialog_layout);
      sKeys.put("layout/backup_time_dialog_layout_0", R.layout.backup_time_dialog_layout);
      sKeys.put("layout/battery_app_list_item_layout_0", R.layout.battery_app_list_item_layout);
      sKeys.put("layout/battery_sub_view_0", R.layout.battery_sub_view);
      sKeys.put("layout/bottomsheet_sorting_0", R.layout.bottomsheet_sorting);
      sKeys.put("layout/clean_download_list_item_layout_0", R.layout.clean_download_list_item_layout);
      sKeys.put("layout/common_ask_dialog_layout_0", R.layout.common_ask_dialog_layout);
      sKeys.put("layout/confirm_exit_dialog_layout_0", R.layout.confirm_exit_dialog_layout);
      sKeys.put("layout/connecting_dialog_0", R.layout.connecting_dialog);
      sKeys.put("layout/create_album_add_item_layout_0", R.layout.create_album_add_item_layout);
      sKeys.put("layout/create_album_image_edit_item_layout_0", R.layout.create_album_image_edit_item_layout);
      sKeys.put("layout/create_album_top_layout_0", R.layout.create_album_top_layout);
      sKeys.put("layout/create_folder_0", R.layout.create_folder);
      sKeys.put("layout/create_movie_add_music_layout_0", R.layout.create_movie_add_music_layout);
      sKeys.put("layout/database_issue_dialog_layout_0", R.layout.database_issue_dialog_layout);
      sKeys.put("layout/device_list_item_layout_0", R.layout.device_list_item_layout);
      sKeys.put("layout/dialog_add_memory_0", R.layout.dialog_add_memory);
      sKeys.put("layout/dialog_deleted_duplicate_0", R.layout.dialog_deleted_duplicate);
      sKeys.put("layout/dialog_hotspot_error_0", R.layout.dialog_hotspot_error);
      sKeys.put("layout/dialog_qr_code_0", R.layout.dialog_qr_code);
      sKeys.put("layout/dialog_scanner_0", R.layout.dialog_scanner);
      sKeys.put("layout/document_list_item_layout_0", R.layout.document_list_item_layout);
      sKeys.put("layout/duplicate_file_0", R.layout.duplicate_file);
      sKeys.put("layout/edit_album_art_options_dialog_0", R.layout.edit_album_art_options_dialog);
      sKeys.put("layout/edit_memory_title_dialog_layout_0", R.layout.edit_memory_title_dialog_layout);
      sKeys.put("layout/edit_user_name_dialog_0", R.layout.edit_user_name_dialog);
      sKeys.put("layout/file_info_dialog_0", R.layout.file_info_dialog);
      sKeys.put("layout/file_path_item_layout_0", R.layout.file_path_item_layout);
      sKeys.put("layout/file_save_ask_0", R.layout.file_save_ask);
      sKeys.put("layout/files_item_layout_0", R.layout.files_item_layout);
      sKeys.put("layout/font_family_dialog_layout_0", R.layout.font_family_dialog_layout);
      sKeys.put("layout/font_size_dialog_layout_0", R.layout.font_size_dialog_layout);
      sKeys.put("layout/fragment_application_0", R.layout.fragment_application);
      sKeys.put("layout/fragment_applications_0", R.layout.fragment_applications);
      sKeys.put("layout/fragment_archives_0", R.layout.fragment_archives);
      sKeys.put("layout/fragment_battery_0", R.layout.fragment_battery);
      // Landscape key for fragment_battery; the fragment_home and fragment_os pairs that follow
      // work the same way.
      sKeys.put("layout-land/fragment_battery_0", R.layout.fragment_battery);
      sKeys.put("layout/fragment_clean_0", R.layout.fragment_clean);
      sKeys.put("layout/fragment_document_0", R.layout.fragment_document);
      sKeys.put("layout/fragment_download_0", R.layout.fragment_download);
      sKeys.put("layout/fragment_file_info_0", R.layout.fragment_file_info);
      sKeys.put("layout/fragment_file_info_preview_0", R.layout.fragment_file_info_preview);
      sKeys.put("layout/fragment_file_info_recent_layout_0", R.layout.fragment_file_info_recent_layout);
      sKeys.put("layout/fragment_file_info_shortcuts_layout_0", R.layout.fragment_file_info_shortcuts_layout);
      sKeys.put("layout/fragment_file_info_storage_layout_0", R.layout.fragment_file_info_storage_layout);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout-land/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_image_0", R.layout.fragment_image);
      sKeys.put("layout/fragment_images_0", R.layout.fragment_images);
      sKeys.put("layout/fragment_list_0", R.layout.fragment_list);
      sKeys.put("layout/fragment_main_images_0", R.layout.fragment_main_images);
      sKeys.put("layout/fragment_memories_photos_0", R.layout.fragment_memories_photos);
      sKeys.put("layout/fragment_my_collections_0", R.layout.fragment_my_collections);
      sKeys.put("layout/fragment_os_0", R.layout.fragment_os);
      sKeys.put("layout-land/fragment_os_0", R.layout.fragment_os);
      sKeys.put("layout/fragment_pattern_0", R.layout.fragment_pattern);
      sKeys.put("layout/fragment_phone_features_0", R.layout.fragment_phone_features);
      sKeys.put("layout/fragment_pin_0", R.layout.fragment_pin);
      sKeys.put("layout/fragment_receive_history_0", R.layout.fragment_receive_history);
      sKeys.put("layout/fragment_recent_0", R.layout.fragment_recent);
      sKeys.put("layout/fragment_search_favourite_0", R.layout.fragment_search_favourite);
      sKeys.put("layout/fragment_search_safe_0", R.layout.fragment_search_safe);
      sKeys.put("layout/fragment_sent_history_0", R.layout.fragment_sent_history);
      sKeys.put("layout/fragment_share_documents_0", R.layout.fragment_share_documents);
      sKeys.put("layout/fragment_share_downloads_0", R.layout.fragment_share_downloads);
      sKeys.put("layout/fragment_share_files_0", R.layout.fragment_share_files);
      sKeys.put("layout/fragment_song_0", R.layout.fragment_song);
      sKeys.put("layout/fragment_songs_0", R.layout.fragment_songs);
      sKeys.put("layout/fragment_starred_0", R.layout.fragment_starred);
      sKeys.put("layout/fragment_storage_0", R.layout.fragment_storage);
      // fragment_transfer's landscape key is listed before its portrait key, which has no effect
      // since HashMap does not keep order.
      sKeys.put("layout-land/fragment_transfer_0", R.layout.fragment_transfer);
      sKeys.put("layout/fragment_transfer_0", R.layout.fragment_transfer);
      sKeys.put("layout/fragment_video_0", R.layout.fragment_video);
      sKeys.put("layout/fragment_video_share_0", R.layout.fragment_video_share);
      sKeys.put("layout/header_default_device_0", R.layout.header_default_device);
      sKeys.put("layout/history_items_header_layout_0", R.layout.history_items_header_layout);
      // Landscape keys for image_list_item_layout and, just below, item_trash_list map to the same
      // ids as their portrait keys.
      sKeys.put("layout-land/image_list_item_layout_0", R.layout.image_list_item_layout);
      sKeys.put("layout/image_list_item_layout_0", R.layout.image_list_item_layout);
      sKeys.put("layout/image_share_list_item_layout_0", R.layout.image_share_list_item_layout);
      sKeys.put("layout/item_applications_0", R.layout.item_applications);
      sKeys.put("layout/item_applications_grid_0", R.layout.item_applications_grid);
      sKeys.put("layout/item_header_image_0", R.layout.item_header_image);
      sKeys.put("layout/item_trash_grid_0", R.layout.item_trash_grid);
      sKeys.put("layout-land/item_trash_list_0", R.layout.item_trash_list);
      sKeys.put("layout/item_trash_list_0", R.layout.item_trash_list);
      sKeys.put("layout/junk_list_item_layout_0", R.layout.junk_list_item_layout);
      sKeys.put("layout/layout_list_title_0", R.layout.layout_list_title);
      sKeys.put("layout/layout_notification_0", R.layout.layout_notification);
      sKeys.put("layout/layout_privacy_policy_0", R.layout.layout_privacy_policy);
      sKeys.put("layout/layout_recent_category_0", R.layout.layout_recent_category);
      sKeys.put("layout/layout_recent_date_0", R.layout.layout_recent_date);
      sKeys.put("layout/layout_recent_vertical_category_0", R.layout.layout_recent_vertical_category);
      sKeys.put("layout/layout_top_recent_category_0", R.layout.layout_top_recent_category);
      sKeys.put("layout/list_file_0", R.layout.list_file);
      sKeys.put("layout/list_file_safe_0", R.layout.list_file_safe);
      sKeys.put("layout/lock_item_applications_0", R.layout.lock_item_applications);
      sKeys.put("layout/memories_document_item_layout_0", R.layout.memories_document_item_layout);
      sKeys.put("layout/memories_photos_item_layout_0", R.layout.memories_photos_item_layout);
      sKeys.put("layout/memories_video_item_layout_0", R.layout.memories_video_item_layout);
      sKeys.put("layout/memory_audio_list_item_layout_0", R.layout.memory_audio_list_item_layout);
      sKeys.put("layout/memory_edit_center_options_layout_0", R.layout.memory_edit_center_options_layout);
      sKeys.put("layout/memory_edit_top_layout_0", R.layout.memory_edit_top_layout);
      sKeys.put("layout/permission_dialog_layout_0", R.layout.permission_dialog_layout);
      sKeys.put("layout/play_image_edit_add_item_layout_0", R.layout.play_image_edit_add_item_layout);
      sKeys.put("layout/play_image_edit_item_layout_0", R.layout.play_image_edit_item_layout);
      sKeys.put("layout/play_image_item_layout_0", R.layout.play_image_item_layout);
      sKeys.put("layout/progressbar_layout_0", R.layout.progressbar_layout);
      sKeys.put("layout/rate_dialog_0", R.layout.rate_dialog);
      sKeys.put("layout/rate_feedback_dialog_0", R.layout.rate_feedback_dialog);
      sKeys.put("layout/rate_five_dialog_0", R.layout.rate_five_dialog);
      sKeys.put("layout/recent_activity_grid_item_layout_0", R.layout.recent_activity_grid_item_layout);
      sKeys.put("layout/recent_actvity_main_item_layout_0", R.layout.recent_actvity_main_item_layout);
      sKeys.put("layout/recent_share_item_layout_0", R.layout.recent_share_item_layout);
      sKeys.put("layout/request_dialog_0", R.layout.request_dialog);
      sKeys.put("layout/restart_dialog_layout_0", R.layout.restart_dialog_layout);
      sKeys.put("layout/safe_category_grid_item_layout_0", R.layout.safe_category_grid_item_layout);
      sKeys.put("layout/safe_category_list_item_layout_0", R.layout.safe_category_list_item_layout);
      sKeys.put("layout/sd_card_permission_dialog_0", R.layout.sd_card_permission_dialog);
      sKeys.put("layout/search_common_header_layout_for_sharing_0", R.layout.search_common_header_layout_for_sharing);
      sKeys.put("layout/search_image_item_layout_0", R.layout.search_image_item_layout);
      sKeys.put("layout/security_question_dialog_layout_0", R.layout.security_question_dialog_layout);
      sKeys.put("layout/select_cover_image_dialog_layout_0", R.layout.select_cover_image_dialog_layout);
      sKeys.put("layout/select_music_dialog_layout_0", R.layout.select_music_dialog_layout);
      sKeys.put("layout/select_songs_list_item_layout_0", R.layout.select_songs_list_item_layout);
      sKeys.put("layout/selected_track_dialog_0", R.layout.selected_track_dialog);
      sKeys.put("layout/share_common_header_layout_0", R.layout.share_common_header_layout);
      sKeys.put("layout/share_history_item_layout_0", R.layout.share_history_item_layout);
      sKeys.put("layout/share_info_dialog_0", R.layout.share_info_dialog);
      sKeys.put("layout/single_edit_dialog_layout_0", R.layout.single_edit_dialog_layout);
      sKeys.put("layout/sleep_timer_instruction_0", R.layout.sleep_timer_instruction);
      sKeys.put("layout/songs_list_item_layout_0", R.layout.songs_list_item_layout);
      // Landscape key for songs_list_item_layout; the video_list_item_layout pair below is the
      // last of the eleven landscape entries.
      sKeys.put("layout-land/songs_list_item_layout_0", R.layout.songs_list_item_layout);
      sKeys.put("layout/starred_images_list_item_layout_0", R.layout.starred_images_list_item_layout);
      sKeys.put("layout/starred_songs_list_item_layout_0", R.layout.starred_songs_list_item_layout);
      sKeys.put("layout/starred_video_list_item_layout_0", R.layout.starred_video_list_item_layout);
      sKeys.put("layout/theme_custom_recycler_item_0", R.layout.theme_custom_recycler_item);
      sKeys.put("layout/theme_recycler_item_0", R.layout.theme_recycler_item);
      sKeys.put("layout/uninstall_app_list_item_layout_0", R.layout.uninstall_app_list_item_layout);
      sKeys.put("layout/uninstall_dialog_layout_0", R.layout.uninstall_dialog_layout);
      sKeys.put("layout-land/video_list_item_layout_0", R.layout.video_list_item_layout);
      sKeys.put("layout/video_list_item_layout_0", R.layout.video_list_item_layout);
      sKeys.put("layout/video_share_list_item_layout_0", R.layout.video_share_list_item_layout);
      // Final entry, bringing the map to its 238 keys.
      sKeys.put("layout/youtube_video_list_iem_layout_0", R.layout.youtube_video_list_iem_layout);
    }
  }
}
