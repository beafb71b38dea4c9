/*
 * Shows a drawable through an image matrix built from two parts: baseMatrix fits and centres the
 * picture in the view, and drawMatrix layers the user's zoom and pan on top. fitToView rebuilds
 * the base whenever the drawable or the view size changes, and clears the user part. applyMatrix
 * combines the two into the matrix the view draws with. Touches feed a pinch detector, which
 * changes scale and drawMatrix, and a gesture detector for taps, double taps and drags.
 */
package com.cymelix.files.utility;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView for the full-screen viewers: the picture is fitted to the view, can be pinched
 * between 1x and 4x, dragged while zoomed, and a double tap returns to the fitted size. A single
 * tap is a click.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Current zoom relative to the fitted size, held between 1 and MAX_SCALE; panning and the
     * parent's touch interception both depend on whether it is above 1.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // MATRIX makes the view draw through setImageMatrix, which every other step of this class
        // relies on.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Example: at scale 3 a pinch factor of 2 would give 6, which is clamped to 4, so
                // the applied factor becomes 4/3 and scale ends at exactly 4.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                drawMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is confirmed only after the double-tap window has passed, so a
                // double tap never also counts as a click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At the fitted size drags do nothing; the distances are measured from the
                // previous event, so they are negated to move the picture along with the finger.
                if (scale > 1f) {
                    drawMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every new picture is refitted and loses any zoom; before layout the width is 0, so
        // fitToView returns and waits for onSizeChanged.
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    private void fitToView() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a 2000x1000 picture in a 1000x1000 view gives s = min(0.5, 1) = 0.5, which
        // shows it at 1000x500, and the translation (0, 250) centres it vertically.
        float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        baseMatrix.reset();
        baseMatrix.postScale(s, s);
        baseMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2f, (getHeight() - d.getIntrinsicHeight() * s) / 2f);
        resetZoom();
    }

    private void resetZoom() {
        scale = 1f;
        drawMatrix.reset();
        applyMatrix();
    }

    private void applyMatrix() {
        Matrix m = new Matrix(baseMatrix);
        // postConcat applies drawMatrix after the base, so pinch focus points and drags are in
        // view coordinates rather than picture pixels.
        m.postConcat(drawMatrix);
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed, the parent is asked not to intercept touches, so drags pan the
            // picture; back at 1x the parent can take swipes again.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        // Returning true keeps this view receiving the rest of every gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
