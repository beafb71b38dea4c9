package com.cymelix.files.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cymelix.files.R;

/**
 * Draws two filled sine waves, a back wave and a front wave, and animates them with a frame task
 * that reposts itself while the window is not GONE.
 */
public class WaveView extends View {

    private final int smallAmplitude;
    private final int mediumAmplitude;
    private final int largeAmplitude;
    private final float largeWidthRatio;
    private final float mediumWidthRatio;
    private final float smallWidthRatio;
    private final float helpOffset;
    private final double twoPi;
    private final float largeSpeed;
    private final float mediumSpeed;
    private final float smallSpeed;
    public final int primaryAlpha;
    public final int secondaryAlpha;


    private final Path wavePath;
    private final Path backWavePath;
    private final Paint primaryPaint;
    private final Paint secondaryPaint;
    //the width ratio of (waveWidth / layout width) .
    private float widthRatio;
    //the start X of the waveView.
    private int startX;
    //the end X of the waveView.
    private int endX;
    //the base Y of the waveView.
    private int baseY;
    //the filled part of the view in percent, set by #setProgress(int progress).
    private int progress;
    //the max X of waveView.
    private float maxX;
    //the zoom rate of coordinate value.(according to the sum of periods within the width we have chosen)
    private double waveFrequency;
    //the real width of wave
    private float waveWidth;

    /**
     * The front phase starts at 0. configure() seeds the back phase from the amplitude, so the two
     * curves start out of step.
     */
    private float primaryPhase = 0f;
    private float secondPhase;


    private float phaseSpeed;
    private int amplitude;
    //primary and secondary colors which you can set by #setPrimaryColor(int primaryColor)
    //and #setSecondaryColor(int secondaryColor)
    private int primaryColor;
    private int secondaryColor;
    private WaveFrameTask redrawTask;

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.waveViewStyle);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        primaryAlpha = 80;
        secondaryAlpha = 60;
        largeAmplitude = 60;
        mediumAmplitude = 30;
        smallAmplitude = 27;
        largeWidthRatio = 1.5f;
        mediumWidthRatio = 1.0f;
        smallWidthRatio = 0.5f;
        twoPi = Math.PI * 2;
        largeSpeed = 0.13f;
        mediumSpeed = 0.09f;
        smallSpeed = 0.05f;
        wavePath = new Path();
        backWavePath = new Path();
        primaryPaint = new Paint();
        secondaryPaint = new Paint();
        // This is the horizontal step in pixels between sampled points. A larger step means fewer
        // lineTo calls per frame but a more angular curve.
        helpOffset = 20f;
    }

    //build paths according to the amplitude and the primary and secondary phases
    private void buildPaths() {
        // Both paths are rebuilt from scratch every frame, so they must be reset before any new
        // segment is added.
        wavePath.reset();
        backWavePath.reset();
        // The phases advance before sampling, so each frame is shifted by phaseSpeed radians from
        // the last.
        advancePhases();
        wavePath.moveTo(startX, baseY);
        // Sampling runs from x = 0 to maxX, one step past the right edge, so the curve never ends
        // short of the edge.
        for (float x = 0; x <= maxX; x += helpOffset) {
            // amplitude * sin(...) + amplitude keeps y within 0..2*amplitude, which matches the
            // view height set in configure(). With amplitude 30, y stays within 0..60. The extra
            // +5 radians offsets the front wave from the back wave.
            float y = (float) (amplitude * Math.sin(waveFrequency * x + primaryPhase + 5) + amplitude);
            wavePath.lineTo(x, y);
        }
        // Closing the path down to (endX, baseY) gives the FILL style an area under the curve to
        // paint.
        wavePath.lineTo(endX, baseY);
        backWavePath.moveTo(startX, baseY);
        for (float x = 0; x <= maxX; x += helpOffset) {
            float y = (float) (amplitude * Math.sin(waveFrequency * x + secondPhase) + amplitude);
            backWavePath.lineTo(x, y);
        }
        backWavePath.lineTo(endX, baseY);

    }

    /**
     * Levels 1, 2 and 3 map to large, medium and small. Any other value returns 0, which flattens
     * the wave and makes the view height 0.
     */
    private int amplitudeForLevel(int amplitudeRatio) {

        switch (amplitudeRatio) {
            case 1:
                return largeAmplitude;
            case 2:
                return mediumAmplitude;
            case 3:
                return smallAmplitude;
            default:
                return 0;
        }
    }

    /**
     * Any level other than 1..3 gives speed 0. Frames are still posted, but the wave stops moving.
     */
    private float speedForLevel(int animationSpeed) {
        switch (animationSpeed) {
            case 1:
                return largeSpeed;
            case 2:
                return mediumSpeed;
            case 3:
                return smallSpeed;
            default:
                return 0;
        }
    }

    private float widthForLevel(int waveWidth) {
        switch (waveWidth) {
            case 1:
                return largeWidthRatio;
            case 2:
                return mediumWidthRatio;
            case 3:
                return smallWidthRatio;
            default:
                return 0;
        }
    }

    //advance both phases for the next frame
    private void advancePhases() {

        // Both phases grow by the same step, so the gap between the two curves stays constant.
        secondPhase = secondPhase > Float.MAX_VALUE ? 0f : secondPhase + phaseSpeed;
        primaryPhase = primaryPhase > Float.MAX_VALUE ? 0f : primaryPhase + phaseSpeed;
    }

    private void updateDimensions() {
        // A zero width leaves waveWidth at 0, so the next layout or focus gain retries.
        if (getWidth() != 0) {
            // waveWidth is the length of one sine period in pixels. A 1080 px view with ratio 1.5
            // gives 1620 px, so waveFrequency = 2π/1620 ≈ 0.00388 rad per pixel.
            waveWidth = getWidth() * widthRatio;
            startX = getLeft();
            endX = getRight();
            baseY = getBottom() + 2 - getHeight() * progress / 100;
            maxX = endX + helpOffset;
            //int：0 ~ 2^31; float: 0 ~ 3.4*10^38; double: 0 ~ 1.7 * 10^308
            waveFrequency = twoPi / (waveWidth);
        }
    }

    public Paint getPrimaryPaint() {
        return primaryPaint;
    }

    public Paint getSecondaryPaint() {
        return secondaryPaint;
    }

    /**
     * Set the colors before calling this. setAlpha after setColor replaces the color's own alpha
     * with 80 or 60 out of 255.
     */
    public void applyPaints() {
        primaryPaint.setColor(primaryColor);
        primaryPaint.setAlpha(primaryAlpha);
        primaryPaint.setStyle(Paint.Style.FILL);
        primaryPaint.setAntiAlias(true);
        secondaryPaint.setColor(secondaryColor);
        secondaryPaint.setAlpha(secondaryAlpha);
        secondaryPaint.setStyle(Paint.Style.FILL);
        secondaryPaint.setAntiAlias(true);
    }

    /**
     * Call this before the first layout, because updateDimensions reads widthRatio only once. The
     * height becomes twice the amplitude, and the back phase starts at amplitude * 0.4 (amplitude
     * 60 gives 24 rad).
     */
    public void configure(int waveWidth, int amplitudeRatio, int animationSpeed) {
        this.widthRatio = widthForLevel(waveWidth);
        this.amplitude = amplitudeForLevel(amplitudeRatio);
        this.phaseSpeed = speedForLevel(animationSpeed);
        this.secondPhase = amplitude * 0.4f;

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, amplitude * 2
        );
        setLayoutParams(params);
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    /**
     * Raises the wave to the given percent of the view's height, e.g. 50 fills half of it.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (getWidth() != 0) {
            baseY = getBottom() + 2 - getHeight() * progress / 100;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The back wave is drawn first so the front wave paints over it.
        canvas.drawPath(backWavePath, secondaryPaint);
        canvas.drawPath(wavePath, primaryPaint);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Dimensions are computed only once. Later size changes are ignored while waveWidth is
        // non-zero.
        if (waveWidth == 0)
            updateDimensions();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (waveWidth == 0)
                updateDimensions();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // GONE stops the frame loop. Any other visibility restarts it.
        if (GONE == visibility) {
            //if visibility changes to GONE, remove the runnable from the main thread queue.
            removeCallbacks(redrawTask);
        } else {
            // The old task is removed before a new one is posted, so two loops never run at once.
            removeCallbacks(redrawTask);
            redrawTask = new WaveFrameTask();
            post(redrawTask);
        }
    }

    /**
     * WaveFrameTask is a Runnable that draws one frame.
     * It advances the phases, rebuilds the paths and schedules the next frame.
     */
    private class WaveFrameTask implements Runnable {
        @Override
        public void run() {
            synchronized (WaveView.this) {
                // get current time so we can discount time taken
                // to draw the frame from the period
                long start = System.currentTimeMillis();
                buildPaths();
                invalidate();
                long timeTaken = System.currentTimeMillis() - start;
                long period = 1000 / 60;
                // The target is about 60 fps. The integer period 1000/60 is 16 ms, so a 5 ms build
                // posts the next frame in 11 ms. A slow build gives 0, never a negative delay.
                long delay = (period - timeTaken < 0) ? 0 : (period - timeTaken);
                WaveView.this.postDelayed(this, delay);
            }
        }
    }

}
