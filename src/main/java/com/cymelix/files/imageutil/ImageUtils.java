/*
 * Static helpers for theme backgrounds and image files. The two wallpaper setters read the saved
 * theme name and map it through Constants.themeNames to a resource array indexed by
 * Constants.currentIndex. For the custom theme, themeNames[4], they instead decode the file at
 * that index in Constants.themesPath. If permission, the folder or files are missing, they fall
 * back to the default theme and persist that choice. Image loading reads bounds first, picks a
 * sample size, decodes, then rotates from EXIF data; the rest checks space, saves PNGs, tests
 * intent handlers and shows a dialog.
 */
package com.cymelix.files.imageutil;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.exifinterface.media.ExifInterface;

import com.cymelix.files.R;
import com.cymelix.files.binding.MessageDialogBinding;
import com.cymelix.files.utility.Constants;
import com.cymelix.files.utility.AppPreferences;
import com.cymelix.files.utility.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class ImageUtils {

    /**
     * Blurred variant of setWallpaper. Any exception is swallowed and leaves the background
     * unchanged, such as Constants.currentIndex lying outside the file listing.
     */
    public static void setWallpaperBackground(Context context, View image) {

        try {

            Bitmap icon = null;

            BitmapDrawable imageDrawable;

            String themesOption = AppPreferences.getInstance(context).getThemeValue();
            if (themesOption.equalsIgnoreCase(Constants.themeNames[4])) {

                // Without write permission the custom folder is never read; the default background
                // is drawn and the saved theme is reset.
                int checkWriteFilePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (checkWriteFilePermission != PackageManager.PERMISSION_GRANTED) {
                    setDefaultBackground(context, image);
                    return;
                }
                File file = new File(Constants.themesPath);
                if (file.exists()) {
                    File[] files = file.listFiles();
                    if (files != null) {

                        if (files.length > 0) {

                            Bitmap bitmap = ImageUtils.decodePreviewBitmap(files[Constants.currentIndex].getAbsolutePath());
                            icon = FileUtils.blurBitmap(bitmap, 0.3f, 10);
                        } else {
                            setDefaultBackground(context, image);
                            return;
                        }
                    } else {
                        setDefaultBackground(context, image);
                        return;
                    }
                } else {
                    setDefaultBackground(context, image);
                    return;
                }

            } else {
                // Built-in themes decode their resource directly; a name matching none of
                // themeNames[0..3] gets id 0 from getThemeResource.
                icon = BitmapFactory.decodeResource(context.getResources(), getThemeResource(themesOption));
                icon = FileUtils.blurBitmap(icon, 0.3f, 10);
            }

            imageDrawable = new BitmapDrawable(context.getResources(), icon);
            image.setBackground(imageDrawable);
        } catch (Exception ignored) {
        }

    }


    /**
     * Persists themeNames[0] before drawing, so later calls take the resource branch instead of
     * retrying the custom folder. It has no try block; when called from setWallpaperBackground,
     * the caller's catch absorbs its exceptions.
     */
    private static void setDefaultBackground(Context context, View image) {

        AppPreferences.getInstance(context).setThemeValue(Constants.themeNames[0]);
        int themeResource = Constants.backgroundResIds[Constants.currentIndex];
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), themeResource);
        icon = FileUtils.blurBitmap(icon, 0.3f, 10);
        BitmapDrawable imageDrawable = new BitmapDrawable(context.getResources(), icon);
        image.setBackground(imageDrawable);
    }

    /**
     * Unblurred counterpart of setDefaultBackground with the same preference reset. An ImageView
     * gets the drawable as its image, any other view as its background.
     */
    private static void setDefaultImage(Context context, View image) {
        AppPreferences.getInstance(context).setThemeValue(Constants.themeNames[0]);
        int themeResource = Constants.backgroundResIds[Constants.currentIndex];
        if (image instanceof ImageView) {
            ((ImageView) image).setImageResource(themeResource);
        } else {
            image.setBackgroundResource(themeResource);
        }
    }

    /**
     * Same theme resolution as setWallpaperBackground but without blurring, and exceptions are
     * likewise swallowed. A null custom bitmap (see fixOrientation) clears an ImageView.
     */
    public static void setWallpaper(Context context, View imageView) {
        try {
            String themesOption = AppPreferences.getInstance(context).getThemeValue();
            if (themesOption.equalsIgnoreCase(Constants.themeNames[4])) {

                int checkWriteFilePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (checkWriteFilePermission == PackageManager.PERMISSION_GRANTED) {
                    File file = new File(Constants.themesPath);
                    if (file.exists()) {
                        File[] files = file.listFiles();
                        if (files != null) {

                            if (files.length > 0) {
                                Bitmap bitmap = ImageUtils.decodePreviewBitmap(files[Constants.currentIndex].getAbsolutePath());
                                if (imageView instanceof ImageView) {
                                    ((ImageView) imageView).setImageBitmap(bitmap);
                                } else {
                                    imageView.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                                }

                            } else {
                                setDefaultImage(context, imageView);
                            }
                        } else {
                            setDefaultImage(context, imageView);
                        }
                    } else {
                        setDefaultImage(context, imageView);
                    }
                } else {
                    setDefaultImage(context, imageView);
                }
            } else {
                if (imageView instanceof ImageView) {
                    ((ImageView) imageView).setImageResource(getThemeResource(themesOption));
                } else {
                    imageView.setBackgroundResource(getThemeResource(themesOption));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Example: a 4000x3000 image with a 350x600 target gives rounded ratios 5 (3000/600) and 11
     * (4000/350), so 5 is taken. Then 12,000,000 / 25 = 480,000 exceeds the cap of 420,000, so it
     * rises to 6 (about 333,333).
     */
    static private int calculateInSampleSize(BitmapFactory.Options options, int dstWidth, int dstHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > dstHeight || width > dstWidth) {
            int heightSampleSize = Math.round((float) height / (float) dstHeight);
            int widthSampleSize = Math.round((float) width / (float) dstWidth);

            // Choose the smaller ratio as the inSampleSize value.
            inSampleSize = heightSampleSize <= widthSampleSize ? heightSampleSize : widthSampleSize;

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into the memory allocated to our
            // app, so we check that too.
            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = dstWidth * dstHeight * 2;

            // A ratio that rounds to 0 makes this a float division by zero, which is Infinity, so
            // the loop lifts the size to at least 1.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Uses primary external storage when mounted, else the data directory. Returns whole mebibytes
     * by integer division, e.g. 15,728,639 bytes gives 14.
     */
    static public long getFreeSpaceMb() {
        final String path = Environment.getDataDirectory().getPath();
        String SDCARD = "";
        if (ImageUtils.isExternalStorageMounted()) {
            final String sdcardPath = Environment.getExternalStorageDirectory().getPath();
            SDCARD = sdcardPath;
        } else {
            SDCARD = path;
        }
        StatFs stat = new StatFs(SDCARD);
        long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();

        return bytesAvailable / (1024 * 1024);
    }

    /**
     * Matching ignores case. Any other name returns 0, including the custom theme name.
     */
    static public int getThemeResource(String themesOption) {
        int themeResource = 0;
        if (themesOption.equalsIgnoreCase(Constants.themeNames[0])) {
            themeResource = Constants.backgroundResIds[Constants.currentIndex];
        } else if (themesOption.equalsIgnoreCase(Constants.themeNames[1])) {
            themeResource = Constants.solidResIds[Constants.currentIndex];
        } else if (themesOption.equalsIgnoreCase(Constants.themeNames[2])) {
            themeResource = Constants.darkThemeBackgroundResIds[Constants.currentIndex];
        } else if (themesOption.equalsIgnoreCase(Constants.themeNames[3])) {
            themeResource = Constants.lightThemeBackgroundResIds[Constants.currentIndex];
        }

        return themeResource;
    }

    /**
     * The first decode only fills outWidth and outHeight, so the sample size is chosen without
     * allocating pixels; the second decodes at that size. The result can be null if decoding fails
     * or the EXIF read throws.
     */
    static public Bitmap decodeSampledBitmap(String filePath, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        return filePath != null
            ? fixOrientation(bitmap, filePath)
            : bitmap;
    }

    /**
     * Same two-pass decode with a 350x600 target.
     */
    public static Bitmap decodePreviewBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 350, 600);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        return filePath != null
            ? fixOrientation(bitmap, filePath)
            : bitmap;
    }

    /**
     * Same two-pass decode with a 720x720 target.
     */
    public static Bitmap decodeWallpaperBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 720, 720);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        return filePath != null
            ? fixOrientation(bitmap, filePath)
            : bitmap;
    }

    /**
     * True only when at least one activity matches with MATCH_DEFAULT_ONLY; any Throwable gives
     * false.
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        boolean canHandle = false;
        try {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                List<ResolveInfo> list =
                    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (list != null && list.size() > 0) {
                    canHandle = true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return canHandle;
    }

    /**
     * Compares truncated mebibytes, so free space must reach 11 MiB; 10.9 MiB truncates to 10 and
     * fails.
     */
    public static boolean hasEnoughSpace() {
        return ImageUtils.getFreeSpaceMb() > 10;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static Bitmap fitBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {

        // A non-positive bound skips fitting, and an image already inside the box is returned as
        // the same instance. Otherwise a new scaled bitmap is returned and the input is not
        // recycled.
        if (maxHeight > 0 && maxWidth > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            if (width <= maxWidth && height <= maxHeight) {
                return bitmap;
            }

            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;

            // The side that binds is fitted, chosen by comparing the image's shape with the box's.
            // E.g. box 800x600 and image 2000x500 (ratio 4) gives 800x200.
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }

            bitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
        }

        return bitmap;
    }

    /**
     * Recycles the input, so a bitmap that fixOrientation rotates must not be used again by the
     * caller.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return newBitmap;
    }

    /**
     * Handles only the three pure rotations; flips, transposes and unknown values return the
     * bitmap unrotated. An IOException while reading EXIF yields null instead of the decoded
     * bitmap.
     */
    private static Bitmap fixOrientation(Bitmap output, String fileName) {
        try {
            ExifInterface exifInterface = new ExifInterface(fileName);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateBitmap(output, 90);

                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateBitmap(output, 180);

                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateBitmap(output, 270);

                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    return output;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates outputDir if absent and names the file from the current time in milliseconds. A file
     * already at that name is deleted first.
     */
    public static String saveBitmap(Bitmap bitmap, String outputDir) {


        if (!new File(outputDir).exists()) {
            new File(outputDir).mkdirs();

        }
        String data = File.separator + "File_IMG_" + Calendar.getInstance().getTimeInMillis() + ".png";

        try {
            File file = new File(outputDir + data);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }


        FileOutputStream out = null;

        // The stream is closed in finally whether or not compression threw. A failure is only
        // printed, and a path string is still returned.
        try {
            out = new FileOutputStream(outputDir + data);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // PNG is a lossless format, the compression factor (100) is ignored
            return outputDir + data;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return outputDir + File.separator + data;

    }

    /**
     * The dialog has no title and a transparent window, so the inflated layout supplies its whole
     * look. It is not cancelable, so only a tap on buttonLayout closes it.
     */
    public static void showLowStorageDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        MessageDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.database_issue_dialog_layout, null, false);
        dialog.setContentView(binding.getRoot());
        TextView heading = binding.messageText;
        heading.setText(activity.getString(R.string.low_storage_error_content));
        dialog.setCancelable(false);

        binding.buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Showing is skipped on a finishing activity, whose window may already be going away.
        if (!activity.isFinishing())
            dialog.show();
    }
}
