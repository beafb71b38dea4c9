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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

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
        // fmt: PCM, 2 channels, 8000 Hz, 8 bit; an odd-sized LIST chunk (padded); 2 stereo frames.
        ByteBuffer b = ByteBuffer.allocate(60).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(52).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 2)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 8)
                .put("LIST".getBytes()).putInt(3).put(new byte[4])
                .put("data".getBytes()).putInt(4).put(new byte[]{(byte) 255, (byte) 255, (byte) 128, (byte) 128});
        File wav = tmp.newFile("stereo.wav");
        Files.write(wav.toPath(), b.array());
        WavSoundFile sound = (WavSoundFile) SoundFile.create(wav.getPath(), p -> true);
        assertEquals(8000, sound.getSampleRate());
        assertEquals(2, sound.samples.length);
        assertEquals(127 << 8, sound.samples[0]);
        assertEquals(0, sound.samples[1]);
        assertNull(SoundFile.create(tmp.newFile("README").getPath(), p -> true));
    }
}
