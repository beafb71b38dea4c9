/*
 * Keeps checked as the logical state and fillFraction, from 0 to 1, as the drawn state. setChecked
 * sets the first at once and brings the second to 1 or 0, either straight away or through a 200 ms
 * animation when the view is attached. onDraw always draws the ring. Once fillFraction is above 0
 * it also draws a filled disc of radius r times fillFraction, with the tick on top. The colour
 * depends on whether the view is enabled.
 */
package com.cymelix.files.share.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check box: an outlined circle when unchecked, a filled circle with a white tick when
 * checked. A tap toggles it; setChecked(checked, animate) can grow the fill in.
 */
public class SmoothCheckBoxFilled extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    private float fillFraction;

    public SmoothCheckBoxFilled(Context context) {
        this(context, null);
    }

    public SmoothCheckBoxFilled(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setChecked(!checked, true));
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        float target = checked ? 1f : 0f;
        // A view that is not attached to a window has nothing on screen to animate, so it takes
        // the end value directly.
        if (animate && isAttachedToWindow()) {
            // The animation starts from the current fillFraction, so toggling again mid-animation
            // carries on from the fill that is shown.
            ValueAnimator animator = ValueAnimator.ofFloat(fillFraction, target);
            animator.setDuration(200);
            animator.addUpdateListener(a -> {
                fillFraction = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            fillFraction = target;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 90% of half the shorter side, which leaves room for the stroke. Stroke
        // widths and tick points all scale with r, so the look is the same at any size.
        float r = Math.min(cx, cy) * 0.9f;
        int color = isEnabled() ? 0xFF1E88E5 : 0xFFBDBDBD;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.12f);
        canvas.drawCircle(cx, cy, r, paint);
        if (fillFraction > 0f) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, r * fillFraction, paint);
            paint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r * 0.16f);
            tick.reset();
            tick.moveTo(cx - r * 0.45f, cy);
            tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            tick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
            canvas.drawPath(tick, paint);
        }
    }
}
