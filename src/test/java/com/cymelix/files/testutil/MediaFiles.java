package com.cymelix.files.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Media files for the viewer and player tests, and a wait for work done on other threads. */
public final class MediaFiles {
    private MediaFiles() {
    }

    /** A 16-bit mono PCM WAV of the given length holding a 440 Hz tone. */
    public static File writeWav(File file, double seconds, int sampleRate) throws IOException {
        // Truncated: 1.5 s at 44,100 Hz gives 66,150 samples, 132,300 data bytes.
        int samples = (int) (seconds * sampleRate);
        // A 44-byte header, then two little-endian bytes per sample, as RIFF requires.
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size is 36 + data bytes; format 1 is PCM, one channel, byte rate rate x 2, block
        // align 2, 16 bits.
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            // Amplitude 8000 of 32,767 stays well clear of clipping.
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / sampleRate)));
        }
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), b.array());
        return file;
    }

    /**
     * A silent G.711 mu-law WAV at 8 kHz. No decoder plays it on Robolectric, so ExoPlayer runs it on
     * the test's clock (not as fast as the audio sink takes data): playback lasts the given time.
     */
    public static File writeMuLawWav(File file, int seconds) throws IOException {
        // Format 7 at one byte per sample and 8000 Hz: 8000 bytes per second, so 3 s holds 24,000
        // data bytes.
        ByteBuffer b = ByteBuffer.allocate(44 + seconds * 8000).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + seconds * 8000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 7)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(seconds * 8000);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), b.array());
        return file;
    }

    /** A real PNG image of the given size. */
    public static File writePng(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        // ImageIO writes a real PNG, so decoders read the true width and height.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Runs the main looper until the condition holds, while background threads do their part. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms clock plus up to 25 ms sleep. Running out does not fail;
        // callers assert afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Advancing the clock lets delayed work on other loopers (e.g. ExoPlayer's) run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (!condition.getAsBoolean()) {
                // Real time passes only while the condition is still false, so background threads
                // can finish.
                Thread.sleep(25);
            }
        }
        // Runs whatever the last round posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
