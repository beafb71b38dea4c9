/*
 * Shows a four-digit number entry as four circles instead of text. init caps the text at
 * PIN_LENGTH digits, hides the cursor and background, and keeps the soft keyboard from opening on
 * focus. onDraw then fills as many circles as the text has characters.
 */
package com.cymelix.files.otpview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The PIN field of the safe: holds up to four digits, typed on the screen's own keypad, and shows
 * them as four dots that fill as digits are entered.
 */
public class OtpView extends AppCompatEditText {

    private static final int PIN_LENGTH = 4;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OtpView(Context context) {
        super(context);
        init();
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setShowSoftInputOnFocus(false);
        setCursorVisible(false);
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the digits themselves never appear. Each slot is width/4
        // wide, and the radius is a fifth of the smaller of slot width and height. For example,
        // 200x40 px gives step 50, radius 8 and a stroke of about 2.7.
        int filled = getText() == null ? 0 : getText().length();
        float step = getWidth() / (float) PIN_LENGTH;
        float radius = Math.min(step, getHeight()) / 5f;
        for (int i = 0; i < PIN_LENGTH; i++) {
            dotPaint.setStyle(i < filled ? Paint.Style.FILL : Paint.Style.STROKE);
            dotPaint.setStrokeWidth(radius / 3f);
            dotPaint.setColor(getCurrentTextColor());
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, radius, dotPaint);
        }
    }
}
