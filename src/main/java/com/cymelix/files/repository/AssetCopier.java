/*
 * Copies a bundled asset byte for byte into a file, and reads bundled text assets such as upgrade
 * scripts. For copies, I/O failures become a DatabaseCopyException; for reads, they become null.
 * copyAsset opens the asset and hands the stream to copyStream, which writes it to the
 * destination. upgradeScriptPath builds the asset name that readAssetText loads, so a missing
 * script simply yields null.
 */
package com.cymelix.files.repository;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Locale;

class AssetCopier {


    /**
     * Closes only the input stream, since copyStream closes its own output. A
     * DatabaseCopyException thrown by copyStream is unchecked, so it passes through the
     * IOException catch unchanged and keeps its own message.
     */
    public static void copyAsset(Context context, String assetPath, File destination) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(assetPath);
            copyStream(inputStream, destination);
        } catch (IOException e) {
            throw new DatabaseCopyException("Failed to openDB database from assets/" + assetPath);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                    // Ignore
                }
            }
        }
    }

    private static void copyStream(InputStream inputStream, File destination) {
        FileOutputStream outputStream = null;
        try {
            // FileOutputStream truncates an existing destination. If the file cannot be opened,
            // for example because its parent directory is missing, the FileNotFoundException maps
            // to the first message below.
            outputStream = new FileOutputStream(destination);
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream, which ends the loop. Each write copies only the
            // bytes actually read into the 1024-byte buffer.
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (FileNotFoundException e) {
            throw new DatabaseCopyException("Failed to openDB database destination");
        } catch (IOException e) {
            throw new DatabaseCopyException("Failed to copy external database to the destination");
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    /**
     * Locale.US keeps the version digits in ASCII. For example, ("database", 3, 4) gives
     * "database/upgrade_from_3_to_4.sql" where the separator is '/'.
     */
    public static String upgradeScriptPath(String basePath, int oldVersion, int newVersion) {
        return basePath + File.separator + String.format(Locale.US, "upgrade_from_%d_to_%d.sql", oldVersion, newVersion);
    }

    /**
     * Lines are joined with a newline, so tokens on adjacent lines stay separated. Returns null for
     * empty content or on an I/O error.
     */
    private static String readText(InputStream inputStream) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charset.defaultCharset()));
            StringBuilder stringBuilder = new StringBuilder();
            String readString;
            while ((readString = bufferedReader.readLine()) != null) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append('\n');
                }
                stringBuilder.append(readString);
            }
            // Content that is empty or all blank-free nothing returns null, the same as a missing
            // asset, so callers treat it as no script.
            return stringBuilder.length() > 0 ? stringBuilder.toString() : null;

        } catch (IOException e) {
            // After the error is printed, control reaches the final return null.
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    public static String readAssetText(Context context, String assetPath) {
        InputStream inputStream = null;
        String result = null;
        try {

            // A missing asset throws IOException, which is swallowed, so result stays null.
            inputStream = context.getAssets().open(assetPath);
            result = readText(inputStream);

        } catch (IOException ignored) {

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }
}
