/*
 * Fills the whole view with a vertical gradient from translucent black at the top to fully
 * transparent at the bottom.
 */
package com.cymelix.files.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A soft shadow strip under the player artwork: a vertical gradient from the shadow colour to
 * transparent.
 */
public class ColoredShadowView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * An alpha of 0x66 is 102 of 255, so the top edge is about 40% opaque black.
     */
    private final int shadowColor = 0x66000000;

    public ColoredShadowView(Context context) {
        super(context);
    }

    public ColoredShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shader is rebuilt on every draw from the current height, so after a resize the
        // gradient still spans the view from top to bottom.
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), shadowColor, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
