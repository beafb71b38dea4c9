/*
 * Checks that a WAV read through SoundFile is split into 1024-sample frames, and that writing a
 * frame range gives a WAV whose data holds exactly those samples at 2 bytes each.
 */
package com.cymelix.files.ringdroid.soundfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cymelix.files.testutil.MediaFiles;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WavSoundFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Data size is the file length less the 44-byte WAV header.
     */
    private static int dataBytes(File wav) {
        return (int) wav.length() - 44;
    }

    @Test
    public void cutsWholeFramesAndAShortLastFrame() throws Exception {
        // 2500 samples: two full 1024-sample frames and a last one of 452.
        File wav = MediaFiles.writeWav(tmp.newFile("song.WAV"), 2500 / 8000.0, 8000);
        // An upper-case .WAV name is still read as a WavSoundFile.
        SoundFile sound = SoundFile.create(wav.getPath(), p -> true);
        assertTrue(sound instanceof WavSoundFile);
        assertEquals(3, sound.getNumFrames());
        assertEquals(3, sound.getFrameGains().length);

        File first = tmp.newFile("first.wav");
        sound.writeFile(first, 0, 1);
        assertEquals(1024 * 2, dataBytes(first));
        File last = tmp.newFile("last.wav");
        // Frames 2 to 5 reach past the end; only frame 2 exists there, so the file holds its 452
        // samples, or 904 bytes.
        sound.writeFile(last, 2, 5);
        assertEquals(452 * 2, dataBytes(last));
        File whole = tmp.newFile("whole.wav");
        // Writing all three frames reproduces the source length exactly, header included.
        sound.writeFile(whole, 0, sound.getNumFrames());
        assertEquals(wav.length(), whole.length());
        // The cut file is itself a readable WAV of the same rate.
        SoundFile again = SoundFile.create(first.getPath(), p -> true);
        assertEquals(8000, again.getSampleRate());
        assertEquals(1, again.getNumFrames());
        // An empty file named with no audio extension gives null instead of a SoundFile.
        assertNull(SoundFile.create(tmp.newFile("README").getPath(), p -> true));
    }
}
