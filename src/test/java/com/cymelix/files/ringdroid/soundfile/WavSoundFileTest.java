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
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WavSoundFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static int dataBytes(File wav) {
        return (int) wav.length() - 44;
    }

    @Test
    public void cutsWholeFramesAndAShortLastFrame() throws Exception {
        // 2500 samples: two full 1024-sample frames and a last one of 452.
        File wav = MediaFiles.writeWav(tmp.newFile("song.WAV"), 2500 / 8000.0, 8000);
        SoundFile sound = SoundFile.create(wav.getPath(), p -> true);
        assertTrue(sound instanceof WavSoundFile);
        assertEquals(3, sound.getNumFrames());
        assertEquals(3, sound.getFrameGains().length);

        File first = tmp.newFile("first.wav");
        sound.writeFile(first, 0, 1);
        assertEquals(1024 * 2, dataBytes(first));
        File last = tmp.newFile("last.wav");
        sound.writeFile(last, 2, 5);
        assertEquals(452 * 2, dataBytes(last));
        File whole = tmp.newFile("whole.wav");
        sound.writeFile(whole, 0, sound.getNumFrames());
        assertEquals(wav.length(), whole.length());
        // The cut file is itself a readable WAV of the same rate.
        SoundFile again = SoundFile.create(first.getPath(), p -> true);
        assertEquals(8000, again.getSampleRate());
        assertEquals(1, again.getNumFrames());
    }

    @Test
    public void readsEightBitStereoAfterOtherChunksAsMono() throws Exception {
        File wav = tmp.newFile("stereo.wav");
        try (FileOutputStream out = new FileOutputStream(wav)) {
            out.write(bytes("RIFF", 0, "WAVE"));
            out.write(bytes("fmt ", 16));
            out.write(new byte[]{1, 0, 2, 0, 0x40, 0x1f, 0, 0, (byte) 0x80, 0x3e, 0, 0, 2, 0, 8, 0});
            // An odd-sized chunk is padded to an even length.
            out.write(bytes("LIST", 3));
            out.write(new byte[]{1, 2, 3, 0});
            out.write(bytes("data", 4));
            out.write(new byte[]{(byte) 255, (byte) 255, (byte) 128, (byte) 128});
        }
        WavSoundFile sound = (WavSoundFile) SoundFile.create(wav.getPath(), p -> true);
        assertEquals(8000, sound.getSampleRate());
        assertEquals(2, sound.samples.length);
        assertEquals(127 << 8, sound.samples[0]);
        assertEquals(0, sound.samples[1]);
        assertNull(SoundFile.create(tmp.newFile("README").getPath(), p -> true));
    }

    private static byte[] bytes(String id, int value) {
        byte[] b = new byte[8];
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) id.charAt(i);
            b[4 + i] = (byte) (value >> (8 * i));
        }
        return b;
    }

    private static byte[] bytes(String id, int value, String form) {
        byte[] head = bytes(id, value);
        byte[] b = new byte[12];
        System.arraycopy(head, 0, b, 0, 8);
        for (int i = 0; i < 4; i++) {
            b[8 + i] = (byte) form.charAt(i);
        }
        return b;
    }
}
