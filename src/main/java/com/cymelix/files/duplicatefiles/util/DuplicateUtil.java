/*
 * Static helpers for finding duplicate files. The MD5 digest of a file's contents comes in three
 * forms: raw bytes through MessageDigest, a Guava HashCode, or its hex string. Files with equal
 * content get equal values. There are also helpers for the processor count, a readable size string
 * and a short toast.
 */
package com.cymelix.files.duplicatefiles.util;

import android.content.Context;
import android.widget.Toast;

import com.google.common.hash.HashCode;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

public class DuplicateUtil {

    /**
     * Streams the file into the digest in 1024-byte chunks. A path that is not a regular file
     * reads no bytes, so the result is the MD5 of empty input. An IOException partway through
     * yields the digest of the bytes read so far.
     */
    public static byte[] fileHash(File file) {
        FileInputStream fis = null;
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            if(file.isFile() && file.exists()) {
                fis = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int numRead;
                do {
                    numRead = fis.read(buffer);
                    if (numRead != -1) {
                        md.update(buffer, 0, numRead);
                    }
                } while (numRead != -1);
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md.digest();
    }

    public static HashCode fileHashUnique(File file) {
        HashCode hash = null;
        try {
            // Guava reads the whole byte source. On an IOException the method returns null, so
            // callers must check for it.
            hash = Files.asByteSource(file).hash(Hashing.md5());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return hash;
    }

    /**
     * Returns null when hashing fails, as fileHashUnique does.
     */
    public static String fileHashUniqueString(File file) {
        HashCode hash = null;
        try {
            hash = Files.asByteSource(file).hash(Hashing.md5());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // HashCode.toString gives lowercase hex, 32 characters for MD5, so two equal files produce
        // equal strings that can serve as map keys.
        return hash == null ? null : hash.toString();
    }

    public static int getNumberOfCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Thresholds step by powers of 1024 and values are shown with two decimals. For example, 1536
     * is at least 1024 but below 1048576, so it gives 1536/1024 = "1.50 KB".
     */
    public static String getStringSizeLengthFile(long size) {

        DecimalFormat df = new DecimalFormat("0.00");

        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;


        if(size < sizeKb)
            return df.format(size)+ " Bytes";
        else if(size < sizeMb)
            return df.format(size / sizeKb)+ " KB";
        else if(size < sizeGb)
            return df.format(size / sizeMb) + " MB";
        else if(size < sizeTerra)
            return df.format(size / sizeGb) + " GB";



        return "0 Bytes";
    }

    public static void toastShort(Context c,String st)
    {
        Toast.makeText(c, st, Toast.LENGTH_SHORT).show();
    }
}
