package com.cymelix.files.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Media files for the viewer and player tests, and a wait for work done on other threads. */
public final class MediaFiles {
    private MediaFiles() {
    }

    /** A 16-bit mono PCM WAV of the given length holding a 440 Hz tone. */
    public static File writeWav(File file, double seconds, int sampleRate) throws IOException {
        int samples = (int) (seconds * sampleRate);
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(sampleRate));
            out.writeInt(Integer.reverseBytes(sampleRate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            for (int i = 0; i < samples; i++) {
                out.writeShort(Short.reverseBytes((short) (8000 * Math.sin(2 * Math.PI * 440 * i / sampleRate))));
            }
        }
        return file;
    }

    /** A real PNG image of the given size. */
    public static File writePng(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Runs the main looper until the condition holds, while background threads do their part. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Advancing the clock lets delayed work on other loopers (e.g. ExoPlayer's) run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (!condition.getAsBoolean()) {
                Thread.sleep(25);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
