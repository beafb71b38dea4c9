package com.cymelix.files.ringdroid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A start or end marker of the ringtone editor: an image that can take focus and be dragged; the
 * listener hears the drag (screen x of the finger) so the editor can move its selection edge.
 */
public class MarkerView extends AppCompatImageView {

    public interface MarkerListener {
        void markerTouchStart(MarkerView marker, float x);

        void markerTouchMove(MarkerView marker, float x);

        void markerTouchEnd(MarkerView marker);
    }

    private MarkerListener listener;

    public MarkerView(Context context) {
        this(context, null);
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focusable, so a touch can move focus onto the marker being dragged.
        setFocusable(true);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, the marker behaves as a plain image.
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                requestFocus();
                // Raw screen x is used because the marker itself moves during the drag, which
                // would shift view-relative coordinates.
                listener.markerTouchStart(this, event.getRawX());
                return true;
            case MotionEvent.ACTION_MOVE:
                listener.markerTouchMove(this, event.getRawX());
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture ends the drag just like lifting the finger, so the listener
            // always hears an end.
            case MotionEvent.ACTION_CANCEL:
                listener.markerTouchEnd(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
