/*
 * Keeps one thumb position in fraction, a value from 0 to 1, and two paths write it. The
 * RecyclerView scroll listener sets it from the list's offset while no drag is under way, and
 * touch events set it from the finger's y while dragging. onDraw turns fraction into the thumb's
 * top edge. setRecyclerView must be called before the thumb can follow the list or a drag can
 * scroll it.
 */
package com.cymelix.files.share.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A fast-scroll bar beside a list: its thumb follows the list's scroll position, and dragging it
 * scrolls the list to the matching place. While the thumb is held {@link #dragging} is true; the
 * listener hears when the thumb is grabbed (true) and released (false), so the screen can show or
 * hide its section index.
 */
public class FastScroller extends View {

    /** Told when the thumb is grabbed (show = true) and when it is let go (show = false). */
    public interface OnTouchUpListener {
        void onTouchUp(boolean show, boolean instant);
    }

    public boolean dragging;

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF thumb = new RectF();
    private RecyclerView recyclerView;
    private OnTouchUpListener touchUpListener;
    private float fraction;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            // While the finger holds the thumb, scroll callbacks are ignored. scrollToPosition
            // fires them too, so without this check the list's offset would pull the thumb away
            // from the finger.
            if (!dragging) {
                // range is the scrollable distance. A list that fits on screen gives 0 or less,
                // which pins the thumb at the top. Example: range 2000, extent 500 and offset 750
                // give fraction 750 / 1500 = 0.5.
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                fraction = range <= 0 ? 0f : (float) rv.computeVerticalScrollOffset() / range;
                invalidate();
            }
        }
    };

    public FastScroller(Context context) {
        super(context);
        thumbPaint.setColor(0xFF9E9E9E);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(0xFF9E9E9E);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // Detaches from the previous list first, so an old list can no longer move the thumb.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public void setOnTouchUpListener(OnTouchUpListener listener) {
        this.touchUpListener = listener;
    }

    private float thumbHeight() {
        // The thumb is an eighth of the view's height but never under 48 pixels: a 960-pixel view
        // gives 120, and a 200-pixel view gives 48.
        return Math.max(getHeight() / 8f, 48f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = thumbHeight();
        // The thumb travels over the height minus its own height, so fraction 1 puts its bottom
        // edge on the view's bottom.
        float top = fraction * (getHeight() - h);
        thumb.set(0, top, getWidth(), top + h);
        // A corner radius of half the width rounds both ends fully.
        canvas.drawRoundRect(thumb, getWidth() / 2f, getWidth() / 2f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for ACTION_DOWN is what makes the view receive the following MOVE
                // and UP events.
                dragging = true;
                if (touchUpListener != null) {
                    touchUpListener.onTouchUp(true, false);
                }
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (touchUpListener != null) {
                    touchUpListener.onTouchUp(false, false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(float y) {
        float h = thumbHeight();
        // The finger maps to the thumb's centre and the result is clamped to 0..1. The divisor is
        // at least 1, so a view no taller than the thumb never divides by zero or by a negative
        // number. Example: height 800, thumb 100 and y 400 give (400 - 50) / 700 = 0.5.
        fraction = Math.max(0f, Math.min(1f, (y - h / 2f) / Math.max(1f, getHeight() - h)));
        invalidate();
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            int count = recyclerView.getAdapter().getItemCount();
            if (count > 0) {
                // fraction times the item count picks the item, and the min keeps fraction 1 on
                // the last index. Example: 40 items at 1.0 give 40, which is clamped to 39.
                recyclerView.scrollToPosition(Math.min(count - 1, (int) (fraction * count)));
            }
        }
    }
}
