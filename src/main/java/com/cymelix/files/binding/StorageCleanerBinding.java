/*
 * Binds the cleaner fragment's layout into typed fields: a refresh layout and scroll view holding
 * a series of CardView groups. mapBindings walks the inflated tree once and fills a 159-slot array
 * from the id table. The private constructor casts slots 1 to 158 to their widget types for the
 * superclass and keeps slot 0, the root, as rootLayout. No variables or observable fields are
 * bound: dirtyFlags only records a pending rebind, executeBindings just clears it, and setVariable
 * and onFieldChange only return false.
 */
package com.cymelix.files.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.cymelix.files.R;

/**
 * This class itself declares only the id table, rootLayout and the dirty flag. Every other view is
 * handed to the superclass constructor.
 */
public class StorageCleanerBinding extends FragmentCleanBinding {

    /**
     * No included layouts are declared, so mapBindings resolves every view from this one tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the bindings array. Slots start at 1 because
     * mapBindings puts the root at 0. Each value must stay below the 159 passed to mapBindings, or
     * it would index past the array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2 receive the SwipeRefreshLayout and NestedScrollView casts. Slots 3 to 5
        // receive two TextViews and the ProgressBar.
        sViewsWithIds.put(R.id.swipeRefreshClean, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.tvCanbeCleaned, 3);
        sViewsWithIds.put(R.id.tvSize, 4);
        sViewsWithIds.put(R.id.pbInternalStorage, 5);
        // Slots 6 to 12 form one seven-slot card group: the CardView, its LinearLayout, an icon,
        // then four texts ending with the delete text. Slots 13 to 19 repeat the same seven-slot
        // shape.
        sViewsWithIds.put(R.id.cvJunkFiles, 6);
        sViewsWithIds.put(R.id.linearLayoutJunkFiles, 7);
        sViewsWithIds.put(R.id.ivJunkFiles, 8);
        sViewsWithIds.put(R.id.tvJunkFiles, 9);
        sViewsWithIds.put(R.id.tvJunkFilesSize, 10);
        sViewsWithIds.put(R.id.tvJunkFilesDesc, 11);
        sViewsWithIds.put(R.id.tvJunkFilesDelete, 12);
        sViewsWithIds.put(R.id.cvTrash, 13);
        sViewsWithIds.put(R.id.linearLayoutTrash, 14);
        sViewsWithIds.put(R.id.ivTrashIcon, 15);
        sViewsWithIds.put(R.id.tvTrash, 16);
        sViewsWithIds.put(R.id.tvTrashSize, 17);
        sViewsWithIds.put(R.id.tvTrashDesc, 18);
        sViewsWithIds.put(R.id.tvTrashDelete, 19);
        // The duplicate group runs from 20 to 42. Card and layout sit at 20 and 21 and the preview
        // list at 22, followed by three file previews of five slots each and five summary texts.
        sViewsWithIds.put(R.id.cvDuplicate, 20);
        sViewsWithIds.put(R.id.linearLayoutDuplicate, 21);
        sViewsWithIds.put(R.id.llDuplicateList, 22);
        // Each preview takes five consecutive slots in the order frame, image, inner layout, type
        // icon, text. File 1 uses 23 to 27, file 2 uses 28 to 32 and file 3 uses 33 to 37.
        sViewsWithIds.put(R.id.flDupFile1, 23);
        sViewsWithIds.put(R.id.ivDupFile1, 24);
        sViewsWithIds.put(R.id.linDupFile1, 25);
        sViewsWithIds.put(R.id.ivTypeDupFile1, 26);
        sViewsWithIds.put(R.id.tvDupFile1, 27);
        sViewsWithIds.put(R.id.flDupFile2, 28);
        sViewsWithIds.put(R.id.ivDupFile2, 29);
        sViewsWithIds.put(R.id.linDupFile2, 30);
        sViewsWithIds.put(R.id.ivTypeDupFile2, 31);
        sViewsWithIds.put(R.id.tvDupFile2, 32);
        sViewsWithIds.put(R.id.flDupFile3, 33);
        sViewsWithIds.put(R.id.ivDupFile3, 34);
        sViewsWithIds.put(R.id.linDupFile3, 35);
        sViewsWithIds.put(R.id.ivTypeDupFile3, 36);
        sViewsWithIds.put(R.id.tvDupFile3, 37);
        // Count, title, size, description and delete texts occupy slots 38 to 42. The constructor
        // passes them up in the order 38, 42, 41, 40, 39, so changing one slot means finding it by
        // number in the argument list.
        sViewsWithIds.put(R.id.tvDuplicateCount, 38);
        sViewsWithIds.put(R.id.tvDuplicateTitle, 39);
        sViewsWithIds.put(R.id.tvDuplicateSize, 40);
        sViewsWithIds.put(R.id.tvDuplicateDesc, 41);
        sViewsWithIds.put(R.id.tvDuplicateDelete, 42);
        // The large-files group copies the duplicate group shifted by 23. Card is at 43, layout
        // 44, list 45, previews start at 46, 51 and 56, and the summary texts run from 61 to 65.
        sViewsWithIds.put(R.id.cvLargeFiles, 43);
        sViewsWithIds.put(R.id.linearLayoutLargeFiles, 44);
        sViewsWithIds.put(R.id.llLargeFilesList, 45);
        sViewsWithIds.put(R.id.flLargeFile1, 46);
        sViewsWithIds.put(R.id.ivLargeFile1, 47);
        sViewsWithIds.put(R.id.linLargeFile1, 48);
        sViewsWithIds.put(R.id.ivTypeLargeFile1, 49);
        sViewsWithIds.put(R.id.tvLargeFile1, 50);
        sViewsWithIds.put(R.id.flLargeFile2, 51);
        sViewsWithIds.put(R.id.ivLargeFile2, 52);
        sViewsWithIds.put(R.id.linLargeFile2, 53);
        sViewsWithIds.put(R.id.ivTypeLargeFile2, 54);
        sViewsWithIds.put(R.id.tvLargeFile2, 55);
        sViewsWithIds.put(R.id.flLargeFile3, 56);
        sViewsWithIds.put(R.id.ivLargeFile3, 57);
        sViewsWithIds.put(R.id.linLargeFile3, 58);
        sViewsWithIds.put(R.id.ivTypeLargeFile3, 59);
        sViewsWithIds.put(R.id.tvLargeFile3, 60);
        sViewsWithIds.put(R.id.tvLargeCount, 61);
        sViewsWithIds.put(R.id.tvLargeTitle, 62);
        sViewsWithIds.put(R.id.tvLargeSize, 63);
        sViewsWithIds.put(R.id.tvLargeDesc, 64);
        sViewsWithIds.put(R.id.tvLargeDelete, 65);
        // Slots 66 to 71 are a smaller card with no preview list: card, layout, one icon and three
        // texts ending with the continue text.
        sViewsWithIds.put(R.id.cvFreeUpMoreSpace, 66);
        sViewsWithIds.put(R.id.linearLayoutFreeUpMoreSpace, 67);
        sViewsWithIds.put(R.id.ivUnusedIcon, 68);
        sViewsWithIds.put(R.id.tvFreeUpTitle, 69);
        sViewsWithIds.put(R.id.tvFreeUpDesc, 70);
        sViewsWithIds.put(R.id.tvFreeUpContinue, 71);
        // The app-cache group spans 72 to 85. Its previews are only a frame and an image, two
        // slots each at 75, 77 and 79, so its summary texts start at 81 instead of after fifteen
        // preview slots.
        sViewsWithIds.put(R.id.cvAppCache, 72);
        sViewsWithIds.put(R.id.linearLayoutAppCache, 73);
        sViewsWithIds.put(R.id.llAppCacheList, 74);
        sViewsWithIds.put(R.id.flAppCache1, 75);
        sViewsWithIds.put(R.id.ivAppCache1, 76);
        sViewsWithIds.put(R.id.flAppCache2, 77);
        sViewsWithIds.put(R.id.ivAppCache2, 78);
        sViewsWithIds.put(R.id.flAppCache3, 79);
        sViewsWithIds.put(R.id.ivAppCache3, 80);
        sViewsWithIds.put(R.id.tvAppCacheCount, 81);
        sViewsWithIds.put(R.id.tvAppCache, 82);
        sViewsWithIds.put(R.id.tvAppCacheSize, 83);
        sViewsWithIds.put(R.id.tvAppCacheDesc, 84);
        sViewsWithIds.put(R.id.tvAppCacheDelete, 85);
        // The app-usage group spans 86 to 97. It uses the same two-slot previews at 89, 91 and 93
        // (images named ivAop1 to ivAop3) but ends with three texts instead of five: count at 95,
        // size at 96 and the uninstall text at 97.
        sViewsWithIds.put(R.id.cvAppUsage, 86);
        sViewsWithIds.put(R.id.linearLayoutAppUsage, 87);
        sViewsWithIds.put(R.id.llUnusedAppList, 88);
        sViewsWithIds.put(R.id.flApp1, 89);
        sViewsWithIds.put(R.id.ivAop1, 90);
        sViewsWithIds.put(R.id.flApp2, 91);
        sViewsWithIds.put(R.id.ivAop2, 92);
        sViewsWithIds.put(R.id.flApp3, 93);
        sViewsWithIds.put(R.id.ivAop3, 94);
        sViewsWithIds.put(R.id.tvUnusedCount, 95);
        sViewsWithIds.put(R.id.tvUnusedAppSize, 96);
        sViewsWithIds.put(R.id.tvAppUsageUninstall, 97);
        // Slots 98 to 104 repeat the seven-slot single-card shape first used at 6.
        sViewsWithIds.put(R.id.cvScreenshots, 98);
        sViewsWithIds.put(R.id.linearLayoutScreenshots, 99);
        sViewsWithIds.put(R.id.ivScreenshots, 100);
        sViewsWithIds.put(R.id.tvScreenshots, 101);
        sViewsWithIds.put(R.id.tvScreenshotsSize, 102);
        sViewsWithIds.put(R.id.tvScreenshotsDesc, 103);
        sViewsWithIds.put(R.id.tvScreenshotsDelete, 104);
        // Slots 105 to 127 repeat the five-slot preview pattern. Card is at 105, layout 106, list
        // 107 and previews at 108, 113 and 118, followed by the count at 123 and title, size,
        // description and delete at 124 to 127.
        sViewsWithIds.put(R.id.cvWhatsapp, 105);
        sViewsWithIds.put(R.id.linearLayoutWhatsapp, 106);
        sViewsWithIds.put(R.id.llWsupList, 107);
        sViewsWithIds.put(R.id.flWsupFile1, 108);
        sViewsWithIds.put(R.id.ivWsupFile1, 109);
        sViewsWithIds.put(R.id.linWsupFile1, 110);
        sViewsWithIds.put(R.id.ivTypeWsupFile1, 111);
        sViewsWithIds.put(R.id.tvWsupFile1, 112);
        sViewsWithIds.put(R.id.flWsupFile2, 113);
        sViewsWithIds.put(R.id.ivWsupFile2, 114);
        sViewsWithIds.put(R.id.linWsupFile2, 115);
        sViewsWithIds.put(R.id.ivTypeWsupFile2, 116);
        sViewsWithIds.put(R.id.tvWsupFile2, 117);
        sViewsWithIds.put(R.id.flWsupFile3, 118);
        sViewsWithIds.put(R.id.ivWsupFile3, 119);
        sViewsWithIds.put(R.id.linWsupFile3, 120);
        sViewsWithIds.put(R.id.ivTypeWsupFile3, 121);
        sViewsWithIds.put(R.id.tvWsupFile3, 122);
        sViewsWithIds.put(R.id.tvWsupCount, 123);
        sViewsWithIds.put(R.id.tvWhatsapp, 124);
        sViewsWithIds.put(R.id.tvWhatsappSize, 125);
        sViewsWithIds.put(R.id.tvWhatsappDesc, 126);
        sViewsWithIds.put(R.id.tvWhatsappDelete, 127);
        // The downloads group, 128 to 150, has the same shape. Card is at 128, layout 129, list
        // 130, previews at 131, 136 and 141, then the count at 146 and texts at 147 to 150.
        sViewsWithIds.put(R.id.cvDownloadFiles, 128);
        sViewsWithIds.put(R.id.linearLayoutDownload, 129);
        sViewsWithIds.put(R.id.llDownloadList, 130);
        sViewsWithIds.put(R.id.flDownloadFile1, 131);
        sViewsWithIds.put(R.id.ivDownloadFile1, 132);
        sViewsWithIds.put(R.id.linDownloadFile1, 133);
        sViewsWithIds.put(R.id.ivTypeDownloadFile1, 134);
        sViewsWithIds.put(R.id.tvDownloadFile1, 135);
        sViewsWithIds.put(R.id.flDownloadFile2, 136);
        sViewsWithIds.put(R.id.ivDownloadFile2, 137);
        sViewsWithIds.put(R.id.linDownloadFile2, 138);
        sViewsWithIds.put(R.id.ivTypeDownloadFile2, 139);
        sViewsWithIds.put(R.id.tvDownloadFile2, 140);
        sViewsWithIds.put(R.id.flDownloadFile3, 141);
        sViewsWithIds.put(R.id.ivDownloadFile3, 142);
        sViewsWithIds.put(R.id.linDownloadFile3, 143);
        sViewsWithIds.put(R.id.ivTypeDownloadFile3, 144);
        sViewsWithIds.put(R.id.tvDownloadFile3, 145);
        sViewsWithIds.put(R.id.tvDownloadCount, 146);
        sViewsWithIds.put(R.id.tvDownloadTitle, 147);
        sViewsWithIds.put(R.id.tvDownloadedSize, 148);
        sViewsWithIds.put(R.id.tvDownloadDesc, 149);
        sViewsWithIds.put(R.id.tvDownloadDelete, 150);
        // Slots 151 to 157 hold two card-and-layout pairs: card 151 with layout 152, and card 154
        // with layout 155. A text at 153 sits between the pairs and two texts follow at 156 and
        // 157.
        sViewsWithIds.put(R.id.cvPrivacyProtect, 151);
        sViewsWithIds.put(R.id.linearLayoutProtect, 152);
        sViewsWithIds.put(R.id.tvPrivacyTitle, 153);
        sViewsWithIds.put(R.id.cvPrivacy, 154);
        sViewsWithIds.put(R.id.linearLayoutPrivacy, 155);
        sViewsWithIds.put(R.id.tvProtect, 156);
        sViewsWithIds.put(R.id.tvProtectDesc, 157);
        // The RecyclerView takes the last slot, 158. Adding a view id means giving it slot 159,
        // raising the array size passed to mapBindings to 160, and passing the new view through
        // the constructor.
        sViewsWithIds.put(R.id.rvProtectedPermissions, 158);
    }
    // views
    private final RelativeLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    public StorageCleanerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 159 is the highest slot, 158, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 159, sIncludes, sViewsWithIds));
    }

    private StorageCleanerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, grouped by widget type rather than slot
        // number. The 12 CardViews come first, starting with slot 72, then FrameLayouts, image
        // views, LinearLayouts, the ProgressBar, RecyclerView, NestedScrollView and
        // SwipeRefreshLayout, with TextViews last. A cast that does not match the view's real
        // class throws ClassCastException during construction. The 0 before the views is the local
        // field count, so no observable fields are tracked.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[72]
                , (androidx.cardview.widget.CardView) bindings[86]
                , (androidx.cardview.widget.CardView) bindings[128]
                , (androidx.cardview.widget.CardView) bindings[20]
                , (androidx.cardview.widget.CardView) bindings[66]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[43]
                , (androidx.cardview.widget.CardView) bindings[154]
                , (androidx.cardview.widget.CardView) bindings[151]
                , (androidx.cardview.widget.CardView) bindings[98]
                , (androidx.cardview.widget.CardView) bindings[13]
                , (androidx.cardview.widget.CardView) bindings[105]
                , (android.widget.FrameLayout) bindings[89]
                , (android.widget.FrameLayout) bindings[91]
                , (android.widget.FrameLayout) bindings[93]
                , (android.widget.FrameLayout) bindings[75]
                , (android.widget.FrameLayout) bindings[77]
                , (android.widget.FrameLayout) bindings[79]
                , (android.widget.FrameLayout) bindings[131]
                , (android.widget.FrameLayout) bindings[136]
                , (android.widget.FrameLayout) bindings[141]
                , (android.widget.FrameLayout) bindings[23]
                , (android.widget.FrameLayout) bindings[28]
                , (android.widget.FrameLayout) bindings[33]
                , (android.widget.FrameLayout) bindings[46]
                , (android.widget.FrameLayout) bindings[51]
                , (android.widget.FrameLayout) bindings[56]
                , (android.widget.FrameLayout) bindings[108]
                , (android.widget.FrameLayout) bindings[113]
                , (android.widget.FrameLayout) bindings[118]
                , (android.widget.ImageView) bindings[90]
                , (android.widget.ImageView) bindings[92]
                , (android.widget.ImageView) bindings[94]
                , (android.widget.ImageView) bindings[76]
                , (android.widget.ImageView) bindings[78]
                , (android.widget.ImageView) bindings[80]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[132]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[137]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[142]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[100]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (android.widget.ImageView) bindings[134]
                , (android.widget.ImageView) bindings[139]
                , (android.widget.ImageView) bindings[144]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[49]
                , (android.widget.ImageView) bindings[54]
                , (android.widget.ImageView) bindings[59]
                , (android.widget.ImageView) bindings[111]
                , (android.widget.ImageView) bindings[116]
                , (android.widget.ImageView) bindings[121]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[68]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[109]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[114]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[119]
                , (android.widget.LinearLayout) bindings[133]
                , (android.widget.LinearLayout) bindings[138]
                , (android.widget.LinearLayout) bindings[143]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[48]
                , (android.widget.LinearLayout) bindings[53]
                , (android.widget.LinearLayout) bindings[58]
                , (android.widget.LinearLayout) bindings[110]
                , (android.widget.LinearLayout) bindings[115]
                , (android.widget.LinearLayout) bindings[120]
                , (android.widget.LinearLayout) bindings[73]
                , (android.widget.LinearLayout) bindings[87]
                , (android.widget.LinearLayout) bindings[129]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[67]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[44]
                , (android.widget.LinearLayout) bindings[155]
                , (android.widget.LinearLayout) bindings[152]
                , (android.widget.LinearLayout) bindings[99]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[106]
                , (android.widget.LinearLayout) bindings[74]
                , (android.widget.LinearLayout) bindings[130]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[45]
                , (android.widget.LinearLayout) bindings[88]
                , (android.widget.LinearLayout) bindings[107]
                , (android.widget.ProgressBar) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[158]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                , (android.widget.TextView) bindings[82]
                , (android.widget.TextView) bindings[81]
                , (android.widget.TextView) bindings[85]
                , (android.widget.TextView) bindings[84]
                , (android.widget.TextView) bindings[83]
                , (android.widget.TextView) bindings[97]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[146]
                , (android.widget.TextView) bindings[150]
                , (android.widget.TextView) bindings[149]
                , (android.widget.TextView) bindings[135]
                , (android.widget.TextView) bindings[140]
                , (android.widget.TextView) bindings[145]
                , (android.widget.TextView) bindings[147]
                , (android.widget.TextView) bindings[148]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[71]
                , (android.widget.TextView) bindings[70]
                , (android.widget.TextView) bindings[69]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[61]
                , (android.widget.TextView) bindings[65]
                , (android.widget.TextView) bindings[64]
                , (android.widget.TextView) bindings[50]
                , (android.widget.TextView) bindings[55]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[63]
                , (android.widget.TextView) bindings[62]
                , (android.widget.TextView) bindings[153]
                , (android.widget.TextView) bindings[156]
                , (android.widget.TextView) bindings[157]
                , (android.widget.TextView) bindings[101]
                , (android.widget.TextView) bindings[104]
                , (android.widget.TextView) bindings[103]
                , (android.widget.TextView) bindings[102]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[96]
                , (android.widget.TextView) bindings[95]
                , (android.widget.TextView) bindings[124]
                , (android.widget.TextView) bindings[127]
                , (android.widget.TextView) bindings[126]
                , (android.widget.TextView) bindings[125]
                , (android.widget.TextView) bindings[123]
                , (android.widget.TextView) bindings[112]
                , (android.widget.TextView) bindings[117]
                , (android.widget.TextView) bindings[122]
        );
        // Slot 0 is the layout's root. It is kept in this class instead of going to the
        // superclass.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view, so DataBindingUtil can later find the
        // binding from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass. Since nothing is bound,
        // that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writes in invalidateAll and executeBindings, so a write
        // made in either method is seen here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, so writing 1 here and starting at -1 mean the
            // same to hasPendingBindings.
            dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings rather than running it at once, so
        // hasPendingBindings stays true until that pass runs.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views are written, so clearing the flag is the entire binding pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variableId, so no value can be bound through this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change report never triggers a rebind. With a local field count
        // of 0, no observable is registered to report one.
        return false;
    }
}
