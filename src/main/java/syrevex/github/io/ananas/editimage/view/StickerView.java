/*
 * Keeps placed stickers in the order they were added and draws them in that order, so later
 * stickers cover earlier ones. A touch picks the sticker under the finger, and each move event
 * shifts it by the finger's change in position. Drawing and touch handling share the bank, the
 * dragged item and the last touch point.
 */
package syrevex.github.io.ananas.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;

/**
 * The sticker layer over the edited image: each added bitmap becomes a sticker in the bank,
 * first placed in the middle of the view; a sticker can be dragged with one finger. The bank
 * (key = order of adding) is what the editor draws onto the saved picture.
 */
public class StickerView extends View {

    private final LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();
    /**
     * Starts at 0 and is pre-incremented, so the first key is 1; clear does not reset it, so keys
     * keep growing after a clear.
     */
    private int nextKey;
    private StickerItem dragged;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }

    public void addBitImage(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Centres the sticker using the current view size: for a 1080x1920 view and a 200x100
        // bitmap the offset is (440, 910).
        matrix.postTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        bank.put(++nextKey, new StickerItem(bitmap, matrix));
        invalidate();
    }

    public void clear() {
        bank.clear();
        dragged = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerItem item : bank.values()) {
            canvas.drawBitmap(item.bitmap, item.matrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                // Every sticker is tested and the last hit wins, which is the one drawn on top.
                for (StickerItem item : bank.values()) {
                    // The bitmap's own bounds, mapped through its matrix, give its rectangle on
                    // screen.
                    RectF r = new RectF(0, 0, item.bitmap.getWidth(), item.bitmap.getHeight());
                    item.matrix.mapRect(r);
                    if (r.contains(event.getX(), event.getY())) {
                        dragged = item;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                // Returning false when no sticker was hit means this view receives no further
                // events of this gesture.
                return dragged != null;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    // Moves by the change since the previous event and then stores the new point,
                    // so the steps add up to the whole drag.
                    dragged.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
