package com.cymelix.files.ringdroid.soundfile;

/**
 * MP3 reader of the ringtone editor: decoded to PCM by {@link CodecSoundFile}.
 */
public class Mp3SoundFile extends CodecSoundFile {

    /**
     * Creates this reader for files ending in .mp3.
     */
    public static Factory getFactory() {
        return new Factory() {
            public SoundFile create() {
                return new Mp3SoundFile();
            }

            public String[] getSupportedExtensions() {
                return new String[]{"mp3"};
            }
        };
    }
}
