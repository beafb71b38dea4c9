/*
 * Parses a RIFF/WAVE file chunk by chunk, taking channel count, rate and bit depth from "fmt " and
 * averaging each data frame's channels into one signed 16-bit value. computeGains then splits the
 * samples into blocks of SAMPLES_PER_FRAME and stores each block's scaled peak, which
 * getFrameGains and getNumFrames hand to the waveform. writeFile rebuilds a 44-byte-header mono
 * 16-bit WAV in memory for a range of those blocks and writes it at once. Subclasses that decode
 * other formats fill samples and sampleRate themselves and reuse computeGains and writeFile.
 */
package com.cymelix.files.ringdroid.soundfile;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a PCM WAV file (8 or 16 bit, any channel count) into 16-bit mono samples, and writes a
 * range of frames back as a 16-bit mono WAV file. Also the base of the decoders that produce PCM.
 */
public class WavSoundFile extends SoundFile {
    /** Samples per waveform frame. */
    static final int SAMPLES_PER_FRAME = 1024;

    /**
     * Filled by setFile here or in a subclass: samples holds one mono value per PCM frame, and
     * frameGains has numFrames entries.
     */
    protected int sampleRate;
    protected short[] samples = new short[0];
    protected int numFrames;
    protected int[] frameGains = new int[0];

    public static Factory getFactory() {
        return new Factory() {
            public SoundFile create() {
                return new WavSoundFile();
            }

            public String[] getSupportedExtensions() {
                return new String[]{"wav"};
            }
        };
    }

    @Override
    public void setFile(File file) throws IOException {
        super.setFile(file);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] id = new byte[4];
            in.readFully(id);
            if (!"RIFF".equals(new String(id, "US-ASCII"))) {
                throw new IOException("Not a RIFF file");
            }
            // The RIFF size field is read and discarded; the individual chunk sizes drive the
            // parse instead.
            readIntLE(in);
            in.readFully(id);
            if (!"WAVE".equals(new String(id, "US-ASCII"))) {
                throw new IOException("Not a WAVE file");
            }
            int channels = 1;
            int bitsPerSample = 16;
            // Reads chunks until "data". If no "fmt " chunk comes before it, the defaults of 1
            // channel and 16 bits apply.
            while (true) {
                in.readFully(id);
                int size = readIntLE(in);
                String chunk = new String(id, "US-ASCII");
                if (chunk.equals("fmt ")) {
                    byte[] fmt = new byte[size];
                    in.readFully(fmt);
                    // Little-endian fields of the fmt chunk: bytes 2-3 hold the channel count, 4-7
                    // the sample rate and 14-15 the bits per sample.
                    channels = (fmt[2] & 0xff) | ((fmt[3] & 0xff) << 8);
                    sampleRate = (fmt[4] & 0xff) | ((fmt[5] & 0xff) << 8) | ((fmt[6] & 0xff) << 16) | ((fmt[7] & 0xff) << 24);
                    bitsPerSample = (fmt[14] & 0xff) | ((fmt[15] & 0xff) << 8);
                } else if (chunk.equals("data")) {
                    readPcm(in, size, channels, bitsPerSample);
                    break;
                } else {
                    // RIFF chunks are padded to an even length, so an odd size skips one extra
                    // byte; a size of 5 skips 6.
                    in.skipBytes(size + (size & 1));
                }
            }
        } catch (EOFException e) {
            // A file ending inside a header surfaces as an IOException rather than a bare
            // EOFException.
            throw new IOException("Truncated WAV file", e);
        }
        computeGains();
    }

    private void readPcm(InputStream in, int size, int channels, int bitsPerSample) throws IOException {
        // Both sizes are at least 1, which keeps the division below non-zero. 16-bit stereo gives
        // 2 and 4, so a 4000-byte data chunk yields 1000 samples.
        int bytesPerSample = Math.max(1, bitsPerSample / 8);
        int frameBytes = bytesPerSample * Math.max(1, channels);
        int count = Math.max(0, size) / frameBytes;
        samples = new short[count];
        byte[] buffer = new byte[frameBytes];
        for (int i = 0; i < count; i++) {
            int read = 0;
            while (read < frameBytes) {
                int n = in.read(buffer, read, frameBytes - read);
                // If the stream ends before the declared size, samples is cut to the frames read
                // in full.
                if (n < 0) {
                    short[] shorter = new short[i];
                    System.arraycopy(samples, 0, shorter, 0, i);
                    samples = shorter;
                    return;
                }
                read += n;
            }
            int sum = 0;
            for (int c = 0; c < channels; c++) {
                int off = c * bytesPerSample;
                // 8-bit PCM is unsigned around 128, so subtracting 128 and shifting left by 8
                // reaches 16-bit range (255 becomes 32512). For 16-bit PCM, the signed high byte
                // keeps its sign through the shift.
                sum += bytesPerSample == 1 ? ((buffer[off] & 0xff) - 128) << 8
                        : (short) ((buffer[off] & 0xff) | (buffer[off + 1] << 8));
            }
            samples[i] = (short) (sum / Math.max(1, channels));
            // Progress is checked every 65536 frames, and a false answer cancels with an
            // IOException.
            if (progressListener != null && (i & 0xffff) == 0 && !progressListener.reportProgress((double) i / count)) {
                throw new IOException("Cancelled");
            }
        }
    }

    /** One gain per frame: the largest absolute sample in the frame, scaled to 0-255. */
    protected void computeGains() {
        // Ceiling division gives a final partial block its own gain: 2500 samples make 3 frames,
        // the last covering 452 samples.
        numFrames = (samples.length + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
        frameGains = new int[numFrames];
        for (int f = 0; f < numFrames; f++) {
            int max = 0;
            int end = Math.min(samples.length, (f + 1) * SAMPLES_PER_FRAME);
            for (int i = f * SAMPLES_PER_FRAME; i < end; i++) {
                max = Math.max(max, Math.abs((int) samples[i]));
            }
            // Shifting right by 7 maps a 16-bit peak to roughly 0-255; 32767 gives 255.
            frameGains[f] = max >> 7;
        }
    }

    private static int readIntLE(DataInputStream in) throws IOException {
        int b0 = in.readUnsignedByte();
        int b1 = in.readUnsignedByte();
        int b2 = in.readUnsignedByte();
        int b3 = in.readUnsignedByte();
        // Least significant byte first: bytes 0x44, 0xAC, 0, 0 give 44100.
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }

    @Override
    public void writeFile(File outputFile, int startFrame, int numFrames) {
        // Frame indices become sample indices by multiplying by SAMPLES_PER_FRAME. startFrame 10
        // with numFrames 5 covers samples 10240 to 15359. Clamping end to the sample count and
        // count to zero turns a range past the end into a short or empty data chunk.
        int start = Math.max(0, startFrame) * SAMPLES_PER_FRAME;
        int end = Math.min(samples.length, (startFrame + numFrames) * SAMPLES_PER_FRAME);
        int count = Math.max(0, end - start);
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + count * 2);
        writeAscii(out, "RIFF");
        // The RIFF size is the file length minus its first 8 bytes: 36 header bytes plus the data.
        writeIntLE(out, 36 + count * 2);
        writeAscii(out, "WAVE");
        writeAscii(out, "fmt ");
        writeIntLE(out, 16);
        // Format tag 1 (PCM), then channel count 1, each as two little-endian bytes.
        out.write(1);
        out.write(0);
        out.write(1);
        out.write(0);
        writeIntLE(out, sampleRate);
        // Byte rate is sampleRate*2 for one 16-bit channel. It is followed by block align 2 and 16
        // bits per sample.
        writeIntLE(out, sampleRate * 2);
        out.write(2);
        out.write(0);
        out.write(16);
        out.write(0);
        writeAscii(out, "data");
        writeIntLE(out, count * 2);
        for (int i = start; i < end; i++) {
            out.write(samples[i] & 0xff);
            out.write((samples[i] >> 8) & 0xff);
        }
        // An I/O failure is rethrown unchecked, because writeFile declares no checked exception.
        try (FileOutputStream file = new FileOutputStream(outputFile)) {
            out.writeTo(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        for (int i = 0; i < text.length(); i++) {
            out.write(text.charAt(i));
        }
    }

    private static void writeIntLE(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
        out.write((value >> 16) & 0xff);
        out.write((value >> 24) & 0xff);
    }

    @Override
    public int[] getFrameGains() {
        return frameGains;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    @Override
    public int getNumFrames() {
        return numFrames;
    }
}
