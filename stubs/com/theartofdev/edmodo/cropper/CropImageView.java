// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper),
// which no package registry serves. Own code written from the callers: it shows a bitmap with a
// movable, resizable crop window (optionally held to an aspect ratio), rotates the bitmap and
// crops it off the main thread, reporting to an OnCropImageCompleteListener.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;
        private final int sampleSize;

        CropResult(Bitmap bitmap, Exception error, int sampleSize) {
            this.bitmap = bitmap;
            this.error = error;
            this.sampleSize = sampleSize;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }

        public int getSampleSize() {
            return sampleSize;
        }
    }

    private static final float MIN_SIZE = 48f;

    private Bitmap bitmap;
    private CropShape cropShape = CropShape.RECTANGLE;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean fixAspectRatio;
    private OnCropImageCompleteListener listener;

    /** Where the bitmap is drawn, in view coordinates. */
    private final RectF imageRect = new RectF();
    /** The crop window, in view coordinates, always inside imageRect. */
    private final RectF cropRect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int dragMode;
    private float lastX;
    private float lastY;
    private boolean touching;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0xAAFFFFFF);
        guidePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage(true);
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** Fixes the crop window to this ratio; as in the library, a value of 0 or less throws. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        fixAspectRatio = true;
        layoutImage(true);
    }

    /** Without a fixed aspect ratio the crop window is free; setAspectRatio fixes one again. */
    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        layoutImage(true);
    }

    /** Rotates the image by the given degrees (multiples of 90), resetting the crop window. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Resetting the crop window here differs from the library, which turns the current crop
        // window along with the image.
        layoutImage(true);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /** Crops on a worker thread and delivers the result to the listener on the main thread. */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        final RectF crop = new RectF(cropRect);
        final RectF image = new RectF(imageRect);
        final CropShape shape = cropShape;
        new Thread(() -> {
            CropResult result;
            try {
                result = new CropResult(crop(source, crop, image, shape), null, 1);
            } catch (Exception e) {
                result = new CropResult(null, e, 1);
            }
            final CropResult finalResult = result;
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onCropImageComplete(CropImageView.this, finalResult);
                }
            });
        }).start();
    }

    private static Bitmap crop(Bitmap source, RectF crop, RectF image, CropShape shape) {
        if (source == null) {
            throw new IllegalStateException("No image to crop");
        }
        float scale = image.width() > 0 ? source.getWidth() / image.width() : 1f;
        Rect r = new Rect(Math.round((crop.left - image.left) * scale), Math.round((crop.top - image.top) * scale),
                Math.round((crop.right - image.left) * scale), Math.round((crop.bottom - image.top) * scale));
        if (image.width() <= 0 || crop.isEmpty()) {
            r.set(0, 0, source.getWidth(), source.getHeight());
        }
        r.left = Math.max(0, r.left);
        r.top = Math.max(0, r.top);
        r.right = Math.min(source.getWidth(), Math.max(r.left + 1, r.right));
        r.bottom = Math.min(source.getHeight(), Math.max(r.top + 1, r.bottom));
        Bitmap out = Bitmap.createBitmap(source, r.left, r.top, r.width(), r.height());
        // The oval shape masks the result here, leaving the corners transparent; the library
        // returns the rectangular crop even for an oval shape.
        if (shape == CropShape.OVAL) {
            Bitmap oval = Bitmap.createBitmap(out.getWidth(), out.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(oval);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawOval(new RectF(0, 0, out.getWidth(), out.getHeight()), paint);
            paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(out, 0, 0, paint);
            out = oval;
        }
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage(true);
    }

    /** Fits the bitmap into the view and, when asked, resets the crop window to the largest fit. */
    private void layoutImage(boolean resetCrop) {
        int w = getWidth() > 0 ? getWidth() : (bitmap != null ? bitmap.getWidth() : 0);
        int h = getHeight() > 0 ? getHeight() : (bitmap != null ? bitmap.getHeight() : 0);
        if (bitmap == null || w == 0 || h == 0) {
            imageRect.setEmpty();
            cropRect.setEmpty();
            invalidate();
            return;
        }
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        float iw = bitmap.getWidth() * scale;
        float ih = bitmap.getHeight() * scale;
        imageRect.set((w - iw) / 2f, (h - ih) / 2f, (w + iw) / 2f, (h + ih) / 2f);
        if (resetCrop) {
            float cw = imageRect.width();
            float ch = imageRect.height();
            if (fixAspectRatio) {
                float ratio = (float) aspectX / aspectY;
                if (cw / ch > ratio) {
                    cw = ch * ratio;
                } else {
                    ch = cw / ratio;
                }
            }
            // The window starts as the largest fit inside the image; the library insets its first
            // window by a padding ratio of the image, a tenth by default.
            cropRect.set(imageRect.centerX() - cw / 2f, imageRect.centerY() - ch / 2f,
                    imageRect.centerX() + cw / 2f, imageRect.centerY() + ch / 2f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(cropRect, borderPaint);
        } else {
            canvas.drawRect(cropRect, borderPaint);
        }
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3f;
                float y = cropRect.top + cropRect.height() * i / 3f;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, guidePaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, guidePaint);
            }
        }
    }

    // dragMode: 0 none, 1 move, 2 resize from the nearest corner (bit 4 right, bit 8 bottom)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                float slop = 32 * getResources().getDisplayMetrics().density;
                boolean nearLeft = Math.abs(x - cropRect.left) < slop;
                boolean nearRight = Math.abs(x - cropRect.right) < slop;
                boolean nearTop = Math.abs(y - cropRect.top) < slop;
                boolean nearBottom = Math.abs(y - cropRect.bottom) < slop;
                // Only the four corners and the inside can be grabbed; the library also resizes
                // the window from each of its edges.
                if ((nearLeft || nearRight) && (nearTop || nearBottom)) {
                    dragMode = 2 | (nearRight ? 4 : 0) | (nearBottom ? 8 : 0);
                } else if (cropRect.contains(x, y)) {
                    dragMode = 1;
                } else {
                    dragMode = 0;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (dragMode == 1) {
                    dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
                    dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
                    cropRect.offset(dx, dy);
                } else if ((dragMode & 2) != 0) {
                    resizeCorner((dragMode & 4) != 0, (dragMode & 8) != 0, dx, dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                dragMode = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void resizeCorner(boolean right, boolean bottom, float dx, float dy) {
        RectF r = new RectF(cropRect);
        if (right) {
            r.right = Math.min(imageRect.right, r.right + dx);
        } else {
            r.left = Math.max(imageRect.left, r.left + dx);
        }
        if (bottom) {
            r.bottom = Math.min(imageRect.bottom, r.bottom + dy);
        } else {
            r.top = Math.max(imageRect.top, r.top + dy);
        }
        if (fixAspectRatio) {
            float h = r.width() * aspectY / aspectX;
            if (bottom) {
                r.bottom = r.top + h;
            } else {
                r.top = r.bottom - h;
            }
            if (!imageRect.contains(r)) {
                return;
            }
        }
        if (r.width() >= MIN_SIZE && r.height() >= MIN_SIZE) {
            cropRect.set(r);
        }
    }
}
