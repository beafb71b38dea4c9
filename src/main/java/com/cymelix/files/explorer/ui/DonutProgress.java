/*
 * Draws a light grey ring whose thickness scales with the view size; there is only the track, with
 * no progress arc and no custom attributes.
 */
package com.cymelix.files.explorer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring of a storage card: a grey track circle.
 */
public class DonutProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0xFFE0E0E0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is 10% of the shorter side, and the oval is inset by half of it so the stroke
        // stays inside the view. For example, a 200x100 view gets a stroke of 10 and bounds of
        // 5,5,195,95, which draws an ellipse.
        float stroke = Math.min(getWidth(), getHeight()) * 0.1f;
        trackPaint.setStrokeWidth(stroke);
        bounds.set(stroke / 2f, stroke / 2f, getWidth() - stroke / 2f, getHeight() - stroke / 2f);
        canvas.drawOval(bounds, trackPaint);
    }
}
