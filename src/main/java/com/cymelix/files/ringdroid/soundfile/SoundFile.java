/*
 * Base type for loaded sound files, plus a lookup that picks a format handler from a file's
 * extension. A static block runs once when the class loads. It walks FACTORIES in order and fills
 * EXTENSIONS and FACTORY_BY_EXTENSION. create() takes the lower-cased text after the last dot in
 * the file name and finds the matching factory. It then builds an instance and gives it the
 * progress listener before the file.
 */
package com.cymelix.files.ringdroid.soundfile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SoundFile {
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Order matters: if two factories list the same extension, the later one here wins in
     * FACTORY_BY_EXTENSION.
     */
    static Factory[] FACTORIES = new Factory[]{AacSoundFile.getFactory(), AmrSoundFile.getFactory(), Mp3SoundFile.getFactory(), WavSoundFile.getFactory()};
    static ArrayList<String> EXTENSIONS = new ArrayList();
    static HashMap<String, Factory> FACTORY_BY_EXTENSION = new HashMap();
    protected File file;
    protected ProgressListener progressListener;

    public interface ProgressListener {
        boolean reportProgress(double progress);
    }

    public interface Factory {
        SoundFile create();

        String[] getSupportedExtensions();
    }

    static {
        // Map each supported extension to the factory that handles it
        for (Factory factory : FACTORIES) {
            for (String str : factory.getSupportedExtensions()) {
                EXTENSIONS.add(str);
                // A repeated extension is added to EXTENSIONS once per listing, while the map
                // keeps only the last factory put for it.
                FACTORY_BY_EXTENSION.put(str, factory);
            }
        }
    }

    protected SoundFile() {
        this.progressListener = null;
        this.file = null;
    }

    /**
     * Returns null, rather than throwing, when the name has no usable extension or no factory
     * claims it. Only a missing file throws.
     */
    public static SoundFile create(String path, ProgressListener progressListener) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        // Example: "Song.Final.MP3" splits into song, final, mp3, and "mp3" is looked up. "track."
        // and "track" both give a single part, because split drops trailing empty strings, so they
        // return null.
        String[] split = file.getName().toLowerCase().split("\\.");
        if (split.length < 2) {
            return null;
        }
        Factory factory = FACTORY_BY_EXTENSION.get(split[split.length - 1]);
        if (factory == null) {
            return null;
        }
        SoundFile soundFile = factory.create();
        // The listener is set before setFile, so it is already in place for whatever setFile does
        // with the file.
        soundFile.setProgressListener(progressListener);
        soundFile.setFile(file);
        return soundFile;
    }

    public void setFile(File file) throws IOException {
        this.file = file;
    }

    public void writeFile(File file, int startFrame, int numFrames) {
        throw null;
    }

    public int[] getFrameGains() {
        throw null;
    }

    public int getSampleRate() {
        throw null;
    }

    public int getSamplesPerFrame() {
        throw null;
    }

    public int getNumFrames() {
        throw null;
    }

    /**
     * The base class answers -1 for every input.
     */
    public int findFrame(int i) {
        return -1;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
