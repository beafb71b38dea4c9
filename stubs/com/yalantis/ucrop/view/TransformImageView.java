// Stand-in for uCrop's TransformImageView (com.github.yalantis:ucrop), which no package registry
// serves. Own code written from the callers: an ImageView that shows its bitmap through a matrix
// it can rotate, and tells a TransformImageListener about loading, rotation and scale.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Unlike uCrop, where a rotation keeps the current zoom and only a separate wrap call refits the
 * image, this stub refits the whole rotated bitmap inside the view after every rotation, new
 * bitmap and resize.
 */
public class TransformImageView extends AppCompatImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected TransformImageListener transformImageListener;
    protected final Matrix currentImageMatrix = new Matrix();
    protected float currentAngle;
    protected float currentScale = 1f;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener transformImageListener) {
        this.transformImageListener = transformImageListener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        currentAngle = 0;
        updateMatrix();
        if (transformImageListener != null) {
            if (bm != null) {
                transformImageListener.onLoadComplete();
            } else {
                transformImageListener.onLoadFailure(new IllegalArgumentException("No bitmap"));
            }
        }
    }

    public float getCurrentAngle() {
        return currentAngle;
    }

    public float getCurrentScale() {
        return currentScale;
    }

    /** Rotates the image by deltaAngle degrees around the view centre. */
    public void postRotate(float deltaAngle) {
        if (deltaAngle == 0) {
            return;
        }
        // The stored angle stays within (-360, 360), while uCrop derives it from the matrix in the
        // range -180 to 180.
        currentAngle = (currentAngle + deltaAngle) % 360;
        updateMatrix();
        if (transformImageListener != null) {
            transformImageListener.onRotate(currentAngle);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    /** Fits the rotated image into the view, centred. */
    protected void updateMatrix() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float dw = getDrawable().getIntrinsicWidth();
        float dh = getDrawable().getIntrinsicHeight();
        double rad = Math.toRadians(currentAngle);
        float rw = (float) (Math.abs(dw * Math.cos(rad)) + Math.abs(dh * Math.sin(rad)));
        float rh = (float) (Math.abs(dw * Math.sin(rad)) + Math.abs(dh * Math.cos(rad)));
        float scale = Math.min(getWidth() / rw, getHeight() / rh);
        currentImageMatrix.reset();
        currentImageMatrix.postTranslate(-dw / 2f, -dh / 2f);
        currentImageMatrix.postRotate(currentAngle);
        currentImageMatrix.postScale(scale, scale);
        currentImageMatrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(currentImageMatrix);
        if (scale != currentScale) {
            currentScale = scale;
            if (transformImageListener != null) {
                transformImageListener.onScale(currentScale);
            }
        }
    }
}
