package com.cymelix.files.ringdroid.soundfile;

/**
 * AAC reader of the ringtone editor: decoded to PCM by {@link CodecSoundFile}.
 */
public class AacSoundFile extends CodecSoundFile {

    /**
     * Creates this reader for files ending in .aac or .m4a.
     */
    public static Factory getFactory() {
        return new Factory() {
            public SoundFile create() {
                return new AacSoundFile();
            }

            public String[] getSupportedExtensions() {
                return new String[]{"aac", "m4a"};
            }
        };
    }
}
