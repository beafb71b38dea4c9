/*
 * Replaces the WAV parser: the first audio track is decoded with the platform MediaExtractor and
 * MediaCodec into the inherited samples array as 16-bit mono. Then computeGains runs, so the
 * waveform and WAV writer work as for a WAV source. One loop feeds compressed packets in and
 * drains decoded buffers until the decoder flags end of stream. Each decoded frame's channels are
 * averaged into one sample in a growable buffer. The finally block releases the codec and
 * extractor once decoding starts, including on a cancel from the progress listener.
 */
package com.cymelix.files.ringdroid.soundfile;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Decodes a compressed audio file (MP3, AAC/M4A, AMR) to 16-bit mono PCM with MediaExtractor and
 * MediaCodec; the waveform and the WAV output then work as for a WAV file.
 */
abstract class CodecSoundFile extends WavSoundFile {

    @Override
    public void setFile(File file) throws IOException {
        // Sets the file field itself instead of calling super.setFile, which would parse the file
        // as WAV.
        this.file = file;
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(file.getPath());
        MediaFormat format = null;
        // Takes the first track whose MIME type starts with "audio/" and ignores every other
        // track.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            String mime = trackFormat.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                format = trackFormat;
                break;
            }
        }
        if (format == null) {
            extractor.release();
            throw new IOException("No audio track in " + file);
        }
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        // Duration is optional; with 0, progress is never reported and the buffer starts at its
        // minimum size.
        long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
        MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, 0);
        codec.start();
        // The initial capacity is the expected sample count plus one second of slack, but at least
        // 65536. For example, 3 s at 44100 Hz gives 132300 + 44100 = 176400 shorts.
        ShortBuffer pcm = ShortBuffer.allocate(Math.max(1 << 16, (int) (durationUs / 1000000.0 * sampleRate) + sampleRate));
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        try {
            while (true) {
                if (!inputDone) {
                    // The 10000 microsecond timeouts on both dequeues let the loop alternate
                    // between feeding and draining instead of blocking on one side.
                    int inIndex = codec.dequeueInputBuffer(10000);
                    if (inIndex >= 0) {
                        ByteBuffer input = codec.getInputBuffer(inIndex);
                        int size = extractor.readSampleData(input, 0);
                        // A negative size means the extractor has no more data. An empty buffer
                        // flagged END_OF_STREAM then makes the decoder flush its remaining output.
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = codec.getOutputFormat();
                    // The decoder's output format can differ from the container's, so later
                    // averaging uses these channel and rate values.
                    channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                } else if (outIndex >= 0) {
                    // Output is read as little-endian 16-bit PCM. info.offset and info.size are in
                    // bytes, so they are halved to get short positions.
                    ShortBuffer out = codec.getOutputBuffer(outIndex).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                    out.position(info.offset / 2);
                    out.limit((info.offset + info.size) / 2);
                    // Averages each group of channels into one sample, so stereo 1000 and -200
                    // gives 400. A trailing partial group is dropped.
                    while (out.remaining() >= channels) {
                        int sum = 0;
                        for (int c = 0; c < channels; c++) {
                            sum += out.get();
                        }
                        if (!pcm.hasRemaining()) {
                            ShortBuffer bigger = ShortBuffer.allocate(pcm.capacity() * 2);
                            pcm.flip();
                            bigger.put(pcm);
                            pcm = bigger;
                        }
                        pcm.put((short) (sum / channels));
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    // Progress is presentation time over total duration. If the listener returns
                    // false, decoding stops with an IOException after this output buffer has been
                    // released.
                    if (progressListener != null && durationUs > 0
                            && !progressListener.reportProgress(info.presentationTimeUs / (double) durationUs)) {
                        throw new IOException("Cancelled");
                    }
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } finally {
            codec.stop();
            codec.release();
            extractor.release();
        }
        // position() is the number of samples written. flip and get then copy exactly those into
        // samples.
        samples = new short[pcm.position()];
        pcm.flip();
        pcm.get(samples);
        computeGains();
    }
}
