package com.cymelix.files.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Thumbnails of the files in the safe. The files themselves are encrypted, so when one is put into
 * the safe a small preview is kept in Constants.thumbsPath under FileUtils.hashFileName of its
 * name; the safe's lists decode it from there, and it is deleted with the file.
 */
public class ImageUtils {

    private static File thumbnailFile(String key) {
        return new File(Constants.thumbsPath, key);
    }

    public static void save(String key, Bitmap bitmap) {
        File file = thumbnailFile(key);
        // Creates the thumbnail folder on first save; without it, opening the stream fails.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value is ignored. A failed write is only logged and
            // leaves no thumbnail.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the image at path scaled down to about width x height; null when there is none.
     */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so the full-size image is never allocated just
        // to pick the sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while half the image still covers the requested size. For
        // example, 4000x3000 asked at 500x500 stops at 4 and decodes 1000x750.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void deleteCachedThumbnail(String key) {
        // A failed delete is ignored.
        thumbnailFile(key).delete();
    }
}
