/*
 * Each call builds a new modifiable list of twelve drawable ids in a fixed order, so a caller may
 * change its copy without affecting later calls.
 */
package syrevex.github.io.ananas.editimage.utils;

import com.cymelix.files.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Source of the sticker images offered by the sticker editor (drawable resource ids).
 */
public class StickerUtils {
    public static ArrayList<Integer> getStickerList() {
        // Wrapped in an ArrayList because Arrays.asList alone returns a fixed-size list.
        return new ArrayList<>(Arrays.asList(
                R.drawable.ic_star_black_24dp, R.drawable.ic_star_border_black_24dp,
                R.drawable.ic_done_white_24dp, R.drawable.ic_cancel_white_24dp,
                R.drawable.ic_photo_white_24dp, R.drawable.ic_type_music,
                R.drawable.ic_radar, R.drawable.ic_qr_code,
                R.drawable.app_icon, R.drawable.folder_image,
                R.drawable.ic_user_icon, R.drawable.ic_battery));
    }
}
