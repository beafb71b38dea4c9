package com.cymelix.files.ringdroid.soundfile;

/**
 * AMR reader of the ringtone editor: decoded to PCM by {@link CodecSoundFile}.
 */
public class AmrSoundFile extends CodecSoundFile {

    /**
     * Creates this reader for files ending in .amr.
     */
    public static Factory getFactory() {
        return new Factory() {
            public SoundFile create() {
                return new AmrSoundFile();
            }

            public String[] getSupportedExtensions() {
                return new String[]{"amr"};
            }
        };
    }
}
