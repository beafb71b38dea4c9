package com.cymelix.files.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The touch-catching frame of the video player: {@link #pressed} is true while a finger is down
 * anywhere on it (its children still get the touches), so the player keeps its controls shown.
 */
public class CustomTouchDetectFrameLayout extends FrameLayout {

    public boolean pressed;

    public CustomTouchDetectFrameLayout(Context context) {
        super(context);
    }

    public CustomTouchDetectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The masked action ignores pointer-index bits. Extra fingers going down or up leave
        // pressed unchanged; only the last finger's UP, or a CANCEL, clears it.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pressed = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressed = false;
        }
        // Always forwarded, so children get every touch whatever pressed is.
        return super.dispatchTouchEvent(ev);
    }
}
