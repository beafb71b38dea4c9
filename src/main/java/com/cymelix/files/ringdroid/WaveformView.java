/*
 * Turns a sound file's per-frame gains into one centered vertical line per screen column, shifted
 * by offset and scaled by a zoom step. Columns whose pixel lies in [start, end) use the highlight
 * paint, and a playback line is drawn over them. setSoundFile caches the gains and their peak, and
 * the conversion methods map seconds, milliseconds and frames to pixels at the current zoom.
 * rescale keeps start, end and offset on the same audio across zoom steps. Touches are only
 * forwarded to the listener, and the caller moves the view back through setParameters.
 */
package com.cymelix.files.ringdroid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cymelix.files.ringdroid.soundfile.SoundFile;

/**
 * The waveform of the ringtone editor. It draws one vertical line per pixel from the frame gains
 * of the loaded sound, the selected range (start..end) highlighted, and the playback position.
 * Positions are in pixels at the current zoom: zoom is the number of pixels per frame (1/4 to 4).
 * The listener hears horizontal drags, which the editor uses to scroll (offset).
 */
public class WaveformView extends View {

    public interface WaveformListener {
        void waveformTouchStart(float x);

        void waveformTouchMove(float x);

        void waveformTouchEnd();
    }

    /**
     * Pixels per frame, indexed by zoomIndex. Neighbouring steps differ by a factor of two, and
     * index 2 (one pixel per frame) is the starting zoom.
     */
    private static final double[] ZOOMS = {0.25, 0.5, 1.0, 2.0, 4.0};

    private final Paint linePaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    private SoundFile soundFile;
    private int[] gains;
    /**
     * Starts at 1 and only grows, so the division in onDraw has a non-zero divisor even for an
     * all-zero gain array.
     */
    private int maxGain = 1;
    private int zoomIndex = 2;
    private int start;
    private int end;
    private int offset;
    private int playback = -1;
    private WaveformListener listener;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFF90A4AE);
        selectedPaint.setColor(0xFF1E88E5);
        playbackPaint.setColor(0xFFFFFFFF);
        setFocusable(false);
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    /**
     * soundFile must not be null, since its gains are read at once. The peak is recomputed on
     * every call.
     */
    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        this.gains = soundFile.getFrameGains();
        maxGain = 1;
        if (gains != null) {
            for (int g : gains) {
                maxGain = Math.max(maxGain, g);
            }
        }
        invalidate();
    }

    public boolean hasSoundFile() {
        return soundFile != null;
    }

    private double zoom() {
        return ZOOMS[zoomIndex];
    }

    /**
     * For example, 44100 Hz with 1024 samples per frame gives about 43.07 frames per second.
     */
    private double framesPerSecond() {
        return (double) soundFile.getSampleRate() / soundFile.getSamplesPerFrame();
    }

    /** The last pixel position: the whole sound at the current zoom. */
    public int maxPos() {
        return soundFile == null ? 0 : (int) (soundFile.getNumFrames() * zoom());
    }

    public int secondsToPixels(double seconds) {
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel. For
        // example, 2 s at 44100 Hz, 1024 samples per frame and zoom 4 gives 344.53 + 0.5, which
        // becomes 345.
        return soundFile == null ? 0 : (int) (seconds * framesPerSecond() * zoom() + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        // Without a sound file, every converter returns 0, because framesPerSecond would
        // dereference the null file.
        return soundFile == null ? 0 : pixels / zoom() / framesPerSecond();
    }

    public int secondsToFrames(double seconds) {
        return soundFile == null ? 0 : (int) (seconds * framesPerSecond() + 0.5);
    }

    public int millisecsToPixels(int msecs) {
        return secondsToPixels(msecs / 1000.0);
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixelsToSeconds(pixels) * 1000.0 + 0.5);
    }

    public void setParameters(int start, int end, int offset) {
        this.start = start;
        this.end = end;
        this.offset = offset;
        invalidate();
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getOffset() {
        return offset;
    }

    /** Playback position in pixels, or -1 for none. */
    public void setPlayback(int pos) {
        this.playback = pos;
        invalidate();
    }

    public void zoomIn() {
        if (zoomIndex < ZOOMS.length - 1) {
            rescale(zoomIndex + 1);
        }
    }

    public void zoomOut() {
        if (zoomIndex > 0) {
            rescale(zoomIndex - 1);
        }
    }

    private void rescale(int newIndex) {
        // Since neighbouring zooms differ by 2, positions double or halve, truncated. A start of
        // 101 at zoom 1 becomes 50 at zoom 0.5, and 100 after zooming back in.
        double factor = ZOOMS[newIndex] / ZOOMS[zoomIndex];
        zoomIndex = newIndex;
        start = (int) (start * factor);
        end = (int) (end * factor);
        offset = (int) (offset * factor);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.waveformTouchStart(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                listener.waveformTouchMove(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.waveformTouchEnd();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        float center = height / 2f;
        // With no gains, only a flat center line is drawn.
        if (gains == null || gains.length == 0) {
            canvas.drawLine(0, center, getWidth(), center, linePaint);
            return;
        }
        for (int x = 0; x < getWidth(); x++) {
            // Screen column x shows content pixel x+offset, and its frame is that pixel divided by
            // zoom. At zoom 4, four neighbouring columns share one frame; at zoom 0.25, each
            // column shows every fourth frame.
            int pos = x + offset;
            int frame = (int) (pos / zoom());
            // Stops after the last frame, so columns past the end of the sound stay empty.
            if (frame >= gains.length) {
                break;
            }
            // The half-height is the gain's share of maxGain times half the view height, so the
            // loudest frame spans the full height.
            float half = (float) gains[frame] / maxGain * center;
            canvas.drawLine(x, center - half, x, center + half, pos >= start && pos < end ? selectedPaint : linePaint);
        }
        if (playback >= 0) {
            // playback is a content pixel, so subtracting offset gives the screen column. A
            // position outside the visible range is drawn off the canvas.
            float px = playback - offset;
            canvas.drawLine(px, 0, px, height, playbackPaint);
        }
    }
}
