/*
 * Wraps a Bitmap as a Drawable that paints it unscaled at the canvas origin with dithering and
 * bitmap filtering. It reports the bitmap's pixel size as both its intrinsic and minimum size.
 * Alpha and color filter changes go to the one Paint used for every draw.
 */
package syrevex.github.io.ananas.editimage.view.imagezoom.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapWrapperDrawable extends Drawable {

    protected Bitmap bitmap;
    protected Paint paint;

    public BitmapWrapperDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // A null or recycled bitmap draws nothing; any Throwable while drawing is printed and
            // not rethrown.
            if (bitmap!=null && !bitmap.isRecycled()) {
                // Draws at 0,0 without reading getBounds, so any scaling or offset must come from
                // the canvas matrix.
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // The size getters read the bitmap directly, so they need a non-null bitmap even though
        // draw tolerates null.
        return bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whatever the bitmap holds, so the drawable is treated as
        // possibly transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter are stored on the shared paint and take effect from the next draw
        // call.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

}
