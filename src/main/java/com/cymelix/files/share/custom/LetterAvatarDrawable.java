/*
 * Draws a filled shape in one colour with a string centred over it in white, all sized from the
 * drawable's bounds at draw time. The Builder only stores an intrinsic width and height, both -1
 * unless set. It passes itself to the constructor together with the letter, colour and shape.
 * beginConfig and endConfig return the builder unchanged. Alpha reaches both paints, while a
 * colour filter tints only the shape.
 */
package com.cymelix.files.share.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A coloured square or circle with a letter in its middle, used as the avatar of a device or user.
 * Built through {@link #builder()}.
 */
public class LetterAvatarDrawable extends Drawable {

    private final String letter;
    private final boolean round;
    private final int width;
    private final int height;
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LetterAvatarDrawable(Builder builder, String letter, int color, boolean round) {
        // The text is upper-cased once, here; a null letter throws.
        this.letter = letter.toUpperCase();
        this.round = round;
        // -1, the builder default, is the Drawable API's value for no intrinsic size, so the
        // drawable then takes whatever bounds it is given.
        this.width = builder.width;
        this.height = builder.height;
        shapePaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF rect = new RectF(bounds);
        if (round)
            canvas.drawOval(rect, shapePaint);
        else
            canvas.drawRect(rect, shapePaint);

        // The letter takes half of the shorter side and is centred on both axes.
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        // Shifting the baseline by half of descent plus ascent (ascent is negative) centres the
        // glyphs' height on the middle. Example: ascent -40 and descent 10 put the baseline at
        // centerY + 15.
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(letter, bounds.centerX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the round form leaves transparent corners and alpha can be lowered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    public static class Builder {
        private int width = -1;
        private int height = -1;

        public Builder beginConfig() {
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public LetterAvatarDrawable build(String letter, int color) {
            return new LetterAvatarDrawable(this, letter, color, false);
        }

        public LetterAvatarDrawable buildRound(String letter, int color) {
            return new LetterAvatarDrawable(this, letter, color, true);
        }
    }
}
