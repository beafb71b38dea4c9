/*
 * Pinch gestures go to a scale detector that keeps a running zoom level between 1 and 4. Each step
 * is applied to the supplementary matrix around the gesture's focus point, and the combined matrix
 * is shown again.
 */
package syrevex.github.io.ananas.editimage.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageViewTouchBase with pinch zoom (1x to 4x around the fingers).
 */
public class ImageViewTouch extends ImageViewTouchBase {

    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the product, then scales by target/scale so the matrix stays in step with
                // the clamp: at 3.5 with a factor of 1.5 the target is 4 and the step is about
                // 1.14.
                float target = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                if (target == 1f) {
                    // Back at 1x the matrix is reset, which also clears any offset left by scaling
                    // around different focus points, so the picture returns to its fitted place.
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                setImageMatrix(getImageViewMatrix());
                return true;
            }
        });
    }

    @Override
    protected void fit() {
        // The base fit clears the supplementary matrix, so the zoom level is reset with it.
        scale = 1f;
        super.fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Always true, so the view keeps receiving the rest of each gesture.
        return true;
    }
}
