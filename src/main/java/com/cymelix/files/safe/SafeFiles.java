/*
 * Static helpers for the app's "safe" area: they choose a hidden decrypt folder near a source
 * file, map paths into a trash root, find the newest entry in a folder, and stream files through
 * AES in CTR mode. Paths under the SD card root reported by StorageUtils go through DocumentFile
 * and the content resolver, and other paths use java.io directly. The three copy methods build the
 * same key and IV, so a file written by one can be turned back by passing it through another.
 */
package com.cymelix.files.safe;

import android.app.Activity;

import androidx.documentfile.provider.DocumentFile;

import com.cymelix.files.explorer.util.DocumentFileUtils;
import com.cymelix.files.explorer.util.StorageUtils;
import com.cymelix.files.utility.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SafeFiles {

    /**
     * True only when the path exists and listing it yields at least one name; a plain file or an
     * unlistable directory gives a null list and so false.
     */
    public static boolean isNonEmptyDirectory(File file) {
        if (!file.exists()) {
            return false;
        }
        String[] names = file.list();
        return names != null && names.length > 0;
    }

    /**
     * Returns the path for source inside a hidden ".com_cymelix_files/decrypt/<folderLabel>" tree,
     * creating that tree but not the final child. Under the SD card root the tree sits at the card
     * root and is made through DocumentFileUtils; elsewhere it sits in the nearest writable
     * ancestor found by FileUtils and is made with mkdirs.
     */
    public static File getDecryptDir(Activity activity, File source,
                                     String folderLabel) {
        File decryptDir;
        String storageRoot = StorageUtils.getSdCardPath(activity);

        // An empty root means no SD card path was found, so the java.io branch is taken;
        // startsWith is a plain string prefix test.
        if (!storageRoot.isEmpty() && source.getAbsolutePath().startsWith(storageRoot)) {
            decryptDir =
                    new File(storageRoot + File.separator + ".com_cymelix_files" + File.separator + "decrypt" + File.separator + folderLabel);
            if (!decryptDir.exists()) {
                DocumentFileUtils.createDirectory(activity, decryptDir);
            }
            // Source's own name is appended only after the label folder is made, so the returned
            // path itself may not exist yet.
            decryptDir = new File(decryptDir, source.getName());
        } else {
            File file = FileUtils.findWritableAncestor(source);
            decryptDir = new File(file + File.separator + ".com_cymelix_files" + File.separator + "decrypt" + File.separator + folderLabel);
            if (!decryptDir.exists()) {
                decryptDir.mkdirs();
            }
            decryptDir = new File(decryptDir, source.getName());
        }
        return decryptDir;
    }

    /**
     * Rebases toMove from source's parent onto trash, e.g. source /a/b/x, toMove /a/b/x/y.txt and
     * trash /t leave "/x/y.txt", giving /t/x/y.txt.
     */
    public static File resolveCopyPath(File source, File trash, File toMove) {
        String parentDir = source.getParent();
        String path = toMove.getAbsolutePath();
        path = path.replace(parentDir, "");
        return new File(trash + path);
    }

    /**
     * Sorts the children by lastModified ascending and returns the last, the most recently
     * modified; equal times keep listFiles order because object sorting is stable. Returns null
     * when file is missing, not a directory or empty.
     */
    public static File newestFile(File file) {
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        return Long.compare(f1.lastModified(), f2.lastModified());
                    }
                });
                return files[files.length - 1];
            }
        }
        return null;
    }

    /**
     * Writes the AES-CTR transform of inputFile to outputFile unless outputFile already exists, in
     * which case nothing is read or written; either way outputFile is returned. Cipher setup
     * errors are printed and swallowed, while stream errors propagate as IOException.
     */
    public static File encryptCopy(Activity activity, File inputFile, File outputFile) throws IOException {
        OutputStream out;
        InputStream inputStream;

        if (!outputFile.exists()) {
            try {

                String key = "_dana_encryption";
                IvParameterSpec iv = new IvParameterSpec(new byte[16]);
                // Key bytes come from getBytes with the platform charset, and AES accepts only 16,
                // 24 or 32 bytes; any other length makes init throw InvalidKeyException, which the
                // catch below swallows.
                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

                // CTR mode is symmetric, so the same cipher also restores encrypted files
                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

                String storageRoot = StorageUtils.getSdCardPath(activity);

                // SD card sources use the storage access framework: the output is created as a
                // DocumentFile with a wildcard MIME type and both ends are opened by URI.
                if (!storageRoot.isEmpty() && inputFile.getAbsolutePath().startsWith(storageRoot)) {
                    DocumentFile inFile = DocumentFileUtils.getDocumentFile(activity, inputFile);
                    DocumentFile outFile = DocumentFileUtils.createFile(activity, outputFile, "*/*");
                    inputStream = activity.getContentResolver().openInputStream(inFile.getUri());
                    out = activity.getContentResolver().openOutputStream(outFile.getUri());
                } else {
                    inputStream = new FileInputStream(inputFile.getAbsoluteFile());
                    out = new FileOutputStream(outputFile.getAbsoluteFile());
                }

                byte[] d = new byte[8192];
                int b;

                // Here the cipher wraps the input side, so each read returns already transformed
                // bytes that are written unchanged; with no padding the output length equals the
                // input length.
                CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
                while ((b = cipherInputStream.read(d)) != -1) {
                    out.write(d, 0, b);
                }

                out.flush();
                out.close();
                // Closing the CipherInputStream also closes the wrapped input stream.
                cipherInputStream.close();

            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException e) {
                e.printStackTrace();
                e.getMessage();
            }
        }
        return outputFile;
    }

    /**
     * Same transform for plain java.io paths, but it always overwrites outputFile, creates missing
     * parent directories first and applies the cipher on the write side.
     */
    public static void encryptFile(File inputFile, File outputFile) throws IOException {
        InputStream inputStream;
        OutputStream out;

        try {
            // getParentFile returns null for a bare relative name, so outputFile needs a parent
            // component.
            if (!outputFile.getParentFile().exists()) {
                outputFile.getParentFile().mkdirs();
            }
            inputStream = new BufferedInputStream(new FileInputStream(inputFile));

            String key = "_dana_encryption";
            IvParameterSpec iv = new IvParameterSpec(new byte[16]);
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            out = new CipherOutputStream(new FileOutputStream(outputFile), cipher);

            byte[] d = new byte[8192];
            int b;
            while ((b = inputStream.read(d)) != -1) {
                out.write(d, 0, b);
            }

            // Closing the CipherOutputStream finishes the cipher and closes the wrapped file
            // stream, so it must happen before the output is used.
            out.close();
            inputStream.close();

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * Transforms inputFile into a new document at originalLocation through the storage access
     * framework, then asks FileUtils to scan that path. If inputFile has no DocumentFile, nothing
     * is written but the scan still runs.
     */
    public static void encryptToDocument(Activity activity, File inputFile, File originalLocation) throws IOException {
        InputStream inputStream;
        OutputStream out;

        try {
            // A missing parent folder is created through DocumentFileUtils before createFile is
            // asked for the child.
            if (!originalLocation.getParentFile().exists()) {
                DocumentFileUtils.createDirectory(activity, originalLocation.getParentFile());
            }

            DocumentFile in = DocumentFileUtils.getDocumentFile(activity, inputFile);
            DocumentFile out1;

            if (in != null) {
                out1 = DocumentFileUtils.createFile(activity, originalLocation, "*/*");

                inputStream = new BufferedInputStream(activity.getContentResolver().openInputStream(in.getUri()));

                String key = "_dana_encryption";
                IvParameterSpec iv = new IvParameterSpec(new byte[16]);
                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

                Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

                out = new CipherOutputStream(activity.getContentResolver().openOutputStream(out1.getUri()), cipher);

                byte[] d = new byte[8192];
                int b;
                while ((b = inputStream.read(d)) != -1) {
                    out.write(d, 0, b);
                }

                out.close();
                inputStream.close();
            }

            // Runs after the streams are closed, so the scan sees the finished file at
            // originalLocation.
            FileUtils.scanMediaFiles(activity, new String[]{originalLocation.getAbsolutePath()}, null);

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            e.printStackTrace();
            e.getMessage();
        }
    }
}
